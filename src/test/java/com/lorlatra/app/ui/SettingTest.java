/*
 * Exercises the settings screen reached from 我的: its five-row menu, the message settings behind
 * row 1, the update check behind row 3 and the about page behind row 4. It also covers the login
 * or logout button at its foot. openSettings starts from openMy, whose button reads 退出登录, and
 * openMsgset goes one level deeper by tapping menu row 1. Assertions read both the screens and the
 * fake server's store, so a switch change is followed from the click to the stored user. Both
 * button paths end alike: the home is started, result code 8000 is set and settings finishes.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.fangdong.LandlordMainActivity;
import com.lorlatra.fangdong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings (我的 → 设置) and its message settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends MyScreensSupport {

    private SettingActivity openSettings() throws Exception {
        return tap(openMy(), R.id.my_setting, SettingActivity.class);
    }

    private Main_Set_Msgset_Activity openMsgset() throws Exception {
        SettingActivity settings = openSettings();
        tapMenu(settings, 1);
        return next(settings, Main_Set_Msgset_Activity.class);
    }

    /**
     * Menu positions used here are 1 for message settings, 3 for the update check and 4 for about.
     */
    private static void tapMenu(SettingActivity settings, int position) {
        tapRow((ListView) settings.findViewById(R.id.activity_main_set_listview), position);
    }

    @Test
    public void settingsMsgsetOpensTheMessageSettings() throws Exception {
        SettingActivity settings = openSettings();
        ListView menu = (ListView) settings.findViewById(R.id.activity_main_set_listview);
        // Five rows; the positions tapped in the other tests depend on this count and order.
        assertEquals(5, menu.getAdapter().getCount());
        tapMenu(settings, 1);
        next(settings, Main_Set_Msgset_Activity.class);
    }

    @Test
    public void pushSettingsFlipsASwitchOnTheServer() throws Exception {
        Main_Set_Msgset_Activity msgset = openMsgset();
        ListView list = (ListView) msgset.findViewById(R.id.main_set_msgset_listview);
        // Row 3 of the message settings is the tenant-contact switch, built straight from the
        // adapter, and it starts checked.
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("允许租客直接联系", ((TextView) row.findViewById(R.id.main_set_msgset_item_text)).getText().toString());
        CompoundButton contact = (CompoundButton) row.findViewById(R.id.main_set_msgset_btn);
        assertTrue(contact.isChecked());

        // The wait polls the server store until user 1001's tenant_contact is "1"; the local user
        // then holds the same value and the system flag reads "0".
        contact.performClick();
        waitUntil(() -> "1".equals(server.store().userById("1001").get("tenant_contact").getAsString()));
        assertEquals("1", AccountManager.getInstance().getUser().getTenant_contact());
        assertEquals("0", server.store().userById("1001").get("system").getAsString());
    }

    @Test
    public void aboutOpensTheAboutPage() throws Exception {
        SettingActivity settings = openSettings();
        tapMenu(settings, 4);
        // Row 4 starts WebViewActivity with the url_about string and the page title as extras.
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(settings.getString(R.string.url_about), about.getStringExtra("url"));
        assertEquals("关于示例公寓", about.getStringExtra("name"));
    }

    @Test
    public void updateCheckReportsTheLatestVersion() throws Exception {
        SettingActivity settings = openSettings();
        tapMenu(settings, 3);
        // No wait is needed because the toast is already shown when the tap returns.
        assertEquals("当前已是最新版本。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutAfterConfirmingReturnsHomeLoggedOut() throws Exception {
        SettingActivity settings = openSettings();
        Button button = (Button) settings.findViewById(R.id.activity_main_set_btn);
        assertEquals("退出登录", button.getText().toString());
        // Logout asks first; the dialog's confirm button clears the account's mobile, starts the
        // home and finishes with result 8000.
        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();

        assertFalse(AccountManager.getInstance().hasMobile());
        assertEquals(LandlordMainActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals(8000, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingsLoginVerifiesThePhoneThenReturnsHome() throws Exception {
        // myFromHome reaches 我的 with no one logged in, so the same button offers login and starts
        // the phone verification.
        SettingActivity settings = tap(myFromHome(), R.id.my_setting, SettingActivity.class);
        Button button = (Button) settings.findViewById(R.id.activity_main_set_btn);
        assertEquals("立即登录", button.getText().toString());

        button.performClick();
        Intent verify = shadowOf(settings).getNextStartedActivity();
        assertEquals(VerifyPhoneFirstActivity.class.getName(), verify.getComponent().getClassName());
        // The login is done before RESULT_OK is delivered, so settings gets the result with an
        // account in place and then goes home as after logout.
        logIn("13800000001", "123456");
        shadowOf(settings).receiveResult(verify, Activity.RESULT_OK, null);

        assertEquals(LandlordMainActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals(8000, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
    }
}
