/*
 * Sends encrypted POST requests to the app's API and turns the replies into ResponseData objects
 * for callers. A subclass calls request, which builds the full URL with buildUrl and has
 * buildParams pack its parameters and the device fields into one JSON object, encrypted into a
 * single "content" form field. The post goes through the shared AsyncHttpClient; its handler
 * decrypts and parses the body with parseResponse, maps the result to a code and message, and
 * passes both through CallbackWrapper to the caller's ApiCallback. A request still running when
 * sendRequest returns is kept in pendingRequests under an identifier, which cancelRequest uses to
 * stop it.
 */
package com.lorlatra.app.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.fangdong.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import li.zhixiang.lframework.http.ContentCipher;
import li.zhixiang.lframework.utils.AppUtils;
import li.zhixiang.lframework.utils.DebugLog;
import li.zhixiang.lframework.utils.ResourceUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service 接口的基类 接口返回结果对应的 model 都需要继承基类 ResponseData 框架已经做了一次解析.
 */
public class BaseApiService {
    /**
     * Created by init when null. It is protected, so subclasses share the same instance.
     */
    protected AsyncHttpClient client;
    private static final int TIME_OUT_SECONDS = 30;
    /**
     * Filled by sendRequest, which also drops entries whose request has ended; cancelRequest
     * removes the entry it cancels.
     */
    private List<IdentifiedRequestHandle> pendingRequests = new ArrayList<IdentifiedRequestHandle>();
    //手机类型 2->android
    private String clientType = "2";
    // 设备型号
    private String deviceModel = Build.MODEL;
    // 设备id
    private String deviceId = "";

    /**
     * Each service object builds its own client and its own pending list, so an identifier is only
     * meaningful to the instance that returned it.
     */
    public BaseApiService() {
        init();
    }

    /**
     * Called only from the constructor. The device id is read here once and then sent as field "b"
     * in every request body.
     */
    private void init() {
        if (client == null) {
            client = new AsyncHttpClient();
            client.setMaxRetriesAndTimeout(3, TIME_OUT_SECONDS);
        }
        deviceId = AppUtils.getDeviceID(TorchApplication.getInstance());
    }

    /**
     * 根据相对路径构建得到接口的完整 url
     */
    protected String buildUrl(String relativeUrlPath) {
        String url = TorchApplication.getInstance().getString(R.string.app_host);
        // Debuggable builds switch to the exp_app_host string. The relative path is appended with
        // no separator added, so host and path must join correctly as written.
        url = DebugLog.isDebuggable() ? TorchApplication.getInstance().getString(R.string.exp_app_host) : url;
        url += relativeUrlPath;
        return url;
    }

    /**
     * The server's text wins when it is present. Null or empty text falls back to
     * getStatusMessage; for example, code 1003 with an empty msg gives the net_error string.
     */
    public String resolveMessage(int code, String text) {
        if (TextUtils.isEmpty(text)) {
            return getStatusMessage(code);
        }
        return text;
    }

    /**
     * 将服务端返回的 code 转换成用户可读的错误信息
     */
    public String getStatusMessage(int code) {
        // Any code not listed keeps this default; for example, 7 or 500 both yield the generic
        // error text. Codes 1002, 1003 and 1004 are the ones sendRequest makes up itself, and it
        // reports exceptions as 0.
        String msg = ResourceUtils.getString(R.string.request_status_message_error);
        switch (code) {
            case 1:
                msg = ResourceUtils.getString(R.string.request_status_message_success);
                break;
            case 0:
                msg = ResourceUtils.getString(R.string.request_status_message_error);
                break;
            case 1002:
                msg = ResourceUtils.getString(R.string.request_status_message_server_error);
                break;
            case 1003:
                msg = ResourceUtils.getString(R.string.request_status_message_net_error);
                break;
            case 1004:
                msg = ResourceUtils.getString(R.string.request_status_message_data_error);
                break;
            case 1001:
                msg = ResourceUtils.getString(R.string.request_status_message_param_error);
                break;
        }
        return msg;
    }

