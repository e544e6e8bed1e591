/*
 * Base for records that carry a kind, index, start position, flags and parent link. Each subclass
 * picks the control that createContent builds.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;

abstract public class HwpRecord {
  char kind;
  int index;
  long start;
  long flags;
  char[] buffer = new char[32];
  HwpRecord parent;
  
  public char getKind() {
    return kind;
  }
  
  public long getStart() {
    return start;
  }
  
  public long getFlags() {
    return flags;
  }
  
  /**
   * Calls createContent anew on every call instead of storing a control.
   */
  public HwpControl getContent() {
    return createContent();
  }  
  
  /**
   * Tests bit 0 alone: flags 6 gives false, 7 gives true.
   */
  public boolean isFlagSet() {
    return (flags & 1L) != 0L;
  }
  
  public String getText() {
    if (DebugLog.assertsEnabled) {
      DebugLog.assertMessage(false, "not yet");
    }

    return null;
  }
  
  public HwpRecord getParent() {
    return parent;
  }
  
  abstract HwpControl createContent();
}
