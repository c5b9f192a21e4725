package com.lorlatra.app.service.model;

import com.lorlatra.app.database.PublishHouseDetailStatus;

/**
 * Step status of a house being published.
 */
public class PublishHouseDetailStatusResponseData extends ResponseData {

    /**
     * Filled by Gson from the data key; null when absent.
     */
    private PublishHouseDetailStatus data;

    public PublishHouseDetailStatus getData() {
        return data;
    }
}
