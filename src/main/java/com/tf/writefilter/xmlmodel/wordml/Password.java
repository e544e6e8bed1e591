package com.tf.writefilter.xmlmodel.wordml;

/**
 * 문서 보호 암호의 해시 값 (w:unprotectPassword, 16진수 8자리).
 */
public class Password {
    private int hash;

    public Password(int hash) {
        this.hash = hash;
    }

    public int getValue() {
        return hash;
    }

    public String getHexValue() {
        return new HexNumber(hash).toPaddedHex();
    }
}
