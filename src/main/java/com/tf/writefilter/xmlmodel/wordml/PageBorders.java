/*
 * Adds three page-border options to the inherited border edges: z-order, display and offset-from.
 * It writes them as a w:pgBorders element. Each option is an int that starts at its DEFAULT_
 * constant and changes through its setter. writeXml writes the options as attributes on the
 * opening tag and lets the superclass write the edges inside. clone builds a copy by passing each
 * option through its setter and cloning each inherited edge.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import java.io.IOException;
import java.io.Writer;

public final class PageBorders
        extends Borders
        implements Cloneable {
    // ///////////////////////////////////////////////////Data Members ///////////////////////////////
    // Enumerations for the z-order attribute.
    public static final int Z_ORDER_FRONT = 0;

    /**
     * Each constant is derived from the first one in its group, so Z_ORDER_BACK is 1,
     * DISPLAY_NOT_FIRST_PAGE is 2 and OFFSET_FROM_TEXT is 1.
     */
    public static final int Z_ORDER_BACK = Z_ORDER_FRONT + 1;

    // Enumeration for the display attribute.
    public static final int DISPLAY_ALL_PAGES = 0;

    public static final int DISPLAY_FIRST_PAGE = DISPLAY_ALL_PAGES + 1;

    public static final int DISPLAY_NOT_FIRST_PAGE = DISPLAY_ALL_PAGES + 2;

    // Enumeration for the offset-from attribute.
    public static final int OFFSET_FROM_PAGE = 0;

    public static final int OFFSET_FROM_TEXT = OFFSET_FROM_PAGE + 1;

    // Defaults for various attributes of the page borders.
    public static final int DEFAULT_Z_ORDER = Z_ORDER_FRONT;

    public static final int DEFAULT_DISPLAY = DISPLAY_ALL_PAGES;

    public static final int DEFAULT_OFFSET = OFFSET_FROM_PAGE;

    // Page border attributes.
    private int zOrder = DEFAULT_Z_ORDER;

    private int display = DEFAULT_DISPLAY;

    private int offsetFrom = DEFAULT_OFFSET;

    // ///////////////////////////////////////////////Public Methods /////////////////////////////////
    // Set the number attributes.
    public void setZOrder(int zOrder) {
        // The range check runs only in debug mode; otherwise any int is stored. writeAttributes
        // tests only against the default, so such a value is written as back.
        if (Debug.debug == true)
            Debug.myAssert(((zOrder == PageBorders.Z_ORDER_FRONT) || (zOrder == PageBorders.Z_ORDER_BACK)),
                    "invalid z_order(" + zOrder + ")", true);
        this.zOrder = zOrder;
    }

    public void setDisplay(int display) {
        if (Debug.debug == true)
            Debug.myAssert(((display == PageBorders.DISPLAY_ALL_PAGES) || (display == PageBorders.DISPLAY_FIRST_PAGE) || (display == PageBorders.DISPLAY_NOT_FIRST_PAGE)),
                    "invalid display(" + display + ")", true);
        // An unlisted value is stored but matches no case in writeAttributes, so no w:display is
        // written for it.
        this.display = display;
    }

    public void setOffsetFrom(int offFrom) {
        if (Debug.debug == true)
            Debug.myAssert(((offFrom == PageBorders.OFFSET_FROM_PAGE) || (offFrom == PageBorders.OFFSET_FROM_TEXT)),
                    "invalid offset-from(" + offFrom + ")", true);
        this.offsetFrom = offFrom;
    }

    // Get various attributes...
    public int getZOrder() {
        return zOrder;
    }

    public int getDisplay() {
        return display;
    }

    public int getOffsetFrom() {
        return offsetFrom;
    }

    // ////////////////////////////////////// Writes the contents as Word OpenXML /////////////////////////
    public void writeXml(WriteContext c, Writer w)
            throws IOException {

        w.write("<w:pgBorders");
        writeAttributes(c, w);
        w.write(">");

        // The attributes must be written before the tag is closed, and the edges follow as child
        // elements.
        super.writeXml(c, w); // Write Borders.

        w.write("</w:pgBorders>");
    }

    private void writeAttributes(WriteContext c, Writer w)
            throws IOException {
        // Write z-order attribute if required.
        if (this.getZOrder() != DEFAULT_Z_ORDER) {
            // Any z-order other than front is written as back. Front, the default, writes nothing.
            w.write(" w:z-order=\"back\"");
        }
        // Write the display attribute if required.
        switch (this.getDisplay()) {
            case DISPLAY_ALL_PAGES:
                break;
            case DISPLAY_FIRST_PAGE:
                w.write(" w:display=\"first-page\"");
                break;

            case DISPLAY_NOT_FIRST_PAGE:
                w.write(" w:display=\"not-first-page\"");
                break;
        }
        // Write the offset-from attribute if required.
        if (this.getOffsetFrom() != OFFSET_FROM_TEXT) {
            // Written whenever the offset is not OFFSET_FROM_TEXT. So the default OFFSET_FROM_PAGE
            // gives w:offset-from="page", and OFFSET_FROM_TEXT writes nothing.
            w.write(" w:offset-from=\"page\"");
        }
    }

    // //////////////////////////////// Overriding from Object ///////////////////////////////////
    public Object clone() {
        // The options go through the setters, so a value outside the constants trips the same
        // debug assertion in the copy.
        PageBorders pgBdr = new PageBorders();
        pgBdr.setZOrder(this.getZOrder());
        // Copy the display attribute.
        pgBdr.setDisplay(this.getDisplay());
        // Copy the offset-from attribute.
        pgBdr.setOffsetFrom(this.getOffsetFrom());

        // Copy the flags.
        pgBdr.flags = this.flags;

        // flags is copied as is. Each non-null edge is replaced by its own clone rather than
        // shared, and a null edge stays null in the copy.
        if (this.top != null) {
            pgBdr.top = (BorderEdge) this.top.clone();
        }
        if (this.right != null) {
            pgBdr.right = (BorderEdge) this.right.clone();
        }
        if (this.bottom != null) {
            pgBdr.bottom = (BorderEdge) this.bottom.clone();
        }
        if (this.left != null) {
            pgBdr.left = (BorderEdge) this.left.clone();
        }
        return pgBdr;
    }
}
