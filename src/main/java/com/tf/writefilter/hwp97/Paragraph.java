/*
 * Parses one paragraph record from a binary document stream and turns it into a text dump, a Swing
 * debug tree, or an output-model paragraph. read consumes the header, the base character style, an
 * optional paragraph style, line segments and an optional per-position style table. Text and
 * control objects arrive later through setText and the addElement overloads, which append each
 * object kind to its own ControlQueue. Each pass walks the text and, for each control character it
 * handles, takes the next object from the matching queue, so queue order has to follow the order
 * of control characters in the text. writeElement splits the text with splitRuns and writes runs
 * into the output paragraph, while tables, page numbers and headers go to the output section;
 * nested paragraph lists for cells, captions, notes and comments are consumed from the shared
 * HwpParaList as their controls are met.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.Measure;
import com.tf.writefilter.Separators;
import com.tf.writefilter.hwp97.util.ControlQueue;
import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.wordml.BookmarkEnd;
import com.tf.writefilter.xmlmodel.wordml.BookmarkStart;
import com.tf.writefilter.xmlmodel.wordml.CellProperties;
import com.tf.writefilter.xmlmodel.wordml.CommentContent;
import com.tf.writefilter.xmlmodel.wordml.DocumentSettings;
import com.tf.writefilter.xmlmodel.wordml.EquationRuns;
import com.tf.writefilter.xmlmodel.wordml.CharacterProps;
import com.tf.writefilter.xmlmodel.wordml.ParagraphPredicate;
import com.tf.writefilter.xmlmodel.wordml.ParagraphProperties;
import com.tf.writefilter.xmlmodel.wordml.PlainText;
import com.tf.writefilter.xmlmodel.wordml.RubyElement;
import com.tf.writefilter.xmlmodel.wordml.RunContent;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;
import com.tf.writefilter.xmlmodel.wordml.SimpleFieldWriter;
import com.tf.writefilter.xmlmodel.wordml.TabStop;
import com.tf.writefilter.xmlmodel.wordml.TableBorders;
import com.tf.writefilter.xmlmodel.wordml.TableCell;
import com.tf.writefilter.xmlmodel.wordml.TableProperties;
import com.tf.writefilter.xmlmodel.wordml.TableRow;
import com.tf.writefilter.xmlmodel.wordml.TableRowProperties;
import com.tf.writefilter.xmlmodel.wordml.TableRowStyle;
import com.tf.writefilter.xmlmodel.wordml.TextElement2;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;
import com.tf.writefilter.xmlmodel.wordxml.Section;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Holds one paragraph's parsed record together with the control objects that belong to its text;
 * the queue read positions are shared state across passes, and buildDebugTree and writeElement
 * reset them before walking the text.
 */
public class Paragraph
{
    /**
     * Read as an unsigned byte; 0 means a ParaStyle record follows the base character style in
     * read, while 1 makes writeElement take the paragraph style from the paragraph passed in as
     * pp.
     */
    private short shapeType;
    /**
     * Number of text positions in the record; it sizes charShapes and, in splitRuns, is compared
     * with a position counter that advances by ControlCodes.ELEMENT_SIZES for control characters
     * and by one for other characters. A value below 1 makes read treat the paragraph as having no
     * body.
     */
    private int charCount; // 글자수
    /**
     * Number of HwpLineSeg records read into lines, and the number of strings splitLines returns.
     */
    private int lineCount; // 줄수
    /**
     * Zero means every position uses charShapeInfo; any other value means read takes a
     * per-position shape table.
     */
    private short charShapeMode; // 글자모양 포함 여부
    /**
     * Only bit 0x02 is inspected, by hasSpecialFlag; the debug passes print the whole value in
     * binary.
     */
    private short otherFlags; // 기타 플랙
    /**
     * Read as an unsigned 32-bit value, which does not fit an int, hence the long; the shown code
     * only prints it.
     */
    private long specialCharFlags; // 특수 문자 플래그
    /**
     * Passed to StyleTable.getName to pick the output style id.
     */
    private short styleIndex; // 스타일 인덱스 번호

    /**
     * Base character style: used for every position without an entry in charShapeMap, and
     * converted for the paragraph mark's run properties.
     */
    private CharStyle charShapeInfo = new CharStyle();
    /**
     * Stays null for empty paragraphs and whenever shapeType is not 0.
     */
    private ParaStyle linePosInfo = null;
    /**
     * Only startPosition of each segment is consulted here, by splitLines.
     */
    private HwpLineSeg[] lines;
    /**
     * One entry per position when charShapeMode is non-zero, otherwise null. An entry of 1 means
     * no CharStyle of its own was stored; any other entry has a CharStyle in charShapeMap, and
     * splitRuns also treats 0 as the start of a new text piece.
     */
    private short[] charShapes = null;
    /**
     * Keyed by the boxed position index and holding only positions whose charShapes entry is not
     * 1, so lookups can return null and callers then fall back to charShapeInfo; it is created
     * together with charShapes and is null exactly when charShapes is.
     */
    private HashMap charShapeMap; // <Integer, CharStyle>

    /**
     * Filled by setText; splitRuns scans it up to the first '\r', so conversion needs that
     * terminator present.
     */
    public StringBuffer text = null;

    // 언제나 문단에 대하여 유효한 데이터
    private HwpImportIO reader;
    /**
     * Resolves styleIndex to a style name for the output paragraph.
     */
    private StyleTable  owner;
    /**
     * Each queue collects one kind of control object through an addElement overload and is read
     * back with next() when the matching control character is met; the queue names do not describe
     * their contents, e.g. tableList holds PictureInfo records for 0x0b and textBoxList holds
     * HwpBookmark records for 0x06.
     */
    private ControlQueue segmentList = new ControlQueue();
    private ControlQueue tabList = new ControlQueue();
    private ControlQueue tableList = new ControlQueue();
    private ControlQueue lineObjectList = new ControlQueue();
    private ControlQueue textBoxList = new ControlQueue();
    private ControlQueue markList = new ControlQueue();
    private ControlQueue lineList = new ControlQueue();
    private ControlQueue pictureList = new ControlQueue();
    private ControlQueue hyperlinkList = new ControlQueue();
    private ControlQueue fieldList = new ControlQueue();
    private ControlQueue bookmarkList = new ControlQueue();
    private ControlQueue noteList = new ControlQueue();
    private ControlQueue footnoteList = new ControlQueue();
    private ControlQueue endnoteList = new ControlQueue();

    // 컨텐츠 사용을 위해 저장한 데이터 변수
    private ImageContext docInfo = null;

    /**
     * Passed to the image writers; inside writeElement a parameter of the same name shadows this
     * field, and writeRun hands that parameter to the header/footer writer.
     */
    private WriteContext env1 = null;
    /**
     * Passed to the image and group-shape writers.
     */
    private SectionDef env2 = null;

    /**
     * Stores the style table and output contexts only; no record data exists until read is called.
     */
    public Paragraph(StyleTable p, WriteContext e1, SectionDef e2) {
        owner = p;
        env1 = e1;
        env2 = e2;
    }

    /**
     * Consumes the record in a fixed order: header, then for non-empty paragraphs the base
     * CharStyle, an optional ParaStyle, lineCount line segments and an optional per-position shape
     * table. Nothing here seeks, so the order must match the byte layout exactly. Values are
     * checked only through DebugLog assertions, and every shown path returns true.
     */
    public final boolean read(HwpImportIO reader) {
        // Kept because buildHyperlinkImageNode later asks it for the output path.
        this.reader = reader;
        // 0. 앞문단의 모양
        shapeType = reader.readUnsignedByte();
        // 문단 헤더: 글자수, 줄수, 글자모양 구성, 기타 플랙, 특수문자 플랙, 스타일 인덱스 번호
        charCount = reader.readWord();
        // The assertions run only when DebugLog.debugEnabled is set; otherwise each value is used
        // as read.
        if (DebugLog.debugEnabled)
            DebugLog.myAssert(charCount >= 0, "Invalid number of character...", true);
        lineCount = reader.readWord();
        // A paragraph cannot have more lines than positions; e.g. 3 lines for 2 positions fails
        // the check.
        if (DebugLog.debugEnabled)
            DebugLog.myAssert(lineCount >= 0 && lineCount <= charCount, "Invalid number of line..." + lineCount, true);
        charShapeMode = reader.readUnsignedByte();
        otherFlags = reader.readUnsignedByte();
        // A DWord is an unsigned 32-bit value, so the valid range checked below is 0 to
        // 4294967295.
        specialCharFlags = reader.readDWord();
        if (DebugLog.debugEnabled)
            DebugLog.myAssert(specialCharFlags >= 0 && specialCharFlags <= 4294967295L, "Invalid special flag...", true);
        styleIndex = reader.readUnsignedByte();
        if (DebugLog.debugEnabled)
            DebugLog.myAssert(styleIndex >= 0, "Invalid style index number...", true);

        /* 문단이 없는 경우 */
        if (charCount < 1) {
            // An empty paragraph still occupies 31 more bytes, which are skipped so the next
            // record starts at the right offset; linePosInfo, lines and charShapes stay null.
            reader.skipBytes(31);
            return true;
        }

        // 1. 글자정보
        charShapeInfo.read(reader);
        // 2. 문단 스타일
        if (0 == shapeType) {
            // Only shapeType 0 has a ParaStyle in the stream; for any other value nothing is read
            // here.
            linePosInfo = new ParaStyle();
            linePosInfo.readFrom(reader);
        }
        // 3. 줄 정보
        this.lines = new HwpLineSeg[lineCount];
        for (int i = 0; i < lineCount; ++i) {
            lines[i] = new HwpLineSeg();
            lines[i].read(reader);
        }
        // 4. 글자 종류별 모양
        if (charShapeMode != 0) {
            // Example: charCount 5 with bytes 1, 0, 1, 1, 2 stores CharStyles at positions 1 and 4
            // only; positions 0, 2 and 3 fall back to charShapeInfo.
            charShapes = new short[charCount];
            charShapeMap = new HashMap();

            for (int i = 0; i < charCount; ++i) {
                charShapes[i] = reader.readUnsignedByte();
                // A CharStyle record follows the byte in the stream only when the byte is not 1,
                // so the read must stay inside this branch to keep the stream aligned.
                if (charShapes[i] != 1) {
                    CharStyle cs = new CharStyle();
                    cs.read(reader);
                    charShapeMap.put(new Integer(i), cs);
                }
            }
        }
        
        return true;
    }
    
