/*
 * Draws a live preview of a text clock whose colours, fonts, sizes, margins, rotations and
 * gradients come from a clock package. applyPackage copies the package's detail groups into
 * inherited fields and loads per-element typefaces from font files. It then calls refreshPaints,
 * which rebuilds the eleven text paints from those fields, and invalidate, which queues a redraw.
 * onDraw reads the current time, date and battery level and draws each element at an offset from
 * an origin derived from the centre and radius. It draws the clock elements only when the position
 * value is 11.
 */
package com.talvelor.screen.design.analog.digital.clock.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.talvelor.screen.design.analog.digital.clock.PkgModel.ClockPkg;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.DetailsParams.DetailParameters;

import base.BaseClockView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import utils.AppUtils;
import utils.ClockAssetTask;

/**
 * Keeps the preview's geometry, texts and paints here; the detail groups, context, calendar and
 * typefaces it reads are inherited fields.
 */
public class ThemeClockPreview extends BaseClockView {

    /**
     * Default centre used by init, so a fresh view is centred at (200, 200) until
     * setCenterAndRadius is called again.
     */
    public float centerX = 200;
    public float centerY = 200;
    /**
     * Sentinel radius: passing it to setCenterAndRadius skips refreshPaints, and integer halving
     * stores -1 / 2 = 0 as the radius.
     */
    public final int noRadius = -1;
    /**
     * Holds half of the value given to setCenterAndRadius, so init's 800 becomes 400. Every text
     * size, margin step and gradient offset scales with it.
     */
    public int radius = 800;
    public final int defaultColor = Color.WHITE;
    /**
     * Eleven paints, one per clock element. refreshPaints replaces all of them, which also drops
     * any gradient shader set on the previous instances.
     */
    public TextPaint hourPaint, minPaint, colonPaint, amPmPaint, extraTextPaint, dayPaint, datePaint, monthPaint, yearPaint, dateThPaint, batteryPaint;
    public String hourText, minuteText;
    public int hour, minute;
    /**
     * Left edge of the layout. onDraw sets it before drawing any element, and applyGradientShader
     * reads it as the gradient's start x.
     */
    public float originX;
    public final String[] dayNames = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    public final String[] shortDayNames = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    /**
     * Layout selector stored by applyPackage and setTextClockPosition; onDraw draws the clock
     * elements only for the value 11.
     */
    public int textClockPosition = 0;
    /**
     * Ordinal ending for the day number, recomputed on every draw from the formatted day.
     */
    public String daySuffix = "";
    public String dayNumber = "";
    /**
     * Placeholders until the first draw with position 11 replaces them with formatted values;
     * extraText is reset to null on each such draw.
     */
    public String yearText = "YYYY", monthText = "MM", dayText = "DD", extraText = null;

    public ThemeClockPreview(Context context) {
        super(context);
        init(context);
    }

    public ThemeClockPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors route here, so the paints exist before the first draw and the default
     * radius is halved once.
     */
    private void init(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;
        refreshPaints();
        // Passes 800, which becomes a stored radius of 400 and triggers a second paint refresh
        // plus a redraw.
        setCenterAndRadius(centerX, centerY, radius);
    }

    /**
     * Changing the centre or size goes through here so that the stored radius is halved and a
     * redraw is queued.
     */
    public final void setCenterAndRadius(float xCenter, float yCenter, int radiusClock) {
        this.centerX = xCenter;
        this.centerY = yCenter;
        // Integer division truncates, so an odd size such as 801 gives 400.
        this.radius = radiusClock / 2;
        // Compared against the raw argument, not the halved value, so only exactly -1 skips the
        // paint refresh.
        if (radiusClock != noRadius) {
            refreshPaints();
        }
        // Queues onDraw; the centre and radius only affect the picture from the next draw onward.
        invalidate();
    }

    /**
     * Rebuilds every paint from scratch. Text sizes are not set here; onDraw sets them on each
     * draw from the radius.
     */
    public final void refreshPaints() {

        Paint.Align paintAlignment = Paint.Align.LEFT;

        // Without a package all text is left-aligned; with one, every paint shares the package's
        // single layout alignment.
        if (clockPkg != null) {
            paintAlignment = clockPkg.getLayout_align();
        }

        // Resets the inherited calendar to now; onDraw fetches a fresh instance again anyway.
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());


        //Extra Text Paint init
        extraTextPaint = new TextPaint();
        extraTextPaint.setColor(defaultColor);
        extraTextPaint.setTextAlign(paintAlignment);
        extraTextPaint.setAntiAlias(true);

        //Date Day Paint init
        dayPaint = new TextPaint();
        dayPaint.setColor(defaultColor);
        dayPaint.setTextAlign(paintAlignment);
        dayPaint.setAntiAlias(true);

        //Date Number Paint init
        datePaint = new TextPaint();
        datePaint.setColor(defaultColor);
        datePaint.setTextAlign(paintAlignment);
        datePaint.setAntiAlias(true);

        //Date Month Paint init
        monthPaint = new TextPaint();
        monthPaint.setColor(defaultColor);
        monthPaint.setTextAlign(paintAlignment);
        monthPaint.setAntiAlias(true);

