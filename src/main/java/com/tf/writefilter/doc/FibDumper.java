/*
 * Writes a debug dump of a Word document's FIB header and related raw structures to DebugLog. A
 * FibDumper is built either from an already parsed DocumentRecord or from an XFile; with an XFile,
 * load() must run first so that fib is filled from a WordDocumentLoader. dumpFib prints each
 * header field as text, labelled with its byte offset, and then the fc/lcb pairs whose length is
 * positive. dumpDocument writes hex dumps of byte ranges: the header, the text pieces, the
 * 512-byte property pages, the length-prefixed SEPX records and the table-stream blocks that the
 * fc/lcb pairs point to. Each of these two methods returns at once unless its own DebugLog switch
 * is on.
 */
package com.tf.writefilter.doc;

import com.tf.io.XFile;
import com.tf.writefilter.doc.structure.DocumentRecord;
import com.tf.writefilter.doc.structure.FibConstants;
import com.tf.writefilter.doc.structure.PieceDescriptor;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * This class is analysing the content of a Word Document
 */
public class FibDumper implements FibConstants
{
    /**
     * Set only by load(), which also takes fib from it.
     */
    WordDocumentLoader parser;
    XFile file;
    /**
     * Read by every dump method, so it must be non-null before any of them runs; it comes from the
     * first constructor or from load().
     */
    DocumentRecord fib;

    /* debug */
    StringBuffer buffer;

    /**
     * fib is ready to use here, so load() is not needed before dumping.
     */
    public FibDumper(DocumentRecord _fib)
    {
        fib = _fib;
        buffer = new StringBuffer();
    }

    /**
     * fib stays null until load() is called, so load() must come before dumpFib or dumpDocument.
     */
    public FibDumper(XFile _file)
    {
        file = _file;
        buffer = new StringBuffer();
    }

    public void load() throws WordFormatException
    {
        // The second argument is passed as null here; any WordFormatException from the loader
        // reaches the caller, and fib is left unset.
        parser = new WordDocumentLoader(file, null);
        fib = parser.getFib();
    }

