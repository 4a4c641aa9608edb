/*
 * Stand-in for com.yancy.imageselector.ImageLoader (ImageSelector library), which no registry
 * serves here: the app supplies how a picture file is shown in the selector's cells.
 */
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
