/*
 * Robolectric tests of the publish hub: the status shown on each step row, the reload on a pushed
 * notice, the tenant preview, and the publish button. The tests seed house fields with openHub's
 * marks or with set, open the hub, and inspect either its rows through rowText or the intent it
 * starts. Submitting is followed through to the finish screen and back to the landlord's home
 * list, and refusals are checked through the tip text and an unchanged status_new.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lorlatra.fangdong.LandlordMainActivity;
import com.lorlatra.fangdong.PublishHouseFinishActivity;
import com.lorlatra.fangdong.R;
import com.lorlatra.fangdong.receiver.NotificationCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The publish hub (PublishHouseDetailActivity): the steps' state, the preview and publishing. */
@RunWith(RobolectricTestRunner.class)
public class PublishHubTest extends PublishSupport {

    @Test
    public void jPublishHub_rowsShowWhatIsDoneAndOpenTheirEditors() throws Exception {
        // For house 2006 the hub shows three rows: row 0 is done ("" status), row 1 is required
        // and row 2 is optional.
        PublishHouseDetailActivity hub = openHub("2006", "info_over", "1");
        ListView rows = (ListView) hub.findViewById(R.id.listView);
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("", rowText(rows, 0, R.id.houseStatus));
        assertEquals("必填", rowText(rows, 1, R.id.houseStatus));
        assertEquals("选填", rowText(rows, 2, R.id.houseStatus));

        rows.performItemClick(null, 1, 1);
        // getNextStartedActivity consumes the intent, so only the class and the tid extra are
        // checked and no screen is built.
        Intent rent = shadowOf(hub).getNextStartedActivity();
        assertEquals(PublishHouseEditRentInformationActivity.class.getName(), rent.getComponent().getClassName());
        assertEquals("2006", rent.getStringExtra("tid"));
    }

    @Test
    public void aReviewNoticeForTheOpenHubReloadsItsSteps() throws Exception {
        PublishHouseDetailActivity hub = openHub("2006", "info_over", "0");
        final ListView rows = (ListView) hub.findViewById(R.id.listView);
        assertEquals("必填", rowText(rows, 0, R.id.houseStatus));
        set("2006", "info_over", "1");
        // The store is changed first, so the reload this notice triggers in the open hub reads
        // info_over 1 and clears row 0's status.
        NotificationCenter.getInstance().notifyObservers("{\"t\":39}");
        waitUntil(() -> "".equals(rowText(rows, 0, R.id.houseStatus)));
    }

    @Test
    public void jPublishPreview_opensTheHouseAsTenantsWillSeeIt() throws Exception {
        PublishHouseDetailActivity hub = openHub("2006");
        // clickRight runs 300 ms of the looper, covering the base's 200 ms delay before the
        // preview starts.
        clickRight(hub);
        Intent preview = shadowOf(hub).getNextStartedActivity();
        assertEquals(SearchHouseDetailActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("2006", preview.getStringExtra("tid"));
        assertTrue(preview.getBooleanExtra("previewmode", false));
    }

    @Test
    public void jPublishSubmit_sendsTheHouseToReviewAndTheHomeShowsIt() throws Exception {
        PublishHouseDetailActivity hub = openHub("2006", "info_over", "1", "rent_over", "1");
        click(hub, R.id.btnPublish);
        answerDialog(false); // 更改内容需要通过审核后才能生效: 知道了
        answerDialog(false); // no property proof: 不，直接发布
        // Publishing waits on a server reply, so the test waits for a started screen before
        // following it.
        waitUntil(() -> shadowOf(hub).peekNextStartedActivity() != null);
        PublishHouseFinishActivity finish = follow(hub, PublishHouseFinishActivity.class);
        // A submitted house has status_new 8; the refusal test below expects it to stay at 1.
        assertEquals(8, house("2006").get("status_new").getAsInt());

        click(finish, R.id.publish_finish_home_btn);
        LandlordMainActivity home = follow(finish, LandlordMainActivity.class);
        final ListView list = (ListView) home.findViewById(R.id.listViewMain);
        // The home list holds six houses, with this one at row 5 labelled under review.
        waitUntil(() -> list.getAdapter().getCount() == 6);
        assertEquals("审核中", rowText(list, 5, R.id.status));
    }

    @Test
    public void publishIsRefusedUntilTheHouseHasLoadedAndTheRequiredStepsAreDone() throws Exception {
        logIn("13800000001", "123456");
        // Opened without openHub, the hub is still loading, so the publish tap must start nothing.
        PublishHouseDetailActivity loading = open(PublishHouseDetailActivity.class, new Intent().putExtra("tid", "2006"));
        click(loading, R.id.btnPublish);
        assertNull(shadowOf(loading).getNextStartedActivity());

        PublishHouseDetailActivity hub = openHub("2006", "info_over", "0", "rent_over", "0");
        click(hub, R.id.btnPublish);
        assertTrue(shows(hub, "房屋信息未填写"));
        set("2006", "info_over", "1");
        // Only info_over was changed, so the second refusal moves on to the rent step.
        hub = openHub("2006");
        click(hub, R.id.btnPublish);
        assertTrue(shows(hub, "出租信息未填写"));
        // A refused publish leaves status_new at 1.
        assertEquals(1, house("2006").get("status_new").getAsInt());
    }
}
