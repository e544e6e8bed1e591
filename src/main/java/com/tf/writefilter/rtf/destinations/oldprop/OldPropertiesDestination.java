package com.tf.writefilter.rtf.destinations.oldprop;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.destinations.IgnoredDestination;

/**
 * The formatting before a tracked change (\oldcprops, \oldpprops, \oldsprops, \oldtprops):
 * the converted document keeps only the current formatting, so the group is skipped.
 */
public class OldPropertiesDestination extends IgnoredDestination {

    public OldPropertiesDestination(RtfReader reader) {
        super(reader);
    }
}
