/*
 * Checks ThemeClockPreview's drawing directly, outside any activity. Each test builds a preview
 * for a theme from the seeded catalog, lays it out at 600 by 600, and records what it draws on
 * ClockSetupTest.TextRecorder. The day-number test covers the 11 to 13 exception to the st, nd and
 * rd endings. The colour test reads the LinearGradient's colours and stop positions by reflection.
 * The font test first opens the setup screen for the first theme and waits for its download.
 */
package com.talvelor.screen.design.analog.digital.clock;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.talvelor.screen.design.analog.digital.clock.CustomView.ThemeClockPreview;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** ThemeClockPreview's rules: the day number's suffix, the gradient colours, a new package's fonts and text. */
@RunWith(RobolectricTestRunner.class)
public class ClockPreviewRulesTest {
    @ClassRule
    public static final Backend backend = new Backend();

    private List<ClockPkg> themes;

    @Before
    public void catalog() throws Exception {
        Backend.seedSettings();
        // The themes are read again for each test, after the settings are seeded.
        themes = LockOptionTest.themes();
    }

    @Test
    public void theDayNumberGetsItsEnglishSuffix() {
        ClockPkg theme = themes.get(0);
        // Pairs of day and expected suffix: 11, 12 and 13 take th even though they end in 1, 2 and
        // 3, while 21 to 23 and 31 follow their last digit.
        String[][] cases = {{"01", "st"}, {"02", "nd"}, {"03", "rd"}, {"04", "th"}, {"11", "th"}, {"12", "th"},
                {"13", "th"}, {"21", "st"}, {"22", "nd"}, {"23", "rd"}, {"30", "th"}, {"31", "st"}};
        for (String[] day : cases) {
            // A quoted format draws the given day number whatever today is.
            theme.getFormatDetails().setDateNumber("'" + day[0] + "'");
            ThemeClockPreview preview = preview(theme);
            List<String> texts = ClockSetupTest.drawnTexts(preview);
            // The day is used as the message, so a failure names its case.
            assertEquals(day[0], day[1], preview.daySuffix);
            // The suffix is drawn as a separate text right after the day number. lastIndexOf skips
            // earlier matches, such as a minute of "01".
            assertEquals(day[0], day[1], texts.get(texts.lastIndexOf(day[0]) + 1));
        }
    }

    @Test
    public void underscoreSeparatedColoursDrawAGradientAndASingleColourDrawsPlain() {
        // Takes the first theme with gradient details; get throws if the catalog has none.
        ClockPkg theme = themes.stream().filter(t -> t.getColorGradientDetails() != null).findFirst().get();
        ClockSetupTest.TextRecorder canvas = new ClockSetupTest.TextRecorder();
        preview(theme).draw(canvas);
        // Hour and minute are the texts on either side of the colon, so their paints sit at the
        // same offsets in paints.
        int colon = canvas.texts.indexOf(":");
        Paint hour = canvas.paints.get(colon - 1);
        Paint minute = canvas.paints.get(colon + 1);
        // colours splits the underscore-separated list and parses each hex colour, in the order
        // the gradient must hold them.
        assertArrayEquals(colours(theme.getColorGradientDetails().getHr()), gradientColours(hour));
        assertArrayEquals(colours(theme.getColorGradientDetails().getMin()), gradientColours(minute));
        // Two colours give stops at exactly 0 and 1.
        assertArrayEquals(new float[]{0, 1}, ReflectionHelpers.getField(hour.getShader(), "mPositions"), 0);

        // Three colours spread over the same band.
        theme.getColorGradientDetails().setHr("#FF0000_#00FF00_#0000FF");
        // A fresh recorder, so the indexes below refer only to the second drawing.
        canvas = new ClockSetupTest.TextRecorder();
        preview(theme).draw(canvas);
        hour = canvas.paints.get(canvas.texts.indexOf(":") - 1);
        // Stops at 0, 0.5 and 1: the ends stay where they were and the middle colour sits halfway.
        assertArrayEquals(new float[]{0, 0.5f, 1}, ReflectionHelpers.getField(hour.getShader(), "mPositions"), 0);

        // The colon has a single colour: no gradient, its own colour.
        Paint colonPaint = canvas.paints.get(colon);
        // Reuses the colon index from the first drawing, since only the hour colours changed and
        // the order of texts stays the same.
        assertNull(colonPaint.getShader());
        assertEquals(Color.parseColor(theme.getColorDetails().getColumn()), colonPaint.getColor());
    }

    @Test
    public void aNewPackageBringsItsOwnFontsAndExtraText() {
        // The first theme's setup screen is opened, and its download waited for, before any
        // preview is built.
        ClockSetupTest.open(themes.get(0));
        ThemeClockPreview preview = preview(themes.get(1));
        Typeface first = preview.hrTypeface;
        assertNotNull(first);
        assertTrue(ClockSetupTest.drawnTexts(preview).contains("Stay curious"));

        // The next package has no extra text, though its flag asks for it in capitals.
        ClockPkg plain = themes.get(2);
        // Sets the all-caps flag for extra_text1 on a theme that has no extra text.
        plain.getAllCapsDetails().setExtra_text1(1);
        // applyPackage on the same preview swaps the package in place; the old typeface and extra
        // text must not carry over.
        preview.applyPackage(plain.getClockTypePosition(), plain);
        assertNotSame(first, preview.hrTypeface);
        // equalsIgnoreCase, so a capitalised leftover of the earlier text would also fail the
        // check.
        assertFalse(ClockSetupTest.drawnTexts(preview).stream().anyMatch("Stay curious"::equalsIgnoreCase));
    }

    private static ThemeClockPreview preview(ClockPkg theme) {
        ThemeClockPreview preview = new ThemeClockPreview(RuntimeEnvironment.getApplication());
        preview.applyPackage(theme.getClockTypePosition(), theme);
        // Centre 300,300 with radius 600 on a 600-pixel square; layout gives the view the bounds
        // that draw uses.
        preview.setCenterAndRadius(300, 300, 600);
        preview.layout(0, 0, 600, 600);
        return preview;
    }

    private static int[] colours(String list) {
        return Arrays.stream(list.split("_")).mapToInt(Color::parseColor).toArray();
    }

    private static int[] gradientColours(Paint paint) {
        // mColorLongs is the shader's private array of colours as longs; Color.toArgb turns each
        // back into an int so it can be compared.
        long[] colours = ReflectionHelpers.getField((LinearGradient) paint.getShader(), "mColorLongs");
        return Arrays.stream(colours).mapToInt(Color::toArgb).toArray();
    }
}
