package com.tf.writefilter.doc;

import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeAnchor;
import com.tf.drawing.ShapeContainer;
import com.tf.io.XFile;
import com.tf.ole.compatibility.OleObjectPool;
import com.tf.writefilter.Debug;
import com.tf.writefilter.Extractor;
import com.tf.writefilter.Flagged;
import com.tf.writefilter.Flags;
import com.tf.writefilter.doc.drawing.EscherDrawingReader;
import com.tf.writefilter.doc.structure.BlockProperties;
import com.tf.writefilter.doc.structure.CharacterProperties;
import com.tf.writefilter.doc.structure.ColumnRecord;
import com.tf.writefilter.doc.structure.DocumentRecord;
import com.tf.writefilter.doc.structure.DopStructure;
import com.tf.writefilter.doc.structure.FibConstants;
import com.tf.writefilter.doc.structure.FieldDescriptor;
import com.tf.writefilter.doc.structure.FloatingShape;
import com.tf.writefilter.doc.structure.FontFamilyInfo;
import com.tf.writefilter.doc.structure.FontNameRecord;
import com.tf.writefilter.doc.structure.GeneralProperties;
import com.tf.writefilter.doc.structure.ListData;
import com.tf.writefilter.doc.structure.ListLevel;
import com.tf.writefilter.doc.structure.ListOverride;
import com.tf.writefilter.doc.structure.PageBorders;
import com.tf.writefilter.doc.structure.ParagraphPropertyGroup;
import com.tf.writefilter.doc.structure.PieceDescriptor;
import com.tf.writefilter.doc.structure.PropertyGroupRef;
import com.tf.writefilter.doc.structure.LevelOverride;
import com.tf.writefilter.doc.structure.Section;
import com.tf.writefilter.doc.structure.ListFormatOverride;
import com.tf.writefilter.doc.structure.ShapePositionRecord;
import com.tf.writefilter.doc.structure.ListLevelCodes;
import com.tf.writefilter.doc.structure.TableProperties;
import com.tf.writefilter.doc.xmlcontrol.DocumentExporter;
import com.tf.writefilter.drawing.ExtraProperties;
import com.tf.writefilter.drawing.ShapeLayer;
import com.tf.writefilter.drawing.WordPropertyConstants;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Word Document reader. word 문서에서 필요한 정보를 읽는다.
 *
 */
public class DocReader implements Extractor, Flagged, FibConstants {

	public static final int	INT_SIZE					= 4;
	public static final int	LONG_SIZE					= 4;
	public static final int	BLOCK_SIZE					= 512;
	public static final int	PIECE_DESCRIPTOR_SIZE		= 13;
	// sprm group 종류
	public static final int	SGC_PARAGRAPH = 1;
	public static final int	SGC_CHARACTER = 2;
	public static final int	SGC_GENERAL = 3;
	public static final int	SGC_SECTION = 4;
	public static final int	SGC_TABLE = 5;
	// associated string index
	public static final int	NORMAL_TEMPLATE = 0;
	public static final int	ANSI_KEYWORDS = 1;
	public static final int	ASSOCIATED_FLAG = 2;
	public static final int	ANSI_COMMENT = 3;
	public static final int	ANSI_FOOTNOTES = 4;
	public static final int	ANSI_ENDNOTES = 5;
	public static final int	ANSI_ANNOTATION = 6;
	public static final int	ANSI_MACRO = 7;
	public static final int	ANSI_TEMPLATE_SHEET = 8;
	public static final int	UNICODE_KEYWORDS = 9;
	public static final int	UNICODE_COMMENT = 10;
	public static final int	UNICODE_DOC_PROPERTY = 11;
	public static final int	UNICODE_FOOTNOTES = 12;
	public static final int	UNICODE_ENDNOTES = 13;
	public static final int	UNICODE_ANNOTATION = 14;
	public static final int	UNICODE_TEMPLATE_SHEET = 15;
	public static final int	DOC_VARIABLES = 16;
	public static final int	NAMES_MACRO_OBJECTS = 17;
	// property group 종류
	public static final int 		PROPERTY_GROUP_PARAGRAPH = 1;
	public static final int		PROPERTY_GROUP_CHARACTER = 2;
	public static final int		PROPERTY_GROUP_SECTION = 3;

	
	public static ParagraphPropertyGroup	paragraphSprms					= new ParagraphPropertyGroup(null);
	public static CharacterProperties		characterSprms					= new CharacterProperties();
	public static GeneralProperties		generalSprms						= new GeneralProperties();
	public static Section					sectionSprms						= new Section();
	public static TableProperties			tableSprms					= new TableProperties();

	public DopStructure footnoteTable = null;
    
	public int fcMinText;
	public int mainTextEnd;
	public int footnoteEnd;
	public int headerEnd;
	public int microEnd;
	public int annotationEnd;
	public int endnoteEnd;
	public int textboxEnd;
	public int headerTextboxEnd;
	public FieldTracker footnotes = new FieldTracker(this);
	public RangeCursor annotations = new RangeCursor(this);
	public TableBuilder bookmarks = new TableBuilder();
	public Vector		annotationOwners, associatedStrings;
	public Vector mainTextboxes;
	public int[] mainTextboxPositions;
	public Vector headerTextboxes;
	public int[] headerTextboxPositions;
	public boolean hasHeaderData = false;
	public int[] headerOffsets;
	// -------------------------------------------------------
    // Paragraph/character 관련 boundary.
	LittleEndianBuffer characterStream = new LittleEndianBuffer();
    int[] chpxPageIndexes;
    int characterPieceIndex;
    long[] chpxFcBounds;
    
    LittleEndianBuffer paragraphStream = new LittleEndianBuffer();
    int[]papxPageNumbers;
    int paragraphPieceIndex;
    long[] papxFcBounds;
	int[] fieldPositions;
	long[] fieldFcBounds;
	public Vector paragraphProperties;
	public int[] paragraphHeights;

	public Vector fonts;					// font 정보의 Vector
	public StyleSheet clxTable;
	/** the style sheet, as the list writer calls it */
	public StyleSheet styleSheet;
	int pendingIndex;

	public long[] sectionFcs;
	public int[] sectionIndexes;
	public Vector sectionProperties;
	int sectionCursor;
	public int firstSepxFc;
	public SectionIterator shapes = new SectionIterator(this); 
	private EscherDrawingReader drawingManager;
	public Vector listLevels;
	public ListData[] listRecords;
	public ListFormatOverride[] listFormatOverrides;
	public Vector listOverrides;
	public Vector listNames;
	public Vector listDefinitions;
    public HashMap dataBlocks;

    /** Piece 경계와 관련된 변수들 */
    public int[]		pieceCpBounds;
    public PieceDescriptor[]pieces;
	public StoryIndex fieldTables = new StoryIndex(this);

	Vector propertyGroups;
	// ----------------------------------------------------------------------------------------//
    WordDocumentLoader fileParser = null;						  
	public LittleEndianBuffer tableStream = null;    
	/** 읽고자 하는 파일 */
	XFile file = null;
	// Flags...
	private Flags context = new Flags();
	
	public DocReader() {
		headerOffsets = null;
		mainTextboxes = null;
		mainTextboxPositions = null;
		headerTextboxes = null;
		headerTextboxPositions = null;
		sectionProperties = null;
	    sectionCursor = -1;
	    paragraphPieceIndex = -1;
		chpxFcBounds = null;
	    paragraphPieceIndex = -1;
		papxFcBounds = null;
		fonts = null;		
		// Piece 경계와 관련된 변수들
		pieceCpBounds = null;
		pieces = null;
		propertyGroups = null;	
	}

	public DocReader(XFile file) {
		this.file = file;		
	}

	public void clear() {
		listLevels = null;
		listRecords = null;
		listFormatOverrides = null;
		listOverrides = null;
		listNames = null;
		listDefinitions = null;
		dataBlocks = null;
	}

	public boolean readDocument(PasswordProvider passwordProvider) throws com.tf.writefilter.doc.WordFormatException, FileNotFoundException {
		if (!file.exists()) {
			throw new FileNotFoundException(file.getPath());
		}
		fileParser = new WordDocumentLoader(file, passwordProvider);
		// 파일을 읽고 분석한다.
		fileParser.load();
		tableStream = fileParser.getDocumentStream();
		// file Information Block 정보
		DocumentRecord doc = fileParser.getFib();
		LittleEndianBuffer table = fileParser.getTableStream();
				
		if (DocumentDumper.toBoolean(doc.isFlag8Set())) {
			getFlags().addFlag(16);
		}
				
		// -------------------------------------------------------
		// piece table을 parsing한다.
		readPieceTable(doc, table);
		fcMinText = pieces[0].startFc;
		// 문서의 text boundary를 읽는다.(cp단위)
		readTextBoundaries(doc);
		readClx(doc, table);
		// Footnote
		readFootnotes(doc, table);
		// Annotation
		readAnnotations(doc, table);
		// Section
		readSectionProps(doc, table);
		readParagraphHeights(doc, table);
		// header plcfhdd
		readHeaderPlcfhdd(doc, table);
		// 문서의 character/paragraph property가 바뀌는 부분을 읽는다.(fc단위)
		readChpxBte(doc, table);
	   	readPapxBte(doc, table);
		// -------------------------------------------------------
		// 폰트, field, bookmark, textbox(shape)
		// -------------------------------------------------------
		// 폰트 목록을 읽는다.
		readFontTable(doc, table);
		readMainFields(doc, table);
		readHeaderFields(doc, table);
		readFootnoteFields(doc, table);
		readAnnotationFields(doc, table);
	    readMacroFields(doc, table);
		readEndnoteFields(doc, table);
		readTextboxFields(doc, table);
		readHeaderTextboxFields(doc, table);			
		// Bookmark name
		readBookmarkNames(doc, table);		
		// Bookmark First
		readBookmarkFirst(doc, table);
		readBookmarkLimit(doc, table);
		readFootnoteProps(doc, table);				
		// Associated Strings
		readAssociatedStrings(doc, table);
		readAnnotationOwners(doc, table);
		readMainShapes(doc, table);
		readHeaderShapes(doc, table);
		readAnnotationFirst(doc, table);
		readAnnotationLimit(doc, table);
		// Drawing data
		readDrawings(doc, table);
		// Revision Mark Author
		readRevisionMarks(doc, table);
	    readEmptyPlc594(doc);
		// -------------------------------------------------------
		// 리스트, textbox, 스타일 name table, data blocks
		// -------------------------------------------------------
		readListTables(doc, table);
		readMainTextboxes(doc, table);
		readHeaderTextboxes(doc, table);
	    // 기타 Document flag를 확인한다.
		applyDocFlag834(doc);
	    applyDocFlag346(doc);
		readEndnoteRefs(doc, table);
		readEmptyPlc874(doc);
		// 스타일 name table
		readStyleNames(doc, table);
	    // list table형식을 읽는다.
		readListFormats(doc, table);
	    // Data Block을 읽는다.
		readDataBlocks(doc, table);
		readAnnotationRecords(doc, table);
		bookmarks.build(this);
		return true;
	}

	public LittleEndianBuffer getMainStream() {
		return fileParser.getDataStream();
	}

	private int computeEntryCount(int length, int elementSize) {
		// 마지막 cp(4 byte)를 빼고 (cp + element) 크기로 나눈다.
		int intSize = elementSize + INT_SIZE;
		int count = (length - INT_SIZE) / intSize;
		return count;
	}

