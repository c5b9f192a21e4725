package com.lorlatra.app.service.model;

/**
 * Reply of sendVcode and checkVcode.
 */
public class SendVCodeResponseData extends ResponseData {

    /**
     * 1 when the number already has an account (sendVcode); null when the data key is missing.
     */
    private Integer data;

    public Integer getData() {
        return data;
    }
}
