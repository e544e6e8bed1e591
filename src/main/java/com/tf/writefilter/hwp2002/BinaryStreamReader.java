/*
 * Reads a LittleEndianBuffer's byte array as an InputStream, moving a private position forward by
 * one byte on each read. The typed helpers build multi-byte values least significant byte first,
 * so the bytes 0x34 0x12 make readUInt16 return 0x1234.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

import java.io.IOException;
import java.io.InputStream;

public class BinaryStreamReader extends InputStream {

	int position=0;
	LittleEndianBuffer source=null;
	
	
	public BinaryStreamReader(LittleEndianBuffer target){
		source=target;
	}
	
	
	/**
	 * At the end of the data this throws IOException instead of returning -1, so a helper called
	 * on a short buffer fails instead of building a value from -1.
	 */
	public int read() throws IOException{
		if(position<source.getData().length)
			return (source.getData()[position++])&0xFF;
		else
			throw new IOException();
	}
	
	public int available() throws IOException {
		if(position>source.getData().length){
			throw new IOException();
		}
		else return (source.getData().length-position);
	}

	public boolean markSupported(){
		return false;
	}
	
    public short readByte() throws IOException {
        return (short) (read() & 0xFF);
    }
    
    public int readUInt16() throws IOException {
        int ch1 = read() & 0xFF;
        int ch2 = read() & 0xFF;
        // The second byte goes into the high half: the bytes 0xFF 0x7F give 0x7FFF.
        return (ch2 << 8) | (ch1);
    }    

    public long readUInt32() throws IOException {
        long ch1 = read() & 0xFF;
        long ch2 = read() & 0xFF;
        long ch3 = read() & 0xFF;
        long ch4 = read() & 0xFF;
        return (ch4 << 24) | (ch3 << 16) | (ch2 << 8) | ch1;
    }
    
    public float readDouble() throws IOException{
		long ch1 = read()&0xFF;
		long ch2 = read()&0xFF;
		long ch3 = read()&0xFF;
		long ch4 = read()&0xFF;
		long ch5 = read()&0xFF;
		long ch6 = read()&0xFF;
		long ch7 = read()&0xFF;
		long ch8 = read()&0xFF;
		
		// The eight bytes form an IEEE 754 double, which is then narrowed to float.
		return (float)Double.longBitsToDouble((ch8<<56)|(ch7<<48)|(ch6<<40)|(ch5<<32)|(ch4<<24)|(ch3<<16)|(ch2<<8)|ch1);
	}
    
    public short readUnsignedByte() throws IOException {
        return (short) read();
    }

    public int readInt16() throws IOException {
        // The cast to short sign-extends the value: 0xFFFE becomes -2.
        return (short) readUInt16();
    }

    public long readInt32() throws IOException {
        return (int) readUInt32();
    }
    
    public byte readSignedByte() throws IOException {
        return (byte) read();
    }

    public int readInt16Value() throws IOException {
        return (short)readUInt16();
    }

    public long readInt32Value() throws IOException {
        return (int) readUInt32();
    }
}
