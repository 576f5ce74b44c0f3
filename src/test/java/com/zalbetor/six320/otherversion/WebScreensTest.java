/*
 * Runs one table-driven check over six activities: for each it reads the title in sms_title, the
 * URL and headers the DWebView last loaded, and the JsBridge registered as the "_dsbridge"
 * JavaScript interface. It then checks how sms_back behaves with and without web history. The
 * session comes from a phone sign-in, and the expected headers are built once from AppConfig,
 * since every screen must send the same userId and token.
 */
package com.zalbetor.six320.otherversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.zalbetor.six320.R;
import com.zalbetor.six320.TestSupport;
import com.zalbetor.six320.act.ConvertActivity;
import com.zalbetor.six320.act.EnlighteningActivity;
import com.zalbetor.six320.act.IncomeActivity;
import com.zalbetor.six320.act.NeckLottoActivity;
import com.zalbetor.six320.act.SMSActivity;
import com.zalbetor.six320.act.TaskActivity;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.bridge.JsBridge;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import wendu.dsbridge.DWebView;

/**
 * The six web screens share one path (activity_sms, DWebView, JsBridge, back); only the title and
 * the page differ.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    @Test
    public void eachWebScreenLoadsItsPageForTheSignedInUserAndBackWalksTheHistory() throws Exception {
        // No @Before here, so the test starts the server and signs in itself.
        TestSupport.startServer();
        TestSupport.signInByPhone(RuntimeEnvironment.getApplication(), "13912120008");
        Map<String, String> headers = new HashMap<>();
        headers.put("userId", AppConfig.userId);
        headers.put("token", AppConfig.token);
        // Each row holds the activity class, its expected title and the URL it must load.
        Object[][] screens = {
                {TaskActivity.class, "任务中心", "https://mobile.app.example/inapp/profile/mission"},
                {SMSActivity.class, "消息中心", "https://m.app.example/inapp/profile/notice"},
                {IncomeActivity.class, "收入明细", "https://m.app.example/inapp/profile/revenue"},
                {NeckLottoActivity.class, "领取红包", "https://m.app.example/inapp/profile/invitation-code"},
                {ConvertActivity.class, "兑换中心", "https://m.app.example/inapp/profile/exchange"},
                {EnlighteningActivity.class, "邀请好友攒金币", "https://m.app.example/inapp/profile/enlightening"},
        };
        for (Object[] screen : screens) {
            // The suppression covers the cast from Object, which the compiler cannot check.
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            assertEquals(screen[1], ((TextView) activity.findViewById(R.id.sms_title)).getText().toString());
            ShadowWebView web = shadowOf((DWebView) activity.findViewById(R.id.sms_webview));
            assertEquals(screen[2], web.getLastLoadedUrl());
            // Map equality means exactly these two headers, carrying the signed-in values.
            assertEquals(headers, web.getLastAdditionalHttpHeaders());
            assertTrue(web.getJavascriptInterface("_dsbridge") instanceof JsBridge);

            // The page, then a page it opened (Robolectric's WebView records no history by itself).
            web.pushEntryToHistory((String) screen[2]);
            web.pushEntryToHistory(screen[2] + "/next");
            // With two entries, the first back click calls goBack once and keeps the screen; the
            // second, with no earlier page left, finishes it.
            TestSupport.click(activity.findViewById(R.id.sms_back));
            assertEquals(1, web.getGoBackInvocations());
            assertFalse(activity.isFinishing());
            TestSupport.click(activity.findViewById(R.id.sms_back));
            assertTrue(activity.isFinishing());
        }
    }
}
