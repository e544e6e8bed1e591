/*
 * Reads a paragraph list from an HwpImportIO stream and later converts it into wordml paragraphs.
 * readRecords builds a Paragraph per header, reads its characters one by one and hands each
 * control character to dispatchControl, whose helpers parse the embedded record, attach any
 * resulting element to the current paragraph and return how many character positions it covers.
 * Helpers for objects that carry their own text call readRecords again on this same object, so
 * those nested paragraphs are appended to this list as well. Output walks the list with nextRecord
 * through the inherited index; parse rewinds it first, while parseAtLevel and buildTree start
 * wherever it stands.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.hwp97.util.RecordList;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.wordml.BorderElement;
import com.tf.writefilter.xmlmodel.wordml.StyleProperties;
import com.tf.writefilter.xmlmodel.wordml.TableCell;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;
import com.tf.writefilter.xmlmodel.wordml.Comment;
import com.tf.writefilter.xmlmodel.vml.VmlTextBox;
import com.tf.writefilter.xmlmodel.wordxml.Section;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Records are stored through the inherited list operations; nextRecord advances the inherited
 * index and rewind resets it.
 */
public class HwpParaList extends RecordList {
   /**
    * Set only by read; every read helper and nested readRecords call uses this same reader.
    */
   private HwpImportIO reader;
   /**
    * Passed, together with docInfo and owner, to every Paragraph created while reading.
    */
   private StyleTable context;
   private WriteContext docInfo;
   /**
    * One map per list, consulted by decodeString.
    */
   private StringIdMap decoder = new StringIdMap();
   private SectionDef owner = null;

   /**
    * The reader is not set here, so read must be called before readRecords or skipRecords.
    */
   public HwpParaList(StyleTable context, WriteContext docInfo, SectionDef owner) {
      this.context = context;
      this.docInfo = docInfo;
      this.owner = owner;
   }

   /**
    * Stores the reader first because readRecords and every control helper read from the field, not
    * from a parameter.
    */
   public final boolean read(HwpImportIO reader) {
      this.reader = reader;
      return this.readRecords();
   }

   // Reads paragraphs until one reports isEmpty(); that paragraph ends the list.
   public final boolean readRecords() {
      Paragraph paragraph = null;
      // Holds how many character positions the current char covers: 1 for a plain char, or the
      // size returned by dispatchControl.
      int consumed = 0;
      StringBuffer text = new StringBuffer();

      // The paragraph that ends the loop still has its header and characters read and is appended
      // before the loop stops.
      do {
         // The paragraph is appended before its characters are read, so paragraphs read by nested
         // readRecords calls land after it; the terminating paragraph is appended too.
         paragraph = new Paragraph(this.context, this.docInfo, this.owner);
         paragraph.read(this.reader);
         this.addLast(paragraph);
         int position = 0;

         // position counts character positions, not chars read. With a char count of 10, a control
         // of size 4 met at position 2 moves position to 6, and its record bytes were already
         // consumed by the helper.
         while(position < paragraph.getCharCount()) {
            char ch = this.reader.readChar();
            ++consumed;
            if(DebugLog.enabled) {
               DebugLog.myAssert(ch != 0, "Invalid Character", true);
            }

            // A NUL char aborts the whole read with false; paragraphs already appended stay in the
            // list.
            if(ch == 0) {
               return false;
            }

            text.append(ch);
            // The control char itself has already been added to the text before its record is
            // parsed.
            if(ControlCodes.isControlChar(ch)) {
               consumed = this.dispatchControl(ch, paragraph);
               // A size below 1 is treated as a failed record and ends the read with false.
               if(consumed < 1) {
                  return false;
               }
            }

            position += consumed;
            consumed = 0;
         }

         paragraph.setText(text);
         // The buffer is reused for every paragraph, so it is emptied before the next one starts.
         text.delete(0, text.length());
         text.setLength(0);
      } while(!paragraph.isEmpty());

      return true;
   }

   /**
    * Moves the reader past a paragraph list without keeping anything, taking two bytes per
    * character position of each paragraph until an empty paragraph has been read.
    */
   public final void skipRecords() {
      Paragraph paragraph;
      do {
         paragraph = new Paragraph(this.context, this.docInfo, this.owner);
         paragraph.read(this.reader);
         if(paragraph.getCharCount() != 0) {
            this.reader.skipBytes(paragraph.getCharCount() * 2);
         }
      } while(!paragraph.isEmpty());

   }

