/*
 * Exposes RulePair's value and rule under the names line and rule, and adds a hash and a copy
 * built from those two numbers.
 */
package com.tf.writefilter.xmlmodel.wordml;

/**
 * 줄 간격 (w:spacing 의 w:line, w:line-rule): 값과 규칙(0 auto, 1 at-least, 2 exact).
 */
public class LineSpacing extends RulePair implements Cloneable {

    public LineSpacing() {
        super();
    }

    public LineSpacing(int line, int rule) {
        super(line, rule);
    }

    public int getLine() {
        return getValue();
    }

    public void setLine(int line) {
        setValue(line);
    }

    public int getRule() {
        return super.getRule();
    }

    public void setRule(int rule) {
        super.setRule(rule);
    }

    public int hashCode() {
        return getValue() * 3 + super.getRule();
    }

    /**
     * Builds a new object from the current line and rule.
     */
    public Object clone() {
        return new LineSpacing(getLine(), getRule());
    }
}
