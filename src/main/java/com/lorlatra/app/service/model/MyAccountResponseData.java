/*
 * Reply type for the account and withdrawal data. Gson maps the data field into a
 * MyAccountInformationModel.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.MyAccountInformationModel;

/**
 * 用户信息提现
 */

public class MyAccountResponseData extends ResponseData {

    //数据
    private MyAccountInformationModel data;

    public MyAccountInformationModel getData() {
        return data;
    }

    public void setData(MyAccountInformationModel data) {
        this.data = data;
    }

}
