// Stand-in for com.alibaba.mobileim.utility.IMSmilyCache of the IM SDK (Alibaba Baichuan / OpenIM):
// the smiley cache handed to IMNotification.getNotificationTips; it holds no smileys here.
package com.alibaba.mobileim.utility;

public class IMSmilyCache {
    private static final IMSmilyCache INSTANCE = new IMSmilyCache();

    public static IMSmilyCache getInstance() {
        return INSTANCE;
    }

    /** Returns the text unchanged: no smiley images are substituted. */
    public CharSequence getSmilySpan(CharSequence text) {
        return text;
    }
}
