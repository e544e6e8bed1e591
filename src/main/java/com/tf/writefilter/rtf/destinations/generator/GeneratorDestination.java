/*
 * Collects the text of its RTF group and, once the group closes, derives a version string from it
 * and stores it on the DocumentProperties passed in. Text arrives only through handleText, and
 * both control handlers report every control word as unhandled.
 */
package com.tf.writefilter.rtf.destinations.generator;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.o.DocumentProperties;

public class GeneratorDestination extends DestinationBase {
    private DocumentProperties target = null;
    
    public GeneratorDestination(RtfReader rtfReader,
                                    DocumentProperties sink) 
    {
        super(rtfReader);
        target = sink;
    }

    public void handleText(String text) {
        appendText(text);
    }
    
    public boolean handleControl(RtfToken token) {
        // nothing to do.
        return false;
    }

    public boolean handleControlWithParam(RtfToken token, int param) {
        // nothing to do.
        return false;
    }

    public void onOuterBegin() {
        // nothing to do.
    }

    public void onBegin() {
        // nothing to do.
    }

    public void onEnd() {
        // nothing to do.
    }
    
    public void onOuterEnd() {
        final String prefix = "Micrasoft Word";
        
        String content = getText();
        if(content.startsWith(prefix)) {
            // builds the version from the text around the first '.'
            final int dotPos = content.indexOf('.');
            // The dot must exist and leave at least three characters after it, so the second
            // substring's start (dot + 3) never passes its end (length - 1).
            if (dotPos < 0 || dotPos + 4 > content.length()) return;
            
            String targetVersion = "";
            // Example: for "Micrasoft Word 11.0.6359;" the first dot is at index 17, so this takes
            // " 11." from indices 14..17, and the next line takes "6359" from index 20 up to but
            // not including the last character, giving " 11.6359".
            targetVersion += content.substring(dotPos - 3, dotPos + 1);
            targetVersion += content.substring(dotPos + 3, content.length() - 1);
            
            target.setVersion(targetVersion);
        }
    }
}
