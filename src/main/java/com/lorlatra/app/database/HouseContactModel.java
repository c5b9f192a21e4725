/*
 * Holds four optional text values for one row of HOUSE_CONTACT_MODEL. HouseContactModelDao builds
 * it with the four-argument constructor when reading a new row, fills it through the setters when
 * reading into an existing object, and reads it through the getters when binding.
 */
package com.lorlatra.app.database;

/**
 * Entity mapped to table "HOUSE_CONTACT_MODEL".
 */
public class HouseContactModel {

    /**
     * No field is validated, and any of them may be null; a null field is stored as SQL NULL.
     */
    private String house_certificate;
    private String house_certificate_descibe;
    private String invite_code;
    private String identity;

    /**
     * Leaves all four fields null until setters or readEntity fill them.
     */
    public HouseContactModel() {
    }

    /** Fields in the order PublishHouseManager passes them: certificate, its description, invite code, identity. */
    public HouseContactModel(String house_certificate, String house_certificate_descibe, String invite_code, String identity) {
        this.house_certificate = house_certificate;
        this.house_certificate_descibe = house_certificate_descibe;
        this.invite_code = invite_code;
        this.identity = identity;
    }

    public String getHouse_certificate() {
        return house_certificate;
    }

    public void setHouse_certificate(String house_certificate) {
        this.house_certificate = house_certificate;
    }

    public String getHouse_certificate_descibe() {
        return house_certificate_descibe;
    }

    public void setHouse_certificate_descibe(String house_certificate_descibe) {
        this.house_certificate_descibe = house_certificate_descibe;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

}
