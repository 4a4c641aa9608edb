// Stand-in for com.alibaba.mobileim.conversation.IYWMessageLoader of the IM SDK (Alibaba Baichuan /
// OpenIM): a conversation's messages and their listeners.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.List;

public interface IYWMessageLoader {
    /**
     * Returns the conversation's messages, oldest first, in a list of the caller's own to which the
     * kit keeps adding arriving messages (removing from it leaves the conversation as it is). The
     * count is not applied; the callback, when given, gets onSuccess(list).
     */
    List<YWMessage> loadMessage(int count, IWxCallback callback);

    void addMessageListener(IYWMessageListener listener);

    void removeMessageListener(IYWMessageListener listener);
}
