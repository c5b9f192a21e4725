/*
 * Wraps a reply whose data field holds one landlordUserInfoModel, exposed read-only through
 * getData.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.landlordUserInfoModel;

/**
 * Landlord profile returned by house240.action userInfo.
 */
public class UserProfileResponseData extends ResponseData {

    private landlordUserInfoModel data;

    public landlordUserInfoModel getData() {
        return data;
    }
}
