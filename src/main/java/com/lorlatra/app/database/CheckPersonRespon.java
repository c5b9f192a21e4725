/*
 * Holds the three text values that CheckPersonResponDao stores in each CHECK_PERSON_RESPON row,
 * with id_no serving as the row key.
 */
package com.lorlatra.app.database;

public class CheckPersonRespon {
    private String id_no;
    private String is_real_person;
    private String rrx_info;

    public CheckPersonRespon() {
    }

    public CheckPersonRespon(String id_no) {
        this.id_no = id_no;
    }

    /**
     * Argument order matches the cursor column order used by CheckPersonResponDao.readEntity,
     * which calls this constructor.
     */
    public CheckPersonRespon(String id_no, String is_real_person, String rrx_info) {
        this.id_no = id_no;
        this.is_real_person = is_real_person;
        this.rrx_info = rrx_info;
    }

    public String getId_no() {
        return id_no;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public String getIs_real_person() {
        return is_real_person;
    }

    public void setIs_real_person(String is_real_person) {
        this.is_real_person = is_real_person;
    }

    public String getRrx_info() {
        return rrx_info;
    }

    public void setRrx_info(String rrx_info) {
        this.rrx_info = rrx_info;
    }

}
