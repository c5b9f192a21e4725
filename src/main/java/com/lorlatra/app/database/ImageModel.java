/*
 * Describes one image record: its remote and local references, an upload state, a selection flag
 * and two link fields that tie it to a parent row. ImageModelDao stores it and reads rows back
 * through the seven-argument constructor, whose parameter order matches the table's column order.
 */
package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "IMAGE_MODEL".
 */
public class ImageModel implements Serializable {

    private String img;
    private String localfile;
    /** 1 while the upload is pending or failed, 0 once it is done. */
    private Integer upload;
    private String torch_img_id;
    /**
     * Stored as INTEGER 1 or 0, while null stays null, so code reading it has to handle three
     * states.
     */
    private Boolean checked;
    /** Foreign key to HouseDetailModel.id, for HouseDetailModel.getImgList(). */
    private String house_detail_id;
    /** Foreign key to PublishHouseDetailStatus.tid, for PublishHouseDetailStatus.getTorch_img_list(). */
    private String tid;

    /**
     * Leaves every field null, including both link fields.
     */
    public ImageModel() {
    }

    public ImageModel(String img, String localfile, Integer upload, String torch_img_id, Boolean checked, String house_detail_id, String tid) {
        this.img = img;
        this.localfile = localfile;
        this.upload = upload;
        this.torch_img_id = torch_img_id;
        this.checked = checked;
        this.house_detail_id = house_detail_id;
        this.tid = tid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLocalfile() {
        return localfile;
    }

    public void setLocalfile(String localfile) {
        this.localfile = localfile;
    }

    public Integer getUpload() {
        return upload;
    }

    public void setUpload(Integer upload) {
        this.upload = upload;
    }

    public String getTorch_img_id() {
        return torch_img_id;
    }

    public void setTorch_img_id(String torch_img_id) {
        this.torch_img_id = torch_img_id;
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public String getHouse_detail_id() {
        return house_detail_id;
    }

    public void setHouse_detail_id(String house_detail_id) {
        this.house_detail_id = house_detail_id;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

}
