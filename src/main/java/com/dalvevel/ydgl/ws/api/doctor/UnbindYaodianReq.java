/*
 * Request naming a doctor id and a ydId, both nullable Long values. They are set and read through
 * plain accessors with no checks on either.
 */
package com.dalvevel.ydgl.ws.api.doctor;

import com.dalvevel.ydgl.ws.api.BaseReq;

public class UnbindYaodianReq extends BaseReq {
	private Long doctorId;
	private Long ydId;

	public Long getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(Long doctorId) {
		this.doctorId = doctorId;
	}

	public Long getYdId() {
		return ydId;
	}

	public void setYdId(Long ydId) {
		this.ydId = ydId;
	}

}
