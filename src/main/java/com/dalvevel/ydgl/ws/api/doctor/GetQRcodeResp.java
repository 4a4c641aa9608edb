/*
 * Response payload whose only content is a QR-code image string, read and set through plain
 * accessors.
 */
package com.dalvevel.ydgl.ws.api.doctor;

import com.dalvevel.ydgl.ws.api.BaseRespData;

public class GetQRcodeResp extends BaseRespData {

	private String qrCodeImg;

	public String getQrCodeImg() {
		return qrCodeImg;
	}

	public void setQrCodeImg(String qrCodeImg) {
		this.qrCodeImg = qrCodeImg;
	}

}
