package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;

/**
 * <p>
 * This class is used for parameter setting of <tt>ParameterSet</tt>.
 * </p>
 * <p>
 * Use member variables of different type by type data to save the value.<br>
 * The type data has the following values.
 * <ul>
 * <li>Parameter.TYPE_EMPTY</li>
 * <li>Parameter.TYPE_STRING</li>
 * <li>Parameter.TYPE_2</li>
 * <li>Parameter.TYPE_3</li>
 * <li>Parameter.TYPE_4</li>
 * <li>Parameter.TYPE_5</li>
 * <li>Parameter.TYPE_6</li>
 * <li>Parameter.TYPE_7</li>
 * <li>Parameter.TYPE_8</li>
 * <li>Parameter.TYPE_9</li>
 * <li>Parameter.TYPE_PARAM_SET</li>
 * <li>Parameter.TYPE_ARRAY</li>
 * <li>Parameter.TYPE_ID_REF</li>
 * </ul>
 * </p>
 * 
 */
public class Parameter implements Cloneable {
    /** This type is used with blank data(no data). */
    public static final int TYPE_EMPTY = 0;

    /** This type is used with String data. */
    public static final int TYPE_STRING = 1;

    public static final int TYPE_2 = 2;

    public static final int TYPE_3 = 3;

    public static final int TYPE_4 = 4;

    public static final int TYPE_5 = 5;

    public static final int TYPE_6 = 6;

    public static final int TYPE_7 = 7;

    public static final int TYPE_8 = 8;

    public static final int TYPE_9 = 9;

    /**
     * This type is used for embeded <tt>ParameterSet</tt> data.<br>
     * Be sure <tt>ParameterSet</tt> data is set to the <code>paramSet</code>
     */
    public static final int TYPE_PARAM_SET = 32768;

    /**
     * This type is used for <tt>RecordTable</tt> data. Be sure <tt>RecordTable</tt> data is set to
     * the <code>recordTable</code>
     */
    public static final int TYPE_ARRAY = 32769;

    /** This type is used for stored ID data. */
    public static final int TYPE_ID_REF = 32770;

    /** This means data is shared. There is no need to do <tt>release()</tt>. */
    public static final int FLAG_SHARED = 1;

    /** The type of current Parameter object */
    public int type = TYPE_EMPTY;

    /** This is used for the flag of current Parameter object. */
    public int flags = 0;

    /** This is used for String data if data type is Parameter.TYPE_STRING. */
    public StringBuffer stringValue = null;

    /** This is used for int data if data type is except Parameter.TYPE_STRING. */
    public int intValue = 0;

    /** This is used for long data if data type is except Parameter.TYPE_STRING. */
    public long longValue = 0;

    /** This is used for embeded <tt>ParameterSet</tt> data if data type is Parameter.TYPE_PARAM_SET. */
    public ParameterSet paramSet = null;

    /** This is used for <tt>RecordTable</tt> data if data type is Parameter.TYPE_ARRAY. */
    public RecordTable recordTable = null;

    /** Used only in debugging mode. */
    public String debugName = null;

    /**
     * Copies every field but debugName by reference. Afterwards dest shares stringValue, paramSet
     * and recordTable with this object, and flags are copied as they are.
     */
    public void copyTo(Parameter dest) {
        Parameter param = new Parameter();
        
        dest.type = type;
        dest.flags = flags;
        dest.stringValue = stringValue;
        dest.intValue = intValue;
        dest.longValue = longValue;
        dest.paramSet = paramSet;
        dest.recordTable = recordTable;
    }

    /**
     * This is the same shallow copy without adding FLAG_SHARED. If either the clone or the source
     * is released as a param set, the shared paramSet is cleared for both.
     */
    public Object clone() {
        Parameter dest = new Parameter();
        
        dest.type = type;
        dest.flags = flags;
        dest.stringValue = stringValue;
        dest.intValue = intValue;
        dest.longValue = longValue;
        dest.paramSet = paramSet;
        dest.recordTable = recordTable;
        
        return dest;
    }

