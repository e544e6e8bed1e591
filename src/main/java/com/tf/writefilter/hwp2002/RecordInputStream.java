package com.tf.writefilter.hwp2002;

import java.io.IOException;
import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;
import com.tf.writefilter.xmlmodel.XmlModelException;

/**
 * Reads a stream of tagged records, each a header followed by its data. readRecord or peekTag
 * place dataStart and dataEnd around the data, and read() counts position from dataStart.
 */
public class RecordInputStream extends BinaryStreamReader {

  /**
   * After {@link #readRecord()} or {@link #peekTag()},
   * dataStart and dataEnd indicate start and end of the record's data region.
   */
  protected int dataStart = 0;
  protected int dataEnd = 0;
  
  /** 
   * tag id of the current record header.
   */  
  protected int tagId     = 0;
  
  /**
   * level of the current record header.
   */
  protected int level     = 0;
  
  /**
   * data size of the current record header.
   */
  protected long size = 0; 
  
  /**
   * set by {@link #peekTag()} when the header was already read,
   * so the next {@link #readRecord()} does not read it again.
   */
  protected boolean headerRead = false; 
  
  /**
   * set to the record level by {@link #readRecord()}.
   */
  protected int depth = 0; 
  
  /**
   * incremented by {@link #readRecord()}, cleared by {@link #endRecord()}.
   */  
  protected int openCount = 0;
  
  private HwpDocumentBase docInfo;

  public final HwpDocumentBase getDocInfo() {
    return docInfo;
  }
  
  public final void setDocInfo(HwpDocumentBase docInfo) {
    this.docInfo = docInfo;
  }

  public final void clearDocInfo() {
    this.setDocInfo((HwpDocumentBase) null);
  }
  
  public RecordInputStream(LittleEndianBuffer inputStream) {
    super(inputStream);
  }
  
  public RecordInputStream(byte[] buf) {
    super(new LittleEndianBuffer(buf));
  }
  
  
  /**
   * Past the end of the current record this returns 0 instead of throwing, so a short record reads
   * as zero padding. Only running past the whole buffer, or a record claiming to end beyond it,
   * throws IOException.
   */
  public int read() throws IOException {
    if (dataEnd > source.getData().length) {
      throw new IOException();
    }

    if (dataStart + position >= source.getData().length) {
      if (DebugLog.assertsEnabled) {
        DebugLog.assertMessage(false, "IOException : "
             + (dataStart + position) + " len = "
             + source.getData().length);
      }
      throw new IOException();
    }

    if (dataStart + position >= dataEnd) {
      return 0;
    }
    
    int value = source.getData()[dataStart + position] & 0xff;
    position++;
    return value;
  }
  
  /**
   * Bytes left in the current record, e.g. dataStart 4, dataEnd 9 and position 2 give 3.
   */
  public int available() throws IOException {
    if (dataEnd > source.getData().length)
      throw new IOException();
    
    if (dataStart + position > source.getData().length)
      throw new IOException();
    
    if (dataStart + position > dataEnd)
      throw new IOException();
    
    return dataEnd - (dataStart + position);    
  }
  
  /**
   * Reads the next record header.
   * 
   * @return the tag id of the record.
   * @throws IOException
   * @throws XmlModelException
   */
  public final int readRecord() throws IOException, XmlModelException {
    return readRecordWithTag(0);
  }

