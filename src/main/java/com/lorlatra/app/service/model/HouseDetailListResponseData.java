package com.lorlatra.app.service.model;

import com.lorlatra.app.database.HouseDetailModel;

import java.util.List;

/**
 * A page of house details.
 */
public class HouseDetailListResponseData extends ResponseData {

    /**
     * Null, not an empty list, when the data key is missing.
     */
    private List<HouseDetailModel> data;
    /**
     * Null when the reply has no page key.
     */
    private Page page;

    public List<HouseDetailModel> getData() {
        return data;
    }

    public Page getPage() {
        return page;
    }
}
