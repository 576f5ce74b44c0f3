/*
 * Settings screen showing the app version, the chosen gender, the cache size and a
 * push-notification switch. It lets the user change gender, clear the cache, open the about page
 * and log out. initViews fills the toolbar and the fixed hints. onResume re-reads notification
 * permission and cache size each time the screen returns. Gender and logout changes are written
 * both to PrefsUtil storage and to the static AppConfig fields, so in-memory and stored values
 * match. The three dialog fields keep the latest dialog of each kind so onDestroy can dismiss any
 * still open.
 */
package com.zalbetor.six320.act;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalbetor.six320.R;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.eventbus.EventBus;
import com.zalbetor.six320.util.AppUtil;
import com.zalbetor.six320.util.CacheUtil;
import com.zalbetor.six320.util.PrefsUtil;
import com.zalbetor.six320.util.StatusBarUtil;
import com.zalbetor.six320.util.UiUtil;
import com.zalbetor.six320.view.SimpleItemLayout;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.push_switch)
    Switch pushSwitch;
    // 清除缓存项
    @BindView(R.id.clear_cache)
    SimpleItemLayout mClearCache;
    // 标题
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    // 导航栏
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    // 选择性别项
    @BindView(R.id.choice_gender)
    SimpleItemLayout mChoiceGender;
    // 返回按钮
    @BindView(R.id.toolbar_navigation)
    ImageView mBack;
    // 版本项
    @BindView(R.id.version_name)
    SimpleItemLayout version;
    // 清除缓存对话框
    MaterialDialog clearCacheDialog;
    // 退出用户对话框
    MaterialDialog exitDialog;
    // 选择性别对话框
    MaterialDialog genderDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initViews() {
        // 设置标题文字
        mTitle.setText(R.string.settings_center);
        // 设置标题为空
        mToolbar.setTitle("");
        // 设置导航按钮背景为关闭
        mBack.setBackgroundResource(R.drawable.close);
        // 设置关闭按钮点击事件
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setSupportActionBar(mToolbar);
        // 设置版本号
        version.setRightHint("V " + AppUtil.getVersionName(this));
        // Any sex value other than "m" is shown as female.
        mChoiceGender.setRightHint(AppConfig.sex.equals("m") ? "男" : "女");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 初始化推送开关
        initPushSwitch();
        // A failure while measuring the cache is only printed, and the hint keeps its previous
        // text.
        try {
            // 获取缓存大小
            String total = CacheUtil.getTotalCacheSize(this);
            // 设置右边提示
            mClearCache.setRightHint(total);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 初始化推送开关
    private void initPushSwitch() {
        // 判读当前推送是否开启
        boolean opNotification = StatusBarUtil.isOpNotificationAllowed(this);
        // The listener of the last resume must not take this mirroring for a tap.
        pushSwitch.setOnCheckedChangeListener(null);
        pushSwitch.setChecked(opNotification);
        // Toggling either way only opens this app's system details page; the switch itself just
        // mirrors the current permission.
        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // 开启权限
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.choice_gender)
    void choiceGender() {
        // 选择一个性别
        View view = View.inflate(this, R.layout.dialog_gender, null);
        // Stored in genderDialog so both option handlers and onDestroy can dismiss it.
        genderDialog = new MaterialDialog.Builder(this).customView(view, true).show();
        view.findViewById(R.id.dialog_gender_female).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(SettingsActivity.this, R.string.choose_female, Toast.LENGTH_LONG).show();
                // 存储性别
                PrefsUtil.putString(SettingsActivity.this, "sex", "f");
                genderDialog.dismiss();
                // 更新配置
                AppConfig.sex = "f";
                mChoiceGender.setRightHint(AppConfig.sex.equals("m") ? "男" : "女");
                // 通知其他界面更新
                EventBus.getInstance().post("onRefresh", "cid");
            }
        });
        view.findViewById(R.id.dialog_gender_male).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(SettingsActivity.this, R.string.choose_male, Toast.LENGTH_LONG).show();
                // 存储性别
                PrefsUtil.putString(SettingsActivity.this, "sex", "m");
                genderDialog.dismiss();
                // 更新配置
                AppConfig.sex = "m";
                mChoiceGender.setRightHint(AppConfig.sex.equals("m") ? "男" : "女");
                // 通知其他界面更新
                EventBus.getInstance().post("onRefresh", "cid");
            }
        });
    }

    // 清除缓存
    @OnClick(R.id.clear_cache)
    void clearCache() {
        // Does nothing while mClearCache shows no cache (empty or zero), as after a clear.
        if (!mClearCache.isRightHintEmptyOrZero()) {
            clearCacheDialog = new MaterialDialog.Builder(this)
                    .title(R.string.clear_hint)
                    .content(R.string.clearing)
                    .progress(true, 0)
                    .cancelable(false)
                    .progressIndeterminateStyle(true)
                    .show();
            try {
                // Cache removal runs synchronously on this thread before the delay; a failure is
                // only printed, and the hint still becomes zero afterwards.
                CacheUtil.clearAllCache(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After 2000 ms the hint is set to zero and the dialog dismissed. The null checks
            // matter because unbinding sets mClearCache to null if the activity is gone.
            UiUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mClearCache != null) {
                        mClearCache.setRightHint(getString(R.string.zero_kb));
                    }
                    if (clearCacheDialog != null) {
                        clearCacheDialog.dismiss();
                    }
                }
            }, 2000L);
        }
    }

    // 点击关于我们
    @OnClick(R.id.about_us)
    void openAboutUs() {
        // 启动关于我们界面
        Intent intent = new Intent(this, AboutUsActivity.class);
        startActivity(intent);
    }

    // 是否退出用户
    @OnClick(R.id.exit_user)
    void exitUser() {
        // 是否登录
        boolean telLogin = PrefsUtil.getBoolean(this, "tel_login");
        // Without a stored "tel_login" flag the click has no effect.
        if (telLogin) {
            exitDialog = new MaterialDialog.Builder(this)
                    .content(R.string.sure_exit_user)
                    .cancelable(true)
                    .positiveText(R.string.sure)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull com.afollestad.materialdialogs.DialogAction which) {
                            // Confirming clears the stored phone, token, userId and avatar to
                            // empty strings and resets the in-memory userId and token to null.
                            Toast.makeText(SettingsActivity.this, R.string.exit_success, Toast.LENGTH_LONG).show();
                            // 存储是否存在登录信息
                            PrefsUtil.putBoolean(SettingsActivity.this, "tel_login", false);
                            // 存储登陆的手机号
                            PrefsUtil.putString(SettingsActivity.this, "telephone", "");
                            // 存储分配的token
                            PrefsUtil.putString(SettingsActivity.this, "token", "");
                            // 存储是分配的userId
                            PrefsUtil.putString(SettingsActivity.this, "userId", "");
                            // 存储头像专区
                            PrefsUtil.putString(SettingsActivity.this, "avatar", "");
                            // 更新配置
                            AppConfig.userId = null;
                            AppConfig.token = null;
                        }
                    }).negativeText(R.string.cancel).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull com.afollestad.materialdialogs.DialogAction which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    // 销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each field holds only the most recent dialog of its kind, and it is dismissed here if
        // one was ever created.
        if (clearCacheDialog != null) {
            clearCacheDialog.dismiss();
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        if (genderDialog != null) {
            genderDialog.dismiss();
        }
    }
}
