/*
 * Wraps a single nullable Long id, which is null when built with the no-argument constructor.
 */
package com.lorlatra.app.database;

/**
 * Entity mapped to table "HOUSE_IMG_MODEL".
 */
public class HouseImgModel {

    private Long id;

    public HouseImgModel() {
    }

    public HouseImgModel(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
