/*
 * Holds a document's edit protection settings and writes them as one empty w:documentProtection
 * element. Setters store four things: the protection kind, the formatting flag, the enforcement
 * flag and an optional password. writeXml reads these back and turns the integer kind into its
 * attribute text through protectionName. No other state is shared, and the setters may be called
 * in any order before writing.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.io.IOException;
import java.io.Writer;

public class DocumentProtection
        implements XmlWritable {

    /**
     * Protection types
     */
    public static final int NONE = 0;

    public static final int READ_ONLY = 1;

    public static final int COMMENTS = 2;

    public static final int TRACKED_CHANGES = 3;

    public static final int FORMS = 4;

    // //////////////////////////////////////////// Data Members ///////////////////////////////////////

    // attributes.
    private int protectionType = READ_ONLY;

    private boolean formatting = false;

    private boolean enforcement = false;

    private Password password = null;

    // ///////////////////////////////////////////Public Methods ///////////////////////////////////////

    // Set att values.
    public void
            setProtectionType(int type) {
        // Only the five protection constants are stored. Any other value leaves the previous type
        // unchanged, so a new instance keeps READ_ONLY. The first four cases fall through to the
        // store in the FORMS case.
        switch (type) {
            case NONE:

            case READ_ONLY:

            case COMMENTS:

            case TRACKED_CHANGES:

            case FORMS:
                this.protectionType = type;
                break;

            default:
                // Outside debug mode an illegal type is dropped silently.
                if (Debug.debug == true)
                    Debug.myAssert(false,
                            "illegal argument : " + type,
                            true);
                break;
        }
    }

    public void
            setFormatting(boolean val) {
        this.formatting = val;
    }

    public void
            setEnforcement(boolean val) {
        this.enforcement = val;
    }

    public void
            setPassword(Password passwd) {
        this.password = passwd;
    }

    // Get att values.
    public int getProtectionType() {
        return (this.protectionType);
    }

    public boolean isFormatting() {
        return (this.formatting);
    }

    public boolean isEnforcement() {
        return (this.enforcement);
    }

    public Password getPassword() {
        return (this.password);
    }

    // ///////////////////////////////////////////////XML-save /////////////////////////////////////////
    public void
            writeXml(WriteContext c,
            Writer w)
            throws IOException, XmlModelException {

        w.write("<w:documentProtection ");

        // protection type.
        String protection = protectionName();
        // protectionName returns null only for a type outside the five constants. The field starts
        // at READ_ONLY and the setter rejects any other value, so w:edit is written for every
        // stored type. For example, COMMENTS gives w:edit="comments".
        if (protection != null)
            w.write("w:edit=\"" + protection + "\" ");

        // formatting.
        if (this.formatting == true)
            w.write("w:formatting=\"on\" ");
        else
            w.write("w:formatting=\"off\" ");

        // enforcement.
        if (this.enforcement == true)
            w.write("w:enforcement=\"on\" ");
        else
            w.write("w:enforcement=\"off\" ");

        // password.
        if (this.getPassword() != null)
            w.write("w:unprotectPassword=\"" + this.getPassword().getHexValue().toUpperCase() + "\" ");

        // end tag.
        w.write("/>");
    }

    /**
     * Maps the stored type to its w:edit value, e.g. TRACKED_CHANGES (3) becomes
     * "tracked-changes".
     */
    private String protectionName() {
        switch (this.getProtectionType()) {
            case NONE:
                return ("none");

            case READ_ONLY:
                return ("read-only");

            case COMMENTS:
                return ("comments");

            case TRACKED_CHANGES:
                return ("tracked-changes");

            case FORMS:
                return ("forms");
        }

        return (null);
    }
}
