/*
 * Holds the body of a search-params reply for one city: four filter tables (region, local, line
 * and station), each paired with its own time string. The lists are filled only from the parsed
 * reply because they have no setters. The city id and the four time strings also have setters, so
 * they can be written after parsing.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.SearchHouseParamsLine;
import com.lorlatra.app.database.SearchHouseParamsLocal;
import com.lorlatra.app.database.SearchHouseParamsRegion;
import com.lorlatra.app.database.SearchHouseParamsStation;

import java.util.List;

/**
 * Search filter tables of a city with the update time of each; a list is null when the server
 * sends no change for it.
 */
public class SearchHouseParamsModel {
    /**
     * Not in the reply: HouseManager sets the requested city.
     */
    private String city_id;
    /**
     * Each time string belongs to the list with the same prefix: regiontime to regionlist,
     * localtime to locallist, and so on.
     */
    private String regiontime;
    private String localtime;
    private String linetime;
    private String stationtime;
    private List<SearchHouseParamsRegion> regionlist;
    private List<SearchHouseParamsLocal> locallist;
    private List<SearchHouseParamsLine> linelist;
    private List<SearchHouseParamsStation> stationlist;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getRegiontime() {
        return regiontime;
    }

    public void setRegiontime(String regiontime) {
        this.regiontime = regiontime;
    }

    public String getLocaltime() {
        return localtime;
    }

    public void setLocaltime(String localtime) {
        this.localtime = localtime;
    }

    public String getLinetime() {
        return linetime;
    }

    public void setLinetime(String linetime) {
        this.linetime = linetime;
    }

    public String getStationtime() {
        return stationtime;
    }

    public void setStationtime(String stationtime) {
        this.stationtime = stationtime;
    }

    /**
     * Returns the field itself, which is null when absent, so check for null before iterating it.
     */
    public List<SearchHouseParamsRegion> getRegionlist() {
        return regionlist;
    }

    public List<SearchHouseParamsLocal> getLocallist() {
        return locallist;
    }

    public List<SearchHouseParamsLine> getLinelist() {
        return linelist;
    }

    public List<SearchHouseParamsStation> getStationlist() {
        return stationlist;
    }
}
