/*
 * Drives the screens reached from the house detail page and from the living-area list, logged in
 * as landlord 13800000001. Each test opens an activity with intent extras and waits for its
 * content to fill in. It then performs the taps a user would and checks the Intent the activity
 * started: its target class and the extras that carry the house id, the is_again flag or the list
 * position.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.lorlatra.fangdong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The publish screens the house detail page (SearchHouseDetailActivity) opens. */
@RunWith(RobolectricTestRunner.class)
public class HouseDetailEditTest extends PublishSupport {

    @Test
    public void jDetailEdit_anOffShelfHouseIsEditedAgainInTheHub() throws Exception {
        logIn("13800000001", "123456");
        set("2005", "status", "6");
        final SearchHouseDetailActivity detail = open(SearchHouseDetailActivity.class,
                new Intent().putExtra("tid", "2005").putExtra("editmode", true));
        // Waiting until the update button has text keeps the clicks from running before the page
        // has filled in.
        waitUntil(() -> text(detail, R.id.btn_update_houseinfo).length() > 0);
        click(detail, R.id.btn_detail_more);
        click(detail, R.id.btn_update_houseinfo);
        Intent hub = shadowOf(detail).getNextStartedActivity();
        assertEquals(PublishHouseDetailActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals("2005", hub.getStringExtra("tid"));
        // The default 0 given to getIntExtra makes a missing is_again extra fail the check, not
        // pass it.
        assertEquals(1, hub.getIntExtra("is_again", 0));
    }

    @Test
    public void jLivingArea_anAreaOfTheLandlordsHousesOpensTheSearch() throws Exception {
        logIn("13800000001", "123456");
        final NoticeResultActivity notice = open(NoticeResultActivity.class, new Intent().putExtra("requestCode", 11));
        final ListView areas = (ListView) notice.findViewById(R.id.list_living_area);
        // Three areas are expected. The same position, 1, is read, clicked and then returned as
        // the index extra; its default of -1 makes a missing extra fail.
        waitUntil(() -> areas.getAdapter().getCount() == 3);
        assertEquals("国贸", rowText(areas, 1, R.id.text_living_place));
        areas.performItemClick(null, 1, 1);
        Intent search = shadowOf(notice).getNextStartedActivity();
        assertEquals(SearchHouseActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("index", -1));
    }
}
