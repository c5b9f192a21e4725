/*
 * Holds one listing's detail record as a greenDAO entity. It has over a hundred plain String and
 * Integer fields, filled by the full positional constructor or by setters. It also has three child
 * lists loaded lazily from related DAOs, and two payment-cycle objects that only their setters
 * fill. An instance starts detached: __setDaoSession binds a session and this entity's own DAO,
 * and only after that can the list getters query or delete, update and refresh reach storage. Each
 * list getter queries once by the id field and caches the result until the matching reset method
 * clears it.
 */
package com.lorlatra.app.database;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

/**
 * Default Java serialization writes every non-transient field, including the three lists and the
 * two payment-cycle objects when they are non-null. Writing fails with NotSerializableException if
 * any of those objects is not itself Serializable. The session and DAO fields are transient, so a
 * deserialized copy always arrives detached and must be bound again with __setDaoSession before
 * lazy loading or persistence calls work.
 */
public class HouseDetailModel implements Serializable{

    /**
     * Every scalar field here is a String or an Integer, so each starts as null and stays null
     * until a constructor or setter stores a value. Nothing in this class supplies defaults, trims
     * text or checks ranges. Code that reads these fields must expect null for any value the
     * source did not provide.
     */
    private String accreditation_id;
    private String active_time;
    private String addition_name;
    private String appellation;
    private String article_describe;
    /**
     * Integer fields such as this one are boxed. Reading one into an int auto-unboxes it, so int a
     * = getArticle_id() on a model built with the no-argument constructor throws
     * NullPointerException instead of yielding 0.
     */
    private Integer article_id;
    private Integer article_is_show;
    private String bedroom;
    private String traffic;
    private String community_address;
    private Integer bespeak_status;
    private String build_type;
    private String building_no;
    private Integer building_type;
    private String community_id;
    private String community_name;
    private String date;
    private String decorate;
    private Integer deposit_num;
    private Integer discount;
    private String equipment;
    private String fast_rent;
    private String floor;
    private String furniture;
    private String house_config;
    private String house_id;
    /**
     * This value is the key passed to all three relationship queries below. Changing it after a
     * list has been cached does not reload that list, so the entity can end up holding an id and
     * child lists that belong to different records.
     */
    private String id;
    private Integer identity;
    private String tid;
    private String img;
    private String include_fee;
    private Integer is_certificate;
    private Integer is_landlord;
    private String is_fav;
    private String is_lease;
    private String is_order;
    private Integer is_publish;
    private String is_vip;
    private String landlord_supply;
    /**
     * Coordinates are kept as text, so numeric use needs parsing by the caller. Double.parseDouble
     * on a non-numeric string throws NumberFormatException, and on null it throws
     * NullPointerException, so a missing latitude surfaces only at that point.
     */
    private String lat;
    private String local_id;
    private String local_name;
    private String lon;
    private String master_img;
    /**
     * Amounts such as this one are Strings while counts such as discount and deposit_num are
     * Integers. Arithmetic across the two groups needs explicit parsing, and the same failure
     * rules for null and non-numeric text apply.
     */
    private String money;
    private String orientation;
    private String owner_mobile;
    private String owner_name;
    private String pay_deposit;
    private String region_id;
    private String region_name;
    private String remark;
    private Integer rentLs_num;
    private Integer rent_num;
    private String rent_supply;
    private String renter_info;
    private String renter_note;
    private String renter_sex;
    private String room_no;
    private String room_name;
    private Integer sofa_num;
    private Integer square;
    private Integer status;
    private String summary;
    private String reminder;
    private String alert;
    private String tagA;
    private String tagB;
    private String tagC;
    private String tagArr;
    private String title;
    private String lease;
    private Integer pay_type;
    private Integer pay_num;
    private String person_num;
    private Integer refrigerator_num;
    private String uid;
    private String user_nickname;
    private String user_nick;
    private String washroom_str;
    private String str;
    private Integer duan;
    private Integer pai;
    private Integer ya;
    private Integer zheng;
    private Integer is_half;
    private String stewarder_mobile;
    private String stewarder_name;
    private String stewarder_score;
    private String stewarder_img;
    private String map_img;
    private String unit_no;
    private Integer wardrobe_num;
    private Integer washing_num;
    private String comment_user_name;
    private String comment_user_img;
    private String comment_user_id;
    private String comment_summary;
    private String comment_score_comfort;
    private String comment_score_cp_ratio;
    private String comment_time;
    private String comment_service;
    private String comment_cp_ratio;
    private String comment_comfort;
    private String is_comment;
    private Integer status_new;
    private String product_id;
    private Integer is_over;
    private Integer is_new;
    private Integer is_flash_rent;
    private Integer is_loan;
    private String deposit_money;
    private String refuse_info;
    private String stewarder_photo;
    private String contract_url;
    private Integer torch_bespeak_id;
    private String money_service_normal;
    private String money_service_now;
    private Integer torch_type;
    private String torch_num;
    private String begin_time;
    private String end_time;
    private String cancel_status;
    private String cancel_time;
    private String price;
    private String torch_id;
    private String order_num;
    private String user_img;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient HouseDetailModelDao myDao;

