/*
 * Reply type whose data field is a JSON array mapped to FindTenantModel items. It is null, not
 * empty, when the reply omits it.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.FindTenantModel;

import java.util.List;

/**
 * 可用房源列表源数据
 */
public class FindTenantResponseData extends ResponseData {

    //请求到的数据
    private List<FindTenantModel> data;

    public List<FindTenantModel> getData() {
        return data;
    }

    public void setData(List<FindTenantModel> data) {
        this.data = data;
    }

}
