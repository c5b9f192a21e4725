/*
 * Checks the first start: building the landlord home with no saved state makes it finish and start
 * GuideLineActivity, and leaving the guide by the skip button or the last page's go button starts
 * the home again. assertHomeStays builds that second home from the guide's intent and checks that
 * it stays open and does not start the guide again.
 */
package com.lorlatra.fangdong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorlatra.app.ui.GuideLineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J-guide: the first start shows the four-page guide, which leads to the landlord home. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest extends ServerTestSupport {

    /** The launcher on a fresh install: it opens the guide and steps aside. */
    private Intent firstStart() {
        // Nothing in this class marks the guide as seen, so the home must finish right after
        // starting the guide.
        LandlordMainActivity home = Robolectric.buildActivity(LandlordMainActivity.class).setup().get();
        assertTrue(home.isFinishing());
        Intent guide = shadowOf(home).getNextStartedActivity();
        assertEquals(GuideLineActivity.class.getName(), guide.getComponent().getClassName());
        return guide;
    }

    /** The home the guide opened: this time it stays and does not show the guide again. */
    private void assertHomeStays(Intent intent) {
        assertEquals(LandlordMainActivity.class.getName(), intent.getComponent().getClassName());
        LandlordMainActivity home = Robolectric.buildActivity(LandlordMainActivity.class, intent).setup().get();
        assertFalse(home.isFinishing());
        // The second home may still start another screen, so only the guide is ruled out.
        Intent next = shadowOf(home).getNextStartedActivity();
        if (next != null) {
            assertNotEquals(GuideLineActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void guideOnFirstStartSkipLeadsHome() {
        GuideLineActivity guide = Robolectric.buildActivity(GuideLineActivity.class, firstStart()).setup().get();

        guide.findViewById(R.id.btn_skip).performClick();
        // Idling the main looper runs work the click posted before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(guide.isFinishing());
        assertHomeStays(shadowOf(guide).getNextStartedActivity());
    }

    @Test
    public void guideGoButtonOnLastPageLeadsHome() {
        GuideLineActivity guide = Robolectric.buildActivity(GuideLineActivity.class, firstStart()).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());

        // Page 3 is the last of four; jumping there without smooth scrolling needs a single idle
        // to lay it out.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's last child is taken as the last page, and its go button must be visible
        // there.
        View lastPage = pager.getChildAt(pager.getChildCount() - 1);
        View go = lastPage.findViewById(R.id.btn_go);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(guide.isFinishing());
        assertHomeStays(shadowOf(guide).getNextStartedActivity());
    }
}
