package com.lorlatra.app.service.model;

import com.lorlatra.app.database.PublishHouseDetail;

/**
 * Details of a house being published.
 */
public class PublishHouseDetailResponseData extends ResponseData {

    /**
     * Filled by Gson from the data key; null when absent.
     */
    private PublishHouseDetail data;

    public PublishHouseDetail getData() {
        return data;
    }
}