    /**
     * Resets all fourteen queues so the next() calls of a new pass begin from the start;
     * buildDebugTree and writeElement call it before walking the text.
     */
    private void clearLists() {
        segmentList.reset();
        tabList.reset();
        tableList.reset();
        lineObjectList.reset();
        textBoxList.reset();
        markList.reset();
        lineList.reset();
        pictureList.reset();
        hyperlinkList.reset();
        fieldList.reset();
        bookmarkList.reset();
        noteList.reset();
        footnoteList.reset();
        endnoteList.reset();
    }

    /**
     * Writes a text dump only when DebugLog.dumpEnabled: header fields, base style, paragraph
     * style when shapeType is 0, each line segment, each stored per-position style, the escaped
     * text, then control-object details through dispatchChar. It does not call clearLists.
     */
    public final void printDebug(int level, HwpParaList paraList) {
        if (!DebugLog.dumpEnabled) return;
        DebugLog.logLine(level, "<\ubb38\ub2e8>");
        DebugLog.logLine(level + 1, "{\ubb38\ub2e8 \uc815\ubcf4}");
        DebugLog.logLine(level + 2, "\uc55e\ubb38\ub2e8\ubaa8\uc591 : " + (shapeType == 1 ? "\uc55e\ubb38\ub2e8 \ub530\ub984" : "\uc0c8\ubb38\ub2e8\ubaa8\uc591")
                + ", \uae00\uc790\uc218 : " + charCount + ", \uc904\uc218 : " + lineCount +
                ", \uae00\uc790\ubaa8\uc591\ud3ec\ud568 : " + (charShapeMode == 0 ? "\ub300\ud45c\uae00\uc790\ub530\ub984" : "\uac01 \uae00\uc790\ubcc4 \ubcc4\ub3c4 \ubaa8\uc591") + 
                ", \uae30\ud0c0\ud50c\ub799 : " + Integer.toBinaryString((int) otherFlags) + ", \ud2b9\uc218\ubb38\uc790\ud50c\ub799 : " + Long.toBinaryString((long) specialCharFlags) + 
                ", \uc2a4\ud0c0\uc77c\uc778\ub371\uc2a4 : " + styleIndex);
        charShapeInfo.dump(level + 2);
        // linePosInfo exists only when shapeType is 0, matching read.
        if (0 == shapeType) linePosInfo.printDebug(level + 2);
        
        for (int i = 0; i < lineCount; i++)
            lines[i].dumpLine(level + 2, (i + 1));
        
        // Printed indices are one-based, so position 0 shows as 1.
        if (charShapes != null) {
            for (int i = 0; i < charCount; i++) {
                if (charShapes[i] != 1) {
                    ((CharStyle) charShapeMap.get(new Integer(i))).dump(level + 2, (i + 1));
                }
            }
        }
        
        if (text != null) {
            StringBuffer eText = new StringBuffer();
            escapeControlChars(text, eText);
            DebugLog.logLine(level + 2, "[\uae00\uc790\ub4e4] " + eText.toString());
            
            // Each control character in text order triggers one dispatchChar, which takes the next
            // object of its kind from a queue; the text order therefore decides which object is
            // printed.
            for (int i = 0; i < text.length(); i++)
                if (ControlCodes.isControlChar(text.charAt(i)))
                    dispatchChar(level + 2, text.charAt(i), paraList);
        }
    }

    /**
     * Builds a tree node for this paragraph, labelled with paraIndex, only when
     * DebugLog.xmlTreeEnabled, and adds it to rootNode at the end. Nested paragraph lists for
     * cells, captions, notes and comments are appended through paraList as their control
     * characters are met, so paraList's cursor advances as a side effect.
     */
    public final void buildDebugTree(DefaultMutableTreeNode rootNode, HwpParaList paraList, int paraIndex) {
        if (!DebugLog.xmlTreeEnabled) return;
        DefaultMutableTreeNode paraNode = new DefaultMutableTreeNode("\ubb38\ub2e8 : " + paraIndex);

        // <문단 정보>
        DefaultMutableTreeNode infoNode = new DefaultMutableTreeNode("\ubb38\ub2e8 \uc815\ubcf4");
        infoNode.add(new DefaultMutableTreeNode("\uc55e\ubb38\ub2e8\ubaa8\uc591 : " + (shapeType == 1 ? "\uc55e\ubb38\ub2e8 \ub530\ub984" : "\uc0c8\ubb38\ub2e8\ubaa8\uc591") ));
        infoNode.add(new DefaultMutableTreeNode("\uae00\uc790\uc218 : " + charCount));
        infoNode.add(new DefaultMutableTreeNode("\uc904\uc218 : " + lineCount));
        infoNode.add(new DefaultMutableTreeNode("\uae00\uc790\ubaa8\uc591\ud3ec\ud568 : " + (charShapeMode == 0 ? "\ub300\ud45c\uae00\uc790\ub530\ub984" : "\uac01 \uae00\uc790\ubcc4 \ubcc4\ub3c4 \ubaa8\uc591")));
        infoNode.add(new DefaultMutableTreeNode("\uae30\ud0c0\ud50c\ub799 : " + Integer.toBinaryString((int)otherFlags)));
        infoNode.add(new DefaultMutableTreeNode("\ud2b9\uc218\ubb38\uc790\ud50c\ub799 : " + Long.toBinaryString((long)specialCharFlags)));
        infoNode.add(new DefaultMutableTreeNode("\uc2a4\ud0c0\uc77c\uc778\ub371\uc2a4 : " + styleIndex));
        paraNode.add(infoNode);

        // 0 is passed through to CharStyle.buildTree here, while the per-position styles below
        // pass their one-based index.
        charShapeInfo.buildTree(paraNode, 0);

        // Guarded as in printDebug: only shapeType 0 has a ParaStyle.
        if (0 == shapeType) linePosInfo.addToTree(paraNode);
        
        // 줄 정보
        DefaultMutableTreeNode lineNode = new DefaultMutableTreeNode("\uc904\uc815\ubcf4 : " + lineCount + "\uc904" );
        for (int i = 0; i < lineCount; i++)
            lines[i].buildTree(lineNode, (i + 1));

        // The line node is added even when lineCount is 0 and it has no children.
        paraNode.add(lineNode);
        
        // 글자 모양
        if (charShapes != null) {
            DefaultMutableTreeNode shapesNode = new DefaultMutableTreeNode("\uac01 \ubb38\uc790 \ubaa8\uc591");
            for (int i = 0; i < charCount; i++) {
                if (charShapes[i] != 1) {
                    ((CharStyle) charShapeMap.get(new Integer(i))).buildTree(shapesNode, (i + 1));
                }
            }
            paraNode.add(shapesNode);
        }
        
        // 글자들
        if (text != null) {
            StringBuffer eText = new StringBuffer();
            escapeControlChars(text, eText);
            DefaultMutableTreeNode textNode = new DefaultMutableTreeNode("\uae00\uc790\ub4e4");

            // Each line string is labelled with its zero-based index and escaped so control
            // characters and spaces show as bracketed codes.
            String[] linesT = splitLines();
            if (linesT != null) {
                for (int i = 0; i < linesT.length; i++)
                    textNode.add(new DefaultMutableTreeNode("\uc904" + i + " : " + escapeString(linesT[i])));
            }
            paraNode.add(textNode);

            // 글자 처리 및 컨트롤 옵젝 정보..
            clearLists();
            DefaultMutableTreeNode ctrlCharNode = new DefaultMutableTreeNode("\ubb38\ub2e8 \ub0b4 \ud2b9\uc218 \ubb38\uc790 \uc815\ubcf4");
            // buildCharNode handles more control codes than dispatchChar, including header/footer,
            // notes, numbering and page numbers; other codes add nothing.
            for (int i = 0; i < text.length(); i++)
                if (ControlCodes.isControlChar(text.charAt(i)))
                    buildCharNode(ctrlCharNode, text.charAt(i), paraList);

            paraNode.add(ctrlCharNode);
        }

        rootNode.add(paraNode);
    }

    // 글자들을 줄 시작 위치에 따라 줄별 문자열로 나눈다.
    private final String[] splitLines() {
        // Splits text into lineCount strings using each segment's startPosition, counting control
        // characters by their ELEMENT_SIZES width. Example: lineCount 2, lines[1].startPosition 3
        // and text "abcd": after 'c' the count reaches 3, so later characters go to the second
        // string, giving "abc" and "d".
        String[] retStr = new String[lineCount];
        for (int i = 0; i < retStr.length; i++)
            retStr[i] = "";
        
        // The local lines counts positions consumed and shadows the field, hence this.lines below;
        // nxts is the start of the line being waited for, s the segment index and cur the string
        // being filled.
        int lines = 0, nxts = 0, s = 0, cur = 0;
        
        for (int i = 0; i < text.length(); i++) {
            // s moves one segment per character until it reaches the last one, so nxts becomes
            // lines[min(i + 1, lineCount - 1)].startPosition.
            if (s < lineCount - 1) {
                s++;
                nxts = this.lines[s].startPosition;
            }
            char elem = text.charAt(i);
            if (ControlCodes.isControlChar(elem))
                lines += ControlCodes.ELEMENT_SIZES[elem];
            else
                lines++;
            
            retStr[cur] = retStr[cur] + elem;
            
            // The switch happens after the character is appended, so the character that completes
            // a line's positions stays on the earlier line.
            if (lines == nxts) cur = s;
        }

        return retStr;
    }
    
    // 값을 받는 메서드
    public final int getCharCount() { return charCount; }
    // 'charCount' 값이 0 인 경우
    public final boolean isEmpty() { return charCount == 0; }

