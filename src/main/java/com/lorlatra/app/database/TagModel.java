package com.lorlatra.app.database;

/**
 * Entity mapped to table "TAG_MODEL": one tag name of a user (one row per tag).
 */
public class TagModel {

    private Long id;
    private String uid;
    private String name;

    public TagModel() {
    }

    public TagModel(Long id) {
        this.id = id;
    }

    public TagModel(Long id, String uid, String name) {
        this.id = id;
        this.uid = uid;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

}
