/*
 * Tests RtfReader by converting RTF into WordML 2003 XML and checking the parsed DOM. The sample
 * memo goes through both the file route (parseToFile) and the stream route (toBytes), and
 * assertMemo holds the checks the two routes share. The other tests feed short RTF strings through
 * convert, which builds a reader on an in-memory stream and parses the bytes from toBytes. JUnit
 * gives each test its own temporary directory in tmp, and memo() gets the sample's path under it
 * from copySample. Elements are found by namespace, through the W, O and V constants.
 */
package com.tf.writefilter.rtf;

import static com.tf.writefilter.WordMLXml.assertMemoBoldRun;
import static com.tf.writefilter.WordMLXml.copySample;
import static com.tf.writefilter.WordMLXml.paragraphTexts;
import static com.tf.writefilter.WordMLXml.paragraphWith;
import static com.tf.writefilter.WordMLXml.parse;
import static com.tf.writefilter.WordMLXml.text;
import static com.tf.writefilter.WordMLXml.values;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Converts memo.rtf (made from memo.html: a title, bold and italic runs, a Korean paragraph, a
 * bulleted list and a 2x2 table) and reads the WordML back; small hand-written RTF for the rules.
 */
class RtfReaderTest {

    /**
     * WordML 2003 namespace, which holds the paragraphs, runs, lists, tables, styles and pictures
     * checked here.
     */
    private static final String W = "http://schemas.microsoft.com/office/word/2003/wordml";

    /**
     * Office namespace; only the document-properties Title read in theUnicodeHalfOfUprIsKept uses
     * it.
     */
    private static final String O = "urn:schemas-microsoft-com:office:office";

    /**
     * VML namespace, used for the shape and its imagedata inside a converted picture.
     */
    private static final String V = "urn:schemas-microsoft-com:vml";

    @TempDir
    Path tmp;

    /**
     * Returns a path under this test's tmp directory, so each test that calls it reads its own
     * copy of the sample.
     */
    private Path memo() throws Exception {
        return copySample(tmp, "memo.rtf");
    }

    private static Document convert(String rtf) throws Exception {
        return parse(new RtfReader(new ByteArrayInputStream(rtf.getBytes(StandardCharsets.US_ASCII))).toBytes());
    }

