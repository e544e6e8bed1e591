/*
 * A TextFlowValue subclass that writes its flow code as a w:textFlow element, leaving out the
 * default LR_TB. It compares and clones by that code alone.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;
import java.io.Writer;

public class ListProps extends TextFlowValue
 implements Cloneable { 
   
    public ListProps() {
    }
    
    public ListProps(int value) {
        super(value);
    }
    
    public void writeXml(WriteContext context, Writer writer)
        throws IOException, XmlModelException {
        // Example: value TB_RL (1) writes <w:textFlow w:val="tb-rl" />, while LR_TB writes
        // nothing, so the default leaves no trace. Codes outside 0..4 fall to the default branch
        // and write nothing.
        switch(getValue()) {
        case LR_TB:
            break;
        case TB_RL:
            writer.write("<w:textFlow w:val=\"tb-rl\" />");
            break;
        case BT_LR:
            writer.write("<w:textFlow w:val=\"bt-lr\" />");
            break;
        case LR_TB_V:
            writer.write("<w:textFlow w:val=\"lr-tb-v\" />");
            break;
        case TB_RL_V:
            writer.write("<w:textFlow w:val=\"tb-rl-v\" />");
            break;
        default:
            if (Debug.debug) {
                Debug.myAssert(false, "invalid", true);
            }
        }
    }
      
    public Object clone() {
        // Builds a new instance carrying the same code. The class holds nothing else to copy.
        return new ListProps(getValue());
    }
    
    public boolean equals(Object obj) {
        // A null argument or any other type gives false, because instanceof fails. Otherwise,
        // matching codes alone decide the result.
        if ( obj instanceof ListProps) {
            if (((ListProps) obj).getValue() == getValue()) {
                return true;
            }
        }
        return false;
    }
}
