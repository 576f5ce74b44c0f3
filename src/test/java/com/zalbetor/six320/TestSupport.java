package com.zalbetor.six320;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.zalbetor.six320.act.MainActivity;
import com.zalbetor.six320.act.SplashActivity;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.bean.CommonBean;
import com.zalbetor.six320.factory.HomeFragmentFactory;
import com.zalbetor.six320.factory.MainFragmentFactory;
import com.zalbetor.six320.util.PrefsUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
     * Also lets ButterKnife's click listeners take clicks again (allowClicks), in case an earlier
     * test ended on a click.
     */
    public static void startServer() {
        System.setProperty("six320.api.base", StubServer.start());
        allowClicks();
    }

    /**
     * Points the app at a loopback port where nothing listens, so each request fails as with no
     * network; startServer() undoes it.
     */
    public static void cutNetwork() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("six320.api.base", "http://" + socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort() + "/");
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

    /**
     * Launches a new MainActivity with the given intent (null: the launcher's). The tab factories
     * keep their fragments in static caches, which outlive the MainActivity of an earlier test, so
     * they are emptied first, as in a new process.
     */
    public static ActivityController<MainActivity> launchMain(Intent launch) {
        try {
            for (Class<?> factory : new Class<?>[]{MainFragmentFactory.class, HomeFragmentFactory.class}) {
                Field cache = factory.getDeclaredField("fragmentCache");
                cache.setAccessible(true);
                ((SparseArrayCompat<?>) cache.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    /**
     * launchMain, then plays the splash (with a gender stored, "f" if none, so no dialog) and hands
     * its result back; MainActivity is resumed.
     */
    public static ActivityController<MainActivity> startMain(Intent launch) {
        if (TextUtils.isEmpty(AppConfig.sex)) {
            AppConfig.sex = "f";
        }
        ActivityController<MainActivity> main = launchMain(launch);
        Intent request = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        main.pause();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, request).setup();
        idleFor(3100);
        splash.pause();
        shadowOf(main.get()).receiveResult(request, shadowOf(splash.get()).getResultCode(), null);
        main.resume();
        splash.stop().destroy();
        return main;
    }

    /**
     * Drags a finger down over the layout as a user pulls to refresh, which starts its spinner.
     * The layout calls its listener when the spinner's view animation ends, which Robolectric's
     * animation runner never reports to the view, so the listener is then called as the layout would.
     */
    public static void pull(SwipeRefreshLayout refresh) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 10; y <= 1010; y += 100) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1010, 0));
        assertTrue(refresh.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    /**
     * ButterKnife's click listeners take no click until a post made by the last click has run; a
     * test that ended before it ran (the looper is then cleared) leaves them off, so this turns
     * them on again.
     */
    public static void allowClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The positions that the list's adapter notifies as inserted from now on, in order. */
    public static List<Integer> insertions(RecyclerView list) {
        final List<Integer> positions = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                positions.add(positionStart);
            }
        });
        return positions;
    }

    /** Scrolls down to the last row until scrolling appends no row. */
    public static void scrollToEnd(RecyclerView list) {
        int count;
        do {
            count = list.getAdapter().getItemCount();
            list.scrollBy(0, 100000);
            idleFor(100);
        } while (count != list.getAdapter().getItemCount());
    }

    public static View lastRow(RecyclerView list) {
        return list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
    }

    /** The non-empty texts of the shown views with this id in the rows laid out now. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null && view.isShown() && ((TextView) view).length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }
}
