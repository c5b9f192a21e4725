package com.lorlatra.fangdong.api;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.database.UserSimpleModel;
import com.lorlatra.app.service.ApiCallback;
import com.lorlatra.app.service.TorchApiClient;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.UserSimpleResponseData;

/**
 * User-name calls over TorchApiClient: another user's card, and the current user's nickname.
 * Replies reach the caller as in ContractRepository.
 */
public class NickNameApi {

    public interface NickNameCallback {
        void onSuccess(int code, String message, Object response);

        void onFailure(int code, String message);
    }

    private static NickNameApi instance;

    public static NickNameApi getInstance() {
        if (instance == null) {
            instance = new NickNameApi();
        }
        return instance;
    }

    /**
     * Another user's card: nickname, avatar, phone, badges and tags (UserSimpleResponseData). The
     * card is stored under the user's id before the callback, for DBHelper.getUserSimple.
     */
    public void fetchUserSimple(final String userId, final NickNameCallback callback) {
        final NickNameCallback storing = new NickNameCallback() {
            @Override
            public void onSuccess(int code, String message, Object response) {
                UserSimpleModel card = ((UserSimpleResponseData) response).getData();
                if (card != null) {
                    card.setUser_id(userId);
                    DBHelper.getInstance().updateUserSimple(card);
                }
                if (callback != null) {
                    callback.onSuccess(code, message, response);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (callback != null) {
                    callback.onFailure(code, message);
                }
            }
        };
        TorchApiClient.init().getUserDetail(userId, caller(storing, null));
    }

    /**
     * Renames the current user on the server; once the server accepts it, the cached user takes
     * the new name too.
     */
    public void updateNickName(String nickName, final NickNameCallback callback) {
        TorchApiClient.init().updateUsername(nickName, caller(callback, nickName));
    }

    /**
     * A null reply fails with the status message of its state. newNickName, when given, is set on
     * the current user after a reply.
     */
    private ApiCallback caller(final NickNameCallback callback, final String newNickName) {
        return new ApiCallback() {
            @Override
            public void onResponse(int state, ResponseData data) {
                UserModel user = AccountManager.getInstance().getUser();
                if (newNickName != null && data != null && user != null) {
                    user.setNickname(newNickName);
                    AccountManager.getInstance().saveUser(user);
                }
                if (callback != null) {
                    if (data == null) {
                        callback.onFailure(state, TorchApiClient.init()
                                .getStatusMessage(state));
                    } else {
                        callback.onSuccess(state, TorchApiClient.init()
                                .getStatusMessage(state), data);
                    }
                }
                super.onResponse(state, data);
            }

            @Override
            public void onError(int id, String error, ResponseData result) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, result);
            }
        };
    }
}
