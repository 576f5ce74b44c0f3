/*
 * Process-wide mutable state held in static fields. ApiClient's header interceptor reads the
 * identity and device fields on every request, and login copies token into its body; pushVersion,
 * channel and deviceType start non-null, so their headers are sent by default.
 */
package com.zalbetor.six320.api;

import java.util.List;

public class AppConfig {

    public static String userId;
    public static String token;
    public static String sex;
    public static String pushVersion="1.0";
    public static String appVersion;
    public static String channel="qq";
    public static String deviceType="android";
    public static String deviceToken;

    public static List<String> keywords;
    public static List<String> categoryIds;

    public static String userName;
    // Set by the phone and WeChat sign-in screens (SignIn, TelLogin, TelBinding).
    public static String telephone;
    public static String point;
    public static String cash;
    public static String invitedBy;
    public static int loginState;
    public static String promotionPid="YOUR_PROMOTION_PID";


}
