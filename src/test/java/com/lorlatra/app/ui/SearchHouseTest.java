/*
 * Robolectric tests of the house search opened from the home's 找房 entry. Each test logs in as
 * 13800000001 and waits for the three stored houses, 2601 to 2603. It then drives the area, price,
 * sort, filter-screen, hot-area and keyword controls, waiting each time until houseIds matches the
 * expected order. Answers arrive asynchronously, so every check polls the list. The paging test
 * adds copies of 2603 to the server store under its lock. It loads a second page from the footer,
 * then pulls the list down to refresh and reads the count of new houses from the message bar.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.fangdong.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The house search, from the landlord home's 找房 entry. */
@RunWith(RobolectricTestRunner.class)
public class SearchHouseTest extends SearchTestSupport {

    @Test
    public void jSearch() throws Exception {
        logIn("13800000001", "123456");
        SearchHouseActivity search = openFromHome(R.id.btn_home_search, SearchHouseActivity.class);
        final MListView list = (MListView) search.findViewById(R.id.listViewMain);
        waitUntil(() -> houseIds(list).size() == 3);
        // With no filter the server returns the houses in id order.
        assertEquals(Arrays.asList("2601", "2602", "2603"), houseIds(list));

        // 区域: 生活圈 → 朝阳 → 望京
        search.findViewById(R.id.layoutArea).performClick();
        ((ListView) search.findViewById(R.id.listViewArea2)).performItemClick(null, 1, 1);
        ((ListView) search.findViewById(R.id.listViewArea3)).performItemClick(null, 1, 1);
        // Picking 朝阳 in the second area list and 望京 in the third leaves only 2601.
        waitUntil(() -> houseIds(list).equals(Arrays.asList("2601")));
        // Both picked names are joined in the area button's text.
        assertEquals("朝阳望京", ((Button) search.findViewById(R.id.btnArea)).getText().toString());

        // A row opens the house's detail.
        list.performItemClick(null, 1, 1);
        // Row 1 is the first house; its id travels as the tid extra.
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2601", detail.getStringExtra("tid"));
    }

    @Test
    public void priceSortMoreFiltersAndHotAreasNarrowTheList() throws Exception {
        logIn("13800000001", "123456");
        SearchHouseActivity search = openFromHome(R.id.btn_home_search, SearchHouseActivity.class);
        final MListView list = (MListView) search.findViewById(R.id.listViewMain);
        waitUntil(() -> houseIds(list).size() == 3);
        ListView conditions = (ListView) search.findViewById(R.id.listViewCondition);

        search.findViewById(R.id.layoutPrice).performClick();
        conditions.performItemClick(null, 2, 2); // 1500~2500
        // Only 2603's rent falls in that range.
        waitUntil(() -> houseIds(list).equals(Arrays.asList("2603")));
        search.findViewById(R.id.layoutPrice).performClick();
        conditions.performItemClick(null, 0, 0); // 全部
        waitUntil(() -> houseIds(list).size() == 3); // the two searches' answers could cross
        search.findViewById(R.id.layoutSort).performClick();
        conditions.performItemClick(null, 2, 2); // 价格由高到低
        // Sorting by price from high to low puts 2602 first and 2603 last.
        waitUntil(() -> houseIds(list).equals(Arrays.asList("2602", "2601", "2603")));

        // 综合筛选 opens the filter screen with the current filters and searches with its answer.
        search.findViewById(R.id.layoutMore).performClick();
        // The filter screen is built from the intent the search started, which carries the current
        // filters.
        SearchHouseAccurateActivity more = open(search, SearchHouseAccurateActivity.class);
        ((RadioButton) more.findViewById(R.id.rb_house_type_1)).setChecked(true); // 整租
        more.findViewById(R.id.btn_accurate_confirm).performClick();
        // Robolectric does not deliver results by itself, so the filter screen's result intent is
        // handed back to the search with the intent it was started for.
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(more).getResultIntent());
        // Of the three houses only 2602 matches 整租.
        waitUntil(() -> houseIds(list).equals(Arrays.asList("2602")));

