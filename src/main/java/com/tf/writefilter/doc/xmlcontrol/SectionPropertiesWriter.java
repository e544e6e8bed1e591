package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.doc.FieldTracker;
import com.tf.writefilter.doc.TextRange;
import com.tf.writefilter.doc.structure.CharacterProperties;
import com.tf.writefilter.doc.structure.DopStructure;
import com.tf.writefilter.doc.structure.ParagraphPropertyGroup;
import com.tf.writefilter.doc.structure.Section;
import com.tf.writefilter.doc.structure.TableProperties;
import com.tf.writefilter.xmlmodel.wordml.DocumentSettings;
import com.tf.writefilter.xmlmodel.wordml.Endnote;
import com.tf.writefilter.xmlmodel.wordml.EndnotePr;
import com.tf.writefilter.xmlmodel.wordml.EndnoteProperties;
import com.tf.writefilter.xmlmodel.wordml.FootnotePr;
import com.tf.writefilter.xmlmodel.wordml.SectionProperties;
import com.tf.writefilter.xmlmodel.wordml.StyleProperties;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

/**
 * Writes note property nodes and note groups. After a group is written, DocReader's static
 * paragraph, table and character properties are reset from the three saved styles.
 */
public class SectionPropertiesWriter extends AbstractControlWriter {

    /**
     * Tells TextStreamParser how to attach the result. True attaches it with setTab as
     * EndnoteProperties; false attaches it with setFieldChar as Endnote.
     */
    private boolean enabled = true;
    
    private StyleProperties result = null;

    // Internal state variables for style properties.
    private CharacterProperties defaultStyle = null;
    /**
     * These must be set before writeParagraphGroup or writeSectionGroup runs. Those methods copy
     * them back into DocReader's static fields, so a null left here becomes null there.
     */
    private ParagraphPropertyGroup paragraphStyle = null;
    private TableProperties sectionStyle = null;

    public SectionPropertiesWriter(DocReader document, WriteContext writer) {
        super();
        this.document = document;
        this.writer = writer;
    }

    public void writeProperties( DocumentSettings settings, DopStructure dop ) {
        this.writeAllProperties( settings, dop );
    }

    public void writeParagraphGroup() {
        
        // The group text runs from the tracker's begin position to its end position, walked with
        // section type 2.
        FieldTracker headerInfo = this.document.footnotes;
        EndnoteProperties endnotes = new EndnoteProperties();
        endnotes.setEnabled(headerInfo.isNested());
        
        this.writeRangeLoop(endnotes, headerInfo.getBeginPosition(),
                headerInfo.getEndPosition(), 2);
        
        // The result is an EndnoteProperties, matching the cast TextStreamParser applies when
        // enabled is true.
        this.result = endnotes;
        
        // Restore the former context.
        DocReader.paragraphSprms = this.paragraphStyle;
        DocReader.tableSprms = this.sectionStyle;
        DocReader.characterSprms = this.defaultStyle;
        
    }

    public void writeSectionGroup() {
        // A section group is attached as an Endnote, so enabled must be false when its result is
        // read.
        enabled = false;
        FieldTracker headerInfo = document.footnotes;
        
        Endnote endnotes = new Endnote();
        endnotes.setEnabled(headerInfo.isNested());

        // Section groups are walked with section type 5, the value TextStreamParser uses to write
        // endnote references.
        this.writeRangeLoop(endnotes, headerInfo.getBeginPosition(),
                headerInfo.getEndPosition(), 5);
        
        this.result = endnotes;
        
        // Restore the former context.
        DocReader.paragraphSprms = this.paragraphStyle;
        DocReader.tableSprms = this.sectionStyle;
        DocReader.characterSprms = this.defaultStyle;
        
    }

