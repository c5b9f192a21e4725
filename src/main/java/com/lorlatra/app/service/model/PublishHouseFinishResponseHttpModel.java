package com.lorlatra.app.service.model;

public class PublishHouseFinishResponseHttpModel {
    /**
     * A number as text; greater than 0 when the house was submitted for review.
     */
    private String is_success;

    public String getIs_success() {
        return is_success;
    }
}
