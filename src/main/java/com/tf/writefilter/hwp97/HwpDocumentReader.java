package com.tf.writefilter.hwp97;

import com.tf.io.XFile;
import com.tf.writefilter.Extractor;
import com.tf.writefilter.doc.PasswordProvider;
import com.tf.writefilter.hwp97.util.EncryptedException;
import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.jviewer.JViewer;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.SectionProperties;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;

import javax.swing.tree.DefaultMutableTreeNode;

public class HwpDocumentReader implements Extractor {
    private HwpImportIO stream;

    private SectionDef docInfo;
    private DocumentSummary summary;
    private FontFaceList bodyText;
    private StyleTable styleTable;
    private HwpParaList paragraphParser;
    private ImageContext binData;
    private WriteContext xmlDocument;

    private HwpDocumentReader(String file, String key) throws FileNotFoundException {
        xmlDocument = new WriteContext();

        stream = new HwpImportIO(file, key);

        docInfo = new SectionDef();

        summary = new DocumentSummary();

        bodyText = new FontFaceList();

        styleTable = new StyleTable();

        paragraphParser = new HwpParaList(styleTable, xmlDocument, docInfo);

        binData = new ImageContext();
    }

    private HwpDocumentReader(String file) {
        stream = new HwpImportIO(file);
    }

    public HwpDocumentReader() {}

    public static final boolean validateWithKey(String file, String key)
        throws EncryptedException, FileNotFoundException {
        HwpDocumentReader structure = new HwpDocumentReader(file, key);

        boolean flag = structure.readAll();

        structure.stream.closeAll();

        return flag;
    }

