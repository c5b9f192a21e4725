/*
 * Holds one message row as a plain bean: every column of MESSAGE_ITEM_MODEL is a nullable field
 * with a getter and a setter. MessageItemModelDao builds it through the full constructor when
 * reading a cursor and reads it through the getters when binding an insert or update. msg_id is
 * the key. No other column has a constraint in the table definition, so any other field may be
 * null when stored.
 */
package com.lorlatra.app.database;

/**
 * Entity mapped to table "MESSAGE_ITEM_MODEL": one reservation, recommendation or order
 * message of a user. is_read and deleted are local flags that DBHelper.updateMessageItemList
 * carries over when the server sends the message again.
 */
public class MessageItemModel {

    /**
     * Primary key of the table, also returned by MessageItemModelDao as the entity key; an insert
     * with a null msg_id fails because the column is declared NOT NULL.
     */
    private String msg_id;
    /** Owner of the message (the signed-in user). */
    private String uid;
    /**
     * Stored in an INTEGER column, like torch_bespeak_id, pay_type, is_new and is_read; a null
     * here is kept as SQL NULL, not turned into 0.
     */
    private Integer msg_type;
    private String msg_title;
    private String msg;
    private String create_time;
    private String nick_name;
    private String img;
    private String torch_msg;
    private String torch_img;
    /**
     * Kept as text and stored in a TEXT column, unlike the Integer amounts of
     * MyAccountBalanceModel, so nothing in these classes does arithmetic on it.
     */
    private String money;
    private String tagAttr;
    private String tid;
    private String order_id;
    private Integer torch_bespeak_id;
    private Integer pay_type;
    private Integer is_new;
    private String community;
    private String reason;
    private String url;
    /** 1 once the message has been opened. */
    private Integer is_read;
    /**
     * Written by the DAO as 1 for true and 0 for false and read back as true for any non-zero
     * value; null stays null, which is distinct from false.
     */
    private Boolean deleted;

    /**
     * Leaves every field null.
     */
    public MessageItemModel() {
    }

    /**
     * Sets only the key; all other fields stay null.
     */
    public MessageItemModel(String msg_id) {
        this.msg_id = msg_id;
    }

    /**
     * Argument order matches the table's column order, ordinals 0 to 21, which is the order
     * MessageItemModelDao.readEntity passes cursor values in. Moving a parameter without changing
     * the DAO would put values into the wrong fields, silently where the types match.
     */
    public MessageItemModel(String msg_id, String uid, Integer msg_type, String msg_title,
            String msg, String create_time, String nick_name, String img, String torch_msg,
            String torch_img, String money, String tagAttr, String tid, String order_id,
            Integer torch_bespeak_id, Integer pay_type, Integer is_new, String community,
            String reason, String url, Integer is_read, Boolean deleted) {
        this.msg_id = msg_id;
        this.uid = uid;
        this.msg_type = msg_type;
        this.msg_title = msg_title;
        this.msg = msg;
        this.create_time = create_time;
        this.nick_name = nick_name;
        this.img = img;
        this.torch_msg = torch_msg;
        this.torch_img = torch_img;
        this.money = money;
        this.tagAttr = tagAttr;
        this.tid = tid;
        this.order_id = order_id;
        this.torch_bespeak_id = torch_bespeak_id;
        this.pay_type = pay_type;
        this.is_new = is_new;
        this.community = community;
        this.reason = reason;
        this.url = url;
        this.is_read = is_read;
        this.deleted = deleted;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Integer getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(Integer msg_type) {
        this.msg_type = msg_type;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTorch_msg() {
        return torch_msg;
    }

    public void setTorch_msg(String torch_msg) {
        this.torch_msg = torch_msg;
    }

    public String getTorch_img() {
        return torch_img;
    }

    public void setTorch_img(String torch_img) {
        this.torch_img = torch_img;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTagAttr() {
        return tagAttr;
    }

    public void setTagAttr(String tagAttr) {
        this.tagAttr = tagAttr;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public Integer getTorch_bespeak_id() {
        return torch_bespeak_id;
    }

    public void setTorch_bespeak_id(Integer torch_bespeak_id) {
        this.torch_bespeak_id = torch_bespeak_id;
    }

    public Integer getPay_type() {
        return pay_type;
    }

    public void setPay_type(Integer pay_type) {
        this.pay_type = pay_type;
    }

    public Integer getIs_new() {
        return is_new;
    }

    public void setIs_new(Integer is_new) {
        this.is_new = is_new;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getIs_read() {
        return is_read;
    }

    public void setIs_read(Integer is_read) {
        this.is_read = is_read;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Prints only the ids, the integer flags, the title and the creation time; msg, nick_name,
     * img, torch_msg, torch_img, money, tagAttr, community, reason, url and deleted are left out.
     */
    @Override
    public String toString() {
        return "MessageItemModel{msg_id=" + msg_id + ", uid=" + uid + ", msg_type=" + msg_type
                + ", tid=" + tid + ", order_id=" + order_id + ", torch_bespeak_id=" + torch_bespeak_id
                + ", pay_type=" + pay_type + ", is_new=" + is_new + ", is_read=" + is_read
                + ", msg_title=" + msg_title + ", create_time=" + create_time + "}";
    }

}
