/*
 * Reply type whose data field holds the has_two check result. Pass its class to request so the
 * field is parsed.
 */
package com.lorlatra.app.service.model;

/**
 * 校验是否可以发布失败原因
 */
public class CheckHavePublishHouse2ResponseData extends ResponseData {

    private CheckHavePublishHouse2ResponseHttpModel data;

    public CheckHavePublishHouse2ResponseHttpModel getData() {
        return data;
    }

    public void setData(CheckHavePublishHouse2ResponseHttpModel data) {
        this.data = data;
    }
}
