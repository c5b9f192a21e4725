/*
 * Plain data holder for one row of the line table. Its three fields map in order to the ID,
 * LINE_NAME and CITY_ID columns that SearchHouseParamsLineDao binds and reads, with id as the text
 * primary key.
 */
package com.lorlatra.app.database;

/**
 * Entity mapped to table "SEARCH_HOUSE_PARAMS_LINE": a subway line of a city (search filter).
 */
public class SearchHouseParamsLine {

    private String id;
    private String line_name;
    private String city_id;

    public SearchHouseParamsLine() {
    }

    /**
     * Sets only the key; line_name and city_id stay null until setters or a DAO read fill them.
     */
    public SearchHouseParamsLine(String id) {
        this.id = id;
    }

    /**
     * Parameter order matches column order, which readEntity relies on when it reads cursor
     * offsets 0 to 2.
     */
    public SearchHouseParamsLine(String id, String line_name, String city_id) {
        this.id = id;
        this.line_name = line_name;
        this.city_id = city_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLine_name() {
        return line_name;
    }

    public void setLine_name(String line_name) {
        this.line_name = line_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

}
