package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Maps a boxed Long id to a Parameter. Type 32768 holds a nested ParameterSet, 32769 a RecordTable
 * and 32770 a bin data id in longValue. Putting under an id already present replaces the earlier
 * entry.
 */
public class ParameterSet {
	/** ParameterSet의 id */
	long parameterSetId;

	/** ParameterSet이 가진 Parameter */
	HashMap params;

	public ParameterSet() {
		params = new HashMap();
		parameterSetId = 0;
	}

	public static ParameterSet create(long parameterSetId) {
		ParameterSet ps = new ParameterSet();

		if (ps == null)
			return null;

		ps.parameterSetId = parameterSetId;

		return ps;
	}

	/** id 인 Parameter 를 가져오는 메소드 */
	public Parameter getParameter(long id) {
		return (Parameter) params.get(new Long(id));
	}

	/** ParameterSet의 id를 반환 */
	public long getId() {
		return this.parameterSetId;
	}

	/** ParameterSet의 size */
	public int getCount() {
		return params.size();
	}

	/**
	 * Parameter 의 id값에 따른 Parameter를 반환한다.
	 * 
	 * @param id
	 *            Parameter의 id
	 * @return id에 따른 Parameter를 반환
	 */
	public Parameter peekParameter(long id) {
		Parameter p = getParameter(id);

		return p;
	}

	/**
	 * id인 Parameter가 ParameterSet을 담고 있으면 그 ParameterSet을 반환한다.
	 * 
	 * @param id
	 *            Parameter의 id
	 * @return Parameter에 담긴 ParameterSet, 없으면 null
	 */
	public ParameterSet getSubSet(Long id) {
		return getSubSet(id.longValue());
	}

	/**
	 * id인 Parameter가 ParameterSet을 담고 있으면 그 ParameterSet을 반환한다.
	 * 
	 * @param id
	 *            Parameter의 id
	 * @return Parameter에 담긴 ParameterSet, 없으면 null
	 */
	public ParameterSet getSubSet(long id) {
		Parameter p;

		if ((p = getParameter(id)) == null) {
			return null;
		}

		// Returns null both when the id is absent and when it holds some other type, so callers
		// cannot tell the two apart.
		if (p.type != 32768) {
			return null;
		}

		return p.paramSet;
	}

	/**
	 * id인 Parameter가 RecordTable을 담고 있으면 그 RecordTable을 반환한다.
	 * 
	 * @param id
	 *            Parameter의 id
	 * @return Parameter에 담긴 RecordTable, 없으면 null
	 */
	public RecordTable getArray(long id) {
		Parameter p;

		if ((p = getParameter(id)) == null) {
			return null;
		}

		if (p.type != 32769) {
			return null;
		}

		return p.recordTable;
	}

	/**
	 * ParameterSet에 {@link Parameter}의 복사본을 넣어주는 메소드.
	 * 
	 * @param id
	 *            {@link Parameter}의 id
	 * @param param
	 *            넣어줄 {@link Parameter}
	 * @return 항상 true
	 */
	public boolean putParameter(Long id, Parameter param) {
		return putParameter(id.longValue(), param);
	}

	/**
	 * ParameterSet에 {@link Parameter}의 복사본을 넣어주는 메소드.
	 * 
	 * @param id
	 *            {@link Parameter}의 id
	 * @param param
	 *            넣어줄 {@link Parameter}
	 * @return 항상 true
	 */
	boolean putParameter(long id, Parameter param) {
		// The map gets a clone, so later changes to param do not reach the stored entry. Bit 0 of
		// flags is then cleared on the stored copy and set on the caller's object, and the debug
		// check confirms the two are different objects.
		params.put(new Long(id), param.clone());

		Parameter shadowCopied = getParameter(id);

		if (DebugLog.DEBUG) {
			DebugLog.assertTrue(shadowCopied != null);
		}

		shadowCopied.flags &= ~1;
		param.flags |= 1;

		if (DebugLog.DEBUG) {
			DebugLog.expect(shadowCopied != param,
					"SHADOW_COPY 에러");
		}

		return true;
	}

	/**
	 * ParameterSet에서 {@link Parameter}를 삭제 해주는 메소드.
	 * 
	 * @param id
	 *            {@link Parameter}의 id
	 * @return 삭제에 성공하면 true, 실패하면 false
	 */
	boolean removeParameter(Long id) {
		return removeParameter(id.longValue());
	}

