/*
 * Objects carrying a Flags bit set through a setter and getter.
 */
package com.tf.writefilter;

public interface Flagged {
    
    public void setFlags(Flags flags);
    public Flags getFlags(); 
}