  /**
   * Reads the next record header; fails if tId is not 0 and differs
   * from the tag id of the record.
   */
  public final int readRecordWithTag(int tId) throws IOException, XmlModelException {
    if (DebugLog.assertsEnabled) {
      DebugLog.assertTrue(0 == openCount);
    }
    
    // header
    // 4 bytes 
    //
    // bits 0-9:   tag
    // bits 10-19: level
    // bits 20-31: size
    
    if (headerRead == false) {
      long byte0 = 0, byte1 = 0, byte2 = 0, byte3 = 0;
      position = dataEnd;   // the next header follows the record read last, ended or not
      
      if (super.available() > 0) {
        byte0 = super.read();
        byte1 = super.read();
        byte2 = super.read();
        byte3 = super.read();
      }
      
      // Example: bytes 10 04 50 00 give header 0x00500410, which is tag 16, level 1 and size 5.
      // With no data left all four bytes stay 0, giving tag 0, level 0 and size 0.
      long header =  (byte3 << 24) | (byte2 << 16) | (byte1 << 8) | byte0;    

      size  =  ( header >> 20 ) & 0x00000FFF;
      level = (int)( header >> 10 ) & 0x000003FF;
      tagId = (int)( header & 0x000003FF );
      
      // A size field of 0xFFF means the real size follows as a second 32-bit value, so the data
      // starts 8 bytes after the header instead of 4.
      if (size == 0x00000FFF) {
        byte0 = byte1 = byte2 = byte3 = 0;
        
        if (super.available() > 0) {
          byte0 = super.read();
          byte1 = super.read();
          byte2 = super.read();
          byte3 = super.read();          
        }
        
        size = ( byte3 << 24 ) | (byte2 << 16) | ( byte1 << 8) | byte0;
        
        dataStart = dataEnd + 8;
        dataEnd  = (int) (dataStart + size);
      } else {
        dataStart = dataEnd + 4;
        dataEnd  = (int)( dataStart + size );
      }
      
      // From here on position is relative to dataStart.
      position = 0;
      
      if (DebugLog.assertsEnabled) {
        DebugLog.assertTrue(dataStart + size < Integer.MAX_VALUE);
      }
    }

    // A header kept by peekTag is consumed here without being read again.
    headerRead = false;
    
    if (tId != 0 && tId != tagId) {
      if (DebugLog.assertsEnabled) {
        DebugLog.assertMessage(false, "InvalidFormatException");
      }
      throw new XmlModelException();
    }
    
    // depth restarts at the record's level, and enterLevel and exitLevel adjust it from there.
    depth = level;
    
    ++openCount;
    return tagId;
  }
  
  /**
   * Reads the next record header without consuming it.
   * 
   * @return the tag id of the next record.
   * @throws IOException
   * @throws XmlModelException
   */
  public final int peekTag() throws IOException, XmlModelException {
    // Decodes exactly as readRecordWithTag does. Repeated calls return the same tag until
    // readRecord consumes it.
    if (headerRead == false) {
      long byte0 = 0, byte1 = 0, byte2 = 0, byte3 = 0;
      position = dataEnd;   // the next header follows the record read last, ended or not
      
      if (super.available() > 0) {
        byte0 = super.read();
        byte1 = super.read();
        byte2 = super.read();
        byte3 = super.read();
      }
      
      long header =  (byte3 << 24) | (byte2 << 16) | (byte1 << 8) | byte0;    

      size  =  ( header >> 20 ) & 0x00000FFF;
      level = (int)( header >> 10 ) & 0x000003FF;
      tagId = (int)( header & 0x000003FF );
      
      headerRead = true;
      
      if (size == 0x00000FFF) {
        byte0 = byte1 = byte2 = byte3 = 0;
        
        if (super.available() > 0) {
          byte0 = super.read();
          byte1 = super.read();
          byte2 = super.read();
          byte3 = super.read();          
        }
        
        size = ( byte3 << 24 ) | (byte2 << 16) | ( byte1 << 8) | byte0;
        
        dataStart = dataEnd + 8;
        dataEnd  = (int) (dataStart + size);
      } else {
        dataStart = dataEnd + 4;
        dataEnd  = (int)( dataStart + size );
      }
      
      position = 0;
      
      if (DebugLog.assertsEnabled) {
        DebugLog.assertTrue(dataStart + size < Integer.MAX_VALUE);
      }
    }
    
    return tagId;
  }
  
