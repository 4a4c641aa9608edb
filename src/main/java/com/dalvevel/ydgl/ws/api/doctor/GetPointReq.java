/*
 * Request holding only a nullable doctor id, read and set through plain accessors.
 */
package com.dalvevel.ydgl.ws.api.doctor;

import com.dalvevel.ydgl.ws.api.BaseReq;

public class GetPointReq extends BaseReq {

	Long doctorId;

	public Long getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(Long doctorId) {
		this.doctorId = doctorId;
	}

}
