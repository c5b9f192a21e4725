/*
 * Plain data holder for one row of the station table. Its four fields map in order to the ID,
 * STATION_NAME, LINE_ID and CITY_ID columns that SearchHouseParamsStationDao binds and reads. id
 * is the text primary key, and line_id and city_id are plain strings that the DAO stores without
 * checking.
 */
package com.lorlatra.app.database;

/**
 * Entity mapped to table "SEARCH_HOUSE_PARAMS_STATION": a subway station on a line (search filter).
 */
public class SearchHouseParamsStation {

    private String id;
    private String station_name;
    private String line_id;
    private String city_id;

    public SearchHouseParamsStation() {
    }

    /**
     * Sets only the key; station_name, line_id and city_id stay null until setters or a DAO read
     * fill them.
     */
    public SearchHouseParamsStation(String id) {
        this.id = id;
    }

    /**
     * Parameter order matches column order, which readEntity relies on when it reads cursor
     * offsets 0 to 3.
     */
    public SearchHouseParamsStation(String id, String station_name, String line_id,
            String city_id) {
        this.id = id;
        this.station_name = station_name;
        this.line_id = line_id;
        this.city_id = city_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

    public String getLine_id() {
        return line_id;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

}
