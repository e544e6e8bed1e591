/*
 * Holds the character formatting of a WordprocessingML run as a table of typed values keyed by
 * shared NameValue constants, and writes the set ones as a single <w:rPr> element in a fixed
 * order. Setters box values into the table, some with debug-only range or exclusivity checks, and
 * getters return null when a property is unset. A parent CharacterStyle chain and up to three
 * fallback RunProperties let matchesInherited decide whether a value would already reach the run
 * through inheritance or a key's default. setProperty, normalizeProperties and stripInherited use
 * such comparisons to drop redundant local entries.
 */
package com.tf.writefilter.xmlmodel.wordml;

import static com.tf.writefilter.Debug.debug;
import static com.tf.writefilter.Debug.myAssert;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;

import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.ColorManager;
import com.tf.writefilter.xmlmodel.NameValue;
import com.tf.writefilter.xmlmodel.XmlEscaper;

/**
 * Keys in properties are the NameValue constants declared below; each constant's second argument
 * is the default value that valueEquals compares against when deciding inheritance.
 */
public class RunProperties implements com.tf.writefilter.xmlmodel.XmlWritable, Cloneable, StyleConstants2 {

    /**
     * Highlight codes stored under HIGHLIGHT; writeHighlight maps each code from 0 to 16 to its
     * w:val text.
     */
    public final static int HIGHLIGHT_NONE = 0;

    public final static int HIGHLIGHT_BLACK = 1;

    public final static int HIGHLIGHT_BLUE = 2;

    public final static int HIGHLIGHT_CYAN = 3;

    public final static int HIGHLIGHT_GREEN = 4;

    public final static int HIGHLIGHT_MAGENTA = 5;

    public final static int HIGHLIGHT_RED = 6;

    public final static int HIGHLIGHT_YELLOW = 7;

    public final static int HIGHLIGHT_WHITE = 8;

    public final static int HIGHLIGHT_DARK_BLUE = 9;

    public final static int HIGHLIGHT_DARK_CYAN = 10;

    public final static int HIGHLIGHT_DARK_GREEN = 11;

    public final static int HIGHLIGHT_DARK_MAGENTA = 12;

    public final static int HIGHLIGHT_DARK_RED = 13;

    public final static int HIGHLIGHT_DARK_YELLOW = 14;

    public final static int HIGHLIGHT_DARK_GRAY = 15;

    public final static int HIGHLIGHT_LIGHT_GRAY = 16;
    
    
    /**
     * Underline codes index the UNDERLINE_NAMES table in writeUnderline; setUnderline's debug
     * check accepts 0 through 17.
     */
    public static final int UNDERLINE_SINGLE2 = 1;
    
    /**
     * Upper bound for setWidth's debug check, which accepts 1 to 600 inclusive.
     */
    public static final int MAX_WIDTH = 600;
    
    /**
     * Inclusive range for fitText values, checked in setFitTextVal and again in writeFitText when
     * DebugLog is enabled.
     */
    public static final int MAX_FIT_TEXT_VAL = 31680;
    public static final int MIN_FIT_TEXT_VAL = 200;
    public static final int UNDERLINE_DOUBLE2 = 2;

    /**
     * Vertical alignment codes, also used directly as indexes into VERT_ALIGN_NAMES when writing.
     */
    public static final int VERT_ALIGN_BASELINE = 0;
    public static final int VERT_ALIGN_SUPERSCRIPT = 1;
    public static final int VERT_ALIGN_SUBSCRIPT = 2;



    /**
     * Maps each NameValue key to a boxed value: Boolean for toggles, Integer for codes and color
     * indexes, Float for sizes in points, String for the style id, font name and language tags, or
     * a child object such as RunFonts. An absent key means unset, which each getter reports as
     * null.
     */
    private Hashtable properties = new Hashtable();

    /**
     * Counts only locally stored entries; a fresh instance already counts one, the snapToGrid
     * entry the constructor stores.
     */
    public int propertyCount() {
        return properties.size();
    }

    /**
     * Style whose run properties form the inheritance chain followed by hasProperty, matchesParent
     * and matchesInherited.
     */
    private CharacterStyle parentStyle = null;
    /**
     * Three optional slots filled by setFirstFallback, setSecondFallback and setThirdFallback;
     * matchesInherited consults every non-null slot, and equals compares them slot by slot.
     */
    private RunProperties[] fallbacks = new RunProperties[3];
    private CharacterStyle tableStyle = null;

    /**
     * Emphasis codes accepted by setEmphasis and written by writeXml as none, dot and comma.
     */
    public static final int EMPHASIS_NONE2= 0;
    public static final int EMPHASIS_DOT2 = 1;
    public static final int EMPHASIS_COMMA2 = 2;

    /**
     * A null default, as here, never equals any candidate in valueEquals, so such keys are never
     * made redundant by their default alone.
     */
    public static final NameValue STYLE_ID = new NameValue("rStyle", null);

    public static final NameValue FONTS = new NameValue("rFonts", null);

    public static final NameValue BOLD = new NameValue("b", new Boolean(false));

    public static final NameValue BOLD_CS = new NameValue("b-cs", new Boolean(false));

    public static final NameValue ITALIC = new NameValue("i", new Boolean(false));

    public static final NameValue ITALIC_CS = new NameValue("i-cs", new Boolean(false));

    public static final NameValue CAPS = new NameValue("caps", null);

    public static final NameValue SMALL_CAPS = new NameValue("smallCaps", null);

    public static final NameValue STRIKE = new NameValue("strike", null);

    public static final NameValue DOUBLE_STRIKE = new NameValue("dstrike", null);

    public static final NameValue OUTLINE = new NameValue("outline", null);

    public static final NameValue SHADOW = new NameValue("shadow", new Boolean(false));

    public static final NameValue EMBOSS = new NameValue("emboss", null);

    public static final NameValue IMPRINT = new NameValue("imprint", null);

    public static final NameValue NO_PROOF = new NameValue("noProof", null);

    public static final NameValue SNAP_TO_GRID = new NameValue("snapToGrid", new Boolean(true));

    public static final NameValue VANISH = new NameValue("vanish", null);

    public static final NameValue WEB_HIDDEN = new NameValue("webHidden", null);

    /**
     * The default color is the index ColorManager returns for Color2.AUTO, registered once when
     * the class initializes; stored colors are such indexes, not Color2 objects.
     */
    public static final NameValue COLOR =
        new NameValue(
            "color",
            new Integer(
                ColorManager.register(Color2.AUTO)));

    public static final NameValue SPACING = new NameValue("spacing", null);

    public static final NameValue WIDTH = new NameValue("w", null);