        //Date Year Paint init
        yearPaint = new TextPaint();
        yearPaint.setColor(defaultColor);
        yearPaint.setTextAlign(paintAlignment);
        yearPaint.setAntiAlias(true);

        //Date Number Th Paint init
        dateThPaint = new TextPaint();
        dateThPaint.setColor(defaultColor);
        dateThPaint.setTextAlign(paintAlignment);
        dateThPaint.setAntiAlias(true);

        // Battery Life Paint Init
        batteryPaint = new TextPaint();
        batteryPaint.setColor(defaultColor);
        batteryPaint.setTextAlign(paintAlignment);
        batteryPaint.setAntiAlias(true);

        // Hr Paint Init
        hourPaint = new TextPaint();
        hourPaint.setColor(defaultColor);
        hourPaint.setTextAlign(paintAlignment);
        hourPaint.setAntiAlias(true);

        // Min Paint Init
        minPaint = new TextPaint();
        // Minute, colon and AM/PM default to yellow and the rest to white. Those defaults only
        // show when no colour details are set.
        minPaint.setColor(Color.YELLOW);
        minPaint.setTextAlign(paintAlignment);
        minPaint.setAntiAlias(true);

        // Colon Paint Init
        colonPaint = new TextPaint();
        colonPaint.setColor(Color.YELLOW);
        colonPaint.setTextAlign(paintAlignment);
        colonPaint.setAntiAlias(true);

        //AmPm Paint Init
        amPmPaint = new TextPaint();
        amPmPaint.setColor(Color.YELLOW);
        amPmPaint.setTextAlign(paintAlignment);
        amPmPaint.setAntiAlias(true);

