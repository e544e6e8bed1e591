/*
 * Loads a document's style table from a little-endian buffer and answers whether a character
 * effect such as bold or strike is on, following each style through further style entries when it
 * leaves the effect unset. readStyles must run first: it fills the styles list that getStd
 * indexes, and every lookup and apply method goes through getStd. applyProperties and matchesStyle
 * start from a run's character and paragraph style indexes and an optional shape anchor whose bits
 * pick conditional property groups. applyStd and applyPropertyById recurse through style entries
 * and share the baseChainDepth counter to stop a chain that loops.
 */
package com.tf.writefilter.doc;

import com.tf.writefilter.doc.structure.BodyElement;
import com.tf.writefilter.doc.structure.CharacterProperties;
import com.tf.writefilter.doc.structure.ParagraphPropertyGroup;
import com.tf.writefilter.doc.structure.ShapeAnchor;
import com.tf.writefilter.doc.structure.TableDescriptor;
import com.tf.writefilter.doc.structure.TableProperties;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;
import com.tf.writefilter.xmlmodel.wordml.UniqueNameRegistry;

import java.util.Vector;

public class StyleSheet{
    /* Character property selectors used when applying styles */
    public final static int PROP_BOLD =  0; // bold
    public final static int PROP_BOLD_BI =  1; // fBoldBi
    public final static int PROP_ITALIC =  2; // italic
    public final static int PROP_ITALIC_BI =  3; // fItalicBi
    public final static int PROP_CAPS =  4; // caps
    public final static int PROP_SMALL_CAPS =  5; // smallCaps
    public final static int PROP_STRIKE =  6; // strike
    public final static int PROP_DSTRIKE =  7; // dStrike
    public final static int PROP_OUTLINE =  8; // outline
    public final static int PROP_SHADOW =  9; // shadow
    public final static int PROP_EMBOSS = 10; // emboss
    public final static int PROP_IMPRINT = 11; // imprint
    public final static int PROP_VANISH = 12; // vanish
    public final static int PROP_COMPLEX_SCRIPT = 13; // complexScript
    public final static int PROP_WEB_HIDDEN = 14; // fWebHidden
    /**
     * PROP_BOLD to PROP_BIDI run from 0 to 15 with no gaps; any other rule value reaches the
     * default branch of the switches below and yields false.
     */
    public final static int PROP_BIDI = 15; // fBiDi

    /**
     * Header read by readStyles; its start index also sets the initial capacity of styles.
     */
    private TableDescriptor styleIndex = null;
    /**
     * Style entries in file order, so a style index is a position here, and zero-length entries
     * are stored as null to keep positions aligned; null until readStyles runs, so getStd and
     * every method using it throw NullPointerException before then.
     */
    private Vector styles = null;
    /**
     * Set once any read entry reports isFixupNeeded, and never cleared afterwards.
     */
    private boolean needsFixup = false;
    /**
     * One registry for the whole sheet, so each styleName is made unique against all names handed
     * out before it in read order.
     */
    private UniqueNameRegistry nameResolver = null;
    /**
     * Nesting level of applyStd calls in progress; applyStd raises it on entry and its finally
     * lowers it, so it returns to zero after each top-level call, even when one throws.
     */
    private int baseChainDepth = 0;

    // ctor
    public StyleSheet() {
        styleIndex = new TableDescriptor();
        nameResolver = new UniqueNameRegistry();
    }

    /**
     * Reads the style sheet header and each style descriptor
     */
    public void readStyles( LittleEndianBuffer data, int offset, int limit ) {
        //[A] 스타일 시트 헤더 구조의 길이를 읽음
        int cbFcbHead = data.readUnsignedShort( offset ); 

        //[A] 스타일 시트 헤더 구조를 읽음
        offset += 2; /* size of the length field */
        // The header length comes first as an unsigned 16-bit value; for example a value of 18 at
        // offset 100 reads the header from 102 through 119 and the first entry's length from 120.
        styleIndex.read( data, offset, cbFcbHead );
        offset += cbFcbHead;

        /* Create Styles */
        styles = new Vector( styleIndex.getStartIndex() );
        // i counts entries, not bytes, and the loop stops once offset reaches limit; each entry is
        // a 16-bit length followed by that many bytes.
        for( int i=0; offset<limit; ++i ) {
            BodyElement std = null;

            /* read lpStd */
            //[A] Style Sheet Table(STSH)에서 다음 Std의 길이를 읽음
            int cbLp = data.readUnsignedShort( offset );
            offset += 2;

            // A zero length leaves std null, yet it is still added below, so the following entry
            // keeps index i+1.
            if( cbLp > 0 ) {
                /* make std */
                std = new BodyElement();
                // The entry reads itself given the list built so far, its own index and the
                // header.
                std.read( data, styles, i, styleIndex, offset, cbLp );
                std.payload = std.getPayload();

                // styleName comes from baseName through the shared registry rather than being used
                // as read.
                std.styleName = this.nameResolver.makeUnique(std.baseName);
                if( std.isFixupNeeded() )
                    needsFixup = true;
            }
            // Advances by the declared length whatever the entry consumed, keeping the next length
            // prefix in step.
            offset += cbLp;
            styles.add( std );
        }
    }

