package com.tf.writefilter.rtf.destinations;

import com.tf.common.i18n.CharacterScript;
import com.tf.drawing.DrawingShape;
import com.tf.writefilter.Debug;
import com.tf.writefilter.drawing.Drawing;
import com.tf.writefilter.drawing.ShapeLayer;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.bookmark.BookmarkEndDestination;
import com.tf.writefilter.rtf.destinations.bookmark.BookmarkStartDestination;
import com.tf.writefilter.rtf.destinations.drawingobject.ShapeChildDestination;
import com.tf.writefilter.rtf.destinations.field.FieldDestination;
import com.tf.writefilter.rtf.destinations.field.FieldTextDestination;
import com.tf.writefilter.rtf.destinations.table.TableDestination;
import com.tf.writefilter.rtf.util.CodePage;
import com.tf.writefilter.xmlmodel.Identifiable;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import com.tf.writefilter.xmlmodel.wordml.AbstractStyle;
import com.tf.writefilter.xmlmodel.wordml.BodyItem;
import com.tf.writefilter.xmlmodel.wordml.BorderEdge;
import com.tf.writefilter.xmlmodel.wordml.CharacterStyle2;
import com.tf.writefilter.xmlmodel.wordml.CommentContent;
import com.tf.writefilter.xmlmodel.wordml.EndnoteProperties;
import com.tf.writefilter.xmlmodel.wordml.ListProperties;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordml.ParagraphBorders;
import com.tf.writefilter.xmlmodel.wordml.ParagraphProperties;
import com.tf.writefilter.xmlmodel.wordml.ParagraphStyle;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;
import com.tf.writefilter.xmlmodel.wordml.StyleNode;
import com.tf.writefilter.xmlmodel.wordml.TabStop;
import com.tf.writefilter.xmlmodel.wordml.TextElement2;
import com.tf.writefilter.xmlmodel.wordml.WxElement;
import com.tf.writefilter.xmlmodel.wordxml.Borders;

import java.util.Stack;

/**
 *  메인 destination. 하위 destination 들에서 파싱된 정보를 취합한다.
 */
public class RtfMainDestination extends AbstractShapeDestination {
    
    private DelegatingDestination2  controller;
    private BorderDestination       stateHandler                = null;
    private PropertyDestination     characterDestination        = null;
    private CharacterFormatDestination paragraphStyleDestination = null;
    private TableDestination        tableDestination            = null;
    private ShapeChildDestination   drawingObjectDestination    = null;
    
    protected Paragraph             currentParagraph            = null;
    protected RunElement            currentRun                  = null;

    private Borders                 borders   = null; 
    
    private ParagraphBorders        savedProps                  = null;
    
    private boolean                 suppressFlag                = false;
    
    private boolean                 tableRowPending             = false;
    
    private int                     styleIndex                  = 1;
    
    private int                     groupDepth                  = 0;
    private boolean                 isFirstSection              = true;
                                                                
    private Drawing                 currentShape                = null;
    
    // suppression state of each nested group
    private Stack stateStack3 = new Stack<>();
    
    public RtfMainDestination( RtfReader reader, DelegatingDestination2 controller) {
        this(reader, controller, new BorderDestination(reader));
    }
    
    public RtfMainDestination( RtfReader reader, DelegatingDestination2 controller, BorderDestination stateHandler) {
        super( reader );
        
        this.controller = controller;
        this.stateHandler = stateHandler;
        this.characterDestination         = new PropertyDestination( getReader(), stateHandler );
        this.paragraphStyleDestination    = new CharacterFormatDestination( getReader(), stateHandler);
        this.tableDestination             = new TableDestination( getReader(), stateHandler, this );
        
        this.drawingObjectDestination     = new ShapeChildDestination( reader, this, false);
    }    
    
    public void handleText( String text) {
        flushPendingText();
        if( isSuppressed())
            return;
        
        appendText2( text);      
    }
    
