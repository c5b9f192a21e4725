/*
 * Reply type whose data field Gson maps into a CheckPersonRespon, next to the inherited code and
 * msg.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.CheckPersonRespon;

/**
 * 加入审租团队的信息.
 */
public class CheckPersonResponseData extends ResponseData {
    private CheckPersonRespon data;

    public CheckPersonRespon getData() {
        return data;
    }

    public void setData(CheckPersonRespon data) {
        this.data = data;
    }
}
