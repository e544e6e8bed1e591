/*
 * Dispatches the controls of an info group. Each recognised plain control hands a new child
 * destination to the reader; the child writes one field of the shared DocumentProperties when its
 * own group ends. Parameterized controls set counts on that target directly. Text directly inside
 * the group is ignored, and any unrecognised control is reported back as unhandled.
 */
package com.tf.writefilter.rtf.destinations.info;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.o.DocumentProperties;

public class InfoGroupDestination extends DestinationBase {
    private DocumentProperties target = null;

    public InfoGroupDestination(RtfReader rtfReader, 
                                    DocumentProperties sink) 
    {
        super(rtfReader);
        
        target = sink;
    }

    /**
     * Text outside any child group is dropped here.
     */
    public void handleText(String text) {
        // nothing to do.
    }

    /**
     * Each case passes a fresh child, built with the same reader and target, to startDestination
     * and returns true.
     */
    public boolean handleControl(RtfToken token) {
        boolean handleOk = true;
        
        switch (token.getId()) {
            // The text children store through these setters: 92 setAuthor, 170 setCategory, 264
            // setCompany, 312 setDescription, 557 setHyperlinkBase, 592 setKeywords, 674
            // setManager, 753 setLastAuthor, 1150 setSubject, 1179 setTitle.
            case 92:
                getReader().startDestination(new TitleDestination(getReader(), target));
                break;
                
            // This child raises a debug assertion when debugging is on, and it writes nothing to
            // the target.
            case 167:
                // not yet...
                getReader().startDestination(new UnfinishedInfoDestination(getReader(), target));
                break;

            case 170:
                getReader().startDestination(new SubjectDestination(getReader(), target));
                break;
                
            // The comment child collects its text but never writes it to the target.
            case 263:
                getReader().startDestination(new CommentDestination(getReader(), target));
                break;
                
            case 264:
                getReader().startDestination(new AuthorDestination(getReader(), target));
                break;
                
            // The date children ignore text and build a Date from parameterized controls: 268 goes
            // to setCreated, 941 to setLastPrinted and 987 to setLastSaved.
            case 268:
                getReader().startDestination(new CreationTimeDestination(getReader(), target));
                break;
                
            case 312:
                getReader().startDestination(new KeywordsDestination(getReader(), target));
                break;
                
            case 557:
                getReader().startDestination(new ManagerDestination(getReader(), target));
                break;
                
            case 592:
                getReader().startDestination(new CategoryDestination(getReader(), target));
                break;
                
            case 674:
                getReader().startDestination(new CompanyDestination(getReader(), target));
                break;
                
            case 753:
                getReader().startDestination(new LastSavedByDestination(getReader(), target));
                break;
                
            case 941:
                getReader().startDestination(new RevisionTimeDestination(getReader(), target));
                break;
                
            case 987:
                getReader().startDestination(new PrintTimeDestination(getReader(), target));
                break;
                
            case 1150:
                getReader().startDestination(new VersionDestination(getReader(), target));
                break;
                
            case 1179:
                getReader().startDestination(new ApplicationDestination(getReader(), target));
                break;
                
            default:
                handleOk = false;
        }
        
        return handleOk;
    }

    /**
     * Each count is passed through unchanged from the control's parameter, with no range check;
     * for example, id 699 with a parameter of 12 sets 12 pages.
     */
    public boolean handleControlWithParam(RtfToken token, int param) {
        boolean handleOk = true;
        
        switch (token.getId()) {
            case 407:
                target.setTotalTime(param);
                break;
                
            case 697:
                target.setCharacters(param);
                break;

            case 698:
                target.setCharactersWithSpaces(param);
                break;
                
            case 699:
                target.setPages(param);
                break;
                
            case 700:
                target.setWords(param);
                break;
                
            case 1357:
                target.setRevision(param);
                break;
                
            default:
                handleOk = false;
        }
        
        return handleOk;
    }

    public void onOuterBegin() {
        // nothing to do.
    }

    public void onOuterEnd() {
        // nothing to do.
    }

    public void onBegin() {
        // nothing to do.
    }

    public void onEnd() {
        // nothing to do.
    }
}
