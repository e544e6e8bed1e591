/*
 * Holds an auto-number control that reads and writes its flags, current number and three
 * characters after the base record data, and turns it into a footnote or endnote reference run.
 * `initPrototype` must run first; it fills the static `prototype` and `sharedInfo`, which
 * `getPrototype` and `getInfo` return for every instance. `transfer` moves the fields to and from
 * a `DataStream` in a fixed order. The packed `flags` long is decoded by the getters, and
 * `writeRun` picks its output from the number type.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.ParagraphElement;
import com.tf.writefilter.xmlmodel.wordml.RunElement;

/**
 * An auto-number pseudo-object.
 */
public class AutoNumber extends IndexBase {

    /**
     * Static and shared by every instance; it stays null, and so do `getPrototype` and `getInfo`,
     * until `initPrototype` has run.
     */
    public static TextBlockFactory prototype = null;
    static ControlDefinition sharedInfo = null;

    public HwpRecord getPrototype() {
        return prototype;
    }

    public static HwpControl createInstance() {
        return new AutoNumber();
    }

    public static void initPrototype() {
        prototype = new TextBlockFactory();
        prototype.kind = '\u0012';
        prototype.start = ObjectKinds.AUTO_NUMBER;
        prototype.index = 120;
        prototype.parent = null;
        prototype.flags = 0;

        // Built after all prototype fields are set, so that the definition is made from the
        // finished prototype.
        sharedInfo = new ControlDefinition( prototype );
    }


    /**
     * Ignores both arguments and resets the control to flags 0, number 1 and all three characters
     * 0, so a new control always passes.
     */
    public boolean isValidFor( ShapeContext payload, ParameterSet what ) {
        flags = 0;
        number = 1;
        suffixChar = 0;
        prefixChar = 0;
        userChar = 0;

        return true;
    }


    // Persistence. Serialization

    public static final int DEFAULT_SIZE = 120;

    public void transfer( DataStream d, boolean full )
            throws IOException, XmlModelException {
        DebugLog.suspend();
        // Logging is paused only around the base transfer, so the base record's own trace output
        // is left out of the dump.
        super.transfer( d, full );
        DebugLog.resume();

        // Copy additional one.
        if ( full ) {
            // The order is flags as a long, then number, user, prefix and suffix as words; the
            // read branch must use the same order or every later field shifts.
            if ( d.isWriting() ) {
                d.writeLong( flags );
                d.writeWord(number);
                d.writeWord(userChar);
                d.writeWord(prefixChar);
                d.writeWord(suffixChar);

            } else {    // Deserialize.
                flags = d.readLong();
                // A word read goes into an int and a char, so the number and the characters each
                // keep only what fits in one word.
                number = (int )d.readWord();
                userChar = (char )d.readWord();
                prefixChar = (char )d.readWord();
                suffixChar = (char )d.readWord();
            }
        }

        // The dump runs only after a read, so it shows the values just taken from the stream.
        if (! d.isWriting() ) {
            if ( DebugLog.dumpEnabled ) dump( full );
        }
    }

    public void dump( boolean full ) {
        if ( DebugLog.dumpEnabled ) {
            super.dump( full );

            if ( full ) {
                DebugLog.traceBlock(1, "[AutoNum]");
                DebugLog.trace( 0,
                    "<AUTONUM> " +
                        "NumType="+ getNumType()+", " +
                        "NumFormat="+ getNumFormat()+", " +
                        "Superscript="+ (isSuperscript() ? "1" : "0") +", " +
                        "Number="+ getNumber()+", " +
                        "UserChar=0x"+ Long.toHexString(getUserChar() )+", " +
                        "PrefixChar=0x"+ Long.toHexString(getPrefixChar() )+", " +
                        "SuffixChar=0x"+ Long.toHexString(getSuffixChar() )+"\r\n" );
                DebugLog.indent(-1);
            }
        }
    }


