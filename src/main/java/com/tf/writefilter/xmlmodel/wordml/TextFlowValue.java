/*
 * Base for values holding one text-flow code from 0 to 4. VALUES gives the matching names by
 * index, and subclasses supply writeXml.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlWritable;

public abstract class TextFlowValue
 implements XmlWritable { 

    public static final int LR_TB = 0;
    public static final int TB_RL = 1;
    public static final int BT_LR = 2;
    public static final int LR_TB_V = 3;

    public static final int TB_RL_V = 4;
    /**
     * The array index matches the code, so VALUES[TB_RL] is "tb-rl".
     */
    public final static String[] VALUES = { "lr-tb", "tb-rl", "bt-lr", "lr-tb-v",
                    "tb-rl-v" };

    private int value;
    
    public TextFlowValue() {
        // With no argument, the code defaults to LR_TB.
        this(LR_TB);
    }
    
    public TextFlowValue(int value) {
        super();
        setValue(value);
    }

    public void setValue(int val){
        // The check runs only in debug mode. Otherwise any int is stored.
        if (Debug.debug) {
            Debug.myAssert(val==LR_TB || val==TB_RL || val==BT_LR ||
                           val==LR_TB_V || val==TB_RL_V, 
                           "invalid val(" + val + ")", true);
        }
        
        value = val;
    }

    public int getValue(){
        return value;
    }
}
