/*
 * Holds one contract-and-booking record as a flat set of nullable values: contract terms, tenant
 * profile, room details, landlord and renter contacts, and a group of Integer flags. Values go in
 * through the no-argument constructor plus setters, through the id-only constructor, or through
 * the all-fields constructor, and come out only through the getters. No method computes, validates
 * or converts anything. Because every field is a String, Integer or Long, any of them may be null,
 * and money is split between Integer fields and String fields such as deposit_money, so callers
 * convert as needed.
 */
package com.lorlatra.app.database;

import java.io.Serializable;

public class HouseContractInformationModel implements Serializable {

	/**
	 * Declared first but taken as the ninth argument of the full constructor; the single-argument
	 * constructor sets only this field and leaves every other field null.
	 */
	private Long torch_bespeak_id;
	/*************************
	 * 合同部分
	 ************************/
	// 房间名称
	private String bedroom;
	// 结束日期
	private String bes_end_date;
	/**
	 * Kept as a String, unlike the Integer cycle_bespeak below, so code comparing the two has to
	 * convert one side first.
	 */
	private String bes_cycle;
	/**
	 * An Integer wrapper, so it may be null; unboxing it into an int, for example in arithmetic,
	 * throws NullPointerException when no value was set.
	 */
	private Integer bes_day;
	// 首期月租
	private Integer bes_money;
	/**
	 * Stored exactly as given; nothing in this class relates it to is_half or bes_money, so any
	 * consistency between them is up to the caller.
	 */
	private Integer day_money_half;
	/**
	 * A String, like pay_deposit further down; the two are separate fields and neither setter
	 * touches the other.
	 */
	private String bes_pay_deposit;
	// 押金
	private String deposit_money;

	/*************************
	 * 预定&正式房客信息
	 ************************/
	// 房客id
	private String user_id;
	/**
	 * In the full constructor torch_id comes before user_id, the reverse of this field order, and
	 * both are Strings, so swapped arguments still compile.
	 */
	private String torch_id;

	/** 房客实名认证结果 **/
	private Integer is_certification;
	/** 标签 **/
	private String tag_arr;
	/** 房客头像 **/
	private String user_img;
	private String user_mobile;
	/** 房客昵称 **/
	private String user_nick;
	/*************************
	 * 预定&正式房间信息
	 ************************/

	private String local_name;
	private String room_name;
	private String img;

	// 月租
	private Integer money;
	/**
	 * Separate from money above; setting one never updates the other.
	 */
	private Integer money_bespeak;
	/**
	 * Dates in this class, including bes_start_date, start_date_bespeak, cancel_date and
	 * rent_end_date, are plain Strings with no format enforced and nothing parsed.
	 */
	private String pay_date;
	private Integer pay_money;
	private String pay_deposit;
	private Integer pay_num_bespeak;
	// 周期
	private Integer cycle_bespeak;

	private Integer local_id;
	private Integer room_no;
	// 出租类型
	private Integer rent_type;

	// 预定入住人数
	private Integer bes_person_num;
	// 预定开始时间
	private String bes_start_date;
	// 签订后押金月数(月)
	private Integer deposit_num_bespeak;
	// 预定房租费用
	private Integer bes_total;
	// 小区名称
	private String community_name;
	// 开始日期
	private String start_date_bespeak;
	/**
	 * These flags and torch_is_loan, is_half and is_rent are Integers rather than booleans, so
	 * they can be null as well as hold a number; a test such as getIs_contract() == 1 unboxes and
	 * throws NullPointerException when the flag was never set.
	 */
	private Integer is_contract;
	private Integer is_setting;
	private String fd_id_no;
	// 房东手机号
	private String fd_mobile;
	private String fd_name;
	private String rent_name;
	private String rent_mobile;
	// 乙方身份证号码
	private String rent_card;
	// 门牌号
	private String address;
	// 提示信息
	private String hint_info;
	// 取消预定时间
	private String cancel_date;
	/**
	 * The same name appears as an Integer field in HouseOrderInformationModel; the two objects do
	 * not share or sync the value.
	 */
	private Integer torch_is_loan;
	private Integer is_half;
	private Integer is_rent;
	/**
	 * Near the end of the full constructor's parameter list; adding a field means extending that
	 * list and its assignment block in a matching position.
	 */
	private Integer career_tenant;
	//房子结束时间
	private String rent_end_date;