    public void dumpFib()
    {
        // Returns before any field is read or formatted, so a disabled log costs only this check.
        if (!DebugLog.logEnabled)
            return;
        DebugLog.logLine(0, "-----WordDocument-----FIB \n");
        // Each line starts with the field's byte offset in the header, then its name; word and
        // long fields are printed in hex.
        DebugLog.logLine(0, "0. wIdent: " + Integer.toHexString(fib.getWordAt0()) + " \n");
        DebugLog.logLine(0, "2. nFib: " + Integer.toHexString(fib.getWordAt2()) + " \n");
        DebugLog.logLine(0, "4. nProduct: " + Integer.toHexString(fib.getWordAt4()) + " \n");
        DebugLog.logLine(0, "6. lid: " + Integer.toHexString(fib.getWordAt6()) + " \n");
        DebugLog.logLine(0, "8. pnNext: " + Integer.toHexString(fib.getShortAt8()) + " \n");
        
        // The flag word is printed in binary first, then one named line for each bit whose
        // accessor returns 1; bits that are clear print nothing.
        DebugLog.logLine(0, "10. _flag10: " + Integer.toBinaryString(fib.getWordAt10()) + " \n");
        if (fib.isFlag0Set() == 1)
            DebugLog.logLine(0, "       fDot \n");
        if (fib.isFlag1Set() == 1)
            DebugLog.logLine(0, "       fGlsy \n");
        if (fib.isFlag2Set() == 1)
            DebugLog.logLine(0, "       fComplex \n");
        if (fib.isFlag3Set() == 1)
            DebugLog.logLine(0, "       fHasPic \n");
        // This multi-bit value is printed as a number on every call, whatever its value.
        DebugLog.logLine(0, "       cQuickSaves : " + fib.getFlagNibble() + "\n");
        if (fib.isFlag8Set() == 1)
            DebugLog.logLine(0, "       fEncrypted \n");
        // Unlike the other bits, this one is always printed with its value, giving for example
        // "fWhichTblStm(1Table)" or "fWhichTblStm(0Table)".
        DebugLog.logLine(0, "       fWhichTblStm(" + fib.isFlag9Set() + "Table) \n");
        if (fib.isFlag10Set() == 1)
            DebugLog.logLine(0, "       rReadOnlyRecommanded \n");
        if (fib.isFlag11Set() == 1)
            DebugLog.logLine(0, "       fWriteReservation \n");
        if (fib.isFlag12Set() == 1)
            DebugLog.logLine(0, "       fExtChar \n");
        if (fib.isFlag13Set() == 1)
            DebugLog.logLine(0, "       fLoadOverride \n");
        if (fib.isFlag14Set() == 1)
            DebugLog.logLine(0, "       fFarEast \n");
        if (fib.isFlag15Set() == 1)
            DebugLog.logLine(0, "       fCrypto \n");

        DebugLog.logLine(0, "12. nFibBack: " + Integer.toHexString(fib.getWordAt12()) + " \n");
        DebugLog.logLine(0, "14. IKey: " + Long.toHexString(fib.getLongAt14()) + " \n");
        DebugLog.logLine(0, "18. envr: " + Integer.toHexString(fib.getByteAt18()) + " \n");
        
        // The byte at 19 is handled in the same way: binary form first, then one line per set bit.
        DebugLog.logLine(0, "19. _flags19: " + Integer.toBinaryString(fib.getByteAt19()) + " \n");
        if (fib.isSubFlag0Set() == 1)
            DebugLog.logLine(0, "       fMac(This file is was last saved in the Mac environment) \n");
        if (fib.isSubFlag1Set() == 1)
            DebugLog.logLine(0, "       fEmptySepcial \n");
        if (fib.isSubFlag2Set() == 1)
            DebugLog.logLine(0, "       fLoadOverridePage \n");
        if (fib.isSubFlag3Set() == 1)
            DebugLog.logLine(0, "       fFutureSavedUndo \n");
        if (fib.isSubFlag4Set() == 1)
            DebugLog.logLine(0, "       fWord97Saved \n");
        // The remaining bits are printed as a number, and this line goes through logText rather
        // than logLine.
        DebugLog.logText(0, "       fSpare0 : " + fib.getSubFlagBits() + "\n");

        DebugLog.logLine(0, "20. chs: " + Integer.toHexString(fib.getWordAt20()) + " \n");
        DebugLog.logLine(0, "22. chsTables: " + Integer.toHexString(fib.getWordAt22()) + " \n");
        DebugLog.logLine(0, "24. fcMin: " + Long.toHexString(fib.getLongAt24()) + " \n");
        DebugLog.logLine(0, "28. fcMac: " + Long.toHexString(fib.getLongAt28()) + " \n");
        DebugLog.logLine(0, "32. csw(Count of fields in the array of  shorts): " + Integer.toHexString(fib.getWordAt32()) + " \n");

        DebugLog.logLine(0, "34. wMagicCreated: " + Integer.toHexString(fib.getWordAt34()) + " \n");
        DebugLog.logLine(0, "36. wMagicRevised: " + Integer.toHexString(fib.getWordAt36()) + " \n");

        // 38~58 unknown
        DebugLog.logLine(0, "38~58. dummy38: \n");
        DebugLog.logLine(0, "        dummy38_0: " + Integer.toHexString(fib.getWordAt38()) + " \n");
        DebugLog.logLine(0, "        dummy38_1: " + Integer.toHexString(fib.getWordAt40()) + " \n");
        DebugLog.logLine(0, "        dummy38_2: " + Integer.toHexString(fib.getWordAt42()) + " \n");
        DebugLog.logLine(0, "        dummy38_3: " + Integer.toHexString(fib.getWordAt44()) + " \n");
        DebugLog.logLine(0, "        dummy38_4: " + Integer.toHexString(fib.getWordAt46()) + " \n");
        DebugLog.logLine(0, "        dummy38_5: " + Integer.toHexString(fib.getWordAt48()) + " \n");
        DebugLog.logLine(0, "        dummy38_6: " + Integer.toHexString(fib.getWordAt50()) + " \n");
        DebugLog.logLine(0, "        dummy38_7: " + Integer.toHexString(fib.getWordAt52()) + " \n");
        DebugLog.logLine(0, "        dummy38_8: " + Integer.toHexString(fib.getWordAt54()) + " \n");
        DebugLog.logLine(0, "        dummy38_9: " + Integer.toHexString(fib.getWordAt56()) + " \n");
        DebugLog.logLine(0, "        dummy38_10: " + Integer.toHexString(fib.getWordAt58()) + " \n");

        DebugLog.logLine(0, "60. lidFE: " + Integer.toHexString(fib.getIntAt60()) + " \n");
        DebugLog.logLine(0, "62. clw: " + Integer.toHexString(fib.getWordAt62()) + " \n");
        DebugLog.logLine(0, "64. cbMac: " + Long.toHexString(fib.getLongAt64()) + " \n");
        DebugLog.logLine(0, "68. lProductCreated: " + Long.toHexString(fib.getLongAt68()) + " \n");
        DebugLog.logLine(0, "72. lProductRevised: " + Long.toHexString(fib.getLongAt72()) + " \n");
        DebugLog.logLine(0, "76. ccpText: " + Long.toHexString(fib.getLongAt76()) + " \n");
        DebugLog.logLine(0, "80. ccpFtn: " + Long.toHexString(fib.getLongAt80()) + " \n");
        DebugLog.logLine(0, "84. ccpHdd: " + Long.toHexString(fib.getLongAt84()) + " \n");
        DebugLog.logLine(0, "88. ccpMcr: " + Long.toHexString(fib.getLongAt88()) + " \n");
        DebugLog.logLine(0, "92. ccpAtn: " + Long.toHexString(fib.getLongAt92()) + " \n");
        DebugLog.logLine(0, "96. ccpEdn: " + Long.toHexString(fib.getLongAt96()) + " \n");
        DebugLog.logLine(0, "100. ccpTxbx: " + Long.toHexString(fib.getLongAt100()) + " \n");
        DebugLog.logLine(0, "104. ccpHdrTxbx: " + Long.toHexString(fib.getLongAt104()) + " \n");
        DebugLog.logLine(0, "108. pnFbpChpFirst: " + Long.toHexString(fib.getLongAt108()) + " \n");
        DebugLog.logLine(0, "112. pnChpFirst: " + Long.toHexString(fib.getLongAt112()) + " \n");
        DebugLog.logLine(0, "116. cpnBteChp: " + Long.toHexString(fib.getLongAt116()) + " \n");
        DebugLog.logLine(0, "120. pnFbpPapFirst: " + Long.toHexString(fib.getLongAt120()) + " \n");
        DebugLog.logLine(0, "124. pnPapFirst: " + Long.toHexString(fib.getLongAt124()) + " \n");
        DebugLog.logLine(0, "128. cpnBtePap: " + Long.toHexString(fib.getLongAt128()) + " \n");
        DebugLog.logLine(0, "132. pnFbpLvcFirst: " + Long.toHexString(fib.getLongAt132()) + " \n");
        DebugLog.logLine(0, "136. pnLvcFirst: " + Long.toHexString(fib.getLongAt136()) + " \n");
        DebugLog.logLine(0, "140. cpnBteLvc: " + Long.toHexString(fib.getLongAt140()) + " \n");
        DebugLog.logLine(0, "144. fcIslandFirst: " + Long.toHexString(fib.getLongAt144()) + " \n");
        DebugLog.logLine(0, "148. fcIslandLim: " + Long.toHexString(fib.getLongAt148()) + " \n");
        // This count is printed only; the pair loop below uses its own fixed bounds.
        DebugLog.logLine(0, "152. cfclcb: " + Integer.toHexString(fib.getWordAt152()) + " \n");

        // fc/lcb pairs, 8 bytes each
        for (int i = 154, j = 0; i < 1450; i += 8, j++)
        {
            // The loop covers offsets 154 to 1446 in steps of 8, which is 162 pairs, with j
            // running from 0 to 161 as the index into FC_NAMES. For example, i = 154 gives j = 0
            // and i = 162 gives j = 1. Each pair keeps fc at i and lcb at i + 4, and getFcLabel
            // adds a suffix to the name for some offsets.
            String s = getFcLabel(i);
            // Only pairs whose lcb is above zero are printed, so pairs with a zero or negative
            // length are left out.
            if (isPositive(fib.getOptionalLongAtPlus4(i)))
            {
                DebugLog.logLine(0, i + ". fc " + FibConstants.FC_NAMES[j] + s + ": " + Long.toHexString(fib.getOptionalLongAt(i)));
                DebugLog.logLine(0, (i + 4) + ". lcb " + FibConstants.FC_NAMES[j] + s + ": " + Long.toHexString(fib.getOptionalLongAtPlus4(i)) + " \n");
            }
        }
    }

