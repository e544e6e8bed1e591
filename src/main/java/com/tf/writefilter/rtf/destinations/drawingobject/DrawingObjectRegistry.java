/*
 * Collects drawing shapes in two groups chosen by a boolean flag and hands out shape ids from a
 * separate numeric range for each group. A shape without a layer goes to layer 0 or layer 1
 * according to its group. Shapes arrive either with a VmlShape callback, which gets its id only
 * when assignIdsAndFlush runs, or under an index, where a missing id is allocated at once. Bound
 * Identifiable models have their id kept equal to the shape id. assignIdsAndFlush runs after the
 * registrations and adds the shapes to their layers. The class also keeps the model's image store,
 * one OLE object pool, and static appliers that map a property entry's kind to one setter and
 * return false for kinds they do not handle.
 */
package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.common.imageutil.ImageData;
import com.tf.drawing.DrawingColor;
import com.tf.drawing.DrawingContainer;
import com.tf.drawing.DrawingLayer;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GeometryShape;
import com.tf.drawing.GradientStop;
import com.tf.drawing.LineFormat;
import com.tf.drawing.PictureFormat;
import com.tf.drawing.RelativeRect;
import com.tf.drawing.ShadowFormat;
import com.tf.drawing.TextBoxFormat;
import com.tf.drawing.TextEffectFormat;
import com.tf.drawing.filter.ArrayProperty;
import com.tf.drawing.filter.PointArrayProperty;
import com.tf.drawing.util.UnitConverter;
import com.tf.drawing.vml.util.VmlArrayConverter;
import com.tf.ole.compatibility.OleObject;
import com.tf.ole.compatibility.OleObjectPool;

import com.tf.writefilter.Debug;
import com.tf.writefilter.drawing.BoundsRectangle;
import com.tf.writefilter.drawing.DrawingModel;
import com.tf.writefilter.drawing.ExtraProperties;
import com.tf.writefilter.drawing.ImageStore;
import com.tf.writefilter.drawing.PositionProperties;
import com.tf.writefilter.drawing.ShapeLayer;
import com.tf.writefilter.drawing.VmlShape;
import com.tf.writefilter.drawing.WordPropertyConstants;
import com.tf.writefilter.rtf.drawing.CoordinateList;
import com.tf.writefilter.rtf.drawing.PropertyEntry;
import com.tf.writefilter.xmlmodel.Identifiable;

import java.awt.Point;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

/**
 * Collects the drawing shapes of a document, assigns their ids and applies parsed shape properties.
 *
 */
public class DrawingObjectRegistry extends ShapePropertyParser implements DrawingCallbacks, WordPropertyConstants {
    /**
     * Owns the two layers created in the constructor; every shape registered here ends up in one
     * of them.
     */
    private DrawingModel drawingTable;

    /**
     * The image store of drawingTable itself, so images added here belong to the same drawing
     * model.
     */
    private ImageStore imageTable;

    /**
     * Maps each first-group shape to its VmlShape; these shapes get their ids only in
     * assignIdsAndFlush.
     */
    private Hashtable primaryCallbacks;

    private Hashtable secondaryCallbacks;

    /**
     * Maps a shape to the Identifiable model whose id must always equal the shape id; filled by
     * bindXmlModel.
     */
    private Hashtable xmlModels;

    /**
     * Maps an Integer index to a first-group shape; the indexes decide the order in which the
     * shapes are added to their layer.
     */
    private Hashtable primaryShapes;

    private Hashtable secondaryShapes;

    /**
     * Next candidate id for the first group; the first range runs 0x401 to 0x7ff, that is 1025 to
     * 2047.
     */
    private long primaryIdCounter = 0x401;

    private long primaryIdLimit = 0x7ff;

    /**
     * Next candidate id for the second group, in the range 0x801 to 0xbff, that is 2049 to 3071.
     */
    private long secondaryIdCounter = 0x801;

    private long secondaryIdLimit = 0xbff;

    /**
     * Start of the next free block of 1024 ids, shared by both groups, so a group that runs past
     * its limit never takes a block the other group already uses.
     */
    private long idBlockBase = 0xc01;

    /**
     * Holds the single pool under the key "OleObjectPool", so callers that look pools up by name
     * reach the same object as oleObjectPool.
     */
    private Hashtable oleObjectPools;

    private OleObjectPool oleObjectPool;

    /**
     * Formats a shape id with the prefix of a primary or a secondary shape.
     *
     */
    public static final String formatShapeId(long id, boolean primary) {

        // Prefixes "i" for the first group and "s" for the second, for example id 1025 with
        // primary true gives "i1025".
        String result;
        if (primary) {
            result = "i" + id;
        }
        else {
            result = "s" + id;
        }
        return result;
    }

