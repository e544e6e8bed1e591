/*
 * Stand-in for the maker's com.tf.ole library (not available): the SummaryInformation property
 * set, over Apache POI's HPSF SummaryInformation.
 */
package com.tf.ole.property;

import java.util.Date;

import org.apache.poi.hpsf.Filetime;

public class SummaryInformation {

    private final org.apache.poi.hpsf.SummaryInformation info;

    public SummaryInformation(org.apache.poi.hpsf.SummaryInformation info) {
        this.info = info;
    }

    public String getTitle() {
        return info.getTitle();
    }

    public String getSubject() {
        return info.getSubject();
    }

    public String getAuthor() {
        return info.getAuthor();
    }

    public String getKeywords() {
        return info.getKeywords();
    }

    public String getComments() {
        return info.getComments();
    }

    public String getTemplate() {
        return info.getTemplate();
    }

    public String getLastAuthor() {
        return info.getLastAuthor();
    }

    public String getRevNumber() {
        return info.getRevNumber();
    }

    public String getRevisionNumber() {
        return getRevNumber();
    }

    /** The total editing time, as a time that far from 1970-01-01 00:00 UTC; null when not stored. */
    public Date getEditTime() {
        if (info.getFirstSection().getProperty(org.apache.poi.hpsf.wellknown.PropertyIDMap.PID_EDITTIME) == null) {
            return null;
        }
        return new Date(info.getEditTime() / 10000L);    // 100-ns units to ms
    }

    /** The dates: null when not stored or stored as zero (not set). */
    private static Date defined(Date date) {
        return (date == null || Filetime.isUndefined(date)) ? null : date;
    }

    public Date getLastPrinted() {
        return defined(info.getLastPrinted());
    }

    public Date getCreateDateTime() {
        return defined(info.getCreateDateTime());
    }

    public Date getCreated() {
        return getCreateDateTime();
    }

    public Date getLastSaveDateTime() {
        return defined(info.getLastSaveDateTime());
    }

    public Date getLastSaved() {
        return getLastSaveDateTime();
    }

    public int getPageCount() {
        return info.getPageCount();
    }

    public int getWordCount() {
        return info.getWordCount();
    }

    public int getCharCount() {
        return info.getCharCount();
    }

    public byte[] getThumbnail() {
        return info.getThumbnail();
    }

    public String getAppName() {
        return info.getApplicationName();
    }

    public int getSecurity() {
        return info.getSecurity();
    }
}
