/*
 * Stand-in for the maker's com.tf.drawing library (not available): the host's part of reading shapes: the readers call it for each shape's properties and anchor, and around each group.
 */
package com.tf.drawing.filter;

import com.tf.drawing.PropertyGroup;
import com.tf.drawing.PropertyKey;
import com.tf.drawing.ShapeBounds;
import com.tf.drawing.ShapeState;
import com.tf.drawing.filter.record.ClientAnchorRecord;
import com.tf.drawing.filter.record.DrawingRecord;
import com.tf.drawing.filter.record.ShapePropertyRecord;

public abstract class ShapeFilter {

    public abstract void beginGroup(ShapeGroup group, ShapeState state);

    public abstract void endGroup(ShapeGroup group, ShapeState state);

    /** Reads the shape's properties (record null where the shape has none). */
    public abstract void readProperties(ShapePropertyRecord record, ShapeState state);

    /** Places the shape by its anchor (record null where the shape has none). */
    public abstract void processShape(ClientAnchorRecord record, ShapeState state);

    public abstract ShapeBounds createBounds(ClientAnchorRecord record, ShapeState state);

    /** Fits a group's child coordinate space (bounds) to the group's own bounds. */
    public abstract void adjustBounds(ShapeState state, ShapeBounds bounds);

    /** Places the shape by an anchor record of any kind. */
    public void processShape(DrawingRecord record, ShapeState state) {
        processShape(record == null || record instanceof ClientAnchorRecord
                ? (ClientAnchorRecord) record : new ClientAnchorRecord(record), state);
    }

    /** Sets the flag from a property bit (non-zero is true). */
    protected void setFlag(PropertyGroup group, PropertyKey key, int bit) {
        group.setProperty(key, Boolean.valueOf(bit != 0));
    }
}
