package com.lorlatra.app.database;

/**
 * Entity mapped to table "CONTRACT_DETAIL".
 */
public class ContractDetail {

    /** 1 agency contract, 2 and 3 lease. */
    private int type;

    public ContractDetail() {
    }

    public ContractDetail(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