    public DrawingObjectRegistry() {

        // Both layers are created here because registerCallback and registerShape pick layer 0 or
        // 1 by index and expect each to exist.
        drawingTable = new DrawingModel();
        imageTable = (ImageStore) drawingTable.getImageStore();
        ShapeLayer belowTextLayer = new ShapeLayer(drawingTable);
        drawingTable.setLayer(0, belowTextLayer);
        ShapeLayer aboveTextLayer = new ShapeLayer(drawingTable);
        drawingTable.setLayer(1, aboveTextLayer);

        oleObjectPools = new Hashtable();

        primaryCallbacks = new Hashtable();
        secondaryCallbacks = new Hashtable();
        xmlModels = new Hashtable();

        primaryShapes = new Hashtable();
        secondaryShapes = new Hashtable();
        oleObjectPool = new OleObjectPool();
        oleObjectPools.put("OleObjectPool", oleObjectPool);
    }

    public final DrawingContainer getDrawingTable() {

        return drawingTable;
    }


    public final DrawingLayer getDrawingAt(int index) {

        return drawingTable.getLayer(index);
    }

    /**
     * Only stores the pair; the shape gets no id here, and the callback's id is set when
     * assignIdsAndFlush allocates one. A shape that already has a layer keeps it, and registering
     * the same shape again replaces its earlier callback.
     */
    public final void registerCallback(DrawingShape shape, VmlShape callback, boolean hasDocumentChanged) {
        // a shape of the document itself lies in the layer of the main text, one of a header or footer in the other
        if (shape.getLayer() == null) {
            shape.setLayer(drawingTable.getLayerAt(hasDocumentChanged ? 0 : 1));
        }

        callback.setShape(shape);
        if (hasDocumentChanged) {
            primaryCallbacks.put(shape, callback);
        }
        else {
            secondaryCallbacks.put(shape, callback);
        }
    }

    /**
     * Places the shape in the layer of its group unless it has one, gives it a fresh id only when
     * its id is still 0, and records it under an index. An index of -1 means the next key, equal
     * to the current count, so shapes added with -1 keep their order. A key already in use
     * replaces the shape stored under it.
     */
    public final void registerShape(DrawingShape shape, int index, boolean hasDocumentChanged) {
        if (shape.getLayer() == null) {
            shape.setLayer(drawingTable.getLayerAt(hasDocumentChanged ? 0 : 1));
        }

        if (shape.getShapeId() == 0) {
            shape.setShapeId(allocateId(hasDocumentChanged));
        }

        // The bound model is updated even when the shape kept its own id, so the model always
        // carries the id the shape ends with.
        if (xmlModels.containsKey(shape)) {
            Identifiable m = (Identifiable)xmlModels.get(shape);
            m.setId(Long.toString(shape.getShapeId()));
        }

        if (hasDocumentChanged) {
            if (index == -1)
                index = primaryShapes.size();
            primaryShapes.put(new Integer(index), shape);
        }
        else {
            if (index == -1)
                index = secondaryShapes.size();
            secondaryShapes.put(new Integer(index), shape);
        }
    }

    /**
     * Gives each callback shape a new id from its group, passes the id to the shape, its callback
     * and any bound model, and adds the shape to its layer. Then adds the index-registered shapes
     * in ascending index order, and finally sets the layer ids. Hashtable enumeration order is
     * unspecified, so the order in which callback shapes receive ids does not follow their
     * registration order.
     */
    public final void assignIdsAndFlush() {

        for (Enumeration enumeration = primaryCallbacks.keys(); enumeration.hasMoreElements(); ) {
            DrawingShape shape = (DrawingShape) enumeration.nextElement();
            VmlShape callback = (VmlShape) primaryCallbacks.get(shape);
            // Always allocates, even if the shape already had an id, so a callback shape never
            // keeps an id from before the flush.
            long id = allocateId(true);
            if (xmlModels.containsKey(shape)) {
                Identifiable m = (Identifiable)xmlModels.get(shape);
                m.setId(Long.toString(id));
            }

            shape.setShapeId(id);
            callback.setShapeId(Long.toString(id));
            shape.getLayer().getShapes().add(shape);
        }

        // Same steps as the loop above, using the second group's range.
        for (Enumeration enumeration = secondaryCallbacks.keys(); enumeration.hasMoreElements(); ) {
            DrawingShape shape = (DrawingShape) enumeration.nextElement();
            VmlShape callback = (VmlShape) secondaryCallbacks.get(shape);
            long id = allocateId(false);
            if (xmlModels.containsKey(shape)) {
                Identifiable m = (Identifiable)xmlModels.get(shape);
                m.setId(Long.toString(id));
            }

            shape.setShapeId(id);
            callback.setShapeId(Long.toString(id));
            shape.getLayer().getShapes().add(shape);
        }

        // keys may have gaps, so walk until every stored shape has been seen
        for (int counter = 0, index = 0; counter < primaryShapes.size(); index++) {
            // Keys were made with new Integer, so the lookup works by Integer equality; for
            // example keys 0 and 2 with size 2 end the walk at index 2 after one empty slot.
            DrawingShape shape = (DrawingShape) primaryShapes.get(new Integer(index));
            if (shape != null) {
                shape.getLayer().getShapes().add(shape);
                counter++;
            }
        }

        for (int counter = 0, index = 0; counter < secondaryShapes.size(); index++) {
            DrawingShape shape = (DrawingShape) secondaryShapes.get(new Integer(index));
            if (shape != null) {
                shape.getLayer().getShapes().add(shape);
                counter++;
            }
        }
        // An empty layer gets a fixed id: 0x401 (1025) is the first id of the first range, and
        // 0x800 (2048) lies one below the first id of the second range. A non-empty layer has
        // updateMaxId called instead.
        if(drawingTable.getLayerAt(0).getShapes().size() == 0)
            drawingTable.getLayerAt(0).setId(0x401);
        else
            drawingTable.getLayerAt(0).updateMaxId();
        
        if(drawingTable.getLayerAt(1).getShapes().size() == 0)
            drawingTable.getLayerAt(1).setId(0x800);
        else
            drawingTable.getLayerAt(1).updateMaxId();
        
        drawingTable.refreshLayers();
    }

