/*
 * Walks the Escher drawing records in a Word document stream, builds a DrawingModel from them and
 * answers shape lookups on the result. parseDrawingRecords is the entry point. A drawing-group
 * container (0xF000) creates the DrawingRecordReader and a fresh model. Each drawing container
 * (0xF002) after it is read into a ShapeLayer stored at layer 0 or 1. Alongside those reader
 * calls, the parse* helpers walk each container's child records by header type and length; they
 * only move past or recurse into records and, when DebugLog.dumpEnabled is set, write them to the
 * debug log. All walks read absolute offsets from the shared stream field, and finish, findShape
 * and getDrawing work on the model left in the drawing field.
 */
package com.tf.writefilter.doc.drawing;

import com.tf.drawing.IDrawing;
import com.tf.drawing.IShape;
import com.tf.drawing.filter.DrawingRecordReader;
import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.doc.structure.PropertyCodes;
import com.tf.writefilter.doc.structure.PropertyEntry;
import com.tf.writefilter.drawing.DrawingModel;
import com.tf.writefilter.drawing.ShapeLayer;
import com.tf.writefilter.drawing.WordPropertyConstants;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

import java.util.Hashtable;

/**
 * Each instance keeps one current model, which a 0xF000 record or resetDrawing replaces, so
 * results from earlier parses are lost once either happens.
 */
public class EscherDrawingReader implements WordPropertyConstants {
    /**
     * Null after the two-argument constructor until a 0xF000 record or resetDrawing sets it;
     * finish, findShape and the 0xF002 branch all dereference it.
     */
    private DrawingModel drawing;

    /**
     * Supplies the section and header lists for AnchorFilter and the table stream bytes for
     * readDrawingGroup; it is null after the no-argument constructor, so that instance cannot
     * handle a 0xF000 record.
     */
    private DocReader context;

    /**
     * Package-visible source of all record bytes; every offset passed to it in this class is
     * absolute, never relative to a container.
     */
    LittleEndianBuffer stream;

    /** Size of the escher record header */
    public static final int HEADER_SIZE = 8;

    /** Constructor for drawing wrapper */
    public EscherDrawingReader() {
        // empty drawing
        resetDrawing();
    }

    /**
     * Leaves drawing null, so parsing a 0xF000 record or calling resetDrawing must come before
     * finish or findShape.
     */
    public EscherDrawingReader(DocReader context, LittleEndianBuffer stream) {
        this.context = context;
        this.stream = stream;
    }

    /**
     * Parse escher drawing records found in the document
     *
     * @param len           drawing length in bytes
     * @param offset        start offset in the document stream
     */
    public void parseDrawingRecords(int len, int offset) {
        // recursive parsing of drawing container
        int pos;
        int end;
        // One header object is refilled by each readRecord call, so its high16, low4, mid12 and
        // longValue fields describe only the header just read.
        PropertyCodes dr = new PropertyCodes();
        // Local to this call, so a 0xF002 record is only handled if a 0xF000 record came earlier
        // in the same call; otherwise reader is still null there.
        DrawingRecordReader reader = null;

        pos = offset;
        // Exclusive absolute end of the area to walk; the loop stops once pos reaches or passes
        // it.
        end = offset + len;

        while (pos < end) {
            dr.readRecord(stream, pos);
            // From here pos points at the record body, which is the offset passed to logRecord and
            // dumpBytes.
            pos += HEADER_SIZE;

            switch (dr.high16) {
                case 0xF000:
                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtDggContainer", dr, pos);
                    }

                    // create a filter to parse the records
                    AnchorFilter f = new AnchorFilter(context.shapes.sectionList, context.shapes.headerList);

                    // The reader wraps the anchor filter and is reused by later 0xF002 records in
                    // this call.
                    reader = new DrawingRecordReader(f);
                    // A new model replaces any earlier one, dropping layers read by a previous
                    // call.
                    drawing = new DrawingModel();

                    // use the filter to parse the Dgg container
                    reader.readDrawingGroup(stream.getBytes(pos-HEADER_SIZE, (int)dr.longValue+HEADER_SIZE), drawing, context.tableStream.getData());
                    // The slice above starts at pos - HEADER_SIZE so the reader gets the whole
                    // record with its header; parseDggChildren returns the length it was given, so
                    // for a record at 0x200 with length 0x100 the body starts at 0x208 and pos
                    // becomes 0x208 + 0x100 + 1 = 0x309.
                    pos += parseDggChildren((int)dr.longValue, pos) + 1;

                    break;

                case 0xF002:
                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtDgContainer", dr, pos);
                    }

                    // The layer is tied to the model created by the preceding 0xF000 record.
                    ShapeLayer shapeLayer = new ShapeLayer(drawing);
                    // As for the group, the slice includes the 8-byte header, giving longValue + 8
                    // bytes from the record start.
                    reader.readDrawing(stream.getBytes(pos-HEADER_SIZE, (int)dr.longValue+HEADER_SIZE), shapeLayer);
                    shapeLayer.updateMaxId();

                    // layers with a main shape go to index 0, the rest to index 1
                    if (shapeLayer.getMainShape() != null) {
                        drawing.setLayer(0, shapeLayer);
                    } else {
                        drawing.setLayer(1, shapeLayer);
                    }
                    // parseDgContainer also returns its len argument, so the advance is fixed by
                    // the header length, not by how far its walk went.
                    pos += parseDgContainer((int)dr.longValue, pos) + 1;

                    break;

                case 0xF119:
                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtSelection", dr, pos);
                        dumpBytes(pos, (int)dr.longValue);
                    }
                    // pos is an int and longValue a long; the compound assignment narrows the sum
                    // back to int.
                    pos += dr.longValue;

