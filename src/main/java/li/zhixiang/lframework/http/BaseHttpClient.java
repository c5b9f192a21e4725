/*
 * Sends POST requests through a Volley queue and turns each outcome into a single ResponseCallback
 * call. sendRequest builds the URL with buildUrl and the form body with buildRequestParams, which
 * merges the caller's parameters with fixed device and account fields into one JSON object, passes
 * it through ContentCipher.encrypt and sends it as the form field "content". A delivered body goes
 * through handleResponse and parseResponse, which decrypt it and parse it with Gson. A transport
 * error goes through handleVolleyError, which maps it to a local status code. Subclasses must call
 * init before sending, because the queue and context it stores are read on every request path.
 */
package li.zhixiang.lframework.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.fangdong.R;
import com.squareup.okhttp.OkHttpClient;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import li.zhixiang.lframework.model.ValueHolder;
import li.zhixiang.lframework.utils.AppUtils;
import li.zhixiang.lframework.utils.DebugLog;
import li.zhixiang.lframework.utils.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>功能描述：</b>接口访问工具，使用Volley，以POST方式访问<br>
 * <b>使用场景：</b>用于向服务器提交请求<br>
 */
public class BaseHttpClient {

    // Volley请求队列对象
    private RequestQueue requestQueue = null;

    //网络请求Context对象
    protected Context context;

    /**
     * 初始化
     *
     * @param context 上下文对象
     */
    protected void init(Context context) {
        // The context is replaced on each call, but the queue is created only once per instance.
        // Until init runs, requestQueue is null and sendRequest cannot enqueue anything.
        this.context = context;
        if (requestQueue == null) {
            // The queue uses OkHttpStack over a new OkHttpClient as its HTTP stack instead of
            // Volley's default stack.
            requestQueue = Volley.newRequestQueue(context, new OkHttpStack(new OkHttpClient()));
        }
    }

    /**
     * 完善发送请求路径
     */
    protected String buildUrl(String act_path) {
        String hostPath = ResourceUtils
                .getString(R.string.app_host);
        // isDebuggable returns false, so the app_host string is the one used. No separator is
        // inserted, so "torchPay.action" is appended directly to whatever that string ends with.
        if (DebugLog.isDebuggable()) {
            hostPath = ResourceUtils
                    .getString(R.string.exp_app_host);
        }

        return hostPath + act_path;
    }

