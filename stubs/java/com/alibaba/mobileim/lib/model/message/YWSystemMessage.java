// Stand-in for com.alibaba.mobileim.lib.model.message.YWSystemMessage of the IM SDK (Alibaba
// Baichuan / OpenIM): a friend request, kept in the "sysfrdreq" conversation of the account asked.
package com.alibaba.mobileim.lib.model.message;

import com.alibaba.mobileim.conversation.YWMessage;

public class YWSystemMessage extends YWMessage {
    /** Sub-type of a friend request that has not been answered yet. */
    public static final int SUB_TYPE_ADD_CONTACT_REQUEST = 0;

    /**
     * authorUserId is the account asking to be a contact; content is the request's extra text.
     */
    public YWSystemMessage(String authorUserId, String authorAppkey, String authorUserName, String content) {
        super(authorUserId, authorAppkey, authorUserName, content, SUB_TYPE_ADD_CONTACT_REQUEST);
    }
}