    public static final NameValue KERNING = new NameValue("kern", null);

    public static final NameValue POSITION = new NameValue("position", null);

    /**
     * Sizes are held in points as Float and written in half points, so the default 10.0 would
     * write as 20.
     */
    public static final NameValue SIZE = new NameValue("sz", new Float(10.0));

    public static final NameValue SIZE_CS = new NameValue("sz-cs", new Float(10.0));

    public static final NameValue HIGHLIGHT = new NameValue("hightlight", null);

    public static final NameValue UNDERLINE = new NameValue("u", new Integer(0));

    public static final NameValue UNDERLINE_COLOR = new NameValue("u-color", null);

    /**
     * Integer code 0 to 6, mapped by writeXml to an effect name.
     */
    public static final NameValue EFFECT = new NameValue("effect", null);//(Integer)

    public static final NameValue BORDER = new NameValue("bdr", null);//(Border)

    public static final NameValue SHADING = new NameValue("shd", null);//(Shading)

    /**
     * The value and id are written together as one w:fitText element; the id is written only when
     * a value is also set.
     */
    public static final NameValue FIT_TEXT_VAL = new NameValue("fitText-val", null);//(Integer)

    public static final NameValue FIT_TEXT_ID = new NameValue("fitText-id", null);//(Integer)

    public static final NameValue VERT_ALIGN = new NameValue("vertAlign", null);//(Integer)

    public static final NameValue RTL = new NameValue("rtl", null);//Boolean
    public static final NameValue COMPLEX_SCRIPT = new NameValue("cs", null);//Boolean
    public static final NameValue EMPHASIS = new NameValue("em", new Integer(0));//Integer

    public static final NameValue HYPHEN = new NameValue("hyphen", null);

    public static final NameValue LANG = new NameValue("lang", null);

    /**
     * The three language entries hold tags from LanguageIds.getLanguageTag and are written
     * together by writeLanguage.
     */
    public static final NameValue LANG_VAL = new NameValue("lang-val", null);

    public static final NameValue LANG_BIDI = new NameValue("lang-bidi", null);

    public static final NameValue LANG_FAREAST = new NameValue("lang-fareast", null);

    public static final NameValue ASIAN_LAYOUT = new NameValue("asianLayout", null);

    public static final NameValue SPEC_VANISH = new NameValue("specVanish", null);

    /**
     * Holds the single font name written as wx:font, separate from the per-script names kept in
     * the RunFonts object under FONTS.
     */
    public static final NameValue FONT = new NameValue("font", null);//String
    public static final NameValue SYM = new NameValue("sym", null);

    /**
     * When false, a key's default value no longer counts as an inherited match in
     * matchesInherited, so only fallbacks can make a value redundant.
     */
    private boolean inheritEnabled = true;

    public CharacterStyle getTableStyle() {
        return tableStyle;
    }



    public void setTableStyle(CharacterStyle tableStyle) {
        this.tableStyle = tableStyle;
    }



    /**
     * Replaces the whole RunFonts object; the per-script font setters below edit this same object
     * in place.
     */
    public void setFonts(RunFonts runFonts) {
        properties.put(FONTS, runFonts);
    }

    /**
     * Returns the stored object itself, so changes made through it alter this instance's fonts.
     */
    public RunFonts getFonts() {
        return (RunFonts) properties.get(FONTS);
    }

    public final void setShading(Shading shading) {
        properties.put(SHADING, shading);
    }

    public Shading getShading() {
        return (Shading) properties.get(SHADING);
    }

    /**
     * Seeds the table with snapToGrid on, so a new instance is never empty and isSnapToGrid reads
     * an explicit entry rather than an absence.
     */
    public RunProperties() {
        setSnapToGrid(true);
    }

