/*
 * Turns an AWT color into the text written for it. When the RGB value exactly matches one of
 * sixteen entries, the result is that color's name; otherwise it is a #rrggbb hex string. The name
 * table is filled lazily on the first lookup, and the int and component overloads just build a
 * Color and defer to the Color version.
 */
package com.tf.writefilter.xmlmodel.vml;

import java.awt.Color;

class ColorNames {
    /**
     * Color keys match by value because Color equality and hashing come from its packed RGB value.
     */
    private static java.util.Hashtable nameByColor = new java.util.Hashtable(16);
    private static boolean initialized = false;

    private ColorNames() {}

    private static void populate() {
        nameByColor.put(new Color(0x000000), "black");         // black
        nameByColor.put(new Color(0x000080), "navy");          // navy
        nameByColor.put(new Color(0x800000), "maroon");        // maroon
        nameByColor.put(new Color(0x808000), "olive");         // olive
        nameByColor.put(new Color(0x008000), "green");         // green
        nameByColor.put(new Color(0x008080), "teal");          // teal
        nameByColor.put(new Color(0x0000ff), "blue");          // blue
        nameByColor.put(new Color(0x808080), "gray");          // gray
        nameByColor.put(new Color(0xff0000), "red");           // red
        nameByColor.put(new Color(0x800080), "purple");        // purple
        nameByColor.put(new Color(0xff00ff), "fuchsia");       // fuchsia
        nameByColor.put(new Color(0xffff00), "yellow");        // yellow
        nameByColor.put(new Color(0x00ff00), "lime");          // lime
        nameByColor.put(new Color(0x00ffff), "aqua");          // aqua
        nameByColor.put(new Color(0xc0c0c0), "silver");        // silver
        nameByColor.put(new Color(0xffffff), "white");         // white
        initialized = true;
    }

    public static String nameOf(Color color) {
        // The table is filled on the first call only; later calls reuse it.
        if (!initialized) populate();
        if (nameByColor.containsKey(color)) {
            return (String) nameByColor.get(color);
        } else {
            return hexName(color);
        }
    }

    public static String nameOf(int val) {
        if (com.tf.writefilter.Debug.debug)
            com.tf.writefilter.Debug.myAssert(ColorFormat.isValid(val), "Invalid RGB value...", true);
        return nameOf(new Color(val));
    }

    public static String nameOf(int r, int g, int b) {
        if (com.tf.writefilter.Debug.debug)
            com.tf.writefilter.Debug.myAssert(ColorFormat.isValid(r, g, b), "Invalid RGB value...", true);
        return nameOf(new Color(r, g, b));
    }

    private static String hexName(Color color) {
        // getRGB packs alpha into the top byte, so for the opaque colors built here toHexString
        // gives eight digits and the substring drops the alpha pair. For example, 0x123456 gives
        // ff123456, then 123456, which is returned as #123456.
        String str = Integer.toHexString(color.getRGB()).substring(2, 8);
        return '#' + str;
    }

    private static boolean isShortHex(Color color) {
        String str = Integer.toHexString(color.getRGB()).substring(2, 8);

        if (str.charAt(0) == str.charAt(1) &&   // Example: #001122
                str.charAt(2) == str.charAt(3) &&
                str.charAt(4) == str.charAt(5))
            return true;
        else
            return false;
    }

}
