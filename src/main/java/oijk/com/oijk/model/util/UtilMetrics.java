/*
 * Reads the display size in pixels from the application's resources, so no activity is needed.
 */
package oijk.com.oijk.model.util;

import android.graphics.Point;
import android.util.DisplayMetrics;

import oijk.com.oijk.model.ApplicationBase;

/**
 * 屏幕尺寸
 */
public class UtilMetrics {

    /**
     * 屏幕宽高（像素），x为宽，y为高
     */
    public static Point getScreenMetric() {
        DisplayMetrics dm = ApplicationBase.getApplication().getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
