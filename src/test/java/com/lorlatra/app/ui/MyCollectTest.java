/*
 * Robolectric tests of the favourites screen, reached by logging the seed landlord in, opening the
 * "my" screen and tapping its favourites entry. openFavourites builds that screen and waits until
 * the list's data rows reach an expected count. favourite() reads the server store's favorites
 * table directly, so a test can check what the server kept after a tap. The tests cover how rows
 * render and open the detail, the two-tap cancel down to the empty view, and the load-more footer.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.fangdong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的收藏: the favourite houses, page by page, and taking one off. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectTest extends MyScreensSupport {

    /**
     * Set by openFavourites, so each test must call it before touching these.
     */
    private My_MyCollect_Activity collect;
    private ListView list;

    /**
     * Casts the found view to TextView, so the id must name a TextView inside the row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * count is the exact number of data rows expected; data() drops the pull list's header and
     * footer, so they are not counted.
     */
    private void openFavourites(int count) throws Exception {
        collect = tap(openMy(), R.id.my_collect, My_MyCollect_Activity.class);
        list = (ListView) collect.findViewById(R.id.my_mycollect_listview);
        waitUntil(() -> data(list).getCount() == count);
    }

    /**
     * Returns the first favourite of user 1001 with this tid, or null when none is left, which is
     * how a removal is proven on the server side.
     */
    private JsonObject favourite(String tid) {
        // Holds the store's lock while iterating, as the other store readers do.
        synchronized (server.store()) {
            for (JsonObject row : server.store().findAll("favorites", "uid", "1001")) {
                if (row.get("tid").getAsString().equals(tid)) {
                    return row;
                }
            }
            return null;
        }
    }

    @Test
    public void favListShowsTheFavouritesNewestFirst() throws Exception {
        openFavourites(2);
        // Row 0 is 2101, the newest of the two seeded favourites.
        assertEquals("2101", ((HouseDetailModel) data(list).getItem(0)).getTid());
        // getView with a null convertView builds a fresh row, so its texts come from the adapter's
        // data alone.
        View row = data(list).getView(0, null, list);
        assertEquals("￥3300 元/月", text(row, R.id.my_mycollect_price));
        assertEquals("中关村小区", text(row, R.id.my_mycollect_item_tv04));
        assertEquals("主卧 押一付三", text(row, R.id.my_mycollect_item_tv05));
        // While rows exist the empty notice stays hidden.
        assertEquals(View.GONE, collect.findViewById(R.id.null_notification).getVisibility());

        // Clicking the row view itself, not the list item, starts the detail with the house's tid.
        row.performClick();
        Intent detail = shadowOf(collect).getNextStartedActivity();
        assertEquals(SearchHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2101", detail.getStringExtra("tid"));
    }

    @Test
    public void favCancelTakesTheHouseOffAfterTheSecondTap() throws Exception {
        openFavourites(2);
        // Its detail was viewed, so the change also reaches the list through HouseManager.
        viewHouse("2101");
        View row = data(list).getView(0, null, list);
        TextView button = (TextView) row.findViewById(R.id.my_mycollect_button);
        // The first tap only turns the button to 确认取消; the count staying at 2 shows nothing is
        // removed yet.
        button.performClick();
        assertEquals("确认取消", button.getText().toString());
        assertEquals(2, data(list).getCount());

        // The second tap removes the favourite, which the wait, the store check and the shifted
        // row 0 confirm.
        button.performClick();
        waitUntil(() -> data(list).getCount() == 1);
        assertNull(favourite("2101"));
        assertEquals("2102", ((HouseDetailModel) data(list).getItem(0)).getTid());

        // The last one gone, the empty view shows.
        data(list).getView(0, null, list).findViewById(R.id.my_mycollect_button).performClick();
        // Each getView call builds a new row, so the confirm state set by the first tap must
        // outlive the view for this second tap on a different view to remove the house.
        data(list).getView(0, null, list).findViewById(R.id.my_mycollect_button).performClick();
        waitUntil(() -> data(list).getCount() == 0);
        // With no rows left the empty notice becomes visible.
        assertEquals(View.VISIBLE, collect.findViewById(R.id.null_notification).getVisibility());
    }

    @Test
    public void loadMoreReachesFavouritesBeyondTheFirstPage() throws Exception {
        // Adds ten more favourites for user 1001 under the store lock, alternating tids 2001 and
        // 2002, so 12 exist in all with the two seeded ones.
        synchronized (server.store()) {
            for (int i = 0; i < 10; i++) {
                JsonObject row = new JsonObject();
                row.addProperty("uid", "1001");
                row.addProperty("tid", i % 2 == 0 ? "2001" : "2002");
                server.store().table("favorites").add(row);
            }
        }
        // Only ten of the twelve arrive with the first page.
        openFavourites(10);
        View more = collect.findViewById(R.id.mlistview_footer_content);
        assertEquals(View.VISIBLE, more.getVisibility());

        // Tapping the footer fetches the next page: 10 + 2 gives 12 rows.
        more.performClick();
        waitUntil(() -> data(list).getCount() == 12);
        // The seeded 2102 ends up last, after the newer rows added above.
        assertEquals("2102", ((HouseDetailModel) data(list).getItem(11)).getTid());
        // After the short second page the footer is hidden.
        assertEquals(View.GONE, more.getVisibility());
    }
}
