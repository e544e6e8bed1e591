/*
 * Gathers the shape ids a document uses and maps them between IdTables keys and their positions in
 * the file's id-mapping section. For writing, collectDocumentIds and collectRecordIds (or add)
 * fill sorted key lists. Each paragraph shape pulls in its numbering or bullet, tab def and border
 * fill, and each char shape pulls in its seven face names. storeCounts then copies the list sizes
 * into document.counts, and writeMaps emits every list in key order. For reading, readMaps takes
 * the counts already in document.counts, registers each record in IdTables and appends its key.
 * The lookup methods turn a file id into a key, and the get methods do the reverse.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

public class HwpIdMapping {
    private static final int MODE_NONE = 0;
    private static final int MODE_SHAPE = 1;
    private static final int MODE_TEXT = 2;
    public HwpDocumentBase document;
    public long phase;
    /**
     * One list per face-name slot; slots 0 to 6 here match document.counts entries 1 to 7.
     */
    public SortedLongList[] faceNames = new SortedLongList[7];
    public SortedLongList borderFills = new SortedLongList();
    public SortedLongList charShapes = new SortedLongList();
    public SortedLongList tabDefs = new SortedLongList();
    public SortedLongList numberings = new SortedLongList();
    public SortedLongList bullets = new SortedLongList();
    public SortedLongList paraShapes = new SortedLongList();

    public HwpIdMapping() {
        // Every slot gets its own list up front, so none of the seven is ever null when the add
        // and write methods index into it.
        for (int i = 0; i < this.faceNames.length; i++) {
            this.faceNames[i] = new SortedLongList();
        }
    }

    public void setDocument(HwpDocumentBase document) {
        this.document = document;
    }

    /**
     * Every style contributes its char shape, but only paragraph styles contribute a para shape;
     * each add also brings in the ids those shapes refer to.
     */
    public void collectDocumentIds() {
        StyleManager mgr = this.document.header.getDocInfo().getStyleManager();
        this.phase = 2L;
        for (int i = 0; i < mgr.getStyleCount(); i++) {
            Style2 style = mgr.getStyle(i);
            if (style.isParaStyle()) {
                addParaShape(style.getParaShapeId());
            }
            addCharShapeRefs(style.getCharShapeId());
        }
    }

    /**
     * Called once per paragraph while writing; it records each char shape run and then the
     * paragraph's own shape.
     */
    public void collectRecordIds(Paragraph para) {
        int count = (int) para.getCharShapeCount();
        for (int i = 0; i < count; i++) {
            addCharShapeRefs(para.getCharShape(i).getCharShapeId());
        }
        addParaShape(para.getParaShapeId());
    }

    /**
     * Must run after all collect calls and before writeMaps, whose assertions compare these counts
     * with the list sizes. Entry 0 of counts is not touched; 1 to 7 hold face names, 8 to 13 hold
     * the other lists in write order, and 14 holds the style count.
     */
    public void storeCounts() {
        for (int i = 0; i < 7; i++) {
            this.document.counts[1 + i] = this.faceNames[i].count;
        }
        this.document.counts[8] = this.borderFills.count;
        this.document.counts[9] = this.charShapes.count;
        this.document.counts[10] = this.tabDefs.count;
        this.document.counts[11] = this.numberings.count;
        this.document.counts[12] = this.bullets.count;
        this.document.counts[13] = this.paraShapes.count;
        // The style count comes from the style manager rather than from a collected list, since
        // styles are not gathered here.
        this.document.counts[14] = this.document.header.getDocInfo().getStyleManager().getStyleCount();
    }

    /**
     * This order is the order of the file section and must match readMaps exactly, because each
     * reader consumes as many records as its count says; swapping two steps would make every later
     * table read the wrong bytes.
     */
    public final void writeMaps() throws IOException, XmlModelException {
        writeFaceNames(this.document.stream);
        writeBorderFills(this.document.stream);
        writeCharShapes(this.document.stream);
        writeTabDefs(this.document.stream);
        writeNumberings(this.document.stream);
        writeBullets(this.document.stream);
        writeParaShapes(this.document.stream);
        this.document.header.getDocInfo().getStyleManager().readWriteStyles(this.document.stream);
    }

    /**
     * document.counts must already hold the per-table counts before this runs, since every reader
     * below loops over its own entry.
     */
    public final void readMaps() throws IOException, XmlModelException {
        this.phase = 1L;
        if (DebugLog.TRACE) {
            DebugLog.println(0, "[ShapeMap]");
        }
        readFaceNames(this.document.stream);
        readBorderFills(this.document.stream);
        readCharShapes(this.document.stream);
        readTabDefs(this.document.stream);
        readNumberings(this.document.stream);
        readBullets(this.document.stream);
        readParaShapes(this.document.stream);
        this.document.header.getDocInfo().getStyleManager().readWriteStyles(this.document.stream);
    }

    /**
     * Key 0 means no border fill, so nothing is applied or recorded. The document is cast to
     * HwpDocumentWriter, so a document of any other type makes this throw.
     */
    public final void linkBorderFill(long key) {
        if (key != 0) {
            ((BorderFill) IdTables.borderFillTable().get(key)).apply((HwpDocumentWriter) this.document);
            this.borderFills.insertSorted(key);
        }
    }

    /**
     * There is no zero check here: every key passed in is looked up and recorded together with all
     * seven of its face ids.
     */
    public final void addCharShapeRefs(long key) {
        CharShape shape = (CharShape) IdTables.charShapeTable().get(key);
        for (int i = 0; i < 7; i++) {
            this.faceNames[i].insertSorted(shape.getFaceId(i));
        }
        this.charShapes.insertSorted(key);
    }

    /**
     * Key 0 means none; numberings, bullets and border fills use one-based file ids with 0 kept
     * for absence, so a 0 is never added to these lists.
     */
    public final void addNumbering(long key) {
        if (key != 0) {
            addNumberingFaces(key);
            this.numberings.insertSorted(key);
        }
    }

    public final void addBullet(long key) {
        if (key != 0) {
            addBulletFace(key);
            this.bullets.insertSorted(key);
        }
    }

    public final void addParaShape(long key) {
        ParaShape paraShape = (ParaShape) IdTables.paraShapeTable().get(key);
        // Numbering takes precedence over bullet, so a shape flagged with both records only its
        // numbering.
        if (paraShape.hasNumbering()) {
            addNumbering(paraShape.getNumberingId());
        } else if (paraShape.hasBullet()) {
            addBullet(paraShape.getBulletId());
        }
        // Unlike border fills, the tab def id is recorded even when it is 0, as with the other
        // zero-based lists.
        this.tabDefs.insertSorted(paraShape.getTabDefId());
        linkBorderFill(paraShape.getBorderFillId());
        this.paraShapes.insertSorted(key);
    }

    /**
     * Walks all seven levels; a level whose char shape id is -1 has no char shape of its own and
     * adds nothing.
     */
    public final void addNumberingFaces(long key) {
        NumberingShape numbering = (NumberingShape) IdTables.numberingTable().get(key);
        for (int i = 0; i < 7; i++) {
            long key2 = numbering.getLevel(i).getCharShapeId();
            if (key2 != -1) {
                addCharShapeRefs(key2);
            }
        }
    }

    public final void addBulletFace(long key) {
        Bullet bullet = (Bullet) IdTables.bulletTable().get(key);
        long key2 = bullet.getProps().getCharShapeId();
        // -1 marks a bullet without its own char shape, which is then skipped.
        if (key2 != -1) {
            addCharShapeRefs(key2);
        }
    }

    /**
     * The lookup methods map a file id to a table key. The zero-based lists (face names, char
     * shapes, tab defs, para shapes) use getAt. The one-based lists use getByOrdinal and return 0
     * for file id 0 without consulting the list.
     */
    public final long lookupFaceName(int refNum, long key) {
        return this.faceNames[refNum].getAt(key);
    }

    public final long lookupBorderFill(long key) {
        if (key != 0) {
            return this.borderFills.getByOrdinal(key);
        }
        return 0L;
    }

    public final long lookupCharShape(long key) {
        return this.charShapes.getAt(key);
    }

    public final long lookupTabDef(long key) {
        return this.tabDefs.getAt(key);
    }

    public final long lookupNumbering(long key) {
        if (key != 0) {
            return this.numberings.getByOrdinal(key);
        }
        return 0L;
    }

    public final long lookupBullet(long key) {
        if (key != 0) {
            return this.bullets.getByOrdinal(key);
        }
        return 0L;
    }

    public final long lookupParaShape(long key) {
        return this.paraShapes.getAt(key);
    }

    /**
     * The get methods invert the lookups: findOrZero serves the zero-based lists, and findOneBased
     * serves the border fill, numbering and bullet lists.
     */
    public final long getFaceName(int refNum, long key) {
        return this.faceNames[refNum].findOrZero(key);
    }

    public final long getBorderFill(long key) {
        return this.borderFills.findOneBased(key);
    }

    public final long getCharShape(long key) {
        return this.charShapes.findOrZero(key);
    }

    public final long getTabDef(long key) {
        return this.tabDefs.findOrZero(key);
    }

    public final long getNumbering(long key) {
        return this.numberings.findOneBased(key);
    }

    public final long getBullet(long key) {
        return this.bullets.findOneBased(key);
    }

    public final long getParaShape(long key) {
        return this.paraShapes.findOrZero(key);
    }

    /**
     * Each slot's face names go out in sorted key order, so a key's position in its slot's list is
     * the position it is written at.
     */
    private final void writeFaceNames(DataStream stream) throws IOException, XmlModelException {
        for (int i = 0; i < 7; i++) {
            if (DebugLog.ASSERTS) {
                DebugLog.check(this.faceNames[i].count == this.document.counts[1 + i]);
            }
            for (int j = 0; j < this.faceNames[i].count; j++) {
                long facename = this.faceNames[i].values[j];
                DocumentContext.getInstance().getFaceNames().serialize(stream, i, facename);
            }
        }
    }

    private final void writeBorderFills(DataStream stream) throws IOException, XmlModelException {
        if (DebugLog.ASSERTS) {
            DebugLog.check(this.borderFills.count == this.document.counts[8]);
        }
        for (int idx = 0; idx < this.borderFills.count; idx++) {
            long key = this.borderFills.values[idx];
            BorderFill bfl = (BorderFill) IdTables.borderFillTable().get(key);
            bfl.serialize(stream, idx);
        }
    }

    private final void writeCharShapes(DataStream stream) throws IOException, XmlModelException {
        if (DebugLog.ASSERTS) {
            DebugLog.check(this.charShapes.count == this.document.counts[9]);
        }
        // idx is the position in the sorted list and is passed to serialize as the record's id;
        // for example, keys 3, 7 and 12 go out as 0, 1 and 2.
        for (int idx = 0; idx < this.charShapes.count; idx++) {
            long key = this.charShapes.values[idx];
            CharShape shape = (CharShape) IdTables.charShapeTable().get(key);
            shape.serialize(stream, idx);
        }
    }

    private final void writeTabDefs(DataStream stream) throws IOException, XmlModelException {
        if (DebugLog.ASSERTS) {
            DebugLog.check(this.tabDefs.count == this.document.counts[10]);
        }
        for (int idx = 0; idx < this.tabDefs.count; idx++) {
            long key = this.tabDefs.values[idx];
            TabDef tdf = (TabDef) IdTables.tabDefTable().get(key);
            // TabDef uses readWrite in both directions, the same call readTabDefs makes.
            tdf.readWrite(stream, idx);
        }
    }

    private final void writeNumberings(DataStream stream) throws IOException, XmlModelException {
        if (DebugLog.ASSERTS) {
            DebugLog.check(this.numberings.count == this.document.counts[11]);
        }
        for (int idx = 0; idx < this.numberings.count; idx++) {
            long key = this.numberings.values[idx];
            NumberingShape numbering = (NumberingShape) IdTables.numberingTable().get(key);
            numbering.serialize(stream, idx);
        }
    }

    private final void writeBullets(DataStream stream) throws IOException, XmlModelException {
        if (DebugLog.ASSERTS) {
            DebugLog.check(this.bullets.count == this.document.counts[12]);
        }
        for (int idx = 0; idx < this.bullets.count; idx++) {
            long key = this.bullets.values[idx];
            Bullet bullet = (Bullet) IdTables.bulletTable().get(key);
            // Bullets are serialized without an index, unlike every other table written here.
            bullet.serialize(stream);
        }
    }

    private final void writeParaShapes(DataStream stream) throws IOException, XmlModelException {
        if (DebugLog.ASSERTS) {
            DebugLog.check(this.paraShapes.count == this.document.counts[13]);
        }
        for (int idx = 0; idx < this.paraShapes.count; idx++) {
            long key = this.paraShapes.values[idx];
            ParaShape parashape = (ParaShape) IdTables.paraShapeTable().get(key);
            parashape.serialize(stream, idx);
        }
    }

    private final void readFaceNames(DataStream stream) throws IOException, XmlModelException {
        for (int i = 0; i < 7; i++) {
            int count = this.document.counts[1 + i];
            if (DebugLog.TRACE) {
                // Under TRACE an empty slot is skipped before logging, and the matching indent(-1)
                // is skipped with it; without TRACE the zero-count loop below does nothing, so the
                // result is the same.
                if (count == 0) {
                    continue;
                } else {
                    DebugLog.indent(1);
                }
                DebugLog.print(0, "[FaceName Map(" + Integer.toString(1 + i) + ")]\r\n");
            }
            for (int j = 0; j < count; j++) {
                // serialize is given 0 as the key and returns the key for the face name it read;
                // appending keeps file order, so position j in the list is entry j of the slot.
                long key2 = DocumentContext.getInstance().getFaceNames().serialize(stream, i, 0L);
                this.faceNames[i].append(key2);
            }
            if (DebugLog.TRACE) {
                DebugLog.indent(-1);
            }
        }
    }

    private final void readBorderFills(DataStream stream) throws IOException, XmlModelException {
        int count = this.document.counts[8];
        if (DebugLog.TRACE) {
            // Returning early only under TRACE does no harm: with a zero count the loop does no
            // work, and the closing indent(-1) that pairs with this println is skipped too.
            if (count == 0) {
                return;
            }
            DebugLog.println(1, "[BorderFill Map]");
        }
        for (int i = 0; i < count; i++) {
            BorderFill bfl2 = new BorderFill();
            // Each record is registered in the table first to obtain its key, then filled from the
            // stream with that key as its id; append keeps file order, so the list index is the
            // record's position in the file.
            long key = IdTables.borderFillTable().add(bfl2);
            bfl2.serialize(stream, (int) key);
            if (DebugLog.ASSERTS) {
                DebugLog.check(((int) key) > 0);
            }
            this.borderFills.append(key);
        }
        if (DebugLog.TRACE) {
            DebugLog.indent(-1);
        }
    }

    private final void readCharShapes(DataStream stream) throws IOException, XmlModelException {
        int count = this.document.counts[9];
        if (DebugLog.TRACE) {
            if (count == 0) {
                return;
            }
            DebugLog.println(1, "[CharShape Map]");
        }
        for (int i = 0; i < count; i++) {
            CharShape stub2 = new CharShape();
            long key = IdTables.charShapeTable().add(stub2);
            stub2.serialize(stream, (int) key);
            // Char shapes are also kept in document.items, which no other reader here does.
            this.document.items.addElement(stub2);
            this.charShapes.append(key);
        }
        if (DebugLog.TRACE) {
            DebugLog.indent(-1);
        }
    }

    private final void readTabDefs(DataStream stream) throws IOException, XmlModelException {
        int count = this.document.counts[10];
        if (DebugLog.TRACE) {
            if (count == 0) {
                return;
            }
            DebugLog.println(1, "[TabDef Map]");
        }
        for (int i = 0; i < count; i++) {
            TabDef stub2 = new TabDef();
            long key = IdTables.tabDefTable().add(stub2);
            stub2.readWrite(stream, (int) key);
            if (DebugLog.ASSERTS) {
                DebugLog.check(((int) key) != -1);
            }
            this.tabDefs.append(key);
        }
        if (DebugLog.TRACE) {
            DebugLog.indent(-1);
        }
    }

    private final void readNumberings(DataStream stream) throws IOException, XmlModelException {
        int count = this.document.counts[11];
        if (DebugLog.TRACE) {
            if (count == 0) {
                return;
            }
            DebugLog.println(1, "[Numbering Map]");
        }
        for (int i = 0; i < count; i++) {
            NumberingShape stub2 = new NumberingShape();
            long key = IdTables.numberingTable().add(stub2);
            stub2.serialize(stream, (int) key);
            if (DebugLog.ASSERTS) {
                DebugLog.check(((int) key) != -1);
            }
            this.numberings.append(key);
        }
        if (DebugLog.TRACE) {
            DebugLog.indent(-1);
        }
    }

    private final void readBullets(DataStream stream) throws IOException, XmlModelException {
        int count = this.document.counts[12];
        if (DebugLog.TRACE) {
            if (count == 0) {
                return;
            }
            DebugLog.println(1, "[Bullet Map]");
        }
        for (int i = 0; i < count; i++) {
            Bullet stub2 = new Bullet();
            long key = IdTables.bulletTable().add(stub2);
            // Unlike the other readers, a failed registration (-1) aborts with XmlModelException
            // before any bytes of the bullet are read.
            if (key == -1) {
                if (DebugLog.ASSERTS) {
                    DebugLog.check(false);
                }
                throw new XmlModelException();
            }
            stub2.serialize(stream);
            this.bullets.append(key);
        }
        if (DebugLog.TRACE) {
            DebugLog.indent(-1);
        }
    }

    private final void readParaShapes(DataStream stream) throws IOException, XmlModelException {
        int count = this.document.counts[13];
        if (DebugLog.TRACE) {
            if (count == 0) {
                return;
            }
            DebugLog.println(1, "[ParaShape Map]");
        }
        for (int i = 0; i < count; i++) {
            ParaShape para2 = new ParaShape();
            long key = IdTables.paraShapeTable().add(para2);
            para2.serialize(stream, (int) key);
            this.paraShapes.append(key);
            if (DebugLog.ASSERTS) {
                // Asserts that the table started empty, so keys come out as 1, 2, 3 and so on,
                // matching each shape's index; the first para shape read therefore gets key 1.
                DebugLog.check(i + 1 == key && i + 1 == para2.index);
            }
        }
        if (DebugLog.TRACE) {
            DebugLog.indent(-1);
        }
    }

    public void writeListStyles(HwpToXmlConverter converter) {
        int max = this.document.counts[11];
        // Numberings are fetched straight from the table by keys 1 to count, not through the
        // numberings list.
        for (int i = 1; i <= max; i++) {
            NumberingShape style = (NumberingShape) IdTables.numberingTable().get(i);
            style.fillModel(converter, i);
        }
        int max2 = this.document.counts[12];
        // For example, with 3 numberings and 2 bullets, the numberings take list ids 1 to 3 and
        // the bullets take 4 and 5.
        for (int i2 = 1; i2 <= max2; i2++) {
            Bullet style2 = (Bullet) IdTables.bulletTable().get(i2);
            // bullet list ids follow the numbering ids
            style2.buildNumbering(converter, max + i2);
        }
    }

    // the calls under the names the readers use ------------------------------

    /** Reads the DocInfo's id mapped tables. */
    public final void prepare() throws IOException, XmlModelException {
        readMaps();
    }

    public final void write() throws IOException, XmlModelException {
        writeMaps();
    }

    /**
     * add and finish are the write-side collect and count steps: call add for every paragraph,
     * then call finish once before write.
     */
    public final void add(Paragraph para) {
        collectRecordIds(para);
    }

    public final void finish() {
        storeCounts();
    }

    /**
     * Empties every id list but leaves document, phase and document.counts unchanged, so the
     * counts from an earlier run remain until finish runs again.
     */
    public final void reset() {
        for (int i = 0; i < this.faceNames.length; i++) {
            this.faceNames[i].clear();
        }
        this.borderFills.clear();
        this.charShapes.clear();
        this.tabDefs.clear();
        this.numberings.clear();
        this.bullets.clear();
        this.paraShapes.clear();
    }

    /** Writes the numberings and bullets of the document as list definitions. */
    public void register(HwpToXmlConverter converter) {
        writeListStyles(converter);
    }

    /** The key of a paragraph shape by its file id (zero-based). */
    public final long fromFileParaShapeId(int fileId) {
        return lookupParaShape(fileId);
    }

    /**
     * Inverse of fromFileParaShapeId: it maps a paragraph-shape key back to its zero-based file
     * id.
     */
    public final long toFileParaShapeId(long key) {
        return getParaShape(key);
    }

    /** The key of a numbering by its file id (one-based). */
    public final long fromStoredId(int fileId) {
        return lookupNumbering(fileId);
    }

    /**
     * Inverse of fromStoredId: it maps a numbering key back to its one-based file id.
     */
    public final long toStoredId(long key) {
        return getNumbering(key);
    }

    /** The key of a border fill by its file id (one-based). */
    public final long toInternalId(int fileId) {
        return lookupBorderFill(fileId);
    }

    /**
     * toFileId and getStoredIndex perform the same mapping, from a border-fill key to its
     * one-based file id.
     */
    public final long toFileId(long key) {
        return getBorderFill(key);
    }

    public final long getStoredIndex(long key) {
        return getBorderFill(key);
    }
}
