/*
 * Drives the account page, which shows the masked phone number, avatar, points and daily sign-in
 * state for a phone login saved in PrefsUtil under "tel_login" and "telephone", plus link state
 * for a second login held by AlibcLogin. When the page becomes visible, it either refreshes from
 * the saved phone login or, once per fragment instance, opens LoginActivity after 500 ms. Screens
 * that can change the login are started for result with loginRequestCode, and onActivityResult
 * then calls updateLoginState, which calls refreshAvatar and loadDeskInfo. Network calls go
 * through ApiClient with rx Subscribers whose onNext updates the bound views.
 */
package com.zalbetor.six320.fragment;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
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
import com.zalbetor.six320.act.CollectActivity;
import com.zalbetor.six320.act.ExchangeActivity;
import com.zalbetor.six320.act.FeedbackActivity;
import com.zalbetor.six320.act.HistoryActivity;
import com.zalbetor.six320.act.LoginActivity;
import com.zalbetor.six320.act.SettingsActivity;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.base.BaseFragment;
import com.zalbetor.six320.bean.DeskBean;
import com.zalbetor.six320.bean.DoDesk;
import com.zalbetor.six320.common.ImageLoader;
import com.zalbetor.six320.util.AlibcNavigator;
import com.zalbetor.six320.util.CacheUtil;
import com.zalbetor.six320.util.PrefsUtil;
import com.zalbetor.six320.util.UiUtil;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class CenterFragment extends BaseFragment {

    /**
     * Shared by LoginActivity, SettingsActivity and ExchangeActivity. onActivityResult handles a
     * return from any of them the same way, by re-reading the login state.
     */
    private final int loginRequestCode = 10001;
    /**
     * refreshAvatar uses index 0 when AppConfig.sex is "m" and index 1 when it is "f".
     */
    int[] avatarResIds = new int[]{R.mipmap.avatar_boy,
            R.mipmap.avatar_girl};
    /**for alibaba*/
    AlibcLogin loginService;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.taobao_login_icon)
    ImageView taobaoLoginIcon;
    @BindView(R.id.login)
    TextView loginBtn;
    @BindView(R.id.telephone)
    TextView telephone;
    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.desk_state)
    TextView deskState;
    @BindView(R.id.desk_time)
    TextView deskTime;
    @BindView(R.id.taobao)
    TextView authState;
    /**
     * Keeps LoginActivity from opening every time the page becomes visible. It is set after the
     * first scheduled attempt and nothing here resets it, so only a new fragment instance tries
     * again.
     */
    boolean autoLoginTried;

    /**
     * Kept in a field so that both onStop and the delayed runnable in showCleanCache can dismiss
     * it.
     */
    MaterialDialog progressDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_centers;
    }

    @Override
    protected void initViews() {
        /**for alibaba*/
        loginService = AlibcLogin.getInstance();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing here keeps the cache-clearing dialog from staying open after the screen
        // stops.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The link label is re-read from loginService on each showing, so a login or logout
            // made elsewhere is reflected here.
            authState.setText(loginService.isLogin() ? R.string.auth : R.string.un_auth);
            boolean telLogin = PrefsUtil.getBoolean(getContext(), "tel_login");
            // With a saved phone login, the views are filled at once. Without one, only the first
            // showing schedules logIn 500 ms later, and later showings change nothing but the link
            // label.
            if (telLogin) {
                updateLoginState(telLogin);
            } else if (!telLogin && !autoLoginTried) {
                UiUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        logIn();
                    }
                }, 500);
                autoLoginTried = true;
            }
        }
    }

    @OnClick(R.id.sign_desk)
    void signInDesk() {
        // Signing in requires a saved phone login; without one, a toast is shown and no request is
        // sent.
        boolean telLogin = PrefsUtil.getBoolean(getContext(), "tel_login", false);
        if (!telLogin) {
            Toast.makeText(getContext(), getString(R.string.login_desk_hint), Toast.LENGTH_LONG).show();
            return;
        }

        Subscriber<DoDesk> subscriber = new Subscriber<DoDesk>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(getContext(), "签到失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(DoDesk doDesk) {
                onDesk(doDesk);
            }

            public void onDesk(DoDesk data) {
                Toast.makeText(getContext(), data.message, Toast.LENGTH_LONG).show();
                // Only the "signedOkay" code marks today as done and reloads the points; any other
                // code just shows the server's message in the toast.
                if ("signedOkay".equals(data.code)) {
                    deskState.setText(getString(R.string.done));
                    loadDeskInfo(PrefsUtil.getString(getContext(), "telephone"));
                }
            }
        };
        // The saved phone number is passed as both of sign's string arguments.
        ApiClient.getInstance().sign(subscriber, PrefsUtil.getString(getContext(),
                "telephone"), PrefsUtil.getString(getContext(),
                "telephone"));
    }

    @OnClick(R.id.taobao)
    void toAuthTaobao() {
        // Works as a toggle. When loginService has no session it shows the login, and otherwise it
        // asks for confirmation before logging out.
        if (!loginService.isLogin()) {
            loginService.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int resultCode) {
                    authState.setText(R.string.auth);

                    Session session = loginService.getSession();
                    boolean telLogin = PrefsUtil.getBoolean(getContext(), "tel_login", false);
                    // The link details are uploaded only when a phone login also exists; otherwise
                    // a successful login only updates the label and the icon.
                    if (telLogin) {
                        uploadAuthInfo(session.openId, session.nick, session.avatarUrl);
                    }

                    refreshAvatar();
                }

                @Override
                public void onFailure(int code, String msg) {
                    authState.setText(R.string.un_auth);
                    refreshAvatar();
                }
            });
        } else {
            new MaterialDialog.Builder(getContext())
                    .content(R.string.sure_relieved_taobao)
                    .cancelable(false)
                    .positiveText(R.string.sure)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            loginService.logout(new AlibcLoginCallback() {
                                @Override
                                public void onSuccess(int resultCode) {
                                    authState.setText(R.string.un_auth);
                                    refreshAvatar();
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    Toast.makeText(getContext(),
                                            R.string.exit_auth_failure,
                                            Toast.LENGTH_LONG).show();
                                    // A failed logout leaves the session in place, so the label
                                    // goes back to the linked state.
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
                    }).show();
        }
    }

    @OnClick(R.id.helps)
    void toHelps() {
        startActivity(new Intent(getContext(),
                CallCenterActivity.class));
    }

    @OnClick(R.id.settings)
    void toSettings() {
        // Started for result so that, on return, onActivityResult re-reads "tel_login" and redraws
        // the login views.
        startActivityForResult(new Intent(getContext(),
                SettingsActivity.class), loginRequestCode);
    }

    @OnClick(R.id.feedback)
    void toFeedback() {
        boolean telLogin = PrefsUtil.getBoolean(getContext(), "tel_login", false);
        // Without a phone login, the user is sent to LoginActivity instead, and the result path
        // refreshes the page afterwards.
        if (!telLogin) {
            logIn();
            return;
        }

        startActivity(new Intent(getContext(),
                FeedbackActivity.class));
    }

    @OnClick(R.id.lotto)
    void toLottos() {
        boolean telLogin = PrefsUtil.getBoolean(getContext(), "tel_login", false);
        // Same gate as toFeedback; the exchange screen also returns through onActivityResult.
        if (!telLogin) {
            logIn();
            return;
        }

        startActivityForResult(new Intent(getContext(),
                ExchangeActivity.class), loginRequestCode);
    }

    @OnClick(R.id.login)
    void logIn() {
        startActivityForResult(new Intent(getContext(),
                LoginActivity.class), loginRequestCode);
    }

    @OnClick(R.id.collect)
    void jumpCollect() {
        startActivity(new Intent(getContext(),
                CollectActivity.class));
    }

    @OnClick(R.id.record)
    void jumpHistory() {
        startActivity(new Intent(getContext(),
                HistoryActivity.class));
    }

    @OnClick(R.id.all_order)
    void showAllOrder() {
        AlibcNavigator.showMyOrders(getContext());
    }

    @OnClick(R.id.share_other)
    void showCleanCache() {
        // Shows a non-cancelable indeterminate dialog, clears the cache on the calling thread, and
        // dismisses the dialog 2000 ms later whatever the clearing took.
        progressDialog = new MaterialDialog.Builder(getContext())
                .title(R.string.clear_hint)
                .content(R.string.clearing)
                .progress(true, 0).cancelable(false).progressIndeterminateStyle(true)
                .show();

        // A failure while clearing is printed and ignored; the dialog still closes after the
        // delay.
        try {
            CacheUtil.clearAllCache(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        UiUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null)
                    progressDialog.dismiss();
            }
        }, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so a cancelled login or settings screen also triggers
        // a refresh.
        if (requestCode == loginRequestCode) {
            updateLoginState(PrefsUtil.getBoolean(getContext(), "tel_login"));
        }
    }

    private void loadDeskInfo(String phone) {
        Subscriber<DeskBean> subscriber = new Subscriber<DeskBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DeskBean deskBean) {
                onDeskInfo(deskBean);
            }

            public void onDeskInfo(DeskBean deskBean) {
                // The points label is the my_points text followed directly by the number. The
                // streak fills the desk_time format string with sequent_signed_days.
                points.setText(getString(R.string.my_points) + deskBean.getPoint());
                deskTime.setText(String.format(getString(R.string.desk_time), deskBean.getSequent_signed_days()));
                // A signed value of 0 shows the done text; any other value shows undone.
                deskState.setText(deskBean.getSigned() == 0 ? getString(R.string.done) : getString(R.string.undone));
            }
        };
        ApiClient.getInstance().fetchUserPoints(subscriber, phone);
    }

    private void uploadAuthInfo(String openId, String nickName, String avatarUri) {
        Subscriber<ResponseBody> subscriber = new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                onResponse(responseBody);
            }

            public void onResponse(ResponseBody body) {
                // 响应无需处理
            }
        };
        ApiClient.getInstance().bindTaobao(subscriber, openId, nickName, avatarUri);
    }

    private void updateLoginState(boolean telLogin) {
        // When logged in, the regex keeps the first three and last four of eleven consecutive
        // digits, so "12345678901" becomes "123****8901". A number with no such run of digits is
        // shown unchanged. When logged out, the text is empty.
        telephone.setText(!telLogin ? "" :
                PrefsUtil.getString(getContext(), "telephone")
                        .replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        refreshAvatar();

        // The login button is hidden while a phone login exists, and loadDeskInfo then fills the
        // points and sign-in rows.
        loginBtn.setVisibility(telLogin ? View.GONE : View.VISIBLE);
        if (telLogin) {
            loadDeskInfo(PrefsUtil.getString(getContext(), "telephone"));
        }
    }

    private void refreshAvatar() {
        // The sex-based default image is loaded first. A non-empty saved "avatar" URL then
        // replaces it with a circular image, and with neither, the current avatar stays as it is.
        if ("f".equals(AppConfig.sex)) {
            Glide.with(this)
                    .load(avatarResIds[1])
                    .into(avatar);
        } else if ("m".equals(AppConfig.sex)) {
            Glide.with(this)
                    .load(avatarResIds[0])
                    .into(avatar);
        }

        // The small icon follows loginService's session, so every call after a login or logout
        // keeps it in step.
        if (loginService.isLogin()) {
            taobaoLoginIcon.setVisibility(View.VISIBLE);
        } else {
            taobaoLoginIcon.setVisibility(View.GONE);
        }

        String avatarUrl = PrefsUtil.getString(getContext(), "avatar");
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.loadCircleImage(this, avatarUrl, avatar);
        }
    }
}
