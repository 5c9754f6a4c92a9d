/*
 * Holds one clock design as Gson reads it from JSON, and it can be passed around through Java
 * serialization. It carries image paths for the face and the hands, the clock type, placement,
 * alignment and zoom, and detail parameter sets for colour, gradient, font, format, margins, size,
 * angles, alpha and caps. Alongside these it keeps local state: ad fields, lock and home
 * visibility, palette and digital text colours, a custom-clock flag and a short list of category
 * images. Most accessors return a field as stored, while getLayout_align, getClockType,
 * getClockTypePosition and getImageFromPosition translate or pick values instead.
 */
package com.talvelor.screen.design.analog.digital.clock.PkgModel;

import android.graphics.Color;
import android.graphics.Paint;

import com.talvelor.screen.design.analog.digital.clock.PkgModel.DetailsParams.DetailParameters;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.DetailsParams.DetailParametersFloat;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.DetailsParams.DetailParametersInt;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
import utils.AppUtils;

public  class ClockPkg implements Serializable {


    //for native ads
    public transient Object nativeAd;
    public boolean isAds;
    public int adsType;
    /**
     * Both flags start true. Because the class has a no-argument constructor, Gson keeps that
     * value whenever the JSON lacks the key.
     */
    public boolean show_on_lock=true,show_on_home=true;
    public boolean isShow_on_lock() {
        return show_on_lock;
    }
    public boolean isShow_on_home() {
        return show_on_home;
    }




    @SerializedName(value = "full_img")
    public String fullImg;
    @SerializedName(value = "push_img")
    public String pushImg;
    @SerializedName(value = "hr_img")
    public String hr_img;
    @SerializedName(value = "min_img")
    public String min_img;
    @SerializedName(value = "sec_img")
    public String sec_img;
    @SerializedName(value = "folder_name")
    public String folderName;
    /**
     * This list is filled through addCatImgs, which caps it at four entries, and is read through
     * getImageFromPosition.
     */
    public ArrayList<String> catImgList = new ArrayList<>();



    @SerializedName(value = "cover_img")
    public String coverImg;
    @SerializedName(value = "clock_type")
    public String clockType;
    @SerializedName(value = "clock_type_position")
    public String clockTypePosition;
    @SerializedName(value = "clock_bg_img")
    public String clockBgImg;

    /**
     * The palette colour is public and has no setter; it starts at 0 and Gson reads it under its
     * field name.
     */
    public int palletBgColor = 0 ;
    /**
     * The two default positions have getters but no setters in this class, and they read as 0 when
     * their keys are absent from the JSON.
     */
    @SerializedName(value = "default_x_pos")
    private float default_x_pos;
    @SerializedName(value = "default_y_pos")
    private float default_y_pos;
    /**
     * Both digital text colours start as white and are read under their field names.
     */
    public int textColor1_Digial = Color.WHITE;
    public int textColor2_Digial = Color.WHITE;
    public boolean needToShowDateforAnalog = true;
    /**
     * Each detail parameter object stays null when its key is missing, so callers of the matching
     * getter have to handle null.
     */
    @SerializedName(value = "color_details")
    private DetailParameters colorDetails;
    @SerializedName(value = "color_gradient_details")
    private DetailParameters colorGradientDetails;
    @SerializedName(value = "font_details")
    private DetailParameters fontDetails;
    @SerializedName(value = "format_details")
    private DetailParameters formatDetails;
    @SerializedName(value = "margin_left_details")
    private DetailParametersFloat marginLeftDetails;
    @SerializedName(value = "margin_top_details")
    private DetailParametersFloat marginTopDetails;
    @SerializedName(value = "size_details")
    private DetailParametersFloat sizeDetails;
    @SerializedName(value = "display_angle_details")
    private DetailParametersInt displayAngleDetails;
    @SerializedName(value = "color_angle_details")
    private DetailParametersInt colorAngleDetails;
    @SerializedName(value = "alpha_details")
    private DetailParametersInt alphaDetails;
    @SerializedName(value = "all_caps_details")
    private DetailParametersInt allCapsDetails;


    public boolean isCustomClock = false;

    @SerializedName(value = "default_show_position")
    private String defaultShowPosition;

    @SerializedName(value = "default_show_position_notes")
    private String defaultShowPositionNotes;
    @SerializedName(value = "date_month_format_notes")
    private String dateMonthFormatNotes;

