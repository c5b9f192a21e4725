package com.lorlatra.app.service;

import com.lorlatra.app.service.model.ResponseData;

/**
 * Result listener of a TorchApiClient call. BaseApiService reports through onResult; each result
 * is passed on to both names of its outcome, so a subclass overrides whichever pair it uses
 * (onSuccess/onFailure or onResponse/onError). Every method is empty unless overridden.
 */
public class ApiCallback {

    /**
     * Success: a server code from 1 to 99.
     */
    public void onResult(int code, ResponseData result) {
        onSuccess(code, result);
        onResponse(code, result);
    }

    /**
     * Failure: any other server code or a local error code; result may be null.
     */
    public void onResult(int code, String msg, ResponseData result) {
        onFailure(code, msg, result);
        onError(code, msg, result);
    }

    public void onSuccess(int code, ResponseData result) {
    }

    public void onResponse(int code, ResponseData result) {
    }

    public void onFailure(int code, String msg, ResponseData result) {
    }

    public void onError(int code, String msg, ResponseData result) {
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onCancel() {
    }

    public void onProgress(int value) {
    }
}
