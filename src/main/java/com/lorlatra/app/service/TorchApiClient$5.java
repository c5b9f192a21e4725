/*
 * Wraps a callback for bank information. On result code 1, the bank list inside the response is
 * saved through DBHelper when it has at least one entry. Every result is then forwarded to the
 * base wrapper.
 */
package com.lorlatra.app.service;

import com.lorlatra.app.database.BankInformationModel;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.service.model.BankInformationResponseData;
import com.lorlatra.app.service.model.ResponseData;

import java.util.List;

class TorchApiClient$5 extends BaseApiService.CallbackWrapper {
    final TorchApiClient owner;

    TorchApiClient$5(TorchApiClient torchapiclient, ApiCallback apicallback) {
        torchapiclient.super(apicallback);
        this.owner = torchapiclient;
    }

    @Override
    public void notifyResult(int i, ResponseData responsedata) {
        if (i == 1) {
            List<BankInformationModel> list = ((BankInformationResponseData) responsedata).getData().getBanklist();
            // An empty list skips updateBankInformation; the result is still forwarded.
            if (list.size() > 0) {
                DBHelper.getInstance().updateBankInformation(list);
            }
        }
        super.notifyResult(i, responsedata);
    }
}
