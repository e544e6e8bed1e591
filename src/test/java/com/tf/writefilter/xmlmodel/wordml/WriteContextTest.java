package com.tf.writefilter.xmlmodel.wordml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tf.writefilter.xmlmodel.wordxml.Section;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Builds small documents the way the readers do (section, paragraph, run, run properties, text)
 * and reads back the WordML that WriteContext writes.
 */
class WriteContextTest {

    private static final String W = "http://schemas.microsoft.com/office/word/2003/wordml";

    private static Document write(WriteContext wc) throws Exception {
        StringWriter out = new StringWriter();
        wc.writeDocument(out);
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new InputSource(new StringReader(out.toString())));
    }

    private static Paragraph addParagraph(WriteContext wc) {
        Section section = new Section();
        wc.addSection(section);
        Paragraph p = new Paragraph();
        section.visit(p);
        return p;
    }

    private static Element only(Element parent, String localName) {
        NodeList list = parent.getElementsByTagNameNS(W, localName);
        assertEquals(1, list.getLength(), localName);
        return (Element) list.item(0);
    }

    @Test
    void paragraphWithFormattedRunIsWrittenUnderBody() throws Exception {
        WriteContext wc = new WriteContext();
        Paragraph p = addParagraph(wc);
        RunElement run = new RunElement();
        RunProperties props = new RunProperties();
        props.setBold(true);
        run.setRunProperties(props);
        TextElement2 text = new TextElement2();
        text.setText("a < b & \"c\"\u0001");
        run.setContent(text);
        p.addRun(run);

        Document doc = write(wc);

        Element root = doc.getDocumentElement();
        assertEquals(W, root.getNamespaceURI());
        assertEquals("wordDocument", root.getLocalName());
        Element body = only(root, "body");
        Element r = only(only(body, "p"), "r");
        assertNotNull(only(only(r, "rPr"), "b"));
        assertEquals("a < b & \"c\"", only(r, "t").getTextContent());
    }

    @Test
    void equationFieldWritesInstructionBetweenFieldChars() throws Exception {
        WriteContext wc = new WriteContext();
        Paragraph p = addParagraph(wc);
        RunElement[] runs = EquationRuns.buildEquationRuns(new char[] {'A', 'b'});
        for (int i = 0; i < runs.length; i++)
            p.addRun(runs[i]);

        Document doc = write(wc);

        NodeList chars = doc.getElementsByTagNameNS(W, "fldChar");
        assertEquals(2, chars.getLength());
        assertEquals("begin", ((Element) chars.item(0)).getAttributeNS(W, "fldCharType"));
        assertEquals("end", ((Element) chars.item(1)).getAttributeNS(W, "fldCharType"));
        NodeList instr = doc.getElementsByTagNameNS(W, "instrText");
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < instr.getLength(); i++)
            code.append(instr.item(i).getTextContent());
        assertEquals("EQ \\o\\ac(A,b)", code.toString().trim());
        assertEquals(0, doc.getElementsByTagNameNS(W, "t").getLength());
    }
}
