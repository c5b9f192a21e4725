/*
 * Reply type carrying why a first publish failed. Gson maps the data field into a
 * PublishHouseFailureModel.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.PublishHouseFailureModel;

/**
 * 首次发布房源失败原因.
 */
public class PublishHouseFailureResponseData extends ResponseData {

    private PublishHouseFailureModel data;

    public PublishHouseFailureModel getData() {
        return data;
    }

    public void setData(PublishHouseFailureModel data) {
        this.data = data;
    }
}
