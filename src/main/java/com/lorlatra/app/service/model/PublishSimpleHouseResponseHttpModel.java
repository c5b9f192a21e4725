package com.lorlatra.app.service.model;

public class PublishSimpleHouseResponseHttpModel {
    /**
     * Id of the draft house the brief was saved to.
     */
    private String torch_id;
    /**
     * Greater than 0 when the brief was saved.
     */
    private int is_success;

    public String getTorch_id() {
        return torch_id;
    }

    public int getIs_success() {
        return is_success;
    }
}
