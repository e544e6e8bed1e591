/*
 * Builds a ParagraphProperties object from paragraph-level control words read by an RtfReader,
 * keeping shading, frame, list, border and tab stop data as separate pending objects until
 * finishProperties stores them into the current properties. handleControl and
 * handleControlWithParam dispatch on the token id and return false for ids they do not handle. Tab
 * stops are assembled over several tokens: leader and alignment tokens set pending values, and a
 * position token appends the stop and clears the pending values. onBegin and onEnd save and
 * restore the properties and tab stops around nested groups, and beginSection and setSection
 * restart the state for a new paragraph style.
 */
package com.tf.writefilter.rtf.destinations;

import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.list.ListNameDestination;
import com.tf.writefilter.rtf.destinations.list.ListOverrideNameDestination;
import com.tf.writefilter.rtf.destinations.list.ListParagraphDestination;
import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.wordml.BorderEdge;
import com.tf.writefilter.xmlmodel.wordml.CharacterProperties;
import com.tf.writefilter.xmlmodel.wordml.IntPair;
import com.tf.writefilter.xmlmodel.wordml.LineSpacing;
import com.tf.writefilter.xmlmodel.wordml.ListDefinition;
import com.tf.writefilter.xmlmodel.wordml.ListLevelOverride;
import com.tf.writefilter.xmlmodel.wordml.ListOverride;
import com.tf.writefilter.xmlmodel.wordml.ListProperties;
import com.tf.writefilter.xmlmodel.wordml.ParagraphBorders;
import com.tf.writefilter.xmlmodel.wordml.ParagraphProperties;
import com.tf.writefilter.xmlmodel.wordml.ParagraphStyle;
import com.tf.writefilter.xmlmodel.wordml.Shading;
import com.tf.writefilter.xmlmodel.wordml.TabStop;
import com.tf.writefilter.xmlmodel.wordml.TabStopList;

import java.util.Stack;

/**
 * Fairly common behavior for destinations that set paragraph properties.
 */
public class PropertyDestination extends DestinationBase {
    /**
     * Shared Boolean constants used for every flag written into the property map.
     */
    public static final Boolean TRUE_VALUE = Boolean.TRUE;
    public static final Boolean FALSE_VALUE = Boolean.FALSE;

    /**
     * Stack of property snapshots; onBegin pushes one and onEnd pops one, and its top is the state
     * that onEnd restores.
     */
    private Stack stateStack2 = new Stack();
    private ParagraphProperties currentProps = null;
    /**
     * Pending shading, created by getCharProps and stored under SHD by finishProperties.
     */
    private Shading charProps = null; // shading properties
    /**
     * Pending frame settings (wrap, anchors, position, size, drop cap), created by
     * getParagraphProps and stored under FRAME_PR.
     */
    private CharacterProperties paraProps = null; // frame properties
    /**
     * Pending list settings (list id and level), created by getOrCreateTabs and stored under
     * LIST_PR.
     */
    private ListProperties tabProps = null; // bullet/number properties
    private ParagraphBorders borderProps = null; // border properties
    /**
     * Tab stops collected for the current group; null until the first stop is added or section
     * tabs are merged in.
     */
    private TabStopList tabStops = null; // tab stop list
    /**
     * Parallel to stateStack2: onBegin pushes the outer tab stop list, or null, and onEnd pops it
     * back.
     */
    private Stack savedTabStops = new Stack();
    /**
     * Pending tab definition, -1 meaning undefined; these are static, so every instance shares the
     * same pending values.
     */
    private static int tabPosition, tabAlignment, tabLeader;

    /**
     * Despite its name, holds the last line spacing parameter so that the multiplier token can
     * rebuild SPACING_LINE from it.
     */
    private int firstIndent = 0;
    private int indentMode = 1;
    private int spacingMode = 1;
    /**
     * Set only by token 1006 and cleared by beginSection; tokens 957 and 959 read it to swap their
     * JC values, so it only affects them when 1006 comes first.
     */
    private boolean rightToLeft = false;

    /**
     * Receives the border edge that the following border tokens should describe.
     */
    private BorderDestination sink = null;
    /**
     * Set by token 1002? no: set by token 124 and cleared by beginSection; exposed through
     * isPictureSeen.
     */
    private boolean pictureSeen = false;
    private ListOverride listOverride = null;
    /**
     * Style whose tab stops finishProperties merges in; not cleared by beginSection.
     */
    private ParagraphStyle section = null;

    public PropertyDestination( RtfReader reader ) {
        // Creates its own BorderDestination on the same reader as the border sink.
        this( reader, new BorderDestination( reader ) );
    }