   /**
    * Each helper reads the record that follows the control char and returns its ELEMENT_SIZES
    * entry. Codes 6, 10, 11 and 14 to 17 start with four bytes and the repeated code char before
    * their data; codes 7, 9 and 18 to 23 read their data first and the repeated code char after
    * it; 24 and 25 skip two bytes first.
    */
   private final int dispatchControl(char code, Paragraph paragraph) {
      int size;
      switch(code) {
      case 5:
         size = this.readFieldCode(paragraph);
         break;
      case 6:
         size = this.readRecordMarker(paragraph);
         break;
      case 7:
         size = this.readMarker(paragraph);
         break;
      case 8:
         size = this.readLinkMarker(paragraph);
         break;
      case 9:
         size = this.readTabMarker(paragraph);
         break;
      case 10:
         size = this.readParaHeader(paragraph);
         break;
      case 11:
         size = this.readSectionCtrl(paragraph);
         break;
      case 13:
         // Code 13 reads no further bytes and only reports its table size.
         size = ControlCodes.ELEMENT_SIZES[13];
         break;
      case 14:
         size = this.readHeaderCtrl(paragraph);
         break;
      case 15:
         size = this.readEndMarker();
         break;
      case 16:
         size = this.readBookmarkCtrl(paragraph);
         break;
      case 17:
         size = this.readIndexCtrl(paragraph);
         break;
      case 18:
         size = this.readHyperlinkCtrl(paragraph);
         break;
      case 19:
         size = this.readFootnoteCtrl(paragraph);
         break;
      case 20:
         size = this.readEquationCtrl(paragraph);
         break;
      case 21:
         size = this.readFieldEndCtrl(paragraph);
         break;
      case 22:
         size = this.readFormCtrl(paragraph);
         break;
      case 23:
         size = this.readAutoNumCtrl(paragraph);
         break;
      case 24:
         size = this.skipTwoBytes(paragraph);
         break;
      case 25:
         size = this.skipTwoBytesB(paragraph);
         break;
      case 26:
         size = this.skipHundredTwenty(paragraph);
         break;
      case 28:
         size = this.readPageCtrl(paragraph);
         break;
      case 29:
         size = this.readPageNumCtrl(paragraph);
         break;
      case 30:
         size = this.readSpaceMarker();
         break;
      case 31:
         size = this.readNonBreakMarker();
         break;
      default:
         // Codes without a case read nothing more and count as 4 positions.
         size = 4;
      }

      return size;
   }

   /**
    * The marker data comes before the repeated code char 7, which is read after it.
    */
   private final int readMarker(Paragraph paragraph) {
      DateFormatCode marker = new DateFormatCode();
      marker.read(this.reader);
      char ch = this.reader.readChar();
      if(DebugLog.enabled) {
         DebugLog.myAssert(ch == 7);
      }

      paragraph.addElement(marker);
      return ControlCodes.ELEMENT_SIZES[7];
   }

   /**
    * Only the DateCode data is read here; no repeated code char follows in this helper.
    */
   private final int readLinkMarker(Paragraph paragraph) {
      DateCode marker = new DateCode();
      marker.read(this.reader);
      paragraph.addElement(marker);
      return ControlCodes.ELEMENT_SIZES[8];
   }

   /**
    * Four leading bytes are skipped, then code char 6, then the bookmark data.
    */
   private final int readRecordMarker(Paragraph paragraph) {
      this.reader.skipBytes(4);
      char ch = this.reader.readChar();
      if(DebugLog.enabled) {
         DebugLog.myAssert(ch == 6);
      }

      HwpBookmark bookmark = new HwpBookmark();
      bookmark.read(this.reader);
      paragraph.addElement(bookmark);
      return ControlCodes.ELEMENT_SIZES[6];
   }

