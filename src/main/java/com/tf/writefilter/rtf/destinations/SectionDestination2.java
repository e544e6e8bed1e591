/*
 * Translates section-level RTF control tokens into settings on a Section model that the reader's
 * document collects. The constructor creates a first Section. One token ends the body's open
 * paragraph, table row and annotation, then appends a new Section whose properties are cloned from
 * the current ones. Another token swaps in fresh properties seeded from the reader's control
 * destination and keeps the existing headers and footers. Sub-property objects are cached in
 * fields, created on first use and attached to the current SectionProperties. Page-border side
 * tokens hand a side object to the shared BorderDestination, and a parameterized token then sets
 * that border's art style.
 */
package com.tf.writefilter.rtf.destinations;

import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.hdrftr.HeaderFooterDestination;
import com.tf.writefilter.rtf.util.DbcsCodeTable;
import com.tf.writefilter.xmlmodel.wordml.ColumnProps;
import com.tf.writefilter.xmlmodel.wordml.CharacterProps;
import com.tf.writefilter.xmlmodel.wordml.BorderElement;
import com.tf.writefilter.xmlmodel.wordml.PageProps;
import com.tf.writefilter.xmlmodel.wordml.FrameProps;
import com.tf.writefilter.xmlmodel.wordml.ListProps;
import com.tf.writefilter.xmlmodel.wordml.SectionProperties;
import com.tf.writefilter.xmlmodel.wordml.GridColumn;
import com.tf.writefilter.xmlmodel.wordml.Columns;
import com.tf.writefilter.xmlmodel.wordml.EndnotePr;
import com.tf.writefilter.xmlmodel.wordml.DocGrid;
import com.tf.writefilter.xmlmodel.wordml.LineNumbering;
import com.tf.writefilter.xmlmodel.wordml.FootnotePr;
import com.tf.writefilter.xmlmodel.wordml.PageBorders;
import com.tf.writefilter.xmlmodel.wordxml.Section;

/**
 * Each handler returns true when it recognises the token id and false for ids it does not list. A
 * few listed ids also return false when the object they would change does not exist yet.
 */
public class SectionDestination2 extends DestinationBase {

	/**
	 * The Section receiving all settings. createSection replaces it with a new Section and also
	 * adds that one to the reader's document.
	 */
	private Section document;

	/**
	 * Properties of the current Section. Every lazy getter attaches the objects it creates to
	 * whatever instance this field holds at that moment.
	 */
	private SectionProperties sectionProps;
	/**
	 * Last GridColumn appended to the column set by token 256. Tokens 259 and 262 write to it and
	 * report unhandled while it is null.
	 */
	private GridColumn paragraphProps;
	/**
	 * This field and those below are caches, null until a token first needs them. startNewSection
	 * nulls all of them, so the next getter call creates new ones on the fresh properties.
	 */
	private PageBorders borderProps;
	private FrameProps frameProps;
	private ListProps listProps;
	private DocGrid numberingProps;
	private CharacterProps charProps;
	private FootnotePr paragraphFormat;
	private EndnotePr styleProps;

	// handler

	private BorderDestination handler;
	/**
	 * Built on the first header or footer token and reused for every later one, across sections.
	 */
	private HeaderFooterDestination headerFooterHandler;

	/**
	 * Incremented by each createSection call, including the constructor's, so it is 1 right after
	 * construction and grows by one per flush token. startNewSection leaves it unchanged.
	 */
	private int sectionCount=0;
	/**
	 * Cleared only by startNewSection; flushSection leaves it as it is.
	 */
	private boolean firstSection=true;
	/**
	 * The only write to this field in this class is prepareRetry, which writes false.
	 */
	private boolean retryNeeded=false;
	
	/**
	 * The handler passed in is shared with the border tokens: side tokens give it a PageBorders
	 * side, and the art-style token reads its current border back.
	 */
	public SectionDestination2(RtfReader documentReader, BorderDestination handler) {
		super(documentReader);
		// With sectionProps still null, createSection below builds fresh properties instead of
		// cloning.
		this.document = null;
		this.sectionProps = null;

		this.paragraphProps = null;
		this.borderProps = null;
		this.frameProps = null;
		this.listProps = null;
		this.numberingProps = null;
		this.charProps = null;
		this.paragraphFormat = null;
		this.styleProps = null;

		this.handler = handler;
		this.headerFooterHandler = null;
		
		// Called last, after the superclass constructor has set up getReader(), so the getters
		// have a Section and properties before the first token arrives.
		createSection();
	}

	
	
	/**
	 * Returns the live properties object. startNewSection and createSection replace the field, and
	 * a reference already held by a caller keeps pointing at the earlier object.
	 */
	public SectionProperties getSectionProps(){
		return sectionProps;
	}
	
	/**
	 * Builds a Section for the next run of content. The first call makes empty SectionProperties;
	 * each later call starts from a clone of the current ones rather than from defaults.
	 */
	private void createSection(){
		document = new Section();
		if(sectionProps == null){
			sectionProps= new SectionProperties();
		}else{
			sectionProps = (SectionProperties)sectionProps.clone();
		}
		// The Section must hold sectionProps itself, because getCurrentCell and getTabProps read
		// through document.getSectPr(), while the other getters go through the field.
		document.setSectPr(sectionProps);
		// Sections are appended in creation order, so the document lists them in the order the
		// flush tokens occur.
		getReader().getDocument().addSection(document);
		
	    sectionCount ++;
	}
	
