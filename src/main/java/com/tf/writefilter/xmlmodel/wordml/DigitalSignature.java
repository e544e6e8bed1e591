/*
 * Writes one self-closing w:sig element with six attributes, usb-0 to usb-3, csb-0 and csb-1. The
 * constructor stores six byte arrays, and writeXml turns each one into eight uppercase hex digits
 * through toHex.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;

import com.tf.writefilter.xmlmodel.XmlWritable;

public class DigitalSignature implements XmlWritable {

    private byte[] usb0 = new byte[4];
    private byte[] usb1 = new byte[4];
    private byte[] usb2 = new byte[4];
    private byte[] usb3 = new byte[4];
    private byte[] csb0 = new byte[4];
    private byte[] csb1 = new byte[4];
    
    public DigitalSignature(
            byte[] usb0, byte[] usb1, byte[] usb2, byte[] usb3, byte[] csb0,
            byte[] csb1) {
 
        // Stores each array by reference, so later changes the caller makes show up in the next
        // writeXml. The new byte[4] initializers are always replaced here.
        this.usb0 = usb0;
        this.usb1 = usb1;
        this.usb2 = usb2;
        this.usb3 = usb3;
        this.csb0 = csb0;
        this.csb1 = csb1;
    }
    
    public void writeXml(WriteContext context, Writer writer)
            throws IOException {
        
        writer.write("<w:sig ");
        writer.write("w:usb-0=\"" + toHex(usb0).toUpperCase() + "\" ");
        writer.write("w:usb-1=\"" + toHex(usb1).toUpperCase() + "\" ");
        writer.write("w:usb-2=\"" + toHex(usb2).toUpperCase() + "\" ");
        writer.write("w:usb-3=\"" + toHex(usb3).toUpperCase() + "\" ");
        writer.write("w:csb-0=\"" + toHex(csb0).toUpperCase() + "\" ");
        writer.write("w:csb-1=\"" + toHex(csb1).toUpperCase() + "\" ");
        writer.write("/>");
    }
    
    /**
     * Formats the first four bytes as lowercase hexadecimal, two digits per byte.
     */
    public String toHex(byte[] b) {
        
        String ret = new String();
        for (int i = 0; i < 4; i++) {
            // Masking with 0xff maps a negative byte to 0..255; byte -1 becomes 255, printed as ff
            // and then FF. Values below 16 get a leading zero, so byte 10 becomes 0a. An array
            // shorter than four bytes throws ArrayIndexOutOfBoundsException.
            int value = b[i] & 0xff;
            if (value < 16) {
                ret += "0" + Integer.toHexString(value);
            } else {
                ret += "" + Integer.toHexString(value);
            }
        }
        return ret;
    }
}
