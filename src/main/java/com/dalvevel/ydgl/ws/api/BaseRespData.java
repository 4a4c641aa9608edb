/*
 * Empty serializable base for response payloads, with a fixed serialVersionUID.
 */
package com.dalvevel.ydgl.ws.api;

import java.io.Serializable;

public class BaseRespData implements Serializable {
	private static final long serialVersionUID = 1789645177979520691L;

}
