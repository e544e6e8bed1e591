package com.tf.writefilter.xmlmodel.wordml;

/**
 * Word 문서(DOP)에 저장된 문서 보호 암호 해시.
 */
public class PasswordHash extends Password {
    public PasswordHash(int hash) {
        super(hash);
    }
}
