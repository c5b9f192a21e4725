/*
 * Plain data holder for one row of the region table. Its three fields map in order to the ID, NAME
 * and CITY_ID columns that SearchHouseParamsRegionDao binds and reads, with id as the text primary
 * key.
 */
package com.lorlatra.app.database;

/**
 * Entity mapped to table "SEARCH_HOUSE_PARAMS_REGION": a district of a city (search filter).
 */
public class SearchHouseParamsRegion {

    private String id;
    private String name;
    private String city_id;

    public SearchHouseParamsRegion() {
    }

    /**
     * Sets only the key; name and city_id stay null until setters or a DAO read fill them.
     */
    public SearchHouseParamsRegion(String id) {
        this.id = id;
    }

    /**
     * Parameter order matches column order, which readEntity relies on when it reads cursor
     * offsets 0 to 2.
     */
    public SearchHouseParamsRegion(String id, String name, String city_id) {
        this.id = id;
        this.name = name;
        this.city_id = city_id;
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

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

}
