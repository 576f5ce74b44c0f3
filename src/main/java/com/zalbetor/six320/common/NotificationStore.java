/*
 * Writes NotificationMessage objects as rows of the "notification" table through a
 * NotificationDbHelper. One shared instance is handed out by getInstance.
 */
package com.zalbetor.six320.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class NotificationStore {
    private static NotificationStore instance = null;

    private NotificationDbHelper helper;

    public NotificationStore(Context context) {
        helper = new NotificationDbHelper(context);
    }

    /**
     * Synchronized so two threads cannot both see null and build two instances. Only the first
     * call's Context reaches the helper; contexts passed in later calls are ignored.
     */
    public synchronized static NotificationStore getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationStore(context);
        }
        return instance;
    }

    /**
     * Each getter maps to one column, including the camel-case notificationActionType column. A
     * null msgId or null string is stored as NULL.
     */
    public void insert(NotificationMessage notificationMessage) {
        SQLiteDatabase db = helper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("msg_id", notificationMessage.getMsgId());
        values.put("title", notificationMessage.getTitle());
        values.put("content", notificationMessage.getContent());
        values.put("activity", notificationMessage.getActivity());
        values.put("notificationActionType", notificationMessage.getNotificationActionType());
        values.put("update_time", notificationMessage.getUpdateTime());

        db.insert("notification", null, values);
    }

}
