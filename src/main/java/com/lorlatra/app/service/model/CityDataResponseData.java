/*
 * Typed reply whose data holds the list of CityModel rows; it is null, not empty, without a data
 * key.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.CityModel;

import java.util.List;

/**
 * Cities the app serves.
 */
public class CityDataResponseData extends ResponseData {

    private List<CityModel> data;

    public List<CityModel> getData() {
        return data;
    }
}
