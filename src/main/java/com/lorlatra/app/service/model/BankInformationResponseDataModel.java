/*
 * Payload of the bank list reply: the list of banks and a version string. Because it extends
 * ResponseData, code and msg are also mapped if the nested object has them.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.BankInformationModel;

import java.util.List;

/**
 * 银行卡数据请求成功的数据
 */
public class BankInformationResponseDataModel extends ResponseData {

    private List<BankInformationModel> banklist;
    /**
     * Kept as a String, so Gson stores whatever text the reply gives. It is null when the field is
     * absent.
     */
    private String bankVer;

    public List<BankInformationModel> getBanklist() {
        return banklist;
    }

    public void setBanklist(List<BankInformationModel> banklist) {
        this.banklist = banklist;
    }

    public String getBankVer() {
        return bankVer;
    }

    public void setBankVer(String bankVer) {
        this.bankVer = bankVer;
    }
}