    /**
     * Returns true if the effect selected by rule is on through the run's character style, its
     * paragraph style, or the shape anchor's style and bit-selected groups. Each later source
     * counts only while earlier ones gave false, because applyFlag skips its lookup once accepted
     * is true.
     */
    public boolean applyProperties( int rule, TableProperties tap, ParagraphPropertyGroup pGroup,
            CharacterProperties props, DocReader reader ) {
        boolean accepted = false;
        //[A] IStd(Index to Style) 속성을 읽는다.
        if( props.getIstd() != null ) {
            // A null istd on the character properties leaves accepted false and moves straight to
            // the paragraph style.
            accepted = applyFlag( rule, props.getIstd().intValue(), reader, false );
        }
        //[A] ParaIstd 값을 읽는다.
        if( pGroup.getParagraphIstd() != null ) {
            accepted = applyFlag( rule, pGroup.getParagraphIstd().intValue(), reader, accepted );
        }
        // With a shape anchor its result is returned instead, but accepted is passed along so an
        // earlier true still survives.
        if( pGroup.getShapeAnchor() != null ) {
            return applyStyleFlags( rule, pGroup, pGroup.getShapeAnchor(), reader, accepted );
        }

        return accepted;
    }

    /**
     * Starts from the anchor's xPosition style through applyFlag, then, when size is non-zero and
     * that style exists, ORs in the tblStylePr groups chosen by the low 12 bits of size: bit value
     * 1<<k selects group k+1, so size 0x5 checks groups 1 and 3 and size 0x800 checks group 12.
     */
    private boolean applyStyleFlags( int rule, ParagraphPropertyGroup pGroup, ShapeAnchor shapeAnchor,
            DocReader reader, boolean accepted ) {
        boolean addStyle = false;
        addStyle = applyFlag( rule, pGroup.getShapeAnchor().xPosition, reader, accepted );

        if( shapeAnchor.size != 0 && getStd( shapeAnchor.xPosition ) != null ) {
            /* Get <w:tblStylePr> base style sprms */
            /* Apply the one that corresbonds to fbs */
            CharacterProperties cupx = getStd( shapeAnchor.xPosition ).styleSource.getProperties();
            // Without tblStylePr on that style, only the applyFlag result is returned.
            if( cupx.getTblStylePr() != null ) {
                CharacterSprmHandler sgc = cupx.getTblStylePr();

                if( ( shapeAnchor.size & 0 ) == 0 ) {
                    if( ( shapeAnchor.size & 1 ) != 0 )
                        addStyle = applyIfPresent( rule, sgc.getGroup( 1 ), addStyle );
                    if( ( shapeAnchor.size & 2 ) != 0 )
                        addStyle = applyIfPresent( rule, sgc.getGroup( 2 ), addStyle );
                    if( ( shapeAnchor.size & 4 ) != 0 )
                        addStyle = applyIfPresent( rule, sgc.getGroup( 3 ), addStyle );
                    if( ( shapeAnchor.size & 8 ) != 0 )
                        addStyle = applyIfPresent( rule, sgc.getGroup( 4 ), addStyle );
                    if( ( shapeAnchor.size & 0x10 ) != 0 )
                        addStyle = applyIfPresent( rule, sgc.getGroup( 5 ), addStyle );
                    if( ( shapeAnchor.size & 0x20 ) != 0 )
                        addStyle = applyIfPresent( rule, sgc.getGroup( 6 ), addStyle );
                    if( ( shapeAnchor.size & 0x40 ) != 0 )
                        addStyle = applyIfPresent( rule, sgc.getGroup( 7 ), addStyle );
                    if( ( shapeAnchor.size & 0x80 ) != 0 )
                        addStyle = applyIfPresent( rule, sgc.getGroup( 8 ), addStyle );
                    if( ( shapeAnchor.size & 0x100 ) != 0 )
                        addStyle = applyIfPresent( rule, sgc.getGroup( 9 ), addStyle );
                    if( ( shapeAnchor.size & 0x200 ) != 0 )
                        addStyle = applyIfPresent( rule, sgc.getGroup( 10 ), addStyle );
                    if( ( shapeAnchor.size & 0x400 ) != 0 )
                        addStyle = applyIfPresent( rule, sgc.getGroup( 11 ), addStyle );
                    if( ( shapeAnchor.size & 0x800 ) != 0 )
                        addStyle = applyIfPresent( rule, sgc.getGroup( 12 ), addStyle );
                }
            }
        }
        return addStyle;
    }

