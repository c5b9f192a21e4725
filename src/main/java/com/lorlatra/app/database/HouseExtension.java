/*
 * Holds three optional string options for one row of HOUSE_EXTENSION. HouseExtensionDao reads and
 * writes it through the constructor, getters and setters in declared order.
 */
package com.lorlatra.app.database;

/**
 * Entity mapped to table "HOUSE_EXTENSION".
 */
public class HouseExtension {

    /**
     * Values are plain strings; nothing here checks them or turns them into booleans, so any text,
     * or null, is stored as given.
     */
    private String option_distance_enable;
    private String option_decorate_enable;
    private String option_tags_enable;

    public HouseExtension() {
    }

    /**
     * Argument order matches the column order used by HouseExtensionDao.readEntity: distance,
     * decorate, tags.
     */
    public HouseExtension(String option_distance_enable, String option_decorate_enable, String option_tags_enable) {
        this.option_distance_enable = option_distance_enable;
        this.option_decorate_enable = option_decorate_enable;
        this.option_tags_enable = option_tags_enable;
    }

    public String getOption_distance_enable() {
        return option_distance_enable;
    }

    public void setOption_distance_enable(String option_distance_enable) {
        this.option_distance_enable = option_distance_enable;
    }

    public String getOption_decorate_enable() {
        return option_decorate_enable;
    }

    public void setOption_decorate_enable(String option_decorate_enable) {
        this.option_decorate_enable = option_decorate_enable;
    }

    public String getOption_tags_enable() {
        return option_tags_enable;
    }

    public void setOption_tags_enable(String option_tags_enable) {
        this.option_tags_enable = option_tags_enable;
    }

}