	/**
	 * ParameterSet에서 {@link Parameter}를 삭제 해주는 메소드.
	 * 
	 * @param id
	 *            {@link Parameter}의 id
	 * @return 삭제에 성공하면 true, 실패하면 false
	 */
	boolean removeParameter(long id) {
		return (params.remove(new Long(id)) != null);
	}

	/**
	 * id에 {@link ParameterSet}을 담은 Parameter를 넣는다.
	 * 
	 * @param id
	 *            Parameter의 id
	 * @param value
	 *            설정할 {@link ParameterSet}
	 * @return 넣은 결과
	 * @see ParameterSet
	 */
	public boolean putSubSet(long id, ParameterSet value) {
		Parameter param = new Parameter();

		param.type = 32768;
		param.paramSet = value;

		return putParameter(id, param);
	}

	/**
	 * id에 {@link RecordTable}을 담은 Parameter를 넣는다.
	 * 
	 * @param id
	 *            Parameter의 id
	 * @param value
	 *            설정할 {@link RecordTable}
	 * @return 넣은 결과
	 * @see RecordTable
	 */
	public boolean putArray(long id, RecordTable value) {
		Parameter param = new Parameter();

		param.type = 32769;
		param.recordTable = value;

		return putParameter(id, param);
	}

	/**
	 * 새로운 ParameterSet을 만들어서 id에 넣고, 넣은 ParameterSet을 반환한다.
	 * 
	 * @param id
	 *            Parameter의 id
	 * @param psetId
	 *            새로 만들 ParameterSet의 id
	 * @return 새로 생성된 {@link ParameterSet}를 반환.
	 * @see ParameterSet
	 */
	public ParameterSet putNewSubSet(long id, long psetId) {
		ParameterSet value;

		if ((value = create(psetId)) == null) {
			return null;
		}

		if (!putSubSet(id, value)) {
			return null;
		}

		return value;
	}

	/**
	 * 새로운 RecordTable을 만들어서 id에 넣고, 넣은 RecordTable을 반환한다.
	 * 
	 * @param id
	 *            Parameter의 id
	 * @param recordCount
	 *            RecordTable 크기
	 * @return 새로 생성된 {@link RecordTable}를 반환.
	 * @see RecordTable
	 */
	public RecordTable putNewArray(long id, int recordCount) {
		RecordTable value;

		if ((value = RecordTable.createWithSize(recordCount)) == null) {
			return null;
		}

		if (!putArray(id, value)) {
			return null;
		}

		return value;
	}

	/**
	 * id인 Parameter가 해당 ParameterSet에 들어 있으면 true를 반환한다.
	 * 
	 * @param id
	 *            Parameter의 id
	 * @return 들어 있으면 true, 아니면 false
	 */
	public boolean hasParameter(long id) {
		return (getParameter(id) != null);
	}

	/**
	 * Parameter들을 지우고 ParameterSet의 id를 설정한다.
	 */
	public void setIdAndClear(long id) {
		clear();

		this.parameterSetId = id;
	}

