/*
 * Applies RTF border control tokens to a BorderEdge that is handed in through setBorder. Tokens
 * without a parameter set a numeric type code or the shadow flag, and tokens with a parameter set
 * color, width or space, chosen by switching on the token id. setBorder must come first: until
 * then every handler returns false and, in debug builds, asserts. Text is dropped, the four group
 * hooks that DestinationBase calls from beginGroup and endGroup do nothing, and getBorderSettings
 * lazily supplies a ParagraphBorders object.
 */
package com.tf.writefilter.rtf.destinations;

import com.tf.writefilter.Debug;
import com.tf.writefilter.Measure;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.wordml.BorderEdge;
import com.tf.writefilter.xmlmodel.wordml.ParagraphBorders;

public class BorderDestination extends DestinationBase  {

    /**
     * The edge that every handler writes into; while it is null, each handler refuses its token.
     */
    private BorderEdge border = null;
    /**
     * Created lazily by getBorderSettings; the token handlers never touch it.
     */
    private ParagraphBorders borderSettings = null;
    private boolean pending = false;
    private BorderEdge unusedBorder;
    
    
    public BorderDestination(RtfReader tokenizer) {
        super(tokenizer);
    }

    /**
     * Text inside a border group is discarded, because only control words carry border data.
     */
    public void handleText(String text) {
    }

    /**
     * Returns true once the token has been applied to the border. It returns false for ids this
     * class does not handle or when no border is set, so the caller sees the token as unhandled.
     */
    public boolean handleControl(RtfToken t) {
        boolean ret = true;

        // Each case checks for a border first and then writes one numeric type code, passed to
        // BorderEdge as it stands, or the shadow flag.
        switch (t.getId()) {
            case 130:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(5);
                break;

            case 131:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(6);
                break;

            case 132:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(7);
                break;

            case 133:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(21);
                break;

            case 134:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(20);
                break;

            case 135:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(3);
                break;

            case 136:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(4);
                break;

            case 137:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(22);
                break;

            case 138:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(23);
                break;

            case 140:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(0);
                border.setType(1);
                break;

            case 141:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(25);
                break;

            case 143:
                if (isBorderMissing()) {
                    return false;
                }
                // This id and 1402 both map to BorderEdge.TYPE_NIL.
                border.setType(BorderEdge.TYPE_NIL);
                break;

            case 144:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(24);
                break;

            case 146:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(1);
                break;

            case 147:
                if (isBorderMissing()) {
                    return false;
                }
                // Unlike the other cases, this one keeps the current type and only turns the
                // shadow flag on.
                border.setShadow(true);
                break;

            case 150:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(2);
                break;

            case 151:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(16);
                break;

            case 152:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(13);
                break;

            case 153:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(10);
                break;

            case 154:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(15);
                break;

            case 155:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(12);
                break;

            case 156:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(9);
                break;

            case 157:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(17);
                break;

            case 158:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(14);
                break;

            case 159:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(11);
                break;

            case 160:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(8);
                break;

            case 162:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(18);
                break;

            case 163:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(19);
                break;

            case 1402:
                if (isBorderMissing()) {
                    return false;
                }
                border.setType(BorderEdge.TYPE_NIL);
                break;

            default:
                ret = false;
        }

        return ret;
    }

    /**
     * Handles the parameterized controls: a color index, a width and a space. Any other id returns
     * false.
     */
    public boolean handleControlWithParam(RtfToken t, int param) {
        boolean ret = true;

        switch (t.getId()) {
            case 129:
                if (isBorderMissing()) {
                    return false;
                }

                // param is passed to the reader's getColor and the result is wrapped in a new
                // Color2, so the color comes from the reader rather than from this group.
                border.setColor(new Color2(getReader().getColor(param)));
                break;

            case 161: {
                if (isBorderMissing()) {
                    return false;
                }
                // The width scaling depends on the type already stored, so a type token must come
                // before the width token for the eightfold factor to apply.
                if (BorderEdge.usesEighthPoints(border.getType())) {
                    // these types take the width multiplied by eight
                    if ((param % 5 == 2)) {
                        // A param whose remainder modulo 5 is 2 gets 0.5 added before conversion:
                        // 7 converts as 7.5, while 10 converts as 10. Both results are then
                        // multiplied by 8.
                        border.setWidth(Measure.convert(0, (float) (param + 0.5), 2) * 8.0F);
                    } else {
                        border.setWidth(Measure.convert(0, param, 2) * 8.0F);
                    }
                } else {
                    // Other types store the converted width without scaling.
                    border.setWidth(Measure.convert(0, param, 2));
                }

                break;
            }

            case 165: {
                if (isBorderMissing()) {
                    return false;
                }
                // The converted value is cast to int, which drops any fraction toward zero; for
                // example, 3.9 is stored as 3.
                border.setSpace((int) Measure.convert(0, param, 2));
                break;

            }
            default:
                ret = false;
        }

        return ret;
    }

    /**
     * Shared guard for every handler case. In debug builds it fires Debug.myAssert before
     * reporting the border as missing.
     */
    private boolean isBorderMissing() {
        if (border == null) {
            if (Debug.debug) {
                Debug.myAssert(false, "border null", true);
            }
            return true;
        }

        return false;
    }

    public boolean isPending() {
        return pending;
    }

    /**
     * Group lifecycle hooks that DestinationBase requires; this destination keeps no per-group
     * state, so all four are empty.
     */
    public void onOuterBegin() {
    }

    public void onOuterEnd() {
    }

    public void onBegin() {
    }

    public void onEnd() {
    }

    /**
     * Creates the ParagraphBorders on the first call and returns that same instance on every later
     * call.
     */
    public ParagraphBorders getBorderSettings() {
        if (borderSettings == null) {
            borderSettings = new ParagraphBorders();
        }
        return borderSettings;
    }

    /**
     * Call this before any border tokens arrive. Only the reference is stored, so later tokens
     * change the caller's BorderEdge object in place.
     */
    public void setBorder(BorderEdge border) {
        this.border = border;
    }

    public BorderEdge getBorder() {
        return border;
    }
}
