/*
 * Formats a Date as a UTC timestamp for document property values.
 */
package com.tf.writefilter.xmlmodel.dt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * o:DocumentProperties 의 날짜 값(dt:dateTime.tz, 예: 2004-05-06T07:08:00Z)을 만든다.
 */
public class DateFormatter {

    private DateFormatter() {
    }

    public static String format(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // Without the UTC zone, local time would be printed next to the literal Z suffix.
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }
}