    // 값을 '설정'하는 메서드
    public final void setText(StringBuffer src) {
        // Copies the contents into a new buffer, so later edits to src do not reach this
        // paragraph.
        text = new StringBuffer(src.toString());
    }

    /**
     * Segment records are read back by the 0x0a handlers: printCellGrid, buildTableNode and
     * writeParaObject.
     */
    public final void addElement(ObjectCommonRecord seg) {
        this.segmentList.add(seg);
    }

    /**
     * Extent records are read only by the 0x09 debug handlers; writeRun emits a tab without taking
     * one.
     */
    public final void addElement(Extent sss) {
        this.tabList.add(sss);
    }

    /**
     * PictureInfo records go to tableList and are read by the 0x0b handlers, which branch on
     * objectKind.
     */
    public final void addElement(PictureInfo info) {
        this.tableList.add(info);
    }

    /**
     * FieldCode records go to lineObjectList and are read by the 0x05 handlers, which branch on
     * getIndex.
     */
    public final void addElement(FieldCode obj) {
        this.lineObjectList.add(obj);
    }

    /**
     * HwpBookmark records go to textBoxList and are read for 0x06.
     */
    public final void addElement(HwpBookmark box) {
        this.textBoxList.add(box);
    }

    /**
     * DateFormatCode records are read only by the 0x07 debug handlers; writeRun has no case for
     * 0x07.
     */
    public final void addElement(DateFormatCode mark) {
        this.markList.add(mark);
    }

    /**
     * DateCode records go to lineList and are read for 0x08.
     */
    public final void addElement(DateCode line) {
        this.lineList.add(line);
    }

    /**
     * AutoNumberControl records go to pictureList and are read for 0x17, where writePictureRecord
     * turns their content into equation runs.
     */
    public final void addElement(AutoNumberControl p) {
        this.pictureList.add(p);
    }

    /**
     * HeaderFooter records go to hyperlinkList and are read for 0x10.
     */
    public final void addElement(HeaderFooter p) {
        this.hyperlinkList.add(p);
    }

    /**
     * PageNumber records go to fieldList and are read for 0x14.
     */
    public final void addElement(PageNumber jc) {
        this.fieldList.add(jc);
    }
    
    /**
     * ListNumbering records go to bookmarkList and are read for 0x1c.
     */
    public final void addElement(ListNumbering jc) {
        this.bookmarkList.add(jc);
    }

    /**
     * Footnote records go to noteList and are read for 0x11.
     */
    public final void addElement(Footnote jc) {
        this.noteList.add(jc);
    }
    
    /**
     * HwpAutoNumber records go to footnoteList and are read for 0x12.
     */
    public final void addElement(HwpAutoNumber na) {
        this.footnoteList.add(na);
    }

    /**
     * CrossReference records go to endnoteList and are read only by writeRun for 0x1d; neither
     * debug pass shows them.
     */
    public final void addElement(CrossReference na) {
        this.endnoteList.add(na);
    }

    /**
     * Text-dump counterpart of buildCharNode for a smaller set of codes; any other control
     * character prints nothing and takes nothing from a queue.
     */
    private final void dispatchChar(int level, char elem, HwpParaList paraList) {
        if (!DebugLog.dumpEnabled) return;
        switch (elem) {
        case 0x05 :
            printNote(level);
            break;
        case 0x06 :
            printTextBox(level);
            break;
        case 0x07 :
            printMark(level);
            break;
        case 0x08 :
            printLine(level);
            break;
        case 0x09 :
            printTab(level);
            break;
        case 0x0a :
            printCellGrid(level, paraList);
            break;
        case 0x0b :
            printTableInfo(level, paraList);
            break;
        case 0x0f :
            printHiddenComment(level, paraList);
            break;
        }
    }

    private final void printMark(int level) {
        if (!DebugLog.dumpEnabled) return;
        ((DateFormatCode) markList.next()).dump(level);
    }

    private final void printLine(int level) {
        if (!DebugLog.dumpEnabled) return;
        ((DateCode) lineList.next()).dump(level);
    }

    private final void printTextBox(int level) {
        if (!DebugLog.dumpEnabled) return;
        ((HwpBookmark) textBoxList.next()).dumpAt(level);
    }

    /**
     * Handles 0x05 by reading lineObjectList; getIndex picks the FieldCode subclass to cast to,
     * and an index outside 10, 20, 30, 31, 32 and 40 is taken from the queue but not printed.
     */
    private final void printNote(int level) {
        if (!DebugLog.dumpEnabled) return;
        FieldCode obj = (FieldCode) lineObjectList.next();

        switch (obj.getIndex()) {
        case 10:
            ((FieldCodeStyle)obj).writeDebug(level);
            break;
        case 20:
            ((FormulaFieldCode)obj).dump(level);
            break;
        case 30:
            ((DocInfoField)obj).printDebug(level);
            break;
        case 31:
            ((PersonalInfoFieldCode)obj).writeDebug(level);
            break;
        case 32:
            ((DateField)obj).printDebug(level);
            break;
        case 40:
            ((ClickHereFieldCode)obj).dump(level);
            break;
        }
    }

    /**
     * Reads the next PictureInfo and casts it by objectKind: 0 HwpExternImage, 1 HwpEmbeddedImg, 2
     * HwpHyperlinkImage, 3 GroupShapeRecord; any other kind is dequeued silently.
     */
    private final void printTableInfo(int level, HwpParaList paraList) {
        if (!DebugLog.dumpEnabled) return;
        PictureInfo wbi = (PictureInfo) tableList.next();
        switch (wbi.objectKind) {
        case 0:
            printExternImage(level, (HwpExternImage) wbi, paraList);
            break;
        case 1:
            printEmbeddedImage(level, (HwpEmbeddedImg) wbi, paraList);
            break;
        case 2:
            printHyperlinkImage(level, (HwpHyperlinkImage) wbi, paraList);
            break;
        case 3:
            printGroupShape(level, (GroupShapeRecord) wbi, paraList);
            break;
        }
    }

    /**
     * After the image's own dump, the caption paragraph list that follows in paraList is parsed
     * one level deeper.
     */
    private final void printExternImage(int level, HwpExternImage eii, HwpParaList paraList) {
        if (!DebugLog.dumpEnabled) return;
        eii.advanceLevel(level);
        DebugLog.logLine(level + 1, "{\ucea1\uc158 \ubb38\ub2e8 \ub9ac\uc2a4\ud2b8}");
        paraList.parseAtLevel(level + 2);
    }

    private final void printEmbeddedImage(int level, HwpEmbeddedImg eii, HwpParaList paraList) {
        if (!DebugLog.dumpEnabled) return;
        eii.dumpAt(level);
        DebugLog.logLine(level + 1, "{\ucea1\uc158 \ubb38\ub2e8 \ub9ac\uc2a4\ud2b8}");
        paraList.parseAtLevel(level + 2);
    }

    private final void printHyperlinkImage(int level, HwpHyperlinkImage hii, HwpParaList paraList) {
        if (!DebugLog.dumpEnabled) return;
        hii.advanceLevel(level);
        DebugLog.logLine(level + 1, "{\ucea1\uc158 \ubb38\ub2e8 \ub9ac\uc2a4\ud2b8}");
        paraList.parseAtLevel(level + 2);
    }

    private final void printGroupShape(int level, GroupShapeRecord gsi, HwpParaList paraList) {
    }

    /**
     * Only objectTypeIndex 0 (HwpCellGrid) is printed; other segment kinds are taken from the
     * queue without output.
     */
    private final void printCellGrid(int level, HwpParaList paraList) {
        if (!DebugLog.dumpEnabled) return;
        ObjectCommonRecord oci = (ObjectCommonRecord) segmentList.next();
        switch (oci.objectTypeIndex) {
        case 0:
            printCellGridDetails(level, (HwpCellGrid) oci, paraList);
            break;
        }
    }

    /**
     * Parses one paragraph list per cell, cellCount times, then one caption list, in the order
     * they follow in paraList.
     */
    private final void printCellGridDetails(int level, HwpCellGrid otc, HwpParaList paraList) {
        if (!DebugLog.dumpEnabled) return;
        otc.dumpCells(level);
        DebugLog.logLine(level + 1, "{\uc140\ub4e4\uc758 \ubb38\ub2e8 \ub9ac\uc2a4\ud2b8}");
        for (int i = 0; i < otc.cellCount; i++)
            paraList.parseAtLevel(level + 2);
        
        DebugLog.logLine(level + 1, "{\ucea1\uc158 \ubb38\ub2e8 \ub9ac\uc2a4\ud2b8}");
        paraList.parseAtLevel(level + 2);
    }

    /**
     * The comment body is a nested paragraph list; no queue is read for 0x0f.
     */
    private final void printHiddenComment(int level, HwpParaList paraList) {
        if (!DebugLog.dumpEnabled) return;
        DebugLog.logLine(level, "{[15]\uc228\uc740 \uc124\uba85}");
        paraList.parseAtLevel(level + 1);
    }

    /**
     * Takes the next Extent from tabList and prints it one level below its heading.
     */
    private final void printTab(int level) {
        if (!DebugLog.dumpEnabled) return;
        DebugLog.logLine(level, "{\ubb38\ub2e8 \ub0b4 \ud0ed \uc815\ubcf4}");
        ((Extent) tabList.next()).dump(level + 1);
    }

    /**
     * Builds a readable copy of src in dest: control characters become bracketed decimal codes and
     * spaces become "[32]". Returns the number of positions covered, counting each control
     * character by its ELEMENT_SIZES width and others as one; e.g. "a b" gives "a[32]b" and 3.
     */
    private final int escapeControlChars(StringBuffer src, StringBuffer dest) {
        int cccount = 0;
        
        for (int i = 0; i < src.length(); i++) {
            char cch = src.charAt(i);
            if (ControlCodes.isControlChar(cch)) {
                cccount += appendControlCode(cch, dest);
            } else {
                if (cch != 0x20) {
                    dest.append(cch);
                    cccount++;
                } else {
                    dest.append("[32]");
                    cccount++;
                }
            }
        }
        return cccount;
    }