    public final Hashtable getOleObjectPools() {

        return oleObjectPools;
    }

    /**
     * Hands the image to the image store and returns whatever index addImage reports for it.
     */
    public final int findImageIndex(ImageData image) {

        return imageTable.addImage(image);
    }

    /**
     * True when the image store holds an image at the given index, false when getImage returns
     * null there.
     */
    public final boolean hasDrawing(int index) {

        if (imageTable.getImage(index) == null)
            return false;
        return true;
    }


    /**
     * Takes the counter value, advances it, and if the counter has passed the limit moves it to
     * the next shared block. The value is then checked against the ids of the shapes registered
     * under indexes in the same group, and the loop retries until the value is unused. Callback
     * shapes and the other group are not checked. Example: after 2047 is handed out, the counter
     * 2048 passes limit 2047, so it moves to 3073, the base becomes 4097 and the limit 4096.
     */
    public final long allocateId(boolean hasDocumentChanged) {

        boolean claim;
        long value;
        if (hasDocumentChanged) {
            do {
                claim = true;
                // The value is taken before the limit check, so the limit itself is still handed
                // out; the check only decides where the next call starts.
                value = primaryIdCounter++;
                if (primaryIdCounter > primaryIdLimit) {
                    primaryIdCounter = idBlockBase;
                    // Bumping the shared base here reserves the whole block for this group, so the
                    // second group's next wrap starts 1024 higher.
                    idBlockBase += 1024;

                    primaryIdLimit = idBlockBase - 1;
                }
                // A linear scan over every registered shape on each try, so one allocation costs
                // time in proportion to the number of shapes in the group.
                for (Enumeration enumeration = primaryShapes.elements(); enumeration.hasMoreElements(); ) {
                    DrawingShape shape = (DrawingShape) enumeration.nextElement();
                    if (value == shape.getShapeId()) {
                        claim = false;
                        break;
                    }
                }
            }
            while (!claim);
        }
        else {
            // Mirrors the first-group branch, with the second group's counter and limit and the
            // same shared block base.
            do {
                claim = true;
                value = secondaryIdCounter++;
                if (secondaryIdCounter > secondaryIdLimit) {
                    secondaryIdCounter = idBlockBase;
                    idBlockBase += 1024;

                    secondaryIdLimit = idBlockBase - 1;
                }
                for (Enumeration enumeration = secondaryShapes.elements(); enumeration.hasMoreElements(); ) {
                    DrawingShape shape = (DrawingShape) enumeration.nextElement();
                    if (value == shape.getShapeId()) {
                        claim = false;
                        break;
                    }
                }
            }
            while (!claim);
        }

        return value;
    }

    /**
     * The key comes from the pool itself, and the object is stored under it, so loadOleObject with
     * the returned key gives the same object back.
     */
    public final String storeOleObject(OleObject oleObject) {

        String key;
        key = oleObjectPool.createKey(oleObject);
        oleObjectPool.put(key, oleObject);
        return key;
    }

    public final OleObject loadOleObject(String key) {

        // The cast assumes the pool holds only OleObject values, which holds as long as objects
        // enter through storeOleObject.
        return (OleObject) oleObjectPool.get(key);
    }

