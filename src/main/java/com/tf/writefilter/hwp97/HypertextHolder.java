/*
 * Lets callers get a HyperlinkRecord from any implementer, such as HwpEmbeddedImg.
 */
package com.tf.writefilter.hwp97;

public interface HypertextHolder {

    public abstract HyperlinkRecord getHypertext();

}
