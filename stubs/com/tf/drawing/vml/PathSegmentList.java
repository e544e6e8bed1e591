/*
 * Stand-in for the maker's com.tf.drawing library (not available): a VML path (the v:shape path attribute) split into its segments, each a command and its numbers.
 */
package com.tf.drawing.vml;

import java.util.ArrayList;
import java.util.List;

public class PathSegmentList {

    private final List segments = new ArrayList();

    public PathSegmentList(String path) {
        StringBuffer current = null;
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (Character.isLetter(c) && (current == null || !Character.isLetter(current.charAt(current.length() - 1)))) {
                if (current != null) {
                    segments.add(current.toString().trim());
                }
                current = new StringBuffer();
            }
            if (current == null) {
                current = new StringBuffer();
            }
            current.append(c);
        }
        if (current != null && current.toString().trim().length() > 0) {
            segments.add(current.toString().trim());
        }
    }

    /** The path as VML writes it. */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < segments.size(); i++) {
            sb.append(segments.get(i));
        }
        return sb.toString();
    }
}