    private void flushPendingText() {
        if( getText().length() != 0) {
            String saved = getText();
            resetText();
            appendText2( saved);
        }
    }    

    
    public void finishTableRow() {
        if( tableDestination.isInTable() ) {
            tableDestination.popTable();
            controller.endComment();
            tableDestination.clearStack();
        }
        
    }
    
    public void endParagraph() {
        if( currentParagraph != null) {
            attachRunProperties();
            controller.endContent();
        }
    }
    
    
    /**
     * A null text commits the current run without adding text, which is how breaks, hyphens, tabs
     * and field markers are closed. An empty string commits nothing.
     */
    public void appendText2( String text) {
        if( text != null && text.equals("")) {
            return;
        }

        String filtered_text = null;

        if( text != null) {
            filtered_text = new String();
            for( int i = 0; i < text.length(); i++) {
                if( text.charAt(i) < ' ' && text.charAt(i) != '\n' && text.charAt(i) != '\r') {
                    // the text is a control character.
                    filtered_text = new StringBuffer().append( filtered_text).append( "_").toString();
                } else {
                    filtered_text = new StringBuffer().append( filtered_text).append( text.charAt(i)).toString();
                }
            }
        }

        RunProperties currentProperties = paragraphStyleDestination.getPropertiesCopy();
        
        // The first fallback is the paragraph style set by code 1010. If there is none, style 0 is
        // used, but only if it is a paragraph style.
        ParagraphStyle ps = characterDestination.getSection();
        if( ps != null) {
            currentProperties.setFirstFallback( ps.getRunProperties());
        } else {
            AbstractStyle as = getReader().getStyle(0);
            if( as != null && as instanceof ParagraphStyle) {
                currentProperties.setFirstFallback( ((ParagraphStyle) as).getRunProperties());
            }
        }

        CharacterStyle2 cs = tableDestination.getCurrentStyle();
        if( cs != null) {
            currentProperties.setSecondFallback( cs.getRunProperties());
        }

        // If the run properties of this run are identical to the previous run,
        // we add the text together and skip creating a new element
        if (filtered_text != null){
            BodyItem bi = getOrCreateParagraph().getLastRun();
            if( bi != null && bi instanceof RunElement) {
                RunElement ri = (RunElement) bi;
                // 이전 RunElement 와 run property 가 같은지 체크
                StyleNode sn = ri.getContent();
                if( sn != null && sn instanceof TextElement2) {
                    TextElement2 te = (TextElement2) sn;
                    // The script of each text is judged by its first character alone.
                    byte pcs_script = CharacterScript.getScript( te.getText().charAt(0)); 
                    byte cs_script = CharacterScript.getScript( filtered_text.charAt(0));
                    String pFontName = getStyleText( ri.getRunProperties(), pcs_script);
                    String cFontName = getStyleText( currentProperties, cs_script);

                    // Merging needs equal run properties, no content or break on the current run,
                    // and either the same script or a font name for both scripts. Otherwise a new
                    // run is started.
                    if( (pcs_script == cs_script ||
                            (pFontName != null && cFontName != null && pFontName == cFontName)) && //script 가 같거나, font name 이 같은경우
                            currentProperties != null &&
                            currentProperties.equals( ri.getRunProperties())        &&
                            getOrCreateRun().getContent() == null                   && 
                            te != null && filtered_text != null                     && 
                            currentRun.getBrType() == null) {
                        te.append( filtered_text);
                        resetText();
                        // The run just created or reused by the condition is dropped, because its
                        // text went into the previous run.
                        currentRun= null;
                        return;
                    }
                }
            }
        }

        // we create a new element if previous one cannot be reused
        if( filtered_text != null) {
            TextElement2 te = new TextElement2();
            te.setText( filtered_text);
            getOrCreateRun().setContent( te);
        }
        if( currentProperties != null) {
        	// Each run gets its own normalized clone, so later changes to the current properties
        	// do not reach runs already added.
        	currentProperties.normalizeProperties();
            getOrCreateRun().setRunProperties( (RunProperties) currentProperties.clone());
        }        
        
        getOrCreateParagraph().addRun( currentRun);
        resetText();
        currentRun= null;
    }    
    
