/*
 * Typed reply whose data holds one AppUpdateModel, or null when the data key is missing.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.AppUpdateModel;

/**
 * Update information of the app.
 */
public class AppUpdateResponseData extends ResponseData {

    private AppUpdateModel data;

    public AppUpdateModel getData() {
        return data;
    }
}