    /**
     * Wraps escapeControlChars for a String and drops its count.
     */
    private final String escapeString(String src) {
        StringBuffer dest = new StringBuffer();
        escapeControlChars(new StringBuffer(src), dest);
        return dest.toString();
    }

    /**
     * Writes the code as two decimal digits in brackets, e.g. 0x0b as "[11]", and returns its
     * width from ControlCodes.ELEMENT_SIZES. Codes without a case produce "[NA]" and a count of 4.
     */
    private final int appendControlCode(char code, StringBuffer dest) {
        switch (code) {
            case 0x05 : dest.append("[05]"); return ControlCodes.ELEMENT_SIZES[0x05];
            case 0x06 : dest.append("[06]"); return ControlCodes.ELEMENT_SIZES[0x06];
            case 0x07 : dest.append("[07]"); return ControlCodes.ELEMENT_SIZES[0x07];
            case 0x08 : dest.append("[08]"); return ControlCodes.ELEMENT_SIZES[0x08];
            case 0x09 : dest.append("[09]"); return ControlCodes.ELEMENT_SIZES[0x09];
            case 0x0a : dest.append("[10]"); return ControlCodes.ELEMENT_SIZES[0x0a];
            case 0x0b : dest.append("[11]"); return ControlCodes.ELEMENT_SIZES[0x0b];
            case 0x0d : dest.append("[13]"); return ControlCodes.ELEMENT_SIZES[0x0d];
            case 0x0e : dest.append("[14]"); return ControlCodes.ELEMENT_SIZES[0x0e];
            case 0x0f : dest.append("[15]"); return ControlCodes.ELEMENT_SIZES[0x0f];
            case 0x10 : dest.append("[16]"); return ControlCodes.ELEMENT_SIZES[0x10];
            case 0x11 : dest.append("[17]"); return ControlCodes.ELEMENT_SIZES[0x11];
            case 0x12 : dest.append("[18]"); return ControlCodes.ELEMENT_SIZES[0x12];
            case 0x13 : dest.append("[19]"); return ControlCodes.ELEMENT_SIZES[0x13];
            case 0x14 : dest.append("[20]"); return ControlCodes.ELEMENT_SIZES[0x14];
            case 0x15 : dest.append("[21]"); return ControlCodes.ELEMENT_SIZES[0x15];
            case 0x16 : dest.append("[22]"); return ControlCodes.ELEMENT_SIZES[0x16];
            case 0x17 : dest.append("[23]"); return ControlCodes.ELEMENT_SIZES[0x17];
            case 0x18 : dest.append("[24]"); return ControlCodes.ELEMENT_SIZES[0x18];
            case 0x19 : dest.append("[25]"); return ControlCodes.ELEMENT_SIZES[0x19];
            case 0x1a : dest.append("[26]"); return ControlCodes.ELEMENT_SIZES[0x1a];
            case 0x1c : dest.append("[28]"); return ControlCodes.ELEMENT_SIZES[0x1c];
            case 0x1d : dest.append("[29]"); return ControlCodes.ELEMENT_SIZES[0x1d];
            case 0x1e : dest.append("[30]"); return ControlCodes.ELEMENT_SIZES[0x1e];
            case 0x1f : dest.append("[31]"); return ControlCodes.ELEMENT_SIZES[0x1f];
        }

        dest.append("[NA]");
        return 4;
    }

    /**
     * Tree counterpart of dispatchChar; each handled code takes the next object from its queue,
     * except 0x0f, which only uses paraList, and codes without a case are ignored.
     */
    private void buildCharNode(DefaultMutableTreeNode charNode, char ch, HwpParaList paraList) {
        switch (ch) {
        case 0x05 :
            buildLineObjectNode(charNode);
            break;
        case 0x06 :
            buildTextBoxNode(charNode);
            break;
        case 0x07 :
            buildMarkNode(charNode);
            break;
        case 0x08 :
            buildLineNode(charNode);
            break;
        case 0x09 :
            buildTabNode(charNode);
            break;
        case 0x0a :
            buildTableNode(charNode, paraList);
            break;
        case 0x0b :
            buildTableInfoNode(charNode, paraList);
            break;
        case 0x0f :
            buildHiddenCommentNode(charNode, paraList);
            break;
        case 0x10 :
            buildHeaderFooterNode(charNode, paraList);
            break;
        case 0x11 :
            // 각주/미주
            buildFootnoteNode(charNode, paraList);
            break;
        case 0x12 :
            // 자동번호
            buildAutoNumberNode(charNode);
            break;
        case 0x14 :
            // 쪽번호
            buildPageNumberNode(charNode);
            break;
        case 0x17 :
            buildPictureNode(charNode);
            break;
        case 0x1c :
            buildBookmarkNode(charNode);
            break;
        }
    }

    /**
     * Same getIndex dispatch as printNote; an unknown index is dequeued without adding a node.
     */
    private final void buildLineObjectNode(DefaultMutableTreeNode charNode) {
        FieldCode eeo = (FieldCode) lineObjectList.next();
        switch (eeo.getIndex()) {
        case 10 :
            ((FieldCodeStyle)eeo).addToTree(charNode);
            break;
        case 20 :
            ((FormulaFieldCode)eeo).addToTree(charNode);
            break;
        case 30 :
            ((DocInfoField)eeo).addToTree(charNode);
            break;
        case 31 :
            ((PersonalInfoFieldCode)eeo).addToTree(charNode);
            break;
        case 32 :
            ((DateField)eeo).addToTree(charNode);
            break;
        case 40 :
            ((ClickHereFieldCode)eeo).addToTree(charNode);
            break;
        }
    }

    private final void buildTextBoxNode(DefaultMutableTreeNode charNode) {
        ((HwpBookmark) textBoxList.next()).buildTree(charNode);
    }

    private final void buildMarkNode(DefaultMutableTreeNode charNode) {
        ((DateFormatCode) markList.next()).addToTree(charNode);
    }

    private final void buildLineNode(DefaultMutableTreeNode charNode) {
        ((DateCode) lineList.next()).addToTree(charNode);
    }

    private final void buildTabNode(DefaultMutableTreeNode charNode) {
        ((Extent) tabList.next()).buildTree(charNode);
    }

    /**
     * No queue object exists for a hidden comment; the node holds only the nested paragraph list
     * from paraList.
     */
    private final void buildHiddenCommentNode(DefaultMutableTreeNode charNode, HwpParaList paraList) {
        DefaultMutableTreeNode commentNode = new DefaultMutableTreeNode("[15]\uc228\uc740 \uc124\uba85");
        paraList.buildTree(commentNode, "\uc228\uc740 \uc124\uba85\uc758");
        charNode.add(commentNode);
    }

    /**
     * The header/footer object's own details are added first, then its paragraph list under the
     * same node.
     */
    private final void buildHeaderFooterNode(DefaultMutableTreeNode charNode, HwpParaList paraList) {
        HeaderFooter headerFooter = (HeaderFooter) hyperlinkList.next();
        DefaultMutableTreeNode headerNode = new DefaultMutableTreeNode("[16]\uba38\ub9ac\ub9d0/\uaf2c\ub9ac\ub9d0");
        headerFooter.buildTree(headerNode);
        paraList.buildTree(headerNode, "\uba38\ub9ac\ub9d0/\uaf2c\ub9ac\ub9d0\uc758");
        charNode.add(headerNode);
    }

    /**
     * Same pattern as the header/footer node: note details, then the nested note paragraph list.
     */
    private final void buildFootnoteNode(DefaultMutableTreeNode charNode, HwpParaList paraList) {
        Footnote footnote = (Footnote) noteList.next();
        DefaultMutableTreeNode footNode = new DefaultMutableTreeNode("[17]\uac01\uc8fc/\ubbf8\uc8fc");
        footnote.buildTree(footNode);
        paraList.buildTree(footNode, "\uac01\uc8fc/\ubbf8\uc8fc\uc758");
        charNode.add(footNode);
    }

    /**
     * Reads footnoteList, where HwpAutoNumber objects are queued, and wraps their tree under a
     * labelled node.
     */
    private final void buildAutoNumberNode(DefaultMutableTreeNode charNode) {
        HwpAutoNumber autoNumber = (HwpAutoNumber) footnoteList.next();
        DefaultMutableTreeNode numberNode = new DefaultMutableTreeNode("[18]\ubc88\ud638 \ucf54\ub4dc \ub123\uae30");
        autoNumber.buildTree(numberNode);
        charNode.add(numberNode);
    }

    private final void buildPageNumberNode(DefaultMutableTreeNode charNode) {
        PageNumber pageNumber = (PageNumber) fieldList.next();
        pageNumber.buildTree(charNode);
    }

    private final void buildPictureNode(DefaultMutableTreeNode charNode) {
        AutoNumberControl pictureRecord = (AutoNumberControl) pictureList.next();
        pictureRecord.buildTree(charNode);
    }

    private final void buildBookmarkNode(DefaultMutableTreeNode charNode) {
        ListNumbering listNumbering = (ListNumbering) bookmarkList.next();
        listNumbering.appendDebugTree(charNode);
    }

    private final void buildTableNode(DefaultMutableTreeNode charNode, HwpParaList paraList) {
        ObjectCommonRecord oci = (ObjectCommonRecord) segmentList.next();
        switch (oci.objectTypeIndex) {
        case 0:
            buildCellGridDetails(charNode, (HwpCellGrid) oci, paraList);
            break;
        }
    }