	/**
	 * Leaves every field null; the record is then filled field by field through the setters.
	 */
	public HouseContractInformationModel() {
	}

	/**
	 * Only torch_bespeak_id is set; every other getter returns null until its setter is called.
	 */
	public HouseContractInformationModel(Long torch_bespeak_id) {
		this.torch_bespeak_id = torch_bespeak_id;
	}

	/**
	 * Copies all 51 arguments into the fields of the same name without checks, so nulls and any
	 * numbers are stored exactly as passed. The parameter order is not the field order, since
	 * torch_bespeak_id is ninth and torch_id precedes user_id, and every caller must match it
	 * positionally.
	 */
	public HouseContractInformationModel(String bedroom, String bes_end_date,
			String bes_cycle, Integer bes_day, Integer bes_money,
			Integer day_money_half, String bes_pay_deposit, String deposit_money,
			Long torch_bespeak_id, String torch_id, String user_id,
			Integer is_certification, String tag_arr, String user_img,
			String user_mobile, String user_nick, String local_name,
			String room_name, String img, Integer money, Integer money_bespeak,
			String pay_date, Integer pay_money, String pay_deposit,
			Integer pay_num_bespeak, Integer cycle_bespeak, Integer local_id,
			Integer room_no, Integer rent_type, Integer bes_person_num,
			String bes_start_date, Integer deposit_num_bespeak,
			Integer bes_total, String community_name,
			String start_date_bespeak, Integer is_contract, Integer is_setting,
			String fd_id_no, String fd_mobile, String fd_name,
			String rent_name, String rent_mobile, String rent_card,
			String address, String hint_info, String cancel_date,
			Integer torch_is_loan, Integer is_half, Integer is_rent,
			Integer career_tenant,String rent_end_date) {
		this.bedroom = bedroom;
		this.bes_end_date = bes_end_date;
		this.bes_cycle = bes_cycle;
		this.bes_day = bes_day;
		this.bes_money = bes_money;
		this.day_money_half = day_money_half;
		this.bes_pay_deposit = bes_pay_deposit;
		this.deposit_money = deposit_money;
		this.torch_bespeak_id = torch_bespeak_id;
		this.torch_id = torch_id;
		this.user_id = user_id;
		this.is_certification = is_certification;
		this.tag_arr = tag_arr;
		this.user_img = user_img;
		this.user_mobile = user_mobile;
		this.user_nick = user_nick;
		this.local_name = local_name;
		this.room_name = room_name;
		this.img = img;
		this.money = money;
		this.money_bespeak = money_bespeak;
		this.pay_date = pay_date;
		this.pay_money = pay_money;
		this.pay_deposit = pay_deposit;
		this.pay_num_bespeak = pay_num_bespeak;
		this.cycle_bespeak = cycle_bespeak;
		this.local_id = local_id;
		this.room_no = room_no;
		this.rent_type = rent_type;
		this.bes_person_num = bes_person_num;
		this.bes_start_date = bes_start_date;
		this.deposit_num_bespeak = deposit_num_bespeak;
		this.bes_total = bes_total;
		this.community_name = community_name;
		this.start_date_bespeak = start_date_bespeak;
		this.is_contract = is_contract;
		this.is_setting = is_setting;
		this.fd_id_no = fd_id_no;
		this.fd_mobile = fd_mobile;
		this.fd_name = fd_name;
		this.rent_name = rent_name;
		this.rent_mobile = rent_mobile;
		this.rent_card = rent_card;
		this.address = address;
		this.hint_info = hint_info;
		this.cancel_date = cancel_date;
		this.torch_is_loan = torch_is_loan;
		this.is_half = is_half;
		this.is_rent = is_rent;
		this.career_tenant = career_tenant;
		this.rent_end_date = rent_end_date;
	}

