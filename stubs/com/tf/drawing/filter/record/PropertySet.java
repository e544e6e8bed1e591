/*
 * Stand-in for the maker's com.tf.drawing library (not available): a set of shape properties by property id ([MS-ODRAW] OfficeArtFOPTE: opid 14 bits, fBid, fComplex, op).
 */
package com.tf.drawing.filter.record;

import com.tf.drawing.filter.ShapeProperty;

import java.util.ArrayList;
import java.util.List;

public class PropertySet {

    protected List properties = new ArrayList();

    /** The value (op) of the property, -1 where the set does not hold it. */
    public long getProperty(long id) {
        ShapeProperty p = find((int) id);
        return p != null ? p.value : -1;
    }

    public void setProperty(int id, int value) {
        ShapeProperty p = find(id);
        if (p == null) {
            p = new ShapeProperty(id, value);
            properties.add(p);
        } else {
            p.value = value;
        }
    }

    public void removeProperty(int id) {
        ShapeProperty p = find(id);
        if (p != null) {
            properties.remove(p);
        }
    }

    public ShapeProperty find(int id) {
        for (int i = 0; i < properties.size(); i++) {
            ShapeProperty p = (ShapeProperty) properties.get(i);
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    public ShapeProperty[] getProperties() {
        return (ShapeProperty[]) properties.toArray(new ShapeProperty[properties.size()]);
    }
}