    public byte[] extract(XFile aFile, PasswordProvider provider) throws IOException {
        xmlDocument = new WriteContext();

        stream = new HwpImportIO(aFile.getPath());

        docInfo = new SectionDef();

        summary = new DocumentSummary();

        bodyText = new FontFaceList();

        this.styleTable = new StyleTable();

        paragraphParser = new HwpParaList(styleTable, xmlDocument, docInfo);

        binData = new ImageContext();

        try {
            if (!checkSignature()) {

                throw new IOException();
            }

            if (!checkDocInfo()) {

                throw new IOException();
            }

            if (!checkSummary()) {

                throw new IOException();

            }

            if (!skipReservedBytes()) {

                throw new IOException();
            }

            if (docInfo.isCompressed()) {
                stream.enableInflater();
            }

            if (!checkSectionData()) {

                throw new IOException();
            }

            if (!checkStyles()) {

                throw new IOException();
            }

            if (!checkBinData()) {

                throw new IOException();
            }

            if (!checkBodyText()) {

                throw new IOException();
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            OutputStreamWriter writer;
            try {

                summary.writeXml(xmlDocument);

                bodyText.writeFonts(xmlDocument);

                styleTable.writeStyles(xmlDocument, bodyText);

                writeDefaults(xmlDocument);

                paragraphParser.parse(xmlDocument, bodyText, binData);

                applyDocInfo(xmlDocument);

                writer = new OutputStreamWriter(baos, HwpImportIO.ENCODING);

                xmlDocument.writeDocument(writer);
                writer.flush();

            } catch (Exception ex) {

                throw new IOException();
            }

            return baos.toByteArray();
        } finally {
            stream.closeAll();
        }

    }

    public static final boolean isValidFile(String file) {
        HwpDocumentReader structure = new HwpDocumentReader(file);

        boolean flag = structure.checkSignature();

        structure.stream.closeAll();

        return flag;
    }

    private boolean readAll() throws EncryptedException {
        if (!checkSignature()) {

            return false;
        }

        if (!checkDocInfo()) {

            return false;
        }

        if (!checkSummary()) {

            return false;
        }

        if (!skipReservedBytes()) {

            return false;
        }

        if (docInfo.isCompressed()) {
            stream.enableInflater();
        }

        if (!checkSectionData()) {

            return false;
        }

        if (!checkStyles()) {

            return false;
        }

        if (!checkBinData()) {

            return false;
        }

        if (!checkBodyText()) {

            return false;
        }

        if (DebugLog.xmlTreeEnabled) {

            JViewer.instance.tree.updateUI();
        }

        return writeXml();
    }

    public final void skipSignature() {
        stream.skipBytes(30);
    }

    private boolean checkSignature() {
        short[] obj = stream.readUnsignedBytes(30);
        byte[] obj2 = "HWP Document File V3.00 \u001a\u0001\u0002\u0003\u0004\u0005".getBytes();

        for (int i = 0; i < 30; i++) {
            if (obj[i] != obj2[i])
                return false;
        }

        if (DebugLog.logEnabled) {

            logSignature();
        }

        if (DebugLog.xmlTreeEnabled) {

            logSignatureTree();
        }

        return true;
    }

    private void logSignature() {

        DebugLog.logLine(0, "");
        DebugLog.logLine(1, "");

        // convert signature characters to hexadecimal string
        StringBuffer strBuff = new StringBuffer();

        for (int i = 0; i < 30; i++) {
            strBuff.append(Integer.toHexString(("HWP Document File V3.00 \u001a\u0001\u0002\u0003\u0004\u0005").charAt(i)) + " ");
        }

        DebugLog.logLine(1, "" + strBuff.toString());
    }

    private void logSignatureTree() {
        JViewer.instance.fileInfoNode.add(new DefaultMutableTreeNode(""));

        // convert signature characters to hexadecimal string
        StringBuffer strBuff = new StringBuffer();

        for (int i = 0; i < 30; i++) {
            strBuff.append(Integer.toHexString(("HWP Document File V3.00 \u001a\u0001\u0002\u0003\u0004\u0005").charAt(i)) + " ");
        }

        JViewer.instance.fileInfoNode.add(new DefaultMutableTreeNode("" + strBuff.toString()));
    }

    private boolean checkDocInfo() throws EncryptedException {
        boolean res = docInfo.parse(stream);

        if (DebugLog.logEnabled && res) {
            docInfo.dump(0);
        }

        if (DebugLog.xmlTreeEnabled && res) {
            docInfo.dumpTree();
        }

        return res;
    }

    private boolean checkSummary() {
        boolean res = summary.readSummary(stream);

        if (DebugLog.logEnabled && res) {
            summary.dump(0);
        }

        if (DebugLog.xmlTreeEnabled && res) {
            summary.logSummaryTree();
        }

        return res;
    }

    private boolean skipReservedBytes() {
        if (docInfo.getInfoBlockLength() > 0) {
            stream.skipBytes(docInfo.getInfoBlockLength());
        }

        return true;
    }

    private boolean checkSectionData() {
        boolean res = bodyText.read(stream);

        if (DebugLog.logEnabled && res) {
            bodyText.dump(0);
        }

        if (DebugLog.xmlTreeEnabled && res) {
            bodyText.buildTree();
        }

        return res;
    }

    private boolean checkStyles() {
        boolean res = styleTable.read(stream);

        if (DebugLog.logEnabled && res) {
            styleTable.dump(0);
        }

        if (DebugLog.xmlTreeEnabled && res) {
            styleTable.buildTree();
        }

        return res;
    }

    private boolean checkBinData() {
        boolean res = paragraphParser.read(stream);

        if (DebugLog.logEnabled && res) {
            paragraphParser.parseAtLevel(0);
        }

        if (DebugLog.xmlTreeEnabled && res) {
            paragraphParser.prepareTree();
            paragraphParser.buildTree(JViewer.instance.paragraphListNode, "");
        }

        return res;
    }

    private boolean checkBodyText() {
        try {
            boolean res = binData.read(stream);

            if (DebugLog.xmlTreeEnabled && res) {
                binData.buildTree(JViewer.instance.extraInfoNode1);
            }

            return res;
        } catch (EOFException ex) {
            if (DebugLog.debugEnabled) {
                System.err.println("");
            }

            return true;
        }
    }

    private boolean writeXml() {
        try {
            StringWriter writer = new StringWriter();

            summary.writeXml(xmlDocument);

            bodyText.writeFonts(xmlDocument);

            styleTable.writeStyles(xmlDocument, bodyText);

            binData.writeXml(xmlDocument);

            writeDefaults(xmlDocument);

            paragraphParser.parse(xmlDocument, bodyText, binData);

            applyDocInfo(xmlDocument);

            xmlDocument.writeDocument(writer);

            stream.writeText(writer);
            return true;
        } catch (IOException e) {} catch (XmlModelException e) {}
        return false;
    }

    private void applyDocInfo(WriteContext doc) {
        SectionProperties props = doc.getFirstSection().getSectPr();
        docInfo.applyTo(props);
    }

    private void writeDefaults(WriteContext doc) {
        com.tf.writefilter.xmlmodel.wordxml.Section sec = new com.tf.writefilter.xmlmodel.wordxml.Section();
        sec.setSectPr(new SectionProperties());

        doc.addSection(sec);
    }
}
