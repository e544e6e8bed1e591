/*
 * Holds one character shape read from an HwpImportIO stream. readFrom fills the eleven fields in
 * one fixed order, and after that the getters and setters read or replace each one separately.
 * getColor and getShadowColor return colors with the lowest and third bytes of the 24-bit value
 * swapped. Each isAttr method tests one bit of attributes, and getMappedFaceType turns the font
 * face number into another small number.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;

/**
 * 글자 모양의 상세정보를 알아내기 위한 모델
 */
public class CharShape
{
	/**
	 * Single-bit masks for attributes. The six short ones cover bits 0 to 5, and the five
	 * L-suffixed ones cover bits 16 to 20.
	 */
	public static final long BIT_1 = 0x0001;
	public static final long BIT_2 = 0x0002;
	public static final long BIT_4 = 0x0004;
	public static final long BIT_8 = 0x0008;
	public static final long BIT_16 = 0x0010;
	public static final long BIT_32 = 0x0020;
	public static final long BIT_65536 = 0x00010000L;
	public static final long BIT_131072 = 0x00020000L;
	public static final long BIT_262144 = 0x00040000L;
	public static final long BIT_524288 = 0x00080000L;
	public static final long BIT_1048576 = 0x00100000L;

	public static final long VALUE_0 = 0x0000;
	public static final long VALUE_1 = 0x0001;
	public static final long VALUE_2 = 0x0002;
	public static final long VALUE_3 = 0x0003;
	public static final long VALUE_4 = 0x0004;

	private long fontFace;
	private long fontScale;
	private long spacing;
	private long color;
	private long shadeType;
	private long shadowColor;
	private long shadowX;
	private long shadowY;
	private long outlineType;
	private long underlineType;
	private long attributes;

	/**
	 * 스트림에서 읽어들여 글자 모양 정보를 구성한다.
	 */
	public boolean readFrom(HwpImportIO hio)
	{
		// Each call consumes the next value from the stream, so these reads must stay in this
		// order. shadeType, outlineType and underlineType use readLongDWord; the rest use
		// readDWord. The method has no failure path of its own and returns true.
		fontFace = hio.readDWord();
		fontScale = hio.readDWord();
		spacing = hio.readDWord();
		color = hio.readDWord();
		shadeType = hio.readLongDWord();
		shadowColor = hio.readDWord();
		shadowX = hio.readDWord();
		shadowY = hio.readDWord();
		outlineType = hio.readLongDWord();
		underlineType = hio.readLongDWord();
		attributes = hio.readDWord();

		return true;
	}

	/**
	 * 글자 간격을 반환한다.
	 */
	public long getSpacing()
	{
		return spacing;
	}

	/**
	 * 성질들을 반환한다.
	 */
	public long getAttributes()
	{
		return attributes;
	}

	/**
	 * 그림자색을 반환한다.
	 */
	public long getShadowColor()
	{
		// A shadow color with bit 0x10000000 set yields -1 instead of a color, so callers must
		// check for -1 before using the result.
		if ((shadowColor & 0x10000000) != 0)
			return -1;

		return swapColorBytes(shadowColor);
	}

	/**
	 * 그리기색을 반환한다.
	 */
	public long getColor()
	{
		return swapColorBytes(color);
	}

	/**
	 * 음영색을 반환한다.
	 */
	public long getShadeType()
	{
		return shadeType;
	}

	public long getFontScale()
	{
		return fontScale;
	}

	public long getShadowY()
	{
		return shadowY;
	}

	public long getShadowX()
	{
		return shadowX;
	}

	/**
	 * 글꼴번호를 반환한다.
	 */
	public long getFontFace()
	{
		return fontFace;
	}

	/**
	 * 외곽선정보를 반환한다.
	 */
	public long getOutlineType()
	{
		return outlineType;
	}

	/**
	 * 밑줄정보를 반환한다.
	 */
	public long getUnderlineType()
	{
		return underlineType;
	}

	/**
	 * 글자의 간격을 설정한다.
	 */
	public void setSpacing(long space)
	{
		this.spacing = space;
	}

	/**
	 * 글자 특성을 설정한다.
	 */
	public void setAttributes(long attr)
	{
		this.attributes = attr;
	}