    public PropertyDestination( RtfReader reader, BorderDestination dest ) {
        super( reader );
        sink = dest;
        // Starts from the reader's style 0, so currentProps and the state stack exist before any
        // token arrives.
        beginSection( (ParagraphStyle) getReader().getStyle( 0 ) );
        resetTabPosition();
    }

    /**
     * Writes a baseline value for each key listed, overwriting any value already present, so it
     * must run before control words are applied; setSection relies on this after linking the new
     * style.
     */
    public void resetDefaults() {
        // Set defaults needed eg by default paragraph and row properties:
        currentProps.put( ParagraphProperties.JC,                         new Integer( 0 ) );
        currentProps.put( ParagraphProperties.KEEP_NEXT,                  FALSE_VALUE );
        currentProps.put( ParagraphProperties.WIDOW_CONTROL,              FALSE_VALUE );
        currentProps.put( ParagraphProperties.KEEP_LINES,                 FALSE_VALUE );
        currentProps.put( ParagraphProperties.PAGE_BREAK_BEFORE,          FALSE_VALUE );
        currentProps.put( ParagraphProperties.SUPPRESS_LINE_NUMBERS,      FALSE_VALUE );
        currentProps.put( ParagraphProperties.KINSOKU,                    FALSE_VALUE );
        currentProps.put( ParagraphProperties.WORD_WRAP,                  TRUE_VALUE );
        currentProps.put( ParagraphProperties.OVERFLOW_PUNCT,             TRUE_VALUE );
        currentProps.put( ParagraphProperties.TOP_LINE_PUNCT,             FALSE_VALUE );
        currentProps.put( ParagraphProperties.AUTO_SPACE_DE,              FALSE_VALUE );
        currentProps.put( ParagraphProperties.AUTO_SPACE_DN,              FALSE_VALUE );
        currentProps.put( ParagraphProperties.TEXT_ALIGNMENT,             new Integer( 4 ) );
        currentProps.put( ParagraphProperties.OUTLINE_LVL,                new Integer( 9 ) );
        currentProps.put( ParagraphProperties.BIDI,                       new Boolean( false ) );
        currentProps.put( ParagraphProperties.ADJUST_RIGHT_IND,           FALSE_VALUE );
        currentProps.put( ParagraphProperties.SPACING_BEFORE_AUTOSPACING, FALSE_VALUE );
        currentProps.put( ParagraphProperties.SPACING_AFTER_AUTOSPACING,  FALSE_VALUE );
        currentProps.put( ParagraphProperties.SNAP_TO_GRID,               TRUE_VALUE );
        currentProps.put( ParagraphProperties.SPACING_BEFORE,             new IntPair( 0, 0 ) );
        currentProps.put( ParagraphProperties.SPACING_AFTER,              new IntPair( 0, 0 ) );
        currentProps.put( ParagraphProperties.SPACING_LINE,               new LineSpacing( 240, 0 ) );
        currentProps.put( ParagraphProperties.IND_FIRST_LINE,             new IntPair( 0, 0 ) );
        currentProps.put( ParagraphProperties.IND_LEFT,                   new IntPair( 0, 0 ) );
        currentProps.put( ParagraphProperties.IND_RIGHT,                  new IntPair( 0, 0 ) );
        currentProps.put( ParagraphProperties.LIST_PR,                    ListProperties.createDefault() );
        // Stores whatever value the P_BDR key itself provides rather than a newly built border
        // object.
        currentProps.put( ParagraphProperties.P_BDR,                    ParagraphProperties.P_BDR.getValue());
    }

    /**
     * Starts fresh properties under the given style and clears all pending objects and flags, so
     * nothing from the previous paragraph leaks in.
     */
    public void beginSection( ParagraphStyle parent ) {
        currentProps = new ParagraphProperties();
        currentProps.setParagraphStyle( parent );
        resetDefaults();

        // Replaces the top snapshot instead of adding one, so the stack depth stays what onBegin
        // and onEnd expect.
        if (!stateStack2.empty()) {
            stateStack2.pop();
        }
        stateStack2.push(currentProps);

        firstIndent = 0;
        spacingMode = 1;
        indentMode = 1;
        rightToLeft = false;
        charProps = null;
        paraProps = null;
        tabProps = null;
        borderProps = null;
        tabStops = null;
        pictureSeen = false;
        listOverride = null;
    }

