/*
 * Stand-in for ShareSDK's PlatformDb: the account a platform authorized. exportData is that
 * account as JSON: {"userId","nickname","icon","gender","token"}.
 */
package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformDb {
    private final JSONObject data = new JSONObject();

    void put(String key, String value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getUserIcon() {
        return data.optString("icon", null);
    }

    public String exportData() {
        return data.toString();
    }
}
