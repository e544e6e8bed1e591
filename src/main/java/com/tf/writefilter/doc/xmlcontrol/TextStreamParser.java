package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.doc.ContextStack;
import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.doc.TextRange;
import com.tf.writefilter.doc.structure.CharacterProperties;
import com.tf.writefilter.doc.structure.FieldInfo;
import com.tf.writefilter.doc.structure.ParagraphPropertyGroup;
import com.tf.writefilter.doc.structure.TableProperties;
import com.tf.writefilter.xmlmodel.wordml.EndnoteProperties;
import com.tf.writefilter.xmlmodel.wordml.Endnote;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

/**
 * Walks the text stream and writes out text runs and special field
 * characters.
 */

public class TextStreamParser {

    /**
     * The document object.
     */
    private DocReader      document;

    /**
     * Holds the state of the context for shapes for each node.
     */
    private ContextStack   state;

    /**
     * A composite pattern for creating a node object.
     */
    private WriteContext   writer;

    /**
     * The character properties in use for the current run.
     */
    private CharacterProperties currentStyle = DocReader.characterSprms;

    /**
     * The paragraph node that holds the runs.
     */
    private Paragraph      rootContainer;

    /**
     * Internal buffer to accumulate characters.
     */
    private StringBuffer   textBuffer = new StringBuffer();

    /**
     * Type of section to read text for.
     */
    private int            sectionType;

    /**
     * Writer for a pending note group; its result is attached to the next
     * run that is created.
     */
    private SectionPropertiesWriter subWriter = null;

    /**
     * Constructor.
     * 
     * @param document
     *            the document object
     * @param writer
     *            A composite pattern for creating a chunks object.
     * @param rootContainer
     *            the top level parent node for the runs
     * @param chars
     *            the text in the run
     * @param sectionType
     *            the type of section the text belongs to
     * @param m_Range
     *            the range of the text
     * @param state
     *            the current context state
     */
    public TextStreamParser(DocReader document,
                            WriteContext writer,
                            Paragraph rootContainer,
                            char [] chars,
                            int sectionType,
                            TextRange m_Range,
                            ContextStack state) {
        // Parsing runs inside the constructor, so every field must be assigned before parseText is
        // called. currentStyle is captured from DocReader.characterSprms when the object is
        // created.
        this.document = document;
        this.writer = writer;
        this.sectionType = sectionType;
        this.rootContainer = rootContainer;
        this.state = state;
        parseText(chars, m_Range);
    }

