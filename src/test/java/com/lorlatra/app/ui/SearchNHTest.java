package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lorlatra.fangdong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 常去地点, from the landlord home: a place found by its name is kept and looked up again next time. */
@RunWith(RobolectricTestRunner.class)
public class SearchNHTest extends SearchTestSupport {

    private static ListAdapter places(ListView list) {
        return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void jFrequentPlace() throws Exception {
        SearchNHActivity page = openFromHome(R.id.btn_home_place, SearchNHActivity.class);
        final ListView list = (ListView) page.findViewById(R.id.house_list);
        ((EditText) page.findViewById(R.id.fz_nh)).setText("国贸");
        waitUntil(() -> places(list) != null && places(list).getCount() == 2);

        places(list).getView(1, null, list).findViewById(R.id.container).performClick();
        assertTrue(page.isFinishing());
        Intent place = shadowOf(page).getResultIntent();
        assertEquals("国贸大厦", place.getStringExtra("want_place"));
        assertEquals(39.9092, Double.parseDouble(place.getStringExtra("lat")), 1e-6);

        // Opened again, the place is looked up without typing.
        page = openFromHome(R.id.btn_home_place, SearchNHActivity.class);
        final ListView again = (ListView) page.findViewById(R.id.house_list);
        waitUntil(() -> places(again) != null && places(again).getCount() == 1);
    }
}
