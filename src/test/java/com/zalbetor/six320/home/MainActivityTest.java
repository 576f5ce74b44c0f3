/*
 * Robolectric tests that drive MainActivity from launch: the splash it starts for a result, the
 * gender dialog, the four-page ViewPager with its bottom bar, the notice prompt and the promotion
 * dialog, deep links, and push messages. The field main holds the activity under test, and
 * tearDown winds it down after each test. AppConfig's static fields (sex, deviceToken, loginState)
 * are global state that the tests set, read and sometimes restore. headersOfARequest points the
 * API base property at a recording server so a test can see the headers the app's requests carry.
 */
package com.zalbetor.six320.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zalbetor.six320.App;
import com.zalbetor.six320.R;
import com.zalbetor.six320.TestSupport;
import com.zalbetor.six320.act.ElementDetailActivity;
import com.zalbetor.six320.act.MainActivity;
import com.zalbetor.six320.act.ProductDetailsActivity;
import com.zalbetor.six320.act.SettingsActivity;
import com.zalbetor.six320.act.SpecialActivity;
import com.zalbetor.six320.act.SplashActivity;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.bean.PromotionsBean;
import com.zalbetor.six320.common.BadgeIntentService;
import com.zalbetor.six320.factory.MainFragmentFactory;
import com.zalbetor.six320.fragment.NewsFragment;
import com.zalbetor.six320.util.PrefsUtil;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import rx.observers.Subscribers;

