/*
 * Converts the list tables read by a DocReader into WordML list definitions and list overrides,
 * and adds them to a WriteContext. writeContent walks the list records in order and writes each
 * used record's header and levels. A running level offset tracks where each record's levels start
 * in the shared listLevels vector. It then turns each list format override into a ListOverride
 * whose per-level overrides come from the parallel listOverrides vector. Level formatting goes
 * through writeLevelProperties, which decodes a level's paragraph and character sprm groups into
 * property objects.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.doc.structure.CharacterProperties;
import com.tf.writefilter.doc.structure.LevelOverride;
import com.tf.writefilter.doc.structure.ListData;
import com.tf.writefilter.doc.structure.ListFormatOverride;
import com.tf.writefilter.doc.structure.ListLevel;
import com.tf.writefilter.doc.structure.ListLevelCodes;
import com.tf.writefilter.doc.structure.ListStyleLink;
import com.tf.writefilter.doc.structure.ParagraphPropertyGroup;
import com.tf.writefilter.doc.structure.BodyElement;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;
import com.tf.writefilter.xmlmodel.wordml.LegacyAttributes;
import com.tf.writefilter.xmlmodel.wordml.ListDefinition;
import com.tf.writefilter.xmlmodel.wordml.ListLevelElement;
import com.tf.writefilter.xmlmodel.wordml.ListLevelOverride;
import com.tf.writefilter.xmlmodel.wordml.ListOverride;
import com.tf.writefilter.xmlmodel.wordml.ParagraphProperties;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.util.Vector;

/**
 * Holds the source document and the output context for one conversion; both are set only by the
 * constructor.
 */
public class XmlDocumentWriter {
    DocReader document = null;
    WriteContext output = null;

    public XmlDocumentWriter(DocReader document, WriteContext writecontext) {
        this.document = document;
        this.output = writecontext;
    }

    /**
     * Records must be walked in order: a record's levels sit in listLevels after those of all
     * earlier records, so levelOffset is the sum of the slots taken by the records before it.
     * Example: for records simple, multi-level, simple the offsets are 0, 1 and 10.
     */
    public void writeContent() {
        Vector listLevels = this.document.listLevels;
        ListFormatOverride[] listFormatOverrides = this.document.listFormatOverrides;
        ListData[] listRecords = this.document.listRecords;
        Vector listOverrides = this.document.listOverrides;
        int levelOffset = 0;
        if (listRecords != null) {
            for (int i = 0; i < listRecords.length; i++) {
                ListDefinition listDefinition;
                // The offset still advances for an unused record, so later records keep their
                // place in listLevels even though nothing is written for this one.
                if (listRecords[i].isUsed()) {
                    listDefinition = new ListDefinition();
                    writeListHeader(listDefinition, listRecords[i], i);
                    writeListLevels(listDefinition, listRecords[i], listLevels, this.document.getListLevelCodes(i), levelOffset, listRecords[i].isSimple());
                }
                // a simple list takes one level slot, any other list nine
                if (listRecords[i].isSimple()) {
                    levelOffset++;
                } else {
                    levelOffset += 9;
                }
            }
            // Format overrides are written only when list records exist, because each override is
            // matched to a record by its list id.
            if (listFormatOverrides != null) {
                for (int i = 0; i < listFormatOverrides.length; i++) {
                    ListOverride listOverride = new ListOverride();
                    // Override numbers start at 1: the override at i = 0 gets ilfo 1.
                    listOverride.setIlfo(i + 1);
                    // If no record has the override's list id, findStructureIndex yields 0, which
                    // points at the first record.
                    listOverride.setIlst(findStructureIndex(listRecords, listFormatOverrides[i].getListId()));
                    writeLevelOverrides(listOverride, listFormatOverrides[i], listOverrides, i);
                    this.output.addListOverride(listOverride);
                }
            }
        }
        // Runs even when there are no list records; the dumper receives the same tables, and any
        // of them may be null.
        DocumentDumper.dumpListTables(listLevels, listFormatOverrides, listRecords, listOverrides);
    }

