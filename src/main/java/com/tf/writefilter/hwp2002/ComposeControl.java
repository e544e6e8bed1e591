/*
 * Keeps one text string as an indexed control and turns it into equation runs for a paragraph.
 * serialize runs the base class's serialization first and then writes or reads the string, but
 * only when a header is present. toXmlElements copies the string into characters and builds runs
 * styled from the current character shape. A static template record shared by all instances
 * describes the control, and it stays null until initTemplate is called.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.EquationRuns;
import com.tf.writefilter.xmlmodel.wordml.ParagraphElement;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;
import java.io.IOException;

public class ComposeControl extends IndexBase {

    private TextBuffer text;

    public static final int recordId = 146;

    /**
     * Null until initTemplate runs, and shared by every instance, so getTemplate and getInfo
     * return this same object for all of them.
     */
    public static ComposeRecord template = null;

    static ControlDefinition templateHolder = null;



    public HwpRecord getTemplate() {
        return template;
    }

    public static HwpControl create() {
        return new ComposeControl();
    }

    public static void initTemplate() {
        template = new ComposeRecord();
        template.kind = '\u0017';
        template.start = ObjectKinds.COMPOSE;
        template.index = recordId;
        template.parent = null;
        template.flags = 0L;
        templateHolder = new ControlDefinition(template);
    }

    public ComposeControl() {
        this.text = new TextBuffer();
    }

    /**
     * Only empties the text; the context and parameters are ignored and the result is always true.
     */
    public boolean prepare(ShapeContext addable, ParameterSet params) {
        this.text.clear();
        return true;
    }


    public void serialize(DataStream stream, boolean header)
        throws IOException, XmlModelException
    {
        // The base fields precede the text in the stream, so the base call has to run first in
        // both read and write mode.
        DebugLog.beginTrace();
        super.serialize(stream, header);
        DebugLog.endTrace();

        if (header) {
            if (stream.isWriteMode()) {
                stream.writeString(this.text.toString());
            } else {
                // Passes the buffer's own StringBuffer, so the string read from the stream lands
                // directly in this control's text.
                stream.readString(this.text.getBuffer());
            }
        }

        // Dumping only after a read logs the values that were just loaded.
        if (DebugLog.LOG_ENABLED && !stream.isWriteMode()) {
            dump(header);
        }
    }

    public void dump(boolean hasHeader)
    {
        if (DebugLog.LOG_ENABLED) {
            super.dump(hasHeader);
            if (hasHeader) {
                DebugLog.beginSection(1, "[글자겹침:HEADER]"); //$NON-NLS-1$
                DebugLog.logLine(
                    0,
                    new StringBuffer()
                        .append("<COMPOSE> STR=\"").append(this.text.toString()) //$NON-NLS-1$
                        .append("\"\r\n").toString());  
                DebugLog.shiftIndent(-1);
            }
        }
    }

    public String getText() {
        return this.text.toString();
    }

    public void setText(String text) {
        this.text.setText(text);
    }

    public void toXmlElements(HwpToXmlConverter converter,ParagraphElement paragraph,CharShape charShape){
        int len=this.text.length();
        
        // The equation run builder takes a char array, so the buffer is copied into one character
        // by character.
        char[] content=new char[len];
        for(int i=0;i<this.text.length();i++) {
            content[i]=this.text.charAt(i);
        }

        RunProperties runPrp=new RunProperties();
        Paragraph.fillCharShape(runPrp, charShape);
        
        RunElement[] rarray= EquationRuns.buildEquationRunsWithProp(content,runPrp);
        
        // The runs are added to the paragraph in the order the builder returned them.
        for(int i =0;i<rarray.length;i++){
            if(DebugLog.ASSERT_ENABLED){
                DebugLog.assertCondition((rarray[i]!=null), true);
            }
            paragraph.addRun(rarray[i]);
        }
        
    }

    public HwpRecord getInfo() {
        return getTemplate();
    }
}