    /**
     * Releases the data held by the <tt>Parameter</tt> object unless it is shared,
     * then resets its type, flags and long value.
     * 
     * @param param
     */
    public static void release(Parameter param) {
        // Shared data is left alone: the string is not dropped, the paramSet is not cleared and no
        // id reference is given back.
        if ((param.flags & FLAG_SHARED) != FLAG_SHARED) {
            switch (param.type) {
                case TYPE_STRING:
                    param.stringValue = null;
                    break;

                case TYPE_PARAM_SET:
                    if (param.paramSet != null) {
                        param.paramSet.clear();
                    }
                    param.paramSet = null;
                    break;

                case TYPE_ARRAY:
                    param.recordTable = null;
                    break;

                case TYPE_ID_REF:
                    // Each reference taken with addReference is given back here once.
                    DocumentContext.getInstance().getIdTable().releaseReference(param.longValue);
                    break;
            }
        } else if (DebugLog.enabled) {
            switch (param.type) {
                case TYPE_STRING:
                case TYPE_PARAM_SET:
                case TYPE_ARRAY:
                case TYPE_ID_REF:

                    param.type = TYPE_EMPTY;
                    param.flags = 0;
                    break;
            }
        }

        if (DebugLog.enabled) {
            param.debugName = null;
        }

        // These three fields are reset in every case. intValue and the object fields of other
        // types keep their values.
        param.type = TYPE_EMPTY;
        param.flags = 0;
        param.longValue = 0;
    }

    /**
     * For param sets, arrays and ids, dest gets its own copy or reference. For strings and the
     * other types, dest shares src's objects.
     */
    public static boolean assign(Parameter dest, Parameter src) {
        switch (src.type) {
            case TYPE_STRING:
                release(dest);
                setType(dest, TYPE_STRING);
                dest.stringValue = src.stringValue;
                break;

            case TYPE_PARAM_SET:
                // The copy is made before dest is released, so on failure dest is left unchanged
                // and false is returned.
                ParameterSet copy = src.paramSet.copy();
                if (copy == null) {
                    return false;
                }
                release(dest);
                setType(dest, TYPE_PARAM_SET);
                dest.paramSet = copy;
                break;

            case TYPE_ARRAY:
                // The duplicate is made before dest is released, so on failure dest is left
                // unchanged.
                RecordTable dup = src.recordTable.duplicate();
                if (dup == null) {
                    return false;
                }
                release(dest);
                setType(dest, TYPE_ARRAY);
                dest.recordTable = dup;
                break;

            case TYPE_ID_REF:
                long id = 0;
                // An id of 0 means no reference and is passed through without touching the id
                // table.
                if (src.longValue == 0) {
                    id = 0;
                } else {
                    id = DocumentContext.getInstance().getIdTable().addReference(src.longValue);
                    // A zero from addReference means failure, and dest is left unchanged.
                    if (id == 0) {
                        return false;
                    }
                }

                release(dest);
                setType(dest, TYPE_ID_REF);
                dest.longValue = id;
                break;

            default:
                release(dest);
                // flags are copied too, so FLAG_SHARED on src carries over to dest.
                dest.type = src.type;
                dest.flags = src.flags;
                dest.stringValue = src.stringValue;
                dest.intValue = src.intValue;
                dest.longValue = src.longValue;
                dest.paramSet = src.paramSet;
                dest.recordTable = src.recordTable;
                break;
        }

        if (DebugLog.enabled) {
            dest.debugName = src.debugName;
        }

        return true;
    }

    /**
     * Initialize the Parameter. flags and longValue are cleared.
     * @param param to set the type
     */
    public static void clearType(Parameter param) {
        setType(param, TYPE_EMPTY);
    }

    /**
     * Sets the type of the <tt>Parameter</tt> object. flags and longValue are cleared.
     * @param param <tt>Parameter</tt>.
     * @param type int.
     */
    public static void setType(Parameter param, int type) {
        // Only resets flags and longValue and releases nothing. Call release first when param may
        // own data.
        param.type = type;
        param.flags = 0;
        param.longValue = 0;
    }