    /**
     * A null list means not yet loaded, or cleared by a reset. A non-null list is the cached query
     * result that the getter returns from then on. These lists are not transient, so a loaded list
     * travels with the entity through serialization, while the session needed to reload it does
     * not.
     */
    private List<ImageModel> imgList;
    private List<LivingNearByModel> livingList;
    private List<TrafficModel> trafficList;

    /**
     * Leaves every field null and the entity detached. Calling any list getter or delete, update
     * or refresh on such an instance throws DaoException until __setDaoSession is called with a
     * live session.
     */
    public HouseDetailModel() {
    }

    /**
     * Sets only the key. Once attached, this is enough for the list getters to run, because their
     * queries use nothing but id. All other fields stay null until they are set or loaded.
     */
    public HouseDetailModel(String id) {
        this.id = id;
    }

    /**
     * Arguments are assigned purely by position, in the same order as the field declarations. Long
     * runs of String parameters sit next to each other, so swapping two of them, for example lat
     * and lon, still compiles and silently stores each value in the other's field. This
     * constructor does not set the session, the three lists or the two payment-cycle fields.
     */
    public HouseDetailModel(String accreditation_id, String active_time, String addition_name, String appellation, String article_describe, Integer article_id, Integer article_is_show, String bedroom, String traffic, String community_address, Integer bespeak_status, String build_type, String building_no, Integer building_type, String community_id, String community_name, String date, String decorate, Integer deposit_num, Integer discount, String equipment, String fast_rent, String floor, String furniture, String house_config, String house_id, String id, Integer identity, String tid, String img, String include_fee, Integer is_certificate, Integer is_landlord, String is_fav, String is_lease, String is_order, Integer is_publish, String is_vip, String landlord_supply, String lat, String local_id, String local_name, String lon, String master_img, String money, String orientation, String owner_mobile, String owner_name, String pay_deposit, String region_id, String region_name, String remark, Integer rentLs_num, Integer rent_num, String rent_supply, String renter_info, String renter_note, String renter_sex, String room_no, String room_name, Integer sofa_num, Integer square, Integer status, String summary, String reminder, String alert, String tagA, String tagB, String tagC, String tagArr, String title, String lease, Integer pay_type, Integer pay_num, String person_num, Integer refrigerator_num, String uid, String user_nickname, String user_nick, String washroom_str, String str, Integer duan, Integer pai, Integer ya, Integer zheng, Integer is_half, String stewarder_mobile, String stewarder_name, String stewarder_score, String stewarder_img, String map_img, String unit_no, Integer wardrobe_num, Integer washing_num, String comment_user_name, String comment_user_img, String comment_user_id, String comment_summary, String comment_score_comfort, String comment_score_cp_ratio, String comment_time, String comment_service, String comment_cp_ratio, String comment_comfort, String is_comment, Integer status_new, String product_id, Integer is_over, Integer is_new, Integer is_flash_rent, Integer is_loan, String deposit_money, String refuse_info, String stewarder_photo, String contract_url, Integer torch_bespeak_id, String money_service_normal, String money_service_now, Integer torch_type, String torch_num, String begin_time, String end_time, String cancel_status, String cancel_time, String price, String torch_id, String order_num, String user_img) {
        this.accreditation_id = accreditation_id;
        this.active_time = active_time;
        this.addition_name = addition_name;
        this.appellation = appellation;
        this.article_describe = article_describe;
        this.article_id = article_id;
        this.article_is_show = article_is_show;
        this.bedroom = bedroom;
        this.traffic = traffic;
        this.community_address = community_address;
        this.bespeak_status = bespeak_status;
        this.build_type = build_type;
        this.building_no = building_no;
        this.building_type = building_type;
        this.community_id = community_id;
        this.community_name = community_name;
        this.date = date;
        this.decorate = decorate;
        this.deposit_num = deposit_num;
        this.discount = discount;
        this.equipment = equipment;
        this.fast_rent = fast_rent;
        this.floor = floor;
        this.furniture = furniture;
        this.house_config = house_config;
        this.house_id = house_id;
        // The key is stored here along with everything else. A caller that passes null here makes
        // the later relationship queries run with a null key.
        this.id = id;
        this.identity = identity;
        this.tid = tid;
        this.img = img;
        this.include_fee = include_fee;
        this.is_certificate = is_certificate;
        this.is_landlord = is_landlord;
        this.is_fav = is_fav;
        this.is_lease = is_lease;
        this.is_order = is_order;
        this.is_publish = is_publish;
        this.is_vip = is_vip;
        this.landlord_supply = landlord_supply;
        this.lat = lat;
        this.local_id = local_id;
        this.local_name = local_name;
        this.lon = lon;
        this.master_img = master_img;
        this.money = money;
        this.orientation = orientation;
        this.owner_mobile = owner_mobile;
        this.owner_name = owner_name;
        this.pay_deposit = pay_deposit;
        this.region_id = region_id;
        this.region_name = region_name;
        this.remark = remark;
        this.rentLs_num = rentLs_num;
        this.rent_num = rent_num;
        this.rent_supply = rent_supply;
        this.renter_info = renter_info;
        this.renter_note = renter_note;
        this.renter_sex = renter_sex;
        this.room_no = room_no;
        this.room_name = room_name;
        this.sofa_num = sofa_num;
        this.square = square;
        this.status = status;
        this.summary = summary;
        this.reminder = reminder;
        this.alert = alert;
        this.tagA = tagA;
        this.tagB = tagB;
        this.tagC = tagC;
        this.tagArr = tagArr;
        this.title = title;
        this.lease = lease;
        this.pay_type = pay_type;
        this.pay_num = pay_num;
        this.person_num = person_num;
        this.refrigerator_num = refrigerator_num;
        this.uid = uid;
        this.user_nickname = user_nickname;
        this.user_nick = user_nick;
        this.washroom_str = washroom_str;
        this.str = str;
        this.duan = duan;
        this.pai = pai;
        this.ya = ya;
        this.zheng = zheng;
        this.is_half = is_half;
        this.stewarder_mobile = stewarder_mobile;
        this.stewarder_name = stewarder_name;
        this.stewarder_score = stewarder_score;
        this.stewarder_img = stewarder_img;
        this.map_img = map_img;
        this.unit_no = unit_no;
        this.wardrobe_num = wardrobe_num;
        this.washing_num = washing_num;
        this.comment_user_name = comment_user_name;
        this.comment_user_img = comment_user_img;
        this.comment_user_id = comment_user_id;
        this.comment_summary = comment_summary;
        this.comment_score_comfort = comment_score_comfort;
        this.comment_score_cp_ratio = comment_score_cp_ratio;
        this.comment_time = comment_time;
        this.comment_service = comment_service;
        this.comment_cp_ratio = comment_cp_ratio;
        this.comment_comfort = comment_comfort;
        this.is_comment = is_comment;
        this.status_new = status_new;
        this.product_id = product_id;
        this.is_over = is_over;
        this.is_new = is_new;
        this.is_flash_rent = is_flash_rent;
        this.is_loan = is_loan;
        this.deposit_money = deposit_money;
        this.refuse_info = refuse_info;
        this.stewarder_photo = stewarder_photo;
        this.contract_url = contract_url;
        this.torch_bespeak_id = torch_bespeak_id;
        this.money_service_normal = money_service_normal;
        this.money_service_now = money_service_now;
        this.torch_type = torch_type;
        this.torch_num = torch_num;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.cancel_status = cancel_status;
        this.cancel_time = cancel_time;
        this.price = price;
        this.torch_id = torch_id;
        this.order_num = order_num;
        this.user_img = user_img;
    }

