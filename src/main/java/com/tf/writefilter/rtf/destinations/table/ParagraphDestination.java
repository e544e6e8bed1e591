/*
 * Collects row-level table formatting from numbered RTF control codes into a lazily created
 * TableRowProperties, a BeforeWidth and an AfterWidth, and keeps plain integers (cell position,
 * left indent, spacing units, after spacing) for width arithmetic. Both handle methods return true
 * for the codes they consume and false for any other code. After a row's codes are read,
 * applyProps attaches the before and after width objects to the row properties. The width getters
 * compute their results from the stored integers on each call, and reset clears every field so the
 * same destination can collect the next row.
 */
package com.tf.writefilter.rtf.destinations.table;

import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.wordml.AfterWidth;
import com.tf.writefilter.xmlmodel.wordml.BeforeWidth;
import com.tf.writefilter.xmlmodel.wordml.IntegerVector;
import com.tf.writefilter.xmlmodel.wordml.TableRowProperties;

public class ParagraphDestination extends DestinationBase {
    /**
     * Created on first use by getParaProps with JC preset to 0; null means no row property code
     * arrived since the last reset, which peekParaProps and applyProps both rely on.
     */
    private TableRowProperties paraProps = null;
    /**
     * Before width: its type comes from code 1237 and its width from code 1268.
     */
    private BeforeWidth frameProps = null;
    /**
     * After width: its type comes from code 1236 and its width from code 1267.
     */
    private AfterWidth shadingProps = null;
    private int leftIndent = 0;
    private int cellPosition = 0;
    /**
     * Last parameter of spacing codes 1258 and 1263-1265; when positive, both width methods add
     * indentUnits*2+10.
     */
    private int indentUnits = 0;
    private int totalWidth = 0;
    /**
     * Set only by code 1268, to the same scaled value stored as the before width.
     */
    private int afterSpacing = 0;
    /**
     * Filled by addValue; reset swaps in a new vector rather than emptying it, so a vector already
     * returned by getValues keeps its contents.
     */
    private IntegerVector values;
    
    public ParagraphDestination(RtfReader reader) {
        super(reader);
        values = new IntegerVector();
    }
    
    /**
     * Returns every field to its starting state so a new row starts without values carried over
     * from the previous one.
     */
    public void reset() {
        paraProps = null;
        frameProps = null;
        shadingProps = null;
        values = new IntegerVector();
        cellPosition = 0;
        leftIndent = 0;
        indentUnits = 0;
        totalWidth = 0;
        afterSpacing = 0;
    }
       
    /**
     * The text and group hooks do nothing, so this destination reacts only to control words.
     */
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
     * Codes 1240 and 1241 each set one boolean row flag, creating the row properties if needed;
     * any other code returns false.
     */
    public boolean handleControl(RtfToken token) {
        switch (token.getControlCode()) {
            case 1240: 
                getParaProps().setProperty(TableRowProperties.TBL_HEADER, Boolean.TRUE);
                return true;
            case 1241: 
                getParaProps().setProperty(TableRowProperties.CANT_SPLIT, Boolean.TRUE);
                return true;
        }
        return false;
    }
    
