package com.lorlatra.app.service.model;

/**
 * Search filter tables of a city.
 */
public class SearchHouseParamsResponseData extends ResponseData {

    /**
     * Filled by Gson from the data key; null when absent.
     */
    private SearchHouseParamsModel data;

    public SearchHouseParamsModel getData() {
        return data;
    }
}
