package com.tf.writefilter.hwp2002;

/**
 * Registers a control's record with the ControlRegistry under its control id.
 */
public class RecordDefinition {

    private final HwpRecord record;

    public RecordDefinition(HwpRecord record) {
        this.record = record;
        ControlRegistry.register(record);
    }

    public HwpRecord getRecord() {
        return record;
    }
}
