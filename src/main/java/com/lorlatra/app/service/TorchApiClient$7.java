/*
 * Wraps a callback for house contract information: on result code 1 the response's data goes to
 * DBHelper.addHouseContractInformation, and every result, stored or not, is then forwarded to the
 * base wrapper.
 */
package com.lorlatra.app.service;

import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.service.model.HouseContractInformationResponseData;
import com.lorlatra.app.service.model.ResponseData;

class TorchApiClient$7 extends BaseApiService.CallbackWrapper {
    final TorchApiClient owner;

    TorchApiClient$7(TorchApiClient torchapiclient, ApiCallback apicallback) {
        torchapiclient.super(apicallback);
        this.owner = torchapiclient;
    }

    @Override
    public void notifyResult(int i, ResponseData responsedata) {
        if (i == 1) {
            DBHelper.getInstance().addHouseContractInformation(((HouseContractInformationResponseData) responsedata).getData());
        }
        super.notifyResult(i, responsedata);
    }
}
