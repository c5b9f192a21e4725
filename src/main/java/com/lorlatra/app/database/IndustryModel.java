/*
 * Holds one industry row, a text id and a name; IndustryModelDao stores it in a table whose id
 * column is NOT NULL.
 */
package com.lorlatra.app.database;

/**
 * Entity mapped to table "INDUSTRY_MODEL".
 */
public class IndustryModel {

    private String id;
    private String name;

    public IndustryModel() {
    }

    public IndustryModel(String id) {
        this.id = id;
    }

    public IndustryModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
