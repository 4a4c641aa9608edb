// Stand-in for com.alibaba.mobileim.YWIMKit of the IM SDK (Alibaba Baichuan / OpenIM): one account's
// kit over the in-memory chat service (YWMemoryServer): its login, conversation and contact
// services, and the kit's plain conversation list, contacts and chat screens.
package com.alibaba.mobileim;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.presenter.contact.IContactProfileUpdateListener;
import com.alibaba.mobileim.ui.ContactsActivity;
import com.alibaba.mobileim.ui.ContactsFragment;
import com.alibaba.mobileim.ui.ConversationListFragment;
import com.alibaba.mobileim.ui.WxChattingActivity;
import com.alibaba.mobileim.ui.WxConversationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one account's kit on the in-memory YWMemoryServer rather than the SDK's network service, so
 * every service call here completes synchronously on the calling thread.
 */
public class YWIMKit {
    /** Intent and argument extras of the kit's screens. */
    public static final String EXTRA_USER_ID = "ywim_user_id";
    public static final String EXTRA_APP_KEY = "ywim_app_key";
    public static final String EXTRA_TARGET_ID = "ywim_target_id";

    private final String userId;
    private final String appKey;
    private final YWIMCore imCore;

    private final IYWLoginService loginService = new IYWLoginService() {
        @Override
        public void login(YWLoginParam param, IWxCallback callback) {
            YWMemoryServer.signIn(userId, appKey);
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void logout(IWxCallback callback) {
            YWMemoryServer.signOut(userId);
            if (callback != null) {
                callback.onSuccess();
            }
        }
    };

    private final IYWConversationService conversationService = new IYWConversationService() {
        @Override
        public YWConversation getConversationByUserId(String targetId) {
            YWMemoryServer.account(userId, appKey);
            return YWMemoryServer.findConversation(userId, targetId);
        }

        @Override
        public YWConversation getCustomConversationByConversationId(String conversationId) {
            YWMemoryServer.account(userId, appKey);
            return YWMemoryServer.findConversation(userId, conversationId);
        }

        @Override
        public List<YWConversation> getConversationList() {
            return YWMemoryServer.conversations(userId);
        }

        @Override
        public void markReaded(YWConversation conversation) {
            YWMemoryServer.markRead(conversation);
        }

        @Override
        public int getAllUnreadCount() {
            return YWMemoryServer.unreadCount(userId);
        }

        @Override
        public YWMessage sendTextMessage(String toUserId, String text) {
            return YWMemoryServer.sendText(userId, appKey, toUserId, text);
        }
    };

    private final IYWContactService contactService = new IYWContactService() {
        @Override
        public void addProfileUpdateListener(IContactProfileUpdateListener listener) {
            YWMemoryServer.addProfileUpdateListener(listener);
        }

        @Override
        public void removeProfileUpdateListener(IContactProfileUpdateListener listener) {
            YWMemoryServer.removeProfileUpdateListener(listener);
        }

        @Override
        public void fetchUserProfile(List<String> userIds, String appKey, IWxCallback callback) {
            List<YWProfileInfo> profiles = new ArrayList<YWProfileInfo>();
            for (String id : userIds) {
                YWMemoryServer.Account account = YWMemoryServer.findAccount(id);
                if (account != null) {
                    profiles.add(new YWProfileInfo(account.getUserId(), account.getAppKey(),
                            account.getShowName(), account.getAvatarPath()));
                }
            }
            callback.onSuccess(profiles);
        }

        @Override
        public void addContact(String targetId, String targetAppKey, String nickName, String message, IWxCallback callback) {
            if (targetId == null || targetId.isEmpty() || targetId.equals(userId)) {
                callback.onError(1, "cannot add this account");
                return;
            }
            YWMemoryServer.requestContact(userId, appKey, targetId, message);
            callback.onSuccess();
        }

        @Override
        public void ackAddContact(String targetId, String targetAppKey, boolean accept, String message, IWxCallback callback) {
            if (YWMemoryServer.answerContactRequest(userId, targetId, accept)) {
                callback.onSuccess();
            } else {
                callback.onError(2, "no friend request from " + targetId);
            }
        }

        @Override
        public void updateContactSystemMessage(YWMessage message) {
            YWConversation system = YWMemoryServer.findConversation(userId, YWMemoryServer.SYSTEM_CONVERSATION_ID);
            if (system != null) {
                system.notifyItemUpdated();
            }
        }

        @Override
        public List<IYWContact> getContactsFromCache() {
            return YWMemoryServer.contacts(userId);
        }
    };

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
        this.imCore = new YWIMCore(userId, appKey);
        YWMemoryServer.account(userId, appKey);
    }

    public String getUserId() {
        return userId;
    }

    public YWIMCore getIMCore() {
        return imCore;
    }

    public IYWLoginService getLoginService() {
        return loginService;
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }

    public IYWContactService getContactService() {
        return contactService;
    }

    /** Opens the chat with that account (same app key). */
    public Intent getChattingActivityIntent(String targetId) {
        return getChattingActivityIntent(targetId, appKey);
    }

    /**
     * The targetAppKey argument is ignored here, so the chat screen always gets the kit's own app
     * key.
     */
    public Intent getChattingActivityIntent(String targetId, String targetAppKey) {
        return kitIntent(WxChattingActivity.class).putExtra(EXTRA_TARGET_ID, targetId);
    }

    /** Opens the kit's conversation list. */
    public Intent getConversationActivityIntent() {
        return kitIntent(WxConversationActivity.class);
    }

    /** Opens the kit's contacts list. */
    public Intent getContactsActivityIntent() {
        return kitIntent(ContactsActivity.class);
    }

    /** The conversation list as a fragment, to be hosted by a FragmentActivity. */
    public Fragment getConversationFragment() {
        return ConversationListFragment.newInstance(userId, appKey);
    }

    /** The contacts list as a fragment, to be hosted by a FragmentActivity. */
    public Fragment getContactsFragment() {
        return ContactsFragment.newInstance(userId, appKey);
    }

    private Intent kitIntent(Class<?> activity) {
        return new Intent(YWAPI.getApplication(), activity)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_APP_KEY, appKey);
    }
}
