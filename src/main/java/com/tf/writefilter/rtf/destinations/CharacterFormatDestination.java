/*
 * Turns character-formatting tokens from an RTF reader into run properties held on a stack.
 * handleControl and handleControlWithParam switch on each token's keyword id and write into the
 * top entry through getCurrentProperties. onBegin stores the pending border, shading and font
 * objects into the top entry, then pushes a clone for a nested group; onEnd pops it and reloads
 * those three fields from the entry beneath, so the fields track the top entry. Font keywords
 * depend on earlier tokens, because fontTableVersion and fontEncoding decide which font slot gets
 * a name. The constructor calls initDefaults, which seeds the stack with a default entry.
 */
package com.tf.writefilter.rtf.destinations;

import com.tf.common.i18n.LocaleId;
import com.tf.common.i18n.LocaleUtil;
import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.util.CodePage;
import com.tf.writefilter.rtf.util.RunPropertiesStack;
import com.tf.writefilter.xmlmodel.ColorManager;
import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.wordml.AbstractStyle;
import com.tf.writefilter.xmlmodel.wordml.Border;
import com.tf.writefilter.xmlmodel.wordml.CharacterStyle;
import com.tf.writefilter.xmlmodel.wordml.Font2;
import com.tf.writefilter.xmlmodel.wordml.LanguageIds;
import com.tf.writefilter.xmlmodel.wordml.RunFonts;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;
import com.tf.writefilter.xmlmodel.wordml.Shading;

import java.util.Locale;

public class CharacterFormatDestination extends DestinationBase {

  /**
   * Hex RGB strings compared against the output of Color2.toHexString in highlightIndex, so they
   * must keep six upper-case digits to match.
   */
  public static final String BLACK = "000000";
  public static final String BLUE = "0000FF";
  public static final String CYAN = "00FFFF";
  public static final String GREEN = "00FF00";
  public static final String MAGENTA = "FF00FF";
  public static final String RED = "FF0000";
  public static final String YELLOW = "FFFF00";
  public static final String WHITE = "FFFFFF";
  public static final String NAVY = "000080";
  public static final String TEAL = "008080";
  public static final String DARK_GREEN = "008000";
  public static final String PURPLE = "800080";
  public static final String MAROON = "800000";
  public static final String OLIVE = "808000";
  public static final String GRAY = "808080";
  public static final String SILVER = "C0C0C0";

  public static final Boolean TRUE_VALUE = Boolean.TRUE;
  public static final Boolean FALSE_VALUE = Boolean.FALSE;

  /**
   * Marker for "not set", used for fontEncoding and for the fit text fields before any value has
   * been recorded.
   */
  public static final int INVALID_INDEX = -1;

  /** The stack of currently active sets of properties. */
  private RunPropertiesStack styleStack = null;

  /**
   * Receives the same Border object as the current properties when keyword 194 arrives, so border
   * details handled there land in this run's properties.
   */
  private BorderDestination tableHandler = null;

  /**
   * Pending border, shading and font objects for the current group; snapshotState copies them into
   * the top RunProperties, and onBegin and onEnd reload them from it.
   */
  private Border table = null;
  private Shading borders = null;
  private RunFonts fontSettings = null;
  /**
   * Last fit text value and id, kept so a later keyword 460 with parameter -1 can reuse them; both
   * stay -1 until a non -1 parameter arrives.
   */
  private int fontIndex = INVALID_INDEX; // for fit text feature
  private int fontNumber = INVALID_INDEX; // for fit text feature

  /**
   * Chosen by keywords 661 and 1002; any value other than 661 sends font names to the Cs slot of
   * RunFonts instead of the slot picked by fontEncoding.
   */
  private int fontTableVersion = 661;
  private Font2 currentFontEntry;
  /**
   * Set by keywords 278, 554 and 658 and read by the font keywords 26 and 420; onBegin and
   * initDefaults reset it to INVALID_INDEX.
   */
  private int fontEncoding = INVALID_INDEX; // do not set any default val..

  public CharacterFormatDestination(RtfReader reader) {
    this(reader, new BorderDestination(reader));
  }

