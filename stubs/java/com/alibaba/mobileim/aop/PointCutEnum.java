// Stand-in for com.alibaba.mobileim.aop.PointCutEnum of the IM SDK (Alibaba Baichuan / OpenIM): the
// places of the plain kit screens that call a bound advice class.
package com.alibaba.mobileim.aop;

public enum PointCutEnum implements Pointcut {
    /** IMContactsUI: the contacts screen's title. */
    CONTACTS_UI_POINTCUT,
    /** IMContactsOperation: a tap on a contact. */
    CONTACTS_OP_POINTCUT,
    /** IMConversationListUI: the conversation list's title and onResume. */
    CONVERSATION_FRAGMENT_UI_POINTCUT,
    /** IMChattingPageUI: the chat screen's title. */
    CHATTING_FRAGMENT_UI_POINTCUT,
    /** IMNotification: the texts, icon and intent of a new-message notification. */
    NOTIFICATION_POINTCUT;

    @Override
    public String getName() {
        return name();
    }
}