    /**
     * Writes each set property in a fixed order and skips unset ones; toggles write a bare element
     * when true and w:val="off" when false. Moving a block changes the element order of the
     * output.
     */
    public void writeXml(WriteContext context, Writer out) throws IOException {
        //if there is no properties, do not write the <w:rPr> tag
        if(properties.isEmpty()){
            
            // Because the constructor stores snapToGrid, this return is reached only after that
            // entry has been removed, for example by stripInherited or setProperty; a table
            // holding just snapToGrid true writes an empty <w:rPr></w:rPr>.
            return;
        }
        
        out.write("<w:rPr>");
        // properties managed in properties map
        if(getStyleId() != null ){
            out.write("<w:rStyle w:val=\"" + getStyleId() + "\" />");
        }
    
        // RunFonts writes its own element from the per-script names it holds.
        if (getFonts() != null) {
            getFonts().writeXml(context, out);
        }
        if(getFontName() != null){
            out.write("<wx:font wx:val=\"" + XmlEscaper.escape(getFontName()) + "\" />");
        }
        
        // Each toggle below follows one pattern: null writes nothing, true writes the bare
        // element, false writes the element with w:val="off".
        if (getBold() != null) {
            if (getBold().booleanValue()) {
                out.write("<w:b />");
            } else {
                out.write("<w:b w:val=\"off\" />");
            }
        }

        if (getBoldCs() != null) {
            if (getBoldCs().booleanValue()) {
                out.write("<w:b-cs />");
            } else {
                out.write("<w:b-cs w:val=\"off\" />");
            }
        }

        if (getItalic() != null) {
            if (getItalic().booleanValue()) {
                out.write("<w:i />");
            } else {
                out.write("<w:i w:val=\"off\" />");
            }
        }

        if (getItalicCs() != null) {
            if (getItalicCs().booleanValue()) {
                out.write("<w:i-cs  />");
            } else {
                out.write("<w:i-cs w:val=\"off\" />");
            }
        }

        if (getCaps() != null) {
            if (getCaps().booleanValue()) {
                out.write("<w:caps />");
            } else {
                out.write("<w:caps w:val=\"off\" />");
            }
        }

        if (getSmallCaps() != null) {
            if (getSmallCaps().booleanValue()) {
                out.write("<w:smallCaps />");
            } else {
                out.write("<w:smallCaps w:val=\"off\" />");
            }
        }

        if (getStrike() != null) {
            if (getStrike().booleanValue()) {
                out.write("<w:strike />");
            } else {
                out.write("<w:strike w:val=\"off\" />");
            }
        }

        if (getDoubleStrike() != null) {
            if (getDoubleStrike().booleanValue()) {
                out.write("<w:dstrike />");
            } else {
                out.write("<w:dstrike w:val=\"off\" />");
            }
        }

        if (getOutline() != null) {
            if (getOutline().booleanValue()) {
                out.write("<w:outline />");
            } else {
                out.write("<w:outline w:val=\"off\" />");
            }
        }

        if (getShadow() != null) {
            if (getShadow().booleanValue()) {
                out.write("<w:shadow />");
            } else {
                out.write("<w:shadow w:val=\"off\" />");
            }
        }

        if (getEmboss() != null) {
            if (getEmboss().booleanValue()) {
                out.write("<w:emboss />");
            } else {
                out.write("<w:emboss w:val=\"off\" />");
            }
        }

        if (getImprint() != null) {
            if (getImprint().booleanValue()) {
                out.write("<w:imprint />");
            } else {
                out.write("<w:imprint w:val=\"off\" />");
            }
        }

        // default value은 false이다.
        if (getNoProof() != null) {
            // Written whenever an entry exists, whatever Boolean it holds, so setNoProof(false)
            // still emits this element.
            out.write("<w:noProof />");
        }
        
        // Only an explicit off is written; the true entry the constructor stores produces no
        // output.
        if( getSnapToGrid() != null && ! getSnapToGrid().booleanValue() ){
            out.write("<w:snapToGrid w:val=\"off\" />");
        }

        if (getVanish() != null) {
            if (getVanish().booleanValue()) {
                out.write("<w:vanish />");
            } else {
                out.write("<w:vanish w:val=\"off\" />");
            }
        }

        if (getWebHidden() != null) {
            if (getWebHidden().booleanValue()) {
                out.write("<w:webHidden />");
            } else {
                out.write("<w:webHidden w:val=\"off\" />");
            }
        }

        // The stored Integer is a ColorManager index; the Color2 it resolves to supplies the
        // attribute text through toString.
        if (getColor() != null) {
            out.write(
                    "<w:color w:val=\""
                                    + ColorManager
                                        .getColor(getColor().intValue())
                                        .toString()
                                    + "\" />");
        }

        // Spacing, width and position are written as the stored integers with no unit conversion.
        if (getSpacing() != null) {
            out.write("<w:spacing w:val=\"" + getSpacing().intValue() + "\" />");
        }

        if (getWidth() != null) {
            out.write("<w:w w:val=\"" + getWidth().intValue() + "\" />");
        }

        // Kerning is stored in points and written doubled and truncated toward zero: 1.25 gives
        // 2.5 and then 2.
        if (getKerning() != null) {
            out.write(
                "<w:kern w:val=\""
                    + ((int) (getKerning().floatValue() * 2))
                    + "\" />");
        }

        if (getPosition() != null) {
            out.write(
                    "<w:position w:val=\"" + getPosition().intValue() + "\" />");
        }
        
        // Size in points becomes half points by doubling and truncating: 10.5 writes 21, 10.3
        // writes 20.
        if (getSize() != null) {
            out.write(
                "<w:sz w:val=\""
                    + ((int) (getSize().floatValue() * 2))
                    + "\" />");
        }

        
        // Complex-script size uses the same half-point conversion as sz.
        if (getCsSize() != null) {
            out.write(
                "<w:sz-cs w:val=\""
                    + ((int) (getCsSize().floatValue() * 2))
                    + "\" />");
        }
        
        
        // Highlight, underline, fitText and language each need several branches of output, so each
        // is written by its own helper at this point in the order.
        writeHighlight( out );
        
        writeUnderline(out);

        // Codes 0 to 6 match the set accepted by setEffect; any other code writes nothing and
        // triggers myAssert.
        if (getEffect() != null) {
            switch (getEffect().intValue()) {
                case 0 : {
                    out.write("<w:effect w:val=\"none\" />");
                    break;
                }
                case 1 : {
                    out.write("<w:effect w:val=\"blink-background\" />");
                    break;
                }
                case 2 : {
                    out.write("<w:effect w:val=\"lights\" />");
                    break;
                }
                case 3 : {
                    out.write("<w:effect w:val=\"ants-black\" />");
                    break;
                }
                case 4 : {
                    out.write("<w:effect w:val=\"ants-red\" />");
                    break;
                }
                case 5 :
                {
                    out.write("<w:effect w:val=\"shimmer\" />");
                    break;
                }
                case 6 :
                {
                    out.write("<w:effect w:val=\"sparkle\" />");
                    break;
                }
                default :
                {
                    myAssert(false, "invalid value");
                }
            }
        }

        // Border, shading and Asian layout objects write their own child elements with the same
        // context.
        if (getBorder() != null) {
            getBorder().writeXml(context, out);
        }

        if (getShading() != null) {
            getShading().writeXml(context, out);
        }

        writeFitText( out );
        
        // Each case indexes VERT_ALIGN_NAMES with its own code; any other code writes nothing and
        // triggers myAssert.
        if (getVertAlign() != null) {
            switch (getVertAlign().intValue()) {
                case VERT_ALIGN_BASELINE : {
                    out.write(
		                "<w:vertAlign w:val=\""
		                    + VERT_ALIGN_NAMES[VERT_ALIGN_BASELINE]
		                    + "\" />");
                	break;
                }
                case VERT_ALIGN_SUPERSCRIPT : {
                    out.write(
			            "<w:vertAlign w:val=\""
			                + VERT_ALIGN_NAMES[VERT_ALIGN_SUPERSCRIPT]
			                + "\" />");
                    break;
                }
                case VERT_ALIGN_SUBSCRIPT : {
                    out.write(
		                "<w:vertAlign w:val=\""
		                    + VERT_ALIGN_NAMES[VERT_ALIGN_SUBSCRIPT]
		                    + "\" />");
                	break;
                }
                default:
                    myAssert(false, "invalid value");
            }
        }

        if (getRtl() != null) {
            if (getRtl().booleanValue()) {
                out.write("<w:rtl />");
            } else {
                out.write("<w:rtl w:val=\"off\" />");
            }
        }

        if (getComplexScript() != null) {
            if (getComplexScript().booleanValue()) {
                out.write("<w:cs />");
            } else {
                out.write("<w:cs w:val=\"off\" />");
            }
        }

        // Unknown emphasis codes write nothing; the assertion there runs only when debug is on.
        if (getEmphasis() != null) {
            switch (getEmphasis().intValue()) {
                case EMPHASIS_NONE2 :
                {
                    out.write("<w:em w:val=\"none\" />");
                    break;
                }
                case EMPHASIS_DOT2 :
                {
	                out.write("<w:em w:val=\"dot\" />");
                    break;
                }
                case EMPHASIS_COMMA2 :
                {
                    out.write("<w:em w:val=\"comma\" />");
                    break;
                }
                default:
                    if(debug) myAssert(false, "Invalid Value", true);
            }
        }

        // Language is written as one element carrying whichever of the three tags are set.
        writeLanguage( out );
        
        if (getAsianLayout() != null) {
            getAsianLayout().writeXml(context, out);
        }

        if (getSpecVanish() != null) {
            if (getSpecVanish().booleanValue()) {
                out.write("<w:specVanish />");
            }else{
                out.write("<w:specVanish w:val=\"off\" />");
            }
        }

        // Closes the element opened above; the early return at the top is the only path that skips
        // the opening tag.
        out.write("</w:rPr>");
    }

