/*
 * Stand-in for the Baidu map SDK's PoiSearch. A city search looks the keyword up in the names and
 * addresses of a small data file (system property "baidu.poi.data", else
 * stubs/com/baidu/mapapi/search/poi/poi-data.txt; one point a line: city, name, address, latitude,
 * longitude, tab-separated). Replies come on the main thread like the SDK's: a page of the matches
 * in the city, AMBIGUOUS_KEYWORD when only other cities have the keyword, else RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {

    /** Name of the system property that names the data file. */
    public static final String DATA_PROPERTY = "baidu.poi.data";

    private static final String DEFAULT_DATA = "stubs/com/baidu/mapapi/search/poi/poi-data.txt";

    private static List<PoiInfo> allPois;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Starts a search; false (and no reply) without a city or keyword. */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed || option == null || isEmpty(option.city) || isEmpty(option.keyword)) {
            return false;
        }
        final PoiResult result = search(option);
        final OnGetPoiSearchResultListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && target != null) {
                    target.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    /** Drops the listener; replies not yet delivered are discarded. */
    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    /** Every point of the data file (read once); the GeoCoder stand-in answers from them too. */
    public static List<PoiInfo> dataPoints() {
        return Collections.unmodifiableList(loadPois());
    }

    private static PoiResult search(PoiCitySearchOption option) {
        List<PoiInfo> inCity = new ArrayList<PoiInfo>();
        boolean elsewhere = false;
        for (PoiInfo poi : loadPois()) {
            if (!contains(poi.name, option.keyword) && !contains(poi.address, option.keyword)) {
                continue;
            }
            if (contains(poi.city, option.city) || contains(option.city, poi.city)) {
                inCity.add(poi);
            } else {
                elsewhere = true;
            }
        }
        int capacity = option.pageCapacity > 0 ? option.pageCapacity : 10;
        int from = Math.max(0, option.pageNum) * capacity;
        if (from >= inCity.size()) {
            return new PoiResult(elsewhere && inCity.isEmpty() ? SearchResult.ERRORNO.AMBIGUOUS_KEYWORD
                    : SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        }
        int to = Math.min(inCity.size(), from + capacity);
        return new PoiResult(SearchResult.ERRORNO.NO_ERROR, new ArrayList<PoiInfo>(inCity.subList(from, to)));
    }

    private static synchronized List<PoiInfo> loadPois() {
        if (allPois != null) {
            return allPois;
        }
        List<PoiInfo> pois = new ArrayList<PoiInfo>();
        Path path = Paths.get(System.getProperty(DATA_PROPERTY, DEFAULT_DATA));
        try (BufferedReader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            String line;
            int row = 0;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() == 0 || line.startsWith("#")) {
                    continue;
                }
                String[] parts = line.split("\t");
                if (parts.length < 5) {
                    continue;
                }
                PoiInfo poi = new PoiInfo();
                poi.uid = "poi" + (++row);
                poi.city = parts[0].trim();
                poi.name = parts[1].trim();
                poi.address = parts[2].trim();
                poi.type = PoiInfo.POITYPE.POINT;
                try {
                    poi.location = new LatLng(Double.parseDouble(parts[3].trim()), Double.parseDouble(parts[4].trim()));
                } catch (NumberFormatException e) {
                    continue;
                }
                pois.add(poi);
            }
        } catch (IOException e) {
            // No data file: every search finds nothing.
        }
        allPois = pois;
        return allPois;
    }

    private static boolean contains(String text, String part) {
        return text != null && part != null && part.length() > 0 && text.contains(part);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
