/*
 * Stand-in for me.imid.swipebacklayout.lib.app.SwipeBackActivityBase (SwipeBackLayout library),
 * which no registry serves here.
 */
package me.imid.swipebacklayout.lib.app;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public interface SwipeBackActivityBase {
    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    /** Slides the content out and finishes the activity. */
    void scrollToFinishActivity();
}
