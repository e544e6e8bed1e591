/*
 * Stand-in for the maker's com.tf.ole library (not available): hex dumps, handed on to Apache
 * POI's HexDump.
 */
package com.tf.ole.helper;

import org.apache.poi.util.HexDump;

public final class HexDumper {

    private HexDumper() {
    }

    /**
     * A hex dump of <code>data</code> from <code>index</code> on, the offsets counted from
     * <code>offset</code>, 16 bytes a line with their characters.
     */
    public static String dump(byte[] data, long offset, int index) {
        if (data == null || data.length == 0 || index >= data.length) {
            return "";
        }
        return HexDump.dump(data, offset, index);
    }
}
