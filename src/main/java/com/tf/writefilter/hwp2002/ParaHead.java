/*
 * Holds the paragraph head fields of a numbering level or bullet, moves them to or from a
 * DataStream, and maps them to and from seven ParameterSet values. Alignment and three flags are
 * bit fields of attributes. The char shape is a table key that serialize translates through the
 * document's id mapping. "None" is -1 in memory and 0xFFFFFFFF in the file.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;

/**
 * Paragraph head info of a numbering level or a bullet:
 * UINT32 attributes, HWPUNIT16 width adjustment, HWPUNIT16 distance to the text, UINT32 char shape id.
 */
public class ParaHead extends BaseRecord {

    /**
     * Bit positions in attributes: alignment takes bits 0-1 (ALIGN_WIDTH is its width), then come
     * single bits 2, 3 and 4.
     */
    public static final int ALIGN_START = 0;
    public static final int ALIGN_WIDTH = 2;
    public static final int INSTANCE_WIDTH_START = 2;
    public static final int AUTO_INDENT_START = 3;
    public static final int DISTANCE_TYPE_START = 4;

    /** Reference to a char shape: the table key, -1 for none (the paragraph's own shape). */
    public static class ShapeRef {
        public long index = -1;
    }

    protected long attributes;
    protected int widthAdjust;
    protected int textOffset;
    public ShapeRef charShapeRef = new ShapeRef();

    /**
     * Takes the two bits from bit 0, so attributes 0x1A gives alignment 2.
     */
    public final long getAlignment() {
        return BitUtil.getBits(attributes, ALIGN_START, ALIGN_WIDTH);
    }

    public final long getCharShapeId() {
        return charShapeRef.index;
    }

    public boolean copyFrom(ParaHead src) {
        attributes = src.attributes;
        widthAdjust = src.widthAdjust;
        textOffset = src.textOffset;
        charShapeRef.index = src.charShapeRef.index;
        return true;
    }

    public boolean isEqual(ParaHead src) {
        return attributes == src.attributes && widthAdjust == src.widthAdjust
                && textOffset == src.textOffset && charShapeRef.index == src.charShapeRef.index;
    }

    public void clear() {
        attributes = 0;
        widthAdjust = 0;
        textOffset = 0;
        // -1, not 0, marks no char shape, so a cleared head writes 0xFFFFFFFF.
        charShapeRef.index = -1;
    }

    public void reset() {
        clear();
    }

    public void serialize(DataStream stream) throws IOException, XmlModelException {
        // The mapping is fetched before the branch because both directions translate the char
        // shape.
        HwpIdMapping ids = stream.getDocument().getContext();
        if (stream.isWriting()) {
            stream.writeUInt32(attributes);
            stream.writeUInt16(widthAdjust);
            stream.writeUInt16(textOffset);
            // Writes 0xFFFFFFFF for no shape; otherwise writes the file id that the mapping gives
            // for the table key.
            stream.writeUInt32(charShapeRef.index == -1 ? 0xFFFFFFFFL : ids.getCharShape(charShapeRef.index));
        } else {
            attributes = stream.readUInt32();
            widthAdjust = stream.readInt16();
            textOffset = stream.readInt16();
            long shapeId = stream.readUInt32();
            // 0xFFFFFFFF becomes -1 again; any other file id becomes a table key through the
            // mapping.
            charShapeRef.index = shapeId == 0xFFFFFFFFL ? -1 : ids.lookupCharShape(shapeId);
        }
    }

    public void dumpProperties() {
        if (DebugLog.traceEnabled) {
            DebugLog.logLine(0, "<PARAHEAD> Attr=0x" + Long.toHexString(attributes) + ", WidthAdjust="
                    + widthAdjust + ", TextOffset=" + textOffset + ", CharShape=" + charShapeRef.index + "\r\n");
        }
    }

    /** Puts the properties into the set from id start on, count values at most. */
    public boolean putParameters(ParameterSet set, int start, int count) {
        // The order fixes the parameter ids: start holds alignment, start+1 to start+3 hold the
        // three flags, then come widthAdjust, textOffset and the char shape key. A count of 3 puts
        // only the first three.
        long[] values = { getAlignment(), BitUtil.getBits(attributes, INSTANCE_WIDTH_START, 1),
                BitUtil.getBits(attributes, AUTO_INDENT_START, 1), BitUtil.getBits(attributes, DISTANCE_TYPE_START, 1),
                widthAdjust, textOffset, charShapeRef.index };
        for (int i = 0; i < values.length && i < count; i++) {
            // Stops at the first failed put and returns false. Values already put stay in the set.
            if (!set.putTypedLong(start + i, Parameter.TYPE_6, values[i])) {
                return false;
            }
        }
        return true;
    }

    /** Takes the properties from the set, from id start on. */
    public boolean getParameters(ParameterSet set, int start, int count) {
        Parameter p;
        // Uses the same order as putParameters. A missing id leaves its field unchanged, and only
        // ids below start+7 are read.
        for (int i = 0; i < 7 && i < count; i++) {
            if ((p = set.peekParameter(start + i)) == null) {
                continue;
            }
            switch (i) {
                case 0: attributes = BitUtil.setBits(attributes, ALIGN_START, ALIGN_WIDTH, p.longValue); break;
                case 1: attributes = BitUtil.setBits(attributes, INSTANCE_WIDTH_START, 1, p.longValue); break;
                case 2: attributes = BitUtil.setBits(attributes, AUTO_INDENT_START, 1, p.longValue); break;
                case 3: attributes = BitUtil.setBits(attributes, DISTANCE_TYPE_START, 1, p.longValue); break;
                // The cast keeps the low 32 bits of the long.
                case 4: widthAdjust = (int) p.longValue; break;
                case 5: textOffset = (int) p.longValue; break;
                // Given the loop bound, only i == 6 reaches this case.
                default: charShapeRef.index = p.longValue; break;
            }
        }
        return true;
    }
}