    /**
     * Bit layout of `flags`: bits 0 to 3 hold the number type, bits 4 to 11 the format and bit 12
     * the superscript flag; for example 0x1012 gives type 2, format 1 and superscript on.
     */
    public static final int NUM_TYPE_WIDTH = 4;
    public static final int NUM_TYPE_OFFSET = 0;
    public static final int NUM_FORMAT_WIDTH = 8;
    public static final int NUM_FORMAT_OFFSET = 4;
    public static final int SUPERSCRIPT_WIDTH = 1;
    public static final int SUPERSCRIPT_OFFSET = 12;

    private long flags;

    // 현재 자동번호.
    private int number;

    // 사용자 정의 문자.
    private char userChar;
    private char prefixChar;
    private char suffixChar;


    public final long getNumType() {
        return BitUtil.getBits(this.flags, NUM_TYPE_OFFSET, NUM_TYPE_WIDTH);
    }

    public final void setNumType(long numType) {
        this.flags = BitUtil.setBits(this.flags, NUM_TYPE_OFFSET, NUM_TYPE_WIDTH, (int) numType);
    }

    public final long getNumFormat() {
        return BitUtil.getBits(this.flags, NUM_FORMAT_OFFSET, NUM_FORMAT_WIDTH);
    }

    public final void setNumFormat(long numFormat) {
        this.flags = BitUtil.setBits(this.flags, NUM_FORMAT_OFFSET, NUM_FORMAT_WIDTH, (int) numFormat);
    }

    public final boolean isSuperscript() {
        return BitUtil.getBits(this.flags, SUPERSCRIPT_OFFSET, SUPERSCRIPT_WIDTH) != 0;
    }

    /**
     * Only the lowest bit of the argument fits the one-bit field, so pass 0 or 1.
     */
    public final void setSuperscript(long superscript) {
        this.flags = BitUtil.setBits(this.flags, SUPERSCRIPT_OFFSET, SUPERSCRIPT_WIDTH, (int) superscript);
    }

    /**
     * @return mNumber.
     */
    public final int getNumber() {
        return this.number;
    }

    /**
     * @param number mNumber to set.
     */
    public final void setNumber(long number) {
        // The long is narrowed to int, so values outside the int range wrap.
        this.number = (int) number;
    }

    /**
     * @return mUserChar.
     */
    public final char getUserChar() {
        return this.userChar;
    }

    /**
     * @param uc mUserChar to set.
     */
    public final void setUserChar(char uc) {
        this.userChar = uc;
    }

    /**
     * @return mPrefixChar
     */
    public final char getPrefixChar() {
        return this.prefixChar;
    }

    /**
     * @param c mPrefixChar to set.
     */
    public final void setPrefixChar(char c) {
        this.prefixChar = c;
    }

    /**
     * @return the suffixChar.
     */
    public final char getSuffixChar() {
        return this.suffixChar;
    }

    /**
     * @param suffixChar mSuffixChar to set.
     */
    public final void setSuffixChar(char suffixChar) {
        this.suffixChar = suffixChar;
    }

    private char[] getChars() {
        char[] ret = new char[3];

        ret[0] = this.userChar;
        ret[1] = this.prefixChar;
        ret[2] = this.suffixChar;

        return ret;
    }
    
    public void writeRun(HwpToXmlConverter converter, ParagraphElement paragraph) 
    {
        Object result = null;
		// Type 1 adds a footnote reference run and type 2 an endnote reference run to the
		// paragraph; types 0 and 3 to 6 add nothing and only raise a debug check, and any other
		// type is ignored.
		switch ((int)getNumType()) {
        case 1:
			RunElement footnoteRun = new RunElement();
			footnoteRun.setFootnoteRef(true);
			paragraph.addRun(footnoteRun);
        	break;
        case 2:
			RunElement endnoteRun = new RunElement();
			endnoteRun.setEndnoteRef(true);
			paragraph.addRun(endnoteRun);
        	break;
        
        case 0:
        case 3:
        case 4:
        case 5:
        case 6:
    		if( DebugLog.debugEnabled ){
    			// not yet
    			DebugLog.check( false, "not yet", true );
    		}
            break;
        default:
        	break;
        }

    }

    /**
     * Returns the shared static prototype, not data held by this instance.
     */
    public HwpRecord getInfo() {
        return getPrototype();
    }
}
