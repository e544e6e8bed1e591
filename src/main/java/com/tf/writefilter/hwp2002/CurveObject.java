package com.tf.writefilter.hwp2002;

import java.io.IOException;
import com.tf.writefilter.Debug;
import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.VmlElement;

public class CurveObject extends LineShapeRecord
{
    public static final int typeId = 171;
    private ItemList segments = new ItemList();
    private ByteBuffer segmentTypes = new ByteBuffer();

    public static CurveFactory curveInfo = null;
    static ControlDefinition infoHolder = null;

    public HwpRecord getInfo()
    {
        return curveInfo;
    }

    boolean closed;

    public static HwpControl create()
    {
        return new CurveObject();
    }

    public static void initInfo()
    {
        curveInfo = new CurveFactory();
        curveInfo.kind = '\u000b';
        curveInfo.start = ObjectKinds.CURVE;
        curveInfo.index = typeId;
        curveInfo.parent = null;
        curveInfo.flags = 2L;

        infoHolder = new ControlDefinition(curveInfo);
    }

    public void transfer(DataStream zc1, boolean zm2)
        throws IOException, XmlModelException
    {
        DebugLog.begin();
        super.transfer(zc1, zm2);
        DebugLog.end();

        if (!zm2)
        {
            if (zc1.isWriting())
            {
                zc1.writeTag(83);
                zc1.writeUInt32(segments.size ());
                ItemData point = null;

                for(int i=0; i<segments.size(); i++)
                {
                    point = (ItemData)segments.get(i);
                    zc1.writeUInt32(point.x);
                    zc1.writeUInt32(point.y);
                }
                for(int i=0; i<segmentTypes.size(); i++)
                {
                    short type = (short)segmentTypes.getByte(i);
                    zc1.writeShort(type);
                }
            }
            else
            {
                ItemData point = new ItemData();
                zc1.readTag(83);

                int size = (int)zc1.readUInt32();
                for(int i=0; i<size; i++)
                {
                    point = new ItemData();
                    point.x = (int)zc1.readUInt32();
                    point.y = (int)zc1.readUInt32();
                    segments.add(point);
                }

                point = (ItemData)segments.get(0);
                ItemData lastPoint = (ItemData)segments.get(size-1);
                if( point.x == lastPoint.x && point.y == lastPoint.y )
                {
                    closed = true;
                }
                else
                {
                    closed = false;
                }

                for(int i=0; i<size-1; i++)
                {
                    short type = zc1.readShort();
                    segmentTypes.append((byte)type);
                }
            }
            zc1.endRecord();
        }
        if ((!zc1.isWriting()) && DebugLog.enabled)
        {
            dump(zm2);
        }
    }

    /**
     * Dumps the content to the debug log.
     */
    public void dump(boolean dummy)
    {
        if(DebugLog.dumpEnabled){
            super.dump(dummy);
            if (!dummy)
            {
                DebugLog.open(1, "[CurveObject]");

                int count = segmentTypes.size();
                if (count != 0)
                {
                    DebugLog.write(0, "<CURVE>\r\n");
                    for (int i = 0; i < count - 1; i++)
                    {
                        ItemData dataStart = (ItemData)segments.get(i);
                        ItemData dataEnd = (ItemData)segments.get(i+1);
                        StringBuffer segment = new StringBuffer(128);
                        segment.append("<SEGMENT Type=").append(Long.toString(segmentTypes.getByte(i) & 255));
                        segment.append(",X1=").append(Long.toString(dataStart.x));
                        segment.append(",Y1=").append(Long.toString(dataStart.y));
                        segment.append(",X2=").append(Long.toString(dataEnd.x));
                        segment.append(",Y2=").append(Long.toString(dataEnd.y));
                        segment.append(">").append("\r\n");
                        DebugLog.write(0, segment.toString());
                    }
                }
                DebugLog.indent(-1);
            }
        }
    }

    public VmlElement toVml(HwpToXmlConverter converter,int dw,int dh)
    {
        if( Debug.debug){
            Debug.myAssert( false , "not yet", true);
        }
        return null;
    }
}
