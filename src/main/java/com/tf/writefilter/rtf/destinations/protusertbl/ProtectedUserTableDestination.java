package com.tf.writefilter.rtf.destinations.protusertbl;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.destinations.IgnoredDestination;

/**
 * The table of users allowed to edit protected ranges (\protusertbl): WordML 2003 has no place
 * for it, so the group is skipped.
 */
public class ProtectedUserTableDestination extends IgnoredDestination {

    public ProtectedUserTableDestination(RtfReader reader) {
        super(reader);
    }
}
