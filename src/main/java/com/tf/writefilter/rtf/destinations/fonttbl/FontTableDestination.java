/*
 * Builds Font2 entries from the font table and records the document's default fonts when the table
 * closes. Parameterized control 420 starts a new entry, registered with the reader under its
 * value. Later controls set family, charset or pitch on that entry, or push child destinations for
 * its alternate name, panose data or ignored parts. Text accumulates and becomes the entry's name
 * when the next entry starts or the table ends.
 */
package com.tf.writefilter.rtf.destinations.fonttbl;

import com.tf.common.i18n.CharsetTable;
import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.rtf.util.CodePage;
import com.tf.writefilter.xmlmodel.wordml.DefaultFonts;
import com.tf.writefilter.xmlmodel.wordml.Font2;

public class FontTableDestination extends DestinationBase {

    /**
     * Family names passed to setFamily, one for each family control in handleControl.
     */
    public static final String FAMILY_NIL = "Nil";
    public static final String FAMILY_ROMAN = "Roman";
    public static final String FAMILY_SWISS = "Swiss";
    public static final String FAMILY_MODERN = "Modern";
    public static final String FAMILY_SCRIPT = "Script";
    public static final String FAMILY_DECORATIVE = "Decorative";
    public static final String FAMILY_TECH = "Tech";
    public static final String FAMILY_BIDI = "Bidi";

    /**
     * Entry that family, charset, pitch and child destinations apply to; null until the first 420
     * control, then replaced by each later one.
     */
    private Font2 currentFont = null;

    public FontTableDestination(RtfReader parser) {
        super(parser);
    }

    public void handleText(String text) {
        appendText(text);
    }

    public boolean handleControl(RtfToken token) {
        switch (token.getId()) {
            case 425:
                // The child receives currentFont, so its alternate name attaches to the entry open
                // at this point.
                getReader().startDestination(new FontNameDestination(getReader(), currentFont));
                return true;

            case 473:
                currentFont.setFamily(FAMILY_NIL);
                return true;
            case 497:
                currentFont.setFamily(FAMILY_ROMAN);
                return true;
            case 502:
                currentFont.setFamily(FAMILY_SWISS);
                return true;
            case 469:
                currentFont.setFamily(FAMILY_MODERN);
                return true;
            case 501:
                currentFont.setFamily(FAMILY_SCRIPT);
                return true;
            case 432:
                currentFont.setFamily(FAMILY_DECORATIVE);
                return true;
            case 1400:
                currentFont.setFamily(FAMILY_TECH);
                return true;
            case 429:
                currentFont.setFamily(FAMILY_BIDI);
                return true;

            case 760:
                getReader().startDestination(new PanoseDestination(getReader(), currentFont));
                return true;
            case 475:
                getReader().startDestination(new FontIgnoredDestination(getReader()));
                return true; // recognized controls

            default:
                return false;
        }
    }

    public boolean handleControlWithParam(RtfToken token, int value) {
        switch (token.getId()) {
            case 420:
                startFontEntry(value);
                return true;
            case 431:
                if (Debug.debug) Debug.myAssert((currentFont != null));
                currentFont.setCharset(value);
                return true;
            case 489:
                if (Debug.debug) Debug.myAssert((currentFont != null));
                // Maps the parameter to a pitch value: 0 gives 2, 1 gives 0, 2 gives 1; any other
                // value leaves the pitch unchanged and only asserts in debug mode.
                switch (value) {
                    case 0:
                        currentFont.setPitch(2);
                        break;
                    case 1:
                        currentFont.setPitch(0);
                        break;
                    case 2:
                        currentFont.setPitch(1);
                        break;
                    default:
                        if (Debug.debug)
                            Debug.myAssert(false, "invalid fprq(" + value + ")", true);
                }
                return true;

            default:
                return false;
        }
    }

    /**
     * The previous entry's name is flushed first, because the text gathered so far belongs to it.
     * The new entry is then registered under the parameter so getShape can later find it by that
     * index.
     */
    private void startFontEntry(int value) {
        if (currentFont != null) flushFontName();
        currentFont = new Font2();
        getReader().registerShape(value, currentFont);
    }

    private void flushFontName() {
        // Trims like the alternate name, so "Times New Roman;" yields "Times New Roman"; resetText
        // then empties the buffer for the next entry.
        int index = this.getText().indexOf(';');
        String name = (index > 0) ? this.getText().substring(0, index) : this.getText();
        if (currentFont != null) currentFont.setName(name);
        resetText();
    }

    public void onOuterBegin() {}

    public void onOuterEnd() {
        // The last entry has no following 420 control to flush its name, so it is flushed here.
        flushFontName();

        DefaultFonts defaultFonts = new DefaultFonts();
        Font2 shape = null;

        // An index of -1 means the root destination holds no default for that slot, and an index
        // with no registered entry is skipped too, leaving that default unset.
        if (getReader().getRootDestination().getAsciiFontIndex() != -1) {
            shape = getReader().getShape(getReader().getRootDestination().getAsciiFontIndex());
            if (shape != null) defaultFonts.setAscii(shape.getName());
        }

        if (getReader().getRootDestination().getFareastFontIndex() != -1) {
            shape = getReader().getShape(getReader().getRootDestination().getFareastFontIndex());
            if (shape != null) defaultFonts.setFarEast(shape.getName());
        }

        if (getReader().getRootDestination().getHAnsiFontIndex() != -1) {
            shape = getReader().getShape(getReader().getRootDestination().getHAnsiFontIndex());
            if (shape != null) defaultFonts.setHAnsi(shape.getName());
        }

        if (getReader().getRootDestination().getCsFontIndex() != -1) {
            shape = getReader().getShape(getReader().getRootDestination().getCsFontIndex());
            if (shape != null) defaultFonts.setCs(shape.getName());
        }

        // Set even when every index is -1, in which case the DefaultFonts object carries no names.
        getReader().getDocument().getFontTable().setDefaultFont(defaultFonts);
    }

    public void onBegin() {
    }

    public void onEnd() {
    }

    public void appendBytes(byte[] bytes) {
        // Decodes with the current entry's charset, so a charset control must precede the name
        // bytes for them to decode with it.
        appendText(CodePage.decode(bytes, CharsetTable.getEncoding(currentFont.getCharset())));
    }
    
}
