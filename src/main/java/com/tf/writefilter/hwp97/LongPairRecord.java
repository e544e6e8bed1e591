package com.tf.writefilter.hwp97;

/**
 * 두 개의 long 길이 값을 가지는 레코드
 */

public abstract class LongPairRecord
{
	/**
	 * Both lengths start at 0 until set. This class only stores them.
	 */
	protected long firstLength = 0;
	protected long secondLength = 0;

	/** FirstLength 게터*/
	public long getFirstLength ()
	{
		return firstLength;
	}

	/** SecondLength 게터*/
	public long getSecondLength ()
	{
		return secondLength;
	}

	/** FirstLength 설정*/
	public void setFirstLength (long firstLength)
	{
		this.firstLength = firstLength;
	}

	/** SecondLength 설정*/
	public void setSecondLength (long secondLength)
	{
		this.secondLength = secondLength;
	}
}