    /**
     * Stores the pending shading, list, frame, border and tab stop
     * properties into the current properties and returns them.
     *
     * @return ParagraphProperties as constructed up to the current point in
     * in the stream.
     */
    public ParagraphProperties finishProperties() {
        // Each pending object is written only if a token created it, otherwise the default or
        // inherited value stays.
        if (charProps != null) {
            currentProps.put(ParagraphProperties.SHD, charProps);
        }
        if (tabProps != null) {
            currentProps.put(ParagraphProperties.LIST_PR, tabProps);
        }
        if (paraProps != null) {
            currentProps.put(ParagraphProperties.FRAME_PR, paraProps);
        }
        if (borderProps != null) {
            currentProps.put(ParagraphProperties.P_BDR, borderProps);
        }
        // Add the section's tab stops that aren't defined here yet
        if (section != null) {
            // Section tabs not yet present get a new stop with value 7 and the section stop's
            // position and leader; stops the group already defines are left as they are.
            TabStopList defaultSectionTabs = section.getParagraphProperties().getTabs();
            if( defaultSectionTabs != null){
                if (tabStops == null) {
                    tabStops = new TabStopList();
                }

                for( int i=0, length=defaultSectionTabs.size(); i < length; i++){
                    TabStop sectionTab = defaultSectionTabs.get( i );
                    // Membership is decided by TabStopList.contains, so what counts as a duplicate
                    // depends on that method.
                    if( ! tabStops.contains( sectionTab )){
                        TabStop styleTab = new TabStop();
                        styleTab.setVal( 7 );
                        styleTab.setPos( sectionTab.getPos());
                        styleTab.setLeader( sectionTab.getLeader());

                        tabStops.add( styleTab );
                    }
                }
            }
        }
        // Does the destination have a tab stop list?
        if (tabStops != null) {
            currentProps.put(ParagraphProperties.TABS, tabStops );
        }
        return currentProps;
    }

    public ParagraphProperties getProperties() {
        return currentProps;
    }

    public void setProperties(ParagraphProperties props) {
        currentProps = props;
    }

    /**
     * Finishes the pending state first, so the clone carries shading, frame, list, border and tab
     * data.
     */
    public ParagraphProperties copyProperties() {
        return (ParagraphProperties) finishProperties().clone();
    }

    /**
     * Text is ignored; this destination only reacts to control words.
     */
    public void handleText( String pText ) {

    }

