/*
 * Stand-in for the maker's com.tf.drawing library (not available): an array shape property of points (8-byte elements: x, y as 32-bit values).
 */
package com.tf.drawing.filter;

import java.awt.Point;

public class PointArrayProperty extends ArrayProperty {

    public PointArrayProperty(int id, Point[] points) {
        super(id, encode(points));
    }

    private static int[] encode(Point[] points) {
        int[] a = new int[6 + points.length * 8];
        a[0] = points.length & 0xFF;
        a[1] = (points.length >> 8) & 0xFF;
        a[2] = a[0];
        a[3] = a[1];
        a[4] = 8;
        int pos = 6;
        for (int i = 0; i < points.length; i++) {
            pos = put(a, pos, points[i].x);
            pos = put(a, pos, points[i].y);
        }
        return a;
    }

    private static int put(int[] a, int pos, int v) {
        a[pos] = v & 0xFF;
        a[pos + 1] = (v >> 8) & 0xFF;
        a[pos + 2] = (v >> 16) & 0xFF;
        a[pos + 3] = (v >> 24) & 0xFF;
        return pos + 4;
    }
}
