/*
 * Turns each start intent into a posted notification whose title and text come from the "title"
 * and "content" extras, and whose tap opens the "scheme" extra as a VIEW URI. onStart fetches the
 * NotificationManager before the base class queues the intent. onHandleIntent then runs on the
 * IntentService worker thread, one intent at a time.
 */
package com.zalbetor.six320.common;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalbetor.six320.R;

public class BadgeIntentService extends IntentService {
    /**
     * Incremented before every notify, so ids run 1, 2, 3 and each notification gets its own slot
     * instead of replacing the previous one. Because it is static, it goes back to 0 only when the
     * process restarts.
     */
    private static int notificationId = 0;

    private NotificationManager notificationManager;

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Set before super.onStart hands the intent to the worker thread, which uses it.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        super.onStart(intent, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String title = intent.getStringExtra("title");
            String scheme = intent.getStringExtra("scheme");
            String content = intent.getStringExtra("content");
            ++notificationId;
            Notification.Builder builder = new Notification.Builder(getApplicationContext())
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            Intent targetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
            // With request code 0 and FLAG_UPDATE_CURRENT, notifications that open the same URI
            // share one PendingIntent. A different URI gives a distinct one, because the intent's
            // data is part of PendingIntent matching.
            PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0,targetIntent,PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = builder.build();
            notification.contentIntent = contentIntent;

            notificationManager.notify(notificationId, notification);
        }
    }
}
