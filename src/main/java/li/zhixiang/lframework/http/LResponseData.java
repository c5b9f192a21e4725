package li.zhixiang.lframework.http;

/**
 * Base model of every Volley reply, parsed by Gson: {"code": int, "msg": string, ...}.
 * Subclasses in http/dao add the typed "data".
 */
public class LResponseData {

    /**
     * 1 to 999 is success; BaseHttpClient sends every other code to onFailure.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * BaseHttpClient fills an empty server message with the standard text for the code.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }
}
