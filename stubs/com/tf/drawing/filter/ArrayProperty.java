/*
 * Stand-in for the maker's com.tf.drawing library (not available): an array shape property ([MS-ODRAW] IMsoArray: nElems, nElemsAlloc, cbElem as 16-bit values, then the elements), given byte by byte.
 */
package com.tf.drawing.filter;

public class ArrayProperty extends ShapeProperty {

    /** @param array the bytes of the IMsoArray, one a value */
    public ArrayProperty(int id, int[] array) {
        super(id, array.length);
        this.isComplex = true;
        this.complexData = new byte[array.length];
        for (int i = 0; i < array.length; i++) {
            complexData[i] = (byte) array[i];
        }
    }

    public int getElementCount() {
        return complexData.length < 2 ? 0 : (complexData[0] & 0xFF) | ((complexData[1] & 0xFF) << 8);
    }

    /** The size of one element; 0xFFF0 stands for 4 ([MS-ODRAW] 2.2.51). */
    public int getElementSize() {
        int cb = complexData.length < 6 ? 0 : (complexData[4] & 0xFF) | ((complexData[5] & 0xFF) << 8);
        return cb == 0xFFF0 ? 4 : cb;
    }

    /** The bytes of the elements, after the 6-byte header. */
    public byte[] getElements() {
        int n = Math.max(0, Math.min(complexData.length - 6, getElementCount() * getElementSize()));
        byte[] out = new byte[n];
        System.arraycopy(complexData, Math.min(6, complexData.length), out, 0, n);
        return out;
    }
}
