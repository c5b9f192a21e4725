/*
 * Covers two ways of publishing a house. One picks its community on the Baidu map and carries that
 * pick through the type and brief screens to the server; the other is the shorter share form that
 * sends a shared house. The location comes from the baidu.location system property, which the
 * @After method clears so later tests locate as before. shareForm logs in, opens the type screen
 * with a community extra, follows to the share form and types values into its fields in order.
 * Each share test fills as many fields as it needs.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.mapapi.map.Marker;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.SearchCommunityModel;
import com.lorlatra.fangdong.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Picking the community of a new house on the map (ShareHouseActivity) and sharing it simply. */
@RunWith(RobolectricTestRunner.class)
public class ShareHouseTest extends PublishSupport {

    /**
     * Runs after each test, also after a failed one, so a location set by one test does not reach
     * the next.
     */
    @After
    public void locateAsBefore() {
        System.clearProperty("baidu.location");
    }

    @Test
    public void jPickCommunity_nearbyCommunitiesAreMarkedAndThePickedOneGoesToTheBrief() throws Exception {
        // The property holds latitude, longitude and city name separated by commas.
        System.setProperty("baidu.location", "39.9087,116.4605,北京市");
        logIn("13800000002", "abc123");
        final ShareHouseActivity share = open(ShareHouseActivity.class, new Intent());
        final ListView around = (ListView) share.findViewById(R.id.listViewAround);
        // The fix, the map's move and the search after it follow each other on the main thread.
        waitUntil(() -> {
            // Each poll calls idle(100) before looking, so the location, map move and search can
            // run. The poll stops on results or on the no-data layout, so an empty search fails
            // the count check rather than hanging.
            idle(100);
            return around.getAdapter().getCount() > 0 || share.findViewById(R.id.layout_no_data).isShown();
        });
        assertEquals(1, around.getAdapter().getCount());

        ViewGroup map = (ViewGroup) share.findViewById(R.id.mapView);
        // Every map child tagged with a Marker is clicked; afterwards the map must show the
        // community name.
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i).getTag() instanceof Marker) {
                map.getChildAt(i).performClick();
            }
        }
        assertTrue(shows(map, "国贸公寓"));

        // Picking row 0 opens the type screen with the community, records the pick first in the
        // search history with id 502, and makes the row's checkbox visible.
        around.performItemClick(null, 0, 0);
        UserPublishHouseTypeActivity type = follow(share, UserPublishHouseTypeActivity.class);
        assertEquals("国贸公寓", text(type, R.id.txt_community));
        SearchCommunityModel picked = DBHelper.getInstance().getAllSearchPoiHistoryData().get(0);
        assertEquals("502", picked.getId());
        assertEquals(View.VISIBLE, around.getAdapter().getView(0, null, around)
                .findViewById(R.id.checkbox_selected).getVisibility());

        click(type, R.id.btn_publish_self);
        final PublishHouseMainActivity brief = follow(type, PublishHouseMainActivity.class);
        assertEquals("国贸公寓", text(brief, R.id.btnCommunity));
        sendOneRoomBrief(brief);
        // The brief is sent asynchronously; the wait ends when the detail hub is started, and the
        // new house's community_id shows that id 502 reached the server.
        waitUntil(() -> shadowOf(brief).peekNextStartedActivity() != null);
        Intent hub = shadowOf(brief).getNextStartedActivity();
        assertEquals(PublishHouseDetailActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals("502", house(hub.getStringExtra("tid")).get("community_id").getAsString());
    }

    /** The simple share form, reached from the type screen, with values typed into its fields in order. */
    private PublishHouseActivity shareForm(String... values) throws Exception {
        logIn("13800000002", "abc123");
        SearchCommunityModel community = new SearchCommunityModel();
        community.setName("国贸公寓");
        UserPublishHouseTypeActivity type = open(UserPublishHouseTypeActivity.class,
                new Intent().putExtra("community", community));
        click(type, R.id.btn_publish_share);
        PublishHouseActivity form = follow(type, PublishHouseActivity.class);
        // values[i] goes into fields[i], so callers pass at most ten values, in this field order.
        int[] fields = {R.id.phouse2, R.id.phouse3, R.id.phouse4, R.id.phouse5, R.id.phouse6, R.id.phouse7,
                R.id.phouse8, R.id.phouse9, R.id.phouse10, R.id.phouse11};
        for (int i = 0; i < values.length; i++) {
            type(form, fields[i], values[i]);
        }
        return form;
    }

    @Test
    public void jShareSimple_theSharedHouseIsSentAndThePromptShown() throws Exception {
        // All ten fields are filled; in the stored row floor_now is the fifth value 12 and
        // floor_max the sixth 30, and uid 1002 is the account logged in by shareForm.
        final PublishHouseActivity form = shareForm("国贸公寓", "3", "2", "1203", "12", "30", "2", "1", "李先生", "13900000000");
        click(form, R.id.btnOk);
        waitUntil(form::isFinishing);
        follow(form, HousePromptActivity.class);
        com.google.gson.JsonObject shared = server.store().table("shared_houses").get(0);
        assertEquals("1002", shared.get("uid").getAsString());
        assertEquals("30", shared.get("floor_max").getAsString());
        assertEquals("12", shared.get("floor_now").getAsString());
    }

    @Test
    public void jShareSimple_anElevenDigitFloorIsToldToBeWrong() throws Exception {
        // Five fields are filled, and the eleven-digit current floor is answered with a toast.
        PublishHouseActivity form = shareForm("国贸公寓", "3", "2", "1203", "12345678901");
        click(form, R.id.btnOk);
        assertEquals("当前楼层似乎不正确", ShadowToast.getTextOfLatestToast());
    }
}
