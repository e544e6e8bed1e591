/*
 * Holds the layout and style of one table cell, filled by read from a fixed sequence of stream
 * fields and turned into a word-processing cell style by toXml. read must run before toXml or the
 * debug output, since until then every field keeps its constructor default. toXml sets the cell
 * width, margins from the shared HwpCellGrid, vertical alignment, borders and shading on a new
 * TableRowStyle, then hands the cell's text to the paragraph list. copyWithOffset yields a
 * column-shifted duplicate flagged isCopy, and logDebug and addDebugNodes report the fields only
 * when their DebugLog switch is on.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.wordml.Shading;
import com.tf.writefilter.xmlmodel.wordml.TableCell;
import com.tf.writefilter.xmlmodel.wordml.TableCellBorders;
import com.tf.writefilter.xmlmodel.wordml.TableCellMargins;
import com.tf.writefilter.xmlmodel.wordml.TableRowStyle;
import com.tf.writefilter.xmlmodel.wordxml.Section;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * [구조 객체]
 * [표의 각 셀에 대한 정보]
 */
public class TableCellInfo implements Cloneable
{

    /** 선이 붙어 있는 상태. */
    public static final short BORDER_ON = 1;
    /** 선이 붙어 있지 않은 상태. */
    public static final short BORDER_OFF = 0;

    /** 가운데 정렬이 아닌 상태. */
    public static final short ALIGN_NONE = 0;
    /** 가운데 정렬 상태. */
    public static final short ALIGN_CENTER = 1;
    /** 오른쪽 정렬 상태. */
    public static final short ALIGN_RIGHT = 2; // 확실치 않다.
    /** 양쪽 정렬의 상태. */
    public static final short ALIGN_JUSTIFY = 3; // 확실치 않다.

    /** 음영의 비율값이 적용된 상태. */
    public static final short SHADE_ON = 1;
    /** 음영의 비율값이 적용되지 않은 상태. */
    public static final short SHADE_OFF = 0;

    /** 셀의 열값. */
    public short columnIndex = 0;
    /** 셀의 행값. */
    public short rowIndex = 0;
    /** 셀의 배경색.  */
    public int cellColor = 0;
    /** 좌상의 X좌표, Y좌표. */
    public int[] position;
    /** 각 셀의 Width값, Height값. */
    public int[] size;
    /** Baseline의 여백크기. */
    public int textHeight = 0;
    /** 셀의 여백 높이. */
    public int cellHeight = 0;
    /** 예약값. */
    public short[] spare;
    /** 음영의 채우기 속성 0x0000: false, 0x0001: true. */
    public short fillType = 0;
    /** 가운데 정렬 상태 0x0000: None, 0x0001: Center, 0x0002: Right, 0x0003: Justify. */
    public short alignment = 1;
    /** [0] : 왼쪽, [1] : 오른쪽, [2]: 위, [3] :아래, 선 종류 */
    public short[] borderStyles;

    /** 음영의 비율값. */
    public short shadingPercent = 0;

    /** 대각선의 방향 0x0000: False, 0x0001: '\', 0x0002: '/', 0x0003: 'X'. */
    public short diagonalLine = 0;
    /** 셀의 보호 여부 0x0000: false, 0x0001: true. */
    public short protection = 0;
    /**
     * Span and row-start data; copyWithOffset carries over only startsRow, rowSpan and colSpan,
     * and the copy keeps its own new CellBorder.
     */
    public CellBorder borders = new CellBorder();
    /**
     * True only for cells made by copyWithOffset; cells filled by read keep false.
     */
    public boolean isCopy = false;


