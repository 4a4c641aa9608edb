// Stand-in for com.alibaba.mobileim.conversation.YWConversation of the IM SDK (Alibaba Baichuan /
// OpenIM): one account's conversation with another account (its id is that account's user id) or
// a custom conversation such as "sysfrdreq", with its messages and unread count, kept in memory.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class YWConversation {
    private final String ownerUserId;
    private final String conversationId;
    private final List<YWMessage> messages = new ArrayList<YWMessage>();
    private final List<IYWMessageListener> listeners = new ArrayList<IYWMessageListener>();
    /** Lists handed out by loadMessage: arriving messages are added to them too. */
    private final List<WeakReference<List<YWMessage>>> loadedLists = new ArrayList<WeakReference<List<YWMessage>>>();
    private int unreadCount;

    private final IYWMessageLoader messageLoader = new IYWMessageLoader() {
        @Override
        public List<YWMessage> loadMessage(int count, IWxCallback callback) {
            List<YWMessage> list;
            synchronized (messages) {
                list = new ArrayList<YWMessage>(messages);
                loadedLists.add(new WeakReference<List<YWMessage>>(list));
            }
            if (callback != null) {
                callback.onSuccess(list);
            }
            return list;
        }

        @Override
        public void addMessageListener(IYWMessageListener listener) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }

        @Override
        public void removeMessageListener(IYWMessageListener listener) {
            synchronized (listeners) {
                listeners.remove(listener);
            }
        }
    };

    public YWConversation(String ownerUserId, String conversationId) {
        this.ownerUserId = ownerUserId;
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    /** The account this conversation belongs to (stand-in's own member). */
    public String getOwnerUserId() {
        return ownerUserId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public IYWMessageLoader getMessageLoader() {
        return messageLoader;
    }

    /** Content of the newest message, or "" when there is none. */
    public String getLatestContent() {
        synchronized (messages) {
            return messages.isEmpty() ? "" : messages.get(messages.size() - 1).getContent();
        }
    }

    public long getLatestTimeInMillisecond() {
        synchronized (messages) {
            return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getTimeInMillisecond();
        }
    }

    /** Stand-in's own member: a copy of the messages, oldest first. */
    public List<YWMessage> getMessages() {
        synchronized (messages) {
            return new ArrayList<YWMessage>(messages);
        }
    }

    /**
     * Stand-in's own member, used by the in-memory service: adds a message, counts it unread when
     * the owner did not write it, and tells the listeners (onItemComing).
     */
    public void addMessage(YWMessage message, boolean unread) {
        synchronized (messages) {
            messages.add(message);
            for (Iterator<WeakReference<List<YWMessage>>> it = loadedLists.iterator(); it.hasNext(); ) {
                List<YWMessage> list = it.next().get();
                if (list == null) {
                    it.remove();
                } else {
                    list.add(message);
                }
            }
            if (unread) {
                unreadCount++;
            }
        }
        for (IYWMessageListener listener : copyListeners()) {
            listener.onItemComing();
        }
    }

    /** Stand-in's own member: tells the listeners that a message changed (onItemUpdated). */
    public void notifyItemUpdated() {
        for (IYWMessageListener listener : copyListeners()) {
            listener.onItemUpdated();
        }
    }

    /** Stand-in's own member: sets the unread count to zero. */
    public void clearUnread() {
        unreadCount = 0;
    }

    private List<IYWMessageListener> copyListeners() {
        synchronized (listeners) {
            return new ArrayList<IYWMessageListener>(listeners);
        }
    }
}
