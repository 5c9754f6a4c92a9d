/*
 * Drives the app under Robolectric from SplashScreen onward, twice in one test. The first run
 * stops at Home; the second goes on to pick the first theme and set it up, and the final screen's
 * decor view is then rendered to target/last-screen.png. run loops on the main looper and takes
 * each started intent from the application shadow, then builds that screen through follow. Once a
 * screen has been quiet for two seconds, run taps the view that TAPS gives for it. describe and
 * collect walk the view tree to print what each screen shows, and the Backend rule must be running
 * for the whole class so the check-user URL already points at the local server.
 */
package com.talvelor.screen.design.analog.digital.clock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvelor.screen.design.analog.digital.clock.CustomView.ThemeClockPreview;
import com.talvelor.screen.design.analog.digital.clock.UI.ClockSetupDetailScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.IntroScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.LanguageSettingScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.LockOptionScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app the way a phone would, against the backend stand-in. It launches
 * SplashScreen, follows every activity the app starts, taps on where a user would, and prints each
 * screen as it opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    /** What a user taps to go on from a screen that waits for one. */
    static final Map<Class<?>, Function<Activity, View>> TAPS = Map.of(
            LanguageSettingScreen.class, screen -> screen.findViewById(R.id.imgDone),
            IntroScreen.class, screen -> screen.findViewById(R.id.rl_intro_next_btn),
            HomeScreen.class, screen -> ((HomeScreen) screen).homeFragment.pager.getChildAt(0),
            LockOptionScreen.class, screen -> screen.findViewById(R.id.btn_next),
            ClockSetupDetailScreen.class, screen -> ((ClockSetupDetailScreen) screen).hintDialog.okButton);

    /**
     * Starts the local server process once for the class and sets the remoteconfig.url_check_user
     * property before launch runs, then clears the property and stops the process afterwards.
     */
    @ClassRule
    public static final Backend backend = new Backend();

    @Test
    public void launch() throws Exception {
        System.out.println("== first run ==");
        // With pickTheme false, no tap is offered on HomeScreen, so this run ends there after 3 s
        // without a new screen.
        run(false);
        System.out.println("== second run: picks the first theme and sets it up ==");
        // Both runs happen inside one test, so they share one application and its prefs. Here the
        // Home pager's first child is tapped and the run follows the app on to the theme setup.
        Activity last = run(true);
        View root = last.getWindow().getDecorView();
        // setup() has laid the decor view out, so its width and height are the window size. A zero
        // size would make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The folder is created when it is missing so the stream below can open the file; if it
        // already exists, the call changes nothing.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/last-screen.png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("last screen drawn to target/last-screen.png");
    }

    /** Starts the launcher activity and follows the app until it settles (on Home, unless pickTheme goes on). */
    public static Activity run(boolean pickTheme) throws Exception {
        // The first screen is built from an explicit intent to SplashScreen, as the launcher would
        // send.
        Activity current = follow(new Intent(RuntimeEnvironment.getApplication(), SplashScreen.class));
        // Marks the last screen change or tap; every wait below is measured from it.
        long quietSince = System.currentTimeMillis();
        // A hard cap of 60 s of wall-clock time on the whole run, whether or not the app settles.
        long deadline = System.currentTimeMillis() + 60_000;
        boolean tapped = false;
        while (System.currentTimeMillis() < deadline) {
            // idleFor moves the paused main looper's clock 100 ms ahead and runs the delayed tasks
            // that fall due. The real sleep gives background threads, such as network replies,
            // time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // There is no tap once one has been made on the current screen (tapped resets when a
            // new screen opens), none on HomeScreen in a first run, and none for screens missing
            // from TAPS.
            Function<Activity, View> tap = tapped || (!pickTheme && current instanceof HomeScreen) ? null : TAPS.get(current.getClass());
            // The target is looked up again on every pass because some targets appear later, such
            // as the setup screen's hint dialog OK button once its download is done.
            View target = tap == null ? null : tap.apply(current);
            long quiet = System.currentTimeMillis() - quietSince;
            // getNextStartedActivity removes the oldest started intent, so each intent is followed
            // only once. An intent with no component is dropped and not built.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // After a tap the tap branch has already printed this screen, so it is not printed
                // again.
                if (!tapped) {
                    System.out.println("   shows: " + describe(current));
                }
                // The previous activity is left as it is; only the newest one is driven from here
                // on.
                current = follow(next);
                tapped = false;
                quietSince = System.currentTimeMillis();
            } else if (quiet > 2000 && target != null && target.isShown()) {
                System.out.println("   shows: " + describe(current));
                // The Home pager child has no id, so it is reported as the first theme; every
                // other target is named by its resource entry name.
                System.out.println("   taps " + (target.getId() == View.NO_ID ? "the first theme" : current.getResources().getResourceEntryName(target.getId())));
                target.performClick();
                tapped = true;
                quietSince = System.currentTimeMillis();
            } else if (quiet > (tap == null ? 3000 : 15_000)) {
                break;
            }
        }
        // The deadline exit also lands here, so the last screen is always printed.
        System.out.println("   shows: " + describe(current));
        return current;
    }

    /**
     * Loads the activity class named by the intent's component and builds it with that same
     * intent, so the screen's onCreate reads the extras the app put in.
     */
    static Activity follow(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent);
        // The phone's battery, which the clock shows.
        shadowOf(controller.get().getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        // setup runs create, start, post-create, resume and visible. Because the battery level was
        // set before this, the clock's first draw already reads 80.
        Activity activity = controller.setup().get();
        System.out.println("-> " + screen.getSimpleName());
        return activity;
    }

    /** What a screen shows: its visible texts, the item count of each list and pager, and an open dialog. */
    public static String describe(Activity activity) {
        // Parts are added in depth-first view order, parents before their children.
        List<String> parts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), parts);
        // The latest dialog may belong to an earlier screen, so it is added only while it is still
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            parts.add("dialog:");
            collect(dialog.getWindow().getDecorView(), parts);
        }
        return String.join(" | ", parts);
    }

    /**
     * A view that is not VISIBLE is skipped together with its whole subtree. A list or pager is
     * summed up by its adapter's count, but its children are still walked, so their texts follow
     * it.
     */
    static void collect(View view, List<String> parts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            parts.add("list of " + ((RecyclerView) view).getAdapter().getItemCount());
        } else if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            parts.add("pages " + ((ViewPager) view).getAdapter().getCount());
        } else if (view instanceof ThemeClockPreview) {
            parts.add("clock preview");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            parts.add("\"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), parts);
            }
        }
    }
}
