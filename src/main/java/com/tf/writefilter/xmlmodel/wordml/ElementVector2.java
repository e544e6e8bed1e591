package com.tf.writefilter.xmlmodel.wordml;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is used when an array is required for BorderElement instances.
 */
public class
        ElementVector2 {

    // Internal data structure used to implement the array.
    private Vector elements;

    // //////////////////////////////////////////////// Constructor ////////////////////////////////
    public ElementVector2() {
        super();

        // Backed by a Vector. Indices are zero-based, and an index out of range throws
        // ArrayIndexOutOfBoundsException.
        elements = new Vector();
    }

    // ///////////////////////////////////////////// Public Methods ////////////////////////////////

    /**
     * Sets the size of this array.
     * @param capacity new size of this array.
     */
    public void setSize(int capacity) {
        // Growing pads the array with null entries, which get then returns. Shrinking discards
        // elements from the end.
        this.elements.setSize(capacity);
    }

    /**
     * Get the number of elements in the array.
     * @return number of elements in the array.
     */
    public int size() {
        return (this.elements.size());
    }

    public boolean isEmpty() {
        return (this.elements.isEmpty());
    }

    /**
     * Add element to the end of the array.
     * @param elt Element to be added.
     */
    public void
            add(BorderElement elt) {
        this.elements.addElement(elt);
    }

    /**
     * Insert element to the array at specified index.
     * @param elt Element to be added.
     * @param index Position at which element is added.
     */
    public void
            insert(BorderElement elt,
            int index) {
        // The index may equal size() to append. Elements at and after the index shift up by one.
        this.elements.insertElementAt(elt,
                index);
    }

    /**
     * Replace existing element with another element at specified index.
     * @param elt Element to be added.
     * @param index Position at which element is to be replaced.
     */
    public void
            set(BorderElement elt,
            int index) {
        this.elements.setElementAt(elt,
                index);
    }

    /**
     * Get the i'th element of the array.
     * @param index Position of the required element.
     * @return Required Element.
     */
    public BorderElement
            get(int index) {
        // The cast cannot fail, because add, insert and set accept only BorderElement.
        return ((BorderElement) this.elements.elementAt(index));
    }

    /**
     * Remove existing element from the array from the specified index.
     * @param index Position of the element to be removed.
     */
    public void
            removeAt(int index) {
        this.elements.removeElementAt(index);
    }

    /**
     * Remove all elements of the array.
     */
    public void
            clear() {
        this.elements.removeAllElements();
    }

    /**
     * Get an enumeration for the elements of the array.
     * @return Enumeration for array.
     */
    public Enumeration
            elements() {
        // The enumeration reads the backing vector directly, so changes made while enumerating
        // show up in it.
        return (elements.elements());
    }
}
