/*
 * Holds one reservation row made of thirteen text fields, any of which may be null, and
 * HouseReserveModelDao reads and writes it. The field order matches both the full constructor's
 * parameter order and the table's column order. The DAO relies on that order when it builds an
 * entity from a cursor, so reordering one without the others would put values into the wrong
 * fields. It is Serializable, so an instance can be written as a whole with Java serialization.
 */
package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "HOUSE_RESERVE_MODEL".
 */
public class HouseReserveModel implements Serializable {

    /**
     * tid is a plain column and not a key: its DAO property is flagged as non-primary, and the
     * table declares no primary key.
     */
    private String tid;
    private String house_id;
    private String img;
    private String community_name;
    private String building_no;
    private String unit_no;
    private String room_no;
    private String room_name;
    /**
     * Counts such as bedroom_num and torch_num are kept as text, so arithmetic on them needs
     * parsing first, and Integer.parseInt would throw on a non-numeric value.
     */
    private String bedroom_num;
    private String torch_num;
    private String uimg;
    private String umobile;
    private String uname;

    /**
     * Leaves every field null until the setters fill it.
     */
    public HouseReserveModel() {
    }

    /**
     * Argument order must match the DAO's readEntity, which passes cursor columns 0 to 12 by
     * position; every argument is a String, so a swap still compiles and fails silently.
     */
    public HouseReserveModel(String tid, String house_id, String img, String community_name, String building_no, String unit_no, String room_no, String room_name, String bedroom_num, String torch_num, String uimg, String umobile, String uname) {
        this.tid = tid;
        this.house_id = house_id;
        this.img = img;
        this.community_name = community_name;
        this.building_no = building_no;
        this.unit_no = unit_no;
        this.room_no = room_no;
        this.room_name = room_name;
        this.bedroom_num = bedroom_num;
        this.torch_num = torch_num;
        this.uimg = uimg;
        this.umobile = umobile;
        this.uname = uname;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getBuilding_no() {
        return building_no;
    }

    public void setBuilding_no(String building_no) {
        this.building_no = building_no;
    }

    public String getUnit_no() {
        return unit_no;
    }

    public void setUnit_no(String unit_no) {
        this.unit_no = unit_no;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getBedroom_num() {
        return bedroom_num;
    }

    public void setBedroom_num(String bedroom_num) {
        this.bedroom_num = bedroom_num;
    }

    public String getTorch_num() {
        return torch_num;
    }

    public void setTorch_num(String torch_num) {
        this.torch_num = torch_num;
    }

    public String getUimg() {
        return uimg;
    }

    public void setUimg(String uimg) {
        this.uimg = uimg;
    }

    public String getUmobile() {
        return umobile;
    }

    public void setUmobile(String umobile) {
        this.umobile = umobile;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

}
