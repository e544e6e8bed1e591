package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;

/**
 * 찾아보기를 나타낸다.
 */
public class IndexMarkControl extends IndexBase
{

	public static IndexMarkRecord defaultType = null;
	public static final int DEFAULT_ID = 145;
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
		HwpControl instance = new IndexMarkControl();
		return instance;
	}

	/**
	 * Must run before getInfo is used; until then getInfo returns null.
	 */
	public static void initialize()
	{
		defaultType = new IndexMarkRecord();
		defaultType.kind = 22;
		defaultType.start = ObjectKinds.INDEX_MARK;
		defaultType.index = DEFAULT_ID;
		defaultType.parent = null;
		defaultType.flags = 0;

		// The definition is built from defaultType, so its fields are filled in first.
		definition = new ControlDefinition(defaultType);
	}
	
    /**
     * Clears both texts and sets index to -1 regardless of the arguments; always returns true.
     */
    public boolean reset(ShapeContext context, ParameterSet aSet)
    {
        index = -1;
        first.clear();
        second.clear();
        
        return true;
    }

	/**
	 * Returns the ‘first’ field as a string.
	 * 
	 * @return The field’s value.
	 */
	public String getFirst()
	{
		String result = first.toString();
		return (result);
	}

	/**
	 * Sets the ‘first’ field.
	 * 
	 * @param aValue	The new value.
	 */
	public void setFirst(String aValue)
	{
		first.setText(aValue);
	}

	/**
	 * Returns the ‘second’ field as a string.
	 * 
	 * @return The field’s value.
	 */
	public String getSecond()
	{
		String result = second.toString();
		return (result);
	}

	/**
	 * Sets the ‘second’ field.
	 * 
	 * @param aValue	The new value.
	 */
	public void setSecond(String aValue)
	{
		second.setText(aValue);
	}

	/**
	 * Serializes this object to or from the supplied data stream.
	 * 
	 * @param stream	The data stream to be used.
	 * @param header	Indicates whether the element is contained in the header.
	 */
	public void serialize(DataStream stream, boolean header)
		throws IOException, XmlModelException
	{
		DebugLog.enter();
		super.serialize(stream, header);
		DebugLog.exit();

		// Only the header part carries first, second and index; the body part adds nothing beyond
		// the superclass.
		if (header)
		{
			if (stream.isWriting())
			{
				// Write order first, second, index must match the read order below, or the fields
				// shift on reload.
				stream.writeString(first.toString());
				stream.writeString(second.toString());
				stream.writeLong(index);
			}
			else
			{
				ParameterUtil.readText(stream, first);
				ParameterUtil.readText(stream, second);

				// 읽은 값은 쓰지 않는다.
				index = (long) stream.readLong();
				// The read above still consumes the long so the stream stays aligned for whatever
				// follows.
				index = 0;
			}
		}

		// The debug dump runs only when reading.
		if (!stream.isWriting() && DebugLog.verbose)
			serializeDebug(header);
	}

	public void serializeDebug(boolean header)
	{
		if (DebugLog.verbose)
		{

			super.serializeDebug(header);

			if (header)
			{
				DebugLog.logSection(1, "[찾아보기표식:HEADER]");
				DebugLog.logLine(0, "<INDEXMARK> " + "First=\"" + first.toString() + "\", " + "Second=\""
					+ second.toString() + "\"" + "\r\n");
				DebugLog.adjustDepth(-1);
			}
		}
	}


	/**
	 * Returns the ‘index’ field.
	 * 
	 * @return The field’s value.
	 */

	public final int getIndex()
	{
		// Values outside int range keep only their low 32 bits.
		return ((int) index);
	}

	/**
	 * Sets the ‘index’ field.
	 * 
	 * @param aValue	The new value.
	 */

	public final void setIndex(long aValue)
	{
		// The int cast truncates before widening back to long, e.g. 4294967297 becomes 1.
		index = (int) aValue;
	}


	long index;

	TextBuffer first = new TextBuffer();
	TextBuffer second = new TextBuffer();

	private long position;

}
