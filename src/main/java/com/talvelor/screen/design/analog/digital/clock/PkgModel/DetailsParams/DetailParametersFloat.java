package com.talvelor.screen.design.analog.digital.clock.PkgModel.DetailsParams;

import java.io.Serializable;

import u7.JsonKey;

public class DetailParametersFloat implements Serializable {

    @JsonKey("am_pm")
    private float amPm;
    @JsonKey("battery")
    private float battery;
    @JsonKey("column")
    private float column;
    /**
     * date_month follows date_day directly because this class has no date_day_pre key.
     */
    @JsonKey("date_day")
    private float dateDay;
    @JsonKey("date_month")
    private float dateMonth;
    @JsonKey("date_number")
    private float dateNumber;
    @JsonKey("date_number_th")
    private float dateNumberTh;
    @JsonKey("date_year")
    private float dateYear;
    @JsonKey("extra_text1")
    private float extra_text1;
    @JsonKey("hr")
    private float hr;
    @JsonKey("min")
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
