/*
 * Request carrying one ill name string; the setter stores any value, null included, unchanged.
 */
package com.dalvevel.ydgl.ws.api.ill;

import com.dalvevel.ydgl.ws.api.BaseReq;

public class GetIllInfoReq extends BaseReq {
    private String illName;

    public String getIllName() {
        return illName;
    }

    public void setIllName(String illName) {
        this.illName = illName;
    }
}
