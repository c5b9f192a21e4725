package com.lorlatra.app.service.model;

import com.lorlatra.app.database.HouseReserveModel;

import java.util.List;

/**
 * A page of reservation records.
 */
public class HouseReserveResponseData extends ResponseData {

    /**
     * Null, not an empty list, when the data key is missing.
     */
    private List<HouseReserveModel> data;
    /**
     * Null when the reply has no page key.
     */
    private Page page;

    public List<HouseReserveModel> getData() {
        return data;
    }

    public Page getPage() {
        return page;
    }
}
