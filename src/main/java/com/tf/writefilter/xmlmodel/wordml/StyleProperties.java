/*
 * Declares grid type codes and boxed level and enabled accessors for style property nodes, on top
 * of StyleNode and ParagraphPredicate.
 */
package com.tf.writefilter.xmlmodel.wordml;

public interface StyleProperties
    extends StyleNode, ParagraphPredicate
{
    /**
     * Codes 0 to 3, matching DocGrid's TYPE_ constants.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_LINES = 1;
    public static final int TYPE_LINES_AND_CHARS = 2;
    public static final int TYPE_SNAP_TO_CHARS = 3;


    public Integer getLevel();
    public void setLevel( int v );
    public Boolean getEnabled();
    public void setEnabled( boolean v );
}