    /**
     * Unlike dumpFib, this method is controlled by the binaryEnabled switch. The sections are
     * written in a fixed order: header, text, PAPX, CHPX, LVC when present, SEPX and then table
     * blocks. Only wordDocumentBuffer and tableBuffer are read.
     */
    public void dumpDocument(LittleEndianBuffer wordDocumentBuffer, LittleEndianBuffer tableBuffer, LittleEndianBuffer dataBuffer, PieceDescriptor[] pieces, int[] papx, int[] chpx, int[] lvcx, int _headerStartCp,
                             int _headerEndCp)
    {
        if (!DebugLog.binaryEnabled)
            return;
        dumpFibHeader(wordDocumentBuffer);
        dumpPieces(wordDocumentBuffer, pieces);
        dumpPapx(wordDocumentBuffer, papx);
        dumpChpx(wordDocumentBuffer, chpx);
        // Only lvcx is checked for null; pieces, papx and chpx are dereferenced without a check.
        if (lvcx != null)
            dumpLvc(wordDocumentBuffer, lvcx);
        // The header start and end values go into dumpSepx as its start offset and its record
        // count.
        dumpSepx(wordDocumentBuffer, _headerStartCp, _headerEndCp);
        dumpFcTable(tableBuffer);
    }

    private void dumpFibHeader(LittleEndianBuffer wordDocumentBuffer)
    {
        DebugLog.writeTree("[FIB]\n");
        // getBytes takes an offset and a length, so this dumps the header bytes from offset 0 up
        // to fib.getEndOffset().
        DebugLog.writeTree(com.tf.ole.helper.HexDumper.dump(wordDocumentBuffer.getBytes(0, fib.getEndOffset()), 0L, 0));
    }

