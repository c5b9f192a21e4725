package com.lorlatra.app.service.model;

import com.lorlatra.app.database.HouseBriefModel;

/**
 * The saved brief of a draft house.
 */
public class PublishHouseBriefResponseData extends ResponseData {

    /**
     * Filled by Gson from the data key; null when absent.
     */
    private HouseBriefModel data;

    public HouseBriefModel getData() {
        return data;
    }
}
