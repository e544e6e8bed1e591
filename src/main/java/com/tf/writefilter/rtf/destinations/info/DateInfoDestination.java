/*
 * Base for destinations that read a date: the parameterized controls fill the year, month, day,
 * hour, minute and second fields, and subclasses call buildDate when their group closes. Plain
 * controls are refused, and every field starts at zero, so a part absent from the group keeps that
 * value.
 */
package com.tf.writefilter.rtf.destinations.info;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public abstract class DateInfoDestination extends DestinationBase {
    /**
     * Year and month are stored in the form the deprecated Date constructor expects: the year
     * minus 1900, and a month counted from zero.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    
    public DateInfoDestination(RtfReader rtfReader) {
        super(rtfReader);

        this.year = 0;
        this.month = 0;
        this.day = 0;
        this.hour = 0;
        this.minute = 0;
        this.second = 0;
    }

    public boolean handleControl(RtfToken token) {
        // nothing to do.
        return false;
    }

    public boolean handleControlWithParam(RtfToken token, int param) {
        boolean handled = true;
        
        switch (token.getId()) {
            case 1384:
                // A parameter p is kept as p - 1900, the year offset the Date constructor adds
                // back.
                year = param - 1900;
                break;
                
            case 686:
                // The month parameter is counted from one, so 1 becomes 0 and 12 becomes 11.
                month = param - 1;
                break;
                
            case 406:
                day = param;
                break;
                
            case 562:
                hour = param;
                break;
                
            case 685:
                minute = param;
                break;
                
            case 1049:
                second = param;
                break;
                
            default:
                handled = false;
        }
        
        return handled;
    }

    public Date buildDate() {
        // The deprecated constructor reads the fields as local time and is lenient, so a day of 0
        // rolls back to the last day of the previous month.
        Date date = new Date(year, month, day, hour, minute, second);
        
        // shift by the local time zone offset.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // getTimezoneOffset is in minutes and is positive west of UTC; for example, an offset of
        // -540 moves the time back nine hours.
        calendar.add(Calendar.MINUTE, date.getTimezoneOffset());
        
        date = calendar.getTime();
        return date;
    }
}
