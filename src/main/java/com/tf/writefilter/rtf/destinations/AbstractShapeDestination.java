package com.tf.writefilter.rtf.destinations;

import com.tf.drawing.DrawingShape;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.xmlmodel.Identifiable;
import com.tf.writefilter.xmlmodel.vml.VmlElement;

/**
 * Rtf reader에서 생기는 shape, shaperesult destination이 공통으로 
 * 가지는 abstract class.
 */
public abstract class AbstractShapeDestination extends DestinationBase {
  
  /*-------------------------------------------------------------------------------------
   * constructor
   *-------------------------------------------------------------------------------------*/
  public AbstractShapeDestination(RtfReader reader) {
    // This base keeps no shape state and only passes the reader on. Subclasses own the shapes and
    // must supply getShape, addShape, addShapeGroup and isComplete.
    super(reader);  
  }
  
  /*-------------------------------------------------------------------------------------
   * help methods
   *-------------------------------------------------------------------------------------*/
  /**
   * added shape를 return
   * @return added shape
   */
  public abstract DrawingShape getShape();
  
  /**
   * 새로운 vml element를 포함하도록 한다.
   */
  public abstract void addShape(VmlElement newShape);
  
  /**
   * 새로운 shapegroup 객체를 추가한다.
   */
  public abstract void addShapeGroup(Identifiable newGroup);
  
  /**
   * @return 모든 shape등의 처리가 끝났는지 여부
   */
  public abstract boolean isComplete();
}
