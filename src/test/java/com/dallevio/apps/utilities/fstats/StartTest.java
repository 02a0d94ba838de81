/*
 * Checks start-up. The splash screen's first run writes default preferences, then after a delay
 * hands off to MainActivity with its seven pages and home lists loaded. MainActivity records the
 * sign-in only while started, the rating counter counts up until rated, and the device locale
 * picks the first language.
 */
package com.dallevio.apps.utilities.fstats;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.apps.utilities.fstats.fragments.HomeFragment;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void firstLaunchStoresTheDefaultsAndOpensMainWithHomeLoaded() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SharedPreferences prefs = prefs();
        assertEquals("en", prefs.getString(splash.getString(R.string.preferences_language), null));
        // The three dates are set relative to today: three days ahead, one day back and two days
        // ahead.
        assertEquals(day(3), prefs.getString(splash.getString(R.string.dateForInterstitial), null));
        assertEquals(day(-1), prefs.getString(splash.getString(R.string.dateForCodeCreator), null));
        assertEquals(day(2), prefs.getString(splash.getString(R.string.firstDateForCodeCreator), null));
        assertEquals(0, prefs.getInt(splash.getString(R.string.preferences_interstitial_count), -1));
        assertEquals(0, prefs.getInt(splash.getString(R.string.preferences_count_some_love), -1));
        assertFalse(prefs.getBoolean(splash.getString(R.string.preferences_rate), true));
        // Nothing is started until the splash delay has run.
        assertNull(nextStarted(splash));

        settle(); // the splash delay
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Main is built from the splash screen's own intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        assertEquals(7, main.getViewpagerHome().getAdapter().getCount());
        // All seven pages have views after settling, not just the visible one.
        for (int i = 0; i < 7; i++) assertNotNull(page(main, i).getView());
        // The signed-in user is written to preferences once main is up.
        assertTrue(prefs().contains(main.getString(R.string.userFirebase)));
        HomeFragment home = (HomeFragment) page(main, 0);
        assertEquals(5, ((RecyclerView) view(main, R.id.rvNewsInGame)).getAdapter().getItemCount());
        assertEquals(6, ((RecyclerView) view(main, R.id.rvFeaturedItems)).getAdapter().getItemCount());
        assertEquals("Night Ranger", ((android.widget.TextView) view(main, R.id.txtName_0)).getText().toString());
        assertNotNull(home.getAdView());
    }

    @Test
    public void mainListensForTheSignInOnlyWhileItIsStarted() {
        // The language is saved first because this test starts main directly, without the splash
        // screen.
        prefs().edit().putString(text(R.string.preferences_language), "en").commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        String user = text(R.string.userFirebase);
        assertTrue(prefs().contains(user));

        main.pause().stop();
        prefs().edit().remove(user).commit();
        // The sign-in happens while main is stopped, and no user is written.
        FirebaseAuth.getInstance().signInAnonymously();
        idle();
        assertFalse(prefs().contains(user));
        // On restart the user appears, because the listener comes back with the start and reports
        // the current sign-in.
        main.restart();
        idle();
        assertTrue(prefs().contains(user));
    }

    @Test
    public void aLaterLaunchCountsTheRatingPromptUpUntilTheAppIsRated() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        SharedPreferences prefs = prefs();
        String count = text(R.string.preferences_count_some_love);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The first launch stores 0 and the second counts to 1.
        assertEquals(1, prefs.getInt(count, -1));
        prefs.edit().putBoolean(text(R.string.preferences_rate), true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Once rated, a further launch leaves the count at 1.
        assertEquals(1, prefs.getInt(count, -1));
    }

    @Test
    @Config(qualifiers = "es-w360dp-h640dp-xhdpi")
    public void aSpanishDeviceStartsInSpanish() {
        // The es qualifier gives Spanish as the stored language and Spanish resources.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("es", prefs().getString(splash.getString(R.string.preferences_language), null));
        assertEquals("Inicio", splash.getString(R.string.menu_home));
    }
}
