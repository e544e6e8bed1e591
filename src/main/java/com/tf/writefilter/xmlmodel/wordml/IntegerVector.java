package com.tf.writefilter.xmlmodel.wordml;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The class is used when a vector is required for Integer instances.
 */
public class
        IntegerVector {

    // Internal data structure used to implement the array.
    private Vector elements = null;

    // //////////////////////////////////////////////// Constructor ////////////////////////////////
    public IntegerVector() {
        super();

        // Starts empty with the default Vector capacity.
        elements = new Vector();
    }

    public IntegerVector(int initialCapacity) {
        super();
        // Initial capacity only preallocates storage. size() is still 0.
        elements = new Vector(initialCapacity);
    }

    // ///////////////////////////////////////////// Public Methods ////////////////////////////////

    /**
     * Sets the size of this array.
     * @param capacity new size of this array.
     */
    public void setSize(int capacity) {
        // Growing pads with null entries, so get can return a null Integer; unboxing one throws
        // NullPointerException. Shrinking drops elements from the end.
        this.elements.setSize(capacity);
    }

    /**
     * Get the number of elements in the array.
     * @return number of Integer elements in the array.
     */
    public int size() {
        return (this.elements.size());
    }

    public boolean isEmpty() {
        return (this.elements.isEmpty());
    }

    /**
     * Add element to the end of the array.
     * @param elt Integer to be added.
     */
    public void
            add(Integer elt) {
        this.elements.addElement(elt);
    }

    /**
     * Insert element to the array at specified index.
     * @param elt Integer to be added.
     * @param index Position at which element is added.
     */
    public void
            insert(Integer elt,
            int index) {
        // The index may equal size() to append. Later elements shift up by one.
        this.elements.insertElementAt(elt,
                index);
    }

    /**
     * Replace existing element with another element at specified index.
     * @param elt Element to be added.
     * @param index Position at which element is to be replaced.
     */
    public void
            set(Integer elt,
            int index) {
        this.elements.setElementAt(elt,
                index);
    }

    /**
     * Get the i'th element of the array.
     * @param index Position of the required element.
     * @return Required Element.
     */
    public Integer
            get(int index) {
        // The cast cannot fail, because only Integer values can be added. Out-of-range indices
        // throw ArrayIndexOutOfBoundsException.
        return ((Integer) this.elements.elementAt(index));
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
        // The enumeration reads the backing vector directly rather than a copy.
        return (elements.elements());
    }
}
