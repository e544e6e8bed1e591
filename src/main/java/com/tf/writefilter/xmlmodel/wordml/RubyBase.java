/*
 * Holds the runs of the base text under a ruby annotation and writes them inside a w:rubyBase
 * element in insertion order. When DebugLog is enabled, it first checks that at least one run
 * exists. It then walks the runs to track field-character state, which opens on type 0 and closes
 * on type 2.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.io.IOException;
import java.io.Writer;

public class RubyBase
 implements XmlWritable {

    protected ElementVector runs;

    public RubyBase(){
        runs = new ElementVector();
    }
    
    public void addRun(RunElement run){
        runs.addElement(run);
    }
    
    
    public void writeXml(WriteContext context, Writer writer)
        throws IOException, XmlModelException {

        if (DebugLog.enabled) {
            // An empty run list is reported only when debugging is on. The element is written
            // either way.
            DebugLog.checkCondition(runs.size()!=0,
                                    "HRubyBase must have at least one run or more...",
                                    true);
        }
        
        //check for fields
        if (DebugLog.enabled) {
            // code is 1 between a type-0 and a type-2 field character and 0 otherwise. A type-1
            // character or a TextElement2 item is expected while it is 1. Example: runs holding
            // types 0, 1, 2 move code from 0 to 1, keep it at 1, then return it to 0.
            int code = 0;
            for (int i=0; i<runs.size(); i++) {
                // Each entry is cast to BodyItem, so the vector must hold only BodyItem objects.
                // addRun supplies RunElement, which meets this.
                BodyItem item = (BodyItem)runs.getElement(i);
                if (item instanceof RunElement) {
                    RunElement r = (RunElement)item;
                    if (r.getContent() instanceof FieldCharElement) {
                        FieldCharElement fieldChar = (FieldCharElement)r.getContent();
                        if (fieldChar.getFldCharType().intValue()==0) {
                            DebugLog.checkFlag(code==0);
                            code = 1;
                        } else if (fieldChar.getFldCharType().intValue()==2) {
                            DebugLog.checkFlag(code==1);
                            code = 0;
                        } else if (fieldChar.getFldCharType().intValue()==1) {
                            DebugLog.checkFlag(code==1);
                        }    
                    }
                } else if (item instanceof TextElement2) {
                    DebugLog.checkFlag(code==1);
                }
                DebugLog.checkFlag(code==0);
            }
        }
                                    
        writer.write("<w:rubyBase>");
        // Each run writes itself in turn. The debug walk above does not change what is written.
        for (int i=0; i<runs.size(); i++) {
            runs.getElement(i).writeXml(context, writer);
        }
        writer.write("</w:rubyBase>");
    }
}
