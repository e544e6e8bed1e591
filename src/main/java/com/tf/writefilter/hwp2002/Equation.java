package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

public class Equation extends BaseControl {

    private ControlRecord firstSegment;

    private RecordList segments;
    
    private int charCount; 


    private TextBuffer script;

    private TextBuffer plainScript;

    public static final int recordId = 210;

    public static EquationRecord template = null;

    static ControlDefinition templateHolder = null;

    private int spacing;

    private int baseUnit;

    private long textColor;

    private long savedFlags;

    /** The list the equation stands in. */
    private ShapeNode parentEntity;

    private int flags;

    
    public ShapeNode getParentEntity() {
        return this.parentEntity;
    }

    public ShapeNode getOwner() {
        return this.parentEntity;
    }

    public ShapeNode findSibling(ShapeNode sibling) {
        if (sibling != this.parentEntity)
            return this.parentEntity;
        return null;
    }

    public ShapeNode findPrevious(ShapeNode chained) {
        if (chained != this.parentEntity)
            return this.parentEntity;
        return null;
    }

    public long getCharCount() {
        return this.charCount;
    }

    public boolean setCharCount(long count) {
        long oldcnt = 1
          + (this.segments != null ? this.segments.size() : 0);

        if (count > oldcnt) {
            long start = oldcnt - 1;
            long end = count - 1;
            if (this.segments == null) {
                this.segments = new RecordList();
            }
            this.segments.insert((int) start, null, (int) (end - start));
            for (long i = start; i < end; i++) {
                ControlRecord segment = new ControlRecord();
                this.segments.set((int) i, segment);
            }
        }

        this.charCount = (int)count;
        return true;
    }

    public ControlRecordBase getSegment2(long index) {
        return getSegment(index);
    }

    public HwpRecord getTemplate() {
        return template;
    }

    public static HwpControl create() {
        return new Equation();
    }

    public static void initTemplate() {
        template = new EquationRecord();
        template.kind = '\u000b';
        template.start = ObjectKinds.EQUATION;
        template.index = recordId;
        template.parent = null;
        template.flags = 0L;
        templateHolder = new ControlDefinition(template);
    }

    public Equation() {
        this.firstSegment = new ControlRecord();
        this.script = new TextBuffer();
        this.plainScript = new TextBuffer();
    }

    String getScriptText() {
        return selectScript(false);
    }

    String selectScript(boolean usePlainScript) {
        if (usePlainScript == true) {
            return this.plainScript.toString();
        }
        return this.script.toString();
    }

    public boolean prepare(ShapeContext context, ParameterSet params) {
        if (super.prepare(context, params) == false) {
            return false;
        }

        if (getObjectAttribute() == 0L) {
            setObjectAttribute(3L);
        }

        return true;
    }


    public void serialize(DataStream stream, boolean header)
        throws IOException, XmlModelException
    {
        DebugLog.beginTrace();
        super.serialize(stream, header);
        DebugLog.endTrace();

        if (!header) {
            if (stream.isWriteMode()) {
                this.savedFlags = (this.flags & 0x1L);
                stream.beginWrite(88L);
                stream.writeUnsignedDword(this.savedFlags);
                stream.writeString(this.script.toString());
                stream.writeSignedDword(this.baseUnit);
                stream.writeUnsignedDword(this.textColor);
                stream.endBlock();
            }
            else {
                stream.beginRead(88L);
                this.savedFlags = stream.readUnsignedDword();
                ParameterUtil.readText(stream, this.script);
                this.baseUnit = (int) stream.readSignedDword();
                this.textColor = stream.readUnsignedDword();
                stream.endBlock();

                buildPlainScript();

                this.flags = (int) (this.savedFlags & 0x1);
            }
        }

        if (!stream.isWriteMode() && DebugLog.LOG_ENABLED) {
            dump(header);
        }
    }

    void dump(boolean hasHeader) {
        super.dump(hasHeader);
        if (!hasHeader) {
            DebugLog.beginSection(1, "[Equation]"); //$NON-NLS-1$
            DebugLog.logLine(0,
                new StringBuffer().append("<EQUATION> LineMode=").append(
                    (isLineMode()) ? "1" : "0") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    .append(", BaseUnit=") //$NON-NLS-1$
                    .append(Long.toString(getBaseUnit())).append(", TextColor=") //$NON-NLS-1$
                    .append(Long.toString(getTextColor())).append("\r\n") //$NON-NLS-1$
                    .toString());
            DebugLog.logLine(0,
                new StringBuffer().append("<SCRIPT> STR=\"").append(this.script) //$NON-NLS-1$
                    .append("\"\r\n").toString()); //$NON-NLS-1$
            DebugLog.shiftIndent(-1);
        }
    }

    ControlRecord getSegment(long index) {
        if (DebugLog.ASSERT_ENABLED)
            DebugLog.assertTrue(index < this.charCount);

        if (index == 0L) {
            return this.firstSegment;
        }

        if (DebugLog.ASSERT_ENABLED)
            DebugLog.assertTrue(this.segments != null);
        
        return this.segments.get((int)(index - 1));
    }

    public final boolean isLineMode() {
        return this.flags != 0;
    }

    public final void setLineMode(boolean b) {
        this.flags = (b ? 1 : 0);
    }

    public final long getTextColor() {
        return this.textColor;
    }

    public final void setTextColor(long color) {
        this.textColor = color;
    }

    public final long getBaseUnit() {
        return this.baseUnit;
    }

    public final void setBaseUnit(int baseUnit) {
        this.baseUnit = baseUnit;
    }

    public final long getSpacing() {
        return this.spacing;
    }

    public final void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    // Control characters in the script are replaced by spaces
    private void buildPlainScript() {
        this.plainScript.clear();
        char ch, space = 0x20;
        for (int i = 0; i < this.script.length(); ++i) {
            ch = this.script.charAt(i);
            if (ch < space) {
                this.plainScript.append(space);
            }
            else {
                this.plainScript.append(ch);
            }
        }
    }

    public HwpRecord getInfo() {
        return getTemplate();
    }
}