    /**
     * Sets data using int type except String type among the type member in <tt>Parameter</tt> object.
     * @param param <tt>Parameter</tt>.
     * @param type int.
     * @param value int.
     */
    public static void setInt(Parameter param, int type, int value) {
        if (DebugLog.enabled) {
            DebugLog.check(type >= TYPE_2 && type <= TYPE_9);
        }

        // the type set
        setType(param, type);

        // value set
        param.intValue = value;
    }

    /**
     * <p>
     * Set data using long type except String type in Type member.
     * </p>
     * @param param Destination Parameter.
     * @param type int.
     * @param value long.
     */
    public static void setLong(Parameter param, int type, long value) {
        if (DebugLog.enabled) {
            DebugLog.check(type >= TYPE_2 && type <= TYPE_9);
        }

        // the type set
        setType(param, type);

        // value set
        param.longValue = value;
    }

    /**
     * <p>
     * Set the type to <code>TYPE_STRING</code> and store the given text in a new buffer.
     * </p>
     * 
     * @param param
     * @param value
     * @return boolean.
     */
    public static boolean setString(Parameter param, String value) {
        setType(param, TYPE_STRING);
        param.stringValue =  new StringBuffer(value);
        return true;
    }

    /**
     * Stores ID value.
     */
    public static boolean setIdRef(Parameter param, long value) {
        setType(param, TYPE_ID_REF);
        long id = DocumentContext.getInstance().getIdTable().addReference(value);
        param.longValue = id;
        // A zero from addReference means failure. The type is still TYPE_ID_REF, with longValue 0.
        return id != 0;
    }

    // Contructors -----------------------------------------------------------------

    /**
     * Generate empty <tt>Parameter</tt> object.
     */
    public Parameter() {
        clearType(this);
    }

    /**
     * <p>
     * Generate the <tt>Parameter</tt> object saving the value using long type except STRING type among the
     * type member.
     * </p>
     * 
     * @param type int.
     * @param value long.
     */
    public Parameter(int type, long value) {
        setLong(this, type, value);
    }

    /**
     * <p>
     * Generate the <tt>Parameter</tt> object saving the value using int type except STRING type among the
     * type member.
     * </p>
     * 
     * @param type int.
     * @param value int.
     */
    public Parameter(int type, int value) {
        setInt(this, type, value);
    }

    /**
     * Generate the <tt>Parameter</tt> object and save the given value in it. 
     */
    public Parameter(String value) {
        setString(this, value);
    }

    /**
     * Generate the <tt>Parameter</tt> object using BinRef object information and save the IdRef value.
     */
    public Parameter(BinRef binFile) {
        setIdRef(this, binFile.id);
    }

    /**
     * Generate a temporary object sharing the data of the given one.
     */
    public Parameter(Parameter param) {
        param.copyTo(this);
        // Set after the copy, so releasing this temporary never clears the paramSet or gives back
        // the id reference that param owns.
        flags |= FLAG_SHARED;
    }

    public boolean setIdRef(long idValue) {
        // Releasing first gives back the old id reference or data before the field is overwritten.
        release(this);
        return setIdRef(this, idValue);
    }

    public boolean setTypedLong(int type, long lvalue) {
        // Releasing first lets go of any data owned under the previous type.
        release(this);
        setLong(this, type, lvalue);
        return true;
    }

    public boolean assignFrom(Parameter param) {
        return assign(this, param);
    }

    // the calls under the names the readers use -----------------------------------

    /** Releases the data and makes the parameter empty. */
    public static void clear(Parameter param) {
        release(param);
    }

    /** Makes the parameter empty, of the type. */
    public static void initWithKey(Parameter param, int type) {
        release(param);
        setType(param, type);
    }

    public static boolean copy(Parameter dest, Parameter src) {
        return assign(dest, src);
    }

    public boolean copyFrom(Parameter src) {
        return assign(this, src);
    }

    /** Makes the parameter a stored id of a BinData item. */
    public boolean setBinDataId(long binDataId) {
        return setIdRef(binDataId);
    }
}
