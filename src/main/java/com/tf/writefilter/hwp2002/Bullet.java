/*
 * Holds one bullet shape item of the DocInfo: a bullet character plus the paragraph head
 * properties it uses. serialize reads or writes both as one record with tag 24, paragraph head
 * first and then the character as a word. dump traces the same fields when tracing is on.
 * buildNumbering turns the bullet into a WordML list definition of seven identical levels,
 * followed by a list override that points at it.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;
import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.ListDefinition;
import com.tf.writefilter.xmlmodel.wordml.ListLevel;
import com.tf.writefilter.xmlmodel.wordml.ListOverride;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;

/**
 * Bullet shape item: a bullet character together with its paragraph head properties.
 */
public class Bullet extends BaseRecord {
    /** bullet character. */
    private char bulletChar;
    
    /** paragraph head properties. */
    private ParaHead props = new ParaHead();
    
    /**
     * returns the bullet character.
     * 
     * @return the bullet character
     */
    public final char getBulletChar() {
        return this.bulletChar;
    }
    
    /**
     * sets the bullet character.
     * 
     * @param data the bullet character
     */
    public final void setBulletChar(int data) {
        // The cast keeps only the low 16 bits, so 0x1F6A7 is stored as 0xF6A7.
        this.bulletChar = (char) data;
    }
    
    public final char getChar() {
        return getBulletChar();
    }
    
    public final boolean isValid() {
        return true;
    }
    
    /**
    * copies from src.
    *
    * @param src
    * @return
    */
    public final boolean copyFrom(Bullet src) {
        this.bulletChar = src.bulletChar;
        // The character is always copied, so the returned flag reports only whether the paragraph
        // head copy succeeded.
        return this.props.copyFrom(src.props);
    }
    
    public boolean equals(Object obj) {
        Bullet item = (Bullet) obj;
        if (this.bulletChar != item.bulletChar) {
            return false;
        }
        // Two bullets are equal only when their characters match and their paragraph heads compare
        // equal through isEqual.
        return this.props.isEqual(item.props);
    }
    
    void serialize(final DataStream ds) throws IOException, XmlModelException {
        if (ds.isWriting()) {
            // Both branches use the same record tag and the same field order: paragraph head, then
            // character word. If the order changed in only one branch, the character would be
            // taken from the wrong bytes.
            ds.beginWrite(24L);
            this.props.serialize(ds);
            ds.writeWord(this.bulletChar);
            ds.endRecord();
        } else {
            ds.beginRead(24L);
            this.props.serialize(ds);
            // The word is narrowed to a char, the same truncation that setBulletChar applies.
            this.bulletChar = (char) ds.readWord();
            // The dump runs while the record is still open, before endRecord.
            if (DebugLog.traceEnabled) {
                this.dump();
            }
            ds.endRecord();
        }
    }
    
    void dump() {
        if (DebugLog.traceEnabled) {
            // In order not to overlap the dump routine of each property,
            // put with nest.
            DebugLog.openSection(1, "[BulletShape ITEM]");
            // Two sections are opened here, and each adjustDepth(-1) below closes one of them, so
            // the nesting depth ends where it started.
            DebugLog.openSection(1, "[PARAHEAD]");
            props.dumpProperties();
            DebugLog.adjustDepth(-1);
            DebugLog.logLine(0, "<BulletChar> char=0x" + Long.toHexString(this.bulletChar) + "\r\n");
            DebugLog.adjustDepth(-1);
        }
    }

    // / Conversion -----------------------------------------------------------------------------------------------
    ParaHead getProps() {
        return props;
    }
    
    public void buildNumbering(HwpToXmlConverter toX, int listId) {
        ListDefinition listDefinition = new ListDefinition();
        listDefinition.setListDefId(listId);
        toX.outputDocument.addListDefinition(listDefinition);
        // Levels 0 through 6 all get the same text, font, run properties and alignment, so the
        // bullet looks the same at every depth.
        for (int level = 0; level < 7; level++) {
            ListLevel wordMLLevel = new ListLevel();
            listDefinition.addLevel(wordMLLevel);
            wordMLLevel.setLevel(level);

            wordMLLevel.setLevelText(new String(new char[] {bulletChar}));

            RunProperties rPr = new RunProperties();
            rPr.setFontName("Wingdings");
            rPr.setEastAsiaFont("Wingdings");
            
            // An index of -1 means the bullet has no char shape, and the run then keeps only the
            // Wingdings font names.
            if( props.charShapeRef.index != -1 ){
                Paragraph.fillCharShape(rPr, (CharShape) ShapeTable.getInstance().get(props.charShapeRef.index));
            }
            wordMLLevel.setRunProperties(rPr);

            // Alignment values 0, 1 and 2 are passed through unchanged. Any other value leaves the
            // level's justification unset.
            switch ((int) props.getAlignment()) {
                case 0:
                    wordMLLevel.setJustification(0);
                    break;
                case 1:
                    wordMLLevel.setJustification(1);
                    break;
                case 2:
                    wordMLLevel.setJustification(2);
                    break;
            }

            wordMLLevel.setNumberFormat(0x17);
        }
        ListOverride listOverride = new ListOverride();
        // The override number is listId + 1, so listId 0 gives ilfo 1, which points at list
        // definition 0.
        listOverride.setIlfo(listId + 1);
        listOverride.setIlst(listId);
        toX.outputDocument.addListOverride(listOverride);
    }

}