    /**
     * Each piece is dumped as the byte range between its startFc and endFc in the WordDocument
     * buffer.
     */
    private void dumpPieces(LittleEndianBuffer buffer,PieceDescriptor[] _pieces)
    {
        DebugLog.writeTree("\n [Text]");
        // The loop stops at length - 1, so the last descriptor is not dumped; with one descriptor
        // or an empty array nothing is written after the title.
        for (int i = 0; i < _pieces.length - 1; i++)
        {
            PieceDescriptor pcd = _pieces[i];
            int start = pcd.startFc;
            int end = pcd.endFc;
            DebugLog.writeTree("\n  PCD " + i + "  (" + Integer.toHexString(start) + " ~ " + Integer.toHexString(end) + ") \n");
            // The length is end - start; for example, startFc 0x400 and endFc 0x600 dump 512 bytes
            // starting at 0x400.
            DebugLog.writeTree(com.tf.ole.helper.HexDumper.dump(buffer.getBytes(start, end - start), 0L, 0));
        }
    }

    private void dumpPapx(LittleEndianBuffer buffer,int[] papxOffsets)
    {
        dumpSection(buffer, papxOffsets, "PAPX");
    }

    private void dumpChpx(LittleEndianBuffer buffer,int[] chpxOffsets)
    {
        dumpSection(buffer, chpxOffsets, "CHPX");
    }

