/*
 * Holds the process-wide application object and stores it in a static field on start. On start it
 * also hands itself to InitializeService, registers itself for activity lifecycle callbacks and
 * restores the token, user id, sex and device token fields of AppConfig from preferences. The
 * resume and pause callbacks keep a foreground flag and the last resumed activity. The push
 * notification callback reads these two: it shows a dialog over that activity when the app is in
 * front, and otherwise starts BadgeIntentService with the message fields. registerXGPush saves the
 * push device token so the next start restores it.
 */
package com.zalbetor.six320;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;

import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.common.BadgeIntentService;
import com.zalbetor.six320.common.InitializeService;
import com.zalbetor.six320.util.AppUtil;
import com.zalbetor.six320.util.PrefsUtil;
import com.mob.MobApplication;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushNotifactionCallback;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class App extends MobApplication implements Application.ActivityLifecycleCallbacks {
    /**
     * Null until onCreate runs; volatile makes the assignment visible to other threads that call
     * getInstance.
     */
    public static volatile App instance = null;
    private Handler mainHandler;
    private Activity currentActivity;
    private Set<Activity> activities;
    /**
     * Static and shared by all activities: any resume sets it true and any pause sets it false, so
     * it is briefly false while one activity hands over to the next.
     */
    private static boolean isForeground = false;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before InitializeService.start, so any getInstance call reached from there
        // already returns this object.
        instance = this;
        // A Handler built without a Looper binds to the calling thread's looper, and onCreate runs
        // on the main thread, so this posts to the UI thread.
        mainHandler = new Handler();

        //初始化第三方服务
        InitializeService.start(this);
        // From this point, onActivityResumed and onActivityPaused keep isForeground and
        // currentActivity up to date.
        this.registerActivityLifecycleCallbacks(this);

        //从sp中获取token和userId
        AppConfig.token = PrefsUtil.getString(this, "token");
        AppConfig.userId = PrefsUtil.getString(this, "userId");
        AppConfig.sex = PrefsUtil.getString(this, "sex");
        // The version name is read from the package at every start rather than stored in
        // preferences.
        AppConfig.appVersion = AppUtil.getVersionName(this);
        // Cached value from an earlier successful registerXGPush; it stays whatever PrefsUtil
        // returns until registration succeeds.
        AppConfig.deviceToken = PrefsUtil.getString(this, "deviceToken");

    }

    /**
     * Not called from onCreate; debug output is turned off before registration starts.
     */
    public void registerXGPush() {
        XGPushConfig.enableDebug(this, false);
        XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                // Persisted so that the next onCreate restores it into AppConfig.deviceToken.
                AppConfig.deviceToken = data.toString();
                //存到sp中
                PrefsUtil.putString(getApplicationContext(), "deviceToken", AppConfig.deviceToken);
            }

            // A failed registration leaves AppConfig.deviceToken and the stored value unchanged.
            @Override
            public void onFail(Object data, int errCode, String msg) {
            }
        });
    }

    public void setupNotificationCallback() {
        XGPushManager.setNotifactionCallback(new XGPushNotifactionCallback() {
            @Override
            public void handleNotify(XGNotifaction xgNotifaction) {
                // The custom content is read as a JSON object with "scheme", "content" and "title"
                // keys; optString gives an empty string for a missing key, and a parse failure
                // leaves all three null.
                String content = xgNotifaction.getCustomContent();
                String scheme = null;
                String tips = null;
                String title = null;
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    scheme = jsonObject.optString("scheme");
                    tips = jsonObject.optString("content");
                    title = jsonObject.optString("title");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // currentActivity is the last resumed activity and is never cleared, so in the
                // background branch it is the activity that was paused.
                if (isForeground) {
                    // Copied into a final local so the anonymous click listener can capture it.
                    final String schemeUrl = scheme;
                    new AlertDialog.Builder(currentActivity)
                            .setTitle(title)
                            .setMessage(tips)
                            .setNegativeButton(getString(R.string.sure), null)
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.let_go), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // schemeUrl is null only when parsing failed; a missing key
                                    // gives an empty string, which passes this check.
                                    if (schemeUrl != null) {
                                        currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl)));
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .create().show();

                } else {
                    currentActivity.startService(
                            new Intent(currentActivity, BadgeIntentService.class)
                                    .putExtra("scheme", scheme)
                                    .putExtra("title", title)
                                    .putExtra("content", tips));
                }
            }
        });
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only overwritten here; pause and destroy leave the reference in place.
        isForeground = true;
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        isForeground = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * The set is created on first add; being a HashSet, adding the same activity twice keeps one
     * entry.
     */
    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new HashSet<>();
        }
        activities.add(activity);
    }

    /**
     * Calling this before any addActivity does nothing.
     */
    public void removeActivity(Activity activity) {
        if (activities == null) {
            return;
        }
        activities.remove(activity);
    }
}
