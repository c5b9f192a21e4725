package com.lorlatra.fangdong.util;

import android.content.Context;
import android.telephony.PhoneNumberUtils;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * Display and input helpers of the landlord screens: money amounts (whole yuan, shown as they
 * are, never rescaled), e-mail and mobile checks, and the number to dial from a call-relay reply.
 * <p>
 * One name per role: formatMoney(Integer) → {@link #format(Integer)}; resolvePhone(Context, String)
 * and getPhoneNumber(Context, String) → {@link #format(Context, String)}.
 */
public class MoneyFormatter {

    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** Mainland mobile numbers: 11 digits starting with 1. */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private MoneyFormatter() {
    }

    /** An amount with thousands separators and two decimals, e.g. 12345 → "12,345.00"; null → "0.00". */
    public static String format(Integer money) {
        return new DecimalFormat("#,##0.00").format(money == null ? 0 : money.intValue());
    }

    /**
     * The number to dial from a call-relay reply: separators (spaces, dashes, brackets) are
     * dropped; digits, '+' and the pause/wait characters of an extension are kept. Null → "".
     */
    public static String format(Context context, String phone) {
        if (phone == null) {
            return "";
        }
        return PhoneNumberUtils.stripSeparators(phone.trim());
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }
}
