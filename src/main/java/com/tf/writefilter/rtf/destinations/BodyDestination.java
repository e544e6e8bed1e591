/*
 * Routes RTF control tokens for the document body. Comment, annotation-marker, endnote and
 * index-entry tokens, plus token 838 when the main destination reports a nonzero depth, each start
 * a child destination here. Every other token goes first to the section dispatcher and then to the
 * shared main destination (handler). Paragraphs closed by endContent and table content closed by
 * endComment are appended to the dispatcher's section. One pending Comment is shared by the
 * author, initials and comment tokens until the comment token anchors it to a run and releases it.
 * For stream input, onOuterEnd makes sure a paragraph exists and then sets start and end fragment
 * flags on the first and last content.
 */
package com.tf.writefilter.rtf.destinations;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.comment.CommentAuthorDestination;
import com.tf.writefilter.rtf.destinations.comment.CommentDestination;
import com.tf.writefilter.rtf.destinations.comment.CommentEndDestination;
import com.tf.writefilter.rtf.destinations.comment.CommentInitialsDestination;
import com.tf.writefilter.rtf.destinations.comment.CommentStartDestination;
import com.tf.writefilter.rtf.destinations.field.FieldIndexEntryDestination;
import com.tf.writefilter.rtf.destinations.ftnedn.EndnoteDestination;
import com.tf.writefilter.xmlmodel.wordml.Comment;
import com.tf.writefilter.xmlmodel.wordml.CommentContent;
import com.tf.writefilter.xmlmodel.wordml.Endnote;
import com.tf.writefilter.xmlmodel.wordml.EndnoteProperties;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import com.tf.writefilter.xmlmodel.wordxml.Section;

/**
 * body의 DO. RTF의 body에는 comment등의 element가 포함되고 문서를 직접적으로 구성한다.
 * 하지만 SectionDestination은 각 element에 대한 설정값 혹은 총체적 document setting만 가질 뿐이다.
 */
public class BodyDestination extends DelegatingDestination2 {

  /*-------------------------------------------------------------------------------------
   * private members
   *-------------------------------------------------------------------------------------*/
  /** document & section container */
  private SectionDestination2 dispatcher = null;
  
  /** comment state */
  private Comment commentState = null;
  
  /** 사용자 comment 사용 여부 */
  private boolean commentsEnabled = true;
  
  /*-------------------------------------------------------------------------------------
   * constructor
   *-------------------------------------------------------------------------------------*/
  public BodyDestination(RtfReader reader) {
    super(reader);
    // The BorderDestination is built here and passed only to the section dispatcher; this class
    // keeps no reference to it.
    BorderDestination borderDest = new BorderDestination(reader);
    dispatcher = new SectionDestination2(reader, borderDest);
  }
  
  /*-------------------------------------------------------------------------------------
   * Implemented abstract methods
   *-------------------------------------------------------------------------------------*/
  public SectionDestination2 getDispatcher() {
    // Callers get the same SectionDestination2 that receives fallback tokens and collects the
    // finished paragraphs and table content.
    return dispatcher;
  }  

