package com.tf.writefilter.hwp2002.util;

import java.io.Writer;

/**
 * A writer into the debug log's dump ({@link DebugLog}), at its current depth.
 */
public class DumpWriter extends Writer {

    public void write(char[] buffer, int offset, int length) {
        DebugLog.print(0, new String(buffer, offset, length));
    }

    public void flush() {
    }

    public void close() {
    }
}
