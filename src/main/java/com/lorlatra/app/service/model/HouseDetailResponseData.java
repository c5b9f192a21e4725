/*
 * Typed reply whose data holds one HouseDetailModel, or null when the data key is missing.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.HouseDetailModel;

/**
 * One house detail.
 */
public class HouseDetailResponseData extends ResponseData {

    private HouseDetailModel data;

    public HouseDetailModel getData() {
        return data;
    }
}
