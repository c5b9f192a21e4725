/*
 * Mutable set of house search filters, map coordinates and paging values, all kept as strings
 * except the two page fields. Each field starts at a default value, and restoreCondition writes
 * those same defaults back.
 */
package com.lorlatra.app.model;

public class SearchCondition {

	public String regionType = "1";//地区类型
	public String sortType = "0";//排序规则
	public String minPrice = "0";
	public String maxPrice = "0";
	public String regionId = "-1";//地区id
	public String localId = "-1";//区域id
	public String stationId = "0";//地铁站id
	public String houseType = "0";//房屋类型
	public String bedRoomNum = "0";//卧室数量
	public String accreditation_id = "-1";//认证来源
	
	public String lat = "0";
	public String lng = "0";
	
	public int pageNum = 1;
	public int pageSize = 20;
	
	/**
	 * Resets each of the fourteen fields to exactly its initializer value, so a field added or
	 * changed above must be changed here too or a reset will leave it stale.
	 */
	public void restoreCondition(){
		this.regionType = "1";//地区类型
		this.sortType = "0";//排序规则
		this.minPrice = "0";
		this.maxPrice = "0";
		this.regionId = "-1";//地区id
		this.localId = "-1";//区域id
		this.stationId = "0";//地铁站id
		this.houseType = "0";//房屋类型
		this.bedRoomNum = "0";//卧室数量
		this.accreditation_id = "-1";//认证来源
		
		this.lat = "0";
		this.lng = "0";
		
		this.pageNum = 1;
		this.pageSize = 20;
	}
	
}