    public final OleObjectPool getOleObjectPool() {

        return oleObjectPool;
    }

    /**
     * Sets the model id from the shape's current id, which is 0 if none has been allocated yet.
     * registerShape and assignIdsAndFlush then overwrite it with the real id, so a model bound
     * before registration still ends up correct.
     */
    public final void bindXmlModel(DrawingShape shape, Identifiable model) {

        model.setId(Long.toString(shape.getShapeId()));
        xmlModels.put(shape, model);
    }

    /**
     * Each applier returns true when the entry's kind is one it handles and false otherwise, so a
     * caller can try appliers in turn until one accepts the entry. Value parsing goes through the
     * helpers inherited from ShapePropertyParser.
     */
    public static final boolean applyShapeProperty(DrawingShape shape, PropertyEntry entry, String value) {

        switch (entry.getKind()) {

            case 0:
                shape.setShapeType(parseInteger(entry, value));
                return true;

            case 1008:
                shape.setRotation(parseFixedPoint(entry, value));
                return true;

            // Kinds 1009 and 1132 both set the hidden flag, and 1010 and 1131 both set layout in
            // cell, so whichever arrives later wins.
            case 1009:
                shape.setHidden(parseBoolean(entry, value));
                return true;

            case 1010:
                shape.setLayoutInCell(parseBoolean(entry, value));
                return true;

            case 1013:
                // Each list entry is an int pair read as x and y, so the polygon has one Point per
                // entry in list order.
                CoordinateList points = new CoordinateList(value);
                Point trPoints[] = new Point[points.getCount()];
				for (int i = 0; i < points.getCount(); i++) {
                    int coordinate[] = (int[]) points.getEntry(i);
                    trPoints[i] = new Point(coordinate[0], coordinate[1]);
                }
				shape.setWrapPolygon(trPoints);
                return true;

            case 1014:
                // Margins arrive in EMU and are stored after conversion by UnitConverter.fromEmu;
                // the other three sides follow the same rule.
                shape.getMargins().left = UnitConverter.fromEmu(parseInteger(entry, value));
                return true;

            case 1015:
                shape.getMargins().top = UnitConverter.fromEmu(parseInteger(entry, value));
                return true;

            case 1016:
                shape.getMargins().right = UnitConverter.fromEmu(parseInteger(entry, value));
                return true;

            case 1017:
                shape.getMargins().bottom = UnitConverter.fromEmu(parseInteger(entry, value));
                return true;

            case 1018:
                shape.setLocked(parseBoolean(entry, value));
                return true;

            case 1020:
                shape.setPrintable(parseBoolean(entry, value));
                return true;

            case 1043:
                shape.setNoLineDrawDash(parseBoolean(entry, value));
                return true;

            case 1049:
                shape.setPathFilled(parseBoolean(entry, value));
                return true;

            // Kinds 1120 to 1129 fill adjust slots 0 to 9, the slot being the kind minus 1120; for
            // example 1123 sets slot 3.
            case 1120:
                shape.setAdjustValue(0, parseInteger(entry, value));
                return true;

            case 1121:
                shape.setAdjustValue(1, parseInteger(entry, value));
                return true;

            case 1122:
                shape.setAdjustValue(2, parseInteger(entry, value));
                return true;

            case 1123:
                shape.setAdjustValue(3, parseInteger(entry, value));
                return true;

            case 1124:
                shape.setAdjustValue(4, parseInteger(entry, value));
                return true;

            case 1125:
                shape.setAdjustValue(5, parseInteger(entry, value));
                return true;

            case 1126:
                shape.setAdjustValue(6, parseInteger(entry, value));
                return true;

            case 1127:
                shape.setAdjustValue(7, parseInteger(entry, value));
                return true;

            case 1128:
                shape.setAdjustValue(8, parseInteger(entry, value));
                return true;

            case 1129:
                shape.setAdjustValue(9, parseInteger(entry, value));
                return true;

            case 1131:
                shape.setLayoutInCell(parseBoolean(entry, value));
                return true;

            case 1132:
                shape.setHidden(parseBoolean(entry, value));
                return true;
        }
        return false;
    }

