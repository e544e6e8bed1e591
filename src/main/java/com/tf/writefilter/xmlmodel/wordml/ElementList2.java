package com.tf.writefilter.xmlmodel.wordml;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A list of EndnoteProperties kept in a Vector. Index rules follow Vector: an out-of-range index
 * throws ArrayIndexOutOfBoundsException.
 */
public class ElementList2 {

	private Vector elements;
	
	public ElementList2() {
		elements = new Vector();
	}
	
	/**
	 * @param newSize elements의 targetSize
	 */
	public void setSize(int newSize) {
		// Growing pads the list with null entries, and get returns null for them until they are
		// set. Shrinking drops the trailing entries.
		elements.setSize(newSize);
	}
	
	/**
	 * this.elements의 size 값을 반환한다.
	 * @return this.elements's size
	 */
	public int size() {
		return elements.size();
	}
	
	/**
	 * elements가 비었는지 여부를 판단한다.
	 * @return <code>true</code> if elements is empty, otherwise <code>false</code>
	 **/
    public boolean isEmpty() {
        return elements.isEmpty();
    }
    
    /**
	 * 입력된 element를 이 객체의 마지막 index로 추가한다.
	 * @param element
	 **/
	public void add(EndnoteProperties element) {
		elements.addElement(element);
	}
    

    /**
	 * 입력된 element를 index의 위치에 추가한다.
	 * @param element
	 * @param index
	 **/
	public void insert(EndnoteProperties element, int index) {
		// An index equal to size() appends. Later elements shift up by one.
		elements.insertElementAt(element, index);
	}
    
	/**
	 * 입력된 파라미터 index의 위치에 element를 설정한다.
	 * @param element
	 * @param index
	 **/
	public void set(EndnoteProperties element, int index) {
		elements.setElementAt(element,index);
	}
	
	/**
	 * 입력된 index의 element를 가져온다.
	 * @param index
	 * @return elements의 입력된 index의 element
	 **/
	public EndnoteProperties get(int index) {
		return (EndnoteProperties)elements.elementAt(index);
	}
	
	/**
	 * 입력된 index의 element를 제거한다.
	 * @param index
	 **/
	public void remove(int index) {
		elements.removeElementAt(index);
	}
	
	/**
	 * elements의 모든 elements들을 삭제한다.
	 * 삭제되는 모든 elenemt들의 참조는 해제된다.
	 **/
	public void clear() {
		elements.removeAllElements();
	}
	
	/**
	 * this.elements의 모든 아이템들 목록을 반환한다.
	 * @return Enumeration
	 **/
	public Enumeration enumerate() {
		return elements.elements();
	}
}