    private void dumpLvc(LittleEndianBuffer buffer,int[] lvcOffsets)
    {
        dumpSection(buffer, lvcOffsets, "LVC");
    }

    /**
     * Each entry in sections is treated as a page number, and one 512-byte page is dumped per
     * entry, in array order.
     */
    private void dumpSection(LittleEndianBuffer buffer,int[] sections,String title)
    {
        int sectionSize = 512; // 512 bytes
        DebugLog.writeTree("\n [" + title + "]");
        for (int i = 0; i < sections.length; i++)
        {
            DebugLog.writeTree("\n " + title + " " + sections[i] + "\n");
            // The byte offset is page number times 512; for example, entry 3 dumps bytes 1536 to
            // 2047.
            DebugLog.writeTree(com.tf.ole.helper.HexDumper.dump(buffer.getBytes(sections[i] * sectionSize, sectionSize), 0L, 0));
        }
    }

    /**
     * Walks _cnt records stored back to back from _fcOffset, each one starting with its own
     * length; a count of zero or less writes nothing.
     */
    private void dumpSepx(LittleEndianBuffer buffer, int _fcOffset, int _cnt)
    {
        int len = 0;

        for (int i = 0; i < _cnt; i++)
        {
            // The first two bytes of a record give the length of the rest, read as an unsigned
            // short.
            len = buffer.readUnsignedShort(_fcOffset);
            // Two is added to cover the length field itself, so a stored value of 0x10 dumps 18
            // bytes.
            len += 2;
            DebugLog.writeTree("\n [SEPX] " + i + "\n");
            DebugLog.writeTree(com.tf.ole.helper.HexDumper.dump(buffer.getBytes(_fcOffset, len), 0L, 0));

            // The next record starts straight after this one, so a wrong length here shifts every
            // later record.
            _fcOffset += len;
        }
    }

    private void dumpData(LittleEndianBuffer buffer,int _fcOffset)
    {
        if(buffer == null)
            return;
            int i = 0;
            while (_fcOffset < buffer.getRemaining())
            {
                int len = (int)buffer.readUnsignedInt(_fcOffset);
                DebugLog.writeTree("\n [Data] " + i++ + "\n");
                DebugLog.writeTree(com.tf.ole.helper.HexDumper.dump(buffer.getBytes(_fcOffset, len), 0L, 0));
                _fcOffset += len;
            }
    }

    /**
     * Dumps each table-stream block that a pair points to, with fc as the offset and lcb as the
     * length, using the same offsets and j index as the pair loop in dumpFib.
     */
    private void dumpFcTable(LittleEndianBuffer tableBuffer)
    {
        DebugLog.writeTree("\n [Table1]");
        for (int i = 154, j = 0; i < 1450; i += 8, j++)
        {
            // A pair is dumped only when its lcb is positive and isValidFc does not exclude its
            // offset.
            if (isPositive(fib.getOptionalLongAtPlus4(i)) && isValidFc(i))
            {
                DebugLog.writeTree("\n " + i + ". " + FibConstants.FC_NAMES[j] + "\n");
                // Both the fc and lcb longs are cast to int before they are used as offset and
                // length.
                DebugLog.writeTree(com.tf.ole.helper.HexDumper.dump(tableBuffer.getBytes((int)fib.getOptionalLongAt(i), (int)fib.getOptionalLongAtPlus4(i)), 0L, 0));
            }
        }
    }

    /**
     * Returns false for four pair offsets, which are left out of the table dump. With the loop
     * above, these are 162, 402, 554 and 850, that is j = 1, 31, 50 and 87. Every other offset is
     * accepted.
     */
    private boolean isValidFc(int s)
    {
        switch (s)
        {
    	case 0x00A2:
    	case 0x0192: 
    	case 0x022A:
    	case 0x0352:
    	    return false;
        default:
    	    return true;
        } // end switch
    }

