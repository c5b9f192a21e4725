package com.lorlatra.app.database;

/**
 * Entity mapped to table "SYSTEM_MSG_MODEL": a system message. readed and delete are local flags.
 */
public class SystemMsgModel {

    private String id;
    private String title;
    private String summary;
    private String img;
    /** null until the message is read. */
    private Boolean readed;
    /**
     * Starts false, so new messages pass DBHelper.getSystemMsg's Delete.notEq(true),
     * which leaves out NULL.
     */
    private Boolean delete = false;

    public SystemMsgModel() {
    }

    public SystemMsgModel(String id) {
        this.id = id;
    }

    public SystemMsgModel(String id, String title, String summary, String img, Boolean readed,
            Boolean delete) {
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.img = img;
        this.readed = readed;
        this.delete = delete;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Boolean getReaded() {
        return readed;
    }

    public void setReaded(Boolean readed) {
        this.readed = readed;
    }

    public Boolean getDelete() {
        return delete;
    }

    public void setDelete(Boolean delete) {
        this.delete = delete;
    }

}
