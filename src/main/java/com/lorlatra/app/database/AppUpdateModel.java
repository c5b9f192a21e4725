/*
 * Holds one row of the APP_UPDATE_MODEL table, whose only field is the nullable Long ID key.
 */
package com.lorlatra.app.database;

/**
 * Entity mapped to table "APP_UPDATE_MODEL".
 */
public class AppUpdateModel {

    private Long id;

    public AppUpdateModel() {
    }

    public AppUpdateModel(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
