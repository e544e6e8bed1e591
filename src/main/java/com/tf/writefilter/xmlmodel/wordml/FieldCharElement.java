/*
 * Models a WordprocessingML w:fldChar marker and writes it out as XML. The type, lock flag and
 * field data are kept in a keyed attribute table. Setters store values, getters return null for
 * anything never set, and writeXml writes only the values that are present. Setting the type also
 * updates a static flag shared by every instance, so the flag follows whichever instance was typed
 * last.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.jviewer.DebugLog;
import java.io.IOException;
import java.io.Writer;
import java.util.Hashtable;

public class FieldCharElement
      implements StyleNode
{
  public static final int TYPE_BEGIN = 0;
  public static final int TYPE_SEPARATE = 1;
  public static final int TYPE_END = 2;
  /**
   * Keys are "fldCharType", "fldLock" and "fldData"; a Hashtable rejects null values, so passing
   * null to setFldData throws NullPointerException.
   */
  private Hashtable attributes = new Hashtable();
  // Set while the most recently assigned field char type is "begin".
  public static boolean beginPending = false;

  /**
   * Leaves beginPending untouched, since no type is assigned.
   */
  public FieldCharElement()
  {
  }
  
  public FieldCharElement(int fldCharType)
  {
    setFldCharType(fldCharType);
  }
  
    /**
     * Unset attributes are skipped, and the tag closes itself unless field data exists. For
     * example, type 2 with lock true and no data writes <w:fldChar w:fldCharType="end"
     * w:fldLock="on" />.
     */
    public void writeXml(WriteContext context, Writer writer)
      throws IOException
    {
      writer.write("<w:fldChar");      
      if (getFldCharType() != null) {
        writer.write(" w:fldCharType=\"");
        
        switch (getFldCharType().intValue())
        {
        case 0: 
          writer.write("begin");
          break;
        case 1: 
          writer.write("separate");
          break;
        case 2: 
          writer.write("end");
          break;
        default: 
          if (DebugLog.enabled) {
            DebugLog.check(false, "Invalid fldCharType...", true);
          }
          break;
        }
        writer.write("\"");
      }
      if (getFldLock() != null)
      {
        writer.write(" w:fldLock=\"");
        if (getFldLock().booleanValue()) {
          writer.write("on");
        } else {
          writer.write("off");
        }
        writer.write("\"");
      }
      if (getFldData() != null)
      {
        writer.write(">");
        writer.write("<w:fldData>");
        writer.write(getFldData());
        writer.write("</w:fldData>");
        writer.write("</w:fldChar>");
      }
      else
      {
        writer.write(" />");
      }
    }
  
  
  public Integer getFldCharType()
  {
    return (Integer)attributes.get("fldCharType");
  }

  public String getFldData()
  {
    return (String)attributes.get("fldData");
  }


  public Boolean getFldLock()
  {
    return (Boolean)attributes.get("fldLock");
  }

  public void setFldCharType(int fldCharType)
  {
    if (DebugLog.enabled) {
      DebugLog.check(isValidFldCharType(fldCharType), "Invalid fldCharType...", true);
    }
    // Any type other than 0 clears the flag, so a separate or an end both reset it.
    if (fldCharType == 0) {
    	beginPending = true;
    } else {
    	beginPending = false;
    }
    attributes.put("fldCharType", new Integer(fldCharType));
  }

  public void setFldData(String fldData)
  {
    attributes.put("fldData", fldData);
  }

  public void removeFldData()
  {
    attributes.remove("fldData");
  }

  public void setFldLock(boolean fldLock)
  {
    attributes.put("fldLock", new Boolean(fldLock));
  }

  private boolean isValidFldCharType(int fldCharType)
  {
    boolean valid = false;
    
    switch (fldCharType)
    {
    case 0: 
    case 1: 
    case 2: 
      valid = true;
    }
    return valid;
  }
  


  public Integer getType()
  {
    return getFldCharType();
  }
}
