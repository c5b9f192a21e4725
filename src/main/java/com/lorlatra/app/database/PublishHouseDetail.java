/*
 * Holds one house listing's publish details as plain String and Integer fields with getters and
 * setters, and converts them into two view models. toHousePayPriceModel copies the price, area and
 * payment fields into a HousePayPriceModel, turning numeric text into integers through
 * NumberUtils.toInteger and deriving a rent type from room_name. toHouseConfigureModel copies the
 * item counts into a HouseConfigureModel and unpacks single appliance flags from the equipment and
 * furniture bit masks through itemSelected. Both conversions read the fields as they are at call
 * time, so every setter must run before converting.
 */
package com.lorlatra.app.database;

import com.lorlatra.app.util.NumberUtils;

import java.io.Serializable;

/**
 * Implements Serializable and holds only String and Integer fields, so the whole object serializes
 * by default; because the types are boxed, any field can be null.
 */
public class PublishHouseDetail implements Serializable {

	/**
	 * tid is the only value the one-argument constructor sets; every other field stays null until
	 * a setter or the full constructor fills it.
	 */
	private String tid;

	private String floor_max;

	private String floor_now;

	private String person_num;

	/**
	 * Besides being copied, room_name decides rent_type in toHousePayPriceModel: null or "-1"
	 * gives 0, the literal tested there gives 1, and any other text gives 2.
	 */
	private String room_name;

	/**
	 * Kept as text here; toHousePayPriceModel turns it into an integer through
	 * NumberUtils.toInteger, as it does for deposit_num, money and pay_num.
	 */
	private String square_now;

	private String wash_use;

	private String is_show_wash;

	private String address;

	private String certify;

	private String active_time;

	private String deposit_num;

	private String deposit_money;

	private String money;

	/**
	 * Neither conversion method reads money_half, so it reaches the models only through other code
	 * that calls its getter.
	 */
	private String money_half;

	private String pay_num;

	private String cheap;

	private Integer is_loan;

	private Integer is_online;

	private String box_content_1;

	private String box_content_2;

	private String box_prex;

	private String box_title;

	private Integer box_show;

	private Integer airconditioning_num;

	private Integer bed_num;

	private Integer booktable_num;

	private Integer build_type;

	private String building_no;

	private Integer chair_num;

	private Integer decorate;

	private Integer diningtable_num;

	/**
	 * Read as a bit mask by toHouseConfigureModel: bits 8, 16, 64, 128 and 256 each become one 0/1
	 * flag on the configure model, and other bits are ignored there.
	 */
	private Integer equipment;

	/**
	 * toHouseConfigureModel reads only bit 512 of this mask, which sets the configure model's
	 * cupboard flag.
	 */
	private Integer furniture;

	/**
	 * Copied unchanged into the price model, not the configure model, even though it sits among
	 * the item fields.
	 */
	private Integer landlord_supply;

	/**
	 * Like landlord_supply, orientation goes to the price model, not the configure model.
	 */
	private String orientation;

	private Integer refrigerator_num;

	private Integer renter_info;

	private String renter_note;

	private Integer renter_sex;

	private String room_no;

	private Integer sofa_num;

	private String summary;

	private Integer tv_num;

	private String unit_no;

	private Integer wardrobe_num;

	private Integer washing_num;

	/**
	 * toHouseConfigureModel never reads wifi, wmater_heater, range_hood, gas_stove, cupboard or
	 * microwave; it sets the model's values of those names from the equipment and furniture bits,
	 * so changing these fields alone does not change its output.
	 */
	private Integer wifi;

	private Integer wmater_heater;

	private Integer range_hood;

	private Integer gas_stove;

	private Integer cupboard;

	private Integer microwave;

	private Integer product_wash;

	private Integer product_kitchen;

	private Integer product_bedding;

	private Integer product_dinner;

	private String contract_endtime;

	private String contract_starttime;

	private String tcList1;

	private String tcList2;

	private String tcList3;

	private Integer identity;

	/**
	 * Not copied by toHousePayPriceModel; the price model's rent_type is derived from room_name.
	 */
	private Integer rent_type;

	private Integer pay_type;

	private Integer career_tenant;

	/**
	 * Leaves every field null, including tid.
	 */
	public PublishHouseDetail() {
	}

	public PublishHouseDetail(String tid) {
		this.tid = tid;
	}

