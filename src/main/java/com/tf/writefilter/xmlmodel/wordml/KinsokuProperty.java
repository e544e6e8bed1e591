/*
 * Writes a language tag and a value as two attributes, w:lang and w:val, with no enclosing
 * element, so the caller must write the tag name around them. Both setters should run before
 * writeXml; a missing one only reaches a debug assertion and its attribute is left out.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;
import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;

public class KinsokuProperty implements XmlWritable {
    private String lang = null;
    private String value = null;

    public void setLang(int langId) {
        // Unknown language IDs are ignored, leaving any earlier tag in place.
        if (!LanguageIds.isUnknownLanguageId(langId)) {
            this.lang = LanguageIds.getLanguageTag(langId);
        }
    }

    public void setValue(String val) {
        this.value = val;
    }

    public void writeXml(WriteContext ctx, Writer out) throws IOException, XmlModelException {
        if (lang == null) {
            Debug.myAssert(false, "KinsokuProperty 의 lang 이 설정되지 않았습니다.");
        }else{
            out.write(" w:lang=\""+lang+"\"");
        }

        if (value == null) {
            Debug.myAssert(false, "KinsokuProperty의 val이 설정되지 않았습니다.");
        } else {
            out.write(" w:val=\""+value+"\"");
        }
    }

}
