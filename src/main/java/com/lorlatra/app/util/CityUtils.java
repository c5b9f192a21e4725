package com.lorlatra.app.util;

import com.lorlatra.app.database.CityModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The built-in city list, used when the server's list cannot be had.
 */
public class CityUtils {

	private CityUtils() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * A new list on each call: city id, name and the centre's latitude and longitude.
	 */
	public static List<CityModel> getCityList() {
		List<CityModel> cities = new ArrayList<CityModel>();
		cities.add(new CityModel(1, "北京", "39.915119", "116.403963"));
		cities.add(new CityModel(2, "上海", "31.230416", "121.473701"));
		cities.add(new CityModel(3, "广州", "23.129112", "113.264385"));
		cities.add(new CityModel(4, "深圳", "22.543099", "114.057868"));
		return cities;
	}
}