    /**
     * Iterates through the chars in the current run. This is the bulk of
     * the text handling.
     * 
     * @param chars
     *            the chars in the current run
     * @param m_Range
     *            the current document range
     */
    private void parseText(char [] chars, TextRange m_Range) {
    		// chars[0] is read unconditionally, so chars must not be empty. currType is the script
    		// of the buffered text.
    		byte currType = com.tf.common.i18n.CharacterScript.getScript(chars[0]);
        // A range that matches an annotation is written as a document annotation, and its
        // characters are not examined.
        if (document.annotations.matches(m_Range)) {
            endDocument();
        } else {
            byte type;
            int limit = chars.length;

            // Note group boundaries are checked before the character at i is handled. A group
            // written here is attached to the next run created, which may be this character's run.
            for (int i = 0; i < limit; i++) {
                
                // Check begin and end of footnote.
                if (document.footnotes.matchBegin(m_Range, i)) {
                    this.beginParagraphGroup();
                } else if (document.footnotes.matchEnd(m_Range, i)) {
                    this.beginSectionGroup();
                }

                // Codes below 32 go to dedicated writers. Codes that call flushText first write
                // the buffered text ahead of their mark.
                switch (chars[i]) {
                    case 0:
                        writeSpace();
                        break;
                    case 1:
                        writeCharacters();
                        break;
                    case 2:
                        writeSpecialChar();
                        break;
                    case 3:
                        writeColumnBreak();
                        break;
                    case 4:
                        writePageBreak();
                        break;
                    case 5:
                        writeDrawing();
                        break;
                    case 8:
                        dispatchFieldChar(m_Range, i);
                        break;
                    case 9:
                        flushText();
                        writeBreak();
                        break;
                    case 11:
                        flushText();
                        writeEmDash();
                        break;
                    case 12:
                        flushText();
                        writeSoftHyphen();
                        break;
                    case 13:
                        flushText();
                        writeEndnoteRef();
                        break;
                    case 14:
                        flushText();
                        writeSymbolChar();
                        break;
                    case 19:
                        writeFieldResult(m_Range);
                        break;
                    case 20:
                        writeBookmark();
                        break;
                    case 21:
                        flushText();
                        writeFormField(m_Range);
                        if ( currentStyle.isSpecOn()) {
                            // Code 19 pushes and code 21 pops, both only while the spec flag is
                            // on, so each push has a matching pop.
                            this.state.pop();
                        }
                        break;
                    case 6:
                    case 7:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                        // These codes always emit a run, even when the buffer is empty.
                        flushTextRun();
                        break;
                    case 30:
                        flushText();
                        writeCarriageReturn();
                        break;
                    case 31:
                        flushText();
                        writeTabChar();
                        break;
                    case 40:
                        // Code 40 is treated as a mark only while the spec flag is on. Otherwise
                        // it is buffered as ordinary text.
                        if (currentStyle.isSpecOn()) {
                            flushText();
                            writeNoBreakHyphen();
                        } else {
                            textBuffer.append(chars[i]);
                        }
                        break;
                    default:
                    		type = com.tf.common.i18n.CharacterScript.getScript(chars[i]);
                        // A change of script flushes the buffer, so each run holds characters of a
                        // single script.
                        if (currType != type) {
                            flushText();
                            currType = type;
                        }
                        // Codes below 32 that no case above handles are dropped.
                        if (chars[i] < 0 || chars[i] >= 32) {
                            textBuffer.append(chars[i]);
                        }
                }
            }
            // Text left at the end of the characters is written as a final run.
            if (textBuffer.length() != 0) {
                flushText();
            }
        }
    }

    /**
     * Tests if a character is one of the Windows code page 1252 symbol
     * characters that are not represented in the ISO 8859-1 code page, or a
     * basic Latin character.
     * 
     * @return <code>true</code> if the character is such a CP 1252 symbol or
     *         basic Latin.
     */
    @SuppressWarnings("fallthrough")
	private boolean isCp1252Char(char ch) {
    	// Returns true for the listed code points and for anything in the BASIC_LATIN block, which
    	// spans U+0000 to U+007F.
    	switch (ch) {
    		case 0x0152: // LATIN CAPITAL LIGATURE OE
    		case 0x0153: // LATIN SMALL LIGATURE OE
    		case 0x0160: // LATIN CAPITAL LETTER S WITH CARON
    		case 0x0161: // LATIN SMALL LETTER S WITH CARON
    		case 0x0178: // LATIN CAPITAL LETTER Y WITH DIAERESIS
    		case 0x017D: // LATIN CAPITAL LETTER Z WITH CARON
    		case 0x017E: // LATIN SMALL LETTER Z WITH CARON
    		case 0x0192: // LATIN SMALL LETTER F WITH HOOK
    		case 0x02C6: // MODIFIER LETTER CIRCUMFLEX ACCENT
    		case 0x02DC: // SMALL TILDE
    		case 0x2013: // EN DASH 
    		case 0x2014: // EM DASH
    		case 0x2018: // LEFT SINGLE QUOTATION MARK 
    		case 0x2019: // RIGHT SINGLE QUOTATION MARK
    		case 0x201A: // SINGLE LOW-9 QUOTATION MARK
    		case 0x201C: // LEFT DOUBLE QUOTATION MARK
    		case 0x201D: // RIGHT DOUBLE QUOTATION MARK
    		case 0x201E: // DOUBLE LOW-9 QUOTATION MARK
    		case 0x2020: // DAGGER
    		case 0x2021: // DOUBLE DAGGER
    		case 0x2022: // BULLET 
    		case 0x2026: // HORIZONTAL ELLIPSIS 
    		case 0x2030: // PER MILLE SIGN
    		case 0x2039: // SINGLE LEFT-POINTING ANGLE QUOTATION MARK 
    		case 0x203A: // SINGLE RIGHT-POINTING ANGLE QUOTATION MARK
    		case 0x20AC: // EURO SIGN
    		case 0x2122: // TRADE MARK 
    			return true;
    		default:
    			return (Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.BASIC_LATIN);
    	}
    }

