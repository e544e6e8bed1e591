/*
 * Acts as the outermost RTF destination: it registers a DocumentProperties and a
 * CustomPropertyCollection on the reader's document, then offers each control word first to a
 * SectionDestination, next to a BodyDestination, and only then to its own switch. That switch
 * records charset and language values or starts a child destination for each document table,
 * handing the shared property objects to the generator, info and custom property readers. Text,
 * group begin and end, and raw character or byte input all go to the body destination, while
 * unrecognised destination groups go to one shared IgnoredDestination2.
 */
package com.tf.writefilter.rtf.destinations;

import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.colortbl.ColorTableDestination;
import com.tf.writefilter.rtf.destinations.drawingobject.ShapeNoopDestination;
import com.tf.writefilter.rtf.destinations.filetbl.FileTableDestination;
import com.tf.writefilter.rtf.destinations.fonttbl.FontTableDestination;
import com.tf.writefilter.rtf.destinations.generator.GeneratorDestination;
import com.tf.writefilter.rtf.destinations.info.CustomPropertiesDestination;
import com.tf.writefilter.rtf.destinations.info.InfoGroupDestination;
import com.tf.writefilter.rtf.destinations.list.ListOverrideTableDestination;
import com.tf.writefilter.rtf.destinations.list.ListTableGroupDestination;
import com.tf.writefilter.rtf.destinations.oldprop.OldPropertiesDestination;
import com.tf.writefilter.rtf.destinations.pgptbl.ParagraphTableDestination;
import com.tf.writefilter.rtf.destinations.protusertbl.ProtectedUserTableDestination;
import com.tf.writefilter.rtf.destinations.revtbl.RevisionTableDestination;
import com.tf.writefilter.rtf.destinations.rsidtbl.RsidTableDestination;
import com.tf.writefilter.rtf.destinations.stylesheet.StyleSheetDestination;
import com.tf.writefilter.rtf.destinations.stylesheet.StyleSheetTableDestination;
import com.tf.writefilter.rtf.util.CodePage;
import com.tf.writefilter.xmlmodel.o.CustomPropertyCollection;
import com.tf.writefilter.xmlmodel.o.DocumentProperties;

public class RootDestination extends DestinationBase {
    /**
     * State pushed once by the constructor.
     */
    public static final int INITIAL_STATE = 2;

    /**
     * Token id of the last charset control word (67, 671, 766 or 767), starting at 67 and passed
     * to the reader whenever such a token is handled.
     */
    private int charset = 67;

    /**
     * Value of token 279, which also seeds the four language fields below; those start at -1.
     */
    private int codePage = 0;
    private int ansiLang = -1;
    private int asianLang = -1;
    private int complexLang = -1;
    private int defaultLang = -1;

    /// Document-level destinations

    private SectionDestination controlDest = null;
    private BodyDestination bodyDest = null;
    /**
     * Reused for every unrecognised destination group rather than created per group.
     */
    private IgnoredDestination2 unknownDest = null;

    /// Table objects
    private DocumentProperties styleTable = null;
    /**
     * styleTable is given to the generator and info destinations, and otherTable to the custom
     * properties destination.
     */
    private CustomPropertyCollection otherTable = null;

    public RootDestination( RtfReader reader ) {
        super(reader);

        // create tables
        styleTable = new DocumentProperties();
        // The document holds these objects from construction on, and child destinations started
        // later receive the same instances.
        getReader().getDocument().setDocumentProperties( styleTable );
        otherTable = new CustomPropertyCollection();
        getReader().getDocument().setCustomProperties( otherTable );

        // create child destinations
        controlDest = new SectionDestination(reader);
        bodyDest = new BodyDestination(reader);
        unknownDest = new IgnoredDestination2(reader);

        pushState( INITIAL_STATE );
    }

    @Override
    public void handleText(String s) {
        bodyDest.handleText(s);
    }

