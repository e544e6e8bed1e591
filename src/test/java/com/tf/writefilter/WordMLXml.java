package com.tf.writefilter;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The readers' tests' shared helpers: a sample copied to a folder, and the WordML written read back.
 */
public final class WordMLXml {

    public static final String W = "http://schemas.microsoft.com/office/word/2003/wordml";

    private WordMLXml() {
    }

    /** Copies the sample /samples/name into the folder; returns the copy. */
    public static Path copySample(Path dir, String name) throws IOException {
        Path target = dir.resolve(name);
        // A missing sample gives a null stream, and Files.copy then throws a NullPointerException.
        try (InputStream in = WordMLXml.class.getResourceAsStream("/samples/" + name)) {
            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        }
        return target;
    }

    public static Document parse(byte[] xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for every lookup by the W namespace.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
    }

    /** The element's w:t joined. */
    public static String text(Element e) {
        StringBuilder sb = new StringBuilder();
        // Searches all descendants, so runs nested at any depth are included.
        NodeList ts = e.getElementsByTagNameNS(W, "t");
        for (int i = 0; i < ts.getLength(); i++) {
            // Joined with no separator, unlike the test's newline-separated text.
            sb.append(ts.item(i).getTextContent());
        }
        return sb.toString();
    }

    /** The text of each w:p under the element, its w:t joined. */
    public static List<String> paragraphTexts(Element parent) {
        List<String> texts = new ArrayList<>();
        NodeList ps = parent.getElementsByTagNameNS(W, "p");
        for (int i = 0; i < ps.getLength(); i++) {
            texts.add(text((Element) ps.item(i)));
        }
        return texts;
    }

    /** The first w:p whose text holds the text. */
    public static Element paragraphWith(Document doc, String text) {
        // Paragraphs are checked in document order, so the first match wins.
        NodeList ps = doc.getElementsByTagNameNS(W, "p");
        for (int i = 0; i < ps.getLength(); i++) {
            if (text((Element) ps.item(i)).contains(text)) {
                return (Element) ps.item(i);
            }
        }
        // Failing here names the text that was looked for.
        throw new AssertionError("no paragraph with " + text);
    }

    /**
     * memo.doc and memo.rtf: the run "bold words" of the paragraph "First paragraph" is bold,
     * the plain run before it is not.
     */
    public static void assertMemoBoldRun(Document doc) {
        NodeList runs = paragraphWith(doc, "First paragraph").getElementsByTagNameNS(W, "r");
        boolean boldFound = false;
        for (int i = 0; i < runs.getLength(); i++) {
            Element r = (Element) runs.item(i);
            // Only the presence of w:b counts; its w:val is not read.
            boolean bold = r.getElementsByTagNameNS(W, "b").getLength() > 0;
            if (text(r).contains("bold words")) {
                assertTrue(bold, "bold run");
                boldFound = true;
            } else if (text(r).contains("First paragraph")) {
                assertFalse(bold, "plain run");
            }
        }
        // Fails if no run holds "bold words" at all.
        assertTrue(boldFound);
    }

    /** The w:val of each w:name element under the element, in document order. */
    public static List<String> values(Element parent, String name) {
        List<String> values = new ArrayList<>();
        NodeList es = parent.getElementsByTagNameNS(W, name);
        for (int i = 0; i < es.getLength(); i++) {
            // getAttributeNS returns "" when w:val is absent.
            values.add(((Element) es.item(i)).getAttributeNS(W, "val"));
        }
        return values;
    }
}
