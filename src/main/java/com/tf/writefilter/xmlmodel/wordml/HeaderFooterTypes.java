package com.tf.writefilter.xmlmodel.wordml;

/**
 * Each TYPE_* value is a separate bit, so variants combine with |. For example, ODD | FIRST =
 * 0x05.
 */
public interface HeaderFooterTypes {
    int HEADER = 0X01;

    int FOOTER = 0X02;

    /** Flags for the odd, even and first page variants. */
    int TYPE_ODD = 0X01;

    int TYPE_EVEN = 0X02;

    int TYPE_FIRST = 0X04;

    String ODD = "odd";

    String EVEN = "even";

    String FIRST = "first";

}
