/*
 * Robolectric tests of the "me" tab, tab 3 of MainActivity, both signed out and signed in by phone
 * through TestSupport. They cover opening login only once, the account and sign-in points shown,
 * binding and releasing the AlibcLogin authorization, entries that open their screens, and
 * clearing the cache. setUp signs out of the app and of AlibcLogin, so each test starts signed
 * out. openMeTab keeps the tab's view in the tab field, which text and the taps read from.
 * serverUser reads a field of the server's user record by reflection.
 */
package com.zalbetor.six320.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.zalbetor.six320.R;
import com.zalbetor.six320.TestSupport;
import com.zalbetor.six320.act.CallCenterActivity;
import com.zalbetor.six320.act.CollectActivity;
import com.zalbetor.six320.act.ExchangeActivity;
import com.zalbetor.six320.act.FeedbackActivity;
import com.zalbetor.six320.act.HistoryActivity;
import com.zalbetor.six320.act.LoginActivity;
import com.zalbetor.six320.act.MainActivity;
import com.zalbetor.six320.act.SettingsActivity;
import com.zalbetor.six320.factory.MainFragmentFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The "me" tab (CenterFragment, tab 3 of MainActivity): login state, sign-in points, Taobao, entries. */
@RunWith(RobolectricTestRunner.class)
public class CenterFragmentTest {

