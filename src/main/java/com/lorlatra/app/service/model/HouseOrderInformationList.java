/*
 * Payload of the booking list reply, holding two separately paged lists. Normal bookings come in
 * data_main with page_main, and voice-call bookings come in data_call with page_call. The is_call
 * and call_start fields track the state of the voice-call request. Lists and pages stay null when
 * the reply omits them.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.HouseOrderInformationModel;

import java.util.List;

/**
 * 房源获取的在租客列表详情
 */

public class HouseOrderInformationList extends ResponseData {

    /**
     * 当前页面是否请求过语音通知接口
     */
    private int is_call;

    /**
     * 语音通知接口下一次请求的开始条件
     */
    private int call_start;

    /**
     * 正常预约的分页数据
     */
    private Page page_main;
    /**
     * 语音通知的分页数据
     */
    private Page page_call;

    /**
     * 所有正常预约的数据
     */
    private List<HouseOrderInformationModel> data_main;
    /**
     * 所有语音预约的数据
     */
    private List<HouseOrderInformationModel> data_call;

    /**
     * is_call is a primitive int, so a reply without the field reads as 0.
     */
    public int getIs_call() {
        return is_call;
    }

    public void setIs_call(int is_call) {
        this.is_call = is_call;
    }

    /**
     * Also an int, so it is 0 when the reply omits it.
     */
    public int getCall_start() {
        return call_start;
    }

    public void setCall_start(int call_start) {
        this.call_start = call_start;
    }

    public Page getPage_main() {
        return page_main;
    }

    public void setPage_main(Page page_main) {
        this.page_main = page_main;
    }

    public Page getPage_call() {
        return page_call;
    }

    public void setPage_call(Page page_call) {
        this.page_call = page_call;
    }

    /**
     * data_main and data_call are filled independently, so either one can be null while the other
     * has items.
     */
    public List<HouseOrderInformationModel> getData_main() {
        return data_main;
    }

    public void setData_main(List<HouseOrderInformationModel> data_main) {
        this.data_main = data_main;
    }

    public List<HouseOrderInformationModel> getData_call() {
        return data_call;
    }

    public void setData_call(List<HouseOrderInformationModel> data_call) {
        this.data_call = data_call;
    }
}
