// Stand-in for com.alibaba.mobileim.conversation.IYWConversationService of the IM SDK (Alibaba
// Baichuan / OpenIM): the conversations of the kit's account in the in-memory chat service.
package com.alibaba.mobileim.conversation;

import java.util.List;

public interface IYWConversationService {
    /**
     * The conversation with that account (or the custom conversation of that id, such as
     * "sysfrdreq"), or null when there is none yet.
     */
    YWConversation getConversationByUserId(String userId);

    /** The custom conversation of that id ("sysfrdreq": friend requests), or null. */
    YWConversation getCustomConversationByConversationId(String conversationId);

    /** The account's conversations with other accounts, newest message first. */
    List<YWConversation> getConversationList();

    /** Sets the conversation's unread count to zero. */
    void markReaded(YWConversation conversation);

    /** Unread messages over all the account's conversations, friend requests included. */
    int getAllUnreadCount();

    /**
     * Stand-in's own member: sends a text message from the kit's account to another account, which
     * gets it as an unread message (and a notification when it is signed in and that chat is not
     * open). The other account need not exist yet.
     */
    YWMessage sendTextMessage(String toUserId, String text);
}