   /**
    * The leading DWord is kept as the field's offset and given to whichever field object is built.
    */
   private final int readFieldCode(Paragraph paragraph) {
      long offset = this.reader.readDWord();
      char ch = this.reader.readChar();
      if(DebugLog.enabled) {
         DebugLog.myAssert(ch == 5);
      }

      short[] typeBytes = this.reader.readUnsignedBytes(2);
      // The two bytes form a two-digit code: bytes 3 and 1 give 31, which selects
      // PersonalInfoFieldCode.
      int fieldType = typeBytes[0] * 10 + typeBytes[1];
      if(DebugLog.enabled) {
         DebugLog.myAssert(fieldType == 10 || fieldType == 20 || fieldType == 30 || fieldType == 31 || fieldType == 32 || fieldType == 40, "Invalid Value - HwpParaList.__read_field_code() type : " + fieldType);
      }

      // For a code other than the six listed, no field data is read and no element is added, but
      // the size is still returned.
      switch(fieldType) {
      case 10: {
         FieldCodeStyle field = new FieldCodeStyle();
         field.setFieldType(fieldType);
         field.setOffset(offset);
         field.read(this.reader);
         paragraph.addElement(field);
         break;
      }
      case 20: {
         FormulaFieldCode field = new FormulaFieldCode();
         field.setFieldType(fieldType);
         field.setOffset(offset);
         field.read(this.reader);
         paragraph.addElement(field);
         break;
      }
      case 30: {
         DocInfoField field = new DocInfoField();
         field.setFieldType(fieldType);
         field.setOffset(offset);
         field.read(this.reader);
         if(DebugLog.enabled) {
            DebugLog.myAssert(field.isStandardKey(), "Invalid Value - HwpParaList.__read_ctrl_char().__docsum");
         }

         paragraph.addElement(field);
         break;
      }
      case 31: {
         PersonalInfoFieldCode field = new PersonalInfoFieldCode();
         field.setFieldType(fieldType);
         field.setOffset(offset);
         field.read(this.reader);
         paragraph.addElement(field);
         break;
      }
      case 32: {
         DateField field = new DateField();
         field.setFieldType(fieldType);
         field.setOffset(offset);
         field.read(this.reader);
         paragraph.addElement(field);
         break;
      }
      case 40: {
         ClickHereFieldCode field = new ClickHereFieldCode();
         field.setFieldType(fieldType);
         field.setOffset(offset);
         field.read(this.reader);
         paragraph.addElement(field);
         break;
      }
      default:
         break;
      }

      return ControlCodes.ELEMENT_SIZES[5];
   }

   private final int readTabMarker(Paragraph paragraph) {
      Extent extent = new Extent();
      extent.parse(this.reader);
      char ch = this.reader.readChar();
      if(DebugLog.enabled) {
         DebugLog.myAssert(ch == 9);
      }

      paragraph.addElement(extent);
      return ControlCodes.ELEMENT_SIZES[9];
   }

   /**
    * Reads the common object record and picks a table-like reader by its objectTypeIndex; any
    * other index reads no sublist and still returns the size.
    */
   private final int readParaHeader(Paragraph paragraph) {
      this.reader.skipBytes(4);
      char ch = this.reader.readChar();
      if(DebugLog.enabled) {
         DebugLog.myAssert(ch == 10);
      }

      ObjectCommonRecord common = new ObjectCommonRecord();
      common.readFrom(this.reader);
      switch(common.objectTypeIndex) {
      case 0:
         this.readSublistD(common, paragraph);
         break;
      case 1:
         this.readSublistA(common, paragraph);
         break;
      case 2:
         this.readSublistB(common, paragraph);
         break;
      case 3:
         this.readSublistC(common, paragraph);
      }

      return ControlCodes.ELEMENT_SIZES[10];
   }

   /**
    * The record receives this list so it can read its own nested paragraph lists through it.
    */
   private final void readSublistA(ObjectCommonRecord common, Paragraph paragraph) {
      HwpCellProperty record = new HwpCellProperty(common);
      record.writeRecord(this.reader, this);
      paragraph.addElement(record);
   }

   private final void readSublistB(ObjectCommonRecord common, Paragraph paragraph) {
      CellGridRecord record = new CellGridRecord(common);
      record.readCellGrid(this.reader, this);
      paragraph.addElement(record);
   }

   private final void readSublistC(ObjectCommonRecord common, Paragraph paragraph) {
      CellListRecord record = new CellListRecord(common);
      record.readCellRecord(this.reader, this);
      paragraph.addElement(record);
   }

