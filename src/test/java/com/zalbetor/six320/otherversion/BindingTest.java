/*
 * Drives the binding screens under Robolectric: BindingActivity, whose int extra "data" shows only
 * the WeChat toggle for 0 or only the phone toggle for 1, and TelBindingActivity, which requests a
 * code for a typed number and then binds that number. Each test first signs in, through
 * SignInActivity's WeChat button or TestSupport.signInByPhone, so binding acts on an existing
 * session. Server answers arrive asynchronously, so the tests poll with TestSupport.waitFor for a
 * toast, a focus change or the activity finishing. They then check AppConfig and the PrefsUtil
 * keys "binded", "tel_login" and "telephone", reusing SignInTest.assertSession for the session.
 */
package com.zalbetor.six320.otherversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbetor.six320.R;
import com.zalbetor.six320.TestSupport;
import com.zalbetor.six320.act.BindingActivity;
import com.zalbetor.six320.act.SignInActivity;
import com.zalbetor.six320.act.TelBindingActivity;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The other version's binding screens: BindingActivity (WeChat or phone) and TelBindingActivity. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    /**
     * Runs before every test; AppConfig's static fields outlive a single test in the same JVM, so
     * signing out here keeps one test's session from reaching the next.
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.signOut();
    }

    /**
     * The user id is captured before binding and compared after, so a binding that replaced the
     * session with another account's would fail even though assertSession passes.
     */
    @Test
    public void bindingOffersWechatOrPhoneAndWechatBindingStoresTheSession() throws Exception {
        // The stand-in has one WeChat account; signed in as its own user, binding it is always accepted.
        signInWithWechat();
        String userId = AppConfig.userId;
        PrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "tel_login", false); // the screen must set it
        final BindingActivity wechat = Robolectric.buildActivity(BindingActivity.class,
                new Intent().putExtra("data", 0)).setup().get();
        assertEquals(View.VISIBLE, wechat.findViewById(R.id.binding_wechat_toggle).getVisibility());
        assertEquals(View.GONE, wechat.findViewById(R.id.binding_tel_toggle).getVisibility());
        TestSupport.click(wechat.findViewById(R.id.binding_wechat_toggle));
        // Finishing marks the asynchronous binding answer as accepted; on a refusal the screen
        // stays open, as the next test shows.
        TestSupport.waitFor(wechat::isFinishing);
        // assertSession expects "tel_login" to be true, and it was cleared just above, so this
        // proves BindingActivity wrote it.
        SignInTest.assertSession(wechat);
        assertEquals(userId, AppConfig.userId);
        assertTrue(PrefsUtil.getBoolean(wechat, "binded"));

        // Variant 1 sends no request: its toggle starts TelBindingActivity and finishes at once,
        // which is why these checks need no waitFor.
        BindingActivity phone = Robolectric.buildActivity(BindingActivity.class,
                new Intent().putExtra("data", 1)).setup().get();
        assertEquals(View.VISIBLE, phone.findViewById(R.id.binding_tel_toggle).getVisibility());
        assertEquals(View.GONE, phone.findViewById(R.id.binding_wechat_toggle).getVisibility());
        TestSupport.click(phone.findViewById(R.id.binding_tel_toggle));
        assertEquals(TelBindingActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
        assertTrue(phone.isFinishing());
    }

    @Test
    public void wechatHeldByAnotherAccountIsRefused() throws Exception {
        // The WeChat sign-in ties the WeChat account to one user; the phone sign-in then replaces
        // the session with another user, for whom binding that same WeChat account must be
        // refused.
        signInWithWechat();
        TestSupport.signInByPhone(RuntimeEnvironment.getApplication(), "13912120003");
        final BindingActivity binding = Robolectric.buildActivity(BindingActivity.class,
                new Intent().putExtra("data", 0)).setup().get();
        TestSupport.click(binding.findViewById(R.id.binding_wechat_toggle));
        // The toast says this WeChat account is already bound to another account; the screen stays
        // open and "binded" stays false.
        TestSupport.waitFor(() -> "该微信已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(binding.isFinishing());
        assertFalse(PrefsUtil.getBoolean(binding, "binded"));
    }

    @Test
    public void telBindingBindsTheNumberTheCodeWasSentTo() throws Exception {
        // Signed in with one number (ending 0004) and binding another (ending 0005): the final
        // "telephone" check proves the bound number is stored, not the sign-in one.
        TestSupport.signInByPhone(RuntimeEnvironment.getApplication(), "13912120004");
        String userId = AppConfig.userId;
        PrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "tel_login", false);
        final TelBindingActivity binding = Robolectric.buildActivity(TelBindingActivity.class).setup().get();
        final EditText code = binding.findViewById(R.id.login_auth_code);
        ((EditText) binding.findViewById(R.id.login_number)).setText("139 1212 0005");
        // The number was typed with spaces, but the code is fetched from StubServer.lastCode under
        // the bare digits, the same form the stored "telephone" has.
        TestSupport.click(binding.findViewById(R.id.gain_auth_code));
        // Focus moving to the code field is the visible sign that the code request finished, so
        // the code is read from StubServer only after it.
        TestSupport.waitFor(code::isFocused);
        code.setText(StubServer.lastCode("13912120005"));
        TestSupport.click(binding.findViewById(R.id.binding));
        TestSupport.waitFor(binding::isFinishing);

        SignInTest.assertSession(binding);
        assertEquals(userId, AppConfig.userId);
        assertTrue(PrefsUtil.getBoolean(binding, "binded"));
        assertEquals("13912120005", PrefsUtil.getString(binding, "telephone"));
    }

    @Test
    public void telBindingRefusalsUnlockTheCodeButtonOrKeepTheScreen() throws Exception {
        TestSupport.signInByPhone(RuntimeEnvironment.getApplication(), "13912120006");
        final TelBindingActivity binding = Robolectric.buildActivity(TelBindingActivity.class).setup().get();
        EditText number = binding.findViewById(R.id.login_number);
        final EditText code = binding.findViewById(R.id.login_auth_code);
        // Eleven digits but starting with 2: refused with the bad-format toast (手机号码格式不正确).
        number.setText("23912120007");
        TestSupport.click(binding.findViewById(R.id.gain_auth_code));
        TestSupport.waitFor(() -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));

        number.setText("13912120007");
        TestSupport.click(binding.findViewById(R.id.gain_auth_code));
        TestSupport.waitFor(code::isFocused);
        // One digit appended to the sent code, so it cannot match; the wrong-or-expired toast must
        // leave the screen open and nothing bound.
        code.setText(StubServer.lastCode("13912120007") + "1");
        TestSupport.click(binding.findViewById(R.id.binding));
        TestSupport.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(binding.isFinishing());
        assertFalse(PrefsUtil.getBoolean(binding, "binded"));
    }

    @Test
    public void telBindingRequestsThatFailAreShownAndUnlockTheScreen() throws Exception {
        TestSupport.signInByPhone(RuntimeEnvironment.getApplication(), "13912120008");
        final TelBindingActivity binding = Robolectric.buildActivity(TelBindingActivity.class).setup().get();
        final TextView gain = binding.findViewById(R.id.gain_auth_code);
        ((EditText) binding.findViewById(R.id.login_number)).setText("13912120009");
        // cutNetwork makes both the code request and the binding request fail; the finally block
        // restarts the server even when an assertion here throws.
        TestSupport.cutNetwork();
        try {
            TestSupport.click(gain);
            TestSupport.waitFor(() -> "获取验证码失败".equals(ShadowToast.getTextOfLatestToast()));
            // After the failure the button must show its idle label 获取验证码 again, so the user can
            // ask for a new code.
            assertEquals("获取验证码", gain.getText().toString());

            ((EditText) binding.findViewById(R.id.login_auth_code)).setText("123456");
            binding.findViewById(R.id.binding).performClick(); // TestSupport.click could run the answer too
            // Checked straight after the synchronous click, before any looper run, so the progress
            // dialog is seen while the request is pending; the failure toast must then close it.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            TestSupport.waitFor(() -> "绑定失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(binding.isFinishing());
        } finally {
            TestSupport.startServer();
        }
    }

    /** Signs in through SignInActivity with the stand-in's WeChat account. */
    private static void signInWithWechat() throws Exception {
        final SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        TestSupport.click(signIn.findViewById(R.id.sigin_toggle));
        TestSupport.waitFor(signIn::isFinishing);
    }
}
