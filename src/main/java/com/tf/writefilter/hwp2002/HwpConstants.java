package com.tf.writefilter.hwp2002;

/**
 * Constants and unit conversions of the table control.
 */
public final class HwpConstants {

    private HwpConstants() {
    }

    /** The control id of a table. */
    public static final int CONTROL_CATEGORY = ObjectKinds.CTRL_ANCHOR;

    /** Millimetres to HWPUNIT. */
    public static int toHwpUnit(int mm) {
        return ObjectKinds.toHwpUnit(mm);
    }

    /** HWPUNIT to twips. */
    public static int toTwips(int hwpUnit) {
        return ObjectKinds.toTwips(hwpUnit);
    }
}