    /**
     * Copies the note properties of a section into the section properties
     * node.
     *
     * @param sectionProps
     *            the node receiving the properties
     * @param section
     *            the section to copy from
     * @param isPageBorders
     *            selects which of the two property kinds is written
     */
    public void writeSectionChunk(SectionProperties sectionProps, Section section, boolean isPageBorders) {
    	
    	// True fills a FootnotePr and sets it as the page borders. False fills an EndnotePr and
    	// sets it as the footnote properties.
    	if (isPageBorders) {
			FootnotePr pr = new FootnotePr();
			this.copyParagraphProps(pr, section);
			sectionProps.setPageBorders(pr);
		} else {
			EndnotePr pr = new EndnotePr();
			this.copySectionProps(pr, section);
			sectionProps.setFootnoteProperties(pr);
		}
    }

    /**
     * Writes the document level note properties, for each kind that has
     * header data.
     *
     * @param settings
     *            the node receiving the properties
     * @param dop
     *            the document properties
     */
    private void writeAllProperties(DocumentSettings settings, DopStructure dop) {
        // Slots 0 to 2 feed the FootnotePr and slots 3 to 5 feed the EndnotePr. A node is created
        // only if at least one of its three slots has header data.
        int [] offsets = document.headerOffsets;

        // Paragraph
        if (document.hasHeaderData(0)|| 
        		document.hasHeaderData(1)|| 
        		document.hasHeaderData(2)) {
        	FootnotePr pr = new FootnotePr();
        	this.fillParagraphProps(pr, dop);
        	settings.setSettingsTb(pr);
        }
        
        // Section.
        if (document.hasHeaderData(3)|| 
        		document.hasHeaderData(4)|| 
        		document.hasHeaderData(5)) {
        	EndnotePr pr = new EndnotePr();
        	this.fillSectionProps(pr, dop);
            settings.setSettingsSb(pr);
        }
        
    }

	/**
	 * @param pr
	 * @param dop
	 */
	private void fillParagraphProps(FootnotePr pr, DopStructure dop) {
		int [] offsets = document.headerOffsets;
		// Each of these values is set only when its dop flag is false. The restart value is always
		// set.
		if (!dop.isLineNumberingOn()) {
			pr.setNumberFormat(dop.pageNumberStyle);
		}
		pr.setRestart(dop.charSpaceWidth);
		if (!dop.isNumberingMode()) {
			pr.setStartNumber(dop.lineNumberStep);
		}
		if (!dop.isNoLineNumbering()) {
			pr.setPosition(dop.lineNumberMode);
		}
		// Slots 0, 1 and 2 become levels 1, 2 and 3. Slot i spans offsets[i] to offsets[i + 1].
		if (document.hasHeaderData(0)) {
			this.writeParagraphBorder(pr, 1, document.getMainRange(offsets[0], 0), document.getMainRange(offsets[1], 1));
		}
		if (document.hasHeaderData(1)) {
			this.writeParagraphBorder(pr, 2, document.getMainRange(offsets[1], 0), document.getMainRange(offsets[2], 1));
		}
		if (document.hasHeaderData(2)) {
			this.writeParagraphBorder(pr, 3, document.getMainRange(offsets[2], 0), document.getMainRange(offsets[3], 1));
		}
	}

	/**
	 * @param pr
	 * @param dop
	 */
	private void fillSectionProps(EndnotePr pr, DopStructure dop) {
		int [] offsets = document.headerOffsets;
		pr.setNumberFormat(dop.docGridType);
		pr.setRestart(dop.hyphenWidth);
		// The start number is set only when the restart flag is false. The other three values are
		// always set.
		if (!dop.isRestartPageNumbers()) {
			pr.setStartNumber(dop.pageNumberRestart);
		}
		pr.setPosition(dop.sectionBreakType);
		// Slots 3, 4 and 5 become levels 1, 2 and 3. Slot 5 reads offsets[6], so offsets needs at
		// least seven entries.
		if (document.hasHeaderData(3)) {
			this.writeSectionBorder(pr, 1, document.getMainRange(offsets[3], 0), document.getMainRange(offsets[4], 1));
		}
		if (document.hasHeaderData(4)) {
			this.writeSectionBorder(pr, 2, document.getMainRange(offsets[4], 0), document.getMainRange(offsets[5], 1));
		}
		if (document.hasHeaderData(5)) {
			this.writeSectionBorder(pr, 3, document.getMainRange(offsets[5], 0), document.getMainRange(offsets[6], 1));
		}
	}