    public boolean handleControl( RtfToken token) {
        // Buffered text is flushed before the suppression check and before any property changes,
        // so it is written with the formatting that was in effect while it was read.
        flushPendingText(); 
        if( isSuppressed())
            return false;
        // The first sub-destination that accepts the token wins, so this order decides which one
        // owns a code that more than one of them recognizes.
        if( characterDestination.handleControl( token))
            return true;

        if( paragraphStyleDestination.handleControl( token))
            return true;
        
        if( tableDestination.handleControl( token) )
            return true;            
        
        if( stateHandler.handleControl( token)) 
            return true;

        // The drawing is created on the first shape control word and dropped again in onEnd when
        // the group closes; addShape and addShapeGroup rely on it being non-null.
        if (drawingObjectDestination.handleControl(token)) {
        	if (currentShape == null) {
        		currentShape = new Drawing();
        	}
            return true;
        }

        switch( token.getCode()) {
        
            // Hyphens, tabs, breaks and page numbers are committed at once through
            // handleText(null). A break type also blocks merging, so such a run never absorbs
            // text.
            case 1:
            {
                flushPendingText();
                getOrCreateRun().setSoftHyphen();
                handleText(null);
                break;
            }            
            
            case 3:
            {
                final char CHAR_COLON = ':';
                handleText( Character.toString(CHAR_COLON)); 
                break;
            }
                
            case 5:
            {
                flushPendingText(); // if we don't do this, then the order will be mixed up
                getOrCreateRun().setNoBreakHyphen();
                handleText(null);
                break;
            }            
            
            case 7:
            {
                final char CHAR_BACK_SLASH = '\\';
                handleText( Character.toString(CHAR_BACK_SLASH)); 
                break;
            }
                
            case 9:
            {
                final char CHAR_NO_BREAK_SPACE        = '\u00A0';
                handleText( Character.toString(CHAR_NO_BREAK_SPACE)); 
                break;
            }
            
            case 409:
            {
                final char CHAR_EM_DASH               = '\u2014';
                handleText( Character.toString(CHAR_EM_DASH));  
                break;
            }
            
            case 412:
            {
                final char CHAR_EN_DASH               = '\u2013';
                handleText( Character.toString(CHAR_EN_DASH)); 
                break;
            }            
            
            case 411:
            {
                // A zero value leaves the inherited state unchanged; it does not lift a parent's
                // suppression.
                final char CHAR_EM_SPACE              = '\u2003';
                handleText( Character.toString(CHAR_EM_SPACE));       
                break;
            }
            
            case 416:
            {
                final char CHAR_EN_SPACE              = '\u2002';
                handleText( Character.toString(CHAR_EN_SPACE)); 
                break;
            }
            
            case 166:
            {
                final char CHAR_BULLET                = '\u2022';
                handleText( Character.toString(CHAR_BULLET)); 
                break;
            }
            
            case 1154:
            {
                flushPendingText();
                getOrCreateRun().setDrawing(new TabStop());
                handleText(null);
                break;
            }
            
            case 659:
            {
                final char CHAR_LEFT_SINGLE_QUOTE     = '\u2018';
                handleText( Character.toString(CHAR_LEFT_SINGLE_QUOTE));  
                break;
            }
            
            case 991:
            {
                final char CHAR_RIGHT_SINGLE_QUOTE    = '\u2019';
                handleText( Character.toString(CHAR_RIGHT_SINGLE_QUOTE));             
                break;
            }
            
            case 602:
            {
                final char CHAR_LEFT_DOUBLE_QUOTE     = '\u201C';
                handleText( Character.toString(CHAR_LEFT_DOUBLE_QUOTE));  
                break;
            }
            
            case 973:
            {
                final char CHAR_RIGHT_DOUBLE_QUOTE    = '\u201D';
                handleText( Character.toString(CHAR_RIGHT_DOUBLE_QUOTE));  
                break;                
            }            

            case 1389:
            {
                final char CHAR_ZERO_WIDTH_JOINER     = '\u200D';
                handleText( Character.toString(CHAR_ZERO_WIDTH_JOINER));
                break;
            }
            case 1387:
            {
                final char CHAR_ZERO_WIDTH_NON_JOINER = '\u200C';
                handleText( Character.toString(CHAR_ZERO_WIDTH_NON_JOINER));
                break;
            }
            case 261:
                setParagraphValue( 0);
                break;

            case 758:
            case 1055:
                setParagraphValue( 2);
                break;

            case 622:
                setParagraphValue( 1);
                break;

            case 763:
                // A run still open, such as one holding a break or field marker, is committed
                // before the paragraph ends so it stays in this paragraph.
                if( currentRun != null)
                    appendText2( null);
                flushPendingText();
                attachRunProperties();
                // Borders are copied after a picture was seen; paragraph borders are then merged
                // into this destination's Borders.
                if( characterDestination.isPictureSeen()) {
                    characterDestination.copyBorders();
                }
                if( characterDestination.getProperties().getParagraphBorders() != null) {
                    applyBorders();
                }
                
                // Inside a table row the paragraph goes to the table destination. Otherwise any
                // open table is closed before the paragraph content ends.
                if( tableRowPending) {
                    tableDestination.startSection( currentParagraph);
                    currentParagraph = null;
                } else {
                    finishTableRow();
                    controller.endContent();
                }
                currentParagraph = null;
                break;

            // This cast assumes style 0 is a paragraph style whenever it exists.
            case 841:
                paragraphStyleDestination.initDefaults();
                if( getReader().getStyle( 0 ) != null ) {
                    paragraphStyleDestination.getCurrentProperties().setFirstFallback( ((ParagraphStyle) getReader().getStyle( 0 )).getRunProperties());
                }
                break;
                
            case 578: 
                tableRowPending = true;
                break;
            case 765: { 
                // Only for the first section, list properties read before the reset are restored
                // after it; later sections start without them.
                if( isFirstSection) {
                    ListProperties listProp = characterDestination.getTabs();
                    beginSection(); // reset properties
                    if( listProp != null) {
                        characterDestination.getProperties().setListProperties(listProp);
                    }
                    isFirstSection = false;
                }  else {
                    beginSection(); // reset properties
                }
                controller.endAnnotation();
                // A paragraph exists right after a section starts, even if no text follows.
                getOrCreateParagraph();
                
                break; 

            }
            
            case 181: {
                getOrCreateRun().setAnnotationRef(true);
                handleText(null);
                break;
            }
                
            case 457: {
                // The pending run is committed first so the field's runs follow it in the
                // paragraph.
                if( currentRun != null)
                    appendText2( null);
                getReader().startDestination( new FieldDestination( getReader(), this));
                break;
            }
            case 1168: {
                getReader().startDestination( new FieldTextDestination( getReader(), this));
                break;
            }
            
            case 201: {
                getOrCreateRun().setSeparator(true);
                break;
            }
            case 202: {
                getOrCreateRun().setContinuationSeparator(true);
                break;
            }
            case 203: {
                getOrCreateRun().setPgNum();
                handleText(null);
                break;                
            }
            case 116: {
            	// The marker run is added at the current position before the destination parses
            	// its content, so it sits between the text before and after it.
            	BookmarkStartDestination bookmarkStart = new BookmarkStartDestination(getReader());
                getOrCreateParagraph().addRun(bookmarkStart.getAnnotation());
                getReader().startDestination(bookmarkStart);
                break;
            }
            case 114: {
            	BookmarkEndDestination bookmarkEnd = new BookmarkEndDestination(getReader());
                getOrCreateParagraph().addRun(bookmarkEnd.getAnnotation());
                getReader().startDestination(bookmarkEnd);
            	break;
            }
            default:
                return false;
        }

        return true;
    }

