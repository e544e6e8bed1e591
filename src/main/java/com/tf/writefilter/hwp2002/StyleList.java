/*
 * A RefCountedList whose constructors pass straight through and whose default style table is
 * ShapeRegistry.defaultStyleTable.
 */
package com.tf.writefilter.hwp2002;

public class StyleList extends RefCountedList {

  public StyleList(int size) {
    super(size);
  }

  public StyleList(RefCountedList cached) {
    super(cached);
  }

  public StyleList() {
    super();
  }

  public RefCountedTable getDefaultStyle() {
    return ShapeRegistry.defaultStyleTable;
  }  
}