    /**
     * Handles control words without a parameter; each handled id updates currentProps or a pending
     * object and returns true, and any other id returns false so the caller can try elsewhere.
     */
    public boolean handleControl(RtfToken token) {
        switch (token.getId()) {
        case 21:
            currentProps.put(ParagraphProperties.ADJUST_RIGHT_IND, TRUE_VALUE);
            return true;
        case 97:
            // Shading tokens 97 to 108 each map to one fixed pattern code on the pending shading.
            getCharProps().setPattern( 110 );
            return true;
        case 98:
            getCharProps().setPattern( 111 );
            return true;
        case 99:
            getCharProps().setPattern( 112 );
            return true;
        case 100:
            getCharProps().setPattern( 104 );
            return true;
        case 101:
            getCharProps().setPattern( 105 );
            return true;
        case 102:
            getCharProps().setPattern( 106 );
            return true;
        case 103:
            getCharProps().setPattern( 103 );
            return true;
        case 104:
            getCharProps().setPattern( 101 );
            return true;
        case 105:
            getCharProps().setPattern( 102 );
            return true;
        case 106:
            getCharProps().setPattern( 109 );
            return true;
        case 107:
            getCharProps().setPattern( 107 );
            return true;
        case 108:
            getCharProps().setPattern( 108 );
            return true;
        // Initialises all borders, points the sink at the top edge, and marks the picture flag;
        // copyBorders can later copy this top edge to the other sides.
        case 124:    // one border for the whole box
            // getBorderProps guarantees borderProps is non-null before the next line reads the
            // field directly.
            getBorderProps().initBorders();
            sink.setBorder( borderProps.getTop() );
            pictureSeen = true;
            return true;
        case 126:
            // Each single-edge token only chooses which edge the sink writes next; the edge values
            // come from later tokens.
            sink.setBorder( getBorderProps().getBottom() );
            return true;
        case 127:
            sink.setBorder( getBorderProps().getBar() );
            return true;
        case 128:
            sink.setBorder( getBorderProps().getBetween() );
            return true;
        case 142:
            sink.setBorder( getBorderProps().getLeft() );
            return true;
        case 145:
            sink.setBorder( getBorderProps().getRight() );
            return true;
        case 148:
            sink.setBorder( getBorderProps().getTop() );
            return true;
        case 421:
            currentProps.put(ParagraphProperties.TEXT_ALIGNMENT, new Integer(4));
            return true;
        case 422:
            currentProps.put(ParagraphProperties.TEXT_ALIGNMENT, new Integer(1));
            return true;
        case 424:
            currentProps.put(ParagraphProperties.TEXT_ALIGNMENT, new Integer(0));
            return true;
        case 426:
            currentProps.put(ParagraphProperties.TEXT_ALIGNMENT, new Integer(2));
            return true;
        case 427:
            currentProps.put(ParagraphProperties.TEXT_ALIGNMENT, new Integer(3));
            return true;
        case 492:
            currentProps.put( ParagraphProperties.TEXT_DIRECTION, new Integer( 2 ) );
            return true;
        case 493:
            currentProps.put( ParagraphProperties.TEXT_DIRECTION, new Integer( 0 ) );
            return true;
        case 494:
            currentProps.put( ParagraphProperties.TEXT_DIRECTION, new Integer( 3 ) );
            return true;
        case 495:
            currentProps.put( ParagraphProperties.TEXT_DIRECTION, new Integer( 1 ) );
            return true;
        case 496:
            currentProps.put( ParagraphProperties.TEXT_DIRECTION, new Integer( 4 ) );
            return true;
        case 571:
            currentProps.put(ParagraphProperties.SUPPRESS_AUTO_HYPHENS, FALSE_VALUE);
            return true;
        case 588:
            currentProps.put(ParagraphProperties.KEEP_LINES, TRUE_VALUE);
            return true;
        case 589:
            currentProps.put(ParagraphProperties.KEEP_NEXT, TRUE_VALUE);
            return true;
        case 654:
            // Tokens 654, 843 and 905 hand the list properties, created if absent, to a nested
            // destination that the reader starts.
            getReader().startDestination( new ListNameDestination( getReader(), getOrCreateTabs() ) );
            return true;
        case 664:
            currentProps.put(ParagraphProperties.BIDI, new Boolean(false));
            return true;
        case 695:
            currentProps.put(ParagraphProperties.KINSOKU, FALSE_VALUE);
            return true;
        case 702:
            currentProps.put(ParagraphProperties.SUPPRESS_LINE_NUMBERS, TRUE_VALUE);
            return true;
        case 706:
            currentProps.put( ParagraphProperties.OVERFLOW_PUNCT, FALSE_VALUE );
            return true;
        case 709:
            currentProps.put(ParagraphProperties.SNAP_TO_GRID, FALSE_VALUE);
            return true;
        case 714:
            currentProps.put(ParagraphProperties.WIDOW_CONTROL, FALSE_VALUE);
            return true;
        case 715:
            getParagraphProps().setWrap( 1 );
            return true;
        case 716:
            currentProps.put(ParagraphProperties.WORD_WRAP, FALSE_VALUE);
            return true;
        case 757:
            getParagraphProps().setWrap( 5 );
            return true;
        case 759:
            currentProps.put(ParagraphProperties.PAGE_BREAK_BEFORE, TRUE_VALUE);
            return true;
        case 823:
            getParagraphProps().setHorizontalAnchor( 0 );
            return true;
        case 824:
            getParagraphProps().setHorizontalAnchor( 1 );
            return true;
        case 825:
            getParagraphProps().setHorizontalAnchor( 2 );
            return true;
        case 843:
            getReader().startDestination( new ListParagraphDestination( getReader(), getOrCreateTabs() ) );
            return true;
        case 905: {
            ListOverrideNameDestination dest = new ListOverrideNameDestination( getReader(), getOrCreateTabs());
            getReader().startDestination( dest );
            return true;
        }
        case 927:
            getParagraphProps().setHorizontalAlignment( 1 );
            return true;
        case 928:
            getParagraphProps().setHorizontalAlignment( 3 );
            return true;
        case 929:
            getParagraphProps().setHorizontalAlignment( 0 );
            return true;
        case 930:
            getParagraphProps().setHorizontalAlignment( 4 );
            return true;
        case 931:
            getParagraphProps().setHorizontalAlignment( 2 );
            return true;
        case 933:
            getParagraphProps().setVerticalAlignment( 3 );
            return true;
        case 934:
            getParagraphProps().setVerticalAlignment( 2 );
            return true;
        case 935:
            getParagraphProps().setVerticalAlignment( 0 );
            return true;
        case 936:
            getParagraphProps().setVerticalAlignment( 4 );
            return true;
        case 937:
            getParagraphProps().setVerticalAlignment( 5 );
            return true;
        case 938:
            getParagraphProps().setVerticalAlignment( 1 );
            return true;
        case 948:
            getParagraphProps().setVerticalAnchor( 1 );
            return true;
        case 949:
            getParagraphProps().setVerticalAnchor( 0 );
            return true;
        case 950:
            getParagraphProps().setVerticalAnchor( 2 );
            return true;
        case 953:
            currentProps.put(ParagraphProperties.JC, new Integer(1));
            return true;
        case 954:
            currentProps.put(ParagraphProperties.JC, new Integer(5));
            return true;
        case 955:
            currentProps.put(ParagraphProperties.JC, new Integer(3));
            return true;
        case 957: // depends on paragraph orientation
            // For example, after token 1006 this stores JC 2, and without it JC 0; token 959
            // stores the reverse.
            if (rightToLeft) {
                currentProps.put(ParagraphProperties.JC, new Integer(2));
            } else {
                currentProps.put(ParagraphProperties.JC, new Integer(0));
            }
            return true;
        case 959: // depends on paragraph orientation
            if (rightToLeft) {
                currentProps.put(ParagraphProperties.JC, new Integer(0));
            } else {
                currentProps.put(ParagraphProperties.JC, new Integer(2));
            }
            return true;
        case 960:
            currentProps.put(ParagraphProperties.JC, new Integer(9));
            return true;
        case 1006:
            currentProps.put(ParagraphProperties.BIDI, new Boolean(true));
            rightToLeft = true;
            return true;
            // leader tokens
        case 1181:
            // Leader and alignment tokens only record pending values; the stop is created when a
            // position token (1157 or 1325) follows.
            tabLeader = 1;
            return true;
        case 1183:
            tabLeader = 2;
            return true;
        case 1184:
            tabLeader = 4;
            return true;
        case 1185:
            tabLeader = 5;
            return true;
        case 1186:
            tabLeader = 3;
            return true;
        case 1187:
            currentProps.put( ParagraphProperties.TOP_LINE_PUNCT, TRUE_VALUE );
            return true;
            // alignment tokens
        case 1209:
            tabAlignment = 1;
            return true;
        case 1210:
            tabAlignment = 3;
            return true;
        case 1211:
            tabAlignment = 2;
            return true;
        case 1373:
            currentProps.put(ParagraphProperties.WIDOW_CONTROL, TRUE_VALUE);
            return true;
        case 10021:
            tabAlignment = 6;
            return true;
        default:
            return false;
        }
    }

