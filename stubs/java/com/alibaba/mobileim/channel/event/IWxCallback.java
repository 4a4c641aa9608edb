// Stand-in for com.alibaba.mobileim.channel.event.IWxCallback of the IM SDK (Alibaba Baichuan /
// OpenIM): the result callback of the in-memory chat service's calls.
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {
    void onSuccess(Object... result);

    void onError(int code, String info);

    void onProgress(int progress);
}