    /**
     * Attempts to match the type of section field marker and dispatch to
     * generate the appropriate XML code.
     * 
     * @param m_Range
     *            the range of text checked
     * @param charIndex
     *            the curent index into the text
     */
    private void dispatchFieldChar(TextRange m_Range, int charIndex) {
    	// Begin is tested first, so if both a begin and an end match at the same index, only the
    	// begin shape is written.
    	if (document.shapes.matchBegin(m_Range, charIndex) ) {
    		writeFieldBegin();
    	} else if (document.shapes.matchEnd(m_Range, charIndex)) {
    		writeFieldEnd();
    	} else {	
    		writeText();
    	}
    }

    /**
     * Tells if a character is the 0x02 special character.
     * 
     * @param characters
     *            the character to test
     * 
     * @return <code>true</code> if the character is 0x02
     */
    private boolean isFieldSeparator(char characters) {
        switch (characters) {
            case 0x02:
                return true;
            default:
                return false;
        }
    }

    /**
     * Generate a XML footnote start tag.
     */
    private void beginParagraphGroup() {

        // flushTextRun creates a run, and that run takes the pending group, so a previous group is
        // attached before the new one replaces it.
        if ( subWriter != null ) {
            // Need to put a run record to write out the section group.
            this.flushTextRun();
        }
        
        // The cursor advances before the group is written, so the same begin cannot match again.
        this.document.footnotes.advanceBegin();
        
        subWriter = new SectionPropertiesWriter(document, writer);
        
        // The generated paragraph values should not disturb the current context.
        subWriter.setSectionStyle(
                (TableProperties) DocReader.tableSprms.clone());
        // writeParagraphGroup copies these saved values back into DocReader, so all three must be
        // set before it runs.
        subWriter.setParagraphStyle(
                (ParagraphPropertyGroup) DocReader.paragraphSprms.clone());
        subWriter.setDefaultStyle(
                (CharacterProperties) this.currentStyle.clone());
        subWriter.writeParagraphGroup();
        // Set after writing so that currentWriter attaches the result with setTab as
        // EndnoteProperties.
        subWriter.setEnabled(true);
    }

    private void beginSectionGroup() {
        if ( subWriter != null ) {
            // Need to put a run record to write out the section group.
            this.flushTextRun();
        }
        
        // The cursor advances before the group is written, so the same end cannot match again.
        this.document.footnotes.advanceEnd();

        // The generated paragraph values should not disturb the current
        // context.
        subWriter = new SectionPropertiesWriter(document, writer);
        subWriter.setSectionStyle(
                (TableProperties) DocReader.tableSprms.clone());
        subWriter.setParagraphStyle(
                (ParagraphPropertyGroup) DocReader.paragraphSprms.clone());
        subWriter.setDefaultStyle(
                (CharacterProperties) this.currentStyle.clone());

        subWriter.writeSectionGroup();
        // Set to false so that currentWriter attaches the result with setFieldChar as Endnote.
        subWriter.setEnabled(false);
    }
    
    /**
     * Computes the length of the run, relative to the start of the range.
     * 
     * @param startOffset
     *            the starting offset
     * @param startIndex
     *            the starting index into the characters
     * @param charIndex
     *            the index into the current characters
     * @param rangeLimit
     *            the range limit, or -1 if there is none
     * 
     * @return the current offset into the range
     */
    @SuppressWarnings("unused")
	private int computeLength(int startOffset,
                              int startIndex,
                              int charIndex,
                              int rangeLimit) {
        // With a limit, the result is rangeLimit - charIndex - startOffset. For example, 100, 10
        // and 5 give 85. With no limit (-1), it is startIndex - startOffset.
        int length = 0;
        if (rangeLimit == -1) {
            return startIndex - startOffset;
        }
        return rangeLimit - charIndex - startOffset;
    }

    /**
     * Reads a document level annotation.
     */
    private void endDocument() {
        // The annotation cursor advances after writing, so the next matching range gets the next
        // annotation.
        currentWriter().writeDocument();
        document.annotations.advance();
    }

