/*
 * Keeps one process-wide, ordered list of distinct colors so that each color can be referred to by
 * its position. reset empties the list and puts AUTO first, so after a reset AUTO is index 0.
 * Later colors get indexes in the order they are first registered.
 */
package com.tf.writefilter.xmlmodel;

import com.tf.writefilter.Debug;

import java.util.Vector;

public class ColorManager {
    private static Vector colors = new Vector();
    
    public final static synchronized void reset() {
        colors.clear();
        ColorManager.register(Color2.AUTO);
    }
    
    public final static int register(Color2 type) throws IllegalArgumentException  {
        if (Debug.debug)
            Debug.myAssert(colors != null, "The color manager is not yet initialized...", true);
        if (type == null)
            throw new IllegalArgumentException("parameter is null...");

        if (colors != null) {
            // contains uses Color2.equals, so registering an equal color again returns the
            // existing index instead of adding a duplicate.
            if (!colors.contains(type))
                colors.add(type);
            
            return indexOfColor(type);
        }
        
        return -1;
    }
    
    public final static Color2[] getColors() {
        return (Color2[]) colors.toArray(new Color2[colors.size()]);
    }
    
    public final static Color2 getColor(int idx) {
        return (Color2) colors.elementAt(idx);
    }

    public final static int indexOfColor(Color2 color) {
        return colors.indexOf(color);
    }
}
