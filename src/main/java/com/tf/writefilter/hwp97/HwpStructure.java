/*
 * Reads one structure record from an HwpImportIO. It always reads an ObjectInfo header first and
 * then a CharShape. Then, in the fixed order 18, 17, 19, 21, it reads up to four optional blocks,
 * each chosen by one attribute flag of the CharShape. Any block whose flag is clear stays null, so
 * those getters can return null. The compression and encryption queries read header flags, so they
 * are meaningful only after read has run.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;

public class HwpStructure {
    private ObjectInfo header;
    private CharShape docInfo;
    private LongBlock previewText;
    private GradientFill paragraphs;
    private DocumentProperties sectionDef;
    private ImageEffect extraData;

    public HwpStructure() {
        this.header = new ObjectInfo();

        this.docInfo = new CharShape();

        this.previewText = null;

        this.paragraphs = null;

        this.sectionDef = null;

        this.extraData = null;
    }

    /**
     * Stops at the first part that fails and returns false. The parts read before it stay set, and
     * the later optional fields keep their earlier values.
     */
    public boolean read(HwpImportIO input) {
        if (!header.read(input)) {

            return false;
        }

        if (!docInfo.readFrom(input)) {

            return false;
        }

        // The order of these flag checks fixes the order in which blocks are taken from the
        // stream. Reordering them would read later bytes into the wrong block types.
        if (docInfo.isAttr18()) {

            previewText = new LongBlock();

            if (!previewText.read(input)) {

                return false;
            }
        }

        if (docInfo.isAttr17()) {

            paragraphs = new GradientFill();

            if (!paragraphs.read(input)) {

                return false;
            }
        }

        if (docInfo.isAttr19()) {

            sectionDef = new DocumentProperties();

            if (!sectionDef.readFrom(input)) {

                return false;
            }
        }

        if (docInfo.isAttr21()) {

            extraData = new ImageEffect();

            if (!extraData.parse(input)) {

                return false;
            }
        }

        return true;
    }

    public ObjectInfo getHeader() {
        return header;
    }

    public CharShape getDocInfo() {
        return docInfo;
    }

    public DocumentProperties getSectionDef() {
        return sectionDef;
    }

    public GradientFill getParagraphs() {
        return paragraphs;
    }

    public LongBlock getPreviewText() {
        return previewText;
    }

    /**
     * The setters replace parts with no checks, so a null header makes isCompressed and
     * isEncrypted fail.
     */
    public void setHeader(ObjectInfo header) {
        this.header = header;
    }

    public void setDocInfo(CharShape docInfo) {
        this.docInfo = docInfo;
    }

    public void setSectionDef(DocumentProperties sectionDef) {
        this.sectionDef = sectionDef;
    }

    public void setParagraphs(GradientFill paragraphs) {
        this.paragraphs = paragraphs;
    }

    public void setPreviewText(LongBlock previewText) {
        this.previewText = previewText;
    }

    public ImageEffect getExtraData() {
        return extraData;
    }

    public void setExtraData(ImageEffect extraData) {
        this.extraData = extraData;
    }

    public boolean isCompressed() {
        return this.header.isFlag1Set();
    }

    public boolean isEncrypted() {
        return this.header.isFlag2Set();
    }
}
