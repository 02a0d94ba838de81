package com.dallevio.apps.utilities.fstats.helpers;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the app's chosen language ("en", "es", "fr") to the resources configuration and the
 * default Locale, so texts loaded afterwards are in that language. An empty code keeps the
 * device's language.
 */
public class LocaleHelper {

    public static void setLocale(Context context, String language) {
        if (language == null || language.isEmpty()) {
            return;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
