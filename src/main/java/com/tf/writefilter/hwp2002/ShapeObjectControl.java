/*
 * Represents a drawing-object control that owns one ShapeComponent. Static initialize builds the
 * shared default record and ControlDefinition, and createInstance makes instances. serialize
 * writes or reads the component's kind id, resolves that id through ControlRegistry when reading,
 * and then transfers the component's header and body parts. The find*Object methods walk the
 * component's leaf children in sibling order, using the inherited emptyNode as the boundary value.
 * hasFlag and getObjectAt forward type 0 or index 0 to the component.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;

/**
 * 그리기 개체를 나타낸다.
 */
public class ShapeObjectControl extends BaseControl
{

    /**
     * Shared by every instance through getInfo; it stays null until initialize runs.
     */
    public static DefaultRecord defaultType = null;
    public static final int DEFAULT_ID = 119;
    static ControlDefinition definition = null;


    public HwpRecord getInfo()
    {

        return (defaultType);
    }

    /**
     * 인스턴스 생성자이다.
     */
    public static HwpControl createInstance()
    {

        HwpControl instance = new ShapeObjectControl();

        return instance;
    }

    /**
     * Fills the shared default record and wraps it in the static definition; calling it again
     * replaces both objects.
     */
    public static void initialize()
    {

        defaultType = new DefaultRecord();
        defaultType.kind = 11;
        defaultType.start = ObjectKinds.SHAPE_CONTROL;
        defaultType.index = DEFAULT_ID;
        defaultType.parent = null;
        defaultType.flags = 2;

        definition = new ControlDefinition(defaultType);
    }

    public ShapeObjectControl()
    {

        super();
    }

    /**
     * Set by setControl, or by serialize from the registry lookup while reading; it must be
     * non-null before serialize writes or serializeDebug dumps.
     */
    private ShapeComponent control;
    /**
     * Holds the single bit that getFlagValue and setFlagValue expose as 0 or 1, and that getFlags
     * returns whole.
     */
    private ControlFlags flags = new ControlFlags(this);

    public ShapeComponent getControl()
    {

        return control;
    }

    public void setControl(ShapeComponent value)
    {

        control = value;
    }

    public void serialize(DataStream stream, boolean header)
        throws IOException, XmlModelException
    {
        DebugLog.enter();
        super.serialize(stream, header);
        DebugLog.exit();

        // Only the non-header pass carries the component; the header pass is left to the base
        // class.
        if (!header)
        {
            ShapeComponent control = null;
            long id;

            // Both directions skip to offset 76, so reading and writing stay aligned on the same
            // layout.
            if (stream.isWriting())
            {
                stream.seekWrite(76);
            }
            else
            {
                stream.seekRead(76);
            }

            if (stream.isWriting())
            {
                if (DebugLog.enabled)
                {
                    DebugLog.check(getControl() != null);
                }

                // The component's kind is written as the id that the read path later passes to
                // ControlRegistry.lookup.
                stream.writeLong(getControl().getKind());
            }
            else
            {
                // An id with no registry entry, or whose entry yields no content, closes the
                // current record and aborts with XmlModelException, so reading never leaves a
                // shape control without a component.
                id = stream.readLong();
                HwpRecord info = ControlRegistry.lookup(id);
                if (info != null)
                {
                    control = (ShapeComponent) info.getContent();

                    if (control == null)
                    {
                        stream.endRecord();

                        if (DebugLog.enabled)
                        {
                            DebugLog.log(false, "Maybe this control is not Installed[" + DebugLog.describeId(id) + "]");
                        }

                        throw new XmlModelException();
                    }

                    // The local variable shadows the field, so the component is stored through
                    // setControl and then given this control as its owner.
                    setControl(control);
                    control.setOwner(this);
                }
                else
                {
                    stream.endRecord();

                    if (DebugLog.enabled)
                    {
                        DebugLog.log(false, "Maybe this control is not Installed[" + DebugLog.describeId(id) + "]");
                    }

                    throw new XmlModelException();
                }
            }

            DebugLog.enter();
            // The component's header part belongs to the current record, which is closed right
            // after; its body part is transferred inside its own element.
            getControl().transfer(stream, true);
            DebugLog.exit();

            stream.endRecord();

            stream.beginElement();
            DebugLog.enter();
            getControl().transfer(stream, false);
            DebugLog.exit();
            stream.endElement();
        }

        // Debug output is produced only after reading.
        if (DebugLog.verbose && !stream.isWriting())
            serializeDebug(header);
    }

    public void serializeDebug(boolean header)
    {
        if (DebugLog.verbose)
        {

            super.serializeDebug(header);

            if (!header)
            {
                DebugLog.logSection(1, "[GenShapeObject]");
                if (DebugLog.isDumpEnabled())
                {
                    getControl().dump(true);
                    getControl().dump(false);
                }
                DebugLog.adjustDepth(-1);
            }
        }
    }

    /**
     * Scans leaves from the first one forward and returns the first object any leaf yields; with
     * no component or no object found it returns emptyNode.
     */
    public ShapeNode findFirstObject()
    {

        ShapeComponent child2 = null;
        ShapeNode object;

        if (getControl() != null)
        {
            child2 = getControl().getFirstLeaf();
            while (child2 != null)
            {
                object = child2.findFirstObject();
                if (object != null)
                {
                    return (object);
                }
                child2 = child2.getNextSibling2();
            }
        }

        return (emptyNode);
    }