    /**
     * Fills paragraphProperties from pap through a RunWriter over the same document, then logs the
     * decoded paragraph properties when dumping is on.
     */
    private void writeParagraphList(ParagraphProperties paragraphProperties, ParagraphPropertyGroup pap) {
        new RunWriter(this.document, pap).writeBody(paragraphProperties);
        if (DebugLog.dumpEnabled) {
            DebugLog.logLine(0, "\n~~List Paragraph Property~~~~~~~~~~~~~~~~~~~~~");
            DebugLog.logLine(0, "--PAP");
            DocumentDumper.dumpParagraphProps(pap);
        }
    }

    /**
     * listOverrides holds one entry for each format override, at the same index: a LevelOverride
     * array, or null when the override changes no level. Each level override becomes a
     * ListLevelOverride with its level number, an optional full level format and an optional start
     * value.
     */
    private void writeLevelOverrides(ListOverride listOverride, ListFormatOverride formatOverride, Vector listOverrides, int idx) {
        LevelOverride[] overrides = (LevelOverride[]) listOverrides.get(idx);
        if (overrides != null) {
            for (int j = 0; j < overrides.length; j++) {
                ListLevelOverride listLevelOverride = new ListLevelOverride();
                LevelOverride levelOverride = overrides[j];
                short numberingListLevel = levelOverride.getLevel();
                listLevelOverride.setLevel(numberingListLevel);
                writeNumberingLevel(listLevelOverride, levelOverride.getLevelFormat(), numberingListLevel);
                // A start value is set only when the level override flags one.
                if (levelOverride.hasStartOverride()) {
                    listLevelOverride.setStartOverride(levelOverride.getStartAt());
                }
                listOverride.addItem(listLevelOverride);
            }
        }
    }

    /**
     * A null level format adds no level element. The format is written with no list record, so no
     * paragraph style name is attached to it.
     */
    private void writeNumberingLevel(ListLevelOverride listLevelOverride, ListLevel listLevel, int levelIndex) {
        if (listLevel != null) {
            ListLevelElement levelElement = new ListLevelElement();
            levelElement.setLevelIndex(levelIndex);
            writeLevelProperties(levelElement, null, listLevel, 0);
            listLevelOverride.addOverride(levelElement);
        }
    }

    /**
     * Sets the definition's id, lsid, type and template from the record. The id is the record's
     * position in listRecords, which is the same index findStructureIndex returns for overrides. A
     * name is set only when listNames has an entry at that index.
     */
    private void writeListHeader(ListDefinition listDefinition, ListData listPointer, int listIndex) {
        listDefinition.setListDefId(listIndex);
        this.output.addListDefinition(listDefinition);
        listDefinition.setLsid(listPointer.lsid);
        listDefinition.setPlt(listPointer.getListType());
        listDefinition.setTmpl(listPointer.tplc);
        if (this.document.listNames.size() > listIndex && this.document.listNames.get(listIndex) != "") {
            listDefinition.setListName((String) this.document.listNames.get(listIndex));
        }
        // A linked style's name becomes the style link when the link is a definition, and the
        // definition's name otherwise. A style with sti 107 is attached in neither case.
        if (this.document.getListStyleLink(listIndex) != null) {
            ListStyleLink styleLink = this.document.getListStyleLink(listIndex);
            BodyElement style = this.document.styleSheet.getStyle(styleLink.styleIndex);
            if (style != null) {
                if (styleLink.isDefinition()) {
                    if (style.sti != 107) {
                        listDefinition.setStyleLink(style.styleName);
                    }
                } else if (style.sti != 107) {
                    listDefinition.setName(style.styleName);
                }
            }
        }
    }

