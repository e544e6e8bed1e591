/*
 * Builds one output section from the section properties that DocReader holds in its static
 * sectionSprms field. writeSection creates a wordxml Section and registers it with the writer,
 * then fills its properties in writeSectPr, then writes the section's text between two positions.
 * writeSectPr builds a SectionProperties step by step: the helper methods each copy only the
 * source fields that are non-null, converted where needed, into one output element. The section
 * object is captured when the writer is constructed, so every helper reads the same source for the
 * whole call.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.doc.ContextStack;
import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.doc.TextRange;
import com.tf.writefilter.doc.structure.Section;
import com.tf.writefilter.xmlmodel.wordml.CharacterProps;
import com.tf.writefilter.xmlmodel.wordml.ColumnProps;
import com.tf.writefilter.xmlmodel.wordml.Columns;
import com.tf.writefilter.xmlmodel.wordml.DocGrid;
import com.tf.writefilter.xmlmodel.wordml.FrameProps;
import com.tf.writefilter.xmlmodel.wordml.GridColumn;
import com.tf.writefilter.xmlmodel.wordml.LineNumbering;
import com.tf.writefilter.xmlmodel.wordml.ListProps;
import com.tf.writefilter.xmlmodel.wordml.PageProps;
import com.tf.writefilter.xmlmodel.wordml.PaperSource;
import com.tf.writefilter.xmlmodel.wordml.SectionProperties;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

public class SectionWriter extends AbstractControlWriter {

   /**
    * Set from DocReader.sectionSprms once, in the constructor; a later reassignment of that static
    * field is not seen here.
    */
   private Section sectionProps = null;
   private int sectionIndex = 0;
   /**
    * Handed unchanged to writeRange as the context for the section's text.
    */
   private ContextStack context2 = null;

   public SectionWriter(DocReader document, WriteContext writer, int sectionIndex, ContextStack context2) {
      this.document = document;
      this.writer = writer;
      sectionProps = DocReader.sectionSprms;
      this.sectionIndex = sectionIndex;
      this.context2 = context2;
   }

   public void writeSection(TextRange startPos, TextRange endPos) {
      com.tf.writefilter.xmlmodel.wordxml.Section section = new com.tf.writefilter.xmlmodel.wordxml.Section();
      // The section is registered before its properties and text exist; both are filled in
      // afterwards on the same object.
      this.writer.addSection(section);

      this.writeSectPr(section);
      // The trailing 0 is passed through to the inherited writeRange as given.
      this.writeRange(section, startPos, endPos, context2, 0);
   }

   private void writeSectPr(com.tf.writefilter.xmlmodel.wordxml.Section section) {
      SectionProperties sectionPr = new SectionProperties();

      // Borders are written for every section, with no check on the source flags, and are keyed by
      // sectionIndex.
      new ColumnBorderWriter(document, writer, sectionPr, sectionIndex).writeBorders();

      // Header and footer chunks each use a fresh SectionPropertiesWriter; the third argument is
      // true for headers and false for footers.
      if (sectionProps.hasHeaders()) {
         SectionPropertiesWriter secPro = new SectionPropertiesWriter(document, writer);
         secPro.writeSectionChunk(sectionPr, sectionProps, true);
      }

      if (sectionProps.hasFooters()) {
         SectionPropertiesWriter secPro = new SectionPropertiesWriter(document, writer);
         secPro.writeSectionChunk(sectionPr, sectionProps, false);
      }
      // The section type is set only when a section start is present, and the converted value is
      // written, not the raw one.
      if (sectionProps.getSectionStart() != null) {
         sectionPr.setType(sectionProps.getSectionStartConverted());
      }
      this.addPageSize(sectionPr);
      this.addPageMargin(sectionPr);

      // The tray settings go into the output only when hasPaperSource reports them.
      if (sectionProps.hasPaperSource()) {
         this.addPageBorders(sectionPr);
      }

      if(sectionProps.hasPageBorders()){
         XmlStructureWriter sw = new XmlStructureWriter();
         sw.writeSectionProperties(sectionPr, sectionProps);
         // Flag 256 is recorded on the parse check whenever page borders were written.
         document.getDocParseCheck().addFlag(256);

      }
      
      this.addColumns(sectionPr);

      writePageSetup(sectionPr);

      this.addColumnSpacing(sectionPr);

      if (sectionProps.getVerticalJustification() != null) {
         // Both this branch and the next one call setPageBorderSettings; when both source fields
         // are present, the page border setting call runs second.
         sectionPr.setPageBorderSettings(verticalAlignment(sectionProps.getVerticalJustificationConverted().intValue()));
      }

      if (sectionProps.getPageBorderSetting() != null) {
         FrameProps framePr = new FrameProps();
         framePr.setVAlign(sectionProps.getPageBorderSettingConverted().intValue());
         sectionPr.setPageBorderSettings(framePr);
      }

      if (sectionProps.getTextFlow() != null) {
         // The text flow value and the section title further down both go through
         // setLineNumbering, and the title call runs later.
         sectionPr.setLineNumbering(new ListProps(sectionProps.getTextFlowConverted().intValue()));
      }

      if (sectionProps.getBidi() != null) {
         sectionPr.setBidi(sectionProps.isBidi());
      }

      if (sectionProps.getSectionTitle() != null) {
         this.addSectionTitle(sectionPr);
      }
      if (sectionProps.getRtlGutter() != null) {
         sectionPr.setRtlGutter(sectionProps.isRtlGutter());
      }
      if (sectionProps.getFormProtection() != null) {
         sectionPr.setFormProtection(sectionProps.isFormProtection());
      }

      if (sectionProps.hasDocGrid()) {
         this.addSectionType(sectionPr);
      }

      // The finished properties are attached last, after every helper has added its part.
      section.setSectPr(sectionPr);
   }

   /**
    * Writes page numbering. With a page number format present, the format, the chapter style and,
    * only if restart is also on, the start value are copied. With no format but restart on, an
    * empty entry is written whose start is 0.
    */
   private void writePageSetup(SectionProperties sectionPr) {
      if (sectionProps.hasPageNumberFormat()) {
         CharacterProps rPr = this.addPgNumType(sectionPr);
         if (sectionProps.getPageNumberFormat() != null) {
            rPr.setFormat(sectionProps.getPageNumberFormatConverted());
         }
         if (sectionProps.getPageNumberStart() != null && sectionProps.isPageNumberRestart()) {
            rPr.setStart(sectionProps.getPageNumberStart().intValue());
         }
         if (sectionProps.getChapterStyle() != null) {
            rPr.setChapterStyle(sectionProps.getChapterStyle().intValue());
         }
      }
      else if (sectionProps.isPageNumberRestart()) {
         CharacterProps rPr = this.addPgNumType(sectionPr);
         rPr.setStart(0);
      }
   }

   /**
    * Creates the page-number element and attaches it at once; the caller fills in the returned
    * object afterwards.
    */
   private CharacterProps addPgNumType(SectionProperties sectionPr) {
      CharacterProps rPr = new CharacterProps();
      sectionPr.setPageNumberType(rPr);
      return rPr;
   }

   /**
    * Writes the tray settings for the first page and for the other pages; a tray that is absent is
    * not set on the PaperSource.
    */
   private void addPageBorders(SectionProperties sectionPr) {
      PaperSource paperS = new PaperSource();
      if (sectionProps.getFirstPageTray() != null) {
         paperS.setFirst(sectionProps.getFirstPageTray().intValue());
      }
      if (sectionProps.getOtherPagesTray() != null) {
         paperS.setOther(sectionProps.getOtherPagesTray().intValue());
      }

      sectionPr.setPaperSource(paperS);
   }

   /**
    * Line numbering is written only when count-by is present and non-zero; for example, a count-by
    * of 0 writes nothing, even if a start or distance is set. The result is stored through
    * setHeaderSpacing.
    */
   private void addColumns(SectionProperties sectionPr) {
      if (sectionProps.getLineNumberCountBy() != null && sectionProps.getLineNumberCountBy().intValue() != 0) {
         LineNumbering lNum = new LineNumbering();
         if (sectionProps.getLineNumberCountBy() != null) {
            lNum.setCountBy(sectionProps.getLineNumberCountBy().intValue());
         }
         if (sectionProps.getLineNumberStart() != null) {
            lNum.setStart(sectionProps.getLineNumberStart().intValue());
         }
         if (sectionProps.getLineNumberDistance() != null) {
            lNum.setDistance(sectionProps.getLineNumberDistance().intValue());
         }
         if (sectionProps.getLineNumberRestart() != null) {
            lNum.setRestart(sectionProps.getLineNumberRestartConverted());
         }

         sectionPr.setHeaderSpacing(lNum);
      }
   }

   private void addPageSize(SectionProperties sectionPr) {
      // Changes the page-size object that sectionPr already holds, in place, rather than attaching
      // a new one.
      PageProps pageSize = sectionPr.getPageSize();
      if (sectionProps.getPageWidth() != null) {
         pageSize.setWidth(sectionProps.getPageWidth().intValue());
      }
      if (sectionProps.getPageHeight() != null) {
         pageSize.setHeight(sectionProps.getPageHeight().intValue());
      }
      if (sectionProps.getOrientation() != null) {
         pageSize.setOrientation(sectionProps.getOrientationConverted());
      }
      if (sectionProps.getPaperCode() != null) {
         pageSize.setCode(sectionProps.getPaperCodeConverted());
      }

   }

   private void addPageMargin(SectionProperties sectionPr) {
      // Margins are changed in place on the object from getPageMargins. Top, right, bottom, left
      // and gutter are set only when present, but header and footer always get a value.
      ColumnProps pageMar = sectionPr.getPageMargins();
      if (sectionProps.getTopMargin() != null) {
         pageMar.setTop(sectionProps.getTopMargin().intValue());
      }
      if (sectionProps.getRightMargin() != null) {
         pageMar.setRight(sectionProps.getRightMargin().intValue());
      }
      if (sectionProps.getBottomMargin() != null) {
         pageMar.setBottom(sectionProps.getBottomMargin().intValue());
      }
      if (sectionProps.getLeftMargin() != null) {
         pageMar.setLeft(sectionProps.getLeftMargin().intValue());
      }
      if (sectionProps.getHeaderMargin() != null) {
         pageMar.setHeader(sectionProps.getHeaderMargin().intValue());
      }
      else{
         // With no header margin in the source, 720 is written; for example, a section with only a
         // top margin still gets header 720 and footer 720.
         pageMar.setHeader(720);
      }
      if (sectionProps.getFooterMargin() != null) {
         pageMar.setFooter(sectionProps.getFooterMargin().intValue());
      }
      else{
         pageMar.setFooter(720);
      }
      if (sectionProps.getGutterMargin() != null) {
         pageMar.setGutter(sectionProps.getGutterMargin().intValue());
      }

   }

   /**
    * Builds the column element: count, equal width, separator line and spacing, plus one grid
    * column per column taken from the width array. The result is attached through
    * setTextDirection.
    */
   private void addColumnSpacing(SectionProperties sectionPr) {
      Columns column = new Columns();
      if (sectionProps.getColumnCountMinusOne() != null) {
         // The count is stored as one less than the real value, so a stored 2 gives 3 columns.
         column.setCount(sectionProps.getColumnCountMinusOne().intValue() + 1);
      }
      if (sectionProps.getEqualWidth() != null) {
         column.setEqualWidth(sectionProps.isEqualWidth());
      }
      if (sectionProps.getLineBetween() != null) {
         column.setSeparator(sectionProps.isLineBetween());
      }

      if (sectionProps.getColumnSpace() != null) {
         column.setSpace(sectionProps.getColumnSpace().intValue());
      }

      if (sectionProps.getColumnCountMinusOne() != null && sectionProps.getColumnWidths() != null) {
         // widths and spacings are stored in pairs, one pair per column
         for (int i = 0; i < sectionProps.getColumnCountMinusOne().intValue() + 1; i++) {
            GridColumn gridCol = new GridColumn();
            gridCol.setWidth(sectionProps.getColumnWidths()[i * 2]);
            gridCol.setSpace(sectionProps.getColumnWidths()[i * 2 + 1]);
            column.add(gridCol);
         }

      } else if (sectionProps.getColumnWidths() != null) {
         // without a column count only a single grid column is written
         GridColumn gridBlock = new GridColumn();
         // Reads the first width and spacing pair, so the array must hold at least two entries.
         gridBlock.setWidth(sectionProps.getColumnWidths()[0]);
         gridBlock.setSpace(sectionProps.getColumnWidths()[1]);
         column.add(gridBlock);
      } else if (sectionProps.getDefaultColumnWidth() != null) {
         // Only a width is written for this grid column, with no spacing value.
         GridColumn gridBlock = new GridColumn();
         int spans = sectionProps.getDefaultColumnWidth().intValue();
         gridBlock.setWidth(spans);
         column.add(gridBlock);
      }

      sectionPr.setTextDirection(column);

   }

   /**
    * Stores the converted section title as the value of a ListProps, which is attached through
    * setLineNumbering.
    */
   private void addSectionTitle(SectionProperties sectionPr) {
      ListProps statement = new ListProps();
      statement.setValue(sectionProps.getSectionTitleConverted());
      sectionPr.setLineNumbering(statement);
   }

   /**
    * The grid element is attached before its fields are set, so any of type, line pitch or char
    * space that is absent stays unset on the attached object.
    */
   private void addSectionType(SectionProperties sectionPr) {
      DocGrid docGrid = new DocGrid();
      sectionPr.setEndnoteProperties(docGrid);

      if (sectionProps.getGridType() != null) {
         docGrid.setType(sectionProps.getGridTypeConverted());
      }

      if (sectionProps.getLinePitch() != null) {
         docGrid.setLinePitch(sectionProps.getLinePitch().intValue());
      }

      if (sectionProps.getCharSpace() != null) {
         docGrid.setCharSpace(sectionProps.getCharSpace().intValue());
      }
   }

   /** w:vAlign of the section. */
   private FrameProps verticalAlignment(int vjc) {
      // Wraps one vertical justification value in a new FrameProps for setPageBorderSettings.
      FrameProps framePr = new FrameProps();
      framePr.setVAlign(vjc);
      return framePr;
   }
}