    /**
     * Returns "(yet-----)" for the listed offsets and an empty string for all others, so the label
     * is appended to the printed pair name only for those offsets. The first case, 0x009A, is 154,
     * which is the first pair the loop visits.
     */
    private String getFcLabel(int s)
    {
        String t = "";
        switch (s)
        {
    	case 0x009A:
    	case 0x00D2:
    	case 0x00DA:
    	case 0x00E2:
    	case 0x00EA:
    	case 0x010A:
    	case 0x015A:
    	case 0x0162:
    	case 0x016A:
    	case 0x0172:
    	case 0x017A:
    	case 0x0182:
    	case 0x018A:
    	case 0x01AA:
    	case 0x01B2:
    	case 0x01C2:
    	case 0x01CA:
    	case 0x01D2:
    	case 0x01FA:
    	case 0x0202:
    	case 0x023A:
    	case 0x0242:
    	case 0x024A:
    	case 0x0252:
    	case 0x027A:
    	case 0x0282:
    	case 0x028A:
    	case 0x0292:
    	case 0x029A:
    	case 0x02A2:
    	case 0x02AA:
    	case 0x02B2:
    	case 0x02BA:
    	case 0x02C2:
    	case 0x02CA:
    	case 0x02D2:
    	case 0x02DA:
    	case 0x02F2:
    	case 0x02FA:
    	case 0x0302:
    	case 0x030A:
    	case 0x0312:
    	case 0x031A:
    	case 0x0322:
    	case 0x032A:
    	case 0x0332:
    	case 0x033A:
    	case 0x0342:
    	case 0x034A:
    	case 0x0352:
    	case 0x035A:
    	case 0x0362:
    	case 0x036A:
    	case 0x037A:
    	case 0x0382:
    	case 0x038A:
    	case 0x0392:
    	case 0x03A2:
    	case 0x03AA:
    	case 0x03BA:
    	case 0x03C2:
    	case 0x03CA:
    	case 0x03D2:
    	case 0x03DA:
    	case 0x03E2:
    	case 0x03EA:
    	case 0x03F2:
    	case 0x03FA:
    	case 0x0402:
    	case 0x040A:
    	case 0x0412:
    	case 0x0422:
    	case 0x042A:
    	case 0x0432:
    	case 0x043A:
    	case 0x0442:
    	case 0x044A:
    	case 0x0452:
    	case 0x045A:
    	case 0x0462:
    	case 0x046A:
    	case 0x0472:
    	case 0x047A:
    	case 0x0482:
    	case 0x048A:
    	case 0x0492:
    	case 0x049A:
    	case 0x04A2:
    	case 0x04AA:
    	case 0x04B2:
    	case 0x04BA:
    	case 0x04C2:
    	case 0x04CA:
    	case 0x04D2:
    	case 0x04DA:
    	case 0x04E2:
    	case 0x04EA:
    	case 0x04F2:
    	case 0x04FA:
    	case 0x0502:
    	case 0x050A:
    	case 0x0512:
    	case 0x051A:
    	case 0x0522:
    	case 0x052A:
    	case 0x0532:
    	case 0x053A:
    	case 0x0542:
    	case 0x054A:
    	case 0x0552:
    	case 0x055A:
    	case 0x0562:
    	case 0x056A:
    	case 0x0572:
    	case 0x057A:
    	case 0x0582:
    	case 0x058A:
    	case 0x0592:
    	case 0x059A:
    	case 0x05A2:
    	case 0x05AA:
    	    t = "(yet-----)";
    	    break;
    	}
    	return t;
    }

    /**
     * The test is strictly greater than zero, so both zero and negative lengths count as absent.
     */
    private boolean isPositive(long fp)
    {
        if (fp > 0)
            return true;
        return false;
    }

    public String getText()
    {
        return buffer.toString();
    }

}
