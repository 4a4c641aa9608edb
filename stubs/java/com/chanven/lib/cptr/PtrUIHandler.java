/*
 * Stand-in for com.chanven.lib.cptr.PtrUIHandler (Chanven's CommonPullToRefresh), which no registry
 * serves here: told about each step of a pull so a header can show it.
 */
package com.chanven.lib.cptr;

public interface PtrUIHandler {
    /** The content is back at its top and the frame is idle. */
    void onUIReset(PtrFrameLayout frame);

    /** A pull has started moving the content. */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * The header moved: currentPos is how far the content is pulled down, refreshLine the
     * distance past which a release starts a refresh.
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, int currentPos, int refreshLine);
}
