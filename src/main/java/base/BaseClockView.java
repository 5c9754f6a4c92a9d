package base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.DetailsParams.DetailParameters;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.DetailsParams.DetailParametersFloat;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.DetailsParams.DetailParametersInt;

import java.util.Calendar;

import utils.ClockAssetTask;

/**
 * Base of the clock views: the package's detail groups, the typefaces loaded from its font files
 * and the cached images that a wallpaper change clears.
 */
public class BaseClockView extends View {
    public Context context;
    public ClockPkg clockPkg;
    public Calendar calendar;
    public DetailParameters colorDetails, colorGradientDetails, formatDetails;
    public DetailParametersFloat sizeDetails, marginTopDetails, marginLeftDetails;
    public DetailParametersInt colorAngleDetails, displayAngleDetails, alphaDetails, allCapsDetails;
    /**
     * Null until a font file is loaded; a null typeface draws with the default font.
     */
    public Typeface hrTypeface, minTypeface, amPmTypeface, dateNumberTypeface, dateNumberThTypeface,
            dateMonthTypeface, dateDayTypeface, extraText1Typeface, dateYearTypeface, batteryTypeface;
    public Bitmap digit0Image, digit1Image, digit2Image, digit3Image, digit4Image, digit5Image,
            digit6Image, digit7Image, digit8Image, digit9Image, colonImage;
    public Bitmap cachedDial, cachedHourHand, cachedMinuteHand, cachedSecondHand, cachedCenterDot,
            cachedHourDigits, cachedMinuteDigits, cachedSecondDigits, cachedDateText, cachedDayText,
            cachedBackground;
    /**
     * Set by the wallpaper service (true for its preview engine); drawing goes by fontFolder.
     */
    public boolean previewMode = true;
    /**
     * Folder of the clock's files: the clock asset folder while it is set up or previewed, the
     * wallpaper folder once applied.
     */
    public String fontFolder = ClockAssetTask.ASSET_FOLDER;

    public BaseClockView(Context context) {
        super(context);
    }

    public BaseClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Typeface getFontTimeHr() {
        return hrTypeface;
    }

    public Typeface getFontTimeMin() {
        return minTypeface;
    }

    // The colon has no font of its own and follows the hour.
    public Typeface getFontTimeColon() {
        return hrTypeface;
    }

    public Typeface getFontTimeAmPm() {
        return amPmTypeface;
    }

    public Typeface getFontDateDay() {
        return dateDayTypeface;
    }

    public Typeface getFontExtraText1() {
        return extraText1Typeface;
    }

    public Typeface getFontDateNumber() {
        return dateNumberTypeface;
    }

    public Typeface getFontDateMonth() {
        return dateMonthTypeface;
    }

    public Typeface getFontDateYear() {
        return dateYearTypeface;
    }

    public Typeface getFontDateTh() {
        return dateNumberThTypeface;
    }

    public Typeface getFontBattery() {
        return batteryTypeface;
    }
}
