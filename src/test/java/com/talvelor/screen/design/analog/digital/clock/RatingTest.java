/*
 * Tests the rating prompt that RatePromptActivity raises when the live-wallpaper chooser returns a
 * result. chooserReturns builds a fresh activity, starts the chooser with request code 200, feeds
 * back the given result code and drains the main looper. offeredDialog then requires a showing
 * RatingDialog, and rate moves its bar one step with a key press. The AppPrefs keys already_rated
 * and show_in_app_review decide whether the prompt appears and which form it takes, and so does
 * the static LockScreenLiveWallpaperService.instance, which setUp resets before each test along
 * with the review setting.
 */
package com.talvelor.screen.design.analog.digital.clock;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.talvelor.screen.design.analog.digital.clock.AppServices.LockScreenLiveWallpaperService;
import com.talvelor.screen.design.analog.digital.clock.UI.RatePromptActivity;
import com.talvelor.screen.design.analog.digital.clock.UI.RatingDialog;

import app.prefs.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rating prompt after the live wallpaper chooser returns. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    private AppPrefs prefs;

    @Before
    public void setUp() {
        prefs = AppPrefs.getInstance(RuntimeEnvironment.getApplication());
        // "0" picks the dialog over the in-app review flow; the last test sets "1" instead.
        prefs.putString("show_in_app_review", "0");
        // A wallpaper engine left running by another test class would count as our wallpaper being set.
        LockScreenLiveWallpaperService.instance = null;
    }

    /** A fresh screen starts the wallpaper chooser (request 200) and gets RESULT_OK back. */
    private static void wallpaperChosen() {
        chooserReturns(Activity.RESULT_OK);
    }

    private static void chooserReturns(int resultCode) {
        Activity activity = Robolectric.buildActivity(RatePromptActivity.class).setup().get();
        Intent chooser = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        activity.startActivityForResult(chooser, 200);
        // receiveResult hands the result to the activity as if the chooser had finished with it.
        shadowOf(activity).receiveResult(chooser, resultCode, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RatingDialog offeredDialog() {
        wallpaperChosen();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // One check covers two cases: a missing dialog and a dialog that exists but is not showing
        // both fail here.
        assertTrue(dialog instanceof RatingDialog && dialog.isShowing());
        return (RatingDialog) dialog;
    }

    /** The user moves the bar one star from the given rating with the arrow keys. */
    private static void rate(RatingDialog dialog, float from, int keyCode) {
        RatingBar bar = dialog.findViewById(R.id.rating_bar);
        // Setting the start first makes the step's result known: from 3 with DPAD_RIGHT the bar
        // reaches 4, as the check after the first call expects.
        bar.setRating(from);
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void maybeLaterSavesAlreadyRatedAndStopsFurtherPrompts() {
        RatingDialog dialog = offeredDialog();
        dialog.findViewById(R.id.tv_rating_later).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", prefs.getString("already_rated"));

        // The count is taken before a second chooser return; since already_rated is now "1", that
        // return must add no dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        wallpaperChosen();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void ratingAtThresholdRunsRatedCallbackBelowOpensFeedback() {
        RatingDialog rated = offeredDialog();
        // Stepping 3 to 4 takes the rated path: the dialog closes and already_rated becomes "1".
        rate(rated, 3f, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(4f, rated.ratingBar.getRating(), 0f);
        assertFalse(rated.isShowing());
        assertEquals("1", prefs.getString("already_rated"));

        // Clearing the flag lets offeredDialog get another prompt within this test.
        prefs.putString("already_rated", "");
        RatingDialog low = offeredDialog();
        // Stepping 4 to 3 falls below the threshold, so the feedback form replaces the stars and
        // nothing is saved.
        rate(low, 4f, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(low.isShowing());
        assertEquals(View.GONE, low.ratingLayout.getVisibility());
        assertEquals(View.VISIBLE, low.feedbackLayout.getVisibility());
        assertEquals("", prefs.getString("already_rated"));
    }

    @Test
    public void feedbackSubmitNeedsTextAndSavesCancelOnlyCloses() {
        RatingDialog cancelled = offeredDialog();
        rate(cancelled, 3f, KeyEvent.KEYCODE_DPAD_LEFT);
        cancelled.findViewById(R.id.tv_rating_cancel).performClick();
        assertFalse(cancelled.isShowing());
        assertEquals("", prefs.getString("already_rated"));

        RatingDialog dialog = offeredDialog();
        rate(dialog, 3f, KeyEvent.KEYCODE_DPAD_LEFT);
        EditText text = dialog.findViewById(R.id.et_rating_feedback);
        // Submitting with empty text sets an error on the field and keeps the dialog open.
        dialog.findViewById(R.id.tv_rating_submit).performClick();
        assertTrue(dialog.isShowing());
        assertNotNull(text.getError());

        text.setText("More digital clocks");
        dialog.findViewById(R.id.tv_rating_submit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.rating_feedback_thanks),
                ShadowToast.getTextOfLatestToast());
        // After a valid submit, already_rated is "1" as on the rated path, while Cancel above left
        // it "".
        assertEquals("1", prefs.getString("already_rated"));
    }

    @Test
    public void cancelledChooserPromptsOnlyWhileClockWallpaperRuns() {
        // With no wallpaper engine instance set, a cancelled chooser raises no dialog.
        chooserReturns(Activity.RESULT_CANCELED);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // The service is only built, not created, and is assigned so that the app sees the clock
        // wallpaper as running.
        LockScreenLiveWallpaperService.instance = Robolectric.buildService(LockScreenLiveWallpaperService.class).get();
        try {
            chooserReturns(Activity.RESULT_CANCELED);
            assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        } finally {
            // Reset in finally so a failed assertion cannot leave the instance set for other
            // tests.
            LockScreenLiveWallpaperService.instance = null;
        }
    }

    @Test
    public void inAppReviewSettingRunsReviewFlowInsteadOfDialog() {
        prefs.putString("show_in_app_review", "1");
        wallpaperChosen();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // The review path shows no dialog yet still marks already_rated, so later returns prompt
        // no more.
        assertEquals("1", prefs.getString("already_rated"));
    }
}