	/**
	 * The parameters follow field declaration order; many neighbours share a type, so a call that
	 * swaps two of them still compiles and stores the values in the wrong fields.
	 */
	public PublishHouseDetail(String tid, String floor_max, String floor_now,
			String person_num, String room_name, String square_now,
			String wash_use, String is_show_wash, String address,
			String certify, String active_time, String deposit_num,
			String deposit_money, String money, String money_half,
			String pay_num, String cheap, Integer is_loan, Integer is_online,
			String box_content_1, String box_content_2, String box_prex,
			String box_title, Integer box_show, Integer airconditioning_num,
			Integer bed_num, Integer booktable_num, Integer build_type,
			String building_no, Integer chair_num, Integer decorate,
			Integer diningtable_num, Integer equipment, Integer furniture,
			Integer landlord_supply, String orientation,
			Integer refrigerator_num, Integer renter_info, String renter_note,
			Integer renter_sex, String room_no, Integer sofa_num,
			String summary, Integer tv_num, String unit_no,
			Integer wardrobe_num, Integer washing_num, Integer wifi,
			Integer wmater_heater, Integer range_hood, Integer gas_stove,
			Integer cupboard, Integer microwave, Integer product_wash,
			Integer product_kitchen, Integer product_bedding,
			Integer product_dinner, String contract_endtime,
			String contract_starttime, String tcList1, String tcList2,
			String tcList3, Integer identity, Integer rent_type,
			Integer pay_type, Integer career_tenant) {
		this.tid = tid;
		this.floor_max = floor_max;
		this.floor_now = floor_now;
		this.person_num = person_num;
		this.room_name = room_name;
		this.square_now = square_now;
		this.wash_use = wash_use;
		this.is_show_wash = is_show_wash;
		this.address = address;
		this.certify = certify;
		this.active_time = active_time;
		this.deposit_num = deposit_num;
		this.deposit_money = deposit_money;
		this.money = money;
		this.money_half = money_half;
		this.pay_num = pay_num;
		this.cheap = cheap;
		this.is_loan = is_loan;
		this.is_online = is_online;
		this.box_content_1 = box_content_1;
		this.box_content_2 = box_content_2;
		this.box_prex = box_prex;
		this.box_title = box_title;
		this.box_show = box_show;
		this.airconditioning_num = airconditioning_num;
		this.bed_num = bed_num;
		this.booktable_num = booktable_num;
		this.build_type = build_type;
		this.building_no = building_no;
		this.chair_num = chair_num;
		this.decorate = decorate;
		this.diningtable_num = diningtable_num;
		this.equipment = equipment;
		this.furniture = furniture;
		this.landlord_supply = landlord_supply;
		this.orientation = orientation;
		this.refrigerator_num = refrigerator_num;
		this.renter_info = renter_info;
		this.renter_note = renter_note;
		this.renter_sex = renter_sex;
		this.room_no = room_no;
		this.sofa_num = sofa_num;
		this.summary = summary;
		this.tv_num = tv_num;
		this.unit_no = unit_no;
		this.wardrobe_num = wardrobe_num;
		this.washing_num = washing_num;
		this.wifi = wifi;
		this.wmater_heater = wmater_heater;
		this.range_hood = range_hood;
		this.gas_stove = gas_stove;
		this.cupboard = cupboard;
		this.microwave = microwave;
		this.product_wash = product_wash;
		this.product_kitchen = product_kitchen;
		this.product_bedding = product_bedding;
		this.product_dinner = product_dinner;
		this.contract_endtime = contract_endtime;
		this.contract_starttime = contract_starttime;
		this.tcList1 = tcList1;
		this.tcList2 = tcList2;
		this.tcList3 = tcList3;
		this.identity = identity;
		this.rent_type = rent_type;
		this.pay_type = pay_type;
		this.career_tenant = career_tenant;
	}

	/**
	 * Getters return the stored references as they are, so a null field comes back as null.
	 */
	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getFloor_max() {
		return floor_max;
	}

	public void setFloor_max(String floor_max) {
		this.floor_max = floor_max;
	}

	public String getFloor_now() {
		return floor_now;
	}

	public void setFloor_now(String floor_now) {
		this.floor_now = floor_now;
	}

	public String getPerson_num() {
		return person_num;
	}

	public void setPerson_num(String person_num) {
		this.person_num = person_num;
	}

