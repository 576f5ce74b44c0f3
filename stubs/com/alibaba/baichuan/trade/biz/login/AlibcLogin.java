/*
 * Stand-in for Alibaba Baichuan's AlibcLogin (Taobao account login). showLogin makes a local
 * session (openId "local-openid", nick "Local buyer", avatarUrl
 * "https://img.example/avatar/taobao.png") and answers onSuccess(0) on the main looper; logout
 * clears it and answers the same way. One session per process.
 */
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return session != null;
    }

    public Session getSession() {
        return session;
    }

    public void showLogin(AlibcLoginCallback callback) {
        Session local = new Session();
        local.openId = "local-openid";
        local.nick = "Local buyer";
        local.avatarUrl = "https://img.example/avatar/taobao.png";
        session = local;
        answer(callback);
    }

    public void logout(AlibcLoginCallback callback) {
        session = null;
        answer(callback);
    }

    private static void answer(final AlibcLoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(0);
            }
        });
    }
}
