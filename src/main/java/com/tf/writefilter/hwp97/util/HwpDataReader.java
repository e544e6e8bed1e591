package com.tf.writefilter.hwp97.util;

/**
 * 한글 97 레코드를 읽는 기본 읽기 함수들. {@link HwpImportIO} 가 구현한다.
 */
public interface HwpDataReader {

    /** 부호 없는 2바이트 값(word). */
    int readWord();

    /** 부호 없는 2바이트 값(word). */
    int readUnsignedWord();

    /** 부호 없는 4바이트 값(dword). */
    long readDWord();

    /** 부호 있는 4바이트 값. */
    int readInt();

    /** 한글 문자(hchar) count 개를 유니코드로 읽는다. */
    char[] readChars(int count);

    /** length 바이트의 조합형 문자열. */
    String readString(int length);

    /** 부호 없는 1바이트 값. */
    short readUnsignedByte();

    /** 부호 없는 1바이트 값 count 개. */
    short[] readUnsignedBytes(int count);

    /** count 바이트를 건너뛴다. */
    void skipBytes(int count);
}
