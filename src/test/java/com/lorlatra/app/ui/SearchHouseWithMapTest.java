/*
 * Robolectric test of the map search opened from the home's 地图找房 entry. Markers are found among
 * the MapView's child views by the communityId in each Marker's extra info. Tapping a marker lists
 * that community's houses. Searching by name moves to another community. The filter screen's
 * result is handed back by hand and narrows the list to nothing.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.lorlatra.fangdong.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map search, from the landlord home's 地图找房 entry: communities around 北京's centre. */
@RunWith(RobolectricTestRunner.class)
public class SearchHouseWithMapTest extends SearchTestSupport {

    /** The marker view of the community on the map, or null. */
    private static View marker(MapView map, String communityId) {
        // Only a child whose tag is a Marker with extra info and a matching communityId counts;
        // every other child is skipped.
        for (int i = 0; i < map.getChildCount(); i++) {
            Object tag = map.getChildAt(i).getTag();
            if (tag instanceof Marker && ((Marker) tag).getExtraInfo() != null
                    && communityId.equals(((Marker) tag).getExtraInfo().getString("communityId"))) {
                return map.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void jSearchMap() throws Exception {
        logIn("13800000001", "123456");
        SearchHouseWithMapActivity page = openFromHome(R.id.btn_home_map, SearchHouseWithMapActivity.class);
        final MapView map = (MapView) page.findViewById(R.id.mapView);
        final ListView list = (ListView) page.findViewById(R.id.listViewMain);
        // Markers appear only after the communities load, so the test waits for community 502's
        // marker.
        waitUntil(() -> marker(map, "502") != null);
        assertEquals(null, marker(map, "501")); // 望京 is 10 km away

        marker(map, "502").performClick();
        waitUntil(() -> houseIds(list).equals(Arrays.asList("2602")));
        // Position 1 is the first house listed, 2602.
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2602", detail.getStringExtra("tid"));

        // A community found by its name.
        ((EditText) page.findViewById(R.id.editTextSearch)).setText("中关村");
        final ListView suggestions = (ListView) page.findViewById(R.id.listViewHistory);
        // 中关村 gives exactly one suggestion; picking it lists house 2603.
        waitUntil(() -> suggestions.getAdapter().getCount() == 1);
        suggestions.performItemClick(null, 0, 0);
        waitUntil(() -> houseIds(list).equals(Arrays.asList("2603")));

        // The filter screen narrows the houses around the centre: no shared flat there.
        page.findViewById(R.id.btnFilter).performClick();
        SearchHouseAccurateActivity more = open(page, SearchHouseAccurateActivity.class);
        ((RadioButton) more.findViewById(R.id.rb_house_type_2)).setChecked(true); // 合租
        more.findViewById(R.id.btn_accurate_confirm).performClick();
        // The filter screen's result is passed back by hand, as Robolectric does not deliver it.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(more).getResultIntent());
        // No 合租 house is around that centre, so the list empties.
        waitUntil(() -> houseIds(list).equals(Collections.emptyList()));
    }
}
