package li.zhixiang.lframework.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <b>功能描述：</b>String Utility <br>
 */
public class StringUtils {
    private StringUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Returns the first run of exactly length digits in text, e.g. the 6-digit code of an SMS.
     * Longer digit runs are skipped. Null text or no such run gives null.
     */
    public static String getNumber(String text, int length) {
        if (text == null) {
            return null;
        }
        Pattern pattern = Pattern.compile("(?<![0-9])[0-9]{" + length + "}(?![0-9])");
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }
}
