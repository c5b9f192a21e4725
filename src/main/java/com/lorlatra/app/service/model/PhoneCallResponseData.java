package com.lorlatra.app.service.model;

/**
 * Reply of phone_400: the number to dial.
 */
public class PhoneCallResponseData extends ResponseData {

    /**
     * Filled by Gson from the data key; null when absent.
     */
    private String data;

    public String getData() {
        return data;
    }
}
