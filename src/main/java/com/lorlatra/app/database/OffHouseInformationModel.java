/*
 * A plain serializable holder for one listing record: ten text fields and an Integer status, set
 * through one of three constructors or the setters and read back through getters. The class does
 * no validation or conversion, so every value comes out exactly as it was stored, and null is
 * allowed everywhere.
 */
package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, Java derives one from the class structure, so adding,
 * removing or retyping a field changes it and older serialized forms will no longer deserialize.
 */
public class OffHouseInformationModel implements Serializable {
	private String torch_id;
	
	private String room_name;
	
	private String pay_deposit;
	
	/**
	 * Amounts are kept as text; nothing here parses them, so callers must convert before doing
	 * arithmetic.
	 */
	private String money;
	
	private String local_name;
	
	private String img;
	
	private String community_name;
	
	private String bedroom;
	
	private String off_shelf_date;
	
	private String off_shelf_msg;
	
	/**
	 * Boxed Integer, so status may be null; unboxing it into an int when null throws
	 * NullPointerException.
	 */
	private Integer status;
	
	/**
	 * Leaves every field null until setters fill them in.
	 */
	public OffHouseInformationModel() {
		
	}
	
	/**
	 * Only the id is set; the other ten fields stay null.
	 */
	public OffHouseInformationModel(String torch_id) {
		this.torch_id=torch_id;
	}
	
	/**
	 * All but the last parameter are Strings in field declaration order, so swapping two of them
	 * still compiles and silently stores values in the wrong fields.
	 */
	public OffHouseInformationModel(String torch_id,String room_name,
			String pay_deposit,String money,String local_name,String img,
			String community_name,
			String bedroom,
			String off_shelf_date,
			String off_shelf_msg,
			Integer status) {
		this.torch_id=torch_id;
		this.room_name=room_name;
		this.pay_deposit=pay_deposit;
		this.money=money;
		this.local_name=local_name;
		this.img=img;
		this.community_name=community_name;
		this.bedroom=bedroom;
		this.off_shelf_date=off_shelf_date;
		this.off_shelf_msg=off_shelf_msg;
		this.status=status;
	}

	public String getTorch_id() {
		return torch_id;
	}

	public void setTorch_id(String torch_id) {
		this.torch_id = torch_id;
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

	public String getOff_shelf_date() {
		return off_shelf_date;
	}

	public void setOff_shelf_date(String off_shelf_date) {
		this.off_shelf_date = off_shelf_date;
	}

	public String getOff_shelf_msg() {
		return off_shelf_msg;
	}

	public void setOff_shelf_msg(String off_shelf_msg) {
		this.off_shelf_msg = off_shelf_msg;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
	
}
