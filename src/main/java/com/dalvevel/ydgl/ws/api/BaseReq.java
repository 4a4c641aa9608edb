/*
 * Empty base type that the request classes here extend; it declares nothing.
 */
package com.dalvevel.ydgl.ws.api;

public class BaseReq {

}
