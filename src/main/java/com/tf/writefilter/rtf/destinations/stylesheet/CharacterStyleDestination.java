/*
 * Turns one character-style entry of the stylesheet into a CharacterStyle. StyleDestination
 * collects the entry's name text, flag keywords and indexes, while a private
 * CharacterFormatDestination, backed by its own BorderDestination, gathers run formatting. At the
 * end of the group the name is parsed, run properties and flag-derived attributes are copied onto
 * the style, and the style is registered with the reader and added to the document.
 */
package com.tf.writefilter.rtf.destinations.stylesheet;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.BorderDestination;
import com.tf.writefilter.rtf.destinations.CharacterFormatDestination;
import com.tf.writefilter.xmlmodel.wordml.CharacterStyle;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;

/**
 * <code>CharacterStyleDestination</code>
 * 
 */
public class CharacterStyleDestination extends StyleDestination {

    private CharacterFormatDestination formatDest = null;
    private BorderDestination          groupDest  = null;
    private CharacterStyle             style      = null;

    public CharacterStyleDestination(RtfReader aReader, int type) {
        super(aReader, type);
        style = new CharacterStyle();
        groupDest = new BorderDestination(getReader());
        formatDest = new CharacterFormatDestination(getReader(), groupDest);
        formatDest.getCurrentProperties().setInheritEnabled(false);
    }

    public boolean handleControl(RtfToken token) {
        boolean returnValue = false;

        // StyleDestination is asked first, so its ids never reach the format destination;
        // formatDest tries the token only when the base class declines it.
        if (super.handleControl(token)) {
            returnValue = true;
        }
        else if (formatDest.handleControl(token)) {
            returnValue = true;
        }

        return returnValue;
    }

    public boolean handleControlWithParam(RtfToken token, int value) {
        boolean returnValue = false;

        if (super.handleControlWithParam(token, value)) {
            returnValue = true;
        }
        else if (formatDest.handleControlWithParam(token, value)) {
            returnValue = true;
        }

        return returnValue;
    }

    public void onOuterEnd() {
        // Must run first: it splits the collected text into name and based-on name, which
        // getStyleName and getBasedOnName read below.
        super.onOuterEnd();

        RunProperties props = formatDest.snapshotState();

        if (formatDest != null) {
            style.setRunProperties(props);
        }

        style.setName(getStyleName());
        style.setAliases(getBasedOnName());
        // The style id is derived from the style name through the reader's id generator rather
        // than taken from the RTF.
        style.setStyleId(getReader().getIdGenerator().makeUnique(getStyleName()));

        if (isPrimary()) {
            style.setAutoRedefine(true);
        }
        if (isPersonal()) {
            style.setHidden(true);
        }
        if (isCompose()) {
            style.setPersonalCompose(true);
        }
        if (isQuickFormat()) {
            style.setSemiHidden(true);
        }
        if (isUnhideWhenUsed()) {
            style.setPersonal(true);
        }
        if (isSemiHidden()) {
            style.setPersonalReply(true);
        }
        // uiPriority stays -1 unless token 1146 supplied a value, so only explicit priorities of 0
        // or more are copied, through setRsid.
        if(getUiPriority() >= 0) {
            style.setRsid(getUiPriority());
        }
        // Exact, case-sensitive name match; for this entry the two size properties are removed
        // from the snapshot taken above.
        if (getStyleName().equals("Default Paragraph Font")) {
            style.setDefault(true);

            if (props != null) {
                props.removeProperty(RunProperties.SIZE);
                props.removeProperty(RunProperties.SIZE_CS);
            }
        }

        getReader().registerStyle(this, style);
        getReader().getDocument().addStyle(style);
    }
    
    public void onOuterBegin() { ; }

    public void onBegin() { ; }

    public void onEnd() {  ; }

}
