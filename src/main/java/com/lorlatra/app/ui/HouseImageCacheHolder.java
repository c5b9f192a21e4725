package com.lorlatra.app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Keeps the image URLs of a house, in display order, in the "house_images" preferences under the
 * house id (one URL a line), replacing the list kept before.
 */
public class HouseImageCacheHolder {

    private HouseImageCacheHolder() {
    }

    public static void save(Context context, ArrayList<String> urls, String houseId) {
        if (houseId == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("house_images", Context.MODE_PRIVATE);
        prefs.edit().putString(houseId, TextUtils.join("\n", urls)).apply();
    }
}
