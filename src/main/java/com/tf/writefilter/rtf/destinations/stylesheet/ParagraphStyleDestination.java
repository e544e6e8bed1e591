/*
 * Turns one paragraph-style entry of the stylesheet into a ParagraphStyle. A PropertyDestination
 * for paragraph properties and a CharacterFormatDestination for run properties share one
 * BorderDestination, and all three are tried after StyleDestination. Run properties start from the
 * root destination's default fonts. At the end of the group the parsed name, flags, properties and
 * borders are copied onto the style, which is registered, added to the document, and linked to its
 * next-style index if that style is already known.
 */
package com.tf.writefilter.rtf.destinations.stylesheet;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.BorderDestination;
import com.tf.writefilter.rtf.destinations.CharacterFormatDestination;
import com.tf.writefilter.rtf.destinations.PropertyDestination;
import com.tf.writefilter.xmlmodel.wordml.AbstractStyle;
import com.tf.writefilter.xmlmodel.wordml.ParagraphStyle;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;

 /**
 * ParagraphStyleDestination
 */
 public class ParagraphStyleDestination extends StyleDestination
{

    private CharacterFormatDestination formatDest     = null;
    private PropertyDestination        pPrDest        = null;
    private BorderDestination          styleContext   = null;
    private ParagraphStyle             paragraphStyle = null;

    /**
     * Used for entries with no style-type keyword; type 0 later makes the style a default style.
     */
    public ParagraphStyleDestination(RtfReader aReader)
    {
        this(aReader, 0);
    }

    public ParagraphStyleDestination(RtfReader reader, int type)
    {
        super(reader, type);

        paragraphStyle = new ParagraphStyle();
        styleContext = new BorderDestination(getReader());
        formatDest = new CharacterFormatDestination(getReader(), styleContext);
        pPrDest = new PropertyDestination(getReader(), styleContext);
        // The paragraph-property section opens with no parent style, inheritance is turned off and
        // defaults are reset, all before any control word arrives.
        pPrDest.beginSection((ParagraphStyle) null);
        pPrDest.getProperties().setInheritEnabled(false);
        pPrDest.resetDefaults();
        formatDest.getCurrentProperties().setInheritEnabled(false);

        // Each of the three fonts is copied only when the root destination's font index resolves
        // to a non-null entry via getShape; otherwise that font stays unset.
        if (getReader().getShape(getReader().getRootDestination().getAsciiFontIndex()) != null)
            formatDest.getCurrentProperties().setAsciiFont(getReader().getShape(getReader().getRootDestination().getAsciiFontIndex()).getName());
        if (getReader().getShape(getReader().getRootDestination().getFareastFontIndex()) != null)
            formatDest.getCurrentProperties().setEastAsiaFont(getReader().getShape(getReader().getRootDestination().getFareastFontIndex()).getName());
        if (getReader().getShape(getReader().getRootDestination().getHAnsiFontIndex()) != null)
            formatDest.getCurrentProperties().setHAnsiFont(getReader().getShape(getReader().getRootDestination().getHAnsiFontIndex()).getName());
    }

    public void onOuterEnd()
    {
        super.onOuterEnd();

        if (pPrDest != null)
        {
            paragraphStyle.setParagraphProperties(pPrDest.finishProperties());
        }

        if (formatDest != null)
        {
            // The first fallback is cleared before the snapshot, so the stored run properties
            // start with none; one is set again below when a next style resolves.
            formatDest.getCurrentProperties().setFirstFallback((RunProperties) null);
            paragraphStyle.setRunProperties(formatDest.snapshotState());
        }

        paragraphStyle.setName(getStyleName());
        paragraphStyle.setAliases(getBasedOnName());
        paragraphStyle.setStyleId(getReader().getIdGenerator().makeUnique(getStyleName()));
        if (paragraphStyle.getParagraphProperties() != null)
        {
            // The paragraph properties carry the same unique id as the style.
            paragraphStyle.getParagraphProperties().setStyleId(paragraphStyle.getStyleId());
        }

        if (isPrimary())
        {
            paragraphStyle.setAutoRedefine(true);
        }
        if (isPersonal())
        {
            paragraphStyle.setHidden(true);
        }
        if (isCompose())
        {
            paragraphStyle.setPersonalCompose(true);
        }
        if (isQuickFormat())
        {
            paragraphStyle.setSemiHidden(true);
        }
        if (isUnhideWhenUsed())
        {
            paragraphStyle.setPersonal(true);
        }
        if (isSemiHidden())
        {
            paragraphStyle.setPersonalReply(true);
        }
        if (getUiPriority() >= 0)
        {
            paragraphStyle.setRsid(getUiPriority());
        }
        // Type 0 comes from the parameterless constructor or a 1010 keyword with value 0, and
        // marks this style as default.
        if (getStyleType() == 0)
        {
            paragraphStyle.setDefault(true);
        }
        // Borders collected in the shared context are copied only if the context reports pending
        // settings.
        if (styleContext.isPending())
        {
            paragraphStyle.getParagraphProperties().setParagraphBorders(styleContext.getBorderSettings());
        }

        getReader().registerStyle(this, paragraphStyle);
        getReader().getDocument().addStyle(paragraphStyle);

        // The lookup also runs when the index is -1; the condition below discards that case, and
        // styles not yet known here are handled again by the pass in
        // StyleSheetTableDestination.onOuterEnd.
        AbstractStyle link = getReader().getStyle(getNextStyleIndex());

        if (getNextStyleIndex() != -1 && paragraphStyle.getRunProperties() != null && link != null && link instanceof ParagraphStyle)
        {
            paragraphStyle.getRunProperties().setFirstFallback(((ParagraphStyle)link).getRunProperties());
            paragraphStyle.getParagraphProperties().setFirstParent(((ParagraphStyle)link).getParagraphProperties());
        }

    }

    public void onBegin()
    {
    }

    public void onEnd()
    {
    }

    public void onOuterBegin()
    {
    }

    public boolean handleControl(RtfToken token)
    {
        boolean returnValue = false;

        // Handlers are tried in the order StyleDestination, paragraph properties, run formatting,
        // borders; the first that returns true wins, so a token two of them accept goes to the
        // earlier one.
        if (super.handleControl(token))
        {
            returnValue = true;
        }
        else if (pPrDest.handleControl(token))
        {
            returnValue = true;
        }
        else if (formatDest.handleControl(token))
        {
            returnValue = true;
        }
        else if (styleContext.handleControl(token))
        {
            returnValue = true;
        }

        return returnValue;
    }

    public boolean handleControlWithParam(RtfToken token, int level)
    {
        boolean returnValue = false;

        // Same order as handleControl, for keywords with a numeric parameter.
        if (super.handleControlWithParam(token, level))
        {
            returnValue = true;
        }
        else if (pPrDest.handleControlWithParam(token, level))
        {
            returnValue = true;
        }
        else if (formatDest.handleControlWithParam(token, level))
        {
            returnValue = true;
        }
        else if (styleContext.handleControlWithParam(token, level))
        {
            returnValue = true;
        }

        return returnValue;
    }
}
