package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.Extent;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.ByteData;
import com.tf.writefilter.xmlmodel.wordml.DefaultFonts;
import com.tf.writefilter.xmlmodel.wordml.Font2;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Table of all fonts used in document. The fonts are organized by
 * font level (0 to 6).
 */
public class FontTable
{
    public static final int EXTRA_FLAG = 0x0400;
    public static final int SUBST_FLAG = 0x0080;
    public static final int ALT_NAME_FLAG = 0x0040;
    public static final int BASE_NAME_FLAG = 0x0020;
    /**
     * There is one name map per level, 0 to 6, each mapping a font name to its substitute name;
     * level 6 has no entries, so lookups there return null.
     */
    static Hashtable[] nameMaps = new Hashtable[7];

    static
    {
        for(int i = 0; i < 7; ++i)
        {
            nameMaps[i] = new Hashtable();
        }
        //nameMaps[0]: level 0
        nameMaps[0].put("\ud55c\uc591\uc2e0\uba85\uc870", "\uc2e0\uba85\uc870"); //Hanyang Shinmyeongjo^Shinmyeongjo
        nameMaps[0].put("\ud55c\uc591\uacac\uba85\uc870", "\uacac\uba85\uc870"); //Hanyang Gyeonmyeongjo^Gyeonmyeongjo
        nameMaps[0].put("\ud55c\uc591\uc911\uace0\ub515", "\uc911\uace0\ub515"); //Hanyang Junggodik^Junggodik
        nameMaps[0].put("\ud55c\uc591\uacac\uace0\ub515", "\uacac\uace0\ub515"); //Hanyang Gyeongodik^Gyeongodik
        nameMaps[0].put("\ud55c\uc591\uadf8\ub798\ud53d", "\uadf8\ub798\ud53d"); //Hanyang Geuraepik^Geuraepik
        nameMaps[0].put("\ud55c\uc591\uad81\uc11c", "\uad81\uc11c"); //Hanyang Gungseo^Gungseo
        //nameMaps[1]: level 1
        nameMaps[1].put("\ud55c\uc591\uc2e0\uba85\uc870", "\uc2e0\uba85\uc870"); //Hanyang Shinmyeongjo^Shinmyeongjo
        nameMaps[1].put("\ud55c\uc591\uacac\uba85\uc870", "\uacac\uba85\uc870"); //Hanyang Gyeonmyeongjo^Gyeonmyeongjo
        nameMaps[1].put("\ud55c\uc591\uc911\uace0\ub515", "\uc911\uace0\ub515"); //Hanyang Junggodik^Junggodik
        nameMaps[1].put("\ud55c\uc591\uacac\uace0\ub515", "\uacac\uace0\ub515"); //Hanyang Gyeongodik^Gyeongodik
        nameMaps[1].put("\ud55c\uc591\uadf8\ub798\ud53d", "\uadf8\ub798\ud53d"); //Hanyang Geuraepik^Geuraepik
        nameMaps[1].put("\ud55c\uc591\uad81\uc11c", "\uad81\uc11c"); //Hanyang Gungseo^Gungseo
        nameMaps[1].put("\uac00\ub294\uc548\uc0c1\uc218\uccb4\uc601\ubb38", "HCI \uac00\ub294\uc548\uccb4\uc601\ubb38");
        nameMaps[1].put("\uc911\uac04\uc548\uc0c1\uc218\uccb4\uc601\ubb38", "HCI \uc911\uac04\uc548\uccb4\uc601\ubb38");
        nameMaps[1].put("\uad75\uc740\uc548\uc0c1\uc218\uccb4\uc601\ubb38", "HCI \uad75\uc740\uc548\uccb4\uc601\ubb38");
        //nameMaps[2]: level 2
        nameMaps[2].put("\ud55c\uc591\uc2e0\uba85\uc870", "\uc2e0\uba85\uc870"); //Hanyang Shinmyeongjo^Shinmyeongjo
        nameMaps[2].put("\ud55c\uc591\uc911\uace0\ub515", "\uc911\uace0\ub515"); //Hanyang Junggodik^Junggodik
        //nameMaps[3]: level 3
        nameMaps[3].put("\ud55c\uc591\uc2e0\uba85\uc870", "\uc2e0\uba85\uc870"); //Hanyang Shinmyeongjo^Shinmyeongjo
        nameMaps[3].put("\ud55c\uc591\uc911\uace0\ub515", "\uc911\uace0\ub515"); //Hanyang Junggodik^Junggodik
        nameMaps[3].put("\ud55c\uc591\uc2e0\uba85\uc870V", "\uc2e0\uba85\uc870V"); //Hanyang Shinmyeongjo[V]^Shinmyeongjo[V]
        nameMaps[3].put("\ud55c\uc591\uc911\uace0\ub515V", "\uc911\uace0\ub515V"); //Hanyang Junggodik[V]^Junggodik[V]
        //nameMaps[4]: level 4
        nameMaps[4].put("\ud55c\uc591\uc2e0\uba85\uc870", "\uc2e0\uba85\uc870"); //Hanyang Shinmyeongjo^Shinmyeongjo
        //nameMaps[5]: level 5
        nameMaps[5].put("\ud55c\uc591\uc2e0\uba85\uc870", "\uc2e0\uba85\uc870"); //Hanyang Shinmyeongjo^Shinmyeongjo
        nameMaps[5].put("\ud55c\uc591\uc911\uace0\ub515", "\uc911\uace0\ub515"); //Hanyang Junggodik^Junggodik
        //nameMaps[6]: level 6 is empty
    }
    private FontKeyMap fontIndex;
    private FontVector fontList;
    private int[] levelCounts;
    private int[] firstIndex;
    private int currentLevel;

