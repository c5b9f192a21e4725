package com.lorlatra.app.service.model;

/**
 * Whether the user may publish another house.
 */
public class CheckPublishHouseEnableResponseData extends ResponseData {

    /**
     * Filled by Gson from the data key; null when absent.
     */
    private CheckPublishHouseEnableResponseHttpModel data;

    public CheckPublishHouseEnableResponseHttpModel getData() {
        return data;
    }
}