    @Override
    public boolean handleControl(RtfToken token) {
        // Section tokens take priority: a token consumed there never reaches the body or the
        // switch below.
        if (controlDest.handleControl( token )) {
            return true;
        }
        if (bodyDest.handleControl( token )) {
            // When the body's dispatcher asks for a retry, the same token is handled once more
            // after prepareRetry; the second result is ignored and the token counts as handled.
            if ( bodyDest.getDispatcher().isRetryNeeded() ) {
                bodyDest.getDispatcher().prepareRetry();
                bodyDest.handleControl(token);
            }
            return true;
        }

        switch (token.getId()) {
        case 67:
        case 671:
        case 766:
        case 767:
            // The token id itself is stored as the charset and passed to the reader.
            charset = token.getId();
            getReader().setCharset( charset );
            return true;

            /// drawingobject
        case 94:
            getReader().startDestination(new ShapeNoopDestination(getReader()));
            return true;

            /// colortbl
        case 257: {
            getReader().startDestination(new ColorTableDestination(getReader()));
            return true;
        }

            /// filetbl
        case 459:
            getReader().startDestination(new FileTableDestination(getReader()));
            return true;

            /// fonttbl
        case 477:
            getReader().startDestination(new FontTableDestination(getReader()));
            return true;

        case 543:
            getReader().startDestination(new GeneratorDestination(getReader(), styleTable));
            return true;

        case 576:
            getReader().startDestination(new InfoGroupDestination(getReader(), styleTable));
            return true;

            // List Override Table
        case 646:
            getReader().startDestination(new ListOverrideTableDestination(getReader()));
            return true;

            // List Table
        case 652:
            getReader().startDestination(new ListTableGroupDestination(getReader()));
            return true;

        case 748:
        case 749:
        case 750:
        case 751:
            getReader().startDestination(new OldPropertiesDestination(getReader()));
            return true;

        case 821:
            getReader().startDestination(new ParagraphTableDestination(getReader()));
            return true;

            /// Revision Table
        case 986:
            getReader().startDestination(new RevisionTableDestination(getReader()));
            return true;

        case 994:
            getReader().startDestination(new RsidTableDestination(getReader()));
            return true;

        case 1001:
            // ignored
            return true;

            /// stylesheet
        case 1145:
            getReader().startDestination(new StyleSheetTableDestination(getReader()));
            return true;

            /// custom properties
        case 1354:
            getReader().startDestination(new CustomPropertiesDestination(getReader(), otherTable));
            return true;

        case 10000:
            getReader().startDestination(new StyleSheetDestination(getReader()));
            return true;

        case 10016:
            getReader().startDestination(new ProtectedUserTableDestination(getReader()));
            return true;
        }

        // any other destination group is skipped
        if (token.getType() == 0) {
            // The same IgnoredDestination2 instance is started each time; any other unclaimed
            // token returns false.
            getReader().startDestination( unknownDest );
            return true;
        }
        return false;
    }

    @Override
    public boolean handleControlWithParam(RtfToken token, int pParam) {
        // Same order and retry rule as handleControl: section first, then body, then the switch.
        if (controlDest.handleControlWithParam( token, pParam )) {
            return true;
        }
        if (bodyDest.handleControlWithParam( token, pParam )) {
            if ( bodyDest.getDispatcher().isRetryNeeded() ) {
                bodyDest.getDispatcher().prepareRetry();
                bodyDest.handleControlWithParam(token, pParam);
            }
            return true;
        }

        switch (token.getId()) {
        case 68: {
            // An unsupported code page leaves the default language unchanged and only asserts when
            // Debug.debug is on; either way the token is consumed.
            if (!CodePage.selectCodePage(pParam)) {
                if (Debug.debug) {
                    Debug.myAssert(
                            false,
                            "unsupported code page(" + pParam + ")");
                }
            } else {
                getReader().setDefaultLanguage( pParam );
            }
            return true;
        }
        case 279:
            // Sets all four language fields to one value, and a following token from 1141 to 1144
            // overrides one each; for example, 279 with 5 then 1142 with 7 leaves ansiLang at 7
            // and the rest at 5.
            codePage = pParam;
            ansiLang = codePage;
            asianLang = codePage;
            complexLang = codePage;
            defaultLang = codePage;
            return true;

        case 1141:
            defaultLang = pParam;
            return true;

        case 1142:
            ansiLang = pParam;
            return true;

        case 1143:
            complexLang = pParam;
            return true;

        case 1144:
            asianLang = pParam;
            return true;
        }
        return false;
    }

    @Override
    public void onOuterBegin() {
        // Lifecycle calls are forwarded unchanged to the body destination.
        bodyDest.onOuterBegin();
    }
    @Override
    public void onOuterEnd() {
        bodyDest.onOuterEnd();
    }

    @Override
    public void onBegin() {
        bodyDest.onBegin();
    }

    @Override
    public void onEnd() {
        bodyDest.onEnd();
    }

    public int getCharset() {
        return charset;
    }

    public int getCodePage() {
        return codePage;
    }

    public int getFareastFontIndex() {
        return ansiLang;
    }

    public int getHAnsiFontIndex() {
        return complexLang;
    }

    public int getAsciiFontIndex() {
        return asianLang;
    }

    public int getCsFontIndex() {
        return defaultLang;
    }

    public SectionDestination getControlDest() {
        return controlDest;
    }

    public BodyDestination getBodyDest() {
        return bodyDest;
    }

    /**
     * Raw input bypasses the section destination and goes straight to the body.
     */
    public void appendChar( int ch ) {
        bodyDest.appendChar( ch );
    }

    public void appendBytes( byte[] data ) {
        bodyDest.appendBytes( data );
    }

    public void setStripFirst( boolean value ) {
        bodyDest.setStripFirst( value );
    }

    public boolean isStripFirst() {
        return bodyDest.isStripFirst();
    }
}