    /**
     * The grid's node comes from HwpCellGrid; one child list per cell, labelled with its column
     * and row, then the caption list. cells is indexed from 0 to cellCount - 1, so cellCount must
     * not exceed cells.length.
     */
    private final void buildCellGridDetails(DefaultMutableTreeNode charNode, HwpCellGrid otc, HwpParaList paraList) {
        DefaultMutableTreeNode gridNode = otc.buildTreeNode2(charNode);
        DefaultMutableTreeNode cellsNode = new DefaultMutableTreeNode("\uc140\ub4e4\uc758 \ubb38\ub2e8 \ub9ac\uc2a4\ud2b8");
        gridNode.add(cellsNode);
        
        for (int i = 0; i < otc.cellCount; i++)
            paraList.buildTree(cellsNode, "<" + otc.cells[i].columnIndex + ", " + otc.cells[i].rowIndex + ">\uc140\uc758");

        DefaultMutableTreeNode captionNode = new DefaultMutableTreeNode("\ucea1\uc158 \ubb38\ub2e8 \ub9ac\uc2a4\ud2b8");
        gridNode.add(captionNode);
        paraList.buildTree(captionNode, "\ucea1\uc158\uc758");
    }

    /**
     * Same objectKind dispatch as printTableInfo; any other kind is taken from tableList without a
     * node.
     */
    private final void buildTableInfoNode(DefaultMutableTreeNode charNode, HwpParaList paraList) {
        PictureInfo wbi = (PictureInfo) tableList.next();
        switch (wbi.objectKind) {
        case 0:
            //외부 그림
            buildExternImageNode(charNode, (HwpExternImage)wbi, paraList);
            break;
        case 1:
            //내장 그림
            buildEmbeddedImageNode(charNode, (HwpEmbeddedImg)wbi, paraList);
            break;
        case 2:
            //하이퍼 링크 그림
            buildHyperlinkImageNode(charNode, (HwpHyperlinkImage) wbi, paraList);
            break;
        case 3:
            //개체 묶음
            buildGroupShapeNode(charNode, (GroupShapeRecord) wbi, paraList);
            break;
        }

    }

    private final void buildExternImageNode(DefaultMutableTreeNode charNode, HwpExternImage eii, HwpParaList paraList) {
        DefaultMutableTreeNode imageNode = eii.buildTreeNode(charNode);
        DefaultMutableTreeNode paraNode = new DefaultMutableTreeNode("\ucea1\uc158 \ubb38\ub2e8 \ub9ac\uc2a4\ud2b8");
        imageNode.add(paraNode);
        paraList.buildTree(paraNode, "\ucea1\uc158\uc758");
        // The extra node's text joins a fixed prefix, the trimmed file name and the box width and
        // height converted by HwpUnits.hwpToScreenPx, separated by '\0' characters.
        imageNode.add(new DefaultMutableTreeNode("<<\ud074\ub9ad>>\0" + eii.fileName.trim() + 
                '\0' + HwpUnits.hwpToScreenPx(eii.boxSize[0]) + '\0' + 
                HwpUnits.hwpToScreenPx(eii.boxSize[1])));
    }

    private final void buildEmbeddedImageNode(DefaultMutableTreeNode charNode, HwpEmbeddedImg eii, HwpParaList paraList) {
        DefaultMutableTreeNode imageNode = eii.buildTree(charNode);
        DefaultMutableTreeNode paraNode = new DefaultMutableTreeNode("\ucea1\uc158 \ubb38\ub2e8 \ub9ac\uc2a4\ud2b8");
        imageNode.add(paraNode);
        paraList.buildTree(paraNode, "\ucea1\uc158\uc758");
    }

    /**
     * Besides the caption list, adds a marker node like buildExternImageNode's, but the file name
     * is resolved against the directory of the reader's output path.
     */
    private final void buildHyperlinkImageNode(DefaultMutableTreeNode charNode, HwpHyperlinkImage hii, HwpParaList paraList) {
        DefaultMutableTreeNode imageNode = hii.buildTreeNode(charNode);
        DefaultMutableTreeNode paraNode = new DefaultMutableTreeNode("\ucea1\uc158 \ubb38\ub2e8 \ub9ac\uc2a4\ud2b8");
        imageNode.add(paraNode);
        paraList.buildTree(paraNode, "\ucea1\uc158\uc758");

        String outFile = reader.getOutputPath();
        String shortFileName = hii.fileName.trim();
        
        // bmp 그림은 gif 이름으로 가리킨다.
        if (shortFileName.endsWith(".bmp") || shortFileName.endsWith(".BMP")) {
            // Example: "pic.BMP" becomes "pic.gif"; only the last three characters are replaced.
            shortFileName = shortFileName.substring(0, shortFileName.length() - 3) + "gif";
        }
        
        // Keeps everything up to and including the last separator; with none, lastIndexOf gives -1
        // and baseDir is empty. Example: "out/doc.xml" and "pic.gif" give "out/pic.gif" when
        // SEPARATOR is "/".
        String baseDir = outFile.substring(0, (outFile.lastIndexOf(Separators.SEPARATOR) + 1));
        String filePathName = baseDir + new String(shortFileName);
        imageNode.add(new DefaultMutableTreeNode("<<\ud074\ub9ad>>\0" + filePathName.trim() + 
                '\0' + HwpUnits.hwpToScreenPx(hii.boxSize[0]) + '\0' + 
                HwpUnits.hwpToScreenPx(hii.boxSize[1])));
    }

    private final void buildGroupShapeNode(DefaultMutableTreeNode charNode, GroupShapeRecord gsi, HwpParaList paraList) {
        // The group shape builds its own node with access to paraList; the caption list is added
        // after it.
        DefaultMutableTreeNode imageNode = gsi.toTreeNode(charNode, paraList);
        DefaultMutableTreeNode paraNode = new DefaultMutableTreeNode("\ucea1\uc158 \ubb38\ub2e8 \ub9ac\uc2a4\ud2b8");
        imageNode.add(paraNode);
        paraList.buildTree(paraNode, "\ucea1\uc158\uc758");
    }

    /*
     * Paragraph 를 출력 모델의 Paragraph 로 변환
     * Output parameters
     *   out_Section
     *   out_Paragraph
     */
    public final com.tf.writefilter.xmlmodel.wordml.Paragraph writeElement(Section out_Section, Paragraph pp, 
    		HwpParaList paraList, FontFaceList fontFaces, ImageContext info, 
            ParagraphPredicate slist_paraPred, WriteContext env1, com.tf.writefilter.xmlmodel.wordml.Paragraph out_Paragraph) {
        
        // Queues are reset so this pass reads control objects from the start even after a debug
        // pass; docInfo is then kept for the helpers that pass image context on.
        this.clearLists();
        docInfo = info;
        
        ParagraphProperties copyParaStyle;
        // shapeType 1 carries no ParaStyle, so the paragraph passed as pp supplies it; pp's
        // getLinePosInfo must not return null here.
        if (shapeType == 1) {
            copyParaStyle = pp.getLinePosInfo().toModelWithContext(out_Paragraph,
                    out_Section, slist_paraPred, false);
        } else {
            copyParaStyle = linePosInfo.toModelWithContext(out_Paragraph,
                    out_Section, slist_paraPred, false);
        }

        // 스타일 세팅
        copyParaStyle.setStyleId(owner.getName(styleIndex));
        // The converted base style becomes the paragraph mark's run properties at the end.
        RunProperties copyCharStyle = charShapeInfo.toModel(fontFaces);

        // 문단을 분할한다.
        Vector pieceList = this.splitRuns();
        // Pieces come from splitRuns in text order; each is either one control character or a run
        // of ordinary characters sharing one style index.
        for (int i = 0; i < pieceList.size(); i++) {
            FieldEntry piece = (FieldEntry) pieceList.get(i);

            // The first character decides the piece kind, since splitRuns never puts a control
            // character in a text piece.
            char c0 = piece.text.charAt(0);
            if (ControlCodes.isControlChar(c0)) {
                // The full text length is passed on so table layout can tell a paragraph holding
                // little more than its table from one with other text.
                this.writeRun(piece, out_Section, pp, paraList, fontFaces, out_Paragraph, text.length(), env1);
            } else {
                // 컨트롤 문자가 아닌 글자들
                RunElement runElem = new RunElement();
                // Without a per-position table every text run uses charShapeInfo.
                if (charShapes == null) {
                    PlainText oneplain = new PlainText(); 
                    oneplain.setValue(piece.text.toString());
                    runElem.setText(oneplain);
                    runElem.setRunProperties(charShapeInfo.toModel(fontFaces));
                } else {
                    PlainText oneplain = new PlainText(); 
                    oneplain.setValue(piece.text.toString());
                    runElem.setText(oneplain);
                    // piece.index is the position whose style governs the piece; when that
                    // position has no CharStyle, charShapeInfo is used.
                    CharStyle cs = (CharStyle) charShapeMap.get(new Integer(piece.index));
                    RunProperties rp = (cs != null ? cs : charShapeInfo).toModel(fontFaces);
                    runElem.setRunProperties(rp);
                }
                out_Paragraph.addRun(runElem);
            }
        }

        // 기타 플랙의 2번 비트가 켜진 문단은 끝에 나누기를 붙인다.
        if (hasSpecialFlag()) {
            // Appended after all pieces when bit 0x02 of otherFlags is set; this run carries a
            // break type and no text.
            RunElement extra = new RunElement();
            extra.setBrType(2);
            out_Paragraph.addRun(extra);
        }

        // Properties go onto the output paragraph last, after all runs were added.
        copyParaStyle.setRunProperties(copyCharStyle);
        
        out_Paragraph.setProperties(copyParaStyle);
        
        return out_Paragraph;
    }

