/*
 * Holds a 3×3 float matrix used as a 2D affine transform whose last row is meant to stay 0, 0, 1.
 * invert and multiply compute only the top two rows and force that last row. serialize stores just
 * the six top-row values and rebuilds the last row on read, and dump prints those six values as E1
 * to E6. rowCount and columnCount are fixed at 3 and bound every loop.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;

import java.io.IOException;

public class Matrix3
{
    public static final int ROWS    = 3;
    public static final int COLUMNS = 3;

    public static final int INDEX_X = 0;
    public static final int INDEX_Y = 1;
    public static final int INDEX_W = 2;

    float [][] elements = new float [ROWS][COLUMNS];

    /** The same elements, as the readers name them. */
    public final float [][] values = elements;

    public Matrix3()
    {
    }

    public Matrix3( Matrix3 other )
    {
        // Copies every cell of other; a null other throws NullPointerException.
        for( int iRow = 0; iRow < this.rowCount(); ++iRow )
        {
            for( int iCol = 0; iCol < this.columnCount(); ++iCol )
            {
                this.elements[iRow][iCol] = other.elements[iRow][iCol];
            }
        }
    }

    int rowCount()
    {
        return 3;
    }

    int columnCount()
    {
        return 3;
    }

    void setIdentity()
    {
        if( DebugLog.ENABLED )
        {
            DebugLog.check( rowCount() == columnCount() );
        }

        for( int iRow = 0; iRow < rowCount(); ++iRow )
        {
            for( int iCol = 0; iCol < columnCount(); ++iCol )
            {
                elements[iRow][iCol] = 0.0f;
            }
        }
        for( int iRow = 0; iRow < rowCount(); ++iRow )
        {
            elements[iRow][iRow] = 1.0f;
        }
    }

    /**
     * Expects a last row of 0, 0, 1, which is checked only when debug is on. Each cell is divided
     * by the 2×2 determinant of the linear part, and the translation column is solved so that the
     * result times this gives the identity. Example: the translation [[1,0,5],[0,1,-3]] has divide
     * 1 and inverts to [[1,0,-5],[0,1,3]].
     */
    Matrix3 invert()
    {
        Matrix3 result = new Matrix3();

        if( DebugLog.ENABLED )
        {
            DebugLog.check( elements[2][0] == 0.0f &&
                elements[2][1] == 0.0f &&
                elements[2][2] == 1.0f );
        }

        float divide = elements[0][0] * elements[1][1] -
            elements[0][1] * elements[1][0];

        if( DebugLog.ENABLED )
        {
            DebugLog.check( divide != 0.0f );
        }

        // Only an exact zero is caught here; in that case the method returns an unchanged copy of
        // this, not an inverse.
        if( divide == 0.0f )
        {
            return new Matrix3( this );
        }
        
        result.elements[0][0] = elements[1][1] / divide;
        result.elements[0][1] = - elements[0][1] / divide;

        result.elements[0][2] = ( elements[0][1] * elements[1][2] -
            elements[1][1] * elements[0][2] ) / divide;

        result.elements[1][0] = - elements[1][0] / divide;
        result.elements[1][1] = elements[0][0] / divide;

        result.elements[1][2] = - ( elements[0][0] * elements[1][2] -
            elements[1][0] * elements[0][2] ) / divide;

        result.elements[2][0] = 0.0f;
        result.elements[2][1] = 0.0f;
        result.elements[2][2] = 1.0f;

        return result;
    }

    void copyFrom( Matrix3 other )
    {
        if( DebugLog.ENABLED )
        {
            DebugLog.check( this.rowCount() == other.rowCount() &&
                this.columnCount() == other.columnCount() );
        }

        for( int iRow = 0; iRow < this.rowCount(); ++iRow )
        {
            for( int iCol = 0; iCol < this.columnCount(); ++iCol )
            {
                elements[iRow][iCol] = other.elements[iRow][iCol];
            }
        }
    }

    float get( int row, int column )
    {
        if( DebugLog.ENABLED )
        {
            // Only the upper bound is checked, and only with debug on; a negative index throws
            // ArrayIndexOutOfBoundsException.
            DebugLog.check( row < 3 && column < 3 );
        }

        return elements[row][column];
    }

    void set( int row, int column, float value )
    {
        if( DebugLog.ENABLED )
        {
            DebugLog.check( row < 3 && column < 3 );
        }

        elements[row][column] = value;
    }

    void serialize( DataStream stream )
        throws IOException
    {
        int rowCount = this.rowCount();

        if( stream.isWriting() )
        {
            // Writes six floats row by row from the top two rows; the last row is left implied.
            for( int iRow = 0; iRow < rowCount - 1; ++iRow )
            {
                for( int iCol = 0; iCol < this.columnCount(); ++iCol )
                {
                    stream.writeFloat( elements[iRow][iCol] );
                }
            }
        }
        else
        {
            for( int iRow = 0; iRow < rowCount - 1; ++iRow )
            {
                for( int iCol = 0; iCol < this.columnCount(); ++iCol )
                {
                    elements[iRow][iCol] = stream.readFloat();
                }
            }

            // The last row isn't stored, so each read resets it to 0, 0, 1.
            elements[rowCount-1][0] = 0.0f;
            elements[rowCount-1][1] = 0.0f;
            elements[rowCount-1][2] = 1.0f;
        }
    }

    void dump()
    {
        if( DebugLog.VERBOSE )
        {
            DebugLog.log( -1, "E1=" + elements[0][0] + ", " +
                "E2=" + elements[0][1] + ", " +
                "E3=" + elements[0][2] + ", " +
                "E4=" + elements[1][0] + ", " +
                "E5=" + elements[1][1] + ", " +
                "E6=" + elements[1][2] + "\r\n" );
        }
    }

    /**
     * Computes this × other for the top two rows with full three-term dot products. Example: the
     * translation [[1,0,5],[0,1,-3]] times the scale [[2,0,0],[0,2,0]] gives [[2,0,5],[0,2,-3]].
     * Applied to a column vector (x, y, 1), this scales first and then shifts.
     */
    public Matrix3 multiply( Matrix3 other )
    {
        Matrix3 result = new Matrix3();
        // rowCount is 2 here, so it bounds the loop and also indexes the last row below.
        int rowCount = this.rowCount() - 1;

        for( int iRow = 0; iRow < rowCount; ++iRow )
        {
            for( int iCol = 0; iCol < other.columnCount(); ++iCol )
            {
                result.elements[iRow][iCol] = 0.0f;
                for( int iDot = 0; iDot < this.columnCount(); ++iDot )
                {
                    result.elements[iRow][iCol] += elements[iRow][iDot] *
                        other.elements[iDot][iCol];
                } 
            }
        } 

        result.elements[rowCount][0] = 0.0f;
        result.elements[rowCount][1] = 0.0f;
        result.elements[rowCount][2] = 1.0f;

        return result;
    }
}