	public String getBedroom() {
		return bedroom;
	}

	public void setBedroom(String bedroom) {
		this.bedroom = bedroom;
	}

	/**
	 * Returns the stored String unchanged; neither this getter nor its setter checks that it holds
	 * a date.
	 */
	public String getBes_end_date() {
		return bes_end_date;
	}

	public void setBes_end_date(String bes_end_date) {
		this.bes_end_date = bes_end_date;
	}

	public String getBes_cycle() {
		return bes_cycle;
	}

	public void setBes_cycle(String bes_cycle) {
		this.bes_cycle = bes_cycle;
	}

	public Integer getBes_day() {
		return bes_day;
	}

	public void setBes_day(Integer bes_day) {
		this.bes_day = bes_day;
	}

	public Integer getBes_money() {
		return bes_money;
	}

	public void setBes_money(Integer bes_money) {
		this.bes_money = bes_money;
	}

	public Integer getDay_money_half() {
		return day_money_half;
	}

	public void setDay_money_half(Integer day_money_half) {
		this.day_money_half = day_money_half;
	}

	public String getBes_pay_deposit() {
		return bes_pay_deposit;
	}

	public void setBes_pay_deposit(String bes_pay_deposit) {
		this.bes_pay_deposit = bes_pay_deposit;
	}

	/**
	 * Returns the deposit as a String while bes_money and money are Integers, so adding them means
	 * parsing this value first; Integer.parseInt throws NumberFormatException on an empty or
	 * non-numeric string and NullPointerException-free handling of null is the caller's job.
	 */
	public String getDeposit_money() {
		return deposit_money;
	}

	public void setDeposit_money(String deposit_money) {
		this.deposit_money = deposit_money;
	}

	/**
	 * Returns a Long, while HouseContractInformationModel's sibling HouseOrderInformationModel
	 * returns an Integer for the same-named field, so moving the id between them needs an explicit
	 * conversion.
	 */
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

	/**
	 * Returns the raw Integer, which is null when unset.
	 */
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

	public String getLocal_name() {
		return local_name;
	}

	public void setLocal_name(String local_name) {
		this.local_name = local_name;
	}

	public String getRoom_name() {
		return room_name;
	}