  /**
   * Returns true once the token has been taken here, by the section dispatcher or by the main
   * destination, and false only when all three decline it.
   */
  public boolean handleControl(RtfToken token) {
    // suppress mode면 즉각 return
    if (handler.isSuppressed()) {
      // While the main destination is suppressed, every control is swallowed, so no destination
      // starts and the pending comment is left untouched.
      return true;
    }
    
    switch (token.getId()) {
      /*-------------------------------------------------------------------------------------
       * Old comment
       *-------------------------------------------------------------------------------------*/
      case 65:
        {
          // The comment destination gets the pending Comment, which may already hold author and
          // initials from tokens 77 and 80 read earlier.
          CommentDestination d = new CommentDestination(getReader(), getOrCreateCommentState());
          
          // anchor를 위한 값 저장.
          ((RunElement)handler.getOrCreateParagraph().getLastRun()).setAnnotationRef(false);
          // The current run, or a new one if none exists, takes the Comment as its content, which
          // makes that run the comment's anchor in the paragraph.
          handler.getOrCreateRun().setContent(commentState);
          
          // 현재 run은 삭제. comment에 할당되었음
          handler.appendText2(null);
          // The run now belongs to the comment, so the current run is cleared and later text
          // cannot be appended to it.
          handler.setCurrentRun((RunElement)null);
          
          // Releasing the pending comment makes the next author or initials token start a fresh
          // Comment instead of editing the one just anchored.
          commentState = null;
          getReader().startDestination(d);
        }
        return true;

      case 77:
        // Author text is written into the pending Comment, which is created here if this is the
        // first comment-related token.
        getReader().startDestination(new CommentAuthorDestination(getReader(),
            getOrCreateCommentState()));
        return true;
            
      case 80:
        getReader().startDestination(
            new CommentInitialsDestination(getReader(), getOrCreateCommentState()));
        return true;
        
      /*-------------------------------------------------------------------------------------
       * New comment
       *-------------------------------------------------------------------------------------*/
      case 84:
        {
          CommentStartDestination d = new CommentStartDestination(getReader()); 
          // The marker run is added to the paragraph before the destination starts, so it stays at
          // the current text position while the destination fills it in.
          handler.getOrCreateParagraph().addRun(d.getAnnotation());
          getReader().startDestination(d);
          return true;
        }
        
      case 85:
        {
          // Same order as the start marker: the end-marker run is placed in the paragraph first
          // and then its destination reads the group.
          CommentEndDestination d = new CommentEndDestination(getReader());
          handler.getOrCreateParagraph().addRun(d.getAnnotation());
          getReader().startDestination(d);
          return true;
        }
        
      case 200:
        // Once token 200 is seen, commentsEnabled stays false, so every later endnote from token
        // 483 is created without auto numbering unless setCommentsEnabled(true) is called.
        commentsEnabled = false;
        handleText(null);
        return true;
        
      /*-------------------------------------------------------------------------------------
       * Footnote & Endnote
       *-------------------------------------------------------------------------------------*/
      case 483:
        {
          EndnoteDestination endNote = new EndnoteDestination(getReader());
          // Auto numbering follows commentsEnabled, which is true by default and only cleared by
          // token 200 or by the setter.
          endNote.setAutoNumbered(commentsEnabled);
          getReader().startDestination(endNote);
        }
        return true;
      
      case 838:
        // The group is ignored only when the main destination reports a depth above zero; at depth
        // zero the token breaks out and reaches the dispatcher and the main destination below.
        if (handler.getDepth2() > 0) {
          getReader().startDestination(new IgnoredDestination(getReader()));
          return true;
        }
        break;

      /*-------------------------------------------------------------------------------------
       * Index entry
       *-------------------------------------------------------------------------------------*/
      case 1382:
        // The index entry is tied to the current paragraph, or to one created on the spot, so it
        // lands where the token appeared.
        getReader().startDestination(new FieldIndexEntryDestination(getReader(), handler.getOrCreateParagraph()));
        return true;
    }
    // The dispatcher is asked before the main destination, so a control that both understand is
    // taken as a section setting.
    if (dispatcher.handleControl(token)) return true;
    if (handler.handleControl(token))    return true;
    return false;
  }
  
  /**
   * With parameters, the base class is asked first and then the dispatcher; the main destination
   * is not called directly from here.
   */
  public boolean handleControlWithParam(RtfToken token, int parameter) {
    // super protected group feature
    if (super.handleControlWithParam(token, parameter)) return true;
    // section feature
    if (dispatcher.handleControlWithParam(token, parameter)) return true;
    return false;
  }
  
  /*-------------------------------------------------------------------------------------
   * Paragraph handle 추가 
   *-------------------------------------------------------------------------------------*/
  /**
   * paragraph handle
   */
  public void handleParagraphProps(EndnoteProperties endnoteProps) {
    // Both property methods change only the current paragraph's last run, and they do nothing when
    // that run is not a RunElement.
    if (handler.getCurrentParagraph().getLastRun() instanceof RunElement) {
      ((RunElement)handler.getCurrentParagraph().getLastRun()).setTab(endnoteProps); 
    }
  }
  
  public void handleRunProps(Endnote endnote) {
    if (handler.getCurrentParagraph().getLastRun() instanceof RunElement) {
      ((RunElement)handler.getCurrentParagraph().getLastRun()).setFieldChar(endnote); 
    }
  }
  
