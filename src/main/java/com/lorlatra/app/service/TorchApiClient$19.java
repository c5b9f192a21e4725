/*
 * Wraps a caller's callback without touching the database: notifyResult hands each result code and
 * response straight to the base wrapper.
 */
package com.lorlatra.app.service;

import com.lorlatra.app.service.model.ResponseData;

class TorchApiClient$19 extends BaseApiService.CallbackWrapper {
    final TorchApiClient owner;

    TorchApiClient$19(TorchApiClient torchapiclient, ApiCallback apicallback) {
        torchapiclient.super(apicallback);
        this.owner = torchapiclient;
    }

    @Override
    public void notifyResult(int i, ResponseData responsedata) {
        super.notifyResult(i, responsedata);
    }
}
