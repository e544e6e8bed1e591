/*
 * Tests the Hangul 2002 to WordML converter end to end through its open, extract and openFile
 * entry points, and reads the produced XML back through the shared WordMLXml helpers. Broken
 * inputs come from withStream, which copies a sample compound file, replaces one stream's bytes
 * through a caller-supplied function and writes the result to a new file. strikeEveryCharShape is
 * one such function: it inflates the raw-deflate DocInfo, sets a bit in each tag-21 record and
 * deflates it again. The debug-dump test turns on the static DebugLog flag and restores it in a
 * finally block, because every test in the process shares that state.
 */
package com.tf.writefilter.hwp2002;

import static com.tf.writefilter.WordMLXml.copySample;
import static com.tf.writefilter.WordMLXml.paragraphTexts;
import static com.tf.writefilter.WordMLXml.parse;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.io.XFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;
import java.util.zip.Inflater;

import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Converts the Hangul 2002 samples (hwp2002-text.hwp: Korean and English quiz questions, the same
 * document as hwp97-text.hwp; hwp2002-table.hwp: Korean text with small tables, some cells merged;
 * both with compressed streams) the way the programs call the reader, and reads the WordML back.
 */
class HwpToXmlConverterTest {

    /**
     * WordML 2003 namespace, used for the namespace-aware lookups of tbl, tr and tc elements.
     */
    private static final String W = "http://schemas.microsoft.com/office/word/2003/wordml";

    @TempDir
    Path tmp;

    /** A copy of the sample with one stream's bytes changed. */
    private Path withStream(String sample, String storage, String stream, java.util.function.UnaryOperator<byte[]> change)
            throws IOException {
        // The copy is written to a separate path, so the sample copy itself stays unchanged.
        Path target = tmp.resolve("changed-" + sample);
        // The second argument false opens the file system for writing, so entries can be deleted
        // and created.
        try (POIFSFileSystem fs = new POIFSFileSystem(copySample(tmp, sample).toFile(), false)) {
            // A null storage means the stream sits directly in the root; otherwise it is looked up
            // in the named storage, such as BodyText.
            DirectoryEntry dir = storage == null ? fs.getRoot() : (DirectoryEntry) fs.getRoot().getEntry(storage);
            byte[] bytes;
            try (DocumentInputStream in = new DocumentInputStream(
                    (org.apache.poi.poifs.filesystem.DocumentEntry) dir.getEntry(stream))) {
                bytes = in.readAllBytes();
            }
            // The entry is deleted and created again because its content is replaced as a whole,
            // and the new length may differ from the old one.
            dir.getEntry(stream).delete();
            dir.createDocument(stream, new ByteArrayInputStream(change.apply(bytes)));
            try (OutputStream out = Files.newOutputStream(target)) {
                // The changed file system is written to target, not back to the source file.
                fs.writeFilesystem(out);
            }
        }
        return target;
    }

