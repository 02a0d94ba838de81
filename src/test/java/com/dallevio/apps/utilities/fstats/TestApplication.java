package com.dallevio.apps.utilities.fstats;

import com.dallevio.apps.utilities.fstats.helpers.ApplicationHelper;
import com.facebook.soloader.SoLoader;

/**
 * The app's Application as Robolectric hosts it: SoLoader, which Fresco starts with, gets no native
 * library folder under the JVM, so it is put in test mode first (the host's part).
 */
public class TestApplication extends ApplicationHelper {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
