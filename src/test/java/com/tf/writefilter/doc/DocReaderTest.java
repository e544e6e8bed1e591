/*
 * Tests the Word binary reader end to end. Sample files are copied into a temporary directory and
 * converted to WordML, and the parsed output is checked for text, styles, page size, lists,
 * tables, notes, headers, fields, bookmarks and merged cells. Other tests cover the clone of the
 * property groups, file output matching byte output, the debug dump of the streams, and RC4
 * password checks built with Apache POI. The rest cover Word file detection and the errors for
 * truncated or missing input.
 */
package com.tf.writefilter.doc;

import static com.tf.writefilter.WordMLXml.assertMemoBoldRun;
import static com.tf.writefilter.WordMLXml.copySample;
import static com.tf.writefilter.WordMLXml.paragraphTexts;
import static com.tf.writefilter.WordMLXml.paragraphWith;
import static com.tf.writefilter.WordMLXml.parse;
import static com.tf.writefilter.WordMLXml.text;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.io.XFile;
import com.tf.writefilter.doc.structure.CharacterProperties;
import com.tf.writefilter.doc.structure.ParagraphPropertyGroup;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.EncryptionVerifier;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Converts memo.doc (made from memo.html: a title, bold and italic runs, a Korean paragraph, a
 * bulleted list and a 2x2 table) and reads the WordML back.
 */
class DocReaderTest {

    /**
     * The WordML 2003 namespace, used by every element and attribute lookup below.
     */
    private static final String W = "http://schemas.microsoft.com/office/word/2003/wordml";

    @TempDir
    Path tmp;

