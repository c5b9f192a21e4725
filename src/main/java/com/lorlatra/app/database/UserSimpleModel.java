/*
 * Holds another user's public profile as a plain entity with no DAO session or lazy relations, so
 * every value comes from the constructors or setters and nothing is loaded on access.
 */
package com.lorlatra.app.database;

/**
 * Entity mapped to table "USER_SIMPLE_MODEL": the public card of another user (tenant or landlord).
 */
public class UserSimpleModel {

    private String user_id;
    private String user_nick;
    private String user_mobile;
    private String user_img;
    private String tag_arr;
    /**
     * Boxed Integer rather than int, so a missing value stays null instead of 0; unboxing it
     * without a null check throws NullPointerException.
     */
    private Integer is_certification;
    private Integer is_career;

    public UserSimpleModel() {
    }

    /**
     * Sets only the key; every other field stays null until a setter fills it.
     */
    public UserSimpleModel(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Arguments follow the field declaration order, and the first five are Strings, so swapping
     * two of them still compiles.
     */
    public UserSimpleModel(String user_id, String user_nick, String user_mobile, String user_img,
            String tag_arr, Integer is_certification, Integer is_career) {
        this.user_id = user_id;
        this.user_nick = user_nick;
        this.user_mobile = user_mobile;
        this.user_img = user_img;
        this.tag_arr = tag_arr;
        this.is_certification = is_certification;
        this.is_career = is_career;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getTag_arr() {
        return tag_arr;
    }

    public void setTag_arr(String tag_arr) {
        this.tag_arr = tag_arr;
    }

    public Integer getIs_certification() {
        return is_certification;
    }

    public void setIs_certification(Integer is_certification) {
        this.is_certification = is_certification;
    }

    public Integer getIs_career() {
        return is_career;
    }

    public void setIs_career(Integer is_career) {
        this.is_career = is_career;
    }

}
