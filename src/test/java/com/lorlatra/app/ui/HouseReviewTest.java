/*
 * Opens the review screen for house 2003 the way a review message does, by a torch_id extra, and
 * checks what it shows and where each control leads. openReview logs the landlord in and waits for
 * the title before any test touches the screen. Each test then clicks a view and checks one of
 * three things: the next started Intent, the result of the confirm dialog, or the house record
 * afterwards.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lorlatra.fangdong.LandlordMainActivity;
import com.lorlatra.fangdong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A house under review (PublishHouseCheckingActivity), as a review message opens it. */
@RunWith(RobolectricTestRunner.class)
public class HouseReviewTest extends PublishSupport {

    private PublishHouseCheckingActivity openReview() throws Exception {
        logIn("13800000001", "123456");
        final PublishHouseCheckingActivity review = open(PublishHouseCheckingActivity.class,
                new Intent().putExtra("torch_id", "2003"));
        // The title is empty until the house data arrives, so a non-empty title marks the screen
        // as ready.
        waitUntil(() -> text(review, R.id.title).length() > 0);
        return review;
    }

    @Test
    public void jReviewView_theHouseUnderReviewIsShown() throws Exception {
        PublishHouseCheckingActivity review = openReview();
        assertEquals("中关村 中关村小区", text(review, R.id.title));
        assertEquals("3室1厅  次卧", text(review, R.id.houseDescription));
        assertEquals("￥2800/月", text(review, R.id.houseMoney));
        click(review, R.id.layoutHouseInformation);
        Intent detail = shadowOf(review).getNextStartedActivity();
        assertEquals(SearchHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page gets the same house id, but under the tid extra rather than torch_id.
        assertEquals("2003", detail.getStringExtra("tid"));
    }

    @Test
    public void jReviewEdit_theMenuOpensTheHubToCompleteTheHouse() throws Exception {
        PublishHouseCheckingActivity review = openReview();
        // The completion button is clicked only after clickRight has made the drop menu visible.
        clickRight(review);
        assertEquals(View.VISIBLE, review.findViewById(R.id.layout_drop_menu).getVisibility());
        click(review, R.id.btn_complete_houseinfo);
        Intent hub = shadowOf(review).getNextStartedActivity();
        assertEquals(PublishHouseDetailActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals("2003", hub.getStringExtra("tid"));
    }

    @Test
    public void jReviewDelete_theConfirmedDeleteRemovesTheHouseAndGoesHome() throws Exception {
        final PublishHouseCheckingActivity review = openReview();
        clickRight(review);
        click(review, R.id.btn_delete_house);
        // Answering true confirms the delete. The house lookup waits until the screen is
        // finishing, the point by which the delete is expected to be done.
        answerDialog(true);
        waitUntil(review::isFinishing);
        assertNull(house("2003"));
        assertEquals(LandlordMainActivity.class.getName(),
                shadowOf(review).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void jCallService_theServiceLineIsDialled() throws Exception {
        PublishHouseCheckingActivity review = openReview();
        click(review, R.id.layoutContact);
        Intent call = shadowOf(review).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The service line is dialled with ACTION_CALL on a tel: URI rather than opened in the
        // dialler.
        assertEquals("tel:4000000000", call.getDataString());
    }
}