    /** The compressed DocInfo with the strike bit (17) set in every character shape (tag 21). */
    private static byte[] strikeEveryCharShape(byte[] docInfo) {
        try {
            // Inflater(true) reads raw deflate data with no zlib header, which is how the DocInfo
            // stream is stored.
            byte[] records = new InflaterInputStream(new ByteArrayInputStream(docInfo), new Inflater(true)).readAllBytes();
            java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(records).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            // Each record starts with a 4-byte little-endian header, so the loop stops once fewer
            // than 4 bytes remain.
            while (in.remaining() >= 4) {
                int header = in.getInt();
                // The top 12 bits give the body size; the value 0xFFF means the size did not fit
                // and follows as a separate int.
                int size = header >>> 20 == 0xFFF ? in.getInt() : header >>> 20;
                // The low 10 bits hold the tag, and only tag 21 records are changed.
                if ((header & 0x3FF) == 21) {
                    // The absolute getInt and putInt leave the position at the start of the body,
                    // so the next step can still skip exactly size bytes.
                    in.putInt(in.position() + 46, in.getInt(in.position() + 46) | 1 << 17);
                }
                in.position(in.position() + size);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The Deflater is created with nowrap true, so the stream is written back as raw
            // deflate and matches how it was read.
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(out, new Deflater(Deflater.DEFAULT_COMPRESSION, true))) {
                deflater.write(records);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // The IOException is wrapped so the method fits UnaryOperator, which cannot throw
            // checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    @Test
    void struckThroughTextIsStruckThrough() throws Exception {
        Path input = withStream("hwp2002-text.hwp", null, "DocInfo", HwpToXmlConverterTest::strikeEveryCharShape);
        String xml = new String(new HwpToXmlConverter().extract(new XFile(input.toString()), null), StandardCharsets.UTF_8);
        // The set strike bit must appear as w:strike and must not also switch on small caps.
        assertTrue(xml.contains("<w:strike />"), xml);
        assertFalse(xml.contains("<w:smallCaps />"), xml);
    }

    @Test
    void openWritesTheDocumentsTextAsWordML() throws Exception {
        Path input = copySample(tmp, "hwp2002-text.hwp");
        Path output = tmp.resolve("text.xml");

        // open returns true only when the WordML output file has been written.
        assertTrue(new HwpToXmlConverter().open(input.toString(), output.toString()));

        Document doc = parse(Files.readAllBytes(output));
        List<String> texts = paragraphTexts(doc.getDocumentElement());
        assertEquals("1. TCP/IP에서 loopback address(127..0.0.1)의 역할은 무엇인가?", texts.get(0));
        assertEquals("   - hardware check", texts.get(1));
        assertEquals("2. install된 software 목록을 볼수 있는 file은?", texts.get(2));
        assertTrue(texts.contains("11. HP-UX는 어느 계열의 UNIX system인가?"));
        assertTrue(texts.contains("   - showmount -a"));
        // The raw string is searched because the asserts expect the serializer's exact spacing,
        // such as the space before "/>".
        String xml = new String(Files.readAllBytes(output), StandardCharsets.UTF_8);
        // the fonts of the DocInfo reach the output
        assertTrue(xml.contains("<w:font w:name=\"굴림체\">"));
        // an A4 page in portrait: the paper's width across
        assertTrue(xml.contains("<w:pgSz w:w=\"11905\" w:h=\"16837\" w:orient=\"portrait\" />"), xml);
        // the text starts below the header's margin and ends above the footer's (top 20 + 15 mm, bottom 15 + 15 mm)
        assertTrue(xml.contains("<w:pgMar w:top=\"1983\" w:right=\"1700\" w:bottom=\"1700\" w:left=\"1700\" "), xml);
    }

    @Test
    void theReadersChecksHoldWhenTheFilterDebuggerDumps() throws Exception {
        // the table cells and the master page are lists: each LIST_HEADER record is ended before its paragraphs
        boolean dump = com.tf.writefilter.jviewer.DebugLog.consoleDumpEnabled;
        // The old flag value is saved first and restored in finally, because DebugLog is static
        // and other tests read it.
        com.tf.writefilter.jviewer.DebugLog.consoleDumpEnabled = true;
        try {
            // resetLog empties the log, so the searches below only see this conversion's dump.
            com.tf.writefilter.jviewer.DebugLog.resetLog();
            assertTrue(new HwpToXmlConverter().open(copySample(tmp, "hwp2002-table.hwp").toString(),
                    tmp.resolve("table.xml").toString()));
            String log = com.tf.writefilter.jviewer.DebugLog.logWriter.toString();
            // A cell entry from the third row (RowAddr=2) spanning two columns proves the dump
            // walked into the table's list records.
            assertTrue(log.contains("<CELL> ColAddr=0, RowAddr=2, ColSpan=2, RowSpan=1"));
            int failed = log.indexOf("check failed");
            // An indent of 0 means each nested dump level was closed again. The failure message
            // shows 300 characters before and 100 after the first "check failed"; if there is
            // none, failed is -1, so the window becomes 0 to 99.
            assertEquals(0, com.tf.writefilter.jviewer.DebugLog.getIndent(),
                    () -> log.substring(Math.max(0, failed - 300), Math.min(log.length(), failed + 100)));
        } finally {
            com.tf.writefilter.jviewer.DebugLog.consoleDumpEnabled = dump;
            com.tf.writefilter.jviewer.DebugLog.resetLog();
        }
    }

    @Test
    void extractReturnsTablesWithMergedCellsInPlace() throws Exception {
        byte[] xml = new HwpToXmlConverter().extract(new XFile(copySample(tmp, "hwp2002-table.hwp").toString()), null);

        Document doc = parse(xml);
        List<String> texts = paragraphTexts(doc.getDocumentElement());
        assertEquals("편집 탭 – 표", texts.get(0));
        assertTrue(texts.contains("□ 셀 편집(테두리, 배경, 대각선)"));

        NodeList tables = doc.getElementsByTagNameNS(W, "tbl");
        // The sample holds several tables; only the first is checked cell by cell.
        assertTrue(tables.getLength() >= 3, "tables: " + tables.getLength());
        Element first = (Element) tables.item(0);
        NodeList rows = first.getElementsByTagNameNS(W, "tr");
        assertEquals(4, rows.getLength());
        List<String> header = paragraphTexts((Element) rows.item(0));
        assertEquals(List.of("제목", "담당자", "세부 내용"), header);
        // the third row has a cell over two columns: two cells; the cell of the fourth row stays there
        assertEquals(2, ((Element) rows.item(2)).getElementsByTagNameNS(W, "tc").getLength());
        assertEquals(3, ((Element) rows.item(3)).getElementsByTagNameNS(W, "tc").getLength());
        assertEquals(List.of("2222"), paragraphTexts((Element) rows.item(2)).subList(0, 1));
        // the text after the table is read on from where the cells end
        assertTrue(texts.indexOf("□ 셀 편집(테두리, 배경, 대각선)") > texts.indexOf("2222"));
    }

    /**
     * openFile must answer false, not throw, for a Word file, a text file that starts with a
     * similar signature, and a missing path.
     */
    @Test
    void openFileRecognizesOnlyHangul2002Documents() throws Exception {
        assertTrue(new HwpToXmlConverter().openFile(copySample(tmp, "hwp2002-text.hwp").toString()));
        assertTrue(new HwpToXmlConverter().openFile(copySample(tmp, "hwp2002-table.hwp").toString()));

        assertFalse(new HwpToXmlConverter().openFile(copySample(tmp, "memo.doc").toString()));
        Path text = tmp.resolve("plain.txt");
        Files.write(text, "HWP Document File, but plain text\n".getBytes(StandardCharsets.UTF_8));
        assertFalse(new HwpToXmlConverter().openFile(text.toString()));
        assertFalse(new HwpToXmlConverter().openFile(tmp.resolve("missing.hwp").toString()));
    }

    @Test
    void anEncryptedDocumentIsNotConverted() throws Exception {
        // FileHeader: 32-byte signature, version, then the properties: bit 1 = encrypted
        Path encrypted = withStream("hwp2002-text.hwp", null, "FileHeader", b -> {
            // 32 signature bytes plus 4 version bytes put the properties at index 36; 0x02 is bit
            // 1. The lambda changes the array in place and returns it.
            b[36] |= 0x02;
            return b;
        });
        Path output = tmp.resolve("encrypted.xml");

        assertFalse(new HwpToXmlConverter().open(encrypted.toString(), output.toString()));
        // A failed open leaves no partial output file behind.
        assertFalse(Files.exists(output));
        assertThrows(IOException.class, () -> new HwpToXmlConverter().extract(new XFile(encrypted.toString()), null));
    }

    @Test
    void aBrokenBodyIsNotConverted() throws Exception {
        // the section stream is no deflate data any more
        Path broken = withStream("hwp2002-text.hwp", "BodyText", "Section0", b -> {
            // The garbage has the same length as the original, so only the content is broken, not
            // the stream's size.
            byte[] garbage = new byte[b.length];
            java.util.Arrays.fill(garbage, (byte) 0x5A);
            return garbage;
        });
        Path output = tmp.resolve("broken.xml");

        assertFalse(new HwpToXmlConverter().open(broken.toString(), output.toString()));
        assertFalse(Files.exists(output));
        assertThrows(IOException.class, () -> new HwpToXmlConverter().extract(new XFile(broken.toString()), null));
    }
}
