/*
 * Wraps an int and renders it either as decimal text or as lowercase hex left-padded with zeros to
 * eight digits, caching the hex text after its first use.
 */
package com.tf.writefilter.xmlmodel.wordml;

public class HexNumber {
    private int value = 0;
    private StringBuffer hexCache = null;
    public HexNumber(int value) {
        this.value = value;
    }

    public String toDecimalString() {
        return Integer.toString(value);
    }
    public String toPaddedHex() {
        int i;

        // The value is fixed at construction, so the cache stays valid once built. Example: 255
        // becomes ff and is padded to 000000ff; a negative value already has eight hex digits and
        // gets no padding.
        if (hexCache == null) {
            hexCache = new StringBuffer(Integer.toHexString(value));
            i = 8 - hexCache.length();

            while (i-- > 0) {
                hexCache.insert(0, "0");
            }
        }

        return hexCache.toString();
    }
    
    public String toString(){
      return this.toPaddedHex();
    }
}
