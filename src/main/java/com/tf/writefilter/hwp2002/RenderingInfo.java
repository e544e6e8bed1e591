/*
 * Holds a translation matrix, a rotation matrix and a list of transform entries, each pairing a
 * scale matrix with a rotation matrix, and moves them to and from a `DataStream`. When writing,
 * `transfer` stores the entry count, the translation matrix, then each entry's scale and rotation.
 * When reading, the layout depends on `vMajor`: version 0 has one extra int and a rotation matrix
 * after the translation.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;
import java.util.Enumeration;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;

public class RenderingInfo {

	public Matrix3 transMatrix = new Matrix3();
	public Matrix3 rotMatrix = new Matrix3();
	protected TransformEntryList scaMatrices = new TransformEntryList();

    public RenderingInfo() {
    }

    Enumeration entries() {
        return scaMatrices.elements();
    }

    int entryCount() {
        return scaMatrices.size();
    }

    void addEntry(TransformEntry inf) {
        scaMatrices.add( inf );
    }

    void putEntry(TransformEntry inf) {
        scaMatrices.append( inf );
    }

    TransformEntry firstEntry() {
        return scaMatrices.first();
    }

    TransformEntry lastEntry() {
        return scaMatrices.last();
    }


    void transfer(DataStream d, long vMajor)
            throws IOException, XmlModelException {
        if ( d.isWriting() ) {
            // The count goes first so that a reader knows how many scale and rotation pairs
            // follow.
            d.writeCount(entryCount());
            transMatrix.serialize(d);

            for (Enumeration scas = scaMatrices.elements(); scas.hasMoreElements();) {
				TransformEntry inf = (TransformEntry) scas.nextElement();

                inf.scale.serialize(d);
                inf.rotation.serialize(d);
            }

        } else {
            int count = d.readInt();

            if (DebugLog.debugEnabled)
                DebugLog.assertTrue(count != 0);
            // A stream with no transform entries is rejected with an exception, even when debug
            // checks are off.
            if (count == 0 )
                throw new XmlModelException();

            if (vMajor == 0) {
                // The value is read only to move past it and is not kept.
                d.readInt();
            }

            transMatrix.serialize(d);

            if (vMajor == 0) {
                // `rotMatrix` is filled only for version 0 and otherwise keeps its previous
                // contents.
                rotMatrix.serialize(d);
            }

            for (int i = 0; i < count; i++) {
                TransformEntry inf = new TransformEntry();
                inf.scale.serialize(d);
                inf.rotation.serialize(d);
                // Entries are appended in stream order, so `lastEntry` and `getLastMatrix` see the
                // last pair read.
                putEntry(inf);
            }

            if (DebugLog.dumpEnabled) dump(vMajor);
        }
    }

    void dump(long vMajor) {
        if (DebugLog.dumpEnabled) {
            DebugLog.traceBlock(1, "[RenderingInfo]");
            DebugLog.trace(0, "<TRANSMATRIX> ");

			transMatrix.dump();

            for (Enumeration scas = scaMatrices.elements(); scas.hasMoreElements();) {
				TransformEntry inf = (TransformEntry) scas.nextElement();

                DebugLog.trace( 0, "<SCAMATRIX> ");
				inf.scale.dump();
                DebugLog.trace(0, "<ROTMATRIX> ");
				inf.rotation.dump();
            }

            DebugLog.indent(-1);
        }
    }

    /** The scale matrix of the last transform, the translation when there is none. */
    Matrix3 getLastMatrix() {
        TransformEntry last = lastEntry();
        return last != null ? last.scale : transMatrix;
    }
}
