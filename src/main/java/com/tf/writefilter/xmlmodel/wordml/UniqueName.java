/*
 * Pairs a base name with a suffix. A suffix of -1 renders the bare name; otherwise the suffix
 * follows in hex, so "a" with 10 gives "aa".
 */
package com.tf.writefilter.xmlmodel.wordml;

class UniqueName {
    public String name;
    public int suffix;
    private final UniqueNameRegistry namer;

    public UniqueName(UniqueNameRegistry namer, String name, int suffix) {
        this.namer = namer;
        this.name = name;
        this.suffix = suffix;
    }

    public String getUniqueName() {
        if (suffix==-1) return name;
        else return new StringBuffer().append(name).append(Integer.toHexString(suffix)).toString();
        }
    }
