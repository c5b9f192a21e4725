package com.lorlatra.app.service.model;

import com.lorlatra.app.database.IndustryModel;

import java.util.List;

/**
 * Industries a user can pick in the profile.
 */
public class IndustryResponseData extends ResponseData {

    /**
     * Null, not an empty list, when the data key is missing.
     */
    private List<IndustryModel> data;

    public List<IndustryModel> getData() {
        return data;
    }
}
