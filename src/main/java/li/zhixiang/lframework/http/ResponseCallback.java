package li.zhixiang.lframework.http;

/**
 * <b>功能描述：</b>异步请求响应回调接口<br>
 */
public abstract class ResponseCallback {

    /**
     * 请求失败
     *
     * @param statusCode 错误码type
     * @param message    描述
     * @param response   返回值
     */
    public abstract void onFailure(int statusCode, String message, LResponseData response);

    /**
     * 请求成功
     *
     * @param statusCode 成功码type
     */
    public abstract void onSuccess(int statusCode, LResponseData response);
}