    /**
     * Handles control words that carry a numeric parameter, returning true for handled ids and
     * false otherwise.
     */
    public boolean handleControlWithParam(RtfToken token, int param) {
        switch (token.getId()) {
        case 11: // positive: at least, negative: exact height
            // A parameter of 300 gives height 300 with rule 1, -300 gives height 300 with rule 0,
            // and 0 changes nothing.
            if (param > 0) {
                getParagraphProps().setHeight( param );
                getParagraphProps().setHeightRule( 1 );
            }
            else if (param < 0) {
                getParagraphProps().setHeight( Math.abs( param ) );
                getParagraphProps().setHeightRule( 0 );
            }
            return true;
        case 12:
            if ( param == 0 ) {
                getParagraphProps().setAnchorLock( false );
            }
            else {
                getParagraphProps().setAnchorLock( true );
            }
            return true;
        case 13:
            if ( param == 0 ) {
                currentProps.put( ParagraphProperties.SUPPRESS_OVERLAP, FALSE_VALUE );
            }
            else {
                currentProps.put( ParagraphProperties.SUPPRESS_OVERLAP, TRUE_VALUE );
            }
            return true;
        case 14:
            getParagraphProps().setWidth( param );
            return true;
        case 74:
            if ( param == 0 ) {
                currentProps.put( ParagraphProperties.AUTO_SPACE_DE, FALSE_VALUE );
            }
            else {
                currentProps.put( ParagraphProperties.AUTO_SPACE_DE, TRUE_VALUE );
            }
            return true;
        case 75:
            if ( param == 0 ) {
                currentProps.put( ParagraphProperties.AUTO_SPACE_DN, FALSE_VALUE );
            }
            else {
                currentProps.put( ParagraphProperties.AUTO_SPACE_DN, TRUE_VALUE );
            }
            return true;
        case 172:
            getCharProps().setBackgroundColor( new Color2( getReader().getColor( param ) ) );
            return true;
        case 177:
            getCharProps().setColor( new Color2( getReader().getColor( param ) ) );
            return true;
        case 272:
            currentProps.put(ParagraphProperties.IND_FIRST_LINE, new IntPair( param, 1 ) );
            return true;
        case 273:
            currentProps.put(ParagraphProperties.IND_LEFT, new IntPair( param, 1 ) );
            return true;
        case 274:
            currentProps.put(ParagraphProperties.IND_RIGHT, new IntPair( param, 1 ) );
            return true;
        case 289:     // spacing around frame
            getParagraphProps().setHorizontalSpace( param );
            return true;
        case 290:     // spacing around frame
            getParagraphProps().setVerticalSpace( param );
            return true;
        case 402:
            // Values outside 1 to 10 are ignored but the token still counts as handled.
            if( param >= 1 && param <= 10 ){
                getParagraphProps().setDropCapLines( param );
            }
            return true;
        case 403:
            // Parameter 0 or below gives drop cap 0, 1 gives 1, and anything above 1, for example
            // 3, gives 2.
            if ( param <= 0 ) {
                getParagraphProps().setDropCap( 0 );
            }
            else if ( param == 1 ) {
                getParagraphProps().setDropCap( 1 );
            }
            else {
                getParagraphProps().setDropCap( 2 );
            }
            return true;
        case 405:     // frame's hor and ver spacing
            getParagraphProps().setHorizontalSpace( param );
            getParagraphProps().setVerticalSpace( param );
            return true;
        case 455:
            currentProps.put(ParagraphProperties.IND_FIRST_LINE, new IntPair( param, 0 ) );
            return true;
        case 571:
            if ( param == 0 ) {
                currentProps.put( ParagraphProperties.SUPPRESS_AUTO_HYPHENS, TRUE_VALUE );
            }
            else {
                currentProps.put( ParagraphProperties.SUPPRESS_AUTO_HYPHENS, FALSE_VALUE );
            }
            return true;
        case 574:     // list level
            // Only levels 0 to 8 are applied; when a list override is already known, that level's
            // paragraph properties are merged in as well.
            if (param >= 0 && param <= 8) {
                getOrCreateTabs().setLevel( param );
                if (listOverride != null) {
                    applyListLevel(param);
                }
            }
            return true;
        case 621:
            currentProps.put(ParagraphProperties.IND_LEFT, new IntPair( param, 0 ) );
            return true;
        case 634:
            currentProps.put(ParagraphProperties.IND_LEFT, new IntPair( param, 0 ) );
            return true;
        case 660:		// cross reference with list override id
            getOrCreateTabs().setListId( param );
            // Looks up the numbering for this id; when found, level 0 is merged right away and a
            // later level token can merge another level on top.
            listOverride = getReader().getNumbering( param );
            if (listOverride != null) {
                applyListLevel(0); // start with the level 0
            }
            return true;
        case 756:
            currentProps.put(ParagraphProperties.OUTLINE_LVL, new Integer( param ));
            return true;
        case 924:
            // The frame position is stored one above the parameter, so 0 becomes 1 and 720 becomes
            // 721.
            getParagraphProps().setX( param + 1 );
            return true;
        case 925:
            getParagraphProps().setY( param + 1 );
            return true;
        case 926:
            if (param >= 0) {
                getParagraphProps().setX( param + 1 );
            }
            else {
                // A negative parameter only logs an error and leaves the position unchanged.
                Debug.printError("\\posxN control word don't have negative value");
            }
            return true;
        case 932:
            if (param >= 0) {
                getParagraphProps().setY( param + 1 );
            }
            else {
                Debug.printError("\\posyN control word don't have negative value");
            }
            return true;
        case 956:
            // Buckets the parameter: 5 gives JC 8, 15 gives JC 4, and 20 or more gives JC 7.
            if (param < 10) {
                currentProps.put(ParagraphProperties.JC, new Integer(8));
            } else if (param < 20) {
                currentProps.put(ParagraphProperties.JC, new Integer(4));
            } else {
                currentProps.put(ParagraphProperties.JC, new Integer(7));
            }
            return true;
        case 988:
            currentProps.put(ParagraphProperties.IND_RIGHT, new IntPair( param, 0 ) );
            return true;
        case 989:
            currentProps.put(ParagraphProperties.IND_RIGHT, new IntPair( param, 0 ) );
            return true;
        case 1011:
            currentProps.put( ParagraphProperties.SPACING_AFTER, new IntPair( param, 0 ) );
            return true;
        case 1012:
            if ( param == 0 ) {
                currentProps.put( ParagraphProperties.SPACING_AFTER_AUTOSPACING, FALSE_VALUE );
            }
            else {
                currentProps.put( ParagraphProperties.SPACING_AFTER_AUTOSPACING, TRUE_VALUE );
            }
            return true;
        case 1038:
            currentProps.put(ParagraphProperties.SPACING_BEFORE, new IntPair( param, 0 ) );
            return true;
        case 1040:
            if ( param == 0 ) {
                currentProps.put( ParagraphProperties.SPACING_BEFORE_AUTOSPACING, FALSE_VALUE );
            }
            else {
                currentProps.put( ParagraphProperties.SPACING_BEFORE_AUTOSPACING, TRUE_VALUE );
            }
            return true;
        case 1089:
            // Integer division of the parameter, so 2500 becomes pattern 25 and 99 becomes 0.
            getCharProps().setPattern( param / 100 );
            return true;
        case 1117:      // line spacing, negative means exact
            // A negative value selects mode 2 with its magnitude, so -360 stores LineSpacing(360,
            // 2), while 360 stores LineSpacing(360, 1).
            spacingMode = param < 0 ? 2 : 1;
            firstIndent = param;
            currentProps.put(ParagraphProperties.SPACING_LINE, new LineSpacing( Math.abs( param ), spacingMode ) );
            return true;

        case 1118:      // line spacing multiplier flag
            // Rebuilds line spacing from the value kept in firstIndent, substituting 240 when it
            // is 0; for example with no earlier spacing token and parameter 0, this stores
            // LineSpacing(240, 1).
            if ( param == 0 ) {
                if ( firstIndent >= 0 ) {
                    if ( firstIndent == 0 ) {
                        firstIndent = 240;
                    }
                    currentProps.put(ParagraphProperties.SPACING_LINE, new LineSpacing( firstIndent, 1 ) );
                }
                else {
                    if ( firstIndent == 0 ) {
                        firstIndent = 240;
                    }
                    currentProps.put(ParagraphProperties.SPACING_LINE, new LineSpacing( Math.abs( firstIndent ), 2 ) );
                }
            } else {
                if ( firstIndent == 0 ) {
                    firstIndent = 240;
                }
                currentProps.put(ParagraphProperties.SPACING_LINE, new LineSpacing( firstIndent, 0 ) );
            }
            // Keeps the raw parameter as the spacing mode after the spacing value has been
            // written.
            spacingMode = param;
            return true;
        case 1157:      // tab stop position, completes the pending tab definition
            // Forces alignment 4 whatever alignment token came before, defaults the leader to 0,
            // appends the stop and clears the pending values.
            tabPosition = param;
            tabAlignment = 4;
            if (tabLeader == -1) {
                tabLeader = 0;
            }
            addTabStop();
            resetTabPosition();
            return true;
        case 1325:      // tab stop position, completes the pending tab definition
            // Keeps any pending alignment and leader, defaulting each to 0 when undefined; for
            // example a leader token 1183 then this token with 720 adds a stop at 720 with
            // alignment 0 and leader 2.
            tabPosition = param;
            if (tabAlignment == -1) {
                tabAlignment = 0;
            }
            if (tabLeader == -1) {
                tabLeader = 0;
            }
            addTabStop();
            resetTabPosition();
            return true;

        default:
            return false;
        }
    }