    /**
     * Writes nothing unless a fitText value is set, and adds the id attribute only when one is
     * stored. With DebugLog enabled it first asserts that the id exists and that the value lies in
     * 200..31680. Example: value 1440 with id 5 writes <w:fitText w:val="1440" w:id="5" />.
     */
    private void writeFitText(Writer out) throws IOException{
	    if( getFitTextVal() != null ){
	        if( DebugLog.enabled ){
	            DebugLog.myAssert( getFitTextId() != null, "fitText id가 설정되지 않았습니다.");
	            DebugLog.myAssert( getFitTextVal().intValue() >= MIN_FIT_TEXT_VAL && getFitTextVal().intValue() <= MAX_FIT_TEXT_VAL, "fitText val값이 적절하지 않습니다.", true);
	        }
	        out.write("<w:fitText w:val=\"" + getFitTextVal().intValue() + "\" ");
	        if( getFitTextId() != null ){
	            out.write("w:id=\"" + getFitTextId().intValue() + "\" ");
	        }
	        out.write("/>");
	    }
	}
    
    /**
     * Writes the opening of the element before looking at the code, then finishes it with the name
     * for codes 0 to 16; for example code 9 finishes it as dark-blue.
     */
    private void writeHighlight( Writer out ) throws IOException {
	    if( getHighlight() != null ){
	        out.write("<w:highlight w:val=\"");
	        switch( getHighlight().intValue() ){
	            case HIGHLIGHT_NONE:{
	                out.write("none\" />");
	                break;
	            }case HIGHLIGHT_BLACK:{
	                out.write("black\" />");
	                break;
	            }case HIGHLIGHT_BLUE:{
	                out.write("blue\" />");
	                break;
	            }case HIGHLIGHT_CYAN:{
	                out.write("cyan\" />");
	                break;
	            }case HIGHLIGHT_GREEN:{
	                out.write("green\" />");
	                break;
	            }case HIGHLIGHT_MAGENTA:{
	                out.write("magenta\" />");
	                break;
	            }case HIGHLIGHT_RED:{
	                out.write("red\" />");
	                break;
	            }case HIGHLIGHT_YELLOW:{
	                out.write("yellow\" />");
	                break;
	            }case HIGHLIGHT_WHITE:{
	                out.write("white\" />");
	                break;
	            }case HIGHLIGHT_DARK_BLUE:{
	                out.write("dark-blue\" />");
	                break;
	            }case HIGHLIGHT_DARK_CYAN:{
	                out.write("dark-cyan\" />");
	                break;
	            }case HIGHLIGHT_DARK_GREEN:{
	                out.write("dark-green\" />");
	                break;
	            }case HIGHLIGHT_DARK_MAGENTA:{
	                out.write("dark-magenta\" />");
	                break;
	            }case HIGHLIGHT_DARK_RED:{
	                out.write("dark-red\" />");
	                break;
	            }case HIGHLIGHT_DARK_YELLOW:{
	                out.write("dark-yellow\" />");
	                break;
	            }case HIGHLIGHT_DARK_GRAY:{
	                out.write("dark-gray\" />");
	                break;
	            }case HIGHLIGHT_LIGHT_GRAY:{
	                out.write("light-gray\" />");
	                break;
	            }default:{
	                if(DebugLog.enabled) DebugLog.myAssert(false, "highlight 값이 적절하지 않습니다.", true);
	            }
	        }
	    }
	}
    
    /**
     * Emits nothing when all three tags are null; otherwise one w:lang element with attributes in
     * val, fareast, bidi order, each omitted when unset.
     */
    private void writeLanguage( Writer out ) throws IOException {
	    if( getLangVal() != null || getFareastLang() != null || getBidiLang() != null ){
	        out.write("<w:lang");
	        
            if (getLangVal() != null) {
                out.write(" w:val=\"" + getLangVal() + "\"");
            }

            if (getFareastLang() != null) {
                out.write(" w:fareast=\"" + getFareastLang() + "\"");
            }

            if (getBidiLang() != null) {
                out.write(" w:bidi=\"" + getBidiLang() + "\"");
            }
            
            out.write(" />");
        }
	}
    
    /**
     * Returns at once when neither the underline code nor its color is set; otherwise a single w:u
     * element carries w:val, w:color or both. A code outside the UNDERLINE_NAMES range writes no
     * w:val and triggers myAssert, and the element is still closed.
     */
    private void writeUnderline(Writer out) throws IOException{
        if( getUnderline() == null && getUnderlineColor() == null ){
            return;
        }
        
        if( getUnderline() != null || getUnderlineColor() != null ){
            int uValue;

            out.write("<w:u");
            if (getUnderline() != null) {
                uValue = getUnderline().intValue();

                // Range check guards the array index; code 1 reads UNDERLINE_NAMES[1].
                if (uValue >= 0 && uValue < UNDERLINE_NAMES.length) {
                    out.write(" w:val=\"" + UNDERLINE_NAMES[uValue] + "\"");
                }else{
                    myAssert(false, "invalid value");
                }
            }

            // Like the run color, the stored Integer is a ColorManager index resolved to Color2
            // text.
            if (getUnderlineColor() != null) {
                out.write(
                        " w:color=\""
                                        + ColorManager
                                            .getColor(
                                                getUnderlineColor()
                                                    .intValue())
                                            .toString()
                                        + "\"");
            }
            out.write(" />");
        }
    }

    public String getFontName() {
		return (String)properties.get(FONT);
    }

    /**
     * Per-script font getters return null when no RunFonts object is stored, rather than creating
     * one.
     */
    public String getAsciiFont() {
        RunFonts runFonts = getFonts();
        return runFonts == null ? null : runFonts.getAscii();
    }

    public String getHAnsiFont() {
        RunFonts runFonts = getFonts();
        return runFonts == null ? null : runFonts.getHAnsi();
    }

    public String getEastAsiaFont() {
        RunFonts runFonts = getFonts();
        return runFonts == null ? null : runFonts.getFarEast();
    }

    public String getCsFont() {
        RunFonts runFonts = getFonts();
        return runFonts == null ? null : runFonts.getCs();
    }