  /**
   * Skips whatever is left of the current record's data. The next header is found from dataEnd
   * either way.
   */
  public final boolean endRecord() {
    // 현재 레코드를 끊는다.
    position = dataEnd;
    
    if (size > 0) {
    }
    size = 0;
    
    if (DebugLog.assertsEnabled) {
      DebugLog.assertTrue(0 != openCount);
    }
    
    openCount = 0;
    
    return true;
  }  
  
  /**
   * Reads one record, then skips every following record nested deeper than it. The first record at
   * the same or a shallower level is left peeked, so the next readRecord returns it. Returns the
   * first record's tag.
   */
  public long readUntilLevelEnd() throws IOException, XmlModelException {
    long tag = 0;
    int termLevel = 0;    
    
    this.readRecord();
    tag = this.tagId;
    termLevel = this.level;
    this.endRecord();
    
    while (true) {
      this.peekTag();
      
      // At the end of the data peekTag reports level 0, which ends the loop.
      if (this.level <= termLevel) {
        break;
      }
      
      this.readRecord();
      this.endRecord();      
    }
    
    return tag;
  }    
  
  public final void enterLevel() {
    ++depth;
  }
  
  public final void exitLevel() {
    if (DebugLog.assertsEnabled) {
      DebugLog.assertTrue(depth >= 0);
    }
    
    --depth;
  }
  
  /**
   * Reads at most max - 1 chars into chars and skips the rest of count.
   */
  final public boolean readCharsBounded(int count, StringBuffer chars, int max)
                                   throws IOException {
    if (DebugLog.assertsEnabled) {
      DebugLog.assertTrue(max > 0);
    }
                                    
    if (DebugLog.assertsEnabled) {
      DebugLog.assertTrue(chars != null);
    }
                                    
    chars.setLength(0);

    int k = 0;
    int readCount = count;
    
    // Example: count 40 and max 32 read 31 chars and skip the other 9 chars, 18 bytes, since each
    // char takes 2 bytes.
    if (readCount >= max - 1) {
      readCount = max - 1;
    }

    if (readCount > 0) {
      char[] buffer = new char[readCount];

      for (k = 0; k < readCount; k++) {
    	  buffer[k] = (char) readInt16();
      }

      count -= k;
      chars.append(buffer);
    }

    if (count > 0) {
      k = (int) skip(count * 2);  // ignore the rest.
    }

    // false only when skip returns a negative count.
    return k >= 0;
  }
   
  final public boolean readPrefixedStringBounded(StringBuffer string, int max)
                                            throws IOException {
    if (DebugLog.assertsEnabled) {
      DebugLog.assertTrue(max > 0);
    }                                          

    // The prefix counts 16-bit chars, not bytes.
    int count = readInt16();   
    long rc = 0;

    // A null buffer skips the string.
    if (string != null) {
      return readCharsBounded(count, string, max);
    } else if (count > 0) {
      rc = skip(count * 2);
    }

    return rc >= 0;
  }

  final public boolean readChars(int count, StringBuffer chars)
                          throws IOException {
	if (DebugLog.assertsEnabled) {
		DebugLog.assertTrue(chars != null);		
	}
	
    chars.setLength(0);

    int k = 0;

    if (count > 0) {
      char[] buffer = new char[count];

      for (k = 0; k < count; k++) {
    	  buffer[k] = (char) readInt16();
      }

      count -= k;
      chars.append(buffer);
    }

    if (count  > 0) {
      k = (int) skip(count * 2);  // ignore the rest.
    }

    return k >= 0;
  }
 
  /**
   * 문자열 앞에 나타나는 길이값(2바이트)를 읽어서 길이 값만큼 문자열을 읽는다.
   */
  final public boolean readPrefixedString(StringBuffer string)
                                     throws IOException {
    int count = readInt16();
    long rc = 0;

    if (string != null) {
      return readChars(count, string);
    } else if (count > 0) {
      rc = skip(count * 2);
    }

    return rc >= 0;
  }
}
