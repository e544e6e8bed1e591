/*
 * Keeps four per-cell parts: borders, margins and shading, each built on first use, plus a
 * TableRowStyle holding everything else. applyProps folds the first three into the style under
 * their keys. Border-side codes clear one side and hand that side's border object to the parent
 * BorderDestination. Code 1169 and the constructor both call reset, so a new cell starts with a
 * fresh style and no borders, margins or shading.
 */
package com.tf.writefilter.rtf.destinations.table;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.BorderDestination;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.wordml.ListProps;
import com.tf.writefilter.xmlmodel.wordml.Shading;
import com.tf.writefilter.xmlmodel.wordml.TableCellBorders;
import com.tf.writefilter.xmlmodel.wordml.TableCellMargins;
import com.tf.writefilter.xmlmodel.wordml.TableRowStyle;

/**
 * Collects cell borders, cell margins, shading and alignment read from
 * control words and applies them to the current cell properties.
 */
public class TableDestination2 extends DestinationBase {
    /**
     * Margins, with a width and a type for each of the top, left, right and bottom sides, set by
     * codes 233-240.
     */
    private TableCellMargins cellProps;
    /**
     * Borders, created by the first border code; while it is null, applyProps stores
     * TableCellBorders.DEFAULT.
     */
    private TableCellBorders rowProps;
    /**
     * Shading pattern, fill and color; while it is null, applyProps stores Shading.DEFAULT.
     */
    private Shading tableProps;
    private TableRowStyle charProps;
    /**
     * Receives the border object of each side that a side code clears.
     */
    private BorderDestination parent;
    /**
     * Last width type from code 229, starting at 3 after reset; code 254 applies it again before
     * it stores a cell width.
     */
    private int alignment = 3;
    
    public TableDestination2(RtfReader reader, BorderDestination parent) {
        super(reader);
        this.parent = parent;
        reset();
    }

    /**
     * The style is replaced with a new object rather than set to null, while the other three parts
     * go back to null so that applyProps falls back to defaults.
     */
    public void reset() {
        charProps = new TableRowStyle();
        rowProps  = null;
        tableProps = null;
        cellProps = null;
        alignment = 3;
    }
    
    public void handleText(String text) {
    }

    public void onBegin() {
    }
    public void onEnd() {
    }
    
    public void onOuterBegin() {
    }

    public void onOuterEnd() {
    }


