/*
 * Data holder for one row of FIND_TENANT_MODEL: eleven text fields and one nullable Integer, with
 * a key-only constructor, a full constructor taking values in column order, and a getter and
 * setter per field. tenant_id, torch_id and order_id are declared public, so other code can write
 * them directly as well as through their setters, and nothing keeps tenant_id in step with the
 * other two.
 */
package com.lorlatra.app.database;

/**
 * Entity mapped to table "FIND_TENANT_MODEL".
 */
public class FindTenantModel {

    /** Row key: the server's torch_id + order_id, set by TorchApiClient.getTenantList. */
    public String tenant_id;
    /** Listing the row was loaded for; DBHelper queries by it. */
    private String tid;
    /**
     * Public like tenant_id and order_id; changing it directly does not alter tenant_id, which is
     * the stored key.
     */
    public String torch_id;
    public String order_id;
    private String user_id;
    private String user_nick;
    private String user_img;
    private String community_name;
    private String room_name;
    /**
     * money and create_date stay raw strings, with no numeric or date parsing or format check in
     * this class.
     */
    private String money;
    private String create_date;
    /**
     * Boxed so a missing value stays null instead of becoming 0; the DAO stores it in an INTEGER
     * column.
     */
    private Integer operate;

    public FindTenantModel() {
    }

    /**
     * Sets only the key; every other field, operate included, stays null.
     */
    public FindTenantModel(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    /**
     * Parameters follow the column indexes 0 to 11 used by FindTenantModelDao.readEntity, which
     * passes cursor values positionally; reordering them here without changing the DAO would shift
     * each value into the wrong field, and since most are Strings the compiler would not notice.
     */
    public FindTenantModel(String tenant_id, String tid, String torch_id, String order_id, String user_id, String user_nick, String user_img, String community_name, String room_name, String money, String create_date, Integer operate) {
        this.tenant_id = tenant_id;
        this.tid = tid;
        this.torch_id = torch_id;
        this.order_id = order_id;
        this.user_id = user_id;
        this.user_nick = user_nick;
        this.user_img = user_img;
        this.community_name = community_name;
        this.room_name = room_name;
        this.money = money;
        this.create_date = create_date;
        this.operate = operate;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTorch_id() {
        return torch_id;
    }

    public void setTorch_id(String torch_id) {
        this.torch_id = torch_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public Integer getOperate() {
        return operate;
    }

    public void setOperate(Integer operate) {
        this.operate = operate;
    }

}
