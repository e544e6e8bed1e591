/*
 * Stand-in for the maker's com.tf.common.util library (not available): the MD4 digest hands
 * on to Bouncy Castle's MD4Digest (bcprov).
 */
package com.tf.common.util.md4;

import org.bouncycastle.crypto.digests.MD4Digest;

public final class MD4 {

    private MD4() {
    }

    /** Returns the 16-byte MD4 digest of the data. */
    public static byte[] digest(byte[] data) {
        MD4Digest md = new MD4Digest();
        md.update(data, 0, data.length);
        byte[] out = new byte[md.getDigestSize()];
        md.doFinal(out, 0);
        return out;
    }
}
