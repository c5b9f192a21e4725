/*
 * Wraps a callback for account balances: for a non-null response, whatever the result code, each
 * balance entry in its data list is given AccountManager's user id, and the result is then
 * forwarded to the base wrapper.
 */
package com.lorlatra.app.service;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.database.MyAccountBalanceModel;
import com.lorlatra.app.service.model.MyAccountBalanceResponseData;
import com.lorlatra.app.service.model.ResponseData;

class TorchApiClient$4 extends BaseApiService.CallbackWrapper {
    final TorchApiClient owner;

    TorchApiClient$4(TorchApiClient torchapiclient, ApiCallback apicallback) {
        torchapiclient.super(apicallback);
        this.owner = torchapiclient;
    }

    @Override
    public void notifyResult(int index, ResponseData responseData) {
        if (responseData != null) {
            for (MyAccountBalanceModel user_id : ((MyAccountBalanceResponseData) responseData).getData()) {
                user_id.setUid(AccountManager.getInstance().getUserId());
            }
        }
        super.notifyResult(index, responseData);
    }
}
