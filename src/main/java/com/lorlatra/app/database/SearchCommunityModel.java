/*
 * Holds one row of the SEARCH_COMMUNITY_MODEL table: a text id key, seven further text columns,
 * and a nullable Long timestamp. Coordinates and the count are kept as strings.
 * SearchCommunityModelDao builds it through the full constructor when it loads a row and reads it
 * through the getters when it saves one. Every field is a String or a Long, so the whole object
 * can go through Java serialization.
 */
package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "SEARCH_COMMUNITY_MODEL": a community found by search. The table keeps
 * the recently picked ones, newest timestamp first.
 */
public class SearchCommunityModel implements Serializable {

    /**
     * Primary key; the DAO returns it as the identity key of the entity.
     */
    private String id;
    private String name;
    private String address;
    /** Latitude as text, parsed with Double.valueOf by the callers. */
    private String lat;
    /**
     * Longitude, kept as text in the same way as lat.
     */
    private String lon;
    private String region_name;
    private String local_name;
    /** Number of listings in the community, as text. */
    private String torch_num;
    /** Time the community was picked (ms), for ordering the history. */
    private Long timestamp;

    public SearchCommunityModel() {
    }

    public SearchCommunityModel(String id) {
        this.id = id;
    }

    /**
     * Parameter order follows the column ordinals 0 to 8 that SearchCommunityModelDao.readEntity
     * passes in. Swapping two String parameters would still compile but would store each value in
     * the wrong field.
     */
    public SearchCommunityModel(String id, String name, String address, String lat, String lon,
            String region_name, String local_name, String torch_num, Long timestamp) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lon = lon;
        this.region_name = region_name;
        this.local_name = local_name;
        this.torch_num = torch_num;
        this.timestamp = timestamp;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getLocal_name() {
        return local_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }

    public String getTorch_num() {
        return torch_num;
    }

    public void setTorch_num(String torch_num) {
        this.torch_num = torch_num;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

}
