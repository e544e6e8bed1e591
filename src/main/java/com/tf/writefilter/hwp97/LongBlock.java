/*
 * Reads a fixed block of eight long values from the stream, two single fields followed by six
 * array entries, and read always returns true.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;

public class LongBlock {
   private long firstValue;
   private long secondValue;
   private long[] values = new long[6];

   public boolean read(HwpImportIO reader) {
      this.firstValue = reader.readLongDWord();
      this.secondValue = reader.readLongDWord();

      for(int i = 0; i < this.values.length; ++i) {
         this.values[i] = reader.readLongDWord();
      }

      return true;
   }
}