    /** Attaches this entity to a DAO session; passing null detaches it. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao is taken from the session in the same call. This means the list getters, which
        // test daoSession, and delete, update and refresh, which test myDao, are enabled or
        // disabled together whenever the session provides its DAO. Calling this again with a
        // different session rebinds future calls, but lists already cached from the earlier
        // session are kept until reset.
        myDao = daoSession != null ? daoSession.getHouseDetailModelDao() : null;
    }

    public String getAccreditation_id() {
        return accreditation_id;
    }

    /**
     * Setters store the argument exactly as given, with no null check or validation. The setter
     * itself writes nothing to storage; persisting a change needs update() on an attached entity.
     */
    public void setAccreditation_id(String accreditation_id) {
        this.accreditation_id = accreditation_id;
    }

    public String getActive_time() {
        return active_time;
    }

    public void setActive_time(String active_time) {
        this.active_time = active_time;
    }

    public String getAddition_name() {
        return addition_name;
    }

    public void setAddition_name(String addition_name) {
        this.addition_name = addition_name;
    }

    public String getAppellation() {
        return appellation;
    }

    public void setAppellation(String appellation) {
        this.appellation = appellation;
    }

    public String getArticle_describe() {
        return article_describe;
    }

    public void setArticle_describe(String article_describe) {
        this.article_describe = article_describe;
    }

