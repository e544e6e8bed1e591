/*
 * Carries an image's brightness, contrast and effect plus a BinRef pointing at an entry of binary
 * data, and moves them through a DataStream. On read, the stored location is resolved to a map
 * item that becomes the BinRef, and the store's flags for that entry decide binFlag. On write, the
 * entry's offset is looked up again from binRef.id. copyFrom and setFrom move appearance and the
 * reference from one image to another and recompute binFlag the same way. A static counter hands
 * out the values that resetBinId stores in flags.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;
import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;

public class ImageObject
{
    /**
     * One counter for all instances; the first allocId returns 0 and each later call returns one
     * more.
     */
    static long nextId = 0;

    static long allocId()
    {
        return nextId++;
    }


    protected BinRef binRef = new BinRef();

    protected byte bright;

    protected byte contrast;

    protected short effect;

    public short binFlag;

    public long flags;

    /**
     * When DebugLog is enabled, asserts that a bin entry is referenced (nonzero id) before asking
     * the writer's map for that entry's length.
     */
    void applyBinRef(HwpDocumentWriter docw)
    {
        if( DebugLog.enabled)
        {
            DebugLog.check(binRef.id != 0);
        }

        docw.getMap().getEntryLength(binRef.id);
    }



    public final void copyFrom(ImageObject src)
    {
        this.setBright(src.getBright());
        this.setContrast(src.getContrast());
        this.setEffect(src.getEffect());
        // The source's BinRef object is assigned as is, so both images point at one instance;
        // setBinRef instead wraps the given ref in a new BinRef.
        this.binRef = src.binRef;

        long hid = DocumentContext.getCurrent ().getStore ().getEntryFlags (binRef.id);

        // Only the low four bits of the store flags are tested: 1 there gives binFlag 1 and any
        // other value gives 0, so flags 0x21 give 1 and 0x22 give 0.
        short flag = (short)((hid & 15) == 1 ? 1 : 0);

        setBinFlag (flag);
    }


    public final void setFrom(ImageObject src)
    {
        // A new counter value is drawn when this image has no reference yet (id 0) or when its
        // BinRef does not contain the source's id; copyFrom then takes binRef from the source
        // either way.
        if (binRef.id == 0 || !binRef.contains(src.binRef.id))
            this.resetBinId();
        copyFrom(src);
    }


    public final long getBinId() {return binRef.id; }

    public final void resetBinId()
    {
        long id = allocId ();
        setFlags (id);
    }


    public final void setBinRef(final BinRef ref)
    {
        binRef = new BinRef (ref);
    }

    public final void readWrite(DataStream zc1)
        throws IOException, XmlModelException
    {
        if (zc1.isWriting())
        {
            zc1.writeByte (getBright ());
            zc1.writeByte (getContrast ());
            zc1.writeShort (getEffect ());

            // The location written is the entry's offset in the document map, narrowed to int; the
            // field order bright, contrast, effect, location must match the read branch.
            int binloc = (int)zc1.getDocument ().getMap ().getEntryOffset (binRef.id);

            zc1.writeInt (binloc);
        }
        else
        {
            bright = zc1.readByte ();
            contrast = zc1.readByte ();
            effect = zc1.readShort ();
            int binloc = zc1.readInt ();

            // The int read here is the map location written above; getItem turns it back into the
            // entry that binRef now refers to.
            binRef.set(zc1.getDocument ().getMap ().getItem (binloc), false);
            
            if( DebugLog.enabled )
            {
                DebugLog.verify( binRef.id > 0 , true );
            }

            // Same low-four-bit rule as copyFrom, so a freshly read image and a copied one get the
            // same binFlag for the same entry.
            long hid = DocumentContext.getCurrent ().getStore ().getEntryFlags (binRef.id);

            short flag = (short)((hid & 15) == 1 ? 1 : 0);
            binFlag = flag;
        }
    }


   /**
    * Dumps the content.
    */
   public void dump()
   {
      if(DebugLog.dumpEnabled){
         DebugLog.open(1, "[Image]");
         StringBuffer image = new StringBuffer(128);
         image.append("<IMAGE> Bright=").append(Integer.toString(bright));
         image.append(", Contrast=").append(Integer.toString(contrast));
         image.append(", Effect=").append(Integer.toString(effect));
         image.append(", BinItem=").append(Long.toString(getBinId()));
         image.append("\r\n");
         DebugLog.write(0, image.toString());
         DebugLog.indent(-1);
      }
   }


    public final byte getBright() { return bright; }

    public final void setBright(byte bright) { this.bright = bright; }


    public final byte getContrast() { return contrast; }

    public final void setContrast(byte contrast) { this.contrast = contrast; }


    public final short getBinFlag(){ return binFlag; }

    public final void setBinFlag(short type){
        this.binFlag = type;
    }

    public final short getEffect() { return effect; }

    public final void setEffect(short flag) { this.effect = flag; }


    public final long getFlags() { return flags; }

    public final void setFlags(long id) { this.flags = id; }


    public final void setAppearance(byte bright, byte contrast, short effect)
    {
        setBright (bright);
        setContrast (contrast);
        setEffect (effect);
    }
}