    /**
     * The zoom stays 0 when default_zoom is absent.
     */
    @SerializedName(value = "default_zoom")
    private int default_zoom;

    /**
     * getLayout_align turns this one-letter code into a Paint.Align.
     */
    @SerializedName(value = "layout_align")
    private String layout_align;

    /**
     * The check size <= 3 lets an add run at sizes 0 through 3, so the list holds at most four
     * paths. A fifth call finds size 4 and drops its argument silently. Duplicates and nulls are
     * stored as given.
     */
    public void addCatImgs(String imagePath){
        if(catImgList.size() <=3 ) {
            catImgList.add(imagePath);
        }
    }
    /**
     * Returns the path at the given position, or the first path when get throws. For example,
     * position 5 or -1 on a two-entry list both give entry 0. An empty or null list yields null.
     */
    public String getImageFromPosition(int position){
        if(catImgList != null && catImgList.size() > 0) {
            try{
                return catImgList.get(position);
            }catch (Exception e){
                return catImgList.get(0);
            }
        }else{
            return null;
        }
    }
    public int getAdsType() {
        return adsType;
    }
    public String getHr_img() {
        return hr_img;
    }
    public String getMin_img() {
        return min_img;
    }

    public String getSec_img() {
        return sec_img;
    }

    public String getFullImg() {
        return fullImg;
    }

    public String getPushImg() {
        return pushImg;
    }

    public String getDefaultShowPositionNotes() {
        return defaultShowPositionNotes;
    }

    public  String getDateMonthFormatNotes(){
        return dateMonthFormatNotes;
    }

    public int getDefault_zoom() {
        return default_zoom;
    }

    public String getDefaultShowPosition(){
        return defaultShowPosition;
    }


    public String  getFolderName(){
        return folderName;
    }
    public float getDefault_x_pos() {

        return default_x_pos;
    }
    public float getDefault_y_pos() {

        return default_y_pos;
    }


    public boolean isCustomClock() {
        return isCustomClock;
    }

    public String getClockBgImg() {
        return clockBgImg;
    }

    public DetailParameters getColorDetails() {
        return colorDetails;
    }

    public DetailParameters getColorGradientDetails() {
        return colorGradientDetails;
    }

    public DetailParameters getFontDetails() {
        return fontDetails;
    }

    public DetailParameters getFormatDetails() {
        return formatDetails;
    }

    public String getCoverImg() {
        return coverImg;
    }

    /**
     * Maps the case-sensitive codes L, R and C to LEFT, RIGHT and CENTER. Any other code, such as
     * a lowercase r, keeps the starting value LEFT.
     */
    public Paint.Align getLayout_align() {
        Paint.Align align = Paint.Align.LEFT;
        if (!AppUtils.isEmpty(layout_align)) {
            if (layout_align.equals("L")) {
                align = Paint.Align.LEFT;
            } else if (layout_align.equals("R")) {
                align = Paint.Align.RIGHT;
            } else if (layout_align.equals("C")) {
                align = Paint.Align.CENTER;
            }
        }
        return align;
    }

    /**
     * Returns the raw clock_type_position string; getClockTypePosition below does not read it.
     */
    public String getClockTypePositionStr() {
        return clockTypePosition;
    }

    /**
     * Returns 11 no matter what clockTypePosition holds.
     */
    public int getClockTypePosition(){
        return 11;
    }
    // 0: analog, 1: antique or smart, 2: digital and anything else
    public int getClockType() {
        // When AppUtils.isEmpty reports the type empty, it is treated as Antique and gives 1.
        // Matching is case-sensitive, so a lowercase analog falls through to 2.
        String clkType = clockType;
        if (AppUtils.isEmpty(clkType)) {
            clkType = "Antique";
        }
        if (clkType.equals("Analog")) {
            return 0;
        } else if (clkType.equals("Antique")) {
            return 1;
        } else if (clkType.equals("Digital")) {
            return 2;
        }else if (clkType.equals("Smart")) {
            return 1;
        }else {
            return 2;
        }

    }

    /**
     * Returns the raw string, unlike getClockType, which substitutes Antique when the value is
     * empty.
     */
    public String getClockTypeStr() {
        return clockType;
    }


    public int getTextColor1_Digial() {
        return textColor1_Digial;
    }

    public DetailParametersInt getAlphaDetails() {
        return alphaDetails;
    }

    public int getTextColor2_Digial() {
        return textColor2_Digial;
    }

    public DetailParametersInt getAllCapsDetails() {
        return allCapsDetails;
    }