    public String getHintFont() {
        RunFonts runFonts = getFonts();
        return runFonts == null ? null : runFonts.getHint();
    }

    public void setFontName(String fontName) {
		properties.put(FONT, fontName);
    }

    /**
     * Creates and stores a RunFonts on first use, so setting several script fonts in a row fills
     * one shared object.
     */
    public void setAsciiFont(String fontName) {
        RunFonts runFonts = getFonts();
        if (runFonts == null) {
            runFonts = new RunFonts();
            properties.put(FONTS, runFonts);
        }
        runFonts.setAscii(fontName);
    }

    public void setHAnsiFont(String fontName) {
        RunFonts runFonts = getFonts();
        if (runFonts == null) {
            runFonts = new RunFonts();
            properties.put(FONTS, runFonts);
        }
        runFonts.setHAnsi(fontName);
    }

    public void setEastAsiaFont(String fontName) {
        RunFonts runFonts = getFonts();
        if (runFonts == null) {
            runFonts = new RunFonts();
            properties.put(FONTS, runFonts);
        }
        runFonts.setFarEast(fontName);
    }

    public void setCsFont(String fontName) {
        RunFonts runFonts = getFonts();
        if (runFonts == null) {
            runFonts = new RunFonts();
            properties.put(FONTS, runFonts);
        }
        runFonts.setCs(fontName);
    }

    public void setHintFont(String fontName) {
        RunFonts runFonts = getFonts();
        if (runFonts == null) {
            runFonts = new RunFonts();
            properties.put(FONTS, runFonts);
        }
        runFonts.setHint(fontName);
    }

    public Boolean getBold() {
        return (Boolean) properties.get(BOLD);
    }

    public Boolean getBoldCs() {
        return (Boolean) properties.get(BOLD_CS);
    }

    public Boolean getCaps() {
        return (Boolean) properties.get(CAPS);
    }

    public Integer getColor() {
        return (Integer) properties.get(COLOR);
    }
    
    public Integer getHighlight() {
        return (Integer) properties.get(HIGHLIGHT);
    }

    public Integer getUnderlineColor() {
        return (Integer) properties.get(UNDERLINE_COLOR);
    }
    
    public Integer getUnderline() {
        return (Integer) properties.get(UNDERLINE);
    }

    public Integer getEmphasis() {
        return (Integer) properties.get(EMPHASIS);
    }

    public Boolean getDoubleStrike() {
        return (Boolean) properties.get(DOUBLE_STRIKE);
    }

    public Boolean getEmboss() {
        return (Boolean) properties.get(EMBOSS);
    }

    public Boolean getItalic() {
        return (Boolean) properties.get(ITALIC);
    }

    public Boolean getItalicCs() {
        return (Boolean) properties.get(ITALIC_CS);
    }

    public Boolean getImprint() {
        return (Boolean) properties.get(IMPRINT);
    }

    /**
     * An absent entry counts as on, matching the key's default of true.
     */
    public boolean isSnapToGrid() {
        Boolean b = (Boolean) properties.get(SNAP_TO_GRID);
        return b == null || b.booleanValue();
    }

    public Boolean getOutline() {
        return (Boolean) properties.get(OUTLINE);
    }

    public Boolean getShadow() {
        return (Boolean) properties.get(SHADOW);
    }

    public Boolean getSmallCaps() {
        return (Boolean) properties.get(SMALL_CAPS);
    }

    public Boolean getStrike() {
        return (Boolean) properties.get(STRIKE);
    }

    /**
     * An absent entry counts as off.
     */
    public boolean isNoProof(){
        Boolean b = (Boolean) properties.get( NO_PROOF );
        if( b == null ){
            return false;
        }
        return b.booleanValue();
    }
    
    public Float getSize() {
        return (Float) properties.get(SIZE);
    }

    public Boolean getVanish() {
        return (Boolean) properties.get(VANISH);
    }

    public Integer getVertAlign() {
        return (Integer) properties.get(VERT_ALIGN);
    }

    public Integer getWidth() {
        return (Integer) properties.get(WIDTH);
    }

    public Integer getEffect() {
        return (Integer) properties.get(EFFECT);
    }

    public void setBold(boolean on) {
        properties.put(BOLD, new Boolean(on));
    }

    public void setBoldCs(boolean on) {
        properties.put(BOLD_CS, new Boolean(on));
    }

    /**
     * With debug on and smallCaps already stored, asserts that the new caps value differs from the
     * stored smallCaps value.
     */
    public void setCaps(boolean on) {
        if(debug && getSmallCaps() != null ){
            myAssert((getSmallCaps().booleanValue() != on), "caps와 smallCaps는 서로 배타적이다.");
        }
        properties.put(CAPS, new Boolean(on));
    }

    /**
     * Registers the color with ColorManager and stores only the returned index; writeXml resolves
     * the index back when writing.
     */
    public void setColor(Color2 color) {
        int colorIndex = ColorManager.register(color);
        properties.put(COLOR, new Integer(colorIndex));
    }

    public void setHighlight(int highlight) {
        properties.put(HIGHLIGHT, new Integer(highlight));
    }

    /**
     * Debug mode accepts codes 0 to 17 and asserts on any other; the code later indexes
     * UNDERLINE_NAMES in writeUnderline.
     */
    public void setUnderline(int underline) {
        if(debug){
            switch ( underline ){
                case 0:
                case UNDERLINE_SINGLE2:
                case UNDERLINE_DOUBLE2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:{
                    break;
                }default:{
                    myAssert(false, "invalid value");
                }
            }
        }
        properties.put(UNDERLINE, new Integer(underline));
    }

    public void setEmphasis(int emphasis) {
        if(debug){
            switch( emphasis ){
                case EMPHASIS_NONE2:
                case EMPHASIS_DOT2:
                case EMPHASIS_COMMA2:{
                    break;
                }default:{
                    myAssert(false, "invalid value");
                }
            }
        }
        properties.put(EMPHASIS, new Integer(emphasis));
    }

    public void setUnderlineColor(Color2 color) {
        int colorIndex = ColorManager.register(color);
        properties.put(UNDERLINE_COLOR, new Integer(colorIndex));
    }
    
    /**
     * With debug on, asserts that the new value differs from any stored strike value.
     */
    public void setDoubleStrike(boolean on) {
        if(debug && getStrike() != null ){
            myAssert((getStrike().booleanValue() != on), "strike와 dstrike는 서로 배타적이다.");
        }
        properties.put(DOUBLE_STRIKE, new Boolean(on));
    }

