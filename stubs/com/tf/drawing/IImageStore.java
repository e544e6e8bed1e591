/*
 * Stand-in for the maker's com.tf.drawing library (not available): the images of a drawing model, by blip index.
 */
package com.tf.drawing;

import com.tf.common.imageutil.ImageData;

public interface IImageStore {

    /** Stores the image under the index (1-based, as the shapes' blip indexes count). */
    void putImage(ImageData image, int index);

    ImageData getImage(int index);

    int getImageCount();
}
