/*
 * Holds one comment's body as an ordered list of paragraph-level elements, plus its id, author,
 * creation date and initials. writeXml emits all of it as an aml:annotation of type Word.Comment
 * that wraps an aml:content block. Elements arrive through visit and go either straight into the
 * list or into the border group that is currently open. beginBdrGroup appends a new group and
 * makes it the target until endBdrGroup is called. Begin and end calls must alternate, and
 * writeXml expects no group to be open.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlEscaper;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordxml.Borders;
import com.tf.writefilter.xmlmodel.wordxml.ParagraphBorderGroup;
import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;

public class Comment implements StyleNode, ParagraphPredicate {
    /**
     * Top-level content in insertion order; each border group is a single entry here, and its
     * paragraphs live inside it.
     */
    private ElementList   elements = new ElementList();
    /**
     * While non-null, visited elements go here; the group is already an entry in elements, so
     * clearing this field only stops the redirection.
     */
    private ParagraphBorderGroup bdrGroup = null;
    private String id = null;
    private String author = null;
    private DateValue date = null;
    private String initials = null;
    
    /**
     * Debug builds reject border groups here, because adding one directly would skip the
     * open-group bookkeeping that beginBdrGroup does.
     */
    public void visit(ParaElement e) {
        if (Debug.debug) {
            Debug.myAssert(    !( e instanceof ParagraphBorderGroup) ,
                               "HPBdrGroup instances cannot be inserted into the HParagraphVector directly, "
                               +"though they implement IParaElt. Use method beginBdrGroup in order to insert a new HPBdrGroup instance...", true);
        }
        if( this.isBdrGroupOpen() ) {
          bdrGroup.visit(e);
        }
        else {
          elements.add(e);
        }
    }
    
    public void writeXml(WriteContext context, Writer out) throws IOException, XmlModelException {
        if(Debug.debug) Debug.myAssert(  !isBdrGroupOpen(), "The last pBdrGroup is not closed...", true);
        if(Debug.debug) Debug.myAssert(  this.getId() != null, "comment's id must be assigned..", true);
        
        // Every attribute except the type is optional; author and initials pass through
        // XmlEscaper, and the date is written from DateValue.format.
        out.write("<aml:annotation");
        if(this.getId() != null) out.write(" aml:id=\"" + this.getId() + "\"");
        if(this.getAuthor() != null) out.write(" aml:author=\"" + XmlEscaper.escape(this.getAuthor()) + "\"");
        if(this.getDate() != null) out.write(" aml:createdate=\"" + this.getDate().format() + "\"");
        out.write(" w:type=\"Word.Comment\"");
        if(this.getInitials() != null) out.write(" w:initials=\"" + XmlEscaper.escape(this.getInitials()) + "\"");
        out.write(">");
        out.write("<aml:content>");
        // checks that field begin / separate / end markers are balanced
        if ( Debug.debug ) {
        	// state is 0 outside a field and 1 between a begin and its end. Only Paragraph entries
        	// at the top level are walked, so paragraphs inside a border group are not checked.
        	// For example, begin, separate, text, end passes, while a second begin before the end
        	// fails.
        	int state = 0, i;
        	for ( i = 0 ; i < elements.size() ; i++ ) {
        		ParaElement e = elements.getElement(i);
        		if ( e instanceof Paragraph ) {
        			Paragraph p = ( Paragraph ) e;
        			Enumeration paraEu = p.elements();
        			while ( paraEu.hasMoreElements() ) {
        				BodyItem item = (BodyItem)paraEu.nextElement();
    	    			if ( item instanceof RunElement ) {
    	    				RunElement run = ( RunElement ) item;
    	    				if ( run.getContent() instanceof FieldCharElement ) {
    	    					FieldCharElement fieldChar = (FieldCharElement)run.getContent();
    	    					if ( fieldChar.getType().intValue() ==  0 ) { // begin
    	    						if (Debug.debug ) Debug.check( state == 0 );
    	    						state = 1;
    	    					} else if ( fieldChar.getType().intValue() == 2 ) { // end
    	    						if (Debug.debug ) Debug.check( state == 1 );
    	    						state = 0;
    	    					} else if ( fieldChar.getType().intValue() == 1 ) { // separate
    	    						if (Debug.debug ) Debug.check( state == 1 );
    	    					}
    	    				}
    	    			} else if ( item instanceof TextElement2 ) {
    	    				// A text item that sits directly in a paragraph is accepted only
    	    				// inside a field.
    	    				if (Debug.debug ) Debug.check( state == 1 );
    	    			}
        			}
        		}
        	}
        	// A field still open at the end of the list fails the check.
        	Debug.check( state == 0 );
        }
    	// Elements write themselves in list order, so a border group emits its paragraphs at the
    	// position where it was opened.
    	for ( int i = 0 ; i < elements.size() ; i++ ) {
    	    elements.getElement(i).writeXml(context, out);
    	}
        out.write("</aml:content>");
        out.write("</aml:annotation>");
    }
    
    /**
     * Returns false and changes nothing when a group is already open; otherwise the new group is
     * appended and becomes the visit target.
     */
    public boolean beginBdrGroup(Borders bdrs) {
        if(Debug.debug) Debug.myAssert( !isBdrGroupOpen(), "The previous pBdrGroup is not closed...", true );
        if(isBdrGroupOpen() ) return false;
        
        ParagraphBorderGroup  hPBdrGroup = new ParagraphBorderGroup();
        
        // Appended before bdrGroup is assigned, because addBdrGroup asserts that no group is open.
        this.addBdrGroup( hPBdrGroup);
        bdrGroup = hPBdrGroup;
        bdrGroup.setBorders(bdrs);
        return true;
    }
    
    /**
     * Returns false when nothing is open; the closed group stays in elements with everything it
     * collected.
     */
    public boolean endBdrGroup() {
        if( Debug.debug) Debug.myAssert(  isBdrGroupOpen(), "No pBdrGroup is opened", true);
        if( !isBdrGroupOpen() ) return false;
        bdrGroup = null;
        return true;
    }
    
    public boolean isBdrGroupOpen () {
        if(bdrGroup == null) return false;
        else return true;
    }
    
    /**
     * Any open group is closed first, so later visits no longer go into it.
     */
    private void addBdrGroup (ParagraphBorderGroup bdrGroup) {
        if(Debug.debug) Debug.myAssert( bdrGroup != null, "Null pointer...", true );
        if(Debug.debug) Debug.myAssert( !isBdrGroupOpen(), "The previous pBdrGroup is not closed...",  true);
        
        if( isBdrGroupOpen()) {
            this.endBdrGroup();
        }
        
        elements.add(bdrGroup );
    }
    
    public String getAuthor() {
    	return author;
    }

    public DateValue getDate() {
    	return date;
    }

    public String getId() {
    	return id;
    }
    
    public String getInitials() {
    	return initials;
    }    
    
    public void setAuthor( String astr ) {
    	this.author = astr;
    }    

    public void setDate( DateValue dtv ) {
    	this.date = dtv;
    }    
    
    public void setId( String aid ) {
    	this.id = aid;
    }    
    
    public void setInitials( String astr ) {
    	this.initials = astr;
    }    

    // ParagraphPredicate: 문단 테두리 묶음(wx:pBdrGroup) 열기, 열려 있는지, 닫기
    public boolean matches(Borders borders) {
        // These three methods delegate unchanged, so their return values mean the same as those of
        // beginBdrGroup, isBdrGroupOpen and endBdrGroup.
        return beginBdrGroup(borders);
    }

    public boolean hasBorders() {
        return isBdrGroupOpen();
    }

    public boolean isRequired() {
        return endBdrGroup();
    }
}
