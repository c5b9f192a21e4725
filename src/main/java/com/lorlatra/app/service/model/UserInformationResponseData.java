package com.lorlatra.app.service.model;

import com.lorlatra.app.database.UserInformationModel;

/**
 * Profile of the signed-in user for the edit page.
 */
public class UserInformationResponseData extends ResponseData {

    /**
     * Filled by Gson from the data key; null when absent.
     */
    private UserInformationModel data;

    public UserInformationModel getData() {
        return data;
    }
}
