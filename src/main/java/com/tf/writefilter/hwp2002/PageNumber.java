/*
 * Page-number control that adds one packed 32-bit word, pageStart, to the data SimpleControl
 * transfers. serialize lets the superclass handle its part first. It then reads or writes that
 * word only when isXmlToBin is true, and dumps only while reading. initDefaults builds the shared
 * defaultStyle and defaultHelper used by every instance, so getInfo returns null until it has run.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

    public class PageNumber extends SimpleControl {
        public static PageNumberStyleSource defaultStyle = null;

        /**
         * Size value 0x7C (124) that initDefaults stores in defaultStyle.index.
         */
        public static final int DATA_SIZE = 0x0000007C;

        static ControlDefinition defaultHelper = null;

        public static final int PAGE_STARTS_ON_BITS = 0x00000002;
        public static final int PAGE_STARTS_ON_SHIFT = 0x00000000;
        
        /**
         * Only the low two bits are exposed, through getPageStartsOn and setPageStartsOn.
         */
        private long pageStart;

        public PageNumber(){
        }
        
        public HwpRecord getInfo()
        {
            return defaultStyle;
        }
        
        public static HwpControl create()
        {
            return new PageNumber();
        }
        
        public static void initDefaults()
        {
        	defaultStyle = new PageNumberStyleSource();
            defaultStyle.kind = 0x00000015;
            defaultStyle.start = ObjectKinds.PAGE_NUMBER;
            defaultStyle.index = PageNumber.DATA_SIZE;
            defaultStyle.parent = null;
            defaultStyle.flags = 0x00000000;

            defaultHelper = new ControlDefinition(defaultStyle);
        }

        public void serialize(DataStream stream, boolean isXmlToBin)
        						throws IOException, XmlModelException
        {
            Debug.enter();
            super.serialize(stream, isXmlToBin);
            Debug.leave();
            // With isXmlToBin false the stream carries no extra word and pageStart keeps its
            // value.
            if (isXmlToBin){
                if (stream.isWriting())
                {
                    stream.writeUInt32(pageStart);
                }
                else
                {
                    pageStart = stream.readUInt32();
                }
            }
            // Dumping happens only on the reading side, after the word has been filled.
            if (!stream.isWriting() && Debug.dumpEnabled)
            {
                dump(isXmlToBin);
            }
        }

        public void dump(boolean isXmlToBin)
        {
        	if (Debug.dumpEnabled)
            {
                super.dump(isXmlToBin);
                if (isXmlToBin)
                {
                    Debug.section(1, "[PageNum]");
                    Debug.print(0, "<PAGENUM> PageStartsOn=" + Long.toString(getPageStartsOn()) + "\r\n");
                    Debug.indent(-1);
                }
            }
        }

        /**
         * Reads bits 0..1, matching PAGE_STARTS_ON_SHIFT 0 and PAGE_STARTS_ON_BITS 2; for example
         * pageStart 0x7 gives 3.
         */
        public final long getPageStartsOn() { return BitUtil.getBits(pageStart, 0, 2); }
        public final void setPageStartsOn(long v) { pageStart = BitUtil.setBits(pageStart, 0, 2, (int)v); }

    }
