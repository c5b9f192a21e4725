/*
 * Holds one bank entry: a nullable Long id plus two strings, bank_img and bank_name, set through
 * the full constructor or the setters.
 */
package com.lorlatra.app.database;

/**
 * Entity mapped to table "BANK_INFORMATION_MODEL".
 */
public class BankInformationModel {

    private Long id;
    private String bank_img;
    private String bank_name;

    public BankInformationModel() {
    }

    public BankInformationModel(Long id) {
        this.id = id;
    }

    /**
     * Sets all three fields at once; the single-argument constructor leaves both strings null.
     */
    public BankInformationModel(Long id, String bank_img, String bank_name) {
        this.id = id;
        this.bank_img = bank_img;
        this.bank_name = bank_name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBank_img() {
        return bank_img;
    }

    public void setBank_img(String bank_img) {
        this.bank_img = bank_img;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

}
