// Stand-in for com.alibaba.mobileim.IYWLoginService of the IM SDK (Alibaba Baichuan / OpenIM): signs
// the kit's account in and out of the in-memory chat service.
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWLoginService {
    /**
     * Signs the kit's account in (any password is taken; the account is made when new). Signed-in
     * accounts get notifications for arriving messages.
     */
    void login(YWLoginParam param, IWxCallback callback);

    void logout(IWxCallback callback);
}
