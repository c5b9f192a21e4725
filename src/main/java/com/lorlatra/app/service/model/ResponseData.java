package com.lorlatra.app.service.model;

/**
 * Base model of every async-http reply, parsed by Gson: {"code": int, "msg": string, ...}.
 * Subclasses add the typed "data" (and "page") of each call.
 */
public class ResponseData {

    /**
     * 1 to 99 is success; BaseApiService sends every other code to the failure callback.
     */
    protected int code;
    protected String msg;

    public ResponseData() {
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
