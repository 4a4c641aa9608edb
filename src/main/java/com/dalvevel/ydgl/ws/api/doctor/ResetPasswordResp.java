/*
 * Response payload that adds no fields to the empty BaseRespData.
 */
package com.dalvevel.ydgl.ws.api.doctor;

import com.dalvevel.ydgl.ws.api.BaseRespData;

public class ResetPasswordResp extends BaseRespData {

}
