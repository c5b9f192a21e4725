package com.lorlatra.app.service.model;

/**
 * Reply of addHouseBrief: the draft house id and whether it was saved.
 */
public class PublishSimpleHouseResponseData extends ResponseData {

    /**
     * Filled by Gson from the data key; null when absent.
     */
    private PublishSimpleHouseResponseHttpModel data;

    public PublishSimpleHouseResponseHttpModel getData() {
        return data;
    }
}
