/*
 * Stand-in for ShareSDK's Platform (one social platform, e.g. Wechat). authorize signs in a local
 * user without answering; showUser signs in if needed and answers the listener's onComplete on
 * the main looper (action 8, user info), so code after the call runs first. The local user of
 * platform NAME: userId "local-NAME", nickname "Local NAME user",
 * icon "https://img.example/avatar/NAME.png", gender "m", token "local-token-NAME" (NAME lower case).
 * share answers onComplete the same way (action 9), with the ShareParams' values as the result map.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;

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
        HashMap<String, Object> user = new HashMap<>();
        user.put("nickname", "Local " + name + " user");
        complete(8, user);
    }

    public void share(ShareParams params) {
        complete(9, params.values);
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, action, res);
                }
            }
        });
    }

    public PlatformDb getDb() {
        return db;
    }

    /** What to share; each value is kept under its setter's name less "set" (e.g. "title"). */
    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<>();

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }
    }
}