    /**
     * Text box insets arrive in EMU like shape margins, and the other kinds pass the parsed
     * integer or boolean straight to the matching setter.
     */
    public static final boolean applyTextBoxProperty(TextBoxFormat textBox, PropertyEntry entry, String value) {

        switch (entry.getKind()) {

            case 1039:
                textBox.setTextId(parseInteger(entry, value));
                return true;

            case 1051:
                textBox.getInsets().left = UnitConverter.fromEmu(parseInteger(entry, value));
                return true;

            case 1052:
                textBox.getInsets().top = UnitConverter.fromEmu(parseInteger(entry, value));
                return true;

            case 1053:
                textBox.getInsets().right = UnitConverter.fromEmu(parseInteger(entry, value));
                return true;

            case 1054:
                textBox.getInsets().bottom = UnitConverter.fromEmu(parseInteger(entry, value));
                return true;

            case 1055:
                textBox.setWrapMode(parseInteger(entry, value));
                return true;

            case 1056:
                textBox.setAnchor(parseInteger(entry, value));
                return true;

            case 1057:
                textBox.setTextFlow(parseInteger(entry, value));
                return true;

            case 1061:
                textBox.setTextDirection(parseInteger(entry, value));
                return true;

            case 1065:
                textBox.setAutoMargin(parseBoolean(entry, value));
                return true;
        }
        return false;
    }

    public static final boolean applyFillProperty(FillFormat fill, PropertyEntry entry, String value) {

        switch (entry.getKind()) {

            case 1143:
                fill.setFillType(parseInteger(entry, value));
                return true;

            case 1144:
                fill.setColor(parseColor(entry, value));
                return true;

            case 1145:
                fill.setOpacity(parseFixedPoint(entry, value));
                return true;

            case 1146:
                fill.setBackColor(parseColor(entry, value));
                return true;

            case 1147:
                fill.setBackOpacity(parseFixedPoint(entry, value));
                return true;

            case 1153:
                fill.setAngle(parseFixedPoint(entry, value));
                return true;

            case 1154:
                // Focus is parsed as an integer and widened to double, unlike the angle and
                // opacities, which are parsed as fixed point.
                fill.setFocus((double)parseInteger(entry, value));
                return true;

            case 1155:
                fill.getFillToRect().setLeft(parseFixedPoint(entry, value));
                return true;

            case 1156:
                fill.getFillToRect().setTop(parseFixedPoint(entry, value));
                return true;

            case 1157:
                fill.getFillToRect().setRight(parseFixedPoint(entry, value));
                return true;

            case 1158:
                fill.getFillToRect().setBottom(parseFixedPoint(entry, value));
                return true;

            case 1159:
                // Each entry is a pair of color and position; for example a position of 32768
                // becomes 0.5 after the division below.
                CoordinateList colors = new CoordinateList(value);
                GradientStop rgbColors[] = new GradientStop[colors.getCount()];
				for (int i = 0; i < colors.getCount(); i++) {
                    int color[] = (int[]) colors.getEntry(i);
                    // the position is a 16.16 fixed point number
                    rgbColors[i] = new GradientStop(new DrawingColor(color[0]), color[1] / 65536.0d);
                }
				fill.setShadeColors(rgbColors);
                return true;

            case 1164:
                fill.setFilled(parseBoolean(entry, value));
                return true;
        }
        return false;
    }

    public static final boolean applyLayoutProperty(LineFormat layout, PropertyEntry entry, String value) {

        switch (entry.getKind()) {

            case 1179:
                layout.setColor(parseColor(entry, value));
                return true;

            case 1180:
                layout.setBackColor(parseColor(entry, value));
                return true;

            case 1181:
                layout.setLineType(parseInteger(entry, value));
                return true;

            // For example a width of 25400 EMU becomes 2.0 points.
            case 1186:
                // 12700 EMU per point
                layout.setWidth((double)parseInteger(entry, value) / 12700.0);
                return true;

            case 1187:
                layout.setStyle(parseInteger(entry, value));
                return true;

            case 1188:
                layout.setDashing(parseInteger(entry, value));
                return true;

            case 1189:
                layout.setStartArrowhead(parseInteger(entry, value));
                return true;

            case 1190:
                layout.setEndArrowhead(parseInteger(entry, value));
                return true;

            case 1191:
                layout.setStartArrowWidth(parseInteger(entry, value));
                return true;

            case 1192:
                layout.setStartArrowLength(parseInteger(entry, value));
                return true;

            case 1193:
                layout.setEndArrowWidth(parseInteger(entry, value));
                return true;

            case 1194:
                layout.setEndArrowLength(parseInteger(entry, value));
                return true;

            case 1195:
                layout.setLineOn(parseBoolean(entry, value));
                return true;

            case 1199:
                layout.setJoinStyle(parseInteger(entry, value));
                return true;

            case 1203:
                layout.setEndCapStyle(parseInteger(entry, value));
                return true;

            case 1204:
                layout.setOpacity(parseFixedPoint(entry, value));
                return true;
        }
        return false;
    }

