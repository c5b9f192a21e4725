package com.lorlatra.fangdong.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Bank-card helpers of the withdrawal form: the bank a card number's first six digits (its issuer
 * number) belong to, and the check that a card number is well formed.
 */
public class BankCardHelper {

    /** Issuer numbers of common debit cards → the bank's name as the server's bank list gives it. */
    private static final Map<String, String> BANKS = new HashMap<String, String>();

    static {
        put("中国工商银行", "622202", "622208", "621226", "621558", "955880");
        put("中国建设银行", "621700", "622700", "436742", "621284", "622280");
        put("招商银行", "622588", "622580", "621483", "621485", "410062");
        put("中国农业银行", "622848", "622845", "622827", "621282", "103000");
        put("中国银行", "621661", "621663", "456351", "601382", "621785");
    }

    private static void put(String bank, String... prefixes) {
        for (String prefix : prefixes) {
            BANKS.put(prefix, bank);
        }
    }

    private BankCardHelper() {
    }

    /** The bank of a card's first six digits, or null when they are unknown. */
    public static String getBankName(String first6Digits) {
        return first6Digits == null ? null : BANKS.get(first6Digits);
    }

    /** 16 to 19 digits that pass the Luhn check digit. */
    public static boolean isValidCardNumber(String cardNumber) {
        if (cardNumber == null || !cardNumber.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < cardNumber.length(); i++) {
            int digit = cardNumber.charAt(cardNumber.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