    //for StyleFlags
    private boolean applyIfPresent( int rule, CharacterProperties props, boolean addStyle ) {
        // A missing group leaves the flag unchanged; hasProperty reads only this group's own
        // values, with no fallback to other styles.
        if( props != null ) {
            // Once addStyle is true the || short-circuits, so later groups are not inspected.
            addStyle = addStyle || hasProperty( rule, props );
        }
        return addStyle;
    }

    /**
     * When accepted is already true the lookup is skipped and true is returned; otherwise the
     * result is whether the style at istd turns the effect on, which is false for an index outside
     * the table.
     */
    private boolean applyFlag( int rule, int istd, DocReader reader, boolean accepted ) {
        if( !accepted && !applyPropertyById( rule, getStd( istd ), reader ) ) {
            return false;
        }
        return true;
    }

    public boolean applyStd( int rule, BodyElement element, DocReader reader ) {
        // An istd of 4095 ends the chain with false before any lookup.
        if ( element.istd == 4095 ) {
            return false;
        }
        if ( DebugLog.enabled ) {
            DebugLog.check( element.istd <= styles.size(), 
                            "istd값이 잘못되었습니다. " + element.istd, true );
        } 
        // a base-style chain longer than the number of styles loops back on itself
        if ( baseChainDepth > styles.size() ) {
            // With 10 styles, calls at depths 0 through 10 pass, so at most 11 nested calls
            // proceed and the twelfth returns false.
            return false;
        }
        baseChainDepth++;
        try {
            // getStd maps an out-of-range index or an empty slot to null, which applyPropertyById
            // turns into false.
            return applyPropertyById( rule, getStd( element.istd ), reader );
        } finally {
            // Restores the depth even if the lookup throws, so a failure does not shorten later
            // chains.
            baseChainDepth--;
        }
    }

