/*
 * Response payload that adds no fields to the empty BaseRespData.
 */
package com.dalvevel.ydgl.ws.api.appointment;

import com.dalvevel.ydgl.ws.api.BaseRespData;

public class DeleteAppointResp extends BaseRespData {

}
