/*
 * Typed reply whose data holds the LivingAreaModel list; it is null, not empty, when the data key
 * is missing.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.LivingAreaModel;

import java.util.List;

/**
 * The user's most used living areas.
 */
public class LivingAreaResponseData extends ResponseData {

    private List<LivingAreaModel> data;

    public List<LivingAreaModel> getData() {
        return data;
    }
}