    // 글자모양이 바뀌는 곳과 컨트롤 문자마다 문단을 조각으로 나눈다.
    private Vector splitRuns() {
        // Splits text, up to the first '\r', into FieldEntry pieces. i tracks the position in
        // charCount units, and j is the position whose style the current piece uses. A text piece
        // ends at a control character, at a character whose charShapes entry is 0, or at position
        // charCount - 2. Example with charShapes null, text "ab\r" and charCount 3: 'b' sits at
        // position 1, which equals charCount - 2, so one piece "ab" with index 0 is added and the
        // loop stops at '\r'.
        Vector v = new Vector();
        int i = 0, j = 0;
        StringBuffer sb = null;
        boolean modeIsControl = false;
        char c;

        // The loop has no length bound; it ends only at '\r'.
        for (int k = 0; (c = text.charAt(k)) != '\r'; k++) {
            if (ControlCodes.isControlChar(c)) {
                // Pending text is flushed before the control piece, so output order matches text
                // order.
                if (sb != null && !modeIsControl)
                    v.add(new FieldEntry(this, j, sb.toString()));
                
                // A control character takes a new style position only where the table marks
                // position i with 0; otherwise it keeps j.
                if (charShapes != null && charShapes[i] == 0)
                    j = i;
                
                v.add(new FieldEntry(this, j, String.valueOf(c)));
                modeIsControl = true;
                // Control characters can span more than one position, so i moves by the code's
                // width rather than by one.
                i += ControlCodes.ELEMENT_SIZES[c];
            } else {
                // A new text piece starts on a 0 entry or on the first ordinary character after a
                // control character.
                if ((charShapes != null && charShapes[i] == 0) || modeIsControl) {
                    if (sb != null && !modeIsControl)
                        v.add(new FieldEntry(this, j, sb.toString()));
                    sb = new StringBuffer();
                    sb.append(c);
                    
                    // After a control character j moves to i only when position i has its own
                    // style (entry not 1); with no table, j keeps the previous piece's index. A 0
                    // entry outside that case always moves j.
                    if (!modeIsControl || (charShapes != null && charShapes[i] != 1))
                        j = i;
                } else {
                    if (sb == null) {
                        sb = new StringBuffer();
                    }
                    sb.append(c);
                }
                
                // The last text piece is added here when position i is charCount - 2; earlier text
                // pieces are flushed by later control characters or style boundaries.
                if (i == charCount - 2)
                    v.add(new FieldEntry(this, j, sb.toString()));

                modeIsControl = false;
                i++;
            }
        }

        return v;
    }

	/**
	 * Converts one control-character piece. Code 0x07 and any code without a case write nothing;
	 * 0x09 adds a tab run without taking from tabList; 0x1e and 0x1f become a single-space run
	 * with no run properties. Tables, headers, footers and page numbers are written to out_Section
	 * rather than to the paragraph.
	 */
	private void writeRun(FieldEntry piece, Section out_Section, Paragraph pp, 
			HwpParaList paraList, FontFaceList fontFaces, com.tf.writefilter.xmlmodel.wordml.Paragraph out_Paragraph, int textLength, WriteContext env1) {
        char ch = piece.text.charAt(0);
        switch (ch) {
        case 0x05 :
            writeFieldCodeStyle(piece, pp, out_Paragraph, fontFaces);
            break;
        case 0x06 : /* 책 갈피 */
            writeBookmark(out_Paragraph, paraList);
            break;
        case 0x08 :
            writeDateCode(piece, pp, out_Paragraph, fontFaces);
            break;
        case 0x09 :
            TabStop tabstop = new TabStop();
            RunElement ts = new RunElement();
            ts.setContent((RunContent) tabstop);
            out_Paragraph.addRun(ts);
            break;
        case 0x0a :
            writeParaObject(out_Section, pp, paraList, fontFaces, textLength);
            break;
        case 0x0b :
            writeShapeObject(out_Section, out_Paragraph, paraList, fontFaces);
            break;
        case 0x0f :
            writeShapeSet(out_Section, out_Paragraph, paraList, fontFaces);
            break;
        case 0x10 :
            // Header/footer output needs the document settings from the writeElement parameter
            // env1, not from the field.
            writeHeaderFooter(out_Section, paraList, fontFaces, env1.getDocumentSettings());
            break;
        case 0x11 :
            writeFootnote(out_Paragraph, out_Section, paraList, fontFaces);
            break;
        case 0x12 :
            writeAutoNumber(piece, out_Paragraph, fontFaces);
            break;
        case 0x14 :
            writePageNumber(out_Section);
            break;
        case 0x17 :
            writePictureRecord(piece, out_Paragraph, fontFaces);
            break;
        case 0x1c :
            writeListNumbering(piece, out_Paragraph, fontFaces);
            break;
        case 0x1d :
            writeCrossReference(piece, out_Paragraph, fontFaces);
            break;
        case 0x1e :
            RunElement ce = new RunElement();
            PlainText ck = new PlainText(); 
            ck.setValue(" ");
            ce.setText(ck);
            out_Paragraph.addRun(ce);
            break;
        case 0x1f :
            RunElement fe = new RunElement();
            PlainText fc = new PlainText();
            fc.setValue(" ");
            fe.setText(fc);
            out_Paragraph.addRun(fe);
            break;
        default:
        	break;
        }//switch
    }
    
    /** 책 갈피 코드를 XML 에 세팅한다. */
    private void writeBookmark(com.tf.writefilter.xmlmodel.wordml.Paragraph out_Paragraph, HwpParaList paraList) {
        // Type 0 emits a start and an end with the same name back to back, 1 only a start, 2 only
        // an end; any other type still consumes the queue entry. Each marker carries both the raw
        // name and the name decoded by paraList.
        HwpBookmark f = (HwpBookmark) textBoxList.next();	// 책갈피 포인터 획득
        
        switch (f.getType()) {
        case 0: {
        	BookmarkStart bmStart = new BookmarkStart();	// bookmark start
	        bmStart.setDecodedName(paraList.decodeString(f.getName())); 
	        bmStart.setName(f.getName());
	        BookmarkEnd bmEnd = new BookmarkEnd();	// bookmark end
	        bmEnd.setDecodedName(paraList.decodeString(f.getName())); 
	        bmEnd.setName(f.getName());
	        out_Paragraph.addRun(bmStart);
	        out_Paragraph.addRun(bmEnd);
	        break;
        }
        case 1: {
        	BookmarkStart bmStart = new BookmarkStart();	// bookmark start
	        bmStart.setDecodedName(paraList.decodeString(f.getName())); 
	        bmStart.setName(f.getName());
	        out_Paragraph.addRun(bmStart);
	        break;
        }
        case 2: {
	        BookmarkEnd bmEnd = new BookmarkEnd();	// bookmark end
	        bmEnd.setDecodedName(paraList.decodeString(f.getName())); 
	        bmEnd.setName(f.getName());
	        out_Paragraph.addRun(bmEnd);
	        break;
        }
        default:
        	break;
        }
    } 

    /**
     * Only getIndex 10 (FieldCodeStyle) is written, as a ruby element whose base run is the first
     * code and whose ruby text is the second; other FieldCode kinds are dequeued and dropped, so
     * later 0x05 characters still get their own objects.
     */
    private void writeFieldCodeStyle(FieldEntry piece, Paragraph pp, com.tf.writefilter.xmlmodel.wordml.Paragraph out_Paragraph, FontFaceList fontFaces) {
        FieldCode field = (FieldCode) lineObjectList.next();
        
        if (field.getIndex() == 10) {
            FieldCodeStyle fcs = (FieldCodeStyle) field;
            
            RunProperties charProps;
            // charShapeMap is null whenever charShapes is, so the charShapes check must come
            // first.
            if (charShapes != null && charShapeMap.get(new Integer(piece.index)) != null) {
                charProps = ((CharStyle)this.charShapeMap.get(new Integer(piece.index))).toModel(fontFaces);
            } else {
                charProps = charShapeInfo.toModel(fontFaces);
            }

            RubyElement fcsp = new RubyElement();
            fcsp.getProperties().setRubyAlign(0);
            // Sizes derive from the run's font size: for size 10 the ruby gets Measure.convert(2,
            // 5, 0), the raise uses 9 and the base text 10, each truncated to int.
            fcsp.getProperties().setHps((int) Measure.convert(2, charProps.getSize().floatValue()/2.0F, 0));
            fcsp.getProperties().setHpsRaise((int) Measure.convert(2, charProps.getSize().floatValue() - 1.0F, 0));
            fcsp.getProperties().setHpsBaseText((int) Measure.convert(2, charProps.getSize().floatValue(), 0));
            fcsp.getProperties().setLid(1042);
            
            RunElement f = new RunElement();
            PlainText pf = new PlainText(); 
            pf.setValue(fcs.getFirstCode());
            f.setText(pf);
            f.setRunProperties(charProps);
            fcsp.setBase(f);

            RunElement s = new RunElement();
            PlainText ps = new PlainText(); 
            ps.setValue(fcs.getSecondCode());
            s.setText(ps);
            // The ruby-text run gets no run properties of its own.
            fcsp.setRubyText(s);
            
            out_Paragraph.addRun(fcsp);
        }
    }

    /**
     * Formats the next DateCode into a locked text element with the piece's character style and
     * writes it as a simple field.
     */
    private void writeDateCode(FieldEntry piece, Paragraph pp, com.tf.writefilter.xmlmodel.wordml.Paragraph out_Paragraph, FontFaceList fontFaces) {
        DateCode df = (DateCode) lineList.next();

        RunProperties charProps;
        if (charShapes != null && charShapeMap.get(new Integer(piece.index)) != null) {
            charProps = ((CharStyle)this.charShapeMap.get(new Integer(piece.index))).toModel(fontFaces);
        } else {
            charProps = charShapeInfo.toModel(fontFaces);
        }

        TextElement2 txt_data = new TextElement2(16);
        DateFormatCode.format(df.getCode(), txt_data, charProps);
        txt_data.setLocked(true);
        // add to p
        SimpleFieldWriter.write(txt_data, out_Paragraph, charProps);
    }

    private void writeParaObject(Section out_Section, Paragraph pp, 
    		HwpParaList paraList, FontFaceList fontFaces, int textLength) {
        // Dispatches on objectTypeIndex: 0 writes a table, 3 a cell list; other kinds are dequeued
        // with no output.
        ObjectCommonRecord oci = (ObjectCommonRecord) segmentList.next();

        switch (oci.objectTypeIndex) {
        case 0 :
            writeTable((HwpCellGrid) oci, out_Section, paraList, fontFaces, textLength);
            break;
        
        case 3 :
            writeCellList((CellListRecord) oci, out_Section, paraList, fontFaces);
            break;
        }
    }

