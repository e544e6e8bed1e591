package com.tf.writefilter.hwp2002;

/**
 * A HwpRecord whose content is created by ContentFactory.
 */
class DefaultRecordFactory extends HwpRecord {
    
    /**
     * Creates a new HwpControl.
     */
    HwpControl createContent() {
        // Content comes from DefaultFactoryRecord.create, not from this record's fields.
        return DefaultFactoryRecord.create();
    }

}
