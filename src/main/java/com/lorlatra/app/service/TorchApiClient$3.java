/*
 * Wraps a caller's callback, bound to the client as its enclosing instance. For a non-null
 * response, notifyResult stamps the account data with AccountManager's user id and adds it through
 * DBHelper. It then hands the result to the base wrapper.
 */
package com.lorlatra.app.service;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.MyAccountInformationModel;
import com.lorlatra.app.service.model.MyAccountResponseData;
import com.lorlatra.app.service.model.ResponseData;

/**
 * Saves account information whenever a response carries data, whatever its type.
 */
class TorchApiClient$3 extends BaseApiService.CallbackWrapper {
    final TorchApiClient owner;

    TorchApiClient$3(TorchApiClient torchapiclient, ApiCallback apicallback) {
        torchapiclient.super(apicallback);
        this.owner = torchapiclient;
    }

    @Override
    public void notifyResult(int type, ResponseData responseData) {
        MyAccountInformationModel data;
        if (responseData != null) {
            // Any non-null response must be a MyAccountResponseData here, or the cast throws
            // ClassCastException.
            data = ((MyAccountResponseData) responseData).getData();
            if (data != null) {
                data.setUid(AccountManager.getInstance().getUserId());
                DBHelper.getInstance().addMyAccountInformation(data);
            }
        }
        super.notifyResult(type, responseData);
    }
}