	/**
	 * 그림자 색을 설정한다.
	 */
	public void setShadowColor(long sc)
	{
		this.shadowColor = sc;
	}

	/**
	 * 글자 색을 설정한다.
	 */
	public void setColor(long clr)
	{
		this.color = clr;
	}

	/**
	 * 글자의 음영색을 설정한다.
	 */
	public void setShadeType(long st)
	{
		this.shadeType = st;
	}

	public void setFontScale(long scl)
	{
		this.fontScale = scl;
	}

	public void setShadowY(long syn)
	{
		this.shadowY = syn;
	}

	public void setShadowX(long sxn)
	{
		this.shadowX = sxn;
	}

	/**
	 * 글자의 서체를 설정한다.
	 */
	public void setFontFace(long ff)
	{
		this.fontFace = ff;
	}

	/**
	 * 외곽선의 유형을 설정한다.
	 */
	public void setOutlineType(long outln)
	{
		this.outlineType = outln;
	}

	/**
	 * 밑줄의 유형을 설정한다.
	 */
	public void setUnderlineType(long udln)
	{
		this.underlineType = udln;
	}

	/**
	 * 색 정보의 첫째 바이트와 셋째 바이트를 맞바꾸어 반환한다.
	 */
	private long swapColorBytes(long clr)
	{
		// Keeps the middle byte, swaps the lowest and third bytes, and drops anything above 24
		// bits. For example, 0x00112233 becomes 0x00332211.
		return ((clr & 0x0000FF00) | ((clr & 0x000000FF) << 16) | ((clr & 0x00FF0000) >> 16));
	}

	/**
	 * 특수속성 비트 1
	 */
	public boolean isAttr1()
	{
		// Each isAttr method is true when its one mask bit is set, whatever the other bits are.
		// The attribute number counts bit positions from 1, so isAttr3 tests mask 0x0004.
		return ((attributes & BIT_1) != 0);
	}

	/**
	 * 특수속성 비트 2
	 */
	public boolean isAttr2()
	{
		return ((attributes & BIT_2) != 0);
	}

	/**
	 * 특수속성 비트 3
	 */
	public boolean isAttr3()
	{
		return ((attributes & BIT_4) != 0);
	}

	/**
	 * 특수속성 비트 4
	 */
	public boolean isAttr4()
	{
		return ((attributes & BIT_8) != 0);
	}

	/**
	 * 특수속성 비트 5
	 */
	public boolean isAttr5()
	{
		return ((attributes & BIT_16) != 0);
	}

	/**
	 * 특수속성 비트 6
	 */
	public boolean isAttr6()
	{
		return ((attributes & BIT_32) != 0);
	}

	/**
	 * 특수속성 비트 17
	 */
	public boolean isAttr17()
	{
		// isAttr17 through isAttr21 use masks 0x10000 to 0x100000, which are bit positions 17 to
		// 21 counted from 1.
		return ((attributes & BIT_65536) != 0);
	}

	/**
	 * 특수속성 비트 18
	 */
	public boolean isAttr18()
	{
		return ((attributes & BIT_131072) != 0);
	}

	/**
	 * 특수속성 비트 19
	 */
	public boolean isAttr19()
	{
		return ((attributes & BIT_262144) != 0);
	}

	/**
	 * 특수속성 비트 20
	 */
	public boolean isAttr20()
	{
		return ((attributes & BIT_524288) != 0);
	}

	/**
	 * 특수속성 비트 21
	 */
	public boolean isAttr21()
	{
		return ((attributes & BIT_1048576) != 0);
	}

	/**
	 * HWP 내부의 폰트 번호를 폰트 타입 번호로 변환한다.
	 */
	public int getMappedFaceType()
	{
		// The face number is cast to int and switched: 0 gives 0, 1 gives 5, 2 gives 3, 3 gives 4
		// and 4 gives 7. Every other value, including any that wrap after the cast, falls to the
		// default of 0.
		switch ((int) getFontFace())
		{
			case 0:
			{
				return 0;
			}
			case 1:
			{
				return 5;
			}
			case 2:
			{
				return 3;
			}
			case 3:
			{
				return 4;
			}
			case 4:
			{
				return 7;
			}
			default:
				return 0;
		}
	}
}
