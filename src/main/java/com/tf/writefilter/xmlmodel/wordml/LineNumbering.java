package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;

/**
 * 줄번호.
 */
public class LineNumbering
    implements XmlWritable, Cloneable
{
    //
    // integer bounds
    //
    public static final int MIN_START = 0;
    /**
     * The largest allowed start is 32766, one below Short.MAX_VALUE.
     */
    public static final int MAX_START = Short.MAX_VALUE - 1;
    public static final int MIN_DISTANCE = 0;
    public static final int MIN_COUNT_BY = 1;
    public static final int MAX_COUNT_BY = Short.MAX_VALUE;
    public static final int DEFAULT_COUNT_BY = 0; // 0 means no line numbering.
    public static final int DEFAULT_START = 0;
    public static final int DEFAULT_DISTANCE = 0;

    //
    // restart
    //
    public static final int RESTART_NEW_SECTION = 1;

    public static final int RESTART_CONTINUOUS = 2;
    
    /**
     * With RESTART_DEFAULT, no w:restart attribute is written.
     */
    public static final int RESTART_DEFAULT = 0;

    private int countBy = DEFAULT_COUNT_BY;

    private int start = DEFAULT_START;

    private int distance = DEFAULT_DISTANCE;

    private int restart = RESTART_DEFAULT;
        
    /**
     * default constructor. Sets default value.
     */
    public LineNumbering()
    {
    }

    /**
     * writes this as XML to the specified output.
     *
     * @param context                          a write context.
     * @param output                           a output writer.
     */
    public void writeXml( WriteContext context, java.io.Writer output ) throws java.io.IOException, XmlModelException
    {
    	// no line numbering.
    	if( countBy == 0 ){
    		// A countBy of 0, which is the default, means no line numbering, so no element is
    		// written at all. In debug builds, setCountBy accepts only values from 1 to
    		// Short.MAX_VALUE.
    		return;
    	}
        output.write( "<w:lnNumType " );
        output.write( "w:count-by=\"" + getCountBy() + "\" " );
        // start and distance are written only when they differ from their defaults of 0.
        if( getStart() != DEFAULT_START ){
            output.write( "w:start=\"" + getStart() + "\" " );
        }
        if( getDistance() != DEFAULT_DISTANCE ){
            output.write( "w:distance=\"" + getDistance() + "\" " );
        }
        // Any restart value other than the two named ones writes no attribute.
        switch( getRestart() ){
            case LineNumbering.RESTART_CONTINUOUS:
                output.write( "w:restart=\"continuous\" " );
                break;
                
            case LineNumbering.RESTART_NEW_SECTION:
                output.write( "w:restart=\"new-section\" " );
                break;

            default:
                // Debug check when set value.
                break;
        }
        output.write( "/>" );
    }

    /**
     * sets count by.
     *
     * @param countBy count by.
     */
    public void setCountBy( int countBy ) {
        // The range is checked only in debug builds. Outside them any value is stored, and a
        // stored 0 suppresses the element.
        if( Debug.debug ){
            Debug.myAssert(
                (countBy >= MIN_COUNT_BY) && (countBy <= MAX_COUNT_BY),
                "out of bounds : count_by(" + countBy + ")", true );
        }
        this.countBy = countBy;
    }

    /**
     * sets start.
     * 
     * @param start line numtering start
     */
    public void setStart( int start ){
        if( Debug.debug ){
            Debug.myAssert(
                (start >= MIN_START) && (start <= MAX_START),
                "out of bounds : start(" + start + ")", true );
        }
        this.start = start;
    }

    /**
     * sets distance.
     *
     * @param     distance(twips).       
     */
    public void setDistance( int distance ){
        // Distance is in twips and must be at least 0 in debug builds.
        if( Debug.debug ){
            Debug.myAssert(
                (distance >= MIN_DISTANCE),
                "out of bounds : distance(" + distance + ")", true );
        }
        this.distance = distance;
    }

    /**
     * sets others restart as line numbering restart.
     *  
     * @param restart restart others
     */
    public void setRestart( int restart ){
        if( Debug.debug ){
            Debug.myAssert(
                (restart == RESTART_DEFAULT) ||
                (restart == RESTART_NEW_SECTION) ||
                (restart == RESTART_CONTINUOUS),
                "invalid restart(" + restart + ")", true );
        }
        this.restart = restart;
    }

    /**
     * returns count by.
     *
     * @return count by.
     */
    public int getCountBy()
    {
        return countBy;
    }

    /**
     * returns line numbering start.
     *
     * @return line numbering start.
     */
    public int getStart()
    {
        return start;
    }

    /**
     * returns distance.     
     *
     * @return distance(twips).
     */
    public int getDistance()
    {
        return distance;
    }

    /**
     * returns others restart as line numbering restart.
     *
     * @return others restart as line numbering restart.
     */
    public int getRestart()
    {
        return restart;
    }

	public Object clone(){
		LineNumbering dst = new LineNumbering();
		dst.setCountBy( getCountBy() );
		dst.setStart( getStart() );
		dst.setDistance( getDistance() );
		dst.setRestart( getRestart() );
		return dst;
	}
}
