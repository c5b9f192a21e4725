/*
 * Robolectric tests of the hub's rent editor and of its payment-period and deposit pickers.
 * openRent opens the rent row of house 2006 with the given store marks and types a price of 4000.
 * pick opens a picker, taps one of its buttons and routes the picker's result back by hand,
 * because Robolectric does not deliver results between screens built separately. Saves are checked
 * in the house row and, for the price, on the landlord's home list; the last tests cover a house
 * without easy pay, a landlord's hotel and a price left unchanged.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorlatra.fangdong.LandlordMainActivity;
import com.lorlatra.fangdong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rent editor, its payment period and deposit pickers. */
@RunWith(RobolectricTestRunner.class)
public class PublishRentTest extends PublishSupport {

    /** The rent editor as the hub's rent row opens it, with the price typed in. */
    private PublishHouseEditRentInformationActivity openRent(String... marks) throws Exception {
        // Marks such as is_loan are written to the store before the hub loads, so the editor opens
        // in that mode.
        PublishHouseDetailActivity hub = openHub("2006", marks);
        ((ListView) hub.findViewById(R.id.listView)).performItemClick(null, 1, 1);
        PublishHouseEditRentInformationActivity rent = follow(hub, PublishHouseEditRentInformationActivity.class);
        type(rent, R.id.edit_house_price, "4000");
        return rent;
    }

    /** Opens a picker of the rent editor, taps one of its rows and hands its result back. */
    private static <T extends Activity> T pick(Activity rent, int button, Class<T> type, int row) {
        click(rent, button);
        // peek keeps the intent for follow; the same intent is what receiveResult matches.
        Intent request = shadowOf(rent).peekNextStartedActivity();
        T picker = follow(rent, type);
        click(picker, row);
        shadowOf(rent).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    @Test
    public void jEditRent_thePriceAndTermsAreSavedAndTheHomeShowsThePrice() throws Exception {
        final PublishHouseEditRentInformationActivity rent = openRent();
        click(rent, R.id.btn_select_date);
        answerDialog(true);
        // Period button 2 is stored as pay_num "3".
        pick(rent, R.id.btn_select_payment_period, PaymentPeriodActivity.class, R.id.btn_pay_period_2);
        // This deposit choice is stored as deposit_num 1 with a deposit_money equal to the typed
        // price, 4000.
        click(rent, R.id.ll_unengage);
        click(rent, R.id.btnOK);
        waitUntil(rent::isFinishing);

        JsonObject house = house("2006");
        assertEquals("4000", house.get("money").getAsString());
        assertEquals("3", house.get("pay_num").getAsString());
        assertEquals("1", house.get("deposit_num").getAsString());
        assertEquals("4000", house.get("deposit_money").getAsString());
        assertEquals(1, house.get("rent_over").getAsInt());
        LandlordMainActivity home = open(LandlordMainActivity.class, new Intent());
        final ListView list = (ListView) home.findViewById(R.id.listViewMain);
        waitUntil(() -> list.getAdapter().getCount() == 6);
        // The house is row 5 of six, and its price shows as "￥4000/月".
        assertEquals("￥4000/月", rowText(list, 5, R.id.price));
    }

    @Test
    public void jPayPeriod_easyPayOffersLongPeriodsWithTheirAmounts() throws Exception {
        PublishHouseEditRentInformationActivity rent = openRent("is_loan", "1");
        // With is_loan 1 the picker offers period 4; it returns index 4 and copies its amount text
        // into the editor's button.
        PaymentPeriodActivity period = pick(rent, R.id.btn_select_payment_period, PaymentPeriodActivity.class,
                R.id.btn_pay_period_4);
        // The fifth period is hidden in this mode.
        assertEquals(View.GONE, period.findViewById(R.id.btn_pay_period_5).getVisibility());
        assertEquals(4, shadowOf(period).getResultIntent().getIntExtra("index", 0));
        assertEquals(text(period, R.id.txt_pay_period_4), text(rent, R.id.btn_select_payment_period));
    }

    @Test
    public void jDepositChoose_theChosenMonthsOfRentAreTheDeposit() throws Exception {
        PublishHouseEditRentInformationActivity rent = openRent("is_loan", "1");
        pick(rent, R.id.btn_select_pay_deposit, PayDepositActivity.class, R.id.btn_pay_deposit_year_3);
        // The third deposit button stands for two months of the 4000 rent: 2 × 4000 = 8000.
        assertEquals("两个月房租(8000元)", text(rent, R.id.btn_select_pay_deposit));
    }

    @Test
    public void withoutEasyPayTheDepositSentIsOneMonthOfTheStoredRent() throws Exception {
        // No price is typed here, so the editor works from the stored 3900 and the stored
        // deposit_num 2.
        PublishHouseDetailActivity hub = openHub("2006", "is_loan", "0", "deposit_num", "2", "money", "3900");
        ((ListView) hub.findViewById(R.id.listView)).performItemClick(null, 1, 1);
        final PublishHouseEditRentInformationActivity rent =
                follow(hub, PublishHouseEditRentInformationActivity.class);
        // Without easy pay the deposit button is disabled, and saving stores deposit_num 1 and one
        // month of the stored rent (3900) in place of the stored 2.
        assertFalse(rent.findViewById(R.id.btn_select_pay_deposit).isEnabled());
        click(rent, R.id.btn_select_date);
        answerDialog(true);
        pick(rent, R.id.btn_select_payment_period, PaymentPeriodActivity.class, R.id.btn_pay_period_1);
        click(rent, R.id.btnOK);
        waitUntil(rent::isFinishing);
        assertEquals("1", house("2006").get("deposit_num").getAsString());
        assertEquals("3900", house("2006").get("deposit_money").getAsString());
    }

    @Test
    public void aLandlordsHotelHasNoQualificationStepSoItsRentIsStepTwo() throws Exception {
        // build_type 6 is a landlord's hotel, which has no qualification step; saving marks
        // rent_over and adds no certify_over.
        final PublishHouseEditRentInformationActivity rent = openRent("build_type", "6", "is_loan", "0");
        click(rent, R.id.btn_select_date);
        answerDialog(true);
        pick(rent, R.id.btn_select_payment_period, PaymentPeriodActivity.class, R.id.btn_pay_period_1);
        click(rent, R.id.btnOK);
        waitUntil(rent::isFinishing);
        assertEquals(1, house("2006").get("rent_over").getAsInt());
        assertFalse(house("2006").has("certify_over"));
    }

    @Test
    public void aStoredMonthPriceLeftAsItIsClosesWithoutAsking() throws Exception {
        PublishHouseDetailActivity hub = openHub("2003");
        ((ListView) hub.findViewById(R.id.listView)).performItemClick(null, 1, 1);
        PublishHouseEditRentInformationActivity rent = follow(hub, PublishHouseEditRentInformationActivity.class);
        // House 2003 already stores a month price of 2800, which fills the field.
        assertEquals("2800", text(rent, R.id.et_entire_month_price));
        click(rent, R.id.navibar_left_btn);
        idle(300);
        // With nothing changed, the delayed back tap closes the editor without showing a dialog.
        assertTrue(rent.isFinishing());
    }
}
