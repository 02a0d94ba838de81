package com.dallevio.apps.utilities.fstats;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: a fresh app process with the host's part done (Host), and the ways a user
 * and time act on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    private String database;

    @Before
    public void startHost() throws Exception {
        Host.start();
        database = System.getProperty("firebase.database.json");
    }

    @After
    public void restoreDatabase() {
        System.setProperty("firebase.database.json", database);
    }

    /** Points the database stand-in at the given tree, for this test. */
    protected static void useDatabase(String json) throws IOException {
        File data = File.createTempFile("firebase", ".json");
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.json", data.getAbsolutePath());
    }

    /**
     * MainActivity as the splash screen starts it (which has stored the device's language), after
     * its start-up work has settled.
     */
    protected static MainActivity launchMain() {
        if (!prefs().contains(text(R.string.preferences_language))) {
            prefs().edit().putString(text(R.string.preferences_language), "en").commit();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits (real time, for the network and the app's own threads) until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /**
     * Lets the app's own start-up threads end (MainActivity reloads Home from a thread 3.5 s after
     * it resumes), then runs what they posted.
     */
    protected static void settle() {
        idle();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith(Host.PACKAGE + ".")) {
                try {
                    thread.join(10000);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        idle();
    }

    /** Clicks, then runs what is due, the next frame's layout included. */
    protected static void click(View view) {
        view.performClick();
        idleFor(100);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static Fragment page(MainActivity main, int index) {
        return (Fragment) main.getViewpagerHome().getAdapter().instantiateItem(main.getViewpagerHome(), index);
    }

    /** The app's preferences. */
    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(text(R.string.preferences_name), Context.MODE_PRIVATE);
    }

    /** A day from today, as the app stores dates. */
    protected static String day(int fromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
    }

    /** The text of the TextView with the given id inside parent. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
