package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;

/**
 * 번호 컨트롤.
 */
public class NumberControl {
    /** 번호 타입. 불명 */
    public static final int NUMBER_TYPE_NONE = 0;
    /** 번호 타입. 숫자형 */
    public static final int NUMBER_TYPE_DIGIT = 1;
    /** 번호 타입. 순차형 */
    public static final int NUMBER_TYPE_SEQUENCE = 1;

    /** 번호 형태. */
    public static final int NUMBER_FLAG_2 = 0x02;
    /** 번호 형태. */
    public static final int NUMBER_FLAG_4 = 0x04;
    /** 번호 형태. */
    public static final int NUMBER_FLAG_8 = 0x08;
    /** 번호 형태. */
    public static final int NUMBER_FLAG_16 = 0x10;

    /**
     * 번호 타입. 0 또는 1만 읽는다.
     */
    private int type;
    /**
     * 번호값. 
     */
    private int value;

    /**
     * 데이터를 읽어온다.
     * @param   input 데이터 스트림
     * @return  수행 여부
     */
    public boolean read(HwpImportIO input) {
        // Only types 0 and 1 are accepted. For any other type the value word is not read and false
        // is returned, leaving the stream just after the type word.
        type = input.readWord();
        if (DebugLog.debugEnabled) {
            DebugLog.check((type == 0 || type == 1), "Invalid number control type..", true);
        }
        if (type == 0 || type == 1) {
            value = input.readWord();
        } else {
            return false;
        }

        return true;
    }

}