	private final void writeCellList(CellListRecord info, Section out_Section, 
			HwpParaList paraList, FontFaceList fontFaces) {
        paraList.writeCellList(out_Section, info, fontFaces, docInfo);
    }
	
	/**
	 * textLength is the paragraph's character count, e.g. 2 for a table's control character plus
	 * '\r'. At 2 or less wrapping is turned off and indent type 3 with width 0 is used; otherwise
	 * the table gets text distances from margins[0] and an anchor position. Example for tblpX:
	 * boxPosition[0] 1000, margins[2][0] 100 and margins[0][0] 50 give hwpToTwips(1150).
	 */
	private void applyCellLayout(HwpCellGrid info, TableProperties rows, int textLength) {
	    if(textLength <= 2) {
	        rows.setAlignment(0);
	        rows.setTextWrapping(false);
            rows.setIndentType(3);
            rows.setIndentW(0);
	    } else {
	        rows.setAlignment(0);
	        rows.setTextWrapping(true);
	        // cell의 여백
            rows.setLeftFromText(HwpUnits.hwpToTwips(info.margins[0][0]));
            rows.setRightFromText(HwpUnits.hwpToTwips(info.margins[0][1]));
            rows.setTopFromText(HwpUnits.hwpToTwips(info.margins[0][2]));
            rows.setBottomFromText(HwpUnits.hwpToTwips(info.margins[0][3]));
            
            // cell table position
            rows.setHorzAnchor(0);
            rows.setVertAnchor(0);
            
            rows.setTblpX(HwpUnits.hwpToTwips(info.boxPosition[0] + info.margins[2][0] + info.margins[0][0]));
            rows.setTblpY(HwpUnits.hwpToTwips(info.boxPosition[1]));
            rows.setTblOverlap(1);
	    }
	}

    /**
     * Gives the same result as the textLength > 2 branch of applyCellLayout; textLength is not
     * consulted.
     */
    private void applyDefaultCellLayout(HwpCellGrid info, TableProperties rows, int textLength) {
        rows.setAlignment(0);
        rows.setTextWrapping(true);
        
        // cell의 여백
        rows.setLeftFromText(HwpUnits.hwpToTwips(info.margins[0][0]));
        rows.setRightFromText(HwpUnits.hwpToTwips(info.margins[0][1]));
        rows.setTopFromText(HwpUnits.hwpToTwips(info.margins[0][2]));
        rows.setBottomFromText(HwpUnits.hwpToTwips(info.margins[0][3]));
        
        rows.setHorzAnchor(0);
        rows.setVertAnchor(0);
        
        rows.setTblpX(HwpUnits.hwpToTwips(info.boxPosition[0] + info.margins[2][0] +
                info.margins[0][0]));
        rows.setTblpY(HwpUnits.hwpToTwips(info.boxPosition[1]));
        rows.setTblOverlap(1);
    }
	
	
  /**
   * Builds a table model from the cell grid and attaches it to out_Section rather than to the
   * paragraph. Width comes from boxSize[0]; referencePosition 0 picks applyCellLayout, 1 to 3
   * applyDefaultCellLayout, and any other value leaves positioning unset.
   */
  private void writeTable(HwpCellGrid info, Section out_Section, HwpParaList paraList,
          FontFaceList fontFaces, int textLength) {
      CommentContent tableCtnr = new CommentContent();
      
      // HWP table 의 속성
      TableProperties tableStyle = new TableProperties();
      tableStyle.setWidthType(3);
      tableStyle.setWidthValue((double)HwpUnits.hwpToTwips(info.boxSize[0]));
      
      // 2. TablePr/tblpPr
      int hjust = info.referencePosition;

      switch (hjust)
      {
          case 0:
          	  applyCellLayout(info, tableStyle, textLength);
              break;
          case 1: 
          case 2: 
          case 3:
              applyDefaultCellLayout(info, tableStyle, textLength);
              break;
          default:
              break;
      }
    
    // 3. TablePr/tblLayout
      tableStyle.setLayoutType(1);

    // 5. TablePr/tcMar
      CellProperties c;

      // CellPr
      c = new CellProperties();
      
      // Cell margins come from margins[2], indexed 0 left, 1 right, 2 top, 3 bottom, the same
      // order margins[0] uses for text distances.
      c.top.setType(3);
      c.top.setWidth(HwpUnits.hwpToTwips(info.margins[2][2])); // 위

      c.left.setType(3);
      c.left.setWidth(HwpUnits.hwpToTwips(info.margins[2][0])); // 왼쪽

      c.bottom.setType(3);
      c.bottom.setWidth(HwpUnits.hwpToTwips(info.margins[2][3])); // 아래

      c.right.setType(3);
      c.right.setWidth(HwpUnits.hwpToTwips(info.margins[2][1])); // 오른쪽
      
      tableStyle.setCellMargin(c);

      // 6. TablePr/tblBorders 가 자식노드로서 들어감
      TableBorders tablebd;
      tablebd = new TableBorders();
      tablebd.initAll();
      // One uniform border style, size 4, no spacing and automatic color, is set for the whole
      // table.
      tablebd.setStyle(1);
      tablebd.setSize(4);
      tablebd.setSpace(0);
      tablebd.setColor(Color2.AUTO);

      tableStyle.setBorders(tablebd);

      // 7. TableRows and TableCells
      // Prepare empty cells according to the cell information
      TableCell [][] cells = new TableCell[info.countRows()][info.countColumns()];
      // Each cell converts its own content and properties through toXml and is placed at its row
      // and column, which must lie inside countRows by countColumns.
      for (int i = 0; i < info.cells.length; i++) {
          TableCellInfo tc = info.cells[i];
          TableCell a_cell = new TableCell();
          TableRowStyle cellstyle = tc.toXml(info, paraList, out_Section, fontFaces, a_cell, docInfo);
          int row_pos = tc.rowIndex;
          int col_pos = tc.columnIndex;
          cells[row_pos][col_pos] = a_cell;
          
          // A vertically merged cell gets vMerge 1, and each covered row below gets a placeholder
          // whose cloned style is set to vMerge 2 and gridSpan 0. Example: rowSpan 3 at row 1,
          // column 0 fills rows 2 and 3 of column 0 with placeholders; row 1 + 2 must still be
          // inside the grid.
          if( tc.borders.rowSpan > 1 ){
              cellstyle.setVMerge(1);
              for(int k=1; k<tc.borders.rowSpan; k++){
                  TableCell b_cell = new TableCell();
                  // Each placeholder holds one empty paragraph.
                  b_cell.visit(new com.tf.writefilter.xmlmodel.wordml.Paragraph());
                  
                  // The clone is taken after setVMerge(1), so each clone then overrides only its
                  // own copy with 2 and copies the original width.
                  TableRowStyle cellstyle2 = (TableRowStyle)cellstyle.clone();
                  b_cell.setTcPr(cellstyle2);
                  cellstyle2.setTcWType(3);
                  cellstyle2.setCellWidth(cellstyle.getWidth().intValue());
                  cellstyle2.setGridSpan(0);
                  cellstyle2.setVMerge(2);
                  
                  int k_row = row_pos + k;
                  cells[k_row][col_pos] = b_cell;
              }
          }
          
          a_cell.setTcPr(cellstyle);
      }
      
      for (int r = 0; r < info.countRows(); r++) {
          TableRow tbrow = new TableRow();

          // row property
          TableRowProperties p = new TableRowProperties();
          // Every row gets height rule 0 and height value 0.
          p.setHeightRule(0);
          p.setHeightValue(0);
          tbrow.setRowProperties(p);
          
          // cells of row
          for (int c2 = 0; c2 < info.countColumns(); c2++) {
              // Slots no cell or placeholder filled stay null and are skipped, so a row can hold
              // fewer cells than countColumns.
              if (cells[r][c2] != null)
                  tbrow.addCell(cells[r][c2]);
          }

          // add row
          tableCtnr.addRow(tbrow);
      }

      // 문단 목록의 커서를 끝까지 옮긴다.
      Paragraph para = null;
      while ((para = paraList.nextRecord()) != null) {
      }

      tableCtnr.setTableProps(tableStyle);
      out_Section.visit(tableCtnr);
  }

    /**
     * Writes the image or group shape for a 0x0b character: kinds 0, 2 and 3 are written, while
     * kind 1 and others are dequeued without output. Afterwards paraList is read with nextRecord
     * until it returns null.
     */
    private void writeShapeObject(Section out_Section, com.tf.writefilter.xmlmodel.wordml.Paragraph out_Paragraph, HwpParaList paraList,
            FontFaceList fontFaces) {
        PictureInfo wbi = (PictureInfo)tableList.next();
        switch (wbi.objectKind) {
        case 0:
            // 외부 그림
            writeExternImage((HwpExternImage)wbi, out_Paragraph);
            break;
        case 2:
            // 하이퍼 링크 그림
            writeHyperlinkImage((HwpHyperlinkImage)wbi, out_Paragraph);
            break;
        case 3:
            // 개체 묶음
            writeGroupShape(out_Section, (GroupShapeRecord) wbi,
                    out_Paragraph, fontFaces);
            break;
        }

        Paragraph para = null;
        while ((para = paraList.nextRecord()) != null) {
        }
    }

    private void writeExternImage(HwpExternImage info, com.tf.writefilter.xmlmodel.wordml.Paragraph out_Paragraph) {
        // Uses the contexts stored by the constructor, not the writeElement parameter.
        info.writeShape(out_Paragraph, this.env1, this.env2);
    }

    private void writeHyperlinkImage(HwpHyperlinkImage info, com.tf.writefilter.xmlmodel.wordml.Paragraph out_Paragraph) {
        info.writeShape(out_Paragraph, env1, env2, docInfo);
    }

    /**
     * 개체묶음 에 대한 처리
     *
     * @param out_Section
     * @param info
     * @param out_Paragraph
     * @param ctx
     */
    private void writeGroupShape(Section out_Section, GroupShapeRecord info,
             com.tf.writefilter.xmlmodel.wordml.Paragraph out_Paragraph, FontFaceList ctx) {
        // ctx is the font face list; docInfo is the image context stored by writeElement.
        info.writeObject(out_Section, out_Paragraph, env2, ctx, docInfo);
    }

