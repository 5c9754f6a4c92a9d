/*
 * Tests ThemeSetSuccessfullyActivity, which shows three other catalog themes as tiles once a theme
 * has been applied. The first test opens Home so that the catalog is cached in the home_response
 * pref. For each of the first three themes it opens the success screen, matches the tiles to the
 * other catalog themes by cover colour, taps a tile and follows the progress dialog through to
 * LockOptionScreen. It ends with the cross closing both screens. The second test caches a catalog
 * with three Antique themes and checks the tile row stays invisible. Helpers come from
 * LockOptionTest and Backend.
 */
package com.talvelor.screen.design.analog.digital.clock;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ResponseInfo;
import com.talvelor.screen.design.analog.digital.clock.UI.LockOptionScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.ThemeSetSuccessfullyActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.talvelor.screen.design.analog.digital.clock.Backend.idle;
import static com.talvelor.screen.design.analog.digital.clock.LockOptionTest.pixel;
import static com.talvelor.screen.design.analog.digital.clock.LockOptionTest.prefs;
import static com.talvelor.screen.design.analog.digital.clock.LockOptionTest.shown;
import static com.talvelor.screen.design.analog.digital.clock.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The success screen offers three other themes. */
@RunWith(RobolectricTestRunner.class)
public class ThemeSetSuccessTest {
    @ClassRule
    public static final Backend backend = new Backend();
    /**
     * Tile view IDs in display order, so TILES[t] shows the t-th other theme.
     */
    static final int[] TILES = {R.id.ivTheme1, R.id.ivTheme2, R.id.ivTheme3};

    @Before
    public void settings() throws Exception {
        Backend.seedSettings();
    }

    @Test
    public void successShowsThreeOtherThemesATapOpensItsLockOptionsAndTheCrossCloses() throws Exception {
        LockOptionTest.openHome();
        // The catalog as Home cached it, in the order the success screen draws from.
        List<ClockPkg> themes = new Gson().fromJson(prefs().getString("home_response"), ResponseInfo.class).getList();
        for (int i = 0; i < 3; i++) {
            ClockPkg applied = themes.get(i);
            ThemeSetSuccessfullyActivity success = open(applied);
            waitFor(() -> success.topThreeLayout.getVisibility() == View.VISIBLE
                    && shown(success, TILES[0]) != null && shown(success, TILES[1]) != null && shown(success, TILES[2]) != null);
            // The first three catalog themes other than the applied one.
            List<ClockPkg> others = new ArrayList<>(themes.subList(0, 4));
            // Removing the applied theme from the first four leaves three in catalog order: for i
            // == 1 they are themes 0, 2 and 3.
            others.remove(i);
            for (int t = 0; t < 3; t++) {
                assertEquals(pixel(others.get(t).getCoverImg()), shown(success, TILES[t]).getPixel(1, 1));
            }

            // Tapping tile i opens others.get(i); for i == 0 that is the first tile, showing theme
            // 1.
            success.findViewById(TILES[i]).performClick();
            Dialog hud = ShadowDialog.getLatestDialog();
            assertTrue(hud.isShowing());
            // While the dialog shows, no activity has started yet.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            // After idling 1200 ms the dialog has closed and the LockOptionScreen start is queued.
            idle(1200);
            assertFalse(hud.isShowing());
            Intent options = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LockOptionScreen.class.getName(), options.getComponent().getClassName());
            assertEquals(others.get(i).getFullImg(), ((ClockPkg) options.getSerializableExtra("clockPackage")).getFullImg());
            assertTrue(success.isFinishing());
        }

        // The cross closes the screen, and the lock options left under it.
        LockOptionScreen under = Robolectric.buildActivity(LockOptionScreen.class,
                new Intent().putExtra("clockPackage", themes.get(0))).setup().get();
        ThemeSetSuccessfullyActivity success = open(themes.get(0));
        success.findViewById(R.id.ivCross).performClick();
        assertTrue(success.isFinishing());
        // The cross also finishes the LockOptionScreen left open underneath it.
        assertTrue(under.isFinishing());
    }

    @Test
    public void onlyAntiqueThemesOtherThanTheAppliedOneCountAndFewerThanThreeShowNone() throws Exception {
        // A cached catalog of three Antique themes and the Digital and Analog ones.
        List<ClockPkg> few = new ArrayList<>();
        for (ClockPkg theme : LockOptionTest.themes()) {
            // Keeps every non-Antique theme but only the first three Antique ones it meets.
            if (!"Antique".equals(theme.getClockTypeStr()) || few.size() < 3) {
                few.add(theme);
            }
        }
        ResponseInfo cached = new ResponseInfo();
        cached.setResult(true);
        cached.setList(few);
        prefs().putString("home_response", new Gson().toJson(cached));

        // When few.get(0) is one of the three Antique themes, only two Antique themes are left to
        // offer, which the assertion expects to hide the row.
        ThemeSetSuccessfullyActivity success = open(few.get(0));
        // With no condition to poll for, the loop gives background work ten rounds of 50 ms idling
        // and a 20 ms sleep before the check.
        for (int i = 0; i < 10; i++) {
            idle(50);
            Thread.sleep(20);
        }
        assertEquals(View.INVISIBLE, success.topThreeLayout.getVisibility());
    }

    private static ThemeSetSuccessfullyActivity open(ClockPkg applied) {
        // The intent names the activity explicitly and carries the applied theme as clockPackage.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeSetSuccessfullyActivity.class).putExtra("clockPackage", applied);
        return Robolectric.buildActivity(ThemeSetSuccessfullyActivity.class, intent).setup().get();
    }
}
