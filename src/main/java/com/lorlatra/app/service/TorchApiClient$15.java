/*
 * Wraps a callback for a user result. When the response is a UserResponseData with data, the user
 * is saved and each tag name becomes a TagModel keyed by the user id, which is saved too. The
 * result is then forwarded to the base wrapper.
 */
package com.lorlatra.app.service;

import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.TagModel;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.UserResponseData;

import java.util.ArrayList;
import java.util.List;

class TorchApiClient$15 extends BaseApiService.CallbackWrapper {
    final TorchApiClient owner;

    TorchApiClient$15(TorchApiClient torchapiclient, ApiCallback apicallback) {
        torchapiclient.super(apicallback);
        this.owner = torchapiclient;
    }

    @Override
    public void notifyResult(int i, ResponseData responsedata) {
        // A null response or any other response type becomes null here, so it is only forwarded.
        UserResponseData userResponseData = responsedata instanceof UserResponseData ? (UserResponseData) responsedata : null;
        UserModel userModel;
        if (userResponseData != null && userResponseData.getData() != null) {
            userModel = userResponseData.getData();
            DBHelper.getInstance().updateUser(userModel);
            List<String> tags = userResponseData.getData().getTags();
            // With a null tag list the user is still updated, but updateUserTag is not called at
            // all.
            if (tags != null) {
                List<TagModel> arrayList = new ArrayList();
                for (String str : tags) {
                    TagModel tagModel = new TagModel();
                    tagModel.setUid(userModel.getId());
                    tagModel.setName(str);
                    arrayList.add(tagModel);
                }
                DBHelper.getInstance().updateUserTag(userModel.getId(), arrayList);
            }
        }
        super.notifyResult(i, responsedata);
    }
}