    public FontTable()
    {
        fontIndex = new FontKeyMap();
        fontList = new FontVector();
        // levelCounts has 8 slots so that level -1 fits at index 0; firstIndex has 7 slots and
        // covers only levels 0 to 6.
        levelCounts = new int[8];
        firstIndex = new int[7];
        currentLevel = 0;
    }

    /**
     * Looks up the specified font. If the font does not exist in table it
     * is added.
     * 
     * @param level the level specified on read or write
     * @param type the type of the table entry
     * @param fontName the font's name
     * @return the item ID, 0 if it could not be added, or -1
     */
    long findFont(int level, long type, String fontName)
    {
        return resolveFont(level, type, fontName, null, 0L, null, null);
    }

    long findFontWithStyle(int level, long type, String fontName, short[] panose)
    {
        return resolveFont(level, type, fontName, panose, 0L, null, null);
    }

    long findFontWithLevel(int level, long type, String fontName, short[] panose, long count)
    {
        return resolveFont(level, type, fontName, panose, count, null, null);
    }

    /**
     * Looks up the specified font. If the font does not exist in table it
     * is added.
     * 
     * @param level the level specified on read or write
     * @param type the type of the table entry
     * @param fontName the font's name
     * @param panose the font's panose bytes if present
     * @param count the number of font substitutes if present
     * @param altName the font's substitute name if present
     * @return the item ID, 0 if it could not be added, or -1
     */
    long findFontWithName(int level, long type, String fontName, short[] panose, long count, String altName)
    {
        long itemId = resolveFont(level, type, fontName, panose, count, altName, null);
        return itemId;
    }

    /**
     * Looks up the specified font. If the font does not exist in table it
     * is added.
     * 
     * @param level the level specified on read or write
     * @param type the type of the table entry
     * @param fontName the font's name
     * @param panose the font's panose bytes if present
     * @param count the number of font substitutes if present
     * @param altName the font's substitute name if present
     * @param baseName the font's base name if present
     * @return the item ID, 0 if it could not be added, or -1
     */
    long
    resolveFont(int level, long type, String fontName, short[] panose, long count, String altName, String baseName)
    {
        // Type 0 tries the stored flags 0x05 and then 0x06 before adding an entry; any other type
        // is looked up and added as 0x04 | type. The result is 0 when addEntry finds a duplicate.
        long itemId = 0;
        if(ensureLevel(level) == false)
        {
            return -1;
        }
        if(type == 0)
        {
            // The (int) cast compares only the low 32 bits with the -1 that findEntry returns for
            // "not found".
            if(((int)(itemId = findEntry(level, fontName, 0x05 | type)) != -1))
            {
                return itemId;
            }
            if(((int)(itemId = findEntry(level, fontName, 0x06 | type)) != -1))
            {
                return itemId;
            }
        }
        else
        {
            if(((int)(itemId = findEntry(level, fontName, 0x04 | type)) != -1))
            {
                return itemId;
            }
        }
        // Only the level, name, flags and base name reach the new entry; panose, count and altName
        // are not stored here.
        if(((int)(itemId = addEntry(level, fontName, (short)(0x04 | type), baseName)) != -1))
        {
            return itemId;
        }
        return 0;
    }

