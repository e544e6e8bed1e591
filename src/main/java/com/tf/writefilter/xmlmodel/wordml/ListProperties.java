/*
 * Keeps a paragraph's list-numbering settings (level, list id, label text and font) in a hashtable
 * keyed by their XML names. writeXml writes whichever are present inside a w:listPr element,
 * always in the order level, list id, text, font. A missing key reads back as null, so a getter's
 * null means unset; clone and equals walk the same four keys and treat two unset values as equal.
 * createDefault gives a list id and level of 0 with no text or font.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlEscaper;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.io.IOException;
import java.io.Writer;
import java.util.Hashtable;

public class ListProperties implements XmlWritable, Cloneable {

    /**
     * Keys are "ilvl" and "ilfo" mapped to Integer, and "wx:t" and "wx:font" mapped to String; the
     * getters cast to exactly those types.
     */
    private Hashtable values;

    public ListProperties() {
    	values = new Hashtable();
    }

	public void writeXml(WriteContext context, Writer writer) throws IOException, XmlModelException {
	    writer.write("<w:listPr>");
	    if(getLevel()!=null) {
	        writer.write("<w:ilvl w:val=\"" +getLevel().intValue()+ "\" />");
	    }
	    if(getListId()!=null) {
	        writer.write("<w:ilfo w:val=\"" +getListId()+ "\" />");
	    }
	    if(getText()!=null) {
	        // Only the text is passed through XmlEscaper; the font is written as stored.
	        writer.write("<wx:t wx:val=\"" +XmlEscaper.escape(getText())+ "\" />");
	    }
	    if(getFont()!=null) {
	        writer.write("<wx:font wx:val=\"" +getFont()+ "\" />");
	    }
	    writer.write("</w:listPr>");
	}

	
	/**
	 * @return ilvl
	 */
	public Integer getLevel() {
		return (Integer)values.get("ilvl");
	}
	
	/**
	 * @param ilvl
	 */
	public void setLevel(int ilvl) {
	    values.put("ilvl", new Integer(ilvl));
    }

	/**
	 * @return List Number Properties에 대해 설정된 ilfo 값
	 */
	public Integer getListId() {
		return (Integer)values.get("ilfo");
    }

	/**
	 * @param listId Specifies the particular set of properties to be used when rendering numbering for this the
	 * current para that is contained within the parent style.
	 */
	public void setListId(int listId) {
	    if(Debug.debug) {
	        Debug.myAssert(listId>=0,true);
	    }
	    values.put("ilfo", new Integer(listId));
    }
	
	/**
	 * @param text
	 */
	public void setText(String text) {
	    // Hashtable does not accept null values, so a null argument here throws
	    // NullPointerException; leave the text unset by not calling this setter. setFont behaves
	    // the same way.
	    values.put("wx:t", text);
    }

	/**
	 * @return List Number Properties에 대해 설정된 text 값
	 */
	public String getText() {
	    return (String)values.get("wx:t");
    }
	
	/**
	 * @param ilvl
	 */
	public void setFont(String ilvl) {
	    values.put("wx:font", ilvl);
    }

	/**
	 * @return List Number Properties에 대해 설정된 font 값
	 */
	public String getFont() {
	    return (String)values.get("wx:font");
    }

    
    public Object clone() {
        ListProperties newValue = new ListProperties();
        // Only keys that are set get copied, so unset fields stay null in the copy, and the list
        // id goes back through setListId's debug check.
        if(this.getListId()!=null) 
            newValue.setListId(this.getListId().intValue());
        if(this.getLevel()!=null) 
            newValue.setLevel(this.getLevel().intValue());
        if(this.getText()!=null) 
            newValue.setText(this.getText());
        if(this.getFont()!=null) 
            newValue.setFont(this.getFont());
        return newValue;
    }
    
    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        if( !(o instanceof ListProperties) ) {
            return false;
        } else {
            ListProperties other = (ListProperties)o;
            // Each field matches when both sides are unset or both are equal; for example, level 1
            // against an unset level makes the objects unequal.
            boolean eq_ilfo = (this.getListId()!=null)? this.getListId().equals(other.getListId()) : other.getListId()==null;
            boolean eq_ilvl = (this.getLevel()!=null)? this.getLevel().equals(other.getLevel()) : other.getLevel()==null;
            boolean eq_wxt = (this.getText()!=null)? this.getText().equals(other.getText()) : other.getText()==null;
            boolean eq_wxf = (this.getFont()!=null)? this.getFont().equals(other.getFont()) : other.getFont()==null;
            return (eq_ilfo && eq_ilvl && eq_wxt && eq_wxf);
        }
    }
	public static ListProperties createDefault() {
	    ListProperties newValue = new ListProperties();
	    newValue.setListId(0);
	    newValue.setLevel(0);
	    return newValue;
	}
} // end of class
