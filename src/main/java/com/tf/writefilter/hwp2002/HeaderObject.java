/*
 * Represents a header or footer control: kind is HEADER_ID when the object is built by createEmpty
 * and FOOTER_ID when it is built by createParagraphHeader. getInfo returns the matching shared
 * default record, which exists only after initDefaults has run. The control owns a MasterPage list
 * of child shapes and a flag whose values 0, 1 and 2 choose which page variants are emitted.
 * serialize handles the flag in one pass and the child list in the other; writeSection then turns
 * the children into one or two header or footer elements on a section.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.BorderElement;
import com.tf.writefilter.xmlmodel.wordml.SectionProperties;

import java.io.IOException;

public class HeaderObject extends ContainerControl {

	public static final int TYPE_HEADER = 0x70;
	public static final int TYPE_FOOTER = 0x71;

	/**
	 * Per-class defaults shared by every instance; they stay null until initDefaults runs.
	 */
	static ControlDefinition defaultHolder;
	static ShapeRecord headerItem;

	public static HwpControl createEmpty() {
		HeaderObject header = new HeaderObject();
		header.kind = ObjectKinds.HEADER_ID;
		return header;
	}

	/**
	 * Any kind other than header or footer gives null.
	 */
	public HwpRecord getInfo() {
		if (kind == ObjectKinds.HEADER_ID) {
			return headerItem;
		}
		if (kind == ObjectKinds.FOOTER_ID) {
			return headerItemB;
		}
		return null;
	}

	public long getKind() {
		return kind;
	}

	private long kind;

	static HwpControl createParagraphHeader() {
		HeaderObject headerobject = new HeaderObject();
		headerobject.kind = ObjectKinds.FOOTER_ID;
		return headerobject;
	}

	static ControlDefinition defaultHolderB = null;

	static FooterRecord headerItemB;

	/**
	 * Builds the header and footer default records with identical settings apart from index
	 * (TYPE_HEADER or TYPE_FOOTER) and start id, and wraps each in a ControlDefinition. Calling it
	 * again replaces the shared objects.
	 */
	public static void initDefaults() {
		headerItem = new ShapeRecord();
		headerItem.kind = '\u0010';
		headerItem.index = TYPE_HEADER;
		headerItem.start = ObjectKinds.HEADER_ID;
		headerItem.flags = 0L;
		headerItem.parent = null;
		defaultHolder = new ControlDefinition(headerItem);

		headerItemB = new FooterRecord();
		headerItemB.kind = '\u0010';
		headerItemB.index = TYPE_FOOTER;
		headerItemB.start = ObjectKinds.FOOTER_ID;
		headerItemB.flags = 0L;
		headerItemB.parent = null;
		defaultHolderB = new ControlDefinition(headerItemB);
	}

	public HeaderObject() {
		flag = 0L;
		flag = 0L;
		children = new MasterPage();
	}

	public ShapeNode getChildren() {
		return children;
	}

	public ShapeNode getChildrenAlt() {
		return children;
	}

	public ShapeNode findChild(ShapeNode shapenode) {
		return null;
	}

	public ShapeNode getPrevious(ShapeNode shapenode) {
		return null;
	}

	public static final int FLAG_VALUE_TWO = 2;
	public static final int FLAG_VALUE_ZERO = 0;

	/**
	 * Read and written as an unsigned int; writeSection and dump switch on the whole value, while
	 * getFlag and setFlag touch only its low two bits.
	 */
	private long flag;
	private MasterPage children;

	/**
	 * Resets flag, then attaches the child list to the context. If attaching fails, false is
	 * returned without running the superclass check; onParsed later detaches the list before the
	 * superclass runs.
	 */
	public boolean isValidFor(ShapeContext shapecontext, ParameterSet parameters) {
		flag = 0L; 
		if (!getChildList().attach(shapecontext, this)) {
			return false;
		}
		return super.isValidFor(shapecontext, parameters);
	}

	public void onParsed(ShapeContext shapecontext) {
		getChildList().detach(shapecontext);
		super.onParsed(shapecontext);
	}

	/**
	 * The flag1 pass exchanges only the flag, and the other pass delegates to the child list body.
	 * Both passes call the superclass first, and dumping happens only when reading.
	 */
	public void serialize(DataStream datastream, boolean flag1)
			throws IOException, XmlModelException {
		super.serialize(datastream, flag1);

		if (flag1) {
			if (datastream.isWriting()) {
				datastream.writeUInt(flag);
			} else {
				flag = datastream.readUInt();
			}
		} else {
			children.serializeBody(datastream, this);
		}

		if (!datastream.isWriting() && DebugLog.dumpEnabled) {
			dump(flag1);
		}

	}

	/**
	 * In the flag pass, values 0, 1 and 2 each print their own label and any other value prints
	 * nothing.
	 */
	public void dump(boolean flag1) {
		if (DebugLog.dumpEnabled) {
			super.dump(flag1);

			if (flag1) {
				DebugLog.beginSection(1, "[Header:HEADER]");

				switch ((int) flag) {
				case 0:
					DebugLog.print(
							0,
							(new StringBuffer()).append("<HEADER> Flag=\uc591\ucabd(")
									.append(flag).append(")\r\n").toString());
					break;

				case 1:
					DebugLog.print(
							0,
							(new StringBuffer()).append("<HEADER> Flag=\uc9dd\uc218\ucabd(")
									.append(flag).append(")\r\n").toString());
					break;

				case 2:
					DebugLog.print(
							0,
							(new StringBuffer()).append("<HEADER> Flag=\ud640\uc218\ucabd(")
									.append(flag).append(")\r\n").toString());
					break;
				default:
					break;
				}

				DebugLog.endSection(-1);
			} else {
				DebugLog.beginSection(1, "[Header]");
				children.dumpFields(this);
				DebugLog.endSection(-1);
			}
		}
	}

	public final long getFlag() {
		return BitUtil.getBits(flag, 0, 2);
	}

	public final void setFlag(long newValue) {
		flag = BitUtil.setBits(flag, 0, 2, (int) newValue);
	}

	MasterPage getChildList() {
		return children;
	}

	public void writeSection(HwpToXmlConverter hwpToXmlConverter, SectionProperties elementSectionProperties, boolean b) {
		BorderElement er1 = null;
		BorderElement er = null;
		// Flag 0 emits both elements (one with flags 2 and one with flags 1), flag 1 only the
		// flags-2 element and flag 2 only the flags-1 element; any other value emits nothing.
		switch ((int) this.flag) {
		case 0:
			er = new BorderElement(b);
			er.setFlags(2);
			er1 = new BorderElement(b);
			er1.setFlags(1);
			break;

		case 1:
			er = new BorderElement(b);
			er.setFlags(2);
			break;

		case 2:
			er1 = new BorderElement(b);
			er1.setFlags(1);
			break;
		default:
			break;
		}

		// Set on every call, whatever the flag value.
		hwpToXmlConverter.outputDocument.getDocumentSettings().setEvenAndOddHeaders(true);

		// The flags-1 element is added before the flags-2 element, and each one receives every
		// child in the chain.
		if (er1 != null) {

			for (ShapeNode child = children; child != null; child = child
					.getNext()) {
				child.getContent();
				child.prepare();
				child.writeXml(hwpToXmlConverter, er1, er1);
			}

			// An element with no items gets one empty Paragraph, so it is never added empty.
			if (er1.getItems().size() == 0) {
				er1.addElement(new com.tf.writefilter.xmlmodel.wordml.Paragraph());
			}
			// b chooses header or footer for the section and was also passed to each
			// BorderElement.
			if (b) {
				elementSectionProperties.addHeader(er1);
			} else {
				elementSectionProperties.addFooter(er1);
			}
		}

		if (er != null) {

			for (ShapeNode child = children; child != null; child = child
					.getNext()) {
				child.getContent();
				child.prepare();
				child.writeXml(hwpToXmlConverter, er, er);
			}

			if (er.getItems().size() == 0) {
				er.addElement(new com.tf.writefilter.xmlmodel.wordml.Paragraph());
			}

			if (b) {
				elementSectionProperties.addHeader(er);
			} else {
				elementSectionProperties.addFooter(er);
			}
		}
	}

    /** Whether the header carries the longer list header of later versions. */
    boolean isExtended() {
        return false;
    }
}