    /**
     * Parameterless codes return true when consumed and false otherwise. Several codes share a
     * pattern value, for example 206 and 961 both set 110, and 209 and 10019 both set 104.
     */
    public boolean handleControl(RtfToken token) {
        switch (token.getControlCode()) {
            case 143:
                // Clears every side of the borders, creating them first if needed.
                getRowProps().clearAll();
                return true;
            case 206:
                getTableProps().setPattern(110);
                return true;
            case 207:
                getTableProps().setPattern(111);
                return true;
            case 208:
                getTableProps().setPattern(112);
                return true;
            case 209:
                getTableProps().setPattern(104);
                return true;
            case 210:
                getTableProps().setPattern(105);
                return true;
            case 211:
                getTableProps().setPattern(106);
                return true;
            case 212:
                getTableProps().setPattern(103);
                return true;
            case 213:
                getTableProps().setPattern(101);
                return true;
            case 214:
                getTableProps().setPattern(102);
                return true;
            case 215:
                getTableProps().setPattern(109);
                return true;
            case 216:
                getTableProps().setPattern(107);
                return true;
            case 217:
                getTableProps().setPattern(108);
                return true;
            case 221:
                // getRowProps on the line above has created the borders, so rowProps is non-null
                // when read here. The same clear-then-pass order is used for each side and for
                // both diagonals.
                getRowProps().clearTop();
                parent.setBorder(rowProps.getTop());
                return true;
            case 219:
                getRowProps().clearLeft();
                parent.setBorder(rowProps.getLeft());
                return true;
            case 218:
                getRowProps().clearBottom();
                parent.setBorder(rowProps.getBottom());
                return true;
            case 220:
                getRowProps().clearRight();
                parent.setBorder(rowProps.getRight());
                return true;
            case 226:
                getRowProps().clearTr2bl();
                parent.setBorder(rowProps.ensureTr2bl());
                return true;
            case 227:
                getRowProps().clearTl2br();
                parent.setBorder(rowProps.ensureTl2br());
                return true;
            case 228:
                getCharProps().putProperty(TableRowStyle.FIT_TEXT_KEY, Boolean.TRUE);
                return true;
            case 230:
                // Codes 230 and 231 store horizontal merge values 1 and 2; codes 252 and 253 do
                // the same for vertical merge.
                getCharProps().putProperty(TableRowStyle.HMERGE_KEY, new Integer(1));
                return true;
            case 231:
                getCharProps().putProperty(TableRowStyle.HMERGE_KEY, new Integer(2));
                return true;
            case 232:
                getCharProps().putProperty(TableRowStyle.NO_WRAP_KEY, Boolean.TRUE);
                return true;
            case 243:
                // Pattern 0 is set here, while the other parameterless pattern codes use values
                // from 101 to 112.
                getTableProps().setPattern(0);
                return true;
            case 244:
                getCharProps().putProperty(TableRowStyle.TEXT_FLOW_KEY, new ListProps(2));
                return true;
            case 245:
                getCharProps().putProperty(TableRowStyle.TEXT_FLOW_KEY, new ListProps(0));
                return true;
            case 246:
                getCharProps().putProperty(TableRowStyle.TEXT_FLOW_KEY, new ListProps(3));
                return true;
            case 247:
                getCharProps().putProperty(TableRowStyle.TEXT_FLOW_KEY, new ListProps(1));
                return true;
            case 248:
                getCharProps().putProperty(TableRowStyle.TEXT_FLOW_KEY, new ListProps(4));
                return true;
            case 249:
                getCharProps().putProperty(TableRowStyle.VALIGN_KEY, new Integer(2));
                return true;
            case 250:
                getCharProps().putProperty(TableRowStyle.VALIGN_KEY, new Integer(1));
                return true;
            case 251:
                getCharProps().putProperty(TableRowStyle.VALIGN_KEY, new Integer(0));
                return true;
            case 252:
                getCharProps().putProperty(TableRowStyle.VMERGE_KEY, new Integer(1));
                return true;
            case 253:
                getCharProps().putProperty(TableRowStyle.VMERGE_KEY, new Integer(2));
                return true;
            case 961:
                getTableProps().setPattern(110);
                return true;
            case 962:
                getTableProps().setPattern(111);
                return true;
            case 963:
                getTableProps().setPattern(112);
                return true;
            case 965:
                getTableProps().setPattern(105);
                return true;
            case 966:
                getTableProps().setPattern(106);
                return true;
            case 967:
                getTableProps().setPattern(103);
                return true;
            case 968:
                getTableProps().setPattern(101);
                return true;
            case 969:
                getTableProps().setPattern(102);
                return true;
            case 970:
                getTableProps().setPattern(109);
                return true;
            case 971:
                getTableProps().setPattern(107);
                return true;
            case 972:
                getTableProps().setPattern(108);
                return true;
            case 1169:
                // Discards every part collected for the current cell, including anything not yet
                // folded in by applyProps.
                reset();
                return true;
            case 10019:
                getTableProps().setPattern(104);
                return true;
        }
        
        return false;
    }
    
