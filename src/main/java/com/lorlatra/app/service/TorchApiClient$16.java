/*
 * Wraps a callback for a user result. A UserResponseData with data has its user saved and its tag
 * names written as TagModel rows keyed by the user id. The result is then forwarded to the base
 * wrapper.
 */
package com.lorlatra.app.service;

import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.TagModel;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.UserResponseData;

import java.util.ArrayList;
import java.util.List;

class TorchApiClient$16 extends BaseApiService.CallbackWrapper {
    final TorchApiClient owner;

    TorchApiClient$16(TorchApiClient torchapiclient, ApiCallback apicallback) {
        torchapiclient.super(apicallback);
        this.owner = torchapiclient;
    }

    @Override
    public void notifyResult(int i, ResponseData responsedata) {
        UserResponseData userResponseData = responsedata instanceof UserResponseData ? (UserResponseData) responsedata : null;
        UserModel userModel;
        // With a null response, another response type or no user data the database is left alone, but the result is still forwarded.
        if (userResponseData != null && userResponseData.getData() != null) {
            userModel = userResponseData.getData();
            DBHelper.getInstance().updateUser(userModel);
            List<String> tags = userResponseData.getData().getTags();
            // One TagModel is built per tag name, all sharing the saved user's id, so tags "a" and
            // "b" give two rows with the same uid.
            List<TagModel> arrayList = new ArrayList();
            // A null tag list is swapped for an empty one, so updateUserTag still runs, with no
            // tags, every time the user is saved.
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
