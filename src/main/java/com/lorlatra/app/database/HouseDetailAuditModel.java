/*
 * Holds six optional text values for one row of HOUSE_DETAIL_AUDIT_MODEL. HouseDetailAuditModelDao
 * reads and writes it field by field in the declared order.
 */
package com.lorlatra.app.database;

/**
 * Entity mapped to table "HOUSE_DETAIL_AUDIT_MODEL".
 */
public class HouseDetailAuditModel {

    private String bedroom;
    private String community_name;
    private String img;
    private String local_name;
    /**
     * money is kept as a String and stored as TEXT, so nothing here parses or rounds it. SQL
     * comparisons on it are textual, so "100" sorts before "20".
     */
    private String money;
    private String room_name;

    public HouseDetailAuditModel() {
    }

    /**
     * Argument order matches the column order that HouseDetailAuditModelDao.readEntity passes:
     * bedroom, community_name, img, local_name, money, room_name.
     */
    public HouseDetailAuditModel(String bedroom, String community_name, String img, String local_name, String money, String room_name) {
        this.bedroom = bedroom;
        this.community_name = community_name;
        this.img = img;
        this.local_name = local_name;
        this.money = money;
        this.room_name = room_name;
    }

    public String getBedroom() {
        return bedroom;
    }

    public void setBedroom(String bedroom) {
        this.bedroom = bedroom;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLocal_name() {
        return local_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

}
