package com.tf.writefilter.hwp2002;

import java.io.IOException;
import com.tf.writefilter.Debug;
import com.tf.writefilter.hwp2002.util.BooleanText;
import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.VmlElement;

public class EllipseObject extends LineShapeRecord
{
    public static final int typeId = 117;
    public static final int legacyTypeId = 168;

    public static EllipseFactory info = null;

    static ControlDefinition infoHolder = null;

    ItemData center3;   // center
    ItemData axis1;     // first axis
    ItemData  axis2;     // second axis
    ItemData start1;    // first start point
    ItemData end1;      // first end point
    ItemData start2;    // second start point
    ItemData  end2;      // second end point

    /*------------ flags ------------*/
    long flagBits;

    public static final int INTERVAL_DIRTY_WIDTH = 1;
    public static final int INTERVAL_DIRTY_OFFSET = 0;

    public static final int ARC_PROPERTY_WIDTH = 1;
    public static final int ARC_PROPERTY_OFFSET = 1;

    public static final int ARC_TYPE_WIDTH = 2;
    public static final int ARC_TYPE_OFFSET = 8;

    public static final int FLAG16_WIDTH = 1;
    public static final int FLAG16_OFFSET = 16;

    public EllipseObject()
    {
        center3 = new ItemData();
        axis1 = new ItemData();
        axis2 = new ItemData();
        start1 = new ItemData();
        end1 = new ItemData();
        start2 = new ItemData();
        end2 = new ItemData();
        
        flagBits = 0;
    }

    public HwpRecord getInfo()
    {
        return info;
    }

    /**
     * Creates a new EllipseObject object.
     *
     * @returns an object reference
     */
    public static HwpControl create()
    {
        return new EllipseObject();
    }

    public static void initInfo()
    {
        info = new EllipseFactory();
        info.kind = '\u000b';
        info.start = ObjectKinds.ELLIPSE;
        info.index = legacyTypeId;
        info.parent = null;
        info.flags = 2L;

        infoHolder = new ControlDefinition(info);
    }

    public void transfer(DataStream zc1, boolean zm2) throws IOException, XmlModelException
    {
        DebugLog.begin();
        super.transfer(zc1, zm2);
        DebugLog.end();

        if (!zm2)
        {
            if (zc1.isWriting())
            {
                zc1.writeTag(80);
                zc1.writeLong(flagBits);
                zc1.writeUInt32(center3.x);
                zc1.writeUInt32(center3.y);
                zc1.writeUInt32(axis1.x);
                zc1.writeUInt32(axis1.y);
                zc1.writeUInt32(axis2.x);
                zc1.writeUInt32(axis2.y);
                zc1.writeUInt32(start1.x);
                zc1.writeUInt32(start1.y);
                zc1.writeUInt32(end1.x);
                zc1.writeUInt32(end1.y);
                zc1.writeUInt32(start2.x);
                zc1.writeUInt32(start2.y);
                zc1.writeUInt32(end2.x);
                zc1.writeUInt32(end2.y);
            }
            else
            {
                zc1.readTag(80);
                flagBits = zc1.readLong();
                center3.x = (int)zc1.readUInt32();
                center3.y = (int)zc1.readUInt32();
                axis1.x = (int)zc1.readUInt32();
                axis1.y = (int)zc1.readUInt32();
                axis2.x = (int)zc1.readUInt32();
                axis2.y = (int)zc1.readUInt32();
                start1.x = (int)zc1.readUInt32();
                start1.y = (int)zc1.readUInt32();
                end1.x = (int)zc1.readUInt32();
                end1.y = (int)zc1.readUInt32();
                start2.x = (int)zc1.readUInt32();
                start2.y = (int)zc1.readUInt32();
                end2.x = (int)zc1.readUInt32();
                end2.y = (int)zc1.readUInt32();
            }
            zc1.endRecord();
        }
        if ((!zc1.isWriting()) && DebugLog.dumpEnabled)
        {
            dump(zm2);
        }
    }


