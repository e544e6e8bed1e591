/*
 * Decodes table sprms from a little-endian buffer into a Hashtable keyed by property name, and
 * answers layout queries from what it stored. applySprm splits each sprm code into an operation
 * number (low 9 bits) and an operand-size code spra (top 3 bits). It skips any sprm whose bits
 * 10-12 are not 5, then dispatches on the operation number to read the operand at offset.
 * Cell-level arrays are fetched through getOrCreate helpers that size new arrays from the stored
 * itcMac, changed in place and put back through setters, so the order in which sprms arrive
 * matters. The converters, matches and hasAnyProperty read the same table; copyFrom and
 * setProperties share one table between objects, while clone gives a shallow copy.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.doc.SprmDispatcher;
import com.tf.writefilter.doc.ViewConstants;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;
import java.util.Hashtable;

/**
 * Table properties read from table sprms, kept in a table keyed by property name.
 */
public class TableProperties implements ViewConstants, Cloneable {

    /**
     * Upper bound for the fixed-size arrays: rgdxaCenter gets MAX_CELLS + 1 entries (a table of n
     * cells has n + 1 boundaries) and cell spacing gets MAX_CELLS rows.
     */
    public final static int MAX_CELLS = 64;
    public final static int BORDER_SIDE_COUNT = 4;
    /**
     * Column count of each cell-spacing row; the row is indexed with SIDE_TOP through SIDE_RIGHT
     * (0-3).
     */
    public final static int CELL_SPACING_SIDES = 4;

    /**
     * Border indexes used by the tdefTable and border-color cases; they have the same values as
     * SIDE_TOP, SIDE_LEFT and SIDE_BOTTOM, so both sets address the same PropertySlots slot.
     */
    public final static int BRC_TOP = 0;
    public final static int BRC_LEFT = 1;
    public final static int BRC_BOTTOM = 2;

    public final static int VMERGE_NONE = 0;
    public final static int VMERGE_RESTART = 1;

    /**
     * Slot indexes into a cell's PropertySlots and a cell-spacing row: 0-3 are the four edges, 4
     * and 5 the inside lines and 6 and 7 the two diagonals.
     */
    public final static int SIDE_TOP = 0;
    public final static int SIDE_LEFT = 1;
    public final static int SIDE_BOTTOM = 2;
    public final static int SIDE_RIGHT = 3;
    public final static int SIDE_INSIDE_H = 4;
    public final static int SIDE_INSIDE_V = 5;
    public final static int SIDE_TL2BR = 6;
    public final static int SIDE_TR2BL = 7;

    public final static int MASK_0X10 = 0x00000010;
    public final static int MASK_0X20 = 0x00000020;
    public final static int MASK_0X40 = 0x00000040;
    public final static int MASK_0X80 = 0x00000080;

    public final static int OFFSET_MINUS_4 = -4;
    public final static int OFFSET_MINUS_8 = -8;
    public final static int OFFSET_MINUS_12 = -12;
    public final static int OFFSET_MINUS_16 = -16;
    public final static int OFFSET_MINUS_20 = -20;

    public final static int OFFSET_ALT_MINUS_4 = -4;
    public final static int OFFSET_ALT_MINUS_8 = -8;
    public final static int OFFSET_ALT_MINUS_12 = -12;
    public final static int OFFSET_ALT_MINUS_16 = -16;

    /**
     * Holds every property under a fixed string key. Getters cast the stored value and return null
     * when the key is absent, and the code treats null as "not set". Integers are boxed, while
     * arrays and records are stored by reference and edited in place by applySprm before being put
     * back.
     */
    Hashtable properties = new Hashtable();

    /**
     * Takes over the other object's table itself rather than a copy, so later setters on either
     * object are seen by both; clone gives an independent table instead.
     */
    public void copyFrom(TableProperties tp) {
        properties = tp.properties;
    }

    /**
     * Adopts the given table by reference; its values must have the types the getters cast to, or
     * a later getter throws ClassCastException.
     */
    public void setProperties(Hashtable props) {
        properties = props;
    }

    /**
     * Empties the table in place, so any object that took this table through copyFrom or
     * setProperties loses its properties too.
     */
    public void clear() {
        properties.clear();
    }

    /**
     * Applies one table sprm whose operand starts at offset and returns the operand length.
     * Example: for sprm 0xD608, bits 10-12 give 5, spr = 0xD608 & 0x1FF = 8 (tdefTable) and spra =
     * (0xD608 & 0xE000) >> 13 = 6. The length counted by case 8 is therefore returned. For spra 6
     * the length is a count prefix plus 1; for any other spra it comes from DocReader.mapSprmType.
     */
    public int applySprm(int sprm, LittleEndianBuffer buf, int offset) {
        // spr는 9 spra는 3
        int unknowSprmLength = 0;
        // Bits 10-12 hold the sprm group. Any group other than 5 returns 0 before the operand is
        // read, so a caller cannot use the return value to step over such sprms.
        if (5 != ((sprm & 0x1c00) >> 10)) {
            return 0;
        }
        // spr is the operation number in bits 0-8 and spra the operand-size code in bits 13-15;
        // bit 9 is never examined.
        int spr = sprm & 0x1ff;
        int spra = (sprm & 0xe000) >> 13;
        switch (spr) {
            case 0:
                // Reads the justification as a signed short. Case 138 writes the same key from an
                // unsigned short, and whichever sprm arrives last wins.
                setJc(buf.readShort(offset));
                if (DebugLog.dumpEnabled) {
                    System.out.println("jc(1): " + getJc().intValue());
                }
                break;
            case 1: {
                // 2 bytes: dxaLeft
                int dxaLeft = buf.readShort(offset);
                offset += 2;

                // Retrieve the original centers.
                int[] rgdxaCenter = getOrCreateRgdxaCenter();
                // The shift makes rgdxaCenter[0] + dxaGapHalf equal the new dxaLeft. Example: with
                // centers {-108, 1000}, gap 108 and dxaLeft 200, dxaLeftApply is 200 - (-108 +
                // 108) = 200. The centers become {92, 1200}, and 92 + 108 = 200.
                int dxaLeftApply = dxaLeft
                    - (rgdxaCenter[0] + getDxaGapHalfValue());

                // Shift the existing centers by the value in dxaLeft.
                for (int i = 0; i < getItcMacValue() + 1; i++) {
                    // Moving all itcMac + 1 boundaries by the same amount keeps every cell's
                    // width; when itcMac is absent, only index 0 moves.
                    rgdxaCenter[i] = rgdxaCenter[i] + dxaLeftApply;
                }

                // Save back the new centers
                setRgdxaCenter(rgdxaCenter);

                if (DebugLog.dumpEnabled) {
                    System.out.println("dxaLeft: " + dxaLeftApply);
                }
            }
                break;
            case 2: { // 2 bytes: dxaGapHalf
                int dxaGapHalfNew = buf.readShort(offset);

                // Retrieve the original centers.
                int[] rgdxaCenter = getOrCreateRgdxaCenter();

                // Keeps rgdxaCenter[0] + dxaGapHalf constant. Example: center 0 with no stored gap
                // (counted as 0) and a new gap of 108 gives center -108. The new gap is stored
                // only afterwards, so getDxaGapHalfValue still returns the old gap on this line.
                rgdxaCenter[0] =
                    rgdxaCenter[0]
                        + (getDxaGapHalfValue() - dxaGapHalfNew);

                // Save back the new centers
                setRgdxaCenter(rgdxaCenter);

                setDxaGapHalf(dxaGapHalfNew);

                if (DebugLog.dumpEnabled) {
                    System.out.println("dxaGapHalfNew: " + dxaGapHalfNew
                        + "  rgdxaCenter[0]: " + rgdxaCenter[0]);
                }
            }
                break;
            case 3: // fCantSplit 1비트 (table의 한 row를 한 페이지에서 짜를 수 없다.)
                // Stored as a signed byte; isCantSplit reads it back as a boolean.
                setFCantSplit(buf.readByte(offset));
                if (DebugLog.dumpEnabled) {
                    System.out.println("fCantSplit: "
                        + getFCantSplit().intValue());
                }
                break;
            case 4: // fTableHeader 1비트 (page break시 반복되는 row)
                // Same single signed byte form as fCantSplit; isTableHeader reads it back.
                setFTableHeader(buf.readByte(offset));
                if (DebugLog.dumpEnabled) {
                    System.out.println("fTableHeader: "
                        + getFTableHeader().intValue());
                }
                break;
            case 5: { // rgbrcTable
                // The first operand byte counts the bytes that follow, and adding 1 counts that
                // byte itself; offset then moves past it to the border data. Example: count byte
                // 24 gives a returned length of 25.
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);

                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1, "tableBorders");
                }

