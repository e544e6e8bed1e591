package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;

/**
 * [구조 객체]
 * [고정된 텍스트 필드.]
 */
public class FixedTextField
{

    /** 레코드 길이. */
    public static final int LENGTH = 20;

    /** 고정된 텍스트. */
    private String text = null;

    /**
     * [구조 읽어들이기]
     * [데이터들을 읽어들인다.]
     * @param _inputStream [in] 읽어들일 스트림.
     * @return boolean true면 성공. 아니면 실패.
     */
    public boolean read(HwpImportIO _inputStream)
    {
        // 텍스트를 읽어들인다.
        text = _inputStream.readString(LENGTH);

        // 혹시라도 컨트롤 문자가 있다면 없애준다. 그리고 space도.
        text = text.trim();

        // This always reports success. The text is trimmed, so it can be shorter than LENGTH or
        // even empty.
        return true;
    }
}
