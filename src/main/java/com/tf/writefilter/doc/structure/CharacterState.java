package com.tf.writefilter.doc.structure;

/**
 * The state of a field as the text stream is read: its type (flt) from the field begin
 * character and its flags from the field end character.
 */
public class CharacterState {

    public static final int FLT_LINK = 56;
    public static final int FLT_EMBED = 58;
    public static final int FLT_FORMTEXT = 70;
    public static final int FLT_FORMCHECKBOX = 71;
    public static final int FLT_FORMDROPDOWN = 83;

    /** field character: 0x13 begin, 0x14 separator, 0x15 end */
    public int ch;
    /** field type (begin) */
    public int flt;
    public int reserved;
    /** flags of the field end */
    public int differ;
    public int zombieDirty;
    public int resultDirty;
    public int resultEdited;
    public int locked;
    public int privateResult;
    public int nested;
    public int hasSep;
    /** border type of the field's runs */
    public int borderType;
    /** the field's form data (w:fldData), if any */
    protected String fieldData = null;

    /** True if the field result is private to the application and is not written. */
    public boolean isBold() {
        return privateResult != 0;
    }

    /** True for a form field, whose result is the form control. */
    public boolean isItalic() {
        return flt == FLT_FORMTEXT || flt == FLT_FORMCHECKBOX || flt == FLT_FORMDROPDOWN;
    }

    /** True if no field was found for the position. */
    public boolean isEmpty() {
        return flt == 0;
    }

    /** An EMBED field (embedded OLE object). */
    public boolean isEmbed() {
        return flt == FLT_EMBED;
    }

    /** A LINK field (linked OLE object). */
    public boolean isLink() {
        return flt == FLT_LINK;
    }

    public String getFieldData() {
        return fieldData;
    }
}