    ItemKey getFontEntry(int level, long index)
    {
        if(DebugLog.enabled)
        {
            DebugLog.verify((level >= -1 && level < 7));
        }
        ensureLevel(level);
        // Index 0 means "first entry of this level", taken from firstIndex. A level of -1 has no
        // firstIndex slot, so index 0 must not be combined with it.
        if(index == 0)
        {
            if(DebugLog.enabled)
            {
                DebugLog.verify((level != -1));
            }
            index = firstIndex[level];
        }
        // Slot 0 of fontList is the null placeholder from addEntry, so valid IDs start at 1;
        // anything out of range yields null.
        if((index >= 1) && (index < fontList.size()))
        {
            return (ItemKey)(fontList.elementAt((int)index));
        }
        if(DebugLog.enabled)
        {
            DebugLog.verify(false);
        }
        return null;
    }

    long findFontId(int level, String fontName, long type)
    {
        long fontId = findEntry(level, fontName, type);
        if(DebugLog.enabled)
        {
            DebugLog.verify(((int)fontId != -1));
        }
        return fontId;
    }

    ItemKey getResolvedEntry(int level, long fontId)
    {
        ItemKey item = getFontEntry(level, fontId);
        if(item != null)
        {
            // Entries with bit 0x4 set are followed once, through column, to the entry it names.
            // Every entry created by addEntry carries 0x04.
            if((item.id.flags & 0x4L) != 0)
            {
                item = getFontEntry(level, item.column);
            }
        }
        return item;
    }

    Extent getFontStyle(int level, long fontId)
    {
        ItemKey item = getResolvedEntry(level, fontId);
        // fontId must resolve to an entry, or item is null. An offset of 0 or -1 counts as unset,
        // and the defaults are written into the stored entry, so later calls return them
        // unchanged.
        if(item.extra.offset == 0 || ((int)(item.extra.offset) == -1))
        {
            // no stored extent: fall back to default values
            item.extra.reset();
            item.extra.offset = 60;
            item.extra.scale = 0x0400L;
            item.extra.baseline = 870;
            // With the default scale of 0x0400 (1024), descent is 1024 - 870 = 154, so baseline
            // plus descent equals the scale.
            item.extra.descent = 0x0400 - item.extra.baseline;
        }
        return item.extra;
    }

    public static String lookupSubstitute(int level, String fontName)
    {
        if(fontName == null)
        {
            return null;
        }
        // level must be 0 to 6; a name without a substitute returns null.
        return (String)(nameMaps[level].get(fontName));
    }

    long readFontRecord(DataStream stream, int level, long count) throws IOException, XmlModelException
    {
        String entryName = null;
        String baseFont = "";
        String altName = "";
        short[] panose = new short[10];
        short flags = 0;
        short fontType = 0;
        short substType = 0;
        long itemId = 0;
        if(DebugLog.enabled)
        {
            DebugLog.verify((level >= 0 && level < 7));
        }
        StringBuffer fontName = new StringBuffer();
        StringBuffer altFontName = new StringBuffer();
        StringBuffer baseFontName = new StringBuffer();
        if(stream.isWriting())
        {
            if(DebugLog.enabled)
            {
                DebugLog.check(false, "not yet");
            }
        }
        else
        {
            // The record layout is: 19 skipped bytes, a 16-bit flag word, then a 64-unit name.
            // Optional parts follow in this order: 0x80 (substitute type and name), 0x40 (10
            // panose bytes), 0x20 (base name). Reordering these reads misaligns the rest of the
            // record.
            stream.skip(19);
            flags = stream.readShort();
            int fontSize = 64;
            //searching fontName
            stream.readString(fontName, fontSize);
            entryName = fontName.toString();
            // The low two flag bits give the font type that is passed to resolveFont.
            fontType = (short)(flags & 0x03);
            if((flags & 0x80) != 0)
            {
                substType = stream.readShort();
                stream.readString(altFontName, fontSize);
                altName = altFontName.toString();
            }
            byte[] rawPanose = new byte[10];
            if((flags & 0x40) != 0)
            {
                stream.readBytes(rawPanose);
                for(int i = 0; i < 10; ++i)
                {
                    // Java bytes are signed; masking with 0xFF maps them to 0..255, so byte -1
                    // becomes 255.
                    panose[i] = (short)((short)rawPanose[i] & 0xFF);
                }
            }
            if((flags & 0x20) != 0)
            {
                stream.readString(baseFontName, fontSize);
                baseFont = baseFontName.toString();
            }
            if(entryName == null)
            {
                entryName = fontName.toString();
            }
            itemId = 
                resolveFont(level, fontType, entryName, ((flags & 0x40) != 0)? panose: null, substType, altName, baseFont);
            if(DebugLog.verbose)
            {
                dumpFontRecord(itemId, flags, entryName, substType, altName, panose, baseFont);
            }
            // The record is finished before the -1 check, so the stream is past the record even
            // when the exception is thrown.
            stream.finishRecord();
            if((int)itemId == -1)
            {
                if(DebugLog.enabled)
                {
                    DebugLog.verify(false);
                }
                throw new XmlModelException();
            }
            HwpToXmlConverter converter = (HwpToXmlConverter)(stream.getContext());
            Font2 font = new Font2();
            font.setName(fontName.toString());
            // The output font's alternate name comes from the base-name part (flag 0x20); the 0x80
            // substitute name is not passed on.
            font.setAltName(baseFontName.toString());
            if((flags & 0x40) != 0)
            {
                ByteData bytes = new ByteData(rawPanose);
                font.setPanose(bytes);
            }
            converter.outputDocument.addFont(font);
        }
        //SetDefaultFonts
        {
            // Every call installs a fresh DefaultFonts on the output font list, on both the read
            // and the write path.
            Object defaults = new DefaultFonts();
            ((HwpToXmlConverter)(stream.getContext())).outputDocument.getFontList().setDefaultFonts((DefaultFonts)defaults);
        }
        return itemId;
    }