    /**
     * Dumps the content to the debug log.
     */
    public void dump(boolean dummy)
    {
        if (DebugLog.dumpEnabled)
        {
            super.dump(dummy);
            if (!dummy)
            {
                DebugLog.open(1, "[EllipseObject]");

                StringBuffer ellipse = new StringBuffer(128);
                ellipse.append("<ELLIPSE> " +
                               "IntervalDirty=").append(BooleanText.format(this.isIntervalDirty()));
                ellipse.append(", " +
                               "HasArcProperty=").append(BooleanText.format(this.hasArcProperty()));
                ellipse.append(", " +
                               "ArcType=").append(Long.toString(this.getArcType()));

                ellipse.append(", " +
                               "CenterX=").append(Long.toString(center3.x));
                ellipse.append(", " +
                               "CenterY=").append(Long.toString(center3.y));

                ellipse.append(", " +
                               "Axis1X=").append(Long.toString(axis1.x));
                ellipse.append(", " +
                               "Axis1Y=").append(Long.toString(axis1.y));

                ellipse.append(", " +
                               "Axis2X=").append(Long.toString(axis2.x));
                ellipse.append(", " +
                               "Axis2Y=").append(Long.toString(axis2.y));

                ellipse.append(", " +
                               "Start1X=").append(Long.toString(start1.x));
                ellipse.append(", " +
                               "Start1Y=").append(Long.toString(start1.y));
                ellipse.append(", " +
                               "End1X=").append(Long.toString(end1.x));
                ellipse.append(", " +
                               "End1Y=").append(Long.toString(end1.y));

                ellipse.append(", " +
                               "Start2X=").append(Long.toString(start2.x));
                ellipse.append(", " +
                               "Start2Y=").append(Long.toString(start2.y));

                ellipse.append(", " +
                               "End2X=").append(Long.toString(end2.x));
                ellipse.append(", " +
                               "End2Y=").append(Long.toString(end2.y));

                ellipse.append("\r\n");
                DebugLog.write(0, ellipse.toString());
                DebugLog.indent(-1);
            }
        }
    }

    public final boolean isIntervalDirty()
    {
        return (BitUtil.extract(flagBits, INTERVAL_DIRTY_OFFSET, INTERVAL_DIRTY_WIDTH) != 0);
    }

    public final void setIntervalDirty(long value)
    {
        flagBits = BitUtil.insert(flagBits, INTERVAL_DIRTY_OFFSET, INTERVAL_DIRTY_WIDTH, (int)value);
    }

    public final boolean hasArcProperty()
    {
        return (BitUtil.extract(flagBits, ARC_PROPERTY_OFFSET, ARC_PROPERTY_WIDTH) != 0);
    }

    public final void setArcProperty(long value)
    {
        flagBits = BitUtil.insert(flagBits, ARC_PROPERTY_OFFSET, ARC_PROPERTY_WIDTH, (int)value);
    }

    public final int getArcType()
    {
        return (int)BitUtil.extract(flagBits, ARC_TYPE_OFFSET, ARC_TYPE_WIDTH);
    }

    public final void setArcType(long value)
    {
        flagBits = BitUtil.insert(flagBits, ARC_TYPE_OFFSET, ARC_TYPE_WIDTH, (int)value);
    }

    public final boolean hasFlag16()
    {
        return (BitUtil.extract(flagBits, FLAG16_OFFSET, FLAG16_WIDTH) != 0);
    }

    public final void setFlag16(long value)
    {
        flagBits = BitUtil.insert(flagBits, FLAG16_OFFSET, FLAG16_WIDTH, (int)value);
    }

    public VmlElement toVml(HwpToXmlConverter converter,int dw,int dh)
    {
        if( Debug.debug){
            Debug.myAssert( false , "not yet", true);
        }
        return null;
    }
}
