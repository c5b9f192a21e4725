/*
 * Wraps a callback for one bespeak record whose id is captured at construction. On result code 1
 * the returned bespeak model gets that id, and its user fields are copied into a new
 * UserSimpleModel. Both are saved through DBHelper before the result is forwarded to the base
 * wrapper.
 */
package com.lorlatra.app.service;

import com.lorlatra.app.database.BespeakInformationModel;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.UserSimpleModel;
import com.lorlatra.app.service.model.BespeakInformationResponseData;
import com.lorlatra.app.service.model.ResponseData;

class TorchApiClient$6 extends BaseApiService.CallbackWrapper {
    final TorchApiClient owner;
    /**
     * Stored as int and widened through Long.valueOf when written, so 42 becomes 42L.
     */
    final int bespeakId;

    TorchApiClient$6(TorchApiClient torchapiclient, ApiCallback apicallback, int i) {
        torchapiclient.super(apicallback);
        this.owner = torchapiclient;
        this.bespeakId = i;
    }

    @Override
    public void notifyResult(int i, ResponseData responsedata) {
        if (i == 1) {
            BespeakInformationModel bespeakinformationmodel = ((BespeakInformationResponseData) responsedata).getData();
            bespeakinformationmodel.setTorch_bespeak_id(Long.valueOf(bespeakId));
            // The user row is built from the bespeak's own user fields and saved before the
            // bespeak record that carries its user id.
            UserSimpleModel usersimplemodel = new UserSimpleModel();
            usersimplemodel.setUser_id(bespeakinformationmodel.getUser_id());
            usersimplemodel.setUser_nick(bespeakinformationmodel.getUser_nick());
            usersimplemodel.setUser_mobile(bespeakinformationmodel.getUser_mobile());
            usersimplemodel.setUser_img(bespeakinformationmodel.getUser_img());
            usersimplemodel.setTag_arr(bespeakinformationmodel.getTag_arr());
            usersimplemodel.setIs_certification(bespeakinformationmodel.getIs_certification());
            usersimplemodel.setIs_career(bespeakinformationmodel.getIs_career());
            DBHelper.getInstance().updateUserSimple(usersimplemodel);
            DBHelper.getInstance().addBespeakInformation(bespeakinformationmodel);
        }
        super.notifyResult(i, responsedata);
    }
}
