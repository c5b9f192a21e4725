/*
 * Provides a lazily created singleton with three cash-ticket calls, all posted to
 * "torchPay.action" and told apart by the method name passed to sendRequest ("cash_list",
 * "cash_detail", "cash_apply"). Each call checks its arguments first, and on bad input it reports
 * 3002 through deliverCallback and returns null without touching the network. Otherwise it puts
 * the arguments into a map and returns the enqueued Volley request. init must be called on the
 * instance before the first request.
 */
package li.zhixiang.lframework.http;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

import li.zhixiang.lframework.http.dao.CashTicketInformationResponse;
import li.zhixiang.lframework.http.dao.CashTicketListResponse;

/**
 * <b>功能描述：</b>现金券相关Api  <br>
 * <b>使用场景：</b>调用接口 <br>
 */
public class CashTicketApi extends BaseHttpClient {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile CashTicketApi instance = null;

    public static CashTicketApi getInstance() {
        if (instance == null) {
            synchronized (CashTicketApi.class) {
                if (instance == null) {
                    instance = new CashTicketApi();
                }
            }
        }
        return instance;
    }

    /**
     * This override only calls super.init, and its purpose is to make init public for this
     * singleton.
     */
    @Override
    public void init(Context context) {
        super.init(context);
    }

    /**
     * 现金券列表
     *
     * @param pageNum     分页号
     * @param pageSize    分页大小
     * @param callback    响应结果回调
     */
    public Request fetchCashTicketList(int pageNum, int pageSize, ResponseCallback callback) {
        // A zero or negative page number or size is rejected before any request is made. Callers
        // must handle the null return.
        if (pageNum < 1 || pageSize < 1) {
            // 参数错误
            deliverCallback(callback, 3002, null, null);
            return null;
        }

        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("page_num", pageNum);
        paramsMap.put("page_size", pageSize);
        return sendRequest("torchPay.action", "cash_list", paramsMap,
                CashTicketListResponse.class, callback);
    }

    /**
     * 现金券详情
     *
     * @param couponId    某条现金券的id
     * @param pageNum     分页号
     * @param pageSize    分页大小
     * @param callback    响应结果回调
     */
    public Request fetchCashTicketDetail(String couponId, int pageNum, int pageSize, ResponseCallback callback) {
        if (pageNum < 1 || pageSize < 1) {
            // 参数错误
            deliverCallback(callback, 3002, null, null);
            return null;
        }

        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // couponId is not checked in this method. A null value goes into the map, and org.json's
        // put with a null value leaves the key out of the body.
        paramsMap.put("coupon_id", couponId);
        paramsMap.put("page_num", pageNum);
        paramsMap.put("page_size", pageSize);
        return sendRequest("torchPay.action", "cash_detail", paramsMap,
                CashTicketInformationResponse.class, callback);
    }

    /**
     * 申请现金券
     *
     * @param couponId    某条现金券的id
     * @param callback    响应结果回调
     */
    public Request applyCashTicket(String couponId, ResponseCallback callback) {
        // Both null and empty ids are rejected with 3002.
        if (TextUtils.isEmpty(couponId)) {
            // 参数错误
            deliverCallback(callback, 3002, null, null);
            return null;
        }

        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("coupon_id", couponId);
        return sendRequest("torchPay.action", "cash_apply", paramsMap,
                CashTicketInformationResponse.class, callback);
    }
}