	@Override
	public boolean handleControl(RtfToken token) {
	    // Token ids are compared as plain numbers, and several ids share one action; for example,
	    // 478 and 481 both add a footer border with flags 1.
	    switch (token.getId())
	    {
	        // 414 and 1004 set the same right-to-left gutter flag, to false and to true
	        // respectively.
	        case 414:

	            sectionProps.setRtlGutter(false);
	            break;

	        // 478 to 481 add footer border elements and 549 to 552 add header elements. Through
	        // addBorder, each also starts the shared header/footer destination on the reader.
	        case 478:

	            addBorder(false, 1);
	            break;

	        case 479:

	            addBorder(false, 4);
	            break;

	        case 480:

	            addBorder(false, 2);
	            break;

	        case 481:

	            addBorder(false, 1);
	            break;

	        case 549:

	            addBorder(true, 1);
	            break;

	        case 550:

	            addBorder(true, 4);
	            break;

	        case 551:

	            addBorder(true, 2);
	            break;

	        case 552:

	            addBorder(true, 1);
	            break;

	        // Needs an existing column set. Unlike tokens 258 and 260, it does not create one, so
	        // it reports the token unhandled when none exists.
	        case 623:

	            if (getCurrentCell() == null)
	            {
	                if (Debug.debug) Debug.myAssert(false, true);
	                return false;
	            }

	            getCurrentCell().setSeparator(true);
	            break;

	        // 624, 626 and 627 set restart values 2, 0 and 1 on the object kept in the header
	        // spacing slot, which getTabProps creates if absent.
	        case 624:

	            getTabProps().setRestart(2);
	            break;

	        case 626:

	            getTabProps().setRestart(0);
	            break;

	        case 627:

	            getTabProps().setRestart(1);
	            break;

	        // Sets orientation 1. No token in this class sets any other orientation value.
	        case 656:

	            getPageProps().setOrientation(1);
	            break;

	        // 768, 771, 773 and 775 each raise reader flag 256 and make one side of the page
	        // borders (bottom, left, right or top) the handler's current border. getBorderProps
	        // creates the borders object on first use.
	        case 768:

	            getReader().getFlags().addFlag(256);
	            handler.setBorder(getBorderProps().getBottom());
	            break;

	        case 771:

	            getReader().getFlags().addFlag(256);
	            handler.setBorder(getBorderProps().getLeft());
	            break;

	        case 773:

	            getReader().getFlags().addFlag(256);
	            handler.setBorder(getBorderProps().getRight());
	            break;

	        // Sets a flag on the reader's control destination rather than on this section;
	        // isTrackingEnabled reads the same flag back.
	        case 774:

	            getReader().getRootDestination().getControlDest().setEndnoteSection(true);
	            break;

	        case 775:

	            getReader().getFlags().addFlag(256);
	            handler.setBorder(getBorderProps().getTop());
	            break;

	        // 777 to 819 write page-number settings into the object attached through
	        // setPageNumberType. Several ids repeat a value: 778 and 805 both give format 2, and
	        // 777 and 813 both give format 1.
	        case 777:

	            getCharProps().setFormat(1);
	            break;

	        case 778:

	            getCharProps().setFormat(2);
	            break;

	        case 779:

	            getCharProps().setFormat(25);
	            break;

	        case 780:

	            getCharProps().setFormat(18);
	            break;

	        // Accepted and consumed without changing anything.
	        case 781:

	            break;

	        // 782 to 785 take a code from DbcsCodeTable for the reader's default language, using
	        // table indexes 0, 1, 3 and 2 in that order. So 784 uses index 3 and 785 uses index 2.
	        case 782:

	            getCharProps().setFormat(DbcsCodeTable.lookupCode(0, getReader().getDefaultLanguage()));
	            break;

	        case 783:

	            getCharProps().setFormat(DbcsCodeTable.lookupCode(1, getReader().getDefaultLanguage()));
	            break;

	        case 784:

	            getCharProps().setFormat(DbcsCodeTable.lookupCode(3, getReader().getDefaultLanguage()));
	            break;

	        case 785:

	            getCharProps().setFormat(DbcsCodeTable.lookupCode(2, getReader().getDefaultLanguage()));
	            break;

	        case 786:

	            getCharProps().setFormat(0);
	            break;

	        case 787:

	            getCharProps().setFormat(14);
	            break;

	        case 788:

	            getCharProps().setFormat(24);
	            break;

	        case 789:

	            getCharProps().setFormat(26);
	            break;

	        case 790:

	            getCharProps().setFormat(27);
	            break;

	        case 791:

	            getCharProps().setFormat(29);
	            break;

	        case 792:

	            getCharProps().setFormat(28);
	            break;

	        case 793:

	            getCharProps().setFormat(54);
	            break;

	        case 794:

	            getCharProps().setFormat(55);
	            break;

	        case 795:

	            getCharProps().setFormat(56);
	            break;

	        case 796:

	            getCharProps().setFormat(57);
	            break;

	        // 798 to 802 set the chapter separator values 2, 0, 3, 4 and 1.
	        case 798:

	            getCharProps().setChapterSeparator(2);
	            break;

	        case 799:

	            getCharProps().setChapterSeparator(0);
	            break;

	        case 800:

	            getCharProps().setChapterSeparator(3);
	            break;

	        case 801:

	            getCharProps().setChapterSeparator(4);
	            break;

	        case 802:

	            getCharProps().setChapterSeparator(1);
	            break;

	        case 803:

	            getCharProps().setFormat(49);
	            break;

	        case 804:

	            getCharProps().setFormat(4);
	            break;

	        case 805:

	            getCharProps().setFormat(2);
	            break;

	        // Sets start 1 with no parameter; the parameterized token 808 can store any start
	        // value.
	        case 806:

	            getCharProps().setStart(1);
	            break;

	        case 809:

	            getCharProps().setFormat(58);
	            break;

	        case 810:

	            getCharProps().setFormat(59);
	            break;

	        case 811:

	            getCharProps().setFormat(60);
	            break;

	        case 812:

	            getCharProps().setFormat(3);
	            break;

	        case 813:

	            getCharProps().setFormat(1);
	            break;

	        case 814:

	            getCharProps().setFormat(45);
	            break;

	        case 817:

	            getCharProps().setFormat(30);
	            break;

	        case 818:

	            getCharProps().setFormat(31);
	            break;

	        case 819:

	            getCharProps().setFormat(32);
	            break;

	        case 1004:

	            sectionProps.setRtlGutter(true);
	            break;

	        // 1008 and 1180 set flags directly on sectionProps, so neither needs a lazy child
	        // object.
	        case 1008:

	            sectionProps.setBidi(true);
	            break;

	        // 1013 to 1035 fill the object attached through setFootnoteProperties. For 1020 to
	        // 1023 they use the same DbcsCodeTable index order, 0, 1, 3, 2.
	        case 1013:

	            getStyleProps().setNumberFormat(4);
	            break;

	        case 1014:

	            getStyleProps().setNumberFormat(0);
	            break;

	        case 1015:

	            getStyleProps().setNumberFormat(3);
	            break;

	        case 1016:

	            getStyleProps().setNumberFormat(9);
	            break;

	        case 1017:

	            getStyleProps().setNumberFormat(25);
	            break;

	        case 1018:

	            getStyleProps().setNumberFormat(18);
	            break;

	        case 1019:

	            getStyleProps().setNumberFormat(14);
	            break;

	        case 1020:

	            getStyleProps().setNumberFormat(DbcsCodeTable.lookupCode(0, getReader().getDefaultLanguage()));
	            break;

	        case 1021:

	            getStyleProps().setNumberFormat(DbcsCodeTable.lookupCode(1, getReader().getDefaultLanguage()));
	            break;

	        case 1022:

	            getStyleProps().setNumberFormat(DbcsCodeTable.lookupCode(3, getReader().getDefaultLanguage()));
	            break;

	        case 1023:

	            getStyleProps().setNumberFormat(DbcsCodeTable.lookupCode(2, getReader().getDefaultLanguage()));
	            break;

	        case 1024:

	            getStyleProps().setNumberFormat(24);
	            break;

	        case 1025:

	            getStyleProps().setNumberFormat(26);
	            break;

	        case 1026:

	            getStyleProps().setNumberFormat(27);
	            break;

	        case 1027:

	            getStyleProps().setNumberFormat(29);
	            break;

	        case 1028:

	            getStyleProps().setNumberFormat(28);
	            break;

	        case 1029:

	            getStyleProps().setNumberFormat(2);
	            break;

	        case 1030:

	            getStyleProps().setNumberFormat(1);
	            break;

	        case 1031:

	            getStyleProps().setNumberFormat(30);
	            break;

	        case 1032:

	            getStyleProps().setNumberFormat(31);
	            break;

	        case 1033:

	            getStyleProps().setNumberFormat(32);
	            break;

	        case 1034:

	            getStyleProps().setRestart(1);
	            break;

	        case 1035:

	            getStyleProps().setRestart(0);
	            break;

	        // 1041 to 1045 choose the section type values 1, 3, 2, 4 and 0, stored without further
	        // checks.
	        case 1041:

	            sectionProps.setType(1);
	            break;

	        case 1042:

	            sectionProps.setType(3);
	            break;

	        case 1043:

	            sectionProps.setType(2);
	            break;

	        case 1044:

	            sectionProps.setType(4);
	            break;

	        case 1045:

	            sectionProps.setType(0);
	            break;

	        // Closes pending body content and starts a new Section with cloned properties;
	        // sectionCount grows by one.
	        case 1050:

	            flushSection();
	            break;

	        // Keeps the same Section but replaces its properties with defaults from the control
	        // destination; headers and footers carry over.
	        case 1051:

	            startNewSection();
	            break;

	        // Sets type 3. The parameterized tokens 1052, 1057 and 1059 set 0, 2 and 1 on the same
	        // object.
	        case 1058:

	            getNumberingProps().setType(3);
	            break;

	        // 1061 to 1087 fill the object attached through setPageBorders. 1061 and 1087 set
	        // positions 1 and 2; 1083 to 1085 set restart values 1, 0 and 2.
	        case 1061:

	            getParagraphFormat().setPosition(1);
	            break;

	        case 1062:

	            getParagraphFormat().setNumberFormat(4);
	            break;

	        case 1063:

	            getParagraphFormat().setNumberFormat(0);
	            break;

	        case 1064:

	            getParagraphFormat().setNumberFormat(3);
	            break;

	        case 1065:

	            getParagraphFormat().setNumberFormat(9);
	            break;

	        case 1066:

	            getParagraphFormat().setNumberFormat(25);
	            break;

	        case 1067:

	            getParagraphFormat().setNumberFormat(18);
	            break;

	        case 1068:

	            getParagraphFormat().setNumberFormat(14);
	            break;

	        case 1069:

	            getParagraphFormat().setNumberFormat(DbcsCodeTable.lookupCode(0, getReader().getDefaultLanguage()));
	            break;

	        case 1070:

	            getParagraphFormat().setNumberFormat(DbcsCodeTable.lookupCode(1, getReader().getDefaultLanguage()));
	            break;

	        case 1071:

	            getParagraphFormat().setNumberFormat(DbcsCodeTable.lookupCode(3, getReader().getDefaultLanguage()));
	            break;

	        case 1072:

	            getParagraphFormat().setNumberFormat(DbcsCodeTable.lookupCode(2, getReader().getDefaultLanguage()));
	            break;

	        case 1073:

	            getParagraphFormat().setNumberFormat(24);
	            break;

	        case 1074:

	            getParagraphFormat().setNumberFormat(26);
	            break;

	        case 1075:

	            getParagraphFormat().setNumberFormat(27);
	            break;

	        case 1076:

	            getParagraphFormat().setNumberFormat(29);
	            break;

	        case 1077:

	            getParagraphFormat().setNumberFormat(28);
	            break;

	        case 1078:

	            getParagraphFormat().setNumberFormat(2);
	            break;

	        case 1079:

	            getParagraphFormat().setNumberFormat(1);
	            break;

	        case 1080:

	            getParagraphFormat().setNumberFormat(30);
	            break;

	        case 1081:

	            getParagraphFormat().setNumberFormat(31);
	            break;

	        case 1082:

	            getParagraphFormat().setNumberFormat(32);
	            break;

	        case 1083:

	            getParagraphFormat().setRestart(1);
	            break;

	        case 1084:

	            getParagraphFormat().setRestart(0);
	            break;

	        case 1085:

	            getParagraphFormat().setRestart(2);
	            break;

	        case 1087:

	            getParagraphFormat().setPosition(2);
	            break;

	        case 1180:

	            sectionProps.setTitlePage(true);
	            break;

	        // 1358 to 1361 set vertical alignment 3, 1, 2 and 0; 10017 repeats the value of 1358.
	        case 1358:

	            getFrameProps().setVAlign(3);
	            break;

	        case 1359:

	            getFrameProps().setVAlign(1);
	            break;

	        case 1360:

	            getFrameProps().setVAlign(2);
	            break;

	        case 1361:

	            getFrameProps().setVAlign(0);
	            break;

	        case 10017:

	            getFrameProps().setVAlign(3);
	            break;

	        // Passes this object to the SectionSubDestination, so the sub-destination holds a
	        // reference back to the section in progress.
	        case 10020:

	            getReader().startDestination(new SectionSubDestination(getReader(), this));
	            break;

	        // Unlisted ids fall through to false and change nothing.
	        default:

	            return false;
	    }

	    return true;
	}
	
