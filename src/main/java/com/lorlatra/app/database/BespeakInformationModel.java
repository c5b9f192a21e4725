/*
 * Plain data holder with seventeen private fields: a Long id, three Integer values and thirteen
 * Strings. Each field is read and written through its own getter and setter, with no checks or
 * conversion. Objects are built empty, from the id alone, or from all seventeen values at once,
 * and any field left unset stays null.
 */
package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization, which works because
 * every field is a String, Long or Integer, and all of these are serializable.
 */
public class BespeakInformationModel implements Serializable {
    /**
     * This is the only value taken by the one-argument constructor; as a boxed Long it is null
     * when the object is built empty.
     */
    private Long torch_bespeak_id;
    private String torch_id;
    private String user_id;
    private Integer is_certification;
    private Integer is_career;
    private String tag_arr;
    private String user_img;
    private String user_mobile;
    private String user_nick;
    private String room_name;
    /**
     * Amounts are kept as text, so no number parsing or rounding happens in this class, and
     * callers that compute with them must convert them first.
     */
    private String pay_deposit;
    private String money;
    private String local_name;
    private String img;
    private String community_name;
    private String bedroom;
    /**
     * The Integer fields are boxed, so an unset value is null, not 0, and unboxing it into an int
     * throws NullPointerException.
     */
    private Integer is_agree;
    
    

	public Integer getIs_career() {
		return is_career;
	}

	public void setIs_career(Integer is_career) {
		this.is_career = is_career;
	}

	public BespeakInformationModel() {
    }

    public BespeakInformationModel(Long torch_bespeak_id) {
        this.torch_bespeak_id = torch_bespeak_id;
    }

    /**
     * Arguments are assigned in declaration order, and thirteen of them are Strings, so passing
     * two of those in the wrong order still compiles and silently swaps the fields.
     */
    public BespeakInformationModel(Long torch_bespeak_id, String torch_id, String user_id, Integer is_certification, Integer is_career, String tag_arr, String user_img, String user_mobile, String user_nick, String room_name, String pay_deposit, String money, String local_name, String img, String community_name, String bedroom, Integer is_agree) {
        this.torch_bespeak_id = torch_bespeak_id;
        this.torch_id = torch_id;
        this.user_id = user_id;
        this.is_certification = is_certification;
        this.is_career = is_career;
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
        this.is_agree = is_agree;
    }

    public Long getTorch_bespeak_id() {
        return torch_bespeak_id;
    }

    public void setTorch_bespeak_id(Long torch_bespeak_id) {
        this.torch_bespeak_id = torch_bespeak_id;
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

    public Integer getIs_agree() {
        return is_agree;
    }

    public void setIs_agree(Integer is_agree) {
        this.is_agree = is_agree;
    }

}
