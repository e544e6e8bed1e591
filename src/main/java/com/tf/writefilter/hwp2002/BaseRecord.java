/*
 * Abstract base for records that carry an id, which starts at -1, and a nesting level, which
 * starts at 0; matches and isValid pass false to DebugLog.report when logging is enabled and
 * always return false.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;

public abstract class BaseRecord {

    public long id;
    public int level;

    public BaseRecord() {
        id = -1;
        level = 0;
    }

    public final boolean matches(BaseRecord record) {
        if (DebugLog.enabled) {
            DebugLog.report(false);
        }
        return false;
    }

    public void reset() {
    }

    public final long getId() {
        return id;
    }

    public boolean isValid() {
        if (DebugLog.enabled) {
            DebugLog.report(false);
        }
        return false;
    }
}
