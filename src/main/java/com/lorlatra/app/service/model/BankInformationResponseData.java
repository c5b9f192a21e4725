/*
 * Reply type whose data field Gson fills with a BankInformationResponseDataModel, alongside the
 * code and msg from ResponseData.
 */
package com.lorlatra.app.service.model;

/**
 * 银行卡信息列表源数据
 */
public class BankInformationResponseData extends ResponseData {

    //数据
    private BankInformationResponseDataModel data;

    public BankInformationResponseDataModel getData() {
        return data;
    }

    public void setData(BankInformationResponseDataModel data) {
        this.data = data;
    }
}