        // A hot area keeps the other filters: no 整租 house in 望京, so the empty panel shows.
        Button hotArea = (Button) search.findViewById(R.id.hotArea1);
        // The first hot-area button reads 望京.
        assertEquals("望京", hotArea.getText().toString());
        hotArea.performClick();
        // 望京 holds only 2601 and 整租 keeps only 2602, so together they leave nothing and the empty
        // panel shows.
        waitUntil(() -> search.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
        assertTrue(houseIds(list).isEmpty());
    }

    @Test
    public void jSearchPlace() throws Exception {
        logIn("13800000001", "123456");
        SearchHouseActivity search = openFromHome(R.id.btn_home_search, SearchHouseActivity.class);
        final MListView list = (MListView) search.findViewById(R.id.listViewMain);
        waitUntil(() -> houseIds(list).size() == 3);
        final ListView suggestions = (ListView) search.findViewById(R.id.listViewHistory);
        EditText keyword = (EditText) search.findViewById(R.id.editTextSearch);

        // The search button opens the keyword box; the suggestion list fills as text is typed.
        search.findViewById(R.id.btnSearch).performClick();
        keyword.setText("国贸");
        // 国贸 gives two suggestions; position 1 is 国贸大厦.
        waitUntil(() -> suggestions.getAdapter().getCount() == 2);
        suggestions.performItemClick(null, 1, 1); // 国贸大厦
        waitUntil(() -> houseIds(list).equals(Arrays.asList("2602")));
        // A picked place replaces the area button's text with the place name followed by 周边.
        assertEquals("国贸大厦周边", ((Button) search.findViewById(R.id.btnArea)).getText().toString());

        // No house within reach of the place: the empty panel.
        keyword.setText("天安门");
        waitUntil(() -> suggestions.getAdapter().getCount() == 1);
        suggestions.performItemClick(null, 0, 0);
        waitUntil(() -> search.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
        // The list holds no house ids while the empty panel shows.
        assertTrue(houseIds(list).isEmpty());
    }

    @Test
    public void moreHousesLoadPageByPageAndARefreshTellsHowManyAreNew() throws Exception {
        // Twenty copies, 2701 to 2720, make 23 houses, so the first page shows 20 and the footer
        // loads the last 3.
        addHouses(2701, 20);
        logIn("13800000001", "123456");
        SearchHouseActivity search = openFromHome(R.id.btn_home_search, SearchHouseActivity.class);
        final MListView list = (MListView) search.findViewById(R.id.listViewMain);
        waitUntil(() -> houseIds(list).size() == 20);

        // Clicking the footer content loads the next page and appends it to the list.
        search.findViewById(R.id.mlistview_footer_content).performClick();
        waitUntil(() -> houseIds(list).size() == 23);

        // Two more copies, 2801 and 2802, are the new houses the refresh should report.
        addHouses(2801, 2);
        // Pulled down from the top of the list.
        list.scrollListBy(-500);
        // A down at y 10, a move to y 900 and an up there make the pull-down gesture that
        // MListView handles in onTouchEvent.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 900, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 900, 0));
        // The refresh reloads only the first page, so the list shrinks back to 20 and the tip
        // appears with the number of new houses.
        waitUntil(() -> houseIds(list).size() == 20 && tipText(search).length() > 0);
        assertEquals("已为您更新2条数据", tipText(search));
    }

    /** Adds count houses on the market, copies of 2603 with ids from firstId on. */
    private void addHouses(int firstId, int count) {
        // Rows are added under the store's lock, as the store's other reads and writes in these
        // tests are.
        synchronized (server.store()) {
            for (int id = firstId; id < firstId + count; id++) {
                // deepCopy keeps each added row apart from 2603's own row, so changing its ids
                // leaves 2603 as it was.
                JsonObject house = storedHouse("2603").deepCopy();
                house.addProperty("id", String.valueOf(id));
                house.addProperty("torch_id", String.valueOf(id));
                server.store().table("houses").add(house);
            }
        }
    }

    /** The text of the message bar shown over the list, or "". */
    private static String tipText(SearchHouseActivity search) {
        // Returns the text of the bar's first TextView child; an empty string means no message
        // yet, which the refresh test's wait treats as not shown.
        ViewGroup bar = (ViewGroup) search.findViewById(R.id.notification_container);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof TextView) {
                return ((TextView) bar.getChildAt(i)).getText().toString();
            }
        }
        return "";
    }
}
