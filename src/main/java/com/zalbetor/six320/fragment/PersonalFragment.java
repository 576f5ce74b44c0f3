/*
 * Runs the personal page, which tracks a phone login through the "tel_login" preference and a
 * separate Taobao authorization through AlibcLogin. Each time the page becomes visible, it
 * refreshes the Taobao state label and either shows the logged-in phone or opens LoginActivity
 * after a short delay, at most once per fragment instance. The settings, exchange and login
 * screens all return with request code 10001, after which the login state is read again from
 * preferences. refreshAvatar picks a default picture from AppConfig.sex and replaces it with the
 * Taobao avatar while authorized.
 */
package com.zalbetor.six320.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Glide;
import com.zalbetor.six320.R;
import com.zalbetor.six320.act.CallCenterActivity;
import com.zalbetor.six320.act.ExchangeActivity;
import com.zalbetor.six320.act.FeedbackActivity;
import com.zalbetor.six320.act.LoginActivity;
import com.zalbetor.six320.act.SettingsActivity;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.base.BaseFragment;
import com.zalbetor.six320.common.ImageLoader;
import com.zalbetor.six320.util.AlibcNavigator;
import com.zalbetor.six320.util.AppUtil;
import com.zalbetor.six320.util.PrefsUtil;
import com.zalbetor.six320.util.UiUtil;

import okhttp3.ResponseBody;

public class PersonalFragment extends BaseFragment {

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.taobao)
    TextView authState;
    @BindView(R.id.login)
    TextView loginBtn;
    @BindView(R.id.user_name)
    TextView telPhone;

    /**
     * The shared AlibcLogin instance, used for every Taobao state check, login and logout in this
     * fragment.
     */
    AlibcLogin loginClient;
    /**
     * Set after the first automatic login prompt so later visibility changes do not open
     * LoginActivity again.
     */
    boolean loginPromptShown;

    /**
     * Default avatars by sex: index 0 for "m", 1 for "f".
     */
    int[] avatarResIds = new int[]{R.mipmap.avatar_boy,
            R.mipmap.avatar_girl};


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_persional;
    }

    @Override
    protected void initViews() {
        loginClient = AlibcLogin.getInstance();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            return;
        }

        authState.setText(loginClient.isLogin() ? R.string.auth : R.string.un_auth);

        boolean isLogon = PrefsUtil.getBoolean(getContext(), "tel_login");
        // Logged-in users see the masked phone. Otherwise LoginActivity opens 500 ms later, and
        // the flag is set at once so a quick hide and show does not queue a second prompt.
        if (isLogon)
            updateLoginState(isLogon);
        else if (!isLogon && !loginPromptShown) {
            UiUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    logIn();
                }
            }, 500);
            loginPromptShown = true;
        }
    }

    @OnClick(R.id.taobao)
    void toAuthTaobao() {
        // Without a network connection, neither login nor logout is attempted.
        if (!AppUtil.isNetworkAvailable()) {
            Toast.makeText(context, "无网络环境,请检查.", Toast.LENGTH_LONG).show();
            return;
        }
        if (!loginClient.isLogin()) {
            loginClient.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult) {
                    authState.setText(R.string.auth);
                    // The Taobao session is sent to bindTaobao only when a phone login exists.
                    if (PrefsUtil.getBoolean(getContext(), "tel_login", false)) {
                        //通知后台记录淘宝ID
                        Session session = loginClient.getSession();
                        reportSession(session.openId, session.nick, session.avatarUrl);
                    }
                    refreshAvatar();
                }

                @Override
                public void onFailure(int code, String msg) {
                    authState.setText(R.string.un_auth);
                    refreshAvatar();
                }
            });
            return;
        } else {
            // When already authorized, a non-cancelable dialog asks for confirmation before
            // logging out of Taobao.
            new MaterialDialog.Builder(getContext())
                    .content(R.string.sure_relieved_taobao)
                    .cancelable(false)
                    .positiveText(R.string.sure)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            loginClient.logout(new AlibcLoginCallback() {
                                @Override
                                public void onSuccess(int resultCode) {
                                    authState.setText(R.string.un_auth);
                                    refreshAvatar();
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    // A failed logout puts the label back to the authorized state.
                                    Toast.makeText(getContext(), R.string.exit_auth_failure, Toast.LENGTH_LONG).show();
                                    authState.setText(R.string.auth);
                                    refreshAvatar();
                                }
                            });
                        }
                    })
                    .negativeText(R.string.cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    @OnClick(R.id.helps)
    void toHelps() {
        startActivity(new Intent(getContext(), CallCenterActivity.class));
    }

    @OnClick(R.id.settings)
    void toSettings() {
        // Request code 10001 is shared with the login and exchange screens, and onActivityResult
        // handles all three the same way.
        startActivityForResult(new Intent(getContext(), SettingsActivity.class), 10001);
    }

    @OnClick(R.id.feedback)
    void toFeedback() {
        // Without a phone login, the login screen opens instead of feedback.
        if (!PrefsUtil.getBoolean(getContext(), "tel_login", false))
            logIn();
        else
            startActivity(new Intent(getContext(), FeedbackActivity.class));
    }

    @OnClick(R.id.lotto)
    void toLottos() {
        if (!PrefsUtil.getBoolean(getContext(), "tel_login", false))
            logIn();
        else
            startActivityForResult(new Intent(getContext(), ExchangeActivity.class), 10001);
    }

    @OnClick(R.id.login)
    void logIn() {
        startActivityForResult(new Intent(getContext(), LoginActivity.class), 10001);
    }

    @OnClick(R.id.all_order)
    void showAllOrder() {
        AlibcNavigator.showMyOrders(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored, so any return under 10001, even a cancelled one,
        // rereads the preference.
        if (requestCode == 10001) {
            updateLoginState(PrefsUtil.getBoolean(getContext(), "tel_login"));
        }
    }

    private void updateLoginState(boolean isLogged) {
        refreshAvatar();

        telPhone.setVisibility(isLogged ? View.VISIBLE : View.GONE);
        // Masks the middle of the first run of 3+4+4 digits; for example, 12345678901 becomes
        // 123****8901.
        telPhone.setText(isLogged ? PrefsUtil.getString(getContext(), "telephone").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") : "");
        loginBtn.setVisibility(isLogged ? View.GONE : View.VISIBLE);
    }

    private void refreshAvatar() {
        // The sex-based default loads first and is replaced by the Taobao avatar when authorized.
        // For any other sex value with no Taobao login, the image is left as it was.
        if ("f".equals(AppConfig.sex))
            Glide.with(this).load(avatarResIds[1]).into(avatar);
        else if ("m".equals(AppConfig.sex))
            Glide.with(this).load(avatarResIds[0]).into(avatar);
        if (loginClient.isLogin()) {
            Session session = loginClient.getSession();
            ImageLoader.loadCircleImage(this, session.avatarUrl, avatar);
        }
    }

    /**
     * Sends the Taobao open id, nickname and avatar URL through ApiClient.bindTaobao; nothing in
     * this fragment reads the reply.
     */
    private void reportSession(String openId, String nick, String avatarUrl) {
        rx.Subscriber<ResponseBody> observer = new rx.Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

            }
        };
        ApiClient.getInstance().bindTaobao(observer, openId, nick, avatarUrl);
    }
}
