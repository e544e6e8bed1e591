package com.tf.writefilter.hwp97;

import java.util.Hashtable;

/**
 * 문자열 키마다 순번 아이디를 부여하는 StringIdMap
 */

public final class StringIdMap
{
	private int nextId = 1;
	private Hashtable idsByKey = new Hashtable ();


	public StringIdMap ()
	{}


	/*******************************************************
	 *	Public Methods
	 *******************************************************/
	/**
	 * 주어진 키에 대한 아이디를 생성해 준다.
	 * <br>만약 키가 맵에 있는 경우라면 해당 아이디를 직접 준다.
	 * <br>반대의 경우에는 새로운 아이디를 부여한다.
	 *
	 * @param key
	 *            키 값
	 * @return 결과 문자열로 주어지는 ID
	 */
	public String getId (String key)
	{
		// The same key always returns the same id. New keys get "1", "2" and so on, in the order
		// they are first requested. A null key throws NullPointerException from Hashtable.
		if (idsByKey.containsKey (key))
			return (String) idsByKey.get (key);

		String idString = String.valueOf (nextId++);
		idsByKey.put (key, idString);

		return idString;
	}
}
