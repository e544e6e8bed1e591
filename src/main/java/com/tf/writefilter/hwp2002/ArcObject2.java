package com.tf.writefilter.hwp2002;

import java.io.IOException;
import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import com.tf.writefilter.xmlmodel.vml.VmlShape3;
import com.tf.writefilter.xmlmodel.vml.VmlTextBox;

/**
 * The definition of a Hwpdoc drawing object record holding a ratio and four points.
 */
public class ArcObject2 extends LineShapeRecord {
    // I/F definition ------------------------------------------------------

    /** record kind. */
    public static ShapeFactory2 factory = null;

    /** record type. */
    public static final int TYPE_ID = 167;

    /** record definition. */
    static RecordDefinition definition = null;

    
    // Instance vars --------------------------------------------------------

    /** ratio. */
    private short ratio;
    
    /** points. */
    private ItemData[] points = new ItemData[4]; 
    
    public ArcObject2() {
        super();
        for(int i = 0; i < points.length; i++) {
            points[i] = new ItemData();
        }
    }
    
    // Public --------------------------------------------------------------

    public HwpRecord getRecord()
    {
        return factory;
    }

    public static HwpControl create() {
        return new ArcObject2();
    }

    public static void init() {
        factory = new ShapeFactory2();
        factory.kind = '\u000B';
        factory.start = ObjectKinds.ARC_START;
        factory.index = TYPE_ID;
        factory.parent = null;
        factory.flags = 2;
        definition = new RecordDefinition(factory);
    }

    public void transfer(DataStream dataStream, boolean cast) throws IOException, XmlModelException {
        DebugLog.enter();
        super.transfer(dataStream, cast);
        DebugLog.exit();
        if( cast == false ){
            if (dataStream.isWriting()) {
                dataStream.beginWrite(0x4fL);
                dataStream.writeShort(ratio);
                if( getVersion() == 0 ){
                    dataStream.writeZeros(3);
                }
                for(int i = 0; i < 4; i++) {
                    dataStream.writeSigned(points[i].x);
                    dataStream.writeSigned(points[i].y);
                }
    
            } else {
                dataStream.beginRead(0x4fL);
                ratio = dataStream.readShort();
                // format version 0 carries three more bytes here
                int ver = getVersion();
                if( ver == 0 ){
                    dataStream.skipBytes(3);
                }
                for(int i = 0; i < 4; i++) {
                    points[i].x = (int)dataStream.readSigned();
                    points[i].y = (int)dataStream.readSigned();
                }
            }
            dataStream.endRecord();
        }
        if (dataStream.isWriting() == false) {
            if (DebugLog.traceEnabled) {
                dump(cast);
            }
        }
    }

    public void dump(boolean cast) {
        if (DebugLog.traceEnabled) {
            super.dump(cast);

            if( cast == false ){
                DebugLog.openSection(1, "[RectangleObject]");
                DebugLog.logLine(0, "<RECTANGLE> Ratio=" + Long.toString(ratio) + ", X0=" + Long.toString(points[0].x) + 
                        ", Y0=" + Long.toString(points[0].y) + ", X1=" + Long.toString(points[1].x) + 
                        ", Y1=" + Long.toString(points[1].y) + ", X2=" + Long.toString(points[2].x) + 
                        ", Y2=" + Long.toString(points[2].y) + ", X3=" + Long.toString(points[3].x) + 
                        ", Y3=" + Long.toString(points[3].y) + "\r\n");
                DebugLog.adjustDepth(-1);
            }    
        }
    }

    public VmlElement toVml(HwpToXmlConverter toXMLConverter, int propertyId, int value) {
    
        VmlShape3 shape = new VmlShape3();
        VmlTextBox tBox = new VmlTextBox();
        
        BaseControl ctrl = getControl();
        shape.setId(Integer.toString((int)getObjectId()));
        childRecords.convert(toXMLConverter, shape);
        ctrl.applyShapeStyle(toXMLConverter, propertyId, value, this, shape);
        if(ctrl.isFixedSize() == true)
            tBox.setFitShapeToText(false);
        else
            tBox.setFitShapeToText(true);
        
        shape.setTextBox(tBox);
        
        ShapeNode node;
        
        for (node = drawTextObject; node != null; node = node.getNext())
        {
            Paragraph para = node.getParagraph();
            node.prepareConversion();
            node.convert(toXMLConverter, tBox, tBox);
        } //endfor
    
        if (tBox.isBdrGroupOpen())
            tBox.endBdrGroup();

        return shape;
    }

    public HwpRecord getInfo() {
        return getRecord();
    }

    /** The object control the rectangle belongs to. */
    BaseControl getControl() {
        return getOwner();
    }
}
