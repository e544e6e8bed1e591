package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;

/**
 * 문서격자 모델.
 *
 */
public class DocGrid
    implements XmlWritable, Cloneable
{
	//
	// 격자타입.
	//
    public static final int TYPE_NONE = 0;
    public static final int TYPE_LINES = 1;
    public static final int TYPE_LINES_AND_CHARS = 2;
    public static final int TYPE_SNAP_TO_CHARS = 3;

    private int type = TYPE_NONE;

    private int linePitch;

    private int charSpace;

    /**
     * default constructor.
     */
    public DocGrid()
    {
    }

    /**
     * writes this as XML to the specified output.
     *
     * @param context                          write context.
     * @param output                           a output writer.
     */
    public void writeXml( WriteContext context, java.io.Writer output ) throws java.io.IOException, XmlModelException
    {
        output.write( "<w:docGrid " );
        // TYPE_NONE writes no w:type attribute. Outside debug builds, an unknown type also writes
        // none.
        switch( getType() ){
            case TYPE_NONE:
                break;

            case TYPE_LINES:
                output.write( "w:type=\"lines\" " );
                break;

            case TYPE_LINES_AND_CHARS:
                output.write( "w:type=\"lines-and-chars\" " );
                break;

            case TYPE_SNAP_TO_CHARS:
                output.write( "w:type=\"snap-to-chars\" " );
                break;

            default:
                if( Debug.debug ){
                    Debug.myAssert( false, "invalid", true );
                }
        }
        // Line pitch and char space are always written, even when they are 0.
        output.write( "w:line-pitch=\"" + getLinePitch() + "\" " );
        output.write( "w:char-space=\"" + getCharSpace() + "\" " );
        output.write("/>");
    }

    /**
     * sets snip to grid type.
     *
     * @param type to set.
     */
    public void setType( int type ){
        // Only debug builds reject an unknown type. Otherwise the type is stored, and writeXml
        // then writes no w:type attribute for it.
        if( Debug.debug ){
            Debug.myAssert( (type == TYPE_NONE) ||
                            (type == TYPE_LINES) ||
                            (type == TYPE_LINES_AND_CHARS) ||
                            (type == TYPE_SNAP_TO_CHARS),
                            "invalid type(" + type + ")", true );
        }
        this.type = type;
    }

    /**
     * sets line pitch.
     *
     * @param linePitch to set.
     */
    public void setLinePitch( int linePitch )
    {
        this.linePitch = linePitch;
    }

    /**
     * sets char space.
     *
     * @param charSpace to set.
     */
    public void setCharSpace( int charSpace )
    {
        this.charSpace = charSpace;
    }

    /**
     * returns snip to grid type.
     *
     * @return snip to grid type.
     */
    public int getType(){
        return type;
    }

    /**
     * returns line pitch.
     *
     * @return line pitch.
     */
    public int getLinePitch(){
        return linePitch;
    }

    /**
     * returns char space.
     *
     * @return char space.
     */
    public int getCharSpace(){
        return charSpace;
    }

	/**
	 * All fields are ints, so copying the three values produces an independent copy.
	 */
	public Object clone(){
		DocGrid dst = new DocGrid();
		dst.setType( getType() );
		dst.setLinePitch( getLinePitch() );
		dst.setCharSpace( getCharSpace() );
		return dst;
	}
}
