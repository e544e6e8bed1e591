/*
 * Base for shape components linked into trees by parent references. It carries a common header
 * (position, group level, original and current size, a flag word with flip and other bits, a
 * rotation angle and center) plus a RenderingInfo. transfer runs the superclass transfer first;
 * then, when its writemode argument is true, it moves the header in a fixed field order followed
 * by the rendering info, in either direction. Leaf navigation is built on child-navigation methods
 * that the base class leaves to subclasses, and owner lookups go through the root of the tree.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import java.io.IOException;

public abstract class ShapeComponent extends HwpControl {

    public static final int FLAG17_OFFSET = 17;

    public static final int TYPE_NONE = 0;

    public static final int FLAG_WIDTH_2 = 1;

    public static final int FLAG16_OFFSET = 16;

    public static final int FLAG18_OFFSET = 18;

    public static final int FLAG_WIDTH_3 = 1;

    public static final int ROTATION_ANGLE_FIXED = 1;

    ItemData position = new ItemData();

    /**
     * Original width at index 0 and height at index 1; currentSize holds the current pair the same
     * way, narrowed to int after an unsigned read.
     */
    long[] originalSize = new long[2];

    int[] currentSize = new int[2];

    int groupLevel;

    BaseControl owner;

    ShapeComponent parent;

    /**
     * Bit field holding the flip bits and the bits at 16, 17 and 18, read and written through
     * BitUtil and transferred as a whole.
     */
    long flags;

    RenderingInfo textInfo = new RenderingInfo();

    ExtraInfo extraInfo;

    Matrix3 matrix = new Matrix3();

    ItemData center = new ItemData();

    short rotationAngle;

    public static final int FLAG_WIDTH_1 = 1;

    /**
     * Static, so it is shared by every component: each read overwrites it with the stored slot
     * value, and dump hands it to the rendering info.
     */
    static int sharedGroupLevel;

    public static final int FLAG_WIDTH_4 = 1;

    public static final int FLAG_WIDTH_5 = 1;

    public ShapeComponent() {
        super();
    }

    @Override
    public HwpRecord getInfo() {
        return null;
    }

    public void transfer(DataStream datastream, boolean writemode)
            throws IOException, XmlModelException {
        DebugLog.begin();
        super.transfer(datastream, writemode);
        DebugLog.end();

        // The header and rendering info are only handled when writemode is true; the direction is
        // taken from datastream.isWriting(), not from writemode.
        if (writemode == true) {
            int groupOfReader;
            if (datastream.isWriting()) {
                // A write always stores 1 in this slot, so a record written here is read back with
                // a signed rotation angle.
                groupOfReader = 1;
                datastream.writeUnsigned(position.x);
                datastream.writeUnsigned(position.y);
                datastream.writeInt(groupLevel);
                datastream.writeInt(groupOfReader);
                datastream.writeLong(originalSize[0]);
                datastream.writeLong(originalSize[1]);
                datastream.writeUnsigned(currentSize[0]);
                datastream.writeUnsigned(currentSize[1]);
                datastream.writeLong(flags);
                datastream.writeUnsigned(rotationAngle);
                datastream.writeUnsigned(center.x);
                datastream.writeUnsigned(center.y);
            } else {
                position.x = (int) datastream.readUnsigned();
                position.y = (int) datastream.readUnsigned();
                groupLevel = datastream.readInt();
                groupOfReader = datastream.readInt();
                originalSize[0] = datastream.readLong();
                originalSize[1] = datastream.readLong();
                currentSize[0] = (int) datastream.readUnsigned();
                currentSize[1] = (int) datastream.readUnsigned();
                flags = datastream.readLong();
                // The slot picks how the angle is read: 0 means unsigned and any other value means
                // signed. The same value is passed to textInfo.transfer and saved as the shared
                // group level.
                if (groupOfReader == TYPE_NONE) {
                    rotationAngle = (short) datastream.readUnsigned();
                } else {
                    rotationAngle = (short) datastream.readSigned();
                }
                center.x = (int) datastream.readUnsigned();
                center.y = (int) datastream.readUnsigned();
                setSharedGroupLevel(groupOfReader);
            }

            DebugLog.begin();
            // The rendering info follows the header in the stream and receives the same slot
            // value, so the two must be transferred in this order.
            textInfo.transfer(datastream, groupOfReader);
            DebugLog.end();

            // After a read, the text rotation matrix is rebuilt from the matrices just read, and
            // setFlag16(1) marks every component that was read.
            if (datastream.isWriting() == false) {
                updateTextInfo();
                setFlag16(1);
            }

            if (DebugLog.detailed && datastream.isWriting() == false) {
                dump(writemode);
            }
        }
    }

    /**
     * Runs the superclass dump whenever detailed mode is on, but logs this header only when write
     * is also true.
     */
    void dump(boolean write) {
        if (DebugLog.detailed) {
            super.dump(write);
            if (write) {
                DebugLog.beginNamed(1, "[ShapeComponent:HEADER]");
                DebugLog.writeText(
                                TYPE_NONE,
                                "<SHAPECOMPONENT> XPos=" + position.x
                                                + ", YPos=" + position.y
                                                + ", GroupLevel="
                                                + groupLevel
                                                + ", OriWidth="
                                                + originalSize[0]
                                                + ", OriHeight="
                                                + originalSize[1]
                                                + ", CurWidth="
                                                + currentSize[0]
                                                + ", CurHeight="
                                                + currentSize[1]
                                                + ", HorzFlip="
                                                + String.valueOf(isHorzFlip() ? 1
                                                                : TYPE_NONE)
                                                + ", VertFlip="
                                                + String.valueOf(isVertFlip() ? 1
                                                                : TYPE_NONE)
                                                + "\r\n");
                DebugLog.writeText(TYPE_NONE, "<ROTATIONINFO> Angle="
                                + rotationAngle + ", CenterX=" + center.x
                                + ", CenterY=" + center.y + "\r\n");
                textInfo.dump(getSharedGroupLevel());
                DebugLog.indent(-1);
            }
        }
    }

    /**
     * Each getter and setter pair passes the same position: 0 for the horizontal flip, 1 for the
     * vertical flip, then 16, 17 and 18. Every FLAG_WIDTH constant is 1, so each getter reads what
     * its setter writes.
     */
    public final boolean isHorzFlip() {
        return BitUtil.getBits(flags, TYPE_NONE, FLAG_WIDTH_1) != 0;
    }

    public final void setHorzFlip(long newflag) {
        flags = BitUtil.setBits(flags, TYPE_NONE, FLAG_WIDTH_2,
                        (int) newflag);
    }

    public final boolean isVertFlip() {
        return BitUtil.getBits(flags, FLAG_WIDTH_4, FLAG_WIDTH_3) != 0;
    }

    public final void setVertFlip(long newflag) {
        flags = BitUtil.setBits(flags, FLAG_WIDTH_4, FLAG_WIDTH_5,
                        (int) newflag);
    }

    public final boolean isFlag16() {
        return BitUtil.getBits(flags, FLAG16_OFFSET, FLAG_WIDTH_2) != 0;
    }

    public void setFlag16(long newflag) {
        flags = BitUtil.setBits(flags, FLAG16_OFFSET, FLAG_WIDTH_2,
                        (int) newflag);
    }

    public final boolean isFlag17() {
        return BitUtil.getBits(flags, FLAG17_OFFSET, FLAG_WIDTH_2) != 0;
    }

    public final void setFlag17(long newflag) {
        flags = BitUtil.setBits(flags, FLAG17_OFFSET, FLAG_WIDTH_2,
                        (int) newflag);
    }

    public final boolean isFlag18() {
        return BitUtil.getBits(flags, FLAG18_OFFSET, FLAG_WIDTH_2) != 0;
    }

    public final void setFlag18(long newflag) {
        flags = BitUtil.setBits(flags, FLAG18_OFFSET, FLAG_WIDTH_2,
                        (int) newflag);
    }

    public final int getSharedGroupLevel() {
        return sharedGroupLevel;
    }

    public final void setSharedGroupLevel(long newgroup) {
        sharedGroupLevel = (int) newgroup;
    }

    void setOwner(BaseControl newowner) {
        owner = newowner;
    }

    /**
     * Returns the root's owner, so every component in one tree reports the same owner. The owner
     * field of a non-root component is not consulted here, though isLinked reads it.
     */
    public BaseControl getOwner() {
        return getRoot().owner;
    }

    public void updateTextInfo() {
        if (groupLevel == 0) {
            textInfo.rotMatrix = textInfo.transMatrix
                            .multiply(textInfo.getLastMatrix());
        } else {
            textInfo.rotMatrix = textInfo.transMatrix
                            .multiply(textInfo.getLastMatrix());
        }
    }

    /** The VML form of the component; null for a component that has none. */
    public VmlElement createVmlElement(
                    HwpToXmlConverter paramHwpToXmlConverter,
                    int paramInt1,
                    int paramInt2) {
        return null;
    }

    /** The VML form of the component at the offset. */
    public VmlElement toVml(HwpToXmlConverter converter, int xOffset, int yOffset) {
        return createVmlElement(converter, xOffset, yOffset);
    }

    ShapeComponent getParent() {
        return parent;
    }

    /**
     * Follows parent links to the top; a component without a parent is its own root.
     */
    ShapeComponent getRoot() {
        ShapeComponent parent = this;
        ShapeComponent node = this;
        while ((node = node.getParent()) != null) {
            parent = node;
        }
        return parent;
    }

    void setParent(ShapeComponent control) {
        parent = control;
    }

    public int getChildCount() {
        return TYPE_NONE;
    }

    public int getDepthWeight() {
        return 1;
    }

    /**
     * Descends from the root by taking getNextNode of each node that has children until a
     * childless node is reached; getLastLeaf does the same with getPrevNode. Both depend on
     * subclasses overriding these methods, since the base versions return null.
     */
    public ShapeComponent getFirstLeaf() {
        ShapeComponent root = getRoot();
        while (root.getChildCount() > 0) {
            root = root.getNextNode();
        }
        return root;
    }

    /**
     * Finds a neighbouring leaf through the subclass navigation methods. A node with children
     * answers the first childless node on its getNextNode chain. A leaf climbs while the current
     * node equals its parent's getNextNode, then takes getPrevChildOf at the first level where it
     * does not. Reaching a node without a parent yields null.
     */
    public ShapeComponent getPrevSibling() {
        if (getChildCount() > TYPE_NONE) {
            for (ShapeComponent child = getNextNode();; child = child
                            .getNextNode()) {
                if (child.getChildCount() <= 0) {
                    return child;
                }
            }
        }
        if (getParent() == null) {
            return null;
        }

        ShapeComponent shapecomp = null;
        ShapeComponent parent = getParent();
        if (parent.getNextNode() == this) {
            // climb while the current node is its parent's first child
            ShapeComponent newParent = parent;
            if ((parent = parent.getParent()) == null) {
                return null;
            }

            while (parent.getNextNode() == newParent) {
                newParent = parent;
                if ((parent = newParent.getParent()) == null) {
                    return null;
                }
            }

            shapecomp = parent.getPrevChildOf(newParent);
        } else {
            shapecomp = parent.getPrevChildOf(this);
        }

        if (DebugLog.enabled)
            DebugLog.verify(shapecomp != null);
        // A neighbour that has children is resolved to a childless node through getNextSibling2.
        if (shapecomp.getChildCount() > 0) {
            return shapecomp.getNextSibling2();
        }
        return shapecomp;
    }

    /**
     * Mirror of getPrevSibling: getPrevNode replaces getNextNode and getNextChildOf replaces
     * getPrevChildOf, and a neighbour with children is resolved through getPrevSibling.
     */
    public ShapeComponent getNextSibling2() {
        if (getChildCount() > TYPE_NONE) {
            for (ShapeComponent prevnode = getPrevNode();; prevnode = prevnode
                            .getPrevNode()) {
                if (prevnode.getChildCount() <= 0) {
                    return prevnode;
                }
            }
        }
        if (getParent() == null) {
            return null;
        }

        ShapeComponent shapecomp = null;
        ShapeComponent parent = getParent();
        if (getParent().getPrevNode() == this) {
            // climb while the current node is its parent's last child
            ShapeComponent newParent = parent;
            if ((parent = parent.getParent()) == null) {
                return null;
            }

            while (parent.getPrevNode() == newParent) {
                newParent = parent;
                if ((parent = newParent.getParent()) == null) {
                    return null;
                }
            }

            shapecomp = parent.getNextChildOf(newParent);
        } else {
            shapecomp = parent.getNextChildOf(this);
        }

        if (DebugLog.enabled)
            DebugLog.verify(shapecomp != null);
        if (shapecomp.getChildCount() > 0) {
            return shapecomp.getPrevSibling();
        }
        return shapecomp;
    }

    public ShapeComponent getLastLeaf() {
        ShapeComponent root = getRoot();
        while (root.getChildCount() > 0) {
            root = root.getPrevNode();
        }
        return root;
    }

    /**
     * Child navigation that containers must override: these base versions return null or -1 and
     * fail a verification when debug checks are on.
     */
    public ShapeComponent getNextNode() {
        if (DebugLog.enabled)
            DebugLog.verify(false);
        return null;
    }

    public ShapeComponent getPrevNode() {
        if (DebugLog.enabled)
            DebugLog.verify(false);
        return null;
    }

    public int getIndex2() {
        if (DebugLog.enabled)
            DebugLog.verify(false);
        return -1;
    }

    public ShapeComponent findChildByIndex(Integer index) {
        if (DebugLog.enabled)
            DebugLog.verify(false);
        return null;
    }

    public ShapeComponent findChildByNumber(Integer index) {
        if (DebugLog.enabled)
            DebugLog.verify(false);
        return null;
    }

    public ShapeComponent getPrevChildOf(ShapeComponent shapecomp) {
        if (DebugLog.enabled)
            DebugLog.verify(false);
        return null;
    }

    public ShapeComponent getNextChildOf(ShapeComponent shapecomp) {
        if (DebugLog.enabled)
            DebugLog.verify(false);
        return null;
    }

    public int getCurWidth() {
        return currentSize[0];
    }

    public int getCurHeight() {
        return currentSize[1];
    }

    public long getOriWidth() {
        return originalSize[0];
    }

    public long getOriHeight() {
        return originalSize[1];
    }

    // the calls under the names the objects use ---------------------------------

    /** The instance id of the object the component belongs to. */
    public long getObjectId() {
        // Goes through getOwner, so this is the instance id of the root's owner, or 0 when the
        // tree has no owner.
        BaseControl control = getOwner();
        return control != null ? control.instanceId : 0;
    }

    /** The version of the component's record layout: 1 for HWP 5.0 documents. */
    public int getVersion() {
        return 1;
    }

    /** The component's record id (its control id). */
    public long getRecordId() {
        return getCtrlId();
    }

    /** Whether the component stands in an object or a container. */
    public boolean isLinked() {
        // Reads this component's own owner field, unlike getOwner, which uses the root's.
        return owner != null || getParent() != null;
    }

    /** The first, last, next and previous paragraph list of the component: a plain component has none. */
    public ShapeNode findFirstObject() {
        return null;
    }

    public ShapeNode findLastObject() {
        return null;
    }

    public ShapeNode findNextObject(ShapeNode node) {
        return null;
    }

    public ShapeNode findPreviousObject(ShapeNode node) {
        return null;
    }

    public boolean hasFlag(boolean windingRule, int type, boolean inner, ShapeContext context) {
        return false;
    }

    public ShapeNode getObjectAt(int index) {
        return getChildByIndex(index);
    }
}
