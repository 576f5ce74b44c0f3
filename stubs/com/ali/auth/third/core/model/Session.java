/*
 * Stand-in for Alibaba's login Session (com.ali.auth.third.core.model.Session): the signed-in
 * Taobao account.
 */
package com.ali.auth.third.core.model;

public class Session {
    public String openId;
    public String nick;
    public String avatarUrl;
}
