/*
 * Tests the Hangul 97 reader through validateWithKey, extract and isValidFile, and also tests
 * single record classes (DateCode, DateFormatCode) and the ParaStyle to WordML mapping on their
 * own. convert runs validateWithKey into a file named after the input and asserts it succeeded;
 * the XML is then parsed and its paragraph texts compared. openHandles counts this process's file
 * descriptors that point at a file, so tests can prove a reader closed its input even after
 * failing. Broken inputs are made by flipping the encrypted byte or by cutting the sample short.
 * switchOff clears the static DebugLog state after each test, since the dump test turns it on.
 */
package com.tf.writefilter.hwp97;

import static com.tf.writefilter.WordMLXml.copySample;
import static com.tf.writefilter.WordMLXml.paragraphTexts;
import static com.tf.writefilter.WordMLXml.parse;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.io.XFile;
import com.tf.writefilter.hwp97.util.EncryptedException;
import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.wordml.ParagraphProperties;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Converts Hangul 97 samples (hwp97-text.hwp: Korean and English quiz questions, compressed body;
 * hwp97-text-box.hwp: a one-cell table; hwp97-table.hwp: prose, 6 tables, 5 pictures;
 * hwp97-specialchars.hwp: a table of Hangul symbol codes) and reads the WordML back.
 */
class HwpDocumentReaderTest {

    /**
     * WordML 2003 namespace, used to find body, tbl, tr and binData elements.
     */
    private static final String W = "http://schemas.microsoft.com/office/word/2003/wordml";

    /** Byte of the file that holds the document info's "encrypted" word (30 + 96). */
    private static final int ENCRYPTED_OFFSET = 126;

    @TempDir
    Path tmp;

    @AfterEach
    void switchOff() {
        // Runs after every test so a dump switched on by one test does not reach the next.
        DebugLog.consoleDumpEnabled = false;
        DebugLog.resetLog();
    }

    private Path convert(Path input) throws Exception {
        // The output name is the input file name plus ".xml", so each sample gets its own file in
        // the temp directory.
        Path output = tmp.resolve(input.getFileName() + ".xml");
        assertTrue(HwpDocumentReader.validateWithKey(input.toString(), output.toString()));
        return output;
    }

