/*
 * Collects the text of one font's alternate-name group and stores it on the Font2 passed in when
 * the group's outer level ends.
 */
package com.tf.writefilter.rtf.destinations.fonttbl;

import com.tf.common.i18n.CharsetTable;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.rtf.util.CodePage;
import com.tf.writefilter.xmlmodel.wordml.Font2;

public class FontNameDestination extends DestinationBase {

    /**
     * The same Font2 object that the creating FontTableDestination holds as its current entry, so
     * the alternate name lands on that entry.
     */
    private Font2 font = null;

    public FontNameDestination(RtfReader parser, Font2 font) {
        super(parser);
        this.font = font;
    }

    public void handleText(String text) {
        appendText(text);
    }

    public void onOuterEnd() {
        // Cuts at the first ';' only when it lies past index 0: "Arial;" gives "Arial", while text
        // with no ';' or with ';' first is stored whole.
        int index = this.getText().indexOf(';');
        String name = (index > 0) ? this.getText().substring(0, index) : this.getText();
        font.setAltName(name);
    }

    public boolean handleControl(RtfToken token) {
        return false; // no recognized controls
    }

    public boolean handleControlWithParam(RtfToken token, int value) {
        return false; // no recognized controls
    }

    public void onOuterBegin() {}

    public void onBegin() {
    }

    public void onEnd() {
    }
    
    public void appendBytes(byte[] bytes) {
		// Raw bytes are decoded with the encoding mapped from the font's charset as it stands at
		// this call.
		appendText(CodePage.decode(bytes, CharsetTable.getEncoding(font.getCharset())));
	}    

}
