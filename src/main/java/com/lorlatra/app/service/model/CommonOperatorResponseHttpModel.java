package com.lorlatra.app.service.model;

public class CommonOperatorResponseHttpModel {
    /**
     * Id of the saved image (saveImg only).
     */
    private String torch_img_id;
    /**
     * Below 2 means the operation succeeded.
     */
    private Integer is_success;

    public String getTorch_img_id() {
        return torch_img_id;
    }

    public Integer getIs_success() {
        return is_success;
    }
}
