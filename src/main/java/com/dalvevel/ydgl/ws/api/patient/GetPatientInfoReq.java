/*
 * Request that extends PageReq with a single nullable Long patientid, read and set through plain
 * accessors.
 */
package com.dalvevel.ydgl.ws.api.patient;

import com.dalvevel.ydgl.ws.api.PageReq;

public class GetPatientInfoReq extends PageReq {
    private Long patientid;

    public Long getPatientid() {
        return patientid;
    }

    public void setPatientid(Long patientid) {
        this.patientid = patientid;
    }
}
