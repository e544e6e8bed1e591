/*
 * Converts each entry of the source document's style list into a WordML style object and adds it
 * to the output WriteContext. writeBody first stores the header spacing as the styles' built-in
 * version and a DocDefaults carrying the header width as latent style count. It then walks the
 * list and dispatches on each element's type code to one of four writers. Each writer creates a
 * style object, fills the shared attributes through fillCommonAttributes, fills type-specific
 * blocks through the build* helpers, and adds the result with addStyle. The build* helpers hand
 * the conversion to a new RunWriter, DocumentXmlWriter or TableWriter over the same DocReader on
 * every call.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.doc.structure.BodyElement;
import com.tf.writefilter.doc.structure.CharacterProperties;
import com.tf.writefilter.doc.structure.ParagraphPropertyGroup;
import com.tf.writefilter.doc.structure.TableProperties;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.wordml.DocDefaults;
import com.tf.writefilter.xmlmodel.wordml.ParagraphProperties;

import com.tf.writefilter.xmlmodel.wordml.TableRowProperties;
import com.tf.writefilter.xmlmodel.wordml.TableRowStyle;
import com.tf.writefilter.xmlmodel.wordml.TableStyleCondition;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;
import com.tf.writefilter.xmlmodel.wordml.AbstractStyle;
import com.tf.writefilter.xmlmodel.wordml.CharacterStyle;
import com.tf.writefilter.xmlmodel.wordml.ListStyle;
import com.tf.writefilter.xmlmodel.wordml.ParagraphStyle;
import com.tf.writefilter.xmlmodel.wordml.CharacterStyle2;

import java.util.Vector;

public class BodyWriter {
    
    /**
     * 원본 Doc 문서
     */
    DocReader document = null;
    
    /**
     * 출력 XML 문서
     */
    WriteContext xmlDocument = null;
    
    /**
     * Constructor of the class
     * @param src
     * @param dest
     */
    public BodyWriter(DocReader src, WriteContext dest)
    {
        this.document = src;
        this.xmlDocument = dest;
    }
    
    /**
     * Body element들을 쓰기 위해 전체 body element element들을 순회하면서 
     * Body element의 type에 따른 분기 처리.
     */
    @SuppressWarnings("rawtypes")
	public void writeBody()
    {
        // Body Element를 읽어들임
        Vector bodyElements = document.clxTable.getStyles();
        
        int bodyCount = -1;
        BodyElement bodyElement = null;
        
        // Default Paragraph Properties
        xmlDocument.getStyles().setBuiltInVersion(
                document.clxTable.getHeader().getSpacing());
        
        // C. Default Running Character Properties 
        DocDefaults docDefaults = new DocDefaults();
        // The header's width value is reused as the latent style count. DocDefaults is created and
        // attached before any style is added, so it is present even when the style list is empty.
        docDefaults.setLatentStyleCount(document.clxTable.getHeader().getWidth());
        xmlDocument.getStyles().setDocDefaults(docDefaults);
        
        // 각 body element에 대하여
        for (int i = 0; i < bodyElements.size(); i++) {
            // Null slots are skipped, but i still advances, so the styleIndex handed to each
            // writer is the slot position in the list, not a count of written styles; for the list
            // [A, null, B], B gets index 2.
            bodyElement = (BodyElement) bodyElements.get(i);
            if (null != bodyElement) {
                // Only type codes 1 to 4 from DocumentWriter produce a style; typeNone and
                // typeFive to typeSeven reach the default branch, where nothing is added and a
                // message is logged only when logging is on.
                switch (bodyElement.getType()) {
                    case DocumentWriter.typeOne:
                        writeParagraph(bodyElement, i);
                        break;
                    case DocumentWriter.typeTwo:
                        writeBookmark(bodyElement, i);
                        break;
                    case DocumentWriter.typeThree:
                        writeTable(bodyElement, i);
                        break;
                    case DocumentWriter.typeFour:
                        writeFrame(bodyElement, i);
                        break;
                    default:
                        // 1, 2, 3, 4 이외의 type은 처리하지 않음.
                        if (DebugLog.logEnabled) DebugLog.log(false, "Invalid Value : " + bodyElement.getType(), true);
                        break;
                }
                bodyCount++;
                // The dump runs for every non-null element, including elements whose type was
                // rejected by the switch.
                if (DebugLog.dumpEnabled) DocumentDumper.dumpStyleProps(bodyElement, i);
            }
        }
    }
    
    /**
     * 문단 스타일을 쓴다.
     */
    private void writeParagraph(BodyElement bodyElement, int styleIndex)
    {        
        // Paragraph styles get both a paragraph-property block and a run-property block, and the
        // run block is built with the element itself passed along.
        ParagraphStyle paragraphStyle = new ParagraphStyle();
        fillCommonAttributes(paragraphStyle, bodyElement, styleIndex);
        fillParagraphStyle(paragraphStyle, bodyElement);
        fillParagraphNumbering(paragraphStyle, bodyElement);
        xmlDocument.addStyle(paragraphStyle);
    }
    

    /**
     * Bookmark 스타일을 쓴다.
     */
    private void writeBookmark(BodyElement bodyElement, int styleIndex)
    {
        // Type 2 produces a CharacterStyle holding only run properties built from the element's
        // character properties.
        CharacterStyle bookmarkStyle = new CharacterStyle();
        fillCommonAttributes(bookmarkStyle, bodyElement, styleIndex);
        fillListProps(bookmarkStyle, bodyElement);
        xmlDocument.addStyle(bookmarkStyle);
    }
    
    /**
     * 표스타일을 쓴다.
     */
    private void writeTable(BodyElement bodyElement, int styleIndex)
    {
        // Type 3 produces a CharacterStyle2 filled in this order: common attributes, paragraph
        // properties, run properties, then three blocks that TableWriter builds from the table
        // properties (writeTablePr, writeTrPr and writeCellPr at index 0).
        CharacterStyle2 tableStyle = new CharacterStyle2();
        fillCommonAttributes(tableStyle, bodyElement, styleIndex);
        fillTableStyle(tableStyle, bodyElement);
        fillTableNumbering(tableStyle, bodyElement);
        fillTableLevels(tableStyle, bodyElement);
        fillTableLevelProps(tableStyle, bodyElement);
        fillTableExtra(tableStyle, bodyElement);
        // Levels 1 through 12 are probed and level 0 never is. A level gets a TableStyleCondition
        // only when at least one of the three groups has a non-null tblStylePr entry there, and
        // each block is set only for the groups that have one; if just the character group has an
        // entry at level 3, that condition carries run properties only.
        for(int level=1; level<13; level++) {
            if (!hasAnyCellProps(bodyElement, level)) {
                continue;
            }
            TableStyleCondition styleCondition = new TableStyleCondition();
            if (hasBorderAt(bodyElement.styleProps.getParagraphProperties(), level)) {
                    styleCondition.setParagraphProps(
                            buildCharProps(bodyElement.styleProps.getParagraphProperties().getTblStylePr().get(level)));
            }
            if (hasShadingAt(bodyElement.styleProps.getCharacterProperties(), level)) {
                // Conditional run properties go through writeWithCharProps without the element,
                // unlike the style's own run block.
                styleCondition.setRunProps(buildNumberingProps(
                        bodyElement.styleProps.getCharacterProperties().getTblStylePr().get(level)));
            }
            if (hasTextAt(bodyElement.styleProps.getTableProperties(), level)) {
                TableProperties levelProps =
                        bodyElement.styleProps.getTableProperties().getTblStylePr().get(level);
                // All three table-derived blocks of a condition come from the same per-level
                // TableProperties.
                styleCondition.setCellProps(buildListLevels(levelProps));
                styleCondition.setTblBorders(buildTableLevelProps(levelProps));
                styleCondition.setTblCellMar(buildTableExtra(levelProps));
            }
            tableStyle.putLevel(level, styleCondition);
        }
        xmlDocument.addStyle(tableStyle);
    }

    /**
     * True when any of the three groups has an entry at this level; writeTable repeats the same
     * checks to pick which blocks to fill.
     */
    private boolean hasAnyCellProps(BodyElement bodyElement, int level) {
        if (!hasBorderAt(bodyElement.styleProps.getParagraphProperties(), level)
                && !hasShadingAt(bodyElement.styleProps.getCharacterProperties(), level)
                && !hasTextAt(bodyElement.styleProps.getTableProperties(), level)) {
            return false;
        }
        return true;
    }

    /**
     * Each has*At helper needs the group itself to be non-null; a null tblStylePr collection or a
     * null entry at the level yields false.
     */
    private boolean hasBorderAt(ParagraphPropertyGroup ppg, int level) {
        return ppg.getTblStylePr() != null && ppg.getTblStylePr().get(level) != null;
    }

    private boolean hasShadingAt(CharacterProperties cpg, int level) {
        return cpg.getTblStylePr() != null && cpg.getTblStylePr().get(level) != null;
    }

    private boolean hasTextAt(TableProperties tpg, int level) {
        return tpg.getTblStylePr() != null && tpg.getTblStylePr().get(level) != null;
    }

    private void writeFrame(BodyElement bodyElement, int styleIndex)
    {
        // Type 4 produces a ListStyle whose list properties are built from the paragraph property
        // group.
        ListStyle frameStyle = new ListStyle();
        fillCommonAttributes(frameStyle, bodyElement, styleIndex);
        fillFrameStyle(frameStyle, bodyElement);
        fillFrameHeader(frameStyle, bodyElement);
        xmlDocument.addStyle(frameStyle);
    }

    /**
     * Shared by all four writers. The default flag is set only when isDefault is true; otherwise
     * setDefault is never called.
     */
    private void fillCommonAttributes(AbstractStyle style, BodyElement bodyElement, int styleIndex) {
        if (bodyElement.isDefault()) {
            style.setDefault(true);
        }
        style.setStyleId(bodyElement.styleId);
        style.setName(bodyElement.styleName);
        style.setAliases(bodyElement.aliases);
        // basedOn and next are stored as style names looked up by index, and a lookup returning
        // null leaves the attribute unset. next is tested with hasNext(styleIndex), which receives
        // the element's own position.
        if (bodyElement.hasBasedOn()) {
            String parentStyleName = document.clxTable.getStyleName(bodyElement.basedOn);
            if (null != parentStyleName) style.setBasedOn(parentStyleName);
        }
        
        if (bodyElement.hasNext(styleIndex)) {
            String next = document.clxTable.getStyleName(bodyElement.next);
            if (null != next) style.setNext(next);
        }
        // A link of 0 means none. Any other value is resolved to the linked style's styleId rather
        // than a name as for basedOn and next, so getStyle must return an entry for that index.
        if (bodyElement.link != 0) {
            style.setLink(document.clxTable.getStyle(bodyElement.link).styleId);
        }
        style.setAutoRedefine(bodyElement.isAutoRedefine());
        style.setSemiHidden(bodyElement.isSemiHidden());
        // rsid values of -1 and 0 are both treated as absent; any other value is narrowed to int
        // before storing.
        if ((bodyElement.rsid != -1) && (bodyElement.rsid != 0)) {
            style.setRsid((int) bodyElement.rsid);
        }
    }

    private void fillParagraphStyle(ParagraphStyle paragraphStyle, BodyElement bodyElement) {
        paragraphStyle.setParagraphProperties(buildCharProps(bodyElement.styleProps.getParagraphProperties()));
    }

    private void fillTableStyle(CharacterStyle2 tableStyle, BodyElement bodyElement) {
        tableStyle.setParagraphProperties(buildCharProps(bodyElement.styleProps.getParagraphProperties()));
    }

    private void fillListProps(CharacterStyle bookmarkStyle, BodyElement bodyElement) {
        bookmarkStyle.setRunProperties(buildNumberingPropsFor(bodyElement.styleProps.getCharacterProperties(), bodyElement));
    }

    private void fillFrameStyle(ListStyle frameStyle, BodyElement bodyElement) {
        frameStyle.setListProperties(buildCharProps(bodyElement.styleProps.getParagraphProperties()));
    }

    private void fillParagraphNumbering(ParagraphStyle paragraphStyle, BodyElement bodyElement) {
        paragraphStyle.setRunProperties(buildNumberingPropsFor(bodyElement.styleProps.getCharacterProperties(), bodyElement));
    }

    private void fillTableNumbering(CharacterStyle2 tableStyle, BodyElement bodyElement) {
        tableStyle.setRunProperties(buildNumberingPropsFor(bodyElement.styleProps.getCharacterProperties(), bodyElement));
    }

    private void fillFrameHeader(ListStyle frameStyle, BodyElement bodyElement) {
    }

    private void fillTableLevels(CharacterStyle2 tableStyle, BodyElement bodyElement) {
        tableStyle.setNumberingProperties(buildListLevels(bodyElement.styleProps.getTableProperties()));
    }

    private void fillTableLevelProps(CharacterStyle2 tableStyle, BodyElement bodyElement) {
        tableStyle.setTableProperties(buildTableLevelProps(bodyElement.styleProps.getTableProperties()));
    }

    private void fillTableExtra(CharacterStyle2 tableStyle, BodyElement bodyElement) {
        tableStyle.setFrameProperties(buildTableExtra(bodyElement.styleProps.getTableProperties()));
    }

    /**
     * Each build* helper creates an empty model object, lets a new writer fill it in place and
     * returns it; nothing is cached between calls.
     */
    private ParagraphProperties buildCharProps(ParagraphPropertyGroup ppg) {
        ParagraphProperties p = new ParagraphProperties();
        new RunWriter(document, ppg).writeBody(p);
        return p;
    }

    private RunProperties buildNumberingProps(CharacterProperties cpg) {
        RunProperties runProperties = new RunProperties();
        new DocumentXmlWriter(document).writeWithCharProps(runProperties, cpg);
        return runProperties;
    }

    /**
     * Also passes the BodyElement, so writeWithShapeInfo receives element data beyond the
     * character group.
     */
    private RunProperties buildNumberingPropsFor(CharacterProperties cpg, BodyElement bodyElement) {
        RunProperties runProperties = new RunProperties();
        new DocumentXmlWriter(document).writeWithShapeInfo(runProperties, cpg, bodyElement);
        return runProperties;
    }

    /**
     * Builds a WordML TableProperties through writeTablePr; fillTableLevels stores the result with
     * setNumberingProperties and writeTable stores it with setCellProps.
     */
    private com.tf.writefilter.xmlmodel.wordml.TableProperties buildListLevels(TableProperties tpg) {
        com.tf.writefilter.xmlmodel.wordml.TableProperties numberingProperties = new com.tf.writefilter.xmlmodel.wordml.TableProperties();
        new TableWriter(document, tpg).writeTablePr(numberingProperties);
        return numberingProperties;
    }

    /**
     * Builds row properties through writeTrPr; they are stored as the style's table properties and
     * as a condition's tblBorders.
     */
    private TableRowProperties buildTableLevelProps(TableProperties tpg) {
        TableRowProperties p = new TableRowProperties();
        new TableWriter(document, tpg).writeTrPr(p);
        return p;
    }

    private TableRowStyle buildTableExtra(TableProperties tpg) {
        TableRowStyle tr = new TableRowStyle();
        // Cell properties are written with a fixed second argument of 0, and the result is stored
        // as the style's frame properties and as a condition's tblCellMar.
        new TableWriter(document, tpg).writeCellPr(tr, 0);
        return tr;
    }
}
