/*
 * Reply type for taking a house offline. Gson maps the data field into an
 * OffHouseInformationModel, which is null when absent.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.OffHouseInformationModel;

/**
 * 下架信息数据源
 */
public class OffHouseInformationResponseData extends ResponseData {

    private OffHouseInformationModel data;

    public OffHouseInformationModel getData() {
        return data;
    }

    public void setData(OffHouseInformationModel data) {
        this.data = data;
    }
}