    /**
     * For a simple list only the level at idx is written, as level 0. Otherwise the nine levels
     * idx to idx + 8 are written as levels 0 to 8, so listLevels must hold at least idx + 9
     * entries for a multi-level record.
     */
    private void writeListLevels(ListDefinition listDefinition, ListData listPointer, Vector listLevels, ListLevelCodes levelCodes, int idx, boolean simple) {
        int i;
        if (simple) {
            writeListLevel(listDefinition, listPointer, (ListLevel) listLevels.get(idx), 0, levelCodes);
            return;
        }
        for (i = 0; i < 9; i++) {
            writeListLevel(listDefinition, listPointer, (ListLevel) listLevels.get(i + idx), i, levelCodes);
        }
    }

    /**
     * A null level is skipped, so a definition can end up with fewer levels than its slots. The
     * level code is taken only when levelCodes and its code array both exist.
     */
    private void writeListLevel(ListDefinition listDefinition, ListData listPointer, ListLevel listLevel, int idx, ListLevelCodes levelCodes) {
        ListLevelElement featureLevel = new ListLevelElement();
        if (listLevel != null) {
            featureLevel.setLevelIndex(idx);
            if (!(levelCodes == null || levelCodes.getCodes() == null)) {
                featureLevel.setLevelCode(levelCodes.getCode(idx));
            }
            featureLevel.setStart(listLevel.getStart());
            writeLevelProperties(featureLevel, listPointer, listLevel, idx);
            listDefinition.addLevel(featureLevel);
        }
    }

    /**
     * Shared by list definitions and level overrides. Number format, restart and the legal flag
     * are written only when non-zero, while suffix, justification and text are always written.
     */
    private void writeLevelProperties(ListLevelElement listLevel, ListData listPointer, ListLevel levelData, int idx) {
        if (levelData.getNumberFormat() != 0) {
            listLevel.setNumberFormat(levelData.getNumberFormat());
        }
        if (levelData.getRestart() != 0) {
            listLevel.setRestart(levelData.getRestart());
        }
        // The paragraph style for level idx comes from the record's styleIds. It is skipped when
        // there is no record, when the id is 4095 or negative, or when the id is not below the
        // style count. Example: with 20 styles, id 19 is looked up and id 20 is not.
        if (!(listPointer == null || listPointer.styleIds[idx] == 4095 || this.document.styleSheet.getStyles().size() <= listPointer.styleIds[idx] || listPointer.styleIds[idx] < 0)) {
            String fmt = this.document.styleSheet.getStyleName(listPointer.styleIds[idx]);
            if (fmt != null) {
                listLevel.setStyleName(fmt);
            }
        }
        if (levelData.getLegalFlag() != 0) {
            listLevel.setLegal(levelData.isLegal());
        }
        listLevel.setSuffix(levelData.getSuffix());
        // Legacy space and indent are carried over only when the level has the legacy flag.
        if (levelData.hasLegacy()) {
            LegacyAttributes legacy = new LegacyAttributes();
            legacy.setLegacy(levelData.hasLegacy());
            legacy.setLegacySpace(levelData.getLegacySpace());
            legacy.setLegacyIndent(levelData.getLegacyIndent());
            listLevel.setLegacy(legacy);
        }
        listLevel.setJustification(levelData.getJustification());
        listLevel.setText(levelData.getLvlText());
        writeParagraphSprms(listLevel, levelData.getParagraphSprms());
        writeCharacterSprms(listLevel, levelData.getCharacterSprms());
    }

    /**
     * Decodes the level's paragraph sprms into a fresh property group and attaches paragraph
     * properties only when something was decoded.
     */
    private void writeParagraphSprms(ListLevelElement listLevel, byte[] grpprlAtx) {
        ParagraphPropertyGroup pap = new ParagraphPropertyGroup(null);
        applyParagraphSprms(pap, grpprlAtx);
        if (!pap.isEmpty()) {
            ParagraphProperties properties = new ParagraphProperties();
            writeParagraphList(properties, pap);
            listLevel.setParagraphProperties(properties);
        }
    }