    /**
     * Maps shadow kinds 1206 to 1223 onto the ShadowFormat; offsets are parsed as integers, while
     * scale, perspective, origin and opacity values are parsed as fixed point.
     */
    public static final boolean applyTextStyleProperty(ShadowFormat textStyle, PropertyEntry entry, String value) {

        switch (entry.getKind()) {

            case 1206:
                textStyle.setShadowType(parseInteger(entry, value));
                return true;

            case 1207:
                textStyle.setColor(parseColor(entry, value));
                return true;

            case 1208:
                textStyle.setHighlightColor(parseColor(entry, value));
                return true;

            case 1209:
                textStyle.setOpacity(parseFixedPoint(entry, value));
                return true;

            case 1210:
                textStyle.setOffsetX(parseInteger(entry, value));
                return true;

            case 1211:
                textStyle.setOffsetY(parseInteger(entry, value));
                return true;

            case 1212:
                textStyle.setSecondOffsetX(parseInteger(entry, value));
                return true;

            case 1213:
                textStyle.setSecondOffsetY(parseInteger(entry, value));
                return true;

            case 1214:
                textStyle.setScaleXToX(parseFixedPoint(entry, value));
                return true;

            case 1215:
                textStyle.setScaleYToX(parseFixedPoint(entry, value));
                return true;

            case 1216:
                textStyle.setScaleXToY(parseFixedPoint(entry, value));
                return true;

            case 1217:
                textStyle.setScaleYToY(parseFixedPoint(entry, value));
                return true;

            case 1218:
                textStyle.setPerspectiveX(parseFixedPoint(entry, value));
                return true;

            case 1219:
                textStyle.setPerspectiveY(parseFixedPoint(entry, value));
                return true;

            case 1221:
                textStyle.setOriginX(parseFixedPoint(entry, value));
                return true;

            case 1222:
                textStyle.setOriginY(parseFixedPoint(entry, value));
                return true;

            case 1223:
                textStyle.setShadowOn(parseBoolean(entry, value));
                return true;
        }
        return false;
    }

    /**
     * Position values and their relative-to settings are stored as parsed integers, and the two
     * allow flags as booleans.
     */
    public static final boolean applyBoundsProperty(PositionProperties bounds, PropertyEntry entry, String value) {

        switch (entry.getKind()) {

            case 1000:
                bounds.setPositionHorizontal(parseInteger(entry, value));
                return true;

            case 1001:
                bounds.setPositionHorizontalRelative(parseInteger(entry, value));
                return true;

            case 1002:
                bounds.setPositionVertical(parseInteger(entry, value));
                return true;

            case 1003:
                bounds.setPositionVerticalRelative(parseInteger(entry, value));
                return true;

            case 1004:
                bounds.setAllowInCell(parseBoolean(entry, value));
                return true;

            case 1005:
                bounds.setAllowOverlap(parseBoolean(entry, value));
                return true;
        }
        return false;
    }

    /**
     * Stores the bounds of the anchor on the builder, each side parsed as an integer.
     */
    public static final boolean applyAnchorProperty(ShapeBuilder builder, PropertyEntry entry, String value) {

        switch (entry.getKind()) {

            case 1110:
                builder.setBoundsLeft(parseInteger(entry, value));
                return true;

            case 1111:
                builder.setBoundsTop(parseInteger(entry, value));
                return true;

            case 1112:
                builder.setBoundsWidth(parseInteger(entry, value));
                return true;

            case 1113:
                builder.setBoundsHeight(parseInteger(entry, value));
                return true;
        }
        return false;
    }

    /**
     * Crop bounds are created only when the picture lacks them, starting as the full picture 0, 0,
     * 1, 1, so each crop kind changes one edge and keeps the others. Top and left store the parsed
     * fraction directly, while bottom and right store one minus it, so the rectangle holds edge
     * positions. For example a bottom crop of 0.25 puts the bottom edge at 0.75.
     */
    public static final boolean applyBackgroundProperty(PictureFormat background, PropertyEntry entry, String value) {

        switch (entry.getKind()) {

            case 1089:
                if (!background.getProperties().containsKey(PictureFormat.CROP_BOUNDS))
                    background.setCropBounds(new RelativeRect(0d, 0d, 1d, 1d));
                background.getCropBounds().setTop(parseFixedPoint(entry, value));
                return true;

            case 1090:
                if (!background.getProperties().containsKey(PictureFormat.CROP_BOUNDS))
                    background.setCropBounds(new RelativeRect(0d, 0d, 1d, 1d));
                background.getCropBounds().setBottom(1d - parseFixedPoint(entry, value));
                return true;

            case 1091:
                if (!background.getProperties().containsKey(PictureFormat.CROP_BOUNDS))
                    background.setCropBounds(new RelativeRect(0d, 0d, 1d, 1d));
                background.getCropBounds().setLeft(parseFixedPoint(entry, value));
                return true;

            case 1092:
                if (!background.getProperties().containsKey(PictureFormat.CROP_BOUNDS))
                    background.setCropBounds(new RelativeRect(0d, 0d, 1d, 1d));
                background.getCropBounds().setRight(1d - parseFixedPoint(entry, value));
                return true;

            case 1097:
                background.setContrast(parseFixedPoint(entry, value));
                return true;

            case 1098:
                background.setBrightness(parseFixedPoint(entry, value));
                return true;
        }
        return false;
    }

