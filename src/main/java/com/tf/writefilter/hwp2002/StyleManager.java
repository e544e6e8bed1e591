/*
 * Owns the Vector of Style2 entries for a ShapeContext. readWriteStyles reads or writes counts[14]
 * styles through a DataStream in id order. writeStyles later turns each one into an output style,
 * so the table must be read before writeStyles runs.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;
import java.util.Vector;
import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;

public class StyleManager {

	private ShapeContext owner;
	private Vector styles = new Vector();

	public boolean resetStyles() {
		// Keeps only slot 0, and an empty list gains one null slot.
		styles.setSize(1);
		verify();
		return true;
	}

	public void verify() {
		if (DebugLog.assertsEnabled) {
			DebugLog.assertMessage(false, "not yet");
		}
	}

	public int getStyleCount() {
		return styles.size();
	}

	public Style2 getStyle(int index) {
		return (Style2)styles.elementAt(index);
	}

	public ShapeContext getOwner() {
		return owner;
	}

	public RecordNode getDocSettings() {
		return owner.docSettings;
	}

	public StyleManager(ShapeContext owner) {
		this.owner = owner;
	}

	public boolean setStyleCount(int count) {
		styles.setSize(count);
		return true;
	}

	public void readWriteStyles(DataStream stream) throws IOException,
			XmlModelException {
		int count;
		Style2 style;
		int id;

		count = stream.getDocument().counts[14];

		if (!stream.isWriting())
			setStyleCount(count);

		for (id = 0; id < count; ++id) {
			if (stream.isWriting()) {
				style = getStyle(id);
				style.serialize(stream, id);
			} else {
				style = new Style2();

				// Logging is paused while each style reads, so its own trace is skipped. The whole
				// table is logged once afterwards.
				DebugLog.suspend();
				style.serialize(stream, id);
				DebugLog.resume();

				// a paragraph style pointing past the table falls back to itself
				if (style.isParaStyle() && style.nextStyle >= count) {
					if (DebugLog.assertsEnabled)
						DebugLog.assertTrue(false);
					// With 5 styles, style 2 naming next style 7 gets 2.
					style.nextStyle = (short) id;
				}

				// The Vector was pre-sized to count. Shrinking it to id + 1 before set leaves its
				// size equal to the number of styles read so far.
				styles.setSize(id + 1);
				styles.set(id, style);
			}
		}

		if (!stream.isWriting()) {
			if (DebugLog.traceEnabled) {
				logStyleTable(stream.getDocument());
			}
		}
	}

	void logStyleTable(HwpDocumentBase document) {
		if (DebugLog.traceEnabled) {
			int styleCount = document.counts[14];

			DebugLog.openSection(1, "[StyleManager]");
			for (int i = 0; i < styleCount; i++) {
				getStyle(i).logStyle(i);
			}
			DebugLog.indent(-1);
		}
	}

	public void writeStyles(HwpToXmlConverter converter) {
		// Walks counts[14] rather than the Vector size.
		int styleCount = converter.counts[14];

		for (int i = 0; i < styleCount; i++) {
			Style2 style = (Style2)styles.elementAt(i);
			style.appendXml(converter);
		}
	}
}
