/*
 * Data holder with five text fields: an id, a title, a subtitle, an image value and an article id.
 * Values are set through the constructors or setters and read back unchanged by the getters, with
 * no validation and nothing derived.
 */
package com.lorlatra.app.database;

/**
 * Entity mapped to table "GALLARY_LIST_MODEL".
 */
public class GallaryListModel {

    private String id;
    private String title;
    private String subtitle;
    private String img;
    private String article_id;

    public GallaryListModel() {
    }

    /**
     * Key-only constructor; title, subtitle, img and article_id stay null until set.
     */
    public GallaryListModel(String id) {
        this.id = id;
    }

    /**
     * All five parameters are Strings in field order, so swapping two of them, such as title and
     * subtitle, still compiles and silently stores each in the wrong field.
     */
    public GallaryListModel(String id, String title, String subtitle, String img, String article_id) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.img = img;
        this.article_id = article_id;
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

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

}
