/*
 * Picture shape control that transfers its own record and turns itself into a VML image element.
 * transfer first runs the ShapeComponent part. Only when isXmlToBin is false does it then read or
 * write a record tagged 85: the border line, four image points, a clip rectangle, four inside
 * margins and the binary reference. Reading also folds the inside margins into the owner control's
 * margins and shrinks the owner's size by them. buildPicture looks up the binary data item by the
 * stored id, builds its stream name, unpacks compressed bitmaps, loads the bytes into a VmlShape2,
 * lets the owner lay it out, then scales and places it. getInfo returns null until initDefaults
 * has run.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import com.tf.writefilter.xmlmodel.vml.VmlShape2;
import java.io.IOException;
import java.util.Enumeration;

public class PictureShape extends ShapeComponent {
    public static PictureStyleSource sharedDefault = null;

    public static final int DATA_SIZE = 172;

    static ControlDefinition sharedHelper = null;

    /**
     * Shift and width pairs for flags bits 24..27 and for the fields packed into the 32-bit line
     * type word in transfer.
     */
    public static final int 
		FLAG_24_BITS = 0x00000001,
		FLAG_24_SHIFT = 0x00000018,
		FLAG_25_BITS = 0x00000001,
		FLAG_25_SHIFT = 0x00000019,
		FLAG_26_BITS = 0x00000001,
		FLAG_26_SHIFT = 0x0000001A,
		FLAG_27_BITS = 0x00000001,
		FLAG_27_SHIFT = 0x0000001B,
		LINE_STYLE_SHIFT = 0x00000000,
		LINE_STYLE_BITS = 0x00000006,
		END_CAP_SHIFT = 0x00000006,
		END_CAP_BITS = 0x00000004,
		HEAD_STYLE_SHIFT = 0x0000000A,
		HEAD_STYLE_BITS = 0x00000006,
		TAIL_STYLE_SHIFT = 0x00000010,
		TAIL_STYLE_BITS = 0x00000006,
		HEAD_SIZE_SHIFT = 0x00000016,
		HEAD_SIZE_BITS = 0x00000004,
		TAIL_SIZE_SHIFT = 0x0000001A,
		TAIL_SIZE_BITS = 0x00000004,
		HEAD_FILL_SHIFT = 0x0000001E,
		HEAD_FILL_BITS = 0x00000001,
		TAIL_FILL_SHIFT = 0x0000001F,
		TAIL_FILL_BITS = 0x00000001;
	
	/**
	 * Inside margins in the order left, right, top, bottom, as dump labels them and the margin
	 * sums use them.
	 */
	private short[] insideMargin = new short[4];

    private IntPair clipArea = new IntPair();

    /**
     * Four points whose x and y are each written as 32-bit values.
     */
    private ItemData[] imageRects = new ItemData[4];
    private TextLayout imageClip = new TextLayout();
    private ImageObject binaryRef = new ImageObject();

    private LineShapeProps lineStyle = new LineShapeProps();

    /**
     * Clears the margins, the clip pair, the binary id and flag bits 24 to 27, so a new shape
     * starts empty.
     */
    public PictureShape(){
        int i;
        for(i=0; i<imageRects.length; i++){
            imageRects[i] = new ItemData();
        }
        binaryRef.resetBinId();
        for(i=0; i<insideMargin.length; i++){
            insideMargin[i] = 0;
        }
        clipArea.first = 0;
        clipArea.second = 0;
        setFlagAt25(0L);
        setFlagAt26(0L);
        setFlagAt24(0L);
        setFlagAt27(0L);
    }
    
    public HwpRecord getInfo()
    {
        return sharedDefault;
    }

    public static HwpControl create()
    {
        return new PictureShape();
    }
    
    public static void initDefaults()
    {
    	sharedDefault = new PictureStyleSource();
        // The index set below repeats DATA_SIZE, 172.
        sharedDefault.kind = 11;
        sharedDefault.start = ObjectKinds.PICTURE;
        sharedDefault.index = 172;
        sharedDefault.parent = null;
        sharedDefault.flags = 0;

        sharedHelper = new ControlDefinition(sharedDefault);
    }

    public void transfer(DataStream stream, boolean isXmlToBin)
    				throws IOException, XmlModelException
    {
        long tmp_BR_type;

        Debug.enter();
        super.transfer(stream,isXmlToBin);
        Debug.leave();

        // The picture record only travels when isXmlToBin is false; in the other direction only
        // the superclass data moves.
        if (!isXmlToBin)
        {
            if (stream.isWriting())
            {
            	// Record 85 is opened before the field writes and closed by stream.end() below;
            	// the field order must match the read branch exactly.
            	stream.beginWrite(85L);
            	stream.writeUInt32(lineStyle.color);
            	stream.writeInt32(lineStyle.width);

            	tmp_BR_type = 0L;
            	// Packs the line fields into one word with 6, 4, 6, 6, 4, 4, 1 and 1 bits from bit
            	// 0 up, filling all 32; for example style 1 and endCap 2 give 0x81.
            	tmp_BR_type = BitUtil.setBits(tmp_BR_type, 0, 6, lineStyle.style);
            	tmp_BR_type = BitUtil.setBits(tmp_BR_type, 6, 4, lineStyle.ends.endCap);
            	tmp_BR_type = BitUtil.setBits(tmp_BR_type, 10, 6, lineStyle.ends.headStyle);
            	tmp_BR_type = BitUtil.setBits(tmp_BR_type, 16, 6, lineStyle.ends.tailStyle);
            	tmp_BR_type = BitUtil.setBits(tmp_BR_type, 22, 4, lineStyle.ends.headSize);
            	tmp_BR_type = BitUtil.setBits(tmp_BR_type, 26, 4, lineStyle.ends.tailSize);
            	tmp_BR_type = BitUtil.setBits(tmp_BR_type, 30, 1, lineStyle.ends.headFill);
            	tmp_BR_type = BitUtil.setBits(tmp_BR_type, 31, 1, lineStyle.ends.tailFill);
            	
            	stream.writeUInt32(tmp_BR_type);
            	
            	for(int i=0; i < 4; i++)
            	{
            		stream.writeInt32(imageRects[i].x);
            		stream.writeInt32(imageRects[i].y);
            	}
            	stream.writeInt32(imageClip.left);
            	stream.writeInt32(imageClip.top);
            	stream.writeInt32(imageClip.right);
            	stream.writeInt32(imageClip.bottom);
            	
            	for(int i=0; i < 4; i++)
            	{
            		stream.writeInt16(insideMargin[i]);
            	}
            	// The binary reference reads or writes itself through the same call in both
            	// branches.
            	binaryRef.readWrite(stream);
            }
            else
            {
            	stream.beginRead(85L);
            	lineStyle.color = stream.readUInt32();
            	lineStyle.width = (int) stream.readInt32();
            	
            	// Unpacks the same bit layout the write branch builds.
            	tmp_BR_type = stream.readUInt32();
            	lineStyle.style = (int) BitUtil.getBits(tmp_BR_type, 0, 6);
            	lineStyle.ends.endCap = (int) BitUtil.getBits(tmp_BR_type, 6, 4);
            	lineStyle.ends.headStyle = (int) BitUtil.getBits(tmp_BR_type, 10, 6);
            	lineStyle.ends.tailStyle = (int) BitUtil.getBits(tmp_BR_type, 16, 6);
            	lineStyle.ends.headSize = (int) BitUtil.getBits(tmp_BR_type, 22, 4);
            	lineStyle.ends.tailSize = (int) BitUtil.getBits(tmp_BR_type, 26, 4);
            	lineStyle.ends.headFill = (int) BitUtil.getBits(tmp_BR_type, 30, 1);
            	lineStyle.ends.tailFill = (int) BitUtil.getBits(tmp_BR_type, 31, 1);
            	
            	for(int i=0; i < 4; i++)
            	{
            		imageRects[i].x = (int) stream.readInt32();
            		imageRects[i].y = (int) stream.readInt32();
            	}
            	imageClip.left = (int) stream.readInt32();
            	imageClip.top = (int) stream.readInt32();
            	imageClip.right = (int) stream.readInt32();
            	imageClip.bottom = (int) stream.readInt32();
            	
            	// This local array shadows the field, so setInsideMargin can still see the old
            	// field values while it stores the new ones.
            	int[] insideMargin = new int[4];
            	for(int i=0; i < 4; i++)
            	{
            		// Each margin is read as a signed 16-bit value.
            		insideMargin[i] = (short) stream.readInt16();
            	}
            	setInsideMargin(insideMargin);
            	BaseControl container;
            	
            	container = getOwner();
            	// The owner's width and height shrink by the horizontal and vertical margin sums
            	// when these are positive; for example left 10 and right 20 reduce the width by
            	// 30.
            	if (container != null)
            	{
            		if( 0 < getHorizontalMargin())
            		{
            			container.setWidth(container.getWidth() - getHorizontalMargin());
            		}
            		if( 0 < getVerticalMargin())
            		{
            			container.setHeight(container.getHeight() - getVerticalMargin());
            		}
            	}
            	binaryRef.readWrite(stream);
            	// Bits 26 and 27 are cleared after every read.
            	setFlagAt26(0L);
            	setFlagAt27(0L);
            }
            stream.end();
        }

        // Dumps only while reading.
        if (!stream.isWriting())
            if (Debug.dumpEnabled)
                dump(isXmlToBin);
    }
    
    public void dump(boolean isXmlToBin)
    {
        if (Debug.dumpEnabled)
        {
            super.dump(isXmlToBin);
            if (!isXmlToBin)
            {
                Debug.section(1, "[PICTURE]");
                Debug.print(0, "<LINESHAPE> Color=0x" + Long.toHexString(lineStyle.color) + ", Width=" + Long.toString(lineStyle.width) + 
                	", Style=" + Long.toString(lineStyle.style) + ", EndCap=" + Long.toString(lineStyle.ends.endCap) + 
                	", HeadStyle=" + Long.toString(lineStyle.ends.headStyle) + ", TailStyle=" + Long.toString(lineStyle.ends.tailStyle) + 
                	", HeadSize=" + Long.toString(lineStyle.ends.headSize) + ", TailSize=" + Long.toString(lineStyle.ends.tailSize) + 
                	", HeadFill=" + Long.toString(lineStyle.ends.headFill) + ", TailFill=" + Long.toString(lineStyle.ends.tailFill) + 
                	", OutlineStyle=" + Long.toString(lineStyle.outlineStyle) + "\r\n");
                Debug.print(0, "<IMAGERECT> X0=" + Long.toHexString(imageRects[0].x) + ", Y0=" + Long.toString(imageRects[0].y) + 
                	", X1=" + Long.toString(imageRects[1].x) + ", Y1=" + Long.toString(imageRects[1].y) + 
                	", X2=" + Long.toString(imageRects[2].x) + ", Y2=" + Long.toString(imageRects[2].y) + 
                	", X3=" + Long.toString(imageRects[3].x) + ", Y3=" + Long.toString(imageRects[3].y) + "\r\n");
                Debug.print(0, "<IMAGECLIP> Left=" + Long.toString(imageClip.left) + ", Right=" + Long.toString(imageClip.right) + 
                	", Top=" + Long.toString(imageClip.top) + ", Bottom=" + Long.toString(imageClip.bottom) + "\r\n");
                Debug.print(0, "<INSIDEMARGIN> Left=" + Long.toString(insideMargin[0]) + ", Right=" + Long.toString(insideMargin[1]) + 
                	", Top=" + Long.toString(insideMargin[2]) + ", Bottom=" + Long.toString(insideMargin[3]) + "\r\n");
                binaryRef.dump();
                Debug.indent(-1);
            }
        }
    }
    
    /**
     * Copies the four margins, widened to int, into a caller array of at least four entries.
     */
    void getInsideMargin(int[] arrayOfInt)
    {
        for (int i = 0; i < 4; i++)
            arrayOfInt[i] = (int)insideMargin[i];
    }

    int getInsideMarginAt(int index)
    {
    	// The 0..3 range is only checked when Debug is enabled; otherwise a bad index throws from
    	// the array access.
    	if(Debug.enabled)
        {
    		Debug.ensure( ((0 <= index)&&(index < 4)) );
        }
        return (int)insideMargin[index];
    }
    
    // replaces the old inside margin in the owner's margins by the new one
    void setInsideMargin(int[] arrayOfInt)
    {
        int i;
        int[] old_margin = new int[4];
        int[] delta_margin = new int[4];
        BaseControl container = getOwner();
        // Example: owner left margin 100, with old inside left 10 and new 30, becomes 100 - 10 +
        // 30 = 120; because the old value is removed first, repeating a call with the same values
        // leaves the owner unchanged.
        container.getMargins(old_margin);
        getInsideMargin(delta_margin);
        for (i = 0; i < 4; i++)
        {
            old_margin[i] -= delta_margin[i];
            insideMargin[i] = (short) arrayOfInt[i];
            old_margin[i] += insideMargin[i];
        }
        container.setMargins(old_margin);
    }
    
    public final boolean isFlagAt24() { return BitUtil.getBits(flags, 24, 1) != 0L; }
    public final void setFlagAt24(long v) { flags = BitUtil.setBits(flags, 24, 1, (int)v); }
    public final boolean isFlagAt25() { return BitUtil.getBits(flags, 25, 1) != 0L; }
    public final void setFlagAt25(long v) { flags = BitUtil.setBits(flags, 25, 1, (int)v); }
    public final boolean isFlagAt26() { return BitUtil.getBits(flags, 26, 1) != 0L; }
    public final void setFlagAt26(long v) { flags = BitUtil.setBits(flags, 26, 1, (int)v); }
    public final boolean isFlagAt27() { return BitUtil.getBits(flags, 27, 1) != 0L; }
    public final void setFlagAt27(long v) { flags = BitUtil.setBits(flags, 27, 1, (int)v); }
    
    
    void getInsideMarginCopy(int[] margin)
    {
        getInsideMargin(margin);
    }

    /**
     * Left plus right inside margin; the vertical sum below is top plus bottom.
     */
    int getHorizontalMargin()
    {
        return (int)(insideMargin[0] + insideMargin[1]);
    }

    int getVerticalMargin()
    {
        return (int)(insideMargin[2] + insideMargin[3]);
    }
    
    public VmlElement buildPicture(HwpToXmlConverter context, int x, int y)
    {
    	if(Debug.enabled)
    	{
    		Debug.check(binaryRef.binRef.id > 0L, "invalid id");
    	}
    	// The item is looked up by the binary reference id; a missing item makes buildPicture
    	// return null.
    	BinDataItem bdi = context.getConfig().getItem((int) binaryRef.binRef.id);
    	if(Debug.enabled)
    	{
    		Debug.check(bdi != null, "invalid binary data");
    	}
    	if(bdi == null)
    	{
    		return null;
    	}
    	
    	VmlShape2 image_object = new VmlShape2();
    	
    	String type = bdi.embedFormat.toString();
    	String id_str = Integer.toString(bdi.binDataId);
    	
    	if(Debug.enabled)
    	{
    		Debug.check(binaryRef.binRef.id <= 9999, "invalid value");
    	}
    	
    	// zero-pad the id to four digits
    	String pad_str = null;
    	// Example: binDataId 7 runs the loop three times, giving "000" and then "0007"; ids of
    	// four or more digits get no padding.
    	for(int i=0; i< 4 - id_str.length(); i++)
    	{
    		if(pad_str == null)
    		{
    			pad_str = new String("0");
    		}
    		else
    		{
    			pad_str = pad_str + "0";
    		}
    	}
    	
    	String bin_data_ref = null;
    	if(pad_str != null)
    		bin_data_ref = pad_str + id_str;
    	else
    		bin_data_ref = id_str;
    	
    	if(Debug.enabled)
    	{
    		Debug.check(bin_data_ref.length() == 4, "invalid value");
    	}
    	
    	// The final name is "BIN", the padded id, a dot and the embed format text.
    	bin_data_ref = "BIN" + bin_data_ref + "." + type;
    	
        LittleEndianBuffer dat = 
        	context.getBinData(bin_data_ref);
        
        if(Debug.enabled)
    	{
    		Debug.check(dat!= null, "null value");
    	}

        byte[] decompzipped_data = null;
        // Only bitmaps are unpacked, and only when the access flags are 16, or are 0 while the
        // converter version is 1.
        if(type.compareToIgnoreCase("bmp") == 0 && (bdi.getAccessFlags() == 0L && context.getVersion() == 0x1 
        		|| bdi.getAccessFlags() == 16L))
        {
        	if(Debug.enabled) {
        		System.err.println("압축된 BMP 사용 : item._GetCmp() = " + 
        			bdi.getAccessFlags() + ", _IsCompressing() = " + context.getVersion());
        	}
        	
        	// If unpacking throws, the trace is printed and the raw bytes are loaded below
        	// instead.
        	try {
				decompzipped_data = context.gunzip(dat.getData());
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
        	
        if(decompzipped_data != null)
        {
        	image_object.loadPicture(bin_data_ref, decompzipped_data, context.outputDocument);
        }
        else{
        	image_object.loadPicture(bin_data_ref, dat.getData(), context.outputDocument);
        }

        BaseControl cc = getOwner();

        image_object.setImageSrc(bin_data_ref);
        
        image_object.setId(Integer.toString((int) binaryRef.binRef.id));
        
        image_object.getImageData().setColor(0);
        
        // The owner lays out the element first; width, height and position are then set again
        // below.
        cc.applyLayout(context, x, y, this, image_object);
        
        float swidth = getOriWidth();
        float sheight = getOriHeight();
        
        // Every transform entry scales width by the [0][0] and height by the [1][1] entries of
        // both its matrices; for example width 1000 with factors 2 and 0.5 stays 1000.
        Enumeration v = BinRef.transforms.elements();
        
        while(v.hasMoreElements())
        {
        	TransformEntry ets = (TransformEntry) v.nextElement();
        	swidth *= ets.first.values[0][0];
        	sheight *= ets.first.values[1][1];
        	swidth *= ets.second.values[0][0];
        	sheight *= ets.second.values[1][1];
        }
        
        // The cast truncates toward zero, so 999.7 becomes 999.
        int xform_width = (int) swidth;
        int xform_height = (int) sheight;
        
        image_object.setWidth(ObjectKinds.toUnit(xform_width));
        image_object.setHeight(ObjectKinds.toUnit(xform_height));
        // Shapes outside a group take margins from the owner's left and top; grouped shapes use x
        // and y offset by this shape's position as absolute left and top.
        if(groupLevel <= 0)
        {
            image_object.setMarginLeft(ObjectKinds.toUnit((int)(cc.getLeft())));
            image_object.setMarginTop(ObjectKinds.toUnit((int)(cc.getTop())));
        }
        else
        {
        	x = x + position.x;
        	y = y + position.y;
        	image_object.setLeft(ObjectKinds.toUnit((int)(x)));
        	image_object.setTop(ObjectKinds.toUnit((int)(y)));
        }
        return image_object;
    }

    public VmlElement toVml(HwpToXmlConverter converter, int xOffset, int yOffset) {
        return buildPicture(converter, xOffset, yOffset);
    }
}
