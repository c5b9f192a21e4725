/*
 * Typed reply whose data holds one ArticleDetailModel, or null when the data key is missing.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.ArticleDetailModel;

/**
 * One article.
 */
public class ArticleDetailResponseData extends ResponseData {

    private ArticleDetailModel data;

    public ArticleDetailModel getData() {
        return data;
    }
}
