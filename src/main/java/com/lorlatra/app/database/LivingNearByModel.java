/*
 * Carries a single nullable text field and nothing else; it is Serializable, so instances can be
 * written with Java serialization.
 */
package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "LIVING_NEAR_BY_MODEL".
 */
public class LivingNearByModel implements Serializable {

    /** Foreign key to HouseDetailModel.id, for HouseDetailModel.getLivingList(). */
    private String house_detail_id;

    /**
     * Leaves house_detail_id null until the setter assigns it.
     */
    public LivingNearByModel() {
    }

    public LivingNearByModel(String house_detail_id) {
        this.house_detail_id = house_detail_id;
    }

    public String getHouse_detail_id() {
        return house_detail_id;
    }

    public void setHouse_detail_id(String house_detail_id) {
        this.house_detail_id = house_detail_id;
    }

}
