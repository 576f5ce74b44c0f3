/*
 * Drives the two sign-in screens under Robolectric: SignInActivity signs in with WeChat through
 * its sigin_toggle button or hands over to TelLoginActivity, where a code sent to a typed number
 * signs the user in. A successful sign-in is checked with assertSession, which BindingTest also
 * calls, and by the BindingActivity it starts to bind the other method: "data" 1 after WeChat, 0
 * after a phone login. Refusals are checked by toast text and by "tel_login" staying false.
 */
package com.zalbetor.six320.otherversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zalbetor.six320.R;
import com.zalbetor.six320.TestSupport;
import com.zalbetor.six320.act.BindingActivity;
import com.zalbetor.six320.act.SignInActivity;
import com.zalbetor.six320.act.TelLoginActivity;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The other version's sign-in screens: WeChat sign-in (SignInActivity) and phone login (TelLoginActivity). */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.signOut();
    }

    @Test
    public void wechatSignInStoresTheSessionAndAsksToBindAPhone() throws Exception {
        final SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        TestSupport.click(signIn.findViewById(R.id.sigin_toggle));
        TestSupport.waitFor(signIn::isFinishing);

        assertSession(signIn);
        // The next screen asks for the method not yet used: 1 is BindingActivity's phone variant.
        Intent next = shadowOf(signIn).getNextStartedActivity();
        assertEquals(BindingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("data", -1));

        // A fresh SignInActivity, since the first one has finished; its phone button starts
        // TelLoginActivity and closes synchronously.
        SignInActivity byPhone = Robolectric.buildActivity(SignInActivity.class).setup().get();
        TestSupport.click(byPhone.findViewById(R.id.sigin_telephone));
        assertEquals(TelLoginActivity.class.getName(), shadowOf(byPhone).getNextStartedActivity().getComponent().getClassName());
        assertTrue(byPhone.isFinishing());
    }

    @Test
    public void wechatSignInThatFailsOnTheServerSaysSo() throws Exception {
        final SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        TestSupport.cutNetwork();
        try {
            TestSupport.click(signIn.findViewById(R.id.sigin_toggle));
            TestSupport.waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
            // A failed sign-in keeps the screen open for a retry and must not set "tel_login".
            assertFalse(signIn.isFinishing());
            assertFalse(PrefsUtil.getBoolean(signIn, "tel_login"));
        } finally {
            TestSupport.startServer();
        }
    }

    @Test
    public void phoneLoginWithTheSentCodeStoresTheSessionAndAsksToBindWechat() throws Exception {
        final TelLoginActivity login = Robolectric.buildActivity(TelLoginActivity.class).setup().get();
        final EditText number = login.findViewById(R.id.login_number);
        final EditText code = login.findViewById(R.id.login_auth_code);
        // Typing character by character drives the field's per-keystroke formatting: 13912120001
        // shows as 139 1212 0001, grouped 3, 4 and 4 digits.
        type(number, "13912120001");
        assertEquals("139 1212 0001", number.getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_number_clear).getVisibility());
        // The clear button, visible once the field has text, empties it; the number is then typed
        // again for the real login.
        TestSupport.click(login.findViewById(R.id.login_number_clear));
        assertEquals("", number.getText().toString());
        type(number, "13912120001");

        TestSupport.click(login.findViewById(R.id.gain_auth_code));
        TestSupport.waitFor(code::isFocused);
        // StubServer keys sent codes by the bare digits, not the spaced text shown in the field.
        code.setText(StubServer.lastCode("13912120001"));
        TestSupport.click(login.findViewById(R.id.login));
        TestSupport.waitFor(login::isFinishing);

        assertSession(login);
        // Stored without the display spaces.
        assertEquals("13912120001", PrefsUtil.getString(login, "telephone"));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BindingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("data", -1));
    }

    @Test
    public void phoneLoginRefusesShortNumbersEmptyAndWrongCodes() throws Exception {
        final TelLoginActivity login = Robolectric.buildActivity(TelLoginActivity.class).setup().get();
        EditText number = login.findViewById(R.id.login_number);
        final EditText code = login.findViewById(R.id.login_auth_code);
        // Seven digits: refused with the format toast, read without waitFor, so it must already be
        // there when the click returns.
        number.setText("139 1212");
        TestSupport.click(login.findViewById(R.id.gain_auth_code));
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        number.setText("139 1212 0002");
        TestSupport.click(login.findViewById(R.id.gain_auth_code));
        TestSupport.waitFor(code::isFocused);
        // Clicking login with the code field empty gives the enter-the-code toast (请输入验证码)
        // straight away.
        TestSupport.click(login.findViewById(R.id.login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // The sent code with "1" appended never matches; afterwards the screen stays,
        // AppConfig.userId is still null and "tel_login" is false.
        code.setText(StubServer.lastCode("13912120002") + "1");
        TestSupport.click(login.findViewById(R.id.login));
        TestSupport.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals(null, AppConfig.userId);
        assertFalse(PrefsUtil.getBoolean(login, "tel_login"));
    }

    /** Types one character at a time, as a keyboard does. */
    private static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            // append, unlike setText, adds to the existing text, so each character arrives as a
            // separate edit.
            field.append(String.valueOf(c));
        }
    }

    /** The session is the whole app's: AppConfig, and the preferences the main LoginActivity writes. */
    static void assertSession(Activity activity) {
        Context app = activity.getApplicationContext();
        // Non-null first: the equality below would also pass if both the field and the preference
        // were null.
        assertNotNull(AppConfig.token);
        assertEquals(AppConfig.token, PrefsUtil.getString(app, "token"));
        assertEquals(AppConfig.userId, PrefsUtil.getString(app, "userId"));
        // True whichever way the user signed in.
        assertTrue(PrefsUtil.getBoolean(app, "tel_login"));
    }
}
