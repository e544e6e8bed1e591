package com.tf.writefilter.hwp2002;

/**
 * Registers a control's record with the ControlRegistry under its control id.
 */
public class RecordHolder {

    private final HwpRecord record;

    public RecordHolder(HwpRecord record) {
        this.record = record;
        ControlRegistry.register(record);
    }

    public HwpRecord getRecord() {
        return record;
    }
}
