/*
 * Initializes the Fresco image library when the application is created, which must happen before
 * any Fresco view is used.
 */
package com.dallevio.apps.utilities.fstats.stickers;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class StickerApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        Fresco.initialize(this);
    }
}
