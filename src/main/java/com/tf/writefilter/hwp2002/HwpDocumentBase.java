/*
 * Shared base for a document: it holds the header state, the BinData map, the id mapping, the
 * BinData ids, per-kind counts and the file path. Subclasses supply opening, compression,
 * finishing and byte processing. The constructor gives the id mapping and the BinData map this
 * document as their owner before any subclass constructor body runs. checkSignature is static: it
 * opens a compound file and compares its FileHeader stream with ObjectKinds.SIGNATURE without
 * needing an instance.
 */
package com.tf.writefilter.hwp2002;

import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.ole.compound.CompoundFile;
import com.tf.ole.compound.CompoundFileException;
import com.tf.ole.compound.CompoundStream;
import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public abstract class HwpDocumentBase
{
    /**
     * 80 * 1024 * 1024 is 83,886,080 bytes; getSizeLimit returns this value.
     */
    public static final long FILE_LIMIT = 80 * 1024 * 1024; // 80 megabytes (upper bound)

    public static final int MODE_READ  = 1;
    public static final int MODE_WRITE = 2;

    long position = 0;

    protected FileHeader reader;
    protected DataStream stream;
    protected HeaderState header;
    protected BinDataMap config;
    protected HwpIdMapping context;
    protected Hashtable map;
    protected int depth;
    protected int [] counts;
    protected int [] sizes;
    protected Vector items;
    protected BinDataIds binDataIds = new BinDataIds();
    String path;

    public HwpDocumentBase()
    {
        reader = null;
        stream = null;
        header = new HeaderState();
        config = new BinDataMap();
        context = new HwpIdMapping();
        map = null;
        depth = 0;
        counts = new int [15];
        sizes = new int [6];
        items = new Vector();
        path = null;

        this.context.document = this;
        this.config.setDocInfo( this );

        if( DebugLog.VERBOSE )
        {
            DebugLog.attach( this );
        }
    }

    public static boolean checkSignature( String filename )
        throws IOException, CompoundFileException
    {
        boolean boolValue = true;
        char currentChar;

        CompoundStream stream = CompoundFile.open(
            XFUtil.getInputStream( new XFile(filename) ) ).getStream( "FileHeader" );

        // The whole FileHeader stream is read, but only its first 32 bytes are compared. A stream
        // or a signature shorter than 32 throws an exception instead of returning false.
        byte [] signature = new byte [ stream.getSize() ];
        stream.read( signature );

        for( int i = 0; i < 32; ++i )
        {
            // The byte is sign-extended into a char, so a byte of 0x80 or above becomes a char
            // from 0xFF80 upward.
            currentChar = (char)signature[i];
            
            if( currentChar != getSignature().charAt(i) )
            {
                // The stream is closed on the mismatch path here and on the match path below.
                stream.close();
                return false;
            }
        }

        stream.close();
        
        return boolValue;
    }

    public int getVersion()
    {
        return 0;
    }

    public String getPath()
    {
        return path;
    }

    public static String getSignature()
    {
        return ObjectKinds.SIGNATURE;
    }

    public static long getSizeLimit()
    {
        return FILE_LIMIT;
    }

    public abstract boolean open( String filename, String filter )
        throws IOException, XmlModelException;

    public abstract void setCompressed( boolean boolValue );

    public abstract void finish();

    public abstract void processBytes( byte [] bytes );

    public final HwpIdMapping getContext()
    {
        return context;
    }

    public final int getCount( int index )
    {
        // The index is not checked, so any value outside 0 to 14 throws
        // ArrayIndexOutOfBoundsException.
        return counts[index];
    }

    public final HeaderState getHeader()
    {
        return header;
    }

    public final BinDataMap getConfig()
    {
        return config;
    }

    public final HwpIdMapping getIdMapping()
    {
        // Returns the same object as getContext.
        return context;
    }

    /** The BinData list of the DocInfo. */
    public final BinDataMap getMap()
    {
        // Returns the same object as getConfig.
        return config;
    }

    /** The BinData ids the document's data sets refer to. */
    public final BinDataIds getBinDataIds()
    {
        return binDataIds;
    }

    /** The folder of the document, the base of linked files' relative paths. */
    public String getBasePath()
    {
        // With no path the result is "". Otherwise the path is made absolute against the working
        // directory and its parent is taken, so "docs/a.hwp" resolves to the docs folder under the
        // working directory. A path with no parent also yields "".
        if( path == null )
        {
            return "";
        }
        java.io.File parent = new java.io.File( path ).getAbsoluteFile().getParentFile();
        return parent == null ? "" : parent.getPath();
    }
}