    @Test
    void parseDocumentWritesTheMemoAsWordML() throws Exception {
        Path out = tmp.resolve("memo.xml");
        // parseDocument returns true on success and writes the XML to the output path.
        assertTrue(new DocReader().parseDocument(copySample(tmp, "memo.doc").toString(), out.toString()));
        Document doc = parse(Files.readAllBytes(out));

        // All paragraph texts are joined so that a failed check prints the whole document.
        String all = String.join("\n", paragraphTexts(doc.getDocumentElement()));
        assertTrue(all.contains("Quarterly memo"), all);
        assertTrue(all.contains("First paragraph with bold words and italic words."), all);
        assertTrue(all.contains("한글 문단입니다. Second paragraph mixes Korean and English."), all);
        assertTrue(all.contains("Last line of the memo."), all);

        // the title's paragraph style (Heading 1) is defined, bold
        Element title = paragraphWith(doc, "Quarterly memo");
        // The title paragraph's first pStyle names a style id that must match a w:style element;
        // if several match, the loop keeps the last one.
        String styleId = ((Element) title.getElementsByTagNameNS(W, "pStyle").item(0)).getAttributeNS(W, "val");
        NodeList styles = doc.getElementsByTagNameNS(W, "style");
        Element titleStyle = null;
        for (int i = 0; i < styles.getLength(); i++) {
            if (styleId.equals(((Element) styles.item(i)).getAttributeNS(W, "styleId"))) {
                titleStyle = (Element) styles.item(i);
            }
        }
        assertTrue(titleStyle != null, styleId);
        // The style's definition must hold exactly one w:b.
        assertEquals(1, titleStyle.getElementsByTagNameNS(W, "b").getLength());

        // the section's A4 page
        Element pgSz = (Element) doc.getElementsByTagNameNS(W, "pgSz").item(0);
        // Measured in twips, 11906 by 16838 is 210 by 297 mm, which is A4 portrait.
        assertEquals("11906", pgSz.getAttributeNS(W, "w"));
        assertEquals("16838", pgSz.getAttributeNS(W, "h"));

        // the bold run is bold, the plain run before it is not
        assertMemoBoldRun(doc);

        // a run's fonts give w:hint a font class, never a font's name
        NodeList fonts = doc.getElementsByTagNameNS(W, "rFonts");
        for (int i = 0; i < fonts.getLength(); i++) {
            String hint = ((Element) fonts.item(i)).getAttributeNS(W, "hint");
            // An absent w:hint reads as the empty string, which the list allows.
            assertTrue(List.of("", "default", "fareast", "cs").contains(hint), hint);
        }

        // the two list items refer to a list that the document defines
        for (String item : new String[] { "Apples", "Pears" }) {
            Element p = paragraphWith(doc, item);
            // Each item paragraph must carry exactly one listPr.
            assertEquals(1, p.getElementsByTagNameNS(W, "listPr").getLength(), item);
        }
        assertTrue(doc.getElementsByTagNameNS(W, "listDef").getLength() > 0);

        // one table of two rows of two cells
        NodeList tables = doc.getElementsByTagNameNS(W, "tbl");
        assertEquals(1, tables.getLength());
        Element tbl = (Element) tables.item(0);
        assertEquals(2, tbl.getElementsByTagNameNS(W, "tr").getLength());
        NodeList cells = tbl.getElementsByTagNameNS(W, "tc");
        // getElementsByTagNameNS lists the cells in document order, so row by row: A1, B1, A2, B2.
        assertEquals(4, cells.getLength());
        String[] expected = { "Item", "Count", "Pens", "12" };
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i], text((Element) cells.item(i)).trim());
        }
    }

    /**
     * rich.doc: made with LibreOffice from an RTF with a header, a footer, a footnote, a
     * bookmark, a HYPERLINK field and a table whose first column is merged vertically.
     */
    @Test
    void notesHeadersFieldsBookmarksAndMergedCellsAreWritten() throws Exception {
        // extract takes a password callback, null here because the sample isn't encrypted.
        byte[] xml = new DocReader().extract(new XFile(copySample(tmp, "rich.doc").toString()), null);
        Document doc = parse(xml);

        Element footnote = (Element) doc.getElementsByTagNameNS(W, "footnote").item(0);
        assertTrue(text(footnote).contains("The footnote."), text(footnote));
        assertTrue(text(paragraphWith(doc, "Intro with a footnote")).startsWith("Intro with a footnote"));

        assertTrue(text((Element) doc.getElementsByTagNameNS(W, "hdr").item(0)).contains("Header text"));
        assertTrue(text((Element) doc.getElementsByTagNameNS(W, "ftr").item(0)).contains("Footer text"));

        // the bookmark's start and end, under one id
        NodeList annotations = doc.getElementsByTagNameNS("http://schemas.microsoft.com/aml/2001/core", "annotation");
        List<String> types = new ArrayList<>();
        for (int i = 0; i < annotations.getLength(); i++) {
            types.add(((Element) annotations.item(i)).getAttributeNS(W, "type"));
        }
        // Exactly these two annotations, start then end, and no others.
        assertEquals(List.of("Word.Bookmark.Start", "Word.Bookmark.End"), types);
        assertEquals("mark1", ((Element) annotations.item(0)).getAttributeNS(W, "name"));

        // the field: begin, its instruction, separate, its result, end
        Element linked = paragraphWith(doc, "Bookmarked");
        NodeList chars = linked.getElementsByTagNameNS(W, "fldChar");
        // Three fldChar elements, begin, separate and end, with the instruction and the result
        // between them.
        assertEquals(3, chars.getLength());
        assertEquals("begin", ((Element) chars.item(0)).getAttributeNS(W, "fldCharType"));
        assertEquals("end", ((Element) chars.item(2)).getAttributeNS(W, "fldCharType"));
        assertTrue(linked.getElementsByTagNameNS(W, "instrText").item(0).getTextContent().contains("HYPERLINK"));
        assertTrue(text(linked).contains("link"));

        // A1 starts a vertical merge that the cell below continues
        NodeList merges = doc.getElementsByTagNameNS(W, "vmerge");
        assertEquals(2, merges.getLength());
        assertEquals("restart", ((Element) merges.item(0)).getAttributeNS(W, "val"));
        // The continuing cell's vmerge has no val, which the DOM reports as an empty string.
        assertEquals("", ((Element) merges.item(1)).getAttributeNS(W, "val"));
    }

    @Test
    void aCopyOfThePropertiesKeepsItsOwnTableStyleConditions() {
        // The operand of sprm 0xC666 is a length of 5, then the value 1 as a little-endian short,
        // then 03 24 01, which ParagraphPropertyGroup reads as sprm 0x2403 (jc) with operand 1.
        LittleEndianBuffer pap = new LittleEndianBuffer(new byte[] {5, 1, 0, 0x03, 0x24, 1});
        ParagraphPropertyGroup paragraph = new ParagraphPropertyGroup(null);
        paragraph.applySprm(0xC666, pap, 0);
        // The handler's group 1, taken before the copy is changed.
        ParagraphPropertyGroup paragraphGroup = paragraph.getTblStylePr().getGroup(1);
        ((ParagraphPropertyGroup) paragraph.clone()).applySprm(0xC666, pap, 0);
        // Applying the same sprm to the copy must leave the original's handler, and so its group,
        // as it was; this holds only because clone copies the handler.
        assertSame(paragraphGroup, paragraph.getTblStylePr().getGroup(1));

        LittleEndianBuffer chp = new LittleEndianBuffer(new byte[] {5, 1, 0, 0x35, 0x08, 1});
        CharacterProperties character = new CharacterProperties();
        // The same check for character properties and their own conditional sprm.
        character.applySprm(0xC885, chp, 0);
        CharacterProperties characterGroup = character.getTblStylePr().getGroup(1);
        ((CharacterProperties) character.clone()).applySprm(0xC885, chp, 0);
        assertSame(characterGroup, character.getTblStylePr().getGroup(1));
    }

    @Test
    void extractReturnsTheSameWordMLAsBytes() throws Exception {
        Path memo = copySample(tmp, "memo.doc");
        Path out = tmp.resolve("memo.xml");
        // The same file is converted twice, once to a file and once to bytes.
        new DocReader().parseDocument(memo.toString(), out.toString());
        byte[] bytes = new DocReader().extract(new XFile(memo.toString()), null);
        parse(bytes);
        // Both outputs are compared after removing the Created and LastSaved elements.
        assertEquals(withoutTimes(Files.readAllBytes(out)), withoutTimes(bytes));
    }

    /** The XML without the document's creation and save times, which are the time of writing. */
    private static String withoutTimes(byte[] xml) throws Exception {
        // The back-reference \1 makes the closing tag match the opening one, so only those two
        // elements are removed.
        return new String(xml, "UTF-8").replaceAll("<o:(Created|LastSaved)>[^<]*</o:\\1>", "");
    }

    @Test
    void theBinaryDumpShowsTheStreams() throws Exception {
        // Clears any tree left by an earlier run, since DebugLog keeps it in static state.
        DebugLog.resetTree();
        DebugLog.logEnabled = true;
        DebugLog.binaryEnabled = true;
        try {
            new DocReader().parseDocument(copySample(tmp, "memo.doc").toString(), tmp.resolve("memo.xml").toString());
        } finally {
            // Turned off in finally so that a failure here still leaves the other tests without
            // logging.
            DebugLog.logEnabled = false;
            DebugLog.binaryEnabled = false;
        }
        String tree = DebugLog.treeWriter.toString();
        // Labels that the dump must contain, one for each stream or structure read.
        for (String part : new String[] { "[FIB]", "[Text]", "[PAPX]", "[CHPX]", "[SEPX] 0", "[Table1]", "Clx", "PlfLst" }) {
            assertTrue(tree.contains(part), part);
        }
    }

    /** RC4 with the password "secret" by Apache POI: the 52-byte header of a table stream. */
    private static byte[] rc4Header(EncryptionInfo info) {
        EncryptionVerifier v = info.getVerifier();
        // The header holds version 1.1 as two little-endian shorts at offsets 0 and 2, the 16-byte
        // salt at 4, the encrypted verifier at 20 and its encrypted hash at 36, 52 bytes in all.
        byte[] header = new byte[52];
        header[0] = 1;
        header[2] = 1;
        System.arraycopy(v.getSalt(), 0, header, 4, 16);
        System.arraycopy(v.getEncryptedVerifier(), 0, header, 20, 16);
        System.arraycopy(v.getEncryptedVerifierHash(), 0, header, 36, 16);
        return header;
    }

    @Test
    void theDecryptorChecksThePasswordAndDecryptsWhatPoiEncrypted() throws Exception {
        EncryptionInfo info = new EncryptionInfo(EncryptionMode.binaryRC4);
        Encryptor encryptor = info.getEncryptor();
        encryptor.confirmPassword("secret");
        // A known pattern, byte i being i * 7 cut to 8 bits, long enough to cover several 512-byte
        // RC4 blocks.
        byte[] plain = new byte[1500];
        for (int i = 0; i < plain.length; i++) {
            plain[i] = (byte) (i * 7);
        }
        ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
        // The encrypted stream starts at offset 0, and closing it flushes the last bytes.
        try (OutputStream os = encryptor.getDataStream(encrypted, 0)) {
            os.write(plain);
        }
        Decryptor decryptor = new Decryptor();
        assertFalse(decryptor.verifyPassword("wrong", rc4Header(info)));
        assertTrue(decryptor.verifyPassword("secret", rc4Header(info)));
        // Only the first 1500 decrypted bytes are compared.
        assertArrayEquals(plain, java.util.Arrays.copyOf(decryptor.decrypt(encrypted.toByteArray()), plain.length));
    }

    @Test
    void anEncryptedDocumentNeedsItsPassword() throws Exception {
        EncryptionInfo info = new EncryptionInfo(EncryptionMode.binaryRC4);
        info.getEncryptor().confirmPassword("secret");
        Path locked = tmp.resolve("locked.doc");
        try (POIFSFileSystem fs = new POIFSFileSystem(copySample(tmp, "memo.doc").toFile(), false)) {
            byte[] fib = read(fs, "WordDocument");
            // Byte 0x0B of the FIB holds fEncrypted (0x01) and fWhichTblStm (0x02), the bit that
            // picks 1Table over 0Table.
            fib[0x0B] |= 0x01; // fEncrypted
            String table = (fib[0x0B] & 0x02) != 0 ? "1Table" : "0Table";
            byte[] tableStream = read(fs, table);
            // Only the first 52 bytes of the table stream are replaced; the rest is left as it
            // was.
            System.arraycopy(rc4Header(info), 0, tableStream, 0, 52);
            fs.createOrUpdateDocument(new ByteArrayInputStream(fib), "WordDocument");
            fs.createOrUpdateDocument(new ByteArrayInputStream(tableStream), table);
            try (OutputStream out = Files.newOutputStream(locked)) {
                fs.writeFilesystem(out);
            }
        }
        XFile file = new XFile(locked.toString());
        // A null password callback gives ERROR_11, and a callback that returns a wrong password
        // gives ERROR_10.
        WordFormatException noPassword = assertThrows(WordFormatException.class,
            () -> new DocReader().extract(file, null));
        assertEquals(WordFormatException.ERROR_11, noPassword.getErrorCode());
        WordFormatException wrong = assertThrows(WordFormatException.class,
            () -> new DocReader().extract(file, name -> "wrong"));
        assertEquals(WordFormatException.ERROR_10, wrong.getErrorCode());
    }

    private static byte[] read(POIFSFileSystem fs, String name) throws Exception {
        DocumentEntry entry = (DocumentEntry) fs.getRoot().getEntry(name);
        try (DocumentInputStream in = new DocumentInputStream(entry)) {
            return in.readAllBytes();
        }
    }

    @Test
    void onlyAWordDocumentIsAWordDocument() throws Exception {
        // Three cases: a real Word file, a plain text file, and an OLE2 file with no WordDocument
        // stream.
        assertTrue(WordDocumentLoader.isWordDocument(new XFile(copySample(tmp, "memo.doc").toString())));
        // not an OLE2 file at all
        Path text = tmp.resolve("memo.txt");
        Files.write(text, "Quarterly memo".getBytes("UTF-8"));
        assertFalse(WordDocumentLoader.isWordDocument(new XFile(text.toString())));
        // an OLE2 file without a WordDocument stream
        assertFalse(WordDocumentLoader.isWordDocument(new XFile(copySample(tmp, "hwp2002-table.hwp").toString())));
    }

    @Test
    void aTruncatedDocumentIsAWordFormatException() throws Exception {
        byte[] memo = Files.readAllBytes(copySample(tmp, "memo.doc"));
        Path cut = tmp.resolve("cut.doc");
        // Keeps only the first half of memo.doc, up to byte memo.length / 2.
        Files.write(cut, java.util.Arrays.copyOf(memo, memo.length / 2));
        assertThrows(WordFormatException.class,
            () -> new DocReader().parseDocument(cut.toString(), tmp.resolve("cut.xml").toString()));
    }

    @Test
    void aMissingFileIsAFileNotFoundException() {
        String missing = tmp.resolve("missing.doc").toString();
        assertThrows(FileNotFoundException.class,
            () -> new DocReader().parseDocument(missing, tmp.resolve("out.xml").toString()));
        // A missing input must not leave an output file behind.
        assertFalse(new File(tmp.resolve("out.xml").toString()).exists());
    }
}
