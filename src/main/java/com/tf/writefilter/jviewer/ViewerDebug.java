package com.tf.writefilter.jviewer;

import com.tf.writefilter.Debug;

/**
 * The viewer's debug switches: those of {@link Debug}.
 */
public class ViewerDebug extends Debug {
}
