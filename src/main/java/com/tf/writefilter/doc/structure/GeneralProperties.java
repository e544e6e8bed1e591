/*
 * Applies picture sprms one at a time to a run's picture fields. The caller passes each sprm with
 * the index of its operand and advances by the returned size. Sprms of another group return 0 and
 * change nothing, and unknown picture sprms only report their size.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * The picture sprms (sgc 3) of a run: the picture's border and scaling.
 */
public class GeneralProperties {

    private static final int SPRM_TYPE_PIC = 3;

    /** sprmPicBrcl: the border line type (isprm 119 of a piece's Prm) */
    public short op119;
    /** sprmPicScale: mx, my, dxaCropLeft, dyaCropTop, dxaCropRight, dyaCropBottom */
    public int[] scale = null;
    public BorderInfo brcTop, brcLeft, brcBottom, brcRight;

    /** Applies one picture sprm; returns the size of its operand. */
    public int applySprm(int sprm, LittleEndianBuffer in, int idx) {
        // Bits 10-12 of the sprm give its group; only group 3 is handled here.
        if (SPRM_TYPE_PIC != ((sprm & 0x1c00) >> 10)) {
            return 0;
        }
        int sprmType = (sprm & 0xe000) >> 13;
        // spra 6 marks a variable operand whose first byte is its length, so the size counts that
        // byte too. For example, a length byte of 12 gives 13. Other spra values are sized by
        // DocReader.mapSprmType.
        int size = sprmType != 0x6 ? DocReader.mapSprmType(sprmType) : in.readUnsignedByte(idx) + 1;
        switch (sprm) {
        case 0x2E00:
            op119 = (short) in.readUnsignedByte(idx);
            break;
        case 0xCE01:
            scale = new int[6];
            for (int i = 0; i < 6; i++) {
                // The operand begins with its length byte, so the six signed 16-bit values start
                // at idx + 1, two bytes apart.
                scale[i] = in.readShort(idx + 1 + i * 2);
            }
            break;
        case 0x6C02: brcTop = readBorder80(in, idx); break;
        case 0x6C03: brcLeft = readBorder80(in, idx); break;
        case 0x6C04: brcBottom = readBorder80(in, idx); break;
        case 0x6C05: brcRight = readBorder80(in, idx); break;
        // These variable-length forms skip the length byte and use readExtended. The 0x6C0x forms
        // read their operand directly at idx with read.
        case 0xCE08: brcTop = readBorder(in, idx + 1); break;
        case 0xCE09: brcLeft = readBorder(in, idx + 1); break;
        case 0xCE0A: brcBottom = readBorder(in, idx + 1); break;
        case 0xCE0B: brcRight = readBorder(in, idx + 1); break;
        default:
            break;
        }
        return size;
    }

    private static BorderInfo readBorder80(LittleEndianBuffer in, int idx) {
        BorderInfo brc = new BorderInfo();
        brc.read(in, idx);
        return brc;
    }

    private static BorderInfo readBorder(LittleEndianBuffer in, int idx) {
        BorderInfo brc = new BorderInfo();
        brc.readExtended(in, idx);
        return brc;
    }
}
