package com.lorlatra.app.util;

import java.util.Locale;

/**
 * Null-safe conversions of the loosely typed values the server sends (numbers that may come as
 * Integer, String or null).
 */
public class NumberUtils {

	private NumberUtils() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * Any value to an int: null, blank or unreadable text gives 0, a Number gives its int value,
	 * decimal text such as "35.5" is cut to 35, and digits past the int range give
	 * Integer.MAX_VALUE. Never returns null.
	 */
	public static Integer toInteger(Object value) {
		if (value == null) {
			return 0;
		}
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		String text = value.toString().trim();
		if (text.length() == 0) {
			return 0;
		}
		try {
			return Integer.valueOf(text);
		} catch (NumberFormatException e) {
			return (int) toDouble(text);
		}
	}

	/**
	 * Text to a double; null or unreadable text gives 0.
	 */
	public static double toDouble(String value) {
		if (value == null) {
			return 0;
		}
		try {
			return Double.parseDouble(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Any value as text; null gives "".
	 */
	public static String toSafeString(Object value) {
		return value == null ? "" : value.toString();
	}

	/**
	 * True when the value is not null and its text is not "".
	 */
	public static boolean isNotEmpty(Object value) {
		return value != null && value.toString().length() > 0;
	}

	/**
	 * True for null, "" or text of spaces only.
	 */
	public static boolean isBlank(String value) {
		return value == null || value.trim().length() == 0;
	}

	/**
	 * True when the text is one or more digits 0-9 and nothing else.
	 */
	public static boolean isNumeric(String value) {
		if (value == null || value.length() == 0) {
			return false;
		}
		for (int i = 0; i < value.length(); i++) {
			if (!Character.isDigit(value.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A count or 0/1 field as a check state: true when it is above 0.
	 */
	public static boolean toFlag(Integer value) {
		return value != null && value > 0;
	}

	/**
	 * A discount such as "9.5" in the two-decimal form "9.50"; null or unreadable text gives
	 * "0.00".
	 */
	public static String formatDiscount(String value) {
		return String.format(Locale.US, "%.2f", toDouble(value));
	}
}
