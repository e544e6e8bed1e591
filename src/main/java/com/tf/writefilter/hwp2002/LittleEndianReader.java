/*
 * Opens a file as a byte stream in read or write mode and decodes little-endian values from it:
 * single bytes, 16-bit words, 32-bit dwords and 16-bit chars, each built low byte first. A caller
 * creates it on a file, may call enableDecompression so that later reads pass through a
 * raw-deflate inflater, reads or skips fields in stream order, and finally calls close to release
 * the streams and the inflater. I/O errors are caught inside each method and printed only when
 * DebugLog.ENABLED is set; the value-returning reads then return -1 instead of throwing.
 * toJohabChars stands apart: it re-encodes text as Johab bytes, one byte per char.
 */
package com.tf.writefilter.hwp2002;

import com.tf.io.XFile;
import com.tf.io.XFileInputStream;
import com.tf.io.XFileOutputStream;
import com.tf.writefilter.hwp2002.util.DebugLog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class LittleEndianReader
{
    /**
     * Any mode other than these two opens neither stream, so both is and os stay null.
     */
    public static final int MODE_READ = 0;
    public static final int MODE_WRITE = 1;

    /**
     * Current input; after enableDecompression this points at the inflating wrapper, so every read
     * and skip below goes through decompression.
     */
    private InputStream is;
    private OutputStream os;
    private InflaterInputStream used;
    private Inflater inflater;
    
    public LittleEndianReader(XFile fileHandle)
    {
        this(fileHandle, MODE_READ);
    }
    
    /**
     * If opening fails, the exception is swallowed and the matching stream field stays null.
     */
    public LittleEndianReader(XFile fileHandle, int mode)
    {
        try
        {
            switch(mode)
            {
                case MODE_READ:
                    is = new XFileInputStream(fileHandle);
                    break;
                case MODE_WRITE:
                    os = new XFileOutputStream(fileHandle);
                    break;
            }
        }
        catch(FileNotFoundException e)
        {            
            if( DebugLog.ENABLED )
            { 
                System.out.println("exception: "+e.getMessage() );
                e.printStackTrace();
            }
        }
        catch(IOException ioe)
        {
            if( DebugLog.ENABLED )
            { 
                System.out.println("exception: "+ioe.getMessage() );
                ioe.printStackTrace(); 
            } 
        }
    }

    public LittleEndianReader(String fname)
    {
        this(fname, MODE_READ);
    }

    public LittleEndianReader(String fname, int mode)
    {
        this(new XFile(fname), mode);
    }

    /**
     * Inflater(true) expects raw deflate data with no zlib header or trailer. Bytes already read
     * from the file stay consumed, so decompression starts at the current position. The result is
     * always true.
     */
    public boolean enableDecompression()
    {
        boolean boolValue = true;
        
        inflater = new Inflater(true);
        used = new InflaterInputStream(is, inflater, 8*1024);
        is = used;
        
        DebugLog.log("압축 풀림");
        
        return boolValue;
    }

    /**
     * Closing the inflating wrapper also closes the file stream beneath it. The inflater is ended
     * separately because InflaterInputStream does not end an Inflater that the caller supplied.
     */
    public void close()
    {
        try
        {
            if( is != null )
                is.close();
            if( os != null )
                os.close();
        }
        catch(IOException ie)
        {
            if( DebugLog.ENABLED )
            { 
                System.out.println("exception: "+ie.getMessage() );
                ie.printStackTrace();
            }
        }
        if( inflater != null )
            inflater.end();
    }

    public int readWordAsInt()
    {
        return ObjectKinds.toSignedWord( this.readWord() );
    }

    /**
     * Example: bytes 0x34 then 0x12 give 0x1234, which is 4660. When both bytes are present the
     * result lies in 0..65535.
     */
    public int readWord()
    {
        try
        {
            int loByte = this.is.read();
            int hiByte = this.is.read();

            return ((hiByte << 8) | loByte);
        }
        catch(IOException ie)
        {
            if( DebugLog.ENABLED )
            { 
                System.out.println("exception: "+ie.getMessage() );
                ie.printStackTrace();
            }
            return -1;
        }
    }

    /**
     * Returns 0..255, or -1 at end of stream or on error; short holds every one of these values.
     */
    public short readUnsignedByte()
    {
        try
        {
            return (short) is.read();
        }
        catch(IOException e)
        {
            if( DebugLog.ENABLED )
            { 
                System.out.println("exception: "+e.getMessage() );
                e.printStackTrace(); 
            }
            return -1;
        }
    }

    /**
     * Example: bytes 0x78, 0x56, 0x34, 0x12 give 0x12345678. The value is assembled in int
     * arithmetic and then widened to long.
     */
    public long readDword()
    {
        try
        {
            int loLoByte = is.read();
            int loHiByte = is.read();
            int hiLoByte = is.read();
            int hiHiByte = is.read();

            return ((hiHiByte << 24) | (hiLoByte << 16)|
                (loHiByte << 8) | loLoByte);
        }
        catch(IOException ie)
        {
            if( DebugLog.ENABLED )
            { 
                System.out.println("exception: "+ie.getMessage() );
                ie.printStackTrace();
            }
            return -1;
        }
    }

    /**
     * Stops at end of stream and leaves the remaining elements unchanged. An IOException skips
     * only the current slot, and the loop continues.
     */
    public void readBytes(byte[] bytes, int size)
    {
        for(int idx = 0 ; idx < size ; ++idx)
        {
            try
            {
                int read = this.is.read();
                if( read == -1 )
                    break;
                bytes[idx] = (byte) read;
            }
            catch(IOException ie)
            {
                if( DebugLog.ENABLED )
                { 
                    System.out.println("exception: "+ie.getMessage() );
                    ie.printStackTrace();
                }
            }
        }
    }

    /**
     * The cast makes a stored byte of 0xFF read as -1, the same value returned on error.
     */
    public byte readByte()
    {
        try
        {
            return (byte) this.is.read();
        }
        catch(IOException ie)
        {
            if( DebugLog.ENABLED )
            { 
                System.out.println("exception: "+ie.getMessage() );
                ie.printStackTrace();
            }
            return -1;
        }
    }

    /**
     * Same as the int version, but idx is an int, so size is in practice bounded by the array
     * length.
     */
    public void readBytes(byte[] bytes, long size)
    {
        for(int idx = 0 ; idx < size ; idx++)
        {
            try
            {
                int read = this.is.read();
                if( read == -1 )
                    break;
                bytes[idx] = (byte) read;
            }
            catch(IOException ie)
            {
                if( DebugLog.ENABLED )
                { 
                    System.out.println("exception: "+ie.getMessage() );
                    ie.printStackTrace();
                }
            }
        }
    }

    /**
     * Each char takes two bytes, low byte first: 0x41 then 0x00 gives 'A'. Unlike readBytes, this
     * loop does not test for end of stream.
     */
    public void readChars(char[] chars, long size)
    {
        for(int idx = 0 ; idx < size ; idx++)
        {
            try
            {
                char lowerByte = (char) is.read();
                char upperByte = (char) is.read();
                char multiplier = 8;
                chars[idx] = (char) ((upperByte << multiplier) | lowerByte);
            }
            catch(IOException ie)
            {
                if( DebugLog.ENABLED )
                { 
                    System.out.println("exception: "+ie.getMessage() );
                    ie.printStackTrace();
                }
            }
        }
    }

    public void skipDword()
    {
        skip((long) 4);    
    }

    public void skipWord()
    {
        skip((long) 2);
    }

    public void skipByte()
    {
        skip((long) 1);    
    }

    /**
     * InputStream.skip may skip fewer bytes than requested; the count it returns is not checked
     * here.
     */
    public void skip(long size)
    {
        try
        {
            this.is.skip(size);
        }
        catch(IOException ie)
        {
            if( DebugLog.ENABLED )
            { 
                System.out.println("exception: "+ie.getMessage() );
                ie.printStackTrace(); 
            }
        }
    }

    /**
     * Each overload leads to toJohabChars(String, int).
     */
    public char[] toJohabChars(char[] chars)
    {
        return toJohabChars(new String(chars), chars.length);
    }

    public char[] toJohabChars(char[] chars, int size)
    {
        return toJohabChars(new String(chars), size);
    }

    public char[] toJohabChars(String str)
    {
        return toJohabChars(str, str.length());
    }

    /**
     * size fixes the output length. Encoded bytes beyond size are dropped, and slots past the
     * encoded bytes become '\0'. Example: two Hangul syllables encode to 4 Johab bytes, so size 6
     * gives four byte-chars followed by two '\0'. Returns null if the JVM lacks the Johab charset.
     */
    public char[] toJohabChars(String str, int size)
    {
        char[] fchars = new char[size];
        
        try
        {
            byte[] jbytes = str.getBytes("Johab");
            char[] temp = new char[size];

            System.out.println( new String(jbytes) );
            
            // Each encoded byte goes into one char slot
            for(int idx = 0 ; idx < jbytes.length && idx < size ; idx++)
            {
                // Masking with 0xff maps bytes of 0x80 and above to 128..255 instead of
                // sign-extending them to 0xFFxx.
                temp[idx] = (char) (jbytes[idx] & 0xff);
            }
            // Starts where the encoded bytes end and runs only when there are fewer bytes than
            // size.
            for(int idx = jbytes.length ; idx < size ; idx++)
            {
                temp[idx] = '\0';
            }
            System.arraycopy(temp, 0, fchars, 0, size);
            
            return fchars;
        }
        catch(UnsupportedEncodingException e)
        {
            if( DebugLog.ENABLED )
            { 
                System.out.println("지원 안함");
            }
            return null;
        }
    }
}
