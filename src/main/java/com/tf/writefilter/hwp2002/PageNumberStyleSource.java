/*
 * Record whose createContent hands back the control from PageNumber.create.
 */
package com.tf.writefilter.hwp2002;

class PageNumberStyleSource extends HwpRecord {
    @Override
    HwpControl createContent() {
        return PageNumber.create();
    }
}