    /**
     * Returns the frame properties, creating them on first use.
     */
    private CharacterProperties getParagraphProps() {
        if (paraProps == null) {
            paraProps = new CharacterProperties();
            // New frame settings start with wrap 2 and both anchors 0 before any frame token
            // changes them.
            paraProps.setWrap( 2 );
            paraProps.setHorizontalAnchor( 0 );
            paraProps.setVerticalAnchor( 0 );
        }
        return paraProps;
    }

    /**
     * Returns the list properties, creating them on first use.
     */
    private ListProperties getOrCreateTabs() {
        // New list settings start with list id 0 and level 0, so level and id tokens can be
        // applied in either order.
        if (tabProps == null) {
            tabProps = new ListProperties();
            tabProps.setListId(0);
            tabProps.setLevel(0);
        }
        return tabProps;
    }

    /**
     * Returns the list settings without creating them, so the result is null until a list token
     * has been seen.
     */
    public ListProperties getTabs() {
        return tabProps;
    }

    private ParagraphBorders getBorderProps() {
        if (borderProps == null) {
            borderProps = new ParagraphBorders();
            // New borders are initialised so each edge exists before the sink is given one.
            borderProps.initBorders();
        }
        return borderProps;
    }

    /**
     * Returns the shading, creating it on first use.
     */
    private Shading getCharProps() {
        if (charProps == null) {
            charProps = new Shading();
        }
        return charProps;
    }

