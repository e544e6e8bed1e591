/*
 * Holds one of three spacing-control codes and writes it as a single self-closing
 * w:characterSpacingControl element whose w:val is the matching name. The constructor goes through
 * setSpacingControl, so the debug range check also runs when an object is built.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;

public class CharacterSpacingControl implements XmlWritable {

    public static final int DONT_COMPRESS = 0;
    public static final int COMPRESS_PUNCTUATION = 1;
	public static final int COMPRESS_PUNCTUATION_AND_JAPANESE_KANA = 2;

    public static final int DEFAULT = DONT_COMPRESS;

    private int value;

	public CharacterSpacingControl( int value ) {
		super();
        setSpacingControl( value );
	}

    public void writeXml( WriteContext wc, Writer writer ) throws IOException,
        XmlModelException {

		switch ( getSpacingControl() ) {

            case DONT_COMPRESS:
                writer.write( "<w:characterSpacingControl w:val=\"DontCompress\" />" ); //$NON-NLS-1$
                break;

			case COMPRESS_PUNCTUATION:
                writer.write( "<w:characterSpacingControl w:val=\"CompressPunctuation\" />" ); //$NON-NLS-1$
                break;

            case COMPRESS_PUNCTUATION_AND_JAPANESE_KANA:
				writer.write( "<w:characterSpacingControl w:val=\"CompressPunctuationAndJapaneseKana\" />" ); //$NON-NLS-1$
                break;

			// An unknown code writes nothing at all, so the element is missing from the output;
			// only in debug mode does it also raise an assertion.
			default:
				if ( Debug.debug ) {
					Debug.myAssert( false, "invalid", true ); //$NON-NLS-1$
				}
		}
	}

    public void setSpacingControl( int value ) {

		if ( Debug.debug ) {
            Debug.myAssert( value == DONT_COMPRESS ||
                value == COMPRESS_PUNCTUATION ||
				value == COMPRESS_PUNCTUATION_AND_JAPANESE_KANA, "invalid", true ); //$NON-NLS-1$
		}

		// The value is stored even when the check fails or debug is off, so writeXml must cope
		// with any int.
		this.value = value;
	}

    public int getSpacingControl() {
		return value;
	}
}
