/*
 * Writes a session to preferences under the keys App reads, runs onCreate again, and checks that
 * AppConfig's static fields hold each stored value.
 */
package com.zalbetor.six320;

import static org.junit.Assert.assertEquals;

import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void onCreateRestoresTheSessionFromPreferences() {
        App app = (App) RuntimeEnvironment.getApplication();
        PrefsUtil.putString(app, "token", "t-1");
        PrefsUtil.putString(app, "userId", "42");
        PrefsUtil.putString(app, "sex", "m");
        PrefsUtil.putString(app, "deviceToken", "device-1");

        // Robolectric already ran onCreate when it built the application, before these values
        // existed, so it is run a second time here.
        app.onCreate();

        assertEquals("t-1", AppConfig.token);
        assertEquals("42", AppConfig.userId);
        assertEquals("m", AppConfig.sex);
        assertEquals("device-1", AppConfig.deviceToken);
    }
}
