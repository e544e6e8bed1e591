/*
 * Holds one border's attributes and decodes them from a LittleEndianBuffer in one of two layouts.
 * read unpacks a 4-byte record of two 16-bit words holding width, type, palette index, spacing and
 * single-bit flags. readExtended takes an 8-byte record that starts with an RGB color slot or an
 * automatic marker. readOptionalColor refreshes only the color from that same 4-byte slot. After
 * decoding, callers turn the raw numbers into output values through getColor, getTypeCode,
 * getWidthPoints and isVisible, while reset, copyFrom and copyPartialFrom clear an instance or
 * fill it from another.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;
import com.tf.writefilter.xmlmodel.wordml.BorderEdge;

public class BorderInfo {
    /**
     * Integer codes used as case labels in getColor, getTypeCode and getWidthPoints; each name
     * carries its own value. There is no code4, and 28 through 63 and 228 through 254 have no
     * constant, so those values fall to the default branches of the switches.
     */
    public static final int code0 = 0;
    public static final int code1 = 1;
    public static final int code2 = 2;
    public static final int code3 = 3;
    
    public static final int code5 = 5;
    public static final int code6 = 6;
    public static final int code7 = 7;
    public static final int code8 = 8;
    public static final int code9 = 9;
    public static final int code10 = 10;
    public static final int code11 = 11;
    public static final int code12 = 12;
    public static final int code13 = 13;
    public static final int code14 = 14;
    public static final int code15 = 15;
    public static final int code16 = 16;
    public static final int code17 = 17;
    public static final int code18 = 18;
    public static final int code19 = 19;
    public static final int code20 = 20;
    public static final int code21 = 21;
    public static final int code22 = 22;
    public static final int code23 = 23;
    public static final int code24 = 24;
    public static final int code25 = 25;
    public static final int code26 = 26;
    public static final int code27 = 27;
    
    /**
     * Each switch matches code255 on its own: getColor gives AUTO, getTypeCode gives
     * BorderEdge.TYPE_NIL and getWidthPoints divides the width by 8.
     */
    public static final int code255 = 255;
    
    /**
     * Second block, 64 through 227; getTypeCode shifts these down by 38 so they continue the
     * compacted numbering after 25 (64 gives 26).
     */
    public static final int code64 = 64;
    public static final int code65 = 65;
    public static final int code66 = 66;
    public static final int code67 = 67;
    public static final int code68 = 68;
    public static final int code69 = 69;
    public static final int code70 = 70;
    public static final int code71 = 71;
    public static final int code72 = 72;
    public static final int code73 = 73;
    public static final int code74 = 74;
    public static final int code75 = 75;
    public static final int code76 = 76;
    public static final int code77 = 77;
    public static final int code78 = 78;
    public static final int code79 = 79;
    public static final int code80 = 80;
    public static final int code81 = 81;
    public static final int code82 = 82;
    public static final int code83 = 83;
    public static final int code84 = 84;
    public static final int code85 = 85;
    public static final int code86 = 86;
    public static final int code87 = 87;
    public static final int code88 = 88;
    public static final int code89 = 89;
    public static final int code90 = 90;
    public static final int code91 = 91;
    public static final int code92 = 92;
    public static final int code93 = 93;
    public static final int code94 = 94;
    public static final int code95 = 95;
    public static final int code96 = 96;
    public static final int code97 = 97;
    public static final int code98 = 98;
    public static final int code99 = 99;
    public static final int code100 = 100;
    public static final int code101 = 101;
    public static final int code102 = 102;
    public static final int code103 = 103;
    public static final int code104 = 104;
    public static final int code105 = 105;
    public static final int code106 = 106;
    public static final int code107 = 107;
    public static final int code108 = 108;
    public static final int code109 = 109;
    public static final int code110 = 110;
    public static final int code111 = 111;
    public static final int code112 = 112;
    public static final int code113 = 113;
    public static final int code114 = 114;
    public static final int code115 = 115;
    public static final int code116 = 116;
    public static final int code117 = 117;
    public static final int code118 = 118;
    public static final int code119 = 119;
    public static final int code120 = 120;
    public static final int code121 = 121;
    public static final int code122 = 122;
    public static final int code123 = 123;
    public static final int code124 = 124;
    public static final int code125 = 125;
    public static final int code126 = 126;
    public static final int code127 = 127;
    public static final int code128 = 128;
    public static final int code129 = 129;
    public static final int code130 = 130;
    public static final int code131 = 131;
    public static final int code132 = 132;
    public static final int code133 = 133;
    public static final int code134 = 134;
    public static final int code135 = 135;
    public static final int code136 = 136;
    public static final int code137 = 137;
    public static final int code138 = 138;
    public static final int code139 = 139;
    public static final int code140 = 140;
    public static final int code141 = 141;
    public static final int code142 = 142;
    public static final int code143 = 143;
    public static final int code144 = 144;
    public static final int code145 = 145;
    public static final int code146 = 146;
    public static final int code147 = 147;
    public static final int code148 = 148;
    public static final int code149 = 149;
    public static final int code150 = 150;
    public static final int code151 = 151;
    public static final int code152 = 152;
    public static final int code153 = 153;
    public static final int code154 = 154;
    public static final int code155 = 155;
    public static final int code156 = 156;
    public static final int code157 = 157;
    public static final int code158 = 158;
    public static final int code159 = 159;
    public static final int code160 = 160;
    public static final int code161 = 161;
    public static final int code162 = 162;
    public static final int code163 = 163;
    public static final int code164 = 164;
    public static final int code165 = 165;
    public static final int code166 = 166;
    public static final int code167 = 167;
    public static final int code168 = 168;
    public static final int code169 = 169;
    public static final int code170 = 170;
    public static final int code171 = 171;
    public static final int code172 = 172;
    public static final int code173 = 173;
    public static final int code174 = 174;
    public static final int code175 = 175;
    public static final int code176 = 176;
    public static final int code177 = 177;
    public static final int code178 = 178;
    public static final int code179 = 179;
    public static final int code180 = 180;
    public static final int code181 = 181;
    public static final int code182 = 182;
    public static final int code183 = 183;
    public static final int code184 = 184;
    public static final int code185 = 185;
    public static final int code186 = 186;
    public static final int code187 = 187;
    public static final int code188 = 188;
    public static final int code189 = 189;
    public static final int code190 = 190;
    public static final int code191 = 191;
    public static final int code192 = 192;
    public static final int code193 = 193;
    public static final int code194 = 194;
    public static final int code195 = 195;
    public static final int code196 = 196;
    public static final int code197 = 197;
    public static final int code198 = 198;
    public static final int code199 = 199;
    public static final int code200 = 200;
    public static final int code201 = 201;
    public static final int code202 = 202;
    public static final int code203 = 203;
    public static final int code204 = 204;
    public static final int code205 = 205;
    public static final int code206 = 206;
    public static final int code207 = 207;
    public static final int code208 = 208;
    public static final int code209 = 209;
    public static final int code210 = 210;
    public static final int code211 = 211;
    public static final int code212 = 212;
    public static final int code213 = 213;
    public static final int code214 = 214;
    public static final int code215 = 215;
    public static final int code216 = 216;
    public static final int code217 = 217;
    public static final int code218 = 218;
    public static final int code219 = 219;
    public static final int code220 = 220;
    public static final int code221 = 221;
    public static final int code222 = 222;
    public static final int code223 = 223;
    public static final int code224 = 224;
    public static final int code225 = 225;
    public static final int code226 = 226;
    public static final int code227 = 227;

    /**
     * Raw 0–255 byte from either read path; how it turns into a width depends on type, see
     * getWidthPoints.
     */
    public int width;               // 테두리 두께

    private boolean defaulted = false;

    /**
     * 0–255 from either layout; 0 is the only value isVisible treats as no border.
     */
    public int type;                            // 테두리 종류

    /**
     * 0–255, set by readBorderWord only; readExtended leaves it untouched, so after an extended
     * read getColor still reflects whatever index was there before.
     */
    public int colorIndex;             // 테두리 컬러
    /**
     * 0–31 in both layouts, since each read masks five bits.
     */
    public int spacing;                         // 테두리와 테두리안의 영역과의 간격
    /**
     * shadow, frame and extra each hold a single bit, 0 or 1; readExtended sets shadow and frame
     * from its last word.
     */
    public int shadow;                         // 테두리의 그림자 유무    1=그림자
    public int frame;                        // dFrame   1=사용
    /**
     * Set by readBorderWord, copyFrom and reset; readExtended and copyPartialFrom leave it as it
     * was.
     */
    public int extra;
    /**
     * RGB value or Color2.AUTO from readExtended or readOptionalColor; it stays null after reset
     * and read does not set it, so it must be null-checked when only the 4-byte layout was
     * decoded.
     */
    public Color2 colorRef = null;

    /**
     * Zeros every numeric field and drops colorRef, putting the instance back to its starting
     * values before it is refilled.
     */
    public void reset() {
        width = 0;
        type = 0;
        colorIndex = 0;
        spacing = 0;
        shadow = 0;
        frame = 0;
        extra = 0;
        colorRef = null;
    }

    /**
     * Copies all eight public fields; colorRef is assigned by reference, so both instances then
     * point to the same Color2 object.
     */
    public void copyFrom(BorderInfo other) {
        width = other.width;
        type = other.type;
        colorIndex = other.colorIndex;
        spacing = other.spacing;
        shadow = other.shadow;
        frame = other.frame;
        extra = other.extra;
        colorRef = other.colorRef;
    }

    /**
     * Decodes the 4-byte layout as two 16-bit words. Example: words 0x010C and 0x2306 give width
     * 12, type 1, colorIndex 6, spacing 3, shadow 1, frame 0 and extra 0. colorRef is left
     * unchanged.
     */
    public void readBorderWord(LittleEndianBuffer buffer, int offset) {
        int val1 = buffer.readShort(offset);
        width = val1 & 0xff; // dxt_width
        // The mask keeps the high byte in 0–255 even if readShort sign-extends a negative word.
        type = (val1 & 0xff00) >> 8; // dxt_stype
        // The second word starts two bytes after the first.
        offset += 2;

        int val2 = buffer.readShort(offset);
        colorIndex = val2 & 0xff; // dxt_color
        spacing = (val2 & 0x1f00) >> 8; // dxt_space(0-31)
        shadow = (val2 & 0x2000) >> 13; // dxt_shadow(0-1)
        frame = (val2 & 0x4000) >> 14; // dxt_frame(0-1)         
        // Masking before the shift keeps extra at 0 or 1 even when val2 is negative.
        extra = (val2 & 0x8000) >> 15; // dxt_extra(0-1)         
    }

    /**
     * Decodes the first six bytes of the 8-byte layout: a 4-byte color slot, then a width byte and
     * a type byte. colorIndex, spacing, shadow, frame and extra are not changed here.
     */
    public void readBorderRecord(LittleEndianBuffer buffer, int offset) {

        // BRC
        if (buffer.readUnsignedByte(offset + 3) == 0x0) {
            // Reached when the fourth byte of the slot is zero; bytes 0–2 are then red, green and
            // blue. Example: 0xFF 0x80 0x00 0x00 gives colorRef 0xFF8000.
            int r = buffer.readUnsignedByte(offset++); // dxt_r
            int g = buffer.readUnsignedByte(offset++); // dxt_g
            int b = buffer.readUnsignedByte(offset);
            // Moves from byte 2 to byte 4, past the zero fourth byte, so both branches leave
            // offset at the width byte.
            offset += 2;
            colorRef = new Color2((r << 16) | (g << 8) | b);
        } else {
            // Any nonzero fourth byte yields automatic color, whatever the first three bytes hold.
            colorRef = Color2.AUTO;
            offset += 4;
        }

        // Width sits at byte 4 and type at byte 5 of the record in both branches.
        width = buffer.readUnsignedByte(offset++); // dxt_width
        type = buffer.readUnsignedByte(offset); // dxt_stype
    }

    /** BRC80 (4 bytes). */
    public void read(LittleEndianBuffer buffer, int offset) {
        // Same as readBorderWord; this is the entry point for the 4-byte layout.
        readBorderWord(buffer, offset);
    }

    /** BRC (8 bytes): cv, dptLineWidth, brcType, dptSpace, fShadow, fFrame. */
    public void readExtended(LittleEndianBuffer buffer, int offset) {
        // Color, width and type come from bytes 0–5; the word at bytes 6–7 then packs spacing in
        // bits 0–4, shadow in bit 5 and frame in bit 6. Example: 0x0065 gives spacing 5, shadow 1
        // and frame 1. colorIndex and extra keep their previous values.
        readBorderRecord(buffer, offset);
        int val = buffer.readUnsignedShort(offset + 6);
        spacing = val & 0x1f;
        shadow = (val & 0x20) >> 5;
        frame = (val & 0x40) >> 6;
    }

    /**
     * Updates only colorRef from a 4-byte color slot and leaves every other field alone.
     */
    public void readOptionalColor(LittleEndianBuffer buffer, int offset) {

        // BRC
        if (buffer.readUnsignedByte(offset + 3) == 0x0) {
            // Fourth byte zero: red, green and blue come from bytes 0–2, as in readBorderRecord.
            int r = buffer.readUnsignedByte(offset++); // dxt_r
            int g = buffer.readUnsignedByte(offset++); // dxt_g
            int b = buffer.readUnsignedByte(offset);
            offset += 2;
            colorRef = new Color2((r << 16) | (g << 8) | b);
        } else if (buffer.readInt(offset) == -16777216L) {
            // Reached only when the whole slot, read as an int, equals -16777216, that is high
            // byte 0xFF and the other three bytes zero. Any other nonzero fourth byte matches
            // neither branch, and colorRef then keeps its earlier value, possibly null.
            colorRef = Color2.AUTO;
        }
    }
    
    public void setType(int value) {
        this.type = value;
    }
    
    /**
     * Two borders match when type, width, colorIndex and spacing are all equal; shadow, frame,
     * extra and colorRef are not compared, so borders that differ only in RGB color or shadow
     * still match.
     */
    public boolean matches(BorderInfo other)
    {
        boolean result = false;
        if ((type == other.type) &&
            (width == other.width) &&
            (colorIndex == other.colorIndex) &&
            (spacing == other.spacing) )
        {
            result = true;
        }
        return result;
    }

    /**
     * Copies width, type, colorIndex, spacing, shadow and frame but keeps this instance's extra
     * and colorRef; it returns this so the call can be chained or assigned.
     */
    public BorderInfo copyPartialFrom(BorderInfo other) {
        width = other.width;
        type = other.type;
        colorIndex = other.colorIndex;
        spacing = other.spacing;
        shadow = other.shadow;
        frame = other.frame;

        return this;
    }

    /**
     * Maps the palette index, not colorRef, to a Color2. Indexes 1 through 16 give the named
     * colors in case order, and 0 and 255 give AUTO. Any other value, such as 17 to 254, is logged
     * and also returns AUTO.
     */
    public Color2 getColor() {
        
        switch (colorIndex) {
            case code0:
                return Color2.AUTO;
            case code1:
                return Color2.BLACK;
            case code2:
                return Color2.BLUE;
            case code3:
                return Color2.CYAN;
            case 4:
                return Color2.GREEN;
            case code5:
                return Color2.MAGENTA;
            case code6:
                return Color2.RED;
            case code7:
                return Color2.YELLOW;
            case code8:
                return Color2.WHITE;
            case code9:
                return Color2.DARK_BLUE;
            case code10:
                return Color2.TEAL;
            case code11:
                return Color2.DARK_GREEN;
            case 12:
                return Color2.DARK_MAGENTA;
            case code13:
                return Color2.DARK_RED;
            case code14:
                return Color2.OLIVE;
            case code15:
                return Color2.GRAY;
            case code16:
                return Color2.SILVER;
           
            case code255:
                return Color2.AUTO;
            default:
                // Logged without the debugEnabled check that getTypeCode applies.
                DebugLog.logMessage(false,"Invalid Value - border color: " + colorIndex, true);
                return Color2.AUTO;
        }
       
    }

    /**
     * Turns the raw type into a compacted code with no gaps. 0, 1 and 3 stay as they are, 6
     * through 27 drop by 2 (6 gives 4, 27 gives 25), 64 through 227 drop by 38 (64 gives 26, 227
     * gives 189), and 255 gives BorderEdge.TYPE_NIL. Types 2, 4, 5, 28 to 63 and 228 to 254 reach
     * the default and return 0, the same code as type 0.
     */
    public int getTypeCode() {
        switch (type) {
            case code0:
                return 0;

            case code1:
                return 1;

            case code3:
                return 3;

            case code6:
                return 4;

            case code7:
                return 5;

            case code8:
                return 6;

            case code9:
                return 7;

            case code10:
                return 8;

            case code11:
                return 9;

            case code12:
                return 10;

            case code13:
                return 11;

            case code14:
                return 12;

            case code15:
                return 13;

            case code16:
                return 14;

            case code17:
                return 15;

            case code18:
                return 16;

            case code19:
                return 17;

            case code20:
                return 18;

            case code21:
                return 19;

            case code22:
                return 20;

            case code23:
                return 21;

            case code24:
                return 22;

            case code25:
                return 23;

            case code26:
                return 24;

            case code27:
                return 25;

            // Handled apart from the compacted range; the result is whatever value
            // BorderEdge.TYPE_NIL holds.
            case code255:
                return BorderEdge.TYPE_NIL;

            case code64:
                return 26;

            case code65:
                return 27;

            case code66:
                return 28;

            case code67:
                return 29;

            case code68:
                return 30;

            case code69:
                return 31;

            case code70:
                return 32;

            case code71:
                return 33;

            case code72:
                return 34;

            case code73:
                return 35;

            case code74:
                return 36;

            case code75:
                return 37;

            case code76:
                return 38;

            case code77:
                return 39;

            case code78:
                return 40;

            case code79:
                return 41;

            case code80:
                return 42;

            case code81:
                return 43;

            case code82:
                return 44;

            case code83:
                return 45;

            case code84:
                return 46;

            case code85:
                return 47;

            case code86:
                return 48;

            case code87:
                return 49;

            case code88:
                return 50;

            case code89:
                return 51;

            case code90:
                return 52;

            case code91:
                return 53;

            case code92:
                return 54;

            case code93:
                return 55;

            case code94:
                return 56;

            case code95:
                return 57;

            case code96:
                return 58;

            case code97:
                return 59;

            case code98:
                return 60;

            case code99:
                return 61;

            case code100:
                return 62;

            case code101:
                return 63;

            case code102:
                return 64;

            case code103:
                return 65;

            case code104:
                return 66;

            case code105:
                return 67;

            case code106:
                return 68;

            case code107:
                return 69;

            case code108:
                return 70;

            case code109:
                return 71;

            case code110:
                return 72;

            case code111:
                return 73;

            case code112:
                return 74;

            case code113:
                return 75;

            case code114:
                return 76;

            case code115:
                return 77;

            case code116:
                return 78;

            case code117:
                return 79;

            case code118:
                return 80;

            case code119:
                return 81;

            case code120:
                return 82;

            case code121:
                return 83;

            case code122:
                return 84;

            case code123:
                return 85;

            case code124:
                return 86;

            case code125:
                return 87;

            case code126:
                return 88;

            case code127:
                return 89;

            case code128:
                return 90;

            case code129:
                return 91;

            case code130:
                return 92;

            case code131:
                return 93;

            case code132:
                return 94;

            case code133:
                return 95;

            case code134:
                return 96;

            case code135:
                return 97;

            case code136:
                return 98;

            case code137:
                return 99;

            case code138:
                return 100;

            case code139:
                return 101;

            case code140:
                return 102;

            case code141:
                return 103;

            case code142:
                return 104;

            case code143:
                return 105;

            case code144:
                return 106;

            case code145:
                return 107;

            case code146:
                return 108;

            case code147:
                return 109;

            case code148:
                return 110;

            case code149:
                return 111;

            case code150:
                return 112;

            case code151:
                return 113;

            case code152:
                return 114;

            case code153:
                return 115;

            case code154:
                return 116;

            case code155:
                return 117;

            case code156:
                return 118;

            case code157:
                return 119;

            case code158:
                return 120;

            case code159:
                return 121;

            case code160:
                return 122;

            case code161:
                return 123;

            case code162:
                return 124;

            case code163:
                return 125;

            case code164:
                return 126;

            case code165:
                return 127;

            case code166:
                return 128;

            case code167:
                return 129;

            case code168:
                return 130;

            case code169:
                return 131;

            case code170:
                return 132;

            case code171:
                return 133;

            case code172:
                return 134;

            case code173:
                return 135;

            case code174:
                return 136;

            case code175:
                return 137;

            case code176:
                return 138;

            case code177:
                return 139;

            case code178:
                return 140;

            case code179:
                return 141;

            case code180:
                return 142;

            case code181:
                return 143;

            case code182:
                return 144;

            case code183:
                return 145;

            case code184:
                return 146;

            case code185:
                return 147;

            case code186:
                return 148;

            case code187:
                return 149;

            case code188:
                return 150;

            case code189:
                return 151;

            case code190:
                return 152;

            case code191:
                return 153;

            case code192:
                return 154;

            case code193:
                return 155;

            case code194:
                return 156;

            case code195:
                return 157;

            case code196:
                return 158;

            case code197:
                return 159;

            case code198:
                return 160;

            case code199:
                return 161;

            case code200:
                return 162;

            case code201:
                return 163;

            case code202:
                return 164;

            case code203:
                return 165;

            case code204:
                return 166;

            case code205:
                return 167;

            case code206:
                return 168;

            case code207:
                return 169;

            case code208:
                return 170;

            case code209:
                return 171;

            case code210:
                return 172;

            case code211:
                return 173;

            case code212:
                return 174;

            case code213:
                return 175;

            case code214:
                return 176;

            case code215:
                return 177;

            case code216:
                return 178;

            case code217:
                return 179;

            case code218:
                return 180;

            case code219:
                return 181;

            case code220:
                return 182;

            case code221:
                return 183;

            case code222:
                return 184;

            case code223:
                return 185;

            case code224:
                return 186;

            case code225:
                return 187;

            case code226:
                return 188;

            case code227:
                return 189;
                
            default:
                
                // Unknown types are logged only when debugging is enabled; either way they fall
                // back to 0, so a caller cannot tell them from type 0 by the return value.
                if (DebugLog.debugEnabled) {
                     DebugLog.logMessage(false, "Border Type Invaild Value : " + type, true);
                }
                return 0;
        }
    }

    /**
     * Reports the shadow bit through DocumentDumper.intToBool; readBorderWord and readExtended
     * both store it as 0 or 1.
     */
    public boolean isShadow() {
        return DocumentDumper.intToBool(shadow);
    }

    /**
     * Only type 0 counts as invisible; a border with width 0, or with type 255, still reports
     * visible.
     */
    public boolean isVisible() {
        if (type == code0)
            return false;

        return true;
    }

    /**
     * Scales width by type. For types 0, 1, 3, 6 through 27 and 255 the stored value is divided by
     * 8, so width 12 gives 1.5. For every other type, including 64 through 227 and unlisted values
     * such as 2, the raw width is returned, so width 12 gives 12.0.
     */
    public double getWidthPoints() {
        switch (type) {
            case code0:
            case code1:
            case code3:
            case code6:
            case code7:
            case code8:
            case code9:
            case code10:
            case code11:
            case code12:
            case code13:
            case code14:
            case code15:
            case code16:
            case code17:
            case code18:
            case code19:
            case code20:
            case code21:
            case code22:
            case code23:
            case code24:
            case code25:
            case code26:
            case code27:
            case code255:
                // Casting before dividing keeps the fraction; integer division would turn 12 into
                // 1.
                return (double) width / 8;
            default:
                return width;
        }

    }
}
