/*
 * Stand-in for com.chanven.lib.cptr.PtrHandler (Chanven's CommonPullToRefresh), which no registry
 * serves here.
 */
package com.chanven.lib.cptr;

import android.view.View;

public interface PtrHandler {
    /** Whether a downward pull may start moving the content (usually: it is at its top). */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /** Called once when a pull is released past the refresh line. */
    void onRefreshBegin(PtrFrameLayout frame);
}
