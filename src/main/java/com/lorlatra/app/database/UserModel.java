/*
 * Holds the signed-in user's profile, push settings, session token and balances in one object that
 * UserModelDao reads from and writes to a single table row keyed by id. The fifteen-argument
 * constructor takes the persisted fields in the same order as the table's columns, so a cursor row
 * turns back into a model in one call. The tag list is not part of that path: no constructor or
 * setter takes it, and getTags creates it when it is still null. Apart from getTags, the members
 * are plain get/set pairs with no checks.
 */
package com.lorlatra.app.database;

import java.util.ArrayList;
import java.util.List;

/**
 * Entity mapped to table "USER_MODEL": the signed-in user.
 *
 * tags is filled by Gson from the user JSON and is not a column (TagModel rows keep the tags).
 */
public class UserModel {

    /**
     * Key of the row; a model saved without it cannot be inserted, because UserModelDao leaves a
     * null id unbound and the ID column is NOT NULL.
     */
    private String id;
    private String mobile;
    private String nickname;
    private String photo;
    /** 1 for a landlord. */
    private Integer is_landlord;
    private String industry_id;
    private String industry_name;
    /** Push setting "0"/"1"; likewise tenant_contact, order_msg and night. */
    private String system;
    private String tenant_contact;
    private String order_msg;
    private String night;
    /** Session token the server issues at login; sent as user_token. */
    private String user_token;
    /** Withdrawable balance. */
    public int canstore;
    /** Frozen balance. */
    public int frozenstore;
    /** Version of the cached bank list. */
    public long bank_info_ver;

    /** Tag names from the user JSON; not persisted. */
    private List<String> tags;

    /**
     * Leaves every reference field null and the three numeric fields 0, so saving such a model
     * writes NULL to every text column and 0 to the balance and version columns.
     */
    public UserModel() {
    }

    /**
     * Gives a model that carries only its key; every other field starts null or 0, as with the
     * no-argument constructor.
     */
    public UserModel(String id) {
        this.id = id;
    }

    /**
     * Takes every persisted field in column order; tags is not a parameter, so a model built here
     * has a null tag list until getTags first runs.
     */
    public UserModel(String id, String mobile, String nickname, String photo, Integer is_landlord,
            String industry_id, String industry_name, String system, String tenant_contact,
            String order_msg, String night, String user_token, int canstore, int frozenstore,
            long bank_info_ver) {
        this.id = id;
        this.mobile = mobile;
        this.nickname = nickname;
        this.photo = photo;
        this.is_landlord = is_landlord;
        this.industry_id = industry_id;
        this.industry_name = industry_name;
        this.system = system;
        this.tenant_contact = tenant_contact;
        this.order_msg = order_msg;
        this.night = night;
        this.user_token = user_token;
        this.canstore = canstore;
        this.frozenstore = frozenstore;
        this.bank_info_ver = bank_info_ver;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Returns the boxed value, which is null when it was never set or was read from a NULL column;
     * unboxing it straight into an int would throw NullPointerException in that case.
     */
    public Integer getIs_landlord() {
        return is_landlord;
    }

    public void setIs_landlord(Integer is_landlord) {
        this.is_landlord = is_landlord;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getTenant_contact() {
        return tenant_contact;
    }

    public void setTenant_contact(String tenant_contact) {
        this.tenant_contact = tenant_contact;
    }

    public String getOrder_msg() {
        return order_msg;
    }

    public void setOrder_msg(String order_msg) {
        this.order_msg = order_msg;
    }

    public String getNight() {
        return night;
    }

    public void setNight(String night) {
        this.night = night;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    /**
     * The balances are primitive ints, so a model that was never given one reports 0 and an unset
     * balance cannot be told apart from a zero one.
     */
    public int getCanstore() {
        return canstore;
    }

    public void setCanstore(int canstore) {
        this.canstore = canstore;
    }

    public int getFrozenstore() {
        return frozenstore;
    }

    public void setFrozenstore(int frozenstore) {
        this.frozenstore = frozenstore;
    }

    public long getBank_info_ver() {
        return bank_info_ver;
    }

    public void setBank_info_ver(long bank_info_ver) {
        this.bank_info_ver = bank_info_ver;
    }

    /** Tag names from the server reply; empty (never null) when the reply had none. */
    public List<String> getTags() {
        // The first call stores a new empty list in the field, so later calls return the same
        // instance and anything a caller adds to it stays on this model.
        if (tags == null) {
            tags = new ArrayList<String>();
        }
        return tags;
    }

}
