package com.tf.writefilter.hwp2002;

/**
 * A page hiding control ('pghd') as read from a document.
 */
public class PageHidingControl extends PageHiding {
}
