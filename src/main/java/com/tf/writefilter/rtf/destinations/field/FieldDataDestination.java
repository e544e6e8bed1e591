/*
 * Turns hex text from a field's data group into bytes and stores them on the field-character run
 * passed to the constructor. handleText converts each complete pair of hex digits as soon as it
 * arrives. A trailing odd digit waits in hexBuffer for the next call. When the group closes,
 * onOuterEnd adds a zero byte, encodes the bytes with ContentEncoder and sets the result as field
 * data on the run's FieldCharElement.
 */
package com.tf.writefilter.rtf.destinations.field;

import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.ContentEncoder;
import com.tf.writefilter.xmlmodel.wordml.FieldCharElement;
import com.tf.writefilter.xmlmodel.wordml.RunElement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class FieldDataDestination extends DestinationBase {
    private RunElement fieldChar = null;
    private StringBuffer hexBuffer = new StringBuffer();
    private ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
    
    public FieldDataDestination(RtfReader reader, RunElement fld) {
        super(reader);
        this.fieldChar = fld;
    }

    public void handleText(String text) {
        hexBuffer.append(text);
        
        // 두 글자씩 16진수 바이트로 변환하고, 짝이 없는 마지막 글자는 다음 호출을 위해 남겨 둔다.
        for (int i = 0; i < hexBuffer.length(); i += 2) {
            // The guard skips the last character when the length is odd. For example, "4a5" writes
            // 0x4a and keeps "5"; a later "b" then gives "5b", which writes 0x5b. A pair that is
            // not hex throws NumberFormatException out of handleText.
            if (i + 1 < hexBuffer.length())
                dataStream.write(Integer.parseInt(hexBuffer.substring(i, i + 2), 16));
        }
        if (hexBuffer.length() % 2 != 0) {
            hexBuffer = new StringBuffer(hexBuffer.substring(hexBuffer.length() - 1));
        } else {
            hexBuffer.delete(0, hexBuffer.length());
        }
    }

    public boolean handleControl(RtfToken control) {
        return false;
    }

    public boolean handleControlWithParam(RtfToken control, int param) {
        return false;
    }

    public void onOuterBegin() {
    }

    public void onOuterEnd() {
        if (hexBuffer.length() > 0) {
            // A digit still waiting at the end means the count was odd; it is only reported and is
            // never written.
            Debug.myAssert(!Debug.debug, "field data가 홀수개이면 안된다!", true);
        }
        
        // An empty data group stores nothing, so the run's field data is left as it was.
        if (dataStream.size() > 0) {
            try {
                dataStream.write(0);
                byte[] fldDataBytes = dataStream.toByteArray();
                ((FieldCharElement) fieldChar.getContent()).setFldData(ContentEncoder.encode(fldDataBytes));
                dataStream.close();
            } catch (ClassCastException e) {
                // If the run's content is not a FieldCharElement, the data is only reported, not
                // stored.
                Debug.myAssert(Debug.debug, "fldChar 가 아닙니다......");
            } catch (IOException io) {
                ;
            }
        }
    }

    public void onBegin() {
    }

    public void onEnd() {
    }
}