    /**
     * Both are set by openMeTab; tab is the root view of the fragment at pager position 3.
     */
    private MainActivity main;
    private View tab;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.signOut();
        // Logs out of AlibcLogin only when it is logged in, ignoring the callback's result.
        if (AlibcLogin.getInstance().isLogin()) {
            AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                public void onSuccess(int resultCode) {
                }

                public void onFailure(int code, String msg) {
                }
            });
        }
    }

    @Test
    public void signedOutOpensLoginOnceThenShowsTheAccount() throws Exception {
        openMeTab();
        // After the idle, a signed-out tab must have started LoginActivity for a result and must
        // show its login view.
        TestSupport.idleFor(500);
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.login).getVisibility());
        // Started activities are cleared, so the check below sees only starts made after leaving
        // the tab and coming back. Returning must not open login again.
        shadowOf(main).clearNextStartedActivities();
        tap(main.findViewById(R.id.navigation_news));
        tap(main.findViewById(R.id.navigation_center));
        TestSupport.idleFor(600);
        assertNull(shadowOf(main).getNextStartedActivity());

        // After signing in, the login request is answered with RESULT_OK. The tab must then show 0
        // points and the phone with its middle four digits hidden: 13800001301 becomes
        // 138****1301.
        TestSupport.signInByPhone(main, "13800001301");
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> "我的积分：0".equals(text(R.id.points)));
        assertEquals("138****1301", text(R.id.telephone));
        assertEquals(View.GONE, tab.findViewById(R.id.login).getVisibility());
        assertEquals("已连续签到0天", text(R.id.desk_time));
        assertEquals("未签到", text(R.id.desk_state));
        TestSupport.waitFor(() -> ((ImageView) tab.findViewById(R.id.avatar)).getDrawable() != null);
    }

    @Test
    public void signingGivesPointsOnceADay() throws Exception {
        TestSupport.signInByPhone(RuntimeEnvironment.getApplication(), "13800001302");
        openMeTab();
        TestSupport.waitFor(() -> "我的积分：0".equals(text(R.id.points)));

        // The first sign-in adds 10 points and sets the streak to 1. A second one on the same day
        // only shows a toast; the idle lets any late update land before points are checked at 10.
        tap(tab.findViewById(R.id.sign_desk));
        TestSupport.waitFor(() -> "我的积分：10".equals(text(R.id.points)));
        assertEquals("签到成功,积分+10,已连续签到1天", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到", text(R.id.desk_state));
        assertEquals("已连续签到1天", text(R.id.desk_time));

        tap(tab.findViewById(R.id.sign_desk));
        TestSupport.waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.idleFor(500);
        assertEquals("我的积分：10", text(R.id.points));
    }

    @Test
    public void taobaoAuthorizationBindsAndReleasesAndOrdersOpen() throws Exception {
        TestSupport.signInByPhone(RuntimeEnvironment.getApplication(), "13800001303");
        openMeTab();
        assertEquals("未授权", text(R.id.taobao));

        // Tapping while unauthorized binds at once, and the server must then hold the openid for
        // this phone.
        tap(tab.findViewById(R.id.taobao));
        assertEquals("已授权", text(R.id.taobao));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.taobao_login_icon).getVisibility());
        TestSupport.waitFor(() -> "local-openid".equals(serverUser("13800001303", "taobao")));

        // Tapping while authorized asks for confirmation first. Confirming marks the tab
        // unauthorized, hides the icon and logs out of AlibcLogin.
        tap(tab.findViewById(R.id.taobao));
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定解除淘宝授权?", ask.getContentView().getText().toString());
        tap(ask.getActionButton(DialogAction.POSITIVE));
        assertEquals("未授权", text(R.id.taobao));
        assertEquals(View.GONE, tab.findViewById(R.id.taobao_login_icon).getVisibility());
        assertFalse(AlibcLogin.getInstance().isLogin());

        // All orders opens the order URL through ACTION_VIEW, even after the authorization is
        // released.
        tap(tab.findViewById(R.id.all_order));
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, orders.getAction());
        assertEquals("https://trade.example/orders?status=0&allOrders=true", orders.getDataString());
    }

    @Test
    public void entriesOpenWhatTheyNameAndCacheClears() throws Exception {
        TestSupport.signInByPhone(RuntimeEnvironment.getApplication(), "13800001304");
        openMeTab();
        // The two arrays are paired by index: each entry must open the screen at the same index.
        int[] entries = {R.id.helps, R.id.settings, R.id.feedback, R.id.lotto, R.id.collect, R.id.record};
        Class<?>[] screens = {CallCenterActivity.class, SettingsActivity.class, FeedbackActivity.class,
                ExchangeActivity.class, CollectActivity.class, HistoryActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(tab.findViewById(entries[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // A 4096-byte file is put in the cache dir. Tapping share_other must delete it and show a
        // dialog that closes within 2000 ms.
        File cached = new File(main.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        tap(tab.findViewById(R.id.share_other));
        assertFalse(cached.exists());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.idleFor(2000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signedOutEntriesAskForLogin() throws Exception {
        openMeTab();
        TestSupport.idleFor(500);
        // When signed out, signing only shows a toast, while feedback and lotto open
        // LoginActivity.
        tap(tab.findViewById(R.id.sign_desk));
        assertEquals("请先登录再签到", ShadowToast.getTextOfLatestToast());
        for (int entry : new int[]{R.id.feedback, R.id.lotto}) {
            tap(tab.findViewById(entry));
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Launches MainActivity, hands it the splash's result as the splash does, and selects the "me" tab. */
    private void openMeTab() {
        main = TestSupport.launchMain(null).get();
        // Answers the splash with RESULT_OK and clears the start queue, so tests see only the
        // activities started after the tab opens.
        ShadowActivity.IntentForResult splash = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(splash.intent, Activity.RESULT_OK, null);
        shadowOf(main).clearNextStartedActivities();
        tap(main.findViewById(R.id.navigation_center));
        tab = MainFragmentFactory.createFragment(3).getView();
    }

    private static void tap(View view) {
        // The idle lets work posted by the click run before the test reads the screen.
        view.performClick();
        TestSupport.idleFor(100);
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** A field of the stub server's user with this phone. */
    private static Object serverUser(String phone, String field) throws Exception {
        // byPhone is a private static map keyed by phone, read while holding StubServer.class's
        // lock.
        Field byPhone = StubServer.class.getDeclaredField("byPhone");
        byPhone.setAccessible(true);
        synchronized (StubServer.class) {
            Object user = ((Map<?, ?>) byPhone.get(null)).get(phone);
            Field value = user.getClass().getDeclaredField(field);
            value.setAccessible(true);
            return value.get(user);
        }
    }
}
