/*
 * Request carrying a doctor id and a QR-code image string through plain accessors. Both fields
 * have package access, so classes in this package can also read them directly.
 */
package com.dalvevel.ydgl.ws.api.doctor;

import com.dalvevel.ydgl.ws.api.BaseReq;

public class AddQRcodeReq extends BaseReq {

	Long doctorId;
	String qrCodeImg;

	public String getQrCodeImg() {
		return qrCodeImg;
	}

	public void setQrCodeImg(String qrCodeImg) {
		this.qrCodeImg = qrCodeImg;
	}

	public Long getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(Long doctorId) {
		this.doctorId = doctorId;
	}

}
