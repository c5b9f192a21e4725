/*
 * Plain data holder with sixteen private fields, one Integer and fifteen Strings, each passed in
 * and out unchanged by its getter and setter. Compared with BespeakInformationModel it has no Long
 * id and no is_career or is_agree, and it adds end_date and cancel_date. Instances start empty,
 * with only torch_id set, or with all sixteen values, and any field left unset is null.
 */
package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * 取消的合同
 */
public class CancelContractInformationModel implements Serializable {
    /**
     * torch_id is the only field the one-argument constructor sets, and in this class it is a
     * String rather than a number.
     */
    private String torch_id;
    private String user_id;
    /**
     * is_certification is the single boxed Integer here, so it reads as null until it is set, and
     * unboxing it before then throws NullPointerException.
     */
    private Integer is_certification;
    private String tag_arr;
    private String user_img;
    private String user_mobile;
    private String user_nick;
    private String room_name;
    private String pay_deposit;
    private String money;
    private String local_name;
    private String img;
    private String community_name;
    private String bedroom;
    /**
     * Both dates are plain Strings, so no format is checked or parsed when they are stored or
     * read.
     */
    private String end_date;
    //取消时间
    private String cancel_date;

    public CancelContractInformationModel() {
    }

    public CancelContractInformationModel(String torch_id) {
        this.torch_id = torch_id;
    }

    /**
     * Parameters follow field order with cancel_date last, and fifteen of them are Strings, so
     * mixing up two of those compiles without error and stores them in the wrong fields.
     */
    public CancelContractInformationModel(String torch_id, String user_id, Integer is_certification, String tag_arr, String user_img, String user_mobile, String user_nick, String room_name, String pay_deposit, String money, String local_name, String img, String community_name, String bedroom, String end_date, String cancel_date) {
        this.torch_id = torch_id;
        this.user_id = user_id;
        this.is_certification = is_certification;
        this.tag_arr = tag_arr;
        this.user_img = user_img;
        this.user_mobile = user_mobile;
        this.user_nick = user_nick;
        this.room_name = room_name;
        this.pay_deposit = pay_deposit;
        this.money = money;
        this.local_name = local_name;
        this.img = img;
        this.community_name = community_name;
        this.bedroom = bedroom;
        this.end_date = end_date;
        this.cancel_date = cancel_date;
    }

    public String getTorch_id() {
        return torch_id;
    }

    public void setTorch_id(String torch_id) {
        this.torch_id = torch_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public Integer getIs_certification() {
        return is_certification;
    }

    public void setIs_certification(Integer is_certification) {
        this.is_certification = is_certification;
    }

    public String getTag_arr() {
        return tag_arr;
    }

    public void setTag_arr(String tag_arr) {
        this.tag_arr = tag_arr;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getPay_deposit() {
        return pay_deposit;
    }

    public void setPay_deposit(String pay_deposit) {
        this.pay_deposit = pay_deposit;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getLocal_name() {
        return local_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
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

    public String getBedroom() {
        return bedroom;
    }

    public void setBedroom(String bedroom) {
        this.bedroom = bedroom;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getCancel_date() {
        return cancel_date;
    }

    public void setCancel_date(String cancel_date) {
        this.cancel_date = cancel_date;
    }

}
