/*
 * Turns the hex text of a panose group into a byte array and stores it on the Font2 it was created
 * with.
 */
package com.tf.writefilter.rtf.destinations.fonttbl;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.wordml.ByteData;
import com.tf.writefilter.xmlmodel.wordml.Font2;

public class PanoseDestination extends DestinationBase {

    private Font2 font = null;

    public PanoseDestination(RtfReader parser, Font2 font) {
        super(parser);
        this.font = font;
    }

    public void handleText(String text) {
        // Each pair of hex digits gives one byte: "020b0604" has length 8, so 4 bytes 2, 11, 6, 4;
        // an odd trailing digit is dropped.
        byte[] panose = new byte[text.length() / 2];
        String s = null;
        for (int i = 0; i < panose.length; i++) {
            s = text.substring(i*2, i*2 + 2);
            // A pair that fails to parse prints the whole text and leaves that byte at 0, so the
            // array keeps its length.
            try {
                panose[i] = Byte.parseByte(String.valueOf(Integer.parseInt(s, 16)));
            } catch(NumberFormatException e) {
                System.out.println("PANOSEDestination::handleText > NumberFomratException : " + text);
            }
        }
        ByteData data = new ByteData(panose);
        font.setPanose(data);
    }

    public boolean handleControl(RtfToken token) {
        return false; // no recognized controls
    }

    public boolean handleControlWithParam(RtfToken token, int value) {
        return false; // no recognized controls
    }

    public void onOuterBegin() {}

    public void onOuterEnd() {}

    public void onBegin() {
    }

    public void onEnd() {
    }
}
