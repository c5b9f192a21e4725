/*
 * Robolectric tests that open the rented-houses list and the four rent-payment screens from 我的,
 * using helpers inherited from MyScreensSupport, and check each screen's navigation-bar title. The
 * list test also waits for its adapter to load one row, then taps that row and expects the detail
 * screen to start.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.fangdong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 已租房屋 and the rent payment pages, from 我的. */
@RunWith(RobolectricTestRunner.class)
public class RentedHousesTest extends MyScreensSupport {

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.navibar_title)).getText().toString();
    }

    @Test
    public void rentedHousesListOpensTheDetailOfARow() throws Exception {
        MyRentHouseActivity rented = tap(openMy(), R.id.my_rent_house, MyRentHouseActivity.class);
        ListView list = (ListView) rented.findViewById(R.id.my_rent_house_list);
        // The adapter is set after loading, so the wait checks it is non-null before data(list)
        // counts its rows; exactly one rented house is expected.
        waitUntil(() -> list.getAdapter() != null && data(list).getCount() == 1);
        assertEquals("已租房屋", title(rented));
        tapRow(list, 1);
        next(rented, MyRentHouseDetailActivity.class);
    }

    @Test
    public void payRentPagesOpenFromMy() throws Exception {
        MyActivity my = openMy();
        assertEquals("支付租金", title(tap(my, R.id.my_pay_rent, PayRentActivity.class)));
        // Each tap starts again from the same MyActivity, so the four payment screens are reached
        // independently and must all show the same title.
        assertEquals("支付租金", title(tap(my, R.id.my_pay_confirm, PayComfirmActivity.class)));
        assertEquals("支付租金", title(tap(my, R.id.my_pay_complete, PayCompleteActivity.class)));
        assertEquals("支付租金", title(tap(my, R.id.my_pay_failed, PayFailedActivity.class)));
    }
}
