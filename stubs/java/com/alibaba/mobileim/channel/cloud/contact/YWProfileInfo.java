// Stand-in for com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo of the IM SDK (Alibaba
// Baichuan / OpenIM): an account's profile as returned by IYWContactService.fetchUserProfile.
package com.alibaba.mobileim.channel.cloud.contact;

public class YWProfileInfo {
    public String userId;
    public String appKey;
    public String nick;
    public String icon;

    public YWProfileInfo(String userId, String appKey, String nick, String icon) {
        this.userId = userId;
        this.appKey = appKey;
        this.nick = nick;
        this.icon = icon;
    }

    public String getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    public String getIcon() {
        return icon;
    }
}
