/*
 * Handles the stylesheet-level defaults group: construction creates a DocDefaults and attaches it
 * to the document's stylesheet at once, and two parameterized keywords fill it in; text and other
 * keywords are ignored.
 */
package com.tf.writefilter.rtf.destinations.stylesheet;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.wordml.DocDefaults;

/**
 * StyleSheetDestination
 */
public class StyleSheetDestination extends DestinationBase
{


    DocDefaults sheet = null;

    public StyleSheetDestination(RtfReader aReader)
    {
        super(aReader);
        sheet = new DocDefaults();
        aReader.getDocument().getStyleSheet().setDocDefaults(sheet);
    }

    public void handleText(String text)
    {
    }

    public boolean handleControl(RtfToken token)
    {
        return false;
    }

    public boolean handleControlWithParam(RtfToken token, int level)
    {
        boolean returnValue = false;

        switch (token.getId())
        {
            // Id 10001 stores its parameter as the latent style count; id 10002 sets the locked
            // default.
            case 10001 :
                sheet.setLatentStyleCount(level);
                returnValue = true;
                break;
            case 10002 :
                boolean value = false;
                
                // Any nonzero parameter, e.g. 1 or -1, means true; only 0 means false.
                if ( level == 0 ) {
                    value = false;
                } else {
                    value = true;
                }

                sheet.setDefLocked(value);
                returnValue = true;
                break;
        }

        return returnValue;
    }

    public void onOuterBegin()
    {
    }

    public void onOuterEnd()
    {
    }

    public void onBegin()
    {
    }

    public void onEnd()
    {
    }

}
