/*
 * Parses one cross-reference control record from the stream and turns it into a wordml run. read
 * takes the fields in a fixed order and returns false at the first check that fails, leaving any
 * fields already read set. addTo is then called with the target paragraph and adds a run that
 * holds the parsed content text. HwpParaList creates one of these when it meets control code 29.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;
import com.tf.writefilter.xmlmodel.wordml.TextContent;

public class CrossReference {
   public static final int REF_PAGE = 0;
   public static final int REF_FOOTNOTE = 1;
   public static final int REF_ENDNOTE = 0;
   public static final int REF_TABLE = 1;
   public static final int REF_FIGURE = 2;
   public static final int REF_EQUATION = 3;
   public static final int REF_SECTION = 4;
   public static final int REF_PARAGRAPH = 5;
   public static final int REF_CHAPTER = 6;
   /**
    * Same value as the fixed name length passed to readString in read.
    */
   public static final int NAME_LENGTH = 37;
   /**
    * read accepts only 0 or 1 here, and addTo emits a run only when it is not 0.
    */
   private short type;
   private String name = null;
   private int refType;
   /**
    * Counted in the stream's units; read halves it to get the number of chars to read.
    */
   private int length;
   /**
    * Stays null when the stored length is 0, because read then reads no text.
    */
   private String content = null;

   public boolean read(HwpImportIO reader) {
      // The declared record size is checked only by the debug assertion (at least 46); the fields
      // below are read at fixed widths regardless of it.
      long size = reader.readDWord();
      if(DebugLog.enabled) {
         DebugLog.myAssert(size >= 46L, "Error...", true);
      }

      char ch = reader.readChar();
      if(DebugLog.enabled) {
         DebugLog.myAssert(ch == 29);
      }

      // 29 is the control code repeated inside the record; a mismatch stops reading before any
      // field is taken.
      if(ch != 29) {
         return false;
      } else {
         this.type = reader.readUnsignedByte();
         if(DebugLog.enabled) {
            DebugLog.myAssert(this.type == 0 || this.type == 1, "Invalid cross-reference type...", true);
         }

         if(this.type != 0 && this.type != 1) {
            return false;
         } else {
            // The name has a fixed width of 37 in the stream and is then shortened by
            // HwpUnits.truncateAtNul.
            this.name = reader.readString(37);
            this.name = HwpUnits.truncateAtNul(this.name);
            this.refType = reader.readWord();
            if(DebugLog.enabled) {
               DebugLog.myAssert(isKnownRefType(this.refType), "Invalid ref type...", true);
            }

            // Accepts the same range 0 to 6 as the REF_* values; anything else fails the read.
            if(!isKnownRefType(this.refType)) {
               return false;
            } else {
               this.length = reader.readWord();
               if(DebugLog.enabled) {
                  DebugLog.myAssert(this.length >= 0, "Invalid length...", true);
               }

               if(this.length < 0) {
                  return false;
               } else {
                  // Four bytes between the length and the text are skipped unread.
                  reader.skipBytes(4);
                  if(this.length > 0) {
                     // The length counts two units per char, so a length of 10 reads 5 chars, and
                     // an odd 11 also reads 5 through integer division.
                     this.content = new String(reader.readChars(this.length / 2));
                     this.content = HwpUnits.truncateAtNul(this.content);
                  }

                  return true;
               }
            }
         }
      }
   }

   public void addTo(com.tf.writefilter.xmlmodel.wordml.Paragraph paragraph, RunProperties properties) {
      // A record of type 0 adds nothing to the paragraph.
      if(this.getType() != 0) {
         RunElement run = new RunElement();
         run.setRunProperties(properties);
         TextContent text = new TextContent();
         text.setText(this.getContent());
         run.setContent(text);
         paragraph.addRun(run);
      }

   }

   /**
    * True exactly for 0 through 6, the values read accepts as a reference type.
    */
   private static boolean isKnownRefType(int value) {
      switch(value) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
         return true;
      default:
         return false;
      }
   }

   public int getLength() {
      return this.length;
   }

   public String getName() {
      return this.name;
   }

   public String getContent() {
      return this.content;
   }

   public int getRefType() {
      return this.refType;
   }

   public short getType() {
      return this.type;
   }

   public void setLength(int length) {
      this.length = length;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setContent(String content) {
      this.content = content;
   }

   public void setRefType(int refType) {
      this.refType = refType;
   }

   public void setType(short type) {
      this.type = type;
   }
}