    public boolean handleControlWithParam( RtfToken token, int param) {
        flushPendingText();
        if( isSuppressed())
            return false;
        if( characterDestination.handleControlWithParam( token, param))
            return true;
        if( paragraphStyleDestination.handleControlWithParam( token, param))
            return true;
        if( tableDestination.handleControlWithParam( token, param) )
            return true;

        if( stateHandler.handleControlWithParam( token, param)) 
            return true;
        
        if( drawingObjectDestination .handleControlWithParam(token, param))
            return true;
        
        switch( token.getCode()) {
            // The parameter is a style index. Only a paragraph style is applied here; a missing
            // style or another type is reported only in debug mode.
            case 1010:
                AbstractStyle as = getReader().getStyle(param);
                if( as != null) {
                    if( getReader().getStyle(param) instanceof ParagraphStyle) {
                        ParagraphStyle ps = ( ParagraphStyle) as;
                        paragraphStyleDestination.getCurrentProperties().setFirstFallback( ps.getRunProperties());
                        characterDestination.setSection( ps);
                    } else if( Debug.debug) {
                        Debug.myAssert( false, "paragraph style 자리에 다른 타입의 스타일 index가 들어옴.", true);
                    }
                } else if( Debug.debug) {
                    Debug.myAssert( getReader().getStyleName(param) != null, "그런 스타일 없음.. (style : " + param + "");
                }
                return true;
            
            // Only a character style is applied; any other style or a missing one is accepted and
            // ignored.
            case 1385:
                AbstractStyle absStyle = getReader().getStyle(param);
                if( absStyle instanceof CharacterStyle2) {
                    CharacterStyle2 cs = ( CharacterStyle2) absStyle;		                    
                    characterDestination.finishProperties().setSecondParent(
                            cs.getParagraphProperties());
                    paragraphStyleDestination.getCurrentProperties().setSecondFallback(
                            cs.getRunProperties());
                }
                return true;
                
            case 285: {
                // a non-zero value suppresses the rest of the current group
                if( param != 0) {
                    // The top is replaced rather than a second entry pushed, so the pop in onEnd
                    // for this group still balances.
                    if( !stateStack3.empty()) {
                        stateStack3.pop();
                    }
                    stateStack3.push( Boolean.TRUE);
                }
                return true;
            }
                
            case 600: {
                // Values 1 to 3 are passed through; any other value, including 0 or negative,
                // becomes 0.
                if( param == 1)
                    getOrCreateRun().setBrClear(1);
                else if( param == 2)
                    getOrCreateRun().setBrClear(2);
                else if( param == 3)
                    getOrCreateRun().setBrClear(3);
                else
                    getOrCreateRun().setBrClear(0);
                return true;
                
            }
                
            // Kept until beginSection resets it to 1.
            case 582:
                styleIndex = param;
                return true;
        }

        return false;
    }

