package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

import java.util.Calendar;
import java.util.Date;

/**
 * DTTM: a date and time packed in 32 bits (minute, hour, day, month, year since 1900, weekday).
 */
public class BlockProperties {

    /** the packed DTTM */
    public long rawValue;

    public void read(LittleEndianBuffer in, int offset) {
        rawValue = in.readUnsignedInt(offset);
    }

    public void readFrom(LittleEndianBuffer in, int offset) {
        read(in, offset);
    }

    /** The date, or null for a zero DTTM. */
    public Date getDate() {
        if (rawValue == 0) {
            return null;
        }
        return toDate();
    }

    public Date toDate() {
        int minute = (int) (rawValue & 0x3f);
        int hour = (int) ((rawValue >> 6) & 0x1f);
        int day = (int) ((rawValue >> 11) & 0x1f);
        int month = (int) ((rawValue >> 16) & 0x0f);
        int year = (int) ((rawValue >> 20) & 0x1ff);
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(1900 + year, Math.max(month, 1) - 1, Math.max(day, 1), hour, minute, 0);
        return cal.getTime();
    }

    /** Packs a date as a DTTM. */
    public static long toDttm(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return (cal.get(Calendar.MINUTE) & 0x3f)
            | ((long) (cal.get(Calendar.HOUR_OF_DAY) & 0x1f) << 6)
            | ((long) (cal.get(Calendar.DAY_OF_MONTH) & 0x1f) << 11)
            | ((long) ((cal.get(Calendar.MONTH) + 1) & 0x0f) << 16)
            | ((long) ((cal.get(Calendar.YEAR) - 1900) & 0x1ff) << 20)
            | ((long) ((cal.get(Calendar.DAY_OF_WEEK) - 1) & 0x07) << 29);
    }

    /** Brings a date to the DTTM's precision (whole minutes), as Word keeps it. */
    public static Date convertDate(Date date) {
        BlockProperties dttm = new BlockProperties();
        dttm.rawValue = toDttm(date);
        return dttm.toDate();
    }
}
