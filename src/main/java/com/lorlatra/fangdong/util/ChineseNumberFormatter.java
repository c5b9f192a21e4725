package com.lorlatra.fangdong.util;

/**
 * Writes the month counts of the contract screens in Chinese numerals: 2 → "二", 10 → "十",
 * 12 → "十二", 36 → "三十六". Numbers outside 0..99 are written in Arabic digits.
 */
public class ChineseNumberFormatter {

    public enum NumberLocale {
        ChineseSimplified
    }

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private static final ChineseNumberFormatter SIMPLIFIED = new ChineseNumberFormatter();

    public static ChineseNumberFormatter getFormatter(NumberLocale locale) {
        return SIMPLIFIED;
    }

    public String format(int number) {
        if (number < 0 || number > 99) {
            return String.valueOf(number);
        }
        if (number < 10) {
            return DIGITS[number];
        }
        return (number < 20 ? "" : DIGITS[number / 10]) + "十" + (number % 10 == 0 ? "" : DIGITS[number % 10]);
    }
}
