/*
 * Stand-in for me.imid.swipebacklayout.lib.Utils (SwipeBackLayout library), which no registry
 * serves here: switches an activity's window to and from translucent.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.os.Build;

public class Utils {
    private Utils() {
    }

    public static void convertActivityToTranslucent(Activity activity) {
        // Like the library, a platform that refuses the change (or has no public call for it,
        // before API 30) is ignored: the swipe still works, only the screen beneath is not shown.
        if (Build.VERSION.SDK_INT < 30) {
            return;
        }
        try {
            activity.setTranslucent(true);
        } catch (RuntimeException ignored) {
        }
    }

    public static void convertActivityFromTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT < 30) {
            return;
        }
        try {
            activity.setTranslucent(false);
        } catch (RuntimeException ignored) {
        }
    }
}
