/*
 * Holds one balance history entry as a bean whose persisted fields match the columns of
 * MY_ACCOUNT_BALANCE_MODEL in MyAccountBalanceModelDao, plus the public store_type field, which
 * that DAO never reads or writes. id is the key; when it is null on insert, the DAO writes the row
 * id SQLite assigns back into it.
 */
package com.lorlatra.app.database;

/**
 * Entity mapped to table "MY_ACCOUNT_BALANCE_MODEL": one entry of the account balance history.
 * Amounts are in the same integer unit as the rest of the account screens.
 */
public class MyAccountBalanceModel {

    /** Record id sent by the server; the primary key. */
    private Long id;
    private String uid;
    private Integer type;
    /** 1 = money in, 2 = money out. */
    private Integer forward;
    /**
     * An Integer, so the amount is a whole number and null means no value; left_money is held the
     * same way.
     */
    private Integer money;
    private Integer left_money;
    private String community_name;
    private String address;
    private String info;
    private String note;
    private String create_time;

    /** Kind of store the entry came from; set to 2 for balance entries. Not persisted. */
    public int store_type;

    /**
     * Leaves every field null and store_type 0.
     */
    public MyAccountBalanceModel() {
    }

    public MyAccountBalanceModel(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the table's column order, ordinals 0 to 10, which
     * MyAccountBalanceModelDao.readEntity relies on when it builds an entity from a cursor;
     * store_type is not a parameter and stays 0.
     */
    public MyAccountBalanceModel(Long id, String uid, Integer type, Integer forward, Integer money,
            Integer left_money, String community_name, String address, String info, String note,
            String create_time) {
        this.id = id;
        this.uid = uid;
        this.type = type;
        this.forward = forward;
        this.money = money;
        this.left_money = left_money;
        this.community_name = community_name;
        this.address = address;
        this.info = info;
        this.note = note;
        this.create_time = create_time;
    }

    public Long getId() {
        return id;
    }

    /**
     * Also called by the DAO after an insert, to put the new row id here.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getForward() {
        return forward;
    }

    public void setForward(Integer forward) {
        this.forward = forward;
    }

    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public Integer getLeft_money() {
        return left_money;
    }

    public void setLeft_money(Integer left_money) {
        this.left_money = left_money;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

}
