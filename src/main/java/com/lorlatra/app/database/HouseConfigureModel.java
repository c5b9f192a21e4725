/*
 * Holds sixteen nullable Integer values describing how a house is equipped: ten counts ending in
 * _num and six further entries without that suffix. It has no id field and no key-only
 * constructor, unlike the other models here. Values are set either all at once through the
 * positional constructor or one at a time through setters, and every getter hands back the stored
 * Integer untouched. No field is range-checked, so negative or very large values are kept as
 * given.
 */
package com.lorlatra.app.database;

/**
 * Entity mapped to table "HOUSE_CONFIGURE_MODEL".
 */
public class HouseConfigureModel {

    /**
     * Every field is a boxed Integer, so null (never set) stays distinct from an explicit 0.
     */
    private Integer airconditioning_num;
    private Integer bed_num;
    private Integer booktable_num;
    private Integer chair_num;
    private Integer diningtable_num;
    private Integer refrigerator_num;
    private Integer sofa_num;
    private Integer tv_num;
    private Integer wardrobe_num;
    private Integer washing_num;
    /**
     * From here the six fields lack the _num suffix; their values are whatever the caller stores,
     * with no restriction to 0 or 1.
     */
    private Integer microwave;
    /**
     * Spelled wmater_heater in the field, getter and setter alike, so any caller must use that
     * exact name.
     */
    private Integer wmater_heater;
    private Integer wifi;
    private Integer range_hood;
    private Integer gas_stove;
    private Integer cupboard;

    /**
     * Leaves all sixteen fields null.
     */
    public HouseConfigureModel() {
    }

    /**
     * Sixteen positional arguments of the same type: the compiler cannot catch two swapped values,
     * so callers must follow the field order, airconditioning_num first and cupboard last.
     */
    public HouseConfigureModel(Integer airconditioning_num, Integer bed_num, Integer booktable_num, Integer chair_num, Integer diningtable_num, Integer refrigerator_num, Integer sofa_num, Integer tv_num, Integer wardrobe_num, Integer washing_num, Integer microwave, Integer wmater_heater, Integer wifi, Integer range_hood, Integer gas_stove, Integer cupboard) {
        this.airconditioning_num = airconditioning_num;
        this.bed_num = bed_num;
        this.booktable_num = booktable_num;
        this.chair_num = chair_num;
        this.diningtable_num = diningtable_num;
        this.refrigerator_num = refrigerator_num;
        this.sofa_num = sofa_num;
        this.tv_num = tv_num;
        this.wardrobe_num = wardrobe_num;
        this.washing_num = washing_num;
        this.microwave = microwave;
        this.wmater_heater = wmater_heater;
        this.wifi = wifi;
        this.range_hood = range_hood;
        this.gas_stove = gas_stove;
        this.cupboard = cupboard;
    }

    public Integer getAirconditioning_num() {
        return airconditioning_num;
    }

    public void setAirconditioning_num(Integer airconditioning_num) {
        this.airconditioning_num = airconditioning_num;
    }

    /**
     * Returns the boxed value; assigning it to an int on a fresh instance, as in int n =
     * getBed_num(), throws NullPointerException because the field is still null.
     */
    public Integer getBed_num() {
        return bed_num;
    }

    public void setBed_num(Integer bed_num) {
        this.bed_num = bed_num;
    }

    public Integer getBooktable_num() {
        return booktable_num;
    }

    public void setBooktable_num(Integer booktable_num) {
        this.booktable_num = booktable_num;
    }

    public Integer getChair_num() {
        return chair_num;
    }

    public void setChair_num(Integer chair_num) {
        this.chair_num = chair_num;
    }

    public Integer getDiningtable_num() {
        return diningtable_num;
    }

    public void setDiningtable_num(Integer diningtable_num) {
        this.diningtable_num = diningtable_num;
    }

    public Integer getRefrigerator_num() {
        return refrigerator_num;
    }

    public void setRefrigerator_num(Integer refrigerator_num) {
        this.refrigerator_num = refrigerator_num;
    }

    public Integer getSofa_num() {
        return sofa_num;
    }

    public void setSofa_num(Integer sofa_num) {
        this.sofa_num = sofa_num;
    }

    public Integer getTv_num() {
        return tv_num;
    }

    public void setTv_num(Integer tv_num) {
        this.tv_num = tv_num;
    }

    public Integer getWardrobe_num() {
        return wardrobe_num;
    }

    public void setWardrobe_num(Integer wardrobe_num) {
        this.wardrobe_num = wardrobe_num;
    }

    public Integer getWashing_num() {
        return washing_num;
    }

    public void setWashing_num(Integer washing_num) {
        this.washing_num = washing_num;
    }

    public Integer getMicrowave() {
        return microwave;
    }

    public void setMicrowave(Integer microwave) {
        this.microwave = microwave;
    }

    public Integer getWmater_heater() {
        return wmater_heater;
    }

    public void setWmater_heater(Integer wmater_heater) {
        this.wmater_heater = wmater_heater;
    }

    /**
     * Like the other fields, wifi may be null, so callers testing it against a number must handle
     * null first.
     */
    public Integer getWifi() {
        return wifi;
    }

    public void setWifi(Integer wifi) {
        this.wifi = wifi;
    }

    public Integer getRange_hood() {
        return range_hood;
    }

    public void setRange_hood(Integer range_hood) {
        this.range_hood = range_hood;
    }

    public Integer getGas_stove() {
        return gas_stove;
    }

    public void setGas_stove(Integer gas_stove) {
        this.gas_stove = gas_stove;
    }

    public Integer getCupboard() {
        return cupboard;
    }

    public void setCupboard(Integer cupboard) {
        this.cupboard = cupboard;
    }

}