    /**
     * May return null, since this field is never defaulted. Unbox only after a null check.
     */
    public Integer getArticle_id() {
        return article_id;
    }

    public void setArticle_id(Integer article_id) {
        this.article_id = article_id;
    }

    public Integer getArticle_is_show() {
        return article_is_show;
    }

    public void setArticle_is_show(Integer article_is_show) {
        this.article_is_show = article_is_show;
    }

    public String getBedroom() {
        return bedroom;
    }

    public void setBedroom(String bedroom) {
        this.bedroom = bedroom;
    }

    /**
     * Returns the plain text field, which is separate from trafficList. Setting one does not
     * affect the other, and only the list is loaded through the DAO.
     */
    public String getTraffic() {
        return traffic;
    }

    public void setTraffic(String traffic) {
        this.traffic = traffic;
    }

    public String getCommunity_address() {
        return community_address;
    }

    public void setCommunity_address(String community_address) {
        this.community_address = community_address;
    }

    public Integer getBespeak_status() {
        return bespeak_status;
    }

    public void setBespeak_status(Integer bespeak_status) {
        this.bespeak_status = bespeak_status;
    }

    public String getBuild_type() {
        return build_type;
    }

    public void setBuild_type(String build_type) {
        this.build_type = build_type;
    }

    public String getBuilding_no() {
        return building_no;
    }

    public void setBuilding_no(String building_no) {
        this.building_no = building_no;
    }

    public Integer getBuilding_type() {
        return building_type;
    }

