package com.zalbetor.six320.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Routes links. An app link six320://Screen?key=value&... opens act.ScreenActivity with each query
 * parameter as a String extra; any other link goes to ACTION_VIEW; null does nothing. A link no
 * screen or app can open is dropped.
 */
public class UriRouter {
    public static final String SCHEME = "six320";

    public static void routeUri(Activity activity, Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent;
        if (SCHEME.equals(uri.getScheme())) {
            intent = new Intent().setClassName(activity, "com.zalbetor.six320.act." + uri.getHost() + "Activity");
            for (String key : uri.getQueryParameterNames()) {
                intent.putExtra(key, uri.getQueryParameter(key));
            }
        } else {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