                // There are 6 sides (four borders and two diagonal lines)
                PropertySlots rgbrcTable =
                    getOrCreateRgBrcTable();

                // Each border takes 4 bytes here, and at most six are read. Example: 24 bytes
                // gives six borders, 10 bytes gives two, and any bytes beyond six borders are
                // skipped.
                int nCells2 = (unknowSprmLength - 1) / 4;
                if (nCells2 > 6) {
                    nCells2 = 6;
                }

                Object border = null;
                for (int j = 0; j < nCells2; j++) {
                    // Border j is written to slot j of the table-wide PropertySlots, in operand
                    // order.
                    rgbrcTable.readBorder(j, buf, offset);
                    offset += 4;
                }

                // Save back the table borders.
                setRgBrcTable(rgbrcTable);
            }
                break;
            case 6: // noSprm으로 보임
                // Only measures the operand (count byte plus 1), without moving offset; nothing is
                // stored.
                unknowSprmLength += (buf.readUnsignedByte(offset) + 1);
                break;
            case 7: { // dyaRowHeight
                if (DebugLog.dumpEnabled) {
                    System.out.println("dyaRowHeight: "
                        + buf.readShort(offset));
                }
                // Stored as a signed short, so a negative row height stays negative.
                setDyaRowHeight(buf.readShort(offset));
            }
                break;
            case 8: {
                // tdefTable
                /*
                 * rgdxaCenter는 (itcMac + 1)개의 값을 가지고 있습니다.
                 * 그 뒤에 cell마다 20 byte의 TC가 이어집니다.
                 */

                // length of TDefTable
                unknowSprmLength += (buf.readUnsignedShort(offset) + 1);

                // TDefTableSize 길이의 byte dump하기
                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset + 1,
                        unknowSprmLength - 1, "TDefTable(cell)");
                }

                // Fetched before itcMac changes. The array always has MAX_CELLS + 1 entries, so
                // its size does not depend on itcMac.
                int[] rgdxaCenter = getOrCreateRgdxaCenter();

                // Steps over the 2-byte prefix; the next byte is the cell count itcMac.
                offset += 2;
                // itcMac is stored before the cell arrays are fetched below, so any array created
                // for the first time gets one entry per cell.
                setItcMac(buf.readUnsignedByte(offset++));

                // 각 cell경계의 x좌표 구하기
                for (int i = 0; i < getItcMacValue() + 1; i++) {
                    // Reads itcMac + 1 signed 2-byte boundaries. itcMac must not exceed MAX_CELLS,
                    // because the array holds only MAX_CELLS + 1 entries.
                    rgdxaCenter[i] = buf.readShort(offset);
                    offset += 2;
                }
                setRgdxaCenter(rgdxaCenter);

                // Arrays that already exist are reused as stored and are not resized to the new
                // itcMac; only missing ones are sized from it.
                TableCell[] rgtc = getOrCreateRgtc();
                PropertySlots[] rgbrcCells =
                    getOrCreateRgBrcCells();

                // 각 cell의 경계 정보 구하기
                if (unknowSprmLength - 1 > (getItcMacValue() + 1) * 2) {
                    // The bytes after the boundaries are 20-byte cell records. Example: a prefix
                    // value of 69 with itcMac 3 leaves (69 - 4 * 2) / 20 = 3 records, and integer
                    // division drops the one leftover byte.
                    int nTC =
                        (unknowSprmLength - 1 - (getItcMacValue() + 1) * 2)
                            / 20;
                    for (int i = 0; i < nTC; i++) {
                        // Each record is parsed into its TableCell, and then that cell's four edge
                        // borders are copied into the cell's border slots.
                        rgtc[i].read(buf, offset);

                        rgbrcCells[i].setBorder(
                            BRC_TOP, rgtc[i].topBorder);
                        rgbrcCells[i].setBorder(
                            BRC_LEFT, rgtc[i].leftBorder);
                        rgbrcCells[i].setBorder(
                            BRC_BOTTOM, rgtc[i].bottomBorder);
                        // SIDE_RIGHT is 3, the slot after BRC_BOTTOM, so the four edges fill slots
                        // 0-3.
                        rgbrcCells[i].setBorder(
                            SIDE_RIGHT, rgtc[i].rightBorder);

                        offset += 20;
                    }
                }

                // Both arrays are put back even when no cell record was read, which also stores
                // arrays that were just created.
                setRgtc(rgtc);
                setRgBrcCells(rgbrcCells);
            }
                break;
            case 9: { // rgshd
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);

                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset,
                        unknowSprmLength - 1, "tcPr - shd(1)");
                }

                Shading[] rgshd = getOrCreateRgshd();

                // Each cell takes 2 bytes of info.
                int nCells2 = (unknowSprmLength - 1) / 2;
                // Example: count byte 6 gives three 2-byte shadings for cells 0-2, read at offset,
                // offset + 2 and offset + 4; the shading array must already have that many
                // entries.
                for (int i = 0; i < nCells2; i++) {
                    rgshd[i].readLegacy(buf, offset + (i * 2));
                }

                // Save back the shading.
                setRgshd(rgshd);
            }
                break;
            case 10: {

                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, 4, "tlp(tblLook)");
                }

                CharacterFlagsRecord tlp =
                    getOrCreateTlp();

                // Reads the 4-byte look record into the stored record, or into a new one, and the
                // next line stores it.
                tlp.readFrom(buf, offset);

                setTlp(tlp);
            }
                break;
            case 11: // fBiDi
                // Read as an unsigned short and stored as is; there is no boolean helper for it,
                // unlike fBidiVisual.
                setFBiDi(buf.readUnsignedShort(offset));
                if (DebugLog.dumpEnabled) {
                    System.out.println("fBiDi: " + getFBiDi().intValue());
                }
                break;
            case 13:
                // The relative-to code is kept as read; getTblpRelativeToChecked later asserts
                // that it lies in 0-240.
                setTblpRelativeTo(buf.readUnsignedByte(offset));
                if (DebugLog.dumpEnabled) {
                    System.out.println("table position relative to: "
                        + buf.readUnsignedByte(offset));
                }
                break;
            case 14:
                // Horizontal and vertical positions are signed shorts; matches compares them and
                // hasAnyProperty checks whether they are present.
                setTblpHorz(buf.readShort(offset));
                if (DebugLog.dumpEnabled) {
                    System.out.println("table position - horz: "
                        + buf.readShort(offset));
                }
                break;
            case 15:
                setTblpVert(buf.readShort(offset));
                if (DebugLog.dumpEnabled) {
                    System.out.println("table position - vert: "
                        + buf.readShort(offset));
                }
                break;
            case 16: // nosprm (left margin from text)
                // The four from-text distances (cases 16, 17, 30 and 31) are signed shorts that
                // matches compares one by one.
                setLeftFromText(buf.readShort(offset));
                if (DebugLog.dumpEnabled) {
                    System.out.println("leftFromText: " + buf.readShort(offset));
                }
                break;
            case 17: // nosprm
                setTopFromText(buf.readShort(offset));
                break;
            case 18: { // (sprmTCellShading) rgshd
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1,
                        "tcPr - shd(2)");
                }

                Shading[] rgshd = getOrCreateRgshd();

                // Each cell takes 10 bytes of info.
                int nCells2 = (unknowSprmLength - 1) / 10;

                // Example: count byte 20 gives two 10-byte shadings for cells 0 and 1, read with
                // Shading.read rather than the 2-byte readLegacy of case 9.
                for (int i = 0; i < nCells2; i++) {
                    rgshd[i].read(buf, offset + (i * 10));
                }

                // Save back the shading.
                setRgshd(rgshd);
            }
                break;
            case 19: { // rgbrcTable, 8 bytes per side
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);

                // There are 6 sides (four borders and two diagonal lines)
                PropertySlots rgbrcTable =
                    getOrCreateRgBrcTable();

                // Each side takes 8 bytes here and, unlike case 5, no cap of six is applied.
                // Example: count byte 48 gives six sides.
                int nCells2 = (unknowSprmLength - 1) / 8;
                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1,
                        "new table border");
                }

                for (int j = 0; j < nCells2; j++) {
                    // Wide borders fill slots 0, 1, 2 and onward of the table-wide PropertySlots
                    // in operand order.
                    rgbrcTable.readWideBorder(j, buf, offset);
                    offset += 8;
                }

                // Save back the table borders.
                setRgBrcTable(rgbrcTable);
            }
                break;
            case 20: { // tblW: type (1 byte), width (2 bytes)
                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, 3, "table width");
                }

                // A type byte comes first, then a signed 2-byte width; getTblWTypeConverted and
                // getTblWidthValue read both back.
                setTblWType(buf.readUnsignedByte(offset++));
                setTblWW(buf.readShort(offset));

            }
                break;
            case 21:
                if (DebugLog.dumpEnabled) {
                    System.out.println("table layout: "
                        + buf.readByte(offset));
                }
                // The layout byte is read unsigned; getAutofit maps 0 to 1 and 1 to 0.
                setTblLayout(buf.readUnsignedByte(offset));
                break;
            case 22: {
                // Measured only; the operand bytes are not stored.
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1, "???");
                }
            }
                break;
            case 23: // sprmTWidthBefore
                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, 3, "tcPr-wBefore");
                }
                // Same type-then-width layout as case 20, read back through
                // getWBeforeTypeConverted and getWAfterTypeConverted.
                setWBeforeType(buf.readUnsignedByte(offset++));
                setWBeforeW(buf.readShort(offset));
                break;
            case 24: // sprmTWidthAfter
                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, 3, "tcPr-wAfter");
                }
                setWAfterType(buf.readUnsignedByte(offset++));
                setWAfterW(buf.readShort(offset));
                break;
            case 26: {
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                // Uses getRgBrcCells, not the getOrCreate form, so the cell border array must
                // already exist (for example from a tdefTable sprm). One 4-byte color is applied
                // to the top slot of each cell in turn.
                applyBorderSide(getRgBrcCells(),
                    BRC_TOP, unknowSprmLength - 1, buf, offset);
                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1,
                        "cell border color(top)");
                }
            }
                break;
            case 27: {
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                applyBorderSide(getRgBrcCells(),
                    BRC_LEFT, unknowSprmLength - 1, buf, offset);
                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1,
                        "cell border color(left)");
                }
            }
                break;
            case 28: {
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                applyBorderSide(getRgBrcCells(),
                    BRC_BOTTOM, unknowSprmLength - 1, buf, offset);
                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1,
                        "cell border color(bottom)");
                }
            }
                break;
            case 29: {
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                // 3 is the SIDE_RIGHT slot, so this case colors the right edges.
                applyBorderSide(getRgBrcCells(),
                    3, unknowSprmLength - 1, buf, offset);
                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1,
                        "cell border color(right)");
                }

            }
                break;
            case 30: // (nosprm) right margin from text 채우기
                // Right and bottom distances are read as signed shorts, like the left and top ones
                // in cases 16 and 17.
                setRightFromText(buf.readShort(offset));
                if (DebugLog.dumpEnabled) {
                    System.out.println("rightFromText: " + buf.readShort(offset));
                }
                break;
            case 31: // nosprm
                setBottomFromText(buf.readShort(offset));
                break;
            case 32: { // Variable-length: rgbrc
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1,
                        "TsetBrc");
                }

                PropertySlots[] rgbrcCell =
                    getOrCreateRgBrcCells();

                // After the prefix come a first cell, an exclusive limit cell and a side mask. All
                // three are read as signed bytes, so values above 127 come back negative.
                int wCell = buf.readByte(offset++);
                int wCellLim = buf.readByte(offset++);
                int mask = buf.readByte(offset++);

                // Mask bits select the sides: 1 top, 2 left, 4 bottom, 8 right, 0x10 top-left to
                // bottom-right and 0x20 top-right to bottom-left. offset does not move inside the
                // loop, so every chosen side of every cell reads the same 4-byte record. Example:
                // wCell 0, wCellLim 2 and mask 0x05 set top and bottom of cells 0 and 1.
                for (int i = wCell; i < wCellLim; i++) {
                    if ((mask & 8) != 0) {
                        rgbrcCell[i].readBorder(
                            SIDE_RIGHT, buf, offset);
                    }
                    if ((mask & 4) != 0) {
                        rgbrcCell[i].readBorder(
                            SIDE_BOTTOM, buf, offset);
                    }
                    if ((mask & 2) != 0) {
                        rgbrcCell[i].readBorder(
                            SIDE_LEFT, buf, offset);
                    }
                    if ((mask & 1) != 0) {
                        rgbrcCell[i].readBorder(
                            SIDE_TOP, buf, offset);
                    }

                    if ((mask & 0x20) != 0) {
                        rgbrcCell[i].readBorder(
                            SIDE_TR2BL, buf, offset);
                    }
                    if ((mask & 0x10) != 0) {
                        rgbrcCell[i].readBorder(
                            SIDE_TL2BR, buf, offset);
                    }
                }
                setRgBrcCells(rgbrcCell);
            }
                break;
            case 33: { // Variable-length: (cellInsert/cellInsertErase)
                // Runs only when the table has at least one cell and DocReader.paragraphSprms
                // already holds table properties; otherwise the operand is ignored.
                if (getItcMacValue() > 0
                    && DocReader.paragraphSprms
                        .getTableProperties() != null) {
                    int[] rdgxaCenter =
                        getOrCreateRgdxaCenter();

                    int wCell = buf.readByte(offset);
                    int ncSp = buf.readByte(offset + 1);

                    // Boundaries wCell through itcMac move right by ncSp through a temporary copy,
                    // so the overlapping ranges do not overwrite each other. Example: centers
                    // {0,100,200}, itcMac 2, wCell 1, ncSp 1 and width 50 give temp {100,200} at
                    // index 2, then index 1 becomes 50. The result is {0,50,100,200} with itcMac
                    // 3.
                    int numberOfCellToInsert = getItcMacValue()
                        - wCell + 1;
                    int[] temp = new int[numberOfCellToInsert];

                    System.arraycopy(
                        rdgxaCenter, wCell, temp, 0, numberOfCellToInsert);

                    System.arraycopy(temp, 0, rdgxaCenter, wCell + ncSp,
                        numberOfCellToInsert);

                    // Every inserted boundary gets the same value, read from offset + 2.
                    for (int i = 0; i < ncSp; i++) {
                        rdgxaCenter[wCell + i] = buf
                            .readShort(offset + 2);
                    }

                    setRgdxaCenter(rdgxaCenter);
                    // itcMac grows by the inserted count; the shading, border and cell arrays are
                    // not resized here.
                    setItcMac(getItcMacValue() + ncSp);
                }
            }
                break;
            case 34: // rgdxaCenter[0]
            {
                int[] rdgxaCenter = getOrCreateRgdxaCenter();
                // Sets the first boundary outright; the other boundaries keep their values.
                int wWidth = buf.readShort(offset);
                rdgxaCenter[0] = wWidth;
                setRgdxaCenter(rdgxaCenter);
            }
                break;
            case 35:
            {
                // The array is fetched, and stored below, even when the guard fails.
                int[] rdgxaCenter = getOrCreateRgdxaCenter();
                if (getItcMacValue() > 0
                    && DocReader.paragraphSprms
                        .getTableProperties() != null) {
                    int wFrom = buf.readByte(offset);
                    int wTo = buf.readByte(offset + 1);
                    int wWidth = buf.readShort(offset + 2);
                    // Sets boundary wTo to boundary wFrom plus the width. Example: centers
                    // {0,100,200} with wFrom 0, wTo 1 and width 300 give {0,300,200}; later
                    // boundaries are not shifted.
                    rdgxaCenter[wTo] = rdgxaCenter[wFrom]
                        + wWidth;
                }
                // Save back changes
                setRgdxaCenter(rdgxaCenter);
            }
                break;
            case 36: {
                // The first byte is the first cell and the second is the exclusive limit.
                int firstCell = buf.readByte(offset++);
                int lastCell = buf.readByte(offset);
                TableCell[] cells = getOrCreateRgtc();
                // Example: bytes 1 and 4 mark cell 1 as the first cell of the merge and cells 2
                // and 3 as merged into it.
                cells[firstCell].firstMergedFlag = 1;
                for (int i = firstCell + 1; i < lastCell; i++) {
                    cells[i].mergedFlag = 1;
                }
                setRgtc(cells);
            }
                break; // horizontal merge
            case 37: {
                int firstCell = buf.readByte(offset++);
                int lastCell = buf.readByte(offset);
                TableCell[] cells = getOrCreateRgtc();
                // Clears both merge flags over [firstCell, lastCell); unlike case 36, the first
                // cell is inside the loop range.
                for (int i = firstCell; i < lastCell; i++) {
                    cells[i].firstMergedFlag = 0;
                    cells[i].mergedFlag = 0;
                }
                setRgtc(cells);
            }
                break; // horizontal unmerge
            case 38:
                // A fixed length of 5, returned only when spra is 6; for any other spra,
                // mapSprmType replaces it.
                unknowSprmLength = 5;
                break;
            case 39: {
                Shading[] rgshd = getOrCreateRgshd();
                int wCell = buf.readByte(offset++);
                int wCellLim = buf.readByte(offset++);
                // Every cell in [wCell, wCellLim) reads the same 2-byte shading at offset.
                for (int i = wCell; i < wCellLim; i++) {
                    rgshd[i].readLegacy(buf, offset);
                }
                setRgshd(rgshd);
            }
                break;
            case 40: {
                Shading[] rgshd = getOrCreateRgshd();
                int wCell = buf.readByte(offset++);
                int wCellLim = buf.readByte(offset++);
                for (int i = wCell; i < wCellLim; i++) {
                    // True only for odd i: i = 1 gives 0 != 1, while i = 2 gives 1 == 1. Only
                    // odd-numbered cells in the range take the shading, and even ones keep theirs.
                    if (i / 2 != (i + 1) / 2) {
                        rgshd[i].readLegacy(buf, offset);
                    }
                }
                setRgshd(rgshd);
            }
                break;
            case 41: {
                TableCell[] cells = getOrCreateRgtc();

                int align = buf.readByte(offset);

                // The same alignment byte goes to cells 0 through itcMac - 1, with bits 0, 1 and 2
                // giving the top, center and bottom flags. Example: align 0x06 gives top 0, center
                // 1 and bottom 1.
                for (int i = 0; i < getItcMacValue(); i++) {
                    cells[i].alignTopFlag = (short)(align & 0x01);
                    cells[i].alignCenterFlag = (short)((align & 0x02) >> 1);
                    cells[i].alignBottomFlag = (short)((align & 0x04) >> 2);
                }

                setRgtc(cells);
            }
                break;
            case 42: // sprmTVertRestoreAll
                // Accepted with no effect on the stored properties.
                break;
            case 43: { // sprmTVertAlignCell
                // Assigned rather than added, so any earlier value is replaced; it is returned
                // only when spra is 6.
                unknowSprmLength = buf.readUnsignedByte(offset++) + 1;
                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(
                        buf, offset, unknowSprmLength - 1, "vertMargin");
                }

                TableCell[] cells = getOrCreateRgtc();
                int celn = buf.readByte(offset++);
                int val = buf.readByte(offset++);
                // The second byte picks the text flow. Values outside 0-2 only raise an assertion
                // and leave the cell's flags unchanged.
                switch (val) {
                    case 0: // write text left to right, top to bottom.
                        cells[celn].verticalTextFlag = 0;
                        cells[celn].backwardTextFlag = 0;
                        break;
                    case 1: // write text top to bottom, right to left.
                        cells[celn].verticalTextFlag = 1;
                        cells[celn].backwardTextFlag = 0;
                        break;
                    case 2: // write text bottom to top, left to right.
                        cells[celn].verticalTextFlag = 1;
                        cells[celn].backwardTextFlag = 1;
                        break;
                    default:
                        if (DebugLog.assertEnabled) { DebugLog.checkCondition(false, "Invalid Value", true); } //$NON-NLS-1$
                }
                setRgtc(cells);
            }
                break;
            case 44: {
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                if (DebugLog.dumpEnabled) {
                    System.out.println("~~~~~~~~~~~ : " + (unknowSprmLength - 1));
                }
            }
                break;
            case 47: { // Variable-length: rgbrcCell
                // Uses the same first-cell, limit and side-mask layout as case 32, with the same
                // mask bits.
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1,
                        "border color");
                }
                PropertySlots[] rgbrcCell =
                    getOrCreateRgBrcCells();

                int wCell = buf.readByte(offset++);
                int wCellLim = buf.readByte(offset++);
                int mask = buf.readByte(offset++);
                for (int i = wCell; i < wCellLim; i++) {
                    // A new BorderInfo is made for each cell but read from the same offset each
                    // time, so cells get equal but separate objects, while the chosen sides of one
                    // cell share a single object.
                    BorderInfo border = new BorderInfo();
                    border.readBorderRecord(buf, offset);
                    
                    if ((mask & 8) != 0) {
                        rgbrcCell[i].setBorder(
                            SIDE_RIGHT, border);
                    }
                    if ((mask & 4) != 0) {
                        rgbrcCell[i].setBorder(
                            SIDE_BOTTOM, border);
                    }
                    if ((mask & 2) != 0) {
                        rgbrcCell[i].setBorder(
                            SIDE_LEFT, border);
                    }
                    if ((mask & 1) != 0) {
                        rgbrcCell[i].setBorder(
                            SIDE_TOP, border);
                    }
                    if ((mask & 0x20) != 0) {
                        rgbrcCell[i].setBorder(
                            SIDE_TR2BL, border);
                    }
                    if ((mask & 0x10) != 0) {
                        rgbrcCell[i].setBorder(
                            SIDE_TL2BR, border);
                    }
                }
                setRgBrcCells(rgbrcCell);
            }
                break;
            case 49: {
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset,
                        unknowSprmLength - 1, "");
                }
            }
                break;
            case 50: {
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                if (DebugLog.assertEnabled) {
                    // The assertion expects six operand bytes: three header bytes and one 3-byte
                    // margin.
                    DebugLog.checkCondition(unknowSprmLength - 1 == 6,
                        "cell margin\uc744 \ub2e4\ub974\uac8c \uc124\uc815\ud574\uc57c \ud558\uaca0\ub124\uc694.", true);
                }
                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1,
                        "cell margin(1)");
                }
                BorderSides[] rgdxaCell =
                    getOrCreateCellMar();

                int wCell = buf.readByte(offset++);
                int wCellLim = buf.readByte(offset++);
                int mask = buf.readByte(offset++);
                // One margin is read once, and that same object is set on every chosen side of
                // every cell in the range; the mask bits are 1 top, 2 left, 4 bottom and 8 right.
                MarginWidth margin = new MarginWidth(buf, offset);
                offset += 3;
                for (int i = wCell; i < wCellLim; i++) {
                    if ((mask & 8) != 0) {
                        rgdxaCell[i].setRight(margin);
                    }
                    if ((mask & 4) != 0) {
                        rgdxaCell[i].setBottom(margin);
                    }
                    if ((mask & 2) != 0) {
                        rgdxaCell[i].setLeft(margin);
                    }
                    if ((mask & 1) != 0) {
                        rgdxaCell[i].setTop(margin);
                    }
                }
                setCellMar(rgdxaCell);
            }
                break;
            case 51: { // Variable length: cell spacing (four sides)
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset,
                        unknowSprmLength - 1, "table cell spacing");
                }

                int[][] rdgdxaCell = getOrCreateCellSpacing();

                int wCell = buf.readByte(offset);
                offset++;
                int wCellLim = buf.readByte(offset);
                offset++;

                int mask = buf.readUnsignedByte(offset);
                // The mask is read unsigned, and then offset moves 2, so the byte after the mask
                // is skipped before the spacing value.
                offset += 2;

                // Every chosen side of every cell gets the same unsigned 2-byte value, because
                // offset does not move in the loop. Rows come from a fixed MAX_CELLS-by-4 array,
                // so wCellLim must not exceed MAX_CELLS.
                for (int i = wCell; i < wCellLim; i++) {
                    if ((mask & 8) != 0) {
                        rdgdxaCell[i][SIDE_RIGHT] = buf
                            .readUnsignedShort(offset);
                    }
                    if ((mask & 4) != 0) {
                        rdgdxaCell[i][SIDE_BOTTOM] = buf
                            .readUnsignedShort(offset);
                    }
                    if ((mask & 2) != 0) {
                        rdgdxaCell[i][SIDE_LEFT] = buf.readUnsignedShort(offset);
                    }
                    if ((mask & 1) != 0) {
                        rdgdxaCell[i][SIDE_TOP] = buf.readUnsignedShort(offset);
                    }
                }
                setCellSpacing(rdgdxaCell);
            }
                break;
            case 52: {
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset,
                        unknowSprmLength - 1, "table cell margin");
                }

                BorderSides rgdxaCell =
                    getOrCreateTblCellMar();

                // wCell and wCellLim are read only to step over them; the margin goes to the
                // single table-wide BorderSides.
                int wCell = buf.readByte(offset++);
                int wCellLim = buf.readByte(offset++);
                int mask = buf.readByte(offset++);
                MarginWidth margin = new MarginWidth();
                margin.readMargin(buf, offset);
                offset += 3;
                if ((mask & 8) != 0) {
                    rgdxaCell.setRight(margin);
                }
                if ((mask & 4) != 0) {
                    rgdxaCell.setBottom(margin);
                }
                if ((mask & 2) != 0) {
                    rgdxaCell.setLeft(margin);
                }
                if ((mask & 1) != 0) {
                    rgdxaCell.setTop(margin);
                }
                setTblCellMar(rgdxaCell);
            }
                break;
            case 53:
                if (DebugLog.dumpEnabled) {
                    System.out.println(Integer.toHexString(buf.readUnsignedByte(offset)));
                }
                break;
            case 58: // istd
                if (DebugLog.dumpEnabled) {
                    System.out.println("istd(???): "
                        + buf.readUnsignedShort(offset));
                }
                setIstd(buf.readUnsignedShort(offset));
                break;
            case 62: { // (tcPr - shd)
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1,
                        "tcPr - shd(3)");
                }
                BorderSides[] rgdxaCell = getOrCreateCellMar();

                // Unlike cases 50 and 52, the bounds and mask are read unsigned, and each cell
                // reads its own 3-byte margin because offset moves inside the loop. Example: wCell
                // 0 and wCellLim 2 read margins at offset and at offset + 3.
                int wCell = buf.readUnsignedByte(offset++);
                int wCellLim = buf.readUnsignedByte(offset++);
                int mask = buf.readUnsignedByte(offset++);
                for (int i = wCell; i < wCellLim; i++) {
                    MarginWidth margin = new MarginWidth();
                    margin.readMargin(buf, offset);
                    offset += 3;
                    if ((mask & 8) != 0) {
                        rgdxaCell[i].setRight(margin);
                    }
                    if ((mask & 4) != 0) {
                        rgdxaCell[i].setBottom(margin);
                    }
                    if ((mask & 2) != 0) {
                        rgdxaCell[i].setLeft(margin);
                    }
                    if ((mask & 1) != 0) {
                        rgdxaCell[i].setTop(margin);
                    }
                }
                setCellMar(rgdxaCell);
            }
                break;
            case 96: { // tblPr - shd
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                // Reads one shading record into the table-wide shading slot.
                Shading shd = getOrCreateTblShd();
                shd.read(buf, offset);
                setTblShd(shd);

                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1,
                        "tblPr shd");
                }
            }
                break;
            case 97:
                // Table Indent: type (1 byte), width (2 bytes)
                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, 3, " table Indent (\uc6b0\uc120 \uc801\uc6a9) ");
                }
                // The indent uses the type-then-width layout of case 20 and is read back through
                // getTblIndTypeConverted.
                setTblIndType(buf.readUnsignedByte(offset++));
                setTblIndW(buf.readShort(offset));
                break;
            case 98: { // Variable length
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                // Example: count byte 8 gives two 4-byte border types, for cells 0 and 1, via
                // applyBorders.
                applyBorders(getOrCreateRgBrcCells(), buf, offset, unknowSprmLength - 1);
                if (DebugLog.assertEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1,
                        "new Border Type");
                }
            }
                break;
            case 100:
                // Stored unsigned; isBidiVisual reads it back as a boolean.
                setFBidiVisual(buf.readUnsignedShort(offset));
                if (DebugLog.dumpEnabled) {
                    System.out.println("fBidiVisual: "
                        + getFBidiVisual().intValue());
                }
                break;
            case 101:
                // Read as a signed byte and kept under allowOverlap, which getTblOverlap and
                // hasAnyProperty also read.
                setAllowOverlap(buf.readByte(offset));
                if (DebugLog.dumpEnabled) {
                    System.out.println("allow overlap: "
                        + buf.readByte(offset));
                }
                break;
            case 102:
                if (DebugLog.dumpEnabled) {
                    System.out.println(buf.readUnsignedByte(offset));
                }
                break;
            case 103: {
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1,
                        "???");
                }
            }
                break;
            case 104:
                if (DebugLog.dumpEnabled) {
                    System.out.println("???: "
                        + buf.readUnsignedByte(offset));
                }
                break;
            case 106: { // tblStylePr (Variable-length)
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);

                if (DebugLog.dumpEnabled) {
                    System.out
                        .println("tblStylePr\uc758 table \uc18d\uc131\ub4e4~~~~~~~~~~~ : "
                            + (unknowSprmLength - 1));

                    System.out.println("type : "
                        + Integer.toHexString(buf.readShort(offset)));
                }

                SprmDispatcher temp =
                    getOrCreateTblStylePr();

                // The first two operand bytes are read as a signed short and passed as the sprm to
                // dispatch; the remaining length - 2 bytes start at offset + 2. Example: count
                // byte 10 hands 8 bytes to the dispatcher.
                temp.dispatchSprm(buf.readShort(offset), buf, offset + 2,
                    (unknowSprmLength - 1) - 2);
                setTblStylePr(temp);
            }
                break;
            case 112: { // 한테이블안의 부분적인 shaded
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1,
                        "new shade(2)");
                }
                Shading[] rgshd = getOrCreateRgshd();

                // Same 10-bytes-per-cell layout as case 18. Example: count byte 30 fills shadings
                // 0-2.
                for (int i = 0, nCells = (unknowSprmLength - 1) / 10; i < nCells; i++) {
                    rgshd[i].read(buf, offset + (i * 10));
                }
                setRgshd(rgshd);
            }
                break;
            case 113: { // Variable-length
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);

                if (DebugLog.assertEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset,
                        unknowSprmLength - 1, "???");
                }
            }
                break;
            case 124:
                if (DebugLog.dumpEnabled) {
                    System.out.println(buf.readUnsignedByte(offset));
                }
                break;
            case 127: { // tcBorders : top (variable length)
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                PropertySlots[] props =
                    getOrCreateRgBrcCells();

                // Cases 127-134 each read one border record and store it in one slot of cell 0
                // only; other cells keep their borders.
                applyBorderAt(props, SIDE_TOP, buf, offset);
                setRgBrcCells(props);

                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1,
                        "tcBorders\uc758 top");
                }
            }
                break;
            case 128: { // tcBorders : bottom (variable length)
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                PropertySlots[] props =
                    getOrCreateRgBrcCells();
                applyBorderAt(props, SIDE_BOTTOM, buf, offset);
                setRgBrcCells(props);

                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1,
                        "tcBorders\uc758 bottom");
                }
            }
                break;
            case 129: { // tcBorders : left (variable length)
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                PropertySlots[] props =
                    getOrCreateRgBrcCells();
                applyBorderAt(props, SIDE_LEFT, buf, offset);
                setRgBrcCells(props);

                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1,
                        "tcBorders\uc758 left");
                }
            }
                break;
            case 130: { // tcBorders : right (variable length)
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                PropertySlots[] props =
                    getOrCreateRgBrcCells();
                applyBorderAt(props, SIDE_RIGHT, buf, offset);
                setRgBrcCells(props);

                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1,
                        "tcBorders\uc758 right");
                }
            }
                break;
            case 131: { // tcBorders : inside horizontal line (variable length)
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                PropertySlots[] props =
                    getOrCreateRgBrcCells();
                applyBorderAt(props, SIDE_INSIDE_H, buf, offset);
                setRgBrcCells(props);

                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1,
                        "tcBorders\uc758 insideH");
                }
            }
                break;
            case 132: { // tcBorders : inside vertical line (variable length)
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                PropertySlots[] props =
                    getOrCreateRgBrcCells();
                applyBorderAt(props, SIDE_INSIDE_V, buf, offset);
                setRgBrcCells(props);

                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1,
                        "tcBorders\uc758 insideV");
                }
            }
                break;
            case 133: { // tcBorders : top-left >> bottom-right diagonal line (variable length)
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                PropertySlots[] props =
                    getOrCreateRgBrcCells();
                applyBorderAt(props, SIDE_TL2BR, buf, offset);
                setRgBrcCells(props);

                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1,
                        " tcBorders\uc758 tl2br");
                }
            }
                break;
            case 134: { // tcBorders : top-right >> bottom-left diagonal line (variable length)
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                PropertySlots[] props =
                    getOrCreateRgBrcCells();
                applyBorderAt(props, SIDE_TR2BL, buf, offset);
                setRgBrcCells(props);

                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1,
                        "tcBorders\uc758 tr2bl");
                }
            }
                break;
            case 135: { // tcPr -shd
                unknowSprmLength += (buf.readUnsignedByte(offset++) + 1);
                Shading[] shds = getOrCreateRgshd();
                // Only cell 0's shading is replaced; the count byte is used just for the returned
                // length.
                shds[0].read(buf, offset);
                setRgshd(shds);

                if (DebugLog.dumpEnabled) {
                    DocumentDumper.dumpHexWithTitle(buf, offset, unknowSprmLength - 1,
                        "tcPr - shd(4)");
                }
            }
                break;
            case 136: { // 1 byte
                // Band sizes are single unsigned bytes, stored as read.
                setTblStyleRowBandSize(buf.readUnsignedByte(offset));
                if (DebugLog.dumpEnabled) {
                    System.out.println("tblStyleRowBandSize: "
                        + getTblStyleRowBandSize().intValue());
                }
            }
                break;
            case 137: { // 1 byte
                setTblStyleColBandSize(buf.readUnsignedByte(offset));
                if (DebugLog.dumpEnabled) {
                    System.out.println("tblStyleRowBandSize: "
                        + getTblStyleColBandSize().intValue());
                }
            }
                break;
            case 138: { // 2 bytes
                // Writes the same key as case 0 but reads it unsigned, so the bytes 0xFFFF give
                // 65535 here and -1 there.
                setJc(buf.readUnsignedShort(offset));
                if (DebugLog.dumpEnabled) {
                    System.out.println("jc(2): " + getJc().intValue());
                }
            }
                break;
            default:
                if (DebugLog.assertEnabled) {
                    DebugLog.logMessage("Table\uc758 \uc0c8\ub85c\uc6b4 \uc18d\uc131\uc774 \uc788\ub124\uc694.------------------------------------------------------------------------------------"); //$NON-NLS-1$
                }

                // spra 6: variable length operand
                if (spra == 6) {
                    // For an unknown variable-length sprm, the count byte is measured so the whole
                    // operand can be skipped; offset itself is not moved.
                    unknowSprmLength += (buf.readUnsignedByte(offset) + 1);
                }
                break;
        }

        // For every spra other than 6, whatever length a case computed is discarded and
        // DocReader.mapSprmType(spra) decides it.
        if (spra != 6) {
            unknowSprmLength = DocReader.mapSprmType(spra);
        }

        return unknowSprmLength;
    }

    /**
     * Absent means false; otherwise DocumentDumper.intToBool decides from the stored value.
     * isTableHeader and isBidiVisual follow the same rule.
     */
    public boolean isCantSplit() {
        return getFCantSplit() != null
            && DocumentDumper.intToBool(getFCantSplit().intValue());
    }

    public boolean isTableHeader() {
        return getFTableHeader() != null
            && DocumentDumper.intToBool(getFTableHeader().intValue());
    }

    public boolean isBidiVisual() {
        return getFBidiVisual() != null
            && DocumentDumper.intToBool(getFBidiVisual().intValue());
    }

    /**
     * An absent gap counts as 0, which the first dxaLeft or dxaGapHalf adjustment in applySprm
     * relies on.
     */
    public int getDxaGapHalfValue() {
        return (getDxaGapHalf() == null) ? 0 : getDxaGapHalf().intValue();
    }

    /**
     * An absent itcMac counts as 0, and the getOrCreate helpers then still make one-entry arrays.
     */
    private int getItcMacValue() {
        return (getItcMac() == null) ? 0 : getItcMac().intValue();
    }

    /**
     * Returns 1 when the layout is absent or 0, and 0 when it is 1; any other value raises an
     * assertion and returns 1.
     */
    public int getAutofit() {
        // tblLayout 0 (decided by content) -> 1, tblLayout 1 (specified) -> 0
        if (getTblLayout() == null) {
            return 1;
        }
        switch (getTblLayout().intValue()) {
            case 0:
                return 1;
            case 1:
                return 0;
            default:
                if (DebugLog.assertEnabled) { DebugLog.checkCondition(false, "Invalid Value", true); } //$NON-NLS-1$
                return 1;
        }
    }

    /**
     * The width type must have been set, because calling intValue on an absent (null) entry throws
     * NullPointerException; the three converters below have the same precondition.
     */
    public int getTblIndTypeConverted() {
        return convertWidthType(getTblIndType().intValue());
    }

    public int getTblWTypeConverted() {
        return convertWidthType(getTblWType().intValue());
    }

    public int getWBeforeTypeConverted() {
        return convertWidthType(getWBeforeType().intValue());
    }

    public int getWAfterTypeConverted() {
        return convertWidthType(getWAfterType().intValue());
    }

    /**
     * Types 1, 2 and 3 pass through unchanged; any other value, including 0, raises an assertion
     * and falls back to 3.
     */
    private int convertWidthType(int doc_tblWType) {
        switch (doc_tblWType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                if (DebugLog.assertEnabled) { DebugLog.checkCondition(false, "table width type\uc774 \uc801\uc808\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. " + doc_tblWType, true); } //$NON-NLS-1$
                return 3;
        }
    }

    /**
     * Example: type 2 with width 5000 returns 100.0, and any other type returns the raw width.
     * Both the type and the width must be set.
     */
    public double getTblWidthValue() {
        // width type 2 is in fiftieths of a percent
        if (this.getTblWType().intValue() == 2) {
            return this.getTblWW().intValue() / 50.0;
        } else {
            return this.getTblWW().intValue();
        }
    }

    /**
     * Returns the stored relative-to code after asserting that it lies in 0-240; it must be set
     * beforehand.
     */
    public int getTblpRelativeToChecked() {
        if (DebugLog.assertEnabled) {
            DebugLog.checkCondition(
                getTblpRelativeTo().intValue() >= 0
                    && getTblpRelativeTo().intValue() <= 240,
                "Invalid Value", true);} //$NON-NLS-1$
        return getTblpRelativeTo().intValue();
    }

    /**
     * Reads len / 4 border types, one 4-byte record per cell starting at cell 0. A remainder under
     * 4 bytes is ignored, and borderMap must hold at least len / 4 entries.
     */
    private void applyBorders(PropertySlots[] borderMap, LittleEndianBuffer buf, int offset, int len) {
        int count = len / 4;
        for (int i = 0; i < count; ++i) {
                borderMap[i].readBorderType(buf, offset);
                offset += 4;
        }
    }

    /**
     * Reads len / 4 colors into the given side of cells 0, 1 and onward. Example: len 12 colors
     * cells 0-2, reading at offset, offset + 4 and offset + 8.
     */
    private void applyBorderSide(PropertySlots[] cellBorders,
            int side, int len, LittleEndianBuffer buf, int offset) {
        int count = len / 4;
        for (int iCell = 0; iCell < count; iCell++) {
            cellBorders[iCell].readBorderColor(
                side, buf, offset);
            offset += 4;
        }
    }

    /**
     * Reads one border record at offset and stores it in slot index of cell 0 alone; callers pass
     * the SIDE_* values 0-7.
     */
    private void applyBorderAt(PropertySlots[] cellBorders,
            int index, LittleEndianBuffer buf, int offset) {
        BorderInfo border = new BorderInfo();
        border.readBorderRecord(buf, offset);
        cellBorders[0].setBorder(index, border);
    }

    /**
     * Compares seven floating-position entries (four from-text distances and three tblp values).
     * For each entry, both objects must lack it or both must hold equal values; a one-sided or
     * differing entry returns false. allowOverlap and all cell data are not compared, although
     * hasAnyProperty counts allowOverlap.
     */
    public boolean matches(TableProperties tableProps) {
        if (getLeftFromText()!= null ||
            tableProps.getLeftFromText() != null) {
            if (getLeftFromText() == null ||
                tableProps.getLeftFromText() == null) {
                return false;
            }
            if (getLeftFromText().intValue() !=
                tableProps.getLeftFromText().intValue()) {
                return false;
            }
        }
            
        if (getRightFromText()!= null ||
            tableProps.getRightFromText() != null) {
            if (getRightFromText() == null ||
                tableProps.getRightFromText() == null) {
                return false;
            }
            if (getRightFromText().intValue() !=
                tableProps.getRightFromText().intValue()) {
                return false;
            }
        }

        if (getTopFromText()!= null ||
            tableProps.getTopFromText() != null) {
            if (getTopFromText() == null ||
                tableProps.getTopFromText() == null) {
                return false;
            }
            if (getTopFromText().intValue() !=
                tableProps.getTopFromText().intValue()) {
                return false;
            }
        }

        if (getBottomFromText()!= null ||
            tableProps.getBottomFromText() != null) {
            if (getBottomFromText() == null ||
                tableProps.getBottomFromText() == null) {
                return false;
            }
            if (getBottomFromText().intValue() !=
                tableProps.getBottomFromText().intValue()) {
                return false;
            }
        }

        if (getTblpRelativeTo()!= null ||
            tableProps.getTblpRelativeTo() != null) {
            if (getTblpRelativeTo() == null ||
                tableProps.getTblpRelativeTo() == null) {
                return false;
            }
            if (getTblpRelativeTo().intValue() !=
                tableProps.getTblpRelativeTo().intValue()) {
                return false;
            }
        }

        if (getTblpHorz()!= null ||
            tableProps.getTblpHorz() != null) {
            if (getTblpHorz() == null ||
                tableProps.getTblpHorz() == null) {
                return false;
            }
            if (getTblpHorz().intValue() !=
                tableProps.getTblpHorz().intValue()) {
                return false;
            }
        }

        if (getTblpVert()!= null ||
            tableProps.getTblpVert() != null) {
            if (getTblpVert() == null ||
                tableProps.getTblpVert() == null) {
                return false;
            }
            if (getTblpVert().intValue() !=
                tableProps.getTblpVert().intValue()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Hashtable.clone copies the table but not its values. The clone gets its own keys but shares
     * arrays and records with this object, so in-place edits made by applySprm on either one show
     * in both.
     */
    public Object clone() {
        TableProperties clonedObj = new TableProperties();
        clonedObj.properties = (Hashtable)this.properties.clone();

        return clonedObj;
    }

    /**
     * Returns the stored record itself, or a new one that is not stored until the caller calls
     * setTlp; the other getOrCreate helpers follow the same rule.
     */
    private CharacterFlagsRecord getOrCreateTlp() {
        CharacterFlagsRecord tlp = getTlp();
        if (tlp == null) {
            tlp = new CharacterFlagsRecord();
        }
        return tlp;
    }

    private int[] getOrCreateRgdxaCenter() {
        int[] rgdxaCenter = getRgdxaCenter();

        if (rgdxaCenter == null) {
            // A new array has MAX_CELLS + 1 zero entries, whatever itcMac is.
            rgdxaCenter = new int[TableProperties.MAX_CELLS + 1];
        }
        return rgdxaCenter;
    }

    private TableCell[] getOrCreateRgtc() {
        TableCell[] rgtc = getRgtc();
        if (rgtc == null) {
            // Sized from itcMac at call time and raised to 1 when itcMac is absent or 0, so cell 0
            // always exists. An array made before itcMac was set keeps its size after itcMac
            // grows.
            int nTC = getItcMacValue();
            if (nTC == 0) {
                nTC++;
            }
            rgtc = new TableCell[nTC];
            for (int i = 0; i < nTC; ++i) {
                rgtc[i] = new TableCell();
            }
        }
        return rgtc;
    }

    private Shading getOrCreateTblShd() {
        Shading tbl_shd = getTblShd();

        if (tbl_shd == null) {
            tbl_shd = new Shading();
        }
        return tbl_shd;
    }

    private Shading[] getOrCreateRgshd() {
        Shading[] rgshd = getRgshd();
        if (rgshd == null) {
            // Same sizing rule as getOrCreateRgtc: itcMac entries, or one when itcMac is absent or
            // 0.
            int nShd = getItcMacValue();
            if (nShd == 0) {
                nShd++;
            }
            rgshd = new Shading[nShd];
            for (int i = 0; i < nShd; ++i) {
                rgshd[i] = new Shading();
            }
        }
        return rgshd;
    }

    private PropertySlots getOrCreateRgBrcTable() {
        PropertySlots rgbrcTable = getRgBrcTable();
        if (rgbrcTable == null) {
            rgbrcTable = new PropertySlots();
        }
        return rgbrcTable;
    }

    private PropertySlots[] getOrCreateRgBrcCells() {
        PropertySlots[] rgbrcCells = getRgBrcCells();

        if (rgbrcCells == null) {
            // Same sizing rule; each cell gets its own empty PropertySlots.
            int nBrc = getItcMacValue();
            if (nBrc == 0) {
                nBrc++;
            }

            rgbrcCells = new PropertySlots[nBrc];
            for (int i = 0; i < nBrc; ++i) {
                rgbrcCells[i] = new PropertySlots();
            }
        }
        return rgbrcCells;
    }

    private int[][] getOrCreateCellSpacing() {
        int[][] arr = getCellSpacing();

        if (arr == null) {
            // A new array has MAX_CELLS rows of CELL_SPACING_SIDES zeros.
            arr = new int[MAX_CELLS][CELL_SPACING_SIDES];
        }
        return arr;
    }

    private BorderSides getOrCreateTblCellMar() {
        BorderSides tblCellMar = getTblCellMar();
        if (tblCellMar == null) {
            tblCellMar = new BorderSides();
        }
        return tblCellMar;
    }

    private BorderSides[] getOrCreateCellMar() {
        BorderSides[] cellMar = getCellMar();
        if (cellMar == null) {
            // Same itcMac-or-one sizing rule, with a fresh BorderSides per cell.
            int nCells = getItcMacValue();
            if (nCells == 0) {
                nCells++;
            }

            cellMar = new BorderSides[nCells];
            for (int i = 0; i < nCells; ++i) {
                cellMar[i] = new BorderSides();
            }
        }
        return cellMar;
    }

    private SprmDispatcher getOrCreateTblStylePr() {
        SprmDispatcher tblStylePr = getTblStylePr();
        if (tblStylePr == null) {
            tblStylePr = new SprmDispatcher();
        }
        return tblStylePr;
    }

    /**
     * The getters from here on return null when their key is absent; the setters box ints into
     * Integer and overwrite any earlier value under the same key.
     */
    public Integer getBottomFromText() {
        return (Integer)properties.get("bottomFromText");
    }

    public void setBottomFromText(int bottomFromText) {
        properties.put("bottomFromText", new Integer(bottomFromText));
    }

    /**
     * Per-cell margins written by cases 50 and 62; the stored array itself is returned, not a
     * copy.
     */
    public BorderSides[] getCellMar() {
        return (BorderSides[])properties.get("cellMar");
    }

    public void setCellMar(BorderSides[] cellMar) {
        properties.put("cellMar", cellMar);
    }

    /**
     * Table-wide margin written by case 52.
     */
    public BorderSides getTblCellMar() {
        return (BorderSides)properties.get("tblCellMar");    
    }

    public void setTblCellMar(BorderSides tblCellMar) {
        properties.put("tblCellMar", tblCellMar);
    }

    /**
     * MAX_CELLS rows of four sides, indexed with SIDE_TOP through SIDE_RIGHT, written by case 51.
     */
    public int[][] getCellSpacing() {
        return (int[][])properties.get("cellSpacing");
    }

    public void setCellSpacing(int[][] cellSpacing) {
        properties.put("cellSpacing", cellSpacing);
    }

    public Integer getDxaAdjust() {
        return (Integer)properties.get("dxaAdjust");
    }

    public void setDxaAdjust(int dxaAdjust) {
        properties.put("dxaAdjust", new Integer(dxaAdjust));
    }

    /**
     * Stored by case 2 only after rgdxaCenter[0] has been adjusted by the difference between the
     * old and new gap.
     */
    public Integer getDxaGapHalf() {
        return (Integer)properties.get("dxaGapHalf");
    }

    public void setDxaGapHalf(int dxaGapHalf) {
        properties.put("dxaGapHalf", new Integer(dxaGapHalf));
    }

    public Integer getDxaScale() {
        return (Integer)properties.get("dxaScale");
    }

    public void setDxaScale(int dxaScale) {
        properties.put("dxaScale", new Integer(dxaScale));
    }

    public Integer getDxaInch() {
        return (Integer)properties.get("dxaInch");
    }
    public void setDxaInch(int dxaInch) {
        properties.put("dxaInch", new Integer(dxaInch));
    }

    public Integer getDyaRowHeight() {
        return (Integer)properties.get("dyaRowHeight");
    }
    public void setDyaRowHeight(int dyaRowHeight) {
        properties.put("dyaRowHeight", new Integer(dyaRowHeight));
    }

    public Integer getFCaFull() {
        return (Integer)properties.get("fCaFull");
    }
    public void setFCaFull(int caFull) {
        properties.put("fCaFull", new Integer(caFull));
    }

    public Integer getFCantSplit() {
        return (Integer)properties.get("fCantSplit");
    }
    public void setFCantSplit(int cantSplit) {
        properties.put("fCantSplit", new Integer(cantSplit));
    }

    public Integer getFFirstRow() {
        return (Integer)properties.get("fFirstRow");
    }
    public void setFFirstRow(int firstRow) {
        properties.put("fFirstRow", new Integer(firstRow));
    }

    public Integer getFLastRow() {
        return (Integer)properties.get("fLastRow");
    }
    public void setFLastRow(int lastRow) {
        properties.put("fLastRow", new Integer(lastRow));
    }

    public Integer getFOutline() {
        return (Integer)properties.get("fOutline");
    }
    public void setFOutline(int outline) {
        properties.put("fOutline", new Integer(outline));
    }

    public Integer getFTableHeader() {
        return (Integer)properties.get("fTableHeader");
    }
    public void setFTableHeader(int tableHeader) {
        properties.put("fTableHeader", new Integer(tableHeader));
    }

    /**
     * Cell count: set by case 8, raised by case 33 and used to size newly created cell arrays.
     */
    public Integer getItcMac() {
        return (Integer)properties.get("itcMac");
    }
    public void setItcMac(int itcMac) {
        properties.put("itcMac", new Integer(itcMac));
    }

    public Integer getJc() {
        return (Integer)properties.get("jc");
    }
    public void setJc(int jc) {
        properties.put("jc", new Integer(jc));
    }

    public Integer getLeftFromText() {
        return (Integer)properties.get("leftFromText");
    }
    public void setLeftFromText(int leftFromText) {
        properties.put("leftFromText", new Integer(leftFromText));
    }

    public Integer getLwHtmlProps() {
        return (Integer)properties.get("lwHTMLProps");
    }
    public void setLwHtmlProps(int lwHTMLProps) {
        properties.put("lwHTMLProps", new Integer(lwHTMLProps));
    }

    /**
     * Per-cell PropertySlots addressed with the SIDE_* indexes; filled by tdefTable and the border
     * cases.
     */
    public PropertySlots[] getRgBrcCells() {
        return (PropertySlots[])properties.get("rgBrcCells");
    }
    public void setRgBrcCells(PropertySlots[] rgBrcCells) {
        properties.put("rgBrcCells", rgBrcCells);
    }

    public PropertySlots getRgBrcTable() {
        return (PropertySlots)properties.get("rgBrcTable");
    }
    public void setRgBrcTable(PropertySlots rgBrcTable) {
        properties.put("rgBrcTable", rgBrcTable);
    }

    /**
     * Cell boundaries: index 0 is the left edge, and indexes 1 through itcMac follow, so only
     * itcMac + 1 entries of the array carry meaning.
     */
    public int[] getRgdxaCenter() {
        return (int[])properties.get("rgdxaCenter");
    }
    public void setRgdxaCenter(int[] rgdxaCenter) {
        properties.put("rgdxaCenter", rgdxaCenter);
    }

    public int[] getRgdxaCenterPrint() {
        return (int[])properties.get("rgdxaCenterPrint");
    }
    public void setRgdxaCenterPrint(int[] rgdxaCenterPrint) {
        properties.put("rgdxaCenterPrint", rgdxaCenterPrint);
    }

    public Shading[] getRgshd() {
        return (Shading[])properties.get("rgshd");
    }
    public void setRgshd(Shading[] rgshd) {
        properties.put("rgshd", rgshd);
    }

    /**
     * Per-cell records holding merge, alignment and text-flow flags and edge borders, written by
     * cases 8, 36, 37, 41 and 43.
     */
    public TableCell[] getRgtc() {
        return (TableCell[])properties.get("rgtc");
    }
    public void setRgtc(TableCell[] rgtc) {
        properties.put("rgtc", rgtc);
    }

    public Integer getRightFromText() {
        return (Integer)properties.get("rightFromText");
    }
    public void setRightFromText(int rightFromText) {
        properties.put("rightFromText", new Integer(rightFromText));
    }

    public Integer getTblLayout() {
        return (Integer)properties.get("tblLayout");
    }
    public void setTblLayout(int tblLayout) {
        properties.put("tblLayout", new Integer(tblLayout));
    }

    public Integer getTblNoOverlap() {
        return (Integer)properties.get("tblNoOverlap");
    }
    public void setTblNoOverlap(int tblNoOverlap) {
        properties.put("tblNoOverlap", new Integer(tblNoOverlap));
    }

    public CharacterFlagsRecord getTlp() {
        return (CharacterFlagsRecord)properties.get("tlp");
    }
    public void setTlp(CharacterFlagsRecord tlp) {
        properties.put("tlp", tlp);
    }

    public Integer getTopFromText() {
        return (Integer)properties.get("topFromText");
    }
    public void setTopFromText(int topFromText) {
        properties.put("topFromText", new Integer(topFromText));
    }

    /**
     * True when any of eight floating-position entries (four from-text distances, three tblp
     * values or allowOverlap) is present, whatever its value.
     */
    public boolean hasAnyProperty() {
        if (getLeftFromText() != null ||
            getRightFromText() != null ||
            getTopFromText() != null ||
            getBottomFromText() != null ||
            getTblpRelativeTo() != null ||
            getTblpHorz() != null ||
            getTblpVert() != null ||
            getAllowOverlap() != null) {
            return true;
        } else {
            return false;
        }
    }

    public Integer getAllowOverlap() {
        return (Integer)properties.get("allowOverlap");
    }
    public void setAllowOverlap(int allowOverlap) {
        properties.put("allowOverlap", new Integer(allowOverlap));
    }

    public Integer getIstd() {
        return (Integer)properties.get("istd");
    }
    public void setIstd(int istd) {
        properties.put("istd", new Integer(istd));
    }

    public Integer getTblIndType() {
        return (Integer)properties.get("tblInd_type");
    }
    public void setTblIndType(int tblInd_type) {
        properties.put("tblInd_type", new Integer(tblInd_type));
    }

    public Integer getTblIndW() {
        return (Integer)properties.get("tblInd_w");
    }
    public void setTblIndW(int tblInd_w) {
        properties.put("tblInd_w", new Integer(tblInd_w));
    }

    /**
     * Width type byte from case 20; type 2 makes getTblWidthValue divide the width by 50.
     */
    public Integer getTblWType() {
        return (Integer) properties.get("tblW_type");
    }

    public void setTblWType(int tblWType) {
        properties.put("tblW_type", new Integer(tblWType));
    }

    public Integer getTblWW() {
        return (Integer) properties.get("tblW_w");
    }

    public void setTblWW(int tblWW) {
        properties.put("tblW_w", new Integer(tblWW));
    }

    public Integer getTblpVert() {
        return (Integer)properties.get("tblp_vert");
    }
    public void setTblpVert(int tblp_vert) {
        properties.put("tblp_vert", new Integer(tblp_vert));
    }

    public Integer getTblpHorz() {
        return (Integer)properties.get("tblp_horz");
    }
    public void setTblpHorz(int tblp_horz) {
        properties.put("tblp_horz", new Integer(tblp_horz));
    }

    public Integer getTblpRelativeTo() {
        return (Integer)properties.get("tblp_relativeTo");
    }
    public void setTblpRelativeTo(int tblp_relativeTo) {
        properties.put("tblp_relativeTo", new Integer(tblp_relativeTo));
    }

    /**
     * Dispatcher that received the nested sprms of case 106; the same stored instance is reused by
     * each later case 106.
     */
    public SprmDispatcher getTblStylePr() {
        return (SprmDispatcher)properties.get("tblStylePr");
    }
    public void setTblStylePr(SprmDispatcher tblStylePr) {
        properties.put("tblStylePr", tblStylePr);
    }

    public Shading getTblShd() {
        return (Shading)properties.get("tblShd");
    }
    public void setTblShd(Shading shd) {
        properties.put("tblShd", shd);
    }

    public Integer getWBeforeType() {
        return (Integer) properties.get("wBefore_type");
    }
    public void setWBeforeType(int wBeforeType) {
        properties.put("wBefore_type", new Integer(wBeforeType));
    }

    public Integer getWBeforeW() {
        return (Integer) properties.get("wBefore_w");
    }
    public void setWBeforeW(int wBeforeW) {
        properties.put("wBefore_w", new Integer(wBeforeW));
    }

    public Integer getWAfterType() {
        return (Integer) properties.get("wAfter_type");
    }
    public void setWAfterType(int wAfterType) {
        properties.put("wAfter_type", new Integer(wAfterType));
    }

    public Integer getWAfterW() {
        return (Integer) properties.get("wAfter_w");
    }
    public void setWAfterW(int wAfterW) {
        properties.put("wAfter_w", new Integer(wAfterW));
    }

    public Integer getFBidiVisual() {
        return (Integer)properties.get("fBidiVisual");
    }
    public void setFBidiVisual(int fBidiVisual) {
        properties.put("fBidiVisual", new Integer(fBidiVisual));
    }

    public Integer getTblStyleRowBandSize() {
        return (Integer)properties.get("tblStyleRowBandSize");
    }
    public void setTblStyleRowBandSize(int tblStyleRowBandSize) {
        properties.put("tblStyleRowBandSize", new Integer(tblStyleRowBandSize));
    }

    public Integer getTblStyleColBandSize() {
        return (Integer)properties.get("tblStyleColBandSize");
    }
    public void setTblStyleColBandSize(int tblStyleColumnBandSize) {
        properties.put("tblStyleColBandSize", new Integer(tblStyleColumnBandSize));
    }

    public Integer getFBiDi() {
        return (Integer)properties.get("fBiDi");
    }

    public void setFBiDi(int fBiDi) {
        properties.put("fBiDi", new Integer(fBiDi));
    }
    

    /** fNoAllowOverlap (w:tblOverlap). */
    public Integer getTblOverlap() {
        // Reads the allowOverlap entry written by case 101, without changing the value.
        return getAllowOverlap();
    }
}
