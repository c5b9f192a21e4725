/*
 * Holds one row of the PUBLISH_HOUSE_FAILURE_MODEL table as plain String fields, one per column,
 * with torch_id as the primary key. PublishHouseFailureModelDao builds it through the full
 * constructor when it loads a row and through the setters when it refreshes an existing object. It
 * reads the fields back through the getters when it binds an insert or update.
 */
package com.lorlatra.app.database;

/**
 * Entity mapped to table "PUBLISH_HOUSE_FAILURE_MODEL": a listing that failed review, with the
 * reason, keyed by the listing id (torch_id).
 */
public class PublishHouseFailureModel {

    /**
     * Primary key. The DAO returns it as the identity key, so two objects with the same torch_id
     * stand for the same row.
     */
    private String torch_id;
    private String room_name;
    /**
     * Kept as text, not as a number; the DAO binds and reads it as a TEXT column.
     */
    private String money;
    private String local_name;
    private String img;
    private String community_name;
    private String bedroom;
    /** Why the review refused the listing. */
    private String refuse_info;

    public PublishHouseFailureModel() {
    }

    public PublishHouseFailureModel(String torch_id) {
        this.torch_id = torch_id;
    }

    /**
     * Argument order matches the column ordinals 0 to 7 that
     * PublishHouseFailureModelDao.readEntity passes in, so reordering these parameters would swap
     * columns without any error.
     */
    public PublishHouseFailureModel(String torch_id, String room_name, String money,
            String local_name, String img, String community_name, String bedroom,
            String refuse_info) {
        this.torch_id = torch_id;
        this.room_name = room_name;
        this.money = money;
        this.local_name = local_name;
        this.img = img;
        this.community_name = community_name;
        this.bedroom = bedroom;
        this.refuse_info = refuse_info;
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

    public String getRefuse_info() {
        return refuse_info;
    }

    public void setRefuse_info(String refuse_info) {
        this.refuse_info = refuse_info;
    }

}
