/*
 * Wraps a callback for cancel-contract information: on result code 1 the model carried by the
 * response is added through DBHelper, and every result is afterwards passed to the base wrapper's
 * notifyResult.
 */
package com.lorlatra.app.service;

import com.lorlatra.app.database.CancelContractInformationModel;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.service.model.CancelContractInformationResponseData;
import com.lorlatra.app.service.model.ResponseData;

class TorchApiClient$9 extends BaseApiService.CallbackWrapper {
    final TorchApiClient owner;

    /**
     * CallbackWrapper is an inner class, so the client instance is supplied as the enclosing
     * instance for the super call.
     */
    TorchApiClient$9(TorchApiClient torchapiclient, ApiCallback apicallback) {
        torchapiclient.super(apicallback);
        this.owner = torchapiclient;
    }

    @Override
    public void notifyResult(int i, ResponseData responsedata) {
        if (i == 1) {
            CancelContractInformationModel cancelcontractinformationmodel = ((CancelContractInformationResponseData) responsedata).getData();
            DBHelper.getInstance().addCancelContractInformation(cancelcontractinformationmodel);
        }
        super.notifyResult(i, responsedata);
    }
}
