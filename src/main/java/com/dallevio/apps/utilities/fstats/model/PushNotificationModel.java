package com.dallevio.apps.utilities.fstats.model;

import android.content.Context;

import com.dallevio.apps.utilities.fstats.R;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Badge state of the push messages that LocalFirebaseMessagingService counts.
 */
public class PushNotificationModel {

    /**
     * Sets the stored badge counter back to 0 and clears the launcher badge.
     */
    public static void CleanBadges(Context context) {
        context.getSharedPreferences(context.getString(R.string.preferences_name), Context.MODE_PRIVATE)
                .edit().putInt(context.getString(R.string.badge_settings), 0).commit();
        ShortcutBadger.removeCount(context);
    }
}
