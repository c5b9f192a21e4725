package com.lorlatra.app.database;

/**
 * Entity mapped to table "ARTICLE_DETAIL_MODEL".
 */
public class ArticleDetailModel {

    private Long id;
    /** The article's title and text, as the server sends them (not stored). */
    private String title;
    private String content;

    public ArticleDetailModel() {
    }

    public ArticleDetailModel(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

}
