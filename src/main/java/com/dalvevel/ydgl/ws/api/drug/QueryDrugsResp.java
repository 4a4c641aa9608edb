/*
 * Response type with no fields of its own beyond BaseRespData.
 */
package com.dalvevel.ydgl.ws.api.drug;

import com.dalvevel.ydgl.ws.api.BaseRespData;

public class QueryDrugsResp extends BaseRespData {

}
