/*
 * Opens the web screens under Robolectric and drives their WebView through its shadow. The first
 * test plays the 闪电租 page's lifecycle by hand, through the title, load progress and a JS prompt,
 * and checks how the screen reacts to each. The second loads every web-page URL resource the app
 * uses and fetches it with HttpURLConnection. It expects a 200 answer with an HTML title.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorlatra.fangdong.LandlordMainActivity;
import com.lorlatra.fangdong.R;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 闪电租 web page, opened as the message centre opens it (a url without scheme and a name), and the app's web pages. */
@RunWith(RobolectricTestRunner.class)
public class FlashWebViewTest extends SearchTestSupport {

    @Test
    public void jFlashWeb() throws Exception {
        Intent intent = new Intent().putExtra("url", "127.0.0.1:18080/flash.html").putExtra("name", "特约房东");
        FlashWebViewActivity page = Robolectric.buildActivity(FlashWebViewActivity.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webview_layout);
        assertEquals("http://127.0.0.1:18080/flash.html", shadowOf(web).getLastLoadedUrl());

        // The title follows the page's.
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        chrome.onReceivedTitle(web, "闪电租房东");
        assertEquals("闪电租房东", ((TextView) page.findViewById(R.id.navibar_title)).getText().toString());

        // The mark at the right opens the 闪电租 introduction.
        assertEquals(View.VISIBLE, page.findViewById(R.id.navibar_right_img).getVisibility());
        page.findViewById(R.id.navibar_right_img).performClick();
        Intent about = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(page.getString(R.string.url_flash_rent), about.getStringExtra("url"));

        // Loaded, the page gets HuoJuJSApp; its goHome() leads back to the landlord home.
        chrome.onProgressChanged(web, 100);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:window.HuoJuJSApp={"));
        // A receiver that does nothing is enough, because the test checks only onJsPrompt's return
        // value and the screen it starts.
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult done) {
            }
        });
        // The page calls the bridge through the prompt message, as JSON with obj, func and args. A
        // return of true means the screen handled the call and shows no prompt dialog.
        assertTrue(chrome.onJsPrompt(web, "", "{\"obj\":\"HuoJuJSApp\",\"func\":\"goHome\",\"args\":[]}", "", result));
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(LandlordMainActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP brings back the existing landlord home instead of stacking a new one, and the
        // web screen finishes itself.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(page.isFinishing());
    }

    @Test
    public void jWebPages() throws Exception {
        // getString(id, "2601") fills a format placeholder where the string has one. Strings
        // without a placeholder ignore the extra argument.
        for (int id : new int[] {R.string.url_about, R.string.url_light_landlord, R.string.url_policy_server, R.string.url_txsm,
                R.string.url_rent_rule, R.string.url_share, R.string.url_flash_rent, R.string.url_house_property}) {
            Intent intent = new Intent().putExtra("url", RuntimeEnvironment.getApplication().getString(id, "2601"));
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            String url = shadowOf((WebView) page.findViewById(R.id.webview_layout)).getLastLoadedUrl();
            // This is a real HTTP fetch, so every URL must be reachable while the test runs. The
            // url is passed as the assertion message, so a failure names the page.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(url, 200, connection.getResponseCode());
            // A closing title tag tells an HTML page apart from an empty or plain-text body.
            assertTrue(new String(connection.getInputStream().readAllBytes(), "UTF-8").contains("</title>"));
        }
    }
}
