/*
 * A null-safe emptiness test. Text of spaces only counts as not empty.
 */
package com.lorlatra.app.util;

public class StringUtil {

	private StringUtil() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * True for null or "".
	 */
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