  /**
   * The stack must exist before initDefaults runs, because initDefaults pushes the first
   * properties entry onto it.
   */
  public CharacterFormatDestination(RtfReader reader, BorderDestination tableHandler) {
    super(reader);
    styleStack = new RunPropertiesStack();
    this.tableHandler = tableHandler;
    this.initDefaults();
  }

  /**
   * Character formatting carries no text; any text is dropped, and a debug assertion fires only
   * when Debug.debug is set.
   */
  public void handleText(String text) {
    if (Debug.debug) Debug.myAssert(false, "텍스트가 들어오면 안되는데 ㅡㅡ;", true);
  }

  /**
   * Handles keywords that take no parameter and returns false for any id it does not handle,
   * leaving the token unconsumed.
   */
  public boolean handleControl(RtfToken control) {
    int type = control.getKeywordId();

    switch (type) {
      case 178:
        getCurrentProperties().setProperty(RunProperties.SNAP_TO_GRID, TRUE_VALUE);
        return true;

      // Keywords 182 to 193 each set a fixed shading pattern number on the shading object that
      // getBorders creates on demand.
      case 182:
        getBorders().setPattern(110);
        return true;
      case 183:
        getBorders().setPattern(111);
        return true;
      case 184:
        getBorders().setPattern(112);
        return true;
      case 185:
        getBorders().setPattern(104);
        return true;
      case 186:
        getBorders().setPattern(105);
        return true;
      case 187:
        getBorders().setPattern(106);
        return true;
      case 188:
        getBorders().setPattern(103);
        return true;
      case 189:
        getBorders().setPattern(101);
        return true;
      case 190:
        getBorders().setPattern(102);
        return true;
      case 191:
        getBorders().setPattern(109);
        return true;
      case 192:
        getBorders().setPattern(107);
        return true;
      case 193:
        getBorders().setPattern(108);
        return true;
      // A new Border replaces any earlier one for this run and is handed to tableHandler too, so
      // both refer to the same object.
      case 194:
        table = new Border();
        getCurrentProperties().setBorder(table);
        tableHandler.setBorder(table);
        return true;

      // Only records which font slot the next font keyword should fill; nothing is written to the
      // properties here.
      case 278:
        fontEncoding = 278;
        return true;
      case 554:
        fontEncoding = 554;
        return true;
      case 658:
        fontEncoding = 658;
        return true;

      // Besides choosing the font slot scheme, these two keywords set RTL to false or true on the
      // current run.
      case 661:
        fontTableVersion = 661;
        getCurrentProperties().setProperty(RunProperties.RTL, FALSE_VALUE);
        return true;
      case 707:
        getCurrentProperties().setProperty(RunProperties.NO_PROOF, TRUE_VALUE);
        return true;
      case 1002:
        fontTableVersion = 1002;
        getCurrentProperties().setProperty(RunProperties.RTL, TRUE_VALUE);
        return true;

      case 1147:
        getCurrentProperties().setProperty(RunProperties.VERT_ALIGN, new Integer(2));
        return true;
      case 1151:
        getCurrentProperties().setProperty(RunProperties.VERT_ALIGN, new Integer(1));
        return true;

      case 1329:
        getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(2));
        return true;
      case 1339:
        getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(0));
        return true;
      case 1372:
        getCurrentProperties().setProperty(RunProperties.WEB_HIDDEN, TRUE_VALUE);
        return true;

