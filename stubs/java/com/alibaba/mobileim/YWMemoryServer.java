// Stand-in's own class (no such class in the IM SDK, Alibaba Baichuan / OpenIM): the chat service
// behind the stand-in kit, kept in memory for the process. Accounts (user id -> nick and avatar),
// contacts per account, conversations per account with their messages and unread counts, friend
// requests as YWSystemMessages in the "sysfrdreq" conversation, and the signed-in accounts.
package com.alibaba.mobileim;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.presenter.contact.IContactProfileUpdateListener;
import com.alibaba.mobileim.lib.model.message.YWSystemMessage;
import com.alibaba.mobileim.utility.IMSmilyCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class YWMemoryServer {
    /** Id of the custom conversation holding an account's friend requests. */
    public static final String SYSTEM_CONVERSATION_ID = "sysfrdreq";
    public static final int NOTIFICATION_ID = 0x7957;
    private static final String CHANNEL_ID = "ywim_messages";

    /** An account of the service and its profile. */
    public static class Account implements IYWContact {
        private final String userId;
        private final String appKey;
        private String nick;
        private String avatar;

        Account(String userId, String appKey) {
            this.userId = userId;
            this.appKey = appKey;
        }

        @Override
        public String getUserId() {
            return userId;
        }

        @Override
        public String getAppKey() {
            return appKey;
        }

        @Override
        public String getShowName() {
            return nick == null || nick.isEmpty() ? userId : nick;
        }

        @Override
        public String getAvatarPath() {
            return avatar;
        }

        public String getNick() {
            return nick;
        }
    }

    /** Told after any message, unread count or contact change of an account. */
    public interface ChangeListener {
        void onChanged(String userId);
    }

    private static final Map<String, Account> ACCOUNTS = new LinkedHashMap<String, Account>();
    private static final Map<String, Set<String>> CONTACTS = new HashMap<String, Set<String>>();
    private static final Map<String, Map<String, YWConversation>> CONVERSATIONS = new HashMap<String, Map<String, YWConversation>>();
    private static final Set<String> SIGNED_IN = new HashSet<String>();
    /** userId -> id of the conversation its chat screen shows. */
    private static final Map<String, String> OPEN_CONVERSATIONS = new HashMap<String, String>();
    private static final List<ChangeListener> CHANGE_LISTENERS = new ArrayList<ChangeListener>();
    private static final List<IContactProfileUpdateListener> PROFILE_LISTENERS = new ArrayList<IContactProfileUpdateListener>();

    private YWMemoryServer() {
    }

    /**
     * Forgets every account, contact, conversation and listener. Kits made before keep working:
     * their account comes back (with an empty "sysfrdreq") when they next use the service.
     */
    public static synchronized void reset() {
        ACCOUNTS.clear();
        CONTACTS.clear();
        CONVERSATIONS.clear();
        SIGNED_IN.clear();
        OPEN_CONVERSATIONS.clear();
        CHANGE_LISTENERS.clear();
        PROFILE_LISTENERS.clear();
    }

    // ---- accounts and profiles ----

    /** The account, made (with an empty "sysfrdreq" conversation) when new. */
    public static synchronized Account account(String userId, String appKey) {
        Account account = ACCOUNTS.get(userId);
        if (account == null) {
            account = new Account(userId, appKey != null ? appKey : YWAPI.getAppKey());
            ACCOUNTS.put(userId, account);
            conversation(userId, SYSTEM_CONVERSATION_ID);
        }
        return account;
    }

    /** The account, or null when there is no such account. */
    public static synchronized Account findAccount(String userId) {
        return ACCOUNTS.get(userId);
    }

    /** Sets an account's nick and avatar (making the account when new) and tells the profile listeners. */
    public static void setProfile(String userId, String appKey, String nick, String avatar) {
        synchronized (YWMemoryServer.class) {
            Account account = account(userId, appKey);
            account.nick = nick;
            account.avatar = avatar;
        }
        for (IContactProfileUpdateListener listener : copy(PROFILE_LISTENERS)) {
            listener.onProfileUpdate();
            listener.onProfileUpdate(userId, appKey);
        }
    }

    public static synchronized void addProfileUpdateListener(IContactProfileUpdateListener listener) {
        PROFILE_LISTENERS.add(listener);
    }

    public static synchronized void removeProfileUpdateListener(IContactProfileUpdateListener listener) {
        PROFILE_LISTENERS.remove(listener);
    }

    // ---- sign-in ----

    public static synchronized void signIn(String userId, String appKey) {
        account(userId, appKey);
        SIGNED_IN.add(userId);
    }

    public static synchronized void signOut(String userId) {
        SIGNED_IN.remove(userId);
    }

    public static synchronized boolean isSignedIn(String userId) {
        return SIGNED_IN.contains(userId);
    }

    // ---- conversations ----

    /** The owner's conversation of that id, or null. */
    public static synchronized YWConversation findConversation(String ownerUserId, String conversationId) {
        Map<String, YWConversation> map = CONVERSATIONS.get(ownerUserId);
        return map == null ? null : map.get(conversationId);
    }

    /** The owner's conversation of that id, made when new. */
    public static synchronized YWConversation conversation(String ownerUserId, String conversationId) {
        Map<String, YWConversation> map = CONVERSATIONS.get(ownerUserId);
        if (map == null) {
            map = new LinkedHashMap<String, YWConversation>();
            CONVERSATIONS.put(ownerUserId, map);
        }
        YWConversation conversation = map.get(conversationId);
        if (conversation == null) {
            conversation = new YWConversation(ownerUserId, conversationId);
            map.put(conversationId, conversation);
        }
        return conversation;
    }

    /** The owner's conversations with other accounts (not "sysfrdreq"), newest message first. */
    public static synchronized List<YWConversation> conversations(String ownerUserId) {
        List<YWConversation> list = new ArrayList<YWConversation>();
        Map<String, YWConversation> map = CONVERSATIONS.get(ownerUserId);
        if (map != null) {
            for (YWConversation conversation : map.values()) {
                if (!SYSTEM_CONVERSATION_ID.equals(conversation.getConversationId())) {
                    list.add(conversation);
                }
            }
        }
        Collections.sort(list, new Comparator<YWConversation>() {
            @Override
            public int compare(YWConversation a, YWConversation b) {
                return Long.compare(b.getLatestTimeInMillisecond(), a.getLatestTimeInMillisecond());
            }
        });
        return list;
    }

    /** Unread messages over all the owner's conversations, "sysfrdreq" included. */
    public static synchronized int unreadCount(String ownerUserId) {
        int count = 0;
        Map<String, YWConversation> map = CONVERSATIONS.get(ownerUserId);
        if (map != null) {
            for (YWConversation conversation : map.values()) {
                count += conversation.getUnreadCount();
            }
        }
        return count;
    }

    public static void markRead(YWConversation conversation) {
        conversation.clearUnread();
        fireChanged(conversation.getOwnerUserId());
    }

    /** Called by the chat screen: messages arriving in this conversation post no notification. */
    public static synchronized void setOpenConversation(String ownerUserId, String conversationId) {
        OPEN_CONVERSATIONS.put(ownerUserId, conversationId);
    }

    public static synchronized void clearOpenConversation(String ownerUserId, String conversationId) {
        if (conversationId.equals(OPEN_CONVERSATIONS.get(ownerUserId))) {
            OPEN_CONVERSATIONS.remove(ownerUserId);
        }
    }

    /**
     * A text message from one account to another: kept in both accounts' conversations, unread
     * for the receiver, who gets a notification when signed in and not showing that chat.
     */
    public static YWMessage sendText(String fromUserId, String appKey, String toUserId, String text) {
        YWMessage message;
        YWConversation mine;
        YWConversation theirs;
        boolean notify;
        synchronized (YWMemoryServer.class) {
            Account from = account(fromUserId, appKey);
            account(toUserId, appKey);
            message = new YWMessage(fromUserId, from.getAppKey(), from.getShowName(), text, 0);
            mine = conversation(fromUserId, toUserId);
            theirs = conversation(toUserId, fromUserId);
            notify = SIGNED_IN.contains(toUserId) && !fromUserId.equals(OPEN_CONVERSATIONS.get(toUserId));
        }
        if (mine != theirs) {
            mine.addMessage(message, false);
        }
        theirs.addMessage(message, true);
        fireChanged(fromUserId);
        fireChanged(toUserId);
        if (notify) {
            postNotification(toUserId, theirs, message);
        }
        return message;
    }

    // ---- contacts and friend requests ----

    public static synchronized List<IYWContact> contacts(String ownerUserId) {
        List<IYWContact> list = new ArrayList<IYWContact>();
        Set<String> ids = CONTACTS.get(ownerUserId);
        if (ids != null) {
            for (String id : ids) {
                list.add(ACCOUNTS.get(id));
            }
        }
        return list;
    }

    public static synchronized boolean isContact(String ownerUserId, String userId) {
        Set<String> ids = CONTACTS.get(ownerUserId);
        return ids != null && ids.contains(userId);
    }

    /** Puts a friend request from fromUserId into toUserId's "sysfrdreq" conversation, unread. */
    public static YWSystemMessage requestContact(String fromUserId, String appKey, String toUserId, String text) {
        YWSystemMessage message;
        YWConversation system;
        synchronized (YWMemoryServer.class) {
            Account from = account(fromUserId, appKey);
            account(toUserId, appKey);
            message = new YWSystemMessage(fromUserId, from.getAppKey(), from.getShowName(), text);
            system = conversation(toUserId, SYSTEM_CONVERSATION_ID);
        }
        system.addMessage(message, true);
        fireChanged(toUserId);
        return message;
    }

    /**
     * Answers requesterUserId's friend request to ownerUserId; accepting makes both contacts.
     * Returns false when the owner has no request from that account.
     */
    public static boolean answerContactRequest(String ownerUserId, String requesterUserId, boolean accept) {
        synchronized (YWMemoryServer.class) {
            YWConversation system = findConversation(ownerUserId, SYSTEM_CONVERSATION_ID);
            boolean found = false;
            if (system != null) {
                for (YWMessage message : system.getMessages()) {
                    if (requesterUserId.equals(message.getAuthorUserId())) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                return false;
            }
            if (accept) {
                contactSet(ownerUserId).add(requesterUserId);
                contactSet(requesterUserId).add(ownerUserId);
            }
        }
        fireChanged(ownerUserId);
        fireChanged(requesterUserId);
        return true;
    }

    private static Set<String> contactSet(String userId) {
        Set<String> ids = CONTACTS.get(userId);
        if (ids == null) {
            ids = new LinkedHashSet<String>();
            CONTACTS.put(userId, ids);
        }
        return ids;
    }

    // ---- listeners and notifications ----

    public static synchronized void addChangeListener(ChangeListener listener) {
        CHANGE_LISTENERS.add(listener);
    }

    public static synchronized void removeChangeListener(ChangeListener listener) {
        CHANGE_LISTENERS.remove(listener);
    }

    private static void fireChanged(String userId) {
        for (ChangeListener listener : copy(CHANGE_LISTENERS)) {
            listener.onChanged(userId);
        }
    }

    private static synchronized <T> List<T> copy(List<T> list) {
        return new ArrayList<T>(list);
    }

    /**
     * Posts the new-message notification for the receiver, with the texts, icon and intent of the
     * IMNotification advice bound to NOTIFICATION_POINTCUT (the base class's defaults otherwise).
     */
    private static void postNotification(String userId, YWConversation conversation, YWMessage message) {
        Application app = YWAPI.getApplication();
        if (app == null) {
            return;
        }
        IMNotification advice = AdviceBinder.createAdvice(PointCutEnum.NOTIFICATION_POINTCUT, IMNotification.class);
        if (advice == null) {
            advice = new IMNotification(PointCutEnum.NOTIFICATION_POINTCUT);
        }
        int total = unreadCount(userId);
        int icon = advice.getNotificationIconResID();
        if (icon == 0) {
            icon = android.R.drawable.stat_notify_chat;
        }
        String title = advice.getAppName();
        if (title == null) {
            title = String.valueOf(app.getApplicationInfo().loadLabel(app.getPackageManager()));
        }
        CharSequence text = advice.getNotificationTips(conversation, message, total, IMSmilyCache.getInstance());
        Intent intent = advice.getCustomNotificationIntent(conversation, message, total);
        if (intent == null) {
            Account account = findAccount(userId);
            intent = YWAPI.getIMKitInstance(userId, account.getAppKey()).getConversationActivityIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(app, 0, intent, flags);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(app, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(app);
        }
        builder.setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        if (!advice.needQuiet(conversation, message)) {
            int defaults = Notification.DEFAULT_SOUND;
            if (advice.needVibrator(conversation, message)) {
                defaults |= Notification.DEFAULT_VIBRATE;
            }
            builder.setDefaults(defaults);
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
