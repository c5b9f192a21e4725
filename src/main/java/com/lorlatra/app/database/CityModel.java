/*
 * Plain holder for one city: an Integer id, a name, and latitude and longitude kept as text. It
 * has no logic of its own; each setter replaces exactly one field and each getter returns it
 * unchanged.
 */
package com.lorlatra.app.database;

/**
 * Entity mapped to table "CITY_MODEL".
 */
public class CityModel {

    /**
     * Boxed Integer, so an instance made with the no-argument constructor has a null id until
     * setCity_id or another constructor supplies one.
     */
    private Integer city_id;
    private String name;
    /**
     * Coordinates are stored as strings, so no parsing or range check happens here and any text,
     * even a non-number, is kept as given.
     */
    private String lat;
    private String lon;

    public CityModel() {
    }

    public CityModel(Integer city_id) {
        this.city_id = city_id;
    }

    public CityModel(Integer city_id, String name, String lat, String lon) {
        this.city_id = city_id;
        this.name = name;
        this.lat = lat;
        this.lon = lon;
    }

    public Integer getCity_id() {
        return city_id;
    }

    public void setCity_id(Integer city_id) {
        this.city_id = city_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

}
