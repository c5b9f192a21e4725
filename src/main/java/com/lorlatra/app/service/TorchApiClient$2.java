/*
 * Wraps a callback for user information. A non-null response is read as
 * UserInformationResponseData, and its data is stamped with the user id held by AccountManager.
 * The data is then saved through DBHelper and the result forwarded.
 */
package com.lorlatra.app.service;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.UserInformationModel;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.UserInformationResponseData;

class TorchApiClient$2 extends BaseApiService.CallbackWrapper {
    final TorchApiClient owner;

    TorchApiClient$2(TorchApiClient torchapiclient, ApiCallback apicallback) {
        torchapiclient.super(apicallback);
        this.owner = torchapiclient;
    }

    @Override
    public void notifyResult(int type, ResponseData responseData) {
        // The result code is not checked here; any non-null response with data is stored.
        if (responseData != null) {
            UserInformationModel data = ((UserInformationResponseData) responseData).getData();
            if (data != null) {
                data.setUid(AccountManager.getInstance().getUserId());
                DBHelper.getInstance().updateUserInformation(data);
            }
        }
        super.notifyResult(type, responseData);
    }
}
