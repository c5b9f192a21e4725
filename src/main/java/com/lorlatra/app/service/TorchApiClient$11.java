/*
 * Wraps a caller's callback so that, on result code 1, the publish-house failure record in the
 * response is saved through DBHelper; every result then goes on to the base wrapper's
 * notifyResult.
 */
package com.lorlatra.app.service;

import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.PublishHouseFailureModel;
import com.lorlatra.app.service.model.PublishHouseFailureResponseData;
import com.lorlatra.app.service.model.ResponseData;

class TorchApiClient$11 extends BaseApiService.CallbackWrapper {
    final TorchApiClient owner;

    TorchApiClient$11(TorchApiClient torchapiclient, ApiCallback apicallback) {
        torchapiclient.super(apicallback);
        this.owner = torchapiclient;
    }

    @Override
    public void notifyResult(int i, ResponseData responsedata) {
        // On code 1 the response must be a PublishHouseFailureResponseData, or the cast throws
        // ClassCastException.
        if (i == 1) {
            PublishHouseFailureModel publishhousefailuremodel = ((PublishHouseFailureResponseData) responsedata).getData();
            DBHelper.getInstance().addPublishHouseFailure(publishhousefailuremodel);
        }
        super.notifyResult(i, responsedata);
    }
}
