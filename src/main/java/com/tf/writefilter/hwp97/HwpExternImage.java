/*
 * Represents a picture whose image data lives in a separate file named by fileName rather than in
 * the document. read first takes in an optional hyperlink block and then loads the file's bytes
 * into imageBytes. writeShape later turns those bytes into a VML picture run in a paragraph,
 * wrapped in a hyperlink when one was read. A missing file, or one that fails to open, leaves
 * imageBytes null, and writeShape then adds nothing.
 */
package com.tf.writefilter.hwp97;

import com.tf.io.XFile;
import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.wordml.Hyperlink;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.vml.Pict;
import com.tf.writefilter.xmlmodel.vml.VmlShape2;

import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.tree.DefaultMutableTreeNode;

public class HwpExternImage extends PictureInfo implements HypertextHolder
{
  public HwpExternImage(PictureInfo info)
  {
    copyFrom(info);
    info = null;
  }

  private HyperlinkRecord hypertext = null;

  /**
   * Stays null until read loads the external file or setImageBytes is called.
   */
  private byte[] imageBytes = null;

  public HyperlinkRecord getHypertext()
  { return hypertext; }

  /* ** 읽기 쓰기 지원 함수 */
  public final boolean read(HwpImportIO io)
  {
    // Only an extra block of length 621 whose leading DWORD is 617 is read as a hyperlink; any
    // other nonzero length or leading value makes read return false before the file is touched.
    if(extraInfoLength > 0)
    {
            if (DebugLog.debugEnabled) {
                DebugLog.myAssert(extraInfoLength == 621,"Unknown Problem - HwpEmbeddedImg.additional_info : " + extraInfoLength);
            }

            if(extraInfoLength==621)
            {
                long id1 = io.readDWord();

                if (DebugLog.debugEnabled) {
                DebugLog.myAssert(id1 == 617,"Invalid hypertext...", true);
                }

                if(id1 == 617)
                {
                    hypertext = new HyperlinkRecord();
                    hypertext.read(io);
                }
                else
                    return false;
            }
            else
                return false;

    }

    // A file that does not exist is not an error: read still returns true with imageBytes left
    // null.
    XFile xf = new XFile(fileName);
    if(xf.exists())
    {
    DataInputStream dis = null;
    try {
        dis = new DataInputStream(new com.tf.io.XFileInputStream(xf));
        imageBytes = new byte[dis.available()];
        dis.read(imageBytes);
    } catch (FileNotFoundException fnfe) {
        if (DebugLog.debugEnabled) {
            DebugLog.myAssert(false, "extern image not found...", true);
        }
    } catch (IOException ie) {
        if (DebugLog.debugEnabled) {
            DebugLog.myAssert(false, "exception occurred while reading extern image...", true);
        }
    } finally {
        if (dis != null) {
            try {
                dis.close();
            } catch (IOException ce) {
            }
        }
    }
    }

    return true;
  }

  public void writeShape(Paragraph p, WriteContext wc, SectionDef sd) {
    if (this.getImageBytes() != null)
    {
      Hyperlink h = null;

      if (getHypertext() != null) {
        h = getHypertext().createTarget(p);
      }

      RunElement r = new RunElement();
      Pict pict = new Pict();
      VmlShape2 shape = new VmlShape2();

      // The string toVml returns becomes the picture name once the external file's extension is
      // appended to it.
      String origFileName = toVml(shape, sd, h);
      String realFileName = this.withFileExtension(origFileName, this.fileName);

      shape.loadPicture(realFileName, this.getImageBytes(), wc);

      shape.getImageData().setColor(0);
      pict.setPict(shape); // Pict 쓰기

      r.setContent(pict);
      // With a hyperlink, the run is nested inside it, and the hyperlink rather than the run is
      // added to the paragraph.
      if (h != null)
      {
        h.addChild(r);
        p.addRun(h);
      }
      else
      {
        p.addRun(r);
      }
    }
  }

  /**
   * 확장자를 붙입니다.
   * @return 확장자를 붙인 이름을 리턴합니다.
   */
  private String withFileExtension(String tempName, String origName)
  {
    origName = origName.trim();
	  // Takes the text after the last dot, or the whole trimmed name when there is no dot since
	  // lastIndexOf gives -1; tempName "img1" and origName " photo.JPG " yield "img1.JPG".
	  String temp = 
		  origName.substring(origName.lastIndexOf('.') + 1,origName.length());
	 
    StringBuffer ext = new StringBuffer();

	ext.append(tempName);
    ext.append(".");
    ext.append(temp);

    return ext.toString();
  }

  /* ** 디버깅 지원 함수 */
  public final void advanceLevel(int level)
  {
    // Does nothing unless dumping is enabled; the hyperlink is logged one level deeper.
    if(!DebugLog.dumpEnabled)
      return;

    logDebugInfo(level);

    if(hypertext != null)
      hypertext.dumpDebug(level + 1);
  }

  public final DefaultMutableTreeNode buildTreeNode(DefaultMutableTreeNode context)
  {
    // Returns null when tree output is off.
    if(!DebugLog.xmlTreeEnabled)
      return null;

    DefaultMutableTreeNode current = toTreeNode(context);

    if(hypertext != null)
      hypertext.buildTreeNode(current);

    return current;
  }

  public byte[] getImageBytes() {
    return imageBytes;
  }

  public void setImageBytes(byte[] imageBytes) {
    this.imageBytes = imageBytes;
  }
}