    private void applyParagraphSprms(ParagraphPropertyGroup listPap, byte[] papPrx) {
        LittleEndianBuffer reader = new LittleEndianBuffer(papPrx);
        int off = 0;
        int remain = papPrx.length;
        int sprmType = 0;
        if (DebugLog.dumpEnabled) {
            System.out.println("-----------------------------");
        }
        // The loop runs only while more than two bytes remain, so a trailing run of two bytes or
        // fewer is never read.
        while (remain > 2) {
            int sprm = reader.readUnsignedShort(off);
            off += 2;
            // bits 10-12 of a sprm give its kind; 1 is a paragraph property
            sprmType = (sprm & 7168) >> 10;
            if (DebugLog.dumpEnabled) {
                System.out.println("\t\t****************sprms(list PAP): " + Integer.toHexString(sprm));
            }
            int operandSize = 0;
            if (1 == sprmType) {
                // applySprm returns the operand length it consumed at off. For sprms of any other
                // kind operandSize stays 0, so only the two sprm bytes are passed over.
                operandSize = listPap.applySprm(sprm, reader, off);
            }
            // Example: a 5-byte group whose sprm takes a 3-byte operand leaves remain 5 - 2 - 3 =
            // 0 and off 5, which ends the loop.
            remain -= 2;
            if (operandSize > 0) {
                remain -= operandSize;
                off += operandSize;
            }
        }
    }

    /**
     * Character sprms are decoded the same way as paragraph sprms. A non-empty result is written
     * as run properties through a DocumentXmlWriter over the same document, and the decoded
     * properties are returned.
     */
    private CharacterProperties writeCharacterSprms(ListLevelElement listLevel, byte[] grpprlChpx) {
        CharacterProperties chp = new CharacterProperties();
        applyCharacterSprms(chp, grpprlChpx);
        if (!chp.isEmpty()) {
            RunProperties runProperties = new RunProperties();
            new DocumentXmlWriter(this.document).writeWithCharProps(runProperties, chp);
            listLevel.setRunProperties(runProperties);
        }
        return chp;
    }

    private void applyCharacterSprms(CharacterProperties listChp, byte[] chpx) {
        LittleEndianBuffer reader = new LittleEndianBuffer(chpx);
        int off = 0;
        int remain = chpx.length;
        int sprmType = 0;
        if (DebugLog.dumpEnabled) {
            System.out.println("");
        }
        while (remain > 2) {
            int sprm = reader.readUnsignedShort(off);
            off += 2;
            // a zero sprm is followed by one extra byte
            if (sprm == 0) {
                if (DebugLog.debugEnabled) {
                    DebugLog.checkCondition(reader.readUnsignedByte(off) == 6, "주의하시오...", true);
                }
                // The extra byte after a zero sprm is taken out of both the offset and the
                // remaining count; with debugging on, its value is first checked against 6.
                off++;
                remain--;
            }
            // bits 10-12 of a sprm give its kind; 2 is a character property
            sprmType = (sprm & 7168) >> 10;
            if (DebugLog.dumpEnabled) {
                System.out.println("\t\t****************sprms(list CHP): " + Integer.toHexString(sprm));
            }
            int operandSize = 0;
            if (2 == sprmType) {
                operandSize = listChp.applySprm(sprm, reader, off);
            }
            remain -= 2;
            if (operandSize > 0) {
                remain -= operandSize;
                off += operandSize;
            }
        }
    }

    /**
     * Linear search for the first record whose lsid equals listId. Returns that record's index, or
     * 0 when nothing matches or the array is empty.
     */
    private int findStructureIndex(ListData[] listData, int listId) {
        for (int i = 0; i < listData.length; i++) {
            if (listData[i].lsid == listId) {
                return i;
            }
        }
        return 0;
    }

    public void write() {
        writeContent();
    }
}
