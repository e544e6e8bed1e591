/*
 * Holds one style entry and moves it between a binary record and memory, then into the xmlmodel
 * wordml style classes. serialize reads or writes the same field sequence, declared as length 26,
 * depending on stream.isWriting. It translates shape ids through the document's HwpIdMapping. The
 * low two bits of flags give the type. The type decides whether a paragraph shape id is kept and
 * which style class appendXml builds.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;
import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.AbstractStyle;
import com.tf.writefilter.xmlmodel.wordml.CharacterStyle;
import com.tf.writefilter.xmlmodel.wordml.ParagraphProperties;
import com.tf.writefilter.xmlmodel.wordml.ParagraphStyle;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;

public class Style2 {
	public static final int TYPE_PARA = 0;

	public static final int TYPE_BITS = 2;

	private StringBuffer[] names = new StringBuffer[2];

	private short flags;
	protected short nextStyle;
	private int langId;

	private TypedNodeB charShape = new TypedNodeB();
	private TypedNodeF paraShape = new TypedNodeF();

	public Style2() {
		reset();
	}

	public void serialize(DataStream stream, int index)
			throws IOException, XmlModelException {
		HwpIdMapping context;
		long charShapeId;
		int paraShapeId;
		long charShapeRef;
		int paraShapeRef;

		context = stream.getDocument().getContext();

		// Writing maps the in-memory shape ids to stored ids. A style that is not a paragraph
		// style writes 0 as its paragraph shape id.
		if (stream.isWriting()) {
			if (isParaStyle())
				paraShapeId = (int) context.getParaShape(paraShape.id);
			else
				paraShapeId = 0;

			charShapeId = context.getCharShape(charShape.id);

			stream.writeLength(26L);
			stream.writeString(names[0].toString());
			stream.writeString(names[1].toString());
			stream.writeShort(flags);
			stream.writeShort(nextStyle);
			stream.writeLangId(langId);
			stream.writeParaShapeId(paraShapeId);
			stream.writeCharShapeId(charShapeId);

			stream.endRecord();
		} else {
			// Reading uses the same field order as the write branch, so changing one branch means
			// changing the other and the length 26 together.
			stream.expectLength(26L);

			stream.readString(names[0], 32);
			stream.readString(names[1], 32);
			flags = stream.readShort();
			nextStyle = stream.readShort();
			langId = stream.readLangId();
			paraShapeRef = stream.readParaShapeId();
			charShapeRef = stream.readCharShapeId();

			stream.endRecord();

			// Ids are translated only after the whole record is consumed. The type test here
			// relies on the flags read above.
			if (isParaStyle())
				paraShapeId = (int) context.lookupParaShape(paraShapeRef);
			else
				paraShapeId = 0;

			charShapeId = context.lookupCharShape(charShapeRef);

			paraShape.id = paraShapeId;
			charShape.id = (int) charShapeId;

			if (DebugLog.traceEnabled)
				logStyle(index);
		}
	}

	void logStyle(int index) {
		if (DebugLog.traceEnabled) {
			DebugLog.openSection(1, "[STYLE ITEM ID =" + index + "]");

			DebugLog.write(0, "<StyleName> LocalName=\"" + names[0].toString()
					+ "\", EngName=\"" + names[1].toString() + "\",\r\n");

			if (isParaStyle())
				DebugLog.write(0, "<ParaStyle> "
						+ "ParaShapeID=" + paraShape.id + ", "
						+ "CharShapeID=" + charShape.id + ", "
						+ "NextStyle=" + nextStyle + ", "
						+ "LangId=" + langId + "\r\n");
			else
				DebugLog.write(0, "<CharStyle> "
						+ "CharShapeID=" + charShape.id + ", "
						+ "LangId=" + langId + "\r\n");

			DebugLog.indent(-1);
		}
	}

	/**
	 * Fresh buffers keep names from an earlier use of this object out of the next read.
	 */
	void reset() {
		names[0] = new StringBuffer();
		names[1] = new StringBuffer();

		flags = 0;
		nextStyle = 0;
		charShape.id = 0;
		paraShape.id = 0;
	}

	/**
	 * The type is flags bits 0-1. Flags 0x0005 gives 1, a character style, and 0 gives a paragraph
	 * style. Types 2 and 3 are neither.
	 */
	public final long getType() {
		return BitUtil.getBits((long) flags, 0, TYPE_BITS);
	}

	public final void setType(long i) {
		flags = (short) BitUtil
				.setBits(flags, 0, TYPE_BITS, (int) i);
	}

	public final short getNextStyle() {
		return nextStyle;
	}

	public final void setNextStyle(int nextStyle) {
		this.nextStyle = (short) nextStyle;
	}

	public final int getLangId() {
		return langId;
	}

	public final void setLangId(long langId) {
		this.langId = (int) langId;
	}

	/**
	 * Prefers the first name unless it is empty or starts with a NUL char. For an empty first name
	 * the result is 1.
	 */
	public int getNameIndex() {
		if (names[0].length() > 0 && names[0].charAt(0) != 0)
			return 0;
		else
			return 1;
	}

	/**
	 * An index of -1 picks one through getNameIndex. Any other index must be 0 or 1, since names
	 * holds two buffers.
	 */
	public String getName(int index) {
		if (index == -1)
			index = getNameIndex();

		return names[index].toString();
	}

	/**
	 * Resolves against the global ShapeRegistry tables, not the document id mapping used by
	 * serialize.
	 */
	public CharShape getCharShape() {
		return (CharShape) ShapeRegistry.getCharShapes().getItem(
				charShape.id);
	}

	public ParaShape getParaShape() {
		return (ParaShape) ShapeRegistry.getParaShapes().get(
				paraShape.id);
	}

	public long getCharShapeId() {
		return charShape.id;
	}

	public long getParaShapeId() {
		return paraShape.id;
	}
	public boolean isParaStyle() {
		return getType() == TYPE_PARA;
	}

	public boolean isCharStyle() {
		return getType() == 1L;
	}
	
	/**
	 * A paragraph style gets both paragraph and run properties. Every other type, including 2 and
	 * 3, becomes a character style with run properties only.
	 */
	public void appendXml(HwpToXmlConverter converter) {
		AbstractStyle style = null;
		
		if (isParaStyle()) {
			ParagraphStyle paraStyle = new ParagraphStyle();	
			style = paraStyle;
			
			ParaShape para = getParaShape();
			ParagraphProperties ppr = new ParagraphProperties();
			Paragraph.fillParaProps(converter, ppr, para);
			paraStyle.setParagraphProperties(ppr);
			
			CharShape charShape = getCharShape();
			RunProperties rpr = new RunProperties();
			Paragraph.fillCharShape(rpr, charShape);
			paraStyle.setRunProperties(rpr);
		} else {
			CharacterStyle charStyle = new CharacterStyle();
			style = charStyle;
			
			CharShape charShape = getCharShape();
			RunProperties rpr = new RunProperties();
			Paragraph.fillCharShape(rpr, charShape);
			charStyle.setRunProperties(rpr);
		}
		
		// Always uses names[0], not getNameIndex. The style id is the output style count before
		// adding, so the first style gets "0" and the next "1".
		style.setName(names[0].toString());
		style.setStyleId(Integer.toString(converter.outputDocument.getStyleCount()));
		
		converter.outputDocument.addStyle(style);		
	}
}
