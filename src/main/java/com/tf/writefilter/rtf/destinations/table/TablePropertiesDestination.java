/*
 * Gathers table-level and row-level properties from control tokens into either tablePr or rowPr,
 * chosen by rowMode through getActiveProps. The owning destination keeps rowMode false for a
 * table's first row and sets it true afterwards, so reset rebuilds only the object for the current
 * mode. Borders, shading and cell margins are collected in separately created objects and copied
 * into the active properties by applyProps or flushProps. Several parameterized tokens always
 * write tablePr whatever the mode. Border-edge tokens point the parent border destination at an
 * edge of the collected borders, so later border tokens edit that edge.
 */
package com.tf.writefilter.rtf.destinations.table;

import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.BorderDestination;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.wordml.CellProperties;
import com.tf.writefilter.xmlmodel.wordml.Shading;
import com.tf.writefilter.xmlmodel.wordml.TableBorders;
import com.tf.writefilter.xmlmodel.wordml.TableProperties;
import com.tf.writefilter.xmlmodel.wordml.TblPrEx;

/**
 * TablePropertiesDestination은 TableRowDestination과 TableDestination가 공통으로 가지고 있는 테이블 속성들을 다루는
 * Destination이다.
 * 
 */
public class TablePropertiesDestination extends DestinationBase {
    /**
     * Bit values that the four look tokens add into borderFlags; the running sum is stored under
     * LOOK_KEY.
     */
    private static final long FLAG_LEFT = 32;
    private static final long FLAG_TOP = 64;
    private static final long FLAG_RIGHT = 128;
    private static final long FLAG_BOTTOM = 256;

    private BorderDestination parentDestination = null;

    /**
     * Table-wide properties, rebuilt only by a reset outside row mode.
     */
    private TableProperties tablePr = null;
    /**
     * Row-level properties; null until reset runs in row mode.
     */
    private TblPrEx rowPr = null;
    /**
     * These three objects are created on first use by their getters and set to null by reset, so
     * null means no token has touched them since the last reset.
     */
    private TableBorders charProps = null;
    private Shading borderProps = null;

    private CellProperties cellProps = null;
    private boolean rowMode = false;
    private long borderFlags;

    /**
     * Left cell margin from token 1249; reset leaves it in place, so the owner's indent
     * calculation sees the last value set.
     */
    private int lastSpacing = 0;

    public TablePropertiesDestination(RtfReader reader, BorderDestination parentDestination) {
        super(reader);
        this.parentDestination = parentDestination;
    }

    public void reset() {
        // Only the object for the current mode is replaced; the other keeps whatever it held.
        if (rowMode) {
            rowPr = new TblPrEx();
            initDefaults(rowPr);
        } else {
            tablePr = new TableProperties();
            initDefaults(tablePr);
        }
        borderProps = null;
        charProps = null;
        cellProps = null;

        borderFlags = 0;
    }

    /**
     * @param props
     */
    private void initDefaults(TableProperties props) {
        // Defaults set before any token: alignment 0, text wrapping on and layout 1.
        props.putProperty(TableProperties.ALIGNMENT_KEY, new Integer(0));
        props.putProperty(TableProperties.TEXT_WRAPPING_KEY, Boolean.TRUE);
        props.putProperty(TableProperties.LAYOUT_KEY, new Integer(1));

        // Borders go through getActiveProps rather than props; initDefaults runs only from reset
        // under the same rowMode, so both refer to the same object.
        getActiveProps().putProperty(TableProperties.BORDERS_KEY, TableBorders.DEFAULT);
    }

