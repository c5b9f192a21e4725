package com.lorlatra.fangdong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): starts the stand-in server, launches the landlord home under
 * Robolectric as the launcher would, and prints what the first screen shows (and the screen it
 * opens: the guide on a first start). With -Dmobile=... -Dpassword=... a returning landlord logs in
 * first. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends ServerTestSupport {

    @Test
    public void start() throws Exception {
        String mobile = System.getProperty("mobile");
        if (mobile != null) {
            // A returning landlord: the guide has been seen and the home opens on the houses.
            RuntimeEnvironment.getApplication().getSharedPreferences("cache", Context.MODE_PRIVATE).edit()
                    .putBoolean("key_first_start", false).commit();
            logIn(mobile, System.getProperty("password", ""));
        }
        Activity screen = Robolectric.buildActivity(LandlordMainActivity.class).setup().get();
        show(screen);
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            // The first start opens the guide; a logged-out start opens the login.
            System.out.println("== it opened " + next.getComponent().getClassName());
            show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get());
        }
    }

    private static void show(Activity screen) throws Exception {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                System.out.println(indent + "- row " + i);
                print(adapter.getView(i, null, (ViewGroup) view), indent + "    ");
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
