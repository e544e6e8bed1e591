/*
 * Holds the settings of one picture's v:imagedata element in a string-keyed Hashtable and writes
 * them as a self-closing element. Setters box values into the table, and getters return null for
 * any key never set. write emits the src, title, crop and effect attributes in that order. It
 * skips crops of zero and levels of 50. With Debug.debug on, the gain and brightness setters check
 * that a non-washout color effect was set first and that the level lies in 0..100.
 */
package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.Measure;
import com.tf.writefilter.xmlmodel.XmlEscaper;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Hashtable;

public class ImageData
{
  /**
   * Color effect codes accepted by setColor; only grayscale and bilevel add attributes when
   * written.
   */
  public final static int COLOR_AUTO = 0;
  public final static int COLOR_GRAYSCALE = 1;
  public final static int COLOR_BILEVEL = 2;
  public final static int COLOR_WASHOUT = 3;

  /**
   * A crop equal to DEFAULT_CROP, or a gain or blacklevel equal to DEFAULT_LEVEL, is left out of
   * the output; MAX_LEVEL is the divisor for the percentage scaling.
   */
  public final static int DEFAULT_CROP = 0;
  public final static int DEFAULT_LEVEL = 50;
  public final static int MAX_LEVEL = 100;
  public final static int LOW_THRESHOLD = 15;
  public final static int HIGH_THRESHOLD = 85;

  /**
   * An absent key means unset. Numeric settings are stored as Integer and src and title as String,
   * matching the casts in the getters. Hashtable rejects null values, so setSrc(null) or
   * setTitle(null) throws NullPointerException instead of clearing the entry.
   */
  Hashtable attributes = new Hashtable();


  public void write(WriteContext context, Writer writer) throws IOException, XmlModelException
  {
    writer.write("<v:imagedata");
    writeSrc(writer);
    writeTitle(writer);
    writeCrop(writer);
    writeEffects(writer);
    writer.write(" />");
  }

  private void writeSrc(Writer writer) throws IOException
  {
    // Outside debug mode a missing src just leaves the attribute out.
    if (Debug.debug) Debug.myAssert(getSrc() != null, "src must be assigned...", true);
    if (getSrc() != null)
    {
      writer.write(" src=\"wordml://");
      XmlEscaper.escape(writer, getSrc());
      writer.write("\"");
    }
  }

  private void writeTitle(Writer writer) throws IOException
  {
    // An unset title still produces an empty o:title attribute.
    if (getTitle() != null)
    {
      writer.write(" o:title=\"");
      XmlEscaper.escape(writer, getTitle());
      writer.write("\"");
    }
    else writer.write(" o:title=\"\"");
  }

  private void writeCrop(Writer writer) throws IOException
  {
    // Each crop side is written only when set and nonzero, converted through Measure.convert and
    // suffixed with f.
    if (getCropleft() != null && getCropleft().intValue() != DEFAULT_CROP) writer.write(" cropleft=\"" + Measure.convert(0, getCropleft().intValue(), 8) + "f\"");
    if (getCropright() != null && getCropright().intValue() != DEFAULT_CROP) writer.write(" cropright=\"" + Measure.convert(0, getCropright().intValue(), 8) + "f\"");
    if (getCroptop() != null && getCroptop().intValue() != DEFAULT_CROP) writer.write(" croptop=\"" + Measure.convert(0, getCroptop().intValue(), 8) + "f\"");
    if (getCropbottom() != null && getCropbottom().intValue() != DEFAULT_CROP) writer.write(" cropbottom=\"" + Measure.convert(0, getCropbottom().intValue(), 8) + "f\"");
  }

  private void writeEffects(Writer writer) throws IOException
  {
    // Levels go through the fixed-point converters below only when set and different from 50.
    if (getGain() != null && getGain().intValue() != DEFAULT_LEVEL) writer.write(" gain=\""+toGainFixed(getGain().intValue())+"f\"");
    if (getBlacklevel() != null && getBlacklevel().intValue() != DEFAULT_LEVEL) writer.write(" blacklevel=\""+toBlackLevelFixed(getBlacklevel().intValue())+"f\"");

    if (Debug.debug) Debug.myAssert(getColor() != null, "color must be assigned...", true);
    if (getColor() != null)
    {
      switch (getColor().intValue())
      {
        case COLOR_GRAYSCALE:
          writer.write(" grayscale=\"t\"");
          break;
        case COLOR_BILEVEL:
          // Bilevel also turns on grayscale.
          writer.write(" grayscale=\"t\" bilevel=\"t\"");
          break;
        case COLOR_AUTO: case COLOR_WASHOUT:
          // do nothing...
          break;
        // Unknown codes write nothing; outside debug mode no error is raised.
        default:
          if (Debug.debug) Debug.myAssert(false, "Invalid color effect value", true);
      }
    }
  }

