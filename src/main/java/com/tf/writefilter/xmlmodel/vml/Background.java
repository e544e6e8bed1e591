/*
 * Writes a document background as a w:bgPict element and picks the markup from the attached fill.
 * With no fill it writes a plain background color. A PictureFill adds embedded picture data plus a
 * VML background, and a GradientFill adds a VML gradient background. The color is registered with
 * ColorManager when set and looked up by index when written, and the id is used only as the VML
 * background's id attribute.
 */
package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.ColorManager;
import com.tf.writefilter.xmlmodel.XmlModelException;

public class Background implements Backgroundable, ShapeProperties{
    /**
     * Starts at ColorManager's index for the automatic color, so a background whose color was
     * never set still writes a bgcolor.
     */
    private int bgColorIndex = ColorManager.indexOfColor(Color2.AUTO);
    private Fill fill = null;
    private String id = null;
    
    public Background(String id) {
        this.id = id;
    }
    
    public void setBgColorIndex(Color2 color) {
        bgColorIndex = ColorManager.register(color);
    }
    public int getBgColorIndex() {
        return bgColorIndex;
    }
    
    
    public void setFill(Fill fill) {this.fill = fill;}
    public Fill getFill() {return fill;}
    
    public String getId() {return id;}
    
    /**
     * Other Fill types, and a PictureFill that lacks its binary data or its name, write only the
     * empty w:bgPict wrapper.
     */
    public void writeXml(com.tf.writefilter.xmlmodel.wordml.WriteContext context, java.io.Writer out) throws java.io.IOException, XmlModelException {
        
        out.write("<w:bgPict>");
        
        
        if (getFill() == null) {
            out.write("<w:background w:bgcolor=\"" + ColorManager.getColor(getBgColorIndex()).toHexString() + "\" />");
            
        } else {
            
            if (getFill() instanceof PictureFill) {
                
                PictureFill pictureFill = (PictureFill) getFill();
                
                // Both are needed: the bytes are written as w:binData and the name links the
                // w:background to them.
                if (pictureFill.getBinaryData() != null &&
                        pictureFill.getPictureName() != null) {
                
                if (com.tf.writefilter.Debug.debug)
                    com.tf.writefilter.Debug.myAssert(pictureFill.getPictureName() != null, "you have to assign the picture's name.");
                
                
                String pictureNameString = pictureFill.getPictureName().toLowerCase();
                if (com.tf.writefilter.Debug.debug)
                    com.tf.writefilter.Debug.myAssert(pictureNameString.indexOf("wordml://", 0) == -1, true);
                
                if (com.tf.writefilter.Debug.debug)
                    com.tf.writefilter.Debug.myAssert(pictureNameString.indexOf(".", 0) >= 0, true);
                
                
                pictureFill.getBinaryData().writeXml(context, out);
                out.write("<w:background w:bgcolor=\"" + ColorManager.getColor(getBgColorIndex()).toHexString() + "\" w:background=\"wordml://" + pictureFill.getPictureName() + "\" />");
                
                if (com.tf.writefilter.Debug.debug)
                    com.tf.writefilter.Debug.myAssert(getId() != null, "id cannot be null...", true);
                
                out.write("<v:background");
                // Without an id, v:background is written with no id attribute; only debug builds
                // flag this.
                if (getId() != null)
                    out.write(" id=\"" + getId() + "\"");
                out.write(" o:bwmode=\"white\"");
                out.write(">");
                
                
                pictureFill.writeXml(context, out);
                
                out.write("</v:background>");
                }
                
            } else if (getFill() instanceof GradientFill) {
                
                GradientFill gradientFill = (GradientFill) getFill();
                out.write("<w:background w:bgcolor=\"" + ColorManager.getColor(getBgColorIndex()).toHexString() + "\" />");
                
                if (com.tf.writefilter.Debug.debug)
                    com.tf.writefilter.Debug.myAssert(getId() != null, "id cannot be null...", true);
                
                if (com.tf.writefilter.Debug.debug)
                    com.tf.writefilter.Debug.myAssert(gradientFill.getColor1() >= 0, "fillcolor cannot be null...", true);
                
                out.write("<v:background");
                if (getId() != null)
                    out.write(" id=\"" + getId() + "\"");
                out.write(" o:bwmode=\"white\"");
                // A negative color index means no fill color, so the fillcolor attribute is left
                // out.
                if (gradientFill.getColor1() >= 0)
                    out.write(" fillcolor=\"" + ColorManager.getColor(gradientFill.getColor1()).toHexString() + "\"");
                
                out.write(">");
                
                
                gradientFill.writeXml(context, out);
                
                out.write("</v:background>");
            }
        }
        
        out.write("</w:bgPict>");
    }
}
