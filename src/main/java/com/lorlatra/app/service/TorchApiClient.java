/*
 * Wraps the app's backend endpoints as one Java method per remote call, reached through a lazily
 * created shared client. Most public methods first check their required arguments; on a missing
 * one they report code 1001 through dispatchResult and return an empty string without sending
 * anything. Otherwise they fill a TreeMap with form fields and pass it, with an action path, a
 * method name and a response class, to the inherited request or to requestWithSessionClass. The
 * session variant adds the current account's user_id and user_token from AccountManager before
 * delegating. Several calls override CallbackWrapper.parseResponse to write the parsed reply into
 * AccountManager or DBHelper, so cached account data and local tables change on the reply path.
 */
package com.lorlatra.app.service;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.database.BankInformationModel;
import com.lorlatra.app.database.BespeakInformationModel;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.FindTenantModel;
import com.lorlatra.app.database.HouseConfigureModel;
import com.lorlatra.app.database.HouseContactModel;
import com.lorlatra.app.database.HouseOrderInformationModel;
import com.lorlatra.app.database.HousePayPriceModel;
import com.lorlatra.app.database.MyAccountBalanceModel;
import com.lorlatra.app.database.PublishHouseDetail;
import com.lorlatra.app.database.TagModel;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.database.UserSimpleModel;
import com.lorlatra.app.service.model.AppUpdateResponseData;
import com.lorlatra.app.service.model.ArticleDetailResponseData;
import com.lorlatra.app.service.model.BankInformationResponseData;
import com.lorlatra.app.service.model.BespeakInformationResponseData;
import com.lorlatra.app.service.model.CancelContractInformationResponseData;
import com.lorlatra.app.service.model.CheckPersonResponseData;
import com.lorlatra.app.service.model.CheckPublishHouseEnableResponseData;
import com.lorlatra.app.service.model.CityDataResponseData;
import com.lorlatra.app.service.model.CommonOperatorResponseData;
import com.lorlatra.app.service.model.CompanyVerfiyRespData;
import com.lorlatra.app.service.model.ConfigDataResponseData;
import com.lorlatra.app.service.model.ContractDetailResponseData;
import com.lorlatra.app.service.model.FindTenantResponseData;
import com.lorlatra.app.service.model.GallaryListResponseData;
import com.lorlatra.app.service.model.HouseContractInformationResponseData;
import com.lorlatra.app.service.model.HouseDetailAuditResponseData;
import com.lorlatra.app.service.model.HouseDetailListResponseData;
import com.lorlatra.app.service.model.HouseDetailResponseData;
import com.lorlatra.app.service.model.HouseFavResponseData;
import com.lorlatra.app.service.model.HouseOrderInformationListResponseData;
import com.lorlatra.app.service.model.HouseReserveResponseData;
import com.lorlatra.app.service.model.IndustryResponseData;
import com.lorlatra.app.service.model.LivingAreaResponseData;
import com.lorlatra.app.service.model.MsgResponseData;
import com.lorlatra.app.service.model.MyAccountBalanceResponseData;
import com.lorlatra.app.service.model.MyAccountResponseData;
import com.lorlatra.app.service.model.MyHouseListResponseData;
import com.lorlatra.app.service.model.MyHouseResponseData;
import com.lorlatra.app.service.model.NewAddHouseNumResponseData;
import com.lorlatra.app.service.model.OffHouseInformationResponseData;
import com.lorlatra.app.service.model.PhoneCallResponseData;
import com.lorlatra.app.service.model.PublishHouseBriefResponseData;
import com.lorlatra.app.service.model.PublishHouseDetailResponseData;
import com.lorlatra.app.service.model.PublishHouseDetailStatusResponseData;
import com.lorlatra.app.service.model.PublishHouseFailureResponseData;
import com.lorlatra.app.service.model.PublishHouseFinishResponseData;
import com.lorlatra.app.service.model.PublishSimpleHouseResponseData;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.SavePublishHouseDetailHouseInformationResponseData;
import com.lorlatra.app.service.model.SaveUserInfoResponseData;
import com.lorlatra.app.service.model.SearchCommunityResponseData;
import com.lorlatra.app.service.model.SearchHouseHotLocalResponseData;
import com.lorlatra.app.service.model.SearchHouseParamsResponseData;
import com.lorlatra.app.service.model.SendVCodeResponseData;
import com.lorlatra.app.service.model.SystemMsgResponseData;
import com.lorlatra.app.service.model.UserInformationResponseData;
import com.lorlatra.app.service.model.UserProfileResponseData;
import com.lorlatra.app.service.model.UserResponseData;
import com.lorlatra.app.service.model.UserSimpleResponseData;
import com.lorlatra.app.upload.FileUploader;
import com.lorlatra.app.util.NumberUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import li.zhixiang.lframework.http.dao.HouseCertificateListResponse;
import li.zhixiang.lframework.utils.DebugLog;

import org.json.JSONArray;

/**
 * 火炬API接口
 *
 */
public class TorchApiClient extends BaseApiService {
    /**
     * Shared instance handed out by init(). It is volatile so that a thread seeing a non-null
     * reference also sees a fully constructed client under double-checked locking.
     */
    private static volatile TorchApiClient instance;

    /**
     * Being public, this constructor lets callers build separate clients besides the one init()
     * shares; nothing here needs any setup.
     */
    public TorchApiClient() {
    }

