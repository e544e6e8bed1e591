package com.tf.writefilter.rtf.destinations;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;

/**
 * 알수 없는 group symbol에 해당되는 destination. text와 control word를 모두 무시한다.
 */
public class IgnoredDestination extends DestinationBase {

  public IgnoredDestination(RtfReader reader) {
    // Ignoring is set at construction, and both control handlers return false, so the group claims
    // no control word and needs no begin or end work.
    super(reader);
    setIgnoring(true);
  }

  public void handleText(String text) {
    // do nothing : unsupported group symbol의 text인 경우 아무것도 하지 않는다.
    
  }

  /**
   * 모르는 symbol group이므로 처리하지 않고 false를 반환한다.
   */
  public boolean handleControl(RtfToken token) {
    return false;
  }

  /**
   * 모르는 symbol group이므로 처리하지 않고 false를 반환한다.
   */
  public boolean handleControlWithParam(RtfToken token, int parameter) {
    return false;
  }

  public void onOuterBegin() {}
  public void onOuterEnd() {}
  public void onBegin() {}
  public void onEnd() {}

}
