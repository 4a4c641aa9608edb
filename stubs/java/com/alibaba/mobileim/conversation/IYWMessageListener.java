// Stand-in for com.alibaba.mobileim.conversation.IYWMessageListener of the IM SDK (Alibaba Baichuan
// / OpenIM): registered on a conversation's message loader.
package com.alibaba.mobileim.conversation;

public interface IYWMessageListener {
    /** A message of the conversation changed (for example a system message's sub-type). */
    void onItemUpdated();

    /** A new message was added to the conversation. */
    void onItemComing();

    void onInputStatus(byte status);
}
