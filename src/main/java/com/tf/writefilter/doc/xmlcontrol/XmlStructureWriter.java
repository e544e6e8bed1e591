/*
 * Copies border descriptions from the parsed document structures into WordML border elements for
 * sections, paragraphs, runs, tables and table cells. Each public writer creates a container
 * element, attaches it to its parent, and fills one BorderEdge per side through
 * writeBorderProperties. Legacy paragraph borders, held as PackedFlags, go through
 * writeDefaultBorderProperties instead. Whether a side is written depends on a null check or on a
 * has flag of PropertySlots. The five methods at the end only pass their arguments on to the
 * border writers above them.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.doc.structure.BorderInfo;
import com.tf.writefilter.doc.structure.CharacterProperties;
import com.tf.writefilter.doc.structure.PackedFlags;
import com.tf.writefilter.doc.structure.ParagraphPropertyGroup;
import com.tf.writefilter.doc.structure.PropertySlots;
import com.tf.writefilter.doc.structure.Section;
import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.wordml.Border;
import com.tf.writefilter.xmlmodel.wordml.BorderEdge;
import com.tf.writefilter.xmlmodel.wordml.PageBorders;
import com.tf.writefilter.xmlmodel.wordml.ParagraphBorders;
import com.tf.writefilter.xmlmodel.wordml.ParagraphProperties;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;
import com.tf.writefilter.xmlmodel.wordml.SectionProperties;
import com.tf.writefilter.xmlmodel.wordml.TableBorders;
import com.tf.writefilter.xmlmodel.wordml.TableCellBorders;
import com.tf.writefilter.xmlmodel.wordml.TableProperties;
import com.tf.writefilter.xmlmodel.wordml.TableRowStyle;

public class XmlStructureWriter {
    /**
     * Page border options set z-order, display and offset origin; without them only the offset
     * origin is set, to 1. The borders element is attached through setDocGrid before its sides are
     * filled, and a side whose border is null is left as created.
     */
    public void writeSectionProperties(SectionProperties sectionProperties, Section section) {
        PageBorders pageBorders = new PageBorders();
        if (section.getPageBorderOptions() != null) {
            pageBorders.setZOrder(section.getPageBorderZOrder());
            pageBorders.setDisplay(section.getPageBorderDisplay());
            pageBorders.setOffsetFrom(section.getPageBorderOffsetFrom());
        } else {
            pageBorders.setOffsetFrom(1);
        }
        sectionProperties.setDocGrid(pageBorders);
        if (section.getTopBorder() != null) {
            writeBorderProperties(pageBorders.getTop(), section.getTopBorder());
        }
        if (section.getLeftBorder() != null) {
            writeBorderProperties(pageBorders.getLeft(), section.getLeftBorder());
        }
        if (section.getBottomBorder() != null) {
            writeBorderProperties(pageBorders.getBottom(), section.getBottomBorder());
        }
        if (section.getRightBorder() != null) {
            writeBorderProperties(pageBorders.getRight(), section.getRightBorder());
        }
    }

    /**
     * For each of the six sides, a modern border takes precedence over the legacy one; when both
     * are null the side is left as created. The borders element is always attached, even when no
     * side is set.
     */
    public void writeParagraphProperties(ParagraphProperties paragraphProperties, ParagraphPropertyGroup pap) {
        ParagraphBorders paragraphBorders = new ParagraphBorders();
        if (pap.getTopBorder() != null) {
            writeBorderProperties(paragraphBorders.getTop(), pap.getTopBorder());
        } else if (pap.getLegacyTopBorder() != null) {
            writeDefaultBorderProperties(paragraphBorders.getTop(), pap.getLegacyTopBorder());
        }
        if (pap.getLeftBorder() != null) {
            writeBorderProperties(paragraphBorders.getLeft(), pap.getLeftBorder());
        } else if (pap.getLegacyLeftBorder() != null) {
            writeDefaultBorderProperties(paragraphBorders.getLeft(), pap.getLegacyLeftBorder());
        }
        if (pap.getBottomBorder() != null) {
            writeBorderProperties(paragraphBorders.getBottom(), pap.getBottomBorder());
        } else if (pap.getLegacyBottomBorder() != null) {
            writeDefaultBorderProperties(paragraphBorders.getBottom(), pap.getLegacyBottomBorder());
        }
        if (pap.getRightBorder() != null) {
            writeBorderProperties(paragraphBorders.getRight(), pap.getRightBorder());
        } else if (pap.getLegacyRightBorder() != null) {
            writeDefaultBorderProperties(paragraphBorders.getRight(), pap.getLegacyRightBorder());
        }
        if (pap.getBetweenBorder() != null) {
            writeBorderProperties(paragraphBorders.getBetween(), pap.getBetweenBorder());
        } else if (pap.getLegacyBetweenBorder() != null) {
            writeDefaultBorderProperties(paragraphBorders.getBetween(), pap.getLegacyBetweenBorder());
        }
        if (pap.getBarBorder() != null) {
            writeBorderProperties(paragraphBorders.getBar(), pap.getBarBorder());
        } else if (pap.getLegacyBarBorder() != null) {
            writeDefaultBorderProperties(paragraphBorders.getBar(), pap.getLegacyBarBorder());
        }
        paragraphProperties.setParagraphBorders(paragraphBorders);
    }

    /**
     * The run's border is always written from the character properties' brc; this method makes no
     * null check.
     */
    public void writeRunBorder(RunProperties runProperties, CharacterProperties style) {
        Border border = new Border();
        writeBorderProperties(border, style.getBrc());
        runProperties.setBorder(border);
    }

    /**
     * Nothing is attached unless the slots report a border. The inside borders are created on
     * demand, and only when their slot is present.
     */
    public void writeTableBorders(TableProperties tableProperties, PropertySlots tlpSlots) {
        if (tlpSlots.hasBorders()) {
            TableBorders tableBorders = new TableBorders();
            tableProperties.setBorders(tableBorders);
            if (tlpSlots.hasTop()) {
                writeBorderProperties(tableBorders.getTop(), tlpSlots.getTop());
            }
            if (tlpSlots.hasLeft()) {
                writeBorderProperties(tableBorders.getLeft(), tlpSlots.getLeft());
            }
            if (tlpSlots.hasBottom()) {
                writeBorderProperties(tableBorders.getBottom(), tlpSlots.getBottom());
            }
            if (tlpSlots.hasRight()) {
                writeBorderProperties(tableBorders.getRight(), tlpSlots.getRight());
            }
            if (tlpSlots.hasInsideH()) {
                writeBorderProperties(tableBorders.getOrCreateInsideH(), tlpSlots.getInsideH());
            }
            if (tlpSlots.hasInsideV()) {
                writeBorderProperties(tableBorders.getOrCreateInsideV(), tlpSlots.getInsideV());
            }
        }
    }

    /**
     * Writes all six table borders from a PropertySlots filled by initDefaults, without reading
     * the document.
     */
    public void writeDefaultTableBorders(TableProperties tableProperties) {
        PropertySlots tps = new PropertySlots();
        tps.initDefaults();
        TableBorders tableBorders = new TableBorders();
        tableProperties.setBorders(tableBorders);
        writeBorderProperties(tableBorders.getTop(), tps.getTop());
        writeBorderProperties(tableBorders.getLeft(), tps.getLeft());
        writeBorderProperties(tableBorders.getBottom(), tps.getBottom());
        writeBorderProperties(tableBorders.getRight(), tps.getRight());
        writeBorderProperties(tableBorders.getOrCreateInsideH(), tps.getInsideH());
        writeBorderProperties(tableBorders.getOrCreateInsideV(), tps.getInsideV());
    }

    /**
     * Whether a side is written comes from the cell flags such as hasCellTop, but the border
     * values are read through the same getters the table writer uses. This method and
     * writeCellBordersFromTable are the only ones that write diagonal borders.
     */
    public void writeCellBorders(TableRowStyle rowStyle, PropertySlots tps) {
        if (tps.hasCellBorders()) {
            TableCellBorders tableCellBorders = new TableCellBorders();
            rowStyle.setBorders(tableCellBorders);
            if (tps.hasCellTop()) {
                writeBorderProperties(tableCellBorders.getTop(), tps.getTop());
            }
            if (tps.hasCellLeft()) {
                writeBorderProperties(tableCellBorders.getLeft(), tps.getLeft());
            }
            if (tps.hasCellBottom()) {
                writeBorderProperties(tableCellBorders.getBottom(), tps.getBottom());
            }
            if (tps.hasCellRight()) {
                writeBorderProperties(tableCellBorders.getRight(), tps.getRight());
            }
            if (tps.hasCellInsideH()) {
                writeBorderProperties(tableCellBorders.ensureInsideH(), tps.getInsideH());
            }
            if (tps.hasCellInsideV()) {
                writeBorderProperties(tableCellBorders.ensureInsideV(), tps.getInsideV());
            }
            if (tps.hasCellTl2br()) {
                writeBorderProperties(tableCellBorders.ensureTl2br(), tps.getTl2br());
            }
            if (tps.hasCellTr2bl()) {
                writeBorderProperties(tableCellBorders.ensureTr2bl(), tps.getTr2bl());
            }
        }
    }

    /**
     * Like writeCellBorders, except that presence is tested with the table-level flags, diagonals
     * included.
     */
    public void writeCellBordersFromTable(TableRowStyle rowStyle, PropertySlots tps) {
        if (tps.hasBorders()) {
            TableCellBorders tableCellBorders = new TableCellBorders();
            rowStyle.setBorders(tableCellBorders);
            if (tps.hasTop()) {
                writeBorderProperties(tableCellBorders.getTop(), tps.getTop());
            }
            if (tps.hasLeft()) {
                writeBorderProperties(tableCellBorders.getLeft(), tps.getLeft());
            }
            if (tps.hasBottom()) {
                writeBorderProperties(tableCellBorders.getBottom(), tps.getBottom());
            }
            if (tps.hasRight()) {
                writeBorderProperties(tableCellBorders.getRight(), tps.getRight());
            }
            if (tps.hasInsideH()) {
                writeBorderProperties(tableCellBorders.ensureInsideH(), tps.getInsideH());
            }
            if (tps.hasInsideV()) {
                writeBorderProperties(tableCellBorders.ensureInsideV(), tps.getInsideV());
            }
            if (tps.hasTl2br()) {
                writeBorderProperties(tableCellBorders.ensureTl2br(), tps.getTl2br());
            }
            if (tps.hasTr2bl()) {
                writeBorderProperties(tableCellBorders.ensureTr2bl(), tps.getTr2bl());
            }
        }
    }

    /**
     * A border of type TYPE_NIL gets only its type; every other type also gets width, space, color
     * and shadow. An explicit colorRef takes precedence over the color returned by getColor.
     */
    private void writeBorderProperties(BorderEdge targetBdrEle, BorderInfo style) {
        targetBdrEle.setType(style.getTypeCode());
        if (style.getTypeCode() != BorderEdge.TYPE_NIL) {
            targetBdrEle.setWidth(style.getWidthPoints());
            targetBdrEle.setSpace(style.spacing);
            if (style.colorRef != null) {
                targetBdrEle.setColor(style.colorRef);
            } else {
                targetBdrEle.setColor(style.getColor());
            }
            targetBdrEle.setShadow(style.isShadow());
        }
    }

    /**
     * Legacy borders always get type 1. When scale is zero nothing else is written; otherwise
     * width comes from getScale, space from index, color is automatic and shadow follows
     * isEnabled.
     */
    private void writeDefaultBorderProperties(BorderEdge targetBdrEle, PackedFlags style) {
        targetBdrEle.setType(1);
        if (style.scale != 0) {
            targetBdrEle.setWidth(style.getScale());
            targetBdrEle.setSpace(style.index);
            targetBdrEle.setColor(Color2.AUTO);
            targetBdrEle.setShadow(style.isEnabled());
        }
    }

    /** Table borders (w:tblBorders) of a table or of a row's exceptions. */
    public void writeCharacterProperties(TableProperties tableProperties, PropertySlots tlpSlots) {
        writeTableBorders(tableProperties, tlpSlots);
    }

    /**
     * Passes straight on to writeDefaultTableBorders, so all six default borders are written.
     */
    public void writeDefaultCharacterProperties(TableProperties tableProperties) {
        writeDefaultTableBorders(tableProperties);
    }

    /** The cell's own borders: only the sides that are drawn. */
    public void writeCharacterPropertiesExtended(TableRowStyle rowStyle, PropertySlots tps) {
        writeCellBorders(rowStyle, tps);
    }

    /** The cell borders as the table row gives them. */
    public void writeCharacterPropertiesLegacy(TableRowStyle rowStyle, PropertySlots tps) {
        writeCellBordersFromTable(rowStyle, tps);
    }

    /**
     * Passes straight on to writeRunBorder, which turns the character properties' brc into the
     * run's border.
     */
    public void writeStyleEntry(RunProperties runProperties, CharacterProperties style) {
        writeRunBorder(runProperties, style);
    }
}
