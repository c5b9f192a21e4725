package com.lorlatra.app.service.model;

/**
 * Number of newly added houses.
 */
public class NewAddHouseNumResponseData extends ResponseData {

    /**
     * Null when the data key is missing.
     */
    private Integer data;

    public Integer getData() {
        return data;
    }
}