    /**
     * With debug on, checks the new value against each stored shadow, outline and imprint value
     * and asserts it differs from every one that is set.
     */
    public void setEmboss(boolean on) {
        if ( debug ){
            if( getShadow() != null ){
                myAssert((getShadow().booleanValue() != on), "emboss와 shadow는 서로 배타적이다.");
            }
            if( getOutline() != null ){
                myAssert((getOutline().booleanValue() != on), "emboss와 outline은 서로 배타적이다.");
            }
            if( getImprint() != null ){
                myAssert((getImprint().booleanValue() != on), "emboss와 engrave는 서로 배타적이다.");
            }
        }
        properties.put(EMBOSS, new Boolean(on));
    }

    public void setItalic(boolean on) {
        properties.put(ITALIC, new Boolean(on));
    }

    public void setItalicCs(boolean on) {
        properties.put(ITALIC_CS, new Boolean(on));
    }

    /**
     * With debug on, asserts the new value differs from each stored shadow, outline and emboss
     * value.
     */
    public void setImprint(boolean on) {
        if(debug){
            if( getShadow() != null ) { 
                myAssert((getShadow().booleanValue() != on), "engrave와 shadow는 서로 배타적이다.");
            }
            if( getOutline() != null ){
                myAssert((getOutline().booleanValue() != on), "engrave와 outline은 서로 배타적이다.");
            }
            if( getEmboss() != null ){
                myAssert((getEmboss().booleanValue() != on), "engrave와 emboss는 서로 배타적이다.");
            }
        }
        
        properties.put(IMPRINT, new Boolean(on));
    }

    /**
     * With debug on, asserts the new value differs from each stored imprint and emboss value.
     */
    public void setOutline(boolean on) {
        if(debug){
            if( getImprint() != null ){
                myAssert((getImprint().booleanValue() != on), "outline와 engrave는 서로 배타적이다.");
            }
            if( getEmboss() != null ){
                myAssert((getEmboss().booleanValue() != on), "outline와 emboss는 서로 배타적이다.");
            }
        }
        properties.put(OUTLINE, new Boolean(on));
    }

    /**
     * With debug on, asserts the new value differs from each stored imprint and emboss value.
     */
    public void setShadow(boolean on) {
        if(debug){
            if( getImprint() != null ){
                myAssert((getImprint().booleanValue() != on), "shadow와 engrave는 서로 배타적이다.");
            }
            if( getEmboss() != null ){
                myAssert((getEmboss().booleanValue() != on), "shadow와 emboss는 서로 배타적이다.");
            }
        }
        properties.put(SHADOW, new Boolean(on));
    }

    /**
     * With debug on, asserts the new value differs from any stored caps value.
     */
    public void setSmallCaps(boolean on) {
        if(debug && getCaps() != null ){
            myAssert((getCaps().booleanValue() != on), "caps와 smallCaps는 서로 배타적이다.");
        }
        properties.put(SMALL_CAPS, new Boolean(on));
    }

    /**
     * With debug on, asserts the new value differs from any stored dstrike value.
     */
    public void setStrike(boolean on) {
        if(debug && getDoubleStrike() != null ){
            myAssert((getDoubleStrike().booleanValue() != on), "strike와 dstrike는 서로 배타적이다.");
        }
        properties.put(STRIKE, new Boolean(on));
    }

    /**
     * Size in points; writeXml converts it to half points.
     */
    public void setSize(float size) {
        properties.put(SIZE, new Float(size));
    }

    public void setVanish(boolean on) {
        properties.put(VANISH, new Boolean(on));
    }

    /**
     * Debug check accepts 1 to MAX_WIDTH (600) inclusive.
     */
    public void setWidth(int width) {
        if( debug ){
            myAssert( (width >= 1) && (width <= MAX_WIDTH), "Invalid Value");
        }
        properties.put(WIDTH, new Integer(width));
    }

    /**
     * Debug check accepts only the three VERT_ALIGN codes, which are also the indexes writeXml
     * uses.
     */
    public void setVertAlign(int vertAlign) {
        
        if(debug){
            switch ( vertAlign ){
                case VERT_ALIGN_BASELINE:
                case VERT_ALIGN_SUPERSCRIPT:
                case VERT_ALIGN_SUBSCRIPT:{
                    break;
                }default:{
                    myAssert(false, "invalid value");
                }
            }
        }
        properties.put(VERT_ALIGN, new Integer(vertAlign));
    }

    /**
     * Debug check accepts 0 to 6, the codes writeXml maps to effect names.
     */
    public void setEffect(int effect) {
        if(debug){
            switch ( effect ){
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:{
                    break;
                }default:{
                    myAssert(false, "invalid value");
                }
            }
        }
        properties.put(EFFECT, new Integer(effect));
    }

    public Integer getPosition() {
        return (Integer) properties.get(POSITION);
    }

    public Integer getSpacing() {
        return (Integer) properties.get(SPACING);
    }

    public void setPosition(int position) {
        properties.put(POSITION, new Integer(position));
    }

    public void setSpacing(int spacing) {
        properties.put(SPACING, new Integer(spacing));
    }

    public String getBidiLang() {
        return (String) properties.get(LANG_BIDI);
    }

    public String getFareastLang() {
        return (String) properties.get(LANG_FAREAST);
    }

    public String getLangVal() {
        return (String) properties.get(LANG_VAL);
    }

    /**
     * Unknown language ids are ignored, leaving any stored tag in place; known ids are stored as
     * the tag LanguageIds returns, not as the number.
     */
    public void setBidiLang(int bidiLang) {
        if( ! com.tf.writefilter.xmlmodel.wordml.LanguageIds.isUnknownLanguageId(bidiLang) ){
            properties.put(LANG_BIDI, com.tf.writefilter.xmlmodel.wordml.LanguageIds.getLanguageTag(bidiLang));
        }
    }

    /**
     * Same rule as setBidiLang, for the far-east tag.
     */
    public void setFareastLang(int fareastLang) {
        if( ! LanguageIds.isUnknownLanguageId(fareastLang) ){
            properties.put(LANG_FAREAST, LanguageIds.getLanguageTag(fareastLang));
        }
    }

    /**
     * Same rule as setBidiLang, for the main language tag.
     */
    public void setLangVal(int langVal) {
        if( ! LanguageIds.isUnknownLanguageId(langVal) ){
            properties.put(LANG_VAL, LanguageIds.getLanguageTag(langVal));
        }
    }

    public Float getCsSize() {
        return (Float)properties.get(SIZE_CS);
    }

    public Float getKerning() {
        return (Float) properties.get(KERNING);
    }

