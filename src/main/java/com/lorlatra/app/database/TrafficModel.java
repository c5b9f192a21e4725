package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "TRAFFIC_MODEL": an element of HouseDetailModel's trafficList, joined on
 * house_detail_id.
 */
public class TrafficModel implements Serializable {

    private String house_detail_id;

    public TrafficModel() {
    }

    public TrafficModel(String house_detail_id) {
        this.house_detail_id = house_detail_id;
    }

    public String getHouse_detail_id() {
        return house_detail_id;
    }

    public void setHouse_detail_id(String house_detail_id) {
        this.house_detail_id = house_detail_id;
    }

}
