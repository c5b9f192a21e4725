/*
 * Drives the city picker opened from the landlord home and checks what a pick leaves behind. It
 * checks the picker's result intent, the city cached in the cache preferences, and the check mark
 * shown when the picker is opened again. Row check state is read by building each row's view from
 * the adapter rather than from the list's laid-out children.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.fangdong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The service city, from the landlord home's 城市 entry; the search screens read the choice. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityTest extends SearchTestSupport {

    /**
     * Builds a fresh view for position row and reports whether its iv_choose image is selected,
     * which is how a checked city shows in a row.
     */
    private static boolean checked(ListView list, int row) {
        return list.getAdapter().getView(row, null, list).findViewById(R.id.iv_choose).isSelected();
    }

    @Test
    public void jSelectCity() throws Exception {
        SelectCityActivity cities = openFromHome(R.id.btn_home_city, SelectCityActivity.class);
        final ListView list = (ListView) cities.findViewById(R.id.city_list);
        // The list must hold three cities with the first row checked, and the location label then
        // reads 北京市.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3 && checked(list, 0));
        assertEquals("北京市", ((TextView) cities.findViewById(R.id.tv_location_city)).getText().toString());

        // Position 1 and id 1 pick the second row, so the picker finishes with cityId 2 and stores
        // both the name and the id.
        list.performItemClick(null, 1, 1); // 上海
        assertTrue(cities.isFinishing());
        assertEquals(2, shadowOf(cities).getResultIntent().getIntExtra("cityId", 0));
        SharedPreferences cache = RuntimeEnvironment.getApplication().getSharedPreferences("cache", Context.MODE_PRIVATE);
        assertEquals("上海", cache.getString("key_city", ""));
        assertEquals(2, cache.getInt("key_city_id", 0));

        // Opened again, the city chosen before is checked although the fix is in 北京.
        cities = openFromHome(R.id.btn_home_city, SelectCityActivity.class);
        final ListView again = (ListView) cities.findViewById(R.id.city_list);
        waitUntil(() -> again.getAdapter() != null && again.getAdapter().getCount() == 3);
        // Row 1 is checked on reopening, so the saved choice, not the location, decides the check.
        assertTrue(checked(again, 1));
    }
}
