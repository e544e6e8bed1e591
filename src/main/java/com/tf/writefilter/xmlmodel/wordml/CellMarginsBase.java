/*
 * Holds the four cell-margin sides (top, left, bottom and right) as TypedWidthElement objects,
 * each built with its side's entry from WordConstants.SIDE_VALUES. Copy, merge, type and width
 * changes reach all four sides at once because each method calls the same method on every side in
 * turn.
 */
package com.tf.writefilter.xmlmodel.wordml;

/**
 * 셀 여백 (w:tblCellMar, w:tcMar)의 네 변.
 */
public abstract class CellMarginsBase {
    public TypedWidthElement top = new TypedWidthElement(WordConstants.SIDE_VALUES[WordConstants.SIDE_TOP]);
    public TypedWidthElement left = new TypedWidthElement(WordConstants.SIDE_VALUES[WordConstants.SIDE_LEFT]);
    public TypedWidthElement bottom = new TypedWidthElement(WordConstants.SIDE_VALUES[WordConstants.SIDE_BOTTOM]);
    public TypedWidthElement right = new TypedWidthElement(WordConstants.SIDE_VALUES[WordConstants.SIDE_RIGHT]);

    /**
     * Replaces each side field with a clone of other's matching side, so the fields point to the
     * objects clone() returns, not to other's own objects. Neither other nor any of its sides may
     * be null.
     */
    public void copyFrom(CellMarginsBase other) {
        top = (TypedWidthElement) other.top.clone();
        left = (TypedWidthElement) other.left.clone();
        bottom = (TypedWidthElement) other.bottom.clone();
        right = (TypedWidthElement) other.right.clone();
    }

    /** 기준 여백과 같은 변은 지우고, 비어 있는 변은 기본값으로 채운다 (TypedWidthElement.mergeFrom) */
    public void mergeFrom(CellMarginsBase base) {
        top.mergeFrom(base.top);
        left.mergeFrom(base.left);
        bottom.mergeFrom(base.bottom);
        right.mergeFrom(base.right);
    }

    /** 네 변의 너비 종류를 한꺼번에 정한다 */
    public void setType(int type) {
        top.setType(type);
        left.setType(type);
        bottom.setType(type);
        right.setType(type);
    }

    /** 네 변의 너비를 한꺼번에 정한다 */
    public void setValue(int width) {
        top.setWidth(width);
        left.setWidth(width);
        bottom.setWidth(width);
        right.setWidth(width);
    }

    /**
     * Returns true only when all four sides have a null type. Widths are not checked, so a side
     * with a width but no type still counts as empty.
     */
    public boolean isEmpty() {
        return top.getType() == null && left.getType() == null
                && bottom.getType() == null && right.getType() == null;
    }
}