	/** 문서의 content boundary를 읽는다.
	 */
	private void readTextBoundaries(DocumentRecord doc) {
		mainTextEnd = (int) doc.getLongAt76();
	    footnoteEnd = (int) doc.getLongAt80();
		headerEnd = (int) doc.getLongAt84();
		microEnd = (int) doc.getLongAt88();
		annotationEnd = (int) doc.getLongAt92();
		endnoteEnd = (int) doc.getLongAt96();
		textboxEnd = (int) doc.getLongAt100();
		headerTextboxEnd = (int) doc.getLongAt104();
		
	    if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "text boundary");
			DebugLog.logLine(1, "main text(" + findPieceIndex(mainTextEnd) + "): " + Integer.toHexString(mainTextEnd));
			DebugLog.logLine(1, "Footnote(" + findPieceIndex(getFootnoteOffset(footnoteEnd)) + "): " + Integer.toHexString(footnoteEnd));
			DebugLog.logLine(1, "Header(" + findPieceIndex(getHeaderOffset(headerEnd)) + "): " + Integer.toHexString(headerEnd));
			DebugLog.logLine(1, "Micro(" + findPieceIndex(getMicroOffset(microEnd)) + "): " + Integer.toHexString(microEnd));
			DebugLog.logLine(1, "Annotation(" + findPieceIndex(getAnnotationOffset(annotationEnd)) + "): " + Integer.toHexString(annotationEnd));
			DebugLog.logLine(1, "Endnote(" + findPieceIndex(getEndnoteOffset(endnoteEnd)) + "): " + Integer.toHexString(endnoteEnd));
			DebugLog.logLine(1, "TextBox(" + findPieceIndex(getTextboxOffset(textboxEnd)) + "): " + Integer.toHexString(textboxEnd));
			DebugLog.logLine(1,"Header TextBox(" + findPieceIndex(getHeaderTextboxOffset(headerTextboxEnd)) + "): " + Integer.toHexString(headerTextboxEnd));
			DebugLog.logLine(0, "fcMinText: " + Integer.toHexString(fcMinText));
			DebugLog.logLine(0, "fcMax: " + Integer.toHexString((int) doc.getLongAt28()) + " + 1");
		}
	}	

	/** Footnote/Endnote의 boundary 정보를 읽는다.
	 */
	private boolean readFootnotes(DocumentRecord doc, LittleEndianBuffer buffer) {
		// footnote
		int ulCharPos51 = (int) doc.getOptionalLongAtPlus4(170);
		if (ulCharPos51 > 0) {
			int offset = (int) doc.getOptionalLongAt(170);
			int size = computeEntryCount(ulCharPos51, INT_SIZE / 2);
			int cps[] = new int[size + 1];
			for (int i = 0; i < size + 1; i++) {
				cps[i] = (int) buffer.readUnsignedInt(offset);
				offset += INT_SIZE;
			}
			footnotes.setBeginIndexes(cps);
			int[] flags = new int[size];
			for (int i = 0; i < size; i++) {
				flags[i] = buffer.readShort(offset);
				offset += INT_SIZE / 2;
			}
			footnotes.setBeginFlags(flags);
			if (DebugLog.logEnabled) {
				DebugLog.logLine(0, "\nFootnote Ref:");
				DocumentDumper.dumpIntArray(footnotes.fieldBegins);
				DebugLog.logLine(0, "Footnote FRD:");
				DocumentDumper.dumpIntArray(footnotes.fieldBeginFlags);
			}
		}
		// footnote text
		ulCharPos51 = (int) doc.getOptionalLongAtPlus4(178);
		if (ulCharPos51 > 0) {
			int offset = (int) doc.getOptionalLongAt(178);
			int size = ulCharPos51 / INT_SIZE;
			int[] textIds = new int[size + 1];
			for (int i = 0; i < size; i++) {
				textIds[i] = (int) buffer.readUnsignedInt(offset);
				offset += INT_SIZE;
			}
			footnotes.setBeginIds(textIds);
			if (DebugLog.logEnabled) {
				DebugLog.logLine(0, "Footnote Txt:");
				DocumentDumper.dumpIntArray(footnotes.fieldStarts);
			}
		}
		// endnote
		int ulCharPos57 = (int) doc.getOptionalLongAtPlus4(522);
		if (ulCharPos57 > 0) {
			int offset = (int) doc.getOptionalLongAt(522);
			int size = computeEntryCount(ulCharPos57, INT_SIZE / 2);
			int cps[] = new int[size + 1];
			for (int i = 0; i < size + 1; i++) {
				cps[i] = (int) buffer.readUnsignedInt(offset);
				offset += INT_SIZE;
			}
			footnotes.setEndIndexes(cps);

			int[] flags = new int[size];
			for (int i = 0; i < size; i++) {
				flags[i] = buffer.readShort(offset);
				offset += INT_SIZE / 2;
			}
			footnotes.setEndFlags(flags);
			if (DebugLog.logEnabled) {
				DebugLog.logLine(0, "Endnote Ref:");
				DocumentDumper.dumpIntArray(footnotes.fieldEnds);
				DebugLog.logLine(0, "Endnote FRD:");
				DocumentDumper.dumpIntArray(footnotes.fieldEndFlags);
			}
		}

		ulCharPos51 = (int) doc.getOptionalLongAtPlus4(530);
		if (ulCharPos51 > 0) {
			int offset = (int) doc.getOptionalLongAt(530);
			int size = ulCharPos51 / INT_SIZE;
			int[] endIds = new int[size];
			for (int i = 0; i < size; i++) {
				endIds[i] = (int) buffer.readUnsignedInt(offset);
				offset += INT_SIZE;
			}
			footnotes.setEndIds(endIds);
			if (DebugLog.logEnabled) {
				DebugLog.logLine(0, "Endnote Txt:");
				DocumentDumper.dumpIntArray(footnotes.fieldEndIds);
			}
		}
		return true;
	}
	
	/** Annotation 정보를 읽는다.
	 */
	private void readAnnotations(DocumentRecord doc, LittleEndianBuffer buffer) {
		// annotation
		int ulCharPos57 = (int) doc.getOptionalLongAtPlus4(186);
		
		if (ulCharPos57 <= 0) {
			return;
		}
		
	    final int ENTRY_SIZE = 30;
		int offset = (int) doc.getOptionalLongAt(186);
		int size = computeEntryCount(ulCharPos57, ENTRY_SIZE);
		int cps[] = new int[size + 1];
		Vector entries = new Vector(size);

        {	// annotation의 boundary 시작점을 기록한다.
    		for (int i = 0; i < size + 1; i++) {
    			cps[i] = (int) buffer.readUnsignedInt(offset);
    			offset += INT_SIZE;
    		}
    		annotations.setKeys(cps);
        }

		FontNameRecord t = null;
        {	// annotation 정보를 읽는다.
    		for (int i = 0; i < size; i++) {
                t = new FontNameRecord();
                t.readFrom(buffer, offset);
    			entries.add(t);
    			offset += ENTRY_SIZE;
    		}
    		annotations.setEntries(entries);
        }
        
		ulCharPos57 = (int) doc.getOptionalLongAtPlus4(194);
		if (ulCharPos57 < 0) {
			return;
		}
		offset = (int) doc.getOptionalLongAt(194);
		size = ulCharPos57 / INT_SIZE;
		int[] offsets = new int[size];
		for (int i = 0; i < size; i++) {
			offsets[i] = (int) buffer.readUnsignedInt(offset);
			offset += INT_SIZE;
		}
		annotations.setOffsets(offsets);
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "\nAnnotation Ref:");
			DocumentDumper.dumpIntArray(annotations.getKeys());
			DocumentDumper.dumpAnnotations(annotations.getEntries());
			DebugLog.logLine(0, "Annotation Txt:");
			DocumentDumper.dumpIntArray(annotations.getOffsets());
		}
	}
    
	/** Header 위치(plcfhdd)를 읽는다.
	 */
	private void readHeaderPlcfhdd(DocumentRecord doc, LittleEndianBuffer buffer) {
		// fcPLCFHDD / lcbPLCFHDD
		int ulCharPos57 = (int) doc.getOptionalLongAtPlus4(242);
		if (ulCharPos57 > 0) {
			int offset = (int) doc.getOptionalLongAt(242);
			int size = ulCharPos57 / INT_SIZE;
			headerOffsets = new int[size];
			if (DebugLog.logEnabled) {
				DebugLog.logLine(0, "fcPlcfhdd(Header): ");
			}
			for (int i = 0; i < size; i++) {
				headerOffsets[i] = (int) buffer.readUnsignedInt(offset + i * INT_SIZE);
				if (DebugLog.logEnabled) {
					DebugLog.logLine(1, "" + headerOffsets[i]);
				}
			}
			hasHeaderData = true;
		} else {
			hasHeaderData = false;
		}		
	}

	/** Main Textbox(Shape) 정보를 읽는다.
	 */
	private void readMainTextboxes(DocumentRecord doc, LittleEndianBuffer buffer) {
		int dataLength = (int) doc.getOptionalLongAtPlus4(602);
		if (dataLength <= 0) {
			return;
		}
		mainTextboxes = new Vector();
        final int ENTRY_SIZE = 22;
		int offset = (int) doc.getOptionalLongAt(602);
		int count = computeEntryCount(dataLength, ENTRY_SIZE);
		mainTextboxPositions = new int[count + 1];
		for (int i = 0; i < count + 1; i++) {
			mainTextboxPositions[i] = (int) buffer.readUnsignedInt(offset);
			offset += INT_SIZE;
		}
        ShapePositionRecord r = null;
		for (int i = 0; i < count; i++) {
            r = new ShapePositionRecord();		   
		    r.readFrom(buffer, offset);
			mainTextboxes.add(r);
			offset += ENTRY_SIZE;
		}
		if (DebugLog.logEnabled) {
		    DebugLog.logLine(0, "\n %%% Main Textbox %%%%%%%%");
		    DocumentDumper.dumpTextboxList(mainTextboxPositions, mainTextboxes);
		}
	}
	
	/** Header Textbox 정보를 읽는다.
	 */	
	private void readHeaderTextboxes(DocumentRecord doc, LittleEndianBuffer buffer) {
		int dataLength = (int) doc.getOptionalLongAtPlus4(618);
		if (dataLength <= 0) {
			return;
		}
        final int ENTRY_SIZE = 22;
		int offset = (int) doc.getOptionalLongAt(618);
		int count = computeEntryCount(dataLength, ENTRY_SIZE);
		headerTextboxPositions = new int[count + 1];
		for (int i = 0; i < count + 1; i++) {
			headerTextboxPositions[i] = (int) buffer.readUnsignedInt(offset);
			offset += INT_SIZE;
		}
        ShapePositionRecord r;		
		headerTextboxes = new Vector();
		for (int i = 0; i < count; i++) {
            r = new ShapePositionRecord();
            r.readFrom(buffer, offset);
			headerTextboxes.add(r);
			offset += ENTRY_SIZE;
		}
		if (DebugLog.logEnabled) {
		    DebugLog.logLine(0, "\n %%% Header Textbox%%%%%%%%");
		    DocumentDumper.dumpTextboxList(headerTextboxPositions, headerTextboxes);
		}
	}	

	private void applyDocFlag834(DocumentRecord doc) {
		int len = (int) doc.getOptionalLongAtPlus4(834);
		if (len > 0) {
			getFlags().addFlag(1);
		}
	}

	private void applyDocFlag346(DocumentRecord doc) {
		int fResultsPresent = (int) doc.getOptionalLongAtPlus4(346);
		if (fResultsPresent <= 2) {
			return;
		}
		getFlags().addFlag(32);
	}

	private void readEndnoteRefs(DocumentRecord doc, LittleEndianBuffer buffer) {
		int randomOffset = (int) doc.getOptionalLongAtPlus4(842);
		if(randomOffset <= 0) {
			return;
		}
	    int count = computeEntryCount(randomOffset, 4);
	    fieldFcBounds = new long[count + 1];
	    int offset = (int) doc.getOptionalLongAt(842);
		for (int i = 0; i < count + 1; i++) {
			fieldFcBounds[i] = buffer.readUnsignedInt(offset);
			offset += INT_SIZE;
		}
	    fieldPositions = new int[count];
		for (int i = 0; i < count; i++) {
			fieldPositions[i] = (int) buffer.readUnsignedInt(offset);
			offset += INT_SIZE;
		}
	}

	private void readEmptyPlc874(DocumentRecord doc) {
		int len = (int) doc.getOptionalLongAtPlus4(874);
		if (len <= 0) {
			return;
		}
	}

	private void readSectionProps(DocumentRecord doc, LittleEndianBuffer buffer) {
	    // PlcfSed
		int dataLength = (int) doc.getOptionalLongAtPlus4(202);
		if (dataLength <= 0) {
			return;
		}
		int WW8_ASSERT_tSeds = 12;
		int numSed = computeEntryCount(dataLength, WW8_ASSERT_tSeds);
		if(DebugLog.logEnabled) {
			System.out.println("@@ readSEPX() @@@@@@@@@@@@@@@@@@@@@@@@@@@");
			System.out.println("\tnSEDCount: " +numSed);
		}
		int offset = (int) doc.getOptionalLongAt(202);
		sectionProperties = new Vector();
		sectionFcs = new long[numSed + 1];
		sectionIndexes = new int[numSed + 1];
		for (int i = 0; i < numSed + 1; i++) {
			sectionFcs[i] = buffer.readUnsignedInt(offset);
			offset += INT_SIZE;
			if (DebugLog.logEnabled) {
				DebugLog.logLine(0, "\tfcPLCFSED(Section): "+Long.toHexString(sectionFcs[i]));
			}
		}
		try {
		for (int i = 0; i < numSed; i++) {
			Section s = new Section();
			LittleEndianBuffer sedEntry = new LittleEndianBuffer(buffer.getBytes(offset,WW8_ASSERT_tSeds));
			int fcSepx = (int) sedEntry.readUnsignedInt(2);
			if (i == 0) {
				firstSepxFc = fcSepx;
			}
			if (DebugLog.logEnabled) {
				System.out.println("\tfcSepx: " + fcSepx);
			}
			int sepxLen = tableStream.readUnsignedShort(fcSepx);
			s.readFrom(new LittleEndianBuffer(tableStream.getBytes(fcSepx + 2, sepxLen)), sepxLen);
			sectionProperties.add(s);
			offset += WW8_ASSERT_tSeds;
			if (DebugLog.logEnabled) {
				DocumentDumper.dumpSectionProps(s, i);
			}
		}
		} catch (Exception ex) {
			System.err.println("Error: readSEPX " + ex.toString());
			ex.printStackTrace();
		}
		Section i0 = (Section) sectionProperties.get(0);
		sectionSprms.copyFrom(i0);
		sectionIndexes[0] = 0;
	}

	private void readParagraphHeights(DocumentRecord doc, LittleEndianBuffer buffer) {
		int force1 = (int) doc.getOptionalLongAtPlus4(218);
		if (force1 <= 0) {
			return;
		}
		int offset = (int) doc.getOptionalLongAt(218);
		int size = computeEntryCount(force1, 12);
		paragraphProperties = new Vector();
		paragraphHeights = new int[size + 1];
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "PHE(paragraph height):  ");
		}
		for (int i = 0; i < size + 1; i++) {
			paragraphHeights[i] = (int) buffer.readUnsignedInt(offset);
			offset += INT_SIZE;
			if (DebugLog.logEnabled) {
				DebugLog.logText(1, Integer.toHexString(paragraphHeights[i]));
			}
		}
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "");
		}
		for (int i = 0; i < size; i++) {
			PageBorders pheProps = new PageBorders();
			pheProps.readBorderAt(buffer, offset);
			offset += 12;
			paragraphProperties.add(pheProps);
			if (DebugLog.logEnabled) {
				DocumentDumper.dumpPheProps(pheProps);
			}
		}
	}    

	/** plcfbteChpx offset으로 부터 문서의 character property가 바뀌는 부분을 읽는다.
	 */
	private void readChpxBte(DocumentRecord doc, LittleEndianBuffer buffer) {
	    // CHPX가 존재할 경우(fcPlcfBteChpx, lcbPlcfBteChpx)
		int bzError68 = (int) doc.getOptionalLongAtPlus4(250);
		if (bzError68 > 0) {
			int paraCount = computeEntryCount(bzError68, 4);
			chpxFcBounds = new long[paraCount + 1];
			int offset = (int) doc.getOptionalLongAt(250);
			if (DebugLog.logEnabled) {
				DebugLog.logLine(0, " plcfbteChpx: ");
			}
			for (int i = 0; i < paraCount + 1; i++) {
				chpxFcBounds[i] = buffer.readUnsignedInt(offset);
				offset += INT_SIZE;
				if (DebugLog.logEnabled) {
					DebugLog.logText(1, Long.toHexString(chpxFcBounds[i]));
				}
			}
			if (DebugLog.logEnabled) {
				DebugLog.logLine(0, "\n m_nCHPXPg: ");
			}
			chpxPageIndexes = new int[paraCount];
			for (int i = 0; i < paraCount; i++) {
			    chpxPageIndexes[i] = (int) buffer.readUnsignedInt(offset);
				offset += INT_SIZE;
				if (DebugLog.logEnabled) {
					DebugLog.logText(1, Long.toHexString(chpxPageIndexes[i]));
				}
			}
		}
	}

	/** plcfbtePapx offset으로 부터 문서의 paragraph property가 바뀌는 부분을 읽는다.
	 */	
	private void readPapxBte(DocumentRecord doc, LittleEndianBuffer buffer) {
	    // PAPX가 존재할 경우(fcPlcfBtePapx, lcbPlcfBtePapx)
		int bzError68 = (int) doc.getOptionalLongAtPlus4(258);
		if (bzError68 > 0) {
			int paraCount = computeEntryCount(bzError68, 4);
			papxFcBounds = new long[paraCount + 1];
			int offset = (int) doc.getOptionalLongAt(258);
			if (DebugLog.logEnabled) {
				DebugLog.logLine(0, "\n plcfbtePapx: ");
			}
			for (int i = 0; i < paraCount + 1; i++) {
				papxFcBounds[i] = buffer.readUnsignedInt(offset);
				offset += INT_SIZE;
				if (DebugLog.logEnabled) {
					DebugLog.logText(1, Long.toHexString(papxFcBounds[i]));
				}
			}
			if (DebugLog.logEnabled) {
				DebugLog.logLine(0, "\n m_nPAPXPg: ");
			}
			papxPageNumbers = new int[paraCount];
			for (int i = 0; i < paraCount; i++) {
				papxPageNumbers[i] = (int) buffer.readUnsignedInt(offset);
				offset += INT_SIZE;
				if (DebugLog.logEnabled) {
					DebugLog.logText(1, Long.toHexString(papxPageNumbers[i]));
				}
			}
			if (DebugLog.logEnabled) {
				DebugLog.logLine(0, "");
			}
		}
	}
	
	private void readFontTable(DocumentRecord doc, LittleEndianBuffer buffer) {
		int cchData = (int) doc.getOptionalLongAtPlus4(274);
		if (cchData <= 0) {
			return;
		}

		fonts = new Vector();
        int offset = (int) doc.getOptionalLongAt(274) ;
		int fontCount = (int) buffer.readInt(offset);
		offset += 4;
		for (int i = 0; i < fontCount; i++) {
		    FontFamilyInfo f = new FontFamilyInfo();
		    f.read(offset, buffer);
		    fonts.add(f);
			offset += f.cbFfn + 1;
			if (DebugLog.logEnabled) {
				DocumentDumper.dumpFontProps(f, i);
			}
		}
	}

	private void readClx(DocumentRecord doc, LittleEndianBuffer buffer) {
		int cchData = (int) doc.getOptionalLongAtPlus4(162);
		int styleIndex = (int) doc.getOptionalLongAt(162);
		clxTable = new StyleSheet();
		styleSheet = clxTable;
		clxTable.readStyles(buffer, styleIndex, styleIndex + cchData);
	}

  	/** Footnote property를 읽는다.
  	 */
	private void readFootnoteProps(DocumentRecord doc, LittleEndianBuffer buffer) {
		int length = (int) doc.getOptionalLongAtPlus4(402);
		if (length > 0) {
			footnoteTable = new DopStructure();
			int offset = (int) doc.getOptionalLongAt(402);
			footnoteTable.readDop(buffer, offset, offset + length);
		}
	}

	private void readAssociatedStrings(DocumentRecord doc, LittleEndianBuffer buffer) {
		int bytes = (int) doc.getOptionalLongAtPlus4(410);
		if (bytes <= 0) {
			return;
		}
		int offset = (int) doc.getOptionalLongAt(410);
		offset += 2;
		int count = buffer.readUnsignedShort(offset);
		offset += 2;
		int val = buffer.readUnsignedShort(offset);
		if (val != 0 && DebugLog.assertEnabled) {
			DebugLog.logMessage("SttbfAssoc에서 Count다음 2byte에 다른 값이 옴....^^;");
		}
		offset += 2;
		associatedStrings = readStrings(buffer, count, offset);
	}
	
	private void readAnnotationOwners(DocumentRecord doc, LittleEndianBuffer buffer) {
		int length = (int) doc.getOptionalLongAtPlus4(442);
		if (length <= 0) {
			return;
		}
		annotationOwners = new Vector();
		int offset = (int) doc.getOptionalLongAt(442);
		int limit = offset + length;
		while (offset < limit) {
			int len = buffer.readUnsignedShort(offset);
			offset += 2;
			String s = readString(buffer, offset, len);
			annotationOwners.add(s);
			offset += len * 2;
		}
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "\nAnnotation owners name: ");
			DocumentDumper.dumpStringVector(annotationOwners);
		}
	}

	private void readMainShapes(DocumentRecord doc, LittleEndianBuffer buffer) {
		int ulCharPos63 = (int) doc.getOptionalLongAtPlus4(474);
		if (ulCharPos63 == 0) {
			return;
		}
		final int ENTRY_SIZE = 26;
		int size = computeEntryCount(ulCharPos63, ENTRY_SIZE);
		Vector fspas = new Vector(size);
	
		int offset = (int) doc.getOptionalLongAt(474);
		long []cps = new long[size + 1];
		for (int i = 0; i < size + 1; i++) {
			cps[i] = buffer.readUnsignedInt(offset);
			offset += INT_SIZE;
		}
		shapes.setSectionCps(cps);
		
		for (int i = 0; i < size; i++) {
		    FloatingShape shape = new FloatingShape();
			shape.read(buffer, offset);
			fspas.add(shape);
			offset += ENTRY_SIZE;
		}
		shapes.setSectionList(fspas);
	    
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "\nShape Ref: ");
			DocumentDumper.dumpLongArray(shapes.sectionCps);
			DebugLog.logText(0, "\n %%% Main FSPA %%%%%%%%  ");
			DocumentDumper.dumpShapeAnchors(shapes.sectionList);
		}		
	}	
	
	private void readHeaderShapes(DocumentRecord doc, LittleEndianBuffer buffer) {
		int ulCharPos63 = (int) doc.getOptionalLongAtPlus4(482);
		if (ulCharPos63 == 0) {
			return;
		}

		Vector fspas = new Vector();
		final int ENTRY_SIZE = 26;
		int size = computeEntryCount(ulCharPos63, ENTRY_SIZE);
		int offset = (int) doc.getOptionalLongAt(482);
		long[] cps = new long[size + 1];
		for (int i = 0; i < size + 1; i++) {
			cps[i] = buffer.readUnsignedInt(offset);
			offset += INT_SIZE;
		}
		shapes.setHeaderCps(cps);
		
		for (int i = 0; i < size; i++) {
			FloatingShape shape = new FloatingShape();
			shape.read(buffer, offset);
			fspas.add(shape);
			offset += ENTRY_SIZE;
		}
		shapes.setHeaderList(fspas);
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "Shape(Header) Ref: ");
			DocumentDumper.dumpLongArray(shapes.headerCps);
			DebugLog.logText(0, "\n %%% Header FSPA %%%%%%%%  ");
			DocumentDumper.dumpShapeAnchors(shapes.headerList);
		}
	}

    /** Drawing Data를 읽는다.
     */	
	private void readDrawings(DocumentRecord doc, LittleEndianBuffer buffer) {
		int dataLength = (int) doc.getOptionalLongAtPlus4(554);
		if (dataLength <= 0) {
			return;
		}
		drawingManager = new EscherDrawingReader(this,buffer);
		// record를 parse한다.
		drawingManager.parseDrawingRecords(dataLength, (int) doc.getOptionalLongAt(554));
		
		ShapeContainer shapeContainer = drawingManager.getDrawing();
		IShape bodyShape = ((ShapeLayer)shapeContainer.getLayer(0)).getMainShape();
		if (bodyShape != null) {
			ShapeAnchor anchor = bodyShape.getAnchor();
			if (anchor != null && anchor.isFloating()) {
				getFlags().addFlag(128);
			}
		}
	}

    /** Revision Mark 작성자 목록을 읽는다.
     */
	private void readRevisionMarks(DocumentRecord doc, LittleEndianBuffer buffer) {
		// RMark User Name Table
		int length = (int) doc.getOptionalLongAtPlus4(562);
		if (length <= 0) {
			return;
		}
		int offset = (int) doc.getOptionalLongAt(562);
		if (buffer.readUnsignedShort(offset) == 0xffff) {
			offset += 2;
			int count = buffer.readUnsignedShort(offset);
			offset += 2;
			bookmarks.initTexts(count);
			int extra = buffer.readUnsignedShort(offset);
			offset += 2;
			if (DebugLog.assertEnabled) {
				DebugLog.logMessage("string 갯수 다음 2byte(x)는 무엇일까....--: " + extra);
			}
			for (int i = 0; i < count; i++) {
				int val = buffer.readUnsignedShort(offset);
				offset += 2;
				bookmarks.addText(readString(buffer, offset, val));
				offset += val*2;
			}
		}
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "Revision Mark Author");
			DocumentDumper.dumpStringVector(bookmarks.getTexts());
		}
	}

	private void readEmptyPlc594(DocumentRecord doc) {
		int length = (int) doc.getOptionalLongAtPlus4(594);
		if (length <= 0) {
			return;
		}
	}
	
	/** PieceTable을 읽는다.
	 */
	private void readPieceTable(DocumentRecord doc, LittleEndianBuffer buffer) {
		// PieceTable 구조
		// (1) <Prc> - clxt(1), cbGrpprl, Grpprl
		// (2) <PlcPcd> - clxt(2), lcb, cp array, Pcd(8 byte) array
		int offset = 1;
		int fcClx = (int) doc.getOptionalLongAt(418);
		int lcbClx = (int) doc.getOptionalLongAtPlus4(418);
		LittleEndianBuffer data = new LittleEndianBuffer(buffer.getBytes(fcClx, lcbClx));
		if (1 == data.readUnsignedByte(0)) {
			propertyGroups = new Vector();
			for (; offset < lcbClx; offset++) {
				int lcb = data.readUnsignedShort(offset);
				offset += 2;
				byte[] grpprl = data.getBytes(offset, lcb);
				if (DebugLog.logEnabled) {
					DebugLog.logLine(0, " Complex, PCD-------");
					DocumentDumper.dumpGrpprl(grpprl);
				}
				offset += lcb;
				propertyGroups.add(grpprl);
				if (2 == data.readUnsignedByte(offset)) {
					offset++;
					break;
				}
			}
		}

		// determine number of pieces
		int lcb = (int) data.readUnsignedInt(offset);
		offset += INT_SIZE;
		int pieceCount = computeEntryCount(lcb, 8);
		pieceCpBounds = new int[pieceCount + 1];
		// read array of CPs
		for (int i = 0; i < pieceCount + 1; i++) {
			pieceCpBounds[i] = (int) data.readUnsignedInt(offset);
			offset += INT_SIZE;
		}
		pieces = new PieceDescriptor[pieceCount + 1];
		// read piece descriptors
		for (int i = 0; i < pieceCount; i++) {
			pieces[i] = new PieceDescriptor();
			pieces[i].readFrom(data, offset);
			offset += 8;
			pieces[i].setCpLength(pieceCpBounds[i + 1] - pieceCpBounds[i]);
		}
		pieces[pieceCount] = new PieceDescriptor(); // tail sentinel
		// 마지막 piece의 시작지점은 그 전 piece의 끝지점으로 설정한다.
		pieces[pieceCount].setStartFc(pieces[pieceCount - 1].endFc);

		if (DebugLog.logEnabled) {
			DocumentDumper.dumpPieceTable(pieceCpBounds, pieces);
		}
	}

	/** List에 대한 정보를 읽는다.
	 */
	private void readListTables(DocumentRecord doc, LittleEndianBuffer buffer) {
		// PlfLst 읽기
		int dataLength = (int) doc.getOptionalLongAtPlus4(738);
		if (dataLength <= 0) {
			return;
		}
		int offset = (int) doc.getOptionalLongAt(738);
		int fcPlfLfo = (int) doc.getOptionalLongAt(746);
		int current = offset;
		int listCount = buffer.readUnsignedShort(current);
		current += 2;
		listRecords = new ListData[listCount];
		
		for (int i = 0; i < listCount; i++) {
			listRecords[i] = new ListData();
			listRecords[i].readFrom(buffer, current);
			current += 28;
		}

		int lcb = fcPlfLfo - offset - dataLength;
		listLevels = new Vector();
		while ((current - (offset + dataLength)) < lcb) {
			ListLevel recContents = new ListLevel();
			current = recContents.readFrom(buffer, current);
			listLevels.add(recContents);
		}

		// PLFLFO
		int cb = (int) doc.getOptionalLongAtPlus4(746);
		int count = (int) buffer.readUnsignedInt(current);
		current += 4;
		listFormatOverrides = new ListFormatOverride[count];
		for (int i = 0; i < count; ++i){
			listFormatOverrides[i] = new ListFormatOverride();
			listFormatOverrides[i].readFrom(buffer, current);
			current += 16;
		}
		
		listOverrides = new Vector(count);
		for (int i = 0; i < count; ++i){
			short levelCount =listFormatOverrides[i].getType();
			LevelOverride[] levels= null;
			long data = buffer.readInt(current);
			if(DebugLog.assertEnabled) DebugLog.myAssert(data == -1, "무슨 값이지? "+data);
			current += 4;
			if(levelCount > 0){
				levels = new LevelOverride[levelCount];
				for (int j = 0; j < levelCount; ++j){
					levels[j] = new LevelOverride();
					current = levels[j].readFrom(buffer, current);
				}
			}
			listOverrides.add(levels);
		}
        System.out.println();
	}

	private void readMainFields(DocumentRecord doc, LittleEndianBuffer buffer) {
		int randomOffset = (int) doc.getOptionalLongAtPlus4(282);
		if (randomOffset <= 0) {
			return;
		}
		int count = computeEntryCount(randomOffset, 2);
		int offset = (int) doc.getOptionalLongAt(282);
		int[] cps = new int[count + 1];
		Vector fields = new Vector(count);
		for (int i = 0; i < count + 1; i++) {
			cps[i] = (int) buffer.readUnsignedInt(offset);
			offset += INT_SIZE;
		}
		fieldTables.setMainCps(cps);
		for (int i = 0; i < count; i++) {
			FieldDescriptor f = new FieldDescriptor();
			f.readFrom(buffer, offset);
			fields.add(f);
			offset += 2;
		}
		fieldTables.setMainStories(fields);
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "\n@@FLD Main  정보@@@@@@@@@@@@@@@@@@@@@@@@");
			DocumentDumper.dumpFieldList(fieldTables.mainStories, fieldTables.mainCps);
		}
	}

	private void readHeaderFields(DocumentRecord doc, LittleEndianBuffer buffer) {
		int len = (int) doc.getOptionalLongAtPlus4(290);
		if (len <= 0) {
			return;
		}
		int count = computeEntryCount(len, 2);
		int offset = (int) doc.getOptionalLongAt(290);
		int[] aCP = new int[count + 1];
		Vector aStory = new Vector(count);
		for (int i = 0; i < count + 1; i++) {
			aCP[i] = (int) buffer.readUnsignedInt(offset);
			offset += INT_SIZE;
		}
		fieldTables.setFootnoteCps(aCP);
		for (int i = 0; i < count; i++) {
			FieldDescriptor f = new FieldDescriptor();
			f.readFrom(buffer, offset);
			aStory.add(f);
			offset += 2;
		}
		fieldTables.setFootnoteStories(aStory);
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "\n@@FLD Header 정보@@@@@@@@@@@@@@@@@@@@@@@@");
			DocumentDumper.dumpFieldList(fieldTables.footnoteStories, fieldTables.footnoteCps);
		}		
	}
    
	private void readFootnoteFields(DocumentRecord doc, LittleEndianBuffer buffer) {
		// Footnote Character Field
		int len = (int) doc.getOptionalLongAtPlus4(298);
		if (len <= 0) {
			return;
		}
		int count = computeEntryCount(len, 2);
		int offset = (int) doc.getOptionalLongAt(298);
		int[] aCP = new int[count + 1];
		Vector aStory = new Vector(count);
		for (int i = 0; i < count + 1; i++) {
			aCP[i] = (int) buffer.readUnsignedInt(offset);
			offset += INT_SIZE;
		}
		fieldTables.setHeaderCps(aCP);
		for (int i = 0; i < count; i++) {
			FieldDescriptor f = new FieldDescriptor();
			f.readFrom(buffer, offset);
			aStory.add(f);
			offset += 2;
		}
		fieldTables.setHeaderStories(aStory);
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "\n@@FLD Footnote 정보@@@@@@@@@@@@@@@@@@@@@@@@");
			DocumentDumper.dumpFieldList(fieldTables.headerStories, fieldTables.headerCps);
		}
	}

	private void readAnnotationFields(DocumentRecord doc, LittleEndianBuffer buffer) {
		// Annotation Character Field
		int len = (int) doc.getOptionalLongAtPlus4(306);
		if (len <= 0) {
			return;
		}
		int count = computeEntryCount(len, 2);
		int offset = (int) (doc.getOptionalLongAt(306));
		int[] aCP = new int[count + 1];
		Vector aStory = new Vector(count);

		// field의 boundary를 읽는다.
		for (int i = 0; i < count + 1; i++) {
			aCP[i] = (int) buffer.readUnsignedInt(offset);
			offset += INT_SIZE;
		}
		fieldTables.setCommentCps(aCP);

		// field의 세부 정보를 읽는다.
		for (int i = 0; i < count; i++) {
			FieldDescriptor f = new FieldDescriptor();
			f.readFrom(buffer, offset);
			aStory.add(f);
			offset += 2;
		}
		fieldTables.setCommentStories(aStory);

		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "\n@@FLD Annotation 정보@@@@@@@@@@@@@@@@@@@@@@@@");
			DocumentDumper.dumpFieldList(fieldTables.commentStories, fieldTables.commentCps);
		}
	}

	private void readMacroFields(DocumentRecord doc, LittleEndianBuffer buffer) {
		// Macro Character Field
		int len = (int) doc.getOptionalLongAtPlus4(314);
		if (len <= 0) {
			return;
		}
		int count = computeEntryCount(len, 2);
		int offset = (int) doc.getOptionalLongAt(314);
		int[] aCP = new int[count + 1];
		Vector aStory = new Vector(count);
		for (int i = 0; i < count + 1; i++) {
			aCP[i] = (int) buffer.readUnsignedInt(offset);
			offset += INT_SIZE;
		}
		fieldTables.setEndnoteCps(aCP);
		for (int i = 0; i < count; i++) {
			FieldDescriptor f = new FieldDescriptor();
			f.readFrom(buffer, offset);
			aStory.add(f);
			offset += 2;
		}
		fieldTables.setEndnoteStories(aStory);
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "\n@@FLD Macro 정보@@@@@@@@@@@@@@@@@@@@@@@@");
			DocumentDumper.dumpFieldList(fieldTables.endnoteStories, fieldTables.endnoteCps);

		}
	}

	private void readEndnoteFields(DocumentRecord doc, LittleEndianBuffer buffer) {
		// Endnote Character Field
		int len = (int) doc.getOptionalLongAtPlus4(538);
		if (len <= 0) {
			return;
		}
		int count = computeEntryCount(len, 2);
		int offset = (int) doc.getOptionalLongAt(538);
		int[] aCP = new int[count + 1];
		Vector aStory = new Vector(count);
		for (int i = 0; i < count + 1; i++) {
			aCP[i] = (int) buffer.readUnsignedInt(offset);
			offset += INT_SIZE;
		}
		fieldTables.setTextboxCps(aCP);
		for (int i = 0; i < count; i++) {
			FieldDescriptor f = new FieldDescriptor();
			f.readFrom(buffer, offset);
			aStory.add(f);
			offset += 2;
		}
		fieldTables.setTextboxStories(aStory);
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "\n@@FLD Endnote 정보@@@@@@@@@@@@@@@@@@@@@@@@");
			DocumentDumper.dumpFieldList(fieldTables.textboxStories, fieldTables.textboxCps);
		}
	}

	private void readTextboxFields(DocumentRecord doc, LittleEndianBuffer buffer) {
		// Textbox field
		int ulCharPos55 = (int) doc.getOptionalLongAtPlus4(610);
		if (ulCharPos55 <= 0) {
			return;
		}
		int size = computeEntryCount(ulCharPos55, 2);
		int offset = (int) doc.getOptionalLongAt(610);
		int[] cps = new int[size + 1];
		Vector stories = new Vector(size);
		for (int i = 0; i < size + 1; i++) {
			cps[i] = (int) buffer.readUnsignedInt(offset);
			offset += INT_SIZE;
		}
		fieldTables.setHeaderTextboxCps(cps);
		for (int i = 0; i < size; i++) {
			FieldDescriptor f = new FieldDescriptor();
			f.readFrom(buffer, offset);
			stories.add(f);
			offset += 2;
		}
		fieldTables.setHeaderTextboxStories(stories);
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "\n@@FLD Textbox 정보@@@@@@@@@@@@@@@@@@@@@@@@");
			DocumentDumper.dumpFieldList(fieldTables.headerTextboxStories, fieldTables.headerTextboxCps);
		}
	}
	
	private void readHeaderTextboxFields(DocumentRecord doc, LittleEndianBuffer buffer) {
		// Header Textbox field
		int ulCharLimit56 = (int) doc.getOptionalLongAtPlus4(626);
		if (ulCharLimit56 <= 0) {
			return;
		}
		int size = computeEntryCount(ulCharLimit56, 2);
		int offset = (int) doc.getOptionalLongAt(626);
		int[] cps = new int[size + 1];
		Vector stories = new Vector(size);
		for (int i = 0; i < size + 1; i++) {
			cps[i] = (int) buffer.readUnsignedInt(offset);
			offset += INT_SIZE;
		}
		fieldTables.setOtherCps(cps);
		for (int i = 0; i < size; i++) {
			FieldDescriptor f = new FieldDescriptor();
			f.readFrom(buffer, offset);
			stories.add(f);
			offset += 2;
		}
		fieldTables.setOtherStories(stories);
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "\n@@FLD Header Textbox 정보@@@@@@@@@@@@@@@@@@@@@@@@");
			DocumentDumper.dumpFieldList(fieldTables.otherStories, fieldTables.otherCps);
		}
	}	

	private void readBookmarkNames(DocumentRecord doc, LittleEndianBuffer buffer) {
		// Bookmark name
		int len = (int) doc.getOptionalLongAtPlus4(322);
		if (len <= 0) {
			return;
		}
		int offset = (int) doc.getOptionalLongAt(322);
		if (buffer.readUnsignedShort(offset) == 0xffff) {
			offset += 2;
			int count = buffer.readUnsignedShort(offset);
			offset += 2;
			bookmarks.initNames(count);
			int extra = buffer.readUnsignedShort(offset);
			offset += 2;
			if (DebugLog.assertEnabled) {
				DebugLog.logMessage("string 갯수 다음 2byte(x)는 무엇일까....--: " + extra);
			}
			for (int i = 0; i < count; i++) {
				int val = buffer.readShort(offset);
				offset += 2;
				bookmarks.addName(readString(buffer, offset, val));
				offset += val*2;
			}
		}
		if (DebugLog.logEnabled) {
		    DebugLog.logLine(0, "Bookmark Name: ");
		    DocumentDumper.dumpStringVector(bookmarks.getNames());
		}
	}

	private void readBookmarkFirst(DocumentRecord doc, LittleEndianBuffer buffer) {
		// Bookmark First
		int len = (int) doc.getOptionalLongAtPlus4(330);
		if (len <= 0) {
			return;
		}
		int offset = (int) doc.getOptionalLongAt(330);
		int count = computeEntryCount(len, 4);
		bookmarks.initLengths(count +1);
		bookmarks.initGroups(count);
		for(int i =0; i<count +1; ++i){
			int index = (int) buffer.readUnsignedInt(offset);
			bookmarks.addLength(index);
			offset += INT_SIZE;
		}
		for(int i =0; i<count; ++i){
			ListOverride over = new ListOverride();
			over.readFrom(buffer, offset);
			bookmarks.addGroup(over);
			offset += 4;
		}
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "bookmark First 정보: ");
			DocumentDumper.dumpBookmarks(bookmarks.getLengths(), bookmarks.getGroups());
		}
	}

	private void readBookmarkLimit(DocumentRecord doc, LittleEndianBuffer buffer) {
		int len = (int) doc.getOptionalLongAtPlus4(338);
		if (len <= 0) {
			return;
		}
		int offset = (int) doc.getOptionalLongAt(338);
		int count = len /4;
		bookmarks.initOffsets(count);
		for(int i =0; i<count; ++i){
			int index = (int) buffer.readUnsignedInt(offset);
			bookmarks.addOffset(index);
			offset += INT_SIZE;
		}
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "bookmark limit 정보: ");
			DocumentDumper.dumpIntegerVector(bookmarks.getOffsets());
		}
	}
	
	private void readAnnotationFirst(DocumentRecord doc, LittleEndianBuffer buffer) {
		int len = (int) doc.getOptionalLongAtPlus4(490);
		if (len <= 0) {
			return;
		}
		int offset = (int) doc.getOptionalLongAt(490);
		int count = computeEntryCount(len, 4);
		bookmarks.initIndices(count +1);
		bookmarks.initExtraGroups(count);
		for(int i =0; i<count +1; ++i){
			int index = (int) buffer.readUnsignedInt(offset);
			bookmarks.addIndex(index);
			offset += INT_SIZE;
		}
		for(int i =0; i<count; ++i){
			ListOverride over = new ListOverride();
			over.readFrom(buffer, offset);
			bookmarks.addExtraGroup(over);
			offset += 4;
		}
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "Annotation First 정보: ");
			DocumentDumper.dumpBookmarks(bookmarks.getIndices(), bookmarks.getExtraGroups());
		}
	}

	private void readAnnotationLimit(DocumentRecord doc, LittleEndianBuffer buffer) {
		int len = (int) doc.getOptionalLongAtPlus4(498);
		if (len <= 0) {
			return;
		}
		int offset = (int) doc.getOptionalLongAt(498);
		int count = len /4;
		bookmarks.initExtraIndices(count);
		for(int i =0; i<count; ++i){
			int index = (int) buffer.readUnsignedInt(offset);
			bookmarks.addExtraIndex(index);
			offset += INT_SIZE;
		}
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "Annotation limit 정보: ");
			DocumentDumper.dumpIntegerVector(bookmarks.getExtraIndices());
		}
	}

	private void readStyleNames(DocumentRecord doc, LittleEndianBuffer buffer) {
		// Istd Name table
		int stdNameLen = (int) doc.getOptionalLongAtPlus4(882);
		if (stdNameLen <= 0) {
			return;
		}
		int offset = (int) doc.getOptionalLongAt(882);
		offset += 2;
		int stdNameCount = buffer.readUnsignedShort(offset);
		offset += 2;
		offset += 2;
		listNames = readStrings(buffer, stdNameCount, offset);
	}

	private void readListFormats(DocumentRecord doc, LittleEndianBuffer buffer) {
		int len = (int) doc.getOptionalLongAtPlus4(922);
		if (len <= 0) {
			return;
		}
		int offset = (int) doc.getOptionalLongAt(922);
		if (DebugLog.assertEnabled) {
			int val = buffer.readUnsignedShort(offset);
			DebugLog.myAssert(val == 0xffff, "lvl tplc 시작이 0xffff가 이닌경우 : " + buffer.readUnsignedShort(offset));
		}
		offset += 2;

		int listFormatCount = (int) buffer.readUnsignedInt(offset);
		offset += 4;
		listDefinitions = new Vector(listFormatCount);
		for (int i = 0; i < listFormatCount; i++) {
			ListLevelCodes lfo = new ListLevelCodes();
			offset = lfo.readItems(buffer, offset);
			listDefinitions.addElement(lfo);
		}
	}

    private void readDataBlocks(DocumentRecord doc, LittleEndianBuffer buffer) {
		int dbLen = (int) doc.getOptionalLongAtPlus4(946);
		if (dbLen <= 0) {
			return;
		}
		int offset = (int) doc.getOptionalLongAt(946);

		buffer.readUnsignedInt(offset);
		offset += INT_SIZE;
		long reserved1 = buffer.readUnsignedInt(offset);
		offset += INT_SIZE;
		if (DebugLog.assertEnabled) {
			DebugLog.myAssert(reserved1 == 6, "reserved가 6이외 값이 나오네요..." + reserved1, true);
		}
		int dbCount2 = (int) buffer.readUnsignedInt(offset);
		offset += INT_SIZE;
		dataBlocks = new HashMap(dbCount2);
		for (int i = 0; i < dbCount2; i++) {
			ColumnRecord dataBlock = new ColumnRecord();
			dataBlock.readFrom(buffer, offset);
			offset += INT_SIZE;
			dataBlocks.put(new Integer(dataBlock.columnIndex), dataBlock);
		}
	}
    
	private void readAnnotationRecords(DocumentRecord doc, LittleEndianBuffer buffer) {
		int len = (int) doc.getOptionalLongAtPlus4(1050);
		if (len <= 0) {
			return;
		}
		int offset = (int) doc.getOptionalLongAt(1050);
		int count = len / 18;
		Vector rgbaaski = new Vector(count);
		for (int i = 0; i < count; ++i){
			BlockProperties record = new com.tf.writefilter.doc.structure.PropertyRange();
			record.readFrom(buffer, offset);
			rgbaaski.add(record);
			offset += 18;
		}
		annotations.setRanges(rgbaaski);
	}
	
	private Vector readStrings(LittleEndianBuffer buffer, int count, int offset) {
		Vector associatedStrings = new Vector(count);
		int stringLen;
		for (int i = 0; i < count; i++) {
			stringLen = buffer.readUnsignedShort(offset);
			offset += 2;
			if (stringLen == 0) {
				associatedStrings.add("");
			} else {
				String name = readString(buffer, offset, stringLen);
				associatedStrings.add(name);
				offset += stringLen * 2;
			}
		}
		return associatedStrings;
	}

	/** fc가 속한 paragraph의 boundary를 찾는다.
	 * @param fc - 문서의 file offset
	 * @return fcStart - paragraph 끝의 offset, 찾지 못하면 -1
	 */
	public int findParagraphBoundary(int fc) {
		int fcStart = -1;
		boolean isFound = false;
		int bound = papxFcBounds.length;
		try {
			for (int i = 0; i < bound - 1; i++) {
				if (fc >= papxFcBounds[i] && fc <= papxFcBounds[i + 1]) {
					int curPageOffset = BLOCK_SIZE * papxPageNumbers[i];
					// 찾고자 하는 paragraph의 position를 읽는다.
					paragraphStream.setData(tableStream.getBytes(curPageOffset, BLOCK_SIZE));
					int offset = paragraphStream.readUnsignedByte(511);	// lastIndex
					for (int j = 0; j < offset; j++) {
						long lo = paragraphStream.readUnsignedInt(j * 4);
						long hi = paragraphStream.readUnsignedInt((j + 1) * 4);
						if (fc >= lo && fc < hi) {
							fcStart = (int) paragraphStream.readUnsignedInt((j + 1) * 4);
							if (DebugLog.logEnabled) {
								System.out.println("\n\t\t\tparagraph boundOffset: " +
													Integer.toHexString(fc) + " ~ " +
													Integer.toHexString(fcStart));
							}	
							paragraphPieceIndex = j;
							isFound = true;
							break;
						}
					}
					if (isFound) break;
				}
			}
		} catch (java.lang.Exception err) {
			err.printStackTrace();
		}
		return fcStart;
	}

	/** paragraph property를 읽는다.
	 */
	public void applyParagraphProperties() {
		int lastIndex = paragraphStream.readUnsignedByte(511);
		int paragraphIndex = paragraphStream.readUnsignedByte(((lastIndex + 1) * 4) + (paragraphPieceIndex * 13)) & 0xff;
		byte[] deflt = paragraphStream.getBytes((lastIndex + 1) * 4 + (paragraphPieceIndex * 13), 13);

		if (paragraphIndex == 0) { // no properties
			TableProperties t1 = new TableProperties();
			tableSprms.copyFrom(t1);
			paragraphSprms = new ParagraphPropertyGroup(this);
			paragraphSprms.setOp4(0);
		} else {
			int offset = paragraphIndex *2;
			int cb = ((paragraphStream.readUnsignedByte(offset++) & 0xff) *2);
			if (0 == cb) {
				cb = (paragraphStream.readUnsignedByte(offset++) *2);
			}
			int istd = paragraphStream.readUnsignedShort(offset);
			offset += 2;
			cb -= 2;
			
			// assign defaults
			TableProperties t2 = new TableProperties();
			tableSprms.copyFrom(t2);
			paragraphSprms = new ParagraphPropertyGroup(this);
			paragraphSprms.setOp4(istd);

			while (cb > 2) {
				int val = paragraphStream.readUnsignedShort(offset);
				offset += 2;
				int consumed = 0;
				switch ((val & 0x1c00) >> 10) {
					case 1:
						if (DebugLog.logEnabled) 
							System.out.println("\t\t****************sprms(PAP): " + Integer.toHexString(val));
						consumed = paragraphSprms.applySprm(val, paragraphStream, offset);
						break;
					case 5:
						if (DebugLog.logEnabled)
							System.out.println("\t\t****************sprms(TAP): " + Integer.toHexString(val));
						consumed = tableSprms.applySprm(val, paragraphStream, offset);
						break;
					default:
						if (DebugLog.logEnabled)
							System.out.println("\t\t****************sprms(???): " + Integer.toHexString(val));
						DocumentDumper.dumpHexWithTitle(paragraphStream, 0, BLOCK_SIZE, "");
				}
				cb = cb - 2;
				if (consumed > 0) {
					cb -= consumed;
					offset += consumed;
				}
			}
		}
		LittleEndianBuffer buffer = new LittleEndianBuffer(deflt);
		PageBorders b = new PageBorders();
		
		paragraphSprms.setBorders(b);
		if (paragraphSprms.getBorderOffset() != null) {
			paragraphSprms.getBorders().readBorder(buffer, paragraphSprms.getBorderOffset());
		} else {
			paragraphSprms.getBorders().readBorder(buffer, 0);
		}
	}

	public int findCharacterBoundary(int fc) {
		int fcStart = -1;
		boolean isFound = false;
		int bound = chpxFcBounds.length;
		try {
			for (int i = 0; i < bound -1; i++) {
				// 찾고자 하는 char의 position를 읽는다.
				if (fc >= chpxFcBounds[i] && fc < chpxFcBounds[i + 1]) {
					int offset = BLOCK_SIZE * chpxPageIndexes[i];
					characterStream.setData(tableStream.getBytes(offset, BLOCK_SIZE));
					offset = characterStream.readUnsignedByte(511);		// lastIndex
					for (int j = 0; j < offset; j++) {
						long lo = characterStream.readUnsignedInt(j *4);
						long hi = characterStream.readUnsignedInt((j +1) *4);
						if (fc >= lo && fc < hi) {
							fcStart = (int) characterStream.readUnsignedInt((j +1) *4);
							if (DebugLog.logEnabled) {
								System.out.println("\n character boundOffset: " +
													Integer.toHexString(fc) + " ~ " +
													Integer.toHexString(fcStart));
							}
							characterPieceIndex = j;
							isFound = true;
							break;
						}
					}
					if (isFound) break;
				}
			}
		} catch (Exception err) {
			err.printStackTrace();
		}
		return fcStart;
	}

	/** character property를 적용시킨다. findCharacterBoundary()에서 구해놓은 위치를 사용한다.
	 */
	public void applyCharacterProperties() {
        int lastIndex = characterStream.readUnsignedByte(511);		// lastIndex
        int charIndex = characterStream.readUnsignedByte((lastIndex + 1) *4 + characterPieceIndex) & 0xff;
		if (charIndex == 255) return;
		int offset = charIndex *2;
        int cb = 0;
        if(offset != 0) {		
            cb = characterStream.readUnsignedByte(offset);
			if (0 == cb) {
				cb = characterStream.readUnsignedByte(++offset);
			}
            offset++;
		}
        characterSprms = new CharacterProperties();
		while (cb > 0) {
			int val = characterStream.readUnsignedShort(offset);
			offset += 2;
			int consumed = 0;
			switch ((val & 0x1c00) >> 10) {				
				case 2:
					if (DebugLog.logEnabled) 								
						System.out.println("\t\t****************sprms(CHP): " + Integer.toHexString(val));
					consumed = characterSprms.applySprm(val, characterStream, offset);
					break;
				default:
					if (DebugLog.logEnabled)
						System.out.println("\t\t****************sprms(???): " + Integer.toHexString(val));					
			}
			cb -= 2;
			if (consumed > 0) {
				cb -= consumed;
				offset += consumed;
			}
		}
	}

	/** sprm operand 크기를 돌려준다. */
	public static int mapSprmType(int val) {
		if (val == 0 || val == 1) {
			return 1;
		}
		if (val == 2 || val == 4 || val == 5) {
			return 2;
		}
		if (val == 7) {
			return 3;
		}
		if (val == 3) {
			return 4;
		}
		if (val == 6) {
			return -1;
		}
		return 0;
	}
	
	public void applyPropertyGroup(int piece, int sprmType) {
		int index = pieces[piece].prm;
		if (index == 0) {
			return;
		}
		PropertyGroupRef ref = new PropertyGroupRef(index);
		if (ref.type == 0) {
			applySingleSprm(ref.sprm, ref.value);
		} else {
			LittleEndianBuffer buffer = new LittleEndianBuffer((byte[]) propertyGroups.get(ref.index));
			switch (sprmType) {
				case PROPERTY_GROUP_PARAGRAPH:
					applyParagraphSprms(buffer);
					break;
				case PROPERTY_GROUP_CHARACTER:
					applyCharacterSprms(buffer);
					break;
				case PROPERTY_GROUP_SECTION:
					applySectionSprms(buffer);
					break;
				default:
					if (DebugLog.assertEnabled) {
						DebugLog.myAssert(false, "property group이 적절하지 않습니다.", false);
					}
			}
		}
	}

	/** complex sprm적용시킨다.PAP
	 */
	private void applyParagraphSprms(LittleEndianBuffer buffer) {
		int offset = 0;
		int cb = buffer.getRemaining();
		while(cb > 0) {
            int val = buffer.readUnsignedShort(offset);
			offset += 2;
			int consumed = 0;
			int type = (val & 0x1c00) >> 10;
			int kind = (val & 0xe000) >> 13;
			switch (type) {
				case 1:
					if (DebugLog.logEnabled) {
						System.out.println("\t\t****************sprms-complex(PAP): " + Integer.toHexString(val));
					}
					consumed = paragraphSprms.applySprm(val, buffer, offset);
					break;
				case 5:
					if (DebugLog.logEnabled) {
						System.out.println("\t\t****************sprms-complex(TAP): " + Integer.toHexString(val));
					}
					consumed = tableSprms.applySprm(val, buffer, offset);
					break;
				default:
					if (DebugLog.logEnabled) {
						System.out.println("\t\t****************sprms-complex(none): " + Integer.toHexString(val));
					}
					if (kind == 6) {
						consumed = buffer.readUnsignedByte(offset) + 1;
					} else {
						consumed = mapSprmType(kind);
					}
			}
			
			cb -= 2;
			if(consumed > 0) 
            {
				cb -= consumed; 
				offset += consumed;
			}
		}		
	}

	/** complex sprm적용시킨다.CHP
	 */
	public void applyCharacterSprms(LittleEndianBuffer buffer) {
		int offset = 0;
		int cb = buffer.getRemaining();
		while(cb > 0) {
            int val = buffer.readUnsignedShort(offset);
			offset += 2;
			int consumed = 0;
			int type = (val & 0x1c00) >> 10;
			int kind = (val & 0xe000) >> 13;
			switch (type) {
				case 2:
					if (DebugLog.logEnabled) {
						System.out.println("\t\t****************sprms-complex(CHP): " + Integer.toHexString(val));
					}
					consumed = characterSprms.applySprm(val, buffer, offset);
					break;
				default:
					if (DebugLog.logEnabled) {
						System.out.println("\t\t****************sprms-complex(none): " + Integer.toHexString(val));
					}
					if (kind == 6) {
						if (val == 0xd608)
							consumed = buffer.readUnsignedShort(offset) + 1;
						else
							consumed = buffer.readUnsignedByte(offset) + 1;
					} else {
						consumed = mapSprmType(kind);
					}
			}
			
			cb -= 2;
			if(consumed > 0) 
            {
				cb -= consumed; 
				offset += consumed;
            }
		}
	}

	/** complex sprm적용시킨다.SEP
	 */
	public void applySectionSprms(LittleEndianBuffer buffer) {
		int offset = 0;
		int cb = buffer.getRemaining();
		while(cb > 0) {
		   int val = buffer.readUnsignedShort(offset);
		   offset += 2;
		   int consumed = 0;
		   int type = (val & 0x1c00) >> 10;
		   int kind = (val & 0xe000) >> 13;
		   switch (type) {
			   case 4:
			       if (DebugLog.logEnabled) {
					   System.out.println("\t\t****************sprms-complex(SEP): " + Integer.toHexString(val));
				   }
				   consumed = sectionSprms.applySprm(val, buffer, offset);				   
					break;
			   default:
					if (DebugLog.logEnabled) {
					    System.out.println("\t\t****************sprms-complex(none): " + Integer.toHexString(val));
					}
					if (kind == 6) {
						if (val == 0xd608)
							consumed = buffer.readUnsignedShort(offset) + 1;
						else
							consumed = buffer.readUnsignedByte(offset) + 1;
					} else {
						consumed = mapSprmType(kind);
					}
			}
			
			cb -= 2;
			if(consumed > 0) 
            {
				cb -= consumed; 
				offset += consumed;
            }
        }
	}
    
   	/** 
     * sprm을 종류에 맞게 적용시킨다.
     * @param sprmValue - sprm value
     * @param buffer - sprm data
     * @param offset - sprm data start offset
     * @return 사용한 operand 크기
	 */
	public static int applySprm(int sprmValue, LittleEndianBuffer buffer, int offset) {
		int consumed = 0;
		int sprmKind = (sprmValue & 0x1c00) >> 10;
		if (sprmKind < 1 || sprmKind > 6) {
			return 0;
		}
		switch (sprmKind) {
			case SGC_PARAGRAPH:
				consumed = paragraphSprms.applySprm(sprmValue, buffer, offset);
				break;
			case SGC_CHARACTER:
				consumed = characterSprms.applySprm(sprmValue, buffer, offset);
				break;
			case SGC_GENERAL:
				consumed = generalSprms.applySprm(sprmValue, buffer, offset);
				break;
			case SGC_SECTION:
				consumed = sectionSprms.applySprm(sprmValue, buffer, offset);
				break;
			case SGC_TABLE:
				consumed = tableSprms.applySprm(sprmValue, buffer, offset);
				break;
			default:
		}
		return consumed;
	}

	/** piece에 직접 기록된 single sprm을 적용시킨다. */
	private void applySingleSprm(int val, int operand) {
		switch (val) {
			// Paragraph sprms
		case 4:
			paragraphSprms.setOp4(operand);
			break;
		case 5:
			paragraphSprms.setOp5(operand);
			if (DebugLog.logEnabled) 
				logSprm("PAP", "jc", val, operand);			
			break;	
		case 6:
			paragraphSprms.setOp6(operand);
			break;
		case 7:
			paragraphSprms.setOp7(operand);
			break;
		case 8:
			paragraphSprms.setOp8(operand);
			break;
		case 9:
			paragraphSprms.setOp9(operand);
			break;
		case 10:
			paragraphSprms.setOp10(operand);
			break;
		case 11:
			paragraphSprms.setOp11(operand);
			break;
		case 12:
			paragraphSprms.setOp12(operand);
			break;
		case 14:
			paragraphSprms.setOp14(operand);
			break;
		case 24:
			paragraphSprms.setOp24(operand);
			break;
		case 25:
			paragraphSprms.setOp25(operand);
			break;
		case 29:
			paragraphSprms.setOp29(operand);
			break;
		case 37:
			paragraphSprms.setOp37(operand);
			break;
		case 44: 
			paragraphSprms.setOp44(operand);
		 	break;
		case 50:
			paragraphSprms.setOp50(operand);
		 	break;
		case 51:
			paragraphSprms.setOp51(operand);		
			break;
		case 53:
			paragraphSprms.setOp53(operand);		
			break;
		case 54:
			paragraphSprms.setOp54(operand);
			break;
		case 55:
			paragraphSprms.setOp55(operand);
			break;			
		case 56:
			paragraphSprms.setOp56(operand);
			break;			
		case 57:
			paragraphSprms.setOp57(operand);
			break;
		case 58:
			paragraphSprms.setOp58(operand);
			break;
		case 61:
		case 83:
		case 126:
			break;
			// Character sprms
		case 65:
			characterSprms.setOp65(operand);
			break;
		case 66:
			characterSprms.setOp66(operand);
			break;
		case 67:
			characterSprms.setOp67(operand);
			break;
		case 71:
			characterSprms.setOp71(operand);
			break;
		case 75:
			characterSprms.setOp75(operand);
			break;
		case 77:
			characterSprms.setHighlight(operand);
	        if (DebugLog.logEnabled) 
				logSprm("CHP", "fHighlight", val, operand);
			break;
		case 78:
			characterSprms.setOp78(operand);
			break;
		case 79:
			characterSprms.setOp79(operand);
			break;
		case 85:
			characterSprms.setBold(operand);
        	if (DebugLog.logEnabled) 
            	logSprm("CHP", "fBold", val, operand);
        	break;
		case 86:
			characterSprms.setItalic(operand);
        	if (DebugLog.logEnabled) 
        	    logSprm("CHP", "fItalic", val, operand);
			break;
		case 87:
			characterSprms.setOp87(operand);
			break;
		case 88:
			characterSprms.setOp88(operand);
			break;
		case 89:
			characterSprms.setOp89(operand);
			break;
		case 90:
			characterSprms.setOp90(operand);
			break;
		case 91:
			characterSprms.setOp91(operand);
			break;
		case 92:
			characterSprms.setOp92(operand);
			break;
		case 94:
			characterSprms.setUnderline(operand);
        	if (DebugLog.logEnabled) 
        	    logSprm("CHP", "kul", val, operand);
			break;
		case 98:
			characterSprms.setIco(operand);
            if (DebugLog.logEnabled) 			
               	logSprm("CHP", "ico", val, operand);
			break;
		case 100:
			characterSprms.setOp100(operand);
			break;
		case 102:
			characterSprms.setOp102(operand);
			break;
		case 104:
			characterSprms.setOp104(operand);
			break;
		case 115:
			characterSprms.setOp115(operand);
			break;
		case 116:
			characterSprms.setOp116(operand);
			break;
		case 117:
			characterSprms.setOp117(operand);
			break;
		case 118:
			characterSprms.setOp118(operand);
			break;
		case 119:
			generalSprms.op119 = (short) operand;
			break;
		case 120:
			paragraphSprms.setOp120(operand);
			break;
		case 124:
			if (DebugLog.logEnabled)
				logSprm("???", "???", val, operand);	
			break;
		default:
			if (DebugLog.assertEnabled)
				DebugLog.myAssert(false, "single SPRM ??? " + val, true);
	    }	
	}

	private void logSprm(String sprmType, String sprmName, int sprmValue, int operand) {
		if (DebugLog.logEnabled) {
		    System.out.println("****************sprm-complex-single(" + sprmType + "): " + sprmValue);
		    System.out.println(sprmName + ": " + operand);
		}
	}
	
	/** range에 paragraph property group을 적용시킨다.
	 * @param range1 - 시작 range
	 * @param range2 - 끝 range
	 */	
	public void applyParagraphRange(TextRange range1, TextRange range2) {
		applyPropertyGroup(findLastSectionBreak(range1, range2), PROPERTY_GROUP_PARAGRAPH);
	}
	
	public void applyCharacterRange(TextRange range1, TextRange range2) {
		applyCharacterProperties();
		applyPropertyGroup(range1.getEnd(), PROPERTY_GROUP_CHARACTER);
	}

	public void applySectionRange(TextRange range1, TextRange range2) {
		applyPropertyGroup(computeSectionEnd(range1, range2), PROPERTY_GROUP_SECTION);
	}

	private int findLastSectionBreak(TextRange range1, TextRange range2) {
		int startPos = range1.getEnd();
		int endPos = range2.getEnd();
		if (startPos == endPos) return startPos;
		for (int i = endPos -1; i >= startPos; --i) {
			if (getPiece(i).isTextPiece()) return i;
		}
		return endPos;
	}

	private int computeSectionEnd(TextRange range1, TextRange range2) {
		if(range2.getEnd() -range1.getEnd() > 0) {
			return range2.getEnd() -1;
		} else if(range2.getEnd() -range1.getEnd() == 0) {
			return range2.getEnd();			
		} else {
			DebugLog.myAssert(false, "Invaild value", true);
			return range2.getEnd();
		}
	}

	private StringBuffer buildRangeText(TextRange range1, TextRange range2) {
		StringBuffer name = new StringBuffer();
		TextRange currentRange = range1;
		TextRange nextRange = nextPiece(currentRange, range2);
		while(currentRange.getEnd() < range2.getEnd()) {
			if (pieces[currentRange.getEnd()].unicode) {
				name = appendUnicodeRun(name, currentRange, nextRange);
			} else {
				name = appendCompressedRun(name, currentRange, nextRange);
			}
			currentRange = nextRange;
			nextRange = nextPiece(currentRange, range2);
		}
		if (currentRange.getEnd() == range2.getEnd()) {
			if (pieces[currentRange.getEnd()].unicode) {
				name = appendUnicodeRun(name, currentRange, range2);
			} else {
				name = appendCompressedRun(name, currentRange, range2);
			}
		}
		return name;
	}

	/** 두 range 사이의 text를 추출한다.
	 * @return char[]
	 */
	public char[] getRangeChars(TextRange range1, TextRange range2) {
		return buildRangeText(range1, range2).toString().toCharArray();
	}

	public char[] getRangeCharsTrimmed(TextRange range1, TextRange range2) {
		StringBuffer name = buildRangeText(range1, range2);
		name.deleteCharAt(name.length() -1);
		return name.toString().toCharArray();
	}

	/** range1 다음 piece의 시작 범위를 얻는다.
	 * @param range1 - 현재 range
	 * @param range2 - 끝 range
	 * @return - 다음 piece의 시작 range, range2를 넘으면 null
	 */
	private TextRange nextPiece(TextRange range1, TextRange range2) {
		if (range1.getEnd() < range2.getEnd()) {
			int newPiece = range1.getEnd() +1;
			return new TextRange(pieces[newPiece].startFc, newPiece, pieceCpBounds[newPiece]);
		} else if (range1.getEnd() == range2.getEnd()) {
			return range2;
		} else {
			return null;
		}
	}

	private StringBuffer appendCompressedRun(StringBuffer buf, TextRange range1, TextRange range2) {
		int i = range1.getStart();
		for (int j = range1.getType(); j < range2.getType(); ++j, ++i) {
			int cph = (int) tableStream.readUnsignedByte(i);
			buf.append(mapCp1252(cph));
		}
		return buf;
	}

	private StringBuffer appendUnicodeRun(StringBuffer buf, TextRange range1, TextRange range2) {
		int i = range1.getStart();
		for (int j = range1.getType(); j < range2.getType(); ++j, i += 2) {
			int cph = (int) tableStream.readUnsignedShort(i);
			buf.append((char) cph);
		}
		return buf;
	}

	private char mapCp1252(int val) {
		char ch = 0;
		switch (val) {
			case 0x80:
				ch = '\u20AC';
				break;
			case 0x82:
				ch = '\u201A';
				break;
			case 0x83:
				ch = '\u0192';
				break;
			case 0x84:
				ch = '\u201E';
				break;
			case 0x85:
				ch = '\u2026';
				break;
			case 0x86:
				ch = '\u2020';
				break;
			case 0x87:
				ch = '\u2021';
				break;
			case 0x88:
				ch = '\u02C6';
				break;
			case 0x89:
				ch = '\u2030';
				break;
			case 0x8A:
				ch = '\u0160';
				break;
			case 0x8B:
				ch = '\u2039';
				break;
			case 0x8C:
				ch = '\u0152';
				break;
			case 0x8E:
				ch = '\u017D';
				break;
			case 0x91:
				ch = '\u2018';
				break;
			case 0x92:
				ch = '\u2019';
				break;
			case 0x93:
				ch = '\u201C';
				break;
			case 0x94:
				ch = '\u201D';
				break;
			case 0x95:
				ch = '\u2022';
				break;
			case 0x96:
				ch = '\u2013';
				break;
			case 0x97:
				ch = '\u2014';
				break;
			case 0x98:
				ch = '\u02DC';
				break;
			case 0x99:
				ch = '\u2122';
				break;
			case 0x9A:
				ch = '\u0161';
				break;
			case 0x9B:
				ch = '\u203A';
				break;
			case 0x9C:
				ch = '\u0153';
				break;
			case 0x9E:
				ch = '\u017E';
				break;
			case 0x9F:
				ch = '\u0178';
				break;
			default:
				ch = (char)val;
		}
		return ch;
	}

	public int getCharAt(int offset) {
		int pieceIndex = findPieceIndex(offset);
		if (DebugLog.assertEnabled) {
			DebugLog.myAssert(pieceCpBounds.length >= pieceIndex, "범위가 올바르지 않네요. PCD index: " + pieceIndex , true);
		}
	    int relativeOffset = offset - pieceCpBounds[pieceIndex];
	    PieceDescriptor pc = pieces[pieceIndex];
	    if (pc.unicode) {
		    return (int) tableStream.readUnsignedShort(pc.toFileOffset(relativeOffset));
	    } else {
		    return mapCp1252(tableStream.readUnsignedByte(pc.toFileOffset(relativeOffset)));
		}
	}

	public int getCharCodeAt(TextRange range) {
		int code;
		if (pieces[range.getEnd()].unicode) {
			code = (int) tableStream.readUnsignedShort(range.getStart());
		} else {
			code = (int) tableStream.readUnsignedByte(range.getStart());
		}
		return code;
	}

	/** Footnote offset
	 * @param cp - cp
	 */
	public int getFootnoteOffset(int cp) {
		return mainTextEnd + cp;
	}

	public int getHeaderOffset(int cp) {
	    return mainTextEnd + footnoteEnd +cp;
	}

	public int getMicroOffset(int cp) {
	    return mainTextEnd + footnoteEnd +cp;
	}

	public int getAnnotationOffset(int cp) {
	    return mainTextEnd + footnoteEnd + headerEnd + microEnd +cp;
	}

	public int getEndnoteOffset(int cp) {
	    return mainTextEnd + footnoteEnd + headerEnd + microEnd + annotationEnd +cp;
	}

	public int getTextboxOffset(int cp) {
	    return mainTextEnd + footnoteEnd + headerEnd + microEnd + annotationEnd + endnoteEnd +cp;
	}

	public int getHeaderTextboxOffset(int cp) {
	    return mainTextEnd + footnoteEnd + headerEnd + microEnd + annotationEnd + endnoteEnd + textboxEnd +cp;
	}

    // PLCFSed의 cp값으로 해당 range를 얻는다. main text를 넘으면 main text 끝으로 제한한다.
	public TextRange getSectionRange(int sectionIndex) {
		int sectionStartFc = (int) sectionFcs[sectionIndex];
		if(sectionStartFc > mainTextEnd) {
			return findRangeForCp(0, mainTextEnd);
		} else {
			return findRangeForCp(0, sectionStartFc);
		}
	}

	public TextRange getFootnoteRange(int fieldIndex) {
		return findRangeForCp(0, getFootnoteOffset(fieldIndex));
	}

	public TextRange getMainRange(int fieldIndex, int cp) {
		return findRangeForCp(0,getHeaderOffset( fieldIndex - cp));
	}

	public TextRange getHeaderRange(int fieldIndex) {
		return findRangeForCp(0, getAnnotationOffset(fieldIndex));
	}

	public TextRange getAnnotationRange(int fieldIndex) {
		return findRangeForCp(0, getEndnoteOffset(fieldIndex));
	}

	public TextRange getMainTextboxRange(int cp, int pos) {
		return  findRangeForCp(0, getTextboxOffset(mainTextboxPositions[cp] - pos));
	}

	public TextRange getHeaderTextboxRange(int cp, int pos) {
		return findRangeForCp(0, getHeaderTextboxOffset(headerTextboxPositions[cp] - pos));
	}

	/** 유효한 cp가지고 piece를 얻어낸다.
	 * @param startSearch - 몇번째 piece부터 검색한다.
 	 * @param cp - 찾을 cp
	 * @return TextRange - 결과 piece의 fc, index, cp
	 */
	public TextRange findRangeForCp(int startSearch, int cp) {
		int fc=0;
		for (int i = startSearch; i < pieces.length; i++) {
			if (pieceCpBounds[i] == cp) {
				return new TextRange(pieces[i].startFc, i, cp);
			} else if (pieceCpBounds[i] > cp) {
				// 한칸을 더 내려서 유효한 오프셋값을 구한다.
				fc = pieces[i -1].toFileOffset(cp - pieceCpBounds[i -1]);
				return new TextRange(fc, i -1, cp);
			}
		}
		return null;
	}

	private TextRange resolveRange(int curPiece, int fc, TextRange nextRange) {
		if (pieces[curPiece].containsFc(fc)) {
			return new TextRange(fc, curPiece, pieceCpBounds[curPiece] + pieces[curPiece].toCpOffset(fc));
		} else if(fc == pieces[curPiece].endFc) {
			return new TextRange(pieces[curPiece +1].startFc, curPiece +1, pieceCpBounds[curPiece +1]);
		} else {
			if (curPiece < nextRange.getEnd()) {
				return new TextRange(pieces[curPiece +1].startFc, curPiece +1, pieceCpBounds[curPiece +1]);	
			} else {
				return nextRange;
			}
		}
	}

	private int findPieceIndex(int cpOmtPcIdx) {
		return searchPieceIndex(0, cpOmtPcIdx);
	}

	private int searchPieceIndex(int startPiece, int filePos) {
		for (int i = startPiece; i < pieces.length; i++) {
			if (pieceCpBounds[i] == filePos) {
				return i;
			} else if (i +1 < pieceCpBounds.length) {
				if (pieceCpBounds[i] <= filePos && pieceCpBounds[i +1] > filePos) {
					return i;
				}
			}
			if (pieceCpBounds[i] > filePos) {
				return i -1;
			}
		}
		return pieces.length;
	}

	public TextRange findPieceForFc(int curPiece, int fc) {
		for (int i = curPiece; i < (pieces.length -1); i++) {
			if (pieces[i].isTextPiece()) {
				if (pieces[i].containsFc(fc)) {						
					return new TextRange(fc, i, pieceCpBounds[i] + pieces[i].toCpOffset(fc));
				} else if (fc == pieces[i].endFc) {
					return new TextRange(pieces[i +1].startFc, i +1, pieceCpBounds[i +1]);
				}
			}
			fc = findParagraphBoundary(pieces[i +1].startFc);
		}
		return null;
	}

	// 최대 범위를 넘지 않게 설정한다.
	public TextRange clampPieceEnd(int curPiece, int fc, TextRange nextRange) {
		TextRange possibleRange = resolveRange(curPiece, fc, nextRange);
		if(possibleRange.getType() < nextRange.getType()) {
			return possibleRange;
		} else {
			return nextRange;
		}
	}

	// 단락 boundary (CR/LF, section end, cell end)를 찾아 paragraph property를 적용시킨다.
	public TextRange findNextBoundary(TextRange range1, TextRange range2) {
		if(range1.getType() == range2.getType()) { 
			return range2;
		}
		TextRange pieceRange = getNextParagraphPiece(range1);
		int fs = findParagraphBoundary(pieceRange.getStart());
		TextRange possibleRange = findPieceForFc(pieceRange.getEnd(), fs);
		if(possibleRange != null) {	// 유효한 Boundary가 등장한다.
			if (possibleRange.getType() > range2.getType() + 1) {
				possibleRange = range2;
			}
			TextRange boundedRange = findRangeForCp(pieceRange.getEnd(), (possibleRange.getType() -1));
			switch(getCharCodeAt(boundedRange)) {
				case '\u0007':
					applyParagraphProperties();
					break;
				case '\r':
				case '\n':
					findParagraphBoundary(boundedRange.getStart());
					applyParagraphProperties();
					break;					 
				case '\u000c': // section boundary
					if(!isSectionStart(possibleRange.getType())) {
						if(getCharCodeAt(findRangeForCp(pieceRange.getEnd(),(possibleRange.getType() -2))) == '\r') {
							applyParagraphProperties();
						}
						applyParagraphProperties();
						possibleRange = findPreviousBoundary(possibleRange, range2);
				   	} else {
					   	applyParagraphProperties();
					}
					break;
				default:
				    possibleRange = findNextBoundary(possibleRange, range2);
			}
		}
		return possibleRange;
	}

	public TextRange findPreviousBoundary(TextRange range1, TextRange range2) {
		if(range1.getType() == range2.getType()) {
			return range2;
		}
		TextRange pieceRange = getNextParagraphPiece(range1);
		int fs = findParagraphBoundary(pieceRange.getStart());
		TextRange possibleRange = findPieceForFc(pieceRange.getEnd(), fs);
		if(possibleRange != null) {	// 유효한 Boundary가 등장한다.
			if (possibleRange.getType() > range2.getType() + 1) {
				possibleRange = range2;
			}
			switch(getCharCodeAt(findRangeForCp(pieceRange.getEnd(), (possibleRange.getType() -1)))) {
				case '\u0007':
				case '\n':
				case '\r':					
					break;
				case '\u000c':
					if(!isSectionStart(possibleRange.getType()))
						possibleRange = findNextBoundary(possibleRange, range2);
					break;
				default:
					possibleRange = findNextBoundary(possibleRange, range2);
				}
		}
		return possibleRange;
	}

	private boolean isSectionStart(int fcStart) {
		for (int i = 0; i < sectionFcs.length; i++) {
			if (sectionFcs[i] == fcStart) {
				return true;
			}
		}
		return false;
	}

	public TextRange getNextRange(TextRange range) {
		int curPiece = range.getEnd() +1;
		if (curPiece >= pieces.length) {
			return null;
		}
		return findPieceForFc(curPiece, getPiece(curPiece).startFc);
	}

	public PieceDescriptor getPiece(int index) {
		return pieces[index];
	}

	public TextRange getNextParagraphPiece(TextRange range) {
		int curPiece = range.getEnd();
		if (getPiece(curPiece).isTextPiece()) {
			return range;
		}
		curPiece++;
		for (int i = curPiece; i < pieces.length; i++) {
			if(getPiece(i).isTextPiece()) {
				return new TextRange(getPiece(i).startFc, i, pieceCpBounds[i]);
			}
		}
		return range;
	}

	public int findShapeIndex(int cp, int type) {
		Vector anchors = null;
		switch (type) {
		case 0: // body textbox
			anchors = mainTextboxes;
			break;
		case 1: // header textbox
			anchors = headerTextboxes;
			break;
		default:
			if (DebugLog.assertEnabled)
				DebugLog.myAssert(false, "Invalid Value", true);
		}
		if (anchors == null) { return -1; }
		int size = anchors.size();
		for (int i = 0; i < size; i++) {
			if (((ShapePositionRecord) anchors.get(i)).bottom == cp)
				return i;
		}
		return -1;
	}

	public String getAnnotationOwner(int index) {
		return (String) annotationOwners.get(index);
	}

	public String getFontName2(int fontIndex) {		
		if(DebugLog.assertEnabled)
			DebugLog.myAssert(fontIndex < fonts.size(), "getFontName() assertion Failed : "+fontIndex, true);
		if(fontIndex > fonts.size()) {
			new CharacterProperties();
			CharacterProperties c = characterSprms;
		}
		if(fontIndex >=fonts.size()) fontIndex = fonts.size()-1;
		return ((FontFamilyInfo) fonts.get(fontIndex)).getName();
	}

	private String readString(LittleEndianBuffer buffer, int offset, int count) {
		StringBuffer name = new StringBuffer(count);
		for (int i = 0; i < count; i++) {
			if (buffer.readUnsignedShort(offset) == 0) {
				return name.toString();
			}
			name.append((char) buffer.readUnsignedShort(offset));
			offset += 2;
		}
		return name.toString();
	}

	public String getAssociatedString(int index) {
		if(associatedStrings == null) return null; 
		if(DebugLog.assertEnabled) {
			switch(index) {
				case NORMAL_TEMPLATE:
				case ANSI_KEYWORDS:
				case ASSOCIATED_FLAG:
				case ANSI_COMMENT:
				case ANSI_FOOTNOTES:
				case ANSI_ENDNOTES:
				case ANSI_ANNOTATION:
				case ANSI_MACRO:
				case ANSI_TEMPLATE_SHEET:
				case UNICODE_KEYWORDS:
				case UNICODE_COMMENT:
				case UNICODE_DOC_PROPERTY:
				case UNICODE_FOOTNOTES:
				case UNICODE_ENDNOTES:
				case UNICODE_ANNOTATION:
				case UNICODE_TEMPLATE_SHEET:
				case DOC_VARIABLES:
				case NAMES_MACRO_OBJECTS:
					break;
				default:
					DebugLog.myAssert(false, "Invalid Value", true);
			}				
		}
		return (String)associatedStrings.get(index);
	}

	public void initDrawing() {
		drawingManager = new EscherDrawingReader();
	}

	public EscherDrawingReader getDrawingManager() {
		return drawingManager;
	}

	public ShapeContainer getShapeList() {
		if(drawingManager != null) return drawingManager.getDrawing();
		return null;
	}

	public boolean hasHeader(int index) {
		if(headerOffsets == null) return false;
		if(headerOffsets.length <= index + 1) return false;
		if((headerOffsets[index+1] - headerOffsets[index]) > 0) {
			return true;			
		}else  if((headerOffsets[index+1] - headerOffsets[index]) == 0){
			return false;
		}else{
			if(DebugLog.assertEnabled) DebugLog.myAssert(false, "Header index   Invalid Value : " + (headerOffsets[index+1] - headerOffsets[index]), true);
		}
		return false;
	}
	
	public ListLevelCodes getListFormat(int index) {		
		if(listDefinitions == null || listDefinitions.get(index) == null) return null;
		return (ListLevelCodes)listDefinitions.get(index);
	}
	
	public ColumnRecord getDataBlock(int index) {
		if(dataBlocks == null) return null;		
		return (ColumnRecord) dataBlocks.get(new Integer(index));
	}

	public Hashtable getOleObjectPool() {
	    Hashtable objPool = null;
		OleObjectPool obj = fileParser.getObjectPool();
		if (obj != null) {
		    objPool = new Hashtable(1);
    		objPool.put("OleObjectPool", obj);
		}
		return objPool;
	}
    
    public WordDocumentLoader getFileParser () {
        return fileParser;
    }
    	    
    public boolean parseDocument(String inputFilePath, String outputFilePath)
            throws FileNotFoundException, WordFormatException {

        if (Debug.memoryDump) {
            System.out.println("<< Doc 파일 parsing 전..>>");
            System.out.println("Total memory \t: "
                    + Runtime.getRuntime().totalMemory() / 1024 + "KB");
            System.out.println("Free memory \t: "
                    + Runtime.getRuntime().freeMemory() / 1024 + "KB");
            System.out.println("사용중인 memory \t: "
                    + (Runtime.getRuntime().totalMemory() / 1024 - Runtime
                            .getRuntime().freeMemory() / 1024)
                    + "KB");
        }
        this.file = new XFile(inputFilePath);
        // ------------------------------------------------------------
        // 1. 파일을 읽는다.
        // ------------------------------------------------------------
		readDocument(null);
		if(DebugLog.logEnabled) {
			FibDumper dumper = new FibDumper(fileParser.getFib());
			dumper.dumpFib();
			if(DebugLog.binaryEnabled) {
				dumper.dumpDocument(tableStream,fileParser.getTableStream(),fileParser.getDataStream(),
						pieces, papxPageNumbers, chpxPageIndexes, fieldPositions, firstSepxFc, sectionProperties.size());
			}
		}
		// --------------------------------------------------------------
		// 2. 구조체를 읽으면서 Document를 출력한다.
		// --------------------------------------------------------------
		DocumentExporter exporter = new DocumentExporter(this);
		exporter.writeBytesToFile(outputFilePath, exporter.toBytes());
        if (drawingManager != null) {
		    drawingManager.finish();
        }
    	if (Debug.dump) {
    		if (drawingManager != null) {
    			IShapeList l = drawingManager.getDrawing().getLayer(0).getShapeList();
        		System.out.println("Body");
    			logShapes(l);
        		System.out.println("Header");
    			logShapes(drawingManager.getDrawing().getLayer(1).getShapeList());
    		}
    		System.out.println("문서 읽기 끝...");
    	}
        return true;
    }

    private void logShapes(IShapeList l) {
        if (DebugLog.logEnabled) {
            for (int i = 0; i < l.getShapeCount(); i++) { 
                    IShape s = l.getShape(i);
                    ExtraProperties xp = (ExtraProperties) s.getProperty(WordPropertyConstants.EXTRA_FORMAT);
                    System.out.println("Shape ID: " + s.getShapeID() + "  type: " + s.getShapeType() + " z : " + xp.isBelowText() + " in line: " + !xp.isPositionAbsolute());
                }
        }
    }

    public byte [] extract(XFile file, PasswordProvider pwProvider) throws WordFormatException, java.io.FileNotFoundException {
    	if (Debug.memoryDump) {
    		System.out.println("<< Doc 파일 parsing 전..>>");
    		System.out.println("Total memory \t: " + Runtime.getRuntime().totalMemory() / 1024 + "KB");
    		System.out.println("Free memory \t: " + Runtime.getRuntime().freeMemory() / 1024 + "KB");
    		System.out.println("사용중인 memory \t: "
                               + (Runtime.getRuntime().totalMemory() / 1024 - Runtime.getRuntime().freeMemory() / 1024) + "KB");
    	}	
        this.file = file;

        // 1. 파일을 읽고 분석한다.
		readDocument(pwProvider);

		DocumentExporter exporter = new DocumentExporter(this);
    	byte []result = exporter.toBytes();
    	
        if (drawingManager != null) {
    	    drawingManager.finish();
        }
    	boolean isTest = Boolean.getBoolean("tfo.debug.developer-mode");
    	if (isTest) {
    		exporter.writeBytesToFile("C:\\doc.xmx", result);
    	}
    	return result;
    }

	/////////////////////////////////////////////////////////////////////////////////////////////
    
    public void setFlags(Flags ctx) {
        this.context = ctx;
    }

    public Flags getFlags() {
        return context;
    }

	/** True if the header/footer story of the given index has text. */
	public boolean hasHeaderData(int index) {
		return hasHeader(index);
	}

	/** The tplc codes of the levels of list i. */
	public ListLevelCodes getListLevelCodes(int index) {
		if (listDefinitions == null || index >= listDefinitions.size()) return null;
		return getListFormat(index);
	}

	/**
	 * The list style that list i belongs to: a list style (stk 4) whose paragraph
	 * properties select an override of this list. Null if no list style uses the list.
	 */
	public com.tf.writefilter.doc.structure.ListStyleLink getListStyleLink(int index) {
		if (clxTable == null || clxTable.getStyles() == null || listRecords == null
				|| listFormatOverrides == null || index >= listRecords.length) {
			return null;
		}
		java.util.Vector styles = clxTable.getStyles();
		for (int istd = 0; istd < styles.size(); istd++) {
			com.tf.writefilter.doc.structure.BodyElement std = (com.tf.writefilter.doc.structure.BodyElement) styles.get(istd);
			if (std == null || std.getType() != com.tf.writefilter.doc.structure.BodyElement.STK_LIST) {
				continue;
			}
			Integer ilfo = std.styleProps.getParagraphProperties().getIlfo();
			if (ilfo == null || ilfo.intValue() < 1 || ilfo.intValue() > listFormatOverrides.length) {
				continue;
			}
			if (listFormatOverrides[ilfo.intValue() - 1].getListId() == listRecords[index].lsid) {
				return new com.tf.writefilter.doc.structure.ListStyleLink(istd, true);
			}
		}
		return null;
	}

	public Flags getDocParseCheck() {
		return getFlags();
	}

	public void clearCaches() {
		clear();
	}
}
