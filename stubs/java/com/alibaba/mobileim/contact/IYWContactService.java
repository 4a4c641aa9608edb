// Stand-in for com.alibaba.mobileim.contact.IYWContactService of the IM SDK (Alibaba Baichuan /
// OpenIM): profiles, contacts and friend requests of the kit's account in the in-memory chat service.
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.presenter.contact.IContactProfileUpdateListener;

import java.util.List;

public interface IYWContactService {
    void addProfileUpdateListener(IContactProfileUpdateListener listener);

    void removeProfileUpdateListener(IContactProfileUpdateListener listener);

    /**
     * onSuccess(List&lt;YWProfileInfo&gt;) with the profiles of those ids that are accounts of the
     * service (an empty list when none is).
     */
    void fetchUserProfile(List<String> userIds, String appKey, IWxCallback callback);

    /**
     * Sends a friend request to userId: a YWSystemMessage from the kit's account in that account's
     * "sysfrdreq" conversation. nickName (a remark name) is not kept. Adding oneself fails.
     */
    void addContact(String userId, String appKey, String nickName, String message, IWxCallback callback);

    /**
     * Answers userId's friend request; accepting makes each account a contact of the other.
     */
    void ackAddContact(String userId, String appKey, boolean accept, String message, IWxCallback callback);

    /** Stores a changed friend-request message and tells the "sysfrdreq" listeners (onItemUpdated). */
    void updateContactSystemMessage(YWMessage message);

    /** The kit's account's contacts, in the order they were made. */
    List<IYWContact> getContactsFromCache();
}
