/*
 * Holds one row of the HOUSE_CERTIFICATE_MODEL table as plain fields with getters and setters.
 * HouseCertificateModelDao fills it from a cursor and reads it back when binding write statements.
 * torch_id is the key and every other field may be null.
 */
package li.zhixiang.lframework.database_dao;

import java.io.Serializable;

/**
 * Entity mapped to table "HOUSE_CERTIFICATE_MODEL".
 */
public class HouseCertificateModel implements Serializable {

    /**
     * Primary key column TORCH_ID is declared NOT NULL, so it must be set before an insert.
     */
    private String torch_id;
    private String bedroom;
    private String community_name;
    private String house_certificate;
    private String local_name;
    /**
     * Boxed Integer so a NULL UPLOADING column comes back as null rather than 0.
     */
    private Integer uploading;
    private String local_file;

    public HouseCertificateModel() {
    }

    /**
     * Key-only constructor that leaves every other field null.
     */
    public HouseCertificateModel(String torch_id) {
        this.torch_id = torch_id;
    }

    /**
     * Argument order follows column order 0 to 6, which readEntity relies on when it passes cursor
     * values by position.
     */
    public HouseCertificateModel(String torch_id, String bedroom, String community_name, String house_certificate, String local_name, Integer uploading, String local_file) {
        this.torch_id = torch_id;
        this.bedroom = bedroom;
        this.community_name = community_name;
        this.house_certificate = house_certificate;
        this.local_name = local_name;
        this.uploading = uploading;
        this.local_file = local_file;
    }

    public String getTorch_id() {
        return torch_id;
    }

    public void setTorch_id(String torch_id) {
        this.torch_id = torch_id;
    }

    public String getBedroom() {
        return bedroom;
    }

    public void setBedroom(String bedroom) {
        this.bedroom = bedroom;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getHouse_certificate() {
        return house_certificate;
    }

    public void setHouse_certificate(String house_certificate) {
        this.house_certificate = house_certificate;
    }

    public String getLocal_name() {
        return local_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }

    public Integer getUploading() {
        return uploading;
    }

    public void setUploading(Integer uploading) {
        this.uploading = uploading;
    }

    public String getLocal_file() {
        return local_file;
    }

    public void setLocal_file(String local_file) {
        this.local_file = local_file;
    }

}
