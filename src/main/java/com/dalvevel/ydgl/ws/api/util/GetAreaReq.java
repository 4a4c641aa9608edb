/*
 * Request with no fields of its own, and BaseReq adds none either.
 */
package com.dalvevel.ydgl.ws.api.util;

import com.dalvevel.ydgl.ws.api.BaseReq;

public class GetAreaReq extends BaseReq {

}
