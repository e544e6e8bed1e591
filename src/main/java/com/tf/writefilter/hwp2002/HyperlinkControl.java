/*
 * Turns a hyperlink control's command text into a field-code run on an XML model paragraph.
 * initialize must run before getInfo is used; until then the shared record is null. The command is
 * split at semicolons that are not preceded by a backslash. The three fields after the first
 * separator give the link type, the jump target and a run class, and the text before the first
 * separator is the link target. Each supported case adds one run whose properties come from the
 * given CharShape.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;
import com.tf.writefilter.xmlmodel.wordml.TextElement2;

public class HyperlinkControl extends BaseRecord2 {

    /**
     * Shared by all instances and set only by initialize.
     */
    static ControlDefinition defaultWriter = null;

    public static HwpControl create() {
        return new HyperlinkControl();
    }

    public static final int RECORD_TYPE = 165;

    public static DefaultRecordA defaultInfo = null;

    public HwpRecord getInfo() {
        return HyperlinkControl.defaultInfo;
    }
    

    /**
     * Every instance reports this record, so getSize, getCtrlId and getKind all yield HYPERLINK.
     */
    public static void initialize() {
        defaultInfo = new DefaultRecordA();
        defaultInfo.kind = 3;
        defaultInfo.start = ObjectKinds.HYPERLINK;
        defaultInfo.index = RECORD_TYPE;
        defaultInfo.parent = null;
        defaultInfo.flags = 0;
        defaultWriter = new ControlDefinition(defaultInfo);
    }

    // finds the next ';' at or after pos that is not escaped by a backslash
    private int findSeparator(String command, int pos) {
        while (pos < command.length()) {
            int sep = command.indexOf(';', pos);
            if (sep < 0)
                break;
            if (0 == sep) {
                return sep;
            }

            if (command.charAt(sep - 1) != '\\') {
                return sep;
            }

            pos = sep + 1;
        }

        return -1;
    }

    private String unescape(String param) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < param.length(); ++i) {
            if (param.charAt(i) == '\\') {
                ++i;
                if (i < param.length()) {
                    sb.append(param.charAt(i));
                }
            } else {
                sb.append(param.charAt(i));
            }
        }
        return sb.toString();
    }

    public void buildHyperlink(HwpToXmlConverter converter, final com.tf.writefilter.xmlmodel.wordml.Paragraph xmlModelParagraph,
            CharShape cs) {
        String command = getText();

        int hyperlinkType = -1;
        int jumpTarget = -1;
        int runClass = -1;

        int parseState = 0;

        // Example: "T;1;0;2" gives type 1, jump target 0 and run class 2. Parsing stops at an
        // empty field (two adjacent separators), fields beyond the third are ignored, and a
        // non-numeric field throws NumberFormatException.
        for (int pos = 0; pos < command.length();) {
            int sep = findSeparator(command, pos);
            if (sep < 0)
                break;

            int end = findSeparator(command, sep + 1);
            if (end < 0)
                end = command.length();

            if (sep + 1 >= end)
                break;

            String arg = command.substring(sep + 1, end);

            switch (parseState++) {
            case 0:
                hyperlinkType = Integer.parseInt(arg, 10);
                break;

            case 1:
                jumpTarget = Integer.parseInt(arg, 10);
                break;

            case 2:
                runClass = Integer.parseInt(arg, 10);
                break;
            }

            pos = end;
        }

        final String BOOKMARK = "\\l \"";
        final String BOOKMARK_SUFFIX = "\"";
        final String HTTP_URL = "\"";
        final String HTTP_URL_SUFFIX = "\"";
        final String MAILTO_URL = "\"";
        final String MAILTO_URL_SUFFIX = "\"";

        // A type still at -1, because no field was parsed, adds no run.
        switch (hyperlinkType) {
        case 0: // Internal link
        {
            switch (jumpTarget) {
            case 0: // intra-doc
            {
                // The command is non-empty here, since a type field was parsed. A leading '?'
                // names the bookmark by the text up to the first separator; otherwise the link
                // points at "_top".
                if (command.charAt(0) == '?') {
                    int p = 1;
                    int c = findSeparator(command, p);
                    if (c < 0)
                        c = command.length() - p;
                    String targetName = command.substring(p, c);

                    RunProperties runProp = new RunProperties();
                    com.tf.writefilter.hwp2002.Paragraph.fillCharShape(runProp, cs);
                    TextElement2 text = new TextElement2(26);
                    text.setText(BOOKMARK + targetName + BOOKMARK_SUFFIX);
                    RunElement run = new RunElement();
                    run.setContent(text);
                    run.setRunProperties(runProp);
                    xmlModelParagraph.addRun(run);
                } else {

                    RunProperties runProp = new RunProperties();
                    com.tf.writefilter.hwp2002.Paragraph.fillCharShape(runProp, cs);
                    TextElement2 text = new TextElement2(26);
                    text.setText(BOOKMARK + "_top" + BOOKMARK_SUFFIX);
                    RunElement run = new RunElement();
                    run.setContent(text);
                    run.setRunProperties(runProp);
                    xmlModelParagraph.addRun(run);
                }
            }
                break;

            // Jump targets 1 to 5 return without adding a run, and any other value outside 0 adds
            // none either.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return;
            }
        }
            break;

        // The target text before the first unescaped separator is unescaped and wrapped in quotes
        // as the run text.
        case 1: // HTTP
        {
            if (DebugLog.enabled) {
                DebugLog.assertTrue(-1 != command.indexOf("http\\://"));
            }

            int p = 0;
            int c = findSeparator(command, p);
            if (c < 0)
                c = command.length() - p;
            String targetName = command.substring(p, c);

            RunProperties runProp = new RunProperties();
            com.tf.writefilter.hwp2002.Paragraph.fillCharShape(runProp, cs);
            TextElement2 text = new TextElement2(26);
            text.setText(HTTP_URL + unescape(targetName) + HTTP_URL_SUFFIX);
            RunElement run = new RunElement();
            run.setContent(text);
            run.setRunProperties(runProp);
            xmlModelParagraph.addRun(run);
        }
            break;

        // Built like the HTTP case: the target before the first separator is unescaped and quoted.
        case 2: // mailto
        {
            if (DebugLog.enabled) {
                DebugLog.assertTrue(-1 != command.indexOf("mailto\\:"));
            }

            int p = 0;
            if (p >= 0) {
                int c = findSeparator(command, p);
                if (c < 0)
                    c = command.length() - p;
                String targetName = command.substring(p, c);

                RunProperties runProp = new RunProperties();
                com.tf.writefilter.hwp2002.Paragraph.fillCharShape(runProp, cs);
                TextElement2 text = new TextElement2(26);
                text.setText(MAILTO_URL + unescape(targetName) + MAILTO_URL_SUFFIX);
                RunElement run = new RunElement();
                run.setContent(text);
                run.setRunProperties(runProp);
                xmlModelParagraph.addRun(run);
            }
        }
            break;
        }

        switch (runClass) {
        case 0:
        {

        }
            break;

        }

    }

}
