/*
 * Drives the converter's command line end to end. Each test copies a classpath sample into a fresh
 * temporary folder and calls WordMLConverter.main with the standard streams captured, then checks
 * the printed messages and, for conversions, the written file. The convert helper parses that file
 * as namespace-aware XML, requires a wordDocument root in the WordML namespace, and returns every
 * w:t text one per line, so assertions can test run boundaries as well as content. The failure
 * tests check that usage, missing paths, other file types, corrupt input and failed writes each
 * print an Error line and never Completed!!!.
 */
package com.tf.writefilter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Runs the command line, WordMLConverter.main(INPUTFILE, OUTPUTFILE), on one sample of each format
 * it converts and on its error paths, and checks the printed line and the XML file it writes.
 */
class WordMLConverterTest {

    /** The samples, from the test classpath (the copies other tests already hold). */
    private static final String HWP97 = "/samples/hwp97-specialchars.hwp";
    private static final String HWP2002 = "/samples/hwp2002-table.hwp";
    private static final String DOC = "/samples/memo.doc";
    private static final String RTF = "/samples/memo.rtf";

    /**
     * Namespace URI the written document's root and w:t elements must carry; lookups below match
     * this URI and the local name, not a prefix.
     */
    private static final String W = "http://schemas.microsoft.com/office/word/2003/wordml";

    @TempDir
    Path tmp;

    /** What main printed: out and err. */
    private String out;
    private String err;

    /**
     * Copies the resource into the temp folder under its last path segment, e.g. /samples/memo.doc
     * becomes tmp/memo.doc; REPLACE_EXISTING lets one test copy the same sample twice.
     */
    private Path sample(String resource) throws Exception {
        Path target = tmp.resolve(resource.substring(resource.lastIndexOf('/') + 1));
        try (InputStream in = WordMLConverterTest.class.getResourceAsStream(resource)) {
            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        }
        return target;
    }

    /**
     * Swaps System.out and System.err for UTF-8 buffers around main so the messages can be read
     * back. The finally block restores the real streams even if main throws, and in that case out
     * and err keep the previous run's values.
     */
    private void run(String... args) throws Exception {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ByteArrayOutputStream e = new ByteArrayOutputStream();
        PrintStream oldOut = System.out;
        PrintStream oldErr = System.err;
        System.setOut(new PrintStream(o, true, "UTF-8"));
        System.setErr(new PrintStream(e, true, "UTF-8"));
        try {
            WordMLConverter.main(args);
        } finally {
            System.setOut(oldOut);
            System.setErr(oldErr);
        }
        // Decoded with the same UTF-8 the capturing PrintStreams encoded with, so Korean messages
        // survive.
        out = o.toString(StandardCharsets.UTF_8);
        err = e.toString(StandardCharsets.UTF_8);
    }

    /** Converts the sample and returns the text of the written document's w:t runs. */
    private String convert(String resource) throws Exception {
        // Every conversion within one test writes to the same out.xml; each test gets its own temp
        // folder.
        Path xml = tmp.resolve("out.xml");
        run(sample(resource).toString(), xml.toString());
        // Success needs both the Completed!!! line and no Error : line; the message lambda dumps
        // both streams only when the assertion fails.
        assertTrue(out.contains("Completed!!!"), () -> "out: " + out + "\nerr: " + err);
        assertFalse(err.contains("Error :"), err);

        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(xml.toFile());
        assertEquals(W, doc.getDocumentElement().getNamespaceURI());
        assertEquals("wordDocument", doc.getDocumentElement().getLocalName());
        // Joins each w:t with a newline, so a check like Pens\n12\n proves two consecutive runs
        // rather than a mere substring.
        StringBuilder sb = new StringBuilder();
        NodeList ts = doc.getElementsByTagNameNS(W, "t");
        for (int i = 0; i < ts.getLength(); i++) {
            sb.append(ts.item(i).getTextContent()).append('\n');
        }
        return sb.toString();
    }

    @Test
    void convertsHangul97File() throws Exception {
        String text = convert(HWP97);
        assertTrue(text.contains("한글 특수문자표"), text);
        assertTrue(text.contains("≠ ≤ ≥ ∞"), text);
    }

    @Test
    void convertsHangul2002File() throws Exception {
        String text = convert(HWP2002);
        assertTrue(text.contains("편집 탭 – 표"), text);
        assertTrue(text.contains("표 만들기, 표 그리기, 표 지우기"), text);
    }

    @Test
    void convertsWordFile() throws Exception {
        String text = convert(DOC);
        assertTrue(text.startsWith("Quarterly memo\n"), text);
        assertTrue(text.contains("문단입니다"), text);
        assertTrue(text.contains("Pens\n12\n"), text);
        assertTrue(text.endsWith("Last line of the memo.\n"), text);
    }

    @Test
    void printsUsageOrInvalidPathAndWritesNothing() throws Exception {
        // With a single argument main prints only the usage to err and nothing at all to out.
        run(sample(DOC).toString());
        assertTrue(err.contains("Usage : WordMLConverter INPUTFILE OUTPUTFILE"), err);
        assertEquals("", out);

        Path xml = tmp.resolve("missing.xml");
        // A missing input file is reported as a bad path, and the output file is never created.
        run(tmp.resolve("missing.doc").toString(), xml.toString());
        assertTrue(err.contains("Error : Invalid file name or path..."), err);
        assertFalse(Files.exists(xml));
    }

    @Test
    void rejectsFileOfOtherType() throws Exception {
        Path xml = tmp.resolve("memo.xml");
        // The RTF sample is a real document, yet the command line reports it as unsupported and
        // leaves no output behind.
        run(sample(RTF).toString(), xml.toString());
        assertTrue(err.contains("Error : Not supported file type..."), err);
        assertFalse(out.contains("Completed!!!"), out);
        assertFalse(Files.exists(xml));
    }

    /** An OLE2 file with a Hangul 2002 FileHeader but none of the streams behind it. */
    @Test
    void reportsCorruptHangul2002File() throws Exception {
        Path hwp = tmp.resolve("corrupt.hwp");
        // Builds an OLE2 file holding only the FileHeader stream copied from the real Hangul 2002
        // sample, so the file looks like that format but its body cannot be read. The resources
        // close in reverse order, after writeFilesystem has written the file.
        try (POIFSFileSystem full = new POIFSFileSystem(sample(HWP2002).toFile());
             POIFSFileSystem cut = new POIFSFileSystem();
             InputStream header = full.createDocumentInputStream("FileHeader");
             OutputStream file = Files.newOutputStream(hwp)) {
            cut.createDocument(header, "FileHeader");
            cut.writeFilesystem(file);
        }
        run(hwp.toString(), tmp.resolve("corrupt.xml").toString());
        assertTrue(err.contains("Error : This file isn't Hangeul 2002 format or corrupted."), err);
        assertFalse(out.contains("Completed!!!"), out);
    }
    /** A write that fails (here a full device) is an error, not "Completed!!!". */
    @Test
    void reportsOutputThatCannotBeWritten() throws Exception {
        // /dev/full can be opened but fails every write, so the test runs only where that device
        // exists. The loop checks that each of the three supported formats reports the failed
        // write as an error.
        Assumptions.assumeTrue(Files.isWritable(Path.of("/dev/full")), "needs /dev/full");
        for (String resource : new String[] { HWP97, HWP2002, DOC }) {
            run(sample(resource).toString(), "/dev/full");
            assertTrue(err.contains("Error :"), resource + ": " + err);
            assertFalse(out.contains("Completed!!!"), resource + ": " + out);
        }
    }
}