	/**
	 * @param pr
	 * @param section
	 */
	private void copyParagraphProps(FootnotePr pr, Section section) {
		// Only non-null section values are copied. A null value leaves the node's own value in
		// place.
		if (section.getFootnoteNumberStyle() != null ) {
			pr.setNumberFormat(section.getFootnoteNumberStyle().intValue());
		}
		if (section.getFootnoteCharSpaceWidth() != null ) {
			pr.setRestart(section.getFootnoteCharSpaceWidth().intValue());
		}
		if (section.getFootnoteLineNumberStep() != null ) {
			pr.setStartNumber(section.getFootnoteLineNumberStep().intValue());
		}
		if (section.getFootnotePosition() != null ) {
			pr.setPosition(section.getFootnotePosition().intValue());
		}
	}

	/**
	 * @param pr
	 * @param section
	 */
	private void copySectionProps(EndnotePr pr, Section section) {
		// Only non-null section values are copied. A null value leaves the node's own value in
		// place.
		if (section.getEndnoteNumberStyle() != null ) {
			pr.setNumberFormat(section.getEndnoteNumberStyle().intValue());
		}
		if (section.getEndnoteCharSpaceWidth()!= null ) {
			pr.setRestart(section.getEndnoteCharSpaceWidth().intValue());
		}
		if (section.getEndnoteLineNumberStep()!= null ) {
			pr.setStartNumber(section.getEndnoteLineNumberStep().intValue());
		}
		if (section.getEndnotePosition()!= null ) {
			pr.setPosition(section.getEndnotePosition().intValue());
		}
	}

    /**
     * Writes one of the 3 paragraph borders out.
     *
     * @param pr
     *            the node receiving the border
     * @param level
     *            either "1", "2", or "3"
     * @param startRange
     *            the starting range of the border text
     * @param endRange
     *            the ending range of the border text
     */
    private void writeParagraphBorder(FootnotePr pr, int level, TextRange startRange, TextRange endRange) {
    	// The node is added before its text is walked, and its level is set only after the walk
    	// finishes.
    	EndnoteProperties notes = new EndnoteProperties();
    	pr.addItem(notes);
        this.writeRangeLoop(notes, startRange, endRange, 2);
        notes.setLevel(level);
    }

    /**
     * Writes out one of the 'Endnote' property fields.
     *
     * @param pr
     * @param level
     * @param startRange
     * @param endRange
     */
    private void writeSectionBorder(EndnotePr pr, int level, TextRange startRange, TextRange endRange) {
    	// The node is added before its text is walked with section type 5, and its level is set
    	// after.
    	Endnote notes = new Endnote();
    	pr.addItem(notes);
        this.writeRangeLoop(notes, startRange, endRange, 5);
        notes.setLevel(level);
    }

    /**
     * @param enabled the enabled to set
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @return the enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @return the result
     */
    public StyleProperties getResult() {
        return result;
    }

    /**
     * @return the defaultStyle
     */
    public CharacterProperties getDefaultStyle() {
        return defaultStyle;
    }

    /**
     * @param defaultStyle the defaultStyle to set
     */
    public void setDefaultStyle(CharacterProperties defaultStyle) {
        this.defaultStyle = defaultStyle;
    }

    /**
     * @return the paragraphStyle
     */
    public ParagraphPropertyGroup getParagraphStyle() {
        return paragraphStyle;
    }

    /**
     * @param paragraphStyle the paragraphStyle to set
     */
    public void setParagraphStyle(ParagraphPropertyGroup paragraphStyle) {
        this.paragraphStyle = paragraphStyle;
    }

    /**
     * @return the sectionStyle
     */
    public TableProperties getSectionStyle() {
        return sectionStyle;
    }

    /**
     * @param sectionStyle the sectionStyle to set
     */
    public void setSectionStyle(TableProperties sectionStyle) {
        this.sectionStyle = sectionStyle;
    }
}
