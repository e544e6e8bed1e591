/*
 * Writes a table width as a self-closing w:wBefore element, using the inherited width and width
 * type, and copies itself through clone. Nothing is written when either value is missing or the
 * width is zero.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import java.io.IOException;
import java.io.Writer;

public class BeforeWidth extends TableWidth{
    public BeforeWidth(){
        super();
    }

    public BeforeWidth(int width, int widthType){
        super(width, widthType);
    }

    public void writeXml(WriteContext context, Writer writer)
        throws IOException {

        if (Debug.debug) {
            Debug.myAssert(getWidthType()!=null && getWidth()!=null, true);
        }

        //!! 없어도 되는 것은 적지 말자
        if (getWidthType()==null || getWidth()==null || getWidth().intValue()==0) {
            return;
        }
        
        writer.write("<w:wBefore");
        writer.write(" w:w=\"" + getWidth().intValue() + "\"");
        // The type attribute is written only when the inherited name lookup returns a name.
        // Without it, only w:w appears.
        if (getWidthTypeName()!=null) {
            writer.write(" w:type=\"" + getWidthTypeName() + "\"");
        }
        writer.write("/>");                
    }

    public Object clone() {
        TableWidth  clonedWidth = new  BeforeWidth();
        // Both getters are dereferenced here, so clone needs the width and the type set
        // beforehand.
        clonedWidth.setWidthType(getWidthType().intValue());
        clonedWidth.setWidth(getWidth().intValue());
        return clonedWidth;
    }
}
