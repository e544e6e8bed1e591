/*
 * Reads the document's style records, keyed by index, and gives each one a style ID built from the
 * letters and digits of its name plus a duplicate counter. assignNames stores that ID in names,
 * keyed by the raw name. writeStyles turns every record into a ParagraphStyle using that ID, and
 * getName returns the ID for an index. read must finish before getName or writeStyles, since names
 * is filled only at its end.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.jviewer.JViewer;
import com.tf.writefilter.xmlmodel.wordml.ParagraphProperties;
import com.tf.writefilter.xmlmodel.wordml.ParagraphStyle;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 한글에서 스타일 테이블에 관한 정보를 가지고 있음.
 */
public class StyleTable {
	
	/**
	 * 스타일테이블.
	 */
	private HashMap styles = new HashMap();
	
	/**
	 * 스타일의 이름.
	 */
	private HashMap names = new HashMap();
	
	/**
	 * 스타일 정보를 읽어들임.
	 */
	public final boolean read(HwpImportIO io) {
		int count = io.readWord();
		for (int i = 0; i < count; i++) {
			StyleRecord styleRecord = new StyleRecord();
			// On failure, the records read so far stay in styles but assignNames never runs, so
			// names stays empty.
			if (!styleRecord.read(io))
				return false;
			styles.put(new Integer(i), styleRecord);
		}
		
		// Names are assigned only after every record is stored, because assignNames walks indexes
		// 0 to size-1.
		assignNames();
		return true;
	}
	
	// DEBUG_DUMP
	public final void dump(int depth) {
		StyleRecord item = null;
		DebugLog.logLine(depth, "[스타일 : " + styles.size() + "개]");
		for (int i = 0; i < styles.size(); i++) {
			item = (StyleRecord) styles.get(new Integer(i));
			item.dump(depth + 1);
		}
	}
	
	public final void buildTree() {
		StyleRecord item = null;
		JViewer.instance.styleNode.setUserObject("스타일, 개수 : " + styles.size());
		for (int i = 0; i < styles.size(); i++) {
			item = (StyleRecord) styles.get(new Integer(i));
			item.buildTree();
		}
	}
	
	public final String getName(int index) {
		StyleRecord item = (StyleRecord) styles.get(new Integer(index));
		if (item != null) {
			String hwpName = item.getName();
			// The lookup uses the record's raw name, so records with the same raw name share one
			// entry in names.
			return ((LabeledValue)(names.get(hwpName))).getLabel();
		} else
			return null;
	}
	
	public final void writeStyles(WriteContext paragraph, FontFaceList fontTree) {
		
		for (int i = 0; i < styles.size(); i++) {
			StyleRecord record = (StyleRecord)styles.get(new Integer(i));
			ParagraphStyle paraStyle = new ParagraphStyle();
			paraStyle.setName(record.getName());
			// The style ID comes from the same names entry that getName uses, so both always give
			// the same label for a record.
			paraStyle.setStyleId(((LabeledValue)(names.get(record.getName()))).getLabel());
			ParagraphProperties paraProp = record.getParaShape().toModel(true);
			RunProperties styleProp = record.getCharShape().toModel(fontTree);
			paraStyle.setParagraphProperties(paraProp);
			paraStyle.setRunProperties(styleProp);
			
			paragraph.addStyle(paraStyle);
		}
	}
	
	
	/**
	 * 스타일 이름에서 영문자와 숫자만 남긴 이름을 만들고,
	 * 같은 이름이 이미 있으면 그 개수를 함께 저장함.
	 */
	private void assignNames() {
		for (int i = 0; i < styles.size(); i++) {
			
			String key = ((StyleRecord)styles.get(new Integer(i))).getName();
			StringBuffer val = new StringBuffer();
			for(int j=0;j<key.length();j++){
				char ch = key.charAt(j);
				// Only ASCII digits and letters survive; Hangul and other characters are dropped.
				if((ch>='0'&&ch<='9')||(ch>='A'&&ch<='Z')||(ch>='a'&&ch<='z'))
					val.append(key.charAt(j));
			}
			
			// A name with no such characters, for example one written only in Hangul, gets the
			// base "a".
			if(val.length()==0)
				val.append('a');
			
			// A snapshot of the entries so far; the counting below does not depend on the map's
			// iteration order.
			LabeledValue[] styleNames = new LabeledValue[names.size()];
            Iterator iterator = names.keySet().iterator();
            for(int j=0;j<names.size();j++)
            	styleNames[j] = (LabeledValue)names.get(iterator.next());
            
            // Starts at -1 and adds one for each existing entry whose base, or base followed by
            // its count, equals the new base. For example, the first "Normal" gets -1, then
            // "Normal!" gets 0, then "Normal?" gets 1.
            int count = -1;
            for ( int j = 0 ; j < styleNames.length; j++ )
            {
                String name = styleNames[j].name + styleNames[j].value;
                if( (name.compareTo(val.toString())) == 0 || (styleNames[j].name.compareTo(val.toString())) == 0 )
                    count++;
            }

            LabeledValue t = new LabeledValue(val.toString(), count);
            // Entries are keyed by raw name, so a repeated raw name replaces the earlier entry
            // instead of adding one.
            names.put(key, t);
		}
	}
}