    /**
     * 숨은 설명(0x0f) 처리
     *
     * @param out_Section
     * @param out_Paragraph
     * @param paraList
     * @param ctx
     */
    private void writeShapeSet(Section out_Section,
            com.tf.writefilter.xmlmodel.wordml.Paragraph out_Paragraph, HwpParaList paraList,
            FontFaceList ctx) {
        // Hidden-comment content is written by HiddenComment from paraList; no queue entry is used
        // for 0x0f.
        HiddenComment.write(out_Section, out_Paragraph, paraList, ctx, docInfo);
    }

    /**
     * 머리말, 꼬리말 처리
     */
    private void writeHeaderFooter(Section out_Section, HwpParaList paraList,
            FontFaceList ctx, DocumentSettings docInfo_fix) {
        HeaderFooter hf = (HeaderFooter) hyperlinkList.next();

        // A null from the queue writes nothing.
        if (hf != null)
            hf.writeTo(out_Section, paraList, ctx, docInfo, docInfo_fix);
    }

    private void writeFootnote(com.tf.writefilter.xmlmodel.wordml.Paragraph out_Paragraph, Section out_Section,
            HwpParaList paraList, FontFaceList ctx) {
        Footnote fn = (Footnote) noteList.next();

        // A null from the queue writes nothing.
        if (fn != null)
            fn.writeTo(out_Paragraph, out_Section, paraList, ctx, docInfo);
    }

    /**
     * Writes the auto number's value as plain text with the piece's style, or with the base style
     * when that position has none.
     */
    private void writeAutoNumber(FieldEntry piece, com.tf.writefilter.xmlmodel.wordml.Paragraph out_Paragraph, FontFaceList ctx) {
        HwpAutoNumber autoNum = (HwpAutoNumber) footnoteList.next();
        RunProperties a_charProps;

        if (autoNum != null) {
            if (charShapes != null && charShapeMap.get(new Integer(piece.index)) != null) {
                a_charProps = ((CharStyle)this.charShapeMap.get(new Integer(piece.index))).toModel(ctx); 
            } else {
                a_charProps = charShapeInfo.toModel(ctx);
            }
            RunElement run = new RunElement();
            PlainText plain = new PlainText();
            plain.setValue(String.valueOf(autoNum.getNumber()));
            run.setRunProperties(a_charProps);
            run.setText(plain);
            out_Paragraph.addRun(run);
        }
    }

    /**
     * 레코드 내용을 런들로 바꾸어 out_Paragraph에 삽입한다. 
     *
     * @param piece
     * @param out_Paragraph
     * @param ctx
     */
    private void writePictureRecord(FieldEntry piece, com.tf.writefilter.xmlmodel.wordml.Paragraph out_Paragraph, FontFaceList ctx) {

        AutoNumberControl picRecord = (AutoNumberControl) pictureList.next();
        RunProperties a_charProps;
        
        if (picRecord != null) {
           
            if (charShapes != null && charShapeMap.get(new Integer(piece.index)) != null) {
                a_charProps = ((CharStyle)this.charShapeMap.get(new Integer(piece.index))).toModel(ctx); 
            } else {
                a_charProps = charShapeInfo.toModel(ctx);
            }
            // The record's content becomes runs styled with the piece's properties; a null result
            // adds nothing.
            RunElement elements[] = EquationRuns.buildEquationRunsWithProp(picRecord.getContent(), a_charProps);
            if(elements != null)
            {
                for(int j = 0; j < elements.length; j++) {
                    out_Paragraph.addRun(elements[j]);
                }
            }
        }
    }

    private void writeListNumbering(FieldEntry piece, com.tf.writefilter.xmlmodel.wordml.Paragraph out_Paragraph, FontFaceList fontFaces) {
        ListNumbering listNum = (ListNumbering) bookmarkList.next();
        RunProperties a_charProps;

        if (listNum != null) {
            // List type 0 writes nothing, but the entry has already been dequeued.
            if (listNum.getListType() == 0) {
                return;
            }

            if (charShapes != null && charShapeMap.get(new Integer(piece.index)) != null) {
                a_charProps = ((CharStyle)this.charShapeMap.get(new Integer(piece.index))).toModel(fontFaces);
            } else {
                a_charProps = charShapeInfo.toModel(fontFaces);
            }

            listNum.appendTo(out_Paragraph, a_charProps);
        }
    }

    private void writeCrossReference(FieldEntry piece, com.tf.writefilter.xmlmodel.wordml.Paragraph out_Paragraph, FontFaceList fontFaces) {
        CrossReference crossRef = (CrossReference) endnoteList.next();
        RunProperties a_charProps;

        if (crossRef != null) {
            // Type 0 writes nothing; the entry is still consumed.
            if (crossRef.getType() == 0)
                return;
            
            if (charShapes != null && charShapeMap.get(new Integer(piece.index)) != null) {
                a_charProps = ((CharStyle)this.charShapeMap.get(new Integer(piece.index))).toModel(fontFaces);
            } else {
                a_charProps = charShapeInfo.toModel(fontFaces);
            }

            crossRef.addTo(out_Paragraph, a_charProps);
        }
    }

    /**
     * Converts a 0x14 page number into section properties rather than paragraph runs. It stops
     * when the section refuses the position or when the position is outside 1 to 8; otherwise it
     * adds the number through addColumns with fixed bold size-9 run properties, then sets the
     * number format from the type. Example: position 5 and type 3 call addColumns(1, 1, props,
     * false) and set format 49.
     */
    private void writePageNumber(Section out_Section) {
        PageNumber pageNumber = (PageNumber) fieldList.next();

        // 쪽 번호를 찍을 수 없는 영역이라고 판단하면
        if (isPageNumberPositionAllowed(pageNumber.getPosition(), out_Section) == false)
            return;

        boolean invalid_number = false;
        // Types 4 and 5 are flagged for addColumns; they still map to formats 1 and 2 below.
        switch (pageNumber.getType()) {
        case 4:
        case 5:
            invalid_number = true;
            break;
        default:
            break;
        }

        RunProperties pgprops = new RunProperties();
        // 글꼴
        pgprops.setAsciiFont("HY\uacac\uace0\ub515");
        pgprops.setHAnsiFont("HY\uacac\uace0\ub515");
        pgprops.setEastAsiaFont("HY\uacac\uace0\ub515");
        pgprops.setSize(9.0F);
        pgprops.setBold(true);
        
        // Positions 1 to 3 and 4 to 6 map to first arguments 0 and 1 with second arguments 0, 1
        // and 2; 7 and 8 use second argument 4. Position 0 passes the allowance check but returns
        // here without output.
        switch (pageNumber.getPosition()) {
        case 1:
            out_Section.getSectPr().addColumns(0, 0, pgprops,
                    invalid_number);
            break;
        case 2:
            out_Section.getSectPr().addColumns(0, 1, pgprops,
                    invalid_number);
            break;
        case 3:
            out_Section.getSectPr().addColumns(0, 2, pgprops,
                    invalid_number);
            break;
        case 4:
            out_Section.getSectPr().addColumns(1, 0, pgprops,
                    invalid_number);
            break;
        case 5:
            out_Section.getSectPr().addColumns(1, 1, pgprops,
                    invalid_number);
            break;
        case 6:
            out_Section.getSectPr().addColumns(1, 2, pgprops,
                    invalid_number);
            break;
        case 7:
            out_Section.getSectPr().addColumns(0, 4, pgprops,
                    invalid_number);
            break;
        case 8:
            out_Section.getSectPr().addColumns(1, 4, pgprops,
                    invalid_number);
            break;
        default:
            return;
        }

        CharacterProps numfrmProps = new CharacterProps();

        // Format 42 stays for any type not listed below.
        numfrmProps.setFormat(42); 

        switch (pageNumber.getType()) {
        case 0:
            numfrmProps.setFormat(0);
            break;
        case 1:
            numfrmProps.setFormat(1);
            break;
        case 2:
            numfrmProps.setFormat(2);
            break;
        case 3:
            numfrmProps.setFormat(49);
            break;
        case 4:
            numfrmProps.setFormat(1);
            break;
        case 5:
            numfrmProps.setFormat(2);
            break;
        default:
            break;
        }
        
        out_Section.getSectPr().setPageNumberType(numfrmProps);
    }


    /**
     * Turns a position into the pair asked of canAddPageNumberFields: positions 0, 4, 5, 6 and 8
     * ask (0, 2), positions 1, 2, 3 and 7 ask (2, 0), and any other position asks (0, 0).
     */
    private boolean isPageNumberPositionAllowed(int position, Section out_Section) {
        int pageNumType = 0;
        int pageNumOrder = 0;

        switch (position) {
        case 0:
        case 4:
        case 5:
        case 6:
        case 8:
            pageNumOrder = 2;
            break;
        case 1:
        case 2:
        case 3:
        case 7:
            pageNumType = 2;
            break;
        default:
            break;
        }

        return out_Section.getSectPr().canAddPageNumberFields(
                pageNumType, pageNumOrder);
    }

    /**
     * @return Returns the linePosInfo.
     */
    public final ParaStyle getLinePosInfo() {
        // Null unless shapeType is 0 and the paragraph had text; writeElement of a following
        // shapeType 1 paragraph reads it through pp.
        return linePosInfo;
    }

    /**
     * @return Returns the charShapeInfo.
     */
    public final CharStyle getCharShapeInfo() {
        return charShapeInfo;
    }
    
    public short getShapeType() {
        return shapeType;
    }

    /**
     * Changing shapeType after read does not create or discard linePosInfo; writeElement and the
     * debug passes branch on the new value.
     */
    public void setShapeType(short shapeType) {
        this.shapeType = shapeType;
    }
    
    /**
     * Example: otherFlags 0x03 gives true, 0x01 gives false.
     */
    public boolean hasSpecialFlag() {
        return (this.otherFlags & 0x02) != 0;
    }
}
