/*
 * Collects annotation data that a reader supplies through init and add calls into parallel
 * vectors, and build then turns it into a list of Annotation objects. Entries from lengths become
 * TYPE_1 and TYPE_2 pairs, and entries from indices become TYPE_3 and TYPE_4 pairs, each carrying
 * a position value in its length field. As text is walked, next, nextBetween and the related calls
 * remove the entry whose value matches a TextRange's getType. A FIFO of registered ids and a
 * counter seeded by build hand out comment ids, and each vector must be created by its init call
 * before add or build touches it.
 */
package com.tf.writefilter.doc;

import com.tf.writefilter.doc.structure.ListOverride;

import java.util.Vector;

public class TableBuilder {
    
    /**
     * Author names, read at the same index as lengths.
     */
    private Vector names;  // author name
    private Vector lengths;

    /**
     * ListOverride entries; build reads their hidden, deleted, start, end and offsetIndex values.
     */
    private Vector groups;
    /**
     * Looked up through a group's offsetIndex, not by the loop index.
     */
    private Vector offsets;
    
    private Vector indices;
    private Vector extraGroups;
    private Vector extraIndices;
    /**
     * Built annotations; matched entries are removed, so each one is handed out at most once.
     */
    private Vector results = new Vector();
    /**
     * Ids queued by register and taken back in the same order by getStartId.
     */
    private Vector pendingIds = new Vector();
    /**
     * Seeded by build and advanced by nextCounter.
     */
    private int counter;

    private Vector texts;
    
    private DocReader document;
    
    public void build(DocReader document) {
        
        this.document = document;

        Annotation annotation = null;        
        int lengthSize = 0;
        
        int annotIdx = 0;
        
        // With lengths null nothing is built here and lengthSize stays 0, so ids in the second
        // part start at 0.
        if (lengths != null) {
            lengthSize = lengths.size();
            ListOverride sentence = null;
            
            // The last entry gets no pair: with 3 lengths, i runs 0 and 1, giving four
            // annotations.
            for (int i=0; i<lengthSize-1; i++) {
                
                ListOverride groupInfo = (ListOverride) getGroups().get(i);
                
                annotation = new Annotation();
                annotation.setId(i);
                annotation.setType(Annotation.TYPE_1);
                annotation.setAuthor(getName(i));
                annotation.setLength(getLength(i));
                
                // Start and end are copied only for hidden groups.
                if (groupInfo.isHidden()) {
                    annotation.setHidden(true);
                    annotation.setStartPos(groupInfo.getStartPos());
                    annotation.setEndPos(groupInfo.getEndPos());
                }                
                
                annotation.setDeleted(groupInfo.isDeleted());
                results.add(annotation);
                
                annotation = new Annotation();
                annotation.setId(i);
                annotation.setType(Annotation.TYPE_2);
                annotation.setAuthor(getName(i));
                sentence = getGroup(i);                
                // TYPE_2 takes its value from offsets at the group's offsetIndex, not at i.
                annotation.setLength(getOffset(sentence.offsetIndex));
                
                if (groupInfo.isHidden()) {
                    annotation.setHidden(true);
                    annotation.setStartPos(groupInfo.getStartPos());
                    annotation.setEndPos(groupInfo.getEndPos());
                }
                annotation.setDeleted(groupInfo.isDeleted());
                results.add(annotation);
            }
        }
        
        // Ids in the second part continue from lengthSize, which counts the skipped last entry: 3
        // lengths and 4 indices give ids 3, 4 and 5, reading indices 0 to 2.
        annotIdx = lengthSize;
        int startIndex;
        int endIndex;
        
        ListOverride range;
        if (indices != null) {
            startIndex = annotIdx;
            endIndex = startIndex + indices.size();
             
            for (int i=startIndex; i<endIndex-1; i++) {
                annotation = new Annotation();
                annotation.setId(i);
                annotation.setType(Annotation.TYPE_3);                        
                annotation.setLength(getIndex(i-startIndex));
                results.add(annotation);
                
                annotation = new Annotation();
                annotation.setId(i);
                annotation.setType(Annotation.TYPE_4);
                range = getExtraGroup(i-startIndex);
                // TYPE_4 reads extraIndices at the extra group's offsetIndex.
                annotation.setLength(getExtraIndex(range.offsetIndex));
                results.add(annotation);                
            }
        }
        
        // The first getEndId after build returns results.size()-1 as it stands here: with four
        // annotations that is 3, then 4; an empty build gives -1.
        counter = results.size()-1;
    }
    
    /**
     * Each init call replaces its vector and drops earlier adds.
     */
    public void initNames(int size) {
        names = new Vector(size);
    }

    public Vector getNames() {
        return names;
    }

    public void addName(String name) {
        names.addElement(name);
    }

    public String getName(int idx) {    
        return (String) names.get(idx);
    }
        
