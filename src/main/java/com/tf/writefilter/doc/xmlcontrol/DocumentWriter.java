/*
 * Drives the conversion of a parsed DocReader into a WriteContext through writeDocument, which
 * runs seven steps in a fixed order. The steps are: document properties, the font table and
 * default fonts, the XmlDocumentWriter pass, styles through BodyWriter, a background picture,
 * ParagraphWriter, and finally the sections. The reader and the context are held in fields and
 * shared by every step, so each step sees what earlier ones wrote and what state the reader was
 * left in. The XmlDocumentWriter step ends by clearing the reader's caches. Section output sets
 * the static DocReader.sectionSprms before each SectionWriter runs, so that value is shared beyond
 * this instance.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.doc.ContextStack;
import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.doc.TextRange;
import com.tf.writefilter.doc.structure.BlockProperties;
import com.tf.writefilter.doc.structure.DopStructure;
import com.tf.writefilter.doc.structure.FontFamilyInfo;
import com.tf.writefilter.doc.structure.Section;
import com.tf.writefilter.drawing.BackgroundPictContainer;
import com.tf.writefilter.drawing.ShapeLayer;
import com.tf.writefilter.drawing.VmlBackgroundShape;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.dt.BooleanProperty;
import com.tf.writefilter.xmlmodel.dt.DateProperty;
import com.tf.writefilter.xmlmodel.dt.DoubleProperty;
import com.tf.writefilter.xmlmodel.dt.StringProperty;
import com.tf.writefilter.xmlmodel.o.CustomPropertyCollection;
import com.tf.writefilter.xmlmodel.o.DocumentProperties;
import com.tf.writefilter.xmlmodel.wordml.ByteData;
import com.tf.writefilter.xmlmodel.wordml.DefaultFonts;
import com.tf.writefilter.xmlmodel.wordml.DigitalSignature;
import com.tf.writefilter.xmlmodel.wordml.Font2;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class DocumentWriter {
	
	/**
	 * Keeps the low 12 bits of an int; for example, 0x1234 & 0x0fff gives 0x234.
	 */
	public static final int maskLow12Bits = 0x0fff;

	// '0' : 설정안됨
	public static final int typeNone = 0x0;

	// '1' : 문단 스타일 setting
	public static final int typeOne = 0x1;

	// '2' : bookmark스타일 setting
	public static final int typeTwo = 0x2;

	// '3' : 표 스타일 setting
	public static final int typeThree = 0x3;

	// '4' : 틀 스타일 setting
	public static final int typeFour = 0x4;

	/**
	 * Codes 5 to 7 have no branch in BodyWriter.writeBody, so elements carrying them produce no
	 * style.
	 */
	public static final int typeFive = 0x5;

	public static final int typeSix = 0x6;

	public static final int typeSeven = 0x7;

	
    
	public static int sectionCounter = 0;
	
	DocReader document;
	WriteContext xmlDocument;
	
	
	public DocumentWriter(){
	}
	/**
	 * constructor
	 * 
	 * @param doc
	 * @param xmldoc
	 */
	public DocumentWriter(DocReader doc, WriteContext xmldoc) {
		this.document = doc;
		this.xmlDocument = xmldoc;
	}
	
	/** 컨버터 메인에 시작 처리를 하는 메서드. */
	public void writeDocument(){
		// writeBodyElements clears the reader's caches right after the XmlDocumentWriter pass, so
		// every step after it runs against a cleared cache. Moving a step across that point
		// changes the reader state that step receives.
		writeDocumentProperties();
		writeSections();
		writeBodyElements();
		writeBodyContent();
		writeDrawingInfo();
		writeSettings();
		writeSectionList();
	}

	/**
	 * 문서 요약 정보를 문서 속성으로 기록한다.
	 */
	private void writeDocumentProperties() {

		// Summary information from the file parser takes priority. Only when it is null are the
		// associated strings and the DopStructure held in footnoteTable used instead.
		DopStructure dop = document.footnoteTable;
		DocumentProperties dpr = xmlDocument.getDocumentProperties();
		com.tf.ole.property.SummaryInformation dsi = null;
		
		dsi = document.getFileParser().getSummaryInformation();
		com.tf.ole.property.DocumentSummaryInformation dsi2 = null;
		dsi2 = document.getFileParser().getDocumentSummaryInformation();
		if(dsi != null){
			// Null and empty strings leave the matching property unset.
			String title = dsi.getTitle();
			if (title != null && !title.equals(""))
				dpr.setTitle(title);
			String str = dsi.getSubject();
			if (str != null && !str.equals(""))
				dpr.setSubject(str);
			str = dsi.getAuthor();
			if (str != null && !str.equals(""))
				dpr.setAuthor(str);
			str = dsi.getKeywords();
			if (str != null && !str.equals(""))
				dpr.setKeywords(str);
			str = dsi.getComments();
			if (str != null && !str.equals(""))
				dpr.setDescription(str);
			str = dsi.getLastAuthor();
			if (str != null && !str.equals(""))
				dpr.setLastAuthor(str);
			// Integer.parseInt throws NumberFormatException for a revision string that is not a
			// plain decimal integer, and nothing here catches it.
			str = dsi.getRevNumber();
			if (str != null && !str.equals(""))
				dpr.setRevision(Integer.parseInt(str));
			
			int i = dsi.getSecurity();
			Date x = dsi.getEditTime();
			if (x != null)
				dpr.setTotalTime(x.getMinutes());
			x = dsi.getLastPrinted();
			// Each timestamp passes through BlockProperties.convertDate before it is stored.
			if (x != null)
				dpr.setLastPrinted(BlockProperties.convertDate(x));
			x = dsi.getCreated();
			if (x != null)
				dpr.setCreated(BlockProperties.convertDate(x));
			x = dsi.getLastSaved();
			if (x != null)
				dpr.setLastSaved(BlockProperties.convertDate(x));			
			i = dsi.getPageCount();
			// A page count of 0 is stored as 1, while word and character counts are copied even
			// when they are 0.
			if(i == 0) i = 1;
			dpr.setPages(i);
			dpr.setWords(dsi.getWordCount());
			dpr.setCharacters(dsi.getCharCount());

		}else {
			// This branch reads associated strings 2, 3, 6, 4 and 7 into title, subject, author,
			// keywords and last author, without the null or empty checks of the summary branch.
			if(((DocReader)document).associatedStrings != null)	{
				dpr.setTitle(((DocReader)document).getAssociatedString(2));
				dpr.setSubject(((DocReader)document).getAssociatedString(3));
				dpr.setAuthor(((DocReader)document).getAssociatedString(6));
				dpr.setKeywords(((DocReader)document).getAssociatedString(4));
				dpr.setLastAuthor(((DocReader)document).getAssociatedString(7));
			}
			if (dop!=null) {	
				dpr.setRevision(dop.leftMargin);
				dpr.setTotalTime(dop.rightMargin);
				// Last printed is set only when fileOffsetC's raw value is non-zero, while created
				// and last saved are always set from fileOffsetA and fileOffsetB.
				if(dop.fileOffsetC.rawValue != 0) dpr.setLastPrinted(dop.fileOffsetC.toDate());
				dpr.setCreated(dop.fileOffsetA.toDate());
				dpr.setLastSaved(dop.fileOffsetB.toDate());
				dpr.setPages(dop.gutterMargin);
				dpr.setWords(dop.topMargin);
				dpr.setCharacters(dop.bottomMargin);
			}
		}
		// Document summary strings are checked only for null, so empty strings are still stored. A
		// byte count of 0 is skipped, while line and paragraph counts are always set. Custom
		// properties are read only on this path.
		if(dsi2 != null){
			String str = dsi2.getCategory();
			if (str != null)
				dpr.setCategory(str);
			str = dsi2.getPresentationFormat();
			if (str != null)
				dpr.setPresentationFormat(str);
			str = dsi2.getManager();
			if(str!= null) 
				dpr.setManager(str);
			str = dsi2.getCompany();
			if( str!=null)
				dpr.setCompany(str);

			int i=dsi2.getByteCount();
			if(i != 0)
				dpr.setBytes(i);
			dpr.setLines(dsi2.getLineCount());
			dpr.setParagraphs(dsi2.getParCount());
			writeCustomProperties(dsi2);
		}else {
			if (dop!=null) {
				dpr.setLines(dop.pageWidth);
				dpr.setParagraphs(dop.headerMargin);
			}
		}
	}
	
	/**
	 * 사용자 정의 문서 속성을 기록한다.
	 * @param dsi2
	 */
	private void writeCustomProperties(com.tf.ole.property.DocumentSummaryInformation dsi2) {
		// The collection is attached to the context before it is filled, so a non-null but empty
		// map still yields an empty custom property collection.
		Map properties = dsi2.getCustomProperties();
		if(properties != null){
			CustomPropertyCollection customPropertyCollection = new CustomPropertyCollection();	
			xmlDocument.setCustomProperties(customPropertyCollection);
			for(Iterator it=properties.entrySet().iterator(); it.hasNext();){
				Map.Entry entry =(Map.Entry)it.next();
				com.tf.ole.property.CustomProperty cp = (com.tf.ole.property.CustomProperty)entry.getValue();
				if(cp != null){
					// Dispatches on the property's numeric type: two codes carry a String, one a
					// Long stored as a double, one a Date converted like the summary dates, and
					// one a Boolean. A value of another class than the code expects raises
					// ClassCastException.
					switch ((int)cp.getType()) {
		                case 0x1e:
		                case 0x1f:
		                	customPropertyCollection.addProperty(new StringProperty(
		                        (String)entry.getKey(),
		                        (String)cp.getValue()));
		                break;
		                
		                case 0x03:
		                	customPropertyCollection.addProperty(new DoubleProperty(
		        					(String)entry.getKey(),
		        					((Long)cp.getValue()).doubleValue()));
		        			break;
		                
		                case 0x40:
		        			Date d = (Date)cp.getValue();
		        			d = BlockProperties.convertDate(d);
		        			customPropertyCollection.addProperty(new DateProperty(
		        					(String)entry.getKey(),
		        					d));
		        			break;
		        			
		                case 0x0b:
		                	customPropertyCollection.addProperty(new BooleanProperty(
		                			(String)entry.getKey(),
		                			((Boolean)cp.getValue()).booleanValue()));
		        			break;
		                // For this code, three known keys are only logged when logging is on and
		                // then skipped. Any other key falls through to default, which prints key,
		                // type and value to standard output and adds nothing.
		                case 0x41:
		                    if(((String)entry.getKey()).equals("_PID_LINKBASE")){
		                    	if (DebugLog.logEnabled) {
		                    		byte[] tmpArr = (byte[])cp.getValue();
		        					String linkBase = DocumentDumper.bytesToString(tmpArr);
		        					System.out.println("_PID_LINKBASE: " + linkBase);
		                    	}		
		                    	break;
		        			}
		        			else if(((String)entry.getKey()).equals("_PID_HLINKS")){
		                    	if (DebugLog.logEnabled) {
		                    		System.out.println("_PID_HLINKS: ");
		                    	}		
		                    	break;
		        			}
		        			else if(((String)entry.getKey()).equals("_PID_GUID")){
		                    	if (DebugLog.logEnabled) {
		                    		byte[] tmpArr = (byte[])cp.getValue();
		                    		String hexStr = DocumentDumper.bytesToString(tmpArr);
		        					System.out.println("_PID_GUID" + hexStr);
		                    	}		
		                    	break;
		        			} 
		                default:
		                	System.out.println("Key: "+entry.getKey().toString());
		        			cp = (com.tf.ole.property.CustomProperty)entry.getValue();
							System.out.println("Type: "+cp.getType());
							System.out.println("Value: "+cp.getValue());
		                	System.out.println();
				        	if (DebugLog.logEnabled) {
				        		DebugLog.log(false, "customDocumentProperties: 다른 property가 존재합니다.", true);
				        	}		
		        			break;
		        	}
				}
			}
			
		}
	}
	
	/** font정보와 기본 font를 문서에 기록. */
	private void writeSections() {
		Font2 f;
		Vector fonts = document.fonts;
		FontFamilyInfo tmpFont = null;
		ByteData tmpPanose = null;
		DigitalSignature tmpSignature = null;

		// Font정보를 계산해서 문서에 기록.
		for (int i = 0; i < fonts.size(); i++) {
			tmpFont = (FontFamilyInfo) fonts.get(i);
			if (null != tmpFont) {
			    tmpPanose = new ByteData(tmpFont.panose);
				tmpSignature = new DigitalSignature(
				        tmpFont.getSignatureBytes0(), tmpFont
						.getSignatureBytes1(), tmpFont.getSignatureBytes2(),
						tmpFont.getSignatureBytes3(), tmpFont
						.getSignatureBytes4(), tmpFont.getSignatureBytes5());
				
				f = new Font2(
						tmpFont.getName(), 
						tmpFont.getAltName(), 
						tmpFont.charset, 
						tmpFont.getFamilyName(),
						tmpPanose, 
						tmpSignature);
				
				// setNotTrueType is called only for non-TrueType fonts; other fonts keep whatever
				// the model holds by default.
				f.setPitch(tmpFont.getPitch());
				if (tmpFont.isNonTrueType())
					f.setNotTrueType(tmpFont.isNonTrueType());
				xmlDocument.addFont(f);
			}
		}
		
		// Font의 Ascii, HighAnsi, EastAisan정보를 저장.
		DefaultFonts defaultFonts = new DefaultFonts();
		// The header's default font index array must have at least three entries, and the fourth,
		// for the cs slot, is used only when present. getFontName2 turns each index into a name.
		defaultFonts.setAscii(document.getFontName2(document.clxTable.getHeader().getDefaultFontIndices()[0]));
		defaultFonts.setHAnsi(document.getFontName2(document.clxTable.getHeader().getDefaultFontIndices()[1]));
		defaultFonts.setFarEast(document.getFontName2(document.clxTable.getHeader().getDefaultFontIndices()[2]));
		if (document.clxTable.getHeader().getDefaultFontIndices().length > 3) {
			defaultFonts.setCs(document.getFontName2(document.clxTable.getHeader().getDefaultFontIndices()[3]));
		}
		xmlDocument.getFontsInfo().setDefaultFonts(defaultFonts);
	}
	
	/** 저장해야할 각각의 문서에 대하여... */
	private void writeBodyElements() {

		new XmlDocumentWriter(document, xmlDocument).write();

		// 할당이 끝난 clear
		document.clearCaches();
	}
	
	/** Body element들을 쓰기 위해 전체 body element element들을 순회하면서 body element의 type에 따른 분기 처리. */
	private void writeBodyContent() {
		new BodyWriter(document, xmlDocument).writeBody();
	}
	
	/** 배경 그림을 세팅한다.  */
	private void writeDrawingInfo() {
		
		// Without a shape list no background is written. Otherwise only the first entry is
		// examined, and a background shape is set only when that layer has a main shape,
		// referenced by its id as a decimal string.
		if(document.getShapeList()==null){
			return;
		}
		
		ShapeLayer shapeLayer = (ShapeLayer) document.getShapeList().get(0);
		
		// 배경 그림
		if(shapeLayer != null && shapeLayer.getMainShape() != null){
			BackgroundPictContainer pictElement = new BackgroundPictContainer();
			pictElement.setPicture(new VmlBackgroundShape(Long.toString(shapeLayer.getMainShape().getShapeId())));
			xmlDocument.setVmlContent(pictElement);
		}
	}

	private void writeSettings(){
		// ParagraphWriter is created with no arguments and receives the reader and the context on
		// the call.
		ParagraphWriter pw = new ParagraphWriter();
		pw.writeParagraph(document, xmlDocument);
	}
	
	/**
	 * 문서의 지금까지 저장된 정보를 바탕으로 section을 기록한다.
	 */
	private void writeSectionList() {
		int startOffset = document.fcMinText;
		ContextStack context = new ContextStack();

		// Section i spans from range i to range i+1, so n section property entries use n+1 ranges,
		// starting at range 0. With two sections, the first is written from range 0 to 1 and the
		// second from 1 to 2.
		TextRange prev = document.getSectionRange(0);

		TextRange current = null;
		for (int i = 0; i < document.sectionProperties.size(); i++) {
			current = document.getSectionRange(i + 1);
			// The static sectionSprms and applySectionRange are both set before SectionWriter
			// runs, so the writer sees this section's properties and range. One ContextStack is
			// shared by all sections and carries state from one section to the next.
			DocReader.sectionSprms = (Section) document.sectionProperties.get(i);

			document.applySectionRange(prev, current);

			// Write section
			if (DebugLog.dumpEnabled) {
				logSection(i, prev, current);
			}
			SectionWriter w = new SectionWriter(document, xmlDocument, i, context);
			w.writeSection(prev, current);
			prev = current;
		}
	}
	
	/**
	 * 문서의 Section들을 명시하기 위한 로그.
	 * 
	 * @param i
	 * @param prev
	 * @param current
	 */
	private void logSection(int i, TextRange prev, TextRange current) {
		// Prints the section index and, for both ranges, the end in decimal and the start in
		// hexadecimal.
		if (DebugLog.dumpEnabled) {
			System.out.println("---------" + i);
			System.out.println("section  start( " + prev.getEnd() + " ) : "
					+ Integer.toHexString(prev.getStart()) + "  end( "
					+ current.getEnd() + " ) : "
					+ Integer.toHexString(current.getStart()));
		}
	}
}