  // 0 to 100% --> 0 to 2.0 (fixed point)
  private int toGainFixed(int gain)
  {
    // Scales to twice the fraction times 65536 and truncates: 75 gives 1.5 * 65536 = 98304, 100
    // gives 131072 and 0 gives 0.
    return (int)(((gain / (double)MAX_LEVEL) * 2) * 65536.0);
  }

  // 0 to 100% --> -0.5 to +0.5 (fixed point)
  private int toBlackLevelFixed(int blacklevel)
  {
    // Centers on 50: 75 gives 0.25 * 65536 = 16384, 0 gives -32768 and 100 gives 32768.
    return (int)(((blacklevel - 50) / (double)MAX_LEVEL) * 65536.0);
  }

  public Integer getBlacklevel()
  { return (Integer) attributes.get("blacklevel"); }
  public Integer getColor()
  { return (Integer) attributes.get("color"); }
  public Integer getCropbottom()
  { return (Integer) attributes.get("cropbottom"); }
  public Integer getCropleft()
  { return (Integer) attributes.get("cropleft"); }
  public Integer getCropright()
  { return (Integer) attributes.get("cropright"); }
  public Integer getCroptop()
  { return (Integer) attributes.get("croptop"); }
  public Integer getGain()
  { return (Integer) attributes.get("gain"); }
  public String getSrc()
  { return (String) attributes.get("src"); }
  public String getTitle()
  { return (String) attributes.get("title"); }
  public void setCropbottom(int cropbottom)
  { attributes.put("cropbottom", new Integer(cropbottom));  }
  public void setCropleft(int cropleft)
  { attributes.put("cropleft", new Integer(cropleft));  }
  public void setCropright(int cropright)
  { attributes.put("cropright", new Integer(cropright));  }
  public void setCroptop(int croptop)
  { attributes.put("croptop", new Integer(croptop)); }

  /**
   * The debug checks require setColor to be called before this setter; without debug mode any int
   * is stored unchecked.
   */
  public void setGain(int gain) // 0 to 100 %
  {
    if (Debug.debug)
    {
      Debug.myAssert(getColor() != null, "The color effect(using set_color()) must be assigned in advance.", true);
      Debug.myAssert(getColor().intValue() != COLOR_WASHOUT, "It can't be assigned while the color effect is washout.", true);
      Debug.myAssert(isValidLevel(gain), "Invalid contrast(gain) value", true);
    }
    attributes.put("gain", new Integer(gain));
  }

  public void setBlacklevel(int blacklevel)
  {
    if (Debug.debug)
    {
      Debug.myAssert(getColor() != null, "The color effect(using set_color()) must be assigned in advance.", true);
      Debug.myAssert(getColor().intValue() != COLOR_WASHOUT, "It can't be assigned while the color effect is washout.", true);
      Debug.myAssert(isValidLevel(blacklevel), "Invalid brightness(blacklevel) value", true);
    }
    attributes.put("blacklevel", new Integer(blacklevel));
  }

  public void setColor(int color)
  {
    // Outside debug mode an invalid code is stored and later ignored by writeEffects.
    if (Debug.debug) Debug.myAssert(isValidColor(color), "Invalid Color Effect Value", true);
    attributes.put("color", new Integer(color));
  }

  public void setSrc(String src)
  { attributes.put("src", src); }
  public void setTitle(String title)
  { attributes.put("title", title); }

  private boolean isValidColor(int color)
  {
    switch (color)
    {
      case COLOR_AUTO: case COLOR_GRAYSCALE: case COLOR_BILEVEL: case COLOR_WASHOUT:
        return true;
      default:
        return false;
    }
  }

  /**
   * Both ends are inclusive, so 0 and 100 pass and 101 fails.
   */
  private boolean isValidLevel(int level)
  { return level >= 0 && level <= 100; }

}
