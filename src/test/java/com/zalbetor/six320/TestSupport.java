package com.zalbetor.six320;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.bean.CommonBean;
import com.zalbetor.six320.util.PrefsUtil;

import java.util.concurrent.Callable;

import rx.Subscriber;
import stubserver.StubServer;

/**
 * Test helpers: points the app at the stub server, clears the session, and runs the main looper
 * while the app's requests (answered on RxJava's io threads) come back.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Also lets ButterKnife's click listeners take clicks again, in case an earlier test ended on a
     * click whose re-enabling post the cleared main looper dropped (see click).
     */
    public static void startServer() {
        System.setProperty("six320.api.base", StubServer.start());
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void signOut() {
        AppConfig.token = null;
        AppConfig.userId = null;
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for the given time of the app's clock. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /**
     * Clicks the view, then runs what that posted. ButterKnife's click listeners drop clicks until a
     * runnable they post has run; the main looper is cleared between tests, so a click left with
     * its post unrun would drop every later click in the JVM.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs in by phone through the server (verify code, then login) and keeps the session as
     * LoginActivity does: AppConfig token and userId, preferences "tel_login", "telephone", "token", "userId".
     */
    public static void signInByPhone(Context context, String phone) throws Exception {
        final CommonBean[] answer = new CommonBean[2];
        ApiClient.getInstance().fetchVerifyCode(keep(answer, 0), phone);
        waitFor(() -> answer[0] != null);
        ApiClient.getInstance().login(keep(answer, 1), phone, StubServer.lastCode(phone));
        waitFor(() -> answer[1] != null);
        AppConfig.token = answer[1].getResult().getToken();
        AppConfig.userId = answer[1].getResult().getUserId();
        PrefsUtil.putBoolean(context, "tel_login", true);
        PrefsUtil.putString(context, "telephone", phone);
        PrefsUtil.putString(context, "token", AppConfig.token);
        PrefsUtil.putString(context, "userId", AppConfig.userId);
    }

    private static Subscriber<CommonBean> keep(final CommonBean[] answer, final int index) {
        return new Subscriber<CommonBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            @Override
            public void onNext(CommonBean bean) {
                answer[index] = bean;
            }
        };
    }
}
