/*
 * Response payload that adds no fields to the empty BaseRespData.
 */
package com.dalvevel.ydgl.ws.api.patient;

import com.dalvevel.ydgl.ws.api.BaseRespData;

public class DeletePatientResp extends BaseRespData {

}
