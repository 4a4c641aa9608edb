// Stand-in for com.alibaba.mobileim.YWIMCore of the IM SDK (Alibaba Baichuan / OpenIM).
package com.alibaba.mobileim;

public class YWIMCore {
    private final String userId;
    private final String appKey;

    YWIMCore(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getLoginUserId() {
        return userId;
    }
}
