/*
 * Groups the three parts of a ruby annotation (properties, annotation text and base text) and
 * writes them nested in a w:ruby element. The constructor gives each part an empty object.
 * addTextRun and addBaseRun feed runs to the text and base parts, and the setters replace a part
 * as a whole.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;
import java.io.Writer;

public class Ruby
 implements BodyItem{
    
    private RubyProperties rubyProperties;
    private RubyBase rubyBase;
    private RubyText rubyText;
    
    private boolean startFragment = false;
    private boolean endFragment = false;
    
    public Ruby(){
        rubyProperties = new RubyProperties();
        rubyBase = new RubyBase();
        rubyText = new RubyText();
    }
    
       
    public void writeXml(WriteContext context, Writer writer)
        throws IOException, XmlModelException {
        // The parts are written as properties, then rt, then rubyBase. The text always comes
        // before the base in the output, whatever order the runs were added in.
        writer.write("<w:ruby>");
        
        rubyProperties.writeXml(context, writer);
        rubyText.writeXml(context, writer);
        rubyBase.writeXml(context, writer);
        
        writer.write("</w:ruby>");
    }
    
    public void addBaseRun(RunElement run){
        rubyBase.addRun(run);
    }
    
    public void addTextRun(RunElement run){
        rubyText.addRun(run);
    }

    public RubyText getRubyText() {
        return rubyText;
    }

    public RubyBase getRubyBase() {
        return rubyBase;
    }

    public RubyProperties getRubyProperties() {
        return rubyProperties;
    }

    /**
     * Replacing a part drops the runs the old one held. Passing null makes writeXml throw
     * NullPointerException.
     */
    public void setRubyText(RubyText text) {
        rubyText = text;
    }

    public void setRubyBase(RubyBase base) {
        rubyBase = base;
    }

    public void setRubyProperties(RubyProperties properties) {
        rubyProperties = properties;
    }

    /**
     * The flag is ignored, and the two fragment fields keep their false values.
     */
    public void setStartFragment(boolean flag){
        //DO_NOTHING
    }

    public void setEndFragment(boolean flag){
        //DO_NOTHING
    }
}