    /** The memo's text, bold run, Korean paragraph, list items and table. */
    private static void assertMemo(Document doc) {
        // Paragraphs are joined with newlines, so each contains check below must match inside a
        // single paragraph.
        String all = String.join("\n", paragraphTexts(doc.getDocumentElement()));
        assertTrue(all.contains("Quarterly memo"), all);
        assertTrue(all.contains("First paragraph with bold words and italic words."), all);
        assertTrue(all.contains("한글 문단입니다. Second paragraph mixes Korean and English."), all);
        assertTrue(all.contains("Last line of the memo."), all);

        // the bold run is bold, the plain run before it is not
        assertMemoBoldRun(doc);

        // the two list items refer to the document's list
        for (String item : new String[] { "Apples", "Pears" }) {
            assertEquals(1, paragraphWith(doc, item).getElementsByTagNameNS(W, "listPr").getLength(), item);
        }
        assertTrue(doc.getElementsByTagNameNS(W, "listDef").getLength() > 0);
        // a bulleted list: its first level is a bullet (nfc 23) that starts at 1
        Element lvl = (Element) doc.getElementsByTagNameNS(W, "lvl").item(0);
        assertEquals("23", ((Element) lvl.getElementsByTagNameNS(W, "nfc").item(0)).getAttributeNS(W, "val"));
        assertEquals("1", ((Element) lvl.getElementsByTagNameNS(W, "start").item(0)).getAttributeNS(W, "val"));

        // one table of two rows of two cells
        NodeList tables = doc.getElementsByTagNameNS(W, "tbl");
        assertEquals(1, tables.getLength());
        Element tbl = (Element) tables.item(0);
        assertEquals(2, tbl.getElementsByTagNameNS(W, "tr").getLength());
        NodeList cells = tbl.getElementsByTagNameNS(W, "tc");
        String[] expected = { "Item", "Count", "Pens", "12" };
        assertEquals(expected.length, cells.getLength());
        StringBuilder edges = new StringBuilder();
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], text((Element) cells.item(i)).trim());
            // A cell without tcBorders would throw a NullPointerException on the next line rather
            // than fail an assertion.
            Element borders = (Element) ((Element) cells.item(i)).getElementsByTagNameNS(W, "tcBorders").item(0);
            // The "*" wildcard returns every WordML element under tcBorders in document order,
            // which fixes the order of the edges in the string.
            NodeList e = borders.getElementsByTagNameNS(W, "*");
            for (int j = 0; j < e.getLength(); j++) {
                Element edge = (Element) e.item(j);
                // Each edge adds "name:val:color " and each cell ends with "| ", so one string
                // compares all four cells at once.
                edges.append(edge.getLocalName()).append(':').append(edge.getAttributeNS(W, "val")).append(':')
                        .append(edge.getAttributeNS(W, "color")).append(' ');
            }
            edges.append("| ");
        }
        // each \clbrdrX \brdrdb ... \brdrcf15 gives the cell a double grey edge; the second row has no top edges
        String row1 = "top:double:808080 left:double:808080 bottom:double:808080 right:double:808080 | ";
        String row2 = "left:double:808080 bottom:double:808080 right:double:808080 | ";
        // Cells arrive row by row: cells 0 and 1 are the first row with four edges each, and cells
        // 2 and 3 are the second row with three.
        assertEquals(row1 + row1 + row2 + row2, edges.toString());
    }

    @Test
    void parseToFileWritesTheMemoAsWordML() throws Exception {
        Path out = tmp.resolve("memo.xml");
        new RtfReader(memo().toString()).parseToFile(out.toString());
        Document doc = parse(Files.readAllBytes(out));
        assertMemo(doc);
        // the title paragraph keeps its style (Heading 1)
        Element title = paragraphWith(doc, "Quarterly memo");
        // The style id is expected as "Heading1", without the space that the style name has.
        assertEquals("Heading1", ((Element) title.getElementsByTagNameNS(W, "pStyle").item(0)).getAttributeNS(W, "val"));
    }

    @Test
    void toBytesConvertsAStream() throws Exception {
        try (InputStream in = Files.newInputStream(memo())) {
            assertMemo(parse(new RtfReader(in).toBytes()));
        }
        // a paragraph border's style (\brdrX) keeps its WordML name
        assertEquals(List.of("dotted", "dashed", "double", "thick", "triple", "wave"), values(convert("{\\rtf1\\ansi"
                + "\\pard\\brdrt\\brdrdot a\\par\\pard\\brdrt\\brdrdash b\\par\\pard\\brdrt\\brdrdb c\\par"
                + "\\pard\\brdrt\\brdrth d\\par\\pard\\brdrt\\brdrtriple e\\par\\pard\\brdrt\\brdrwavy f\\par}")
                .getDocumentElement(), "top"));
    }

    @Test
    void onlyAnRtfFileIsAnRtfFile() throws Exception {
        // The sample memo.rtf must be recognised as RTF.
        assertTrue(RtfReader.isRtfFile(memo().toString()));
        Path html = tmp.resolve("memo.html");
        // The HTML file holds the text {\rtf1}, but after other content, and it must still not
        // count as RTF.
        Files.write(html, "<html><body>{\\rtf1}</body></html>".getBytes(StandardCharsets.US_ASCII));
        assertFalse(RtfReader.isRtfFile(html.toString()));
    }

    @Test
    void aGroupClosedTwiceIsAnRtfException() {
        // The stray second '}' closes a group that was never opened, and this must raise
        // RtfException rather than convert.
        assertThrows(RtfException.class, () -> convert("{\\rtf1\\ansi text}}"));
    }

    @Test
    void hexBytesAreDecodedInTheCodePageOfTheirFont() throws Exception {
        // a Hangul font (\fcharset129): the two bytes c7 d1 are one character
        assertTrue(text(convert("{\\rtf1\\ansi{\\fonttbl{\\f0\\fcharset129 Batang;}}\\f0 \\'c7\\'d1\\'b1\\'db\\par}")
                .getDocumentElement()).contains("한글"));
        // an ANSI font follows the document's code page (\ansicpg949)
        assertTrue(text(convert("{\\rtf1\\ansi\\ansicpg949{\\fonttbl{\\f0\\fcharset0 Times;}}\\f0 \\'c7\\'d1\\par}")
                .getDocumentElement()).contains("한"));
        // and the next document starts again from windows-1252
        assertTrue(text(convert("{\\rtf1\\ansi{\\fonttbl{\\f0\\fcharset0 Arial;}}\\f0 caf\\'e9\\par}")
                .getDocumentElement()).contains("café"));
    }

    @Test
    void unicodeCharactersSkipTheirAnsiReplacement() throws Exception {
        // a Unicode control word is followed by one replacement character (uc1), which is dropped
        String text = text(convert("{\\rtf1\\ansi\\uc1 a\\u54620?\\u44544\\'3fb\\par}").getDocumentElement());
        assertTrue(text.contains("a한글b"), text);
    }

    @Test
    void aBookmarkStartsBeforeItsTextAndEndsAfterIt() throws Exception {
        Document doc = convert("{\\rtf1\\ansi {\\*\\bkmkstart bm1}marked{\\*\\bkmkend bm1} rest\\par}");
        Element p = paragraphWith(doc, "marked");
        List<String> order = new ArrayList<>();
        // Walks only the paragraph's direct children. A bookmark annotation is recorded by its
        // type and any other element by its text.
        for (org.w3c.dom.Node n = p.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element e = (Element) n;
                order.add("annotation".equals(e.getLocalName())
                        ? e.getAttributeNS(W, "type") : text(e));
            }
        }
        // indexOf returns -1 for a missing start or end, which makes the assertion below fail.
        int start = order.indexOf("Word.Bookmark.Start");
        int end = order.indexOf("Word.Bookmark.End");
        int marked = -1;
        // The loop stops at the first element whose text begins with "marked". If none is found,
        // marked stays -1 and start < marked fails.
        for (int i = 0; i < order.size() && marked < 0; i++) {
            if (order.get(i).startsWith("marked")) {
                marked = i;
            }
        }
        assertTrue(start >= 0 && start < marked && marked < end, order.toString());
    }

    @Test
    void theUnicodeHalfOfUprIsKept() throws Exception {
        Document doc = convert("{\\rtf1\\ansi{\\info{\\upr{\\title Ansi}{\\*\\ud{\\title Uni \\u54620?}}}}x\\par}");
        assertEquals("Uni 한", doc.getElementsByTagNameNS(O, "Title").item(0).getTextContent());
    }

    @Test
    void aPictureIsWrittenWithItsDataAndSize() throws Exception {
        // a PNG of 2 x 1 pixels, 2880 x 720 twips scaled to 50% wide; the metafile for older readers is skipped
        String png = "89504e470d0a1a0a0000000d49484452000000020000000108020000007b40e8dd0000000d49444154789c"
                + "63f8cf0004ff01070001ffe2239e590000000049454e44ae426082";
        // The first group carries the PNG in \shppict. The \nonshppict group carries a metafile,
        // and the count of one pict below shows it adds no second picture.
        Document doc = convert("{\\rtf1\\ansi Logo {\\*\\shppict{\\pict\\picw2\\pich1\\picwgoal2880\\pichgoal720"
                + "\\picscalex50\\pngblip " + png + "}}{\\nonshppict{\\pict\\wmetafile8 0100090000}}\\par}");

        NodeList picts = doc.getElementsByTagNameNS(W, "pict");
        assertEquals(1, picts.getLength());
        Element pict = (Element) picts.item(0);
        NodeList data = pict.getElementsByTagNameNS(W, "binData");
        assertEquals(1, data.getLength());
        Element binData = (Element) data.item(0);
        String name = binData.getAttributeNS(W, "name");
        assertTrue(name.startsWith("wordml://") && name.endsWith(".png"), name);
        // The MIME decoder accepts line breaks in the Base64 text, and the decoded bytes must
        // equal the hex given in the RTF.
        assertArrayEquals(HexFormat.of().parseHex(png), Base64.getMimeDecoder().decode(binData.getTextContent()));

        Element shape = (Element) pict.getElementsByTagNameNS(V, "shape").item(0);
        // The shape's imagedata must point at the binData by that same name.
        assertEquals(name, ((Element) shape.getElementsByTagNameNS(V, "imagedata").item(0)).getAttribute("src"));
        List<String> size = new ArrayList<>();
        for (String property : shape.getAttribute("style").split(";")) {
            String[] pair = property.split(":");
            if (pair[0].equals("width") || pair[0].equals("height")) {
                // Values are parsed as doubles after "pt" is removed, so 72pt and 72.0pt compare
                // equal.
                size.add(pair[0] + ":" + Double.parseDouble(pair[1].replace("pt", "")));
            }
        }
        // Trace: 2880 twips scaled by 50% is 1440 twips, or 72pt at 20 twips a point, and 720
        // twips of height is 36pt.
        assertEquals(List.of("width:72.0", "height:36.0"), size);
    }
    /** Plain input that stopped the conversion: no text at all, a SYMBOL field, an object whose
     *  result is text, and row widths that come before their unit. */
    @Test
    void documentsThatStoppedTheConversionConvert() throws Exception {
        // A document with a font table and no text only has to convert without an exception.
        convert("{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Times;}}}");
        Document sym = convert("{\\rtf1\\ansi a{\\field{\\*\\fldinst SYMBOL 0xB7 \\\\f \"Symbol\"}{\\fldrslt x}}\\par}");
        // The SYMBOL field's code 0xB7 is expected as the sym char F0B7.
        assertEquals("F0B7", ((Element) sym.getElementsByTagNameNS(W, "sym").item(0)).getAttributeNS(W, "char"));
        // The embedded object with a text result only has to convert without an exception.
        convert("{\\rtf1\\ansi a{\\object\\objemb{\\*\\objclass Foo}{\\*\\objdata 0102}{\\result {\\plain b}}}\\par}");
        for (String width : new String[] { "\\trwWidthB500", "\\trwWidth5000" }) {
            // Each row-width word comes with no width-unit word, and the cell text must still come
            // through.
            assertTrue(text(convert("{\\rtf1\\ansi\\trowd" + width + "\\cellx3000 cell\\cell\\row\\pard end\\par}")
                    .getDocumentElement()).contains("cell"), width);
        }
    }

    @Test
    void plainResetsTheFontAndShading() throws Exception {
        Element b = paragraphWith(convert("{\\rtf1\\ansi{\\fonttbl{\\f0 Times;}{\\f1 Arial;}}{\\colortbl;\\red255\\green0\\blue0;}"
                + "\\chcbpat1\\chshdng5000\\f1 A\\plain B\\par}"), "B");
        // A and B fall in separate runs, so the last run in the paragraph is the one after \plain.
        Element run = (Element) b.getElementsByTagNameNS(W, "r").item(b.getElementsByTagNameNS(W, "r").getLength() - 1);
        assertEquals("B", text(run));
        // The red shading set by \chcbpat1 and \chshdng5000 must not carry past \plain.
        assertEquals(0, run.getElementsByTagNameNS(W, "shd").getLength());
        // The Arial font set by \f1 must not carry past \plain either, so B has no rFonts.
        assertEquals(0, run.getElementsByTagNameNS(W, "rFonts").getLength());
    }

    @Test
    void stylesOfOneNameGetTheirOwnIds() throws Exception {
        NodeList styles = convert("{\\rtf1\\ansi{\\stylesheet{\\s1 Same;}{\\s2 Same;}{\\s3 Same;}}\\s1 a\\par}")
                .getElementsByTagNameNS(W, "style");
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < styles.getLength(); i++) {
            ids.add(((Element) styles.item(i)).getAttributeNS(W, "styleId"));
        }
        // The first style keeps the bare name. Later styles with the same name get a suffix
        // counting from 0.
        assertEquals(List.of("Same", "Same0", "Same1"), ids);
    }

    @Test
    void tabStopsSetInAGroupEndWithIt() throws Exception {
        // B sits in its own group but joins A and C, so the paragraph's text is "ABC".
        Element p = paragraphWith(convert("{\\rtf1\\ansi\\pard\\tx720 A{\\tx1440 B}C\\par}"), "ABC");
        NodeList tabs = p.getElementsByTagNameNS(W, "tab");
        // The \tx1440 set inside the group ends with that group, so only the 720 tab stop is left.
        assertEquals(1, tabs.getLength());
        assertEquals("720", ((Element) tabs.item(0)).getAttributeNS(W, "pos"));
    }

    @Test
    void oldStyleNumberingKeepsItsFormatAndStart() throws Exception {
        // An old-style \pn paragraph number must still produce a list level.
        Element lvl = (Element) convert("{\\rtf1\\ansi\\pard{\\*\\pn\\pnlvlbody\\pnucrm\\pnstart3{\\pntxta .}}A\\par}")
                .getElementsByTagNameNS(W, "lvl").item(0);
        assertEquals("3", ((Element) lvl.getElementsByTagNameNS(W, "start").item(0)).getAttributeNS(W, "val"));
        // The uppercase-Roman format from \pnucrm is expected as nfc 1, and \pnstart3 as start 3.
        assertEquals("1", ((Element) lvl.getElementsByTagNameNS(W, "nfc").item(0)).getAttributeNS(W, "val"));
    }
}