	/**
	 * Uses the same scheme as handleControl, with the token's numeric parameter. Several cases
	 * ignore param and act like plain controls.
	 */
	public boolean handleControlWithParam(RtfToken token,int param) {
	    switch (token.getId())
	    {
	        // Returns the result of applySymbolChar directly, so an art index outside 1 to 165
	        // reports the token unhandled.
	        case 125:

	            return applySymbolChar(param);

	        // Appends a new GridColumn to the existing column set and remembers it as the target
	        // for 259 and 262; param is not used. Without a column set, the token is unhandled.
	        case 256:

	            if (getCurrentCell() == null)
	            {
	                if (Debug.debug) Debug.myAssert(false, true);
	                return false;
	            }

	            paragraphProps = new GridColumn();
	            getCurrentCell().add(paragraphProps);
	            break;

	        // Creates the column set when absent, then stores the column count. Debug builds
	        // assert that param is positive; the count is stored either way.
	        case 258:

	            if (Debug.debug) Debug.myAssert((param > 0), "out of bounds...col num", true);

	            if (getCurrentCell() == null)
	            {
	            	document.getSectPr().setTextDirection(new Columns());
	            }

	            getCurrentCell().setNum(param);
	            break;

	        // Needs a column added by token 256 first; otherwise paragraphProps is null and the
	        // token is unhandled.
	        case 259:

	            if (paragraphProps == null)
	            {
	                if (Debug.debug) Debug.myAssert(false, true);
	                return false;
	            }

	            paragraphProps.setSpace(param);
	            break;

	        // Uses the same create-if-absent step as 258, then stores the column spacing.
	        case 260:

	            if (getCurrentCell() == null)
	            {
	            	document.getSectPr().setTextDirection(new Columns());
	            }

	            getCurrentCell().setSpace(param);
	            break;

	        // Sets the width of the column last added by 256 and marks the column set as not equal
	        // width.
	        case 262:

	            if (paragraphProps == null)
	            {
	                if (Debug.debug) Debug.myAssert(false, true);
	                return false;
	            }

	            paragraphProps.setWidth(param);
	            getCurrentCell().setEqualWidth(false);
	            break;

	        // 482, 548, 553 and 676 to 683 write values straight into
	        // sectionProps.getPageMargins(), which is fetched on every call rather than cached.
	        case 482:

	            getColumnProps().setFooter(param);
	            break;

	        case 548:

	            getColumnProps().setGutter(param);
	            break;

	        case 553:

	        	getColumnProps().setHeader(param);
	        	break;

	        // 625, 629 and 630 fill the object in the header spacing slot.
	        case 625:

	        	getTabProps().setCountBy(param);
	            break;

	        // Stores param minus one, so a parameter of 1 is kept as 0 and a parameter of 5 as 4.
	        case 629:

	        	getTabProps().setStart(param - 1);
	            break;

	        case 630:

	        	// A zero parameter is consumed without a change, so any distance set earlier
	        	// stays. Any other value, negative ones included, is stored.
	        	if (param == 0) {
	        		return true;
	        	}
	        	getTabProps().setDistance(param);
	        	break;

	        case 676:

	            getColumnProps().setBottom(param);
	            break;

	        case 678:

	            getColumnProps().setLeft(param);
	            break;

	        case 681:

	            getColumnProps().setRight(param);
	            break;

	        case 683:

	            getColumnProps().setTop(param);
	            break;

	        // applyBorderStyle changes something only for 8, 32 and 40, yet every value is
	        // reported handled.
	        case 772:

	            applyBorderStyle(param);
	            break;

	        // 776 and 822 set the page height and width directly on the page-size object.
	        case 776:

	            getPageProps().setHeight(param);
	            break;

	        case 797:

	            getCharProps().setChapterStyle(param);
	            break;

	        case 808:

	            getCharProps().setStart(param);
	            break;

	        case 822:

	            getPageProps().setWidth(param);
	            break;

	        case 1036:

	            getStyleProps().setStartNumber(param);
	            break;

	        // 1052, 1057 and 1059 ignore param and set types 0, 2 and 1; 1053 and 1054 store param
	        // as character space and line pitch.
	        case 1052:

	            getNumberingProps().setType(0);
	            break;

	        case 1053:

	            getNumberingProps().setCharSpace(param);
	            break;

	        case 1054:

	            getNumberingProps().setLinePitch(param);
	            break;

	        case 1057:

	            getNumberingProps().setType(2);
	            break;

	        case 1059:

	            getNumberingProps().setType(1);
	            break;

	        case 1086:

	            getParagraphFormat().setStartNumber(param);
	            break;

	        // Maps param 1 to 1, 2 to 0, 3 to 2, 4 to 3 and 5 to 4. A value of 0 is consumed
	        // without creating the list object.
	        case 1138:

	            switch (param)
	            {
	                case 0:
	                    break;

	                case 1:
	                    getListProps().setValue(1);
	                    break;

	                case 2:
	                    getListProps().setValue(0);
	                    break;

	                case 3:
	                    getListProps().setValue(2);
	                    break;

	                case 4:
	                    getListProps().setValue(3);
	                    break;

	                case 5:
	                    getListProps().setValue(4);
	                    break;

	                // Values outside 0 to 5 reach only a debug assertion, and the token is still
	                // reported handled.
	                default:
	                    Debug.myAssert(param < 0 || param > 5, "inappropriate parameter : " + param);
	                    break;
	            }
	            break;

	        default:

	            return false;
	    }
	        
	    return true;
	}

	
	/**
	 * Text inside this destination is dropped.
	 */
	public void handleText(String s) {
		// Do nothing.
	}

