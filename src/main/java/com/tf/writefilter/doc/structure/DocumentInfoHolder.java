/*
 * Keeps one ParagraphPropertyGroup, one CharacterProperties and one TableProperties, each built on
 * the first call to its getter and returned on every later call. The extra getters are aliases:
 * getCharacterProperties, getCharacterProps and getProperties all return the same object as
 * getSectionInfo. The other aliases likewise return the paragraph and table objects.
 */
package com.tf.writefilter.doc.structure;

/****************************************************************************
*  <p>
*    Holds the paragraph, section and table info objects, each created on first use.
*  </p>
*///**************************************************************************
public class DocumentInfoHolder {

    private ParagraphPropertyGroup paragraphInfo = null;
    private CharacterProperties sectionInfo = null;
    private TableProperties tableInfo = null;

    public ParagraphPropertyGroup getParagraphInfo () {
    	if (paragraphInfo == null) {
    		// The group is built with a null argument.
    		paragraphInfo = new ParagraphPropertyGroup (null);
    	}
        return paragraphInfo;
    }

    public CharacterProperties getSectionInfo () {
    	if (sectionInfo == null) {
    		// The section info is a CharacterProperties, so every character-property alias below
    		// returns this same object.
    		sectionInfo = new CharacterProperties();
    	}
        return sectionInfo;
    }

    public TableProperties getTableInfo () {
    	if (tableInfo == null) {
    		tableInfo = new TableProperties();
    	}
        return tableInfo;
    }

    public ParagraphPropertyGroup getParagraphProperties () {
        return getParagraphInfo();
    }

    public CharacterProperties getCharacterProperties () {
        return getSectionInfo();
    }

    public TableProperties getTableProperties () {
        return getTableInfo();
    }

    public ParagraphPropertyGroup getParagraphProps () {
        return getParagraphInfo();
    }

    public CharacterProperties getCharacterProps () {
        return getSectionInfo();
    }

    public CharacterProperties getProperties () {
        return getSectionInfo();
    }

}
