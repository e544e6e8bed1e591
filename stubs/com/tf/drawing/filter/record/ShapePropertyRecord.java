/*
 * Stand-in for the maker's com.tf.drawing library (not available): the properties of a shape read from its OPT record (0xF00B, and the secondary and tertiary ones 0xF121, 0xF122); Apache POI's EscherPropertyFactory splits the record.
 */
package com.tf.drawing.filter.record;

import com.tf.drawing.filter.ShapeProperty;

import org.apache.poi.ddf.EscherComplexProperty;
import org.apache.poi.ddf.EscherProperty;
import org.apache.poi.ddf.EscherPropertyFactory;
import org.apache.poi.ddf.EscherSimpleProperty;

import java.util.List;

public class ShapePropertyRecord extends PropertySet {

    public ShapePropertyRecord() {
    }

    /** Adds the properties of an OPT record (its instance is the count of properties). */
    public void read(DrawingRecord record) {
        List list = new EscherPropertyFactory().createProperties(record.data, 0, (short) record.instance);
        for (int i = 0; i < list.size(); i++) {
            EscherProperty ep = (EscherProperty) list.get(i);
            ShapeProperty p = new ShapeProperty(ep.getPropertyNumber(), 0);
            p.isBlip = ep.isBlipId();
            p.isComplex = ep.isComplex();
            if (ep instanceof EscherSimpleProperty) {
                p.value = ((EscherSimpleProperty) ep).getPropertyValue();
            }
            if (ep instanceof EscherComplexProperty) {
                p.complexData = ((EscherComplexProperty) ep).getComplexData();
                p.value = p.complexData.length;
            }
            properties.add(p);
        }
    }
}