    /**
     * (Re-)sets all tab stop position, alignment, and leader values to undefined.
     */
    private void resetTabPosition() {
        tabPosition = -1;
        tabAlignment = -1;
        tabLeader = -1;
    }

    /**
     * Appends a tab stop with the currently defined characteristics
     * to the tab stop list.
     */
    private void addTabStop() {
        // Creates the list lazily; the stop is built from the static pending values, so they must
        // be set before this is called.
        if (tabStops == null) {
            tabStops = new TabStopList();
        }
        TabStop tab = new TabStop();
        tab.setVal( tabAlignment );
        tab.setPos( tabPosition );
        tab.setLeader( tabLeader );
        tabStops.add( tab );
    }

    public void onOuterBegin() {
    }

    public void onOuterEnd() {
    }

    /**
     * Entering a nested group: finishes and clones the current state, pushes it, and saves the
     * outer tab list while the group works on a clone, so changes inside the group do not reach
     * the outer list.
     */
    public void onBegin() {
        currentProps = copyProperties();
        stateStack2.push(currentProps);

        if (!(tabStops == null)) {
            savedTabStops.push(tabStops);
            tabStops = (TabStopList) (tabStops.clone());
        }
        else {
            savedTabStops.push(null);
        }

        // Pending objects are re-read from the new snapshot, so later tokens modify the snapshot's
        // own shading, frame, list and border objects.
        charProps = currentProps.getShading();
        paraProps = currentProps.getFrameProperties();
        tabProps = currentProps.getListProperties();
        borderProps = currentProps.getParagraphBorders();
    }

