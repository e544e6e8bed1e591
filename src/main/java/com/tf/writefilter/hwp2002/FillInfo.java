/*
 * Holds the fill of a drawing object as up to three optional parts: a window brush (face and hatch
 * colors with a hatch style), a gradation, and an image brush, with a bit in flags marking each
 * part that is present. The setters copy a part into an owned instance and raise its bit, the copy
 * methods hand a present part back out, and merge replaces the whole fill with another's.
 * serialize writes or reads the parts in a fixed order keyed by the flags. The apply and convert
 * methods push the fill into shading, a page background or an owning object.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.hwp2002.util.IntHolder;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.Background;
import com.tf.writefilter.xmlmodel.vml.FramePictureFill;
import com.tf.writefilter.xmlmodel.vml.VmlShape;
import com.tf.writefilter.xmlmodel.wordml.Shading;
import java.io.IOException;

public class FillInfo {

    private static final int DEFAULT_FLAG = 1;

    public static final int TYPE_9 = 9;
    
    public static final int TYPE_12 = 12;
    
    public static final int TYPE_11 = 11;
    
    public static final int TYPE_13 = 13;
    
    public static final int TYPE_8 = 8;
    
    public static final int TYPE_10 = 10;
    
    /**
     * Also used as a plain zero elsewhere in this class, for resetting styleIndex, for the
     * trailing-field count and for the debug log level.
     */
    public static final int TYPE_EMPTY = 0;

    public static final int TYPE_SOLID = 1;
    
    public static final int TYPE_2 = 2;
    
    public static final int TYPE_3 = 3;
    
    public static final int TYPE_4 = 4;
    
    public static final int TYPE_5 = 5;
    
    public static final int TYPE_6 = 6;

    public static final int TYPE_7 = 7;

    /**
     * Bit mask of present parts: the setters raise bit 0 (value 1) for the window brush, bit 1
     * (value 2) for the image brush and bit 2 (value 4) for the gradation.
     */
    private long flags;

    /**
     * Style read and written alongside the image brush; it is only compared and serialized while
     * the image-brush bit is set.
     */
    private int styleIndex;

    /**
     * The three part objects are created on first set and then reused, with later sets copying
     * into them rather than keeping the caller's object.
     */
    private GradationBrush gradient = null;

    private WindowBrush windowBrush = null;

    private ImageObject imageBrush = null;

    /**
     * Clears every current part first, so the result mirrors the source rather than combining
     * both, and a source with no parts leaves this fill empty. Each present source part is then
     * copied through its setter in the order window brush, gradation, image, and a false from any
     * setter stops the copy at that point.
     */
    public final boolean merge(FillInfo fillinfo) {
        clearFlags(getFlags());
        long type = fillinfo.getFlags();
        if (type == TYPE_EMPTY) {
            flags = TYPE_EMPTY;
            return true;
        }

        if (ObjectKinds.hasWindowBrush(type)) {
            if (!setWindowBrush(fillinfo.windowBrush)) {
                return false;
            }
        }

        if (ObjectKinds.hasGradation(type)) {
            if (!setGradient(fillinfo.gradient)) {
                return false;
            }
        }

        if (ObjectKinds.hasImageBrush(type)) {
            if (!setImageBrush(fillinfo.imageBrush, fillinfo.styleIndex)) {
                return false;
            }
        }

        return true;
    }

    public final boolean setImageBrush(ImageObject imageobject, int style) {
        if (DebugLog.enabled)
            DebugLog.verify(imageobject != null);

        // The style is stored before the copy so it travels with the image whether or not this
        // brush object already existed.
        styleIndex = style;
        if (imageBrush == null) {
            imageBrush = new ImageObject();
        }

        imageBrush.setFrom(imageobject);
        // Raises bit 1 without touching the other bits, so an image can sit beside a window brush
        // or gradation.
        flags = flags | 1L << 1;
        return true;
    }

    public final boolean setGradient(GradationBrush gradationbrush) {
        if (gradient == null) {
            gradient = new GradationBrush();
        }

        gradationbrush.copyTo(gradient);
        flags = flags | 1L << 2;
        return true;
    }

    public final boolean setWindowBrush(WindowBrush windowBrush) {
        if (this.windowBrush == null) {
            this.windowBrush = new WindowBrush();
        }
        windowBrush.copyTo(this.windowBrush);
        flags = flags | 1L;
        return true;
    }

    /**
     * Returns false and leaves both outputs untouched when no image brush is present; otherwise
     * fills the caller's image and style holder.
     */
    public final boolean copyImageBrush(ImageObject imageobject, IntHolder style) {
        if (!ObjectKinds.hasImageBrush(flags)) {
            return false;
        }

        imageobject.copyFrom(imageBrush);
        style.set(styleIndex);
        return true;
    }

    public final boolean copyGradient(GradationBrush gradationbrush) {
        if (!ObjectKinds.hasGradation(flags)) {
            return false;
        }

        gradient.copyTo(gradationbrush);
        return true;
    }

    public final boolean copyWindowBrush(WindowBrush windowBrush) {
        if (!ObjectKinds.hasWindowBrush(flags)) {
            return false;
        }

        this.windowBrush.copyTo(windowBrush);
        return true;
    }

    /**
     * Only bits that are both requested and currently set are cleared, so passing getFlags()
     * empties the fill and passing a bit that is already clear changes nothing.
     */
    public final void clearFlags(long type) {
        type = type & flags;
        if (ObjectKinds.hasWindowBrush(type)) {
            if (DebugLog.enabled)
                DebugLog.verify(windowBrush != null);
            if (windowBrush == null) {
                windowBrush = null;
            }
        }

        if (ObjectKinds.hasGradation(type)) {
            if (DebugLog.enabled)
                DebugLog.verify(gradient != null);
            if (gradient != null) {
                gradient = null;
            }
        }

        if (ObjectKinds.hasImageBrush(type)) {
            if (DebugLog.enabled)
                DebugLog.verify(imageBrush != null);
            if (imageBrush != null) {
                imageBrush = null;
                // Dropping the image also resets its style, so equals does not later compare a
                // stale style.
                styleIndex = TYPE_EMPTY;
            }
        }

        flags = flags & ~type;
    }

    public final long getFlags() {
        return flags;
    }

    /**
     * Two fills are equal when their flags and style match and every present part matches field by
     * field; absent parts are not looked at. The image brush is compared only by bin id,
     * brightness, contrast, effect and its own flags.
     */
    public boolean equals(Object obj) {
        FillInfo other = (FillInfo) obj;
        if (flags != other.flags || styleIndex != other.styleIndex) {
            return false;
        }
        if (ObjectKinds.hasWindowBrush(flags) && (windowBrush.faceColor != other.windowBrush.faceColor
                || windowBrush.hatchColor != other.windowBrush.hatchColor
                || windowBrush.hatchStyle != other.windowBrush.hatchStyle)) {
            return false;
        }
        if (ObjectKinds.hasGradation(flags) && (gradient.type != other.gradient.type
                || gradient.angle != other.gradient.angle || gradient.centerX != other.gradient.centerX
                || gradient.centerY != other.gradient.centerY || gradient.step != other.gradient.step
                || gradient.colorCount != other.gradient.colorCount
                || gradient.stepCenter != other.gradient.stepCenter
                || !java.util.Arrays.equals(gradient.colorIndices, other.gradient.colorIndices)
                || !java.util.Arrays.equals(gradient.colors, other.gradient.colors))) {
            return false;
        }
        return !ObjectKinds.hasImageBrush(flags) || (imageBrush.getBinId() == other.imageBrush.getBinId()
                && imageBrush.getBright() == other.imageBrush.getBright()
                && imageBrush.getContrast() == other.imageBrush.getContrast()
                && imageBrush.getEffect() == other.imageBrush.getEffect()
                && imageBrush.getFlags() == other.imageBrush.getFlags());
    }

    private void checkRange(int step, int min, int max, int def) {
        if (step < min || step > max) {
            step = def;
        }
    }

    /**
     * One method both writes and reads, chosen by the stream's direction, and both sides walk the
     * same order: flags, window brush, gradation, image style and data, a count of trailing
     * fields, then the step center. Changing the order on one side breaks reading of records
     * written by the other.
     */
    public final void serialize(DataStream datastream) throws IOException, XmlModelException {
        if (datastream.isWriting()) {
            long flags = getFlags();
            datastream.writeLong(flags);
            if (ObjectKinds.hasWindowBrush(flags)) {
                datastream.writeLong(windowBrush.faceColor);
                datastream.writeLong(windowBrush.hatchColor);
                datastream.writeLong(windowBrush.hatchStyle);
            }

            if (ObjectKinds.hasGradation(flags)) {
                datastream.writeShort((short) gradient.type);
                datastream.writeUnsigned(gradient.angle);
                datastream.writeUnsigned(gradient.centerX);
                datastream.writeUnsigned(gradient.centerY);
                datastream.writeUnsigned(gradient.step);
                datastream.writeUnsigned(gradient.colorCount);
                // Color indices are only stored for three or more colors: with colorCount 2 the
                // record holds just two colors, and with colorCount 3 it holds three indices
                // followed by three colors.
                if (gradient.colorCount > 2) {
                    for (int i = 0; i < gradient.colorCount; i++) {
                        datastream.writeUnsigned(gradient.colorIndices[i]);
                    }
                }

                for (int i = 0; i < gradient.colorCount; i++) {
                    datastream.writeLong(gradient.colors[i]);
                }
            }

            if (ObjectKinds.hasImageBrush(flags)) {
                if (DebugLog.enabled)
                    DebugLog.verify(imageBrush != null);
                datastream.writeShort((short) styleIndex);
                imageBrush.readWrite(datastream);
            }

            // number of optional trailing fields (the step center)
            long extraCount = TYPE_EMPTY;
            // The step center is the sole trailing field, so a fill without a gradation writes a
            // count of zero and nothing after it.
            if (ObjectKinds.hasGradation(flags)) {
                extraCount = 1L;
            }

            datastream.writeCount(extraCount);
            if (ObjectKinds.hasGradation(flags)) {
                datastream.writeShort(gradient.stepCenter);
            }
        } else {
            // Parts are read into fresh scratch objects and installed through the setters only
            // after the whole record is read, so an IOException partway through leaves this fill's
            // current state unchanged.
            WindowBrush windowbrush = new WindowBrush();
            GradationBrush gradationbrush = new GradationBrush();
            ImageObject imageobject = new ImageObject();
            short style = TYPE_EMPTY;
            long flags = datastream.readLong();
            if (ObjectKinds.hasWindowBrush(flags)) {
                windowbrush.faceColor = datastream.readUnsigned();
                windowbrush.hatchColor = datastream.readUnsigned();
                windowbrush.hatchStyle = datastream.readUnsigned();
            }

            if (ObjectKinds.hasGradation(flags)) {
                // 50 is the step center kept when the trailing count read below is zero.
                gradationbrush.stepCenter = 50;
                gradationbrush.type = datastream.readShort();
                gradationbrush.angle = (int) datastream.readUnsigned();
                gradationbrush.centerX = (int) datastream.readUnsigned();
                gradationbrush.centerY = (int) datastream.readUnsigned();
                gradationbrush.step = (int) datastream.readUnsigned();
                gradationbrush.colorCount = (int) datastream.readUnsigned();
                // Rejects a count the fixed arrays cannot hold before anything is stored in them,
                // so a bad count ends in an IOException rather than an array index error. Indices
                // are only checked against their array when more than two colors are present,
                // matching the read below.
                if (gradationbrush.colorCount > gradationbrush.colors.length
                        || (gradationbrush.colorCount > 2
                                && gradationbrush.colorCount > gradationbrush.colorIndices.length)) {
                    throw new IOException("Invalid gradation color count: "
                            + gradationbrush.colorCount);
                }
                if (gradationbrush.colorCount > 2) {
                    for (int i = 0; i < gradationbrush.colorCount; i++) {
                        gradationbrush.colorIndices[i] = (int) datastream.readUnsigned();
                    }
                }

                for (int i = 0; i < gradationbrush.colorCount; i++) {
                    gradationbrush.colors[i] = datastream.readLong();
                }
            }

            if (ObjectKinds.hasImageBrush(flags)) {
                style = datastream.readShort();
                imageobject.readWrite(datastream);
            }

            // Any count of one or more is taken as carrying the step center, and only that one
            // short is read.
            if (datastream.readCount() >= 1L) {
                if (DebugLog.enabled)
                    DebugLog.verify(ObjectKinds.hasGradation(flags));
                gradationbrush.stepCenter = datastream.readShort();
            }

            checkRange(gradationbrush.stepCenter, TYPE_EMPTY, 100, 50);
            // Setters run in the same order as merge (window brush, gradation, then image),
            // raising each bit as its part is installed.
            if (ObjectKinds.hasWindowBrush(flags)) {
                setWindowBrush(windowbrush);
            }

            if (ObjectKinds.hasGradation(flags)) {
                setGradient(gradationbrush);
            }

            if (ObjectKinds.hasImageBrush(flags)) {
                setImageBrush(imageobject, style);
            }

            if (DebugLog.detailed) {
                dumpDebugInfo();
            }
        }
    }

    /**
     * Only the image brush refers to binary data, so it alone is linked into the document.
     */
    void applyTo(HwpDocumentWriter document) {
        if (imageBrush != null) {
            imageBrush.applyBinRef(document);
        }
    }

    void dumpDebugInfo() {
        if (DebugLog.detailed) {
            // Opens a named debug section that the indent(-1) at the end closes.
            DebugLog.beginNamed(1, "[DrawingObjBrush]");
            if (ObjectKinds.hasWindowBrush(flags)) {
                DebugLog.writeText(TYPE_EMPTY, "<WINDOWBRUSH> FaceColor=0x" +
                    Long.toHexString(windowBrush.faceColor) + ", HatchColor=0x" +
                    Long.toHexString(windowBrush.hatchColor) + ", HatchStyle=" +
                    Long.toString(windowBrush.hatchStyle) + "\r\n");
            }

            if (ObjectKinds.hasGradation(flags)) {
                DebugLog.writeText(TYPE_EMPTY, "<GRADATIONBRUSH> Type=" +
                    Long.toString(gradient.type) + ", Angle=" +
                    Long.toString(gradient.angle) + ", CenterX=" +
                    Long.toString(gradient.centerX) + ", CenterY=" +
                    Long.toString(gradient.centerY) + ", Step=" +
                    Long.toString(gradient.step) + ", ColorNum=" +
                    Long.toString(gradient.colorCount) + "\r\n");
                if (gradient.colorCount > 2) {
                    DebugLog.writeText(TYPE_EMPTY, "<COLOR> ");
                    for (int i = 0; i < gradient.colorCount; i++) {
                        DebugLog.writeText(-1, "Index" + Long.toString(i) + "=" +
                                            Long.toString(gradient.colorIndices[i]) + ",");
                    }
                }

                // Values are separated by commas and the last is followed by CRLF, so the color
                // list ends its line.
                for (int i = 0; i < gradient.colorCount; i++) {
                    DebugLog.writeText(-1, "Value" + Long.toString(i) + "=0x" +
                                        Long.toHexString(gradient.colors[i]) +
                                        (i + 1 < gradient.colorCount ? "," : "\r\n"));
                }

                DebugLog.writeText(TYPE_EMPTY, "<GRADATIONBRUSH StepCenter> StepCenter=" +
                                    Long.toString(gradient.stepCenter) + "\r\n");
            }

            if (ObjectKinds.hasImageBrush(flags)) {
                DebugLog.writeText(TYPE_EMPTY, "<IMAGEBRUSH> Mode=" +
                                    Long.toString(styleIndex) + "\r\n");
                imageBrush.dump();
            }

            DebugLog.indent(-1);
        }
    }
    
    public void applyShapeFill(HwpToXmlConverter converter, VmlShape vml) {
        if (ObjectKinds.hasWindowBrush(flags)) {
            if (DebugLog.enabled) DebugLog.verifyFlagged(false, "fill\uc774 \uc544\uc9c1 \uc644\ubcbd\ud558\uac8c \uad6c\ud604\ub418\uc9c0 \uc54a\uc544\uc11c \uc77c\ub2e8 \ub9c9\uc544\ub450\uc5c8\uc74c...", true);
        }
    }
    
    public void applyShading(HwpToXmlConverter config, Shading shading) {
    	// Maps the window brush onto shading, with the hatch color as the shading color and the
    	// face color as the fill. Each color is narrowed from long to int and then split into red,
    	// green and blue by ObjectKinds.
    	if (ObjectKinds.hasWindowBrush(flags)) {
    		shading.setColor(ObjectKinds.getRed((int) windowBrush.hatchColor), ObjectKinds.getGreen((int) windowBrush.hatchColor), ObjectKinds.getBlue((int) windowBrush.hatchColor));
            shading.setFill(ObjectKinds.getRed((int) windowBrush.faceColor), ObjectKinds.getGreen((int) windowBrush.faceColor), ObjectKinds.getBlue((int) windowBrush.faceColor));
        }
    }
    
    /**
     * Does nothing without an image brush. Otherwise it finds the bin-data entry for the brush and
     * builds the stored image name from the entry's id, padded with zeros to four digits, plus its
     * embed format. It then fetches that image's bytes from the converter's map and loads them as
     * a picture fill for the background.
     */
    public void applyBackground(HwpToXmlConverter config, Background bg) {
    	if (imageBrush == null) return;
    	
    	if (DebugLog.enabled) DebugLog.verifyWith(imageBrush.binRef.id > 0, "invalid id");
    	
        // The table is looked up by the brush's bin reference id, while the file name below is
        // built from the entry's own binDataId.
        BinDataItem bdi = config.config.getBinData((int) imageBrush.binRef.id);
        if (DebugLog.enabled) DebugLog.verifyWith(bdi != null, "invalid table");
        
        String format = bdi.embedFormat.toString();
        
        String abid = Integer.toString(bdi.binDataId);
        if (DebugLog.enabled) DebugLog.verifyWith(imageBrush.binRef.id <= 9999, "invalid value");
        // Pads on the left: binDataId 42 gives "42", value 2, tmp "00" and abid "0042", so the
        // name is "BIN0042." plus the format. An id of four or more digits gets no padding because
        // the loop does not run.
        int value = 4 - abid.length();
        String tmp = null;
        for (int i=0; i<value; i++) {
        	if (tmp == null) {
        		tmp = new String("0");
        	} else {
        		tmp += "0";
        	}
        }
        if (tmp != null) abid = tmp + abid;
        if (DebugLog.enabled) DebugLog.verifyWith(abid.length() == 4, "invalid value");
        
        String imgName = "BIN" + abid + "." + format;
        
        // The map key must follow the same form of BIN, four digits, a dot and the format, or no
        // bytes are found.
        LittleEndianBuffer leb = (LittleEndianBuffer) config.map.get(imgName);
        if (DebugLog.enabled) DebugLog.verifyWith(leb != null, "null value");
        
        FramePictureFill vmlData = new FramePictureFill();
        vmlData.loadPicture(imgName, leb.getData(), config.outputDocument);
        bg.setFill(vmlData);
    }

    /**
     * The applyTo overloads hand this fill to the owning object's setFill and return its result
     * unchanged.
     */
    boolean applyTo(FillTarget target, int mode) {
        return target.setFill(this, mode);
    }

    boolean applyTo(FillHolder holder) {
        return holder.setFill(this);
    }

    boolean applyTo(FillOwner owner) {
        return owner.setFill(this);
    }

    // the calls under the names the owners use ---------------------------------

    public final boolean copyFrom(FillInfo fillinfo) {
        // Same as merge: the current fill is replaced, not combined.
        return merge(fillinfo);
    }

    /** The kinds of fill the info holds (window brush, image, gradation bits). */
    public final long getValue() {
        return getFlags();
    }

    void apply(HwpDocumentWriter document) {
        // Links the image brush's bin data into the document, as applyTo(HwpDocumentWriter) does.
        applyTo(document);
    }

    void dump() {
        dumpDebugInfo();
    }

    public void convert(HwpToXmlConverter converter, VmlShape vml) {
        applyShapeFill(converter, vml);
    }
}
