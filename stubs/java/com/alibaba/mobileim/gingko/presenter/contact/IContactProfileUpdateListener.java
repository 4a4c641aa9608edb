// Stand-in for com.alibaba.mobileim.gingko.presenter.contact.IContactProfileUpdateListener of the IM
// SDK (Alibaba Baichuan / OpenIM): told when an account's profile (nick, avatar) changes.
package com.alibaba.mobileim.gingko.presenter.contact;

public interface IContactProfileUpdateListener {
    void onProfileUpdate();

    void onProfileUpdate(String userId, String appKey);
}