    /**
     * Every code listed here returns true, even when its parameter is out of range and nothing is
     * stored; any other code returns false.
     */
    public boolean handleControlWithParam(RtfToken token, int param) {
        switch (token.getControlCode()) {
            case 1236:
                
                // Parameters 0 to 3 map to themselves and any other value, negatives included,
                // maps to 0, so 5 becomes 0; code 1237 uses the same mapping.
                int val;
                if(param==0 ){
                    val = 0;
                    
                }else if(param==1 ){
                    val = 1;
                    
                }else if(param==2 ){
                    val = 2;
                    
                }else if(param==3 ){
                    val = 3;
                    
                }else{
                    val = 0;
                }
                // Only the type is stored here; code 1267 reads this type back to scale its width,
                // so this code has to come first.
                getShadingProps().setWidthType(val);
            return true;

            case 1237:
                
                if(param==0 ){
                    val = 0;
                    
                }else if(param==1 ){
                    val = 1;
                    
                }else if(param==2 ){
                    val = 2;
                    
                }else if(param==3 ){
                    val = 3;
                    
                }else{
                    val = 0;
                }
                getFrameProps().setWidthType(val);
                return true;
                
            case 1239:
                // Raw position used by computeWidth, where the value 99 alone gets an extra 9.
                cellPosition = param;
                return true;
            case 1242:
                leftIndent = param;
                return true;
            case 1256:
                // The sign of param picks the height rule: 0 stores height 0 with rule 2, a
                // positive value is stored as is with rule 0, and a negative value is stored as
                // its absolute value with rule 1, so -300 gives height 300 and rule 1.
                if(param==0){
                    getParaProps().setProperty(TableRowProperties.TR_HEIGHT_VAL, new Integer(param));
                    getParaProps().setProperty(TableRowProperties.TR_HEIGHT_H_RULE, new Integer(2));
                }else if(param>0){
                    getParaProps().setProperty(TableRowProperties.TR_HEIGHT_VAL, new Integer(param));
                    getParaProps().setProperty(TableRowProperties.TR_HEIGHT_H_RULE, new Integer(0));
                }else{
                    getParaProps().setProperty(TableRowProperties.TR_HEIGHT_VAL, new Integer(-param));
                    getParaProps().setProperty(TableRowProperties.TR_HEIGHT_H_RULE, new Integer(1));   
                }                             
                return true;
            case 1258:
                // getParaProps runs first, so paraProps is non-null for the direct uses that
                // follow. The type defaults to 3 only when no earlier code set it, which keeps an
                // explicit 0 from codes 1259-1262. The spacing is stored doubled, so 20 becomes
                // 40; codes 1263-1265 repeat these steps.
                if(getParaProps().getTblCellSpacingType() == null) paraProps.setProperty(TableRowProperties.TBL_CELL_SPACING_TYPE, new Integer(3));
                paraProps.setProperty(TableRowProperties.TBL_CELL_SPACING, new Integer(param*2));
                indentUnits = param;
                return true;
            case 1259:
                
                // Only 0 and 3 change the spacing type; any other value leaves it unchanged but is
                // still reported as handled. Codes 1260-1262 behave the same way, with 1260
                // writing through setProperty.
                if( param==0 ){
                    getParaProps().setTblCellSpacingType(0);
                    
                }else if(param==3 ){
                    getParaProps().setTblCellSpacingType(3);
                    
                }
                return true;
            case 1260:
                
                if(param==0 ){
                    getParaProps().setProperty(TableRowProperties.TBL_CELL_SPACING_TYPE, new Integer(0));
                    
                }else if(param==3 ){
                    getParaProps().setTblCellSpacingType(3);
                    
                }
                return true;
            case 1261:
                if(param==0 ){
                    getParaProps().setTblCellSpacingType(0);
                    
                }else if(param==3 ){
                    getParaProps().setTblCellSpacingType(3);
                    
                }
                return true;
            case 1262:
                
                if(param==0 ){
                    getParaProps().setTblCellSpacingType(0);
                    
                }else if(param==3 ){
                    getParaProps().setTblCellSpacingType(3);
                    
                }
                return true;
            case 1263:
                if(getParaProps().getTblCellSpacingType() == null) paraProps.setProperty(TableRowProperties.TBL_CELL_SPACING_TYPE, new Integer(3));
                paraProps.setProperty(TableRowProperties.TBL_CELL_SPACING, new Integer(param*2));
                indentUnits = param;
                return true;
            case 1264:
                if(getParaProps().getTblCellSpacingType() == null) paraProps.setProperty(TableRowProperties.TBL_CELL_SPACING_TYPE, new Integer(3));
                paraProps.setProperty(TableRowProperties.TBL_CELL_SPACING, new Integer(param*2));
                indentUnits = param;
                return true;
            case 1265:
                if(getParaProps().getTblCellSpacingType() == null) paraProps.setProperty(TableRowProperties.TBL_CELL_SPACING_TYPE, new Integer(3));
                paraProps.setProperty(TableRowProperties.TBL_CELL_SPACING, new Integer(param*2));
                indentUnits = param;
            return true;
            case 1267:

                // Under Debug this asserts that the type code came first. Without it the after
                // width does not exist yet, so the code returns without storing anything and never
                // calls getWidthType on null.
                Debug.myAssert(shadingProps != null, "wAfter 값이 나오기 전에 단위가 나와야 한다.");
                if (shadingProps == null) return true;
                int afterValue;
                // The object exists only after code 1236, which sets a type right after creating
                // it. Type 2 divides param by 50 with truncation, so 5000 gives 100 and 49 gives
                // 0; any other type stores param unchanged.
                if (shadingProps.getWidthType().intValue() == 2) {
                    afterValue = param / 50;
                } else {
                    afterValue = param;
                }
                shadingProps.setWidth(afterValue);
                return true;

            case 1268:
                
                Debug.myAssert(frameProps != null, "wBefore 값이 나오기 전에 단위가 나와야 한다.");
                if (frameProps == null) return true;
                int beforeValue;
                if (frameProps.getWidthType().intValue() == 2) {
                    beforeValue = param / 50;
                } else {
                    beforeValue = param;
                }
                frameProps.setWidth(beforeValue);
                // The scaled before width is also kept for getAfterSpacing.
                afterSpacing = beforeValue;
                return true;            
        }
        
        return false;               
    }
    
