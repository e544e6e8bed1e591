/*
 * Forwards every control word, with or without a parameter, to the SectionDestination2 given at
 * construction and returns that destination's answer unchanged. Section properties read inside
 * this group therefore end up in the dispatcher's state. Text in the group is dropped, and the
 * begin and end hooks do nothing.
 */
package com.tf.writefilter.rtf.destinations;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;

/**
 * Document 등과 같이 shared state를 가지는 dispatcher(Dispatching Delegator)
 */

public class SectionSubDestination extends DestinationBase {

  /*-------------------------------------------------------------------------------------
   * private members
   *-------------------------------------------------------------------------------------*/
  /** document & section container */
  private SectionDestination2 dispatcher = null;
  
  /*-------------------------------------------------------------------------------------
   * constructor
   *-------------------------------------------------------------------------------------*/
  public SectionSubDestination(RtfReader reader, SectionDestination2 dispatcher) {
    super(reader);
    // Must be non-null, since each control word is passed to it without a check.
    this.dispatcher = dispatcher;
  }
  
  public void handleText(String text) {
  }
  
  public boolean handleControl(RtfToken token) {
    // True only when the dispatcher handled the token; this class handles nothing itself.
    if (dispatcher.handleControl(token))
      return true;
    return false;
  }

  public boolean handleControlWithParam(RtfToken token, int parameter) {
    // The parameter is passed through as read, with no default applied here.
    if (dispatcher.handleControlWithParam(token, parameter)) return true;
    return false;
  }

  /*-------------------------------------------------------------------------------------
   * Unused Methods
   *-------------------------------------------------------------------------------------*/
  public void onOuterBegin() {
  }

  public void onOuterEnd() {
  }

  public void onBegin() {
  }

  public void onEnd() {
  }

}
