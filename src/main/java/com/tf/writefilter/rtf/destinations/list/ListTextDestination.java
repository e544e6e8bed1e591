/*
 * Collects a level's text from text, characters and bytes, turning low codes into spaces and
 * single bytes into decimal strings. A parameter control sets the owner level's number format, and
 * group end passes the text, minus one trailing semicolon, to the owner through setNumberStyle.
 */
package com.tf.writefilter.rtf.destinations.list;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.rtf.util.CodePage;

/**
 * Collects the level text of a list level and hands it to its owner.
 */
public class ListTextDestination extends DestinationBase
{

	ListLevelDestination owner = null;

	/**
	 * True until the first appendBytes call, which alone drops its leading byte.
	 */
	boolean firstText = true;

	public ListTextDestination(RtfReader reader, ListLevelDestination owner)
	{
		super(reader);
		this.owner = owner;
	}

	public void handleText(String text)
	{
		if (text.equals("")) {}
		else
		{
			appendText(text);
		}
	}

	public boolean handleControl(RtfToken token)
	{
		return false;
	}

	public boolean handleControlWithParam(RtfToken token, int param)
	{
		switch (token.getControlId())
		{
			case 619:
				this.owner.getLevel().setNumberFormat(param);
				return true;

			default:
				return false;
		}
	}

	public void onOuterBegin()
	{}

	public void onOuterEnd()
	{
		String tmp = "";
		if (this.getText().endsWith(";"))
			tmp = this.getText().substring(0, this.getText().length() - 1);
		else
			tmp = this.getText().substring(0, this.getText().length());
		tmp.getBytes();
		owner.setNumberStyle(tmp);
	}

	public void onBegin()
	{}

	public void onEnd()
	{}

	public void appendChar(int c)
	{
		// Codes 0 to 0x13 become a space; for example, -100 is shifted to 0xF9C before conversion.
		if (c < 0x14 && c >= 0)
		{
			appendText(Character.toString(' '));
		}
		else
		{
			// Negative codes are shifted by 0x1000.
			if (c < 0)
				c = 0x1000 + c;

			// Code 7 becomes a bullet.
			else if (c == 0x07)
				c = 0x2022;

			appendText(Character.toString((char) c));
		}
	}

	public void appendBytes(byte[] bytes)
	{
		// The first text drops its leading byte.
		if (this.firstText)
		{
			// A one-byte first call adds nothing but still clears the flag. Example: bytes 5, 0
			// leave byte 0, which is appended as "0" and which ListLevelDestination can turn into
			// %1 at an offset.
			if (bytes.length != 1)
			{
				byte[] bytes2 = new byte[bytes.length - 1];
				System.arraycopy(bytes, 1, bytes2, 0, bytes.length - 1);
				if (bytes2.length == 1 && bytes2[0] >= 0 && bytes2[0] < 9)
				{
					appendText(Integer.toString(bytes2[0]));
				}
				else
				{
					appendText(CodePage.decode(bytes2));
				}
			}
			this.firstText = false;
		}
		else
		{
			if (bytes.length == 1)
			{
				// Later single bytes are written as signed decimal numbers, so byte 46 gives "46".
				appendText(Integer.toString(bytes[0]));
			}
			else
			{
				appendText(CodePage.decode(bytes));
			}
		}
	}
}
