/*
 * Robolectric tests of LoginActivity against the stub server. setUp starts the server, signs out
 * and builds a fresh activity for each test, keeping its number field, code field and get-code
 * button. Phone login reads the code the server issued from StubServer, and success is judged by
 * the activity finishing, the toast and the session stored in both AppConfig and PrefsUtil.
 * Further cases cover a missing or wrong code, a failed request with its progress dialog, and the
 * Weibo button.
 */
package com.zalbetor.six320.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.zalbetor.six320.R;
import com.zalbetor.six320.TestSupport;
import com.zalbetor.six320.act.LoginActivity;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** LoginActivity: phone number with the SMS code, and the social platforms through ShareSDK. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity login;
    private EditText number;
    private EditText code;
    private TextView gain;

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.signOut();
        // Built after signOut, so the activity starts with no session.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        number = login.findViewById(R.id.login_number);
        code = login.findViewById(R.id.login_auth_code);
        gain = login.findViewById(R.id.gain_auth_code);
    }

    @Test
    public void phoneLoginWithTheCodeTheServerSent() throws Exception {
        // A 7-digit number is refused locally: the toast is there at once, with no wait for the
        // server.
        number.setText("1380000");
        gain.performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        TestSupport.idleFor(100);

        number.setText("13800001201");
        gain.performClick();
        TestSupport.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // After one second of idling the button shows the countdown text instead of its label.
        TestSupport.idleFor(1000);
        assertTrue(gain.getText().toString().endsWith("秒后重新获取"));

        // lastCode returns the code the stub server issued for that number, so login uses exactly
        // the code that was sent.
        code.setText(StubServer.lastCode("13800001201"));
        login.findViewById(R.id.login).performClick();
        TestSupport.waitFor(() -> login.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(AppConfig.token);
        // The session is kept both in memory and in preferences, and the two must agree.
        assertEquals(AppConfig.token, PrefsUtil.getString(login, "token"));
        assertEquals(AppConfig.userId, PrefsUtil.getString(login, "userId"));
        assertTrue(PrefsUtil.getBoolean(login, "tel_login"));
        assertEquals("13800001201", PrefsUtil.getString(login, "telephone"));
    }

    @Test
    public void missingOrWrongCodeIsRefusedAndTheCountdownEnds() throws Exception {
        number.setText("13800001202");
        login.findViewById(R.id.login).performClick();
        // An empty code is refused before any code has been requested.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        TestSupport.idleFor(100);

        gain.performClick();
        TestSupport.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Picks a code certain to differ from the one sent: "111111" if "000000" was issued,
        // otherwise "000000".
        code.setText("000000".equals(StubServer.lastCode("13800001202")) ? "111111" : "000000");
        login.findViewById(R.id.login).performClick();
        TestSupport.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A wrong code must leave no login flag behind.
        assertFalse(PrefsUtil.getBoolean(login, "tel_login"));

        // Sixty seconds of idling ends the countdown, and the button's label returns.
        TestSupport.idleFor(60000);
        assertEquals("获取验证码", gain.getText().toString());
    }

    @Test
    public void loginThatFailsClosesTheDialogAndSaysSo() throws Exception {
        number.setText("13800001203");
        code.setText("123456");
        TestSupport.cutNetwork();
        try {
            login.findViewById(R.id.login).performClick();
            // The progress dialog shows as soon as the click happens, before the request fails.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            TestSupport.waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
            // After the failure toast the dialog is closed and the screen stays open for another
            // try.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(login.isFinishing());
        } finally {
            TestSupport.startServer();
        }
    }

    @Test
    public void weiboUserSignsInThroughTheServer() throws Exception {
        // The Weibo path ends in the same stored session; here the telephone key holds the
        // platform user's name and avatar holds the picture address it supplied.
        login.findViewById(R.id.login_weibo).performClick();
        TestSupport.waitFor(() -> login.isFinishing());
        assertEquals(AppConfig.token, PrefsUtil.getString(login, "token"));
        assertEquals(AppConfig.userId, PrefsUtil.getString(login, "userId"));
        assertTrue(PrefsUtil.getBoolean(login, "tel_login"));
        assertEquals("Local SinaWeibo user", PrefsUtil.getString(login, "telephone"));
        assertEquals("https://img.example/avatar/sinaweibo.png", PrefsUtil.getString(login, "avatar"));
    }
}
