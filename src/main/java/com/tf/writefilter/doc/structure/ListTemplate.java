/*
 * Holds a list definition read as a 180-byte block: nine 16-byte level records, four single-byte
 * fields and a 32-byte name.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

public class ListTemplate {

	/**
	 * Slots stay null until reset fills them, and readFrom calls into each slot, so reset must
	 * come first.
	 */
	public ListLevel levels[] = new ListLevel[9];

    public short identifier;
    public short templateCode1;
    public short templateCode2;
    public short flags;
    
    public char listName[] = new char[32];


	public void reset() {
		for (int i = 0; i < 9; ++i) {
			levels[i] = new ListLevel();
			levels[i].reset();
		}
		identifier = 0;
		templateCode1 = 0;
		templateCode2 = 0;
		flags = 0;
		for (int i = 0; i < 32; ++i)
			listName[i] = 0;
	}
	
	public void readFrom(LittleEndianBuffer inputBuffer, int inputOffset) {
		for ( int i = 0; i< 9; i++ ) {
			levels[i].readFrom( inputBuffer, inputOffset );
			// Steps a fixed 16 bytes per level, whatever ListLevel.readFrom itself consumes.
			inputOffset += 16;
		}		
		identifier = (short) inputBuffer.readUnsignedByte( inputOffset );
		inputOffset += 1;
		templateCode1 = (short) inputBuffer.readUnsignedByte( inputOffset );
		inputOffset += 1;
		templateCode2 = (short) inputBuffer.readUnsignedByte( inputOffset );
		inputOffset += 1;
		flags = (short) inputBuffer.readUnsignedByte( inputOffset );
		inputOffset += 1;
		// Each name byte is widened to a char from 0 to 255, with no character-set decoding.
		for ( int i = 0; i < 32; i++ ) {		
			listName[i] = (char) inputBuffer.readUnsignedByte( inputOffset );
			inputOffset += 1;
		}
	}

}