    /**
     * @param token
     */
    public boolean handleControl(RtfToken token) {
        switch (token.getId()) {

        case 1155:
            getActiveProps().putProperty(TableProperties.OVERLAP_KEY, new Integer(1));
            return true;

        case 1162:
            // Each occurrence adds its flag again: 1163 then 1165 store 96, while 1163 twice
            // stores 64.
            borderFlags += FLAG_RIGHT;
            getActiveProps().putProperty(TableProperties.LOOK_KEY, new Long(borderFlags));
            return true;
        case 1163:
            borderFlags += FLAG_LEFT;
            getActiveProps().putProperty(TableProperties.LOOK_KEY, new Long(borderFlags));
            return true;
        case 1164:
            borderFlags += FLAG_BOTTOM;
            getActiveProps().putProperty(TableProperties.LOOK_KEY, new Long(borderFlags));
            return true;
        case 1165:
            borderFlags += FLAG_TOP;
            getActiveProps().putProperty(TableProperties.LOOK_KEY, new Long(borderFlags));
            return true;

        case 1188:
            getActiveProps().putProperty(TableProperties.TBLP_HORZ_ANCHOR_KEY, new Integer(2));
            return true;
        case 1189:
            getActiveProps().putProperty(TableProperties.TBLP_HORZ_ANCHOR_KEY, new Integer(0));
            return true;
        case 1190:
            getActiveProps().putProperty(TableProperties.TBLP_HORZ_ANCHOR_KEY, new Integer(1));
            return true;

        case 1193:
            getActiveProps().putProperty(TableProperties.TBLP_Y_SPEC_KEY, new Integer(2));
            return true;
        case 1194:
            getActiveProps().putProperty(TableProperties.TBLP_Y_SPEC_KEY, new Integer(3));
            return true;
        case 1195:
            getActiveProps().putProperty(TableProperties.TBLP_Y_SPEC_KEY, new Integer(0));
            return true;
        case 1197:
            getActiveProps().putProperty(TableProperties.TBLP_Y_SPEC_KEY, new Integer(4));
            return true;
        case 1198:
            getActiveProps().putProperty(TableProperties.TBLP_Y_SPEC_KEY, new Integer(1));
            return true;

        case 1200:
            getActiveProps().putProperty(TableProperties.TBLP_X_SPEC_KEY, new Integer(1));
            return true;
        case 1201:
            getActiveProps().putProperty(TableProperties.TBLP_X_SPEC_KEY, new Integer(2));
            return true;
        case 1202:
            getActiveProps().putProperty(TableProperties.TBLP_X_SPEC_KEY, new Integer(5));
            return true;
        case 1203:
            getActiveProps().putProperty(TableProperties.TBLP_X_SPEC_KEY, new Integer(3));
            return true;
        case 1204:
            getActiveProps().putProperty(TableProperties.TBLP_X_SPEC_KEY, new Integer(4));
            return true;
        case 1205:
            getActiveProps().putProperty(TableProperties.TBLP_X_SPEC_KEY, new Integer(0));
            return true;

        case 1206:
            getActiveProps().putProperty(TableProperties.TBLP_VERT_ANCHOR_KEY, new Integer(0));
            return true;
        case 1207:
            getActiveProps().putProperty(TableProperties.TBLP_VERT_ANCHOR_KEY, new Integer(2));
            return true;
        case 1208:
            getActiveProps().putProperty(TableProperties.TBLP_VERT_ANCHOR_KEY, new Integer(1));
            return true;

        case 1215:
            // Pattern codes go into the lazily created Shading object, which applyProps later
            // stores in the active properties.
            getBorderProps().setPattern(109);
            return true;
        case 1216:
            getBorderProps().setPattern(111);
            return true;
        case 1217:
            getBorderProps().setPattern(112);
            return true;
        case 1218:
            getBorderProps().setPattern(103);
            return true;
        case 1219:
            getBorderProps().setPattern(105);
            return true;
        case 1220:
            getBorderProps().setPattern(106);
            return true;
        case 1221:
            getBorderProps().setPattern(104);
            return true;
        case 1222:
            getBorderProps().setPattern(101);
            return true;
        case 1223:
            getBorderProps().setPattern(102);
            return true;
        case 1224:
            getBorderProps().setPattern(110);
            return true;
        case 1225:
            getBorderProps().setPattern(107);
            return true;
        case 1226:
            getBorderProps().setPattern(108);
            return true;

        // the created border becomes the target of the following border controls
        case 1227:
            // The edge objects come from the borders collected since the last reset, which are
            // created here if none exist yet.
            parentDestination.setBorder(getCharProps().getBottom());
            return true;
        case 1228:
            parentDestination.setBorder(getCharProps().getOrCreateInsideH());
            return true;
        case 1229:
            parentDestination.setBorder(getCharProps().getLeft());
            return true;
        case 1230:
            parentDestination.setBorder(getCharProps().getRight());
            return true;
        case 1231:
            parentDestination.setBorder(getCharProps().getTop());
            return true;
        case 1232:
            parentDestination.setBorder(getCharProps().getOrCreateInsideV());
            return true;

        case 1253:
            // These three tokens overwrite the alignment default set in initDefaults.
            getActiveProps().putProperty(TableProperties.ALIGNMENT_KEY, new Integer(1));
            return true;
        case 1254:
            getActiveProps().putProperty(TableProperties.ALIGNMENT_KEY, new Integer(0));
            return true;
        case 1255:
            getActiveProps().putProperty(TableProperties.ALIGNMENT_KEY, new Integer(2));
            return true;
        }
        return false; // unknown property
    }

