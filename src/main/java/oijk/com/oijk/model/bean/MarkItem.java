/*
 * Pairs an integer id with a name in two public fields.
 */
package oijk.com.oijk.model.bean;

public class MarkItem {
    public int id;
    public String name;
}
