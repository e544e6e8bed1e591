/*
 * Builds and writes one WordprocessingML annotation element: a comment, a comment range start or
 * end, or a bookmark start or end, fixed at construction. Paragraph elements arrive through visit
 * and go into an ordered content list, or into the current paragraph border group once
 * beginBdrGroup has opened one. endBdrGroup closes the group, and any group must be closed before
 * writeXml. writeXml emits the attributes that are set, then the content wrapped in aml:content,
 * optionally bracketed by fragment markers. The ParagraphPredicate methods only forward to the
 * border group operations.
 */
package com.tf.writefilter.xmlmodel.aml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.FragmentMarkers;
import com.tf.writefilter.xmlmodel.XmlEscaper;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import com.tf.writefilter.xmlmodel.wordml.BodyItem;
import com.tf.writefilter.xmlmodel.wordml.DateValue;
import com.tf.writefilter.xmlmodel.wordml.ElementList;
import com.tf.writefilter.xmlmodel.wordml.FieldCharElement;
import com.tf.writefilter.xmlmodel.wordml.ParaElement;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordml.ParagraphPredicate;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import com.tf.writefilter.xmlmodel.wordml.TextElement2;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;
import com.tf.writefilter.xmlmodel.wordxml.Borders;
import com.tf.writefilter.xmlmodel.wordxml.ParagraphBorderGroup;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;

/**
 * <aml:annotation>을 나타내는 클래스
 * 
 *
 */
public class AmlAnnotation implements XmlWritable, ParagraphPredicate, BodyItem {
    /**
     * Values for type; writeXml maps each one to the w:type value named in its trailing comment
     * and rejects any other value.
     */
    public static final int TYPE_COMMENT              = 0;  // Word.Comment
    public static final int TYPE_COMMENT_START        = 1;  // Word.Comment.Start
    public static final int TYPE_COMMENT_END          = 2;  // Word.Comment.End
    public static final int TYPE_BOOKMARK_START       = 3;  // Word.Bookmark.Start
    public static final int TYPE_BOOKMARK_END         = 4;  // Word.Bookmark.End
	
	
	/**
	 * aml:content로 출력될 ParaElement 객체들.
	 * pBdrGroup 객체도 여기에 들어간다.
	 */
	private ElementList content = new ElementList();
	
	/**
	 * {@link #beginBdrGroup(Borders)}  에서 생성된 paragraph border group
	 */
	private ParagraphBorderGroup currentBdrGroup = null; 

	/**
	 * startFragment marker를 출력할 것인가..
	 */
	private boolean startFragment = false;

	/**
	 * endFragment marker를 출력할 것인가..
	 */
	private boolean endFragment = false;
	
    /**
     * Each of these attributes is written only when it is non-null; type instead must be one of
     * the TYPE constants.
     */
    private String id = null;
    private String author = null;
    private DateValue createDate = null;
    private String initials = null;
    private String name = null;
    private int type = -1;

    /**
     * -1 means unset. When either column is 0 or more, both are written, so first 2 with last
     * unset gives w:col-first="2" w:col-last="-1".
     */
    private int firstColumn = -1;
    private int lastColumn = -1;
    
	/**
	 * 정상적인 생성자
	 * 
	 * @param	type	TYPE으로 시작하는 상수 값
	 */
    public AmlAnnotation(int type) {
        super();
        setType(type);
    }
	
	/**
	 * 현재 pBdrGroup에 ParaElement 객체를 추가하고, 현재 pBdrGroup이 없을 경우에는 annotation 내용에 ParaElement 객체를 추가한다.
	 * 
	 * @param   pElt  추가할 ParaElement 객체
     */
	public void visit(ParaElement pElt) {
        if (Debug.debug)
		Debug.myAssert(!(pElt instanceof ParagraphBorderGroup), 
		"HPBdrGroup instances cannot be inserted into the "
		+"HParagraphVector directly, though they implement "
		+"IParaElt. Use method beginBdrGroup in order to insert "
		+"a new HPBdrGroup instance...", true);
        
        // The open group is already in content, so elements routed into it are written inside it,
        // in their order within content.
        if (isBdrGroupOpen())
            currentBdrGroup.visit(pElt);
        else
            // 현재 pBdrGroup이 없을 경우, annotation 내용에 추가
            content.add(pElt);
	}

