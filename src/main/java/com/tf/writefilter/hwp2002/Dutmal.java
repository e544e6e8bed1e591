/*
 * Holds a main text and a secondary text plus five unsigned-dword settings, and renders the two
 * texts as a ruby annotation. serialize runs the base class's serialization first. Then, only with
 * a header, it writes or reads the two strings followed by position type, size ratio, option,
 * style number and align, in that fixed order. toXmlElements builds a Ruby whose base holds the
 * main text and whose ruby text holds the secondary text, both styled from the same character
 * shape. The static template is set by initTemplate and shared by all instances.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.Measure;
import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.ParagraphElement;
import com.tf.writefilter.xmlmodel.wordml.Ruby;
import com.tf.writefilter.xmlmodel.wordml.RubyBase;
import com.tf.writefilter.xmlmodel.wordml.RubyProperties;
import com.tf.writefilter.xmlmodel.wordml.RubyText;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;
import com.tf.writefilter.xmlmodel.wordml.TextElement2;
import java.io.IOException;

public class Dutmal extends IndexBase
{

  /**
   * Main text: the first string in the stream, and the ruby base in toXmlElements.
   */
  private TextBuffer result;

  /**
   * Secondary text: the second string in the stream, and the ruby text in toXmlElements.
   */
  private TextBuffer subText;

  private long postype;

  private long fsizeRatio;

  private long option;

  private long styleNo;

  private long align;

  private int reserved;

  public static final int CODE_4 = 4;
  
  public static final int CODE_5 = 5;
  
  public static final int CODE_6 = 6;
  
  public static final int CODE_7 = 7;
  
  public static final int CODE_8 = 8;
  
  public static final int recordId = 147;

  /**
   * Null until initTemplate runs; getTemplate and getInfo return it as it is.
   */
  public static ShapeComponentReaderA template = null;

  static ControlDefinition templateHolder = null;

  public HwpRecord getTemplate()
  {
    return template;
  }

  public static HwpControl create()
  {
    return new Dutmal();
  }

  public static void initTemplate()
  {
    template = new ShapeComponentReaderA();
    template.kind = '\u0017';
    template.start = ObjectKinds.DUTMAL;
    template.index = recordId;
    template.parent = null;
    template.flags = 0L;
    templateHolder = new ControlDefinition(template);
  }

  public Dutmal()
  {
    this.result = new TextBuffer();
    this.subText = new TextBuffer();
  }

  public void serialize(DataStream stream, boolean hasHeader)
      throws IOException, XmlModelException
  {
    DebugLog.beginTrace();
    super.serialize(stream, hasHeader);
    DebugLog.endTrace();

    // The write order here must match the read branch exactly, because a swapped pair would shift
    // every later value when it is read back.
    if (hasHeader) {
      if (stream.isWriteMode()) {
        stream.writeString(this.result.toString());
        stream.writeString(this.subText.toString());

        stream.writeUnsignedDword(this.postype);
        stream.writeUnsignedDword(this.fsizeRatio);
        stream.writeUnsignedDword(this.option);
        stream.writeUnsignedDword(this.styleNo);
        stream.writeUnsignedDword(this.align);
      }
      else {
        // readText clears each buffer before filling it, so no text from an earlier read remains.
        ParameterUtil.readText(stream, this.result);
        ParameterUtil.readText(stream, this.subText);

        this.postype = stream.readUnsignedDword();
        this.fsizeRatio = stream.readUnsignedDword();
        this.option = stream.readUnsignedDword();
        this.styleNo = stream.readUnsignedDword();
        this.align = stream.readUnsignedDword();
      }
    }

    if (!stream.isWriteMode() && DebugLog.LOG_ENABLED) {
      dump(hasHeader);
    }
  }

  public void dump(boolean hasHeader)
  {
    if (DebugLog.LOG_ENABLED) {
      super.dump(hasHeader);
      if (hasHeader) {
        DebugLog.beginSection(1, "[덧말:HEADER]");
        DebugLog.logLine(
            0,
            new StringBuffer()
                .append("<DUTMAL> Result=\"").append(this.result.toString())
                .append("\", SubText=\"").append(this.subText.toString())
                .append("\"\r\n").toString());
        DebugLog
            .logLine(
                0,
                new StringBuffer()
                    .append("<PROPERTY> Postype=")
                    .append(Long.toString(this.postype))
                    .append(", Fsizeratio=")
                    .append(Long.toString(this.fsizeRatio))
                    .append(", Option=")
                    .append(Long.toString(this.option))
                    .append(", Styleno=")
                    .append(Long.toString(this.styleNo))
                    .append(", Align=")
                    .append(Long.toString(this.align))
                    .append("\r\n").toString());
        DebugLog.shiftIndent(-1);
      }
    }
  }

  public String getResult()
  {
    return this.result.toString();
  }

  public void setResult(String result)
  {
    this.result.setText(result);
  }

  public String getSubText()
  {
    return this.subText.toString();
  }

  public void setSubText(String subText)
  {
    this.subText.setText(subText);
  }

  public final long getPostype()
  {
    return this.postype;
  }

  public final void setPostype(long val)
  {
    this.postype = val;
  }

  public final long getFsizeRatio()
  {
    return this.fsizeRatio;
  }

  public final void setFsizeRatio(long val)
  {
    this.fsizeRatio = val;
  }

  public final long getOption()
  {
    return this.option;
  }

  public final void setOption(long val)
  {
    this.option = val;
  }

  public final long getStyleNo()
  {
    return this.styleNo;
  }

  public final void setStyleNo(long val)
  {
    this.styleNo = val;
  }

  public final long getAlign()
  {
    return this.align;
  }

  public final void setAlign(long val)
  {
    this.align = val;
  }
  
  
  public void toXmlElements(HwpToXmlConverter converter, ParagraphElement paragraph,
      CharShape charShape)
  {
   Ruby ruby = new Ruby();
    RubyBase baseText = new RubyBase();

    RubyProperties rubyPrp = new RubyProperties();

    RubyText rt = new RubyText();

    // Integer division by 100 drops any remainder; for example, a height of 1000 gives a font size
    // of 10, and 1050 gives 10 as well.
    int fontSize = (charShape.getHeight() / 100);

    // align 구현.
    rubyPrp.setRubyAlign(0);

    // The ruby text uses half the base size and the raise is one less than the base; with a base
    // of 10 that is 5 and 9. All three values pass through Measure.convert with the same first and
    // last arguments.
    rubyPrp.setHps((int) Measure
        .convert(2, fontSize / 2, 0));
    rubyPrp.setHpsBaseText((int) Measure.convert(2, fontSize,
        0));
    rubyPrp.setHpsRaise((int) Measure.convert(2, (fontSize - 1),
        0));

    rubyPrp.setLid(1042);

    // The ruby text and the base text each get their own RunProperties filled from the same char
    // shape, so both parts carry the surrounding style.
    RunElement rubyRun = new RunElement();
    RunProperties runPrp = new RunProperties();
    Paragraph.fillCharShape(runPrp, charShape);
    rubyRun.setRunProperties(runPrp);
    TextElement2 rubyText=new TextElement2();
    rubyText.setText(this.subText.toString());
    rubyRun.setContent(rubyText);
    rt.addRun(rubyRun);

    RunElement baseTextRun = new RunElement();
    RunProperties baseTextPrp = new RunProperties();
    Paragraph.fillCharShape(baseTextPrp, charShape);
    baseTextRun.setRunProperties(baseTextPrp);
    TextElement2 baseTextText=new TextElement2();
    baseTextText.setText(this.result.toString());
    baseTextRun.setContent(baseTextText);

    baseText.addRun(baseTextRun);
    ruby.setRubyBase(baseText);
    ruby.setRubyProperties(rubyPrp);
    ruby.setRubyText(rt);
    
    // The whole ruby is added to the paragraph as a single run.
    paragraph.addRun(ruby);

  }

    public HwpRecord getInfo() {
        return getTemplate();
    }
}
