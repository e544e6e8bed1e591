/*
 * Extends the four-edge border model with between and bar edges for paragraphs and writes all of
 * them inside a w:pBdr element. The extra edges follow the same lazy pattern as the base edges, on
 * flag bits 0x10 and 0x20 above the base class's four bits, so one flags byte tracks all six
 * edges. setSpace, setWidth, setSize, setColor, setFrame, clearAll and initAll also reach the
 * extra edges, while initBorders creates only the four base edges. clone copies each present edge,
 * and isEqualTo compares all six.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.Color2;

/** 
 * 문단 테두리
 * 색, 선종류 와 위치 등의 구성
 *  
 */
public class ParagraphBorders
    extends Borders
    implements WordConstants, Cloneable
{
    //
    // 플랙.
    //
    protected static final byte FLAG_BETWEEN = 0x10;

    protected static final byte FLAG_BAR = 0x20;

    protected BorderEdge between = null;
    
    protected BorderEdge bar = null;

    /**
     * default constructor.
     */
    public ParagraphBorders()
    {
    }

    /**
     * 테두리
     */
    public BorderEdge getBetween()
    {
        // Uses the same lazy pattern as the base getters: the edge is created on the first call,
        // labelled "between", and its bit is set.
        if( (flags & FLAG_BETWEEN) == 0 ){
            flags |= FLAG_BETWEEN;
            between = new BorderEdge( "between" );
        }
        return between;
    }

    /**
     * 바
     */
    public BorderEdge getBar()
    {
        if( (flags & FLAG_BAR) == 0 ){
            flags |= FLAG_BAR;
            bar = new BorderEdge( "bar" );
        }
        return bar;
    }

    public void initAll(){
        super.initAll();
        getBetween();
        getBar();
    }

    /**
     * Unlike initAll, this leaves between and bar untouched and creates only top, bottom, left and
     * right.
     */
    public void initBorders(){
        super.initAll();
    }

    public BorderEdge peekBetween()
    {
        return between;
    }

    public void clearBetween()
    {
        between = null;
        flags &= ~FLAG_BETWEEN;
    }

    public BorderEdge peekBar()
    {
        return bar;
    }

    public void clearBar(){
        bar = null;
        flags &= ~FLAG_BAR;
    }

    public void clearAll(){
        super.clearAll();
        clearBetween();
        clearBar();
    }

    public void setSpace( int space ){
        super.setSpace( space );
        if( between != null ){
            between.setSpace( space );
        }
        if( bar != null ){
            bar.setSpace( space );
        }
    }

    public void setWidth( double width ){
        super.setWidth( width );
        if( between != null ){
            between.setWidth( width );
        }
        if( bar != null ){
            bar.setWidth( width );
        }
    }

    public void setSize( int size ){
        super.setSize( size );
        if( between != null ){
            between.setSize( size );
        }
        if( bar != null ){
            bar.setSize( size );
        }
    }

    /*
     * 색
     */
    public void setColor( Color2 color ){
        super.setColor( color );
        if( between != null ){
            between.setColor( color );
        }
        if( bar != null ){
            bar.setColor( color );
        }
    }

    public void setFrame( boolean frame ){
        super.setFrame( frame );
        if( between != null ){
            between.setFrame( frame );
        }
        if( bar != null ){
            bar.setFrame( frame );
        }
    }

    /**
     * writes the paragraph borders as XML.
     *
     * @param context            write context.
     * @param output             a output writer.
     */
    public void writeXml( WriteContext context, java.io.Writer output )
                  throws java.io.IOException
    {
        output.write( "<w:pBdr>" );
        // Base edges come first (top, left, bottom, right), then between and bar. The w:pBdr
        // wrapper is written even when no edge exists.
        super.writeXml( context, output );
        if( peekBetween() != null ){
            peekBetween().writeXml( context, output );
        }
        if( peekBar() != null ){
            peekBar().writeXml( context, output );
        }
        output.write( "</w:pBdr>" );
    }

    public Object clone()
    {
        ParagraphBorders dst = new ParagraphBorders();

        // Base edges go through the setters so their flag bits get set; between and bar have no
        // setters, so the field and the bit are assigned directly. Each present edge is replaced
        // by its clone() result, and absent edges stay absent in the copy.
        if( top != null ){
            dst.setTop( (BorderEdge)top.clone() );
        }
        if( bottom != null ){
            dst.setBottom( (BorderEdge)bottom.clone() );
        }
        if( left != null ){
            dst.setLeft( (BorderEdge)left.clone() );
        }
        if( right != null ){
            dst.setRight( (BorderEdge)right.clone() );
        }
        if( between != null ){
            dst.between = (BorderEdge)between.clone();
            dst.flags |= FLAG_BETWEEN;
        }
        if( bar != null){
            dst.bar = (BorderEdge)bar.clone();
            dst.flags |= FLAG_BAR;
        }
        return dst;
    }

    public boolean isEqualTo( ParagraphBorders pb )
    {
        // A null argument is unequal. Between and bar each match when both are null or equal, and
        // the four base edges are compared through Borders.equals.
        if( pb == null ){
            return false;
        }
        
        boolean b, ba;
        if( between == null ){
            if( pb.between == null ){
                b = true;
            }else{
                b = false;
            }
        }else{
            b = between.equals( pb.between );
        }
        if( bar == null ){
            if( pb.bar == null ){
                ba = true;
            }else{
                ba = false;
            }
        }else{
            ba = bar.equals( pb.bar );
        }

        if( super.equals( pb ) && b && ba ){
            return true;
        }
        return false;
    }

    /**
     * Returns borders with all six edges created by initAll, each in the state a new BorderEdge
     * has.
     */
    public static ParagraphBorders createDefault()
    {
        ParagraphBorders pb = new ParagraphBorders();
        pb.initAll();
        return pb;
    }
}
