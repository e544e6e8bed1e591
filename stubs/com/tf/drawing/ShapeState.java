/*
 * Stand-in for the maker's com.tf.drawing library (not available): the shape a drawing filter fills while a reader walks its records.
 */
package com.tf.drawing;

public interface ShapeState {

    long getShapeId();

    Object getProperty(PropertyKey key);

    void setProperty(PropertyKey key, Object value);

    ShapeBounds getBounds();

    void setBounds(ShapeBounds bounds);

    /** The text wrapping the shape's own properties give ([MS-ODRAW] wrapText). */
    int getWrapType();

    void setGroupTransform(GroupTransform transform);

    void setCropFormat(CropFormat format);
}
