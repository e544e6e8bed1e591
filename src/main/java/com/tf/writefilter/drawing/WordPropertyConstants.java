/*
 * Declares shared constants for Word drawing output: property keys under the "WordProperty" name
 * for a shape's position data, extra data and header flag, a buffer size, and plain numbered int
 * values. Any type that implements this interface also inherits every constant of
 * DrawingConstants.
 */
package com.tf.writefilter.drawing;

import com.tf.drawing.DrawingConstants;
import com.tf.drawing.DrawingProperties;
import com.tf.drawing.PropertyKey;

public interface WordPropertyConstants extends DrawingConstants {
    /**
     * Word 프로퍼티의 프로퍼티 이름
     */
    String WORD_PROPERTY_NAME = "WordProperty";
    /**
     * 쉐입의 위치 정보를 담은 프로퍼티의 포맷
     */
    PropertyKey POSITION_FORMAT = new PropertyKey(WORD_PROPERTY_NAME,
            "PostionFormat", new PositionProperties(true), true, true);
    /**
     * 쉐입의 추가 정보를 담은 프로퍼티의 포맷
     */
    PropertyKey EXTRA_FORMAT = new PropertyKey(WORD_PROPERTY_NAME,
            "ExtraFormat", new ExtraProperties(true), true, true);
    
    /**
     * Re-exports the drawing model's default format key, so callers can reach it through this
     * interface.
     */
    PropertyKey DEFAULT_FORMAT = DrawingProperties.DEFAULT_FORMAT;
    
    /**
     * 쉐입이 헤더,푸터 안에 있는지 체크하기 위한 불린형 프로퍼티 
     */
    PropertyKey HEADER_FORMAT = new PropertyKey("WordProperty","fHdr");
    /**
     * OLE 오브젝트풀의 프로퍼티 이름
     */
    String OLE_OBJECT_POOL_NAME = "OleObjectPool";

    /** BUFFER SIZE*/
    int BUFFER_SIZE = 1024;
    
    int PROP_VALUE_0 = 0x0;
    int PROP_VALUE_1 = 0x1;

    int PROP_ID_911 = 911;
    int PROP_ID_912 = 912;
    int PROP_ID_913 = 913;
    int PROP_ID_914 = 914;
    
    int PROP_ID_959 = 959;

    
    /**
     * The OPTION, MODE, KIND, STATE, ALIGN and LEVEL groups each start at 0 and rise by one, so
     * the same numbers repeat across groups: MODE_1, KIND_1 and ALIGN_1 are all 1.
     */
    int OPTION_0 = 0x0;
    int OPTION_1 = 0x1;
    int OPTION_2 = 0x2;
    int OPTION_3 = 0x3;
    int OPTION_4 = 0x4;
    int OPTION_5 = 0x5;

    int MODE_0 = 0;
    int MODE_1 = 0x1;
    int MODE_2 = 0x2;
    int MODE_3 = 0x3;
    
    int KIND_0 = 0;
    int KIND_1 = 1;
    int KIND_2 = 2;
    int KIND_3 = 3;
    int KIND_4 = 4;
    int KIND_5 = 5;
    
    int STATE_0 = 0;
    int STATE_1 = 0x1;
    int STATE_2 = 0x2;
    int STATE_3 = 0x3;
    
    int ALIGN_0 = 0x0;
    int ALIGN_1 = 0x1;
    int ALIGN_2 = 0x2;
    int ALIGN_3 = 0x3;
    int ALIGN_4 = 0x4;
    int ALIGN_5 = 0x5;
    int ALIGN_6 = 0x6;
    int ALIGN_7 = 0x7;
    
    int LEVEL_0 = 0;
    int LEVEL_1 = 1;
    int LEVEL_2 = 2;
    int LEVEL_3 = 3;

    int SCALE_1 = 0x1;
    int SCALE_0 = 0x0;
    int SCALE_2 = 0x2;
    
    int MARK_0 = 0;
    
    int MARK_2 = 0x2;

    /**
     * FLAG_OP and FLAG_PP both hold 0, so their values cannot tell them apart.
     */
    int FLAG_OP = 0x0;
    int FLAG_PP = 0x0;
}
