/*
 * Keeps the list of binary-data items described by a document's info record. setDocInfo must
 * supply the document first. load or readItems then reads counts[0] items one after another from
 * that document's stream into a Vector, in stream order. Callers look items up by one-based id
 * through getItem, getBinData or itemAt, and indexOf maps an item back to its id.
 */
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

  /**
   * Ids are one-based, so id 1 is element 0. With three items, id 4 yields null. An id below 1
   * reaches elementAt with a negative index, which Vector rejects with an exception.
   */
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

  /**
   * Needs docInfo set, because the count and the stream both come from it. Items are appended, not
   * replaced, so a second call adds another copy of every entry.
   */
  void readItems() throws IOException, XmlModelException {
    DocumentContext.getInstance().reset();

    int count = docInfo.counts[0];

    // With no items it returns before the trace section opens, so there is no indent to undo.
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

  // the calls under the names the documents use -----------------------------

  /** Reads the BIN_DATA records of the DocInfo. */
  void load() throws IOException, XmlModelException {
    readItems();
  }

  /** Nothing is left to settle once the DocInfo is read. */
  void finish() {
  }

  void prepare() {
    verifyItems();
  }

  void write() {
    writeItems();
  }

  public BinDataItem getBinData(int id) {
    return getItem(id);
  }

  public BinDataItem itemAt(int id) {
    return getItem(id);
  }

  /** The one-based id of the item, 0 when it is not in the list. */
  public long indexOf(Object item) {
    return items.indexOf(item) + 1;
  }

  public long getEntryOffset(long id) {
    return translateOffset(id);
  }

  public long getEntryLength(long id) {
    BinDataItem item = getItem((int) id);
    // The length is the character count of the item's linkPath text, for example 5 for a
    // five-character path, and 0 when the id finds no item.
    return item == null ? 0 : translateLength(item.linkPath.toString().length());
  }
}
