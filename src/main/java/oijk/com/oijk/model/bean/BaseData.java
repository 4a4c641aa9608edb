/*
 * Keeps app-wide static values: two string keys, a visibility flag and the current Doctor, shared
 * by every reader.
 */
package oijk.com.oijk.model.bean;

public class BaseData {
    public static String SHARE_KEY_LOGIN = "share_user";
    public static String RXBUS_TAG_EXT = "showUserExitDialog";
    public static boolean IS_VISIBLE = false;
    public static Doctor doctor;
}
