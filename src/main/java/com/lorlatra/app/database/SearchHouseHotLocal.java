/*
 * Holds one row of the SEARCH_HOUSE_HOT_LOCAL table: a text id key, a name and two text ids,
 * region_id and city_id. SearchHouseHotLocalDao builds it through the four-argument constructor
 * and saves it through the getters.
 */
package com.lorlatra.app.database;

/**
 * Entity mapped to table "SEARCH_HOUSE_HOT_LOCAL": a hot business area of a city.
 */
public class SearchHouseHotLocal {

    private String id;
    private String name;
    private String region_id;
    private String city_id;

    public SearchHouseHotLocal() {
    }

    public SearchHouseHotLocal(String id) {
        this.id = id;
    }

    /**
     * Parameter order matches the column ordinals 0 to 3 used by
     * SearchHouseHotLocalDao.readEntity. All four parameters are Strings, so swapping two of them
     * would compile but mix up the columns.
     */
    public SearchHouseHotLocal(String id, String name, String region_id, String city_id) {
        this.id = id;
        this.name = name;
        this.region_id = region_id;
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

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

}
