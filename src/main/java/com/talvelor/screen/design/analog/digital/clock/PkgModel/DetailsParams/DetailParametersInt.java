/*
 * Reads the same clock detail keys as whole numbers: Gson converts each JSON value to int as it
 * fills the fields through @SerializedName, and the getters and setters copy values with no
 * checks. Like the float variant, this class has no date_day_pre field, so Gson ignores that key.
 */
package com.talvelor.screen.design.analog.digital.clock.PkgModel.DetailsParams;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class DetailParametersInt implements Serializable {

    /**
     * A missing key leaves its field at 0, the same as an explicit 0 in the JSON.
     */
    @SerializedName("am_pm")
    private int amPm;
    @SerializedName("battery")
    private int battery;
    @SerializedName("column")
    private int column;
    @SerializedName("date_day")
    private int dateDay;
    /**
     * A fractional value such as 2.5, or any non-numeric text, makes the parse fail with an
     * exception instead of being rounded.
     */
    @SerializedName("date_month")
    private int dateMonth;
    @SerializedName("date_number")
    private int dateNumber;
    @SerializedName("date_number_th")
    private int dateNumberTh;
    @SerializedName("date_year")
    private int dateYear;
    @SerializedName("extra_text1")
    private int extra_text1;
    /**
     * A number beyond the int range, such as 3000000000, makes the parse fail instead of wrapping
     * around.
     */
    @SerializedName("hr")
    private int hr;
    @SerializedName("min")
    private int min;

    public int getAmPm() {
        return amPm;
    }

    public int getBattery() {
        return battery;
    }

    public int getColumn() {
        return column;
    }

    public int getDateDay() {
        return dateDay;
    }

    public int getDateMonth() {
        return dateMonth;
    }

    public int getDateNumber() {
        return dateNumber;
    }

    public int getDateNumberTh() {
        return dateNumberTh;
    }

    public int getDateYear() {
        return dateYear;
    }

    public int getExtra_text1() {
        return extra_text1;
    }

    public int getHr() {
        return hr;
    }

    public int getMin() {
        return min;
    }

    /**
     * The setters store any int, negative values included, without validation.
     */
    public void setAmPm(int amPm) {
        this.amPm = amPm;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setDateDay(int dateDay) {
        this.dateDay = dateDay;
    }

    public void setDateMonth(int dateMonth) {
        this.dateMonth = dateMonth;
    }

    public void setDateNumber(int dateNumber) {
        this.dateNumber = dateNumber;
    }

    public void setDateNumberTh(int dateNumberTh) {
        this.dateNumberTh = dateNumberTh;
    }

    public void setDateYear(int dateYear) {
        this.dateYear = dateYear;
    }

    public void setExtra_text1(int extra_text1) {
        this.extra_text1 = extra_text1;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public void setMin(int min) {
        this.min = min;
    }
}
