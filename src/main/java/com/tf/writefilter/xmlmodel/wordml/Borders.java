/*
 * Models the four edge borders of a WordML element as lazily created BorderEdge objects and writes
 * whichever edges exist. The flags byte records which edges are present: a get method creates its
 * edge on first use and sets the bit, a peek method reads without creating, and the clear and set
 * methods keep field and bit in step. The bulk setters such as setWidth or setColor change only
 * edges that already exist, so callers create edges first with the get methods or initAll.
 * Subclasses add further edges on higher flag bits and wrap the output in their own element.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.XmlWritable;

public abstract class Borders
    implements XmlWritable, WordConstants{
    //
    // flags.
    //
    protected static final byte TOP_FLAG = 0x01;

    protected static final byte BOTTOM_FLAG = 0x02;

    protected static final byte LEFT_FLAG = 0x04;

    protected static final byte RIGHT_FLAG = 0x08;

    /**
     * Bit set of created edges built from the four flag constants; subclasses use higher bits for
     * extra edges so the bits never overlap.
     */
    protected byte flags = 0x00;

    //
    // border edge.
    //
    protected BorderEdge top = null;

    protected BorderEdge bottom = null;

    protected BorderEdge left = null;

    protected BorderEdge right = null;

    /**
     * default constructor.
     */
    public Borders(){
    }

    public BorderEdge getTop(){
        // The first call creates an edge labelled "top" and sets its bit; later calls return that
        // same object, so changes made through it persist.
        if( (flags & TOP_FLAG) == 0 ){
            flags |= TOP_FLAG;
            top = new BorderEdge( "top" );
        }
        return top;
    }

    public BorderEdge getBottom(){
        if( (flags & BOTTOM_FLAG) == 0 ){
            flags |= BOTTOM_FLAG;
            bottom = new BorderEdge( "bottom" );
        }
        return bottom;
    }

    public BorderEdge getLeft(){
        if( (flags & LEFT_FLAG) == 0 ){
            flags |= LEFT_FLAG;
            left = new BorderEdge( "left" );
        }
        return left;
    }

    public BorderEdge getRight(){
        if( (flags & RIGHT_FLAG) == 0 ){
            flags |= RIGHT_FLAG;
            right = new BorderEdge( "right" );
        }
        return right;
    }

    /**
     * initialize all member variables.
     */
    public void initAll(){
        // Creates any missing edge; edges that already exist are kept, not reset.
        getTop();
        getBottom();
        getLeft();
        getRight();
    }

    /**
     * Peek methods return null for an edge never created, which lets callers test presence without
     * getTop's side effect of creating one.
     */
    public BorderEdge peekTop(){
        return top;
    }

    public BorderEdge peekBottom(){
        return bottom;
    }

    public BorderEdge peekLeft(){
        return left;
    }

    public BorderEdge peekRight(){
        return right;
    }

    /**
     * clear member variable.
     */
    public void clearTop(){
        top = null;
        // Clearing the bit lets a later getTop create a fresh edge.
        flags &= ~TOP_FLAG;
    }

    /**
     * clear member variable.
     */
    public void clearBottom(){
        bottom = null;
        flags &= ~BOTTOM_FLAG;
    }

    /**
     * clear member variable.
     */
    public void clearLeft(){
        left = null;
        flags &= ~LEFT_FLAG;
    }

    /**
     * clear member variable.
     */
    public void clearRight(){
        right = null;
        flags &= ~RIGHT_FLAG;
    }

    /**
     * clear to null all member variables.
     */
    public void clearAll(){
        clearTop();
        clearBottom();
        clearLeft();
        clearRight();
    }

    /**
     * set space.
     *
     * @param space
     */
    public void setSpace( int space ){
        // Absent edges are skipped, not created, so an edge must be made through a get method or
        // initAll first for the change to reach it; the other bulk setters below behave the same
        // way.
        if( top != null ){
            top.setSpace( space );
        }
        if( bottom != null ){
            bottom.setSpace( space );
        }
        if( left != null ){
            left.setSpace( space );
        }
        if( right != null ){
            right.setSpace( space );
        }
    }

    /**
     * set width.
     *
     * @param width
     */
    public void setWidth( double width ){
        if( top != null ){
            top.setWidth( width );
        }
        if( bottom != null ){
            bottom.setWidth( width );
        }
        if( left != null ){
            left.setWidth( width );
        }
        if( right != null ){
            right.setWidth( width );
        }
    }

    /**
     * set size.
     *
     * @param size
     */
    public void setSize( int size ){
        if( top != null ){
            top.setSize( size );
        }
        if( bottom != null ){
            bottom.setSize( size );
        }
        if( left != null ){
            left.setSize( size );
        }
        if( right != null ){
            right.setSize( size );
        }
    }

    /*
     * set color.
     *
     * @param color
     */
    public void setColor( Color2 color ){
        if( top != null ){
            top.setColor( color );
        }
        if( bottom != null ){
            bottom.setColor( color );
        }
        if( left != null ){
            left.setColor( color );
        }
        if( right != null ){
            right.setColor( color );
        }
    }

    /**
     * set style (border type) of the specified edges.
     *
     * @param style
     */
    public void setStyle( int style ){
        if( top != null ){
            top.setType( style );
        }
        if( bottom != null ){
            bottom.setType( style );
        }
        if( left != null ){
            left.setType( style );
        }
        if( right != null ){
            right.setType( style );
        }
    }

    /**
     * set shadow of the specified edges.
     *
     * @param shadow
     */
    public void setShadow( boolean shadow ){
        if( top != null ){
            top.setShadow( shadow );
        }
        if( bottom != null ){
            bottom.setShadow( shadow );
        }
        if( left != null ){
            left.setShadow( shadow );
        }
        if( right != null ){
            right.setShadow( shadow );
        }
    }

    public void setFrame( boolean frame ){
        if( top != null ){
            top.setFrame( frame );
        }
        if( bottom != null ){
            bottom.setFrame( frame );
        }
        if( left != null ){
            left.setFrame( frame );
        }
        if( right != null ){
            right.setFrame( frame );
        }
    }

    /**
     * writes this as WordML Format to the specified output.
     *
     * @param context            a write context.
     * @param output             a output writer.
     */
    public void writeXml( WriteContext context, java.io.Writer output )
                  throws java.io.IOException{
        // Edges are written in the order top, left, bottom, right, and absent edges produce no
        // output.
        if( peekTop() != null ){
            peekTop().writeXml( context, output );
        }
        if( peekLeft() != null ){
            peekLeft().writeXml( context, output );
        }
        if( peekBottom() != null ){
            peekBottom().writeXml( context, output );
        }
        if( peekRight() != null ){
            peekRight().writeXml( context, output );
        }
    }

   /**
    * Sets the value of top member variable.
    *
    * @param top to set.
    */
   public void setTop( BorderEdge top ){
       this.top = top;
       // Keeps the flag in step with the field: a non-null edge marks top as present, while null
       // clears the bit so a later getTop creates a new edge.
       if( top != null ) flags |= TOP_FLAG; else flags &= ~TOP_FLAG;
   }

   /**
    * Sets the value of bottom member variable.
    *
    * @param bottom to set.
    */
   public void setBottom( BorderEdge bottom ){
       this.bottom = bottom;
       if( bottom != null ) flags |= BOTTOM_FLAG; else flags &= ~BOTTOM_FLAG;
   }

   /**
    * Sets the value of left member variable.
    *
    * @param left to set.
    */
   public void setLeft( BorderEdge left ){
       this.left = left;
       if( left != null ) flags |= LEFT_FLAG; else flags &= ~LEFT_FLAG;
   }

   /**
    * Sets the value of right member variable.
    *
    * @param right to set.
    */
   public void setRight( BorderEdge right ){
       this.right = right;
       if( right != null ) flags |= RIGHT_FLAG; else flags &= ~RIGHT_FLAG;
   }

    /**
     * test for equality.
     *
     */
    public boolean equals( Object obj ){
        // Null and non-Borders objects are unequal. Each side matches when both edges are null or
        // BorderEdge.equals holds, and all four sides must match; the flags byte itself is not
        // compared.
        if( !(obj instanceof Borders) )
            return false;
        Borders pb = (Borders)obj;
        boolean t, b, l, r;
        if( top == null ){
            if( pb.top == null )
                t = true;
            else
                t = false;
        }else
            t = top.equals( pb.top );

        if( bottom == null ){
            if( pb.bottom == null )
                b = true;
            else
                b = false;
        }else
            b = bottom.equals( pb.bottom );

        if( left == null ){
            if( pb.left == null )
                l = true;
            else
                l = false;
        }else
            l = left.equals( pb.left );

        if( right == null ){
            if( pb.right == null )
                r = true;
            else
                r = false;
        }else
            r = right.equals( pb.right );

        if( t && l && b && r )
            return true;
        return false;
    }
}
