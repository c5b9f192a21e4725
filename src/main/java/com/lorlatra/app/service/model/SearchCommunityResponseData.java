/*
 * Typed reply whose data holds the SearchCommunityModel list; it is null, not empty, when the data
 * key is missing.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.SearchCommunityModel;

import java.util.List;

/**
 * Communities found by name or location.
 */
public class SearchCommunityResponseData extends ResponseData {

    private List<SearchCommunityModel> data;

    public List<SearchCommunityModel> getData() {
        return data;
    }
}
