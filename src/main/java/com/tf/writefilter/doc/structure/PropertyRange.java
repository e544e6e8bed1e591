package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;
import com.tf.writefilter.xmlmodel.wordml.DateValue;

/**
 * ATRDPost10: the date of a comment (dttm, padding, cDepth, diatrdParent, discussItem; 18 bytes).
 */
public class PropertyRange extends BlockProperties {

    public int depth;
    public int parent;
    public int discussItem;

    /**
     * The dttm and padding take bytes 0 to 5; the three 4-byte fields at 6, 10 and 14 end at byte
     * 18.
     */
    public void readFrom(LittleEndianBuffer in, int offset) {
        read(in, offset);
        depth = (int) in.readInt(offset + 6);
        parent = (int) in.readInt(offset + 10);
        discussItem = (int) in.readInt(offset + 14);
    }

    /** The comment's date; a DTTM is local time, shifted to UTC like the RTF reader's dates. */
    public DateValue getProperty() {
        java.util.Date date = getDate();
        // getTimezoneOffset is in minutes, positive west of UTC: at UTC+9 it is -540, so the time
        // moves back 9 hours (-540 × 60000 ms).
        return date != null ? new DateValue(new java.util.Date(date.getTime() + date.getTimezoneOffset() * 60000L)) : null;
    }
}
