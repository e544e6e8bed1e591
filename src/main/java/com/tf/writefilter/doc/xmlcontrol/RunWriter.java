/*
 * Converts one stretch of a parsed binary word-processing document into an output Paragraph. The
 * paragraph settings come from a ParagraphPropertyGroup, by default the shared
 * DocReader.paragraphSprms. They are copied into a new ParagraphProperties, and the text between
 * two TextRange positions is walked range by range. Plain text goes to TextStreamParser and active
 * annotations go to XmlElementFactory, both adding runs to the output. Run properties from the
 * shared DocReader.characterSprms are then attached, and the finished properties are set on the
 * output. Each write method therefore reads whatever those shared groups hold at the moment it
 * runs.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.doc.Annotation;
import com.tf.writefilter.doc.ContextStack;
import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.doc.TextRange;
import com.tf.writefilter.doc.structure.BodyElement;
import com.tf.writefilter.doc.structure.ListLevel2;
import com.tf.writefilter.doc.structure.ParagraphPropertyGroup;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.wordml.CharacterProperties;
import com.tf.writefilter.xmlmodel.wordml.ListProperties;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordml.ParagraphProperties;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;
import com.tf.writefilter.xmlmodel.wordml.TabStop;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

public class RunWriter {

    /**
     * Style context handed on to each TextStreamParser; only the six-argument and three-argument
     * constructors set it.
     */
    private WriteContext styles = null;
    private DocReader document = null;
    /**
     * Passed unchanged to TextStreamParser together with sectionIndex; it stays null unless the
     * six-argument constructor is used.
     */
    private ContextStack owner = null;
    private int sectionIndex = 0;
    /**
     * Index into document.sectionFcs; a text segment ending at that file position is read with
     * trimming in writeTextSegment.
     */
    private int defaultCharType = 0;
    private Paragraph output;
    /**
     * Source of every paragraph setting that applyProperties and its helpers copy; each setting is
     * copied only when its value is not null.
     */
    private ParagraphPropertyGroup properties = null;

    public RunWriter(DocReader source, WriteContext styles, Paragraph output,
            ContextStack owner, int sectionIndex, int defaultCharType) {
        // Keeps the reference that DocReader.paragraphSprms holds at construction, so a later
        // reassignment of that static field does not reach this writer.
        this.properties = DocReader.paragraphSprms;
        this.styles = styles;
        this.document = source;
        this.owner = owner;
        this.sectionIndex = sectionIndex;
        this.defaultCharType = defaultCharType;
        this.output = output;
    }

    public RunWriter(DocReader source, WriteContext styles, Paragraph output) {
        this.properties = DocReader.paragraphSprms;
        this.styles = styles;
        this.document = source;
        this.output = output;
    }

    /**
     * This constructor sets no output, styles or owner, so it fits writeBody, which fills a
     * caller's ParagraphProperties and never touches output.
     */
    public RunWriter(DocReader source, ParagraphPropertyGroup properties) {
        this.properties = DocReader.paragraphSprms;
        this.document = source;
        // Replaces the default assigned just above, so the caller's group is what applyProperties
        // reads.
        this.properties = properties;
    }

    public void writeRange(TextRange start, TextRange end) {
        // Runs the full walk in writeRuns: first the paragraph properties, then every character
        // range, then the run properties.
        writeRuns(start, end);
    }

    public void writeRegion(TextRange start, TextRange end) {
        // Handles one character range from start: it finds the next character boundary after
        // start's file position and clamps it to the piece or to end, as nextPosition does.
        int charStart = document.findCharacterBoundary(start.getFilePosition());
        TextRange charEnd = document.clampPieceEnd(start.getPieceIndex(), charStart, end);
        document.applyCharacterRange(start, charEnd);

        ParagraphProperties props = new ParagraphProperties();
        applyProperties(props, false);
        // Run properties must be attached before setProperties so that the output receives them
        // together with the paragraph settings.
        writeSectionProperties(props);

        output.setProperties(props);
        Annotation mark = document.bookmarks.nextAt(start);
        // The loop ends only when nextAt returns null for the same start, so each call must move
        // past the annotation it returned or this never stops.
        while (mark != null) {
            writeFieldCode(mark);
            mark = document.bookmarks.nextAt(start);
        }
    }

    public void writeBody(ParagraphProperties props) {
        // Fills the caller's object with paragraph settings only; no text, annotations or run
        // properties are written.
        applyProperties(props, false);
    }

    private void writeRuns(TextRange start, TextRange end) {
        // The paragraph properties are built before any text is written, but they are set on the
        // output only after all runs have been added.
        ParagraphProperties props = new ParagraphProperties();
        applyProperties(props, true);
        //First get the next position of the next character range.
        TextRange next = nextPosition(start, end);
        // Each pass handles one character range [start, next). The walk ends when nextPosition
        // gives null or start reaches end's character position.
        while (isInRange(start, next, end)) {
            document.applyCharacterRange(start, next);
            Annotation annotation = document.bookmarks.nextBetween(start, next);
            while (isBefore(start, next)) {
                while (annotation != null) {
                    // first, write run of text before annotation
                    next = document.findRangeForCp(0, annotation.getLength());
                    // The end of the text before the annotation replaces next, so the rest of this
                    // pass works up to that position instead of the range found by nextPosition.
                    if (DebugLog.traceEnabled) {
                        logRun(start, next);
                    }
                    writeTextSegment(start, next, end);
                    // write annotation itself
                    writeFieldCode(annotation);
                    // update iterator
                    start = next;
                    //Get the next bookmark
                    annotation = document.bookmarks.nextBetween(start, next);
                }
                // write remainder of text
                if (DebugLog.traceEnabled) {
                    // When the annotation loop has already moved start up to next, this logs
                    // nothing, and writeTextSegment below returns at once because the positions
                    // match.
                    logRun(start, next);
                }
                writeTextSegment(start, next, end);

                // update iterator
                start = next;
            }
            // Start now equals next, so isBefore is false and the inner loop has ended after one
            // pass; the next range is found from the new start.
            next = nextPosition(start, end);
        }

        // Run properties come from the shared character group as it stands after the last range
        // was applied.
        writeSectionProperties(props);
        output.setProperties(props);
    }

    private TextRange nextPosition(TextRange start, TextRange end) {
        // Returns the next range end after start, clamped to start's piece or to end; a null
        // result stops the loop in writeRuns.
        int charEnd = document.findCharacterBoundary(start.getFilePosition());
        return document.clampPieceEnd(start.getPieceIndex(), charEnd, end);
    }

    private void logRun(TextRange s, TextRange e) {
        if (DebugLog.traceEnabled) {
            // Zero-length runs are skipped, so the trace shows only runs that contain text.
            if (s.getFilePosition() == e.getFilePosition()) {
                return;
            }
            System.out.println("run  " + "start( " + s.getPieceIndex() + " ) : "
                    + Integer.toHexString(s.getFilePosition())
                    + "  " + "end( " + e.getPieceIndex() + " ) : "
                    + Integer.toHexString(e.getFilePosition()) + //Integer.toHexString is the hexadecimal
                    // form of an integer converted to a String.
                    "----------");
            System.out.println("Run Text: "
                    + new String(document.getRangeChars(s, e)));
        }
    }

    // stops when there is no next position or the start has reached the end
    private boolean isInRange(TextRange start, TextRange next, TextRange end) {
        // A null next means no further range exists, so the walk stops before it reads start
        // against end.
        if (next == null) {
            return false;
        }
        if (start.getCharPosition() >= end.getCharPosition()) {
            return false;
        }
        return true;
    }

    //true : s < e, false : s >= e
    private boolean isBefore(TextRange s, TextRange e) {
        // Ordering is by piece index first, then by file position within the same piece. Example:
        // (2, 0x400) against (2, 0x410) is true, while (3, 0x0) against (2, 0x999) is false,
        // because the piece index decides.
        if (s.getPieceIndex() < e.getPieceIndex()) {
            return true;
        }
        else if (s.getPieceIndex() == e.getPieceIndex()) {
            if (s.getFilePosition() < e.getFilePosition()) {
                return true;
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }
    }

    private void writeFieldCode(Annotation annotation) {
        // Inactive annotations add nothing to the output; each active one gets its own factory and
        // becomes a single run.
        if (annotation.isActive()) {
            XmlElementFactory elementFactory = new XmlElementFactory(document);
            output.addRun(elementFactory.createNode(annotation));
        }
    }

    private void writeTextSegment(TextRange currentPos, TextRange s, TextRange e) {
        char[] text = null;
        // An empty segment, where both ends have the same character position, writes nothing.
        if (currentPos.getCharPosition() == s.getCharPosition()) {
            return;
        }
        // Text is read with trimming when the segment ends at the position sectionFcs holds for
        // defaultCharType, or at the end of the whole walk. Any other segment is read untrimmed.
        if (s.getCharPosition() == document.sectionFcs[defaultCharType]) {
            text = document.getRangeCharsTrimmed(currentPos, s);
        }
        else if (s.getCharPosition() == e.getCharPosition()) {
            text = document.getRangeCharsTrimmed(currentPos, s);
        }
        else {
            text = document.getRangeChars(currentPos, s);
        }

        // Empty text only produces a trace line; no run is added.
        if (text.length == 0) {
            if (DebugLog.traceEnabled) {
                System.out.println("텍스트가 없다(섹션 마크, 파라엔드 마크?)....");
            }
        }
        else {
            if (DebugLog.traceEnabled) {
                System.out.println("sep_run Text : " + new String(text));
                System.out.println("0x" + Integer.toHexString(text[0]));
            }
            // The parser is built for its side effects and adds its runs to output; the instance
            // itself is not kept.
            new TextStreamParser(document, styles,
                    output, text, sectionIndex, currentPos, owner);
        }
    }

    /**
     * Each setting is copied only when the group holds a value for it, so settings the source
     * leaves out stay unset in props.
     */
    private void applyProperties(ParagraphProperties props, boolean includeDefaults) {
        ListProperties listProps = null;

        BodyElement bodyElement = null;
        
        if (properties.getStyleIndex() != null) {
            // The style element found here is reused below to decide on list properties when the
            // group itself carries none.
            bodyElement = document.clxTable.getElement(properties.getStyleIndex().intValue());
            if (bodyElement != null && bodyElement.hasStyleId()) {
                props.setStyleId(bodyElement.styleId);
            }
        }

        if (properties.getKeepNextSprm() != null) {
            props.setKeepNext(properties.getKeepNext());
        }

        if (properties.getKeepLinesSprm() != null) {
            props.setKeepLines(properties.getKeepLines());
        }

        if (properties.getPageBreakBeforeSprm() != null) {
            props.setPageBreakBefore(properties.getPageBreakBefore());
        }

        if (properties.hasCharacterProperties()) {
            applyCharacterProperties(props);
        }

        if (properties.getWidowControlSprm() != null) {
            props.setWidowControl(properties.getWidowControl());
        }

        if (properties.hasListProperties()) {
            // The list object is attached before it is filled, so props holds it even when neither
            // level nor id is present.
            listProps = new ListProperties();
            props.setListProperties(listProps);

            if (properties.getListLevel() != null) {
                listProps.setLevel(properties.getListLevel().intValue());
            }

            if (properties.getListId() != null) {
                listProps.setListId(properties.getListId().intValue());
            }
        }
        else if (bodyElement != null) {
            // the element's own properties may carry a list
            if (bodyElement.format.getParagraphProperties().hasListProperties()) {
                // The style's own format carries a list, so an empty ListProperties is attached
                // with no level or id.
                props.setListProperties(new ListProperties());
            }
        }

        if (properties.getSuppressLineNumbersSprm() != null) {
            props.setSuppressLineNumbers(properties.getSuppressLineNumbers());
        }

        if (properties.hasBorders()) {
            // Borders and shading are written by separate writers, each reading straight from the
            // group into props.
            XmlStructureWriter elementFactory = new XmlStructureWriter();
            elementFactory.writeParagraphProperties(props, properties);
        }

        if (properties.getShading() != null) {
            PropertiesXmlWriter elementFactory = new PropertiesXmlWriter();
            elementFactory.writeParaProps(props, properties);
        }

        if ((properties.getDeletedTabCount() != null) || (properties.getAddedTabCount() != null)) {
            // Tab stops are written when either the deleted or the added count is present; a
            // missing count is read as zero.
            applyBorders(props);
        }

        if (properties.getSuppressAutoHyphensSprm() != null) {
            props.setSuppressAutoHyphens(properties.getSuppressAutoHyphens());
        }

        if (properties.getKinsokuSprm() != null) {
            props.setKinsoku(properties.getKinsoku());
        }

        if (properties.getWordWrapSprm() != null) {
            props.setWordWrap(properties.getWordWrap());
        }

        if (properties.getOverflowPunctuationSprm() != null) {
            props.setOverflowPunct(properties.getOverflowPunctuation());
        }

        if (properties.getTopLinePunctuationSprm() != null) {
            props.setTopLinePunct(properties.getTopLinePunctuation());
        }

        if (properties.getAutoSpaceDESprm() != null) {
            props.setAutoSpaceDE(properties.getAutoSpaceDE());
        }

        if (properties.getAutoSpaceDNSprm() != null) {
            props.setAutoSpaceDN(properties.getAutoSpaceDN());
        }

        if (properties.getBidiSprm() != null) {
            props.setBidi(properties.getBidi());
        }

        if (properties.getAdjustRightIndentSprm() != null) {
            props.setAdjustRightInd(properties.getAdjustRightIndent());
        }

        if (properties.getSnapToGridSprm() != null) {
            props.setSnapToGrid(properties.getSnapToGrid());
        }

        // Spacing and line spacing are handled by applyParagraphIndent; left, right and first-line
        // indents by applyToggleProperties.
        applyParagraphIndent(props);

        applyToggleProperties(props);

        if (properties.getContextualSpacingSprm() != null) {
            props.setContextualSpacing(properties.getContextualSpacing());
        }

        if (properties.getSuppressOverlapSprm() != null) {
            props.setSuppressOverlap(properties.getSuppressOverlap());
        }

        if (properties.getJustificationSprm() != null) {
            props.setJustification(properties.getJustification());
        }

        if (properties.getTextDirectionSprm() != null) {
            props.setTextDirection(properties.getTextDirection());
        }

        if (properties.getTextAlignmentSprm() != null) {
            props.setTextAlignment(properties.getTextAlignment());
        }

        // only 0..8 are written; 9 is left out
        if (( properties.getOutlineLevel() != null ) && ( properties.getOutlineLevel().intValue() != 9 )) {
            // At this point the level is not 9. A level of 0 to 8 is written, for example 3 is set
            // as 3, while a level such as 12 is dropped and only raises an assertion when
            // assertions are enabled.
            if (( properties.getOutlineLevel().intValue() >= 0 ) && ( properties.getOutlineLevel().intValue() < 9 )) {
                props.setOutlineLevel(properties.getOutlineLevel().intValue());
            }
            else if (DebugLog.assertEnabled) {
                DebugLog.myAssert(false, "Invalid Value", true);
            }
        }
    }

    private void applyCharacterProperties(ParagraphProperties props) {
        // Frame and drop-cap settings are collected in one CharacterProperties, which is always
        // attached, even when no field is set.
        CharacterProperties charProps = new CharacterProperties();
        if (properties.getDropCapSprm() != null) {
            charProps.setDropCap(properties.getDropCapType());
            charProps.setDropCapLines(properties.getDropCapLines());
        }

        if (properties.getFrameWrap() != null) {
            charProps.setWrap(properties.getFrameWrap().intValue());
        }

        if (properties.getFrameWidth() != null) {
            // Height is copied only when a width is present; a height on its own is dropped.
            charProps.setWidth(properties.getFrameWidth().intValue());
            if (properties.getFrameHeight() != null) {
                charProps.setHeight(properties.getFrameHeight().intValue());
            }
        }

        if (properties.getFrameVerticalSpace() != null) {
            charProps.setVerticalSpace(properties.getFrameVerticalSpace().intValue());
        }

        if (properties.getFrameHorizontalSpace() != null) {
            charProps.setHorizontalSpace(properties.getFrameHorizontalSpace().intValue());
        }

        if (properties.getFrameHeightRuleSprm() != null) {
            charProps.setHeightRule(properties.getFrameHeightRule());
        }

        // 3 is skipped
        if (properties.getHorizontalAnchorSprm() != null
                && properties.getHorizontalAnchorSprm().intValue() != 3) {
            // The skip test reads the anchor's sprm value, but the value written comes from
            // getHorizontalAnchor. The vertical anchor below follows the same pattern.
            charProps.setHorizontalAnchor(properties.getHorizontalAnchor());
        }

        if (properties.getVerticalAnchorSprm() != null
                && properties.getVerticalAnchorSprm().intValue() != 3) {
            charProps.setVerticalAnchor(properties.getVerticalAnchor());
        }

        // 0 and negative multiples of 4 select an alignment, other values a position
        if (properties.getFrameX() != null) {
            // Example: -8 sets horizontal alignment 2 and -16 sets 4. A value such as -6 or 1440
            // matches no case and is written as an X position.
            int b = properties.getFrameX();
            switch (b) {
                case -4:
                    charProps.setHorizontalAlignment(1);
                    break;

                case -8:
                    charProps.setHorizontalAlignment(2);
                    break;

                case -12:
                    charProps.setHorizontalAlignment(3);
                    break;

                case -16:
                    charProps.setHorizontalAlignment(4);
                    break;

                case 0:
                    charProps.setHorizontalAlignment(0);
                    break;

                default:
                    charProps.setX(b);
                    break;
            }
        }
        if (properties.getFrameY() != null) {
            // Same mapping as for X, with one more case: -20 sets vertical alignment 5.
            int c = properties.getFrameY();
            switch (c) {
                case -4:
                    charProps.setVerticalAlignment(1);
                    break;

                case -8:
                    charProps.setVerticalAlignment(2);
                    break;

                case -12:
                    charProps.setVerticalAlignment(3);
                    break;

                case -16:
                    charProps.setVerticalAlignment(4);
                    break;

                case -20:
                    charProps.setVerticalAlignment(5);
                    break;

                case 0:
                    charProps.setVerticalAlignment(0);
                    break;

                default:
                    charProps.setY(c);
                    break;
            }
        }

        if (properties.getAnchorLockSprm() != null) {
            charProps.setAnchorLock(properties.getAnchorLock());
        }

        props.setCharacterProperties(charProps);
    }

    private void applyParagraphIndent(ParagraphProperties props) {
        // For space before and after, the lines-based value wins over the absolute one; the second
        // argument marks the unit, 2 for the lines form and 0 for the absolute form.
        if (properties.getSpaceBeforeLines() != null) {
            props.setSpacingBefore(properties.getSpaceBeforeLines().intValue(), 2);
        }
        else if (properties.getSpaceBefore() != null) {
            props.setSpacingBefore(properties.getSpaceBefore().intValue(), 0);
        }

        if (properties.getBeforeAutoSpacingSprm() != null) {
            props.setSpacingBeforeAutospacing(properties.getBeforeAutoSpacing());
        }

        if (properties.getSpaceAfterLines() != null) {
            props.setSpacingAfter(properties.getSpaceAfterLines().intValue(), 2);
        }
        else if (properties.getSpaceAfter() != null) {
            props.setSpacingAfter(properties.getSpaceAfter().intValue(), 0);
        }

        if (properties.getAfterAutoSpacingSprm() != null) {
            props.setSpacingAfterAutospacing(properties.getAfterAutoSpacing());
        }
        if (properties.getLineSpacing() != null) {
            boolean firstLine = properties.getLineSpacing().isMultiple();
            // The rule is picked from the sign and the multiple flag. Multiple gives rule 0 with
            // the value unchanged. Otherwise a negative value such as -240 is negated to 240 with
            // rule 2, and a value of 0 or more keeps rule 1.
            int value = properties.getLineSpacing().value;
            if (firstLine) {
                props.setLineSpacing(value);
                props.setLineSpacingRule(0);
            }
            else if (!firstLine && value < 0) {
                props.setLineSpacing(-value);
                props.setLineSpacingRule(2);
            }
            else if (!firstLine && value >= 0) {
                props.setLineSpacing(value);
                props.setLineSpacingRule(1);
            }
        }
    }

    private void applyToggleProperties(ParagraphProperties props) {
        // For each of left, right and first-line indent, the character-based value (unit 1) wins
        // over the absolute value, which wins over the legacy value (both unit 0).
        if (properties.getLeftIndentChars() != null) {
            props.setLeftIndent(properties.getLeftIndentChars().intValue(), 1);
        }
        else if (properties.getLeftIndent() != null) {
            props.setLeftIndent(properties.getLeftIndent().intValue(), 0);
        }
        else if (properties.getLegacyLeftIndent() != null) {
            props.setLeftIndent(properties.getLegacyLeftIndent().intValue(), 0);
        }
        if (properties.getRightIndentChars() != null) {
            props.setRightIndent(properties.getRightIndentChars().intValue(), 1);
        }
        else if (properties.getRightIndent() != null) {
            props.setRightIndent(properties.getRightIndent().intValue(), 0);
        }
        else if (properties.getLegacyRightIndent() != null) {
            props.setRightIndent(properties.getLegacyRightIndent().intValue(), 0);
        }
        if (properties.getFirstLineIndentChars() != null) {
            props.setFirstLineIndent(properties.getFirstLineIndentChars().intValue(), 1);
        }
        else if (properties.getFirstLineIndent() != null) {
            props.setFirstLineIndent(properties.getFirstLineIndent().intValue(), 0);
        }
        else if (properties.getLegacyFirstLineIndent() != null) {
            props.setFirstLineIndent(properties.getLegacyFirstLineIndent().intValue(), 0);
        }
    }

    private void applyBorders(ParagraphProperties props) {
        // The deleted and added counts drive the loops below, so each position array, and the
        // limits and descriptor arrays, must hold at least that many entries.
        int tab_size = (properties.getDeletedTabCount() != null) ? properties.getDeletedTabCount().intValue() : 0;
        int list_size = (properties.getAddedTabCount() != null) ? properties.getAddedTabCount().intValue() : 0;

        TabStop temp_tab_stop;
        for (int i = 0; i < tab_size; i++) {
            temp_tab_stop = new TabStop();
            // deleted tabs are written with alignment 7
            temp_tab_stop.setVal(7);
            temp_tab_stop.setPos(properties.getDeletedTabPositions()[i]);
            if (properties.getDeletedTabLimits() != null) {
                // When limits are present, a deleted tab is added only when its position differs
                // from the limit at the same index; without limits, every deleted tab is added.
                if (properties.getDeletedTabPositions()[i] != properties.getDeletedTabLimits()[i]) {
                    props.addTabStop(temp_tab_stop);
                }
            }
            else {
                props.addTabStop(temp_tab_stop);
            }
        }

        ListLevel2 temp_list_level;
        for (int i = 0; i < list_size; i++) {
            temp_tab_stop = new TabStop();
            temp_list_level = properties.getAddedTabDescriptors()[i];
            temp_tab_stop.setVal(temp_list_level.getAlignment());
            // A leader code of 0 leaves the leader unset on the tab stop.
            if (temp_list_level.leaderCode != 0) {
                temp_tab_stop.setLeader(temp_list_level.getLeader());
            }
            temp_tab_stop.setPos(properties.getAddedTabPositions()[i]);
            // Added tabs are appended after all deleted tabs, so props lists them in that order.
            props.addTabStop(temp_tab_stop);
        }
    }

    private void writeSectionProperties(ParagraphProperties props) {
        com.tf.writefilter.doc.structure.CharacterProperties sprms = DocReader.characterSprms;
        // With no character settings present, props gets no RunProperties at all rather than an
        // empty one.
        if (sprms.isEmpty()) {
            return;
        }
        RunProperties runProps = new RunProperties();
        DocumentXmlWriter writer = new DocumentXmlWriter(document);
        writer.writeRunProperties(runProps, sprms);
        props.setRunProperties(runProps);
    }
}
