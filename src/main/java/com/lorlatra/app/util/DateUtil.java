package com.lorlatra.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats the "last refreshed" labels of the pull-to-refresh lists. Stored times use the
 * "yyyy-MM-dd HH:mm:ss" form written by formatDate.
 */
public class DateUtil {

	private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

	private DateUtil() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * 日期转为存储用的文本
	 */
	public static String formatDate(Date date) {
		return new SimpleDateFormat(DATE_PATTERN).format(date);
	}

	/**
	 * The time from a stored date (formatDate's form) to now. An empty or unreadable stored date
	 * gives "", so callers can fall back.
	 */
	public static String formatInterval(Date now, String storedDate) {
		if (storedDate == null || storedDate.length() == 0) {
			return "";
		}
		try {
			Date then = new SimpleDateFormat(DATE_PATTERN).parse(storedDate);
			return formatIntervalBetween(now, then);
		} catch (ParseException e) {
			return "";
		}
	}

	/**
	 * The time from then to now as text: under a minute "刚刚", then minutes, hours or days ago.
	 * A then later than now counts as "刚刚".
	 */
	public static String formatIntervalBetween(Date now, Date then) {
		long minutes = (now.getTime() - then.getTime()) / (60 * 1000);
		if (minutes < 1) {
			return "刚刚";
		} else if (minutes < 60) {
			return minutes + "分钟前";
		} else if (minutes < 24 * 60) {
			return (minutes / 60) + "小时前";
		}
		return (minutes / (24 * 60)) + "天前";
	}
}
