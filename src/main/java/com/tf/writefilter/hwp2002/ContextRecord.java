/*
 * Represents a note control that shares one static record description built by initShared; until
 * initShared runs, getRecordInfo and getInfo return null. addLayoutElement appends a footnote or
 * endnote reference run to a paragraph, using the instance id as both the id and the note id.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.xmlmodel.wordml.EndnoteReference;
import com.tf.writefilter.xmlmodel.wordml.FootnoteReference;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;

public class ContextRecord extends BaseRecord2 {
    public static ControlRecordInfo sharedContext = null;
    public static final int CONTEXT_TAG = 158;
    
    /**
     * Built from sharedContext inside initShared, so each call to initShared replaces both with
     * new objects.
     */
    static ControlDefinition sharedLayout = null;
    
    public HwpRecord getRecordInfo(){
        
        return sharedContext;
    }
    
	public static HwpControl create(){
        return new ContextRecord();
    }
    
    public static void initShared() {
        sharedContext = new ControlRecordInfo();
        sharedContext.kind=3;
        sharedContext.start=ObjectKinds.CONTEXT_KIND;
        sharedContext.index=CONTEXT_TAG;
        sharedContext.parent=null;
        sharedContext.flags=33554432;
        sharedLayout = new ControlDefinition(sharedContext);
    }
    
	public void addLayoutElement(HwpToXmlConverter context, Paragraph output,boolean footnote) {
        // The caller's flag picks the reference kind, true for FootnoteReference and false for
        // EndnoteReference; either way the paragraph receives exactly one run.
        if(footnote) {
        	  FootnoteReference elem = new FootnoteReference();  
              elem.setId(getControlId());     
              elem.setNoteId(getControlId());
              output.addRun(elem);
        }
        else {
        	  EndnoteReference elem = new EndnoteReference();  
              elem.setId(getControlId());     
              elem.setNoteId(getControlId());
              output.addRun(elem);
        }
    }

    public HwpRecord getInfo() {
        return getRecordInfo();
    }

    /** The id of the field's instance. */
    public long getControlId() {
        return getInstId();
    }
}
