/*
 * Hyperlink whose target is built from an e-mail address and an optional subject: writeXml
 * composes a mailto: URL, stores it as the inherited destination and then hands output to
 * Hyperlink.writeXml.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.Writer;

public class MailHyperlink extends Hyperlink {

    private String address = null;
    private String subject = null;

    public String getAddress() { return address; }
    public String getSubject() { return subject; }

    public void setAddress(String address) { this.address = address; }
    public void setSubject(String subject) { this.subject = subject; }

    public void writeXml(WriteContext wc, Writer out) throws java.io.IOException, XmlModelException{
        if (Debug.debug)
            Debug.myAssert((getDest() == null), true);
        if (Debug.debug)
            Debug.myAssert((getAddress() != null), true);

        // With no address nothing is written at all, and the inherited destination is left as it
        // was.
        if (getAddress() == null)
            return;

        if (Debug.debug) { // @의 위치와 .의 위치를 보고 email address형태 확인
            Debug.myAssert((getAddress().indexOf('@') > 0) && (getAddress().indexOf('.') > 0), "invalid email address");
        }

        // Example: address X with subject Y yields mailto:X?subject=Y, and without a subject just
        // mailto:X; the subject text is appended as given.
        String destUrl = "mailto:" + getAddress();

        if (getSubject() != null)
            destUrl += "?subject=" + getSubject();

        // This overwrites any earlier destination, so each write recomputes the URL from the
        // current address and subject.
        super.setDest(destUrl);

        super.writeXml(wc, out);
    }

}