   /**
    * The grid is followed by one paragraph list per cell plus one more, all appended to this list.
    */
   private final void readSublistD(ObjectCommonRecord common, Paragraph paragraph) {
      HwpCellGrid grid = new HwpCellGrid(common);
      grid.read(this.reader);
      int row = 0;

      // With cellCount 4, this loop reads four lists and the call after it a fifth.
      while(row < grid.cellCount) {
         this.readRecords();
         ++row;
      }

      this.readRecords();
      // The grid element is added only after all its nested paragraphs have been read.
      paragraph.addElement(grid);
   }

   /**
    * Reads a PictureInfo record and picks an object reader by objectKind; any other kind reads
    * nothing more and still returns the size.
    */
   private final int readSectionCtrl(Paragraph paragraph) {
      this.reader.skipBytes(4);
      char ch = this.reader.readChar();
      if(DebugLog.enabled) {
         DebugLog.myAssert(ch == 11);
      }

      PictureInfo info = new PictureInfo();
      info.readRecord(this.reader);
      switch(info.objectKind) {
      case 0:
         this.readColumnA(info, paragraph);
         break;
      case 1:
         this.readColumnB(info, paragraph);
         break;
      case 2:
         this.readColumnC(info, paragraph);
         break;
      case 3:
         this.readColumnD(info, paragraph);
      }

      return ControlCodes.ELEMENT_SIZES[11];
   }

   /**
    * Each object reader adds its element first and then reads one nested paragraph list that
    * follows the object data.
    */
   private final void readColumnA(PictureInfo info, Paragraph paragraph) {
      HwpExternImage image = new HwpExternImage(info);
      image.read(this.reader);
      paragraph.addElement(image);
      this.readRecords();
   }

   private final void readColumnB(PictureInfo info, Paragraph paragraph) {
      HwpEmbeddedImg image = new HwpEmbeddedImg(info);
      image.read(this.reader);
      paragraph.addElement(image);
      this.readRecords();
   }

   private final void readColumnC(PictureInfo info, Paragraph paragraph) {
      HwpHyperlinkImage image = new HwpHyperlinkImage(info);
      image.read(this.reader);
      paragraph.addElement(image);
      this.readRecords();
   }

   private final void readColumnD(PictureInfo info, Paragraph paragraph) {
      GroupShapeRecord group = new GroupShapeRecord(info);
      group.readObject(this.reader, this);
      paragraph.addElement(group);
      this.readRecords();
   }

   private final int readHeaderCtrl(Paragraph paragraph) {
      this.reader.skipBytes(4);
      char ch = this.reader.readChar();
      if(DebugLog.enabled) {
         DebugLog.myAssert(ch == 14);
      }

      HeaderControl header = new HeaderControl();
      header.read(this.reader);
      return ControlCodes.ELEMENT_SIZES[14];
   }

   /**
    * After the code char, eight fixed bytes are skipped and a nested paragraph list is read; no
    * element is added to the paragraph.
    */
   private final int readEndMarker() {
      this.reader.skipBytes(4);
      char ch = this.reader.readChar();
      if(DebugLog.enabled) {
         DebugLog.myAssert(ch == 15);
      }

      this.reader.skipBytes(8);
      this.readRecords();
      return ControlCodes.ELEMENT_SIZES[15];
   }

   /**
    * The HeaderFooter element is added after the paragraphs of its nested list have been read.
    */
   private final int readBookmarkCtrl(Paragraph paragraph) {
      this.reader.skipBytes(4);
      char ch = this.reader.readChar();
      if(DebugLog.enabled) {
         DebugLog.myAssert(ch == 16);
      }

      HeaderFooter headerFooter = new HeaderFooter();
      headerFooter.read(this.reader);
      this.readRecords();
      paragraph.addElement(headerFooter);
      return ControlCodes.ELEMENT_SIZES[16];
   }

   /**
    * Like readBookmarkCtrl, the Footnote element is added after its nested paragraph list has been
    * read.
    */
   private final int readIndexCtrl(Paragraph paragraph) {
      this.reader.skipBytes(4);
      char ch = this.reader.readChar();
      if(DebugLog.enabled) {
         DebugLog.myAssert(ch == 17);
      }

      Footnote footnote = new Footnote();
      footnote.read(this.reader);
      this.readRecords();
      paragraph.addElement(footnote);
      return ControlCodes.ELEMENT_SIZES[17];
   }

