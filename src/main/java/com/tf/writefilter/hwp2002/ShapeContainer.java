package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.hwp2002.util.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import com.tf.writefilter.xmlmodel.vml.VmlGroup2;

public class ShapeContainer extends ShapeComponent {
    public static ShapeContainerRecord template = null;

    public static final int CONTROL_TYPE = 173;

    static ControlDefinition templateInfo = null;

    protected ItemList children = new ItemList();

    public HwpRecord getInfo() {
        return template;
    }

    public static HwpControl create() {
        return new ShapeContainer();
    }

    public static void initTemplate() {
        template = new ShapeContainerRecord();

        template.kind = '\u000b';
        template.start = ObjectKinds.SHAPE_CONTAINER;
        template.index = CONTROL_TYPE;
        template.parent = null;
        template.flags = 2L;

        // register
        templateInfo = new ControlDefinition(template);
    }

    public boolean isValidFor(ShapeContext ctx,
            ParameterSet position_p) {
        return super.isValidFor(ctx, position_p);
    }

    public void onParsed(ShapeContext ctx) {
        for (int i = 0; i < this.children.size(); i++) {
            ShapeComponent component = (ShapeComponent) this.children.get(i);
            component.onParsed(ctx);
        }
        super.onParsed(ctx);
    }

    public void transfer(DataStream hwpFile, boolean toModel) throws IOException, XmlModelException {
        ShapeComponent shapeComponent;
        Debug.enter();
        super.transfer(hwpFile, toModel);
        Debug.leave();
        if (toModel) {
            int childCount;
            int i;
            if (hwpFile.isWriting()) {
                childCount = this.children.size();
                hwpFile.writeInt(childCount);
                if (getSharedGroupLevel() == 0) {
                    hwpFile.writeUInt16(0);
                }
                for (i = 0; i < childCount; i++) {
                    shapeComponent = (ShapeComponent) this.children.get(i);
                    hwpFile.writeDword(shapeComponent.getRecordId());
                }
            } else {
                long recordTag;
                int j;
                ShapeComponent component;
                childCount = hwpFile.readInt();
                if (getSharedGroupLevel() == 0) {
                    hwpFile.readInt();
                }
                HwpRecord recordInfo;
                for (j = 0; j < childCount; j++) {
                    recordTag = hwpFile.readDword();
                    recordInfo = RecordRegistry.lookup(recordTag);
                    if (recordInfo == null) {
                        hwpFile.endRecord();
                        if (Debug.assertsEnabled) {
                            Debug.checkWithMessage(false,
                                    "Maybe this control is not Installed[" + Debug.tagToString(recordTag) + "]");
                        }
                        throw new XmlModelException();
                    }
                    component = (ShapeComponent) recordInfo.getContent();
                    if (component == null) {
                        hwpFile.endRecord();
                        if (Debug.assertsEnabled) {
                            Debug.checkWithMessage(false,
                                    "Maybe this control is not Installed[" + Debug.tagToString(recordTag) + "]");
                        }
                        throw new XmlModelException();
                    }
                    this.children.add(component);
                    component.setParent(this);
                }
            }
        } else {
            for (int i2 = 0; i2 < this.children.size(); i2++) {
                if (hwpFile.isWriting()) {
                    hwpFile.beginWrite(76);
                } else {
                    hwpFile.beginRead(76);
                }
                ShapeComponent shapeComponent2 = (ShapeComponent) this.children.get(i2);
                Debug.enter();
                shapeComponent2.transfer(hwpFile, true);
                Debug.leave();
                hwpFile.endRecord();
                hwpFile.beginChildren();
                Debug.enter();
                shapeComponent2.transfer(hwpFile, false);
                Debug.leave();
                hwpFile.endChildren();
            }
        }
        if (Debug.traceEnabled && !hwpFile.isWriting()) {
            dump(toModel);
        }
    }

    public void dump(boolean z) {
        if (Debug.traceEnabled) {
            super.dump(z);
            if (!z) {
                Debug.beginBlock(1, "[ShapeCompContainer]");
                for (int i = 0; i < this.children.size(); i++) {
                    ShapeComponent shapeComponent = (ShapeComponent) this.children.get(i);
                    shapeComponent.dump(true);
                    shapeComponent.dump(false);
                }
                Debug.indent(-1);
            }
        }
    }

    public VmlElement toVml(HwpToXmlConverter converter, int xOffset, int yOffset) {
        VmlGroup2 group = new VmlGroup2();
        group.setId("abc");
        BaseControl control = getOwner();
        if (groupLevel <= 0) {
            // Origin coordinate
            group.setMsoPositionHorizontalRelative(4);
            group.setMsoPositionVerticalRelative(1);
            group.setWrapType(0);
            group.setZIndex(0);
            group.setAllowOverlap(true);
            group.setAllowInCell(true);
            group.setAnchorLock(false);
            group.setWidth(ObjectKinds.toVmlUnit(getCurWidth()));
            group.setHeight(ObjectKinds.toVmlUnit(getCurHeight()));
            group.setLeft(ObjectKinds.toVmlUnit((int) control.getX()));
            group.setTop(ObjectKinds.toVmlUnit((int) control.getY()));
            group.setCoordOrigin(ObjectKinds.toVmlUnit((int) control.getX()),
                    ObjectKinds.toVmlUnit((int) control.getY()));
            group.setCoordSize(ObjectKinds.toVmlUnit(getCurWidth()),
                    ObjectKinds.toVmlUnit(getCurHeight()));
        } else {
            group.setMsoPositionHorizontalRelative(7);
            group.setWidth(ObjectKinds.toVmlUnit(getCurWidth()));
            group.setHeight(ObjectKinds.toVmlUnit(getCurHeight()));
            group.setMarginLeft(ObjectKinds.toVmlUnit((int) (xOffset + control.getX())));
            group.setMarginTop(ObjectKinds.toVmlUnit((int) (yOffset + control.getY())));
            group.setMarginLeft(ObjectKinds.toVmlUnit(position.x));
            group.setMarginTop(ObjectKinds.toVmlUnit(position.y));
            group.setCoordOrigin(ObjectKinds.toVmlUnit((int) (xOffset + control.getX())),
                    ObjectKinds.toVmlUnit((int) (yOffset + control.getY())));
            group.setCoordSize(ObjectKinds.toVmlUnit(getCurWidth()),
                    ObjectKinds.toVmlUnit(getCurHeight()));
        }
        for (int i = 0; i < children.size(); i++) {
            ShapeComponent childShape = (ShapeComponent) children.get(i);
            VmlElement childShapeVML = childShape.toVml(converter,
                    (int) (xOffset + getOwner().getX()), (int) (yOffset + getOwner().getY()));
            if (childShapeVML != null) {
                group.addChild(childShapeVML);
            }
        }
        if (group.getChildCount() == 0) {
            return null;
        }
        return group;
    }

}
