// Stand-in for com.alibaba.mobileim.kit.common.IMUtility of the IM SDK (Alibaba Baichuan / OpenIM).
package com.alibaba.mobileim.kit.common;

import com.alibaba.mobileim.YWMemoryServer;
import com.alibaba.mobileim.contact.IYWContact;

public class IMUtility {
    /** The account's profile, or null when userId is no account of the in-memory service. */
    public static IYWContact getContactProfileInfo(String userId, String appKey) {
        return YWMemoryServer.findAccount(userId);
    }
}
