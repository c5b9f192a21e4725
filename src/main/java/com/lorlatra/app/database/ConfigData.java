/*
 * Entity with nothing but a nullable Long id, which ConfigDataDao reads from and writes to the ID
 * column.
 */
package com.lorlatra.app.database;

/**
 * Entity mapped to table "CONFIG_DATA".
 */
public class ConfigData {

    private Long id;

    public ConfigData() {
    }

    public ConfigData(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