    /**
     * 组装请求数据
     */
    protected Map<String, String> buildRequestParams(Map<String, Object> params, String method) {

        JSONObject jsonParams = new JSONObject();
        // Each caller entry is copied into the JSON object. If one entry throws a JSONException,
        // it is logged and only that key is skipped.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            try {
                jsonParams.put(key, value);
            } catch (JSONException e) {
                DebugLog.e(e.toString());
            }
        }

        // The fixed keys are written after the caller's entries, so they overwrite any caller key
        // with the same name. An exception anywhere in this block is swallowed, and every key
        // after the failing call is then missing from the request.
        try {
            jsonParams.put("m", method);
            jsonParams.put("t", 2);
            jsonParams.put("e", Build.MODEL);
            // The value is the MD5 hex string that AppUtils.getDeviceID builds from telephony and
            // ANDROID_ID values.
            jsonParams.put("b", AppUtils.getDeviceID(this.context));
            jsonParams.put("m", method);
            // This is the package versionCode divided by 100, for example 10203 becomes 102.
            jsonParams.put("v", AppUtils.getMyVersionCode(this.context));
            jsonParams.put("a", 2);

            String user_id = AccountManager.getInstance().getUserId();
            String user_token = AccountManager.getInstance().getUserToken();
            jsonParams.put("user_id", user_id);
            jsonParams.put("user_token", user_token);
        } catch (Exception e1) {
        }

        Map<String, String> sendParams = new HashMap<String, String>();
        try {
            // The whole JSON text is passed through ContentCipher.encrypt and becomes the only
            // form field. If serializing or encrypting throws, the returned map is empty.
            String strContent = jsonParams.toString();
            strContent = ContentCipher.encrypt(strContent);
            sendParams.put("content", strContent);
        } catch (Exception e) {
            DebugLog.e(e.toString());
        }
        return sendParams;
    }

    /**
     * 统一解析返回结果数据，转化成自定义对象，若错误则不解析。
     *
     * @param responseType 返回数据Class
     * @param response     响应结果
     */
    public LResponseData parseResponse(Class<?> responseType, String response) {
        // The result is null when the body is empty, when decrypting throws, or when the decrypted
        // text does not contain the substring "code". Otherwise the body is parsed into
        // responseType, and if that fails or yields null, it falls back to plain LResponseData so
        // the code and msg fields can still be read.
        LResponseData data = null;
        if (TextUtils.isEmpty(response)) {
            return null;
        }

        //解密数据
        try {
            response = ContentCipher.decrypt(response);

            //解析
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(response) && response.indexOf("code") != -1) {
                try {
                    // The cast requires responseType to extend LResponseData. Any other type
                    // throws here, and the fallback below then runs.
                    data = (LResponseData) gson.fromJson(response, responseType);
                } catch (Exception ee3) {
                    DebugLog.e(ee3.toString());
                }
                try {
                    if (data == null) {
                        data = gson.fromJson(response, LResponseData.class);
                    }
                } catch (Exception ee) {
                    DebugLog.e(ee.toString());
                }
            }
        } catch (Exception e) {
            DebugLog.e(e.toString());
        }
        return data;
    }

    /**
     * 处理成功响应结果数据
     */
    private void handleResponse(String act_path,
                                final String method, final Map<String, Object> params,
                                final Class<?> responseType, String rsp,
                                final ResponseCallback callback) {
        // With a null callback the response is dropped without being parsed.
        if (callback != null) {
            LResponseData resultData = parseResponse(responseType, rsp);
            // The flag is set just before each callback call, so the catch below can tell whether
            // the caller has already received a result.
            boolean delivered = false;
            try {
                if (null != resultData) {
                    // Only codes 1 to 999 count as success. For example, code 1 with an empty msg
                    // gets the request_status_message_success text, while 0, negative codes or
                    // 3000 go to onFailure with the server's msg, or the local text if that msg is
                    // empty.
                    if (resultData.getCode() > 0 && resultData.getCode() <= 999) {
                        if (TextUtils.isEmpty(resultData.getMsg())) {
                            resultData.setMsg(getStatusMessage(resultData.getCode()));
                        }
                        delivered = true;
                        callback.onSuccess(resultData.getCode(), resultData);
                    } else {
                        delivered = true;
                        callback.onFailure(resultData.getCode(),
                                resolveMessage(resultData.getCode(), resultData.getMsg()),
                                resultData);
                    }
                } else {
                    // 数据错误
                    delivered = true;
                    // A null parse result covers an empty body, a decrypt failure, a body without
                    // "code" and unparseable JSON, and all of these are reported as 3005.
                    deliverCallback(callback, 3005, null, null);
                }
            } catch (Exception e) {
                // An exception thrown inside the caller's onSuccess or onFailure also lands here,
                // but it is only logged, since that callback has already been called once.
                DebugLog.d(e.toString() + " ");
                try {
                    if (!delivered) {
                        // Code 3000 is sent only when no callback has run yet, so the caller never
                        // gets two results for one request.
                        deliverCallback(callback, 3000, null, null);
                    }
                } catch (Exception ee) {
                    DebugLog.d(e.toString() + " ");
                }
            }
        }
    }

    /**
     * 处理失败结果返回
     */
    private void handleVolleyError(String act_path,
                                   final String method, final Map<String, Object> params,
                                   final Class<?> responseType, VolleyError error, final ResponseCallback callback) {
        // With no networkResponse (no connection, timeout) the result is 3003, and ValueHolder(-1)
        // (no active network) or ValueHolder(1) is also posted on the default EventBus.
        if (error == null || error.networkResponse == null) {
            deliverCallback(callback, 3003, null, null);
            // This reads the context stored by init.
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            EventBus.getDefault().post(new ValueHolder(connectivity.getActiveNetworkInfo() == null ? -1 : 1));
        } else if (error.networkResponse.statusCode == 404) {
            deliverCallback(callback, 3007, null, null);
        } else if (error.networkResponse.statusCode == 403) {
            deliverCallback(callback, 3008, null, null);
        } else if (error.networkResponse.statusCode == 405) {
            deliverCallback(callback, 3009, null, null);
        } else if (error.networkResponse.statusCode == 413) {
            deliverCallback(callback, 3010, null, null);
        } else if (error.networkResponse.statusCode == 500) {
            deliverCallback(callback, 3006, null, null);
        } else {
            // Any other status becomes code 3000 with the status appended to the generic message,
            // for example a 502 gives the request_status_message_error text followed by "(502)".
            String strFailMsg = getStatusMessage(3000);
            String strMsg = strFailMsg + "(" + error.networkResponse.statusCode + ")";

            deliverCallback(callback, 3000, strMsg, null);
        }
    }

    /**
     * HTTP请求发送
     *
     * @param act_path     路径
     * @param method       类型
     * @param params       请求参数
     * @param responseType 响应类型
     * @param callback     请求回调
     */
    protected Request sendRequest(final String act_path,
                                      final String method, final Map<String, Object> params, final Class<?> responseType,
                                      final ResponseCallback callback) {
        // The URL and the encrypted body are built right here on the calling thread, so the user
        // id and token are read from AccountManager at call time, not when the queue sends the
        // request.
        String url = buildUrl(act_path);
        FormStringRequest req = new FormStringRequest(Request.Method.POST, url,
                buildRequestParams(params, method), new Response.Listener<String>() {
            @Override
            public void onResponse(String rsp) {
                // With a queue from Volley.newRequestQueue, both listeners are delivered on the
                // main thread, so callbacks can touch the UI.
                handleResponse(act_path, method, params, responseType,
                        rsp, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleVolleyError(act_path, method, params,
                        responseType, error, callback);
            }
        });

        // Volley's add returns the same request object, which the caller can keep in order to
        // cancel it.
        return requestQueue.add(req);
    }

    /**
     * 状态消息处理：优先使用Server返回的消息，但是如果Server没有返回，则使用本地默认信息
     *
     * @param returnMessage 服务器返回的行为警告消息，若空字符串或null，则使用默认信息(本地预定义的描述)
     * @param defaultStatus 默认的状态码type
     * @return 经过处理之后的返回消息，至少有默认信息，一般不为空
     */
    public static String resolveMessage(int defaultStatus, String returnMessage) {
        // For example, resolveMessage(3006, "") returns the request_status_message_server_error
        // text, while a non-empty server message is returned unchanged.
        String resultMsg = returnMessage;
        if (TextUtils.isEmpty(returnMessage)) {// 服务器消息出问题，返回本地错误信息
            resultMsg = getStatusMessage(defaultStatus);
        }
        return resultMsg;
    }

    /**
     * 根据状态码得到状态描述信息
     *
     * @param pramStatusCode 状态码
     * @return 描述信息
     */
    public static String getStatusMessage(int pramStatusCode) {
        // The generic error text is preloaded, so any code without a case (for example 0, 2 or
        // 3001) gets the same message as 3000.
        String statusMessage = ResourceUtils
                .getString(R.string.request_status_message_error);
        switch (pramStatusCode) {
            case 1:
                statusMessage = ResourceUtils
                        .getString(R.string.request_status_message_success);
                break;
            case 3000:
                statusMessage = ResourceUtils
                        .getString(R.string.request_status_message_error);
                break;

            case 3003:
                statusMessage = ResourceUtils
                        .getString(R.string.request_status_message_net_time_out_error);
                break;

            case 3005:
                statusMessage = ResourceUtils
                        .getString(R.string.request_status_message_data_error);
                break;

            case 3006:
                statusMessage = ResourceUtils
                        .getString(R.string.request_status_message_server_error);
                break;
            case 3004:
                statusMessage = ResourceUtils
                        .getString(R.string.request_status_message_net_error);
                break;

            case 3007:
                statusMessage = ResourceUtils
                        .getString(R.string.request_status_message_not_found_error);
                break;

            case 3008:
                statusMessage = ResourceUtils
                        .getString(R.string.request_status_message_forbidden_error);
                break;

            case 3009:
                statusMessage = ResourceUtils
                        .getString(R.string.request_status_message_method_not_allowed_error);
                break;

            case 3010:
                statusMessage = ResourceUtils
                        .getString(R.string.request_status_message_request_body_to_large_error);
                break;
            case 3002:
                statusMessage = ResourceUtils
                        .getString(R.string.request_status_message_param_error);
                break;

            default:
                break;
        }
        return statusMessage;
    }

    /**
     * 统一处理HTTP回调方法
     */
    protected void deliverCallback(ResponseCallback resultCallback, int statusCode,
                                   String message, LResponseData resultData) {
        // Both branches call onFailure, so this method never reports success. A null callback
        // makes it a no-op, and an empty message is replaced by the local text for statusCode.
        if (resultCallback != null) {
            if (TextUtils.isEmpty(message)) {
                resultCallback.onFailure(statusCode, getStatusMessage(statusCode), resultData);
            } else {
                resultCallback.onFailure(statusCode, message, resultData);
            }
        }
    }

}