    /**
     * 将请求参数和公共参数组装成 json 并加密为 content 参数
     */
    protected RequestParams buildParams(Map<String, Object> params, String method) {
        JSONObject jsonObject = new JSONObject();
        // A null params map throws at entrySet, so callers must pass a map even when it is empty.
        Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            try {
                // For these two keys a comma-separated String becomes a JSON array, so "a,b" turns
                // into ["a","b"]. If either key holds a non-String value, the key is left out of
                // the body entirely.
                if ("md5List".equals(key) || "imgList".equals(key)) {
                    if (value instanceof String) {
                        String values[] = String.valueOf(value).split(",");
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < values.length; i++) {
                            jsonArray.put(values[i]);
                        }
                        jsonObject.put(key, jsonArray);
                    }
                } else {
                    // org.json removes the key when put is given a null value, so null parameters
                    // are not sent.
                    jsonObject.put(key, value);
                }
            } catch (JSONException ex) {
                // A failing entry, such as a NaN Double that JSONObject rejects, is only logged,
                // and the loop goes on with the rest.
                DebugLog.e(ex.toString());
            }
        }
        try {

            // The common fields are written after the caller's entries, so a caller key named t,
            // e, b, m, v or a is overwritten.
            jsonObject.put("t", clientType);
            jsonObject.put("e", deviceModel);
            jsonObject.put("b", deviceId);
            jsonObject.put("m", method);
            int version = getAppVersion(TorchApplication.getContext());
            jsonObject.put("v", version);
            //客户端，系统用户标示
            jsonObject.put("a", 2);
        } catch (Exception e) {
        }
        // If encryption throws, the map stays empty and the request is sent with no content field.
        Map<String, String> paramsCiphertext = new HashMap<String, String>();
        try {
            paramsCiphertext.put("content", ContentCipher.encrypt(jsonObject.toString()));
        } catch (Exception ex) {
            DebugLog.e(ex.toString());
        }
        return new RequestParams(paramsCiphertext);
    }

    /**
     * 获取APP版本号
     */
    public static int getAppVersion(Context pContext) {
        // Returned as 100 when the package lookup fails. Otherwise versionCode is divided by 100
        // with integer division, so 20503 gives 205.
        int versionCode = 100;
        try {
            versionCode = pContext.getPackageManager().getPackageInfo(
                    pContext.getPackageName(), 0).versionCode;
            versionCode = versionCode / 100;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 同步结果返回
     */
    protected void dispatchResult(ApiCallback callback, int code, ResponseData result) {
        // A null callback drops the result without any error.
        if (callback != null) {
            callback.onResult(code, result);
        }
    }

    /**
     * 同步结果返回
     */
    protected void dispatchResult(ApiCallback callback, int code, String text, ResponseData result) {
        if (callback != null) {
            // Empty text is replaced by the status message; for example, sendRequest's
            // notifyResult(1004, null, null) arrives here and shows the data_error string.
            if (!TextUtils.isEmpty(text)) {
                callback.onResult(code, text, result);
            } else {
                callback.onResult(code, getStatusMessage(code), result);
            }
        }
    }

    /**
     * 解析服务端返回 json 数据
     */
    public ResponseData parseResponse(Class<?> cls, byte[] response) {
        ResponseData responseData = null;
        String tempResult;
        try {
            // The body is turned into a String with the platform default charset before
            // decryption. A null body or a decryption failure returns null, which sendRequest
            // reports as 1004.
            tempResult = ContentCipher.decrypt(new String(response));
        } catch (Exception ex) {
            DebugLog.e(ex.toString());
            return null;
        }
        Gson gson = new Gson();
        try {
            // The test is a plain substring search, not a parse: decrypted text that contains
            // "code" anywhere goes on to Gson.
            if (tempResult.indexOf("code") == -1) {
                return null;
            } else {
                // cls must be ResponseData or a subclass of it, otherwise the cast throws. That
                // failure is logged, and the fallback below takes over.
                responseData = (ResponseData) gson.fromJson(tempResult, cls);
            }
        } catch (Exception ex) {
            DebugLog.e(ex.toString());
        }
        // When the subclass mapping fails, for example because the data field has an unexpected
        // shape, parsing again as the base class still keeps code and msg for the caller.
        if (responseData == null) {
            try {
                responseData = gson.fromJson(tempResult, ResponseData.class);
            } catch (Exception ex) {
                DebugLog.e(ex.toString());
            }
        }
        return responseData;
    }

    private String sendRequest(final String url, final RequestParams params, final Class<?> cls,
                               final CallbackWrapper callback) {
        // Stays empty when the handle is null or the request has already ended. cancelRequest
        // ignores an empty identifier.
        String identifier = "";
        RequestHandle requestHandle = client.post(TorchApplication.getContext(), url, params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] text) {
                        if (callback != null) {
                            ResponseData responseData = parseResponse(cls, text);
                            try {
                                if (responseData != null) {
                                    //未登录用户，重新登入
                                    if (responseData.getMsg() != null && responseData
                                            .getMsg().startsWith("用户不存在")) {
                                        AccountManager.getInstance().logout();
                                    }
                                    // Codes 1 to 99 take the two-argument path, which runs the
                                    // wrapper's parseResponse hook and passes no message. Codes of
                                    // 0, below 0, or 100 and above carry text from resolveMessage;
                                    // for example, 1001 with an empty msg gives the param_error
                                    // string.
                                    if (responseData.getCode() > 0 && responseData.getCode() < 100) {
                                        callback.notifyResult(responseData.getCode(),
                                                responseData);
                                    } else {
                                        callback.notifyResult(responseData.getCode(),
                                                resolveMessage(responseData.getCode(),
                                                        responseData.getMsg()),
                                                responseData);
                                    }
                                } else {
                                    // Covers every null from parseResponse: a decryption failure,
                                    // text without "code", or Gson failing on both classes.
                                    callback.notifyResult(1004, null,
                                            null);
                                }
                            } catch (Exception ex) {
                                // An exception before the listener was called is reported as code
                                // 0; one thrown by the listener is only logged, since it already
                                // has its result. A failure of that call is ignored.
                                DebugLog.e(ex.toString() + " ");
                                try {
                                    if (!callback.delivered) {
                                        callback.notifyResult(0, null,
                                                null);
                                    }
                                } catch (Exception ex2) {
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                            byte[] text, Throwable error) {
                        // Only HTTP 500 becomes 1002, and the URL and parameters are logged with
                        // it. Every other failure status becomes 1003.
                        if (statusCode == 500) {
                            DebugLog.e("server 500");
                            DebugLog.e("url: " + url);
                            DebugLog.e("request params: " + params.toString());
                            callback.notifyResult(1002, null,
                                    null);
                        } else {
                            callback.notifyResult(1003, null, null);
                        }
                    }

                    // The lifecycle events below pass straight to the wrapper, which forwards each
                    // one only when a listener is set.
                    @Override
                    public void onStart() {
                        callback.notifyStart();
                    }

                    @Override
                    public void onFinish() {
                        callback.notifyFinish();
                    }

                    @Override
                    public void onCancel() {
                        callback.notifyCancel();
                    }

                    @Override
                    public void onRetry(int bytesWritten) {
                        // async-http passes the retry number here; it reaches the listener as
                        // onProgress.
                        callback.notifyProgress(bytesWritten);
                    }

                });
        // Pruning happens only when a new request is sent, on the calling thread. Ended or
        // cancelled handles stay in the list until the next send or until cancelRequest removes
        // them.
        Iterator<IdentifiedRequestHandle> pending = pendingRequests.iterator();
        while (pending.hasNext()) {
            IdentifiedRequestHandle tracked = pending.next();
            if (tracked == null || tracked.getRequestHandle() == null
                    || tracked.getRequestHandle().isCancelled() || tracked.getRequestHandle().isFinished()) {
                pending.remove();
            }
        }
        // A request that has already ended by this point, for example one that failed at once, is
        // not tracked, and its caller receives "".
        if (requestHandle != null && !requestHandle.isCancelled() && !requestHandle.isFinished()) {
            IdentifiedRequestHandle identifiedRequestHandle = new IdentifiedRequestHandle(requestHandle);
            pendingRequests.add(identifiedRequestHandle);
            identifier = identifiedRequestHandle.getIdentifier();
        }
        return identifier;
    }

    protected String request(String relativeUrl, final String methodName,
                             final Map<String, Object> params, final CallbackWrapper callback) {
        // Parses into the base ResponseData, so only the fields that class declares are filled.
        return request(relativeUrl, methodName, params, ResponseData.class, callback);
    }

    protected String request(String relativeUrl, final String methodName,
                             final Map<String, Object> params, final Class<?> cls,
                             final CallbackWrapper callback) {

        // The URL and the encrypted parameters are built on the calling thread before the post is
        // queued.
        final String url = buildUrl(relativeUrl);

        return sendRequest(url, buildParams(params, methodName), cls, callback);

    }

    public void cancelRequest(String identifier) {
        if (!TextUtils.isEmpty(identifier)) {
            // Only the first entry with a matching identifier is handled. Removing it inside the
            // for-each is followed at once by return, so the iterator is never advanced after the
            // list changes.
            for (IdentifiedRequestHandle pendingRequest : pendingRequests) {

                if (pendingRequest != null && pendingRequest.getRequestHandle() != null && identifier
                        .equals(pendingRequest.getIdentifier())) {
                    if (!pendingRequest.getRequestHandle().isCancelled()
                            && !pendingRequest.getRequestHandle().isFinished()) {
                        // The cancel is sent with mayInterruptIfRunning set to true, and only
                        // while the request is still running. A handle that has ended is simply
                        // dropped from the list.
                        pendingRequest.getRequestHandle().cancel(true);
                    }
                    pendingRequests.remove(pendingRequest);
                    return;
                }
            }
        }
    }

    /**
     * 对外部回调做空判断的包装
     */
    protected class CallbackWrapper {

        /**
         * May be null. Each notify method checks it or goes through dispatchResult, which does.
         */
        private ApiCallback listener;

        /**
         * Set just before the listener is called, after any parseResponse hook.
         */
        boolean delivered;

        public CallbackWrapper(ApiCallback listener) {
            this.listener = listener;
        }

        /**
         * The hook runs before delivered is set. If it throws, delivered stays false, and
         * sendRequest's catch reports code 0 to the listener instead.
         */
        public void notifyResult(int code, ResponseData result) {
            parseResponse(result);
            delivered = true;
            BaseApiService.this.dispatchResult(listener, code, result);
        }

        /**
         * Runs on the success path before the listener: a call overrides it to store what the reply
         * carries. The listener still receives the ResponseData; the return value is not used.
         */
        protected Object parseResponse(ResponseData result) {
            return result;
        }

        /**
         * This path skips the parseResponse hook. It is used for failures and for codes outside 1
         * to 99.
         */
        public void notifyResult(int code, String text, ResponseData result) {
            delivered = true;
            BaseApiService.this.dispatchResult(listener, code, text, result);
        }

        public void notifyStart() {
            if (listener != null) {
                listener.onStart();
            }
        }

        public void notifyFinish() {
            if (listener != null) {
                listener.onFinish();
            }
        }

        public void notifyCancel() {
            if (listener != null) {
                listener.onCancel();
            }
        }

        public void notifyProgress(int bytesWritten) {
            if (listener != null) {
                listener.onProgress(bytesWritten);
            }
        }
    }
}
