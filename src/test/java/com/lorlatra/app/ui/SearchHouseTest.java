package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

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
        assertEquals(Arrays.asList("2601", "2602", "2603"), houseIds(list));

        // 区域: 生活圈 → 朝阳 → 望京
        search.findViewById(R.id.layoutArea).performClick();
        ((ListView) search.findViewById(R.id.listViewArea2)).performItemClick(null, 1, 1);
        ((ListView) search.findViewById(R.id.listViewArea3)).performItemClick(null, 1, 1);
        waitUntil(() -> houseIds(list).equals(Arrays.asList("2601")));
        assertEquals("朝阳望京", ((Button) search.findViewById(R.id.btnArea)).getText().toString());

        // A row opens the house's detail.
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2601", detail.getStringExtra("tid"));
    }
}