      default:
        return false;
    }
  }

  /**
   * Handles keywords that carry a numeric parameter. For the on/off keywords, a parameter of 0
   * sets false and any other value, negative ones included, sets true.
   */
  public boolean handleControlWithParam(RtfToken control, int val) {
    int type = control.getKeywordId();

    switch (type) {
      case 10:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.BOLD_CS, FALSE_VALUE);
        } else {
          getCurrentProperties().setProperty(RunProperties.BOLD_CS, TRUE_VALUE);
        }
        return true;
      case 16:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.EMPHASIS, new Integer(0));
        } else {
          getCurrentProperties().setProperty(RunProperties.EMPHASIS, new Integer(2));
        }
        return true;
      case 17:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.EMPHASIS, new Integer(0));
        } else {
          getCurrentProperties().setProperty(RunProperties.EMPHASIS, new Integer(1));
        }
        return true;
      case 18:
        getCurrentProperties().setProperty(RunProperties.EMPHASIS, new Integer(0));
        return true;

      // Looks up the font entry by index and puts its name into one slot chosen by fontEncoding.
      // Unlike keyword 420, an unset encoding fills no slot here, and fontEncoding is left
      // unchanged.
      case 26:
        if (getReader().getShape(val) != null) {
          String fontName = getReader().getShape(val).getName();
          if (fontTableVersion == 661) {
            switch (fontEncoding) {
              case 278:
                getFontSettings().setFarEast(fontName);
                break;
              case 554:
                getFontSettings().setHAnsi(fontName);
                break;
              case 658:
                getFontSettings().setAscii(fontName);
                break;
              default:
                break;
            }
          } else {
            getFontSettings().setCs(fontName);
          }
        } else {
          if (Debug.debug) Debug.myAssert(false, "out of index for font table", true);
        }
        return true;
      case 28:
        // Sizes arrive in half units: a parameter of 24 is stored as 12.0.
        getCurrentProperties().setProperty(RunProperties.SIZE_CS, new Float(val / 2f));
        return true;

      case 58:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.ITALIC_CS, FALSE_VALUE);
        } else {
          getCurrentProperties().setProperty(RunProperties.ITALIC_CS, TRUE_VALUE);
        }
        return true;
      case 59:
        // The language tag is stored only when the locale for this id counts as bidirectional;
        // other ids change nothing.
        if (LocaleUtil.isBidiLocale(LocaleId.getLocale(val))) {
          getCurrentProperties().setProperty(RunProperties.LANG_BIDI, LanguageIds.getLanguageTag(val));
        }
        return true;

      case 64:
        // Parameters 1 to 6 are remapped to different EFFECT numbers, for example 3 becomes 6; any
        // other value sets nothing.
        switch (val) {
          case 1:
            getCurrentProperties().setProperty(RunProperties.EFFECT, new Integer(2));
            break;
          case 2:
            getCurrentProperties().setProperty(RunProperties.EFFECT, new Integer(1));
            break;
          case 3:
            getCurrentProperties().setProperty(RunProperties.EFFECT, new Integer(6));
            break;
          case 4:
            getCurrentProperties().setProperty(RunProperties.EFFECT, new Integer(3));
            break;
          case 5:
            getCurrentProperties().setProperty(RunProperties.EFFECT, new Integer(4));
            break;
          case 6:
            getCurrentProperties().setProperty(RunProperties.EFFECT, new Integer(5));
            break;
          default:
            if (Debug.debug) Debug.myAssert(false, "invalid data in file...", true);
            break;
        }
        return true;

      case 93:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.BOLD, FALSE_VALUE);
        } else {
          getCurrentProperties().setProperty(RunProperties.BOLD, TRUE_VALUE);
        }
        return true;
      case 169:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.CAPS, FALSE_VALUE);
        } else {
          getCurrentProperties().setProperty(RunProperties.CAPS, TRUE_VALUE);
        }
        return true;
      // The parameter indexes the reader's color table. The stored COLOR is the index returned by
      // ColorManager.register, not the RGB value.
      case 176: {
        // get color in color palette table..
        int colorIndex = ColorManager.register(new Color2(getReader().getColor(val)));
        getCurrentProperties().setProperty(RunProperties.COLOR, new Integer(colorIndex));
        return true;
      }
      case 178:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.SNAP_TO_GRID, FALSE_VALUE);
        } else {
          getCurrentProperties().setProperty(RunProperties.SNAP_TO_GRID, TRUE_VALUE);
        }
        return true;
      case 180:
        getCurrentProperties().setProperty(RunProperties.WIDTH, new Integer(val));
        return true;

      // These write to the Shading object from getBorders, which is attached to the current
      // properties the first time any shading keyword appears.
      case 195:
        getBorders().setFill(new Color2(getReader().getColor(val)));
        return true;
      case 196:
        getBorders().setColor(new Color2(getReader().getColor(val)));
        return true;
      case 204:
        // Integer division drops the last two digits: 2500 and 2550 both become pattern 25.
        getBorders().setPattern(val / 100);
        return true;

      // A style id sets both the style id and the parent style, but only a CharacterStyle becomes
      // the parent; any other style type sets the id alone.
      case 269: {
        AbstractStyle style = getReader().getStyle(val);
        RunProperties properties = getCurrentProperties();
        if (style != null) {
          properties.setStyleId(style.getStyleId());
          if (style instanceof CharacterStyle) {
            properties.setParentStyle((CharacterStyle)style);
          } else {
            if (Debug.debug) Debug.myAssert(false, "chracter style 자리에 다른 타입의 스타일 index가 들어옴.", true);
          }
        } else {
          if (Debug.debug) Debug.myAssert((getReader().getStyle(val) != null),
              "그런 스타일 없음.. (style : " + val + "");
          // don't apply property to avoid style recursive problem
        }
        return true;
      }

      case 303:
        // Always stored as a negative offset: a parameter of 6 or -6 becomes -6.
        getCurrentProperties().setProperty(RunProperties.POSITION, new Integer(-Math.abs(val)));
        return true;
      case 408:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.EMBOSS, FALSE_VALUE);
        } else {
          getCurrentProperties().setProperty(RunProperties.EMBOSS, TRUE_VALUE);
        }
        return true;
      case 417:
        // Divides by 4 and multiplies by 20, truncating toward zero: 6 gives 1.5 * 20 = 30, and 5
        // gives 1.25 * 20 = 25.
        getCurrentProperties().setProperty(RunProperties.SPACING, new Integer((int)((val / 4.0f) * 20)));
        return true;
      case 418:
        getCurrentProperties().setProperty(RunProperties.SPACING, new Integer(val));
        return true;

      // Besides setting the font name, this remembers the entry in currentFontEntry, which
      // getFontName uses to pick the text encoding.
      case 420:
        if (getReader().getShape(val) != null && getCurrentProperties() != null) {
          this.currentFontEntry = getReader().getShape(val);
          String fontName = currentFontEntry.getName();
          if (fontTableVersion == 661) {
            switch (fontEncoding) {
              case INVALID_INDEX:
                // no encoding given: apply to all three slots
                getFontSettings().setHAnsi(fontName);
                fontSettings.setFarEast(fontName);
                fontSettings.setAscii(fontName);
                break;
              case 278:
                getFontSettings().setFarEast(fontName);
                break;
              case 554:
                getFontSettings().setHAnsi(fontName);
                break;
              case 658:
                getFontSettings().setAscii(fontName);
                break;
              default:
                break;
            }
          } else {
            getFontSettings().setCs(fontName);
          }
        } else {
          if (Debug.debug) Debug.myAssert(false, "out of index for font table", true);
        }
        // After any font keyword the encoding falls back to 658, whether or not the lookup
        // succeeded. A later font keyword with no encoding keyword before it then fills the slot
        // 658 selects, not all three slots.
        fontEncoding = 658;
        return true;

      case 460:
        // -1 reuses the last fit text values
        if (val == -1) {
          getCurrentProperties().setProperty(RunProperties.FIT_TEXT_VAL, new Integer(fontIndex));
          getCurrentProperties().setProperty(RunProperties.FIT_TEXT_ID, new Integer(fontNumber));
        } else {
          // The assignments inside the constructor calls update fontIndex and fontNumber, so a
          // following -1 reuses exactly these values. The id comes from the reader, so each new
          // fit text run gets the reader's next id.
          getCurrentProperties().setProperty(RunProperties.FIT_TEXT_VAL, new Integer(fontIndex = val));
          getCurrentProperties().setProperty(RunProperties.FIT_TEXT_ID, new Integer(fontNumber = getReader().nextFitTextId()));
        }
        return true;

      case 500:
        getCurrentProperties().setProperty(RunProperties.SIZE, new Float(val / 2f));
        return true;
      case 555: {
        // The table color is turned into a hex string and matched against the fixed palette; any
        // color outside it is stored as highlight 0.
        int color = getReader().getColor(val);
        getCurrentProperties().setProperty(RunProperties.HIGHLIGHT, new Integer(
                                                highlightIndex(new Color2(color).toHexString())));
        return true;
      }
      case 572:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.ITALIC, FALSE_VALUE);
        } else {
          getCurrentProperties().setProperty(RunProperties.ITALIC, TRUE_VALUE);
        }
        return true;
      case 575:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.IMPRINT, FALSE_VALUE);
        } else {
          getCurrentProperties().setProperty(RunProperties.IMPRINT, TRUE_VALUE);
        }
        return true;
      case 590:
        getCurrentProperties().setProperty(RunProperties.KERNING, new Float(val / 2f));
        return true;

      case 595: {
        // An id with no known locale falls back to Locale.US, which is not bidirectional, so such
        // ids end up in LANG_VAL.
        Locale locale = LocaleId.getLocale(val);
        if (locale == null) {
          locale = Locale.US;
        }
        if (LocaleUtil.isBidiLocale(locale)) {
          getCurrentProperties().setProperty(RunProperties.LANG_BIDI, LanguageIds.getLanguageTag(val));
        } else {
          getCurrentProperties().setProperty(RunProperties.LANG_VAL, LanguageIds.getLanguageTag(val));
        }
        return true;
      }
      case 596:
        getCurrentProperties().setProperty(RunProperties.LANG_FAREAST, LanguageIds.getLanguageTag(val));
        return true;

      case 755:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.OUTLINE, FALSE_VALUE);
        } else {
          getCurrentProperties().setProperty(RunProperties.OUTLINE, TRUE_VALUE);
        }
        return true;
      case 1047:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.SMALL_CAPS, FALSE_VALUE);
        } else {
          getCurrentProperties().setProperty(RunProperties.SMALL_CAPS, TRUE_VALUE);
        }
        return true;
      case 1088:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.SHADOW, FALSE_VALUE);
        } else {
          getCurrentProperties().setProperty(RunProperties.SHADOW, TRUE_VALUE);
        }
        return true;
      case 1139:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.STRIKE, FALSE_VALUE);
        } else {
          getCurrentProperties().setProperty(RunProperties.STRIKE, TRUE_VALUE);
        }
        return true;
      case 1140:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.DOUBLE_STRIKE, FALSE_VALUE);
        } else {
          getCurrentProperties().setProperty(RunProperties.DOUBLE_STRIKE, TRUE_VALUE);
        }
        return true;

      // Each underline keyword with a parameter of 0 sets UNDERLINE to 0, and any other parameter
      // sets that keyword's own fixed style number.
      case 1329:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(0));
        } else {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(2));
        }
        return true;
      // Underline color is stored as a ColorManager index, the same way as keyword 176.
      case 1330: {
        int colorIndex = ColorManager.register(new Color2(getReader().getColor(val)));
        getCurrentProperties().setProperty(RunProperties.UNDERLINE_COLOR, new Integer(colorIndex));
        return true;
      }
      case 1331:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(0));
        } else {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(5));
        }
        return true;
      case 1332:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(0));
        } else {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(7));
        }
        return true;
      case 1333:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(0));
        } else {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(11));
        }
        return true;
      case 1334:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(0));
        } else {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(13));
        }
        return true;
      case 1335:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(0));
        } else {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(3));
        }
        return true;
      case 1337:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(0));
        } else {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(16));
        }
        return true;
      case 1338:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(0));
        } else {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(9));
        }
        return true;
      case 1340:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(0));
        } else {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(4));
        }
        return true;
      case 1341:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(0));
        } else {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(6));
        }
        return true;
      case 1342:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(0));
        } else {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(8));
        }
        return true;
      case 1343:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(0));
        } else {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(12));
        }
        return true;
      case 1344:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(0));
        } else {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(14));
        }
        return true;
      case 1345:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(0));
        } else {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(10));
        }
        return true;
      case 1346:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(0));
        } else {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(17));
        }
        return true;
      case 1347:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(0));
        } else {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(1));
        }
        return true;
      case 1348:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(0));
        } else {
          getCurrentProperties().setProperty(RunProperties.UNDERLINE, new Integer(15));
        }
        return true;

      case 1350:
        getCurrentProperties().setProperty(RunProperties.POSITION, new Integer(val));
        return true;
      case 1355:
        if (val == 0) {
          getCurrentProperties().setProperty(RunProperties.VANISH, FALSE_VALUE);
        } else {
          getCurrentProperties().setProperty(RunProperties.VANISH, TRUE_VALUE);
        }
        return true;

      default:
        return false;
    }
  }

  /** Returns a view of the currently active character properties. */
  public RunProperties getCurrentProperties() {
    // With an empty stack the reader is told to stop and a new, unattached RunProperties is
    // returned, so whatever a caller writes to it is not kept.
    if (styleStack.isEmpty()) {
      getReader().setStopped(true);
      return new RunProperties();
    }

    return styleStack.peek();
  }

  /** Returns a copy of the current properties with border, shading and fonts applied. */
  public RunProperties getPropertiesCopy() {
    // snapshotState first writes the pending border, shading and fonts into the top entry, so the
    // copy includes them; the top entry itself is changed too.
    return (RunProperties)snapshotState().clone();
  }

  private Shading getBorders() {
    // A new Shading is created only when the current properties have none; otherwise the borders
    // field is returned as is, which relies on onBegin, onEnd and initDefaults keeping it in step
    // with the top entry.
    if (getCurrentProperties().getShading() == null) {
      borders = new Shading();
      getCurrentProperties().setShading(borders);
    }
    return borders;
  }

  private RunFonts getFontSettings() {
    // Created lazily and not attached to the properties until snapshotState stores it under FONTS.
    if (fontSettings == null) {
      fontSettings = new RunFonts();
    }
    return fontSettings;
  }

  /** Restores this destination to a known, initial state. */
  public RunProperties initDefaults() {
    // Resets the pending fields, builds a fresh default entry and makes it the top of the stack,
    // returning that entry to the caller.
    RtfReader reader = getReader();
    RunProperties runProps = new RunProperties();

    // Set default properties.
    fontEncoding = INVALID_INDEX;
    table = null;
    borders = null;
    fontSettings = null;
    runProps.setProperty(RunProperties.BOLD, FALSE_VALUE);
    runProps.setProperty(RunProperties.BOLD_CS, FALSE_VALUE);
    runProps.setProperty(RunProperties.ITALIC, FALSE_VALUE);
    runProps.setProperty(RunProperties.ITALIC_CS, FALSE_VALUE);
    // The default color is Color2.AUTO registered with ColorManager, so COLOR always holds a
    // registry index, as it does for keyword 176.
    runProps.setProperty(RunProperties.COLOR, new Integer(ColorManager.register(Color2.AUTO)));
    runProps.setProperty(RunProperties.UNDERLINE, new Integer(0));
    runProps.setProperty(RunProperties.SHADOW, FALSE_VALUE);
    runProps.setProperty(RunProperties.EMPHASIS, new Integer(0));

    // Default language tags come from the document destination's section values when it exists. An
    // unknown id leaves the property unset rather than storing an unknown tag.
    SectionDestination document = reader.getDocumentDestination();
    if (document != null) {
      if (!LanguageIds.isUnknownLanguageId(document.getSectionType())) {
        runProps.setProperty(RunProperties.LANG_VAL,
            LanguageIds.getLanguageTag(document.getSectionType()));
      }
      if (!LanguageIds.isUnknownLanguageId(document.getSectionStartType())) {
        runProps.setProperty(RunProperties.LANG_FAREAST,
            LanguageIds.getLanguageTag(document.getSectionStartType()));
      }
    }

    // The top entry is replaced rather than a new one being added, so repeated calls do not grow
    // the stack; on the first call, from the constructor, the stack is empty and only the push
    // happens.
    if (!styleStack.isEmpty()) {
      styleStack.pop();
    }
    styleStack.push(runProps);

    // Takes the reader's current font entry, so getFontName has an encoding source before any font
    // keyword arrives.
    currentFontEntry = getReader().currentShape();

    return runProps;
  }

  /** Replaces the top of the stack with 'runProps'. */
  public void replaceProperties(RunProperties runProps) {
    // Swaps the top entry without changing the stack depth, so a later popProperties still returns
    // to the same entry beneath.
    styleStack.pop();
    styleStack.push(runProps);
  }

  public void syncProperties() {
    // Pushes a clone of the top so changes inside a nested group stay on the copy and are dropped
    // when onEnd pops it.
    if (styleStack.isEmpty()) {
      getReader().setStopped(true);
    } else {
      styleStack.push((RunProperties)styleStack.peek().clone());
    }
  }

  /**
   * Destroys the currently active properties object, and returns
   * a view of the one beneath it.
   */
  public RunProperties popProperties() {
    if (styleStack.isEmpty()) {
      getReader().setStopped(true);
      return new RunProperties();
    }

    // Returns the entry just removed; callers read the new top through getCurrentProperties, as
    // onEnd does.
    return styleStack.pop();
  }

  /**
   * Maps a six-digit hex color to a fixed highlight number from 1 to 16: for example FF0000 gives
   * 6 and C0C0C0 gives 16. Any other color gives 0, and the assertion here is not guarded by
   * Debug.debug.
   */
  private int highlightIndex(String rgbColor) {
    int result = 0;

    if (rgbColor.equals(BLACK)) {
      result = 1;
    } else if (rgbColor.equals(BLUE)) {
      result = 2;
    } else if (rgbColor.equals(CYAN)) {
      result = 3;
    } else if (rgbColor.equals(GREEN)) {
      result = 4;
    } else if (rgbColor.equals(MAGENTA)) {
      result = 5;
    } else if (rgbColor.equals(RED)) {
      result = 6;
    } else if (rgbColor.equals(YELLOW)) {
      result = 7;
    } else if (rgbColor.equals(WHITE)) {
      result = 8;
    } else if (rgbColor.equals(NAVY)) {
      result = 9;
    } else if (rgbColor.equals(TEAL)) {
      result = 10;
    } else if (rgbColor.equals(DARK_GREEN)) {
      result = 11;
    } else if (rgbColor.equals(PURPLE)) {
      result = 12;
    } else if (rgbColor.equals(MAROON)) {
      result = 13;
    } else if (rgbColor.equals(OLIVE)) {
      result = 14;
    } else if (rgbColor.equals(GRAY)) {
      result = 15;
    } else if (rgbColor.equals(SILVER)) {
      result = 16;
    } else {
      Debug.myAssert(false, "highlight 값이 잘못 되었습니다... (RGB value : "+ rgbColor +")");
    }

    return result;
  }

  public void onOuterBegin() {
  }

  public void onOuterEnd() {
  }

  public void onBegin() {
    // Each group starts with no encoding, so an encoding keyword from an enclosing group does not
    // carry into this one.
    this.fontEncoding = INVALID_INDEX;

    // The save must come before the push, so the enclosing entry keeps its pending border, shading
    // and fonts, and the clone starts with them too.
    snapshotState();
    syncProperties();
    RunProperties props = getCurrentProperties();

    // Reload from the new top so later lazy creation in getBorders and getFontSettings works
    // against this group's objects.
    this.table = props.getBorder();
    this.borders = props.getShading();
    this.fontSettings = props.getFonts();
  }

  public void onEnd() {
    // Dropping the group's entry discards its changes; the fields are then reloaded from the entry
    // beneath so they match the enclosing group again.
    popProperties();
    RunProperties props = getCurrentProperties();

    this.table = props.getBorder();
    this.borders = props.getShading();
    this.fontSettings = props.getFonts();
  }

  public RunProperties snapshotState() {
    // Writes the three pending objects into the top entry and returns that same entry, not a copy;
    // null fields are stored as they are.
    RunProperties props = getCurrentProperties();
    props.setProperty(RunProperties.BORDER, table);
    props.setProperty(RunProperties.SHADING, borders);
    props.setProperty(RunProperties.FONTS, fontSettings);
    return props;
  }

  /**
   * Despite its name, returns an encoding name: it uses the charset of the last font chosen by
   * keyword 420, then the reader's current font entry, and falls back to the default encoding when
   * neither exists.
   */
  public String getFontName() {
    if (currentFontEntry != null) {
      return CodePage.getEncoding(currentFontEntry.getCharset());
    }

    if (getReader().currentShape() != null) {
      return CodePage.getEncoding(getReader().currentShape().getCharset());
    }

    return CodePage.getDefaultEncoding();
  }

  /**
   * Returns INVALID_INDEX until an encoding keyword arrives in the current group; after keyword
   * 420 it is 658.
   */
  public int getFontEncoding() {
    return fontEncoding;
  }
}
