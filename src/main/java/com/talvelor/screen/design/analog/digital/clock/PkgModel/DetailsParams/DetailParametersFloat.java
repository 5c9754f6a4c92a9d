/*
 * Reads the same clock detail keys as the text variant but as float numbers, so Gson converts each
 * JSON value while it parses. Keys map to fields through @SerializedName, and the getters and
 * setters pass values through unchanged. This class has no date_day_pre field, so Gson skips that
 * key.
 */
package com.talvelor.screen.design.analog.digital.clock.PkgModel.DetailsParams;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class DetailParametersFloat implements Serializable {

    /**
     * A key absent from the JSON leaves its field at 0.0f, which cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("am_pm")
    private float amPm;
    @SerializedName("battery")
    private float battery;
    /**
     * If Gson cannot read a value as a number, for example a word, the whole parse fails instead
     * of leaving this field empty.
     */
    @SerializedName("column")
    private float column;
    @SerializedName("date_day")
    private float dateDay;
    @SerializedName("date_month")
    private float dateMonth;
    @SerializedName("date_number")
    private float dateNumber;
    @SerializedName("date_number_th")
    private float dateNumberTh;
    /**
     * Gson reads the number as a double and then narrows it to float, so a large value such as
     * 16777217 comes back as 16777216.
     */
    @SerializedName("date_year")
    private float dateYear;
    @SerializedName("extra_text1")
    private float extra_text1;
    @SerializedName("hr")
    private float hr;
    @SerializedName("min")
    private float min;

    public float getAmPm() {
        return amPm;
    }

    public float getBattery() {
        return battery;
    }

    public float getColumn() {
        return column;
    }

    public float getDateDay() {
        return dateDay;
    }

    public float getDateMonth() {
        return dateMonth;
    }

    public float getDateNumber() {
        return dateNumber;
    }

    public float getDateNumberTh() {
        return dateNumberTh;
    }

    public float getDateYear() {
        return dateYear;
    }

    public float getExtra_text1() {
        return extra_text1;
    }

    public float getHr() {
        return hr;
    }

    public float getMin() {
        return min;
    }

    /**
     * The setters accept any float, including NaN and negative values, with no range check.
     */
    public void setAmPm(float amPm) {
        this.amPm = amPm;
    }

    public void setBattery(float battery) {
        this.battery = battery;
    }

    public void setColumn(float column) {
        this.column = column;
    }

    public void setDateDay(float dateDay) {
        this.dateDay = dateDay;
    }

    public void setDateMonth(float dateMonth) {
        this.dateMonth = dateMonth;
    }

    public void setDateNumber(float dateNumber) {
        this.dateNumber = dateNumber;
    }

    public void setDateNumberTh(float dateNumberTh) {
        this.dateNumberTh = dateNumberTh;
    }

    public void setDateYear(float dateYear) {
        this.dateYear = dateYear;
    }

    public void setExtra_text1(float extra_text1) {
        this.extra_text1 = extra_text1;
    }

    public void setHr(float hr) {
        this.hr = hr;
    }

    public void setMin(float min) {
        this.min = min;
    }
}
