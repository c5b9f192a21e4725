/*
 * Wraps a callback for a house-order query tied to one tid. On result code 1 it merges the main
 * and call lists from the response into one list and tags each entry with the tid and an is_call
 * flag. It then saves the merged list through DBHelper and forwards every result to the base
 * wrapper.
 */
package com.lorlatra.app.service;

import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.HouseOrderInformationModel;
import com.lorlatra.app.service.model.HouseOrderInformationListResponseData;
import com.lorlatra.app.service.model.ResponseData;

import java.util.ArrayList;
import java.util.List;

class TorchApiClient$13 extends BaseApiService.CallbackWrapper {
    final TorchApiClient owner;
    /**
     * The tid captured at construction and written onto every stored entry.
     */
    final String tid;

    TorchApiClient$13(TorchApiClient torchapiclient, ApiCallback apicallback, String s) {
        torchapiclient.super(apicallback);
        this.owner = torchapiclient;
        this.tid = s;
    }

    @Override
    public void notifyResult(int type, ResponseData responseData) {
        if (type == 1) {
            HouseOrderInformationListResponseData data = (HouseOrderInformationListResponseData) responseData;
            // A null response or null inner data stores nothing, but the result is still forwarded
            // below.
            if (!(data == null || data.getData() == null)) {
                // Main entries are added before call entries, so two main entries and one call
                // entry give a three-item list flagged 0, 0, 1.
                List<HouseOrderInformationModel> list = new ArrayList();
                List<HouseOrderInformationModel> data_main = data.getData().getData_main();
                if (data_main != null) {
                    for (HouseOrderInformationModel data_mainModel : data_main) {
                        data_mainModel.setTid(this.tid);
                        data_mainModel.setIs_call(0);
                    }
                    list.addAll(data_main);
                }
                // Reads the same response object again; a null call list is simply left out of the
                // merge.
                List<HouseOrderInformationModel> data_call = ((HouseOrderInformationListResponseData) responseData).getData().getData_call();
                if (data_call != null) {
                    for (HouseOrderInformationModel data_callModel : data_call) {
                        data_callModel.setTid(this.tid);
                        data_callModel.setIs_call(1);
                    }
                    list.addAll(data_call);
                }
                DBHelper.getInstance().addHouseOrderInformation(list);
            }
        }
        super.notifyResult(type, responseData);
    }
}