    /**
     * Returns the row properties, creating them on first use, so any code that touches them starts
     * from JC 0; peekParaProps tests for them without creating any.
     */
    public TableRowProperties getParaProps() {
        if(paraProps == null) {
            paraProps = new TableRowProperties();
            paraProps.setProperty(TableRowProperties.JC, new Integer(0));
        }
        return paraProps;
    }
    
    /**
     * Returns null when no row property code arrived since the last reset.
     */
    public TableRowProperties peekParaProps(){
        return paraProps;
    }
    
    /**
     * Creates the before width on first use without a type; code 1237 sets the type right after
     * calling this.
     */
    private BeforeWidth getFrameProps(){
        if(frameProps == null) {
            frameProps = new BeforeWidth();
        }
        return frameProps;    
    }
    
    private AfterWidth getShadingProps() {
        if(shadingProps == null) {
            shadingProps = new AfterWidth();
        }
        return shadingProps;    
    }
    
    // row width: cell position plus left indent (9 more when the position is 99),
    // plus twice the cell spacing and 10 when spacing is set
    private void computeWidth() {
        if(cellPosition == 99){
            totalWidth = cellPosition + leftIndent+9;
            
        }else{        
            totalWidth = cellPosition + leftIndent;
            
        }    
        // For example, position 99, indent 100 and spacing 20 give 99+100+9+40+10 = 258.
        if(indentUnits>0) totalWidth+=indentUnits*2+(3+3+4);
        
    }
    
    /**
     * Uses the same sum as computeWidth, with the caller's offset in place of the cell position
     * and without the 99 case; indent 100, offset 50 and spacing 20 give 100+50+40+10 = 200.
     */
    public int widthWithOffset(int offset) {
        int theWidth = leftIndent + offset;
        if(indentUnits > 0) theWidth += indentUnits*2+(3+3+4);
        return theWidth;
    }
    
    /**
     * Recomputes on every call, so the result reflects codes read since any earlier call.
     */
    public int getTotalWidth() {
        computeWidth();
        return totalWidth;
    }
    
    public int getAfterSpacing(){
        return afterSpacing;    
    }
    
    public void addValue(int val){
        values.add(new Integer(val));
    }
    
    public IntegerVector getValues() {
        return values;
    }

    public int getLeftIndent() {
        return leftIndent;
    }
    
    public int getCellPosition() {
        return cellPosition;
    }
    
    /**
     * Does nothing when no row property code arrived, so before and after widths read on their own
     * are dropped. Otherwise reapplyProperties runs first, then both width objects are stored,
     * either of which may be null if its codes never came.
     */
    public void applyProps(){
        if(paraProps==null) return;
        paraProps.reapplyProperties();
        paraProps.setProperty(TableRowProperties.W_BEFORE, frameProps);
        paraProps.setProperty(TableRowProperties.W_AFTER, shadingProps);
    }
}
