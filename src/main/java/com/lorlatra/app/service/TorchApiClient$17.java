package com.lorlatra.app.service;

import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.UserHttpModel;
import com.lorlatra.app.service.model.UserResponseData;

/**
 * Stores the user from every result, whatever its type, then forwards the result.
 */
class TorchApiClient$17 extends BaseApiService.CallbackWrapper {
    final TorchApiClient owner;

    TorchApiClient$17(TorchApiClient torchapiclient, ApiCallback apicallback) {
        torchapiclient.super(apicallback);
        this.owner = torchapiclient;
    }

    @Override
    public void notifyResult(int i, ResponseData responsedata) {
        // The type is not checked, so any result is cast and stored first.
        UserHttpModel userHttpModel = ((UserResponseData) responsedata).getData();
        DBHelper.getInstance().updateUser(userHttpModel);
        super.notifyResult(i, responsedata);
    }
}