	public String getRoom_name() {
		return room_name;
	}

	public void setRoom_name(String room_name) {
		this.room_name = room_name;
	}

	public String getSquare_now() {
		return square_now;
	}

	public void setSquare_now(String square_now) {
		this.square_now = square_now;
	}

	public String getWash_use() {
		return wash_use;
	}

	public void setWash_use(String wash_use) {
		this.wash_use = wash_use;
	}

	public String getIs_show_wash() {
		return is_show_wash;
	}

	public void setIs_show_wash(String is_show_wash) {
		this.is_show_wash = is_show_wash;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCertify() {
		return certify;
	}

	public void setCertify(String certify) {
		this.certify = certify;
	}

	public String getActive_time() {
		return active_time;
	}

	public void setActive_time(String active_time) {
		this.active_time = active_time;
	}

	public String getDeposit_num() {
		return deposit_num;
	}

	public void setDeposit_num(String deposit_num) {
		this.deposit_num = deposit_num;
	}

	public String getDeposit_money() {
		return deposit_money;
	}

	public void setDeposit_money(String deposit_money) {
		this.deposit_money = deposit_money;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getMoney_half() {
		return money_half;
	}

	public void setMoney_half(String money_half) {
		this.money_half = money_half;
	}

	public String getPay_num() {
		return pay_num;
	}

	public void setPay_num(String pay_num) {
		this.pay_num = pay_num;
	}

	public String getCheap() {
		return cheap;
	}

	public void setCheap(String cheap) {
		this.cheap = cheap;
	}

	/**
	 * Stored as a boxed Integer, so null (not set) and 0 stay distinct here; is_online works the
	 * same way.
	 */
	public Integer getIs_loan() {
		return is_loan;
	}

	public void setIs_loan(Integer is_loan) {
		this.is_loan = is_loan;
	}

	public Integer getIs_online() {
		return is_online;
	}

	public void setIs_online(Integer is_online) {
		this.is_online = is_online;
	}

	public String getBox_content_1() {
		return box_content_1;
	}

	public void setBox_content_1(String box_content_1) {
		this.box_content_1 = box_content_1;
	}

	public String getBox_content_2() {
		return box_content_2;
	}

	public void setBox_content_2(String box_content_2) {
		this.box_content_2 = box_content_2;
	}

	public String getBox_prex() {
		return box_prex;
	}

	public void setBox_prex(String box_prex) {
		this.box_prex = box_prex;
	}

	public String getBox_title() {
		return box_title;
	}

	public void setBox_title(String box_title) {
		this.box_title = box_title;
	}

	/**
	 * box_show is a boxed Integer like is_loan, while the other box fields are free text.
	 */
	public Integer getBox_show() {
		return box_show;
	}

	public void setBox_show(Integer box_show) {
		this.box_show = box_show;
	}

	public Integer getAirconditioning_num() {
		return airconditioning_num;
	}

	public void setAirconditioning_num(Integer airconditioning_num) {
		this.airconditioning_num = airconditioning_num;
	}

	public Integer getBed_num() {
		return bed_num;
	}

	public void setBed_num(Integer bed_num) {
		this.bed_num = bed_num;
	}

	public Integer getBooktable_num() {
		return booktable_num;
	}

	public void setBooktable_num(Integer booktable_num) {
		this.booktable_num = booktable_num;
	}

	public Integer getBuild_type() {
		return build_type;
	}

	public void setBuild_type(Integer build_type) {
		this.build_type = build_type;
	}

	public String getBuilding_no() {
		return building_no;
	}

	public void setBuilding_no(String building_no) {
		this.building_no = building_no;
	}

	public Integer getChair_num() {
		return chair_num;
	}

	public void setChair_num(Integer chair_num) {
		this.chair_num = chair_num;
	}

	public Integer getDecorate() {
		return decorate;
	}

	public void setDecorate(Integer decorate) {
		this.decorate = decorate;
	}

	public Integer getDiningtable_num() {
		return diningtable_num;
	}

	public void setDiningtable_num(Integer diningtable_num) {
		this.diningtable_num = diningtable_num;
	}

	public Integer getEquipment() {
		return equipment;
	}

	public void setEquipment(Integer equipment) {
		this.equipment = equipment;
	}

	public Integer getFurniture() {
		return furniture;
	}

	public void setFurniture(Integer furniture) {
		this.furniture = furniture;
	}

	public Integer getLandlord_supply() {
		return landlord_supply;
	}

	public void setLandlord_supply(Integer landlord_supply) {
		this.landlord_supply = landlord_supply;
	}

	public String getOrientation() {
		return orientation;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public Integer getRefrigerator_num() {
		return refrigerator_num;
	}

	public void setRefrigerator_num(Integer refrigerator_num) {
		this.refrigerator_num = refrigerator_num;
	}

	public Integer getRenter_info() {
		return renter_info;
	}

	public void setRenter_info(Integer renter_info) {
		this.renter_info = renter_info;
	}

	public String getRenter_note() {
		return renter_note;
	}

	public void setRenter_note(String renter_note) {
		this.renter_note = renter_note;
	}

	public Integer getRenter_sex() {
		return renter_sex;
	}

	public void setRenter_sex(Integer renter_sex) {
		this.renter_sex = renter_sex;
	}

	public String getRoom_no() {
		return room_no;
	}

	public void setRoom_no(String room_no) {
		this.room_no = room_no;
	}

	public Integer getSofa_num() {
		return sofa_num;
	}

	public void setSofa_num(Integer sofa_num) {
		this.sofa_num = sofa_num;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public Integer getTv_num() {
		return tv_num;
	}

	public void setTv_num(Integer tv_num) {
		this.tv_num = tv_num;
	}

	public String getUnit_no() {
		return unit_no;
	}

	public void setUnit_no(String unit_no) {
		this.unit_no = unit_no;
	}

	public Integer getWardrobe_num() {
		return wardrobe_num;
	}

	public void setWardrobe_num(Integer wardrobe_num) {
		this.wardrobe_num = wardrobe_num;
	}

	public Integer getWashing_num() {
		return washing_num;
	}

	public void setWashing_num(Integer washing_num) {
		this.washing_num = washing_num;
	}

	public Integer getWifi() {
		return wifi;
	}

	public void setWifi(Integer wifi) {
		this.wifi = wifi;
	}

	public Integer getWmater_heater() {
		return wmater_heater;
	}

	public void setWmater_heater(Integer wmater_heater) {
		this.wmater_heater = wmater_heater;
	}

	public Integer getRange_hood() {
		return range_hood;
	}

	public void setRange_hood(Integer range_hood) {
		this.range_hood = range_hood;
	}

	public Integer getGas_stove() {
		return gas_stove;
	}

	public void setGas_stove(Integer gas_stove) {
		this.gas_stove = gas_stove;
	}

	public Integer getCupboard() {
		return cupboard;
	}

	public void setCupboard(Integer cupboard) {
		this.cupboard = cupboard;
	}

	public Integer getMicrowave() {
		return microwave;
	}

	public void setMicrowave(Integer microwave) {
		this.microwave = microwave;
	}

	public Integer getProduct_wash() {
		return product_wash;
	}

	public void setProduct_wash(Integer product_wash) {
		this.product_wash = product_wash;
	}

	public Integer getProduct_kitchen() {
		return product_kitchen;
	}

	public void setProduct_kitchen(Integer product_kitchen) {
		this.product_kitchen = product_kitchen;
	}

	public Integer getProduct_bedding() {
		return product_bedding;
	}

	public void setProduct_bedding(Integer product_bedding) {
		this.product_bedding = product_bedding;
	}

	public Integer getProduct_dinner() {
		return product_dinner;
	}

	public void setProduct_dinner(Integer product_dinner) {
		this.product_dinner = product_dinner;
	}

	/**
	 * Contract start and end times are stored as text and neither conversion method reads them.
	 */
	public String getContract_endtime() {
		return contract_endtime;
	}

	public void setContract_endtime(String contract_endtime) {
		this.contract_endtime = contract_endtime;
	}

	public String getContract_starttime() {
		return contract_starttime;
	}

	public void setContract_starttime(String contract_starttime) {
		this.contract_starttime = contract_starttime;
	}

	public String getTcList1() {
		return tcList1;
	}

	public void setTcList1(String tcList1) {
		this.tcList1 = tcList1;
	}

	public String getTcList2() {
		return tcList2;
	}

	public void setTcList2(String tcList2) {
		this.tcList2 = tcList2;
	}

	public String getTcList3() {
		return tcList3;
	}

	public void setTcList3(String tcList3) {
		this.tcList3 = tcList3;
	}

	/**
	 * identity, rent_type, pay_type and career_tenant are copied by neither conversion method.
	 */
	public Integer getIdentity() {
		return identity;
	}

	public void setIdentity(Integer identity) {
		this.identity = identity;
	}

	public Integer getRent_type() {
		return rent_type;
	}

	public void setRent_type(Integer rent_type) {
		this.rent_type = rent_type;
	}

	public Integer getPay_type() {
		return pay_type;
	}

	public void setPay_type(Integer pay_type) {
		this.pay_type = pay_type;
	}

	public Integer getCareer_tenant() {
		return career_tenant;
	}

	public void setCareer_tenant(Integer career_tenant) {
		this.career_tenant = career_tenant;
	}

	/**
	 * Fills the price part of the given model in place, so model must not be null. Deposit_num,
	 * money, square_now and pay_num go through NumberUtils.toInteger; the other fields are copied
	 * unchanged.
	 */
	public void toHousePayPriceModel(HousePayPriceModel model) {
		// active_time passes through as text with no parsing.
		model.setActive_time(getActive_time());
		// The four numeric-text fields go through NumberUtils.toInteger, so whatever it returns
		// for null or non-numeric text is what the model receives.
		model.setDeposit_num(NumberUtils.toInteger(getDeposit_num()));
		// landlord_supply is already an Integer, so it is copied without conversion.
		model.setLandlord_supply(getLandlord_supply());
		model.setMoney(NumberUtils.toInteger(getMoney()));
		model.setSquare_now(NumberUtils.toInteger(getSquare_now()));
		model.setOrientation(getOrientation());
		model.setPay_num(NumberUtils.toInteger(getPay_num()));
		// The null test must come first so that equalsIgnoreCase is never called on null; "-1" is
		// handled like a missing room name.
		if (getRoom_name() != null
				&& !getRoom_name().equalsIgnoreCase("-1")) {
			// For example, room_name equal to this literal gives rent_type 1, while a value such
			// as "A" gives rent_type 2.
			if (getRoom_name().equalsIgnoreCase("整租")) {
				model.setRent_type(1);
			} else {
				model.setRent_type(2);
			}
			// The room name is copied only in this branch, so for null or "-1" the model's
			// room_name is left as it was.
			model.setRoom_name(getRoom_name());
		} else {
			// Rent type 0 marks the case where no usable room name exists.
			model.setRent_type(0);
		}
	}
	// Returns 1 when every bit of flag is set in value (null counts as 0), else 0
	private int itemSelected(Integer value, int flag) {
		// Replacing null with 0 keeps the unboxing in the mask test from throwing, and every flag
		// then reads as unset.
		if (value == null) {
			value = 0;
		}
		// For example, equipment 72 (64 + 8) with flag 8 gives 72 & 8 = 8, so 1; with flag 16 it
		// gives 0, so 0.
		if ((value & flag) == flag) {
			return 1;
		}
		return 0;
	}
	/**
	 * Fills the configure model in place, so model must not be null; it copies the counts first
	 * and then derives the on/off items from the bit masks.
	 */
	public void toHouseConfigureModel(HouseConfigureModel model) {
		// The ten count fields are copied unchanged, nulls included.
		model.setAirconditioning_num(getAirconditioning_num());
		model.setBed_num(getBed_num());
		model.setBooktable_num(getBooktable_num());
		model.setChair_num(getChair_num());
		model.setDiningtable_num(getDiningtable_num());
		model.setRefrigerator_num(getRefrigerator_num());
		model.setSofa_num(getSofa_num());
		model.setTv_num(getTv_num());
		model.setWardrobe_num(getWardrobe_num());
		model.setWashing_num(getWashing_num());
		// Each call tests a single bit; with equipment 72, microwave and wifi become 1 and water
		// heater, range hood and gas stove become 0.
		model.setMicrowave(itemSelected(getEquipment(), 8));
		model.setWmater_heater(itemSelected(getEquipment(), 16));
		model.setWifi(itemSelected(getEquipment(), 64));
		model.setRange_hood(itemSelected(getEquipment(), 128));
		model.setGas_stove(itemSelected(getEquipment(), 256));
		// The cupboard flag is the one item taken from furniture rather than equipment; furniture
		// 512 or any value with that bit set gives 1.
		model.setCupboard(itemSelected(getFurniture(), 512));
	}
}
