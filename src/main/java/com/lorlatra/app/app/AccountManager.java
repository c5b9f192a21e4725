package com.lorlatra.app.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lorlatra.app.database.BankInformationModel;
import com.lorlatra.app.database.CityModel;
import com.lorlatra.app.database.ConfigModel;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.GallaryListModel;
import com.lorlatra.app.database.IndustryModel;
import com.lorlatra.app.database.MessageItemModel;
import com.lorlatra.app.database.SystemMsgModel;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.database.landlordUserInfoModel;
import com.lorlatra.app.service.ApiCallback;
import com.lorlatra.app.service.TorchApiClient;
import com.lorlatra.app.service.model.CityDataResponseData;
import com.lorlatra.app.service.model.GallaryListResponseData;
import com.lorlatra.app.service.model.IndustryResponseData;
import com.lorlatra.app.service.model.MsgResponseData;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.SendVCodeResponseData;
import com.lorlatra.app.service.model.SystemMsgResponseData;
import com.lorlatra.app.service.model.UserProfileResponseData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the current account and makes the account-level server calls. The current user lives in
 * memory and in the database (UserModel, with its session token); the id of that row is kept in
 * the "account" preferences so the account survives a restart.
 */
public class AccountManager {

    /**
     * Result of an account call; action is the server method ("login", "checkVcode", ...).
     */
    public interface AccountCallback {
        void onSuccess(int code, String msg, String action);

        void onError(int code, String msg, String action);
    }

    /**
     * The failure half of the callbacks below.
     */
    public interface ErrorCallback {
        void onError(int code, String msg);
    }

    public interface LoginCallback extends ErrorCallback {
        void onSuccess(int code, String msg);
    }

    public interface VCodeCallback extends ErrorCallback {
        void onCodeSent(int code, String msg, String action);
    }

    public interface MessageCallback extends ErrorCallback {
        void onSuccess(MsgResponseData data);
    }

    public interface SystemMsgCallback extends ErrorCallback {
        void onSuccess(List<SystemMsgModel> list);
    }

    /**
     * action is the reply code; 1 means the call did what was asked.
     */
    public interface DataCallback extends ErrorCallback {
        void onSuccess(int action, ResponseData model);
    }

    public interface IndustryCallback extends ErrorCallback {
        void onSuccess(List<IndustryModel> list);
    }

    public interface GalleryCallback extends ErrorCallback {
        void onSuccess(List<GallaryListModel> list);
    }

    public interface CityCallback {
        void onSuccess();

        void onFailure();
    }

    private static final String PREFS_NAME = "account";
    private static final String KEY_USER_ID = "user_id";
    /** Row key of the single config row (see DBHelper.getUserConfig). */
    private static final String CONFIG_KEY = "huoju";

    private static AccountManager instance;

    private UserModel user;

    /**
     * mobile → whether that number already has an account, from the last sendVcode reply.
     */
    private final Map<String, Boolean> registeredNumbers = new HashMap<String, Boolean>();
    /**
     * mobile → the code the server last confirmed for it through checkVcode.
     */
    private final Map<String, String> confirmedCodes = new HashMap<String, String>();

