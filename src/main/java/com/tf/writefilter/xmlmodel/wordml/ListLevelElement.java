package com.tf.writefilter.xmlmodel.wordml;

/**
 * A list level (w:lvl) as the Word reader fills it: its index and template code.
 */
public class ListLevelElement extends ListLevel {

    /** w:ilvl */
    public void setLevelIndex(int index) {
        setLevel(index);
    }

    /** w:tplc */
    public void setLevelCode(int tplc) {
        setTemplateId(tplc);
    }
}
