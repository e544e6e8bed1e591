package com.tf.writefilter.hwp97;

/**
 * 그리기 개체 중 글상자. 글상자의 문단 리스트는 개체 레코드 앞에서 읽는다 ({@link RecordNode}).
 */
public class FieldRecord extends GenericRecord {

    /** 글상자의 문단 리스트. */
    private HwpParaList paraList;

    public FieldRecord(HwpParaList paraList) {
        this.paraList = paraList;
    }
}