    /**
     * Complex-script size in points, converted to half points on output.
     */
    public void setCsSize( float csSize ){
        properties.put( SIZE_CS, new Float( csSize ));
    }

    /**
     * Kerning in points; writeXml doubles and truncates it.
     */
    public void setKerning( float kern ){
        properties.put( KERNING, new Float( kern ));
    }

    public Integer getFitTextVal() {
        return (Integer) properties.get(FIT_TEXT_VAL);
    }

    public Integer getFitTextId() {
        return (Integer) properties.get(FIT_TEXT_ID);
    }

    /**
     * When DebugLog is enabled, asserts 200 <= val <= 31680 before storing.
     */
    public void setFitTextVal(int val) {
        if (DebugLog.enabled) {
            DebugLog.myAssert(val >= MIN_FIT_TEXT_VAL
                    && val <= MAX_FIT_TEXT_VAL,
                "fitText val값이 적절하지 않습니다.",
                true);
        }
        properties.put(FIT_TEXT_VAL, new Integer(val));
    }


    /**
     * Stored without checks; written only alongside a fitText value.
     */
    public void setFitTextId(int id) {
        properties.put(FIT_TEXT_ID, new Integer(id));
    }

    /**
     * Copies the table, then replaces the shading, border, fonts and Asian layout entries with
     * clones so later edits to those child objects do not reach the original. Other table values
     * and the parent style are shared, and the copy starts with no table style and inheritance
     * enabled, as a fresh instance does.
     */
    public Object clone() {
        RunProperties p = new RunProperties();
        // Replaces the snapToGrid entry the constructor just stored, so the copy carries the
        // original's snapToGrid state, or its absence.
        p.properties = (Hashtable) properties.clone();
        if (getShading() != null)
            p.setShading((Shading) getShading().clone());
        if (getBorder() != null)
            p.setBorder((Border) getBorder().clone());
        if (getFonts() != null)
            p.setFonts((RunFonts) getFonts().clone());
        if (getAsianLayout() != null)
            p.setAsianLayout((AsianLayout) getAsianLayout().clone());
        if (parentStyle != null)
            p.setParentStyle(parentStyle);
        // the fallback run properties are shared with the copy, not cloned
        for (int i = 0; i < fallbacks.length; i++)
            p.fallbacks[i] = fallbacks[i];
        return p;
    }

    public Border getBorder() {
        return (Border) properties.get(BORDER);
    }

    public void setBorder(Border border) {
        properties.put(BORDER, border);
    }

    public AsianLayout getAsianLayout() {
        return (AsianLayout) properties.get(ASIAN_LAYOUT);
    }

    public void setAsianLayout(AsianLayout asianLayout) {
        properties.put(ASIAN_LAYOUT, asianLayout);
    }

    public String getStyleId() {
        return (String) properties.get(STYLE_ID);
    }

    public void setStyleId(String id) {
        properties.put(STYLE_ID, id);
    }

    /**
     * Sets the head of the inheritance chain; hasProperty, matchesParent and matchesInherited
     * follow it through each style's run properties.
     */
    public void setParentStyle(CharacterStyle style) {
        parentStyle = style;
    }

    /**
     * Enumerates local keys only, not inherited ones.
     */
    public Enumeration getPropertyKeys() {
        return properties.keys();
    }

    /**
     * Removes from target every local entry whose value equals base's entry for the same key,
     * keeping FONTS and FONT even when equal. Keys base lacks compare against null and are kept.
     * Example: base bold true and size 10.0, target bold true and size 12.0: bold is removed and
     * size stays. The snapToGrid entry is removed too when both hold the same value.
     */
    public static void stripInherited(RunProperties base, RunProperties target) {
        if( base == null || target == null ){
            return;
        }
        
        Enumeration propertyKeys = target.getPropertyKeys();
        Object key;

        while (propertyKeys.hasMoreElements()) {
            key = propertyKeys.nextElement();

            // The target value is non-null here because the key came from target's own table.
            if (target.properties.get(key).equals(base.properties.get(key))) {
                if( !key.equals(FONTS) && !key.equals(FONT)){
                    target.properties.remove(key);
                }
            }
        }
    }

    public void setSnapToGrid(boolean on) {
        properties.put(SNAP_TO_GRID, new Boolean(on));
    }

    public Boolean getSnapToGrid() {
        return (Boolean) properties.get(SNAP_TO_GRID);
    }

    public void setNoProof(boolean on) {
        properties.put(NO_PROOF, new Boolean(on));
    }

    public Boolean getNoProof() {
        return (Boolean) properties.get(NO_PROOF);
    }

    public void setWebHidden(boolean on) {
        properties.put(WEB_HIDDEN, new Boolean(on));
    }

    public Boolean getWebHidden() {
        return (Boolean) properties.get(WEB_HIDDEN);
    }

    public void setComplexScript(boolean on) {
        properties.put(COMPLEX_SCRIPT, new Boolean(on));
    }

    public Boolean getComplexScript() {
        return (Boolean) properties.get(COMPLEX_SCRIPT);
    }

    public void setRtl(boolean on) {
        properties.put(RTL, new Boolean(on));
    }

    public Boolean getRtl() {
        return (Boolean) properties.get(RTL);
    }

    public void setSpecVanish(boolean on) {
        properties.put(SPEC_VANISH, new Boolean(on));
    }

    public Boolean getSpecVanish() {
        return (Boolean) properties.get(SPEC_VANISH);
    }

    /**
     * Equal when the parent styles match by equals, each fallback slot matches by equals or both
     * are null, and the property tables are equal; the fonts, shading, border and Asian layout are
     * then compared again through their getters. Table style and inheritEnabled are not compared.
     */
    public boolean equals(Object other){
        if( ! ( other instanceof RunProperties ) || other == null ){
            return false;
        }
        
        RunProperties prop = ( RunProperties ) other;
                
        if( parentStyle == null ){
            if( prop.parentStyle != null ){
                return false;
            }
        }else{
            if( ! parentStyle.equals( prop.parentStyle ) ){
                return false;
            }
        }
        
        // Slots are compared position by position, so the same fallbacks in different slots make
        // the instances unequal.
        for( int i = 0; i < fallbacks.length; i++ ){
            if( prop.fallbacks[i] == null ){
                if( fallbacks[i] != null ){
                    return false;
                }
            }else{ 
                if( ! prop.fallbacks[i].equals( fallbacks[i] ) ){
                    return false;
                }
            }
        }
        
        if( ! properties.equals( prop.properties ) ){
            return false;
        }
        
        if( getFonts() == null ){
            if( prop.getFonts() != null ){
                return false;
            }
        }else{
            if( ! getFonts().equals( prop.getFonts() ) ){
                return false;
            }
        }
        
        
        
        if( getShading() == null ){
            if( prop.getShading() != null ){
                return false;
            }
        }else{
            if( ! getShading().equals( prop.getShading() ) ){
                return false;
            }
        }
        
        
        if( getBorder() == null ){
            if( prop.getBorder() != null ){
                return false;
            }
        }else{
            if( ! getBorder().equals( prop.getBorder() ) ){
                return false;
            }
        }
        
        
        if( getAsianLayout() == null ){
            if( prop.getAsianLayout() != null ){
                return false;
            }
        }else{
            if( ! getAsianLayout().equals( prop.getAsianLayout() ) ){
                return false;
            }
        }
        
        return true;
    }
    
