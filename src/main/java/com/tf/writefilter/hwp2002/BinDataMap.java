package com.tf.writefilter.hwp2002;

import java.io.IOException;
import java.util.Vector;
import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;

public class BinDataMap {

  private HwpDocumentBase docInfo;
  private ObjectTree headItem;
  private ObjectTree tailItem;
  private String name;
  private long offset;
  private long length;
  private Vector items = new Vector();

  public BinDataItem getItem(int id) {
    if (DebugLog.assertsEnabled) {
    	DebugLog.assertFlag(id - 1 < items.size(), true);
    }
    
    if (id - 1 >= items.size()) {
      return null;
    }
    
    return (BinDataItem)items.elementAt(id - 1);
  }

  void setPosition(long position) {
    if (DebugLog.assertsEnabled) {
      DebugLog.assertMessage(false, "not yet");
    }
  }

  long translateOffset(long offset2) {
    return offset2;
  }

  void reset() {
    setDocInfo(null);
  }

  void setDocInfo(HwpDocumentBase docInfo2) {
    docInfo = docInfo2;
  }

  long translateLength(long length2) {
    return length2;
  }

  void validateState() {
    if (DebugLog.assertsEnabled) {
      DebugLog.assertMessage(false, "not yet");
    }
  }

  void commit() {
    if (DebugLog.assertsEnabled) {
      DebugLog.assertMessage(false, "not yet");
    }
  }

  void release() {
    if (DebugLog.assertsEnabled) {
      DebugLog.assertMessage(false, "not yet");
    }
  }

  void readItems() throws IOException, XmlModelException {
    DocumentContext.getInstance().reset();

    int count = docInfo.counts[0];

    if (count == 0) {
      return;
    }

    verifyItems();

    if (DebugLog.traceEnabled) {
      DebugLog.openSection(1, "[BinData Map]");
    }

    for (int i = 0; i < count; ++i) {
      BinDataItem item = new BinDataItem();
      item.readWrite(docInfo.stream);
      items.addElement(item);
    }

    if (DebugLog.traceEnabled) {
      DebugLog.indent(-1);
    }
  }

  void writeItems() {
    if (DebugLog.assertsEnabled) {
      DebugLog.assertMessage(false, "not yet");
    }
  }

  void verifyItems() {
    if (DebugLog.assertsEnabled) {
      DebugLog.assertMessage(false, "not yet");
    }
  }
}
