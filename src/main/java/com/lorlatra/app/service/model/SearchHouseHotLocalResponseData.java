/*
 * Typed reply whose data holds the SearchHouseHotLocal list; it is null, not empty, when the data
 * key is missing.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.SearchHouseHotLocal;

import java.util.List;

/**
 * Hot living areas of a city.
 */
public class SearchHouseHotLocalResponseData extends ResponseData {

    private List<SearchHouseHotLocal> data;

    public List<SearchHouseHotLocal> getData() {
        return data;
    }
}
