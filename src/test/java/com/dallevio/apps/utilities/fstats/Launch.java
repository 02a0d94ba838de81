/*
 * Runs the app's real start-up under Robolectric and prints what ends up on screen. It fires the
 * manifest's launch intent, then advances the main looper in step with wall-clock time. Each
 * intent an activity starts in the app's own package is opened in turn, and the last one opened is
 * the one that is shown. Its visible texts are printed, along with those of any showing dialog.
 * Under native graphics it also saves a PNG of the window. The clock field is shared: the loop
 * advances it and say stamps every printed line with it.
 */
package com.dallevio.apps.utilities.fstats;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way a device does, with Robolectric as the host: the launcher activity of the
 * manifest, then each activity it starts, while time passes (launch.ms of it, 6 s by default), and
 * prints what the screen shows. Not a test: run it with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    /**
     * Milliseconds of simulated time the main looper has been idled so far. It starts at 0 and
     * never passes the launch.ms limit.
     */
    private long clock;

    @Test
    public void start() throws Exception {
        Host.start();
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity declared in the manifest. If there is none the result is
        // null and the next line fails.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        say("launching " + intent.getComponent().getClassName());
        long started = System.currentTimeMillis();
        Activity activity = open(intent);
        // The limit is read once from the launch.ms system property (6000 if unset), and the loop
        // ends when the clock reaches it.
        for (long end = Long.getLong("launch.ms", 6000); clock < end; ) {
            // Time passes alike for the main looper, on Robolectric's clock, and for the app's own
            // threads (the splash delay, the network), on the real one
            Thread.sleep(50);
            // Capping at the limit stops the clock from overshooting: with end 6000 and 6030 ms
            // really elapsed, now is 6000, so the last idle covers only what was left.
            long now = Math.min(end, System.currentTimeMillis() - started);
            // Idles for just the delta since the last step, so the looper's total simulated time
            // equals the clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
            clock = now;
            // Drains every start recorded since the previous check, because one idle step can
            // start several activities.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                // Only explicit intents for this package can be built here; others, such as a
                // browser view, are just printed as the intent.
                boolean ours = next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName());
                say(activity.getClass().getSimpleName() + " started " + (ours ? next.getComponent().getClassName() : next)
                        + (activity.isFinishing() ? " and finished" : ""));
                // The newly opened activity becomes the one watched for further starts and the one
                // finally shown; the previous one is not torn down.
                if (ours) activity = open(next);
            }
        }
        show(activity);
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        // Throws ClassCastException if the component class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void show(Activity activity) throws Exception {
        say("running: " + activity.getClass().getName());
        View screen = activity.getWindow().getDecorView();
        // For MainActivity only the fragment at the pager's current position is printed, not the
        // whole window.
        if (activity instanceof MainActivity) {
            MainActivity main = (MainActivity) activity;
            say("title \"" + main.getTxtTitle().getText() + "\", page " + main.getViewpagerHome().getCurrentItem());
            Fragment page = (Fragment) main.getViewpagerHome().getAdapter().instantiateItem(main.getViewpagerHome(), main.getViewpagerHome().getCurrentItem());
            screen = page.getView();
        }
        List<String> lines = new ArrayList<>();
        texts(screen, "  ", lines);
        for (String line : lines) System.out.println(line);
        // getShownDialogs also lists dialogs that were later dismissed, hence the isShowing check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            say("dialog:");
            lines.clear();
            texts(dialog.getWindow().getDecorView(), "  ", lines);
            for (String line : lines) System.out.println(line);
        }
        // The screenshot is taken only when the configured graphics mode is NATIVE.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            View decor = activity.getWindow().getDecorView();
            // createBitmap throws on a zero width or height, so the decor view must already have
            // been laid out.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and each run overwrites the file.
            try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            say("screenshot: target/launch.png");
        }
    }

    /** The texts a user sees, a list's rows each on a line of their own. */
    private static void texts(View view, String indent, List<String> lines) {
        // Hidden views and everything under them are skipped, since isShown also checks the
        // ancestors.
        if (view == null || !view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            lines.add(indent + ((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // The count comes from the adapter and covers every item, while the rows below are
            // only the children currently attached.
            lines.add(indent + "list of " + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()) + " rows:");
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> row = new ArrayList<>();
                // A row's texts are collected flat, with no indent, and joined by " | ". With
                // indent "  ", a row holding "Alice" and "12" prints as "    - Alice | 12".
                texts(list.getChildAt(i), "", row);
                lines.add(indent + "  - " + String.join(" | ", row));
            }
        } else if (view instanceof ViewGroup) {
            // Plain groups add no indent, so nested layouts print at the same level.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), indent, lines);
        }
    }

    private void say(String line) {
        // The clock is right-aligned in five columns, e.g. "[launch   250 ms] running: …".
        System.out.printf("[launch %5d ms] %s%n", clock, line);
    }
}
