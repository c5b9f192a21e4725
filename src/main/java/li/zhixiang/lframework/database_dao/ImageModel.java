/*
 * Holds one IMAGE_MODEL row as two strings: md5, the primary key, and resId, both read and written
 * by ImageModelDao.
 */
package li.zhixiang.lframework.database_dao;

import java.io.Serializable;

/**
 * Entity mapped to table "IMAGE_MODEL".
 */
public class ImageModel implements Serializable {

    private String md5;
    private String resId;

    public ImageModel() {
    }

    public ImageModel(String md5) {
        this.md5 = md5;
    }

    /**
     * Argument order matches column order, which readEntity relies on.
     */
    public ImageModel(String md5, String resId) {
        this.md5 = md5;
        this.resId = resId;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

}
