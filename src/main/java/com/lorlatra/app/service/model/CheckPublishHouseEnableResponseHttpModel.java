package com.lorlatra.app.service.model;

public class CheckPublishHouseEnableResponseHttpModel {
    /**
     * 0 means the user may publish; otherwise show_info says why not.
     */
    private Integer next;
    private String show_info;

    public Integer getNext() {
        return next;
    }

    public String getShow_info() {
        return show_info;
    }
}
