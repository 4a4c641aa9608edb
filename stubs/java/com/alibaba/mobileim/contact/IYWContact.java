// Stand-in for com.alibaba.mobileim.contact.IYWContact of the IM SDK (Alibaba Baichuan / OpenIM):
// an account of the in-memory chat service as seen by another account.
package com.alibaba.mobileim.contact;

public interface IYWContact {
    String getUserId();

    String getAppKey();

    /** The nick, or the user id when the account has no nick. */
    String getShowName();

    String getAvatarPath();
}
