/*
 * Carries a single integer point count in one public field.
 */
package oijk.com.oijk.model.bean;

public class Points{
    /**
     * 本次积分
     */
    public int points;
}