    // falls back to applyStd() when the property is not set on the style
    private boolean applyPropertyById( int rule, BodyElement element, DocReader reader ) {
        // Null comes from an empty or out-of-range style slot and counts as off.
        if ( element == null) {
            return false;
        }
        
        CharacterProperties props = element.styleSource.getProperties();
        // Each case reads one property: a non-null value is decided by isEffectOn, which also
        // receives rule, element and reader, while a null value recurses through applyStd on
        // element's istd until a value is found, a slot is null, istd is 4095 or the depth guard
        // stops it.
        switch ( rule ) {
        case StyleSheet.PROP_BOLD:
            if ( props.getBold() != null ) {
                return props.isEffectOn(props.getBold().intValue(), rule, element, reader );
            }
            return applyStd( rule, element, reader );
        case StyleSheet.PROP_BOLD_BI:
            if ( props.getFBoldBi() != null ) {
                return props.isEffectOn(props.getFBoldBi().intValue(), rule, element, reader );
            }
            return applyStd( rule, element, reader );
        case StyleSheet.PROP_ITALIC:
            if ( props.getItalic() != null ) {
                return props.isEffectOn(props.getItalic().intValue(), rule, element, reader );
            }
            return applyStd( rule, element, reader );
        case StyleSheet.PROP_ITALIC_BI:
            if ( props.getFItalicBi() != null ) {
                return props.isEffectOn(props.getFItalicBi().intValue(), rule, element, reader );
            }
            return applyStd( rule, element, reader );
        case StyleSheet.PROP_CAPS:
            if ( props.getCaps() != null ) {
                return props.isEffectOn(props.getCaps().intValue(), rule, element, reader );
            }
            return applyStd( rule, element, reader );
        case StyleSheet.PROP_SMALL_CAPS:
            if ( props.getSmallCaps() != null ) {
                return props.isEffectOn(props.getSmallCaps().intValue(), rule, element, reader );
            }
            return applyStd( rule, element, reader );
        case StyleSheet.PROP_STRIKE:
            if ( props.getStrike() != null ) {
                return props.isEffectOn(props.getStrike().intValue(), rule, element, reader );
            }
            return applyStd( rule, element, reader );
        case StyleSheet.PROP_DSTRIKE:
            if ( props.getDStrike() != null ) {
                return props.isEffectOn(props.getDStrike().intValue(), rule, element, reader );
            }
            return applyStd( rule, element, reader );
        case StyleSheet.PROP_OUTLINE:
            if ( props.getOutline() != null ) {
                return props.isEffectOn(props.getOutline().intValue(), rule, element, reader );
            }
            return applyStd( rule, element, reader );
        case StyleSheet.PROP_SHADOW:
            if ( props.getShadow() != null ) {
                return props.isEffectOn(props.getShadow().intValue(), rule, element, reader );
            }
            return applyStd( rule, element, reader );
        case StyleSheet.PROP_EMBOSS:
            if ( props.getEmboss() != null ) {
                return props.isEffectOn(props.getEmboss().intValue(), rule, element, reader );
            }
            return applyStd( rule, element, reader );
        case StyleSheet.PROP_IMPRINT:
            if ( props.getImprint() != null ) {
                return props.isEffectOn(props.getImprint().intValue(), rule, element, reader );
            }
            return applyStd( rule, element, reader );
        case StyleSheet.PROP_VANISH:
            if ( props.getVanish() != null ) {
                return props.isEffectOn(props.getVanish().intValue(), rule, element, reader );
            }
            return applyStd( rule, element, reader );
        case StyleSheet.PROP_COMPLEX_SCRIPT:
            if ( props.getComplexScript() != null ) {
                return props.isEffectOn(props.getComplexScript().intValue(), rule, element, reader );
            }
            return applyStd( rule, element, reader );
        case StyleSheet.PROP_WEB_HIDDEN:
            if ( props.getFWebHidden() != null ) {
                return props.isEffectOn(props.getFWebHidden().intValue(), rule, element, reader );
            }
            return applyStd( rule, element, reader );
        case StyleSheet.PROP_BIDI:
            if ( props.getFBiDi() != null ) {
                return props.isEffectOn(props.getFBiDi().intValue(), rule, element, reader );
            }
            return applyStd( rule, element, reader );
        // Only a rule outside 0 to 15 lands here; it is reported when debug logging is on and
        // counted as off.
        default :
            if ( DebugLog.enabled ) {
                DebugLog.check( false, "Invalid Value", true);
            }
            return false;
        }
    }

