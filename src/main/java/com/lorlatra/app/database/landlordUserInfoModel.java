/*
 * Holds a landlord's profile as plain text fields keyed by uid, with getters and setters and no
 * checks, for landlordUserInfoModelDao to store as one table row. Every field, including year and
 * tags, is a String, so any parsing of those values happens outside this class. The nine-argument
 * constructor takes the fields in table column order.
 */
package com.lorlatra.app.database;

/**
 * Entity mapped to table "LANDLORD_USER_INFO_MODEL".
 */
public class landlordUserInfoModel {

    /** Key: the landlord's user id. */
    private String uid;
    private String nick_name;
    private String photo;
    private String gender;
    private String year;
    private String degree;
    private String marital;
    private String industry;
    private String tags;

    /**
     * Leaves all nine fields null; saved as is, it writes NULL to every column, which the NOT NULL
     * key column refuses.
     */
    public landlordUserInfoModel() {
    }

    /**
     * Gives a model that carries only its key; the other eight fields start null.
     */
    public landlordUserInfoModel(String uid) {
        this.uid = uid;
    }

    /**
     * Parameters follow the table's column order; since all nine are Strings, swapping two still
     * compiles and stores each value in the other's column.
     */
    public landlordUserInfoModel(String uid, String nick_name, String photo, String gender, String year, String degree, String marital, String industry, String tags) {
        this.uid = uid;
        this.nick_name = nick_name;
        this.photo = photo;
        this.gender = gender;
        this.year = year;
        this.degree = degree;
        this.marital = marital;
        this.industry = industry;
        this.tags = tags;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getMarital() {
        return marital;
    }

    public void setMarital(String marital) {
        this.marital = marital;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

}