	public void writeXml(WriteContext wcxt, Writer writer)
			throws IOException, XmlModelException {
		if (Debug.debug)
			Debug.myAssert(!isBdrGroupOpen(), "The last pBdrGroup is not closed...", true);

		if (Debug.debug)
			Debug.myAssert(getId() != null, "id must be assigned..", true);

		// The start marker goes before the opening tag and the end marker after the closing tag,
		// so the markers bracket the whole element.
		if (startFragment)
			writer.write(FragmentMarkers.START_FRAGMENT_MARKER);
		
		writer.write("<aml:annotation");
        if (getId() != null) writer.write(" aml:id=\"" + getId() + "\"");

        if (getAuthor() != null)
            writer.write(" aml:author=\"" + XmlEscaper.escape(getAuthor()) + "\"");

        if (getCreateDate() != null)
            writer.write(" aml:createdate=\"" + getCreateDate().format() + "\"");

        switch (getType()) {
        case TYPE_COMMENT:
            writer.write(" w:type=\"Word.Comment\"");
            break;
        case TYPE_COMMENT_START:
            writer.write(" w:type=\"Word.Comment.Start\"");
            break;
        case TYPE_COMMENT_END:
            writer.write(" w:type=\"Word.Comment.End\"");
            break;
        case TYPE_BOOKMARK_START:
            writer.write(" w:type=\"Word.Bookmark.Start\"");
            break;
        case TYPE_BOOKMARK_END:
            writer.write(" w:type=\"Word.Bookmark.End\"");
            break;
        // An unsupported type throws XmlModelException after the start marker and part of the
        // opening tag have already gone to the writer.
        default:
            Debug.myAssert(false, "not support", true);
            
            throw new XmlModelException();
        }

        if (getInitials() != null)
            writer.write(" w:initials=\"" + XmlEscaper.escape(getInitials()) + "\"");

        if (getName() != null)
            writer.write(" w:name=\"" + XmlEscaper.escape(getName()) + "\"");

        if (firstColumn >= 0 || lastColumn >=0) {
	        writer.write(" w:col-first=\"" + firstColumn +"\""); 
	        writer.write(" w:col-last=\"" + lastColumn +"\""); 
        }
		
		writer.write(">");
        
        // Determine whether paragraph content are valid
		if (Debug.debug) {
			int fieldDepth = 0; // 이 값이 1인 구간에서만 TextElement2가 존재할 수 있음.
			
			// Field depth carries over from one paragraph to the next, so a field may open in one
			// paragraph and close in a later one, but it must be closed by the end.
			for (int i=0; i<content.size(); i++) {
				ParaElement element = content.get(i);
				
				if (element instanceof Paragraph) {
					Enumeration itr = ((Paragraph) element).getRuns();
					while (itr.hasMoreElements()) {
						BodyItem item = (BodyItem)itr.nextElement();
						if (item instanceof RunElement) {
							RunElement run = (RunElement) item;
							if (run.getContent() instanceof FieldCharElement) {
								FieldCharElement fldchar = (FieldCharElement) run.getContent();
								
								// Type 0 opens a field only at depth 0, so fields cannot nest;
								// type 1 must fall inside a field, and type 2 closes one.
								if (fldchar.getFldCharType().intValue() == 0) { // field 시작
									Debug.myAssert(fieldDepth==0);
									fieldDepth = 1;
								} else if (fldchar.getFldCharType().intValue() == 2) { // field 끝
									Debug.myAssert(fieldDepth==1);
									fieldDepth = 0;
								} else if (fldchar.getFldCharType().intValue() == 1) {
									Debug.myAssert(fieldDepth==1);

								}
							}
						} else if (item instanceof TextElement2){
							Debug.myAssert(fieldDepth==1);
						}
					}
				}
			}
			Debug.myAssert(fieldDepth==0);
		}
		
		// When nothing was added, no aml:content element is written and the annotation element
		// stays empty.
		if (content.size() > 0) {
			writer.write("<aml:content>");
			
			for (int i=0; i<content.size(); i++)
				content.get(i).writeXml(wcxt, writer);
			
			writer.write("</aml:content>");
		}
		
		writer.write("</aml:annotation>");

		if (endFragment)
			writer.write(FragmentMarkers.END_FRAGMENT_MARKER);
	}

