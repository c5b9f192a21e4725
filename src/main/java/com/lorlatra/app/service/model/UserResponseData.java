package com.lorlatra.app.service.model;

import com.lorlatra.app.database.UserModel;

/**
 * User returned by the login, register and user-info calls.
 */
public class UserResponseData extends ResponseData {

    /**
     * Filled by Gson from the data key; null when absent.
     */
    private UserModel data;

    public UserModel getData() {
        return data;
    }
}
