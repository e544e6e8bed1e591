/*
 * Walks the chain from head through each record's parent and returns the first record whose start
 * equals startPos, or null when none matches.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;

public class RecordLookup {
    static HwpRecord head = null;

    static HwpRecord findRecord(long startPos) {

        HwpRecord record = head;

        while (record != null) {

            if (record.getStart() == startPos) {
                return record;
            }

            record = record.getParent();
        }

        if (DebugLog.enabled) {
            DebugLog.assertTrue(record != null);
        }
        return null;
    }
}