    /**
     * Returns the shared client, creating it on first use. Concurrent first calls still end up
     * with one instance because creation happens under the class lock.
     */
    public static TorchApiClient init() {
        // First check without locking, so the common case after creation costs no synchronization.
        if (instance == null) {
            synchronized (TorchApiClient.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and acquiring the lock.
                if (instance == null) {
                    instance = new TorchApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the same constant base address on every call, for every request this client sends.
     */
    public String getBaseUrl() {
        return "https://ms.example/torch_manager/";
    }
    
    /**
     * 附带user_id/user_token的请求
     * @param action
     * @param method
     * @param params
     * @param callback
     * @return
     */
	protected String requestWithSession(String action, String method, Map<String, Object> params,
	                                    CallbackWrapper callback) {
        // Same as requestWithSessionClass but parses the reply as the generic ResponseData, for
        // calls whose reply body is not read into a specific model.
        return requestWithSessionClass(action, method, params, ResponseData.class, callback);
	}

	/**
	 * Adds the current session to the caller's map and sends it through the inherited request. The
	 * map passed in is changed in place, so a caller reusing it will see user_id and user_token in
	 * it afterwards.
	 */
	protected String requestWithSessionClass(String action, String method, Map<String, Object> params, Class<?> clazz,
	                                    CallbackWrapper callback) {
        // Id and token are read at call time, not when the client is created, so a request made
        // after a new login carries the new session.
        String loginId = AccountManager.getInstance().getUserId();
        String token = AccountManager.getInstance().getUserToken();
		// put replaces any user_id the caller already set, so endpoints sent through here cannot
		// carry a different user_id under that key; calls that need another user's id use other
		// keys such as operate_user_id.
		params.put("user_id", loginId);
		params.put("user_token", token);
		
		// Calls the base class request directly with the enlarged map, the response class and the
		// wrapper; whatever that call returns is passed back unchanged.
		return super.request(action, method, params, clazz, callback);
	}

    /**
     * Replaces the stored tags of the user with the names the reply carries, one TagModel per
     * name. A missing user or tag list leaves the stored tags as they are.
     */
    private void saveUserTags(UserModel user) {
        // Both a null user and a null tag list end the method before touching the database, so an
        // empty list (not null) is what clears stored tags.
        if (user == null || user.getTags() == null) {
            return;
        }
        // One TagModel per tag name, in the order the reply lists them; duplicate names produce
        // duplicate rows.
        List<TagModel> tags = new ArrayList<>();
        for (String name : user.getTags()) {
            TagModel tag = new TagModel();
            // Every tag row carries the owning user's id, keeping one user's tags apart from
            // another's.
            tag.setUid(user.getId());
            tag.setName(name);
            tags.add(tag);
        }
        // Hands the complete list to DBHelper keyed by the same user id set on each row.
        DBHelper.getInstance().updateUserTag(user.getId(), tags);
    }
	
    /**
     * 获取用户ID和账户金额等
     */
    public String register(final ApiCallback callback) {
        // register sends no fields at all; the server derives the new user from the request
        // itself.
        final Map<String, Object> params = new TreeMap<>();
        // Uses the plain request, so no user_id or user_token is attached, which a first-time
        // registration would not have anyway.
        return request("newuser.action", "register", params, UserResponseData.class, new CallbackWrapper(callback) {
            @Override
            protected Object parseResponse(ResponseData resultBean) {
                // The cast matches the UserResponseData.class passed to request, which decides
                // what object reaches parseResponse.
                UserResponseData data = (UserResponseData) resultBean;
                // Stores the returned user as the current account, with its tags. The callback
                // still receives the whole response.
                AccountManager.getInstance().saveUser(data.getData());
                // Tags are saved after the user so that the stored account and its tags come from
                // the same reply.
                saveUserTags(data.getData());
                // null is what this override hands back to CallbackWrapper, unlike the login
                // paths, which hand back the parsed user.
                return (null);
            }
        });
    }

    /**
     * 上传文件
     * @param file
     * @param breakResume 断点续传
     * @param callback
     * @return 空字符串
     */
    public String uploadFile(File file, boolean breakResume, FileUploader.UploadCallback callback) {
        // Delegates to the FileUploader singleton; progress and results arrive on the
        // UploadCallback, not on an ApiCallback, and breakResume is passed through unchanged.
        FileUploader.getInstance().upload(file, breakResume, callback);
        return "";
    }
    
    /**
     * app验证码登录
     * @param callback
     * @param nickName 注册用昵称
     */
	public void loginWithVerifyCode(String phone, String verifyCode, String nickName, ApiCallback callback) {
		// This method returns nothing, so callers get no request handle back, unlike most methods
		// in this class.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("mobile", phone);
		params.put("vNumber", verifyCode);
		
		// The nickname goes out only when its safe string form is non-empty; for an existing
		// account the field is simply left out.
		if (NumberUtils.toSafeString(nickName).length() > 0) {
			params.put("nickname", nickName);
		}
		
        // Sent through the session variant, so whatever user_id and user_token AccountManager
        // holds at that moment are attached to the login request as well.
        requestWithSessionClass("newuser.action", "login", params, UserResponseData.class, new CallbackWrapper(callback) {
			@Override
			protected Object parseResponse(ResponseData resultBean) {
			    // The cast relies on UserResponseData.class having been given as the response
			    // class on the line above.
			    UserResponseData ur = (UserResponseData)resultBean;
				UserModel user = ur.getData();
				// A reply without a user leaves the cached account as it was; the null is still
				// returned to the wrapper.
				if (user != null) {
					AccountManager.getInstance().saveUser(user);
				}
				return user;
			}
		});
	}

    /**
     * app密码登录
     * @param phone
     * @param password
     * @param callback
     */
    public String loginWithPassword(String phone, String password, ApiCallback callback) {
        // Phone and password are both required; TextUtils.isEmpty treats null and "" alike, so
        // either one missing stops the call here.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            // Validation failures are reported with code 1001 and no message or data, and the
            // method returns "" instead of the request's return value.
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("mobile", phone);
        params.put("password", password);
        // Password login uses the plain request and a different action path from the verify-code
        // login, so no session fields are attached.
        return request("user.action", "login", params, UserResponseData.class, new CallbackWrapper(callback) {
            @Override
            protected Object parseResponse(ResponseData resultBean) {
                UserResponseData ur = (UserResponseData)resultBean;
                UserModel user = ur.getData();
                // The user is cached only when the reply carries one; the callback gets the
                // response either way.
                if (user != null) {
                    AccountManager.getInstance().saveUser(user);
                }
                return user;
            }
        });
    }

    /**
     * app验证码注册
     * @param callback
     * @param nickName 注册用昵称
     */
    public String registerWithCode(String nickName, String mobile, String password, String code, ApiCallback callback) {
        // Only mobile and password are checked; a null code or nickname still goes out as a
        // null-valued entry, since TreeMap accepts null values.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("nickname", nickName);
        params.put("password", password);

        // Registration is sent as method "regist" on user.action, with no session fields.
        return request("user.action", "regist", params, UserResponseData.class, new CallbackWrapper(callback) {
            @Override
            protected Object parseResponse(ResponseData resultBean) {
                UserResponseData data = (UserResponseData)resultBean;
                UserModel user = data.getData();
                // The newly registered user becomes the current account when the reply carries
                // one, and its tags are stored.
                if (user != null) {
                    AccountManager.getInstance().saveUser(user);
                    saveUserTags(user);
                }
                return user;
            }
        });
    }

    /**
     * 更新用户信息
     * @param callback
     * @param nickName 昵称
     */
    public String updateUserInfo(String uid, String rid, String nickName, String gender, List<String> tags, String industry, String intro, ApiCallback callback) {
        // uid is the only required field; every other argument is put into the map even when null.
        if (TextUtils.isEmpty(uid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        params.put("rid", rid);
        params.put("nickname", nickName);
        params.put("gender", gender);
        // The tag list is wrapped in an org.json JSONArray rather than joined into a string, so
        // the field is sent as whatever the base request makes of that object.
        params.put("tags", new JSONArray(tags));
        params.put("industry", industry);
        params.put("intro", intro);

        // No parseResponse override, so nothing from this reply is written to AccountManager or
        // DBHelper; a later getUserInfo is what refreshes the cache.
        return request("user.action", "update_userinfo", params, UserModel.class, new CallbackWrapper(callback));
    }

    /**
     * 发送验证码
     * @param mobile
     * @param callback
     */
    public String sendVerifyCode(String mobile, ApiCallback callback) {
        // Only the mobile number is required; the reply is parsed as SendVCodeResponseData.
        if (TextUtils.isEmpty(mobile)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("mobile", mobile);
        // Every code request made by this method sends vType as the fixed string "1"; callers
        // cannot choose another type.
        params.put("vType", "1");
        return requestWithSessionClass("newuser.action", "sendVcode", params, SendVCodeResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 校验验证码
     * @param mobile
     * @param vNumber
     * @param callback
     */
    public String checkVerifyCode(String mobile, String vNumber, ApiCallback callback) {
        // vNumber itself is not checked here, so an empty code is still sent for the server to
        // reject.
        if (TextUtils.isEmpty(mobile)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("mobile", mobile);
        params.put("vNumber", vNumber);
        // Checking a code uses the same reply class as sending one.
        return requestWithSessionClass("newuser.action", "checkVcode", params, SendVCodeResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 获取用户详细信息
     * @param user_id
     * @param callback
     */
    public String getUserProfile(String user_id, ApiCallback callback) {
        // The user whose profile is wanted must be given; an empty id stops the call with code
        // 1001.
        if (TextUtils.isEmpty(user_id)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("user_id", user_id);
        // Uses the plain request on purpose: the session variant would overwrite the user_id key
        // with the current account's id, while here the requested user's id survives.
        return request("house240.action", "userInfo", params, UserProfileResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 发送找回密码短信
     * @param mobile
     * @param callback
     */
    public String resetPasswordSms(String mobile, ApiCallback callback) {
        // Only the mobile number is needed to ask for the reset message.
        if (TextUtils.isEmpty(mobile)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("mobile", mobile);
        // Uses the request overload without a response class, so the reply is handled by the base
        // class default.
        return request("user.action", "password_mms", params, new CallbackWrapper(callback));
    }

    /**
     * 上传通讯录
     * @param mobile
     * @param callback
     */
    public String uploadAddressBook(String mobile, ArrayList<String> mobiles, ApiCallback callback) {
        // The caller's own number is required; the contact list itself is not checked.
        if (TextUtils.isEmpty(mobile)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("mobile", mobile);
        // The contact numbers are sent as one comma-joined string, for example a list of "111" and
        // "222" becomes "111,222"; an empty list gives "".
        params.put("phone_num", TextUtils.join(",", mobiles));
        return request("newuser.action", "addressBook", params, new CallbackWrapper(callback));
    }

    /**
     * 忘记密码
     * @param mobile
     * @param code
     * @param password
     * @param callback
     */
    public String updatePasswordBySms(String mobile, String code, String password, ApiCallback callback) {
        // Only mobile is checked; code and password are sent as given.
        if (TextUtils.isEmpty(mobile)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        // The reply is parsed as a user, the same class the login calls use.
        return request("user.action", "update_password_sms", params, UserResponseData.class, new CallbackWrapper(callback) {
            @Override
            protected Object parseResponse(ResponseData resultBean) {
                UserResponseData ur = (UserResponseData)resultBean;
                // Unlike the login paths, the user from a password reset is not saved to the
                // account cache.
                return ur.getData();
            }
        });
    }

    /**
     * 获取用户信息
     * @param uid
     * @param callback
     */
    public String getUserInfo(String uid, ApiCallback callback) {
        // The requested uid must be non-empty; the reply is cached only as shown below.
        if (TextUtils.isEmpty(uid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        // Plain request; the uid field chosen by the caller is sent, with no session fields
        // attached.
        return request("user.action", "userinfo", params, UserResponseData.class, new CallbackWrapper(callback) {
            @Override
            protected Object parseResponse(ResponseData resultBean) {
                UserResponseData ur = (UserResponseData)resultBean;
                UserModel user = ur.getData();
                // Only a non-null user updates the cache and the tags; a null user is still
                // returned to the wrapper.
                if (user != null) {
                    // The cached row is chosen by a condition built from the current account's id,
                    // not from the returned user, for example an account id of 42 gives uid =
                    // '42'. Fetching another user's info therefore still writes into the current
                    // account's row.
                    AccountManager.getInstance().updateCached(UserModel.class, user, "uid = '" + AccountManager.getInstance().getUserId() + "'");
                    // Tags are stored under the returned user's own id, as saveUserTags keys them
                    // by user.getId().
                    saveUserTags(user);
                }
                return user;
            }
        });
    }

    /**
     * 提交需求
     * @param uid
     * @param active_time
     * @param want_place
     * @param lat
     * @param lon
     * @param money
     * @param lease
     * @param callback
     */
    public String proposeHouse(String uid, String active_time, String want_place, String lat, String lon, String money, String lease, ApiCallback callback) {
        // uid is required; the rest of the proposal is sent as given, null values included.
        if (TextUtils.isEmpty(uid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        params.put("active_time", active_time);
        params.put("want_place", want_place);
        params.put("lat", lat);
        params.put("lon", lon);
        // Money and lease are alternatives: a non-empty money wins and lease is not sent; an empty
        // money sends lease instead, even if lease is also empty.
        if (!TextUtils.isEmpty(money)) {
            params.put("money", money);
        } else {
            params.put("lease", lease);
        }

        return request("house.action", "propose", params, HouseDetailResponseData.class, new CallbackWrapper(callback));
    }


    /**
     * 刷新需求 refreshProposal
     * @param uid
     * @param cds
     * @param cdd
     * @param tags
     * @param callback
     */
    public String refreshProposal(String uid, String cds, String cdd, String tags, ApiCallback callback) {
        if (TextUtils.isEmpty(uid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        // The short argument names map to longer field names: cds to click_option_distance, cdd to
        // click_option_decorate and tags to click_option_tags.
        params.put("click_option_distance", cds);
        params.put("click_option_decorate", cdd);
        params.put("click_option_tags", tags);

        return request("house.action", "proposeRefresh", params, HouseDetailResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * Fetches one house by tid for the given user; tid itself is not checked, only uid.
     */
    public String getHouseDetail(String uid, String tid, ApiCallback callback) {
        if (TextUtils.isEmpty(uid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        params.put("tid", tid);
        // Served from house240.action, the same path used for the profile, images and audit calls.
        return request("house240.action", "houseDetail", params, HouseDetailResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 用户房源列表
     * @param uid
     * @param page_num
     * @param page_size
     * @param callback
     * @return
     */
    public String getMyTorchList(String uid, int page_num, int page_size, ApiCallback callback) {
        // uid is required; paging values are corrected below rather than rejected.
        if (TextUtils.isEmpty(uid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        // Pages here start at 0: a negative page such as -3 becomes 0, while 0 itself is kept.
        if (page_num < 0) {
            page_num = 0;
        }
        // Page size is held to 1..20; 0 or 50 both become 20, while 7 stays 7.
        if (page_size < 1 || page_size > 20) {
            page_size = 20;
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        // Paging values go in as Integer objects here, while several other list calls convert them
        // to strings first.
        params.put("page_num", page_num);
        params.put("page_size", page_size);
        // The override hands back the response object itself as the parsed value, so the caller's
        // result is the full MyHouseResponseData.
        return request("order.action", "userTorchList", params, MyHouseResponseData.class, new CallbackWrapper(callback) {
            @Override
            protected Object parseResponse(ResponseData resultBean) {
                return resultBean;
            }
        });
    }

    /**
     * 简约发布房源
     * @param uid
     * @param community_name
     * @param building_no
     * @param unit_no
     * @param room_no
     * @param floor_max
     * @param floor_now
     * @param bedroom_num
     * @param washroom_num
     * @param callback
     * @return
     */
    public String publishSimpleHouse(String uid, String community_name, String building_no, String unit_no, String room_no,
                                     String floor_max, String floor_now, String bedroom_num, String washroom_num,
                                     String owner_name, String owner_mobile, ApiCallback callback) {
        // All eleven text fields are required; any one null or empty rejects the whole publish
        // with code 1001.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(community_name) || TextUtils.isEmpty(building_no) ||
                TextUtils.isEmpty(unit_no) || TextUtils.isEmpty(room_no) || TextUtils.isEmpty(floor_max) ||
                TextUtils.isEmpty(floor_now) || TextUtils.isEmpty(bedroom_num) || TextUtils.isEmpty(washroom_num) ||
                TextUtils.isEmpty(owner_name) || TextUtils.isEmpty(owner_mobile)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        params.put("community_name", community_name);
        params.put("building_no", building_no);
        params.put("unit_no", unit_no);
        params.put("room_no", room_no);
        params.put("floor_max", floor_max);
        params.put("floor_now", floor_now);
        params.put("bedroom_num", bedroom_num);
        params.put("washroom_num", washroom_num);
        params.put("owner_name", owner_name);
        params.put("owner_mobile", owner_mobile);
        // The reply is read as MyHouseResponseData, the same class used for the user's house list.
        return request("house.action", "publishSimple", params, MyHouseResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 收藏操作类型
     */
    public enum FavoriteType {

        /**
         * Code 0 is sent when a favorite is removed.
         */
        FavoriteTypeCancel(0),
        /**
         * Code 1 is sent when a house is added to favorites.
         */
        FavoriteTypeFavorite(1),
        ;
        /**
         * Read directly by favoriteHouse; a nested enum's private field is accessible from the
         * enclosing class.
         */
        private int code;

        FavoriteType(int code) {
            this.code = code;
        }
    }

    /**
     * 收藏房源
     * @param uid
     * @param tid
     * @param type
     * @param callback
     * @return
     */
    public String favoriteHouse(String uid, String tid, FavoriteType type, ApiCallback callback) {
        // Only uid is checked; tid may be empty.
        if (TextUtils.isEmpty(uid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        params.put("tid", tid);
        // The enum's numeric code is what goes out, so FavoriteTypeFavorite sends 1; a null type
        // throws NullPointerException here, before any request is made.
        params.put("type", type.code);
        return request("house.action", "favitor", params, new CallbackWrapper(callback));
    }

    /**
     * 最常使用的小区
     * @param uid
     * @param callback
     * @return
     */
    public String getMostLocalList(String uid, ApiCallback callback) {
        if (TextUtils.isEmpty(uid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        return request("house.action", "mostLocalList", params, LivingAreaResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 评论+点赞
     * @param uid
     * @param tid
     * @param comfort
     * @param service
     * @param cp_ratio
     * @param summary
     * @param callback
     * @return
     */
    public String commentOrder(String uid, String tid, int comfort, int service, int cp_ratio, String summary, ApiCallback callback) {
        // Scores may be zero but not negative; uid, tid and summary must all be non-empty.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(tid) || TextUtils.isEmpty(summary)
                || comfort < 0 || service < 0 || cp_ratio < 0) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        params.put("tid", tid);
        // The three scores are sent as Integer objects under their own keys.
        params.put("comfort", comfort);
        params.put("service", service);
        params.put("cp_ratio", cp_ratio);
        params.put("summary", summary);
        return request("order.action", "comment", params, new CallbackWrapper(callback));
    }

    public String cancelOrder(String uid, String tid, ApiCallback callback) {
        // Both the user and the order's tid are required to cancel.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(tid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("tid", tid);
        // The reply to a cancel is parsed as a house detail.
        return request("order.action", "orderCancel", params, HouseDetailResponseData.class, new CallbackWrapper(callback));
    }

    /**
    * 收藏列表
    * @param uid
    * @param page_num
    * @param page_size
    * @param callback
    * @return
    */
    public String getFavoriteList(String uid, int page_num, int page_size, ApiCallback callback) {
        // Only uid is checked; page values are not clamped here, unlike getMyTorchList.
        if (TextUtils.isEmpty(uid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", uid);
        // Paging values are converted to strings before sending.
        params.put("page_num", String.valueOf(page_num));
        params.put("page_size", String.valueOf(page_size));
        // Sent with session fields, so the current account's user_id and user_token go along with
        // the explicit uid.
        return requestWithSessionClass("newhouse.action", "favitorList", params, HouseFavResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 帮助,建议提交
     * @param uid
     * @param summary
     * @param suggestion_type
     * @param pid
     * @param tid
     * @param callback
     * @return
     */
    public String submitSuggestion(String uid, String summary, int suggestion_type, String pid, String tid, ApiCallback callback) {
        // Only uid is required; summary may be empty.
        if (TextUtils.isEmpty(uid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("summary", summary);
        params.put("suggestion_type", String.valueOf(suggestion_type));
        // pid and tid are attached only for suggestion types 2 and 3; for any other type they are
        // dropped even if given.
        if (suggestion_type == 3 || suggestion_type == 2) {
            params.put("pid", pid);
            params.put("tid", tid);
        }
        // The reply is read as HouseReserveResponseData, the class the order lists below also use.
        return request("setting.action", "suggestionCommit", params, HouseReserveResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 房客消息列表
     * @param uid
     * @param page_num
     * @param page_size
     * @param callback
     * @return
     */
    public String getOrderList(String uid, String page_num, String page_size, ApiCallback callback) {
        // Page number and size arrive as strings and are forwarded unchanged, with no range check.
        if (TextUtils.isEmpty(uid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("page_num", page_num);
        params.put("page_size", page_size);
        return request("order.action", "orderList", params, HouseReserveResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 房管家消息列表
     * @param uid
     * @param page_num
     * @param page_size
     * @param callback
     * @return
     */
    public String getStewardOrderList(String uid, String page_num, String page_size, ApiCallback callback) {
        // Same shape as getOrderList but a different server method for the steward's view.
        if (TextUtils.isEmpty(uid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("page_num", page_num);
        params.put("page_size", page_size);
        return request("order.action", "orderListSteward", params, HouseReserveResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 需求消息列表
     * @param uid
     * @param page_num
     * @param page_size
     * @param callback
     * @return
     */
    public String getProposeList(String uid, String page_num, String page_size, ApiCallback callback) {
        // Returns house details in a list, read as HouseDetailListResponseData.
        if (TextUtils.isEmpty(uid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("page_num", page_num);
        params.put("page_size", page_size);
        return request("house.action", "proposeList", params, HouseDetailListResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 预定转发
     * @param uid
     * @param tid
     * @param receiver_id
     * @param callback
     * @return
     */
    public String forwardProposal(String uid, String tid, String receiver_id, ApiCallback callback) {
        // Sender, house and receiver are all required; any empty one stops the call.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(tid) || TextUtils.isEmpty(receiver_id)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        params.put("tid", tid);
        params.put("receiver_id", receiver_id);
        return request("order.action", "proposeTorch", params, ResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 房管家房源列表
     * @param uid
     * @param page_num
     * @param callback
     * @return
     */
    public String getStewardHouseList(String uid, int page_num, ApiCallback callback) {
        // Only the page number is chosen by the caller; the size is fixed.
        if (TextUtils.isEmpty(uid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("page_num", String.valueOf(page_num));
        // Page size is always "10" for this list, as for the other steward lists below.
        params.put("page_size", "10");
        return request("order.action", "stewardHouseList", params, HouseReserveResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * Lease filter used by getStewardTorchList; its code is what the server receives.
     */
    public enum HouseLeaseType {
        HouseLeaseTypeNone(0),
        HouseLeaseTypeLeased(1),
        ;
        /**
         * Read by getStewardTorchList from the enclosing class.
         */
        private int code;

        HouseLeaseType(int code) {
            this.code = code;
        }
    }

    /**
     * 房管家房源房客列表
     * @param uid
     * @param house_id
     * @param is_leased
     * @param page_num
     * @param callback
     * @return
     */
    public String getStewardTorchList(String uid, String house_id, HouseLeaseType is_leased, int page_num, ApiCallback callback) {
        // Only uid is checked; house_id may be empty, and is_leased must not be null.
        if (TextUtils.isEmpty(uid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("house_id", house_id);
        // The lease filter goes out as a string, so HouseLeaseTypeLeased sends "1" and
        // HouseLeaseTypeNone sends "0".
        params.put("is_leased", String.valueOf(is_leased.code));
        params.put("page_num", String.valueOf(page_num));
        params.put("page_size", "10");
        return request("order.action", "stewardTorchList", params, HouseReserveResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 房管家房源房客列表
     * @param uid
     * @param tid
     * @param page_num
     * @param callback
     * @return
     */
    public String getStewardUserList(String uid, String tid, int page_num, ApiCallback callback) {
        // Same paging as the other steward lists; tid is not checked.
        if (TextUtils.isEmpty(uid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("tid", tid);
        params.put("page_num", String.valueOf(page_num));
        params.put("page_size", "10");
        return request("order.action", "stewardUserList", params, HouseReserveResponseData.class, new CallbackWrapper(callback));
    }
    
    /**
     * 房管家合同到期
     * @param uid
     * @param page_num
     * @param callback
     * @return
     */
    public String getStewardExpireList(String uid, int page_num, ApiCallback callback) {
        // Lists expiring contracts one fixed-size page at a time.
        if (TextUtils.isEmpty(uid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("page_num", String.valueOf(page_num));
        params.put("page_size", "10");
        return request("order.action", "stewardExpireList", params, HouseReserveResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 查看有没有认证邮箱
     * @param uid
     * @param callback
     */
    public String verifyCompany(String uid, String email, ApiCallback callback) {
        // Only uid is required; an empty email is still sent.
        if (TextUtils.isEmpty(uid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("email", email);
        // The reply is parsed as CompanyVerfiyRespData.
        return request("setting.action", "companyVerify", params, CompanyVerfiyRespData.class, new CallbackWrapper(callback));
    }

    /**
     * 提交认证信息
     * @param uid
     * @param email
     * @param company
     * @param position
     * @param hr_name
     * @param hr_mobile
     * @param callback
     */
    public String commitCompany(String uid, String email, String company, String position, String hr_name, String hr_mobile, ApiCallback callback) {
        // Only uid is checked; the company fields go out as given.
        if (TextUtils.isEmpty(uid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("email", email);
        params.put("position", position);
        params.put("company", company);
        params.put("hr_name", hr_name);
        params.put("hr_mobile", hr_mobile);
        // Uses the request overload without a response class.
        return request("setting.action", "companyCommit", params, new CallbackWrapper(callback));
    }

    /**
     * 提交邮箱信息（工作邮箱认证用于发送邮件）
     * @param uid
     * @param email
     * @param callback
     */
    public String requestCompanyEmail(String uid, String email, ApiCallback callback) {
        // Only uid is required; the email is forwarded unchecked.
        if (TextUtils.isEmpty(uid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("email", email);
        return request("setting.action", "companyRequestEmail", params, UserResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 提交工作邮箱认证请求
     * @param uid
     * @param email
     * @param position
     * @param email_code
     * @param callback
     */
    public String submitCompanyRequest(String uid, String email, String position, String email_code, ApiCallback callback) {
        // The emailed code is sent with position and email in one request.
        if (TextUtils.isEmpty(uid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("email", email);
        params.put("position", position);
        params.put("email_code", email_code);
        return request("setting.action", "companyRequest", params, UserResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 获取app版本名
     * @return
     */
    public String getAppVersionName() {
        // Starts as "", which is what callers get if the package lookup fails.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = TorchApplication.getInstance().getPackageManager();
            // Flag 0 asks PackageManager for the basic package info of this app only.
            PackageInfo pi = pm.getPackageInfo(TorchApplication.getInstance().getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * 启动
     * @return
     */
    public String getGalleryList(ApiCallback callback) {
        // Takes no arguments besides the callback; both fields are filled in here.
        Map<String, Object> params = new TreeMap<>();
        // Sends the fixed value 2 together with the installed app's version name.
        params.put("gallary_os", 2);
        params.put("gallary_ver", getAppVersionName());
        return request("setting.action", "gallaryList", params, GallaryListResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 更新推送设置
     * @param uid
     * @param system
     * @param tenant_contact
     * @param order_msg
     * @param night
     * @param callback
     */
    public String updatePushSetting(String uid, String system, String tenant_contact, String order_msg, String night, ApiCallback callback) {
        if (TextUtils.isEmpty(uid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("system", system);
        params.put("tenant_contact", tenant_contact);
        params.put("order_msg", order_msg);
        params.put("night", night);
        return requestWithSessionClass("newuser.action", "newPushSetting", params, UserResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 获取版本号
     * @param v 当前版本号
     * @param callback
     */
    public String getUpdateInfo(int v, ApiCallback callback) {
        // The current version number goes out as an Integer.
        Map<String, Object> params = new TreeMap<>();
        params.put("v", v);
        // Field "a" is always the fixed value 2.
        params.put("a", 2);
        return request("torchPay240.action", "get_update_info", params, AppUpdateResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 获取行业信息 industryList
     */
    public String getIndustryList(final ApiCallback callback) {
        // The industry list needs no request fields.
        Map<String, Object> params = new TreeMap<>();
        // Plain request, so no session fields are attached.
        return request("setting.action", "industryList", params, IndustryResponseData.class, new CallbackWrapper(callback) {
            @Override
            protected Object parseResponse(ResponseData resultBean) {
                // Stores the industry list; the callback receives the whole response object.
                IndustryResponseData r = (IndustryResponseData)resultBean;
                // Whatever getData returns, null included, is handed to DBHelper.
                DBHelper.getInstance().updateIndustry(r.getData());
                return r;
            }
        });
    }

    /**
     * 获取个人中心设置页信息 editUserInfo
     */
    public String getEditUserInfo(final ApiCallback callback) {
        // Sends no fields of its own; the session variant adds the current account.
        Map<String, Object> params = new TreeMap<>();
        return requestWithSessionClass("userCenter.action", "editUserInfo", params, UserInformationResponseData.class, new CallbackWrapper(callback) {
            @Override
            protected Object parseResponse(ResponseData resultBean) {
                UserInformationResponseData r = (UserInformationResponseData)resultBean;
                // A reply without data writes nothing to the database but is still returned.
                if (r.getData() != null) {
                    // Stored under the current account's id, so the row belongs to it.
                    r.getData().setUid(AccountManager.getInstance().getUserId());
                    DBHelper.getInstance().updateUserInformation(r.getData());
                }
                return r;
            }
        });
    }

    /**
     * 获取消息列表
     */
    public String getMessageList(int pageNum, final ApiCallback callback) {
        // Only the page number varies; the size is fixed at "10".
        Map<String, Object> params = new TreeMap<>();
        params.put("page_num", String.valueOf(pageNum));
        params.put("page_size", "10");
        // Identified by session only; there is no uid field in this call.
        return requestWithSessionClass("setting.action", "newUserMessageList", params, MsgResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 变更消息读取状态
     */
    public String updateMessageStatus(int msgId, final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // The message id is sent as an Integer.
        params.put("msg_id", msgId);
        return requestWithSessionClass("setting.action", "msgstatus", params, MsgResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 删除消息
     */
    public String deleteMessages(final ApiCallback callback) {
        // No message ids are sent; the call carries only the session fields added by
        // requestWithSessionClass.
        Map<String, Object> params = new TreeMap<>();
        return requestWithSessionClass("setting.action", "del_msg", params, MsgResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 系统消息列表
     * @param uid
     * @param page_num
     * @param callback
     * @return
     */
    public String getSystemMessageList(String uid, int page_num, ApiCallback callback) {
        // uid is required, unlike getMessageList, which relies on the session.
        if (TextUtils.isEmpty(uid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        params.put("page_num", String.valueOf(page_num));
        params.put("page_size", "10");
        return request("setting.action", "systemMessageList", params, SystemMsgResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 文章详细信息
     * @param article_id
     * @param callback
     */
    public String getArticle(String article_id, final ApiCallback callback) {
        // article_id is not checked; a null id goes out as a null value.
        Map<String, Object> params = new TreeMap<>();
        params.put("article_id", article_id);
        return request("setting.action", "article", params, ArticleDetailResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 根据当前坐标获取所附近小区
     * @param lat
     * @param lon
     * @param radius
     * @param callback
     */
    public String queryCommunityByLocation(String lat, String lon, String radius, String city_id, ApiCallback callback) {
        // Rejects empty coordinates and the exact string "0"; other zero spellings such as "0.0"
        // are not caught here.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon) || "0".equals(lat) || "0".equals(lon)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("lat", lat);
        params.put("lon", lon);
        // The radius is sent under the key distance.
        params.put("distance", radius);
        params.put("city_id", city_id);
        return request("index.action", "queryCommunityByLL", params, SearchCommunityResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 根据輸入小区
     * @param name
     * @param callback
     */
    public String searchCommunity(String name, String city_id, ApiCallback callback) {
        // Only the search text is required; city_id may be empty.
        if (TextUtils.isEmpty(name)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        // The name typed by the user goes out under the key text.
        params.put("text", name);
        params.put("city_id", city_id);
        return request("index.action", "communityList", params, SearchCommunityResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 用户投放 getUserProducts
     */
    public String getUserProducts(int pageNum, int pageSize, final ApiCallback callback) {
        // Pages here start at 1: 0 or -2 become 1.
        if (pageNum < 1) {
            pageNum = 1;
        }
        // Page size is held to 1..20, so 0 or 30 become 20.
        if (pageSize < 1 || pageSize > 20) {
            pageSize = 20;
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("page_num", String.valueOf(pageNum));
        params.put("page_size", String.valueOf(pageSize));
        // Sent with session fields; the user is identified only by them.
        return requestWithSessionClass("index.action", "getUserProducts", params, MyHouseListResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 房源发布状态 checkTwoPub
     */
    public String checkPublishEnable(final ApiCallback callback) {
        // Asks whether the current account may publish; no fields besides the session.
        Map<String, Object> params = new TreeMap<>();
        return requestWithSessionClass("pubhouse.action", "checkTwoPub", params, CheckPublishHouseEnableResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 获取用户投放列表 getUserTwoProducts
     */
    public String getUserTwoProducts(int pageNum, int pageSize, final ApiCallback callback) {
        // Same clamping as getUserProducts: page at least 1, size 1..20.
        if (pageNum < 1) {
            pageNum = 1;
        }
        if (pageSize < 1 || pageSize > 20) {
            pageSize = 20;
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("page_num", String.valueOf(pageNum));
        params.put("page_size", String.valueOf(pageSize));
        // Results are read as HouseDetailListResponseData.
        return requestWithSessionClass("index.action", "getUserTwoProducts", params, HouseDetailListResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 初始信息设定
     * @param community_id         "小区id"
     * @param bedroom_num          "卧室个数"
     * @param drawingroom_num      "客厅个数"
     * @param identity             "用户身份"
     * @param rent_type            "出租方式"
     * @param build_type           "租房类型"
     * @param pay_type             "押金方式"
     * @param torchId 暂存房源ID
     * @param washroom_num         "卫生间个数"
     * @param callback
     * @return
     */
    public String addHouseBrief(String community_id, int bedroom_num, int drawingroom_num, int identity,
                                int rent_type, int build_type, int pay_type, String torchId, int washroom_num, final ApiCallback callback) {
        // No argument is validated here; the integer fields go out as Integer objects.
        Map<String, Object> params = new TreeMap<>();
        params.put("community_id", community_id);
        params.put("bedroom_num", bedroom_num);
        params.put("drawingroom_num", drawingroom_num);
        params.put("washroom_num", washroom_num);
        params.put("identity", identity);
        params.put("rent_type", rent_type);
        params.put("build_type", build_type);
        params.put("pay_type", pay_type);
        // torch_id is attached only when non-empty, so a null or "" id sends the brief without
        // one.
        if (!TextUtils.isEmpty(torchId)) {
            params.put("torch_id", torchId);
        }
        // Posts to house260.action, unlike copyHouseBrief below, which posts the same method name
        // to pubhouse.action.
        return requestWithSessionClass("house260.action", "addHouseBrief", params, PublishSimpleHouseResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 获取暂存房源 houseBrief
     * @param torch_id
     * @param callback
     * @return
     */
    public String getHouseBrief(String torch_id, final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // With no torch_id the request goes out with only the session fields.
        if (!TextUtils.isEmpty(torch_id)) {
            params.put("torch_id", torch_id);
        }
        return requestWithSessionClass("house260.action", "houseBrief", params, PublishHouseBriefResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 复制暂存房源 copyHouseBrief
     * @param torch_id
     * @param callback
     * @return
     */
    public String copyHouseBrief(String torch_id, final ApiCallback callback) {
        // The source torch id is required for a copy.
        if (TextUtils.isEmpty(torch_id)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("copy_from_torch_id", torch_id);
        // community_id and bedroom are sent as 0 together with the id to copy from.
        params.put("community_id", 0);
        params.put("bedroom", 0);
        // Same server method name as addHouseBrief, but on pubhouse.action.
        return requestWithSessionClass("pubhouse.action", "addHouseBrief", params, PublishSimpleHouseResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 实现搜索房源初始化数据
     * @return
     */
    public String initSearchParams(String cityid, String regionTime, String localTime, String lineTime,
                                   String stationTime, final ApiCallback callback) {
        // The city id is required; the four timestamps fall back below.
        if (TextUtils.isEmpty(cityid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        // One fixed default timestamp is used for any of the four times left empty.
        String defaultTime = "1970-01-01 00:00:00.0";
        // Each time is replaced separately, so a caller may supply some and leave others empty.
        if (TextUtils.isEmpty(regionTime)) {
            regionTime = defaultTime;
        }
        if (TextUtils.isEmpty(lineTime)) {
            lineTime = defaultTime;
        }
        if (TextUtils.isEmpty(localTime)) {
            localTime = defaultTime;
        }
        if (TextUtils.isEmpty(stationTime)) {
            stationTime = defaultTime;
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("city_id", cityid);
        params.put("regiontime", regionTime);
        params.put("localtime", localTime);
        params.put("linetime", lineTime);
        params.put("stationtime", stationTime);
        // Plain request, so no session fields are attached.
        return request("newhouse.action", "initParamData", params, SearchHouseParamsResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 热门小区getHotlocallist
     * @param cityid
     * @param callback
     * @return
     */
    public String getHotLocalList(String cityid, final ApiCallback callback) {
        // Requires a city id; nothing else is sent.
        if (TextUtils.isEmpty(cityid)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("city_id", cityid);
        return request("newhouse.action", "getHotlocallist", params, SearchHouseHotLocalResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 实现搜索房源列表内容
     * @param regionType
     * @param orderType
     * @param startPrice
     * @param endPrice
     * @param regionId
     * @param stationId
     * @param rentType
     * @param bedroomNum
     * @param lat
     * @param lng
     * @param pageNum
     * @param pageSize
     * @param callback
     * @return
     */
    public String searchHouseList(String regionType, String orderType, String startPrice, String endPrice,
                                  String regionId, String localId, String stationId, String rentType, String bedroomNum,
                                  String accreditationId, String lat, String lng, String pageNum, String pageSize,
                                  final ApiCallback callback) {
        // Twelve filters are required, every argument except pageNum and pageSize, which go out
        // unchecked.
        if (TextUtils.isEmpty(regionType) || TextUtils.isEmpty(orderType) ||
            TextUtils.isEmpty(startPrice) || TextUtils.isEmpty(endPrice) ||
            TextUtils.isEmpty(regionId) || TextUtils.isEmpty(localId) ||
            TextUtils.isEmpty(stationId) || TextUtils.isEmpty(rentType) ||
            TextUtils.isEmpty(bedroomNum) || TextUtils.isEmpty(accreditationId) ||
            TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("region_type", regionType);
        params.put("order_type", orderType);
        params.put("start_price", startPrice);
        params.put("end_price", endPrice);
        params.put("region_id", regionId);
        params.put("local_id", localId);
        params.put("station_id", stationId);
        params.put("rent_type", rentType);
        // The bedroom count is sent under the key bedroom, not bedroom_num.
        params.put("bedroom", bedroomNum);
        params.put("accreditation_id", accreditationId);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("page_num", pageNum);
        params.put("page_size", pageSize);
        // Sent with session fields so the current account goes along with the filters.
        return requestWithSessionClass("newhouse.action", "houseList", params, HouseDetailListResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 小区详情
     * @param communityId
     * @param pageNum
     * @param pageSize
     * @param callback
     * @return
     */
    public String getCommunityDetail(String communityId, String pageNum, String pageSize,
                                     final ApiCallback callback) {
        // Only the community id is required; paging strings go out as given.
        if (TextUtils.isEmpty(communityId)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("community_id", communityId);
        params.put("page_num", pageNum);
        params.put("page_size", pageSize);
        return requestWithSessionClass("newhouse.action", "communityDetail", params, HouseDetailListResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 新增房源数量getNewTorchNum
     * @param callback
     * @return
     */
    public String getNewHouseNum(final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // Plain request with no fields at all.
        return request("newhouse.action", "getNewTorchNum", params, NewAddHouseNumResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 地图模式搜索小区
     * @param lat
     * @param lng
     * @param callback
     * @return
     */
    public String searchCommunityByLatLng(String lat, String lng, final ApiCallback callback) {
        // Both coordinates must be non-empty; "0" is not rejected here, unlike
        // queryCommunityByLocation.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("lat", lat);
        params.put("lng", lng);
        // Same server method name as searchCommunity but on newhouse.action, searching by
        // coordinates instead of text.
        return request("newhouse.action", "communityList", params, SearchCommunityResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 保存初始信息 editHouseBrief
     */
    public String editHouseBrief(String torch_id, int is_again, final ApiCallback callback) {
        // The house id is required.
        if (TextUtils.isEmpty(torch_id)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("torch_id", torch_id);
        // is_again is attached only when positive; 0 or a negative value leaves it out.
        if (is_again > 0) {
            params.put("is_again", is_again);
        }
        return requestWithSessionClass("house260.action", "editHouseBrief", params, PublishHouseDetailStatusResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 开始发布 starPublish
     */
    public String starPublish(String torch_id, final ApiCallback callback) {
        // No validation: a null torch_id still goes out as a null value.
        Map<String, Object> params = new TreeMap<>();
        params.put("torch_id", torch_id);
        return requestWithSessionClass("house240.action", "starPublish", params, PublishHouseFinishResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 获取房源信息 houseInfo
     */
    public String getHouseInfo(String torch_id, final ApiCallback callback) {
        // Requires the house id; the reply is the full publish detail.
        if (TextUtils.isEmpty(torch_id)) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("torch_id", torch_id);
        return requestWithSessionClass("house260.action", "houseInfo", params, PublishHouseDetailResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 保存房源 saveHouseInfo
     */
    public String saveHouseInfo(String torch_id, boolean is_show_wash, int save_step, boolean is_loan, PublishHouseDetail phd, final ApiCallback callback) {
        // Both the house id and the detail object are required.
        if (TextUtils.isEmpty(torch_id) || phd == null) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("torch_id", torch_id);
        // save_step is always sent, so a step matching none of the branches below sends only
        // torch_id and save_step.
        params.put("save_step", save_step);
        //第一步
        if (save_step == 1) {
            params.put("floor_max", phd.getFloor_max());
            params.put("floor_now", phd.getFloor_now());
            params.put("person_num", phd.getPerson_num());
            params.put("room_name", phd.getRoom_name());
            params.put("square_now", phd.getSquare_now());
            params.put("wash_use", phd.getWash_use());
            // Sends the flag stored on the detail object, not the is_show_wash argument used to
            // choose the branch.
            params.put("is_show_wash", phd.getIs_show_wash());
            params.put("address", phd.getAddress());
            params.put("certify", phd.getCertify());
        } else if (is_show_wash && save_step == 2 && !is_loan) {
            //第2步
            params.put("building_no", phd.getBuilding_no());
            params.put("unit_no", phd.getUnit_no());
            params.put("room_no", phd.getRoom_no());
            params.put("contract_endtime", phd.getContract_endtime());
            // Contract start and end go with the building, unit and room numbers in this step
            // only.
            params.put("contract_starttime", phd.getContract_starttime());
            params.put("tcList1", phd.getTcList1());
            params.put("tcList2", phd.getTcList2());
            params.put("tcList3", phd.getTcList3());
            params.put("identity", phd.getIdentity());
        } else if ((is_show_wash && !is_loan && save_step == 3) || (!is_show_wash && save_step == 2) || (is_show_wash && is_loan && save_step == 2)) {
            //第3步
            params.put("active_time", phd.getActive_time());
            params.put("deposit_num", phd.getDeposit_num());
            params.put("deposit_money", phd.getDeposit_money());
            params.put("money", phd.getMoney());
            params.put("money_half", phd.getMoney_half());
            params.put("pay_num", phd.getPay_num());
            params.put("is_online", phd.getIs_online());
            // cheap is attached only when is_online equals 1.
            if (phd.getIs_online() == 1) {
                params.put("cheap", phd.getCheap());
            }
            // is_loan is attached only when the detail object holds a value; a null stays out of
            // the map.
            if (phd.getIs_loan() != null) {
                params.put("is_loan", phd.getIs_loan());
            }
            // Logs the price-step values before sending; it has no effect on the request.
            DebugLog.i("上传付款类型" + phd.getPay_type() + ";押金:" + phd.getDeposit_money() + ";押金周期" + phd.getDeposit_num() + ";是否贷款" + phd.getIs_loan() + ";租金：" + phd.getMoney());
        } else if ((is_show_wash && !is_loan && save_step == 4) || (!is_show_wash && save_step == 3) || (is_show_wash && is_loan && save_step == 3)) {
            //第4步
            params.put("airconditioning_num", phd.getAirconditioning_num());
            params.put("bed_num", phd.getBed_num());
            params.put("booktable_num", phd.getBooktable_num());
            params.put("build_type", phd.getBuild_type());
            // Building, unit and room numbers are sent again in this step alongside the furnishing
            // counts.
            params.put("building_no", phd.getBuilding_no());
            params.put("chair_num", phd.getChair_num());
            params.put("decorate", phd.getDecorate());
            params.put("diningtable_num", phd.getDiningtable_num());
            params.put("landlord_supply", phd.getLandlord_supply());
            params.put("orientation", phd.getOrientation());
            params.put("refrigerator_num", phd.getRefrigerator_num());
            params.put("renter_info", phd.getRenter_info());
            params.put("renter_note", phd.getRenter_note());
            params.put("renter_sex", phd.getRenter_sex());
            params.put("room_no", phd.getRoom_no());
            params.put("sofa_num", phd.getSofa_num());
            params.put("summary", phd.getSummary());
            params.put("tv_num", phd.getTv_num());
            params.put("unit_no", phd.getUnit_no());
            params.put("wardrobe_num", phd.getWardrobe_num());
            params.put("washing_num", phd.getWashing_num());
            params.put("wifi", phd.getWifi());
            params.put("wmater_heater", phd.getWmater_heater());
            params.put("range_hood", phd.getRange_hood());
            params.put("gas_stove", phd.getGas_stove());
            params.put("cupboard", phd.getCupboard());
            params.put("microwave", phd.getMicrowave());
            // Logs the four product values before they are put in the map.
            DebugLog.i("上传生活用品:洗漱-" + phd.getProduct_wash() + ";厨具-" + phd.getProduct_kitchen() + ";餐具-" + phd.getProduct_dinner() + ";寝具-" + phd.getProduct_bedding());
            params.put("product_wash", phd.getProduct_wash());
            params.put("product_dinner", phd.getProduct_dinner());
            params.put("product_bedding", phd.getProduct_bedding());
            params.put("product_kitchen", phd.getProduct_kitchen());
        }
        // Every step uses the same server method; the server tells them apart by save_step.
        return requestWithSessionClass("house260.action", "saveHouseInfo", params, SavePublishHouseDetailHouseInformationResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 保存价格 savePrice
     */
    public String savePrice(HousePayPriceModel pm, int isEdit, String torchId, final ApiCallback callback) {
        // A null model is rejected with code 1001 and no message.
        if (pm == null) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        // rent_type must be exactly 1 or 2; any other value stops the call with a message asking
        // for the rent type.
        if (pm.getRent_type() != 1 && pm.getRent_type() != 2) {
            //出租方式有问题
            dispatchResult(callback, 1001, "请选择房租出租方式", null);
            return "";
        }
        params.put("rent_type", pm.getRent_type());
        // The isEdit argument is sent as save_step, and together with rent_type it decides which
        // fields are checked and sent below.
        params.put("save_step", isEdit);
        params.put("torch_id", torchId);
        // rent_type 2 with isEdit 1 takes the room branch, rent_type 1 with isEdit 1 or rent_type
        // 2 with isEdit 2 takes the price branch, and every other pair falls to the
        // landlord-supply branch. Example: rent_type 1 with isEdit 2 sends only landlord_supply.
        if (pm.getRent_type() == 2 && isEdit == 1) {
            // An orientation is required on this branch; an empty one stops the call with a
            // message.
            if (!TextUtils.isEmpty(pm.getOrientation())) {
                params.put("orientation", pm.getOrientation());
            } else if (pm.getRent_type() == 2) {
                dispatchResult(callback, 1001, "请填房间朝向", null);
                return "";
            }
            // The area is optional: a null square_now is simply left out.
            if (pm.getSquare_now() != null) {
                params.put("square_now", pm.getSquare_now());
            }
            // The room name is required and, when present, sent as given.
            if (TextUtils.isEmpty(pm.getRoom_name())) {
                dispatchResult(callback, 1001, "请选择出租房间", null);
                return "";
            } else {
                params.put("room_name", pm.getRoom_name());
            }
            // Only 1 or 2 are accepted; any other count, 0 included, stops the call with a
            // message.
            if (pm.getWashroom_num() == 1 || pm.getWashroom_num() == 2) {
                params.put("washroom_num", pm.getWashroom_num());
                params.put("washing_num", pm.getWashroom_num());
            } else {
                dispatchResult(callback, 1001, "请选择卫生间数目", null);
                return "";
            }
        } else {
            if ((pm.getRent_type() == 1 && isEdit == 1) || (pm.getRent_type() == 2 && isEdit == 2)) {
                // The move-in time must be non-empty.
                if (pm.getActive_time() == null || TextUtils.isEmpty(pm.getActive_time())) {
                    dispatchResult(callback, 1001, "请填写入住时间", null);
                    return "";
                } else {
                    params.put("active_time", pm.getActive_time());
                }

                // A deposit count of 0 is accepted; null or negative stops the call.
                if (pm.getDeposit_num() == null || pm.getDeposit_num() < 0) {
                    dispatchResult(callback, 1001, "请填押金支付金额", null);
                    return "";
                } else {
                    params.put("deposit_num", pm.getDeposit_num());
                }

                // A null money stops the call; any non-null amount, zero included, is sent.
                if (pm.getMoney() == null) {
                    dispatchResult(callback, 1001, "请填押金价格", null);
                    return "";
                } else {
                    params.put("money", pm.getMoney());
                }

                // The payment cycle must be non-null; its range is not checked.
                if (pm.getPay_num() == null) {
                    dispatchResult(callback, 1001, "请选择租金支付周期", null);
                    return "";
                } else {
                    params.put("pay_num", pm.getPay_num());
                }
            } else {
                // A null supply value is set to 0 on the caller's model, so the model is changed
                // as a side effect.
                if (pm.getLandlord_supply() == null) {
                    pm.setLandlord_supply(0);
                }
                // 将位掩码拆成各个置位的值，以#连接
                ArrayList<String> landlordSupply = new ArrayList<>();
                // Only the six lowest bits, 1 through 32, are examined; higher bits are ignored.
                for (int i = 0; i <= 5; i++) {
                    // Shift binds tighter than &, so each bit is tested on its own. Example: a
                    // mask of 5 has bits 1 and 4 set, giving the list "1", "4".
                    if ((pm.getLandlord_supply() & 1 << i) == (1 << i)) {
                        landlordSupply.add("" + (1 << i));
                    }
                }
                // The set bits are joined with #, so mask 5 becomes "1#4" and mask 0 becomes "".
                params.put("landlord_supply", TextUtils.join("#", landlordSupply));
            }
        }

        // Every branch ends at the same server method on pubhouse.action.
        return requestWithSessionClass("pubhouse.action", "savePrice", params, CommonOperatorResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 保存房源配置 saveConfigure
     */
    public String saveConfigure(HouseConfigureModel cm, String torchId, final ApiCallback callback) {
        // A null model is rejected with code 1001; the house id is not checked.
        if (cm == null) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("torch_id", torchId);
        // save_step is always 1 for this call.
        params.put("save_step", 1);
        // Every item is optional: a null count is left out entirely rather than sent as zero, so
        // the server receives only the items that were set.
        if (cm.getAirconditioning_num() != null) {
            params.put("airconditioning_num", cm.getAirconditioning_num());
        }
        if (cm.getBed_num() != null) {
            params.put("bed_num", cm.getBed_num());
        }
        if (cm.getBooktable_num() != null) {
            params.put("booktable_num", cm.getBooktable_num());
        }
        if (cm.getChair_num() != null) {
            params.put("chair_num", cm.getChair_num());
        }
        if (cm.getCupboard() != null) {
            params.put("cupboard", cm.getCupboard());
        }
        if (cm.getDiningtable_num() != null) {
            params.put("diningtable_num", cm.getDiningtable_num());
        }
        if (cm.getGas_stove() != null) {
            params.put("gas_stove", cm.getGas_stove());
        }
        if (cm.getMicrowave() != null) {
            params.put("microwave", cm.getMicrowave());
        }
        if (cm.getRange_hood() != null) {
            params.put("range_hood", cm.getRange_hood());
        }
        if (cm.getRefrigerator_num() != null) {
            params.put("refrigerator_num", cm.getRefrigerator_num());
        }
        if (cm.getSofa_num() != null) {
            params.put("sofa_num", cm.getSofa_num());
        }
        if (cm.getTv_num() != null) {
            params.put("tv_num", cm.getTv_num());
        }
        if (cm.getWardrobe_num() != null) {
            params.put("wardrobe_num", cm.getWardrobe_num());
        }
        if (cm.getWashing_num() != null) {
            params.put("washing_num", cm.getWashing_num());
        }
        if (cm.getWifi() != null) {
            params.put("wifi", cm.getWifi());
        }
        if (cm.getWmater_heater() != null) {
            params.put("wmater_heater", cm.getWmater_heater());
        }
        // Uses requestWithSession, so the reply is parsed as the generic ResponseData.
        return requestWithSession("pubhouse.action", "saveConfigure", params, new CallbackWrapper(callback));
    }

    /**
     * 上传图片 saveImg
     * @param torchId
     * @param img
     * @param orderNum
     * @param callback
     * @return
     */
    public String saveImg(String torchId, String img, int orderNum, final ApiCallback callback) {
        // No validation: the image reference, house id and order are sent as given.
        Map<String, Object> params = new TreeMap<>();
        params.put("img", img);
        params.put("torch_id", torchId);
        // order_num fixes the image's position among the house's images.
        params.put("order_num", orderNum);
        return requestWithSessionClass("house240.action", "saveImg", params, CommonOperatorResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 删除房源图片 delTorchImg
     * @param torchId
     * @param torchImgIdsIds  以逗号分隔的图片id
     * @param callback
     * @return
     */
    public String deleteTorchImg(String torchId, String torchImgIdsIds, final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // The ids go out as one comma-separated string built by the caller, not split here.
        params.put("torch_img_ids", torchImgIdsIds);
        params.put("torch_id", torchId);
        return requestWithSessionClass("house240.action", "delTorchImg", params, CommonOperatorResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 上传主图 saveTorchMainImg
     * @param torchId
     * @param torchImgId
     * @param callback
     * @return
     */
    public String saveMainImg(String torchId, String torchImgId, final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // Marks one already-saved image as the main one by its id.
        params.put("torch_img_id", torchImgId);
        params.put("torch_id", torchId);
        return requestWithSessionClass("house240.action", "saveTorchMainImg", params, CommonOperatorResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 房源改动信息 houseDetailAudit
     */
    public String getHouseDetailAudit(String torchId, int type, final ApiCallback callback) {
        // type is sent as an Integer alongside the house id.
        Map<String, Object> params = new TreeMap<>();
        params.put("torch_id", torchId);
        params.put("type", type);
        return requestWithSessionClass("house240.action", "houseDetailAudit", params, HouseDetailAuditResponseData.class, new CallbackWrapper(callback));
    }
    /**
     * 删除房源 deleteTorch
     */
    public String deleteTorch(String torchId, final ApiCallback callback) {
        // No check on torchId; a null id is still sent.
        Map<String, Object> params = new TreeMap<>();
        params.put("torch_id", torchId);
        return requestWithSessionClass("newhouse.action", "deleteTorch", params, CommonOperatorResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 下架房源 offShelfTorch
     */
    public String offShelfTorch(String torchId, final ApiCallback callback) {
        // Same shape as deleteTorch but a different server method.
        Map<String, Object> params = new TreeMap<>();
        params.put("torch_id", torchId);
        return requestWithSessionClass("newhouse.action", "offShelfTorch", params, CommonOperatorResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 保存房东信息 saveContact
     * @param hcm
     * @param torchId
     * @param saveType
     * @param callback
     * @return
     */
    public String saveContact(HouseContactModel hcm, String torchId, int saveType, final ApiCallback callback) {
        // The id and step are put in the map before the null check; a null model still returns
        // without any request.
        Map<String, Object> params = new TreeMap<>();
        params.put("torch_id", torchId);
        params.put("save_step", saveType);
        if (hcm == null) {
            dispatchResult(callback, 1001, null, null);
            return "";
        }
        // invite_code and identity are sent only when non-null.
        if (hcm.getInvite_code() != null) {
            params.put("invite_code", hcm.getInvite_code());
        }
        if (hcm.getIdentity() != null) {
            params.put("identity", hcm.getIdentity());
        }
        // The certificate and its description are each sent only when their safe string form is
        // non-empty.
        if (NumberUtils.toSafeString(hcm.getHouse_certificate()).length() > 0) {
            params.put("house_certificate", hcm.getHouse_certificate());
        }
        if (NumberUtils.toSafeString(hcm.getHouse_certificate_descibe()).length() > 0) {
            params.put("house_certificate_descibe", hcm.getHouse_certificate_descibe());
        }
        return requestWithSessionClass("pubhouse.action", "saveContact", params, CommonOperatorResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 删除合同 del_contract
     * @param oid 订单ID
     * @param tid 房源ID
     * @param callback
     * @return
     */
    public String deleteContract(int oid, String tid, final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // The order id is sent as an Integer and flag is always the string "0".
        params.put("oid", oid);
        params.put("tid", tid);
        params.put("flag", "0");
        // Uses requestWithSession, so the reply is parsed as the generic ResponseData.
        return requestWithSession("torchPay.action", "del_contract", params, new CallbackWrapper(callback));
    }

    /**
     * 修改用户姓名 updateUsername
     * @param name
     * @param callback
     * @return
     */
    public String updateUsername(String name, final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // The uid comes from AccountManager, not from the caller.
        String uid = AccountManager.getInstance().getUserId();
        params.put("nickname", name);
        params.put("uid", uid);
        // Plain request: the uid travels in its own field and no session fields are added.
        return request("newuser.action", "updateUsername", params, ResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 获取用户信息 userDetail
     * @param uid
     * @param callback
     * @return
     */
    public String getUserDetail(String uid, final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // The user to fetch goes under operate_user_id, since user_id is taken by the session
        // fields that requestWithSessionClass adds.
        params.put("operate_user_id", uid);
        return requestWithSessionClass("newuser.action", "userDetail", params, UserSimpleResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 我的账户 myAccount
     * @param callback
     * @return
     */
    public String getMyAccount(final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // Sends no fields of its own; the account is identified by session only.
        return requestWithSessionClass("newuser.action", "myAccount", params, MyAccountResponseData.class, new CallbackWrapper(callback) {

            @Override
            protected Object parseResponse(ResponseData r) {
                MyAccountResponseData rd = (MyAccountResponseData)r;
                // The cached user is fetched before the reply is checked and is saved again at the
                // end even when the reply carried no data.
                UserModel user = AccountManager.getInstance().getUser();
                if (rd != null && rd.getData() != null) {
                    // The returned withdrawable and frozen amounts replace the cached user's
                    // values, and the account information is stored under the current account.
                    user.canstore = rd.getData().can_withdraw;
                    user.frozenstore = rd.getData().frozen_money;
                    // The account record is tagged with the current account's id before it is
                    // stored.
                    rd.getData().setUid(AccountManager.getInstance().getUserId());
                    DBHelper.getInstance().addMyAccountInformation(rd.getData());
                }
                AccountManager.getInstance().saveUser(user);
                return rd;
            }
        });
    }

    /**
     * 余额流水 accountBalance
     * @param type  筛选条件
     * @param pageNum
     * @param pageSize
     * @param callback
     * @return
     */
    public String getAccountBalance(int type, int pageNum, int pageSize, final ApiCallback callback) {
        // Only negative page numbers are replaced: -1 becomes 1 while 0 is kept as 0.
        if (pageNum < 0) {
            pageNum = 1;
        }
        // Page size is held to 1..20, so 0 or 25 become 20.
        if (pageSize < 1 || pageSize > 20) {
            pageSize = 20;
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("page_num", pageNum);
        params.put("page_size", pageSize);
        // type is the filter chosen by the caller and is sent unchanged.
        params.put("type", type);
        return requestWithSessionClass("newuser.action", "accountBalance", params, MyAccountBalanceResponseData.class, new CallbackWrapper(callback) {
            @Override
            protected Object parseResponse(ResponseData resultBean) {
                MyAccountBalanceResponseData data = (MyAccountBalanceResponseData)resultBean;
                // An empty or null list is returned untouched.
                if (data.getData() != null && data.getData().size() > 0) {
                    for (MyAccountBalanceModel m : data.getData()) {
                        // Every returned balance entry gets store_type 2 and the current account's
                        // id before it reaches the callback.
                        m.store_type = 2;
                        m.setUid(AccountManager.getInstance().getUserId());
                    }
                }
                return data;
            }
        });
    }

    /**
     * 我要提现 transferAccounts
     * @param pay_type  支取类型
     * @param pay_name  支付宝账号/银行卡姓名
     * @param money 提现金额
     * @param card_no 银行卡号
     * @param bank  开户行
     * @param bank_addinfo 开户行支行信息
     * @param password 提现密码
     * @param callback
     * @return
     */
    public String transferAccounts(int pay_type, String pay_name, int money, String card_no, String bank,
                                   String bank_addinfo, String password, final ApiCallback callback) {
        // No validation; the amount is an int and is sent as given.
        Map<String, Object> params = new TreeMap<>();
        params.put("pay_type", pay_type);
        params.put("pay_name", pay_name);
        params.put("money", money);
        params.put("card_no", card_no);
        params.put("bank", bank);
        // The password is sent with the card details in the same request.
        params.put("password", password);
        params.put("bank_addinfo", bank_addinfo);
        return requestWithSessionClass("newuser.action", "transferAccounts", params, ResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 获取银行信息  getBankInfo
     * @param callback
     * @return
     */
    public String getBankInfo(String bank_ver, final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // The caller's bank list version is sent as bankVer.
        params.put("bankVer", bank_ver);
        return request("newuser.action", "getBankInfo", params, BankInformationResponseData.class, new CallbackWrapper(callback) {
            @Override
            protected Object parseResponse(ResponseData resultBean) {
                BankInformationResponseData r = (BankInformationResponseData)resultBean;
                // Nothing is cached unless both the response and its data are present.
                if (r != null && r.getData() != null) {
                    // The returned bank list replaces the cached BankInformationModel rows.
                    AccountManager.getInstance().updateCachedList(BankInformationModel.class, r.getData().getBanklist());
                    UserModel user = AccountManager.getInstance().getUser();
                    // The server's version string is turned into an integer and widened to long,
                    // for example "12" becomes 12; it is stored on the cached user and saved on
                    // the next line.
                    user.bank_info_ver = (long)NumberUtils.toInteger(r.getData().getBankVer());
                    AccountManager.getInstance().saveUser(user);
                }
                return r;
            }
        });
    }

    /**
     * 主人处理预约
     * @param bespeak_id  订单ID
     * @param type
     * @param refuse_type
     * @param callback
     * @return
     */
    public String operateBespeak(int bespeak_id, int type, int refuse_type, final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // The bespeak id goes out as torch_bespeak_id, with type and refuse_type as Integer
        // objects.
        params.put("torch_bespeak_id", bespeak_id);
        params.put("type", type);
        params.put("refuse_type", refuse_type);
        return requestWithSessionClass("neworder.action", "torchBespeakOperate", params, ResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 主人同意合约
     * @param torch_bespeak_id  订单ID
     * @param begin_time    开始时间
     * @param contract_cycle 合约时长
     * @param deposit_num    押金支付周期
     * @param pay_cycle      租金支付周期
     * @param price          月租金
     * @param callback
     * @return
     */
    public String agreeContract(int torch_bespeak_id, String begin_time, int contract_cycle, int deposit_num, int pay_cycle,
                                int price, String payee, String user_pass, String fd_address, String fd_id_no, String fd_mobile,
                                String fd_name, final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // The bespeak id is sent under the key oid for this server method.
        params.put("oid", torch_bespeak_id);
        params.put("begin_time", begin_time);
        params.put("contract_cycle", contract_cycle);
        params.put("deposit_num", deposit_num);
        params.put("pay_cycle", pay_cycle);
        params.put("price", price);
        // come_from is always 3 for contracts agreed through this client.
        params.put("come_from", 3);
        // The same password is sent as both user_pass and re_user_pass.
        params.put("re_user_pass", user_pass);
        params.put("user_pass", user_pass);
        params.put("payee", payee);
        params.put("fd_address", fd_address);
        params.put("fd_id_no", fd_id_no);
        params.put("fd_mobile", fd_mobile);
        params.put("fd_name", fd_name);
        // Posted to torchPay.action with session fields.
        return requestWithSessionClass("torchPay.action", "torch_agree", params, ResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 获取订单详细信息 torchBespeakDetail
     * @param bespeakId
     * @param callback
     * @return
     */
    public String getBespeakDetail(int bespeakId, final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // The bespeak id goes out as an Integer.
        params.put("torch_bespeak_id", bespeakId);
        return requestWithSessionClass("order240.action", "torchBespeakDetail", params, BespeakInformationResponseData.class, new CallbackWrapper(callback) {
            @Override
            protected Object parseResponse(ResponseData resultBean) {
                BespeakInformationResponseData r = (BespeakInformationResponseData)resultBean;
                BespeakInformationModel m = r.getData();
                if (m != null) {
                    // Copies the requested bespeak id onto the bespeak so the result keeps the id
                    // it was fetched with. The booking user is stored, then the bespeak.
                    m.setTorch_bespeak_id(Long.valueOf(bespeakId));
                    // The booking user is copied field by field into a UserSimpleModel so it can
                    // be stored apart from the bespeak.
                    UserSimpleModel u = new UserSimpleModel();
                    u.setUser_id(m.getUser_id());
                    u.setUser_nick(m.getUser_nick());
                    u.setUser_mobile(m.getUser_mobile());
                    u.setUser_img(m.getUser_img());
                    u.setTag_arr(m.getTag_arr());
                    u.setIs_certification(m.getIs_certification());
                    u.setIs_career(m.getIs_career());
                    DBHelper.getInstance().updateUserSimple(u);
                    DBHelper.getInstance().addBespeakInformation(m);
                }
                return r;
            }
        });
    }

    /**
     * 房东获取预约签约详情 torchContractDetail
     * @param bespeakId
     * @param callback
     * @return
     */
    public String getContractDetail(int bespeakId, final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // Same server method as getTorchContractDetail but keyed by the bespeak id instead of the
        // house id, and nothing is stored.
        params.put("torch_bespeak_id", bespeakId);
        return requestWithSessionClass("order240.action", "torchContractDetail", params, HouseContractInformationResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 通话记录 call_record
     * @param callOut  呼出号码
     * @param callIn  被呼出号码
     * @param call_time   通话时间
     * @param tid  房源id
     * @param callback
     * @return
     */
    public String recordCall(String call_out_uid, String callOut, String call_in_uid, String callIn, String call_time, String tid, final ApiCallback callback) {
        // Every field is sent as given, with no check.
        Map<String, Object> params = new TreeMap<>();
        params.put("call_out_uid", call_out_uid);
        params.put("call_out", callOut);
        params.put("call_in_uid", call_in_uid);
        params.put("call_in", callIn);
        params.put("call_time", call_time);
        params.put("tid", tid);
        // Uses requestWithSession, so the reply is parsed as the generic ResponseData.
        return requestWithSession("torchPay.action", "call_record", params, new CallbackWrapper(callback));
    }

    /**
     * 拨打400电话 phone_400
     * @param callee_no  外呼号码
     * @param tid  房源id
     * @param callback
     * @return
     */
    public String callPhone400(String callee_no, String tid, final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // The number to call and the house id go out unchecked.
        params.put("callee_no", callee_no);
        params.put("tid", tid);
        return requestWithSessionClass("torchPay.action", "phone_400", params, PhoneCallResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 获取签约详细 torchContractDetail
     * @param torch_id       房源id
     * @param callback
     * @return
     */
    public String getTorchContractDetail(String torch_id, final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // The house id is sent unchecked.
        params.put("torch_id", torch_id);
        return requestWithSessionClass("order240.action", "torchContractDetail", params, HouseContractInformationResponseData.class, new CallbackWrapper(callback) {
            @Override
            protected Object parseResponse(ResponseData resultBean) {
                HouseContractInformationResponseData r = (HouseContractInformationResponseData)resultBean;
                // Stores the contract; the callback receives the whole response object.
                DBHelper.getInstance().addHouseContractInformation(r.getData());
                return r;
            }
        });
    }

    /**
     * 根据签约信息自动生成个人信息check_person_card_no
     * @param bespeak_id 预约id
     * @param cust_name 申请人姓名
     * @param id_no 身份证号
     * @param mobile 手机号
     * @param callback
     * @return
     */
    public String checkPersonCard(long bespeak_id, String cust_name, String id_no, String mobile, final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // The bespeak id goes out as a Long.
        params.put("bespeak_id", bespeak_id);
        params.put("cust_name", cust_name);
        params.put("id_no", id_no);
        params.put("mobile", mobile);
        return requestWithSessionClass("torchPay240.action", "check_person_card_no", params, CheckPersonResponseData.class, new CallbackWrapper(callback) {
            @Override
            protected Object parseResponse(ResponseData resultBean) {
                CheckPersonResponseData r = (CheckPersonResponseData)resultBean;
                if (r.getData() != null) {
                    // Stored under the id number that was checked.
                    r.getData().setId_no(id_no);
                    DBHelper.getInstance().addCheckPersonCardNoResModel(r.getData());
                }
                return r;
            }
        });
    }

    /**
     * 退租申请详细 torchCancelDetail
     * @param torch_id       房源id
     * @param callback
     * @return
     */
    public String getCancelDetail(String torch_id, final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // The house id is not checked.
        params.put("torch_id", torch_id);
        return requestWithSessionClass("neworder.action", "torchCancelDetail", params, CancelContractInformationResponseData.class, new CallbackWrapper(callback) {
            @Override
            protected Object parseResponse(ResponseData resultBean) {
                CancelContractInformationResponseData r = (CancelContractInformationResponseData)resultBean;
                // Stores the details; the callback receives the whole response object.
                DBHelper.getInstance().addCancelContractInformation(r.getData());
                return r;
            }
        });
    }

    /**
     * 房源下架详情页
     * @param torch_id
     * @return
     */
    public String getOffShelfDetail(String torch_id, final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // Only the house id is sent.
        params.put("torch_id", torch_id);
        return requestWithSessionClass("newhouse.action", "houseDetailOffShelf", params, OffHouseInformationResponseData.class, new CallbackWrapper(callback) {
            @Override
            protected Object parseResponse(ResponseData resultBean) {
                OffHouseInformationResponseData r = (OffHouseInformationResponseData)resultBean;
                // Stores the details; the callback receives the whole response object.
                DBHelper.getInstance().addOffHouseInformation(r.getData());
                return r;
            }
        });
    }

    /**
     * 房源未通过
     * @param torch_id
     * @return
     */
    public String getNotPassDetail(String torch_id, final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // Only the house id is sent.
        params.put("torch_id", torch_id);
        return requestWithSessionClass("newhouse.action", "houseDetailNotPass", params, PublishHouseFailureResponseData.class, new CallbackWrapper(callback) {
            @Override
            protected Object parseResponse(ResponseData resultBean) {
                PublishHouseFailureResponseData r = (PublishHouseFailureResponseData)resultBean;
                // Stores the details; the callback receives the whole response object.
                DBHelper.getInstance().addPublishHouseFailure(r.getData());
                return r;
            }
        });
    }

    /**
     * 获取预约列表
     * @param torch_id
     * @param call_start
     * @param is_call
     * @param page_num
     * @param page_size
     * @param page_num_call
     * @return
     */
    public String getBespeakList(String torch_id, int call_start, int is_call, int page_num, int page_size, int page_num_call, final ApiCallback callback) {
        // All paging and filter values go out unchecked as Integer objects.
        Map<String, Object> params = new TreeMap<>();
        params.put("torch_id", torch_id);
        params.put("call_start", call_start);
        params.put("is_call", is_call);
        params.put("page_num", page_num);
        params.put("page_size", page_size);
        // page_num_call pages the call rows separately from page_num.
        params.put("page_num_call", page_num_call);
        return requestWithSessionClass("order240.action", "torchBespeakList", params, HouseOrderInformationListResponseData.class, new CallbackWrapper(callback) {
            @Override
            protected Object parseResponse(ResponseData resultBean) {
                HouseOrderInformationListResponseData r = (HouseOrderInformationListResponseData)resultBean;
                // Collects the rows from both parts of the reply so they can be stored in one
                // call.
                List<HouseOrderInformationModel> rows = new ArrayList<>();
                if (r != null && r.getData() != null && r.getData().getData_main() != null) {
                    for (HouseOrderInformationModel m : r.getData().getData_main()) {
                        // Each returned row is stamped with the torch_id this list was requested
                        // for, and marked as a normal (not a call) row.
                        m.setTid(torch_id);
                        m.setIs_call(0);
                    }
                    rows.addAll(r.getData().getData_main());
                }
                // Call rows are handled the same way but marked with is_call 1.
                if (r != null && r.getData() != null && r.getData().getData_call() != null) {
                    for (HouseOrderInformationModel m : r.getData().getData_call()) {
                        m.setTid(torch_id);
                        m.setIs_call(1);
                    }
                    rows.addAll(r.getData().getData_call());
                }
                // Normal rows first, then call rows, stored under this torch_id.
                DBHelper.getInstance().addHouseOrderInformation(rows);
                return r;
            }
        });
    }

    /**
     * 找房客待推荐列表
     * @param torch_id       房源id
     * @param page_num
     * @param page_size
     * @param callback
     * @return
     */
    public String getTenantList(String torch_id, int page_num, int page_size, final ApiCallback callback) {
        // No validation; the paging values go out as Integer objects.
        Map<String, Object> params = new TreeMap<>();
        params.put("torch_id", torch_id);
        params.put("page_num", page_num);
        params.put("page_size", page_size);
        return requestWithSessionClass("neworder.action", "torchUserList", params, FindTenantResponseData.class, new CallbackWrapper(callback) {
            @Override
            protected Object parseResponse(ResponseData resultBean) {
                FindTenantResponseData r = (FindTenantResponseData)resultBean;
                if (r != null && r.getData() != null) {
                    for (FindTenantModel m : r.getData()) {
                        // tenant_id is built from the reply's own torch_id and order_id, so this
                        // line must come before torch_id is overwritten with the requested id on
                        // the next line.
                        m.tenant_id = m.torch_id + m.order_id;
                        m.torch_id = torch_id;
                        // The requested id is set both on the torch_id field and through setTid.
                        m.setTid(torch_id);
                        // Keeps the operate state already stored for this tenant (0 when none).
                        FindTenantModel stored = DBHelper.getInstance().getFindTenantById(torch_id, m.getUser_id());
                        m.setOperate(stored != null ? NumberUtils.toInteger(stored.getOperate()) : 0);
                    }
                    // All returned tenants are stored under the requested house id in one call.
                    DBHelper.getInstance().addFindTenant(torch_id, r.getData());
                }
                return r;
            }
        });
    }

    /**
     * 推荐给租客 torchTecommend
     * @param torch_id       房源id
     * @param operate_user_id
     * @param callback
     * @return
     */
    public String recommendTenant(String torch_id, String operate_user_id, final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // Recommends the house to one tenant, given by operate_user_id.
        params.put("torch_id", torch_id);
        params.put("operate_user_id", operate_user_id);
        return requestWithSessionClass("neworder.action", "torchTecommend", params, ResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 房源证书列表 certificateList
     * @return
     */
    public String getCertificateList(int page_num, final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("page_num", page_num);
        // Page size is fixed at 10 and sent as an Integer.
        params.put("page_size", 10);
        return requestWithSessionClass("newhouse.action", "certificateList", params, HouseCertificateListResponse.class, new CallbackWrapper(callback));
    }

    /**
     * 用户认证
     * @return
     */
    public String saveUserInfo(int save_step, String photo, String nick_name, int gender, int year,
                               int degree, int marital, int industry_id, String tags, final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("save_step", save_step);
        // The photo is sent only when non-empty.
        if (!TextUtils.isEmpty(photo)) {
            params.put("photo", photo);
        }
        // An empty nickname is replaced with a fixed default name, so nick_name is always sent.
        if (!TextUtils.isEmpty(nick_name)) {
            params.put("nick_name", nick_name);
        } else {
            params.put("nick_name", "火炬用户");
        }
        // Only gender 1 or 2 is sent; any other value, 0 included, is left out.
        if (gender == 1 || gender == 2) {
            params.put("gender", gender);
        }
        // year and degree are sent only within 1..5 and marital within 1..3, so for example year 6
        // or marital 0 is left out.
        if (year > 0 && year < 6) {
            params.put("year", year);
        }
        if (degree > 0 && degree < 6) {
            params.put("degree", degree);
        }
        if (marital > 0 && marital < 4) {
            params.put("marital", marital);
        }

        // The industry is sent only for a positive id.
        if (industry_id > 0) {
            params.put("industry_id", industry_id);
        }
        // The tags string is sent only when non-empty, as built by the caller.
        if (!TextUtils.isEmpty(tags)) {
            params.put("tags", tags);
        }
        return requestWithSessionClass("userCenter.action", "saveUserInfo", params, SaveUserInfoResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 加载配置项
     * @return
     */
    public String loadConfig(final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();

        // No fields besides the session; the reply is parsed as ConfigDataResponseData.
        return requestWithSessionClass("setting240.action", "loadConfig", params, ConfigDataResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 获取城市信息
     * @return
     */
    public String getCityList(final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();

        // Same pattern as loadConfig, on the city-list method.
        return requestWithSessionClass("setting240.action", "passCityList", params, CityDataResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 通过bespeak获取合同详细信息
     * @param bespeak_id
     * @param callback
     * @return
     */
    public String getContractDetailByBespeak(int bespeak_id, final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // The bespeak id goes out as an Integer under bespeak_id.
        params.put("bespeak_id", bespeak_id);
        return requestWithSessionClass("torchPay240.action", "contract_detail", params, ContractDetailResponseData.class, new CallbackWrapper(callback));
    }

    /**
     * 发送合同
     * @param bespeak_id
     * @param callback
     * @return
     */
    public String sendContract(int bespeak_id, String email, String type, final ApiCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // bespeak_id, email and type are all sent unchecked.
        params.put("bespeak_id", bespeak_id);
        params.put("email", email);
        params.put("type", type);
        // Uses requestWithSession, so the reply is parsed as the generic ResponseData.
        return requestWithSession("torchPay240.action", "send_contract", params, new CallbackWrapper(callback));
    }

}
