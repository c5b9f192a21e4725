package com.lorlatra.app.database;

/**
 * Entity mapped to table "SEARCH_HOUSE_DETAIL_MODEL": a house detail that was looked at, keyed by
 * the house id, with the time it was viewed.
 */
public class SearchHouseDetailModel {

    private String id;
    private Long timestamp;

    public SearchHouseDetailModel() {
    }

    public SearchHouseDetailModel(String id) {
        this.id = id;
    }

    public SearchHouseDetailModel(String id, Long timestamp) {
        this.id = id;
        this.timestamp = timestamp;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

}