    public void onOuterBegin() {
        paragraphStyleDestination.onOuterBegin();
    }
    public void onOuterEnd() {
        // Text still buffered when the outermost group ends is written before the table and
        // paragraph are closed.
        if( getText() != "") {
            appendText2( getText());
        }
        finishTableRow();
        endParagraph();
    }
    
    
    /**
     * The border of the current properties is handed to the border handler, so a new group starts
     * with the border its parent had.
     */
    public void onBegin() {
        characterDestination.onBegin();
        paragraphStyleDestination.onBegin();
        
        if(paragraphStyleDestination.getCurrentProperties() != null
        		&& paragraphStyleDestination.getCurrentProperties().getBorder() != null) {
            stateHandler.setBorder(paragraphStyleDestination.getCurrentProperties().getBorder());
        }
        
        // a new group inherits the suppression state of its parent
        if( stateStack3.empty()) {
            stateStack3.push( Boolean.FALSE);
        } else {
            stateStack3.push( stateStack3.peek());
        }
        
    }
    
    public void onEnd() {         
        flushPendingText();
        // The paragraph style destination restores its state first, so the border passed on below
        // is the one of the enclosing group.
        paragraphStyleDestination.onEnd();
        
        if(paragraphStyleDestination.getCurrentProperties() != null) {
            stateHandler.setBorder(paragraphStyleDestination.getCurrentProperties().getBorder());
        }
        
        characterDestination.onEnd();
        
        if( currentShape != null) {
            currentShape = null;
        }
        
        if( !stateStack3.empty()) {
            stateStack3.pop();
        }        
    }