                    break;
                default:
                    if (DebugLog.assertEnabled) {
                        DebugLog.myAssert(true, "Invalid Value", true);
                    }

                    break;
            }
        }
    }

    public void finish() {
        // Needs drawing to be set, so it must follow a parse that met a 0xF000 record or a
        // resetDrawing call.
        drawing.refreshLayers();
    }

    /** Dump some basic info on the parsed record */
    private void logRecord(String str, PropertyCodes dr, int pos) {
        if (DebugLog.dumpEnabled) {
            // write record info to debug output
            DebugLog.writeXml(str + ": " + "offset:" + Integer.toHexString(pos) + " " + "size:" + Integer.toHexString((int)dr.longValue));
            // The fbt, ver and inst labels show high16, low4 and mid12 of the header just read.
            DebugLog.writeXml(" (fbt:" + "0x" + Long.toHexString(dr.high16) + " ver:" + dr.low4 + "  inst:" + dr.mid12 + ") " + "\n");
        }
    }

    /** Dump bytes to the debug output  */
    private void dumpBytes(int offset, int len) {
        if (DebugLog.dumpEnabled) {
            // s is reset on each pass; it holds only the text for the current byte.
            int pos; String s = null;

            pos = offset;

            // Counting from 1 puts a newline after the 16th, 32nd and later bytes; for len 20 the
            // dump is 16 bytes, a newline, 4 bytes and the closing newline.
            for (int i = 1; i <= len; i++) {
                int b = stream.readUnsignedByte(pos);
                // Pads single-digit values, so 0x0a prints as "0a" and every byte takes two
                // characters.
                if (b < 0x10) {
                    s = "0" + Integer.toHexString(b);
                } else {
                    s = Integer.toHexString(b);
                }
                DebugLog.writeXml(s + "  ");
                pos++;
                if (i % 16 == 0 && i != 0) {
                    DebugLog.writeXml("\n");
                }
            }
            DebugLog.writeXml("\n");
        }
    }

    /**
     * Reads count option entries starting at offset and writes their fields; callers pass the
     * record's mid12 as count and the body offset as offset.
     */
    private void logOptions(int count, int offset) {
        if (DebugLog.dumpEnabled) {
            // parse the options
            PropertyEntry prop = new PropertyEntry();

            for (int i = 0; i < count; i++) {
                // Entries are read 6 bytes apart, so count 3 at offset 100 reads entries at 100,
                // 106 and 112.
                prop.read(stream, offset + i * 6);

                DebugLog.writeXml("FOPTE : " + i + "\n");
                DebugLog.writeXml("  pid() : " + prop.opcode + "\n");
                DebugLog.writeXml("  fBid() : " + prop.kind + "\n");
                DebugLog.writeXml("  fComplex() : " + prop.flag + "\n");
                DebugLog.writeXml("  op() : " + prop.operand + "\n");
            }
        }
    }

    /**
     * Parse Dgg child properties
     * Called by parseDrawingRecords
     */
    private int parseDggChildren(int len, int start) {
        int pos;
        int end;
        PropertyCodes dr = new PropertyCodes();

        // iterate over the child records
        pos = 0;
        end = len;

        // Each pass consumes one 8-byte header and then usually the record's longValue body bytes.
        while (pos < end) {
            dr.readRecord(stream, start + pos);
            pos += HEADER_SIZE;

            switch (dr.high16) {
                // Only the header is consumed, so the blip store's child records are read next by
                // this same loop, alongside the other children.
                case 0xF001:
                    // child records of blip store
                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtBstoreContainer", dr, start + pos);
                    }

                    break;
                case 0xF006:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtDgg", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF007:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtBSE", dr, start + pos);

                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF00B:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtOPT", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    // Called outside the dumpEnabled check, but logOptions checks the flag itself
                    // and writes nothing when it is off.
                    logOptions(dr.mid12, start + pos);
                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF016:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtCLSID", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF018:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtBlip", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }

                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF11A:
                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtColorMRU", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }

                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF11E:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtSplitMenuColors", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }

                    pos += dr.longValue;  // skip for now

                    break;
                case 0xF122:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msobt new 0xf122", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    logOptions(dr.mid12, start + pos);
                    pos += dr.longValue;  // skip for now

                    break;

                default:

                    if (DebugLog.dumpEnabled) {
                        logRecord("other(DGGContainer)....", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;

                    break;
            }
        }

        // Returns len whatever pos reached, so callers advance by the declared container length.
        return len;
    }

    /** Parse Dg Container records */
    public int parseDgContainer(int len, int start) {
        int pos;
        PropertyCodes dr = new PropertyCodes();

        pos = 0;

        // pos is relative to start; the loop ends once it reaches or passes len.
        while (pos < len) {
            dr.readRecord(stream, start + pos);
            pos += HEADER_SIZE;

            switch (dr.high16) {
                case 0xF003:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtSpgrContainer", dr, start + pos);
                    }
                    // parseSpgrChildren returns its len argument, so pos moves exactly past the
                    // group body.
                    pos += parseSpgrChildren((int)dr.longValue, start + pos);

                    break;

                case 0xF004:
                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtSpContainer", dr, start + pos);
                    }

                    // A one-element array serves as an out parameter, because parseSpContainer
                    // returns void and reports the bytes it consumed through it.
                    int[] parsedLen = new int[1];
                    parseSpContainer((int)dr.longValue, start + pos, parsedLen);
                    // Unlike the other children, the advance here is the byte count the shape walk
                    // reports, which can differ from longValue if a child record runs past it.
                    pos+= parsedLen[0];

                    break;

                case 0xF008:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtDg", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF005:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtSolverContainer", dr, start + pos);
                    }
                    // parseSolverContainer returns its len argument, so pos moves exactly past the
                    // solver body.
                    pos += parseSolverContainer((int)dr.longValue, start + pos);

                    break;

                case 0xF007:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtBSE", dr, start + pos);
                    }
                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF120:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtColorScheme", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF018:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtRegroupItems", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;  // skip for now

                    break;

                default:

                    if (DebugLog.dumpEnabled) {
                        logRecord("other(DGContainer)....", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;

                    break;
            }
        }

        return len;
    }

    /** Parse Spgr Container records */
    private int parseSpgrChildren(int len, int start) {
        int pos;
        PropertyCodes dr = new PropertyCodes();

        // iterate
        pos = 0;

        // pos is relative to start, and each child read uses the absolute offset start + pos.
        while (pos < len) {
            dr.readRecord(stream, start + pos);
            pos += HEADER_SIZE;

            switch (dr.high16) {
                case 0xF003:
                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtSpgrContainer", dr, start + pos);
                    }
                    // Recursion with the child's own body offset; the returned len skips the
                    // nested group in one step.
                    pos += parseSpgrChildren((int)dr.longValue, start + pos);

                    break;

                case 0xF004:
                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtSpContainer", dr, start + pos);
                    }
					int[] parsedLen = new int[1];
					// Set explicitly to zero before the call, though a new int array already holds
					// zero.
					parsedLen[0] = 0;
                    parseSpContainer((int)dr.longValue, start + pos, parsedLen);
                    // Adds the bytes the shape walk reports rather than longValue.
                    pos+= parsedLen[0];

                    break;

                case 0xF009:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtSpgr", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF00A:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtSp", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF00C:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtTextBox", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF00D:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtClientTextBox", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF00B:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtOPT", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    // Entry count comes from mid12 and the entries start at the body offset.
                    logOptions(dr.mid12, start + pos);
                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF010:
                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtClientAnchor", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF011:
                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtClientData", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }

                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF11F:
                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtOleObject", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue; // skip for now

                    break;

                case 0xF00E:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtAnchor", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF11D:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtDeletedPspl", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF00F:
                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtChildAnchor", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;  // skip for now

                    break;
                default:

                    if (DebugLog.dumpEnabled) {
                        logRecord("other(SpgrContainer)....", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;

                    break;
            }
        }

        return len;
    }

    /**
     * Parse Sp Container records
     */
    public void parseSpContainer(int csize, int start, int[] shapeSize) {
        // Walks one shape container and writes into shapeSize[0] the relative bytes consumed,
        // headers included; for csize 40 holding children of 16 and 8 body bytes, pos goes 8, 24,
        // 32, 40 and 40 is reported.
        int pos;
        PropertyCodes dr = new PropertyCodes();

        // iterate
        pos = 0;

        // The loop checks pos only before each header, so a last child whose length runs past
        // csize makes the reported size larger than csize.
        while (pos < csize) {
            dr.readRecord(stream, start + pos);
            pos += HEADER_SIZE;

            switch (dr.high16) {
                case 0xF00A:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtSp", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF122:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msobt new 0xf122", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    // Handled like the option record below: the entries are logged using mid12 as
                    // their count.
                    logOptions(dr.mid12, start + pos);
                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF00B:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtOPT", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    logOptions(dr.mid12, start + pos);
                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF00C:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtTextbox", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF00D:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtClientTextbox", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF010:
                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtClientAnchor", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    // The client anchor body is skipped here; only the reader given to the 0xF002
                    // branch of parseDrawingRecords reads shape records into the model.
                    pos += dr.longValue;
                    break;

                case 0xF11D:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtDeletedPspl", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF011:
                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtClientData", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;  // skip for now
                    break;

                case 0xF11F:
                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtOleObject", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue; // skip for now

                    break;

                case 0xF00E:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtAnchor", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;  // skip for now

                    break;

                case 0xF009:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtSpgr", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }

                    // A group record inside a shape is skipped by its length and not walked.
                    pos += dr.longValue;
                    break;

                case 0xF00F:
                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtChildAnchor", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;  // skip for now

                    break;

                default:

                    if (DebugLog.dumpEnabled) {
                        logRecord("other(SpContainer)....", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;

                    break;
            }
        }
        // report the number of bytes consumed
        shapeSize[0] = pos;
    }

    /**
     * Walks a solver container and skips each rule record by its length, logging it when dumps are
     * on; like the other container walkers it returns len unchanged.
     */
    private int parseSolverContainer(int len, int start) {
        int pos;
        PropertyCodes dr = new PropertyCodes();

        // iterate
        pos = 0;

        // pos is relative to start; every rule record is skipped in the same way, so only the
        // logged label differs by type.
        while (pos < len) {
            dr.readRecord(stream, start + pos);
            pos += HEADER_SIZE;

            switch (dr.high16) {
                case 0xF013:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtAlignRule", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue; // skip for now
                    break;

                case 0xF012:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtConnectorRule", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue; // skip for now

                    break;

                case 0xF014:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtArcRule", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue; // skip for now

                    break;

                case 0xF015:

                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtClient", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue; // skip for now

                    break;

                case 0xF017:
                    if (DebugLog.dumpEnabled) {
                        logRecord("msofbtCalloutRule", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue; // skip for now

                    break;

                default:

                    if (DebugLog.dumpEnabled) {
                        logRecord("other(SolverContainer)....", dr, start + pos);
                        dumpBytes(start + pos, (int)dr.longValue);
                    }
                    pos += dr.longValue;

                    break;
            }
        }

        return len;
    }

    /**
     * Factory method for hashtables
     */
    public static Hashtable createTable() {
        // Static helper that returns a new empty raw Hashtable on each call and touches no
        // instance state.
        return new Hashtable<>();
    }

    /**
     * Locate the drawable object with the specified shape id.
     *
     * @param id Shape id to search.
     * @return   The shape or null if not found.
     */
    public IShape findShape(int id) {
        // get the drawing layer objects
        IShape drawable = null;

        // Needs drawing to be set; layers are searched in index order, so the layer at index 0 is
        // checked before index 1.
        int layers = drawing.getLayerCount();

        for (int i = 0; i < layers; i++) {
            drawable = drawing.getLayerAt(i).findShapeById(id);

            // The first layer with a match wins; later layers are not searched even if they hold
            // the same id.
            if (drawable != null) {
                break;
            }
        }
        return drawable;
    }

    /**
     * Returns the model field itself, not a copy, and returns null if the two-argument constructor
     * was used and no 0xF000 record has been parsed yet.
     */
    public IDrawing getDrawing() {
        return drawing;
    }

    public void resetDrawing() {
    	// Replaces the model with a new empty one; the no-argument constructor calls this so
    	// drawing is never null for that instance.
    	drawing = new DrawingModel();
    }

}
