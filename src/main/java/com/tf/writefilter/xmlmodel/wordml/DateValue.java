/*
 * Wraps one GregorianCalendar holding a single point in time, which can be set from milliseconds,
 * from a Date or from separate fields. It renders that time as text through SimpleDateFormat.
 * toString, format() and formatIso all give the same pattern.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateValue {

    private GregorianCalendar calendar;

    public DateValue(long millis){
        calendar = new GregorianCalendar();
        calendar.setTimeInMillis(millis);
    }

    public DateValue(Date date){
        calendar = new GregorianCalendar();
        calendar.setTime(date);
    }

    /**
     * The month is zero-based, as in Calendar, so 0 means January. Seconds are set, but the
     * milliseconds of the moment of construction stay in the value.
     */
    public DateValue(int year, int month, int day, int hour, int min, int sec){
        calendar = new GregorianCalendar();
        calendar.set(year, month, day, hour, min, sec);
    }

    public void setMillis(long millis){
        calendar.setTimeInMillis(millis);
    }

    public void setDate(Date date){
        calendar.setTime(date);
    }

    public void set(int year, int month, int day, int hour, int min, int sec){
        calendar.set(year, month, day, hour, min, sec);
    }

    public long getMillis(){
        return calendar.getTimeInMillis();
    }

    public Date getDate(){
        return calendar.getTime();
    }

    public String formatIso(){
        // The trailing Z is quoted, so it comes out as a literal letter. The clock fields are
        // those of the formatter's default time zone.
        return format("yyyy-MM-dd'T'HH:mm:ss'Z'");
    }

    public String format(String pattern){
        // A new formatter is built on every call, so an invalid pattern throws
        // IllegalArgumentException here.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(calendar.getTime());
    }

    public String toString(){
        return format("yyyy-MM-dd'T'HH:mm:ss'Z'");
    }

    /** aml:createdate 값 */
    public String format(){
        return formatIso();
    }
}
