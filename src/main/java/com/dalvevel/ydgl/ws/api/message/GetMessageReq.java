/*
 * Request that adds one nullable Long, messagetype, to whatever it inherits from PageReq, through
 * a plain getter and setter.
 */
package com.dalvevel.ydgl.ws.api.message;

import com.dalvevel.ydgl.ws.api.PageReq;

public class GetMessageReq extends PageReq {
    private Long messagetype;

    public Long getMessagetype() {
        return messagetype;
    }

    public void setMessagetype(Long messagetype) {
        this.messagetype = messagetype;
    }
}
