package com.tf.writefilter.hwp2002;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes values low byte first. Every byte goes through write(int) to the wrapped stream.
 */
public class LittleEndianOutputStream extends OutputStream {
  OutputStream out = null;
  
  public LittleEndianOutputStream(OutputStream stream) {
    out = stream;
  }

  /**
   * Writes the specified byte to this output stream.
   * @param c the <code>byte</code>.
   * @exception IOException if an I/O error occurs.
   */
  public void write(int c) throws IOException {
    // OutputStream.write keeps only the low 8 bits of c.
    out.write(c);
  }

  /**
   * Flushes the underlying output stream.
   * @exception IOException if an I/O error occurs.
   */
  public void flush() throws IOException {
    out.flush();
  }

  /**
   * Closes the underlying output stream.
   * @exception IOException if an I/O error occurs.
   */
  public void close() throws IOException {
    // Closes the wrapped stream as well.
    out.close();
  }
  
  /**
   * Writes a 8-bit signed short
   * @exception IOException if an I/O error occurs.
   */    
  public void writeByte(short value) throws IOException {
    // writing signed byte
    write(value);
  }

  /**
   * Writes a 16-bit signed short
   * @exception IOException if an I/O error occurs.
   */    
  public void writeShort(int value) throws IOException {
    // Example: 0x1234 writes 0x34 then 0x12. Bits above 15 are dropped.
    int a = ( value & 0xFF);
    int b = ( value >> 8 ) & 0xFF;

    write(a);
    write(b);
  }

  /**
   * Writes a 32-bit signed int 
   * @exception IOException if an I/O error occurs.
   */    
  public void writeInt(long value) throws IOException {
    // Example: 0x12345678 writes 78 56 34 12. Bits above 31 are dropped.
    int a = (int)(value & 0xFFL);
    int b = (int)((value >> 8) & 0xFFL);
    int c = (int)((value >> 16) & 0xFFL);
    int d = (int)((value >> 24) & 0xFFL);
    
    write(a);
    write(b);
    write(c);
    write(d);
  }

  /** 
   * alias of writeByte
   */
  public void writeWord(short value) throws IOException {
    writeByte(value);
  }

  /**
   * writes a unsigned 16-bit short.  This is an alias of writeShort
   */
  public void writeUnsignedShort(int value) throws IOException {
    writeShort(value);
  }

  /**
   *  writes a unsigned 32-bit int. This is an alias of writeInt
   */
  public void writeUnsignedInt(long value) throws IOException {
    writeInt(value);
  }  
  
  /**
   *  writes a unsigned 8-bit int. This is an alias of writeByte
   */
  public void writeUnsignedByte(byte value) throws IOException {
    // writing unsigned byte
    writeByte((short) (value & 0xff));
  }  

  /**
   * write low 16bit
   */
  public void writeLowWord(int value) throws IOException {
    // Example: 0x12345 is masked to 0x2345 and writes 0x45 then 0x23.
    writeShort(value & 0xFFFF);
  }

  /**
   * write low 32 bit
   */
  public void writeLowDword(long value) throws IOException {
    writeInt(value & 0xFFFFFFFF);
  }
}
