/*
 * Models a table cell, w:tc: cell properties plus an ordered list of paragraph-level elements,
 * written between <w:tc> and </w:tc>. Elements arrive through visit; between beginBdrGroup and
 * endBdrGroup they are routed into a ParagraphBorderGroup that was appended to the list when it
 * was opened, so grouped paragraphs keep their position. The ParagraphPredicate methods map onto
 * opening, testing and closing a group. writeXml expects tcPr to be set and no group to be open,
 * and in debug mode checks field-character nesting before writing.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordxml.Borders;
import com.tf.writefilter.xmlmodel.wordxml.ParagraphBorderGroup;

//<xsd:element ref="w:tc"/>
public class TableCell implements WritableWithContext , ParagraphPredicate {

    /**
     * Written first inside w:tc; writeXml dereferences it with no null check.
     */
    protected TableRowStyle tcPr = null;
    protected ElementList elements = null;

    /**
     * Non-null exactly while a border group is open, and it receives everything visit is given
     * until endBdrGroup.
     */
    private ParagraphBorderGroup	currentBdrGroup = null;

    public TableCell() {
    	elements = new ElementList();
    }

    public void setTcPr(TableRowStyle t) {
        tcPr = t;
    }

    public TableRowStyle getTcPr() {
        return tcPr;
    }
	
	public void visit(ParaElement pe)
	{
		if (Debug.debug)
			Debug.myAssert(!(pe instanceof ParagraphBorderGroup), "HPBdrGroup instances cannot be inserted into the HParagraphVector directly, though they implement IParaElt. " + 
							"Use method beginBdrGroup in order to insert a new HPBdrGroup instance...", true);

		// While a group is open, elements go into the group rather than the cell list; the group
		// already holds its slot in that list.
		if (isBdrGroupOpen())
			currentBdrGroup.visit( pe );
		else
			elements.add( pe );
	}
    
    /**
     * Only set in debug mode, so the single-use check works only there.
     */
    private boolean written = false;
    public void writeXml(WriteContext ctx, Writer out)
        throws IOException, XmlModelException {
        if (Debug.debug)
            Debug.myAssert(!written, "이미 사용된 instance입니다.", true);
        if (Debug.debug)
            written = true;
            
	        if (Debug.debug) {
	        	Debug.myAssert(!isBdrGroupOpen(), "The last pBdrGroup is not closed...", true);
	        }
		
        out.write("<w:tc>");
        //<w:tcPr> rowstyle
        if (Debug.debug)
            Debug.myAssert(tcPr!=null,"Null Pointer : tcPr",true);
        tcPr.writeXml(ctx, out);
        
        // debug 모드에서 field char 의 begin / separate / end 짝이 맞는지 확인
        int depth = 0;
        // Runs only in debug mode. Type 0 needs depth 0 and sets it to 1, type 2 needs depth 1 and
        // resets it to 0, type 1 and any TextElement2 need depth 1. Depth carries across the
        // cell's paragraphs but must be 0 at the end. Example: 0, 1, 2 passes, while a leading 2
        // fails.
        for ( int i = 0; Debug.debug && i < elements.size(); i++ ){
            ParaElement element = elements.get( i );
            if( element instanceof Paragraph) {
                for ( Enumeration e = ((Paragraph)element).getRuns(); e.hasMoreElements(); ) {
                    BodyItem obj = (BodyItem) e.nextElement();
                    if( obj instanceof RunElement ) {
                        RunElement run = (RunElement)obj;
                        if( run.getContent() instanceof FieldCharElement ) {
                            FieldCharElement fieldChar = (FieldCharElement)run.getContent();
                            if( fieldChar.getFldCharType().intValue() == 0 )   {
                                if(Debug.debug)Debug.myAssert(depth == 0);
                                depth = 1;
                            }
                            else if( fieldChar.getFldCharType().intValue() == 2 ) {
                                if(Debug.debug)Debug.myAssert(depth == 1);
                                depth = 0;
                            }
                            else if( fieldChar.getFldCharType().intValue() == 1 ) {
                                if(Debug.debug)Debug.myAssert(depth == 1);
                            }
                        }
                    }
                    else if( obj instanceof TextElement2 ) {
                        if(Debug.debug)Debug.myAssert(depth == 1);
                    }
                }
            }
        }
        if(Debug.debug)Debug.myAssert(depth == 0);
	
	// A cell with no elements still gets <w:p />, so the written cell is never empty.
	if( elements.size() > 0 )  {
	    for (int i = 0; i < elements.size() ; i++) {
	    	elements.get(i).writeXml(ctx, out);
	    }
	} else {
	    // Should have at least an empty paragraph
	    out.write("<w:p />");
	}
	out.write("</w:tc>");

    }

    /****************************************************************************/
    //
    //	Support for "Group by paragraph borders" feature
    //
    /****************************************************************************/

	//group 시작
	public boolean beginBdrGroup( Borders bdr )
	{
        // Opening while a group is already open returns false and leaves the current group in
        // place.
        if (Debug.debug)
            Debug.myAssert(!isBdrGroupOpen(), "The previous pBdrGroup is not closed...", true);
		if (isBdrGroupOpen())
			return false;

		// The group is appended before it becomes current, so the paragraphs visited afterwards
		// are written at this point in the cell.
		ParagraphBorderGroup grp = new ParagraphBorderGroup();
		addBdrGroup(grp);
		currentBdrGroup = grp;
		currentBdrGroup.setBorders( bdr );
		return true;
	}

	//group 끝
	public boolean endBdrGroup()
	{
        if (Debug.debug)
            Debug.myAssert(isBdrGroupOpen(), "No pBdrGroup is opened", true);
		if (!isBdrGroupOpen())
			return false;

		// Only the reference is dropped; the group stays in the element list and is written with
		// the rest.
		this.currentBdrGroup = null;

		return true;
	}

	//group이 열려 있는지 알려주는 method
	public boolean isBdrGroupOpen()
	{
		if (this.currentBdrGroup != null)
			return true;
		
		return false;
	}

	//group을 elements 에 추가하는 method
	private void addBdrGroup(ParagraphBorderGroup pBdrGroup)
	{
        if (Debug.debug)
            Debug.myAssert(pBdrGroup != null, "Null pointer...", true);
        if (Debug.debug)
            Debug.myAssert(!isBdrGroupOpen(), "The previous pBdrGroup is not closed...", true);

        // beginBdrGroup returns early when a group is open, so through that caller this branch
        // does not run.
        if (isBdrGroupOpen())
			endBdrGroup();

		elements.add(pBdrGroup);
	}

	/**
	 * Empty body; this cell produces output only through writeXml.
	 */
	public void writeTo( WriteContext ctx, Writer out, IntegerVector path ) throws IOException, XmlModelException
	{
	}
	
	/**
	 * Reports non-empty in every case, consistent with writeXml writing at least an empty
	 * paragraph.
	 */
	public boolean isEmpty(){
		return false;
	}
    

    // ParagraphPredicate: 문단 테두리 묶음(wx:pBdrGroup) 열기, 열려 있는지, 닫기
    public boolean matches(Borders borders) {
        // Opens a border group for the given borders; false when one is already open.
        return beginBdrGroup(borders);
    }

    public boolean hasBorders() {
        return isBdrGroupOpen();
    }

    public boolean isRequired() {
        // Closes the open group; false when none was open.
        return endBdrGroup();
    }
}