    public void initLengths(int size) {
        lengths = new Vector(size);
    }

    public void addLength(int length) {
        lengths.addElement( new Integer(length) );
    }

    public int getLength(int idx) {    
        return ((Integer) lengths.elementAt(idx)).intValue();
    }

    public Vector getLengths() {
        return lengths;
    }

    public void initGroups(int size) {
        groups = new Vector(size);
    }

    public void addGroup(ListOverride group) {
        groups.addElement(group);
    }

    public ListOverride getGroup(int idx) {
        return (ListOverride) groups.elementAt(idx);
    }

    public Vector getGroups() {
        return groups;
    }

    public void initOffsets(int size) {
        offsets = new Vector(size);
    }

    public void addOffset(int offset) {
        offsets.addElement( new Integer(offset) );
    }

    public Vector getOffsets() {
        return offsets;
    }

    public int getOffset(int idx) {    
        return ((Integer) offsets.elementAt(idx)).intValue();
    }

    public void initIndices(int size) {
        indices = new Vector(size);
    }

    public void addIndex(int idx) {
        indices.addElement(new Integer(idx));
    }

    public Vector getIndices() {
        return indices;
    }

    public int getIndex(int idx) {    
        return ((Integer) indices.elementAt(idx)).intValue();
    }
    
    public void initExtraGroups(int size) {
        extraGroups = new Vector(size);
    }
    
    public void addExtraGroup(ListOverride extraGroup) {
        extraGroups.addElement(extraGroup);
    }
    
    public Vector getExtraGroups() {
        return extraGroups;
    }
    
    public ListOverride getExtraGroup(int idx) {
        return (ListOverride) extraGroups.elementAt(idx);
    }
    
    public void initExtraIndices(int size) {
        extraIndices = new Vector(size);
    }
    
    public void addExtraIndex (int exId) {
        extraIndices.addElement(new Integer(exId));
    }
    
    public Vector getExtraIndices() {
        return extraIndices;
    }
    
    public int getExtraIndex(int idx) {
        return ((Integer) extraIndices.elementAt(idx)).intValue();
    }
    
    public void initTexts(int size) {
        texts = new Vector(size);
    }    
    
    public Vector getTexts() {
        return texts;
    }    
    
    public void addText(String text) {
        texts.addElement(text);
    }

    public String getText(int idx) {
        return (String) texts.get(idx);
    }
                    
    public void addPendingId(int id) {
        this.pendingIds.addElement(new Integer(id));        
    }
    
    public int popPendingId() {
        
        // An empty queue yields 0, the same as a registered id 0.
        if (pendingIds.size() == 0) {
            return 0;
        }
        
        return ((Integer) pendingIds.remove(0)).intValue();
    }
    
    public int nextCounter() {
        // Post-increment: the value before the step is returned.
        counter ++;
        return counter-1;
    }
    
    public Annotation removeAnnotation(TextRange range) {
        // Exact match of the stored value against range.getType; the earliest entry wins, so of
        // two equal values the one built first goes out first.
        for(int i=0; i<results.size(); i++) {
            if (((Annotation) results.get(i)).getLength() == range.getType()) {
                return (Annotation) results.remove(i);
            }
        }
        
        return null;
    }
    
    public Annotation removeNearestAnnotation(
            TextRange begin, 
            TextRange end) {
        int idx = -1;
        int curLength = 0;
        // Starting one past end lets any value from begin up to end qualify.
        int dist = end.getType() + 1; 
        
        for(int i=0; i<results.size(); i++) {
            curLength = ((Annotation) results.get(i)).getLength();
            // Keeps the smallest value in range, earliest on ties; e.g. begin 10, end 50 and
            // values 40, 12, 30 pick 12.
            if (curLength >= begin.getType() &&
                    curLength < end.getType() &&
                    dist > curLength) {
                idx = i;
                dist = curLength;
            }
        }
        
        if (idx != -1) {
            return (Annotation) results.remove(idx);
        }
        
        return null; 
    }

    /** Removes and returns the annotation that stands at the range's position. */
    public Annotation next(TextRange range) {
        return removeAnnotation(range);
    }

    /**
     * Same exact-match removal as next.
     */
    public Annotation nextAt(TextRange range) {
        return removeAnnotation(range);
    }

    public Annotation nextBookmark(TextRange range) {
        return removeAnnotation(range);
    }

    /** Removes and returns the nearest annotation from begin up to end. */
    public Annotation nextBetween(TextRange begin, TextRange end) {
        return removeNearestAnnotation(begin, end);
    }

    /** Keeps the id of a written comment range for the comment that refers to it. */
    public void register(int id) {
        addPendingId(id);
    }

    /** The id of the comment range the next comment belongs to. */
    public int getStartId() {
        return popPendingId();
    }

    /** A new id for a comment without a range. */
    public int getEndId() {
        return nextCounter();
    }
}