    /** How many of this process's open files are <code>file</code> (Linux: /proc/self/fd). */
    private static long openHandles(Path file) throws IOException {
        Path real = file.toRealPath();
        // Each entry in /proc/self/fd is a link to an open file; the test therefore depends on
        // Linux.
        try (Stream<Path> fds = Files.list(Path.of("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    // Links are compared with the real path, so a temp path reached through a
                    // symbolic link still matches.
                    return Files.readSymbolicLink(fd).equals(real);
                } catch (IOException e) {
                    // A descriptor can close between listing and reading its link; such entries
                    // are counted as not matching.
                    return false;
                }
            }).count();
        }
    }

    private static Element body(Document doc) {
        return (Element) doc.getElementsByTagNameNS(W, "body").item(0);
    }

    @Test
    void validateWithKeyWritesTheDocumentTextAsWordML() throws Exception {
        Path output = convert(copySample(tmp, "hwp97-text.hwp"));

        Document doc = parse(Files.readAllBytes(output));
        List<String> texts = paragraphTexts(body(doc));
        assertEquals(Arrays.asList(
                "1. TCP/IP에서 loopback address(127..0.0.1)의 역할은 무엇인가?",
                "   - hardware check",
                "2. install된 software 목록을 볼수 있는 file은?",
                "   - /var/adm/spool/sw/depot"), texts.subList(0, 4));
        assertTrue(texts.contains("11. HP-UX는 어느 계열의 UNIX system인가?"));
        // The sample yields 71 paragraphs in the body; a lost or split paragraph changes this
        // count.
        assertEquals(71, texts.size());
    }

    @Test
    void extractReturnsTheXmlThatValidateWithKeyWrites() throws Exception {
        Path input = copySample(tmp, "hwp97-text-box.hwp");

        byte[] xml = new HwpDocumentReader().extract(new XFile(input.toString()), null);
        // The input must already be closed when extract returns.
        assertEquals(0, openHandles(input));

        Document extracted = parse(xml);
        Document written = parse(Files.readAllBytes(convert(input)));
        // extract and validateWithKey must give the same paragraph texts for the same input.
        assertEquals(paragraphTexts(body(written)), paragraphTexts(body(extracted)));

        NodeList tables = body(extracted).getElementsByTagNameNS(W, "tbl");
        assertEquals(1, tables.getLength());
        // The one-cell table holds a single paragraph, and the text after it must still reach the
        // body.
        assertEquals(Arrays.asList(" history 등 기타 객체"), paragraphTexts((Element) tables.item(0)));
        assertTrue(paragraphTexts(body(extracted)).contains("사용예: window.history.forward();"));
    }

    @Test
    void tablesKeepTheirCellsAndPicturesTheirData() throws Exception {
        Document doc = parse(Files.readAllBytes(convert(copySample(tmp, "hwp97-table.hwp"))));

        NodeList tables = body(doc).getElementsByTagNameNS(W, "tbl");
        assertEquals(6, tables.getLength());
        Element first = (Element) tables.item(0);
        NodeList rows = first.getElementsByTagNameNS(W, "tr");
        assertEquals(5, rows.getLength());
        // Row index 1 is the second row of the first table; its six cells hold the column names.
        assertEquals(Arrays.asList("전송 규약", "가상 IP 주소", "포트", "실제 IP 주소", "포트", "가중치"),
                paragraphTexts((Element) rows.item(1)));
        assertEquals(Arrays.asList("TCP", "202.103.106.5", "80", "172.16.0.2", "80", "1"),
                paragraphTexts((Element) rows.item(2)));

        NodeList pictures = body(doc).getElementsByTagNameNS(W, "binData");
        assertEquals(5, pictures.getLength());
        for (int i = 0; i < pictures.getLength(); i++) {
            // Each picture must carry more than 1000 characters of data, not an empty or stub
            // binData.
            assertTrue(pictures.item(i).getTextContent().trim().length() > 1000);
        }
    }

    @Test
    void hangulSymbolCodesBecomeUnicode() throws Exception {
        Document doc = parse(Files.readAllBytes(convert(copySample(tmp, "hwp97-specialchars.hwp"))));

        // Paragraphs are joined with newlines, so a match cannot join the end of one paragraph to
        // the start of the next.
        String text = String.join("\n", paragraphTexts(body(doc)));
        assertTrue(text.startsWith("한글 특수문자표"));
        // symbols stored by their KS C 5601 place (0x3401 + index) and by their Unicode value
        assertTrue(text.contains("· ‥ … ¨"), text);
        assertTrue(text.contains("± × ÷ ≠ ≤ ≥ ∞ ∴ ♂ ♀ ∠ ⊥"), text);
        assertTrue(text.contains("〔 〕 〈 〉 《 》 「 」 『 』 【 】"), text);
        assertTrue(text.contains("ㄷ ㄸ ㄹ ㄺ ㄻ"), text);
        // quotes, modifier letters, Greek, Cyrillic and kana kept in their Unicode order at another place
        assertTrue(text.contains("‘ ’ “ ” 〔 〕"), text);
        assertTrue(text.contains("´ ∼ ˇ ˘ ˝ ˚ ˙ ¸ ˛"), text);
        assertTrue(text.contains("Π Ρ Σ Τ") && text.contains("ψ ω"), text);
        assertTrue(text.contains("Д Е Ё Ж") && text.contains("ю я"), text);
        assertTrue(text.contains("ゑ を ん") && text.contains("ヴ ヵ ヶ"), text);
    }

    @Test
    void isValidFileAcceptsOnlyHangul97Files() throws Exception {
        assertTrue(HwpDocumentReader.isValidFile(copySample(tmp, "hwp97-text.hwp").toString()));

        Path other = tmp.resolve("memo.txt");
        // The text starts with a signature of a different version, so it must be rejected.
        Files.write(other, "HWP Document File V5.00 and more text".getBytes(StandardCharsets.US_ASCII));
        assertFalse(HwpDocumentReader.isValidFile(other.toString()));

        Path shorter = tmp.resolve("short.hwp");
        // The right signature with nothing after it is still rejected, because the file is too
        // short.
        Files.write(shorter, "HWP Document File V3.00 ".getBytes(StandardCharsets.US_ASCII));
        assertFalse(HwpDocumentReader.isValidFile(shorter.toString()));

        assertFalse(HwpDocumentReader.isValidFile(tmp.resolve("missing.hwp").toString()));
    }

    @Test
    void missingEncryptedAndBrokenFilesFail() throws Exception {
        Path output = tmp.resolve("out.xml");
        // A missing file throws FileNotFoundException instead of returning false.
        assertThrows(FileNotFoundException.class,
                () -> HwpDocumentReader.validateWithKey(tmp.resolve("missing.hwp").toString(), output.toString()));

        byte[] sample = Files.readAllBytes(copySample(tmp, "hwp97-text.hwp"));

        byte[] encrypted = sample.clone();
        // Setting the encrypted word to 1 makes both entry points throw EncryptedException.
        encrypted[ENCRYPTED_OFFSET] = 1;
        Path encryptedFile = Files.write(tmp.resolve("encrypted.hwp"), encrypted);
        assertThrows(EncryptedException.class,
                () -> HwpDocumentReader.validateWithKey(encryptedFile.toString(), output.toString()));
        assertThrows(EncryptedException.class,
                () -> new HwpDocumentReader().extract(new XFile(encryptedFile.toString()), null));

        // the compressed paragraphs break off in the middle
        Path truncated = Files.write(tmp.resolve("truncated.hwp"), Arrays.copyOf(sample, 3000));
        assertFalse(HwpDocumentReader.validateWithKey(truncated.toString(), output.toString()));
        assertThrows(IOException.class, () -> new HwpDocumentReader().extract(new XFile(truncated.toString()), null));
        assertEquals(0, openHandles(truncated));
        // the font names break off: everything after reads as 0, the trailing blocks find the end already passed
        Path noBody = Files.write(tmp.resolve("nobody.hwp"), Arrays.copyOf(sample, 1200));
        assertFalse(HwpDocumentReader.validateWithKey(noBody.toString(), output.toString()));

        Path notHwp = Files.write(tmp.resolve("memo.doc"), new byte[64]);
        // 64 zero bytes have no signature, so validateWithKey returns false.
        assertFalse(HwpDocumentReader.validateWithKey(notHwp.toString(), output.toString()));
    }

    @Test
    void dateCodeNamesThatFillAllFortyCharactersAreRead() throws Exception {
        // 40 UTF-16LE characters fill bytes 0 to 79; bytes 80 to 91 stay zero; a 16-bit value sits
        // at 92, giving 94 bytes in all.
        ByteBuffer record = ByteBuffer.allocate(94).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 40; i++) {
            record.putShort((short) 'Y');
        }
        record.position(92);
        record.putShort((short) '\b');
        Path file = Files.write(tmp.resolve("date.bin"), record.array());

        DateCode code = new DateCode();
        assertTrue(code.read(new HwpImportIO(file.toString())));
        // The name fills all 40 characters with no terminator, and all 40 must come back.
        assertEquals("Y".repeat(40), code.getCode());
        // The same bytes must also be readable as a DateFormatCode record.
        assertTrue(new DateFormatCode().read(new HwpImportIO(file.toString())));
    }

    @Test
    void fixedLineSpacingIsExact() {
        ParaStyle style = new ParaStyle();
        // The high bit 0x8000 is set, so the value 1200 must map to an exact line rule.
        style.setLineSpacing(0x8000 | 1200);
        assertEquals(ParagraphProperties.LINE_RULE_EXACT, style.toModel(false).getLineSpacing().getRule());

        // 160 without the high bit must map to an automatic line rule.
        style.setLineSpacing(160);
        assertEquals(ParagraphProperties.LINE_RULE_AUTO, style.toModel(false).getLineSpacing().getRule());
    }

    @Test
    void indentsOfTenPointsAreTwoHundredTwips() {
        ParaStyle style = new ParaStyle();
        style.setLeftIndent(250);
        // An indent of 250 becomes 200 twips, a ratio of 5 to 4.
        assertEquals(200, style.toModel(false).getLeft().intValue());
    }

    @Test
    void consoleDumpShowsTheSignatureAndTheRecords() throws Exception {
        DebugLog.consoleDumpEnabled = true;
        DebugLog.resetLog();

        convert(copySample(tmp, "hwp97-text.hwp"));

        String log = DebugLog.logWriter.toString();
        // The dump must show the start of the file as hex bytes, then the font-name section with a
        // font from the sample, and its indent must end at 0.
        assertTrue(log.contains("48 57 50 20 44 6f 63 75 6d 65 6e 74 20 46 69 6c 65 20 56 33 2e 30 30 20 1a 1 2 3 4 5"), log);
        assertTrue(log.contains("[글꼴 이름]"));
        assertTrue(log.contains("신명조"));
        assertEquals(0, DebugLog.getIndent(), log);
    }
}
