/*
 * Holds one set of clock-face detail values that Gson reads from JSON, with every entry kept as
 * text, so a value is stored exactly as written whether or not it is numeric. Each snake_case key
 * is bound to a field through @SerializedName, and the getters and setters pass values through
 * with no checking or conversion. The float and int variants read the same keys, but date_day_pre
 * exists only in this class.
 */
package com.talvelor.screen.design.analog.digital.clock.PkgModel.DetailsParams;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable lets an instance be passed whole through Java serialization, and every field is a
 * String, which is itself serializable.
 */
public class DetailParameters implements Serializable {

    /**
     * Without these annotations Gson would look for keys such as amPm, so a JSON key am_pm would
     * be skipped. A key that is absent from the JSON leaves its field null.
     */
    @SerializedName("am_pm")
    private String amPm;
    @SerializedName("battery")
    private String battery;
    @SerializedName("column")
    private String column;
    @SerializedName("date_day")
    private String dateDay;
    /**
     * Only this text variant has this key; the float and int classes have no matching field.
     */
    @SerializedName("date_day_pre")
    private String dateDayPre;
    @SerializedName("date_month")
    private String dateMonth;
    @SerializedName("date_number")
    private String dateNumber;
    @SerializedName("date_number_th")
    private String dateNumberTh;
    @SerializedName("date_year")
    private String dateYear;
    @SerializedName("extra_text1")
    private String extra_text1;
    @SerializedName("hr")
    private String hr;
    @SerializedName("min")
    private String min;

    public String getAmPm() {
        return amPm;
    }

    public String getBattery() {
        return battery;
    }

    public String getColumn() {
        return column;
    }

    public String getDateDay() {
        return dateDay;
    }

    public String getDateDayPre() {
        return dateDayPre;
    }

    public String getDateMonth() {
        return dateMonth;
    }

    public String getDateNumber() {
        return dateNumber;
    }

    public String getDateNumberTh() {
        return dateNumberTh;
    }

    public String getDateYear() {
        return dateYear;
    }

    public String getExtra_text1() {
        return extra_text1;
    }

    public String getHr() {
        return hr;
    }

    public String getMin() {
        return min;
    }

    /**
     * Each setter stores the value as given, so a null passed in is read back as null.
     */
    public void setAmPm(String amPm) {
        this.amPm = amPm;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public void setDateDay(String dateDay) {
        this.dateDay = dateDay;
    }

    public void setDateDayPre(String dateDayPre) {
        this.dateDayPre = dateDayPre;
    }

    public void setDateMonth(String dateMonth) {
        this.dateMonth = dateMonth;
    }

    public void setDateNumber(String dateNumber) {
        this.dateNumber = dateNumber;
    }

    public void setDateNumberTh(String dateNumberTh) {
        this.dateNumberTh = dateNumberTh;
    }

    public void setDateYear(String dateYear) {
        this.dateYear = dateYear;
    }

    public void setExtra_text1(String extra_text1) {
        this.extra_text1 = extra_text1;
    }

    public void setHr(String hr) {
        this.hr = hr;
    }

    public void setMin(String min) {
        this.min = min;
    }
}
