/*
 * Abstract base for document controls: each control keeps a parameter set in data and takes its
 * control id from the start value of the record returned by the subclass's getInfo, through
 * getSize, getCtrlId and getKind. transfer moves either that id or the parameter set through a
 * DataStream, depending on the xmlToCfb flag and whether the stream is writing. writeTo registers
 * the set's ids with a document writer before output. Most navigation and text methods return
 * null, -1 or false here, for subclasses to override.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

public abstract class HwpControl {
    public static final int FLAG_CHILD_A = 0x1000000;
    public static final int FLAG_CHILD_B = 0x2000000;
    public static final int FLAG_CHILD_C = 0x4000000;
    public static final int FLAG_CHILD_D = 0x8000000;
    public static final int LOG_LEVEL_ONE = 1;
    public static final int LOG_LEVEL_TWO = 2;
    /**
     * Parameter set shared by readString, writeString, transfer, writeTo and dump; a count of zero
     * means there is nothing to write or dump.
     */
    public ParameterSet data = new ParameterSet();
    private boolean parsed = false;

    public HwpControl() {
    }

    public abstract HwpRecord getInfo();

    public long getSize() {
        return getInfo().getStart();
    }

    public boolean isValidFor(ShapeContext ctx, ParameterSet pset) {
        return true;
    }

    /**
     * Returns null when the set is empty, when it has no parameter 16384, or when that parameter
     * is not of type 1; otherwise returns its string value.
     */
    public String readString() {
        if (0 == this.data.getCount()) return null;
        Parameter p = data.peekParameter(16384L);
        if (null == p) return null;
        if (p.type != 1) return null;
        return p.stringValue.toString();
    }

    /**
     * A non-empty string whose first char is not NUL resets the set id to 539 and stores the
     * string under 16384, returning false if either step fails. A null, empty or NUL-led string
     * instead removes any existing 16384 entry and returns true.
     */
    public boolean writeString(String str) {
        if (str != null && str.length() > 0 && str.charAt(0) != 0) {
            if (! this.data.resetId(539L)) return false;
            if (! this.data.putString(16384L, str)) return false;
        } else {
            if (this.data.getCount() > 0) {
                if (this.data.hasParameter(16384L)) {
                    this.data.removeParameter(16384L);
                }
            }
        }
        return true;
    }
    
    public char readChar() {
        return getInfo().getKind();
    }
    
    public long readLong() {
        return getInfo().getFlags();
    }

    public boolean readBoolean() {
        return getInfo().isFlagSet();
    }

    public boolean isSupported() {
        return true;
    }

    /**
     * The parsed flag is set only while debug logging is enabled.
     */
    public void onParsed(ShapeContext ctx) {
        if (DebugLog.enabled) {
            parsed = true;
        }
    }

    public void process(ShapeContext ctx, ShapeNode parent, Paragraph anchor, long flags, boolean inclusive) {
    }

    public ShapeNode getFirstChild() {
        return null;
    }

    public ShapeNode getLastChild() {
        return null;
    }

    public ShapeNode findChild(ShapeNode after) {
        return null;
    }

    public ShapeNode getPrevious(ShapeNode after) {
        return null;
    }

    /**
     * Raises a debug assertion when logging is enabled, then returns null.
     */
    public ShapeNode getNextSibling() {
        if (DebugLog.enabled) {
            DebugLog.assertTrue(false);
        }
        return null;
    }

    public Paragraph getBody() {
        if (DebugLog.enabled) {
            DebugLog.assertTrue(false);
        }
        return null;
    }

    /**
     * With xmlToCfb true only the control id moves: it is written, or peeked and compared, and a
     * mismatch returns before any dump. Otherwise the parameter set moves inside a record tagged
     * 87. Writing skips an empty set, and reading skips when the next tag is not 87, so data keeps
     * its old content.
     */
    public void transfer(DataStream ds, boolean xmlToCfb) throws IOException, XmlModelException {
        if (xmlToCfb) {
            if (ds.isWriting()) {
                // write the control id
                ds.writeLong(getCtrlId());
            } else {
                // verify the control id
                if (ds.peekLong() != getCtrlId()) {
                    if (DebugLog.enabled) {
                        DebugLog.assertTrue(false);
                    }
                    return;
                }
            }
        } else {
            if (ds.isWriting()) {
                if (0 == this.data.getCount()) return;
                // write the control data set
                ds.writeTag(87L);
                ParameterUtil.writeParameterSet(ds, this.data, ds.getDocument());
                ds.endRecord();
            } else {
                if (ds.peekTag() != 87L) return;
                // read the control data set
                ds.readTag(87L);
                ParameterUtil.readParameterSet(ds, this.data, ds.getDocument());
                ds.endRecord();
            }
        }
        // Only reads are dumped, and only in verbose mode.
        if (DebugLog.verbose && ! ds.isWriting()) dump(xmlToCfb);
    }

    public long getCtrlId() {
        return getSize();
    }

    public void flush() {
    }

    /**
     * An empty set registers nothing with the writer.
     */
    public void writeTo(HwpDocumentWriter writer) {
        if (0 < this.data.getCount()) {
            ParameterUtil.collectIdsFromSet(this.data, writer);
        }
    }

    public boolean handle(boolean lineBreak, int c, boolean skipping, ShapeContext ctx) {
        return false;
    }

    /**
     * Index -1 selects the first child and -2 the last; any other index gives null.
     */
    public ShapeNode getChildByIndex(int idx) {
        if (-1 == idx) {
            return getFirstChild();
        } else if (-2 == idx) {
            return getLastChild();
        }
        return null;
    }

    public int indexOf(ShapeNode code) {
        return -1;
    }

    public boolean accept(ControlVisitor visitor) {
        return false;
    }

    public String getText() {
        return null;
    }

    public boolean handleText(String str) {
        return false;
    }

    public long getStartPos() {
        return 0;
    }

    public void setOffset(long pos) {
    }

    public int getIndex() {
        return -1;
    }

    /**
     * isEnter true logs the control id in hex with its name; false logs the parameter set, but
     * only when it is non-empty.
     */
    void dump(boolean isEnter) {
        if (DebugLog.verbose) {
            if (isEnter) {
                DebugLog.log(LOG_LEVEL_ONE, "{CtrlID = 0x" + Long.toHexString(getCtrlId()) + "(" + DebugLog.getCtrlName(getCtrlId()) + ")" + "}\r\n");
            } else {
                if (0 != this.data.getCount()) {
                    DebugLog.enter(LOG_LEVEL_ONE, "[CtrlDataSet]");
                    ParameterUtil.dumpParameterSet(this.data);
                    DebugLog.exit(-1);
                }
            }
        }
    };

    /** The kind of the control: its control id. */
    public long getKind() {
        return getCtrlId();
    }

    /** The first paragraph list of the control. */
    public ShapeNode getShapeNode() {
        return getFirstChild();
    }
}