	/**
	 * The lifecycle hooks do nothing; all work happens in the token handlers.
	 */
	public void onOuterBegin() {
		// Do nothing.
	}

	public void onOuterEnd() {
		// Do nothing.
	}

	/**
	 * Returns the Section most recently created; after a flush token, this is a different object.
	 */
	public Section getDocument() {
		return document;
	}

	public void onBegin() {
		// Do nothing.
	}

	public void onEnd() {
		// Do nothing.
	}

	public int getSectionCount() {
		return sectionCount;
	}

	/**
	 * True until the first startNewSection call.
	 */
	public boolean isFirstSection() {
		return firstSection;
	}

	/**
	 * Whether the control word just handled must be handled once more; nothing in the
	 * reader asks for it yet.
	 */
	public boolean isRetryNeeded() {
		return retryNeeded;
	}

	public void prepareRetry() {
		retryNeeded = false;
	}
	
    /**
     * Returns the Columns object kept in the text-direction slot of the Section's properties. It
     * stays null until token 258 or 260 creates one, and tokens 623 and 256 check for that.
     */
    private Columns getCurrentCell(){
    	return document.getSectPr().getTextDirection();
    }
    
    /**
     * Reads through document.getSectPr() on every call instead of caching, so after
     * startNewSection it already targets the new properties. It creates the LineNumbering on first
     * use.
     */
    private LineNumbering getTabProps(){
        if (document.getSectPr().getHeaderSpacing() == null)
        	document.getSectPr().setHeaderSpacing(new LineNumbering());
        return document.getSectPr().getHeaderSpacing();
    }