    /**
     * @param token
     * @param param
     */
    public boolean handleControlWithParam(RtfToken token, int param) {
        switch (token.getId()) {

        case 1173:
            // The from-text distances always go into tablePr, even in row mode.
            tablePr.putProperty(TableProperties.TBLP_LEFT_FROM_TEXT_KEY, new Integer(param));
            return true;
        case 1174:
            tablePr.putProperty(TableProperties.TBLP_RIGHT_FROM_TEXT_KEY, new Integer(param));
            return true;
        case 1175:
            tablePr.putProperty(TableProperties.TBLP_TOP_FROM_TEXT_KEY, new Integer(param));
            return true;
        case 1176:
            tablePr.putProperty(TableProperties.TBLP_BOTTOM_FROM_TEXT_KEY, new Integer(param));
            return true;
        case 1191:
            // Tokens 1191 and 1196 both set TBLP_X, and 1192 and 1199 both set TBLP_Y, each
            // storing the parameter plus one: 0 becomes 1.
            setLeftBorder(param);
            return true;
        case 1192:
            setRightBorder(param);
            return true;
        case 1196:
            setLeftBorder(param);
            return true;
        case 1199:
            setRightBorder(param);
            return true;
        case 1214:
            int value = -1;
            // Zero or a negative value selects layout 1; any positive value selects layout 0.
            if (param <= 0) {
                value = 1;
            } else {
                value = 0;
            }
            tablePr.putProperty(TableProperties.LAYOUT_KEY, new Integer(value));
            return true;

        case 1233:
            // The parameter is an index into the reader's color table.
            getBorderProps().setFill(new Color2(getReader().getColor(param)));
            return true;
        case 1234:
            getBorderProps().setColor(new Color2(getReader().getColor(param)));
            return true;

        case 1238:
            int result = -1;
            // Values 0 to 3 are kept; anything else, negative values included, becomes 0.
            if (param == 0) {
                result = 0;
            } else if (param == 1) {
                result = 1;
            } else if (param == 2) {
                result = 2;
            } else if (param == 3) {
                result = 3;
            } else {
                result = 0;
            }
            getActiveProps().putProperty(TableProperties.WIDTH_TYPE_KEY, new Integer(result));
            return true;

        case 1244:
            getCellProps().bottom.setWidth(param);
            return true;
        case 1245:
            int param2 = 0;
            // Only type 3 survives; every other value, such as 2, becomes 0. The same rule holds
            // for the left, right and top cases below.
            if (param == 0) {
                param2 = 0;
            } else if (param == 3) {
                param2 = 3;
            } else {
                param2 = 0;
            }
            getCellProps().bottom.setType(param2);
            return true;
        case 1246:
            int param3 = 0;
            if (param == 0) {
                param3 = 0;
            } else if (param == 3) {
                param3 = 3;
            } else {
                param3 = 0;
            }
            getCellProps().left.setType(param3);
            return true;
        case 1247:
            int param4 = 0;
            if (param == 0) {
                param4 = 0;
            } else if (param == 3) {
                param4 = 3;
            } else {
                param4 = 0;
            }
            getCellProps().right.setType(param4);
            return true;
        case 1248:
            int param5 = 0;
            if (param == 0) {
                param5 = 0;
            } else if (param == 3) {
                param5 = 3;
            } else {
                param5 = 0;
            }
            getCellProps().top.setType(param5);
            return true;

        case 1249:
            getCellProps().left.setWidth(param);
            // The left margin is also kept as lastSpacing for the indent calculation.
            lastSpacing = param;
            return true;
        case 1250:
            getCellProps().right.setWidth(param);
            return true;
        case 1251:
            getCellProps().top.setWidth(param);
            return true;
        case 1252:
            // Consumed without effect, so no later destination sees this token.
            return true;
        case 1257:
            // The parameter is divided by 100 using integer division before matching: 1250 gives
            // 12 and is stored as the pattern, 1199 gives 11 and is dropped; in both cases the
            // token counts as handled.
            switch (param / 100) {
            case 5:
            case 10:
            case 12:
            case 15:
            case 20:
            case 25:
            case 30:
            case 35:
            case 37:
            case 40:
            case 45:
            case 50:
            case 55:
            case 60:
            case 62:
            case 65:
            case 70:
            case 75:
            case 80:
            case 85:
            case 87:
            case 90:
            case 95:
            case 100:
                getBorderProps().setPattern(param / 100);
                break;
            }
            return true;
        case 1269:
            double exactWidth;
            // percentage widths are given in fiftieths of a percent
            if (getActiveProps().getWidthType() != null && getActiveProps().getWidthType().intValue() == 2) {
                exactWidth = param / 50.0;
            } else {
                exactWidth = param;
            }
            getActiveProps().putProperty(TableProperties.WIDTH_VALUE_KEY, new Double(exactWidth));
            return true;
        }
        return false;
    }

