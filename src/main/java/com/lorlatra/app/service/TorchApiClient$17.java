package com.lorlatra.app.service;

import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.UserHttpModel;
import com.lorlatra.app.service.model.UserResponseData;

/**
 * Stores the user from a user result carrying data, then forwards the result.
 */
class TorchApiClient$17 extends BaseApiService.CallbackWrapper {
    final TorchApiClient owner;

    TorchApiClient$17(TorchApiClient torchapiclient, ApiCallback apicallback) {
        torchapiclient.super(apicallback);
        this.owner = torchapiclient;
    }

    @Override
    public void notifyResult(int i, ResponseData responsedata) {
        // Only a user result with data is stored; every result is forwarded.
        if (responsedata instanceof UserResponseData) {
            UserHttpModel userHttpModel = ((UserResponseData) responsedata).getData();
            if (userHttpModel != null) {
                DBHelper.getInstance().updateUser(userHttpModel);
            }
        }
        super.notifyResult(i, responsedata);
    }
}
