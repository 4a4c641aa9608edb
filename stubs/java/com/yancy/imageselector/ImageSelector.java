/*
 * Stand-in for com.yancy.imageselector.ImageSelector (ImageSelector library), which no registry
 * serves here: opens ImageSelectorActivity for a result. The chosen paths come back as a string
 * ArrayList under EXTRA_RESULT, with the config's request code (IMAGE_REQUEST_CODE by default).
 */
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {
    public static final int IMAGE_REQUEST_CODE = 1002;
    public static final String EXTRA_RESULT = "select_result";

    /** The config of the picker being shown; it holds the app's loader, so it is not parcelled. */
    static ImageConfig config;

    private ImageSelector() {
    }

    public static void open(Activity activity, ImageConfig imageConfig) {
        config = imageConfig;
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class),
                imageConfig.getRequestCode());
    }
}