    public void beginSection() {
            // The paragraph borders of the ending section are kept before the reset discards them.
            savedProps = characterDestination.finishProperties().
                getParagraphBorders();
     
            // Properties are reset to those of style 0; the table row flag, style index and
            // borders start over too.
            characterDestination.beginSection( (ParagraphStyle) getReader().getStyle(0));
            tableRowPending = false;
            styleIndex = 1;
            
            borders = null;         
    }
    
    public Paragraph getOrCreateParagraph() {
        if( currentParagraph == null) {
            currentParagraph = new Paragraph();
        }
        return currentParagraph;
    }
    
    public void setCurrentParagraph(Paragraph p) {
        currentParagraph = p;
    }

    public Paragraph getCurrentParagraph() {
        return currentParagraph;
    }

    public RunElement getOrCreateRun() {
        if( currentRun == null) {
            currentRun = new RunElement();
        }
        return currentRun;
    }
    
    public RunElement getCurrentRun() {
        return currentRun;
    }
    public void setCurrentRun(RunElement r) {
        currentRun = r;
    }    
    
    
    /**
     * A paragraph is created if none exists, so this can be called before any text. It always
     * receives copies of the current properties.
     */
    public void attachRunProperties() {
        
        if( currentParagraph == null) {
            currentParagraph = new Paragraph();
        }
        
        ParagraphProperties props = characterDestination.copyProperties();
        props.setRunProperties( paragraphStyleDestination.getPropertiesCopy());
        currentParagraph.setProperties( props);
    }
    
    
    public void commitParagraph() {
        // Requires a current paragraph; it is handed to the table destination and the reference
        // cleared.
        Debug.myAssert( currentParagraph != null, "current paragraph is null..");
        
        tableDestination.startSection( currentParagraph);
        currentParagraph = null;
    }

    
    public void addFootnote( EndnoteProperties fr) {
        Debug.myAssert(fr != null, "footnote 가 null이 들어오믄 안되지!", true);
        getOrCreateRun().setTab( fr);
    }    
    
    
    public CommentContent getTableState() {
        return tableDestination.getCurrentTable();
    }

    
    public void setTableState(CommentContent table) {
        tableDestination.setCurrentTable( table);
    }


    public void discardParagraph() {
        currentParagraph = null;
        tableDestination.reset();
    }


    /**
     *  단락의 경계생성을 위한 메소드
     */
    protected Borders getOrCreateBorders() {
        if( borders == null)
            borders = new Borders();
        return borders;
    }


    public Borders getBorders() {
        return borders;
    }


    public void setBorders(Borders borders) {
        this.borders = borders;
    }

    
    /**
     * Only edges set on the paragraph are copied. Edges already in the Borders object keep their
     * values, because it is reused until beginSection clears it.
     */
    public void applyBorders() {
    	
        ParagraphBorders props = characterDestination.finishProperties().getParagraphBorders();
        if (props == null) {
            return; // the paragraph has no borders
        }
        Borders borders = getOrCreateBorders();
        
        if( props.peekTop() != null) {
        	copyBorder(props.peekTop(), borders.ensureTop());
        }
        if( props.peekLeft() != null) {
        	copyBorder(props.peekLeft(), borders.ensureLeft());
        }            
        if( props.peekBottom() != null) {
        	copyBorder(props.peekBottom(), borders.ensureBottom());
        }
        if( props.peekRight() != null) {
        	copyBorder(props.peekRight(), borders.ensureRight());        
        }
    }
    
