/*
 * Wraps a callback for a find-tenant query under one tid. On result code 1, each tenant in the
 * returned list gets the tid and an operate value carried over from its stored row. The whole list
 * is then saved through DBHelper under that tid, and every result is forwarded to the base
 * wrapper.
 */
package com.lorlatra.app.service;

import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.FindTenantModel;
import com.lorlatra.app.service.model.FindTenantResponseData;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.util.NumberUtils;

import java.util.List;

class TorchApiClient$14 extends BaseApiService.CallbackWrapper {
    final TorchApiClient owner;
    final String tid;

    TorchApiClient$14(TorchApiClient torchapiclient, ApiCallback apicallback, String s) {
        torchapiclient.super(apicallback);
        this.owner = torchapiclient;
        this.tid = s;
    }

    @Override
    public void notifyResult(int i, ResponseData responsedata) {
        if (i == 1) {
            List<FindTenantModel> list = ((FindTenantResponseData) responsedata).getData();
            if (list != null) {
                for (FindTenantModel findTenantModel : list) {
                    // keep the operate state already stored for this tenant
                    FindTenantModel findTenantById = DBHelper.getInstance().getFindTenantById(tid, findTenantModel.getUser_id());
                    // Defaults to 0 when no row exists for this tid and user id, so a tenant seen
                    // for the first time is stored with operate 0.
                    int al = 0;
                    if (findTenantById != null) {
                        al = NumberUtils.toInt(findTenantById.getOperate());
                    }
                    findTenantModel.setTid(this.tid);
                    findTenantModel.setOperate(al);
                }
                DBHelper.getInstance().addFindTenant(this.tid, list);
            }
        }
        super.notifyResult(i, responsedata);
    }
}