    private AccountManager() {
        String userId = getPreferences().getString(KEY_USER_ID, null);
        user = DBHelper.getInstance().getUser(userId);
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        return TorchApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ---- current user ----

    /**
     * The current user, or null when nobody is logged in. The object is the live cached one:
     * changes to it are kept by the next saveUser.
     */
    public UserModel getUser() {
        return user;
    }

    public String getUserId() {
        return user == null ? null : user.getId();
    }

    public String getUserToken() {
        return user == null ? null : user.getUser_token();
    }

    /**
     * Makes the user the current account and stores it. A copy of the current account that comes
     * without a token (a profile reply) keeps the token of the session.
     */
    public void saveUser(UserModel model) {
        if (model == null) {
            return;
        }
        if (TextUtils.isEmpty(model.getUser_token()) && user != null
                && TextUtils.equals(user.getId(), model.getId())) {
            model.setUser_token(user.getUser_token());
        }
        user = model;
        DBHelper.getInstance().updateUser(model);
        getPreferences().edit().putString(KEY_USER_ID, model.getId()).commit();
    }

    /**
     * Ends the session: the stored row loses its token and no user is current any more.
     */
    public void logout() {
        if (user != null) {
            user.setUser_token(null);
            DBHelper.getInstance().updateUser(user);
        }
        user = null;
        registeredNumbers.clear();
        confirmedCodes.clear();
        getPreferences().edit().remove(KEY_USER_ID).commit();
    }

    /**
     * Logged in with a verified phone number.
     */
    public boolean hasMobile() {
        return user != null && !TextUtils.isEmpty(user.getMobile());
    }

    public boolean isLandlord() {
        return user != null && user.getIs_landlord() != null && user.getIs_landlord() == 1;
    }

    /**
     * Writes a fresh copy of a cached row over the row the where clause names. The user cache has
     * one row per account and the caller names the current account's row, so a UserModel copy
     * becomes the current user.
     */
    public void updateCached(Class<?> cls, Object model, String where) {
        if (cls == UserModel.class && model != null) {
            saveUser((UserModel) model);
        }
    }

    /**
     * Replaces a cached list with the server's copy.
     */
    @SuppressWarnings("unchecked")
    public void updateCachedList(Class<?> cls, List<?> list) {
        if (list == null) {
            return;
        }
        if (cls == BankInformationModel.class) {
            DBHelper.getInstance().updateBankInformation((List<BankInformationModel>) list);
        } else if (cls == GallaryListModel.class) {
            DBHelper.getInstance().updateGallaryList((List<GallaryListModel>) list);
        } else if (cls == CityModel.class) {
            DBHelper.getInstance().savePassCityList((List<CityModel>) list);
        } else if (cls == SystemMsgModel.class) {
            DBHelper.getInstance().updateSystemMsg((List<SystemMsgModel>) list);
        } else if (cls == MessageItemModel.class) {
            DBHelper.getInstance().updateMessageItemList((List<MessageItemModel>) list);
        }
    }

    /**
     * Without a user, registers this device as a new one (the server answers with a user id);
     * otherwise reloads the current user.
     */
    public void fetchUser() {
        if (user == null) {
            TorchApiClient.init().register(new ApiCallback());
        } else {
            TorchApiClient.init().getUserInfo(user.getId(), new ApiCallback());
        }
    }

    // ---- login ----

    /**
     * Password login; the password comes already encrypted. TorchApiClient stores the returned
     * user as the current account before the callback runs.
     */
    public void login(String mobile, String password, final LoginCallback callback) {
        TorchApiClient.init().loginWithPassword(mobile, password, new ErrorApiCallback(callback) {
            @Override
            public void onSuccess(int code, ResponseData result) {
                if (callback != null) {
                    callback.onSuccess(code, message(code, result));
                }
            }
        });
    }

    /**
     * Asks the server to text a code to the number. The reply tells whether the number already
     * has an account; isCodeValid reads that back.
     */
    public void sendVerifyCode(final String mobile, final VCodeCallback callback) {
        TorchApiClient.init().sendVerifyCode(mobile, new ErrorApiCallback(callback) {
            @Override
            public void onSuccess(int code, ResponseData result) {
                SendVCodeResponseData reply = (SendVCodeResponseData) result;
                registeredNumbers.put(mobile, reply != null && Integer.valueOf(1).equals(reply.getData()));
                if (callback != null) {
                    callback.onCodeSent(code, message(code, result), "sendVcode");
                }
            }
        });
    }

    /**
     * After sendVerifyCode: true when the number has an account, so the code logs in at once;
     * false for a new number, which confirms the code and then chooses a nickname.
     */
    public boolean isCodeValid(String mobile) {
        Boolean registered = registeredNumbers.get(mobile);
        return registered != null && registered;
    }

    /**
     * The code the server confirmed for the number through checkVerifyCode, or null.
     */
    public String getVerifyCode(String mobile) {
        return confirmedCodes.get(mobile);
    }

    public void checkVerifyCode(final String mobile, final String vcode, final AccountCallback callback) {
        TorchApiClient.init().checkVerifyCode(mobile, vcode, new AccountApiCallback(callback, "checkVcode") {
            @Override
            public void onSuccess(int code, ResponseData result) {
                if (code == 1) {
                    confirmedCodes.put(mobile, vcode);
                }
                super.onSuccess(code, result);
            }
        });
    }

    /**
     * Logs in (or, for a new number, signs up) with the texted code. nickName is sent only when
     * it is not empty. TorchApiClient stores the returned user as the current account.
     */
    public void loginByCode(String mobile, String vcode, String nickName, final AccountCallback callback) {
        TorchApiClient.init().loginWithVerifyCode(mobile, vcode, nickName, new AccountApiCallback(callback, "login"));
    }

    // ---- profile and settings ----

    /**
     * Loads a landlord's profile and stores it (DBHelper.updateLandlordProfile) before the
     * callback, which reads it back with DBHelper.getLandlordProfile(uid).
     */
    public void fetchLandlordProfile(final String uid, final AccountCallback callback) {
        TorchApiClient.init().getUserProfile(uid, new AccountApiCallback(callback, "userInfo") {
            @Override
            public void onSuccess(int code, ResponseData result) {
                UserProfileResponseData reply = (UserProfileResponseData) result;
                if (reply != null && reply.getData() != null) {
                    landlordUserInfoModel profile = reply.getData();
                    profile.setUid(uid);
                    DBHelper.getInstance().updateLandlordProfile(profile);
                }
                super.onSuccess(code, result);
            }
        });
    }

    /**
     * Sends the four notification switches ("0" on, "1" off). The caller has already set them on
     * the current user, which is stored once the server accepts them.
     */
    public void updatePushSettings(String uid, String system, String tenantContact, String orderMsg,
                                   String night, final AccountCallback callback) {
        TorchApiClient.init().updatePushSetting(uid, system, tenantContact, orderMsg, night, new AccountApiCallback(callback, "newPushSetting") {
            @Override
            public void onSuccess(int code, ResponseData result) {
                if (user != null) {
                    DBHelper.getInstance().updateUser(user);
                }
                super.onSuccess(code, result);
            }
        });
    }

    /**
     * Loads the profile-edit data (UserInformationResponseData) of the current user.
     */
    public void fetchNotifyStatus(final DataCallback callback) {
        TorchApiClient.init().getEditUserInfo(dataCallback(callback));
    }

    public void saveUserInfo(int step, String photo, String nickName, int gender, int year, int degree,
                             int marital, int industryId, String tags, final DataCallback callback) {
        TorchApiClient.init().saveUserInfo(step, photo, nickName, gender, year, degree, marital,
                industryId, tags, dataCallback(callback));
    }

    /**
     * Returns the cached industries at once (null when none are cached) and refreshes them; the
     * callback gets the server's list, which TorchApiClient has stored by then.
     */
    public List<IndustryModel> loadIndustries(final IndustryCallback callback) {
        TorchApiClient.init().getIndustryList(new ErrorApiCallback(callback) {
            @Override
            public void onSuccess(int code, ResponseData result) {
                List<IndustryModel> list = result == null ? null : ((IndustryResponseData) result).getData();
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }
        });
        return DBHelper.getInstance().getIndustry();
    }

    /**
     * Reloads the server configuration and keeps its row.
     */
    public void refreshConfigData() {
        TorchApiClient.init().loadConfig(new ApiCallback() {
            @Override
            public void onSuccess(int code, ResponseData result) {
                DBHelper.getInstance().updateConfig(new ConfigModel(CONFIG_KEY));
            }
        });
    }

    // ---- messages ----

    /**
     * A page of the user's messages. They are stored under the user's id first; a message already
     * stored keeps its local read and deleted flags, so the callback sees those.
     */
    public void loadMessages(int page, final MessageCallback callback) {
        TorchApiClient.init().getMessageList(page, new ErrorApiCallback(callback) {
            @Override
            public void onSuccess(int code, ResponseData result) {
                MsgResponseData reply = (MsgResponseData) result;
                if (reply != null && reply.getData() != null) {
                    for (MessageItemModel item : reply.getData()) {
                        item.setUid(getUserId());
                    }
                    updateCachedList(MessageItemModel.class, reply.getData());
                }
                if (callback != null) {
                    callback.onSuccess(reply);
                }
            }
        });
    }

    /**
     * A page of system messages, stored first; new ones start as not deleted, stored ones keep
     * their read and deleted flags.
     */
    public void loadSystemMessages(String uid, int page, final SystemMsgCallback callback) {
        TorchApiClient.init().getSystemMessageList(uid, page, new ErrorApiCallback(callback) {
            @Override
            public void onSuccess(int code, ResponseData result) {
                List<SystemMsgModel> list = result == null ? null : ((SystemMsgResponseData) result).getData();
                if (list != null) {
                    for (SystemMsgModel model : list) {
                        if (model.getDelete() == null) {
                            model.setDelete(false);
                        }
                    }
                    updateCachedList(SystemMsgModel.class, list);
                }
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }
        });
    }

    /**
     * Marks a message read on the server. The callback may be null.
     */
    public void updateMessageStatus(Integer msgId, final AccountCallback callback) {
        TorchApiClient.init().updateMessageStatus(msgId == null ? 0 : msgId,
                new AccountApiCallback(callback, "msgstatus"));
    }

    /**
     * Deletes all of the user's messages on the server.
     */
    public void deleteMessages(final AccountCallback callback) {
        TorchApiClient.init().deleteMessages(new AccountApiCallback(callback, "del_msg"));
    }

    // ---- start-up data ----

    /**
     * Home banners; stored before the callback.
     */
    public void loadGalleryList(final GalleryCallback callback) {
        TorchApiClient.init().getGalleryList(new ErrorApiCallback(callback) {
            @Override
            public void onSuccess(int code, ResponseData result) {
                List<GallaryListModel> list = result == null ? null : ((GallaryListResponseData) result).getData();
                updateCachedList(GallaryListModel.class, list);
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }
        });
    }

    /**
     * The served cities, stored with DBHelper.savePassCityList before onSuccess; the caller reads
     * them back with DBHelper.getPassCityList.
     */
    public void loadCityList(final CityCallback callback) {
        TorchApiClient.init().getCityList(new ApiCallback() {
            @Override
            public void onSuccess(int code, ResponseData result) {
                List<CityModel> list = result == null ? null : ((CityDataResponseData) result).getData();
                updateCachedList(CityModel.class, list);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(int code, String msg, ResponseData result) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    // ---- helpers ----

    private static String message(int code, ResponseData result) {
        return TorchApiClient.init().resolveMessage(code, result == null ? null : result.getMsg());
    }

    /**
     * Hands the reply to an AccountCallback under the action's name.
     */
    private static class AccountApiCallback extends ApiCallback {
        private final AccountCallback callback;
        private final String action;

        AccountApiCallback(AccountCallback callback, String action) {
            this.callback = callback;
            this.action = action;
        }

        @Override
        public void onSuccess(int code, ResponseData result) {
            if (callback != null) {
                callback.onSuccess(code, message(code, result), action);
            }
        }

        @Override
        public void onFailure(int code, String msg, ResponseData result) {
            if (callback != null) {
                callback.onError(code, msg, action);
            }
        }
    }

    /**
     * Hands a failure to the callback's onError; each caller hands on the success.
     */
    private static class ErrorApiCallback extends ApiCallback {
        private final ErrorCallback callback;

        ErrorApiCallback(ErrorCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(int code, String msg, ResponseData result) {
            if (callback != null) {
                callback.onError(code, msg);
            }
        }
    }

    private static ApiCallback dataCallback(final DataCallback callback) {
        return new ErrorApiCallback(callback) {
            @Override
            public void onSuccess(int code, ResponseData result) {
                if (callback != null) {
                    callback.onSuccess(code, result);
                }
            }
        };
    }
}
