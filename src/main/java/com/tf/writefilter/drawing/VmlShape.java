package com.tf.writefilter.drawing;

import com.tf.drawing.BlipFormat;
import com.tf.drawing.DrawingProperties;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.PictureFormat;
import com.tf.writefilter.Measure;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.BinaryDataStore;
import com.tf.writefilter.xmlmodel.vml.ImageData;
import com.tf.writefilter.xmlmodel.vml.PictureException;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import com.tf.writefilter.xmlmodel.vml.VmlTextBox;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.IOException;
import java.io.Writer;

/**
 * v:shape를 나타내는 클래스.
 */
public class VmlShape implements VmlElement {
    private String shapeId;
    private boolean hiddenFlag = false;      
    private int shapeType;

    /** 이 v:shape가 쓰는 drawing model의 shape (크기와 그림). 없으면 id만 쓴다. */
    private DrawingShape shape;
    
    
    /** 쉐입의 컨텐츠. 하나의 쉐입당 하나의 컨텐츠만 가질 수 있다. */
    private VmlTextBox content = null;
    
    /**
     * hiddenFlag is set first because setShapeId takes the id prefix from it.
     */
    public VmlShape (String id, boolean hiddenFlag){
        this.hiddenFlag = hiddenFlag; 
        setShapeId(id);
    }
    /**
     * 생성자.
     * @param hiddenFlag true이면 id 앞에 "i"를, 아니면 "s"를 붙인다.
     */
    public VmlShape (boolean hiddenFlag) {
        // The id stays null until setShapeId is called.
        this.hiddenFlag = hiddenFlag; 
    }

    public void write(WriteContext context, Writer output) throws IOException, XmlModelException {
        
        // Runs before the v:shape start tag because it may write a w:binData to the same output.
        // The w:binData then comes before the shape, not inside it.
        String picture = (shape == null) ? null : writePicture(context, output);
        output.write("<v:shape id=\"" + this.shapeId + "\"");
        writeStyle(output);
        output.write(">");
        if (picture != null) {
            ImageData imageData = new ImageData();
            imageData.setSrc(picture);
            imageData.write(context, output);
        }
        
        if (content != null) {
            content.writeXml(context, output);
        }
        
        output.write("</v:shape>");
        
    }
    
    public void setContent (VmlTextBox content) {
        this.content = content;
    }
    
    public VmlTextBox getContent() {
        return content;
    }

    public String getShapeId() {
        return shapeId;
    }
    
    /** Sets the shape of the drawing model whose size and picture this v:shape writes. */
    public void setShape(DrawingShape shape) {
        this.shape = shape;
    }

    /** style: the shape's width and height (twips) in points, and a floating shape's place. */
    private void writeStyle(Writer output) throws IOException {
        // No style attribute is written unless the bounds are a BoundsRectangle.
        if (shape != null && shape.getBoundsInfo() instanceof BoundsRectangle) {
            BoundsRectangle bounds = (BoundsRectangle) shape.getBoundsInfo();
            output.write(" style=\"");
            if (((ExtraProperties) shape.get(WordPropertyConstants.EXTRA_FORMAT)).isPositionAbsolute()) {
                // a floating shape: its place, from the page, margin or text its position format names
                PositionProperties position = (PositionProperties) shape.get(WordPropertyConstants.POSITION_FORMAT);
                // The margins are the bounds' x and y, converted the same way as width and height.
                output.write("position:absolute;margin-left:" + Measure.convert(0, bounds.getX(), 2)
                        + "pt;margin-top:" + Measure.convert(0, bounds.getY(), 2) + "pt;");
                // Text is the default anchor, so only the other anchors are written.
                if (position.getPositionHorizontalRelative() != com.tf.writefilter.xmlmodel.vml.VmlShape.REL_TEXT) {
                    output.write("mso-position-horizontal-relative:" + com.tf.writefilter.xmlmodel.vml.VmlShape
                            .horizontalRelativeName(position.getPositionHorizontalRelative()) + ";");
                }
                if (position.getPositionVerticalRelative() != com.tf.writefilter.xmlmodel.vml.VmlShape.VREL_TEXT) {
                    output.write("mso-position-vertical-relative:" + com.tf.writefilter.xmlmodel.vml.VmlShape
                            .verticalRelativeName(position.getPositionVerticalRelative()) + ";");
                }
            }
            output.write("width:" + Measure.convert(0, bounds.getWidth(), 2)
                    + "pt;height:" + Measure.convert(0, bounds.getHeight(), 2) + "pt\"");
        }
    }

    /**
     * Writes the w:binData of the shape's picture (once per document) and returns its name for
     * v:imagedata, or null if the shape has no picture.
     */
    private String writePicture(WriteContext context, Writer output) throws IOException, XmlModelException {
        BlipFormat format = (PictureFormat) shape.get(DrawingProperties.PICTURE_FORMAT);
        if (format == null) {
            // a shape read from Office Drawing records (.doc) keeps its picture's blip in the geometry format
            format = shape.getGeometryFormat();
        }
        // A blip index of 0 is treated as no picture. A shape without a layer has no image store
        // to read from.
        if (format == null || format.getBlipIndex() == 0 || shape.getLayer() == null) {
            return null;
        }
        com.tf.common.imageutil.ImageData image =
            shape.getLayer().getModel().getImageStore().getImage(format.getBlipIndex());
        if (image == null) {
            return null;
        }
        byte[] data = image.getData();
        // The name comes from the blip index, so shapes using one blip share one name: index 5
        // with PNG data gives "02000005.png".
        String name = String.format("%08x", 0x2000000 + format.getBlipIndex()) + "." + extensionOf(data);
        BinaryDataStore store = context.getBinaryDataStore();
        try {
            // If the store rejects the data, the shape is written without v:imagedata.
            store.add(name, data);
        } catch (PictureException e) {
            return null;
        }
        // w:binData is written only at the first reference to a name in the document. Later shapes
        // point to it by name.
        if (!store.isReferenced(name)) {
            store.reference(name).writeXml(context, output);
        }
        return name;
    }

    /** The file extension of a picture by its signature; a metafile without one is a WMF. */
    private static String extensionOf(byte[] data) {
        // Checked by leading signature bytes, except EMF, whose mark sits at offset 40. Data that
        // matches none, empty data included, is taken as WMF.
        if (data.length > 3 && (data[0] & 0xFF) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return "png";
        }
        if (data.length > 1 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8) {
            return "jpg";
        }
        if (data.length > 2 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
            return "gif";
        }
        if (data.length > 1 && data[0] == 'B' && data[1] == 'M') {
            return "bmp";
        }
        if (data.length > 43 && data[40] == ' ' && data[41] == 'E' && data[42] == 'M' && data[43] == 'F') {
            return "emf";
        }
        return "wmf";
    }

    /**
     * The prefix follows hiddenFlag at call time: "7" becomes "i7" for a hidden shape and "s7"
     * otherwise.
     */
    public void setShapeId(String shapeId) {
        if(this.hiddenFlag)
        	this.shapeId = "i"+shapeId;
        else this.shapeId ="s"+shapeId;
    }
}