    /**
     * Every code listed here returns true, even when the parameter is filtered out and nothing
     * changes; any other code returns false.
     */
    public boolean handleControlWithParam(RtfToken token, int param) {
        switch (token.getControlCode()) {
            case 222:
                // param is an index that getReader().getColor resolves. Codes 222 and 223 both set
                // the fill, and 224 and 225 both set the color.
                getTableProps().setFill(new Color2(getReader().getColor(param)));
            return true;
            case 223:
                getTableProps().setFill(new Color2(getReader().getColor(param)));
            return true;
            case 224:
                getTableProps().setColor(new Color2(getReader().getColor(param)));
            return true;
            case 225:
                getTableProps().setColor(new Color2(getReader().getColor(param)));
            return true;
            case 229:
                // Parameters 0 to 3 map to themselves and any other value maps to 0. The type is
                // stored right away and also remembered for code 254.
                if(param==0 ){
                    alignment = 0;
                    
                }else if(param==1 ){
                    alignment = 1;
                    
                }else if(param==2 ){
                    alignment = 2;
                    
                }else if(param==3 ){
                    alignment = 3;
                    
                }else{
                    alignment = 0;
                }
                getCharProps().setTcWType(alignment);
                 
            return true;
            case 233:
                // Margin widths are stored unchanged; getCellProps creates the margins on first
                // use.
                getCellProps().top.setWidth(param);
                return true;
            case 234:
                    int type ;
                    // Only 0 and 3 are kept, and any other type becomes 0; codes 235-237 apply the
                    // same rule to the left, right and bottom sides.
                    if(param==0)        type = 0;
                    else if(param==3)  type = 3;
                    else type = 0;
                    getCellProps().top.setType(type);
                return true;
            case 235:
                    if(param==0)        type = 0;
                    else if(param==3)  type = 3;
                    else type = 0;
                    getCellProps().left.setType(type);
                return true;
            case 236:
                    if(param==0)        type = 0;
                    else if(param==3)  type = 3;
                    else type = 0;
                    getCellProps().right.setType(type);
            return true;
            case 237:
                if(param==0)        type = 0;
                else if(param==3)  type = 3;
                else type = 0;
                getCellProps().bottom.setType(type);
            return true;
            case 238:
                getCellProps().left.setWidth(param);
                return true;
            case 239:
                getCellProps().right.setWidth(param);
                return true;
            case 240:
                getCellProps().bottom.setWidth(param);
                return true;
            case 241:
                // A pattern is set only when param/100 truncates to one of the listed values, so
                // 2500 and 2550 both set 25, while 3300 gives 33, which is not listed and is
                // ignored. These values run from 5 to 100.
                int temp = param/100;
                switch(temp) {
                    case  5:
                    case  10:
                    case  12:
                    case  15:
                    case  20:
                    case  25:
                    case  30:
                    case  35:
                    case  37:
                    case  40:
                    case  45:
                    case  50:
                    case  55:
                    case  60:
                    case  62:
                    case  65:
                    case  70:
                    case  75:
                    case  80:
                    case  85:
                    case  87:
                    case  90:
                    case  95:
                    case  100:
                        getTableProps().setPattern(param/100);
                        break;
                    default:
                }
                return true;
            case 242:
                // Code 242 applies the same filter and the same pattern setting.
                switch(param/100) {
                    
                    case  5:
                    case  10:
                    case  12:
                    case  15:
                    case  20:
                    case  25:
                    case  30:
                    case  35:
                    case  37:
                    case  40:
                    case  45:
                    case  50:
                    case  55:
                    case  60:
                    case  62:
                    case  65:
                    case  70:
                    case  75:
                    case  80:
                    case  85:
                    case  87:
                    case  90:
                    case  95:
                    case  100:
                        getTableProps().setPattern(param/100);
                        break;
                    default:
                }
            return true;
            case 254:
                // The width carries the last type from code 229, or 3 if none arrived since reset,
                // so 229 with 2 followed by 254 with 5000 stores type 2 and width 5000.
                getCharProps().setTcWType(alignment);
                getCharProps().setCellWidth(param);
                return true;
        }

        return false;
    }
    
    /**
     * Creates the style with default borders only when it is null; reset otherwise supplies a
     * style without them.
     */
    public TableRowStyle getCharProps() {
        if(charProps == null) {
            charProps = new TableRowStyle();
            charProps.putProperty(TableRowStyle.BORDERS_KEY, TableCellBorders.DEFAULT);
        }
        return charProps;
    }
    
    /**
     * Returns the current style without creating one, even if no code has added anything to it.
     */
    public TableRowStyle peekCharProps(){
        return charProps;
    }
    
    /**
     * Creates the margins on first use, so every side field is reached through this object.
     */
    private TableCellMargins getCellProps() {
        if(cellProps == null) {
            cellProps = new TableCellMargins();
        }
        return cellProps;
    }
    
    private TableCellBorders getRowProps() {
            if (rowProps == null) {
                    rowProps = new TableCellBorders();
            }
        return rowProps;
    }
    
    public Shading getTableProps() {
        if(tableProps == null) {
            tableProps = new Shading();
        }
        return tableProps;
    }
    
    /**
     * Returns early only when the style is null. Otherwise reapplyProperties runs before the parts
     * are stored, so these values overwrite whatever the style held under the same keys.
     */
    public void applyProps() {
        if(charProps == null)  return;
        charProps.reapplyProperties();
        // Borders and shading fall back to their DEFAULT objects when absent, but margins are
        // stored only when some margin code arrived.
        if(rowProps != null) charProps.putProperty(TableRowStyle.BORDERS_KEY, rowProps); 
        else charProps.putProperty(TableRowStyle.BORDERS_KEY, TableCellBorders.DEFAULT);
        if(cellProps != null) charProps.putProperty(TableRowStyle.MARGINS_KEY, cellProps);
        if(tableProps != null) charProps.putProperty(TableRowStyle.SHADING_KEY, tableProps);
        else charProps.putProperty(TableRowStyle.SHADING_KEY, Shading.DEFAULT);
    }
}
