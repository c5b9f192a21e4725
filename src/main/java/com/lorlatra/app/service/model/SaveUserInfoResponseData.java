/*
 * Reply type for registration, whose data field Gson maps into a SaveUserInfoResultModel.
 */
package com.lorlatra.app.service.model;

/**
 * 注册接口返回数据格式
 */

public class SaveUserInfoResponseData extends ResponseData {

    private SaveUserInfoResultModel data;

    public SaveUserInfoResultModel getData() {
        return data;
    }

    public void setData(SaveUserInfoResultModel data) {
        this.data = data;
    }
}
