/*
 * Covers the first-run screens. The language picker, opened with is_from_splash "1", lists seven
 * languages with English preselected, saves the picked code under lang_code and starts the intro.
 * The intro shows its title and caption, changes the caption with the video position, offers a
 * replay at the end, and its next button records first_open_app and starts Home. Started
 * activities are read only after the main looper is idled.
 */
package com.talvelor.screen.design.analog.digital.clock;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvelor.screen.design.AdsModule.InterstitialAds.AdsCustomStaticSplash;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.IntroScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.LanguageSettingScreen;

import app.prefs.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The language picker and the intro of a first run. */
@RunWith(RobolectricTestRunner.class)
public class LanguageIntroTest {

    @Before
    public void reset() {
        // Clears the static splash-ad instance before each test so state left by one test cannot
        // change another.
        AdsCustomStaticSplash.instance = null;
    }

    @Test
    public void languageFromSplashSavesChoiceAndOpensIntro() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanguageSettingScreen.class).putExtra("is_from_splash", "1");
        LanguageSettingScreen screen = Robolectric.buildActivity(LanguageSettingScreen.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Seven rows, English first and checked when nothing has been chosen yet.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("English", name(list.getChildAt(0)));
        assertTrue(((RadioButton) list.getChildAt(0).findViewById(R.id.rb_language_check)).isChecked());

        // The third row is the one saved as "es" once done is tapped.
        list.getChildAt(2).performClick();
        screen.findViewById(R.id.imgDone).performClick();
        assertEquals("es", AppPrefs.getInstance(screen).getString("lang_code"));
        assertEquals(IntroScreen.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void introShowsTitleAndCaptionAndNextOpensHome() {
        IntroScreen screen = Robolectric.buildActivity(IntroScreen.class).setup().get();
        assertEquals("How the app works", text(screen, R.id.tv_title));
        assertTrue(text(screen, R.id.tv_intro_description).contains("Amazing fingerprint and clock animations"));

        screen.findViewById(R.id.rl_intro_next_btn).performClick();
        assertEquals("1", AppPrefs.getInstance(screen).getString("first_open_app"));
        assertEquals(HomeScreen.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void introCaptionFollowsVideoPositionAndEndOffersReplay() {
        IntroScreen screen = Robolectric.buildActivity(IntroScreen.class).setup().get();
        // The caption is picked from the video position in milliseconds: 10,000 gives the
        // selection step, 27,000 the result step.
        IntroScreen.updateDescription(screen, 10_000);
        assertEquals("👉 Select your favorite animation", text(screen, R.id.tv_intro_description));
        IntroScreen.updateDescription(screen, 27_000);
        assertEquals("👌 See the amazing result", text(screen, R.id.tv_intro_description));

        VideoView video = screen.findViewById(R.id.videoView1);
        // Calls the completion listener directly through the shadow instead of playing the video
        // to its end.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        View replay = screen.findViewById(R.id.rl_watch_again_layout);
        assertEquals(View.VISIBLE, replay.getVisibility());
        // Progress is moved to 50 first so that the replay's reset to 0 is visible.
        screen.seekBar.setProgress(50);
        replay.performClick();
        assertEquals(View.GONE, replay.getVisibility());
        assertEquals(0, screen.seekBar.getProgress());
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_language_name)).getText().toString();
    }

    private static String text(IntroScreen screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Intent nextScreen() {
        // Idling the main looper runs any posted startActivity before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