	/**
	 * 현재의 ParameterSet에 인자로 넘어오는 {@link ParameterSet}을 합쳐준다.
	 * 
	 * @param params
	 *            {@link ParameterSet}
	 * @return 합치는 데에 성공하면 true, 실패하면 false
	 * @see ParameterSet
	 */
	public boolean mergeFrom(ParameterSet params) {
		Iterator keys = params.params.keySet().iterator();
		Long key;
		Parameter pushParam;
		Parameter entry;
		ParameterSet se;

		while (keys.hasNext()) {
			key = (Long) keys.next();
			entry = (Parameter) params.params.get(key);
			
			if (DebugLog.DEBUG)
				DebugLog.assertTrue(entry != null);

			// Only when both sides hold a subset under the same key are they merged recursively,
			// which keeps entries already in this side's subset. Any other incoming entry replaces
			// whatever is stored under the key.
			if ((entry.type == 32768)
					&& ((se = getSubSet(key)) != null)) {
				// 같은 Key 값에 양쪽 모두 ParameterSet이 있으면 재귀적으로 Merge한다.
				if (!se.mergeFrom(entry.paramSet)) {
					return false;
				}
			} else {
				// 넣을 Parameter를 만들어서 복사한 다음 Put
				pushParam = new Parameter();

				// The copy is cloned again by putParameter, so the stored entry is never the
				// source's own object.
				if (!Parameter.copy(pushParam, entry)) {
					return false;
				}

				if (!putParameter(key, pushParam)) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * 현재의 ParameterSet을 복사한다.
	 * 
	 * @return 현재의 ParameterSet 복사해서 반환
	 */
	public ParameterSet copy() {
		ParameterSet tps;

		if ((tps = create(this.parameterSetId)) == null) {
			return null;
		}

		// The target starts empty, so getSubSet finds nothing for any key and every entry goes
		// through the copy branch of mergeFrom.
		if (!tps.mergeFrom(this)) {
			return null;
		}

		return tps;
	}

	/**
	 * ParameterSet에 있는 Parameter들의 값을 지우는 메서드.
	 * 
	 * @return 항상 true
	 */
	public boolean clear() {
		// Afterwards the set is always empty, because every branch below removes the entry through
		// the iterator. Removing directly from params would break the iteration.
		if (getCount() == 0) {
			return true;
		}

		Iterator keys = params.keySet().iterator();
		Long keysData;
		Parameter param;

		while (keys.hasNext()) {
			keysData = (Long) keys.next();
			param = (Parameter) params.get(keysData);
			
			if (DebugLog.DEBUG) {
				DebugLog.assertTrue(param != null);
			}

			if (param.type == 0) {
				keys.remove();

				continue;
			}

			// The nested set itself is emptied, not just unlinked, so any other reference to that
			// same object also sees it empty.
			if (param.type == 32768) {
				param.paramSet.clear();
				param.paramSet = null;
				keys.remove();
				continue;
			}

			if (param.type == 32769) {
				param.recordTable = null;
				keys.remove();
				continue;
			}

			keys.remove();
		}
		return true;
	}

	/**
	 * Parameter들을 지우고 id를 modelId로 교체한다.
	 * 
	 * @param modelId
	 *            새 id
	 * @return 항상 true
	 */
	public boolean resetId(long modelId) {
		clear();

		this.parameterSetId = modelId;

		return true;
	}

	boolean putIntValue(long id, int type, int value) {
		return putParameter(id, new Parameter(type, value));
	}

	boolean putTypedLong(long id, int type, long value) {
		return putParameter(id, new Parameter(type, value));
	}

	boolean putString(long id, String value) {
		Parameter param = new Parameter(value);

		// Nothing is stored unless the constructor produced a string parameter (type 1).
		if (param.type != 1) {
			return false;
		}

		return putParameter(id, param);
	}

	boolean putBinDataId(long id, long binDataId) {
		Parameter param = new Parameter();

		param.setBinDataId(binDataId);

		return putParameter(id, param);
	}

	/**
	 * Returns 0 both when the id is absent and when it is not type 32770, so 0 cannot be told
	 * apart from "no bin data".
	 */
	long getBinDataId(long id) {
		Parameter p = peekParameter(id);

		if (p == null)
			return 0;

		if (p.type != 32770)
			return 0;
		return p.longValue;
	}

	/**
	 * Compares longValue whatever the type. An absent id counts as not different.
	 */
	boolean isBinDataIdDifferent(long id, long newBinDataId) {
		Parameter p = peekParameter(id);

		if (p == null)
			return false;

		return (p.longValue != newBinDataId);
	}

	/**
	 * Both iterators are live views of the map, so removing through them removes from the set.
	 */
	public Iterator getEntries() {
		return params.entrySet().iterator();
	}

	public Iterator getKeys() {
		return params.keySet().iterator();
	}

	// the calls under the names the items use ---------------------------------

	/** Puts a number of the type (Parameter.TYPE_2 .. TYPE_9) under the id. */
	public boolean addValue(long id, int type, long value) {
		Parameter param = new Parameter();
		Parameter.setLong(param, type, value);
		return putParameter(Long.valueOf(id), param);
	}

	public boolean addValue(long id, int type, int value) {
		Parameter param = new Parameter();
		Parameter.setInt(param, type, value);
		return putParameter(Long.valueOf(id), param);
	}

	/** Puts a stored id under the id. */
	public boolean addEntry(long id, long value) {
		Parameter param = new Parameter();
		Parameter.setIdRef(param, value);
		return putParameter(Long.valueOf(id), param);
	}

}
