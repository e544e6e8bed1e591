package com.tf.writefilter.doc.structure;

/**
 * The link of a list to a list style: the style's index, and whether the list defines the
 * style (w:styleLink) or only refers to it (w:listStyleLink).
 */
public class ListStyleLink {

    public int styleIndex;
    private boolean definition;

    public ListStyleLink(int styleIndex, boolean definition) {
        this.styleIndex = styleIndex;
        this.definition = definition;
    }

    public boolean isDefinition() {
        return definition;
    }
}