   /**
    * The HwpAutoNumber data comes first and the repeated code char 18 after it.
    */
   private final int readHyperlinkCtrl(Paragraph paragraph) {
      HwpAutoNumber autoNumber = new HwpAutoNumber();
      autoNumber.read(this.reader);
      char ch = this.reader.readChar();
      if(DebugLog.enabled) {
         DebugLog.myAssert(ch == 18);
      }

      paragraph.addElement(autoNumber);
      return ControlCodes.ELEMENT_SIZES[18];
   }

   /**
    * Same layout as code 18: HwpAutoNumber data first, then code char 19.
    */
   private final int readFootnoteCtrl(Paragraph paragraph) {
      HwpAutoNumber equation = new HwpAutoNumber();
      equation.read(this.reader);
      char ch = this.reader.readChar();
      if(DebugLog.enabled) {
         DebugLog.myAssert(ch == 19);
      }

      return ControlCodes.ELEMENT_SIZES[19];
   }

   private final int readEquationCtrl(Paragraph paragraph) {
      PageNumber pageNumber = new PageNumber();
      pageNumber.parse(this.reader);
      char ch = this.reader.readChar();
      if(DebugLog.enabled) {
         DebugLog.myAssert(ch == 20);
      }

      paragraph.addElement(pageNumber);
      return ControlCodes.ELEMENT_SIZES[20];
   }

   private final int readFieldEndCtrl(Paragraph paragraph) {
      NumberControl number = new NumberControl();
      number.read(this.reader);
      char ch = this.reader.readChar();
      if(DebugLog.enabled) {
         DebugLog.myAssert(ch == 21);
      }

      return ControlCodes.ELEMENT_SIZES[21];
   }

   private final int readFormCtrl(Paragraph paragraph) {
      FixedTextField field = new FixedTextField();
      field.read(this.reader);
      char ch = this.reader.readChar();
      if(DebugLog.enabled) {
         DebugLog.myAssert(ch == 22);
      }

      return ControlCodes.ELEMENT_SIZES[22];
   }

   private final int readAutoNumCtrl(Paragraph paragraph) {
      AutoNumberControl autoNumber = new AutoNumberControl();
      autoNumber.read(this.reader);
      char ch = this.reader.readChar();
      if(DebugLog.enabled) {
         DebugLog.myAssert(ch == 23);
      }

      paragraph.addElement(autoNumber);
      return ControlCodes.ELEMENT_SIZES[23];
   }

   private final int skipTwoBytes(Paragraph paragraph) {
      this.reader.skipBytes(2);
      char ch = this.reader.readChar();
      if(DebugLog.enabled) {
         DebugLog.myAssert(ch == 24);
      }

      return ControlCodes.ELEMENT_SIZES[24];
   }

   private final int skipTwoBytesB(Paragraph paragraph) {
      this.reader.skipBytes(2);
      char ch = this.reader.readChar();
      if(DebugLog.enabled) {
         DebugLog.myAssert(ch == 25);
      }

      return ControlCodes.ELEMENT_SIZES[25];
   }

   /**
    * 120 and then 122 bytes, 242 in all, are skipped before the repeated code char 26.
    */
   private final int skipHundredTwenty(Paragraph paragraph) {
      this.reader.skipBytes(120);
      this.reader.skipBytes(122);
      char ch = this.reader.readChar();
      if(DebugLog.enabled) {
         DebugLog.myAssert(ch == 26, "Not matched the control code : 26", true);
      }

      return ControlCodes.ELEMENT_SIZES[26];
   }

   private final int readPageCtrl(Paragraph paragraph) {
      ListNumbering numbering = new ListNumbering();
      numbering.read(this.reader);
      char ch = this.reader.readChar();
      if(DebugLog.enabled) {
         DebugLog.myAssert(ch == 28);
      }

      paragraph.addElement(numbering);
      return ControlCodes.ELEMENT_SIZES[28];
   }

   /**
    * CrossReference.read consumes the leading DWord and the repeated code char 29 itself, so
    * nothing is skipped here.
    */
   private final int readPageNumCtrl(Paragraph paragraph) {
      CrossReference reference = new CrossReference();
      reference.read(this.reader);
      paragraph.addElement(reference);
      return ControlCodes.ELEMENT_SIZES[29];
   }

