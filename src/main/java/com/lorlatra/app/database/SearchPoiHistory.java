/*
 * Holds one row of the SEARCH_POI_HISTORY table as a plain bean. Its twelve fields line up, in
 * order, with the twelve columns that SearchPoiHistoryDao creates, binds and reads. The DAO fills
 * it through the all-fields constructor when loading and reads it through the getters when
 * writing. The fields, that constructor's parameter order and the DAO's column order must
 * therefore change together.
 */
package com.lorlatra.app.database;

/**
 * Entity mapped to table "SEARCH_POI_HISTORY": a map POI that was picked, keyed by the map's POI uid.
 * type is the int of PoiInfo.POITYPE.
 */
public class SearchPoiHistory {

    /**
     * Primary key of the table; SearchPoiHistoryDao returns it as the entity key and after insert,
     * so it must be set before the row is stored.
     */
    private String uid;
    private String name;
    private String address;
    private String city;
    private String phoneNum;
    private String postCode;
    /**
     * The fields from type through isPano are primitives, so an unset value is stored as 0 or
     * false rather than NULL; lat and lng read 0.0 when never assigned.
     */
    private int type;
    private double lat;
    private double lng;
    private boolean hasCaterDetails;
    private boolean isPano;
    /**
     * Boxed, unlike the other numeric fields, so a null timestamp is written as SQL NULL and read
     * back as null.
     */
    private Long timestamp;

    public SearchPoiHistory() {
    }

    public SearchPoiHistory(String uid) {
        this.uid = uid;
    }

    public SearchPoiHistory(String uid, String name, String address, String city, String phoneNum,
            String postCode, int type, double lat, double lng, boolean hasCaterDetails,
            boolean isPano, Long timestamp) {
        this.uid = uid;
        this.name = name;
        this.address = address;
        this.city = city;
        this.phoneNum = phoneNum;
        this.postCode = postCode;
        this.type = type;
        this.lat = lat;
        this.lng = lng;
        this.hasCaterDetails = hasCaterDetails;
        this.isPano = isPano;
        this.timestamp = timestamp;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public boolean getHasCaterDetails() {
        return hasCaterDetails;
    }

    public void setHasCaterDetails(boolean hasCaterDetails) {
        this.hasCaterDetails = hasCaterDetails;
    }

    public boolean getIsPano() {
        return isPano;
    }

    public void setIsPano(boolean isPano) {
        this.isPano = isPano;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

}
