/*
 * Renders an XML stream as indented, styled markup text in a Swing StyledDocument, and forwards
 * each SAX event to an XmlListener. A caller builds it with a target document that must hold the
 * named styles ValueStyle, ElementStyle and XMLStyle. It then calls parseStream, which stores the
 * listener and runs the validating SAX parser with this object as handler. The element callbacks
 * share two fields. depth sets the indentation. lastEvent records whether the last output was an
 * open tag, text or a close tag, so the next tag knows whether to break the line, indent or
 * collapse into a self-closing form.
 */
package com.tf.writefilter.jviewer.xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlStyledParser extends DefaultHandler {

    StyledDocument document;
    int depth = 0; // indent depth
    /**
     * Starts as KIND_XML so the first open tag gets no leading newline. startElement sets
     * KIND_VALUE, characters sets KIND_ELEMENT and endElement sets KIND_XML, so here these kinds
     * stand for open tag, text and close tag.
     */
    int lastEvent = KIND_XML;
    public static final int KIND_VALUE = 0;
    public static final int KIND_ELEMENT = 1;
    public static final int KIND_XML = 2;

    static boolean verbose = false;

	XmlListener listener = null;

	SAXParser parser = null;

    /**
     * These equal KIND_VALUE, KIND_ELEMENT and KIND_XML one for one, so appendText accepts either
     * set of constants.
     */
    public static final int STYLE_VALUE = 0;
    public static final int STYLE_ELEMENT = 1;
    public static final int STYLE_XML = 2;
    // any other kind falls back to the document's default style
    public static final int STYLE_DEFAULT = 3;



	public XmlStyledParser (StyledDocument document) {

		this.document = document;
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Validation is on, while external general entities, external parameter entities and
		// XInclude are off. Any failure is only printed and leaves parser null.
		factory.setValidating(true);

		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setXIncludeAware(false);
			parser = factory.newSAXParser();
		}catch(Throwable t){
			t.printStackTrace();
		}
	}


    /**
     * The listener must be stored before parsing because every callback uses it. SAX errors,
     * including those raised when a listener's startTag or endTag fails, are printed and end this
     * call normally. An IOException from the stream reaches the caller.
     */
    public void parseStream(InputStream in, XmlListener listener) throws IOException {
	    this.listener = listener;
        try {
            parser.parse(in, this);
        } catch (SAXException saxe) {
                System.out.println("!!! Parsing Error : 이 메세지가 보이면 parsing 에러입니다. " +
                        "dtd를 explore에서 열어보거나, xml 문서를 열어보세요");
                saxe.printStackTrace();
        }
    }



    /**
     * SAX may split one text run over several calls. Each piece goes to the listener as its own
     * array with offset 0, then is appended in the value style, since KIND_VALUE has the value of
     * STYLE_VALUE.
     */
    public void characters(char [] ch, int start, int length) {
        String data = new String(ch, start, length);

        try {
            listener.characters(data.toCharArray(), 0);

        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        appendText(new String(ch, start, length), KIND_VALUE);

        // Marks text content, so a following endElement writes the close tag on the same line.
        lastEvent = KIND_ELEMENT;
    }


    public void startDocument() {
	    try {
		    // Clears the output of any earlier parse, so reparsing into the same document replaces
		    // the text instead of adding to it.
		    document.remove(0, document.getLength());
		} catch (BadLocationException e) {
		    e.printStackTrace();
		}

	    try {
            listener.startDocument();
	    } catch (RuntimeException e) {
            e.printStackTrace();
        }

    }

    public void endDocument() {
        try {
            listener.endDocument();
	    } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }


    public void startElement(String uri,
                             String name,
                             String qName, //element name
                             Attributes atts)
        throws SAXException {

        Hashtable elementInfo = new Hashtable();

	    // create an element node
	    ElementNode elementNode = new ElementNode(qName);
	    elementInfo.put(ElementNode.TAG_KEY, elementNode);

        // An element opened right after another open tag starts on a new line; after text or a
        // close tag, no newline is added.
        if (lastEvent == XmlStyledParser.KIND_VALUE) {
            appendText("\n", XmlStyledParser.STYLE_DEFAULT);
        }
        // At depth 2 this writes eight spaces, then "<".
        appendText(indent() + "<", XmlStyledParser.KIND_XML);
        appendText("" + qName, XmlStyledParser.KIND_ELEMENT);
        appendText(" ", XmlStyledParser.STYLE_DEFAULT);

	    Hashtable info = new Hashtable();

	    // Each attribute is written as a space, its name, =", the value and a closing quote.
	    // Together with the space written after the tag name, this yields two spaces before the
	    // first attribute, as in <a  x="1">.
	    for(int idx=0; idx < atts.getLength(); idx++) {
			info.put(new Attribute(atts.getQName(idx)), atts.getValue(idx));
            appendText(" " + atts.getQName(idx), XmlStyledParser.KIND_ELEMENT);
			appendText("=\"", XmlStyledParser.KIND_XML);
            appendText(atts.getValue(idx), XmlStyledParser.KIND_VALUE);
            appendText("\"", XmlStyledParser.KIND_XML);
	    }
        appendText(">", XmlStyledParser.KIND_XML);

	    elementInfo.put(ElementNode.ATTRIBUTES_KEY, info);


	    try {
	        listener.startTag(new ElementNode(qName), elementInfo, 0);

	    } catch (RuntimeException e) {
            e.printStackTrace();
		    // Turns a listener failure into a SAXException, which aborts the parse and is caught
		    // in parseStream. Here, unlike in characters, parsing does not continue.
		    throw new SAXException(""); // stop parsing
        }

        // Raised only after the open tag is written, so children indent one level deeper than
        // their parent.
        depth++;

        lastEvent = KIND_VALUE;
    }


    public void endElement(String uri, String name, String qName)
        throws SAXException {

	    try {
	        listener.endTag(new ElementNode(qName), 0);

	    } catch (RuntimeException e) {
		    e.printStackTrace();
		    throw new SAXException(""); // stop parsing
        }

        // Lowered before the close tag is written, so the close tag lines up with its open tag.
        depth--;

        // After a child's close tag, this close tag goes on its own indented line.
        if (lastEvent == XmlStyledParser.KIND_XML) {
            appendText(indent(), XmlStyledParser.STYLE_DEFAULT);
        }
        // Nothing came between the open and close tags, so the trailing ">" is removed and the tag
        // made self-closing: <a  x="1"> becomes <a  x="1" />.
        if (lastEvent == XmlStyledParser.KIND_VALUE) {
            try {
                document.remove(document.getLength()-1, 1);
            } catch (BadLocationException e) {
                e.printStackTrace();
            }
            appendText(" />\n", XmlStyledParser.KIND_XML);
        } else {
            appendText("</", XmlStyledParser.KIND_XML);
            appendText(qName, XmlStyledParser.KIND_ELEMENT);
            appendText(" >\n", XmlStyledParser.KIND_XML);

        }

        lastEvent = KIND_XML;
    }


    /**
     * Whitespace that the validating parser classes as ignorable is only logged and never added to
     * the document.
     */
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        System.out.println("ignorewhitespace [" + new String(ch,start,length) + "] : " + start + ":" + length);
    }

    /**
     * Codes without a case, STYLE_DEFAULT included, keep the document's default style. A named
     * style that cannot be found is reported on the console.
     */
    private void appendText(String data, int style) {
        // style setting
        Style sty = document.getStyle("default");   // default style...
        switch(style) {
            case STYLE_VALUE :
                sty = document.getStyle("ValueStyle");
                if (sty == null) System.out.println("error valuestyle");
                break;
            case STYLE_ELEMENT :
                sty = document.getStyle("ElementStyle");
                if (sty == null) System.out.println("error elementstyle");
                break;
            case STYLE_XML :
                sty = document.getStyle("XMLStyle");
                if (sty == null) System.out.println("error xmlstyle");
                break;
        }

	    // The font family is written onto the chosen style before each insert. All-Latin text such
	    // as "abc" gets Verdana; text holding a character above 0x100 gets the other family.
	    if (!this.hasWideChar(data)) {
		    StyleConstants.setFontFamily(sty, "Verdana");

	    } else {
		    StyleConstants.setFontFamily(sty, "굴림");
	    }
	    // insert

        try {
            // Text is always appended at the end of the document, so output order follows callback
            // order.
            document.insertString(document.getLength(), data, sty);
	    } catch (BadLocationException e) {
            e.printStackTrace();
	    }
    }

	public String indent() {
        StringBuffer b = new StringBuffer();
        for(int i=0; i < depth; i++) {
            b.append("    ");
		}
        return b.toString();
	}

	/**
	 * Only characters strictly greater than 0x100 count, so U+0100 itself does not. The scan stops
	 * at the first hit.
	 */
	private boolean hasWideChar(String data) {
		boolean result = false;

		char [] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] > 0x100) {
				result = true;
				break;
			}
		}

		return result;
	}
}
