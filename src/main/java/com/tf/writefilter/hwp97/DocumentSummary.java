/*
 * Holds nine fixed-width text fields of a document summary block, fills them from an HwpImportIO
 * and passes them to a WriteContext as DocumentProperties. The expected order is readSummary (or
 * skipBlock instead), then writeXml; dump and logSummaryTree only produce output when their
 * DebugLog switches are on. Until readSummary runs, every field is an empty buffer of FIELD_LENGTH
 * chars, so the output calls still work and see only NUL chars.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.jviewer.JViewer;
import com.tf.writefilter.xmlmodel.o.DocumentProperties;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import javax.swing.tree.DefaultMutableTreeNode;

public class DocumentSummary {
    /**
     * Width of each field in chars; all nine fields are read with this same length.
     */
    public static final int FIELD_LENGTH = 56;
    /**
     * Equals 18 × FIELD_LENGTH, twice the 504 chars that readSummary takes for its nine fields.
     */
    public static final int BLOCK_LENGTH = 1008;

    private char[] title;
    private char[] author;
    private char[] subject;
    private char[] keywords;
    private char[][] creatorNames;
    private char[][] lastSavedLines;

    public DocumentSummary() {
        this.title = new char[FIELD_LENGTH];

        this.author = new char[FIELD_LENGTH];

        this.subject = new char[FIELD_LENGTH];

        this.keywords = new char[FIELD_LENGTH];

        this.creatorNames = new char[2][FIELD_LENGTH];

        this.lastSavedLines = new char[3][FIELD_LENGTH];
    }

    /**
     * Jumps over the summary block without reading it, so the fields keep whatever they held
     * before.
     */
    public final void skipBlock(HwpImportIO input) {
        input.skipBytes(BLOCK_LENGTH);
    }

    /**
     * Fields are read in a fixed order: title, author, subject, keywords, two creator lines, then
     * three last-saved lines. Each array is replaced by the one readChars returns. The method
     * always returns true; any failure can only come from readChars itself.
     */
    public final boolean readSummary(HwpImportIO input) {
        title = input.readChars(FIELD_LENGTH);

        author = input.readChars(FIELD_LENGTH);

        subject = input.readChars(FIELD_LENGTH);

        keywords = input.readChars(FIELD_LENGTH);

        creatorNames[0] = input.readChars(FIELD_LENGTH);

        creatorNames[1] = input.readChars(FIELD_LENGTH);

        lastSavedLines[0] = input.readChars(FIELD_LENGTH);

        lastSavedLines[1] = input.readChars(FIELD_LENGTH);

        lastSavedLines[2] = input.readChars(FIELD_LENGTH);

        return true;
    }

    public final void writeXml(WriteContext xmlDocument) {
        DocumentProperties xmlprops = new DocumentProperties();

        // An empty result leaves the property unset, so a field made only of padding adds nothing
        // to the output.
        String trimmed = HwpUnits.truncateAtNul(new String(title));
        if (trimmed.length() > 0) {
            xmlprops.setTitle(trimmed);
        }
        trimmed = HwpUnits.truncateAtNul(new String(author));
        if (trimmed.length() > 0) {
            xmlprops.setSubject(trimmed);
        }
        trimmed = HwpUnits.truncateAtNul(new String(subject));
        if (trimmed.length() > 0) {
            xmlprops.setAuthor(trimmed);
        }

        // two lines joined by a space; longer than the separator alone means some text
        String creator1 = HwpUnits.truncateAtNul(new String(creatorNames[0]));
        String creator2 = HwpUnits.truncateAtNul(new String(creatorNames[1]));
        // For example, two empty lines give the single-char " " (length 1), so no keywords are
        // set; "Kim" and "" give "Kim " (length 4), which is set.
        StringBuilder keywordsBuf = new StringBuilder(creator1).append(' ').append(creator2);
        if (keywordsBuf.length() > 1) {
            xmlprops.setKeywords(keywordsBuf.toString());
        }

        // three lines joined by newlines; longer than the separators alone means some text
        creator1 = HwpUnits.truncateAtNul(new String(lastSavedLines[0]));
        creator2 = HwpUnits.truncateAtNul(new String(lastSavedLines[1]));
        String creator3 = HwpUnits.truncateAtNul(new String(lastSavedLines[2]));
        // Three empty lines give "\n\n" (length 2) and no description is set; any text on any line
        // makes the length exceed 2.
        StringBuilder descBuf = new StringBuilder(creator1).append('\n').append(creator2).append('\n').append(creator3);
        if (descBuf.length() > 2) {
            xmlprops.setDescription(descBuf.toString());
        }

        // Hands over the whole properties object at the end, so only the fields that passed their
        // length checks above are present in it.
        xmlDocument.setDocumentProperties(xmlprops);
    }

    /**
     * Logs each buffer as a raw String with no cut at NUL, so any padding after the text is
     * written out too.
     */
    public final void dump(int indent) {
        if (DebugLog.logEnabled) {
            DebugLog.logLine(indent, "");

            DebugLog.logLine(indent+1, "" + new String(title) + "\"");
            DebugLog.logLine(indent+1, "" + new String(author) + "\"");
            DebugLog.logLine(indent+1, "" + new String(subject) + "\"");
            DebugLog.logLine(indent+1, "" + new String(keywords) + "\"");

            DebugLog.logLine(indent+1, "");
            DebugLog.logLine(indent+1, "\t\t\"" + new String(creatorNames[0]) + "\"");
            DebugLog.logLine(indent+1, "\t\t\"" + new String(creatorNames[1]) + "\"");

            DebugLog.logLine(indent+1, "");
            DebugLog.logLine(indent+1, "\t\t\"" + new String(lastSavedLines[0]) + "\"");
            DebugLog.logLine(indent+1, "\t\t\"" + new String(lastSavedLines[1]) + "\"");
            DebugLog.logLine(indent+1, "\t\t\"" + new String(lastSavedLines[2]) + "\"");
        }
    }

    /**
     * String.trim drops the leading and trailing chars up to U+0020, which includes NUL padding.
     * Each call appends six new group nodes under JViewer.instance.documentSummaryNode, so calling
     * it twice doubles the entries.
     */
    public final void logSummaryTree() {
        if (DebugLog.xmlTreeEnabled) {
            DefaultMutableTreeNode filenameNode = new DefaultMutableTreeNode("");
            DefaultMutableTreeNode singleLinebufNode = new DefaultMutableTreeNode("");
            DefaultMutableTreeNode authorNode = new DefaultMutableTreeNode("");
            DefaultMutableTreeNode criteriaNode = new DefaultMutableTreeNode("");
            DefaultMutableTreeNode creatorNode = new DefaultMutableTreeNode("");
            DefaultMutableTreeNode lastSaveNode = new DefaultMutableTreeNode("");

            DefaultMutableTreeNode filenameVal = new DefaultMutableTreeNode("\"" + new String(title).trim() + "\"");
            DefaultMutableTreeNode singleLinebufVal = new DefaultMutableTreeNode("\"" + new String(author).trim() + "\"");
            DefaultMutableTreeNode authorVal = new DefaultMutableTreeNode("\"" + new String(subject).trim() + "\"");
            DefaultMutableTreeNode criteriaVal = new DefaultMutableTreeNode("\"" + new String(keywords).trim() + "\"");
            DefaultMutableTreeNode creatorVal1 = new DefaultMutableTreeNode("\"" + new String(creatorNames[0]).trim() + "\"");
            DefaultMutableTreeNode creatorVal2 = new DefaultMutableTreeNode("\"" + new String(creatorNames[1]).trim() + "\"");
            DefaultMutableTreeNode lastSaveVal1 = new DefaultMutableTreeNode("\"" + new String(lastSavedLines[0]).trim()
                    + "\"");
            DefaultMutableTreeNode lastSaveVal2 = new DefaultMutableTreeNode("\"" + new String(lastSavedLines[1]).trim()
                    + "\"");
            DefaultMutableTreeNode lastSaveVal3 = new DefaultMutableTreeNode("\"" + new String(lastSavedLines[2]).trim()
                    + "\"");

            filenameNode.add(filenameVal);
            singleLinebufNode.add(singleLinebufVal);
            authorNode.add(authorVal);
            criteriaNode.add(criteriaVal);
            creatorNode.add(creatorVal1);
            creatorNode.add(creatorVal2);
            lastSaveNode.add(lastSaveVal1);
            lastSaveNode.add(lastSaveVal2);
            lastSaveNode.add(lastSaveVal3);

            JViewer.instance.documentSummaryNode.add(filenameNode);
            JViewer.instance.documentSummaryNode.add(singleLinebufNode);
            JViewer.instance.documentSummaryNode.add(authorNode);
            JViewer.instance.documentSummaryNode.add(criteriaNode);
            JViewer.instance.documentSummaryNode.add(creatorNode);
            JViewer.instance.documentSummaryNode.add(lastSaveNode);
        }
    }
}