    public DetailParametersInt getColorAngleDetails() {
        return colorAngleDetails;
    }

    public DetailParametersInt getDisplayAngleDetails() {
        return displayAngleDetails;
    }

    public boolean isNeedToShowDateforAnalog() {
        return needToShowDateforAnalog;
    }

    public DetailParametersFloat getMarginLeftDetails() {
        return marginLeftDetails;
    }

    public DetailParametersFloat getMarginTopDetails() {
        return marginTopDetails;
    }

    public DetailParametersFloat getSizeDetails() {
        return sizeDetails;
    }

    public int getPalletBgColor() {
        return palletBgColor;
    }

    public void setAdsType(int adsType) {
        this.adsType = adsType;
    }

    /**
     * nativeAd is transient, so it is dropped when the object is serialized and has to be set
     * again on the copy that comes back.
     */
    public void setNativeAd(Object nativeAd) {
        this.nativeAd = nativeAd;
    }

    public boolean isAds() {
        return isAds;
    }

    public Object getNativeAd() {
        return nativeAd;
    }

    public void setAds(boolean ads) {
        isAds = ads;
    }

    public void setAllCapsDetails(DetailParametersInt allCapsDetails) {
        this.allCapsDetails = allCapsDetails;
    }

    public void setAlphaDetails(DetailParametersInt alphaDetails) {
        this.alphaDetails = alphaDetails;
    }

    public void setClockBgImg(String clockBgImg) {
        this.clockBgImg = clockBgImg;
    }

    public void setColorAngleDetails(DetailParametersInt colorAngleDetails) {
        this.colorAngleDetails = colorAngleDetails;
    }

    public void setColorDetails(DetailParameters colorDetails) {
        this.colorDetails = colorDetails;
    }

    public void setColorGradientDetails(DetailParameters colorGradientDetails) {
        this.colorGradientDetails = colorGradientDetails;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    /**
     * The string is stored without checks, so any value outside the four known names makes
     * getClockType return 2.
     */
    public void setClockType(String clockType) {
        this.clockType = clockType;
    }

    /**
     * Only the raw string changes here; getClockTypePosition still returns 11.
     */
    public void setClockTypePosition(String clockTypePosition) {
        this.clockTypePosition = clockTypePosition;
    }

    public void setCustomClock(boolean customClock) {
        isCustomClock = customClock;
    }

    public void setDefaultShowPosition(String defaultShowPosition) {
        this.defaultShowPosition = defaultShowPosition;
    }

    public void setDefaultShowPositionNotes(String defaultShowPositionNotes) {
        this.defaultShowPositionNotes = defaultShowPositionNotes;
    }

    public void setDisplayAngleDetails(DetailParametersInt displayAngleDetails) {
        this.displayAngleDetails = displayAngleDetails;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setFontDetails(DetailParameters fontDetails) {
        this.fontDetails = fontDetails;
    }

    public void setFormatDetails(DetailParameters formatDetails) {
        this.formatDetails = formatDetails;
    }

    public void setFullImg(String fullImg) {
        this.fullImg = fullImg;
    }

    public void setHr_img(String hr_img) {
        this.hr_img = hr_img;
    }

    public void setMarginLeftDetails(DetailParametersFloat marginLeftDetails) {
        this.marginLeftDetails = marginLeftDetails;
    }

    public void setMarginTopDetails(DetailParametersFloat marginTopDetails) {
        this.marginTopDetails = marginTopDetails;
    }

    public void setMin_img(String min_img) {
        this.min_img = min_img;
    }

    public void setNeedToShowDateforAnalog(boolean needToShowDateforAnalog) {
        this.needToShowDateforAnalog = needToShowDateforAnalog;
    }

    public void setPushImg(String pushImg) {
        this.pushImg = pushImg;
    }

    public void setSec_img(String sec_img) {
        this.sec_img = sec_img;
    }

    public void setSizeDetails(DetailParametersFloat sizeDetails) {
        this.sizeDetails = sizeDetails;
    }

    public void setTextColor1_Digial(int textColor1_Digial) {
        this.textColor1_Digial = textColor1_Digial;
    }

    public void setTextColor2_Digial(int textColor2_Digial) {
        this.textColor2_Digial = textColor2_Digial;
    }

    public void setDateMonthFormatNotes(String dateMonthFormatNotes) {
        this.dateMonthFormatNotes = dateMonthFormatNotes;
    }
}