    /**
     * Array sizes are fixed here: read loops over borderStyles.length to read four style bytes,
     * and buildBorders indexes 0 to 3, so changing a length shifts every field read after it.
     */
    public TableCellInfo()
    {
        position = new int[2];
        size = new int[2];
        spare = new short[2];
        borderStyles = new short[4];
    }
    /**
     * [구조 읽어들이기]
     * 읽어들일 셀 개수만큼 매번 실행된다.
     * @param _in [in] 읽어들일 스트림.
     * @return boolean true면 성공, 아니면 실패.
     */
    public final boolean read(HwpImportIO _in)
    {

        // Fields are read strictly in stream order, row before column, so any reordering misaligns
        // everything after it; no value is range-checked and the method always returns true.
        rowIndex = _in.readUnsignedByte();

        columnIndex = _in.readUnsignedByte();

        cellColor = _in.readWord();

        // Index 0 is X and 1 is Y; size below follows the same order, with size[0] later used as
        // the cell width.
        position[0] = _in.readUnsignedWord();
        position[1] = _in.readUnsignedWord();

        size[0] = _in.readUnsignedWord();
        size[1] = _in.readUnsignedWord();

        textHeight = _in.readUnsignedWord();
        cellHeight = _in.readUnsignedWord();

        // 예약 영역은 건너뛴다.
        _in.skipBytes(2);

        // The two reserved bytes are skipped rather than stored, so spare stays zero; alignment
        // here overwrites its default of ALIGN_CENTER.
        fillType = _in.readUnsignedByte();
        alignment = _in.readUnsignedByte();

        for (int i = 0; i < borderStyles.length; i++)
        {
            borderStyles[i] = _in.readUnsignedByte();
        }

        shadingPercent = _in.readUnsignedByte();
        diagonalLine = _in.readUnsignedByte();
        protection = _in.readUnsignedByte(); // 0x0000 or 0x0001

        return true;
    }

    /**
     * Builds a new cell with fresh arrays, so edits to the copy never reach this cell. Only the
     * column moves: with columnIndex 3 and offset 2 the copy sits in column 5, and because the sum
     * is cast to short, a result past Short.MAX_VALUE wraps. spare is not copied.
     */
    public final TableCellInfo copyWithOffset(int offset)
    {
        TableCellInfo copy = new TableCellInfo();
        copy.isCopy = true;
        copy.rowIndex = this.rowIndex;
        copy.columnIndex = (short)(this.columnIndex + offset);
        copy.cellColor = this.cellColor;
        copy.position[0] = this.position[0];
        copy.position[1] = this.position[1];

        copy.size[0] = this.size[0];
        copy.size[1] = this.size[1];

        copy.textHeight = this.textHeight;
        copy.cellHeight = this.cellHeight;

        copy.fillType = this.fillType;
        copy.alignment = this.alignment;

        for (int i = 0; i < this.borderStyles.length; i++)
        {
            copy.borderStyles[i] = this.borderStyles[i];
        }

        copy.shadingPercent = this.shadingPercent;
        copy.diagonalLine = this.diagonalLine;
        copy.protection = this.protection;
        copy.borders.startsRow = borders.startsRow;
        copy.borders.rowSpan = borders.rowSpan;
        copy.borders.colSpan = borders.colSpan;

        return copy;
    }

    /**
     * [디버그 도우미]
     * 디버깅용으로 로깅을 하는 함수.
     * @param _tab [in] Tab 수. 구조적으로 다르게 출력하기 위해서...
     */
    public final void logDebug(int _tab)
    {
        // Returning early skips building every log string when logging is off.
        if (!DebugLog.logEnabled)
        {
            return;
        }

        DebugLog.logLine(_tab, "<<셀 : " + columnIndex + ", " + rowIndex + ">>");

        // Each heading is logged one tab deeper than the cell line and its details two deeper,
        // nesting them under it.
        DebugLog.logLine(_tab + 1, "<옵션>");
        DebugLog.logLine(_tab + 2, "셀색깔 : " + cellColor + ", 가운데로 : " + alignment + ", 음영비율 : " + shadingPercent + "%, 대각선 : "
                         + diagonalLine + ", 보호 : " + protection);

        DebugLog.logLine(_tab+1, "<위치 및 크기>");
        DebugLog.logLine(_tab+2, "위치 : " + position[0] + ", " + position[1] +
        "   크기 : " + size[0] + ", " + size[1] +
        "   텍스트높이 : " + textHeight + "   셀높이 : " + cellHeight);

        DebugLog.logLine(_tab+1, "<셀의 선 종류>");
        DebugLog.logLine(_tab+2, "왼쪽 : " + borderStyles[0]  +  ", 오른쪽 : " + borderStyles[1] +
        ", 위쪽 : " + borderStyles[2]  +        ", 아래쪽 : " + borderStyles[3]);
    }

