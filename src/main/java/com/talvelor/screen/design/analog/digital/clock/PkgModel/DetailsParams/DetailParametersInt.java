package com.talvelor.screen.design.analog.digital.clock.PkgModel.DetailsParams;

import java.io.Serializable;

import u7.JsonKey;

/**
 * Int counterpart of DetailParametersFloat, with the identical key list and no date_day_pre.
 * Fields default to 0, so a missing key reads the same as a stored 0. As in the other two classes,
 * no serialVersionUID is declared, so any change to the field list changes the derived one.
 */
public class DetailParametersInt implements Serializable {

    @JsonKey("am_pm")
    private int amPm;
    @JsonKey("battery")
    private int battery;
    @JsonKey("column")
    private int column;
    @JsonKey("date_day")
    private int dateDay;
    @JsonKey("date_month")
    private int dateMonth;
    @JsonKey("date_number")
    private int dateNumber;
    @JsonKey("date_number_th")
    private int dateNumberTh;
    @JsonKey("date_year")
    private int dateYear;
    @JsonKey("extra_text1")
    private int extra_text1;
    @JsonKey("hr")
    private int hr;
    @JsonKey("min")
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
