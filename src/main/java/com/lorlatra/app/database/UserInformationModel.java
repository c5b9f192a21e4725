/*
 * Holds one row of the USER_INFORMATION_MODEL table, keyed by uid, as a plain bean whose nine
 * fields follow the column order UserInformationModelDao uses when it binds and reads them.
 */
package com.lorlatra.app.database;

/**
 * Entity mapped to table "USER_INFORMATION_MODEL": the editable profile of a user.
 */
public class UserInformationModel {

    /**
     * Primary key; UserInformationModelDao returns it as the entity key and after insert, so a
     * profile must have one before it is stored.
     */
    private String uid;
    private String nick_name;
    private String photo;
    /**
     * The five profile codes are boxed Integers so an unset value stays null; the DAO stores null
     * as SQL NULL and reads NULL back as null instead of 0.
     */
    private Integer gender;
    private Integer year;
    private Integer degree;
    private Integer marital;
    private Integer industry_id;
    /** Tag names as one string, as the profile screen edits them. */
    private String tags;

    public UserInformationModel() {
    }

    public UserInformationModel(String uid) {
        this.uid = uid;
    }

    /**
     * Argument order matches the column order, which UserInformationModelDao.readEntity relies on
     * when it calls this constructor positionally.
     */
    public UserInformationModel(String uid, String nick_name, String photo, Integer gender,
            Integer year, Integer degree, Integer marital, Integer industry_id, String tags) {
        this.uid = uid;
        this.nick_name = nick_name;
        this.photo = photo;
        this.gender = gender;
        this.year = year;
        this.degree = degree;
        this.marital = marital;
        this.industry_id = industry_id;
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

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getDegree() {
        return degree;
    }

    public void setDegree(Integer degree) {
        this.degree = degree;
    }

    public Integer getMarital() {
        return marital;
    }

    public void setMarital(Integer marital) {
        this.marital = marital;
    }

    public Integer getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(Integer industry_id) {
        this.industry_id = industry_id;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

}