   /**
    * Code 30 carries no data beyond its repeated code char.
    */
   private final int readSpaceMarker() {
      char ch = this.reader.readChar();
      if(DebugLog.enabled) {
         DebugLog.myAssert(ch == 30);
      }

      return ControlCodes.ELEMENT_SIZES[30];
   }

   private final int readNonBreakMarker() {
      char ch = this.reader.readChar();
      if(DebugLog.enabled) {
         DebugLog.myAssert(ch == 31);
      }

      return ControlCodes.ELEMENT_SIZES[31];
   }

   /**
    * The loop body is empty; printDebug runs in the update clause after each paragraph nextRecord
    * returns. It starts from the current index without rewinding.
    */
   public final void parseAtLevel(int level) {
      DebugLog.logLine(level, "[문단 리스트]");

      Paragraph paragraph;
      for(paragraph = null; (paragraph = this.nextRecord()) != null; paragraph.printDebug(level + 1, this)) {
         ;
      }

   }

   /**
    * Builds nothing unless the tree debug switch is on; paragraphs are numbered from 1, again
    * starting at the current index.
    */
   public final void buildTree(DefaultMutableTreeNode parent, String label) {
      if(DebugLog.xmlTreeEnabled) {
         DefaultMutableTreeNode node = new DefaultMutableTreeNode(label + " 문단리스트");
         int number = 1;

         for(Paragraph paragraph = null; (paragraph = this.nextRecord()) != null; paragraph.buildDebugTree(node, this, number++)) {
            ;
         }

         parent.add(node);
      }

   }

   /**
    * Rewinds first so that output starts at the first paragraph, even after a debug walk has moved
    * the index.
    */
   public final void parse(WriteContext writeContext, FontFaceList fonts, ImageContext images) {
      this.rewind();
      this.parseContent(writeContext.getFirstSection(), fonts, images);
   }

   /**
    * Each overload writes paragraphs into a different container. writeElement gets the latest
    * earlier paragraph that had line position info, and the container's open border group is
    * closed after the last paragraph.
    */
   protected void parseContent(Section section, FontFaceList fonts, ImageContext images) {
      Paragraph previous = null;

      Paragraph current;
      while((current = this.nextRecord()) != null) {
         com.tf.writefilter.xmlmodel.wordml.Paragraph element = new com.tf.writefilter.xmlmodel.wordml.Paragraph();
         current.writeElement(section, previous, this, fonts, images, section, this.docInfo, element);
         section.visit(element);
         // previous moves only to paragraphs with line position info, so paragraphs without it are
         // skipped over as predecessors.
         if(current.getLinePosInfo() != null) {
            previous = current;
         }
      }

      // Closing here keeps a border group opened by the last paragraph from staying open past this
      // list.
      if(section.isBorderGroupOpen()) {
         section.endBorderGroup();
      }

   }

   /**
    * Same as the section overload, but paragraphs go to the table cell and its border group is
    * closed.
    */
   protected void parseContent(Section section, FontFaceList fonts, TableCell cell, ImageContext images) {
      Paragraph previous = null;

      Paragraph current;
      while((current = this.nextRecord()) != null) {
         com.tf.writefilter.xmlmodel.wordml.Paragraph element = new com.tf.writefilter.xmlmodel.wordml.Paragraph();
         current.writeElement(section, previous, this, fonts, images, cell, this.docInfo, element);
         cell.visit(element);
         if(current.getLinePosInfo() != null) {
            previous = current;
         }
      }

      if(cell.isBdrGroupOpen()) {
         cell.endBdrGroup();
      }

   }

   /**
    * Paragraphs are added to the border element with addElement instead of a visit.
    */
   protected void parseContent(Section section, BorderElement border, FontFaceList fonts, ImageContext images) {
      Paragraph previous = null;

      Paragraph current;
      while((current = this.nextRecord()) != null) {
         com.tf.writefilter.xmlmodel.wordml.Paragraph element = new com.tf.writefilter.xmlmodel.wordml.Paragraph();
         current.writeElement(section, previous, this, fonts, images, border, this.docInfo, element);
         border.addElement(element);
         if(current.getLinePosInfo() != null) {
            previous = current;
         }
      }

      if(border.isBorderGroupOpen()) {
         border.endBorderGroup();
      }

   }

