/*
 * Reads or writes a drawing text object's extra fields after the base `PageFormatHolder` data and
 * dumps them for debugging. The four margins and the last width are moved only when a parent
 * control is given. `lastPos` and `lastWidth` start at -1, and a read sets `lastPos` back to -1.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;

public class DrawTextObject extends PageFormatHolder {
	/// @return Returns the mLastPos.
	public final int getLastPos() {
        return lastPos;
    }

	/// @param lastPos The mLastPos to set.
    public final void setLastPos(long lastPos) {
        this.lastPos = (int) lastPos;
    }

    /// @return Returns the mLastWidth.
    /**
	 * 그림 정보를 가진 객체의 문자열 너비 정보.
	 */
    public final int getLastWidth() {
        return lastWidth;
    }

    /// @param lastWidth The mLastWidth to set.
    public final void setLastWidth(long w) {
        this.lastWidth = (int)w;
    }

    /**
     * Indexed 0 to 3 as left, right, top and bottom, matching the dump labels.
     */
    private short[] textMargins = new short[4];
    private int lastPos = -1; // 그림정보를 가진 오브젝트의 헤드 (마지막 문자열의 위치)
    private int lastWidth = -1; // 그림 정보를 가진 오브젝트의 문자열 너비 -1 로 초기화

    public DrawTextObject() {
        super();
    }	   

    /**
     * Handles both directions; `d.isWriting()` picks between writing and reading.
     */
    protected void read(DataStream d, HwpControl parent)
            throws IOException, XmlModelException {

        DebugLog.suspend();
        super.read(d, parent);
        DebugLog.resume();
        // Without a parent only the base data is moved, and the margins and last width keep their
        // previous values.
        if (parent != null) { //PageObject.

            if (d.isWriting()) {
                for (int i = 0; i < 4; i++)
                    d.writeWord(textMargins[i]);
                d.writeDword(lastWidth);
            } else {
                for (int i = 0; i < 4; i++)
                    textMargins[i] = (short) d.readWord();
                lastWidth = (int) d.readDword();
                // The position is not in the stream, so after a read it is marked unknown again.
                lastPos = -1;
            }
        }

        if (!d.isWriting()) {
            if (DebugLog.dumpEnabled) dump(parent);
        }
    }

    public void dump(HwpControl parent) {
        if (DebugLog.dumpEnabled) {
            DebugLog.traceBlock(1, "[DrawTextList]");
            super.dump(parent);

            if (parent != null) {
                DebugLog.trace(0,
                        "<TEXTMARGIN> Left=" + Long.toString(textMargins[0]) + ", " +
                        "Right=" + Long.toString(textMargins[1]) + ", " +
                        "Top=" + Long.toString(textMargins[2]) + ", " +
                        "Bottom=" + Long.toString(textMargins[3]) + "\r\n");
                DebugLog.trace(0,
                        "<DRAWTEXT> LastWidth=" + Long.toString(lastWidth) + "\r\n");
            }

            // Closes the indent opened by `traceBlock`, so calls nested in the base dump print one
            // level deeper.
            DebugLog.indent(-1);
        }
    }

}