    /**
     * Calls the internal section generator to read a character shape. This is
     * where the chars in the stream get emitted.
     */
    private void writeCharacters() {
        // When the state reports italic, shape properties are read instead of writing the object.
        boolean isFormContentNode = state.isItalic();
        if ( isFormContentNode ) {
            DocumentXmlWriter formWriter = new DocumentXmlWriter(document);
            formWriter.readShapeProps();
        } else if ( currentStyle.getVanish() != null && currentStyle.isVanishIn(document) ) {
        	// hidden text is not written.
        	System.out.println();
        } else {
            currentWriter().writeObject(state, sectionType);
        }
    }

    /**
     * Writes the shape that begins at the current position.
     */
    private void writeFieldBegin() {
    	// The shape is written before the begin cursor advances, so currentBeginShape still refers
    	// to this position.
    	currentWriter().writeShape(writer, document.shapes.currentBeginShape(), sectionType, state);
    	document.shapes.advanceBegin();
    }

    /**
     * Writes the shape that ends at the current position.
     */
    private void writeFieldEnd() {
    	currentWriter().writeShape(writer, document.shapes.currentEndShape(), sectionType, state);
    	document.shapes.advanceEnd();
    }

    /**
     * Writes out a shape that matches neither a begin nor an end position.
     */
    private void writeText() {
    	currentWriter().writeEmptyShape(writer, sectionType, state);
    }

    /**
     * Writes a separator.
     */
    private void writeBreak() {
        // While the state reports bold, none of the mark writers produce output.
        if (state.isBold()) {
            return;
        }
        currentWriter().writeSeparator();
    }

    /**
     * Writes a column break.
     */
    private void writeColumnBreak() {
        currentWriter().writeSeparatorMark();
    }

    /**
     * Writes a page break.
     */
    private void writePageBreak() {
        currentWriter().writeContinuationSeparator();
    }

    private void writeSpecialChar() {
        if ( subWriter != null ) {
            // A pending note group takes priority over the note reference.
            currentWriter().writeNodeWithCharProps(writer, this.currentStyle);
        } else if ( sectionType == 2 ) {
            this.currentWriter().writeFootnoteRef();
        } else if ( sectionType == 5 ) {
            this.currentWriter().writeEndnoteRef();
        } else {
            this.currentWriter().writeFootnoteRef();
        }
    }
    
    /**
     * Writes a drawing object marker.
     */
    private void writeDrawing() {
        if ( currentStyle.isSpecOn() ) {
            currentWriter().writeAnnotationRef();
        } else {
            this.flushTextRun();
        }
    }

    /**
     * Writes a no break hyphen.
     */
    private void writeNoBreakHyphen() {
        if (state.isBold()) {
            return;
        }
        currentWriter().writeSymbol();
    }

    /**
     * Writes a space.
     */
    private void writeSpace() {
        if (state.isBold()) {
            return;
        }
        currentWriter().writePageNumber();
    }

    /**
     * Writes a tab.
     */
    private void writeTabChar() {
        if (state.isBold()) {
            return;
        }
        currentWriter().writeSoftHyphen();
    }

    /**
     * Writes a carriage return.
     */
    private void writeCarriageReturn() {
        if (state.isBold()) {
            return;
        }
        currentWriter().writeNoBreakHyphen();
    }

    /**
     * Writes a soft hyphen.
     */
    private void writeSoftHyphen() {
        if (state.isBold()) {
            return;
        }
        currentWriter().writePageBreak();
    }

    /**
     * Writes a symbol character.
     */
    private void writeSymbolChar() {
        if (state.isBold()) {
            return;
        }
        currentWriter().writeColumnBreak();
    }

    /**
     * Writes an em dash.
     */
    private void writeEmDash() {
        if (state.isBold()) {
            return;
        }
        currentWriter().writeTextWrappingBreak();
    }

    /**
     * Handles the case where there is a bookmark mark inline.
     */
    private void writeBookmark() {
        
        if ( currentStyle.isSpecOn() ) {
            
            if ( this.state.getCharacterState().isBold() && 
                    this.currentStyle.getFcPic() != null ) {
                // The style name is recorded before the bold check, so it is set even when output
                // is suppressed.
                this.state.setStyleName("_" + this.currentStyle.getFcPic().intValue());
            }
            
            if ( this.state.isBold() ) {
                return;
            }

            currentWriter().writeFieldSeparator();
            // The state is marked pending only after the separator has been written.
            state.markPending();
        } else {
            this.flushTextRun();
        }
    }

