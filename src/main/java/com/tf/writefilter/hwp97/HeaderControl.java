package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;

/**
 * [14] 선. 특수 문자 코드 뒤에 오는 선 정보를 읽는다 (변환하지 않는다).
 */
public class HeaderControl {
    /** 선 정보의 길이 (바이트). */
    public static final int INFO_LENGTH = 84;

    private short[] info;

    public final boolean read(HwpImportIO reader) {
        info = reader.readUnsignedBytes(INFO_LENGTH);
        return true;
    }
}