    /**
     * Leaving a group: drops its snapshot and restores the one below, or fresh empty properties
     * when none remains.
     */
    public void onEnd() {
        if (!stateStack2.empty()) {
            stateStack2.pop();
        }
        if (!stateStack2.empty()) {
            currentProps = (ParagraphProperties) stateStack2.peek();
        }
        else {
            currentProps = new ParagraphProperties();
        }

        // Restores the outer tab list saved by onBegin; each onEnd needs a matching earlier
        // onBegin, since popping an empty java.util.Stack throws EmptyStackException.
        tabStops = (TabStopList) savedTabStops.pop();

        charProps = currentProps.getShading();
        paraProps = currentProps.getFrameProperties();
        tabProps = currentProps.getListProperties();
        borderProps = currentProps.getParagraphBorders();
    }

    public boolean isPictureSeen() {
        return pictureSeen;
    }

    /**
     * Copies colour, width, space, shadow, frame and type from the top edge to the left, bottom
     * and right edges; borderProps must already exist, for example after token 124.
     */
    public void copyBorders() {
        BorderEdge from = borderProps.getTop();
        BorderEdge to1 = borderProps.getLeft();
        BorderEdge to2 = borderProps.getBottom();
        BorderEdge to3 = borderProps.getRight();

        Color2 color = from.getColor();
        double width = from.getWidth();
        int space = from.getSpace();
        boolean shadow = from.getShadow();
        boolean frame = from.getFrame();
        int exact = from.getType();

        to1.setColor( color );
        to1.setWidth( width );
        to1.setSpace( space );
        to1.setShadow( shadow );
        to1.setFrame( frame );
        to1.setType( exact );

        to2.setColor( color );
        to2.setWidth( width );
        to2.setSpace( space );
        to2.setShadow( shadow );
        to2.setFrame( frame );
        to2.setType( exact );

        to3.setColor( color );
        to3.setWidth( width );
        to3.setSpace( space );
        to3.setShadow( shadow );
        to3.setFrame( frame );
        to3.setType( exact );
    }

    /**
     * Prefers the override's item for this level: when one exists, only its first override's
     * paragraph properties are merged and the list definition is not consulted, even if that
     * override is absent.
     */
    private void applyListLevel(int rtfLevel) {
        ListLevelOverride lo = listOverride.getItem(rtfLevel);
        if (lo != null) {
            if (lo.getOverride(0) != null) {
                currentProps.merge(lo.getOverride(0).getParagraphProperties());
            }
            return;
        }
        // Without a level item, falls back to the referenced list definition and merges that
        // level's paragraph properties when both are found.
        if (listOverride.getIlst() != null) {
            ListDefinition ld = getReader().getDocument().getListDefinitions().find(
                    listOverride.getIlst().intValue());
            if (ld != null){
                if (ld.getLevel(rtfLevel) != null) {
                    currentProps.merge(ld.getLevel(rtfLevel).getParagraphProperties());
                }
            }
        }
    }

    public ParagraphStyle getSection() {
        return section;
    }

    /**
     * Links the new style as parent and first parent, then resetDefaults overwrites the listed
     * keys before the style id is stored; section must be non-null, and its tab stops are merged
     * later by finishProperties.
     */
    public void setSection(ParagraphStyle section) {
        this.section = section;
        currentProps.setParagraphStyle( section );
        currentProps.setFirstParent( section.getParagraphProperties() );
        resetDefaults();
        currentProps.setStyleId( section.getStyleId() );
    }

}