	public void setRoom_name(String room_name) {
		this.room_name = room_name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public Integer getMoney() {
		return money;
	}

	public void setMoney(Integer money) {
		this.money = money;
	}

	public Integer getMoney_bespeak() {
		return money_bespeak;
	}

	public void setMoney_bespeak(Integer money_bespeak) {
		this.money_bespeak = money_bespeak;
	}

	public String getPay_date() {
		return pay_date;
	}

	public void setPay_date(String pay_date) {
		this.pay_date = pay_date;
	}

	public Integer getPay_money() {
		return pay_money;
	}

	public void setPay_money(Integer pay_money) {
		this.pay_money = pay_money;
	}

	public String getPay_deposit() {
		return pay_deposit;
	}

	public void setPay_deposit(String pay_deposit) {
		this.pay_deposit = pay_deposit;
	}

	public Integer getPay_num_bespeak() {
		return pay_num_bespeak;
	}

	public void setPay_num_bespeak(Integer pay_num_bespeak) {
		this.pay_num_bespeak = pay_num_bespeak;
	}

	public Integer getCycle_bespeak() {
		return cycle_bespeak;
	}

	public void setCycle_bespeak(Integer cycle_bespeak) {
		this.cycle_bespeak = cycle_bespeak;
	}

	public Integer getLocal_id() {
		return local_id;
	}

	public void setLocal_id(Integer local_id) {
		this.local_id = local_id;
	}

	public Integer getRoom_no() {
		return room_no;
	}

	public void setRoom_no(Integer room_no) {
		this.room_no = room_no;
	}

	public Integer getRent_type() {
		return rent_type;
	}

	public void setRent_type(Integer rent_type) {
		this.rent_type = rent_type;
	}

	public Integer getBes_person_num() {
		return bes_person_num;
	}

	public void setBes_person_num(Integer bes_person_num) {
		this.bes_person_num = bes_person_num;
	}

	public String getBes_start_date() {
		return bes_start_date;
	}

	public void setBes_start_date(String bes_start_date) {
		this.bes_start_date = bes_start_date;
	}

	/**
	 * Returns a count kept as an Integer; nothing here multiplies it by a monthly amount to
	 * produce a deposit total.
	 */
	public Integer getDeposit_num_bespeak() {
		return deposit_num_bespeak;
	}

	public void setDeposit_num_bespeak(Integer deposit_num_bespeak) {
		this.deposit_num_bespeak = deposit_num_bespeak;
	}

	/**
	 * Returns the stored total as given; it is not recalculated from bes_money, bes_day or any
	 * other field.
	 */
	public Integer getBes_total() {
		return bes_total;
	}

	public void setBes_total(Integer bes_total) {
		this.bes_total = bes_total;
	}

	public String getCommunity_name() {
		return community_name;
	}

	public void setCommunity_name(String community_name) {
		this.community_name = community_name;
	}

	public String getStart_date_bespeak() {
		return start_date_bespeak;
	}

	public void setStart_date_bespeak(String start_date_bespeak) {
		this.start_date_bespeak = start_date_bespeak;
	}

	public Integer getIs_contract() {
		return is_contract;
	}

	public void setIs_contract(Integer is_contract) {
		this.is_contract = is_contract;
	}

	public Integer getIs_setting() {
		return is_setting;
	}

	public void setIs_setting(Integer is_setting) {
		this.is_setting = is_setting;
	}

	public String getFd_id_no() {
		return fd_id_no;
	}

	public void setFd_id_no(String fd_id_no) {
		this.fd_id_no = fd_id_no;
	}

	public String getFd_mobile() {
		return fd_mobile;
	}

	public void setFd_mobile(String fd_mobile) {
		this.fd_mobile = fd_mobile;
	}

	public String getFd_name() {
		return fd_name;
	}

	public void setFd_name(String fd_name) {
		this.fd_name = fd_name;
	}

	public String getRent_name() {
		return rent_name;
	}

	public void setRent_name(String rent_name) {
		this.rent_name = rent_name;
	}

	public String getRent_mobile() {
		return rent_mobile;
	}

	public void setRent_mobile(String rent_mobile) {
		this.rent_mobile = rent_mobile;
	}

	public String getRent_card() {
		return rent_card;
	}

	public void setRent_card(String rent_card) {
		this.rent_card = rent_card;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getHint_info() {
		return hint_info;
	}

	public void setHint_info(String hint_info) {
		this.hint_info = hint_info;
	}

	public String getCancel_date() {
		return cancel_date;
	}

	public void setCancel_date(String cancel_date) {
		this.cancel_date = cancel_date;
	}

	/**
	 * Returns the stored flag without interpreting it; null means it was never set.
	 */
	public Integer getTorch_is_loan() {
		return torch_is_loan;
	}

	public void setTorch_is_loan(Integer torch_is_loan) {
		this.torch_is_loan = torch_is_loan;
	}

	public Integer getIs_half() {
		return is_half;
	}

	public void setIs_half(Integer is_half) {
		this.is_half = is_half;
	}

	public Integer getIs_rent() {
		return is_rent;
	}

	public void setIs_rent(Integer is_rent) {
		this.is_rent = is_rent;
	}

	public Integer getCareer_tenant() {
		return career_tenant;
	}

	public void setCareer_tenant(Integer career_tenant) {
		this.career_tenant = career_tenant;
	}

	/**
	 * Returns the String as stored, with no ordering check against bes_end_date or bes_start_date.
	 */
	public String getRent_end_date() {
		return rent_end_date;
	}

	/**
	 * Accepts any String, including null or empty, and overwrites the previous value.
	 */
	public void setRent_end_date(String rent_end_date) {
		this.rent_end_date = rent_end_date;
	}
}
