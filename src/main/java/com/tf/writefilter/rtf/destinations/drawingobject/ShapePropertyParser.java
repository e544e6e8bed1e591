/*
 * Converts RTF shape property strings into integers, booleans, 16.16 fixed-point numbers, string
 * arrays and colors. Each parser checks the entry's index against the expected type, but a
 * mismatch is only reported in debug mode and parsing goes on.
 */
package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.drawing.DrawingColor;
import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.drawing.PropertyEntry;

public abstract class ShapePropertyParser {

    public static int parseInteger(PropertyEntry entry, String propertyValue) {

        if (entry.getIndex() != 2 && entry.getIndex() != 3) {
            if (Debug.debug)
                Debug.printError("shape 속성 타입이 integer 타입이 아닙니다. (shape name : " + entry.getName() + ")");
        }

        // Integer.parseInt throws NumberFormatException for an empty, null or non-numeric value,
        // and the exception propagates out of this method.
        return Integer.parseInt(propertyValue);
    }

    public static boolean parseBoolean(PropertyEntry entry, String propertyValue) {

        if (entry.getIndex() != 1) {
            if (Debug.debug)
                Debug.printError("shape 속성 타입이 Boolean 타입이 아닙니다. (shape name : " + entry.getName() + ")");
        }

        int number = Integer.parseInt(propertyValue);
        // Any non-zero number is true, so "1" and "-1" both give true and only "0" gives false.
        if (number == 0)
            return false;
        return true;
    }

    public static double parseFixedPoint(PropertyEntry entry, String propertyValue) {
        // 16.16 fixed point 값
        double number = parseInteger(entry, propertyValue);
        // Divides the parsed integer by 65536: "65536" gives 1.0 and "98304" gives 1.5.
        return number / (double) (1 << 16);
    }

    public static String[] parseArray(PropertyEntry entry, String propertyValue) {

        if (entry.getIndex() != 5) {
            if (Debug.debug)
                Debug.printError("shape 속성 타입이 Array 타입이 아닙니다. (shape name : " + entry.getName() + ")");
        }

        // String.split drops trailing empty strings, so "2;4;" gives the two elements "2" and "4".
        String[] intStrings = propertyValue.split(";");
        return intStrings;
    }

    public static DrawingColor parseColor(PropertyEntry entry, String colorValue) {
        int intValue = parseInteger(entry, colorValue);
        return new DrawingColor(intValue);
    }
}
