/*
 * Typed reply whose data holds the banner list of GallaryListModel; it is null, not empty, when
 * the data key is missing.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.GallaryListModel;

import java.util.List;

/**
 * Home page banners.
 */
public class GallaryListResponseData extends ResponseData {

    private List<GallaryListModel> data;

    public List<GallaryListModel> getData() {
        return data;
    }
}