        // Colour, typeface and alpha are all applied inside this check, so a package without
        // colour details keeps the default colours, default typefaces and full opacity.
        if (colorDetails != null) {
            // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for anything else, so each colour string must be a single
            // colour. Gradient lists live in the separate gradient details.
            hourPaint.setColor(Color.parseColor(colorDetails.getHr()));
            minPaint.setColor(Color.parseColor(colorDetails.getMin()));
            colonPaint.setColor(Color.parseColor(colorDetails.getColumn()));
            amPmPaint.setColor(Color.parseColor(colorDetails.getAmPm()));
            dayPaint.setColor(Color.parseColor(colorDetails.getDateDay()));
            extraTextPaint.setColor(Color.parseColor(colorDetails.getExtra_text1()));
            datePaint.setColor(Color.parseColor(colorDetails.getDateNumber()));
            monthPaint.setColor(Color.parseColor(colorDetails.getDateMonth()));
            yearPaint.setColor(Color.parseColor(colorDetails.getDateYear()));
            dateThPaint.setColor(Color.parseColor(colorDetails.getDateNumberTh()));
            batteryPaint.setColor(Color.parseColor(colorDetails.getBattery()));

            // Typefaces come from inherited getters; the typeface fields those getters can use are
            // filled by applyPackage before it calls this method.
            hourPaint.setTypeface(getFontTimeHr());
            minPaint.setTypeface(getFontTimeMin());
            colonPaint.setTypeface(getFontTimeColon());
            amPmPaint.setTypeface(getFontTimeAmPm());
            dayPaint.setTypeface(getFontDateDay());
            extraTextPaint.setTypeface(getFontExtraText1());
            datePaint.setTypeface(getFontDateNumber());
            monthPaint.setTypeface(getFontDateMonth());
            yearPaint.setTypeface(getFontDateYear());
            dateThPaint.setTypeface(getFontDateTh());
            batteryPaint.setTypeface(getFontBattery());

            // setAlpha overrides the alpha byte of the colour set above, so the alpha details win
            // over any alpha written in the colour string.
            hourPaint.setAlpha(alphaDetails.getHr());
            minPaint.setAlpha(alphaDetails.getMin());
            colonPaint.setAlpha(alphaDetails.getColumn());
            amPmPaint.setAlpha(alphaDetails.getAmPm());
            dayPaint.setAlpha(alphaDetails.getDateDay());
            extraTextPaint.setAlpha(alphaDetails.getExtra_text1());
            datePaint.setAlpha(alphaDetails.getDateNumber());
            dateThPaint.setAlpha(alphaDetails.getDateNumberTh());
            monthPaint.setAlpha(alphaDetails.getDateMonth());
            yearPaint.setAlpha(alphaDetails.getDateYear());
            batteryPaint.setAlpha(alphaDetails.getBattery());
        }
    }

    // Sets a linear gradient shader on the paint when the colour string holds several "_"-separated colours
    public final void applyGradientShader(TextPaint textPaint, Rect bounds, float marginTop, String gradientColors, int angle) {

        // An empty gradient string leaves the paint's current shader as it is.
        if (AppUtils.isEmpty(gradientColors)) {
            return;
        }

        // A single colour without "_" is not a gradient; the paint keeps the plain colour set by
        // refreshPaints.
        if (!gradientColors.contains("_")) {
            return;
        }
        // The gradient vector has the text size as its length and is turned by the configured
        // angle.
        double radians = Math.toRadians(angle); // angle in radians
        double length = textPaint.getTextSize();
        // An angle of 0 gives endX = 0, so start and end share the same x and the colours change
        // only vertically. An angle of 90 gives endX equal to the text size.
        double endX = length * Math.sin(radians);
        double endY = length * Math.cos(radians);


        String[] colorStrings = gradientColors.split("_");
        int[] colors = new int[colorStrings.length];
        float[] colorPos = new float[colorStrings.length];
        for (int i = 0; i < colorStrings.length; i++) {
            colors[i] = Color.parseColor(colorStrings[i]);
            // The colour stops are spread evenly from 0 to 1, e.g. three colours at 0, 0.5 and 1.
            // MIRROR reflects the gradient beyond its ends.
            colorPos[i] = (float) i / (colorStrings.length - 1);
        }

        // Glyph bounds above the baseline have a negative top; its magnitude is the text's height
        // above the baseline. For example, a top of -60 gives 60.
        int boundsTop;
        if (bounds.top < 0) {
            boundsTop = (bounds.top * -1);
        } else {
            boundsTop = bounds.top;
        }

        // The vertical offset is 0.32 × radius plus the passed margin. With radius 400 and
        // marginTop 0 that is 128.
        float tempMarginTop = (float) (radius * 0.12 + (0.2 * radius + marginTop));
        // The gradient runs from (originX, size + height + offset) up to (originX + endX, size +
        // offset), so it spans the glyph height vertically. MIRROR repeats it reflected outside
        // that span.
        textPaint.setShader(new LinearGradient(originX, textPaint.getTextSize() + boundsTop + tempMarginTop,
                originX + (float) endX, textPaint.getTextSize() + tempMarginTop, colors, colorPos, Shader.TileMode.MIRROR));
    }

    /**
     * Installing a package is the way the preview picks up a new design. The call replaces the
     * position, the detail groups and any fonts the package names, then rebuilds paints and
     * redraws.
     */
    public final void applyPackage(int type, ClockPkg clockPkg) {
        this.textClockPosition = type;
        this.clockPkg = clockPkg;
        // With a null package, only the package field and position change. The detail groups and
        // typefaces keep whatever an earlier package set, so the next draw still uses them.
        if (clockPkg != null) {
            // These groups are read in onDraw without their own null checks, so position 11 needs
            // the package to supply format, size, margin and alpha details.
            colorDetails = clockPkg.getColorDetails();
            colorGradientDetails = clockPkg.getColorGradientDetails();
            colorAngleDetails = clockPkg.getColorAngleDetails();
            displayAngleDetails = clockPkg.getDisplayAngleDetails();
            formatDetails = clockPkg.getFormatDetails();
            alphaDetails = clockPkg.getAlphaDetails();
            sizeDetails = clockPkg.getSizeDetails();
            allCapsDetails = clockPkg.getAllCapsDetails();
            marginTopDetails = clockPkg.getMarginTopDetails();
            marginLeftDetails = clockPkg.getMarginLeftDetails();

            // Font loading is the same for each element: resolve the named asset inside the font
            // folder and build a typeface from the file if the file has content.
            DetailParameters detailFonts = clockPkg.getFontDetails();
            if (detailFonts != null) {
                String hrFont = detailFonts.getHr();
                if (!AppUtils.isEmpty(hrFont)) {
                    // The file is resolved by ClockAssetTask from the context, the font name and
                    // the inherited font folder. An empty name skips this step and keeps the
                    // current typeface.
                    File hrFontFile = ClockAssetTask.getAssetFile(context, hrFont, fontFolder);
                    // Each package loads its own typefaces. A missing or zero-length file leaves
                    // the field unchanged.
                    if (hrFontFile.exists() && hrFontFile.length() > 0) {
                        hrTypeface = Typeface.createFromFile(hrFontFile);
                    }
                }

                String minFont = detailFonts.getMin();
                if (!AppUtils.isEmpty(minFont)) {
                    File minFontFile = ClockAssetTask.getAssetFile(context, minFont, fontFolder);
                    if (minFontFile.exists() && minFontFile.length() > 0) {
                        minTypeface = Typeface.createFromFile(minFontFile);
                    }
                }

                String amPmFont = detailFonts.getAmPm();
                if (!AppUtils.isEmpty(amPmFont)) {
                    File amPmFontFile = ClockAssetTask.getAssetFile(context, amPmFont, fontFolder);
                    if (amPmFontFile.exists() && amPmFontFile.length() > 0) {
                        amPmTypeface = Typeface.createFromFile(amPmFontFile);
                    }
                }

                String dateNumberFont = detailFonts.getDateNumber();
                if (!AppUtils.isEmpty(dateNumberFont)) {
                    File dateNumberFontFile = ClockAssetTask.getAssetFile(context, dateNumberFont, fontFolder);
                    if (dateNumberFontFile.exists() && dateNumberFontFile.length() > 0) {
                        dateNumberTypeface = Typeface.createFromFile(dateNumberFontFile);
                    }
                }

                String dateNumberThFont = detailFonts.getDateNumberTh();
                if (!AppUtils.isEmpty(dateNumberThFont)) {
                    File dateNumberThFontFile = ClockAssetTask.getAssetFile(context, dateNumberThFont, fontFolder);
                    if (dateNumberThFontFile.exists() && dateNumberThFontFile.length() > 0) {
                        dateNumberThTypeface = Typeface.createFromFile(dateNumberThFontFile);
                    }
                }

                String dateMonthFont = detailFonts.getDateMonth();
                if (!AppUtils.isEmpty(dateMonthFont)) {
                    File dateMonthFontFile = ClockAssetTask.getAssetFile(context, dateMonthFont, fontFolder);
                    if (dateMonthFontFile.exists() && dateMonthFontFile.length() > 0) {
                        dateMonthTypeface = Typeface.createFromFile(dateMonthFontFile);
                    }
                }

                String dateDayFont = detailFonts.getDateDay();
                if (!AppUtils.isEmpty(dateDayFont)) {
                    File dateDayFontFile = ClockAssetTask.getAssetFile(context, dateDayFont, fontFolder);
                    if (dateDayFontFile.exists() && dateDayFontFile.length() > 0) {
                        dateDayTypeface = Typeface.createFromFile(dateDayFontFile);
                    }
                }

                String extraText1Font = detailFonts.getExtra_text1();
                if (!AppUtils.isEmpty(extraText1Font)) {
                    File extraText1FontFile = ClockAssetTask.getAssetFile(context, extraText1Font, fontFolder);
                    if (extraText1FontFile.exists() && extraText1FontFile.length() > 0) {
                        extraText1Typeface = Typeface.createFromFile(extraText1FontFile);
                    }
                }

                String yearFont = detailFonts.getDateYear();
                if (!AppUtils.isEmpty(yearFont)) {
                    File yearFontFile = ClockAssetTask.getAssetFile(context, yearFont, fontFolder);
                    if (yearFontFile.exists() && yearFontFile.length() > 0) {
                        dateYearTypeface = Typeface.createFromFile(yearFontFile);
                    }
                }

                String batteryFont = detailFonts.getBattery();
                if (!AppUtils.isEmpty(batteryFont)) {
                    File batteryFontFile = ClockAssetTask.getAssetFile(context, batteryFont, fontFolder);
                    if (batteryFontFile.exists() && batteryFontFile.length() > 0) {
                        batteryTypeface = Typeface.createFromFile(batteryFontFile);
                    }
                }
            }
        }
        // Paints are rebuilt after the typeface fields change so that refreshPaints reads the new
        // fonts and colours.
        refreshPaints();
        invalidate();
    }

    /**
     * Returns the halved value stored by setCenterAndRadius, not the size that was passed in.
     */
    public int getRadius() {
        return radius;
    }

    /**
     * Unlike setCenterAndRadius, this stores the value without halving, without refreshing paints
     * and without invalidating. The new radius shows only at the next draw that something else
     * triggers.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getTextClockPosition() {
        return textClockPosition;
    }

    /**
     * Refreshes and redraws so a switch to or from 11 takes effect at once.
     */
    public void setTextClockPosition(int textClockPosition) {
        this.textClockPosition = textClockPosition;
        refreshPaints();
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // TRANSPARENT with the default blend mode leaves the canvas unchanged; only the text drawn
        // below marks it.
        canvas.drawColor(Color.TRANSPARENT);
        calendar = Calendar.getInstance();

        // Calendar.HOUR runs 0–11, so midnight and noon both read 0.
        hour = calendar.get(Calendar.HOUR);
        hourText = String.valueOf(hour);
        minute = calendar.get(Calendar.MINUTE);
        minuteText = String.valueOf(minute);
        if (hour == 0) {
            hourText = "12";
        }
        // This pads 0–9 to two digits. For hour 0 it overwrites the "12" set just above with "00".
        if (hour < 10) {
            hourText = "0" + hour;
        }
        if (minute < 10) {
            minuteText = "0" + minute;
        }
        // Reapplied after padding so that hour 0 ends as "12". Removing this check would show "00"
        // at noon and midnight.
        if (hour == 0) {
            hourText = "12";
        }
        // Fetched on every draw; its capacity is read when the battery element is drawn.
        final BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (textClockPosition == 11) {
            Date now = Calendar.getInstance().getTime();
            Calendar cal = Calendar.getInstance();
            cal.setTime(now);
            // The date pattern is the year, month and number formats joined by "-". Splitting on
            // "-" then yields the three pieces, provided none of the format outputs contains "-".
            String dateFormat = formatDetails.getDateYear() + "-" + formatDetails.getDateMonth() + "-" + formatDetails.getDateNumber();
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
            String strDate = formatter.format(now);
            // Index 0 is the year, 1 the month and 2 the day number, matching the order in which
            // the pattern was built.
            String[] dateItems = strDate.split("-");
            yearText = dateItems[0];
            monthText = dateItems[1];
            dayNumber = dateItems[2];

            // 1 and 21 give "st", 22 gives "nd", and 11, 12 and 13 all give "th".
            int lastDigit = Integer.parseInt(dayNumber) % 10;
            // Integer.parseInt needs the day-number format to give digits only; text here throws
            // NumberFormatException.
            int lastTwoDigits = Integer.parseInt(dayNumber) % 100;

            if (lastDigit == 1 && lastTwoDigits != 11) {
                daySuffix = "st";
            } else if (lastDigit == 2 && lastTwoDigits != 12) {
                daySuffix = "nd";
            } else if (lastDigit == 3 && lastTwoDigits != 13) {
                daySuffix = "rd";
            } else {
                daySuffix = "th";
            }


            // The week format "DD" selects three-letter names; any other non-empty or empty value
            // selects full names.
            String weekFormat = formatDetails.getDateDay();
            if (!AppUtils.isEmpty(weekFormat) && weekFormat.equals("DD")) {
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
                // both name arrays, which start at Sunday.
                int day = cal.get(Calendar.DAY_OF_WEEK);
                dayText = shortDayNames[day - 1];
            } else {
                int day = cal.get(Calendar.DAY_OF_WEEK);
                dayText = dayNames[day - 1];
            }


            // The prefix goes before the name and is upper-cased with it when all-caps is on for
            // the day.
            if (formatDetails != null && !AppUtils.isEmpty(formatDetails.getDateDayPre())) {
                dayText = formatDetails.getDateDayPre() + dayText;
            }

            // A package without extra text draws none, whatever an earlier package showed.
            extraText = null;
            if (formatDetails != null && !AppUtils.isEmpty(formatDetails.getExtra_text1())) {
                String extra_text1 = formatDetails.getExtra_text1();
                // The keyword "WISH" turns into a greeting picked from the hour of day; any other
                // value is drawn as given.
                if (extra_text1.equals("WISH")) {
                    extraText = "Good Morning";
                    // HOUR_OF_DAY runs 0–23. Hours 0–11 give morning, 12–15 afternoon, 16–20
                    // evening and 21–23 night, so 15 shows "Good Afternoon" and 16 "Good Evening".
                    int timeOfDay = cal.get(Calendar.HOUR_OF_DAY);
                    if (timeOfDay >= 0 && timeOfDay < 12) {
                        extraText = "Good Morning";
                    } else if (timeOfDay >= 12 && timeOfDay < 16) {
                        extraText = "Good Afternoon";
                    } else if (timeOfDay >= 16 && timeOfDay < 21) {
                        extraText = "Good Evening";
                    } else if (timeOfDay >= 21 && timeOfDay < 24) {
                        extraText = "Good Night";
                    }
                } else {
                    extraText = extra_text1;
                }
            }
            Rect tempBounds;

            // A flag value of exactly 1 turns on upper case for the month, day name or extra text;
            // the number, year and time are never changed.
            if (allCapsDetails != null) {
                if (allCapsDetails.getDateMonth() == 1) {
                    monthText = monthText.toUpperCase();
                }
                if (allCapsDetails.getDateDay() == 1) {
                    dayText = dayText.toUpperCase();
                }
                if (allCapsDetails.getExtra_text1() == 1 && extraText != null) {
                    extraText = extraText.toUpperCase();
                }
            }

            // The marker is lower-case and not affected by the all-caps flags.
            String am_pm = "pm";
            if (calendar.get(Calendar.AM_PM) == Calendar.AM) am_pm = "am";

            // Each size detail is a factor of the radius. With radius 400, a factor of 0.5 gives a
            // 200-pixel text size.
            hourPaint.setTextSize(radius * sizeDetails.getHr());
            minPaint.setTextSize(radius * sizeDetails.getMin());
            colonPaint.setTextSize(radius * sizeDetails.getColumn());
            amPmPaint.setTextSize(radius * sizeDetails.getAmPm());
            extraTextPaint.setTextSize(radius * sizeDetails.getExtra_text1());
            dayPaint.setTextSize(radius * sizeDetails.getDateDay());
            datePaint.setTextSize(radius * sizeDetails.getDateNumber());
            dateThPaint.setTextSize(radius * sizeDetails.getDateNumberTh());
            monthPaint.setTextSize(radius * sizeDetails.getDateMonth());
            yearPaint.setTextSize(radius * sizeDetails.getDateYear());
            batteryPaint.setTextSize(radius * sizeDetails.getBattery());


            // The origin sits half a radius up and left of the centre. With the defaults, centre
            // (200, 200) and radius 400, the origin is (0, 0).
            originX = centerX - (radius / 2.0f);
            // Every element's margins are counted from this origin. The same value is passed to
            // applyGradientShader as its marginTop.
            float originY = centerY - (radius / 2.0f);

            // one margin step of the package's left/top margin values
            float marginUnit = (float) (radius * 0.025);
            // Each element's position is its left and top margin values times marginUnit, added to
            // the origin. With radius 400 the unit is 10, so a left margin of 3 places text 30
            // pixels right of originX.
            float marginX;
            float marginY;

            // An empty or null extra text draws nothing and leaves its paint untouched.
            if (AppUtils.isEmpty(extraText) == false) {
                 {
                    // Bounds are measured before the gradient is applied because
                    // applyGradientShader uses their top to size the gradient.
                    tempBounds = new Rect();
                    extraTextPaint.getTextBounds(extraText, 0, extraText.length(), tempBounds);
                    if (colorGradientDetails != null && colorAngleDetails != null) {
                        applyGradientShader(extraTextPaint, tempBounds, originY, colorGradientDetails.getExtra_text1(), colorAngleDetails.getExtra_text1());
                    }

                    float tempMarginTop = 0;

                    // The glyph height above the baseline is added to the origin so that the
                    // text's top, not its baseline, lands at originY. For bounds top -60 and
                    // originY 0, the baseline is at 60.
                    if (tempBounds.top < 0) {
                        tempMarginTop = (tempBounds.top * -1);
                    } else {
                        tempMarginTop = tempBounds.top;
                    }
                    tempMarginTop += originY;
                    marginX = (float) (marginLeftDetails.getExtra_text1() * (double) marginUnit + originX);
                    marginY = (float) (marginTopDetails.getExtra_text1() * (double) marginUnit + tempMarginTop);

                    // The canvas is turned about the draw point so the text spins in place. An
                    // angle of 0 skips both rotations.
                    if (displayAngleDetails != null && displayAngleDetails.getExtra_text1() != 0) {
                        canvas.rotate(displayAngleDetails.getExtra_text1(), marginX, marginY);
                    }
                    canvas.drawText(extraText, marginX, marginY, extraTextPaint);

                    // Rotating back by the same angle about the same point restores the canvas, so
                    // the next element is not drawn turned.
                    if (displayAngleDetails != null && displayAngleDetails.getExtra_text1() != 0) {
                        canvas.rotate(-displayAngleDetails.getExtra_text1(), marginX, marginY);
                    }
                }
            }


            {
                // The hour, colon, minute and AM/PM blocks repeat the extra-text steps: measure,
                // apply the gradient, find the baseline from the bounds top, add margins, then
                // rotate, draw and rotate back.
                tempBounds = new Rect();
                hourPaint.getTextBounds(hourText, 0, hourText.length(), tempBounds);
                if (colorGradientDetails != null && colorAngleDetails != null) {
                    applyGradientShader(hourPaint, tempBounds, originY, colorGradientDetails.getHr(), colorAngleDetails.getHr());
                }

                float tempMarginTop = 0;

                if (tempBounds.top < 0) {
                    tempMarginTop = (tempBounds.top * -1);
                } else {
                    tempMarginTop = tempBounds.top;
                }
                tempMarginTop += originY;

                // All elements share one origin. Their separation comes only from each element's
                // own margin values in the package, not from the width of earlier text.
                marginX = (float) (marginLeftDetails.getHr() * (double) marginUnit + originX);
                marginY = (float) (marginTopDetails.getHr() * (double) marginUnit + tempMarginTop);

                if (displayAngleDetails != null && displayAngleDetails.getHr() != 0) {
                    canvas.rotate(displayAngleDetails.getHr(), marginX, marginY);
                }
                canvas.drawText(hourText, marginX, marginY, hourPaint);

                if (displayAngleDetails != null && displayAngleDetails.getHr() != 0) {
                    canvas.rotate(-displayAngleDetails.getHr(), marginX, marginY);
                }
            }


            {
                tempBounds = new Rect();
                // The colon is measured on its own glyph, so its baseline is set by the colon's
                // height, not by the digits'.
                colonPaint.getTextBounds(":", 0, 1, tempBounds);
                if (colorGradientDetails != null && colorAngleDetails != null) {
                    applyGradientShader(colonPaint, tempBounds, originY, colorGradientDetails.getColumn(), colorAngleDetails.getColumn());
                }

                float tempMarginTop = 0;

                if (tempBounds.top < 0) {
                    tempMarginTop = (tempBounds.top * -1);
                } else {
                    tempMarginTop = tempBounds.top;
                }

                tempMarginTop += originY;

                marginX = (float) (marginLeftDetails.getColumn() * (double) marginUnit + originX);
                marginY = (float) (marginTopDetails.getColumn() * (double) marginUnit + tempMarginTop);

                if (displayAngleDetails != null && displayAngleDetails.getColumn() != 0) {
                    canvas.rotate(displayAngleDetails.getColumn(), marginX, marginY);
                }
                canvas.drawText(":", marginX, marginY, colonPaint);
                if (displayAngleDetails != null && displayAngleDetails.getColumn() != 0) {
                    canvas.rotate(-displayAngleDetails.getColumn(), marginX, marginY);
                }
            }


            {
                // The minute keeps its leading zero from the padding above, for example "05".
                tempBounds = new Rect();
                minPaint.getTextBounds(minuteText, 0, minuteText.length(), tempBounds);
                if (colorGradientDetails != null && colorAngleDetails != null) {
                    applyGradientShader(minPaint, tempBounds, originY, colorGradientDetails.getMin(), colorAngleDetails.getMin());
                }
                float tempMarginTop = 0;

                if (tempBounds.top < 0) {
                    tempMarginTop = (tempBounds.top * -1);
                } else {
                    tempMarginTop = tempBounds.top;
                }
                tempMarginTop += originY;

                marginX = (float) (marginLeftDetails.getMin() * (double) marginUnit + originX);
                marginY = (float) (marginTopDetails.getMin() * (double) marginUnit + tempMarginTop);

                if (displayAngleDetails != null && displayAngleDetails.getMin() != 0) {
                    canvas.rotate(displayAngleDetails.getMin(), marginX, marginY);
                }

                canvas.drawText(minuteText, marginX, marginY, minPaint);

                if (displayAngleDetails != null && displayAngleDetails.getMin() != 0) {
                    canvas.rotate(-displayAngleDetails.getMin(), marginX, marginY);
                }
            }

            {
                tempBounds = new Rect();
                // The marker's bounds come from the lower-case text, so its baseline is set by the
                // height of "am" or "pm".
                amPmPaint.getTextBounds(am_pm, 0, am_pm.length(), tempBounds);
                if (colorGradientDetails != null && colorAngleDetails != null) {
                    applyGradientShader(amPmPaint, tempBounds, originY, colorGradientDetails.getAmPm(), colorAngleDetails.getAmPm());
                }

                float tempMarginTop = 0;

                if (tempBounds.top < 0) {
                    tempMarginTop = (tempBounds.top * -1);
                } else {
                    tempMarginTop = tempBounds.top;
                }
                tempMarginTop += originY;

                marginX = (float) (marginLeftDetails.getAmPm() * (double) marginUnit + originX);
                marginY = (float) (marginTopDetails.getAmPm() * (double) marginUnit + tempMarginTop);

                if (displayAngleDetails != null && displayAngleDetails.getAmPm() != 0) {
                    canvas.rotate(displayAngleDetails.getAmPm(), marginX, marginY);
                }

                canvas.drawText(am_pm, marginX, marginY, amPmPaint);

                if (displayAngleDetails != null && displayAngleDetails.getAmPm() != 0) {
                    canvas.rotate(-displayAngleDetails.getAmPm(), marginX, marginY);
                }
            }


            // the day suffix is placed after the date number, so its bounds are kept
            Rect dateNumberBounds;
            int dateNumberTop;
            {
                tempBounds = new Rect();
                datePaint.getTextBounds(dayNumber, 0, dayNumber.length(), tempBounds);
                // These bounds are kept for the suffix block below, which places the suffix just
                // past the number's measured width.
                dateNumberBounds = tempBounds;
                // Same positive glyph height as the baseline step below, stored for the suffix's
                // vertical offset.
                dateNumberTop = tempBounds.top < 0 ? tempBounds.top * -1 : tempBounds.top;
                if (colorGradientDetails != null && colorAngleDetails != null) {
                    applyGradientShader(datePaint, tempBounds, originY, colorGradientDetails.getDateNumber(), colorAngleDetails.getDateNumber());
                }
                float tempMarginTop = 0;

                if (tempBounds.top < 0) {
                    tempMarginTop = (tempBounds.top * -1);
                } else {
                    tempMarginTop = tempBounds.top;
                }
                tempMarginTop += originY;

                marginX = (float) (marginLeftDetails.getDateNumber() * (double) marginUnit + originX);
                marginY = (float) (marginTopDetails.getDateNumber() * (double) marginUnit + tempMarginTop);

                if (displayAngleDetails != null && displayAngleDetails.getDateNumber() != 0) {
                    canvas.rotate(displayAngleDetails.getDateNumber(), marginX, marginY);
                }

                canvas.drawText(dayNumber, marginX, marginY, datePaint);

                if (displayAngleDetails != null && displayAngleDetails.getDateNumber() != 0) {
                    canvas.rotate(-displayAngleDetails.getDateNumber(), marginX, marginY);
                }
            }

            {
                // The suffix is measured only to size its gradient; its position comes from the
                // date number's bounds.
                tempBounds = new Rect();
                dateThPaint.getTextBounds(daySuffix, 0, daySuffix.length(), tempBounds);
                if (colorGradientDetails != null && colorAngleDetails != null) {
                    applyGradientShader(dateThPaint, tempBounds, originY, colorGradientDetails.getDateNumberTh(), colorAngleDetails.getDateNumberTh());
                }
                // x is the number's width plus the suffix's own left margin, counted from originX.
                // The date number's left margin is not included, so moving the number does not
                // move the suffix.
                marginX = dateNumberBounds.width() + originX + (float) (marginLeftDetails.getDateNumberTh() * (double) marginUnit);
                // The baseline sits a third of the number's height below originY, so the suffix
                // rides high like a superscript. The division is integer, so a height of 91 gives
                // 30.
                marginY = (float) (marginTopDetails.getDateNumberTh() * (double) marginUnit + (dateNumberTop / 3 + originY));

                if (displayAngleDetails != null && displayAngleDetails.getDateNumberTh() != 0) {
                    canvas.rotate(displayAngleDetails.getDateNumberTh(), marginX, marginY);
                }

                canvas.drawText(daySuffix, marginX, marginY, dateThPaint);

                if (displayAngleDetails != null && displayAngleDetails.getDateNumberTh() != 0) {
                    canvas.rotate(-displayAngleDetails.getDateNumberTh(), marginX, marginY);
                }
            }


            {
                // The day name includes any prefix and upper-casing applied above.
                tempBounds = new Rect();
                dayPaint.getTextBounds(dayText, 0, dayText.length(), tempBounds);
                if (colorGradientDetails != null && colorAngleDetails != null) {
                    applyGradientShader(dayPaint, tempBounds, originY, colorGradientDetails.getDateDay(), colorAngleDetails.getDateDay());
                }
                float tempMarginTop = 0;

                if (tempBounds.top < 0) {
                    tempMarginTop = (tempBounds.top * -1);
                } else {
                    tempMarginTop = tempBounds.top;
                }
                tempMarginTop += originY;

                marginX = (float) (marginLeftDetails.getDateDay() * (double) marginUnit + originX);
                marginY = (float) (marginTopDetails.getDateDay() * (double) marginUnit + tempMarginTop);

                if (displayAngleDetails != null && displayAngleDetails.getDateDay() != 0) {
                    canvas.rotate(displayAngleDetails.getDateDay(), marginX, marginY);
                }

                canvas.drawText(dayText, marginX, marginY, dayPaint);

                if (displayAngleDetails != null && displayAngleDetails.getDateDay() != 0) {
                    canvas.rotate(-displayAngleDetails.getDateDay(), marginX, marginY);
                }
            }


            {
                // The month text is the formatted month piece, possibly upper-cased.
                tempBounds = new Rect();
                monthPaint.getTextBounds(monthText, 0, monthText.length(), tempBounds);
                if (colorGradientDetails != null && colorAngleDetails != null) {
                    applyGradientShader(monthPaint, tempBounds, originY, colorGradientDetails.getDateMonth(), colorAngleDetails.getDateMonth());
                }

                float tempMarginTop = 0;

                if (tempBounds.top < 0) {
                    tempMarginTop = (tempBounds.top * -1);
                } else {
                    tempMarginTop = tempBounds.top;
                }
                tempMarginTop += originY;

                marginX = (float) (marginLeftDetails.getDateMonth() * (double) marginUnit + originX);
                marginY = (float) (marginTopDetails.getDateMonth() * (double) marginUnit + tempMarginTop);

                if (displayAngleDetails != null && displayAngleDetails.getDateMonth() != 0) {
                    canvas.rotate(displayAngleDetails.getDateMonth(), marginX, marginY);
                }

                canvas.drawText(monthText, marginX, marginY, monthPaint);

                if (displayAngleDetails != null && displayAngleDetails.getDateMonth() != 0) {
                    canvas.rotate(-displayAngleDetails.getDateMonth(), marginX, marginY);
                }
            }


            {
                // The year text is the first piece of the split date.
                tempBounds = new Rect();
                yearPaint.getTextBounds(yearText, 0, yearText.length(), tempBounds);
                if (colorGradientDetails != null && colorAngleDetails != null) {
                    applyGradientShader(yearPaint, tempBounds, originY, colorGradientDetails.getDateYear(), colorAngleDetails.getDateYear());
                }
                float tempMarginTop = 0;

                if (tempBounds.top < 0) {
                    tempMarginTop = (tempBounds.top * -1);
                } else {
                    tempMarginTop = tempBounds.top;
                }
                tempMarginTop += originY;

                marginX = (float) (marginLeftDetails.getDateYear() * (double) marginUnit + originX);
                marginY = (float) (marginTopDetails.getDateYear() * (double) marginUnit + tempMarginTop);

                if (displayAngleDetails != null && displayAngleDetails.getDateYear() != 0) {
                    canvas.rotate(displayAngleDetails.getDateYear(), marginX, marginY);
                }

                canvas.drawText(yearText, marginX, marginY, yearPaint);

                if (displayAngleDetails != null && displayAngleDetails.getDateYear() != 0) {
                    canvas.rotate(-displayAngleDetails.getDateYear(), marginX, marginY);
                }
            }

            {
                // BATTERY_PROPERTY_CAPACITY is the remaining charge in percent, so 57 shows
                // "Battery 57%".
                String battery = "Battery " + bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) + "%";

                tempBounds = new Rect();
                // Measured on the full label, so the baseline follows the tallest glyph in
                // "Battery" and the digits.
                batteryPaint.getTextBounds(battery, 0, battery.length(), tempBounds);
                if (colorGradientDetails != null && colorAngleDetails != null) {
                    applyGradientShader(batteryPaint, tempBounds, originY, colorGradientDetails.getBattery(), colorAngleDetails.getBattery());
                }
                float tempMarginTop = 0;

                if (tempBounds.top < 0) {
                    tempMarginTop = (tempBounds.top * -1);
                } else {
                    tempMarginTop = tempBounds.top;
                }
                tempMarginTop += originY;

                marginX = (float) (marginLeftDetails.getBattery() * (double) marginUnit + originX);
                marginY = (float) (marginTopDetails.getBattery() * (double) marginUnit + tempMarginTop);

                if (displayAngleDetails != null && displayAngleDetails.getBattery() != 0) {
                    canvas.rotate(displayAngleDetails.getBattery(), marginX, marginY);
                }

                canvas.drawText(battery, marginX, marginY, batteryPaint);

                if (displayAngleDetails != null && displayAngleDetails.getBattery() != 0) {
                    canvas.rotate(-displayAngleDetails.getBattery(), marginX, marginY);
                }
            }
        }
    }
}