    public ShapeNode findLastObject()
    {
        // A non-null emptyNode is returned before any leaf is searched.
        if (emptyNode != null)
        {
            return (emptyNode);
        }

        if (getControl() != null)
        {
            for (ShapeComponent child = getControl().getLastLeaf(); child != null; child = child.getPrevSibling())
            {
                ShapeNode object = child.findLastObject();
                if (object != null)
                {
                    return (object);
                }
            }
        }

        return null;
    }

    /**
     * Asks the object's owning component for its next object, then each following sibling for its
     * first object; past the last one it returns emptyNode, and for emptyNode itself it returns
     * null.
     */
    public ShapeNode findNextObject(ShapeNode object)
    {
        ShapeNode next = null;

        if (object != emptyNode)
        {
            // Objects passed in must come from this control's tree, so that their owner is a
            // linked ShapeComponent.
            ShapeComponent owner = (ShapeComponent) object.getOwner();
            if (DebugLog.enabled)
                DebugLog.check(owner != null && owner.isLinked());

            next = owner.findNextObject(object);
            if (next != null)
            {
                return (next);
            }

            for (owner = owner.getNextSibling2(); owner != null; owner = owner.getNextSibling2())
            {
                next = owner.findFirstObject();
                if (next != null)
                {
                    return (next);
                }
            }

            return (emptyNode);
        }

        return null;
    }

    public ShapeNode findPreviousObject(ShapeNode object)
    {
        ShapeComponent child = null;

        if (object != emptyNode)
        {
            ShapeComponent owner = (ShapeComponent) object.getOwner();
            if (DebugLog.enabled)
                DebugLog.check(owner != null && owner.isLinked());

            ShapeNode prev = owner.findPreviousObject(object);
            if (prev != null)
            {
                return (prev);
            }

            child = owner.getPrevSibling();
        }
        else
        {
            // Starting from emptyNode means starting after the last leaf, so the scan begins with
            // the last leaf's last object; this path needs a component.
            child = getControl().getLastLeaf();
        }

        // Each earlier sibling is asked for its last object until one is found; null means the
        // start was reached.
        for (ShapeComponent currChild = child; currChild != null; currChild = currChild.getPrevSibling())
        {
            ShapeNode prev = currChild.findLastObject();
            if (prev != null)
            {
                return (prev);
            }
        }

        return null;
    }

    /**
     * Type 0 is answered by the component, or false when there is none; other types go to the base
     * class.
     */
    public boolean hasFlag(boolean windingRule, int type, boolean inner, ShapeContext context)
    {
        if (type == 0)
        {

            if (getControl() != null)
            {
                return getControl().hasFlag(windingRule, type, inner, context);
            }

            return (false);
        }
        else
        {
            return super.hasFlag(windingRule, type, inner, context);
        }
    }

    /**
     * Index 0 is looked up in the component, or null when there is none; other indexes use the
     * base class.
     */
    public ShapeNode getObjectAt(int y)
    {
        if (y == 0)
        {
            if (getControl() != null)
            {
                return getControl().getObjectAt(y);
            }

            return null;
        }
        else
        {
            return super.getObjectAt(y);
        }
    }

    /**
     * values needs at least four entries; each is narrowed to short after any margin is added.
     */
    public void setOffsets(int[] values)
    {

        int i;
        ShapeComponent ctrl = getControl();

        if (ctrl != null && ctrl.getKind() == ObjectKinds.PICTURE)
        {
            // Picture margins are added side by side; for example, values[0] = 100 with a margin
            // of 20 stores 120.
            PictureShape pShape = (PictureShape) ctrl;

            // 그림 개체는 안쪽 여백을 더해 준다.
            int[] insideMar = new int[4];
            pShape.getInsideMarginCopy(insideMar);
            for (i = 0; i < 4; i++)
            {
                offsetValues[i] = (short) (values[i] + insideMar[i]);
            }
        }
        else
        {
            for (i = 0; i < 4; i++)
            {
                offsetValues[i] = (short) values[i];
            }
        }

    }

    /**
     * Returns the ‘flags’ field.
     * 
     * @return The field’s value; this will be 0L or 1L.
     */

    public long getFlagValue()
    {
        // The sixteen flag maps to 1L when it is set and to 0L otherwise.
        long result = (flags.isSixteenFlag() ? 1L : 0L);

        return (result);
    }

    /**
     * Sets the ‘flags’ field to ‘aValue.’
     * 
     * @param aValue The new value; this should be 0L or 1L.
     * @return always true.
     */

    public boolean setFlagValue(long aValue)
    {
        if (DebugLog.enabled)
            DebugLog.check(aValue < 2L);

        // Any nonzero value sets the flag; the below-2 check runs only when debug logging is
        // enabled.
        boolean value = (aValue != 0);

        flags.setSixteenFlag((value ? 1L : 0L));

        return (true);
    }

    /**
     * Returns the ‘flags’ field object.
     * 
     * @param index The element’s index; this should be 0.
     * @return The field.
     */

    public LayoutNode getFlags(long index)
    {

        // The same flags object is returned whatever the index; the index and flag check runs only
        // in debug mode.
        if (DebugLog.enabled)
            DebugLog.check(index == 0 && flags.isSixteenFlag());

        return (flags);
    }
}
