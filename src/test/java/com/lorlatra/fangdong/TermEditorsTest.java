/*
 * Starts each term editor directly with money and month extras, instead of going through the
 * signing screens, and checks its validation, its preselected option and the result Intent it
 * sets. editor builds the Intent against the Robolectric application, so each test fixes its own
 * starting values; a test passes 0 for a value its editor does not read.
 */
package com.lorlatra.fangdong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The term editors, opened with the extras the signing screens give them. */
@RunWith(RobolectricTestRunner.class)
public class TermEditorsTest extends ContractTestSupport {

    /**
     * Generic over the Activity type, so each test gets its concrete editor class back without a
     * cast.
     */
    private static <T extends Activity> T editor(Class<T> screen, int money, int month) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("money", money);
        intent.putExtra("month", month);
        return start(intent);
    }

    @Test
    public void jEditRent_acceptsOnlyARentAboveZero() throws Exception {
        // The rent editor does not read month, so 0 is passed.
        EditMoneyActivity screen = editor(EditMoneyActivity.class, 4400, 0);
        assertEquals("4400", text(screen, R.id.editTextMoney));
        type(screen, R.id.editTextMoney, "");
        click(screen, R.id.btnOK);
        // An empty field and zero get different tips, and neither closes the editor.
        assertEquals("价格不能为空", tip(screen));
        type(screen, R.id.editTextMoney, "0");
        click(screen, R.id.btnOK);
        assertEquals("价格必须大于0", tip(screen));
        assertFalse(screen.isFinishing());

        type(screen, R.id.editTextMoney, "4600");
        click(screen, R.id.btnOK);
        // A valid rent sets RESULT_OK, with the amount as an int money extra.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(4600, shadowOf(screen).getResultIntent().getIntExtra("money", 0));
    }

    @Test
    public void jEditDeposit_offersMonthsOfTheRentAndReturnsTheChoice() throws Exception {
        EditDepositActivity screen = editor(EditDepositActivity.class, 3000, 1);
        // Month 1 selects the second button, so buttons 2, 3 and 4 stand for one, two and three
        // months. With rent 3000, button 3 reads 6000 and button 4 returns month 3 with 9000.
        assertTrue(screen.findViewById(R.id.btn_pay_period_2).isSelected());
        assertEquals("押金：6000元(两个月房租)", text(screen, R.id.btn_pay_period_3));
        click(screen, R.id.btn_pay_period_4);
        assertEquals(3, shadowOf(screen).getResultIntent().getIntExtra("month", 0));
        // The returned title carries a currency prefix that the button label does not have.
        assertEquals("￥押金：9000元(三个月房租)", shadowOf(screen).getResultIntent().getStringExtra("title"));
    }

    @Test
    public void jEditPayPeriod_marksTheCurrentPeriodAndReturnsTheChoice() throws Exception {
        EditPaymentPeriodActivity screen = editor(EditPaymentPeriodActivity.class, 0, 3);
        // Month 3 also marks the second button, so period buttons are not one-month steps; here
        // button 4 returns 12.
        assertTrue(screen.findViewById(R.id.btn_pay_period_2).isSelected());
        click(screen, R.id.btn_pay_period_4);
        assertEquals(12, shadowOf(screen).getResultIntent().getIntExtra("month", 0));
        assertEquals("每十二个月支付一次", shadowOf(screen).getResultIntent().getStringExtra("title"));
    }
}
