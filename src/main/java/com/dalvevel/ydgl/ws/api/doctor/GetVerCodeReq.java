/*
 * Request holding one phone string; the setter stores whatever it is given, null included.
 */
package com.dalvevel.ydgl.ws.api.doctor;

import com.dalvevel.ydgl.ws.api.BaseReq;

public class GetVerCodeReq extends BaseReq {
    String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
