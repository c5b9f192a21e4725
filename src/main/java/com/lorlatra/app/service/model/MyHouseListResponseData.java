/*
 * Reply type for the user's house list. Gson maps the data array into HouseDetailModel items and
 * the page object into Page, beside the is_show_flash flag.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.HouseDetailModel;

import java.util.List;

/**
 * 我的房源列表接口,返回
 */

public class MyHouseListResponseData extends ResponseData {

    /**
     * data数据
     */
    private List<HouseDetailModel> data;
    /**
     * 是否显示闪租按钮
     */
    private Integer is_show_flash;
    /**
     * page数据
     */
    private Page page;

    public List<HouseDetailModel> getData() {
        return data;
    }

    public void setData(List<HouseDetailModel> data) {
        this.data = data;
    }

    /**
     * is_show_flash is an Integer, so a missing field is null rather than 0. Callers must check
     * for null before unboxing.
     */
    public Integer getIs_show_flash() {
        return is_show_flash;
    }

    public void setIs_show_flash(Integer is_show_flash) {
        this.is_show_flash = is_show_flash;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
