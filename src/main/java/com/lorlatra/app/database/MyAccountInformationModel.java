/*
 * Holds one user's account summary as a plain data object keyed by uid, which
 * MyAccountInformationModelDao reads from and writes to its table. The six-argument constructor
 * takes its values in the same order as the table's columns. The DAO relies on that order when it
 * builds an entity from a cursor.
 */
package com.lorlatra.app.database;

/**
 * Entity mapped to table "MY_ACCOUNT_INFORMATION_MODEL": account summary of one user.
 */
public class MyAccountInformationModel {

    private String uid;
    /**
     * all_income and left_money are boxed so they can hold null for a NULL column, unlike the
     * primitive can_withdraw and frozen_money, which default to 0.
     */
    private Integer all_income;
    private Integer left_money;
    /** Name of the account holder that withdrawals are paid to. */
    private String payee;
    /** Withdrawable amount; read directly by TorchApiClient.getMyAccount. */
    public int can_withdraw;
    public int frozen_money;

    public MyAccountInformationModel() {
    }

    /**
     * Leaves every other field unset: the Integer fields stay null and the int fields stay 0.
     */
    public MyAccountInformationModel(String uid) {
        this.uid = uid;
    }

    public MyAccountInformationModel(String uid, Integer all_income, Integer left_money,
            String payee, int can_withdraw, int frozen_money) {
        this.uid = uid;
        this.all_income = all_income;
        this.left_money = left_money;
        this.payee = payee;
        this.can_withdraw = can_withdraw;
        this.frozen_money = frozen_money;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Integer getAll_income() {
        return all_income;
    }

    public void setAll_income(Integer all_income) {
        this.all_income = all_income;
    }

    public Integer getLeft_money() {
        return left_money;
    }

    public void setLeft_money(Integer left_money) {
        this.left_money = left_money;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public int getCan_withdraw() {
        return can_withdraw;
    }

    public void setCan_withdraw(int can_withdraw) {
        this.can_withdraw = can_withdraw;
    }

    public int getFrozen_money() {
        return frozen_money;
    }

    public void setFrozen_money(int frozen_money) {
        this.frozen_money = frozen_money;
    }

}
