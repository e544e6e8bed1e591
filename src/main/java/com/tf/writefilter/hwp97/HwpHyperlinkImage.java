/*
 * Represents a picture whose image data is stored inside the document as embedded file records,
 * optionally linked through a hyperlink. read accepts the same optional hyperlink block as the
 * external-image picture. writeShape finds the embedded record in the supplied ImageContext whose
 * name matches fileName, loads it into a VML shape and adds the result to the paragraph. Unlike
 * the external variant, a run is added even when no record matches.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.wordml.Hyperlink;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.vml.Pict;
import com.tf.writefilter.xmlmodel.vml.VmlShape2;

import javax.swing.tree.DefaultMutableTreeNode;

public class HwpHyperlinkImage extends PictureInfo implements HypertextHolder
{
  public HwpHyperlinkImage(PictureInfo info)
  {
    copyFrom(info);
    info = null;
  }

  private HyperlinkRecord hypertext = null;

  public HyperlinkRecord getHypertext()
  { return hypertext; }

  /* ** 읽기 쓰기 지원 함수 */
  public final boolean read(HwpImportIO io)
  {
    // Only an extra block of length 621 starting with DWORD 617 is read as a hyperlink; other
    // nonzero lengths or leading values make read return false.
    if(extraInfoLength > 0)
    {
            if (DebugLog.debugEnabled) {
                DebugLog.myAssert(extraInfoLength == 621,"Unknown Problem - HwpEmbeddedImg.additional_info : " + extraInfoLength);
            }

            if(extraInfoLength==621)
            {
                long id1 = io.readDWord();

                if (DebugLog.debugEnabled) {
                    DebugLog.myAssert(id1 == 617, "Invalid hypertext...", true);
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

    return true;
  }

  public void writeShape(Paragraph p, WriteContext wc, SectionDef sd, ImageContext ic) {
    Hyperlink h = null;

    if (getHypertext() != null) {
      h = getHypertext().createTarget(p);
    }

    RunElement r = new RunElement();
    Pict pict = new Pict();
    VmlShape2 shape = new VmlShape2();

    // The context is rewound before the scan, which then calls next once for each entry counted by
    // size().
    ic.rewind();
    String trimmedName = fileName.trim();

    for(int i = 0; i < ic.size(); i++)
    {
      HwpRecord entry = (HwpRecord)ic.next();
      EmbeddedFileRecord im = ((EmbeddedFileRecord)entry);

      // Only type-1 entries whose file name equals the trimmed fileName exactly are loaded into
      // the shape.
      if ((int) entry.getType() == 1) {
        EmbeddedFileRecord temp = ((EmbeddedFileRecord)entry);

        if (temp.getFileName().compareTo(trimmedName) == 0) {
          shape.loadPicture(trimmedName, temp.getData(), wc);
        }
      }
    }

    // The return value of toVml is not needed here, because the picture name comes straight from
    // the matched record.
    toVml(shape, sd, h);

    shape.getImageData().setColor(0);

    pict.setPict(shape);
    r.setContent(pict);

    if (h != null)
    {
      h.addChild(r);
      p.addRun(h);
    } else
      p.addRun(r);
  }

  /* ** 디버깅 지원 함수 */
  public final void advanceLevel(int level)
  {
    if(!DebugLog.dumpEnabled)
      return;

    logDebugInfo(level);

    if(hypertext != null)
      hypertext.dumpDebug(level + 1);
  }

  public final DefaultMutableTreeNode buildTreeNode(DefaultMutableTreeNode context)
  {
    if(!DebugLog.xmlTreeEnabled)
      return null;

    DefaultMutableTreeNode current = toTreeNode(context);

    if(hypertext != null)
      hypertext.buildTreeNode(current);

    return current;
  }
}
