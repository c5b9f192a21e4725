package com.lorlatra.app.database;

/**
 * Entity mapped to table "CONFIG_MODEL".
 */
public class ConfigModel {

    /** DBHelper keeps a single row under the key "huoju". */
    private String id;

    public ConfigModel() {
    }

    public ConfigModel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
