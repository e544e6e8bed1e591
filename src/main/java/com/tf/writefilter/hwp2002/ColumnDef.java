package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.hwp2002.util.IntHolder;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.Columns;
import com.tf.writefilter.xmlmodel.wordml.GridColumn;
import com.tf.writefilter.xmlmodel.wordml.SectionProperties;

/**
 * 단(Column) 정의.
 */
public class ColumnDef extends ControlBase {

    public static TableFactory prototype = null;
    public static final int TYPE_NEWSPAPER_ID = 117;
    public static final int TYPE_BALANCED_ID = 118;
    static ControlDefinition sharedInfo = null;

    public HwpRecord getPrototype() {
        return prototype;
    }

    public static HwpControl createInstance() {
        return new ColumnDef();
    }

    public static void initPrototype() {
        prototype = new TableFactory();
        prototype.kind = '\u0002';
        prototype.start = ObjectKinds.COLUMN_DEF;
        prototype.index = 118;
        prototype.parent = null;
        prototype.flags = 2L;

        sharedInfo = new ControlDefinition( prototype );
    }

    void computeWidth(int column, int measure, IntHolder prdc, IntHolder prdd){

        final int nCols = (int)getCountValue();

        int cw = 0;
        if ( isSameSize() ) {
            int d = ( nCols == 1 ? 0 : getSameGap() );
            cw = ((measure - (nCols - 1) * d) / 4 / nCols) * 4;
            if (prdd != null) {
                int dd;
                if ( column + 1 < nCols)
                    dd = getSameGap();
                else
                    dd = 0;
                prdd.set( dd );
            }
        } else {
            cw = (int
                ) (measure * getWidth(column) / 32768L);
            if (prdd != null) {
                if ( column + 1 < nCols) {
                    prdd.set( (int
                        ) (measure * getGap(column) / 32768L));
                } else {
                    prdd.set( 0 );
                }
            }
        }
        if (prdc != null) {
            prdc.set( cw );
        }
    }

    public boolean isValidFor(ShapeContext where, ParameterSet what) {
        if ( !super.isValidFor( where, what ) ) {
            return false;
        }

        // Once created, the column count is never < 1.
        if (! setColumnCount(1) ) {
            return false;
        }

        reset(where);

        return true;
    }


    public void process(ShapeContext where, ShapeNode target, Paragraph substance, long start, boolean immediate){
        substance.setCtrlFlag(2, immediate ? true : false);

        super.process(where, target, substance, start, immediate);
    }

    public void reset(ShapeContext aPayload) {
        setType(0);
        setSameSize(1);
        setColumnCount(1);
        setLayout(0);
        setSameGap(0);
        gapRight = 0;
        gapLeft = 0;
        reserved = 0;
        super.reset( aPayload );
    }

    public void transfer(DataStream d, boolean full)
            throws IOException, XmlModelException {
        DebugLog.suspend();
        super.transfer( d, full);
        DebugLog.resume();

        if (full) {
            if ( d.isWriting() ) {
                // The low word and the high word of the flags are stored apart.
                int lowWord = WordUtil.getLowWord(
                    (int)flags );
                int highWord = WordUtil.getHighWord(
                    (int)flags );
                d.writeInt(lowWord);
                d.writeWord(sameGap);

                if (! isSameSize()) {
                    int value = (int) ( (2 * getCount()) - 1 );

                    for (int i = 0; i < value; i++)
                        d.writeInt(
                            widths.get( i ));
                }

                d.writeInt(highWord);

                d.writeShort(gapLeft);
                d.writeShort(gapRight);
                d.writeLong(reserved);

            } else {
                int lowWord = d.readInt();

                sameGap = (short) d.readWord();

                flags = lowWord;

                setColumnCount( getCount() );

                if (! isSameSize()) {
                    int value = (int) getCount() * 2 - 1;

                    for (int i = 0; i < value; i++) {
                        widths.set(i,
                            d.readInt() );
                    }
                }

                int highWord = d.readInt();
                gapLeft = (short) d.readShort();
                gapRight = (short) d.readShort();
                reserved = d.readLong();

                flags = flags & 0x0000FFFFL | highWord << 16;
            }
        }

        if ( DebugLog.debugEnabled ){
            if (! d.isWriting()) {
                 dump( full );
            }
        }
    }

