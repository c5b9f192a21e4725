/*
 * Holds the statement rows in data only; unlike the other list replies, it has no Page field, so
 * no server total is read.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.MyAccountBalanceModel;

import java.util.List;

/**
 * A page of account statement rows.
 */
public class MyAccountBalanceResponseData extends ResponseData {

    private List<MyAccountBalanceModel> data;

    public List<MyAccountBalanceModel> getData() {
        return data;
    }
}
