/*
 * Writes a w:rFonts element whose attributes come from the FontProperties superclass, and adds
 * cloning and equality over five font slots: ascii, cs, farEast, hAnsi and hint. Nothing is
 * written when no slot is set.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import java.io.IOException;
import java.io.Writer;

public class RunFonts extends FontProperties implements Cloneable {
    public void writeXml(WriteContext context, Writer writer) throws IOException {
        if(Debug.debug) {
            // 최소한 하나 이상의 속성값은 설정해야 한다.
            Debug.myAssert(size()>0, "하나 이상의 속성은 설정해야하지 않을까???",true);
        }
        // Outside debug mode an empty object is skipped instead of producing a bare tag; in debug
        // mode the assertion above reports it first.
        if(size()>0) {
            writer.write("<w:rFonts");
            // The superclass output goes between the tag name and the self-closing " />".
            super.writeXml(context, writer);
            writer.write(" />");
        }
    }
    public Object clone() {
        // Only non-null slots are copied, so slots unset in the original stay unset in the copy.
        RunFonts newValue = new RunFonts();
        if(this.getAscii() != null)
            newValue.setAscii(this.getAscii());
        if(this.getCs() != null)
            newValue.setCs(this.getCs());
        if(this.getFarEast() != null)
            newValue.setFarEast(this.getFarEast());
        if(this.getHAnsi() != null)
            newValue.setHAnsi(this.getHAnsi());
        if(this.getHint() != null)
            newValue.setHint(this.getHint());
        return newValue;
    }
    public boolean equals(Object obj) {
        if(!(obj instanceof RunFonts)) {
            return false;
        } else {
            RunFonts other = (RunFonts) obj;
            // Each slot matches when both are null or both are equal by equals.
            boolean eq_ascii = (this.getAscii() == null) ? other.getAscii() == null : this.getAscii().equals(other.getAscii());
            boolean eq_cs = (this.getCs() == null) ? other.getCs() == null : this.getCs().equals(other.getCs());
            boolean eq_fareast = (this.getFarEast() == null) ? other.getFarEast() == null : this.getFarEast().equals(other.getFarEast());
            boolean eq_hansi = (this.getHAnsi() == null) ? other.getHAnsi() == null : this.getHAnsi().equals(other.getHAnsi());
            boolean eq_hint = (this.getHint() == null) ? other.getHint() == null : this.getHint().equals(other.getHint());
            return (eq_ascii && eq_cs && eq_fareast && eq_hansi && eq_hint);
        }
    }
} // end of class