    private void validateTablePr() {
        if (tablePr == null) {
            Debug.myAssert(tablePr != null, "tblPr 이 null이다!!", true);
        }
    }

    /**
     * @return Returns the tblPr.
     */
    public TableProperties getTablePr() {
        return tablePr;
    }

    /**
     * @return Returns the rowPr.
     */
    public TblPrEx getRowPr() {
        return rowPr;
    }

    private TableBorders getCharProps() {
        if (charProps == null) {
            charProps = new TableBorders();
        }
        return charProps;
    }

    private Shading getBorderProps() {
        if (borderProps == null) {
            borderProps = new Shading();
        }
        return borderProps;
    }

    /**
     * Creates a default margin of type 3 and value 0 the first time a margin token arrives, so
     * each margin token only changes its own edge.
     */
    private CellProperties getCellProps() {
        if (cellProps == null) {
            cellProps = new CellProperties();
            cellProps.setType(3);
            cellProps.setValue(0);
        }
        return cellProps;


    }
    /**
     * Unlike getCellProps, this never creates the object, so a null result tells the caller that
     * no margin token has been seen since reset.
     */
    public CellProperties peekCellProps() {
        return cellProps;
    }

    /**
     * Stores the pending borders, shading and cell margins into the active properties.
     */
    public void applyProps() {
        TableProperties props = getActiveProps();
        // Returns quietly when the active object is null, which happens in row mode before rowPr
        // exists.
        if (props == null) return;
        if (charProps != null) props.putProperty(TableProperties.BORDERS_KEY, charProps);
        if (borderProps != null) props.setShading(borderProps);
        if (cellProps != null) props.setCellMargin(cellProps);
    }

    private void setCellPadding(int cellPadding) {
        tablePr.putProperty(TableProperties.TBLP_X_SPEC_KEY, new Integer(cellPadding));
    }

    private void setCellSpacing(int cellSpacing) {
        tablePr.putProperty(TableProperties.TBLP_Y_SPEC_KEY, new Integer(cellSpacing));
    }

    private void setRowHeight(int rowHeight) {
        tablePr.putProperty(TableProperties.TBLP_HORZ_ANCHOR_KEY, new Integer(rowHeight));
    }

    private void setRowJustify(int rowJustify) {
        tablePr.putProperty(TableProperties.TBLP_VERT_ANCHOR_KEY, new Integer(rowJustify));
    }

    private void setLeftBorder(int left) {
        tablePr.putProperty(TableProperties.TBLP_X_KEY, new Integer(left + 1));
    }

    private void setRightBorder(int right) {
        tablePr.putProperty(TableProperties.TBLP_Y_KEY, new Integer(right + 1));
    }

    /**
     * @return Returns the rowMode.
     */
    public boolean isRowMode() {
        return rowMode;
    }

    /**
     * @param rowMode
     *            The rowMode to set.
     */
    public void setRowMode(boolean rowMode) {
        this.rowMode = rowMode;
    }

    public TableProperties getActiveProps() {
        // Row mode selects rowPr, which is usable here because TblPrEx is a TableProperties.
        if (rowMode) {
            return rowPr;
        } else {
            return tablePr;
        }
    }

    public void flushProps() {
        // Unlike applyProps, this first calls reapplyProperties on the active object and then
        // stores the pending objects with putProperty under their keys; it does not check the
        // active object for null.
        getActiveProps().reapplyProperties();

        if (charProps != null) getActiveProps().putProperty(TableProperties.BORDERS_KEY, charProps);
        if (borderProps != null) getActiveProps().putProperty(TableProperties.SHADING_KEY, borderProps);
        if (cellProps != null) getActiveProps().putProperty(TableProperties.CELL_MARGIN_KEY, cellProps);
    }

    /**
     * @param text
     */
    public void handleText(String text) {
        // nothing to do yet.
    }

    public void onOuterBegin() {
        // nothing to do yet.
    }

    public void onOuterEnd() {
        // nothing to do yet.
    }

    public void onBegin() {
        // nothing to do yet.
    }

    public void onEnd() {
        // nothing to do yet.
    }

    /**
     * @return Returns the lastSpacing.
     */
    public int getLastSpacing() {
        return lastSpacing;
    }
}