   /**
    * Paragraphs are passed to the style properties object through visit.
    */
   protected void parseContent(Section section, StyleProperties properties, FontFaceList fonts, ImageContext images) {
      Paragraph previous = null;

      Paragraph current;
      while((current = this.nextRecord()) != null) {
         com.tf.writefilter.xmlmodel.wordml.Paragraph element = new com.tf.writefilter.xmlmodel.wordml.Paragraph();
         current.writeElement(section, previous, this, fonts, images, properties, this.docInfo, element);
         properties.visit(element);
         if(current.getLinePosInfo() != null) {
            previous = current;
         }
      }

      if(properties.hasBorders()) {
         properties.isRequired();
      }

   }

   /**
    * Paragraphs are passed to the VML text box, and its border group is closed at the end.
    */
   protected void parseContent(Section section, VmlTextBox textBox, FontFaceList fonts, ImageContext images) {
      Paragraph previous = null;

      Paragraph current;
      while((current = this.nextRecord()) != null) {
         com.tf.writefilter.xmlmodel.wordml.Paragraph element = new com.tf.writefilter.xmlmodel.wordml.Paragraph();
         current.writeElement(section, previous, this, fonts, images, textBox, this.docInfo, element);
         textBox.visit(element);
         if(current.getLinePosInfo() != null) {
            previous = current;
         }
      }

      if(textBox.isBdrGroupOpen()) {
         textBox.endBdrGroup();
      }

   }

   /**
    * Paragraphs are passed to the comment, and its border group is closed at the end.
    */
   protected void parseContent(Section section, Comment comment, FontFaceList fonts, ImageContext images) {
      Paragraph previous = null;

      Paragraph current;
      while((current = this.nextRecord()) != null) {
         com.tf.writefilter.xmlmodel.wordml.Paragraph element = new com.tf.writefilter.xmlmodel.wordml.Paragraph();
         current.writeElement(section, previous, this, fonts, images, comment, this.docInfo, element);
         comment.visit(element);
         if(current.getLinePosInfo() != null) {
            previous = current;
         }
      }

      if(comment.isBdrGroupOpen()) {
         comment.endBdrGroup();
      }

   }

   /**
    * Wraps the list's paragraphs in the hyperlink at the top of the image context's record stack;
    * the paragraphs themselves are written to the section.
    */
   protected void parseContent(Section section, CellListRecord cellList, FontFaceList fonts, ImageContext images) {
      Paragraph previous = null;
      int count = 0;
      com.tf.writefilter.xmlmodel.wordml.Paragraph element = null;
      // The top of the record stack must be a HyperlinkRecord, or the cast throws.
      HyperlinkRecord hyperlink = (HyperlinkRecord)images.getRecordStack().peek();

      Paragraph current;
      while((current = this.nextRecord()) != null) {
         ++count;
         element = new com.tf.writefilter.xmlmodel.wordml.Paragraph();
         // The hyperlink's start markup goes only into the first paragraph.
         if(count == 1) {
            hyperlink.writeXml(element);
         }

         current.writeElement(section, previous, this, fonts, images, section, this.docInfo, element);
         section.visit(element);
         if(current.getLinePosInfo() != null) {
            previous = current;
         }
      }

      if(section.isBorderGroupOpen()) {
         section.endBorderGroup();
      }

      // The end markup goes into the last paragraph written; for a list with no paragraphs neither
      // start nor end markup is written.
      if(element != null) {
         hyperlink.writeEndXml(element);
      }

   }

   /** [10] 하이퍼텍스트(버튼)의 문단 리스트를 쓴다. */
   public final void writeCellList(Section section, CellListRecord cellList, FontFaceList fonts, ImageContext images) {
      // Delegates to the overload that wraps the paragraphs in the current hyperlink record.
      this.parseContent(section, cellList, fonts, images);
   }

   /**
    * Returns null both at the end of the stored records and at an empty paragraph.
    */
   public final Paragraph nextRecord() {
      if(this.index >= this.size()) {
         return null;
      } else {
         Paragraph paragraph = (Paragraph)this.get(this.index++);
         // The index has already moved past the empty paragraph, so the next call resumes with the
         // record after it.
         return paragraph.isEmpty()?null:paragraph;
      }
   }

   /**
    * Looks the text up in this list's own StringIdMap and returns its id.
    */
   public final String decodeString(String text) {
      return this.decoder.getId(text);
   }

   public SectionDef getOwner() {
      return this.owner;
   }
}
