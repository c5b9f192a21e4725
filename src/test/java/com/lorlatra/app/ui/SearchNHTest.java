/*
 * Robolectric test of the 常去地点 page opened from the landlord home. Typing a keyword fills a list
 * of places, and picking one puts want_place into the page's result. That result is handed back to
 * the home, which then starts the search around the place. The page's list is wrapped in a
 * HeaderViewListAdapter, and places unwraps it so counts cover places only. A second visit lists
 * the saved place without typing, and backing out makes the home start nothing.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lorlatra.fangdong.LandlordMainActivity;
import com.lorlatra.fangdong.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 常去地点, from the landlord home: a picked place opens 找房 around it and is looked up again next time. */
@RunWith(RobolectricTestRunner.class)
public class SearchNHTest extends SearchTestSupport {

    private static ListAdapter places(ListView list) {
        // Null until the page sets an adapter; the wrapped adapter leaves out header and footer
        // rows.
        return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Hands the finished page's result back to the home. */
    private static void backTo(LandlordMainActivity home, SearchNHActivity page) {
        // The page must already be finishing; its own intent stands as the request the home
        // receives back.
        assertTrue(page.isFinishing());
        // Robolectric does not deliver results by itself, so the page's result code and intent are
        // passed to the home by hand.
        shadowOf(home).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    @Test
    public void jFrequentPlace() throws Exception {
        LandlordMainActivity home = Robolectric.buildActivity(LandlordMainActivity.class).setup().get();
        // Clears whatever the home started during setup, so open reads the intent started by the
        // click.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.btn_home_place).performClick();
        SearchNHActivity page = open(home, SearchNHActivity.class);
        final ListView list = (ListView) page.findViewById(R.id.house_list);
        ((EditText) page.findViewById(R.id.fz_nh)).setText("国贸");
        waitUntil(() -> places(list) != null && places(list).getCount() == 2);

        // The click goes to the container inside the row view the adapter builds, not through the
        // list's item click.
        places(list).getView(1, null, list).findViewById(R.id.container).performClick();
        assertEquals("国贸大厦", shadowOf(page).getResultIntent().getStringExtra("want_place"));
        backTo(home, page);
        SearchHouseActivity search = open(home, SearchHouseActivity.class);
        final ListView houses = (ListView) search.findViewById(R.id.listViewMain);
        // Around 国贸大厦 only house 2602 is listed, and the area button names the place.
        waitUntil(() -> houseIds(houses).equals(Arrays.asList("2602")));
        assertEquals("国贸大厦周边", ((Button) search.findViewById(R.id.btnArea)).getText().toString());

        // Opened again, the place is looked up without typing; backing out opens nothing.
        home.findViewById(R.id.btn_home_place).performClick();
        page = open(home, SearchNHActivity.class);
        final ListView again = (ListView) page.findViewById(R.id.house_list);
        // Without typing, one place is listed: the one picked on the first visit.
        waitUntil(() -> places(again) != null && places(again).getCount() == 1);
        page.findViewById(R.id.navibar_left_btn).performClick();
        backTo(home, page);
        // Backing out returns no place, so the home starts no screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
