/*
 * Wraps a callback for a person check on one id number. On result code 1, the returned check
 * result is stamped with that id number and saved through DBHelper. Every result is then
 * forwarded.
 */
package com.lorlatra.app.service;

import com.lorlatra.app.database.CheckPersonRespon;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.service.model.CheckPersonResponseData;
import com.lorlatra.app.service.model.ResponseData;

class TorchApiClient$8 extends BaseApiService.CallbackWrapper {
    final TorchApiClient owner;
    /**
     * The id number given at construction, written onto the stored result.
     */
    final String idNo;

    TorchApiClient$8(TorchApiClient torchapiclient, ApiCallback apicallback, String s) {
        torchapiclient.super(apicallback);
        this.owner = torchapiclient;
        this.idNo = s;
    }

    @Override
    public void notifyResult(int i, ResponseData responsedata) {
        if (i == 1) {
            CheckPersonRespon checkpersonrespon = ((CheckPersonResponseData) responsedata).getData();
            checkpersonrespon.setId_no(idNo);
            DBHelper.getInstance().addCheckPersonCardNoResModel(checkpersonrespon);
        }
        super.notifyResult(i, responsedata);
    }
}
