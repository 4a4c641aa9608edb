/*
 * Response payload that adds no fields to the empty BaseRespData.
 */
package com.dalvevel.ydgl.ws.api.drugstore;

import com.dalvevel.ydgl.ws.api.BaseRespData;

public class QueryDrugStoreResp extends BaseRespData {

}
