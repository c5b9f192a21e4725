/*
 * Holds one order entry as nullable fields: a Long id, the Integer torch_bespeak_id it refers to,
 * tenant profile values, and Integer flags for read, call and status state. Values go in through
 * the setters or constructors and come out through the getters, with no checks or conversions. The
 * type field is the exception: it has a getter but no setter and no constructor parameter.
 */
package com.lorlatra.app.database;

import java.io.Serializable;

public class HouseOrderInformationModel implements Serializable {

	private Long id;
	/**
	 * Integer here, whereas HouseContractInformationModel keeps torch_bespeak_id as a Long, so
	 * linking the two needs a conversion, and intValue on a Long outside Integer range truncates.
	 */
	private Integer torch_bespeak_id;
	private String tid;
	private String user_id;
	private String user_img;
	private String user_nick;
	private String tag_arr;
	private Integer gender;
	/**
	 * These Integer flags may be null; unboxing an unset one into an int throws
	 * NullPointerException.
	 */
	private Integer is_new;
	private Integer pay_type;
	private Integer torch_is_loan;
	private String date;
	private Integer is_read;
	private Integer status;
	// 是否拨打电话
	private Integer is_call;
	/**
	 * Request type from the server: 1 a viewing, 2 a signing. Not stored by the DAO.
	 */
	private Integer type;

	public HouseOrderInformationModel() {
	}

	public HouseOrderInformationModel(Long id) {
		this.id = id;
	}

	/**
	 * Sets every field except type, in declaration order, so type stays null on instances built
	 * here.
	 */
	public HouseOrderInformationModel(Long id, Integer torch_bespeak_id,
			String tid, String user_id, String user_img, String user_nick,
			String tag_arr, Integer gender, Integer is_new, Integer pay_type,
			Integer torch_is_loan, String date, Integer is_read, Integer status,
			Integer is_call) {
		this.id = id;
		this.torch_bespeak_id = torch_bespeak_id;
		this.tid = tid;
		this.user_id = user_id;
		this.user_img = user_img;
		this.user_nick = user_nick;
		this.tag_arr = tag_arr;
		this.gender = gender;
		this.is_new = is_new;
		this.pay_type = pay_type;
		this.torch_is_loan = torch_is_loan;
		this.date = date;
		this.is_read = is_read;
		this.status = status;
		this.is_call = is_call;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getTorch_bespeak_id() {
		return torch_bespeak_id;
	}

	public void setTorch_bespeak_id(Integer torch_bespeak_id) {
		this.torch_bespeak_id = torch_bespeak_id;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_img() {
		return user_img;
	}

	public void setUser_img(String user_img) {
		this.user_img = user_img;
	}

	public String getUser_nick() {
		return user_nick;
	}

	public void setUser_nick(String user_nick) {
		this.user_nick = user_nick;
	}

	public String getTag_arr() {
		return tag_arr;
	}

	public void setTag_arr(String tag_arr) {
		this.tag_arr = tag_arr;
	}

	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public Integer getIs_new() {
		return is_new;
	}

	public void setIs_new(Integer is_new) {
		this.is_new = is_new;
	}

	public Integer getPay_type() {
		return pay_type;
	}

	public void setPay_type(Integer pay_type) {
		this.pay_type = pay_type;
	}

	public Integer getTorch_is_loan() {
		return torch_is_loan;
	}

	public void setTorch_is_loan(Integer torch_is_loan) {
		this.torch_is_loan = torch_is_loan;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public Integer getIs_read() {
		return is_read;
	}

	public void setIs_read(Integer is_read) {
		this.is_read = is_read;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getIs_call() {
		return is_call;
	}

	public void setIs_call(Integer is_call) {
		this.is_call = is_call;
	}

	/**
	 * No code in this class assigns type, so for an instance made by any of its constructors and
	 * setters this returns null.
	 */
	public Integer getType() {
		return type;
	}

}