    /**
     * The text (1066) and font name (1070) are stored as the raw value without parsing; the other
     * kinds are parsed.
     */
    public static final boolean applyStringProperty(TextEffectFormat target, PropertyEntry entry, String value) {

        switch (entry.getKind()) {

            case 1067:
                target.setAlignment(parseInteger(entry, value));
                return true;

            case 1068:
                target.setFontSize(parseFixedPoint(entry, value));
                return true;

            case 1069:
                target.setSpacing(parseFixedPoint(entry, value));
                return true;

            case 1070:
                target.setFontName(value);
                return true;

            case 1072:
                target.setVertical(parseBoolean(entry, value));
                return true;

            case 1073:
                target.setKerning(parseBoolean(entry, value));
                return true;

            case 1080:
                target.setBold(parseBoolean(entry, value));
                return true;

            case 1081:
                target.setItalic(parseBoolean(entry, value));
                return true;

            case 1066:
                target.setText(value);
                return true;
        }
        return false;
    }

    /**
     * The values for 1133 and 1135 act as bottom and right edges, and each case subtracts the
     * origin from the extent. Example with left 100 and right 500: if left comes first, x becomes
     * 100 and width -100, then width becomes 500 and then 400. If right comes first and x starts
     * at 0, width becomes 500, then x becomes 100 and width 400, so either order ends at 400.
     */
    public static final boolean applyRectProperty(BoundsRectangle rect, PropertyEntry entry, String value) {

        switch (entry.getKind()) {

            case 1133:
                rect.setHeight(parseInteger(entry, value));
                rect.setHeight(rect.getHeight() - rect.getY());
                return true;

            case 1134:
                rect.setX(parseInteger(entry, value));
                rect.setWidth(rect.getWidth() - rect.getX());
                return true;

            case 1135:
                rect.setWidth(parseInteger(entry, value));
                rect.setWidth(rect.getWidth() - rect.getX());
                return true;

            case 1136:
                rect.setY(parseInteger(entry, value));
                rect.setHeight(rect.getHeight() - rect.getY());
                return true;
        }
        return false;
    }

    /**
     * Same edge-to-extent arithmetic as applyRectProperty, for kinds 1137, 1138, 1139 and 1141.
     */
    public static final boolean applyBoundsRectProperty(BoundsRectangle rect, PropertyEntry entry, String value) {

        switch (entry.getKind()) {

            case 1137:
                rect.setHeight(parseInteger(entry, value));
                rect.setHeight(rect.getHeight() - rect.getY());
                return true;

            case 1138:
                rect.setX(parseInteger(entry, value));
                rect.setWidth(rect.getWidth() - rect.getX());
                return true;

            case 1139:
                rect.setWidth(parseInteger(entry, value));
                rect.setWidth(rect.getWidth() - rect.getX());
                return true;

            case 1141:
                rect.setY(parseInteger(entry, value));
                rect.setHeight(rect.getHeight() - rect.getY());
                return true;
        }
        return false;
    }

    public static final boolean applyFlagProperty(ExtraProperties bounds, PropertyEntry entry, String value) {

        switch (entry.getKind()) {

            case 1304:
                // The stored flag is the negation of the parsed value, so a parsed true leaves the
                // position not absolute.
                bounds.setPositionAbsolute(!parseBoolean(entry, value));
                return true;
        }
        return false;
    }

    /**
     * Any NumberFormatException from parsing the lists is caught and the method then returns
     * false, so a malformed value counts as not handled rather than failing the caller.
     */
    public static final boolean applyPointsProperty(ShapeBuilder builder, PropertyEntry entry, String value) {

        try {
            switch (entry.getKind()) {

                case 325:
                    // shape type 19 is an arc
                    if (builder.getShape().getShapeType() == 19) {
                        // For arcs the points are kept as a PointArrayProperty in the builder's
                        // extra properties, keyed by the entry kind, instead of becoming the
                        // anchor point.
                        CoordinateList coordinateList = new CoordinateList(value);
                        Point points[] = new Point[coordinateList.getCount()];
						for (int i = 0; i < coordinateList.getCount(); i++) {
                            int point[] = (int[]) coordinateList.getEntry(i);
                            points[i] = new Point(point[0], point[1]);
                        }
						builder.getExtraProperties().put(new Integer(entry.getKind()), new PointArrayProperty(entry.getKind(), points));

                    }
                    else {
                        builder.setAnchorPoint(new CoordinateList(value));
                    }
                    return true;

                case 326:
                    // The note is only printed when debugging is enabled; the anchor size below is
                    // set for every shape type, arcs included.
                    if (builder.getShape().getShapeType() == 19 && Debug.ENABLED) {
                        Debug.printNotYet("Arc도형의 경우 pSegmentInfo정보를 그냥 유지시켜주어야 한다!!!", new DrawingObjectRegistry().getClass().getName());
                    }
                    builder.setAnchorSize(new CoordinateList(value));

                    return true;

                default:
                    return false;
            }
        }
        catch (NumberFormatException exception) {
        }
        return false;
    }

