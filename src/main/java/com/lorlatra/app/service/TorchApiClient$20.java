/*
 * Wraps a callback for industry data: whenever the response is non-null, whatever the result code,
 * its data goes to DBHelper.updateIndustry before the result is forwarded to the base wrapper.
 */
package com.lorlatra.app.service;

import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.service.model.IndustryResponseData;
import com.lorlatra.app.service.model.ResponseData;

class TorchApiClient$20 extends BaseApiService.CallbackWrapper {
    final TorchApiClient owner;

    TorchApiClient$20(TorchApiClient torchapiclient, ApiCallback apicallback) {
        torchapiclient.super(apicallback);
        this.owner = torchapiclient;
    }

    @Override
    public void notifyResult(int i, ResponseData responsedata) {
        if (responsedata != null) {
            DBHelper.getInstance().updateIndustry(((IndustryResponseData) responsedata).getData());
        }
        super.notifyResult(i, responsedata);
    }
}