/** The start: splash, gender, tabs, notice prompt, launch promotion, links and push. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by each test that launches MainActivity. A test that destroys the activity itself must
     * set this to null, or tearDown would drive it through pause, stop and destroy a second time.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // Each test starts with TestSupport's server running, so the requests made during launch
        // (category tabs, promotions) get answers.
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void firstRunAsksTheGenderAndTheSplashResultBuildsTheTabs() throws Exception {
        // A null gender is what makes the splash ask for one at its end.
        AppConfig.sex = null;
        main = TestSupport.launchMain(null);
        // At launch MainActivity starts SplashActivity for a result. The request is kept so the
        // splash's result code can be handed back to it below.
        ShadowActivity.IntentForResult request = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(SplashActivity.class.getName(), request.intent.getComponent().getClassName());
        main.pause();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, request.intent).setup();
        // Runs 3100 ms of the app's clock. By then the splash is expected to have scaled its
        // content to 1.12, to show AppConfig.loginState as its run text, and to have opened the
        // gender dialog.
        TestSupport.idleFor(3100);
        assertEquals(1.12f, splash.get().findViewById(R.id.splash_content).getScaleX(), 0.001f);
        assertEquals(String.valueOf(AppConfig.loginState), ((TextView) splash.get().findViewById(R.id.splash_run)).getText().toString());
        // Picking male must close the dialog, finish the splash and store "m" both in
        // AppConfig.sex and in the prefs under "sex".
        Dialog gender = ShadowDialog.getLatestDialog();
        gender.findViewById(R.id.dialog_gender_male).performClick();
        assertFalse(gender.isShowing());
        assertTrue(splash.get().isFinishing());
        assertEquals("m", AppConfig.sex);
        assertEquals("m", PrefsUtil.getString(splash.get(), "sex"));

        splash.pause();
        // Hands the splash's own result code back to MainActivity as the answer to the request it
        // made. The pages are checked only after this answer and the resume.
        shadowOf(main.get()).receiveResult(request.intent, shadowOf(splash.get()).getResultCode(), null);
        main.resume();
        assertEquals(4, ((ViewPager) main.get().findViewById(R.id.content)).getAdapter().getCount());
        // The category tabs come from a network answer, so the test polls for them instead of
        // asserting at once.
        TestSupport.waitFor(() -> ((TabLayout) main.get().findViewById(R.id.fragment_new_tablayout)).getTabCount() > 1);
        // The chosen gender must travel as a request header; headersOfARequest lowercases header
        // names, hence "sex".
        assertEquals("m", headersOfARequest().get("sex"));
    }

    @Test
    public void laterRunClosesTheSplashWithoutAsking() {
        // With a gender already set, the splash must finish after its run and show no dialog.
        AppConfig.sex = "f";
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.idleFor(3100);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void bottomBarSwitchesPagesAndHomeTappedTwiceGoesToTheFirstCategory() throws Exception {
        main = TestSupport.startMain(null);
        ViewPager pages = main.get().findViewById(R.id.content);
        // Bottom-bar ids map to pages as follows: search to 1, advance to 2, center to 3, news to
        // 0.
        main.get().findViewById(R.id.navigation_search).performClick();
        assertEquals(1, pages.getCurrentItem());
        main.get().findViewById(R.id.navigation_advance).performClick();
        assertEquals(2, pages.getCurrentItem());
        main.get().findViewById(R.id.navigation_center).performClick();
        assertEquals(3, pages.getCurrentItem());

        // More than two category tabs must exist so that setCurrentItem(2) selects a real page.
        TestSupport.waitFor(() -> ((TabLayout) main.get().findViewById(R.id.fragment_new_tablayout)).getTabCount() > 2);
        ViewPager categories = main.get().findViewById(R.id.fragment_new_viewpager);
        categories.setCurrentItem(2);
        // The first tap on news only brings the outer pager back to 0 and keeps the chosen
        // category. A second tap while already on home resets the category pager to 0.
        main.get().findViewById(R.id.navigation_news).performClick();
        assertEquals(0, pages.getCurrentItem());
        assertEquals(2, categories.getCurrentItem());
        main.get().findViewById(R.id.navigation_news).performClick();
        assertEquals(0, categories.getCurrentItem());

        // Back on this screen moves the task to the back instead of finishing the activity.
        main.get().onBackPressed();
        assertTrue(shadowOf(main.get()).isTaskMovedToBack());
        assertFalse(main.get().isFinishing());
    }

    @Test
    public void homeTappedTwiceAfterTheScreenIsRebuiltGoesToTheFirstCategory() throws Exception {
        main = TestSupport.startMain(null);
        // After recreate, the rebuilt activity has started an activity for a result again. It is
        // answered with RESULT_CANCELED, and the double tap must still reach the category pager of
        // the rebuilt screen.
        main.recreate();
        Intent request = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        shadowOf(main.get()).receiveResult(request, Activity.RESULT_CANCELED, null);
        TestSupport.waitFor(() -> ((TabLayout) main.get().findViewById(R.id.fragment_new_tablayout)).getTabCount() > 2);
        ViewPager categories = main.get().findViewById(R.id.fragment_new_viewpager);
        categories.setCurrentItem(2);
        main.get().findViewById(R.id.navigation_news).performClick();
        main.get().findViewById(R.id.navigation_news).performClick();
        assertEquals(0, categories.getCurrentItem());
    }

    @Test
    public void leavingTheSplashBeforeItsEndAsksNothing() {
        // AppConfig.sex is static and read by later tests, so it is saved here and restored in
        // finally.
        String sex = AppConfig.sex;
        AppConfig.sex = null;
        try {
            // setting the splash up plays its first two seconds; it is left before the third
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            // The splash is finished and destroyed before its end. Idling 1500 ms more then passes
            // the time the gender prompt would appear, and no dialog may show.
            splash.get().finish();
            splash.pause().stop().destroy();
            TestSupport.idleFor(1500);
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            AppConfig.sex = sex;
        }
    }

    @Test
    public void theSloganTickerStopsWithTheHomeTab() throws Exception {
        main = TestSupport.startMain(null);
        // The runnable is read off the fragment the factory returns for position 0. The test
        // therefore relies on the factory handing back the same instance MainActivity shows.
        Fragment news = MainFragmentFactory.createFragment(0);
        // sloganTicker is private, so it is read by reflection. The test waits until it exists and
        // is posted on the app's main handler.
        Field ticker = NewsFragment.class.getDeclaredField("sloganTicker");
        ticker.setAccessible(true);
        Handler handler = App.getInstance().getMainHandler();
        TestSupport.waitFor(() -> ticker.get(news) != null && handler.hasCallbacks((Runnable) ticker.get(news)));
        Runnable running = (Runnable) ticker.get(news);
        // Destroying MainActivity must remove the pending ticker callback. main is nulled so
        // tearDown does not destroy it again.
        main.pause().stop().destroy();
        main = null;
        TestSupport.idleFor(10);
        assertFalse(handler.hasCallbacks(running));
    }

    @Test
    public void noticePromptOpensSettingsAndThePromotionCloses() throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications disabled, MainActivity shows the notice prompt, and its go button
        // must open SettingsActivity.
        shadowOf(manager).setNotificationsEnabled(false);
        main = TestSupport.startMain(null);
        Dialog notice = shownDialogWith(R.id.dialog_notice_go);
        notice.findViewById(R.id.dialog_notice_go).performClick();
        assertFalse(notice.isShowing());
        assertEquals(SettingsActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());

        // The promotion dialog depends on a network answer, so the test polls for it. The close id
        // is used as spelled in the layout.
        TestSupport.waitFor(() -> shownDialogWith(R.id.dialog_explpsive_close) != null);
        Dialog promotion = shownDialogWith(R.id.dialog_explpsive_close);
        promotion.findViewById(R.id.dialog_explpsive_close).performClick();
        assertFalse(promotion.isShowing());
    }

    @Test
    public void tappingThePromotionRoutesItsScheme() throws Exception {
        main = TestSupport.startMain(null);
        // Notifications are enabled here, so no notice prompt may show. Tapping the promotion
        // image must route its scheme to ElementDetailActivity with cid "2".
        assertNull(shownDialogWith(R.id.dialog_notice_go));
        TestSupport.waitFor(() -> shownDialogWith(R.id.explosive) != null);
        Dialog promotion = shownDialogWith(R.id.explosive);
        promotion.findViewById(R.id.explosive).performClick();
        assertFalse(promotion.isShowing());
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ElementDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("cid"));
    }

    @Test
    public void linksInTheLaunchOrANewIntentReachTheirScreens() {
        // A launch intent with host ProductDetails opens ProductDetailsActivity, carrying the
        // productId query value as a string extra.
        main = TestSupport.startMain(new Intent(Intent.ACTION_VIEW, Uri.parse("six320://ProductDetails?productId=7")));
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("productId"));

        // The same routing must work for an intent that arrives through onNewIntent. The
        // percent-encoded keyword has to arrive decoded.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("six320://Special?keyword=%E5%A4%A7%E9%A2%9D%E4%BC%98%E6%83%A0")));
        started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("大额优惠", started.getStringExtra("keyword"));

        // A link without the app's scheme is passed on as a plain ACTION_VIEW carrying the same
        // data.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/item")));
        started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://shop.example/item", started.getDataString());
    }

    @Test
    public void pushStoresTheTokenAndShowsNotificationsInFrontAndBehind() throws Exception {
        main = TestSupport.startMain(null);
        // The token XGPushConfig reports must be copied to AppConfig.deviceToken, to the prefs
        // under "deviceToken" and to the devicetoken request header.
        String token = XGPushConfig.getToken(main.get());
        assertEquals(token, AppConfig.deviceToken);
        assertEquals(token, PrefsUtil.getString(main.get(), "deviceToken"));
        assertEquals(token, headersOfARequest().get("devicetoken"));
        String message = "{\"scheme\":\"six320://ProductDetails?productId=7\",\"title\":\"上新\",\"content\":\"好货\"}";

        // While MainActivity is in front, a delivered message shows an AlertDialog. Its positive
        // button starts an activity with the message's scheme as data, and the idle lets that
        // start run.
        assertTrue(XGPushManager.deliverNotification(new XGNotifaction(message)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleFor(10);
        assertEquals("six320://ProductDetails?productId=7", shadowOf(main.get()).getNextStartedActivity().getDataString());

        // While paused, the same message starts BadgeIntentService instead. Started services are
        // cleared first, so the next one seen comes from this delivery.
        main.pause();
        shadowOf(main.get()).clearStartedServices();
        XGPushManager.deliverNotification(new XGNotifaction(message));
        Intent service = shadowOf(main.get()).getNextStartedService();
        assertEquals(BadgeIntentService.class.getName(), service.getComponent().getClassName());
        // Running the service must post exactly one notification, titled from the message, whose
        // contentIntent carries the scheme.
        Robolectric.buildService(BadgeIntentService.class, service).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) main.get().getSystemService(Context.NOTIFICATION_SERVICE);
        TestSupport.waitFor(() -> shadowOf(manager).size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("上新", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("six320://ProductDetails?productId=7", shadowOf(notification.contentIntent).getSavedIntent().getDataString());
        // Resumed again so that tearDown's pause starts from a resumed activity.
        main.resume();
    }

    /**
     * ShadowDialog also lists dialogs that were later dismissed, so only one still showing counts.
     * Returns the first dialog containing viewId, or null if none does.
     */
    private static Dialog shownDialogWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The headers (names in lower case) of a request the app makes, caught by a server that only records them. */
    private static Map<String, String> headersOfARequest() throws Exception {
        // A concurrent map, because the server thread fills it while the test thread polls
        // isEmpty.
        Map<String, String> headers = new ConcurrentHashMap<>();
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort().
        HttpServer recorder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        recorder.createContext("/", exchange -> {
            // Keeps only the first value of each header, under a lowercased name, so lookups do
            // not depend on how the client cased it.
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            // A small JSON body with status 200 lets the app's call complete.
            byte[] body = "{\"code\":\"Recorded\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        recorder.start();
        // The previous base is saved and restored in finally, so later requests go back to the
        // usual server.
        String base = System.getProperty("six320.api.base");
        System.setProperty("six320.api.base", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + recorder.getAddress().getPort() + "/");
        try {
            // The empty subscriber ignores the answer; the call is made only so a request carrying
            // the app's headers reaches the recorder.
            ApiClient.getInstance().fetchPromotions(Subscribers.<PromotionsBean>empty(), null);
            TestSupport.waitFor(() -> !headers.isEmpty());
        } finally {
            System.setProperty("six320.api.base", base);
            recorder.stop(0);
        }
        return headers;
    }
}
