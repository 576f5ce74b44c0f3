package com.zalbetor.six320;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalbetor.six320.api.AppConfig;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Test helpers: points the app at the stub server, clears the session, and runs the main looper
 * while the app's requests (answered on RxJava's io threads) come back.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void startServer() {
        System.setProperty("six320.api.base", StubServer.start());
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
}