    /**
     * [디버그 기능 - outline viewer에 보여줄 outline을 추가합니다]
     * @param _node [out] 추가할 노드트리.
     */
    public final void addDebugNodes(DefaultMutableTreeNode _node)
    {
        if (DebugLog.xmlTreeEnabled)
        {
            // Carries the same content as logDebug, but as one child node per group under a node
            // labelled with the cell's column and row.
            DefaultMutableTreeNode _cellInfoNode = new DefaultMutableTreeNode("<<셀 : " + columnIndex + ", " + rowIndex + ">>");

            _cellInfoNode.add(new DefaultMutableTreeNode("옵션 - 셀색깔 : " + cellColor + ", 가운데로 : " + alignment + ", 음영비율 : " + shadingPercent + "%, 대각선 : "
                         + diagonalLine + ", 보호 : " + protection));

            _cellInfoNode.add(new DefaultMutableTreeNode("위치 및 크기 - 위치 : " + position[0] + ", " + position[1] +
            "   크기 : " + size[0] + ", " + size[1] + "   텍스트높이 : " + textHeight + "   셀높이 : " + cellHeight));

            _cellInfoNode.add(new DefaultMutableTreeNode("셀의 선 종류 - 왼쪽 : " + borderStyles[0] + ", 오른쪽 : " + borderStyles[1] +
            ", 위쪽 : " + borderStyles[2] + ", 아래쪽 : " + borderStyles[3]));

            _node.add(_cellInfoNode);
        }
    }
    
    /**
     * Settings are applied to the style before pl.parseContent writes the cell's text into tc; the
     * returned style is left for the caller to attach. grid is used only for the margins.
     */
    public TableRowStyle toXml(HwpCellGrid grid, HwpParaList pl, Section section, FontFaceList ff, TableCell tc, ImageContext ic)
    {
    	TableRowStyle trs = new TableRowStyle();    	
        trs.setTcWType(3);
        // size[0] is the width in HWP units, converted to twips.
        trs.setCellWidth(HwpUnits.hwpToTwips(size[0]));
        
        // cell margins
        applyCellMargins(trs,grid);
        
        applyAlignment(trs);
        
        trs.setBorders(buildBorders());
        
        applyShading(trs);
        
        // 나머지
        pl.parseContent(section, ff, tc, ic);
        
        
        return trs;
    }

    private void applyShading(TableRowStyle _as)
    {
        // A zero percent leaves the style with no shading at all; otherwise the fill is cellColor
        // shaded by shadingPercent through HwpUnits.shadeColor, with pattern 0 and automatic
        // foreground and background.
        if (this.shadingPercent != 0)
        {
        	Shading shading = new Shading();

        	shading.setPattern(0);
        	shading.setColor(Color2.AUTO);
        	shading.setFill(new Color2((int) HwpUnits.shadeColor(this.cellColor, this.shadingPercent)));
        	shading.setBackgroundColor(Color2.AUTO);

            _as.setShading(shading);
        }        

    }

    private void applyAlignment(TableRowStyle _as)
    {
        // Only ALIGN_CENTER gives vertical alignment 0x01; every other value, ALIGN_RIGHT and
        // ALIGN_JUSTIFY included, falls to 0x00.
        if (this.alignment == ALIGN_CENTER)
        {
            _as.setVAlign(0x01);
        }
        else
        {
            _as.setVAlign(0x00);
        }
    }

