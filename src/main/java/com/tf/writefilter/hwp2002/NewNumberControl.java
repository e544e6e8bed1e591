/*
 * Reads and writes the control that resets a numbering, holding a numbering type in the low four
 * bits of a packed word plus the new number. init must run before getRecord or getInfo return a
 * non-null record, since both hand back the static factory it builds. transfer lets the parent
 * move its part of the stream first, then moves the two own fields only when cast is true. After a
 * read it logs them through dump when tracing is on.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;
import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;

/**
 * The definition of a Hwpdoc NEWNUM_CONTROL record.
 */
public class NewNumberControl extends ExtendedControl {
    // I/F definition ------------------------------------------------------

    /** record kind. */
    public static NewNumberRecord factory = null;

    /** record type. */
    public static final int TYPE_ID = 121;

    /** record definition. */
    static RecordDefinition definition = null;

    public static final int SIZE_BYTES = 4;

    public static final int DEFAULT_VALUE = 0x0000;
    
    // Instance vars --------------------------------------------------------

    /** bits 0 to 3 hold the type of numbering. */
    private long typeBits;

    /** The number to be reset. */
    private int newNumber;

    // Public --------------------------------------------------------------

    public HwpRecord getRecord()
    {
        return factory;
    }

    public static HwpControl create() {
        return new NewNumberControl();
    }

    /**
     * Builds the one shared record description that every instance reports, so calling it again
     * replaces what all existing controls return.
     */
    public static void init() {
        factory = new NewNumberRecord();
        factory.kind = '\u0015';
        factory.start = ObjectKinds.NEW_NUMBER_START;
        factory.index = TYPE_ID;
        factory.parent = null;
        factory.flags = 0;
        definition = new RecordDefinition(factory);
    }

    public void transfer(DataStream dataStream, boolean cast) throws IOException, XmlModelException
    {
        DebugLog.enter();
        super.transfer(dataStream, cast);
        DebugLog.exit();
      
        // The own fields are moved only when cast is true; with cast false only the parent's part
        // is moved. The write order, typeBits then newNumber, must match the read order.
        if( cast ) {
            if( dataStream.isWriting() ) {
                dataStream.writeUnsigned( typeBits );
                dataStream.writeWord( newNumber );
            } else {
                typeBits = dataStream.readUnsigned();
                newNumber = dataStream.readWord();
            }
        }
      
        if( dataStream.isWriting() == false ) {
            if( DebugLog.traceEnabled ) {
                dump( cast );
            }
        }
    }

    public void dump(boolean cast) {
        if( DebugLog.traceEnabled ) {
            super.dump( cast );
            if( cast ) {
                DebugLog.openSection( 1, "[NewNum]" );
                DebugLog.logLine( 0,
                                  "<NEWNUM> NumType="
                                + Long.toString( getNumType() )
                                + ", NewNumber="
                                + Long.toString( getNewNumber() )
                                + "\r\n");
                // Balances the depth of 1 given to openSection.
                DebugLog.adjustDepth(-1);
            }
        }
    }

    /** The type of numbering. */
    public final long getNumType()
    {
        return BitUtil.getBits(typeBits, 0, 4);
    }
    public final void setNumType(long aNumType)
    {
        typeBits = BitUtil.setBits(typeBits, 0, 4, (int)aNumType);
    }
    /** The number to be reset. */
    public final int getNewNumber()
    {
        return newNumber;
    }
    public final void setNewNumber(long aNewNumber)
    {
        // The cast keeps only the low 32 bits, so 0x100000005 becomes 5.
        newNumber = (int) aNewNumber;
    }

    public HwpRecord getInfo() {
        return getRecord();
    }
}
