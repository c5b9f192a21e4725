/*
 * Wraps a caller's callback as an inner instance of the client. Its notifyResult checks the
 * response type and data before any cast, then builds one TagModel per tag name. It writes both
 * user and tags through DBHelper ahead of the base wrapper's notifyResult.
 */
package com.lorlatra.app.service;

import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.TagModel;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.UserResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the user and that user's tags from every result that carries user data, then forwards
 * the result.
 */
class TorchApiClient$18 extends BaseApiService.CallbackWrapper {
    final TorchApiClient owner;

    TorchApiClient$18(TorchApiClient torchapiclient, ApiCallback apicallback) {
        torchapiclient.super(apicallback);
        this.owner = torchapiclient;
    }

    @Override
    public void notifyResult(int i, ResponseData responsedata) {
        // The instanceof test runs first, so a null or different response skips both casts and is
        // only forwarded.
        if (responsedata instanceof UserResponseData && ((UserResponseData) responsedata).getData() != null) {
            UserResponseData userResponseData = (UserResponseData) responsedata;
            UserModel userModel = userResponseData.getData();
            DBHelper.getInstance().updateUser(userModel);
            List<String> tags = userResponseData.getData().getTags();
            List<TagModel> arrayList = new ArrayList();
            // A null tag list counts as empty, so updateUserTag runs with an empty list; tags "a"
            // and "b" give two rows sharing the user's id.
            for (String str : tags != null ? tags : new ArrayList<String>()) {
                TagModel tagModel = new TagModel();
                tagModel.setUid(userModel.getId());
                tagModel.setName(str);
                arrayList.add(tagModel);
            }
            DBHelper.getInstance().updateUserTag(userModel.getId(), arrayList);
        }
        super.notifyResult(i, responsedata);
    }
}
