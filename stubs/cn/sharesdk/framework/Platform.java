/*
 * Stand-in for ShareSDK's Platform (one social platform, e.g. Wechat). authorize signs in a local
 * user without answering; showUser signs in if needed and answers the listener's onComplete on
 * the main looper (action 8, user info), so code after the call runs first. The local user of
 * platform NAME: userId "local-NAME", nickname "Local NAME user",
 * icon "https://img.example/avatar/NAME.png", gender "m", token "local-token-NAME" (NAME lower case).
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean authorized;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    public void authorize() {
        String id = name.toLowerCase();
        db.put("userId", "local-" + id);
        db.put("nickname", "Local " + name + " user");
        db.put("icon", "https://img.example/avatar/" + id + ".png");
        db.put("gender", "m");
        db.put("token", "local-token-" + id);
        authorized = true;
    }

    public void showUser(String account) {
        if (!authorized) {
            authorize();
        }
        final HashMap<String, Object> user = new HashMap<>();
        user.put("nickname", "Local " + name + " user");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, 8, user);
                }
            }
        });
    }

    public PlatformDb getDb() {
        return db;
    }
}