    /**
     * Checks only the given properties with the one-argument isEffectOn, without a reader or any
     * lookup through other styles, so an unset value gives false.
     */
    private boolean hasProperty(int rule, CharacterProperties props) {
        switch ( rule ) {
        case StyleSheet.PROP_BOLD:
            if ( props.getBold() != null ) {
                return props.isEffectOn(props.getBold().intValue());
            }
            return false;
        case StyleSheet.PROP_BOLD_BI:
            if ( props.getFBoldBi() != null ) {
                return props.isEffectOn(props.getFBoldBi().intValue());
            }
            return false;
        case StyleSheet.PROP_ITALIC:
            if ( props.getItalic() != null ) {
                return props.isEffectOn(props.getItalic().intValue());
            }
            return false;
        case StyleSheet.PROP_ITALIC_BI:
            if ( props.getFItalicBi() != null ) {
                return props.isEffectOn(props.getFItalicBi().intValue());
            }
            return false;
        case StyleSheet.PROP_CAPS:
            if ( props.getCaps() != null ) {
                return props.isEffectOn(props.getCaps().intValue());
            }
            return false;
        case StyleSheet.PROP_SMALL_CAPS:
            if ( props.getSmallCaps() != null ) {
                return props.isEffectOn(props.getSmallCaps().intValue());
            }
            return false;
        case StyleSheet.PROP_STRIKE:
            if ( props.getStrike() != null ) {
                return props.isEffectOn(props.getStrike().intValue());
            }
            return false;
        case StyleSheet.PROP_DSTRIKE:
            if ( props.getDStrike() != null ) {
                return props.isEffectOn(props.getDStrike().intValue());
            }
            return false;
        case StyleSheet.PROP_OUTLINE:
            if ( props.getOutline() != null ) {
                return props.isEffectOn(props.getOutline().intValue());
            }
            return false;
        case StyleSheet.PROP_SHADOW:
            if ( props.getShadow() != null ) {
                return props.isEffectOn(props.getShadow().intValue());
            }
            return false;
        case StyleSheet.PROP_EMBOSS:
            if ( props.getEmboss() != null ) {
                return props.isEffectOn(props.getEmboss().intValue());
            }
            return false;
        case StyleSheet.PROP_IMPRINT:
            if ( props.getImprint() != null ) {
                return props.isEffectOn(props.getImprint().intValue());
            }
            return false;
        case StyleSheet.PROP_VANISH:
            if ( props.getVanish() != null ) {
                return props.isEffectOn(props.getVanish().intValue());
            }
            return false;
        case StyleSheet.PROP_COMPLEX_SCRIPT:
            if ( props.getComplexScript() != null ) {
                return props.isEffectOn(props.getComplexScript().intValue());
            }
            return false;
        case StyleSheet.PROP_WEB_HIDDEN:
            if ( props.getFWebHidden() != null ) {
                return props.isEffectOn(props.getFWebHidden().intValue());
            }
            return false;
        case StyleSheet.PROP_BIDI:
            if ( props.getFBiDi() != null ) {
                return props.isEffectOn(props.getFBiDi().intValue());
            }
            break;
        default :
            break;
        }
        // Reached from the default branch and from the PROP_BIDI case when its value is unset;
        // both return false, with a debug report when logging is on.
        if ( DebugLog.enabled ) {
            DebugLog.check( false, "Invalid Value", true);
        }
        return false;
    }
    //getDocSTD
    public BodyElement getStd( int styleId ) {
        // Indices from 0 to styles.size()-1 return the stored entry, which is null for a
        // zero-length slot; anything else, negatives included, returns null instead of throwing.
        if( styleId < styles.size() && styleId >= 0 ) {
            if ( DebugLog.enabled ) {
                DebugLog.check( styleId < styles.size(), "getDocSTD() assertion Failed: " + styleId );
            }
            return (BodyElement)styles.get( styleId );
        } else {
            return null;
        }
    }
    /**
     * Null for an empty or out-of-range slot, otherwise the unique name assigned in readStyles.
     */
    public String getStdName( int styleId ) {
        BodyElement std = getStd(styleId);
        if (std == null) {
            return null;
        } else {
            return std.styleName;
        }
    }
    public Vector getStyles() {
        return styles;
    }
    public TableDescriptor getStyleIndex() {
        return styleIndex;
    }
    public boolean isNeedsFixup() {
        return needsFixup;
    }

    /**
     * getElement and getStyle are aliases of getStd, as getStyleName is of getStdName.
     */
    public BodyElement getElement( int istd ) {
        return getStd( istd );
    }

    public BodyElement getStyle( int istd ) {
        return getStd( istd );
    }

    public String getStyleName( int istd ) {
        return getStdName( istd );
    }

    /** The w:styleId of the style, or null. */
    public String getStyleId( int istd ) {
        BodyElement std = getStd( istd );
        return std == null ? null : std.styleId;
    }

    /**
     * Alias of getStyleId.
     */
    public String getStyleEntry( int istd ) {
        return getStyleId( istd );
    }

    /** The style sheet header (STSHI). */
    public TableDescriptor getHeader() {
        return styleIndex;
    }

    /** True if a style is based on a style that comes after it. */
    public boolean getStyleSheet() {
        // Returns the needsFixup flag gathered while reading the entries.
        return isNeedsFixup();
    }

    /**
     * Both matchesStyle overloads delegate with unchanged arguments, to applyStd and to
     * applyProperties.
     */
    public boolean matchesStyle( int rule, BodyElement element, DocReader reader ) {
        return applyStd( rule, element, reader );
    }

    public boolean matchesStyle( int rule, TableProperties tap, ParagraphPropertyGroup pGroup,
            CharacterProperties props, DocReader reader ) {
        return applyProperties( rule, tap, pGroup, props, reader );
    }
}
