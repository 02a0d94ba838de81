package com.dallevio.apps.utilities.fstats.helpers;

import android.content.Context;

import com.dallevio.apps.utilities.fstats.stickers.StickerApplication;

/**
 * The app's Application: keeps the application context for code that runs before any activity,
 * such as the push message service, and initialises Fresco through StickerApplication.
 */
public class ApplicationHelper extends StickerApplication {
    private static Context appContext;

    @Override
    public void onCreate() {
        appContext = getApplicationContext();
        super.onCreate();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
