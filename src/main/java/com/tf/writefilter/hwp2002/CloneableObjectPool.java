/*
 * Pool of PositionInfo items that creates new ones fresh and copies existing ones by cloning.
 */
package com.tf.writefilter.hwp2002;

public class CloneableObjectPool extends HwpObjectList {
    @Override
    protected Object createItem() {
        return new PositionInfo();
    }

    @Override
    protected Object copyItem(Object item) {
        return ((PositionInfo) item).clone();
    }
}
