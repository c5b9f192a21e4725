/*
 * Reply type for contract details. Gson maps the data field into a HouseContractInformationModel,
 * and it stays null when the reply has none.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.HouseContractInformationModel;

/**
 * 租客合同信息源数据
 */
public class HouseContractInformationResponseData extends ResponseData {

    /**
     * 接收签约后去详情发送请求返回的合同信息.
     */
    private HouseContractInformationModel data;

    public HouseContractInformationModel getData() {
        return data;
    }

    public void setData(HouseContractInformationModel data) {
        this.data = data;
    }
}