	private void copyBorder(BorderEdge src, WxElement dst) {
		if (src != null && dst != null) {
			dst.setFrame(src.getFrame());
			dst.setSize(src.getSize());
			dst.setSpace(src.getSpace());
			dst.setColor(src.getColor());
			dst.setType(src.getType());
			dst.setShadow(src.getShadow());
		}
	}
	
    /**
     * The typeValue is stored as the break type of a new or open run, and the run is committed at
     * once.
     */
    private void setParagraphValue( int typeValue) {
        RunElement re = getOrCreateRun();
        re.setBrType( typeValue);
        handleText( null);
    }

    public PropertyDestination getCharacterDestination() {
        return characterDestination;
    }


    public CharacterFormatDestination getParagraphStyleDestination() {
        return paragraphStyleDestination;
    }
    
    public TableDestination getTableDestination() {
        return tableDestination;
    }


    public boolean isTableRowPending() {
        return tableRowPending;
    }


    public int getStyleIndex() {
        return styleIndex;
    }

    
    public void incrementDepth() {
        groupDepth++;
    }
    public void decrementDepth() {
        groupDepth--;
    }
    public int getDepth2() {
        return groupDepth;
    }
    
    public DelegatingDestination2 getReader2() {
        return controller;
    }

    public void setSavedProps(ParagraphBorders parabradier) {
        savedProps = parabradier;
    }
    
    public void appendChar( int c) {
        if( isSuppressed())
            return;
        appendText( Character.toString( (char) c));
    }
    
    
    public void appendBytes( byte[] bytes) {
        if( isSuppressed())
            return;
        
        // Bytes are decoded with the code page of the current font.
        String text = CodePage.decode(bytes, paragraphStyleDestination.getFontName());
        
        // The strip flag drops the first decoded character only once, then clears itself.
        if( isStripFirst()) {
            text = text.substring( 1);
            setStripFirst( false);
        }
        
        appendText(text);
    }

    public BorderDestination getStateDestination() {
        return stateHandler;
    }

    public void addShape(VmlElement picEx) {
        currentShape.setPicture(picEx);
        getOrCreateRun().setContent(currentShape);
        appendText2(null);
    }
    
    public void addShapeGroup(Identifiable group) {
        currentShape.addShape(group);
    }
    
    public DrawingShape getShape() {
        // Drawing index 1 is used while the controller reports pending, otherwise index 0.
        if( controller.isPending())
            return ((ShapeLayer) getReader().getDrawingObjectState().getDrawingAt(1)).getMainShape();
        return ((ShapeLayer) getReader().getDrawingObjectState().getDrawingAt(0)).getMainShape();
    }

    public boolean isComplete() {
        return controller.isPending();
    }

    /**
     * An empty stack means no group is open yet, which counts as not suppressed.
     */
    public boolean isSuppressed() {
        if( stateStack3.empty())
            return false;
        return ((Boolean)stateStack3.peek()).booleanValue();
    }
    
    // font name of the run properties for the given script
    private static final String getStyleText( RunProperties rp, int csScript) {
    	if( rp == null) {
    		return null;
    	}
    	switch( csScript) {
    	case 0:
    	case 6:
    		return rp.getAsciiFont();
    	case 1:
    		return rp.getHAnsiFont();
    	case 4:
    		return rp.getEastAsiaFont();
    	case 5:
    		return rp.getHintFont();
    	default:
    		return null;
    	}
    }   
}