    /**
     * No null check and no caching; the page-size object is taken from sectionProps on each call.
     */
    private PageProps getPageProps(){

        return this.sectionProps.getPageSize();
    }

    /**
     * Like getPageProps, the margins object is read from sectionProps on every call.
     */
    private ColumnProps getColumnProps(){

        return this.sectionProps.getPageMargins();
    }

    /**
     * Creates the PageBorders on first use, attaches it through setDocGrid and starts it at
     * offsetFrom 1 and zOrder 0, which applyBorderStyle later changes for styles 8, 32 and 40.
     */
    private PageBorders getBorderProps(){

        if (borderProps == null)
        {
            borderProps = new PageBorders();
            sectionProps.setDocGrid(borderProps);

            borderProps.setOffsetFrom(1);
            borderProps.setZOrder(0);
        }

        return borderProps;
    }

    /**
     * The getters below follow one pattern: create the object on first use, attach it to the
     * current sectionProps, and cache it in its field until startNewSection clears it.
     */
    private FrameProps getFrameProps(){

        if (frameProps == null)
        {
            frameProps = new FrameProps();
            sectionProps.setPageBorderSettings(frameProps);
        }

        return frameProps;
    }

    /**
     * Only token 1138 with a parameter from 1 to 5 creates this object.
     */
    private ListProps getListProps(){
        if (listProps == null)
        {
            listProps = new ListProps();
            sectionProps.setLineNumbering(listProps);
        }

        return listProps;
    }

    private DocGrid getNumberingProps(){

        if (numberingProps == null)
        {
            numberingProps = new DocGrid();
            sectionProps.setEndnoteProperties(numberingProps);
        }

        return numberingProps;
    }

    /**
     * Built without being attached to sectionProps; addBorder attaches each border element
     * instead, so one handler serves all sections.
     */
    private HeaderFooterDestination getHeaderFooterHandler(){

        if (headerFooterHandler == null)
        {
            headerFooterHandler = new HeaderFooterDestination(getReader());
        }

        return headerFooterHandler;
    }

    private CharacterProps getCharProps(){

        if (charProps == null)
        {
            charProps = new CharacterProps();
            sectionProps.setPageNumberType(charProps);
        }

        return charProps;
    }

    private FootnotePr getParagraphFormat(){

        if (paragraphFormat == null)
        {
            paragraphFormat = new FootnotePr();
            sectionProps.setPageBorders(paragraphFormat);
        }

        return paragraphFormat;
    }

    private EndnotePr getStyleProps(){

        if (styleProps == null)
        {
            styleProps = new EndnotePr();
            sectionProps.setFootnoteProperties(styleProps);
        }

        return styleProps;
    }

    /**
     * Reads a flag from the reader's control destination; this class keeps no copy of it.
     */
    private boolean isRevisionsEnabled(){

        return this.getReader().getRootDestination().getControlDest().isFootnoteAtPageBottom();
    }

    /**
     * Reads the endnote-section flag that token 774 sets.
     */
    private boolean isTrackingEnabled(){

        return this.getReader().getRootDestination().getControlDest().isEndnoteSection();
    }

    /**
     * Ends the open paragraph, then the table row, then the annotation in the body destination,
     * all before createSection replaces the current Section.
     */
    private void flushSection(){

    	getReader().getRootDestination().getBodyDest().getState().endParagraph();
    	getReader().getRootDestination().getBodyDest().getState().finishTableRow();
    	getReader().getRootDestination().getBodyDest().endAnnotation();
    	
    	createSection();
    }

