// Stand-in for YCNotification (com.ycbjie.notificationlib): posts a notification that opens the app.
package com.ycbjie.notificationlib;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public class NotificationUtils extends ContextWrapper {

    private static final String CHANNEL_ID = "default";
    private final NotificationManager manager;
    private int defaults;

    public NotificationUtils(Context base) {
        super(base);
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通知", NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public NotificationManager getManager() {
        return manager;
    }

    /** Notification.DEFAULT_* flags (sound, vibration, lights) for the next notifications. */
    public NotificationUtils setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }

    public void sendNotification(int notifyId, String title, String content, int icon) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setDefaults(defaults)
                .setAutoCancel(true);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(this, notifyId, launch,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        }
        manager.notify(notifyId, builder.build());
    }
}