    public void setBuilding_type(Integer building_type) {
        this.building_type = building_type;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getDate() {
        return date;
    }

    /**
     * The date is held as text with no parsing here. Any string is accepted, including an empty
     * one, and format errors appear only where a caller parses it.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getDecorate() {
        return decorate;
    }

    public void setDecorate(String decorate) {
        this.decorate = decorate;
    }

    public Integer getDeposit_num() {
        return deposit_num;
    }

    public void setDeposit_num(Integer deposit_num) {
        this.deposit_num = deposit_num;
    }

    /**
     * Compare boxed values with equals rather than ==. Two Integer objects holding 200 are outside
     * the cache range of -128 to 127, so they may be different objects, and == would then report
     * false even though the values match.
     */
    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getFast_rent() {
        return fast_rent;
    }

    public void setFast_rent(String fast_rent) {
        this.fast_rent = fast_rent;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getFurniture() {
        return furniture;
    }

    public void setFurniture(String furniture) {
        this.furniture = furniture;
    }

    public String getHouse_config() {
        return house_config;
    }

    public void setHouse_config(String house_config) {
        this.house_config = house_config;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getId() {
        return id;
    }

    /**
     * Replacing the key does not invalidate cached lists. After this call, use resetImgList,
     * resetLivingList and resetTrafficList so the next list reads query for the new id.
     */
    public void setId(String id) {
        this.id = id;
    }

    public Integer getIdentity() {
        return identity;
    }

    public void setIdentity(Integer identity) {
        this.identity = identity;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getInclude_fee() {
        return include_fee;
    }

    public void setInclude_fee(String include_fee) {
        this.include_fee = include_fee;
    }

    public Integer getIs_certificate() {
        return is_certificate;
    }

    public void setIs_certificate(Integer is_certificate) {
        this.is_certificate = is_certificate;
    }

    /**
     * This flag is an Integer, while neighbouring flags such as is_fav and is_lease are Strings.
     * Each needs the comparison style that matches its type: equals on the Integer value here,
     * equals on text there.
     */
    public Integer getIs_landlord() {
        return is_landlord;
    }

    public void setIs_landlord(Integer is_landlord) {
        this.is_landlord = is_landlord;
    }

    /**
     * Text flag: test it with equals, because == on Strings compares object identity and can be
     * false for equal contents read from different sources.
     */
    public String getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(String is_fav) {
        this.is_fav = is_fav;
    }

    public String getIs_lease() {
        return is_lease;
    }

    public void setIs_lease(String is_lease) {
        this.is_lease = is_lease;
    }

    public String getIs_order() {
        return is_order;
    }

    public void setIs_order(String is_order) {
        this.is_order = is_order;
    }

    public Integer getIs_publish() {
        return is_publish;
    }

    public void setIs_publish(Integer is_publish) {
        this.is_publish = is_publish;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getLandlord_supply() {
        return landlord_supply;
    }

    public void setLandlord_supply(String landlord_supply) {
        this.landlord_supply = landlord_supply;
    }

    /**
     * Returned exactly as stored, as text. No conversion or range check happens here.
     */
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLocal_id() {
        return local_id;
    }

    public void setLocal_id(String local_id) {
        this.local_id = local_id;
    }

    public String getLocal_name() {
        return local_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getMaster_img() {
        return master_img;
    }

    public void setMaster_img(String master_img) {
        this.master_img = master_img;
    }

    /**
     * Returned as text. Summing several listings' amounts needs each value parsed first, and one
     * null or malformed entry makes that parsing throw.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getOwner_mobile() {
        return owner_mobile;
    }

    public void setOwner_mobile(String owner_mobile) {
        this.owner_mobile = owner_mobile;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getPay_deposit() {
        return pay_deposit;
    }

    public void setPay_deposit(String pay_deposit) {
        this.pay_deposit = pay_deposit;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getRentLs_num() {
        return rentLs_num;
    }

    public void setRentLs_num(Integer rentLs_num) {
        this.rentLs_num = rentLs_num;
    }

    public Integer getRent_num() {
        return rent_num;
    }

    public void setRent_num(Integer rent_num) {
        this.rent_num = rent_num;
    }

    public String getRent_supply() {
        return rent_supply;
    }

    public void setRent_supply(String rent_supply) {
        this.rent_supply = rent_supply;
    }

    public String getRenter_info() {
        return renter_info;
    }

    public void setRenter_info(String renter_info) {
        this.renter_info = renter_info;
    }

    public String getRenter_note() {
        return renter_note;
    }

    public void setRenter_note(String renter_note) {
        this.renter_note = renter_note;
    }

    public String getRenter_sex() {
        return renter_sex;
    }

    public void setRenter_sex(String renter_sex) {
        this.renter_sex = renter_sex;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public Integer getSofa_num() {
        return sofa_num;
    }

    public void setSofa_num(Integer sofa_num) {
        this.sofa_num = sofa_num;
    }

    /**
     * A nullable Integer: auto-unboxing a missing value throws NullPointerException, so guard with
     * a null check before numeric use.
     */
    public Integer getSquare() {
        return square;
    }

    public void setSquare(Integer square) {
        this.square = square;
    }

    /**
     * status and status_new are separate fields, each set independently. Nothing in this class
     * keeps them consistent with each other.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getTagA() {
        return tagA;
    }

    public void setTagA(String tagA) {
        this.tagA = tagA;
    }

    public String getTagB() {
        return tagB;
    }

    public void setTagB(String tagB) {
        this.tagB = tagB;
    }

    public String getTagC() {
        return tagC;
    }

    public void setTagC(String tagC) {
        this.tagC = tagC;
    }

    public String getTagArr() {
        return tagArr;
    }

    public void setTagArr(String tagArr) {
        this.tagArr = tagArr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLease() {
        return lease;
    }

    public void setLease(String lease) {
        this.lease = lease;
    }

    public Integer getPay_type() {
        return pay_type;
    }

    /**
     * Stored as given, with no check against any set of allowed values. Any Integer, including
     * null or a negative number, is accepted.
     */
    public void setPay_type(Integer pay_type) {
        this.pay_type = pay_type;
    }

    public Integer getPay_num() {
        return pay_num;
    }

    public void setPay_num(Integer pay_num) {
        this.pay_num = pay_num;
    }

    public String getPerson_num() {
        return person_num;
    }

    public void setPerson_num(String person_num) {
        this.person_num = person_num;
    }

    public Integer getRefrigerator_num() {
        return refrigerator_num;
    }

    public void setRefrigerator_num(Integer refrigerator_num) {
        this.refrigerator_num = refrigerator_num;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    /**
     * user_nick and user_nickname are two independent fields with their own accessors. Setting one
     * leaves the other unchanged.
     */
    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getWashroom_str() {
        return washroom_str;
    }

    public void setWashroom_str(String washroom_str) {
        this.washroom_str = washroom_str;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public Integer getDuan() {
        return duan;
    }

    public void setDuan(Integer duan) {
        this.duan = duan;
    }

    public Integer getPai() {
        return pai;
    }

    public void setPai(Integer pai) {
        this.pai = pai;
    }

    public Integer getYa() {
        return ya;
    }

    public void setYa(Integer ya) {
        this.ya = ya;
    }

    public Integer getZheng() {
        return zheng;
    }

    public void setZheng(Integer zheng) {
        this.zheng = zheng;
    }

    /**
     * Nullable boxed flag like the other Integer flags: unboxing null throws NullPointerException.
     */
    public Integer getIs_half() {
        return is_half;
    }

    public void setIs_half(Integer is_half) {
        this.is_half = is_half;
    }

    public String getStewarder_mobile() {
        return stewarder_mobile;
    }

    public void setStewarder_mobile(String stewarder_mobile) {
        this.stewarder_mobile = stewarder_mobile;
    }

    public String getStewarder_name() {
        return stewarder_name;
    }

    public void setStewarder_name(String stewarder_name) {
        this.stewarder_name = stewarder_name;
    }

    public String getStewarder_score() {
        return stewarder_score;
    }

    public void setStewarder_score(String stewarder_score) {
        this.stewarder_score = stewarder_score;
    }

    public String getStewarder_img() {
        return stewarder_img;
    }

    public void setStewarder_img(String stewarder_img) {
        this.stewarder_img = stewarder_img;
    }

    public String getMap_img() {
        return map_img;
    }

    public void setMap_img(String map_img) {
        this.map_img = map_img;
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

    public String getComment_user_name() {
        return comment_user_name;
    }

    public void setComment_user_name(String comment_user_name) {
        this.comment_user_name = comment_user_name;
    }

    public String getComment_user_img() {
        return comment_user_img;
    }

    public void setComment_user_img(String comment_user_img) {
        this.comment_user_img = comment_user_img;
    }

    public String getComment_user_id() {
        return comment_user_id;
    }

    public void setComment_user_id(String comment_user_id) {
        this.comment_user_id = comment_user_id;
    }

    public String getComment_summary() {
        return comment_summary;
    }

    public void setComment_summary(String comment_summary) {
        this.comment_summary = comment_summary;
    }

    public String getComment_score_comfort() {
        return comment_score_comfort;
    }

    public void setComment_score_comfort(String comment_score_comfort) {
        this.comment_score_comfort = comment_score_comfort;
    }

    public String getComment_score_cp_ratio() {
        return comment_score_cp_ratio;
    }

    public void setComment_score_cp_ratio(String comment_score_cp_ratio) {
        this.comment_score_cp_ratio = comment_score_cp_ratio;
    }

    /**
     * Timestamps in this class are plain strings. Any ordering or date arithmetic must parse them
     * first, and ordering them as strings can differ from numeric order, for example "9" sorts
     * after "10".
     */
    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public String getComment_service() {
        return comment_service;
    }

    public void setComment_service(String comment_service) {
        this.comment_service = comment_service;
    }

    public String getComment_cp_ratio() {
        return comment_cp_ratio;
    }

    public void setComment_cp_ratio(String comment_cp_ratio) {
        this.comment_cp_ratio = comment_cp_ratio;
    }

    public String getComment_comfort() {
        return comment_comfort;
    }

    public void setComment_comfort(String comment_comfort) {
        this.comment_comfort = comment_comfort;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public Integer getStatus_new() {
        return status_new;
    }

    /**
     * Stored as given; holds no link to status, which is set separately.
     */
    public void setStatus_new(Integer status_new) {
        this.status_new = status_new;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public Integer getIs_over() {
        return is_over;
    }

    public void setIs_over(Integer is_over) {
        this.is_over = is_over;
    }

    public Integer getIs_new() {
        return is_new;
    }

    public void setIs_new(Integer is_new) {
        this.is_new = is_new;
    }

    public Integer getIs_flash_rent() {
        return is_flash_rent;
    }

    public void setIs_flash_rent(Integer is_flash_rent) {
        this.is_flash_rent = is_flash_rent;
    }

    public Integer getIs_loan() {
        return is_loan;
    }

    public void setIs_loan(Integer is_loan) {
        this.is_loan = is_loan;
    }

    /**
     * Kept as text, unlike deposit_num, which is an Integer. Each needs its own handling when
     * displayed or calculated.
     */
    public String getDeposit_money() {
        return deposit_money;
    }

    public void setDeposit_money(String deposit_money) {
        this.deposit_money = deposit_money;
    }

    public String getRefuse_info() {
        return refuse_info;
    }

    public void setRefuse_info(String refuse_info) {
        this.refuse_info = refuse_info;
    }

    public String getStewarder_photo() {
        return stewarder_photo;
    }

    public void setStewarder_photo(String stewarder_photo) {
        this.stewarder_photo = stewarder_photo;
    }

    public String getContract_url() {
        return contract_url;
    }

    public void setContract_url(String contract_url) {
        this.contract_url = contract_url;
    }

    /**
     * The only id-like field of Integer type among its neighbours, so null checks apply before
     * unboxing.
     */
    public Integer getTorch_bespeak_id() {
        return torch_bespeak_id;
    }

    public void setTorch_bespeak_id(Integer torch_bespeak_id) {
        this.torch_bespeak_id = torch_bespeak_id;
    }

    public String getMoney_service_normal() {
        return money_service_normal;
    }

    public void setMoney_service_normal(String money_service_normal) {
        this.money_service_normal = money_service_normal;
    }

    public String getMoney_service_now() {
        return money_service_now;
    }

    public void setMoney_service_now(String money_service_now) {
        this.money_service_now = money_service_now;
    }

    public Integer getTorch_type() {
        return torch_type;
    }

    public void setTorch_type(Integer torch_type) {
        this.torch_type = torch_type;
    }

    public String getTorch_num() {
        return torch_num;
    }

    public void setTorch_num(String torch_num) {
        this.torch_num = torch_num;
    }

    /**
     * Begin and end times are independent strings. Nothing here checks that the end comes after
     * the beginning.
     */
    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getCancel_status() {
        return cancel_status;
    }

    public void setCancel_status(String cancel_status) {
        this.cancel_status = cancel_status;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTorch_id() {
        return torch_id;
    }

    public void setTorch_id(String torch_id) {
        this.torch_id = torch_id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    /**
     * Last of the plain accessors. Like all of them it returns the stored reference directly, with
     * no copying or formatting.
     */
    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<ImageModel> getImgList() {
        // The session check runs only while nothing is cached. An entity that loaded its list and
        // was then detached still returns the cached list without error.
        if (imgList == null) {
            // Reached when the list is unloaded and no session is bound. Throwing here stops a
            // detached entity from returning an empty result that would look like "no images".
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ImageModelDao targetDao = daoSession.getImageModelDao();
            // The query runs outside the lock, so a slow lookup does not block resetImgList or
            // other synchronized calls on this object. The query is keyed only by id.
            List<ImageModel> imgListNew = targetDao._queryHouseDetailModel_ImgList(id);
            // Checks again under the lock because two threads may both have found the list null
            // and both queried. The first to get here stores its result; the second finds the
            // field already set and discards its own result, so both callers return the same list.
            synchronized (this) {
                if(imgList == null) {
                    imgList = imgListNew;
                }
            }
        }
        // Returns the cached list object itself, not a copy. Items a caller adds or removes are
        // seen by every later call on this entity until resetImgList clears it.
        return imgList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetImgList() {
        // Synchronized on the same monitor that guards the assignment in getImgList. A reset
        // therefore cannot interleave with a store and be immediately overwritten by it. Worked
        // trace: attach, call getImgList to load the list, pass null to __setDaoSession, call
        // getImgList (still returns the cache), call resetImgList, call getImgList (now throws
        // DaoException).
        imgList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<LivingNearByModel> getLivingList() {
        // Same lazy pattern as the image list, keyed by the same id but loaded through the
        // LivingNearByModel DAO. Its cache is independent, so resetting the image list leaves this
        // one loaded.
        if (livingList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LivingNearByModelDao targetDao = daoSession.getLivingNearByModelDao();
            // Queried outside the lock for the same reason as the image list. A losing thread's
            // result is discarded by the check below.
            List<LivingNearByModel> livingListNew = targetDao._queryHouseDetailModel_LivingList(id);
            synchronized (this) {
                if(livingList == null) {
                    livingList = livingListNew;
                }
            }
        }
        // Returns the shared cached list. Changes made by callers persist in memory until
        // resetLivingList.
        return livingList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetLivingList() {
        // Clears only this list. The next getLivingList call queries again, and throws if the
        // entity has been detached meanwhile.
        livingList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<TrafficModel> getTrafficList() {
        // Third lazily loaded relationship, again keyed by id, through the TrafficModel DAO. It is
        // unrelated to the plain traffic text field.
        if (trafficList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TrafficModelDao targetDao = daoSession.getTrafficModelDao();
            // Runs unlocked; concurrent first calls may each query, and the synchronized block
            // below keeps only the first result.
            List<TrafficModel> trafficListNew = targetDao._queryHouseDetailModel_TrafficList(id);
            synchronized (this) {
                if(trafficList == null) {
                    trafficList = trafficListNew;
                }
            }
        }
        // Returns the cached list object itself, so caller mutations are visible to later calls
        // until resetTrafficList.
        return trafficList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTrafficList() {
        // After this, the next getTrafficList reloads using the current id. This is the way to
        // pick up a changed id or changed stored rows.
        trafficList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Tests myDao rather than daoSession, but __setDaoSession sets both in the same call. The
        // entity's fields and any cached lists stay in memory after the delete; this method clears
        // none of them.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Writes the current field values through the bound DAO. This method does not reload or
        // reset the cached lists, so they keep whatever was loaded before.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        // Reloads this object's stored fields through the bound DAO. This method itself calls none
        // of the reset methods, so cached child lists may still reflect an earlier state until
        // they are reset.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.refresh(this);
    }

    /**
     * Declared apart from the other fields and absent from the full constructor, so only this
     * setter fills it. Nothing in this class loads it through a DAO. It is not transient, so when
     * non-null it is written during serialization.
     */
    private PayCycle pay_cycle;
    public void setPay_cycle(PayCycle pay_cycle) {
        this.pay_cycle = pay_cycle;
    }
    public PayCycle getPay_cycle() {
        return pay_cycle;
    }
    /**
     * Same rules as pay_cycle: set only through this setter, never by a constructor or query here,
     * and serialized along with the entity whenever it is non-null.
     */
    private PayCycleBy pay_cycle_by;
    public void setPay_cycle_by(PayCycleBy pay_cycle_by) {
        this.pay_cycle_by = pay_cycle_by;
    }
    public PayCycleBy getPay_cycle_by() {
        return pay_cycle_by;
    }

}