    void
    dumpFontRecord(long itemId, short flags, String name, short substType, String altName, short[] panose, String baseFont)
    {
        if(DebugLog.verbose)
        {
            DebugLog.section(1, "[FONT ITEM ID = " + itemId + "]");
            DebugLog.log(0, "<FONT>" + " Type=" + Integer.toString((short)(flags & 0x3)) + ", Name=\"" + name + "\"");
            if((flags & 0x80) != 0)
            {
                DebugLog.log(0, "<SUBSTFONT>" + " Type=" + Integer.toString(substType) + ", Name=\"" + altName + "\"");
            }
            if((flags & 0x20) != 0)
            {
                DebugLog.log(0, "<BaseName> Name=\"" + baseFont + "\"" + "\r\n");
            }
            else
            {
                DebugLog.log(0, "\r\n");
            }
            DebugLog.indent(-1);
        }
    }

    /**
     * A probe key holding the level, flags and name is matched against fontIndex; the stored
     * entry's row is returned, or -1 if there is no match.
     */
    private final long findEntry(int level, String key, long flags)
    {
        ItemKey item = new ItemKey();
        ItemKey found = null;
        if(DebugLog.enabled)
        {
            DebugLog.verify((level >= -1 && level < 7));
        }
        ensureLevel(level);
        item.type = level;
        item.id.flags = flags;
        item.id.key = key;
        found = (ItemKey)(fontIndex.get(item));
        if(found == null)
        {
            return -1;
        }
        return found.row;
    }

    /**
     * Returns true on every path. firstIndex[level] stays 0 until some entry of that level exists,
     * so the scan repeats on each call until then.
     */
    private final boolean ensureLevel(int level)
    {
        ItemKey item;
        if(levelCounts[level + 1] != -1)
        {
            if(level != -1)
            {
                if(firstIndex[level] == 0)
                {
                    for(Enumeration elements = fontIndex.elements(); elements.hasMoreElements() ;)
                    {
                        item = (ItemKey)(elements.nextElement());
                        if((item.row != 0) && (item.type == level))
                        {
                            firstIndex[level] = (int)item.row;
                            return true;
                        }
                    }
                }
            }
            return true;
        }
        currentLevel = level;
        levelCounts[level + 1] = 0;
        return true;
    }

    private final long addEntry(int level, String key, short flags, String name)
    {
        ItemKey item = new ItemKey();
        item.type = level;
        item.id.key = key;
        item.id.flags = flags;
        if(name != null)
        {
            item.name = name;
        }
        else
        {
            item.name = null;
        }
        //empty list?
        if(fontList.size() == 0)
        {
            fontList.addElement(null);
        }
        // The row is assigned before the duplicate check. On a duplicate nothing is stored and -1
        // is returned, but the placeholder above may already have been added.
        item.row = fontList.size();
        //Look for existing entry
        if(fontIndex.get(item) != null)
        {
            return -1;
        }
        fontIndex.put(item, item);
        fontList.addElement(item);
        // The per-level count sits at level + 1.
        levelCounts[level + 1]++;
        return item.row;
    }

    /** Reads (or writes) the FACE_NAME record of a font of the language level; returns the font's key. */
    public long serialize(DataStream stream, int level, long key) throws IOException, XmlModelException
    {
        return readFontRecord(stream, level, key);
    }

    ItemKey getEntry(int level, long index)
    {
        return getFontEntry(level, index);
    }
}
