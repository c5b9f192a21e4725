/*
 * Reply type for cancelling a contract. Gson maps the data field into a
 * CancelContractInformationModel, and it stays null when the reply lacks that field.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.CancelContractInformationModel;

/**
 * 租客解约信息源数据 接收解约返回的源数据
 */
public class CancelContractInformationResponseData extends ResponseData {

    private CancelContractInformationModel data;

    public CancelContractInformationModel getData() {
        return data;
    }

    public void setData(CancelContractInformationModel data) {
        this.data = data;
    }
}
