/*
 * Parses the RTF color table. Control words with parameters set the red, green and blue
 * components, and each ';' in the text appends one packed color to the reader's color list. An
 * empty first entry, seen before any component, becomes the default color instead of a packed
 * value.
 */
package com.tf.writefilter.rtf.destinations.colortbl;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.Color2;

/** Reads the color table */
public class ColorTableDestination extends DestinationBase {
    /**
     * -1 marks a component not yet seen. Only the initial state holds it, because the components
     * reset to 0 after each entry.
     */
    private int red = -1;
    private int green = -1;
    private int blue = -1;
    public static final int DEFAULT_COLOR = Color2.AUTO.getValue();

    public ColorTableDestination(RtfReader r) {
        super(r);
    }

    public boolean handleControlWithParam(RtfToken token, int param) {
        switch (token.getControlCode()) {
            case 974: // red
                red = param;
                break;
            case 544: // green
                green = param;
                break;
            case 120: // blue
                blue = param;
                break;
            default:
                return false;
        }
        return true;
    }

    /** Packs the color components into a 0xRRGGBB value */
    private int packRgb(int r, int g, int b) {
        // Example: red 255, green 128 and blue 0 give 0xFF8000. The masks keep only the low 8
        // bits, so a component still at -1 becomes 0xFF.
        return (r & 0xFF) << 16 | (g & 0xFF) << 8
            | b & 0xFF;
    }

    public boolean handleControl(RtfToken token) {
        // no tokens here
        return false;
    }

    public void handleText(String text) {
        // only the ';' separators matter; other text is ignored
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ';') {
                // Only the very first entry can take the default. After any ';' the components are
                // 0, not -1, so a later empty entry packs to 0x000000.
                if (getReader().colorCount() == 0 && red == -1 && green == -1 && blue == -1) {
                    // first ; with no preceding color adds the default color
                    getReader().addColor(DEFAULT_COLOR);
                } else {
                    getReader().addColor(packRgb(red, green, blue));
                }
                // Because of this reset, a later entry that omits a component gets 0 for it.
                red = green = blue = 0;
            }
        }
    }


    public void onBegin() {
    }

    public void onEnd() {
    }

    public void onOuterBegin() {
    }

    public void onOuterEnd() {
    }
}