    public void dump(boolean full) {
        if ( DebugLog.dumpEnabled ) {
            super.dump( full );

            if ( full ) {
                DebugLog.traceBlock(1, "[ColDef]");

                String typestr = null;
                switch( (int)getType() ){
                    case 0: typestr = "HWPCOL_NEWSPAPER(보통)"; break;
                    case 1: typestr = "HWPCOL_BALANCED_NEWSPAPER(배분)"; break;
                    case 2: typestr = "HWPCOL_PARALLEL(평행)"; break;
                }
                DebugLog.trace( 0,
                        "<COLDEF> " +
                        "Type=" + typestr + ", " +
                        "Count=" + getCount() + ", " +
                        "Layout=" + getLayout() + ", " +
                        "SameSize="+ (isSameSize() ? "true" : "false")
                );
                if ( isSameSize() ) {
                    DebugLog.trace(0, ", " +
                        "SameGap="+ Long.toString(sameGap) + "\r\n");
                } else {
                    DebugLog.trace(0, "\r\n");
                    int value = (int) getCount() * 2 - 1;
                    for(int i=0; i< value; i++ ) {
                        if( i%2 == 0) {
                            DebugLog.trace(1,
                                    "Width[" + Long.toString(i) + "]= " +
                                    Long.toString(widths.get(i)));
                        } else {
                            DebugLog.trace(1,
                                    "Gap[" + Long.toString(i) + "]= " +
                                    Long.toString(widths.get(i)) + "\r\n");
                        }
                    }

                    if ( value > 0  ) {
                        DebugLog.trace(0, "\r\n");
                    }
                }

                DebugLog.indent(-1);
            }
        }
    }


    public static final int TYPE_WIDTH = 2;
    public static final int TYPE_OFFSET = 0;
    public static final int COUNT_WIDTH = 8;
    public static final int COUNT_OFFSET = 2;
    public static final int LAYOUT_OFFSET = 10;
    public static final int LAYOUT_WIDTH = 2;
    public static final int SAME_SIZE_WIDTH = 1;
    public static final int SAME_SIZE_OFFSET = 12;

    private long flags;

    private short sameGap;
    private short gapLeft;
    private short gapRight;

    /// Reserved.
  	private long reserved;
 
  	private IntVector widths = new IntVector();

    /**
     * @return mType.
     */
    public final long getType() {
        return BitUtil.getBits(this.flags, TYPE_OFFSET, TYPE_WIDTH);
    }

    /**
     * @param type mType to set.
     */
    public final void setType(int type) {
        this.flags = BitUtil.setBits(this.flags, TYPE_OFFSET, TYPE_WIDTH, type);
    }

    public final long getTypeCopy() {
        return getType();
    }

    /**
     * @return mCount.
     */
    public final long getCount() {
        return BitUtil.getBits(this.flags, COUNT_OFFSET, COUNT_WIDTH);
    }

    /**
     * @param count mCount to set.
     */
    public final void setCount(long count) {
        this.flags = BitUtil.setBits(this.flags, COUNT_OFFSET, COUNT_WIDTH, (int) count);
    }

    /**
     * @return mLayout.
     */
    public final long getLayout() {
        return BitUtil.getBits(this.flags, LAYOUT_OFFSET, LAYOUT_WIDTH);
    }

    /**
     * @param layout mLayout to set.
     */
    public final void setLayout(int layout) {
        this.flags = BitUtil.setBits(this.flags, LAYOUT_OFFSET, LAYOUT_WIDTH, layout);
    }

    public final long getLayoutCopy() {
        return getLayout();
    }

    public final boolean isSameSize() {
        return BitUtil.getBits(this.flags, SAME_SIZE_OFFSET, SAME_SIZE_WIDTH) != 0L;
    }

    public final void setSameSize(int sameSize) {
        this.flags = BitUtil.setBits(this.flags, SAME_SIZE_OFFSET, SAME_SIZE_WIDTH, sameSize);
    }

    public final boolean isSameSizeCopy() {
        return isSameSize();
    }

    /**
     * @return mSameGap.
     */
    public final int getSameGap() {
        return this.sameGap;
    }

    /**
     * @param sameGap mSameGap to set.
     */
    public final void setSameGap(int sameGap) {
        this.sameGap = (short) sameGap;
    }

    public final int getSameGapCopy() {
        return getSameGap();
    }

    /**
     * @return mGapLeft.
     */
    public final long getGapLeft() {
        return this.gapLeft;
    }