    /**
     * Writes an endnote reference.
     */
    private void writeEndnoteRef() {
        if (state.isBold()) {
            return;
        }
        currentWriter().writeEndnoteRef();
    }

    /**
     * Pushes the field info for the range onto the tracking stack and writes
     * the context.
     * 
     * @param m_Range
     *            the current range
     */
    private void writeFieldResult(TextRange m_Range) {
        if ( currentStyle.isSpecOn() ) {
            
            // The push happens even when output is suppressed, keeping it paired with the pop at
            // code 21.
            state.push(resolveFieldResult(m_Range));
            
            if ( state.isBold() ) {
                return;
            }

            currentWriter().writeContext(state);
        } else {
            this.flushTextRun();
        }
    }

    /**
     * Writes out a form field start tag.
     * 
     * @param m_Range
     *            the current range
     */
    private void writeFormField(TextRange m_Range) {
        if ( currentStyle.isSpecOn() ) {
            if ( this.state.isBold() ) {
                return;
            }
            currentWriter().writeBookmark(document.fieldTables.findInfo(m_Range, sectionType));
        }
    }

    /**
     * Attempts to match the current range with an internal list of active
     * shapes, in order to be in sync with the XML output. If there are no
     * matches, this returns a dummy structure which is not added to
     * collection.
     * 
     * @param m_Range
     *            the tested range
     * 
     * @return the shape structure that is associated with the range
     */
    private FieldInfo resolveFieldResult(TextRange m_Range) {
    	FieldInfo info = document.fieldTables.findInfo(m_Range, sectionType);
        if (info == null) {
            // The placeholder is not stored anywhere, but it keeps the pushed value non-null.
            return new FieldInfo();
        }
        return info;
    }

    /**
     * Writes out a run of text, if any text is buffered.
     */
    private void flushText() {
    	
        // Returning here keeps the buffer, so suppressed text is written by a later flush.
        if (state.isBold()) {
            return;
        }
        
        if (textBuffer.length() == 0) {
            return;
        }
        
        // Inside a nested field, the text is written as field text rather than as a plain run.
        if (state.hasNested()) {
            currentWriter().writeFieldText(textBuffer.toString());
            clearTextBuffer();
        } else {
            currentWriter().writeText(textBuffer.toString());
            clearTextBuffer();
        }
    }

    /**
     * Writes out a run of text, even if the buffer is empty.
     */
    private void flushTextRun() {
        // Unlike flushText, this writes a run even for an empty buffer, which carries any pending
        // note group.
        if (state.isBold()) {
            return;
        }
        if (state.hasNested()) {
            currentWriter().writeFieldText(textBuffer.toString());
            clearTextBuffer();
        } else {
            currentWriter().writeText(textBuffer.toString());
            clearTextBuffer();
        }
    }

    /**
     * Creates a new run in the paragraph and a writer for it, attaching any
     * pending note group to the run.
     * 
     * @return the writer for the new run
     */
    private DocumentXmlWriter currentWriter() {
    	  	
    	DocumentXmlWriter writer;
    	RunElement runElement;
    	
        // Every call adds a new run to the paragraph, so call it only when a run is actually
        // emitted.
        runElement = new RunElement();
        rootContainer.addRun(runElement);
        
        writer = new DocumentXmlWriter(this.document, runElement);
        
        if ( subWriter != null ) {
            if ( subWriter.isEnabled() ) {
                // These casts depend on enabled matching the result type. writeParagraphGroup
                // leaves EndnoteProperties with true, and writeSectionGroup leaves Endnote with
                // false.
                runElement.setTab((EndnoteProperties) subWriter.getResult());
            } else {
                runElement.setFieldChar((Endnote) subWriter.getResult());
            }
            // A pending group is attached to exactly one run and then dropped.
            subWriter = null;
        }
        
        return writer;
    }

    /**
     * Convenience method for resetting the text buffer to zero.
     */
    private void clearTextBuffer() {
        // Empties the same buffer in place so it can be reused for the next run.
        textBuffer.delete(0, textBuffer.length());
    }
}
