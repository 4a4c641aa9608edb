// Stand-in for com.alibaba.mobileim.conversation.YWMessage of the IM SDK (Alibaba Baichuan /
// OpenIM): a text message of the in-memory chat service.
package com.alibaba.mobileim.conversation;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

public class YWMessage implements Serializable {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final long msgId;
    private final String authorUserId;
    private final String authorAppkey;
    private final String authorUserName;
    private final String content;
    private final long timeInMillisecond;
    private int subType;

    public YWMessage(String authorUserId, String authorAppkey, String authorUserName, String content, int subType) {
        this.msgId = NEXT_ID.getAndIncrement();
        this.authorUserId = authorUserId;
        this.authorAppkey = authorAppkey;
        this.authorUserName = authorUserName;
        this.content = content;
        this.subType = subType;
        this.timeInMillisecond = System.currentTimeMillis();
    }

    public long getMsgId() {
        return msgId;
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    public String getAuthorAppkey() {
        return authorAppkey;
    }

    public String getAuthorUserName() {
        return authorUserName;
    }

    public String getContent() {
        return content;
    }

    /** Sent time in seconds. */
    public long getTime() {
        return timeInMillisecond / 1000;
    }

    public long getTimeInMillisecond() {
        return timeInMillisecond;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }
}
