/*
 * Typed reply whose data holds the favourite HouseDetailModel list; it is null, not empty, when
 * the data key is missing.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.HouseDetailModel;

import java.util.List;

/**
 * The user's favourite houses.
 */
public class HouseFavResponseData extends ResponseData {

    private List<HouseDetailModel> data;

    public List<HouseDetailModel> getData() {
        return data;
    }
}
