/*
 * Robolectric tests of trading points for goods on ExchangeActivity and of the records on
 * ExchangeRecordActivity. Each test signs in with its own phone number and signs for the day to
 * earn points, then taps a goods row and follows the chain of MaterialDialogs that comes after it:
 * exchange result, phone entry and bind result. dialogSaying polls until the newest showing dialog
 * has the expected content and returns it, so each step also checks the screen's message. tap
 * clicks and then idles the main looper, so the click's work runs before the next step. The
 * records screen is then built to check each record's status and bound number.
 */
package com.zalbetor.six320.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalbetor.six320.R;
import com.zalbetor.six320.TestSupport;
import com.zalbetor.six320.act.ExchangeActivity;
import com.zalbetor.six320.act.ExchangeRecordActivity;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.bean.DoDesk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rx.Subscriber;

/** ExchangeActivity (goods for points, then the phone to bind) and ExchangeRecordActivity. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    @Before
    public void setUp() {
        // Each test starts from a running stub server and no session before signing in with its
        // own phone.
        TestSupport.startServer();
        TestSupport.signOut();
    }

    @Test
    public void exchangeGoodsThenBindThePhoneAndSeeTheRecord() throws Exception {
        signInWithTenPoints("13800001401");
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        RecyclerView goods = exchange.findViewById(R.id.exchange_recycler);
        // Four goods rows; row 0 costs 10 points, exactly what signInWithTenPoints earns.
        TestSupport.waitFor(() -> goods.getChildCount() == 4);
        assertEquals("2元手机话费", text(goods.getChildAt(0), R.id.item_exchange_name));
        assertEquals("需要积分:10", text(goods.getChildAt(0), R.id.exchange_use_condition));

        // Tapping a row with enough points leads to the success dialog, whose positive button
        // opens the phone entry dialog.
        tap(goods.getChildAt(0));
        MaterialDialog done = dialogSaying("兑换成功,请绑定充值手机号");
        tap(done.getActionButton(DialogAction.POSITIVE));
        MaterialDialog phone = dialogSaying("请输入手机号码");
        phone.getInputEditText().setText("13800001499");
        tap(phone.getActionButton(DialogAction.POSITIVE));
        dialogSaying("绑定成功,话费将在24小时内到账");

        tap(exchange.findViewById(R.id.toolbar_message));
        // The toolbar's message button starts the records screen, and the intent it used is read
        // back and passed to a newly built instance.
        Intent recordsIntent = shadowOf(exchange).getNextStartedActivity();
        assertEquals(ExchangeRecordActivity.class.getName(), recordsIntent.getComponent().getClassName());
        ExchangeRecordActivity records = Robolectric.buildActivity(ExchangeRecordActivity.class, recordsIntent).setup().get();
        RecyclerView list = records.findViewById(R.id.exchange_recycler);
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        assertEquals("2元手机话费", text(list.getChildAt(0), R.id.item_exchange_name));
        assertEquals("已提交,24小时内到账", text(list.getChildAt(0), R.id.exchange_use_condition));
        // The record shows the number entered in the phone dialog above.
        assertEquals("充值号码 13800001499", text(list.getChildAt(0), R.id.exchange_bind));
    }

    @Test
    public void tooFewPointsRefusedAndARecordLeftUnboundIsBoundLater() throws Exception {
        signInWithTenPoints("13800001402");
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        RecyclerView goods = exchange.findViewById(R.id.exchange_recycler);
        TestSupport.waitFor(() -> goods.getChildCount() == 4);
        // Row 1 costs more than the 10 points earned, so it is refused with a shortfall message
        // and nothing is exchanged.
        tap(goods.getChildAt(1));
        tap(dialogSaying("积分不足,还需20积分").getActionButton(DialogAction.POSITIVE));
        tap(goods.getChildAt(0));
        // The negative button skips binding, so the record is stored without a phone number.
        tap(dialogSaying("兑换成功,请绑定充值手机号").getActionButton(DialogAction.NEGATIVE));

        RecyclerView list = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get()
                .findViewById(R.id.exchange_recycler);
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        assertEquals("待绑定充值手机号", text(list.getChildAt(0), R.id.exchange_use_condition));
        // An unbound record's exchange_bind view opens the same phone entry dialog as the exchange
        // screen.
        tap(list.getChildAt(0).findViewById(R.id.exchange_bind));
        MaterialDialog phone = dialogSaying("请输入手机号码");
        // A 4-digit number keeps the positive button disabled; the 100 ms idle lets the dialog
        // react to the text before the button is checked.
        phone.getInputEditText().setText("1380");
        TestSupport.idleFor(100);
        assertFalse(phone.getActionButton(DialogAction.POSITIVE).isEnabled());
        phone.getInputEditText().setText("13800001498");
        tap(phone.getActionButton(DialogAction.POSITIVE));
        dialogSaying("绑定成功,话费将在24小时内到账");
    }

    @Test
    public void aBindThatFailsSaysSo() throws Exception {
        signInWithTenPoints("13800001403");
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        RecyclerView goods = exchange.findViewById(R.id.exchange_recycler);
        TestSupport.waitFor(() -> goods.getChildCount() == 4);
        tap(goods.getChildAt(0));
        tap(dialogSaying("兑换成功,请绑定充值手机号").getActionButton(DialogAction.POSITIVE));
        MaterialDialog phone = dialogSaying("请输入手机号码");
        phone.getInputEditText().setText("13800001497");
        // With the network cut the bind request fails; the finally block restarts the server even
        // when the dialog check fails.
        TestSupport.cutNetwork();
        try {
            tap(phone.getActionButton(DialogAction.POSITIVE));
            dialogSaying("绑定失败,请稍后再试");
        } finally {
            TestSupport.startServer();
        }
    }

    /** Signs in by phone and signs for the day once (10 points). */
    private static void signInWithTenPoints(String phone) throws Exception {
        TestSupport.signInByPhone(RuntimeEnvironment.getApplication(), phone);
        // Holds the sign answer so the waitFor lambda can see it.
        final DoDesk[] signed = new DoDesk[1];
        ApiClient.getInstance().sign(new Subscriber<DoDesk>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(DoDesk doDesk) {
                signed[0] = doDesk;
            }
        }, null, null);
        TestSupport.waitFor(() -> signed[0] != null);
        // "signedOkay" means the day's sign succeeded and its points were credited.
        assertEquals("signedOkay", signed[0].code);
    }

    /** Waits for the showing MaterialDialog whose content reads {@code content}. */
    private static MaterialDialog dialogSaying(String content) throws Exception {
        // Polls rather than checking once, because each dialog appears only after its request is
        // answered.
        TestSupport.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest instanceof MaterialDialog && latest.isShowing()
                    && content.equals(((MaterialDialog) latest).getContentView().getText().toString());
        });
        // Reads the latest dialog again after the wait; the lambda cannot return it.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void tap(View view) {
        // The 100 ms idle runs the main-looper work that the click posted.
        view.performClick();
        TestSupport.idleFor(100);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
