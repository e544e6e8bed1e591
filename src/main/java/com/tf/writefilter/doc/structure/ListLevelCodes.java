package com.tf.writefilter.doc.structure;

import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;
import java.util.Vector;

public class ListLevelCodes {

Vector items = null;

 /**
  * Reads a 2-byte count; when it is nonzero, nine 4-byte entries follow.
  * Returns the offset after the data read.
  */

 public int readItems (LittleEndianBuffer reader, int offset) {
  int count = reader.readUnsignedShort (offset);

  if (count == 0) {
      return offset+2;
  }

  if (DebugLog.assertEnabled) {
      DebugLog.myAssert (count == 0x12, "0x12이외의 값이 존재 하네...? " + count);
  }

  offset += 2;
  final int MAX_ITEMS = 9;
  items = new Vector (MAX_ITEMS);
  for(int i=0; i < MAX_ITEMS; i++) {
      long l = reader.readUnsignedInt (offset);
      items.addElement (new Integer((int)l));
      offset += 4;
  }
  return offset;
 }

 public int getItem (int index) {
      return ((Integer)items.get (index) ).intValue ();
 }
 
 public Vector getItems(){
     return items;
 }
 /** The nine tplc values, or null when the list has none. */
 public Vector getCodes() {
     return items;
 }

 public int getCode(int level) {
     return getItem(level);
 }
}
