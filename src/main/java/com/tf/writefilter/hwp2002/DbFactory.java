/*
 * Supplies ListBase with new ObjectTree instances, and copies existing ones through
 * ObjectTree.clone.
 */
package com.tf.writefilter.hwp2002;

public class DbFactory extends ListBase {

    protected Object createObject() {
        return new ObjectTree();
    }

    protected Object cloneObject(Object object) {
        return ((ObjectTree)object).clone();
    }
}