    private TableCellMargins applyCellMargins(TableRowStyle _as, HwpCellGrid grid)
    {
    	// All four sides come from grid.margins[2], indexed 0 left, 1 right, 2 top, 3 bottom, each
    	// converted to twips with type 3; the returned object is the one stored on the style.
    	TableCellMargins tcm = new TableCellMargins();
        tcm.top.setType(3);
        tcm.top.setWidth(HwpUnits.hwpToTwips(grid.margins[2][2]));

        tcm.left.setType(3);
        tcm.left.setWidth(HwpUnits.hwpToTwips(grid.margins[2][0]));

        tcm.bottom.setType(3);
        tcm.bottom.setWidth(HwpUnits.hwpToTwips(grid.margins[2][3]));

        tcm.right.setType(3);
        tcm.right.setWidth(HwpUnits.hwpToTwips(grid.margins[2][1]));

        _as.setMargins(tcm);
        
        return tcm;
    }

    private TableCellBorders buildBorders()
    {
    	// A side whose style byte is 0 is left unset. Any other byte selects its type through
    	// HwpUnits.EMPTY_INTS, so it must be a valid index there; style 0x02 gets width 1.0 and
    	// the rest 0.5. For example, styles {2, 1, 0, 0} give a left border of width 1.0, a right
    	// one of 0.5 and no top or bottom.
    	TableCellBorders tcb = new TableCellBorders();
        // border 값 지정
        if (this.borderStyles[0] != 0)
        {
        	tcb.getLeft().setType(HwpUnits.EMPTY_INTS[this.borderStyles[0]]);
            if (this.borderStyles[0] == 0x02)
            {
                tcb.getLeft().setWidth(1.0);
            }
            else
            {
                tcb.getLeft().setWidth(0.5);
            }
        }

        if (this.borderStyles[1] != 0)
        {
            tcb.getRight().setType(HwpUnits.EMPTY_INTS[this.borderStyles[1]]);
            
            if (this.borderStyles[1] == 0x02)
            {
                tcb.getRight().setWidth(1.0);
            }
            else
            {
                tcb.getRight().setWidth(0.5);
            }

        }

        if (this.borderStyles[2] != 0)
        {
            tcb.getTop().setType(HwpUnits.EMPTY_INTS[this.borderStyles[2]]);
            
            if (this.borderStyles[2] == 0x02)
            {
                tcb.getTop().setWidth(1.0);
            }
            else
            {
                tcb.getTop().setWidth(0.5);
            }
        }

        if (this.borderStyles[3] != 0)
        {
            tcb.getBottom().setType(HwpUnits.EMPTY_INTS[this.borderStyles[3]]);

            if (this.borderStyles[3] == 0x02)
            {
                tcb.getBottom().setWidth(1.0);
            }
            else
            {
                tcb.getBottom().setWidth(0.5);
            }
        }

        // diagonalLine 1 draws top-left to bottom-right, 2 top-right to bottom-left, 3 both; any
        // other value draws no diagonal.
        if(this.diagonalLine == 1) // BR_DOWN
        {
        	// "\"
        	tcb.ensureTl2br().setType(1);
        	tcb.ensureTl2br().setWidth(0.5);

        }else if (this.diagonalLine == 2) // BR_UP
        {
        	// "/"
        	tcb.ensureTr2bl().setType(1);
        	tcb.ensureTr2bl().setWidth(0.5);
        }
        else if(this.diagonalLine == 3) // X
        {
        	// "\"
        	tcb.ensureTl2br().setType(1);
        	tcb.ensureTl2br().setWidth(0.5);

        	// "/"
        	tcb.ensureTr2bl().setType(1);
        	tcb.ensureTr2bl().setWidth(0.5);
        }

        // Color, shadow and spacing are set on every result, whether or not any side was set.
        tcb.setColor(Color2.AUTO);
        tcb.setShadow(false);
        tcb.setSpace(0);

        return tcb;

    }
}