	/**
	 * 새 pBdrGroup instance를 추가하고, 이 pBdrGroup이 이제부터 추가되는 모든 ParaElement 객체를 포함하게 한다.
	 * 
	 * @param	borders	새 pBdrGroup의 borders
	 * @return	이전 pBdrGroup이 아직 열려 있으면 false
     */
	public boolean beginBdrGroup(Borders borders) {
		if (Debug.debug)
			Debug.myAssert(!isBdrGroupOpen(), "The previous pBdrGroup is not closed...", true);

        // Beyond the debug assertion, an open group makes this return false and leaves content
        // unchanged.
        if (isBdrGroupOpen())
            return false;
		
        ParagraphBorderGroup newGroup = new ParagraphBorderGroup();
        
		// The group is added before it becomes current, because addBdrGroup closes any open group;
		// setting currentBdrGroup first would close the new group at once.
		addBdrGroup(newGroup);
		
		currentBdrGroup = newGroup;
		// The borders are set on the same object that is already in content, so the stored group
		// carries them.
		currentBdrGroup.setBorders(borders);

		return true;
	}
	
	/**
	 * 현재 pBdrGroup을 닫는다.
     */
	public boolean endBdrGroup() {
		if (Debug.debug)
			Debug.myAssert(isBdrGroupOpen(), "No pBdrGroup is opened", true);
        
        if (!isBdrGroupOpen())
            return false;
		
		// Only drops the reference: the group stays in content with what it collected, and later
		// visits go straight to content.
		currentBdrGroup = null;
        
        return true;
	}
	
    public boolean isBdrGroupOpen() {
        if (currentBdrGroup != null)
            return true;
        else
            return false;
    }
	
	/**
	 * 주어진 pBdrGroup 객체를 annotation 내용에 추가한다. 
	 * 
	 * @param   pBdrGrp 추가할 pBdrGroup
     */
	private void addBdrGroup(ParagraphBorderGroup pBdrGrp) {
        if (Debug.debug)
		Debug.myAssert(pBdrGrp != null, "Null pointer...", true);
        if (Debug.debug)
		Debug.myAssert(!isBdrGroupOpen(), "The previous pBdrGroup is not closed...", true);
        
        if (isBdrGroupOpen())
            endBdrGroup();
        
        content.add(pBdrGrp);
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String string) {
		name = string;
	}
	
    public String getAuthor() {
        return author;
    }
    
    public DateValue getCreateDate() {
        return createDate;
    }
    
    public String getId() {
        return id;
    }
    
    public String getInitials() {
        return initials;
    }

    public void setAuthor(String string) {
        author = string;
    }
    
    public void setCreateDate(DateValue string) {
        createDate = string;
    }
    
    public void setId(String string) {
        id = string;
    }
    
    public void setInitials(String string) {
        initials = string;
    }

    public int getType() {
        return type;
    }
    
    /**
     * Private and called only from the constructor, so an annotation's type never changes after
     * construction.
     */
    private void setType(int type) {
        // The check runs only when Debug.debug is set; an unsupported value is still stored and
        // then fails in writeXml.
        if (Debug.debug)
            switch (type) {
            case TYPE_COMMENT:
            case TYPE_COMMENT_START:
            case TYPE_COMMENT_END:
            case TYPE_BOOKMARK_START:
            case TYPE_BOOKMARK_END:
                break;
            default:
                Debug.myAssert(false, "not support", true);
            }
        
        this.type = type;
    }
    
    public void setFirstColumn(int column) {
    	this.firstColumn = column;
    }
    
    public int getFirstColumn() {
    	return firstColumn;
    }
    
    public void setLastColumn(int column) {
    	this.lastColumn = column;
    }

    public int getLastColumn() {
    	return lastColumn;
    }

	public void setStartFragment(boolean isStartFragment) {
		this.startFragment = isStartFragment;		
	}
	
	public void setEndFragment(boolean isEndFragment) {
		this.endFragment = isEndFragment;		
	}
	

    // ParagraphPredicate: 문단 테두리 묶음(wx:pBdrGroup) 열기, 열려 있는지, 닫기
    public boolean matches(Borders borders) {
        // Returns false and opens nothing when a group is already open.
        return beginBdrGroup(borders);
    }

    public boolean hasBorders() {
        return isBdrGroupOpen();
    }

    public boolean isRequired() {
        // Returns false when no group was open.
        return endBdrGroup();
    }
}
