/*
 * Checks the steward's house list on the first pager tab. It also checks, behind a house, the
 * single-room screen whose two tabs list tenants the room is not let to and let to. Expected
 * counts are read from the fake server's store while holding its lock, so the waits follow the
 * fixture rather than fixed numbers. Pages are found through the tags a FragmentPagerAdapter gives
 * its fragments. The second test adds houses to the store so that the list needs a second page and
 * its footer.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlatra.fangdong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The steward's houses (管家专区 → 房源列表) and a house's single rooms, by tenants not let to and let to. */
@RunWith(RobolectricTestRunner.class)
public class SingleRoomTest extends MyScreensSupport {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts uid's houses while synchronized on the store, as the test's other store accesses are.
     */
    private int housesOf(String uid) {
        synchronized (server.store()) {
            return server.store().findAll("houses", "uid", uid).size();
        }
    }

    /** The list of the pager's page position (its fragments are tagged by position). */
    private static ListView tab(FragmentActivity screen, int position) {
        // The tag is android:switcher:, the pager id, a colon and the position; findFragmentByTag
        // returns null for a page not yet created, and the call then throws.
        return (ListView) screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView().findViewById(R.id.listview_steward);
    }

    @Test
    public void singleRoomsListTheTenantsOfAStewardsHouseByTab() throws Exception {
        My_MyRent_Activity steward = tap(openMy(), R.id.my_steward, My_MyRent_Activity.class);
        ListView houses = tab(steward, 0);
        int count = housesOf("1001");
        // The count comes from the store for uid 1001, so the wait holds whatever the fixture
        // contains.
        waitUntil(() -> data(houses).getCount() == count);
        // Row 1 is the 国贸公寓 house with two rental entries; clicking its house_source_ll opens its
        // rooms.
        View row = data(houses).getView(1, null, houses);
        assertEquals("国贸公寓 1号楼 1单元 1203", text(row, R.id.txt_house_source_title));
        assertEquals("1居室", text(row, R.id.txt_house_type));
        assertEquals("2条出租信息", text(row, R.id.btn_torch_num));

        row.findViewById(R.id.house_source_ll).performClick();
        SingleRoomActivity rooms = next(steward, SingleRoomActivity.class);
        assertEquals("单间列表", ((TextView) rooms.findViewById(R.id.navibar_title)).getText().toString());
        ListView unlet = tab(rooms, 0);
        ListView let = tab(rooms, 1);
        // Each tab loads its own list, so one wait covers both, each holding one tenant.
        waitUntil(() -> data(unlet).getCount() == 1 && data(let).getCount() == 1);
        assertEquals("小张 15900000001", text(data(unlet).getView(0, null, unlet), R.id.my_mylookhouse_item_tenant));
        assertEquals("小陈 15900000002", text(data(let).getView(0, null, let), R.id.my_mylookhouse_item_tenant));

        // The invite button leads to the share form PublishHouseActivity.
        rooms.findViewById(R.id.btn_invite_more_resent).performClick();
        assertEquals(PublishHouseActivity.class.getName(), shadowOf(rooms).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stewardListsShowTheEmptyNoteAndLoadTheNextPageFromTheFooter() throws Exception {
        logIn("13800000001", "123456");
        synchronized (server.store()) {
            for (int i = 0; i < 10; i++) {
                // Ten copies of house 2001 get ids "29" plus i, 290 for i = 0 up to 299 for i = 9,
                // so the first page is full.
                JsonObject house = server.store().find("houses", "id", "2001").deepCopy();
                house.addProperty("id", "29" + i);
                server.store().table("houses").add(house);
            }
        }
        My_MyRent_Activity steward = tap(myFromHome(), R.id.my_steward, My_MyRent_Activity.class);
        ListView houses = tab(steward, 0);
        // The first load stops at ten rows, so the footer shows. Clicking it loads the rest up to
        // the store's count, and the footer then hides.
        waitUntil(() -> data(houses).getCount() == 10);
        View footer = houses.findViewById(R.id.mlistview_footer_content);
        assertEquals(View.VISIBLE, footer.getVisibility());
        footer.performClick();
        int count = housesOf("1001");
        waitUntil(() -> data(houses).getCount() == count);
        assertEquals(View.GONE, footer.getVisibility());

        data(houses).getView(0, null, houses).performClick();
        SingleRoomActivity rooms = next(steward, SingleRoomActivity.class);
        // The empty note sits beside each list in its parent; here the let tab shows it while the
        // unlet tab keeps it hidden.
        waitUntil(() -> ((View) tab(rooms, 1).getParent()).findViewById(R.id.txt_steward_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ((View) tab(rooms, 0).getParent()).findViewById(R.id.txt_steward_empty).getVisibility());
    }
}
