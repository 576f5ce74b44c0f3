/*
 * Robolectric tests of the screens behind the "me" tab: feedback, help centre, settings with About
 * and log-out, and the lottery web page. Each test starts the stub server and signs out, and signs
 * in only when its case needs an account. Screens are driven through tap, which clicks and then
 * idles the main looper. Results are read from toasts, dialogs, started intents, the shared
 * AppConfig fields and PrefsUtil. The settings tests write a cache file of known size first, so
 * the size shown and the clearing can be checked.
 */
package com.zalbetor.six320.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elvilio.jsbridge.WVJBWebView;
import com.zalbetor.six320.R;
import com.zalbetor.six320.TestSupport;
import com.zalbetor.six320.act.AboutUsActivity;
import com.zalbetor.six320.act.CallCenterActivity;
import com.zalbetor.six320.act.FeedbackActivity;
import com.zalbetor.six320.act.LoginActivity;
import com.zalbetor.six320.act.LottoActivity;
import com.zalbetor.six320.act.SettingsActivity;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.eventbus.Event;
import com.zalbetor.six320.eventbus.EventBus;
import com.zalbetor.six320.util.PrefsUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.Subscription;

/** Feedback, help centre, settings (with About) and the lottery page of the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.signOut();
    }

    @Test
    public void feedbackIsPostedAndTheScreenCloses() throws Exception {
        TestSupport.signInByPhone(RuntimeEnvironment.getApplication(), "13800001501");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.fb_edit)).setText("希望多些数码优惠券");
        // With text and a session, a successful post shows a toast and finishes the screen.
        tap(feedback.findViewById(R.id.fb_submit));
        TestSupport.waitFor(() -> feedback.isFinishing());
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackNeedsTextALoginAndTheServersConsent() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The empty-text check comes first and holds even when signed out.
        tap(feedback.findViewById(R.id.fb_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.fb_edit)).setText("希望多些数码优惠券");
        tap(feedback.findViewById(R.id.fb_submit));
        // Text alone is not enough; a signed-out user is refused before any request.
        assertEquals("请先登录再提交反馈", ShadowToast.getTextOfLatestToast());

        // Signs in on the open activity, so the same screen now submits as a signed-in user.
        TestSupport.signInByPhone(feedback, "13800001505");
        ((EditText) feedback.findViewById(R.id.fb_edit)).setText("   ");
        tap(feedback.findViewById(R.id.fb_submit));
        // Text of only spaces gets past the screen's own check but is refused in the answer; that
        // toast comes later, so it is waited for.
        TestSupport.waitFor(() -> "请填写反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void helpCentreShowsFiveImages() {
        CallCenterActivity help = Robolectric.buildActivity(CallCenterActivity.class).setup().get();
        assertEquals("帮助中心", text(help, R.id.toolbar_title));
        ViewPager pager = help.findViewById(R.id.helps_view_pager);
        // The pager's adapter holds five pages.
        assertEquals(5, pager.getAdapter().getCount());
    }

    @Test
    public void settingsClearACacheBelowOneKilobyte() throws Exception {
        // A 512-byte file in the app's cache directory is what the settings row measures.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.bin"))) {
            out.write(new byte[512]);
        }
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // 512 bytes is shown as "0.5KB"; the test below shows 4096 bytes as "4KB", with no
        // decimal.
        assertEquals("0.5KB", hint(settings, R.id.clear_cache));
        tap(settings.findViewById(R.id.clear_cache));
        // Clearing takes up to 2 seconds of idling; afterwards the row reads "0KB" and the
        // directory is empty.
        TestSupport.idleFor(2000);
        assertEquals("0KB", hint(settings, R.id.clear_cache));
        assertEquals(0, RuntimeEnvironment.getApplication().getCacheDir().list().length);
    }

    @Test
    public void settingsShowAndChangeGenderCacheNotificationsAndAbout() throws Exception {
        // AppConfig.sex is a shared static, so it is set before the screen is built and reads it.
        AppConfig.sex = "f";
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.bin"))) {
            out.write(new byte[4096]);
        }
        final List<String> posted = new ArrayList<>();
        // Records the tag of each Event posted on the shared bus while the gender is changed; it
        // is unsubscribed once checked, so it stays off the bus for the later steps.
        Subscription bus = EventBus.getInstance().toObservable(Event.class).subscribe(e -> posted.add(e.getTag()));
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = screen.get();
        assertEquals("V 1.0", hint(settings, R.id.version_name));
        assertEquals("女", hint(settings, R.id.choice_gender));
        assertEquals("4KB", hint(settings, R.id.clear_cache));

        tap(settings.findViewById(R.id.choice_gender));
        // The gender dialog is the latest one shown; choosing male updates memory, preferences,
        // the row and the bus.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gender_male));
        assertEquals("已选择:男", ShadowToast.getTextOfLatestToast());
        assertEquals("m", AppConfig.sex);
        assertEquals("m", PrefsUtil.getString(settings, "sex"));
        assertEquals("男", hint(settings, R.id.choice_gender));
        // A gender change posts an Event tagged "cid".
        assertTrue(posted.contains("cid"));
        bus.unsubscribe();

        tap(settings.findViewById(R.id.clear_cache));
        // A progress dialog shows while the cache is cleared and closes once clearing is done.
        Dialog clearing = ShadowDialog.getLatestDialog();
        assertTrue(clearing.isShowing());
        TestSupport.idleFor(2000);
        assertFalse(clearing.isShowing());
        assertEquals("0KB", hint(settings, R.id.clear_cache));
        assertEquals(0, RuntimeEnvironment.getApplication().getCacheDir().list().length);

        tap(settings.findViewById(R.id.push_switch));
        // The push switch sends the user to this package's app details page in system settings.
        Intent system = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:com.zalbetor.six320", system.getDataString());
        // back from the system page with the permission unchanged: the switch follows it, nothing opens
        screen.pause().stop().restart().start().resume();
        TestSupport.idleFor(100);
        assertNull(shadowOf(settings).getNextStartedActivity());

        // About opens AboutUsActivity, built from the started intent to check its title.
        tap(settings.findViewById(R.id.about_us));
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于我们", text(Robolectric.buildActivity(AboutUsActivity.class, about).setup().get(), R.id.toolbar_title));
    }

    @Test
    public void logOutAsksThenClearsTheSession() throws Exception {
        AppConfig.sex = "f";
        SettingsActivity signedOut = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Signed out, the log-out row must show no dialog, so the latest dialog stays the same
        // one.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(signedOut.findViewById(R.id.exit_user));
        assertEquals(before, ShadowDialog.getLatestDialog());

        TestSupport.signInByPhone(RuntimeEnvironment.getApplication(), "13800001502");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tap(settings.findViewById(R.id.exit_user));
        // Signed in, the row asks first, and only the positive button clears the session.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出当前账号?", ask.getContentView().getText().toString());
        tap(ask.getActionButton(DialogAction.POSITIVE));
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        // Memory fields become null while the preference strings become empty, so both forms are
        // checked.
        assertNull(AppConfig.token);
        assertNull(AppConfig.userId);
        assertFalse(PrefsUtil.getBoolean(settings, "tel_login"));
        assertEquals("", PrefsUtil.getString(settings, "token"));
        assertEquals("", PrefsUtil.getString(settings, "userId"));
        assertEquals("", PrefsUtil.getString(settings, "telephone"));
    }

    @Test
    public void signedOutLottoLogsInFirstThenAnswersTheUserId() throws Exception {
        LottoActivity lotto = Robolectric.buildActivity(LottoActivity.class).setup().get();
        // Signed out, the lottery screen asks for LoginActivity for a result and leaves the page
        // unloaded.
        ShadowActivity.IntentForResult login = shadowOf(lotto).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        WVJBWebView page = lotto.findViewById(R.id.lotto_webview);
        assertNull(shadowOf(page).getLastLoadedUrl());

        TestSupport.signInByPhone(lotto, "13800001503");
        // Delivers RESULT_OK after signing in, which makes the screen load the lottery page.
        shadowOf(lotto).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals("https://lottery.example/lottery-page/", shadowOf(page).getLastLoadedUrl());
        final Object[] answer = new Object[1];
        // callHandlerFromPage returns true here, showing the page bridge has a "getUserId"
        // handler; its answer must be the signed-in user id.
        assertTrue(page.callHandlerFromPage("getUserId", null, data -> answer[0] = data));
        assertEquals(AppConfig.userId, answer[0]);
    }

    @Test
    public void signedInLottoLoadsAtOnce() throws Exception {
        TestSupport.signInByPhone(RuntimeEnvironment.getApplication(), "13800001504");
        LottoActivity lotto = Robolectric.buildActivity(LottoActivity.class).setup().get();
        // Signed in, the screen starts no login and loads the page straight away.
        assertNull(shadowOf(lotto).getNextStartedActivity());
        assertEquals("https://lottery.example/lottery-page/",
                shadowOf((WVJBWebView) lotto.findViewById(R.id.lotto_webview)).getLastLoadedUrl());
    }

    private static void tap(View view) {
        view.performClick();
        // Idling 100 ms runs the UI work posted by the click.
        TestSupport.idleFor(100);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The right-hand text of a settings row (SimpleItemLayout). */
    private static String hint(Activity activity, int row) {
        // Settings rows show their value in the right_hint view inside the row.
        return ((TextView) activity.findViewById(row).findViewById(R.id.right_hint)).getText().toString();
    }
}
