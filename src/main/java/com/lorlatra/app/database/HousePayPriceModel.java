/*
 * Holds one record of 13 nullable rental fields and is stored by HousePayPriceModelDao. That DAO
 * builds instances through the 13-argument constructor in column order. Because many parameters
 * share the types Integer and String, reordering the parameters would still compile but silently
 * put values into the wrong fields. It implements Serializable, so instances can be passed as
 * serialized objects.
 */
package com.lorlatra.app.database;

import java.io.Serializable;

/***
 * 房屋出租的信息
 */
public class HousePayPriceModel implements Serializable {

    /**
     * Every field uses a wrapper or String type, so a NULL column value maps to null rather than
     * to 0 or an empty string.
     */
    private String active_time;
    private Integer deposit_num;
    /**
     * Kept as a String, unlike money and money_half, so the DAO binds and reads it with the string
     * methods in a TEXT column.
     */
    private String deposit_money;
    private Integer landlord_supply;
    private Integer is_loan;// 是否可以使用贷款
    private Integer money;
    private Integer money_half;
    private Integer pay_num;
    private Integer square_now;
    private String orientation;
    private String room_name;
    private Integer washroom_num;
    private Integer rent_type;// 出租方式

    /**
     * Leaves every field null. The DAO's in-place readEntity then fills such an object through the
     * setters.
     */
    public HousePayPriceModel() {
    }

    /**
     * Parameter order must stay the same as the column ordinals 0 to 12 in HousePayPriceModelDao,
     * because readEntity passes the cursor values by position.
     */
    public HousePayPriceModel(String active_time, Integer deposit_num,
            String deposit_money, Integer landlord_supply, Integer is_loan,
            Integer money, Integer money_half, Integer pay_num,
            Integer square_now, String orientation, String room_name,
            Integer washroom_num, Integer rent_type) {
        this.active_time = active_time;
        this.deposit_num = deposit_num;
        this.deposit_money = deposit_money;
        this.landlord_supply = landlord_supply;
        this.is_loan = is_loan;
        this.money = money;
        this.money_half = money_half;
        this.pay_num = pay_num;
        this.square_now = square_now;
        this.orientation = orientation;
        this.room_name = room_name;
        this.washroom_num = washroom_num;
        this.rent_type = rent_type;
    }

    public String getActive_time() {
        return active_time;
    }

    public void setActive_time(String active_time) {
        this.active_time = active_time;
    }

    public Integer getDeposit_num() {
        return deposit_num;
    }

    public void setDeposit_num(Integer deposit_num) {
        this.deposit_num = deposit_num;
    }

    public String getDeposit_money() {
        return deposit_money;
    }

    public void setDeposit_money(String deposit_money) {
        this.deposit_money = deposit_money;
    }

    public Integer getLandlord_supply() {
        return landlord_supply;
    }

    public void setLandlord_supply(Integer landlord_supply) {
        this.landlord_supply = landlord_supply;
    }

    public Integer getIs_loan() {
        return is_loan;
    }

    public void setIs_loan(Integer is_loan) {
        this.is_loan = is_loan;
    }

    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public Integer getMoney_half() {
        return money_half;
    }

    public void setMoney_half(Integer money_half) {
        this.money_half = money_half;
    }

    public Integer getPay_num() {
        return pay_num;
    }

    public void setPay_num(Integer pay_num) {
        this.pay_num = pay_num;
    }

    public Integer getSquare_now() {
        return square_now;
    }

    public void setSquare_now(Integer square_now) {
        this.square_now = square_now;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public Integer getWashroom_num() {
        return washroom_num;
    }

    public void setWashroom_num(Integer washroom_num) {
        this.washroom_num = washroom_num;
    }

    public Integer getRent_type() {
        return rent_type;
    }

    public void setRent_type(Integer rent_type) {
        this.rent_type = rent_type;
    }

}
