package com.tf.writefilter.hwp2002;

/**
 * The records of the shape components (the objects of a container), by component id.
 */
public final class RecordRegistry {

    private RecordRegistry() {
    }

    public static HwpRecord lookup(long componentId) {
        return ControlRegistry.lookup(componentId);
    }
}
