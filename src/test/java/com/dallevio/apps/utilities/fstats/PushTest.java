/*
 * Tests the app's push handling: the messaging service's badge count and notifications, the splash
 * screen resetting the badge, the token service keeping a token, and the main screen's language
 * topic. installBadgeLauncher registers a home activity and a badge receiver in Robolectric's
 * package manager, which lets badge updates go out as broadcasts; badges reads those broadcasts
 * back in order. The image test serves a PNG from a local HTTP server so the notification can
 * fetch its large icon.
 */
package com.dallevio.apps.utilities.fstats;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dallevio.apps.utilities.fstats.services.FirebaseInstanceIDService;
import com.dallevio.apps.utilities.fstats.services.LocalFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A launcher that shows badges: the home screen ShortcutBadger talks to. */
    private void installBadgeLauncher() {
        // The home activity is given MAIN with the HOME and DEFAULT categories, so it resolves as
        // the default launcher when the badge library looks one up.
        ComponentName home = new ComponentName("org.example.launcher", "Home");
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_HOME);
        main.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, main);
        ComponentName badges = new ComponentName("org.example.launcher", "BadgeReceiver");
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(badges);
        // The receiver takes both badge actions, so either broadcast the badge library sends is
        // recorded.
        for (String action : new String[]{"android.intent.action.BADGE_COUNT_UPDATE", "me.leolin.shortcutbadger.BADGE_COUNT_UPDATE"}) {
            shadowOf(app.getPackageManager()).addIntentFilterForReceiver(badges, new IntentFilter(action));
        }
    }

    /** The badge counts the launcher was sent, in order. */
    private List<Integer> badges() {
        List<Integer> counts = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            // A broadcast without the badge_count extra is recorded as -1.
            if (intent.getAction().endsWith("BADGE_COUNT_UPDATE")) counts.add(intent.getIntExtra("badge_count", -1));
        }
        return counts;
    }

    @Test
    public void aPushMessageRaisesTheBadgeAndPostsItsNotificationWithItsImage() throws Exception {
        installBadgeLauncher();
        // Port 0 lets the system pick a free port on loopback. The image URL reads that port back
        // from getAddress.
        HttpServer images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The path is resolved against the working directory of the test run.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/profile_1.png"));
        images.createContext("/news.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        images.start();
        try {
            LocalFirebaseMessagingService service = Robolectric.setupService(LocalFirebaseMessagingService.class);
            // Creating the service already stores a badge count of 1 and sends one broadcast of 1,
            // before any message arrives.
            assertEquals(1, prefs().getInt(app.getString(R.string.badge_settings), 0));
            assertEquals(List.of(1), badges());

            service.onMessageReceived(new RemoteMessage.Builder("fstats@fcm").addData("title", "Season 9")
                    .addData("body", "New missions are out").addData("image-url", "http://127.0.0.1:" + images.getAddress().getPort() + "/news.png").build());
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification channel exists once the first message has been handled.
            assertNotNull(notifications.getNotificationChannel(app.getString(R.string.normal_channel_id)));
            Notification posted = shadowOf(notifications).getAllNotifications().get(0); // the only one yet
            assertEquals(app.getString(R.string.normal_channel_id), posted.getChannelId());
            assertEquals("Season 9", posted.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("New missions are out", posted.extras.getString(Notification.EXTRA_TEXT));
            // The large icon is decoded from the served PNG, and its width is checked.
            assertEquals(48, posted.getLargeIcon().loadDrawable(app).getIntrinsicWidth());

            // the next message, with no image: still posted
            Robolectric.setupService(LocalFirebaseMessagingService.class).onMessageReceived(
                    new RemoteMessage.Builder("fstats@fcm").addData("title", "Store").addData("body", "Daily items").build());
            assertEquals(2, prefs().getInt(app.getString(R.string.badge_settings), 0));
            assertEquals(2, shadowOf(notifications).getAllNotifications().size());
            Notification store = null;
            // The notification is found by its title rather than by its position in the list.
            for (Notification notification : shadowOf(notifications).getAllNotifications()) {
                if ("Store".equals(notification.extras.getString(Notification.EXTRA_TITLE))) store = notification;
            }
            assertEquals("Daily items", store.extras.getString(Notification.EXTRA_TEXT));
            assertNull(store.getLargeIcon());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            images.stop(0);
        }
    }

    @Test
    public void launchingTheAppResetsTheBadge() {
        installBadgeLauncher();
        prefs().edit().putInt(app.getString(R.string.badge_settings), 4).commit();
        // Setting up the splash screen resets a stored count of 4 to 0 and sends a single badge
        // broadcast of 0.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(0, prefs().getInt(app.getString(R.string.badge_settings), -1));
        assertEquals(List.of(0), badges());
    }

    @Test
    public void aRefreshedTokenIsStoredCipheredTheFirstTimeOnly() {
        FirebaseInstanceIDService service = Robolectric.setupService(FirebaseInstanceIDService.class);
        // Before any registration there is no token, and nothing is stored.
        service.onTokenRefresh(); // no token yet
        assertTrue(!prefs().contains(app.getString(R.string.fcmUser)));

        registered("token-one");
        service.onTokenRefresh();
        String stored = prefs().getString(app.getString(R.string.fcmUser), null);
        assertNotNull(stored);
        // The stored value differs from the raw token, so it is not kept as plain text.
        assertNotEquals("token-one", stored);

        registered("token-two");
        service.onTokenRefresh();
        // A later token does not replace the first stored value.
        assertEquals(stored, prefs().getString(app.getString(R.string.fcmUser), null));
    }

    /** What the instance-id SDK keeps once the device has registered with a token. */
    private void registered(String token) {
        // The entry is keyed by the sender id from resources, and its version is the running
        // build's version code with the current time.
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|" + app.getString(R.string.gcm_defaultSenderId) + "|*",
                        "{\"token\":\"" + token + "\",\"appVersion\":\"" + BuildConfig.VERSION_CODE + "\",\"timestamp\":" + System.currentTimeMillis() + "}")
                .commit();
    }

    @Test
    public void mainSubscribesToTheTopicOfTheLanguageOnResume() {
        prefs().edit().putString(text(R.string.preferences_language), "fr").commit();
        launchMain();
        // With French saved as the language, resuming main puts the general_fr topic in the queue
        // that MenuTest reads.
        waitFor(() -> MenuTest.topicQueue(app).contains("S!general_fr"));
    }
}