    /**
     * Unlike flushSection, keeps the current Section object and replaces only its properties,
     * without changing sectionCount.
     */
    public void startNewSection(){
        // The old properties are kept only long enough to carry their header and footer lists over
        // below.
        SectionProperties oldProps = sectionProps;
        sectionProps = new SectionProperties();
        // Attached at once, because getTabProps and getCurrentCell read through the Section rather
        // than the field.
        document.setSectPr(sectionProps);
        
        // Page defaults come from the reader's control destination, not from the previous
        // section's values.
        SectionDestination sourceSection = getReader().getRootDestination().getControlDest();

        // Reset the document defaults.

        sectionProps.getPageSize().setCode(sourceSection.getPaperSize());
        sectionProps.getPageSize().setWidth(sourceSection.getPageWidth());
        sectionProps.getPageSize().setHeight(sourceSection.getPageHeight());
        
        this.getColumnProps().setTop(sourceSection.getMarginTop());
        getColumnProps().setLeft(sourceSection.getMarginLeft());
        getColumnProps().setRight(sourceSection.getMarginRight());
        getColumnProps().setBottom(sourceSection.getMarginBottom());
        getColumnProps().setGutter(sourceSection.getGutter());
        // Header and footer spacing is fixed at 720 instead of being taken from the control
        // destination.
        getColumnProps().setHeader(720);
        getColumnProps().setFooter(720);

        // A title-page setting in the control destination sets type 1 on the object returned by
        // getNumberingProps.
        if (sourceSection.isTitlePage()) {
        	getNumberingProps().setType(1);
        }
        
        // Adds each existing header and then each footer to the new properties in the same order,
        // so borders added before the reset stay attached to this section.
        for (int i = 0; i < oldProps.getHeaders().size(); i ++) {
        	sectionProps.addHeader(oldProps.getHeaders().get(i));
        }
        for (int i = 0; i < oldProps.getFooters().size(); i ++) {
        	sectionProps.addFooter(oldProps.getFooters().get(i));
        }

        // Dropping the caches makes each getter create a new object attached to the new properties
        // on next use. Otherwise, tokens would keep writing into objects held by the old
        // properties.
        charProps = null;
        paragraphProps = null;
        borderProps = null;
        frameProps = null;
        listProps = null;
        numberingProps = null;
        paragraphFormat = null;
        styleProps = null;
        
        firstSection = false;
    }

    /**
     * Only three style values change the page borders; any other value returns without creating
     * the borders object.
     */
    private void applyBorderStyle(int style){
        switch (style)
        {
            case 8:

                this.getBorderProps().setOffsetFrom(1);
                break;

            case 32:

                getBorderProps().setOffsetFrom(0);
                getBorderProps().setZOrder(0);
                break;

            case 40:

            	getBorderProps().setOffsetFrom(0);
            	getBorderProps().setZOrder(1);
                break;
        }
    }

    /**
     * Creates one border element with the given flags, starts the header/footer destination on the
     * reader, hands it the element and adds the element to the header or footer list of the
     * current properties.
     */
    private void addBorder(boolean isHeader, int style){
        BorderElement border = new BorderElement(isHeader);
        border.setFlags(style);

        // The getter runs first, so headerFooterHandler is non-null when the field is used on the
        // next line.
        this.getReader().startDestination(this.getHeaderFooterHandler());
        headerFooterHandler.setHeaderFooter(border);

        if (isHeader)
        	sectionProps.addHeader(border);
        else
        	sectionProps.addFooter(border);
    }
    
