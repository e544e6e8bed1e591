/*
 * Checks that a freshly initialized entry sits at index zero of this table.
 */
package com.tf.writefilter.hwp2002;

public class DefaultEntryTable extends RefCountedTable
{
  public boolean validate()
  {
    TableEntry entry = new TableEntry();
    if (!(entry.init()))
      return false;
    return (indexOf(entry) == 0);
  }
}
