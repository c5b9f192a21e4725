/*
 * Wraps a caller's callback so that a result with code 1 has the off-house information it carries
 * saved through DBHelper before the result is passed to the base wrapper's notifyResult.
 */
package com.lorlatra.app.service;

import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.OffHouseInformationModel;
import com.lorlatra.app.service.model.OffHouseInformationResponseData;
import com.lorlatra.app.service.model.ResponseData;

class TorchApiClient$10 extends BaseApiService.CallbackWrapper {
    final TorchApiClient owner;

    TorchApiClient$10(TorchApiClient torchapiclient, ApiCallback apicallback) {
        torchapiclient.super(apicallback);
        owner = torchapiclient;
    }

    @Override
    public void notifyResult(int i, ResponseData responsedata) {
        // Other result codes skip the database and are only forwarded.
        if (i == 1) {
            OffHouseInformationModel offhouseinformationmodel = ((OffHouseInformationResponseData) responsedata).getData();
            DBHelper.getInstance().addOffHouseInformation(offhouseinformationmodel);
        }
        super.notifyResult(i, responsedata);
    }
}
