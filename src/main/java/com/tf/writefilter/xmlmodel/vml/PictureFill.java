/*
 * A fill drawn from a picture, whose implementers hold the picture data and file name and load
 * them through loadPicture. getBinaryData and getPictureName simply return getPicture and
 * getFileName.
 */
package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.xmlmodel.wordml.WriteContext;

/**
 * 그림으로 채우기(v:fill type="tile|pattern|frame").
 */
public interface PictureFill extends Fill {

    public BinaryData getPicture();

    public String getFileName();

    public void loadPicture(String imageID, byte[] imageData, WriteContext wc);

    default BinaryData getBinaryData() {
        return getPicture();
    }

    default String getPictureName() {
        return getFileName();
    }
}
