/*
 * Reply type whose data field is a HouseOrderInformationList, carrying both booking lists and
 * their pages.
 */
package com.lorlatra.app.service.model;

/**
 * 预约获取的在租客列表详情源数据
 */

public class HouseOrderInformationListResponseData extends ResponseData {

    //预约得到的数据
    private HouseOrderInformationList data;

    public HouseOrderInformationList getData() {
        return data;
    }

    public void setData(HouseOrderInformationList data) {
        this.data = data;
    }

}
