/*
 * Wraps a server list payload in one field for list replies.
 */
package oijk.com.oijk.model.http;

import java.util.List;

public class RespList<T> {
    public List<T> list;
}