    /**
     * Reads the adjust handles from a value of the form size;size;hex. It decodes (first size
     * times second size plus 6) bytes from the hex text, two characters per byte, for example
     * sizes 2 and 4 give 14 bytes from 28 characters. The array has one slot per two hex
     * characters, so slots past the decoded count stay 0, and a shorter hex text makes substring
     * throw. Parse errors are not caught here.
     */
    public static final boolean applyAdjustHandlesProperty(ShapeBuilder builder, PropertyEntry entry, String value) {

        if (entry.getKind() == 1119) {
            // the value holds two sizes and the hex-encoded array, separated by ';'
            String values[] = value.split(";");
            int nSegmentInfoSize = Integer.parseInt(values[0]);
            int nAdjustHandlesSize = Integer.parseInt(values[1]);
            value = values[2];

            int array[] = new int[value.length() / 2];
            System.out.println("pAdjustHandles length : " + value.length());
            for (int i = 0, j = 0; i < (nSegmentInfoSize * nAdjustHandlesSize + 6) * 2; i += 2) {
                array[j++] = Integer.parseInt(value.substring(i, i + 2), 16);
            }

            // The builder's shape must be a GeometryShape, otherwise the cast throws; the property
            // is added only after conversion by VmlArrayConverter.
            GeometryShape arc = (GeometryShape) builder.getShape();
            ArrayProperty property = new ArrayProperty(341, array);
            // set property to the shape.
            arc.addProperty(VmlArrayConverter.convertAdjustHandles(property));

            return true;
        }
        return false;
    }

    /**
     * Packs the coordinate list into a byte array: a 6-byte header with the entry count and entry
     * size, then each entry's two ints as 4 little-endian bytes each. For example 300 is written
     * as 44, 1, 0, 0. The result is wrapped as ArrayProperty 342 and converted with convertGuides
     * before it reaches the shape.
     */
    public static final boolean applyVmlArrayProperty(ShapeBuilder builder, PropertyEntry entry, String value) {

        if (entry.getKind() == 1117) {
            CoordinateList coordinateList = new CoordinateList(value);
            Object nVerticesObj[] = coordinateList.getEntries();
            int nVerticesSize = coordinateList.getEntrySize();

            int array[] = new int[nVerticesObj.length * nVerticesSize + 6];
            // set array[0]~array[5] :: array header
            array[0] = (nVerticesObj.length) & 0xFF;
            array[1] = (nVerticesObj.length) & 0xFF00;
            array[2] = (nVerticesObj.length) & 0xFF;
            array[3] = (nVerticesObj.length) & 0xFF00;
            array[4] = nVerticesSize & 0xFF;
            array[5] = nVerticesSize & 0xFF00;

            int data[] = null, currentIndex = 6;
			for (int i = 0; i < nVerticesObj.length; i++) {
                data = (int[]) nVerticesObj[i];

                array[currentIndex++] = data[0] & 0xFF;
                array[currentIndex++] = (data[0] >> 8) & 0xFF;
                array[currentIndex++] = (data[0] >> 16) & 0xFF;
                array[currentIndex++] = (data[0] >> 24) & 0xFF;
                array[currentIndex++] = data[1] & 0xFF;
                array[currentIndex++] = (data[1] >> 8) & 0xFF;
                array[currentIndex++] = (data[1] >> 16) & 0xFF;
                array[currentIndex++] = (data[1] >> 24) & 0xFF;
            }

            GeometryShape arc = (GeometryShape) builder.getShape();
            ArrayProperty property = new ArrayProperty(342, array);
            // set property to the shape.
            arc.addProperty(VmlArrayConverter.convertGuides(property));

            return true;
        }
        return false;
    }

    /**
     * Accepts every kind and always returns true, so it fits only as the last applier tried; the
     * parsed integer is stored under the kind, replacing any earlier value for that kind.
     */
    public static final boolean applyIntegerMapProperty(Map properties, PropertyEntry entry, String value) {

        properties.put(new Integer(entry.getKind()), new Integer(parseInteger(entry, value)));
        return true;
    }
}
