/*
 * Shows a notification for each incoming FCM message and keeps a badge count on the launcher icon.
 * The message data fields "title", "body" and "image-url" build a big-picture notification that
 * uses the fetched image. On Android O and later, the notification channel is created before every
 * notify call; recreating a channel with an existing id only updates its name and description.
 */
package com.dallevio.apps.utilities.fstats.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.helpers.ApplicationHelper;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;

import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

public class LocalFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * These field initializers run before the constructor, so ApplicationHelper.getAppContext must
     * already return a context when the system creates the service.
     */
    private Context context = ApplicationHelper.getAppContext();
    private SharedPreferences sharedPrefs = context.getSharedPreferences(context
                    .getString(R.string.preferences_name),
            Context.MODE_PRIVATE);
    private SharedPreferences.Editor editor;
    private NotificationManager notificationManager;

    /**
     * The constructor raises the badge once per service instance, not per message. For example, a
     * stored count of 3 is written back as 4 and shown on the icon.
     */
    public LocalFirebaseMessagingService() {
        int badge = sharedPrefs.getInt(context.getString(R.string.badge_settings), 0) + 1;
        editor = sharedPrefs.edit();
        editor.putInt(context.getString(R.string.badge_settings), badge);
        editor.commit();

        ShortcutBadger.applyCount(context, badge);
    }

    /**
     * NotificationChannel exists only from API 26, which is why the call site checks SDK_INT
     * first.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupChannels() {
        String channelName = context.getString(R.string.normal_channel_name);
        String channelDescription = context.getString(R.string.channel_description);

        NotificationChannel channel;
        channel = new NotificationChannel(context.getString(R.string.normal_channel_id), channelName, NotificationManager.IMPORTANCE_LOW);
        channel.setDescription(channelDescription);
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.enableVibration(true);
        // notificationManager is assigned in onMessageReceived just before this method runs.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Map<String, String> data = message.getData();
        String imageUri = data.get("image-url");
        Bitmap bitmap = Utilities.getBitmapfromUrl(imageUri);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) setupChannels();
        // The current time in milliseconds, truncated to int, serves as the id, so each message
        // posts a separate notification instead of replacing the last one. bigLargeIcon(null)
        // hides the large icon when the notification is expanded, so the image appears only as the
        // big picture.
        notificationManager.notify((int) System.currentTimeMillis(), new NotificationCompat.Builder(context, context.getString(R.string.normal_channel_id))
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("body"))
                .setLargeIcon(bitmap)
                .setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                        .bigLargeIcon(null)).build());
    }
}
