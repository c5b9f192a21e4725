/*
 * Plain serializable holder for one brief house record, whose fields HouseBriefModelDao reads and
 * writes column by column.
 */
package com.lorlatra.app.database;

import java.io.Serializable;

public class HouseBriefModel implements Serializable {

	/**
	 * 小区名称
	 */
	private String community_name;

	/**
	 * 卧室数量
	 */
	private Integer bedroom_num;

	/**
	 * 小区id
	 */
	private Integer community_id;

	/**
	 * 客厅数量
	 */
	private Integer drawingroom_num;

	/**
	 * Like the other numeric fields, this is a boxed Integer, so an unset value stays null and is
	 * written as SQL NULL rather than 0.
	 */
	private Integer identity;

	private Integer is_whole;

	private Integer rent_type;

	/**
	 * 卫生间数量
	 */
	private Integer washroom_num;

	/**
	 * 建筑类型
	 */
	private Integer build_type;

	/**
	 * 付款周期
	 */
	private Integer pay_type;

	/**
	 * Leaves all ten fields null; bindValues then writes SQL NULL into every column.
	 */
	public HouseBriefModel() {
	}

	/**
	 * HouseBriefModelDao.readEntity passes cursor columns 0 to 9 to this constructor in parameter
	 * order. Because nine of the parameters are Integer, swapping two of them still compiles but
	 * puts values into the wrong fields.
	 */
	public HouseBriefModel(String community_name, Integer bedroom_num,
			Integer community_id, Integer drawingroom_num, Integer identity,
			Integer is_whole, Integer rent_type, Integer washroom_num,
			Integer build_type, Integer pay_type) {
		this.community_name = community_name;
		this.bedroom_num = bedroom_num;
		this.community_id = community_id;
		this.drawingroom_num = drawingroom_num;
		this.identity = identity;
		this.is_whole = is_whole;
		this.rent_type = rent_type;
		this.washroom_num = washroom_num;
		this.build_type = build_type;
		this.pay_type = pay_type;
	}

	/**
	 * 小区名称
	 */

	public String getCommunity_name() {
		return this.community_name;
	}

	/**
	 * 小区名称
	 */
	public void setCommunity_name(String community_name) {
		this.community_name = community_name;
	}

	/**
	 * 卧室数量
	 */

	public Integer getBedroom_num() {
		return this.bedroom_num;
	}

	/**
	 * 卧室数量
	 */
	public void setBedroom_num(Integer bedroom_num) {
		this.bedroom_num = bedroom_num;
	}

	/**
	 * 小区id
	 */

	public Integer getCommunity_id() {
		return this.community_id;
	}

	/**
	 * 小区id
	 */
	public void setCommunity_id(Integer community_id) {
		this.community_id = community_id;
	}

	/**
	 * 客厅数量
	 */

	public Integer getDrawingroom_num() {
		return this.drawingroom_num;
	}

	/**
	 * 客厅数量
	 */
	public void setDrawingroom_num(Integer drawingroom_num) {
		this.drawingroom_num = drawingroom_num;
	}

	public Integer getIdentity() {
		return this.identity;
	}

	public void setIdentity(Integer identity) {
		this.identity = identity;
	}

	/**
	 * Held as an Integer, not a boolean, and the code puts no bound on its values.
	 */
	public Integer getIs_whole() {
		return this.is_whole;
	}

	public void setIs_whole(Integer is_whole) {
		this.is_whole = is_whole;
	}

	public Integer getRent_type() {
		return this.rent_type;
	}

	public void setRent_type(Integer rent_type) {
		this.rent_type = rent_type;
	}

	/**
	 * 卫生间数量
	 */

	public Integer getWashroom_num() {
		return this.washroom_num;
	}

	/**
	 * 卫生间数量
	 */
	public void setWashroom_num(Integer washroom_num) {
		this.washroom_num = washroom_num;
	}

	/**
	 * 建筑类型
	 */

	public Integer getBuild_type() {
		return this.build_type;
	}

	/**
	 * 建筑类型
	 */
	public void setBuild_type(Integer build_type) {
		this.build_type = build_type;
	}

	/**
	 * 付款周期
	 */

	public Integer getPay_type() {
		return this.pay_type;
	}

	/**
	 * 付款周期
	 */
	public void setPay_type(Integer pay_type) {
		this.pay_type = pay_type;
	}

}
