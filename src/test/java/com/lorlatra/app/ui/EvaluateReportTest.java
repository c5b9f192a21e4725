/*
 * Drives the evaluation and report screens reached from 我的 after a house has been viewed, using
 * MyScreensSupport's helpers. openFor opens 我的, records a viewed house and taps an entry. Each
 * test then fills the form, taps the navigation bar's right button, and checks the rows stored by
 * the server, the toasts and how the screen ends. Refusals are checked twice: from the screen's
 * own validation, and from a server error reply, after which the loading dialog must be gone and
 * nothing stored.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.fangdong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Evaluating and reporting the house last viewed, from 我的. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateReportTest extends MyScreensSupport {

    /**
     * The house is viewed before the entry is tapped, because both screens act on the house viewed
     * last. tid is the house id that the stored rows are checked against.
     */
    private <T extends Activity> T openFor(String tid, int entry, Class<T> screen) throws Exception {
        MyActivity my = openMy();
        viewHouse(tid);
        return tap(my, entry, screen);
    }

    /**
     * rank1, rank2 and rank3 end up in the stored comfort, service and cp_ratio fields. A rating
     * of 0 counts as not rated, as the refusal test shows.
     */
    private static void rate(Activity screen, int comfort, int service, int cpRatio) {
        ((RatingBar) screen.findViewById(R.id.rank1)).setRating(comfort);
        ((RatingBar) screen.findViewById(R.id.rank2)).setRating(service);
        ((RatingBar) screen.findViewById(R.id.rank3)).setRating(cpRatio);
    }

    @Test
    public void evaluateStoresTheRatingsAndReturnsToTheRentedHouses() throws Exception {
        My_MyHouse_Evaluation_Activity evaluation = openFor("2101", R.id.my_evaluate, My_MyHouse_Evaluation_Activity.class);
        rate(evaluation, 4, 5, 3);
        ((EditText) evaluation.findViewById(R.id.comment)).setText("采光好，管家负责");
        evaluation.findViewById(R.id.navibar_right_btn).performClick();

        // Submitting is asynchronous, so the test polls the store instead of asserting right after
        // the click.
        waitUntil(() -> rows("comments").size() == 1);
        JsonObject comment = rows("comments").get(0);
        assertEquals("1001", comment.get("uid").getAsString());
        assertEquals("2101", comment.get("tid").getAsString());
        // The three ratings are joined into one string, so a single failure shows all of them. For
        // example, rate(evaluation, 4, 5, 3) must give "4 5 3".
        assertEquals("4 5 3", comment.get("comfort").getAsString() + " " + comment.get("service").getAsString()
                + " " + comment.get("cp_ratio").getAsString());
        assertEquals("采光好，管家负责", comment.get("summary").getAsString());
        waitUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Activity.RESULT_OK, shadowOf(evaluation).getResultCode());
        HouseDetailModel house = (HouseDetailModel) shadowOf(evaluation).getResultIntent().getSerializableExtra("house");
        assertEquals("1", house.getIs_comment());

        // The screen finishes only after the reply is handled, so the test waits for that before
        // checking which screen follows.
        waitUntil(() -> evaluation.isFinishing());
        next(evaluation, MyRentHouseActivity.class);
    }

    @Test
    public void evaluationIsRefusedUntilCommentedAndRatedAndShowsTheEarlierOne() throws Exception {
        My_MyHouse_Evaluation_Activity evaluation = openFor("2101", R.id.my_evaluate, My_MyHouse_Evaluation_Activity.class);
        evaluation.findViewById(R.id.navibar_right_btn).performClick();
        // With an empty comment, the screen refuses before it looks at any rating.
        assertEquals("说说你的看法吧", ShadowToast.getTextOfLatestToast());
        ((EditText) evaluation.findViewById(R.id.comment)).setText("还行");
        // The comment is now filled but the service rating is 0, so the refusal names the service
        // rating and nothing is stored.
        rate(evaluation, 3, 0, 4);
        evaluation.findViewById(R.id.navibar_right_btn).performClick();
        assertEquals("请对管家服务进行评价", ShadowToast.getTextOfLatestToast());
        assertTrue(rows("comments").isEmpty());

        // An earlier evaluation comes back with the house and fills the form.
        rate(evaluation, 3, 2, 4);
        evaluation.findViewById(R.id.navibar_right_btn).performClick();
        waitUntil(() -> rows("comments").size() == 1);
        // Viewing the house again fetches it together with the stored evaluation. A newly opened
        // screen then shows the earlier comment and the service rating of 2.
        viewHouse("2101");
        My_MyHouse_Evaluation_Activity again = tap(myFromHome(), R.id.my_evaluate, My_MyHouse_Evaluation_Activity.class);
        assertEquals("还行", ((EditText) again.findViewById(R.id.comment)).getText().toString());
        assertEquals(2f, ((RatingBar) again.findViewById(R.id.rank2)).getRating(), 0f);
    }

    @Test
    public void reportHouseSendsTheReportAndCloses() throws Exception {
        User_Report_Activity report = openFor("2101", R.id.my_report, User_Report_Activity.class);
        // The screen shows the viewed house's community, 中关村小区 for house 2101 in the test store.
        assertEquals("中关村小区", ((TextView) report.findViewById(R.id.user_report_textview02)).getText().toString());
        ((EditText) report.findViewById(R.id.main_user_report_edText)).setText("房源已出租仍在发布");
        report.findViewById(R.id.navibar_right_btn).performClick();

        waitUntil(() -> report.isFinishing());
        JsonObject sent = rows("suggestions").get(0);
        assertEquals("房源已出租仍在发布", sent.get("summary").getAsString());
        // The stored row carries the type the report screen sends, along with the house's pid and
        // tid.
        assertEquals("2", sent.get("suggestion_type").getAsString());
        assertEquals("1002", sent.get("pid").getAsString());
        assertEquals("2101", sent.get("tid").getAsString());
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportWithNoTextIsRefusedAndARefusalClosesTheLoadingDialog() throws Exception {
        User_Report_Activity report = openFor("2101", R.id.my_report, User_Report_Activity.class);
        report.findViewById(R.id.navibar_right_btn).performClick();
        assertEquals("先写点想说的吧！", ShadowToast.getTextOfLatestToast());
        // The local refusal happens before any loading dialog is created, so the field stays null.
        assertNull(report.loadingDialog);

        // Spaces pass the screen's check; the server refuses them.
        ((EditText) report.findViewById(R.id.main_user_report_edText)).setText("   ");
        // The server's refusal arrives on the error path, which must dismiss the loading dialog
        // and clear its field. The screen stays open and no suggestion is stored.
        report.findViewById(R.id.navibar_right_btn).performClick();
        waitUntil(() -> "内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(report.loadingDialog);
        assertFalse(report.isFinishing());
        assertTrue(rows("suggestions").isEmpty());
    }
}