  /*-------------------------------------------------------------------------------------
   * internal feature
   *-------------------------------------------------------------------------------------*/
  /**
   * comment state, 없으면 생성  
   */
  private Comment getOrCreateCommentState() {
    // The Comment is created lazily, so author, initials and comment tokens all fill the same
    // object until token 65 clears it.
    if (commentState == null) {
      commentState = new Comment();
    }
    return commentState;
  }
  
  /**
   * (1) 현재 paragraph가 없으면 paragraph 생성
   * (2) fragment 처리
   */
  public void onOuterEnd() {
    // For stream input, an empty body still gets one paragraph in the dispatcher's section, so the
    // fragment marking below has an element to flag.
    if (getReader().isFromStream()) {
      if (this.handler.getCurrentParagraph() == null) {
        Paragraph paragraph = new Paragraph();
        
        dispatcher.getDocument().visit(paragraph);
      }
    }
            
    // The main destination finishes after the fallback paragraph is added and before the fragment
    // flags are set.
    this.handler.onOuterEnd();
    
    // document
    Section docSection = getReader().getDocument().getFirstSection();
    Section dispatcherSection = dispatcher.getDocument();
    
    // fragment 처리를 위한 코드
    if (getReader().isFromStream()) {
      // Start flag: with two or more sections it goes on the whole first section; with one section
      // of several elements, on its first element; with a single paragraph, on the paragraph if it
      // has no runs or else on its first run. Any other single element is handled as
      // CommentContent.
      if (dispatcher.getSectionCount() > 1) {
        docSection.setStartFragment(true);
      } else if (docSection.size() > 1) {
        docSection.getFirstElement().setStartFragment(true);
      } else if (docSection.getFirstElement() instanceof Paragraph) {
        if (((Paragraph)docSection.getFirstElement()).getRunCount() == 0) {
          // run이 없으면 paragraph에 넣어야 함
          docSection.getFirstElement().setStartFragment(true);
        } else {
          ((Paragraph)docSection.getFirstElement()).getFirstRun().setStartFragment(true);
        }
      } else {
        ((CommentContent)docSection.getFirstElement()).setStartFragment(true);
      }
      
      // endfragment 처리
      if (dispatcherSection.getLastElement() instanceof Paragraph) {
        Paragraph p = (Paragraph)dispatcherSection.getLastElement(); 
        if (p.getRunCount() == 0) {
          // run이 없으면 paragraph에 넣어야 함
          p.setEndFragment(true);
        } else {
          // 마지막 run에 넣어야 함
          p.getLastRun().setEndFragment(true);
        }
        
      } else {
        ((CommentContent)dispatcherSection.getLastElement()).setEndFragment(true);
      }
    }
  }
  
  /**
   * return main state object
   */
  public RtfMainDestination getState() {
    // Returns the shared main destination that all fallback tokens reach.
    return handler;
  }
  
  /*-------------------------------------------------------------------------------------
   * RtfReader에서 사용되는 methods
   *-------------------------------------------------------------------------------------*/
  /**
   * commit paragraph.
   */
  public void endContent() {
    
    // When a table row is pending, the main destination commits the paragraph itself; otherwise
    // the current paragraph is appended to the dispatcher's section. In both cases the current
    // paragraph is then cleared, so the next text starts a new one.
    if (handler.isTableRowPending()) {
      handler.commitParagraph();
    } else if (handler.getCurrentParagraph() != null) {
      dispatcher.getDocument().visit(handler.getCurrentParagraph());
    }
    handler.setCurrentParagraph((Paragraph)null);
  }
  
  public void endAnnotation() {}
  
  /**
   * 현재 table state를 document에 추가하고 초기화
   */
  public void endComment() {
    // The main destination's CommentContent table state is appended as one element and then
    // cleared, so the next table starts empty.
    dispatcher.getDocument().visit(handler.getTableState());
    handler.setTableState((CommentContent)null);
  }

  public boolean isPending() {
    // Always false, so this destination never reports content as pending.
    return false;
  }
  
  public boolean isCommentsEnabled() {
    return commentsEnabled;
  }
  
  public void setCommentsEnabled(boolean flag) {
    this.commentsEnabled = flag;
  }
}
