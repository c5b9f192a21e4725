package com.lorlatra.app.database;

/**
 * Entity mapped to table "ARTICLE_DETAIL_MODEL".
 */
public class ArticleDetailModel {

    private Long id;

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

}