    /**
     * @param gapLeft mGapLeft to set.
     */
    public final void setGapLeft(long gapLeft) {
        this.gapLeft = (short) gapLeft;
    }

    public final long getGapLeftCopy() {
        return getGapLeft();
    }

    /**
     * @return mGapRight.
     */
    public final long getGapRight() {
        return this.gapRight;
    }

    /**
     * @param gapRight mGapRight to set.
     */
    public final void setGapRight(long gapRight) {
        this.gapRight = (short) gapRight;
    }

    public final long getGapRightCopy() {
        return getGapRight();
    }

    public final long getReserved() {
        return this.reserved;
    }

    public final void setReserved(long reserved) {
        this.reserved = reserved;
    }

    public final long getReservedCopy() {
        return getReserved();
    }
    
    long getCountValue() {
		return getCount();
    }

    /**
     * Decides whether this column that has the parameterized type is usable.
     */
    boolean matchesType( long kind ) {
        // Type 0 also matches a single column.
        if ( kind == 0 ) {
            return ( getType() == 0 ) || ( getCountValue() == 1 );
        }

        return ( getType() == kind ) && ( getCountValue() > 1 );
    }

    /**
	 * Document의 Section 속성에 현재의 컬럼속성을 셋팅한다.
	 * 본 함수 호출 전에 반드시 aSecProp이 초기화 되어있어야 한다.
	 * 
	 * @param aSecProp
	 */
	public void applyTo(SectionProperties aSecProp) {
		if( DebugLog.debugEnabled ){
			DebugLog.assertTrue( aSecProp != null );
		}
		
		int pageWidth = 0;
		IntHolder width = new IntHolder();
		IntHolder gap = new IntHolder();
		
		if( aSecProp.getPageSize().getOrientation().intValue() == 1 ){
			pageWidth = aSecProp.getPageSize().getHeight();
		}
		else if( aSecProp.getPageSize().getOrientation().intValue() == 0 ){
			pageWidth = aSecProp.getPageSize().getWidth();
		}
		else{
			if (DebugLog.debugEnabled) {
				DebugLog.check( false, "invalid value" );
			}
		}
		
		if (isSameSize()) {
			//	Same Width & Same Gap.
			//  Balanced Column.
			this.computeWidth( 0, ObjectKinds.toHwpUnit(pageWidth), width, gap);
			
			Columns core = new Columns();
			core.setNum( (int )getCount() );
			core.setSpace( ObjectKinds.toXmlUnit(gap.get()) );
			core.setEqualWidth( true );
			core.setEqualWidth( true );

			aSecProp.setTextDirection( core );
		} else {
			int nColumn = 0;

			Columns core = new Columns();
			core.setNum( (int )getCount() );
			core.setEqualWidth( false );
			
			//	Different/Different.
			for( nColumn=0; nColumn < getCount()-1; nColumn++ ){
				GridColumn child = new GridColumn();
				
				this.computeWidth( nColumn, ObjectKinds.toHwpUnit(pageWidth), width, gap);
				child.setWidth( ObjectKinds.toXmlUnit(width.get()) );
				child.setSpace( ObjectKinds.toXmlUnit(gap.get()) );

				core.add( child );
			}	//	(for) nColumn: Column Index.
			
			
			GridColumn child = new GridColumn();
			this.computeWidth( nColumn, ObjectKinds.toHwpUnit(pageWidth), width, gap);
			child.setWidth( ObjectKinds.toXmlUnit(width.get()) );
			core.add( child );
			
			aSecProp.setTextDirection( core );
		}	//	if: Different/Different.
	}

    boolean setColumnCount(long count) {
        if ( DebugLog.debugEnabled )
            DebugLog.assertTrue(count != 0 && count < 256);

        if (! isSameSize()) {
            widths.setSize( (int) ((count * 2) - 1) );
        }
        setCount(count);
        return true;
    }

    long getWidth(long index) {
        return widths.get( (int) (index * 2) );
    }

    void setWidth(long index, long value) {
        widths.set( (int) index * 2, (int) value );
    }

    long getGap(long index) {
        return widths.get( (int) (index * 2 + 1) );
    }

    void setGap(long index, long value) {
        widths.set( (int) index * 2 + 1, (int) value );
    }

    public HwpRecord getInfo() {
        return getPrototype();
    }
}