    public void removeProperty(NameValue key){
        properties.remove(key);
    }

    /**
     * Looks only at this instance's own table: 0 when the key is absent, 1 when stored and equal
     * to value, 2 when stored with a different value. matchesInherited branches on these three
     * codes.
     */
    public int checkProperty(NameValue key, Object value){
        if( properties.containsKey( key ) ){
            if( properties.get( key ).equals( value ) ){
                return 1;
            }else{
                return 2;
            }
        }else{
            return 0;
        }
    }

    /**
     * A local entry decides the answer outright; only when the key is absent does it defer to
     * inheritance, casting the key to NameValue on that path.
     */
    public boolean matchesValue(Object keyValue, Object value){
        if( properties.containsKey( keyValue ) ){
            if(properties.get( keyValue ).equals( value )){
                return true;
        	}else{
        		return false;
        	}
        }
        
        return matchesInherited((NameValue)keyValue, value);
    }

    /**
     * Answers whether value would reach this run without any local entry for key. The direct
     * parent's own entry decides first, then the parent chain is searched recursively, and finally
     * the key's default and the fallbacks are combined. Example with no parent and no fallbacks:
     * BOLD's default is false, so false matches and true does not.
     */
    public boolean matchesInherited(NameValue key, Object value){
        int check = 0;

        // Step one: the direct parent's explicit entry, if any, settles the answer: equal gives
        // true, different gives false.
        if( parentStyle != null ){
            check = parentStyle.getRunProperties().checkProperty(key, value);
        }
        
        if( check == 1 ){
            return true;
        }else if( check == 2 ){
            return false;
        }

        // Step two, reached only when the direct parent has no own entry: if the parent inherits
        // the value from further up, the answer is true unless the value also equals the key's
        // default; if the parent does not inherit it, the answer is false. When the parent
        // inherits it and it equals the default, control falls through.
        if( parentStyle != null ){
            check = parentStyle.getRunProperties().checkProperty(key, value);
            boolean parentMatchesInherited = parentStyle.getRunProperties().matchesInherited(key, value);
            if( parentMatchesInherited && !matchesParent(key, value)){
                return true;
            }else if( ! parentMatchesInherited ){
                return false;
            }
        }
        
        // Step three: the key's default counts as a match unless inheritance is disabled.
        boolean valueMatches = inheritEnabled ? valueEquals(key, value) : false;
        boolean noValueMatches = false;

        // Each non-null fallback votes: an equal own entry or an inherited match counts for the
        // value, while a different own entry, or a key found up the fallback's parent chain
        // without a match, counts against. Any vote against wins, so slot order does not matter.
        // Example: with a fallback holding bold true, BOLD false fails despite the default and
        // BOLD true passes.
        for (int i = 0; i < fallbacks.length; i++) {
            RunProperties fallback = fallbacks[i];

            if (fallback != null) {
                int fallbackHas = fallback.checkProperty(key, value);
                if (fallbackHas == 1) {
                    valueMatches = true;
                } else if (fallbackHas == 2) {
                    noValueMatches = true;
                } else {
                    //check if that fallback has inherited values
                    if (fallback.matchesInherited(key, value)) {
                        valueMatches = true;
                    } else {
                        if (fallback.hasProperty(key)) {
                            noValueMatches = true;
                        }
                    }
                }
            }
        }

        return valueMatches && !noValueMatches;
    }

    /**
     * Walks parentStyle links to the instance with no parent and returns valueEquals there, so the
     * result equals valueEquals(key, value) whatever the chain holds.
     */
    public boolean matchesParent(NameValue key, Object value){
        if( this.parentStyle == null ){
            return valueEquals(key, value);
        }else{
            return parentStyle.getRunProperties().matchesParent(key, value);
        }
    }

    /**
     * True only when value equals the key's default; keys whose default is null never match, and
     * value must be non-null since its equals is called.
     */
    private static boolean valueEquals(NameValue key, Object value) {
        return value.equals(key.getValue()) ? true : false;
    }
    
    /**
     * Looks for an own entry here or anywhere up the parent chain; fallbacks are not consulted.
     */
    public boolean hasProperty(NameValue key){
        if( properties.containsKey(key) ){
            return true;
        }
        
        if( parentStyle != null ){
            return parentStyle.getRunProperties().hasProperty(key);
        }else{
            return false;
        }
    }
    
    /**
     * Null values are ignored and leave any existing entry. A value that matchesInherited reports
     * as already supplied is removed locally instead of stored, so with no parent or fallbacks
     * setProperty(BOLD, false) drops the bold entry while setProperty(BOLD, true) stores it.
     */
    public void setProperty(com.tf.writefilter.xmlmodel.NameValue key, Object value) {
        if (value == null) {
            return;
        }
        if (matchesInherited(key, value)) {
            removeProperty(key);
        } else {
            properties.put(key, value);
        }

    }

    /**
     * Runs every local entry back through setProperty, dropping those that inheritance or defaults
     * already supply and rewriting the rest with the same value. The parent style and fallbacks in
     * place at the call decide what counts as redundant.
     */
    public void normalizeProperties(){
        Enumeration e = properties.keys();
        while( e.hasMoreElements() ){
            NameValue key = ( NameValue )e.nextElement();
            setProperty(key, properties.get(key) );
        }
    }

    /**
     * Fallback slots are filled independently; passing null empties a slot, which matchesInherited
     * then skips.
     */
    public void setFirstFallback(RunProperties props){
        this.fallbacks[0] = props;
    }
    
    public void setSecondFallback(RunProperties props){
        this.fallbacks[1] = props;
    }
    
    public void setThirdFallback(RunProperties props){
        this.fallbacks[2] = props;
    }

    /**
     * Affects only later inheritance checks; entries already stored or removed stay as they are.
     */
    public void setInheritEnabled(boolean inheritEnabled) {
        this.inheritEnabled = inheritEnabled;
    }
}
