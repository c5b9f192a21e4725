package com.lorlatra.app.service.model;

/**
 * Paging block of list replies: {"totle": int} (the key is spelled so by the server).
 */
public class Page {

    /**
     * Total number of rows the list has on the server.
     */
    private int totle;

    public int getTotle() {
        return totle;
    }
}
