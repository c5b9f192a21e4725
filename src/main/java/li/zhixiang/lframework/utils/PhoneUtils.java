package li.zhixiang.lframework.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.regex.Pattern;

/**
 * <b>功能描述：</b>手机号相关的工具 <br>
 */
public class PhoneUtils {
    // 11 digits: 1, then one of 3/4/5/7/8, then nine more digits.
    private static final Pattern MOBILE = Pattern.compile("^[1][34578]\\d{9}$");

    private PhoneUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 判断是否为手机号; null gives false.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 获取本机号码: the SIM's line number, or null when it is unknown or the phone-state
     * permission is missing.
     */
    public static String getPhoneNumber(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm.getLine1Number();
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
