/*
 * Opens the viewing request on house 2201 from the landlord's home. It then checks what the
 * request screen shows, how agreeing and refusing are written back to the bespeak record, and the
 * menu actions that edit or withdraw the house. open3103 builds the screen with an
 * ActivityController kept in a field, so a test can pause and resume the screen to replay its
 * lifecycle. Screen reads come after waitUntil, because the request details arrive asynchronously.
 */
package com.lorlatra.fangdong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlatra.app.ui.PublishHouseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** RequestShowingActivity: 小陈's viewing request 3103 on landlord 1004's house 2201. */
@RunWith(RobolectricTestRunner.class)
public class ViewingRequestTest extends ContractTestSupport {

    /**
     * Set by open3103; JUnit creates a new instance for each test, so it is only valid after that
     * call in the same test.
     */
    private ActivityController<RequestShowingActivity> controller;

    private RequestShowingActivity open3103() throws Exception {
        Intent intent = tapRequest(home(LANDLORD), "2201", "小陈  预约看房");
        assertEquals(RequestShowingActivity.class.getName(), intent.getComponent().getClassName());
        // Built with a controller instead of start, so the lifecycle can be driven later; setup
        // takes the screen to the resumed, visible state.
        controller = Robolectric.buildActivity(RequestShowingActivity.class, intent).setup();
        final RequestShowingActivity screen = controller.get();
        // The nickname appearing marks the request as loaded.
        waitUntil(() -> "小陈".equals(text(screen, R.id.textViewNickName)));
        return screen;
    }

    @Test
    public void jShowingView_showsTheTenantAndTheHouse() throws Exception {
        RequestShowingActivity screen = open3103();
        assertEquals("望京  望京花园", text(screen, R.id.title));
        assertEquals("￥4500/月", text(screen, R.id.houseMoney));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnCertification).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btnCareer).getVisibility());
        ViewGroup tags = (ViewGroup) screen.findViewById(R.id.tagContainer);
        // Two tags are rendered, the first being the student tag.
        assertEquals(2, tags.getChildCount());
        assertEquals("学生", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("同意看房", text(screen, R.id.btnOk));
        assertTrue(screen.findViewById(R.id.btnRefuse).isEnabled());
    }

    @Test
    public void jShowingAnswer_anAgreedViewingReadsBackAsAgreed() throws Exception {
        final RequestShowingActivity screen = open3103();
        click(screen, R.id.btnOk);
        waitUntil(() -> "已同意看房".equals(text(screen, R.id.btnOk)));
        // Agreeing stores 2 in the request's is_agree field.
        assertEquals(2, bespeakField(3103, "is_agree"));

        // Coming back to the screen fetches the request again.
        controller.pause().resume();
        ((TextView) screen.findViewById(R.id.btnOk)).setText("");
        // The button text was blanked after resume, so seeing the agreed label again proves that
        // resume fetched the request anew. The answered state also disables this button and hides
        // refuse.
        waitUntil(() -> "已同意看房".equals(text(screen, R.id.btnOk)));
        assertFalse(screen.findViewById(R.id.btnOk).isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.btnRefuse).getVisibility());
    }

    @Test
    public void jShowingAnswer_aRefusalSendsItsReason() throws Exception {
        final RequestShowingActivity screen = open3103();
        click(screen, R.id.btnRefuse);
        // The first reason in the refusal dialog is sent as refuse_type 1, together with is_agree
        // 1.
        clickInDialog(R.id.btn_reject_reason_1);
        waitUntil(() -> "已拒绝看房".equals(text(screen, R.id.btnRefuse)));
        assertEquals(1, bespeakField(3103, "is_agree"));
        assertEquals(1, bespeakField(3103, "refuse_type"));
        // After a refusal the agree button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.btnOk).getVisibility());
    }

    @Test
    public void jEditHouse_warnsOfTheReviewThenOpensTheEditor() throws Exception {
        RequestShowingActivity screen = open3103();
        openMenu(screen);
        click(screen, R.id.btn_complete_houseinfo);
        // Editing goes through a confirmation dialog first.
        clickInDialog(R.id.dialog_confirm_btn);
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(PublishHouseDetailActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("2201", edit.getStringExtra("tid"));
        // Along with the tid and back extras, CLEAR_TOP is set, so a copy of the editor already on
        // the task stack is brought back instead of stacking a new one.
        assertTrue(edit.getBooleanExtra("back", false));
        assertTrue((edit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void jOffshelf_takesTheHouseOffTheMarketAndGoesHome() throws Exception {
        final RequestShowingActivity screen = open3103();
        openMenu(screen);
        click(screen, R.id.btn_off_house);
        clickInDialog(R.id.dialog_confirm_btn);
        // Confirming finishes this screen and starts the landlord home.
        waitUntil(() -> screen.isFinishing());
        assertEquals(LandlordMainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The withdrawal is recorded in two house fields, status_new and off_shelf_status.
        assertEquals(6, row("houses", "id", "2201").get("status_new").getAsInt());
        assertEquals(7, row("houses", "id", "2201").get("off_shelf_status").getAsInt());
    }
}
