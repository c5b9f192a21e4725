/*
 * Reply type for the bespeak request. Passing its class to request lets parseResponse map the data
 * field into a BespeakInformationModel.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.BespeakInformationModel;

/**
 * bespeak请求的的源数据
 */
public class BespeakInformationResponseData extends ResponseData {

    //请求成功的数据
    private BespeakInformationModel data;

    public BespeakInformationModel getData() {
        return data;
    }

    public void setData(BespeakInformationModel data) {
        this.data = data;
    }
}