	// Maps a border art index to the art style code of the current border.
	private boolean applySymbolChar(int gridNum) {
	    // Indexes 1 to 164 map to the index plus 25, so 1 gives 26 and 164 gives 189, while 165
	    // maps to a separate value. Every case needs the handler to hold a border, which the
	    // page-border side tokens set.
	    switch (gridNum)
	    {
	        case 1:
	            this.handler.getBorder().setArtStyle(26);
	            break;
	        case 2:
	            this.handler.getBorder().setArtStyle(27);
	            break;
	        case 3:
	            this.handler.getBorder().setArtStyle(28);
	            break;
	        case 4:
	            this.handler.getBorder().setArtStyle(29);
	            break;
	        case 5:
	            this.handler.getBorder().setArtStyle(30);
	            break;
	        case 6:
	            this.handler.getBorder().setArtStyle(31);
	            break;
	        case 7:
	            this.handler.getBorder().setArtStyle(32);
	            break;
	        case 8:
	            this.handler.getBorder().setArtStyle(33);
	            break;
	        case 9:
	            this.handler.getBorder().setArtStyle(34);
	            break;
	        case 10:
	            this.handler.getBorder().setArtStyle(35);
	            break;
	        case 11:
	            this.handler.getBorder().setArtStyle(36);
	            break;
	        case 12:
	            this.handler.getBorder().setArtStyle(37);
	            break;
	        case 13:
	            this.handler.getBorder().setArtStyle(38);
	            break;
	        case 14:
	            this.handler.getBorder().setArtStyle(39);
	            break;
	        case 15:
	            this.handler.getBorder().setArtStyle(40);
	            break;
	        case 16:
	            this.handler.getBorder().setArtStyle(41);
	            break;
	        case 17:
	            this.handler.getBorder().setArtStyle(42);
	            break;
	        case 18:
	            this.handler.getBorder().setArtStyle(43);
	            break;
	        case 19:
	            this.handler.getBorder().setArtStyle(44);
	            break;
	        case 20:
	            this.handler.getBorder().setArtStyle(45);
	            break;
	        case 21:
	            this.handler.getBorder().setArtStyle(46);
	            break;
	        case 22:
	            this.handler.getBorder().setArtStyle(47);
	            break;
	        case 23:
	            this.handler.getBorder().setArtStyle(48);
	            break;
	        case 24:
	            this.handler.getBorder().setArtStyle(49);
	            break;
	        case 25:
	            this.handler.getBorder().setArtStyle(50);
	            break;
	        case 26:
	            this.handler.getBorder().setArtStyle(51);
	            break;
	        case 27:
	            this.handler.getBorder().setArtStyle(52);
	            break;
	        case 28:
	            this.handler.getBorder().setArtStyle(53);
	            break;
	        case 29:
	            this.handler.getBorder().setArtStyle(54);
	            break;
	        case 30:
	            this.handler.getBorder().setArtStyle(55);
	            break;
	        case 31:
	            this.handler.getBorder().setArtStyle(56);
	            break;
	        case 32:
	            this.handler.getBorder().setArtStyle(57);
	            break;
	        case 33:
	            this.handler.getBorder().setArtStyle(58);
	            break;
	        case 34:
	            this.handler.getBorder().setArtStyle(59);
	            break;
	        case 35:
	            this.handler.getBorder().setArtStyle(60);
	            break;
	        case 36:
	            this.handler.getBorder().setArtStyle(61);
	            break;
	        case 37:
	            this.handler.getBorder().setArtStyle(62);
	            break;
	        case 38:
	            this.handler.getBorder().setArtStyle(63);
	            break;
	        case 39:
	            this.handler.getBorder().setArtStyle(64);
	            break;
	        case 40:
	            this.handler.getBorder().setArtStyle(65);
	            break;
	        case 41:
	            this.handler.getBorder().setArtStyle(66);
	            break;
	        case 42:
	            this.handler.getBorder().setArtStyle(67);
	            break;
	        case 43:
	            this.handler.getBorder().setArtStyle(68);
	            break;
	        case 44:
	            this.handler.getBorder().setArtStyle(69);
	            break;
	        case 45:
	            this.handler.getBorder().setArtStyle(70);
	            break;
	        case 46:
	            this.handler.getBorder().setArtStyle(71);
	            break;
	        case 47:
	            this.handler.getBorder().setArtStyle(72);
	            break;
	        case 48:
	            this.handler.getBorder().setArtStyle(73);
	            break;
	        case 49:
	            this.handler.getBorder().setArtStyle(74);
	            break;
	        case 50:
	            this.handler.getBorder().setArtStyle(75);
	            break;
	        case 51:
	            this.handler.getBorder().setArtStyle(76);
	            break;
	        case 52:
	            this.handler.getBorder().setArtStyle(77);
	            break;
	        case 53:
	            this.handler.getBorder().setArtStyle(78);
	            break;
	        case 54:
	            this.handler.getBorder().setArtStyle(79);
	            break;
	        case 55:
	            this.handler.getBorder().setArtStyle(80);
	            break;
	        case 56:
	            this.handler.getBorder().setArtStyle(81);
	            break;
	        case 57:
	            this.handler.getBorder().setArtStyle(82);
	            break;
	        case 58:
	            this.handler.getBorder().setArtStyle(83);
	            break;
	        case 59:
	            this.handler.getBorder().setArtStyle(84);
	            break;
	        case 60:
	            this.handler.getBorder().setArtStyle(85);
	            break;
	        case 61:
	            this.handler.getBorder().setArtStyle(86);
	            break;
	        case 62:
	            this.handler.getBorder().setArtStyle(87);
	            break;
	        case 63:
	            this.handler.getBorder().setArtStyle(88);
	            break;
	        case 64:
	            this.handler.getBorder().setArtStyle(89);
	            break;
	        case 65:
	            this.handler.getBorder().setArtStyle(90);
	            break;
	        case 66:
	            this.handler.getBorder().setArtStyle(91);
	            break;
	        case 67:
	            this.handler.getBorder().setArtStyle(92);
	            break;
	        case 68:
	            this.handler.getBorder().setArtStyle(93);
	            break;
	        case 69:
	            this.handler.getBorder().setArtStyle(94);
	            break;
	        case 70:
	            this.handler.getBorder().setArtStyle(95);
	            break;
	        case 71:
	            this.handler.getBorder().setArtStyle(96);
	            break;
	        case 72:
	            this.handler.getBorder().setArtStyle(97);
	            break;
	        case 73:
	            this.handler.getBorder().setArtStyle(98);
	            break;
	        case 74:
	            this.handler.getBorder().setArtStyle(99);
	            break;
	        case 75:
	            this.handler.getBorder().setArtStyle(100);
	            break;
	        case 76:
	            this.handler.getBorder().setArtStyle(101);
	            break;
	        case 77:
	            this.handler.getBorder().setArtStyle(102);
	            break;
	        case 78:
	            this.handler.getBorder().setArtStyle(103);
	            break;
	        case 79:
	            this.handler.getBorder().setArtStyle(104);
	            break;
	        case 80:
	            this.handler.getBorder().setArtStyle(105);
	            break;
	        case 81:
	            this.handler.getBorder().setArtStyle(106);
	            break;
	        case 82:
	            this.handler.getBorder().setArtStyle(107);
	            break;
	        case 83:
	            this.handler.getBorder().setArtStyle(108);
	            break;
	        case 84:
	            this.handler.getBorder().setArtStyle(109);
	            break;
	        case 85:
	            this.handler.getBorder().setArtStyle(110);
	            break;
	        case 86:
	            this.handler.getBorder().setArtStyle(111);
	            break;
	        case 87:
	            this.handler.getBorder().setArtStyle(112);
	            break;
	        case 88:
	            this.handler.getBorder().setArtStyle(113);
	            break;
	        case 89:
	            this.handler.getBorder().setArtStyle(114);
	            break;
	        case 90:
	            this.handler.getBorder().setArtStyle(115);
	            break;
	        case 91:
	            this.handler.getBorder().setArtStyle(116);
	            break;
	        case 92:
	            this.handler.getBorder().setArtStyle(117);
	            break;
	        case 93:
	            this.handler.getBorder().setArtStyle(118);
	            break;
	        case 94:
	            this.handler.getBorder().setArtStyle(119);
	            break;
	        case 95:
	            this.handler.getBorder().setArtStyle(120);
	            break;
	        case 96:
	            this.handler.getBorder().setArtStyle(121);
	            break;
	        case 97:
	            this.handler.getBorder().setArtStyle(122);
	            break;
	        case 98:
	            this.handler.getBorder().setArtStyle(123);
	            break;
	        case 99:
	            this.handler.getBorder().setArtStyle(124);
	            break;
	        case 100:
	            this.handler.getBorder().setArtStyle(125);
	            break;
	        case 101:
	            this.handler.getBorder().setArtStyle(126);
	            break;
	        case 102:
	            this.handler.getBorder().setArtStyle(127);
	            break;
	        case 103:
	            this.handler.getBorder().setArtStyle(128);
	            break;
	        case 104:
	            this.handler.getBorder().setArtStyle(129);
	            break;
	        case 105:
	            this.handler.getBorder().setArtStyle(130);
	            break;
	        case 106:
	            this.handler.getBorder().setArtStyle(131);
	            break;
	        case 107:
	            this.handler.getBorder().setArtStyle(132);
	            break;
	        case 108:
	            this.handler.getBorder().setArtStyle(133);
	            break;
	        case 109:
	            this.handler.getBorder().setArtStyle(134);
	            break;
	        case 110:
	            this.handler.getBorder().setArtStyle(135);
	            break;
	        case 111:
	            this.handler.getBorder().setArtStyle(136);
	            break;
	        case 112:
	            this.handler.getBorder().setArtStyle(137);
	            break;
	        case 113:
	            this.handler.getBorder().setArtStyle(138);
	            break;
	        case 114:
	            this.handler.getBorder().setArtStyle(139);
	            break;
	        case 115:
	            this.handler.getBorder().setArtStyle(140);
	            break;
	        case 116:
	            this.handler.getBorder().setArtStyle(141);
	            break;
	        case 117:
	            this.handler.getBorder().setArtStyle(142);
	            break;
	        case 118:
	            this.handler.getBorder().setArtStyle(143);
	            break;
	        case 119:
	            this.handler.getBorder().setArtStyle(144);
	            break;
	        case 120:
	            this.handler.getBorder().setArtStyle(145);
	            break;
	        case 121:
	            this.handler.getBorder().setArtStyle(146);
	            break;
	        case 122:
	            this.handler.getBorder().setArtStyle(147);
	            break;
	        case 123:
	            this.handler.getBorder().setArtStyle(148);
	            break;
	        case 124:
	            this.handler.getBorder().setArtStyle(149);
	            break;
	        case 125:
	            this.handler.getBorder().setArtStyle(150);
	            break;
	        case 126:
	            this.handler.getBorder().setArtStyle(151);
	            break;
	        case 127:
	            this.handler.getBorder().setArtStyle(152);
	            break;
	        case 128:
	            this.handler.getBorder().setArtStyle(153);
	            break;
	        case 129:
	            this.handler.getBorder().setArtStyle(154);
	            break;
	        case 130:
	            this.handler.getBorder().setArtStyle(155);
	            break;
	        case 131:
	            this.handler.getBorder().setArtStyle(156);
	            break;
	        case 132:
	            this.handler.getBorder().setArtStyle(157);
	            break;
	        case 133:
	            this.handler.getBorder().setArtStyle(158);
	            break;
	        case 134:
	            this.handler.getBorder().setArtStyle(159);
	            break;
	        case 135:
	            this.handler.getBorder().setArtStyle(160);
	            break;
	        case 136:
	            this.handler.getBorder().setArtStyle(161);
	            break;
	        case 137:
	            this.handler.getBorder().setArtStyle(162);
	            break;
	        case 138:
	            this.handler.getBorder().setArtStyle(163);
	            break;
	        case 139:
	            this.handler.getBorder().setArtStyle(164);
	            break;
	        case 140:
	            this.handler.getBorder().setArtStyle(165);
	            break;
	        case 141:
	            this.handler.getBorder().setArtStyle(166);
	            break;
	        case 142:
	            this.handler.getBorder().setArtStyle(167);
	            break;
	        case 143:
	            this.handler.getBorder().setArtStyle(168);
	            break;
	        case 144:
	            this.handler.getBorder().setArtStyle(169);
	            break;
	        case 145:
	            this.handler.getBorder().setArtStyle(170);
	            break;
	        case 146:
	            this.handler.getBorder().setArtStyle(171);
	            break;
	        case 147:
	            this.handler.getBorder().setArtStyle(172);
	            break;
	        case 148:
	            this.handler.getBorder().setArtStyle(173);
	            break;
	        case 149:
	            this.handler.getBorder().setArtStyle(174);
	            break;
	        case 150:
	            this.handler.getBorder().setArtStyle(175);
	            break;
	        case 151:
	            this.handler.getBorder().setArtStyle(176);
	            break;
	        case 152:
	            this.handler.getBorder().setArtStyle(177);
	            break;
	        case 153:
	            this.handler.getBorder().setArtStyle(178);
	            break;
	        case 154:
	            this.handler.getBorder().setArtStyle(179);
	            break;
	        case 155:
	            this.handler.getBorder().setArtStyle(180);
	            break;
	        case 156:
	            this.handler.getBorder().setArtStyle(181);
	            break;
	        case 157:
	            this.handler.getBorder().setArtStyle(182);
	            break;
	        case 158:
	            this.handler.getBorder().setArtStyle(183);
	            break;
	        case 159:
	            this.handler.getBorder().setArtStyle(184);
	            break;
	        case 160:
	            this.handler.getBorder().setArtStyle(185);
	            break;
	        case 161:
	            this.handler.getBorder().setArtStyle(186);
	            break;
	        case 162:
	            this.handler.getBorder().setArtStyle(187);
	            break;
	        case 163:
	            this.handler.getBorder().setArtStyle(188);
	            break;
	        case 164:
	            this.handler.getBorder().setArtStyle(189);
	            break;
	        case 165:
	            this.handler.getBorder().setArtStyle(66535);
	            break;

	        // Index 0, negative indexes and values above 165 land here and leave the border
	        // untouched.
	        default:

	            return false;
	    }  
	    return true;
	}
	
}
