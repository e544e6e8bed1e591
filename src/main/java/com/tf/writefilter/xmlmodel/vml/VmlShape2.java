/*
 * Writes a picture shape of VML type 75. Output is optional binary picture data, then a v:shape
 * element whose attributes and style come from the wrap, position, size and anchor values
 * inherited from VmlShape, followed by child v:imagedata, w10:wrap, w10:anchorlock and client-data
 * elements. loadPicture must run before write: it records the picture name and registers the bytes
 * with the context's BinaryDataStore, and write then installs that name as the image-data src. The
 * wrap type drives most output: the code's own comments call 0 in line with text and 7 none, while
 * 1 to 4 map to square, tight, through and topAndBottom wrap elements.
 */
package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.Measure;
import com.tf.writefilter.xmlmodel.XmlEscaper;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.IOException;
import java.io.Writer;

/**
 * writable vml shape (shapetype75) holding a picture.
 */

public class VmlShape2 
extends VmlShape
implements Fillable,
          Positionable,
          ShapeWrapping
{

  private TextBox textBox = null;
  /**
   * Set by loadPicture and reused by write as the imagedata src and in its debug checks.
   */
  private String pictureName = null;
  /**
   * Stays null unless loadPicture finds the name in the store and not yet referenced; when null,
   * write emits no binary data for this shape.
   */
  private BinaryData picture = null;

  private VmlAttribute clientData = null;

  /**
   * Created with the shape, so it is non-null unless setImageData passes null; writeShape
   * overwrites its src on every write.
   */
  private ImageData imageData = new ImageData();
  private Fill fill = null;


  /**
   * Feeds the type reference #_x0000_t75 written in writeShapeAttributes.
   */
  public int getShapeType()
  { return 75; }
  
  public void setTextBox(TextBox t)
  { textBox = t; }

  public TextBox getTextBox()
  { return textBox; }
  

  public void setFill(Fill fill)
  { this.fill = fill; }
  
  public Fill getFill()
  { return fill; }

  public BinaryData getPicture()
  { return picture; }
  
  public void loadPicture(String pictureName, byte[] buffer, WriteContext context)
  {
    if (Debug.debug) Debug.myAssert(pictureName != null, "invalid parameter");
    if (Debug.debug) Debug.myAssert(buffer != null, "invalid parameter");
    if (Debug.debug) Debug.myAssert(pictureName.indexOf(".") >= 0, "extension이 있어야 한다.", true);
 
    this.pictureName = pictureName;
    if (Debug.debug)
    {
      String name = getPictureName().toLowerCase();
      Debug.myAssert(name.indexOf("wordml://", 0) == -1, true);
      Debug.myAssert(name.indexOf(".", 0) >= 0, true);
    }
    BinaryDataStore d = context.getBinaryDataStore();
    try
    {
      // A PictureException is swallowed, printed only in debug mode, and the method goes on to the
      // reference check.
      d.add(pictureName, buffer);
    }
    catch (PictureException e)
    {
      if (Debug.debug) e.printStackTrace();
    }
    // A reference is taken only when the store holds the name and reports it unreferenced;
    // otherwise picture stays null and the shape's src still names the stored picture.
    if (d.contains(pictureName) && !d.isReferenced(pictureName))
    {
      this.picture = d.reference(pictureName);
      if (Debug.debug) Debug.printError("picture "+pictureName+" added to a HPicture object....");
    }
  }
  
  public String getPictureName()
  { return pictureName; }
  
  public void setClientData(VmlAttribute clientData)
  { this.clientData = clientData; }
  
  public void setImageData(ImageData imageData)
  { this.imageData = imageData; }
  
  public VmlAttribute getClientData()
  { return this.clientData; }
  
  public ImageData getImageData()
  { return this.imageData; }
  
  /**
   * Any address set here is replaced by the picture name the next time write runs.
   */
  public void setImageSrc(String addr)
  {
    if (Debug.debug) Debug.myAssert(addr != null, true);

    imageData.setSrc(addr);
  }
  
  
  public void write(WriteContext context, Writer writer) throws IOException, XmlModelException
  {
    if (Debug.debug)
    {
      Debug.myAssert(getPictureName() != null, "you have to assign the picture's name.");
      String name = getPictureName().toLowerCase();
      Debug.myAssert(name.indexOf("wordml://", 0) == -1, true);
      Debug.myAssert(name.indexOf(".", 0) >= 0, true);
    }
    // Binary data is written before the v:shape element that refers to it.
    if (picture != null) picture.writeXml(context, writer);
    
    // writeShape receives the picture name as its alt argument and installs it as the imagedata
    // src.
    writeShape(context, writer, getPictureName());
  }
  
  private void writeShape(WriteContext context, Writer writer, String alt) throws IOException, XmlModelException
  {
    // Requires loadPicture first: a null name is put into ImageData's Hashtable and throws
    // NullPointerException.
    setImageSrc(alt); 
    writer.write("<v:shape ");
    writeShapeAttributes(writer);
    writer.write(">");

    if (imageData.getSrc() != null)
      imageData.write(context, writer);
    // Wrap and anchorlock come after imagedata and before client data, which fixes the child
    // order.
    writeWrap(writer);
    writeAnchorLock(writer);
    // Client data is optional and written last inside the shape.
    if (clientData != null)
      clientData.writeXml(context, writer);
    writer.write("</v:shape>");
  }

  private void writeShapeAttributes(Writer writer) throws IOException
  {
    if (Debug.debug) Debug.myAssert(getId() != null, "id must be assigned...", true);
    // Without an id, outside debug mode, the attribute is just omitted.
    if (getId() != null) writer.write(" id=\"" + getId() + "\"");
    
    if (Debug.debug) Debug.myAssert(getShapeType() >= 0, true);
    writer.write(" type=\"#_x0000_t"+getShapeType()+"\"");
    
    writeWrapHref(writer);
    writeStyle(writer);
    writeAllowOverlap(writer);
    writeAllowInCell(writer);
  }
  
  private void writeWrapHref(Writer writer) throws IOException
  {
    if (getHref() != null)
    {
      if (Debug.debug)
      {
        Debug.myAssert(getWrapType() != null, "wrap type must be assigned...", true);
        Debug.myAssert(getWrapType().intValue() != 0, "use HHyperLink class when in line with text...", true);
      }
      
      // wrap type 0 is in line with text
      if (getWrapType() != null && getWrapType().intValue() != 0)
      {
        String address = getHref().toLowerCase();
        if (Debug.debug) Debug.myAssert(address.startsWith("http://"), "Invalid Address Type...", true);
        if (address.startsWith("http://") == true)
        {
          writer.write(" href=\"");
          XmlEscaper.escape(writer, getHref());
          writer.write("\"");
        }
      }          
    }
  }

  private void writeStyle(Writer writer) throws IOException
  {
    writer.write(" style=\"");
    if (Debug.debug) Debug.myAssert(getWrapType() != null, "wrap type must be assigned...", true);
    // Any set wrap type other than 0 makes the shape absolutely positioned.
    if (getWrapType() != null && getWrapType().intValue() != 0) writer.write("position:absolute;");
    // The style parts are appended in this order inside one quoted style value, each ending with a
    // semicolon.
    writePositionStyle(writer);
    writeSize(writer);
    writeZIndex(writer);
    writeRelativePosition(writer);
    writeWrapDistance(writer);
    writer.write("\"");
  }
  
  private void writePositionStyle(Writer writer) throws IOException
  {
    if (Debug.debug) Debug.myAssert(getWrapType() != null, "wrap type must be assigned...", true);
    if (getWrapType() != null)
    {
      switch (getWrapType().intValue())
      {
        // For types 1 to 6 an explicit margin wins over a named position on each axis; a name
        // lookup returning null writes nothing for that axis.
        case 1: case 2: case 3: case 4: case 5: case 6:
          // margin-left / mso-position-horizontal
          if (Debug.debug) Debug.myAssert(getMarginLeft() != null || getMsoPositionHorizontal() != null, true);
          if (getMarginLeft() != null)
          {
            float left = Measure.convert(0, getMarginLeft().intValue(), 2);
            writer.write("margin-left:"+left+"pt;");
          }
          else if (getMsoPositionHorizontal() != null)
          {
            String str = horizontalPositionName(getMsoPositionHorizontal());
            if (str != null)
            {
              writer.write("mso-position-horizontal:"+str+";");
            }
          }
            
          // margin-top / mso-position-vertical
          if (Debug.debug) Debug.myAssert(getMarginTop() != null || getMsoPositionVertical() != null, true);
          if (getMarginTop() != null)
          {
            float top = Measure.convert(0, getMarginTop().intValue(), 2);
            writer.write("margin-top:"+top+"pt;");
          }
          else if (getMsoPositionVertical() != null)
          {
            String str = verticalPositionName(getMsoPositionVertical());
            if (str != null)
            {
              writer.write("mso-position-vertical:"+str+";");
            }
          }
          break;
        case 0: // in line with text
          // nothing...
          break;
        case 7: // none
          // left / top
          if (Debug.debug) Debug.myAssert(getLeft() != null && getTop() != null,
                  "left & top must be assigned while the text wrapping style is none...", true);
          
          // Type 7 writes left and top as plain integers without a unit, unlike the margins above,
          // which are converted to points.
          writer.write("left:"+getLeft().intValue()+";");
          writer.write("top:"+getTop().intValue()+";");
          break;
      }
    }
  }
  
  
  private void writeSize(Writer writer) throws IOException
  {
    if (Debug.debug)
    {
      Debug.myAssert(getWrapType() != null, "wrap type must be assigned...", true);
      Debug.myAssert(getWidth() != null && getHeight() != null, "width & height must be assigned...", true);
    }
    // Size is written only when width and height are both set; type 7 uses raw integers as with
    // left and top, and the others convert to points.
    if (getWrapType() != null && getWidth() != null && getHeight() != null)
    {
      if (getWrapType().intValue() == 7)
      {
        writer.write("width:"+getWidth().intValue()+";height:"+getHeight().intValue()+";"); 
      }
      else
      {
        float width = Measure.convert(0, getWidth().intValue(), 2);
        float height = Measure.convert(0, getHeight().intValue(), 2);
      
        writer.write("width:"+width+"pt;height:"+height+"pt;");      
      }
    }
  }
  
  private void writeZIndex(Writer writer) throws IOException
  {
    // z-index is written as a raw integer whenever set, for every wrap type.
    if (getZIndex() != null) writer.write("z-index:"+getZIndex().intValue()+";");
  }
  
  private void writeRelativePosition(Writer writer) throws IOException
  {
    if (Debug.debug) Debug.myAssert(getWrapType() != null, "wrap type must be assigned...", true);
    if (getWrapType() != null)
    {
      // Only 0 and 7 return here; 1 to 4 break, and any other code, such as 5 or 6, also falls
      // through to write the relative positions.
      switch (getWrapType().intValue())
      {
        case 1: case 2: case 3: case 4:
          break;
        case 0:
        case 7:
          return; // do nothing....
      }

      // Both relatives must be set, or neither is written.
      if (Debug.debug) Debug.myAssert(getMsoPositionHorizontalRelative() != null && getMsoPositionVerticalRelative() != null, true);
      if (getMsoPositionHorizontalRelative() != null && getMsoPositionVerticalRelative() != null)
      {
        // A relative code of 2 is never written; the other codes go through horizontalRelativeName
        // and are skipped if it returns null.
        if (getMsoPositionHorizontalRelative().intValue() != 2)
        {
          String str = horizontalRelativeName(getMsoPositionHorizontalRelative());
          if (str != null)
          {
            writer.write("mso-position-horizontal-relative:"+str+";");
          }
        }
        if (getMsoPositionVerticalRelative().intValue() != 2)
        {
          String str = verticalRelativeName(getMsoPositionVerticalRelative());
          if (str != null)
          {
            writer.write("mso-position-vertical-relative:"+str+";");
          }
        }
      }
    }    
  }
  
  private void writeWrapDistance(Writer writer) throws IOException
  {
    if (Debug.debug) Debug.myAssert(getWrapType() != null, "wrap type must be assigned...", true);
    if (getWrapType() != null)
    {
        // Square pads all four sides, tight and through only left and right, topAndBottom only top
        // and bottom.
        switch (getWrapType().intValue())
        {
          case 1: // square
            writeWrapDistanceLeft(writer);
            writeWrapDistanceRight(writer);
            writeWrapDistanceTop(writer);
            writeWrapDistanceBottom(writer);
            break;
          case 2: case 3: // tight, through
            writeWrapDistanceLeft(writer);
            writeWrapDistanceRight(writer);
            break;
          case 4: // top and bottom
            writeWrapDistanceTop(writer);
            writeWrapDistanceBottom(writer);
            break;
          case 0: case 5: case 6: case 7:
            // do nothing...
            break;
          // Unknown wrap codes write no distances; outside debug mode no error is raised.
          default:
            if (Debug.debug) Debug.myAssert(false, "Invalid text wrapping value", true);
        }
    }
  }
  
  private void writeWrapDistanceLeft(Writer writer) throws IOException
  {
    if (Debug.debug) Debug.myAssert(getMsoWrapDistanceLeft() != null, "wrap distance left must be assigned...", true);
    if (getMsoWrapDistanceLeft() != null)
    {
      float val = Measure.convert(0, getMsoWrapDistanceLeft().intValue(), 2);
      // A distance that converts to exactly zero is left out.
      if (val != 0.0f) writer.write("mso-wrap-distance-left:"+val+"pt;");
    }
  }

  private void writeWrapDistanceRight(Writer writer) throws IOException
  {
    if (Debug.debug) Debug.myAssert(getMsoWrapDistanceRight() != null, "wrap distance right must be assigned...", true);
    if (getMsoWrapDistanceRight() != null)
    {
      float val = Measure.convert(0, getMsoWrapDistanceRight().intValue(), 2);
      if (val != 0.0f) writer.write("mso-wrap-distance-right:"+val+"pt;");
    }
  }

  private void writeWrapDistanceTop(Writer writer) throws IOException
  {
    if (Debug.debug) Debug.myAssert(getMsoWrapDistanceTop() != null, "wrap distance top must be assigned...", true);
    if (getMsoWrapDistanceTop() != null)
    {
      float val = Measure.convert(0, getMsoWrapDistanceTop().intValue(), 2);
      if (val != 0.0f) writer.write("mso-wrap-distance-top:"+val+"pt;");
    }
  }

  private void writeWrapDistanceBottom(Writer writer) throws IOException
  {
    if (Debug.debug) Debug.myAssert(getMsoWrapDistanceBottom() != null, "wrap distance bottom must be assigned...", true);
    if (getMsoWrapDistanceBottom() != null)
    {
      float val = Measure.convert(0, getMsoWrapDistanceBottom().intValue(), 2); 
      if (val != 0.0f) writer.write("mso-wrap-distance-bottom:"+val+"pt;");
    }
  }


  private void writeWrap(Writer writer) throws IOException
  {
    // The whole w10:wrap element, anchors included, is skipped when isWrapRequired returns false.
    if (isWrapRequired() == false) return;

    writer.write("<w10:wrap");
    writeWrapType(writer);
    writeWrapSide(writer);
    writeAnchors(writer);
    writer.write(" />");
  }
  
  /**
   * Relative code 0 maps to margin and 1 to page; other codes, including 2, add no anchor
   * attribute.
   */
  private void writeAnchors(Writer writer) throws IOException
  {
    if (Debug.debug) Debug.myAssert(getMsoPositionHorizontalRelative() != null && getMsoPositionVerticalRelative() != null, true);
    if (getMsoPositionHorizontalRelative() != null)
    {
      switch (getMsoPositionHorizontalRelative().intValue())
      {
        case 0:
          writer.write(" anchorx=\"margin\"");
          break;
        case 1:
          writer.write(" anchorx=\"page\"");
          break;
        default:
          break;
      }
    }
    if (getMsoPositionVerticalRelative() != null)
    {
      switch (getMsoPositionVerticalRelative().intValue())
      {
        case 0:
          writer.write(" anchory=\"margin\"");
          break;
        case 1:
          writer.write(" anchory=\"page\"");
          break;
        default:
          break;
      }
    }
  }
  
  private void writeWrapSide(Writer writer) throws IOException
  {
    if (Debug.debug) Debug.myAssert(getWrapType() != null, "wrap type must be assigned...", true);
    if (getWrapType() != null)
    {
      // isWrapSideAssignable decides, per wrap type, whether a side attribute applies at all.
      if (isWrapSideAssignable(getWrapType().intValue()) == false) return;
      
      if (Debug.debug) Debug.myAssert(getWrapSide() != null, "wrap side must be assigned...", true);
      if (getWrapSide() != null)
      {
        switch (getWrapSide().intValue())
        {
          // Side code 0 writes no attribute.
          case 0:
            // do nothing...
            break;
          case 1:
            writer.write(" side=\"left\"");
            break;
          case 2:
            writer.write(" side=\"right\"");
            break;
          case 3:
            writer.write(" side=\"largest\"");
            break;
          default:
            if (Debug.debug) Debug.myAssert(false, "Invalid text wrapping style value", true);
        }
      }
    }
  }
  
  private void writeWrapType(Writer writer) throws IOException
  {
    if (Debug.debug) Debug.myAssert(getWrapType() != null, "wrap type must be assigned...", true);
    if (getWrapType() != null)
    {
      switch (getWrapType().intValue())
      {
        case 1:
          writer.write(" type=\"square\"");
          break;
        case 2:
          writer.write(" type=\"tight\"");
          break;
        case 3:
          writer.write(" type=\"through\"");
          break;
        case 4:
          writer.write(" type=\"topAndBottom\"");
          break;
        // Types 5 and 6 write no type attribute, yet isWrapRequired can still emit the element for
        // their anchors.
        default:
          // do nothing...
          break;
      }
    }
  }
  
  /**
   * whether a w10:wrap element has to be written.
   */
  private boolean isWrapRequired()
  {
    if (Debug.debug) Debug.myAssert(getWrapType() != null, "wrap type must be assigned...", true);
    if (getWrapType() != null)
    {
      switch (getWrapType().intValue())
      {
        case 0: case 7:
          return false;
        case 1: case 2: case 3: case 4:
          return true;
        // Reached for 5, 6 and any other code. For example, type 5 with horizontal relative 1 and
        // vertical relative 2 returns true, and writeWrap emits a wrap element carrying
        // anchorx="page" and no type attribute.
        default:
          // a margin (0) or page (1) relative anchor needs the wrap element
          if (getMsoPositionHorizontalRelative() != null && (getMsoPositionHorizontalRelative().intValue() == 0
            || getMsoPositionHorizontalRelative().intValue() == 1))
          {
            return true;
          }
          if (getMsoPositionVerticalRelative() != null && (getMsoPositionVerticalRelative().intValue() == 0
            || getMsoPositionVerticalRelative().intValue() == 1))
          {
            return true;
          }
          return false;
      }
    }
    // An unset wrap type never asks for the element.
    return false;
  }
  
  private void writeAnchorLock(Writer writer) throws IOException
  {
    if (Debug.debug) Debug.myAssert(getWrapType() != null, "wrap type must be assigned...", true);
    if (getWrapType() != null)
    {
      // Anchor lock is considered for every wrap type but 0 and 7, and written only when
      // getAnchorLock is TRUE.
      switch (getWrapType().intValue())
      {
        case 0: case 7:
          return; // do nothing                
      }
        
      if (Debug.debug) Debug.myAssert(getAnchorLock() != null, "anchorlock must be assigned...", true);
      if (getAnchorLock() != null && getAnchorLock().booleanValue() == true)
      {
        writer.write("<w10:anchorlock />");
      }
    }
  }
  
  private void writeAllowOverlap(Writer writer) throws IOException
  {
    if (Debug.debug) Debug.myAssert(getWrapType() != null, "wrap type must be assigned...", true);
    if (getWrapType() != null)
    {
      switch (getWrapType().intValue())
      {
        case 0: case 7:
          return; // do nothing                
      }

      if (Debug.debug) Debug.myAssert(getAllowOverlap() != null, "allowoverlap must be assigned...", true);
      // Only an explicit false is written; true or unset writes nothing.
      if (getAllowOverlap() != null && getAllowOverlap().booleanValue() == false)
      {
        writer.write(" o:allowoverlap=\"f\"");
      }
    }
  }

  private void writeAllowInCell(Writer writer) throws IOException
  {
    if (Debug.debug) Debug.myAssert(getWrapType() != null, "wrap type must be assigned...", true);
    // Written only for a wrap type other than 0 and 7, vertical relative code 3 and allowInCell
    // explicitly false; an unset vertical relative skips it before the wrap type is checked.
    if (getWrapType() != null && getMsoPositionVerticalRelative() != null)
    {
      switch (getWrapType().intValue())
      {
        case 0: case 7:
          return; // do nothing...
      }

      if (Debug.debug) Debug.myAssert(getMsoPositionVerticalRelative() != null, "vertical relative must be assigned in advance.", true);
      if (getMsoPositionVerticalRelative() != null)
      {
        switch (getMsoPositionVerticalRelative().intValue())
        {
          case 3:
            break;
          default:
            return; // do nothing...
        }
      
        if (Debug.debug) Debug.myAssert(getAllowInCell() != null, "allowincell must be assigned...", true);
        if (getAllowInCell() != null && getAllowInCell().booleanValue() == false)
        {
          writer.write(" o:allowincell=\"f\"");
        }
      }
    }
  }

}
