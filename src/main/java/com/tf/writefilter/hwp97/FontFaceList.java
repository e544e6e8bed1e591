/*
 * Loads font face names for seven language slots from the document info and writes them out as
 * fonts with a charset chosen per slot. read stores each slot's names in a map keyed by index 0 to
 * count-1. Because of these keys, the size-based loops in dump, buildTree and writeFonts reach
 * every entry. read must run before the other methods, and dump and buildTree do nothing unless
 * their DebugLog flags are set.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.charset.HangulCharset;
import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.jviewer.JViewer;
import com.tf.writefilter.xmlmodel.wordml.ByteData;
import com.tf.writefilter.xmlmodel.wordml.DefaultFonts;
import com.tf.writefilter.xmlmodel.wordml.Font2;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.util.HashMap;

import javax.swing.tree.DefaultMutableTreeNode;

public class FontFaceList {

	/**
	 * 폰트이름 문자열의 길이.
	 */
	public static final int NAME_LENGTH = 40;
	
	/**
	 * 글꼴이름을 저장함. 7개 언어별로 하나씩.
	 */
	public HashMap[] fontNames = new HashMap[7];
	
	/**
	 * 객체를 만듦.
	 */
	public FontFaceList() {
		// Each slot's map exists before read runs, so read and the other loops can use
		// fontNames[type] without null checks; the slot index is the type that fontTypeCode maps
		// to a charset.
		for (int i = 0; i < fontNames.length; i++)
			fontNames[i] = new HashMap();
	}
	
	/**
	 * 문서정보에서 글꼴 이름을 읽어들임.
	 */
	public final boolean read(HwpImportIO io) {
				
		byte[] byBuffer = new byte[NAME_LENGTH+1];
		// One byte longer than a name field, so index NAME_LENGTH can hold a zero terminator after
		// the 40 converted bytes.
		byte[] byName = new byte[NAME_LENGTH+1];
		
		try {
			// 각 언어별로 글꼴이름을 읽어들임.
			for (int type = 0; type < 7; type++) {
				// Each slot holds a WORD count followed by that many fixed 40-byte name fields.
				int count = io.readWord();
				for (int j = 0; j < count; j++) {
					// hangulCharset -> unicode
					HangulCharset.toUnicode(io.readBytes(NAME_LENGTH), byName, NAME_LENGTH);
					// The forced zero means truncateAtNul always finds an end, and padding after
					// the first zero in the field is cut from the stored name.
					byName[NAME_LENGTH] = (byte)0;
					fontNames[type].put(new Integer(j), HwpUnits.truncateAtNul(new String(byName)));
				}
			}
		} catch (Exception e) {
			// Any exception stops the whole read and returns false; names already stored for
			// earlier slots stay in the maps.
			System.out.println("exception: " + e.getMessage());
			e.printStackTrace();
			return false;
		}

		return true;
	}
	
	public final void dump(int depth) {
		if (!DebugLog.dumpEnabled)
			return;
		
		DebugLog.logLine(depth, "[글꼴 이름]");
		for (int i = 0; i < 7; i++) {
			DebugLog.logLine(depth + 1, "<" + HwpUnits.BLANK_LABELS[i] + " : " + fontNames[i].size() + "개>");
			for (int j = 0; j < fontNames[i].size(); j++)
				DebugLog.logLine(depth + 2, j + " : " + fontNames[i].get(new Integer(j)) + " : " +
						((String)fontNames[i].get(new Integer(j))).length());
		}
	}
	
	public final void buildTree() {
		if (!DebugLog.xmlTreeEnabled)
			return;

		DefaultMutableTreeNode fontNameTree[] = new DefaultMutableTreeNode[7];
		for (int i = 0; i < 7; i++) {
			fontNameTree[i] = new DefaultMutableTreeNode("언어 : " + HwpUnits.BLANK_LABELS[i] + ", 개수 : " + fontNames[i].size());
			for (int j = 0; j < fontNames[i].size(); j++) {
				fontNameTree[i].add(new DefaultMutableTreeNode(fontNames[i].get(new Integer(j))));
			}
			// The nodes are attached to the shared viewer's fontNameNode, so each call adds seven
			// more children there.
			JViewer.instance.fontNameNode.add(fontNameTree[i]);			
		}
	}
	
	/**
	 * write font
	 */
	public final void writeFonts(WriteContext paragraph){
		
		for (int i = 0; i < 7; i++) {
			String panose = null;
			for (int j = 0; j < fontNames[i].size(); j++){
				// trim removes spaces left around the name by the fixed-width field.
				String fontName = ((String)fontNames[i].get(new Integer(j))).trim();
				int charset = fontTypeCode(i);
				// Every font gets family "Roman" and a null panose and pitch, whatever its slot.
				String family = "Roman";
				ByteData pitch = null;
				
				Font2 font = new Font2(fontName, panose, charset, family, pitch);
				paragraph.addFont(font);
			}
		}
		// The default fonts are set only after every slot's fonts have been added to the context.
		DefaultFonts fonts = new DefaultFonts();
		paragraph.getFontTable().setDefaultFonts(fonts);
	}
	    
    /**
     * Hwp에 저장된 charset type을 docx에서 charset type으로 값 수정.
     */
    private int fontTypeCode(int type){
    	// Slots outside 0 to 6 match no case and return 0, the same code as slot 1.
    	int value = 0;
    	switch(type){
    	// HANGEUL_CHARSET
    		case 0: value = 129; break;
    	// ANSI_CHARSET
    		case 1: value = 0; break;
    	// GB2312_CHARSET
    		case 2: value = 134; break;
    	// SHIFTJIS_CHARSET
    		case 3: value = 128; break;
    	// OEM_CHARSET
    		case 6: value = 255; break;
    	// DEFAULT_CHARSET
    		case 4: value = 1; break;
    	// SYMBOL_CHARSET
    		case 5: value = 2; break;
    	}
    	return value;
    }	
}
