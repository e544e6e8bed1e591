package com.tf.writefilter.hwp2002;

import com.tf.writefilter.xmlmodel.wordml.RunProperties;

/**
 * Maps a char shape to run properties.
 */
public final class CharShapeMapper {

    private CharShapeMapper() {
    }

    public static void fillCharShape(RunProperties runProps, CharShape charShape) {
        Paragraph.fillCharShape(runProps, charShape);
    }
}
