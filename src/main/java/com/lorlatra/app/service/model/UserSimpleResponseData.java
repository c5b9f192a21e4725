/*
 * Reply type for user info. Gson maps the data field into a UserSimpleModel, alongside the
 * inherited code and msg.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.UserSimpleModel;

/**
 * 用户信息，在原有接受数据模型上继承
 */

public class UserSimpleResponseData extends ResponseData {

    private UserSimpleModel data;

    public UserSimpleModel getData() {
        return data;
    }

    public void setData(UserSimpleModel data) {
        this.data = data;
    }
}
