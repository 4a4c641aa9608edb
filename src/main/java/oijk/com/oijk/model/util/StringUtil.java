/*
 * String checks and conversions; isEmptyStr's blank test underlies isEmpty, isEmptyDefault and
 * checkPhone, so text of only whitespace counts as empty in all of them.
 */
package oijk.com.oijk.model.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * Chinese mobile number: 11 digits starting with 1.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");

    /**
     * 判断字符串是否为空（null、空串或只有空白）
     */
    public static boolean isEmptyStr(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 任意一个字符串为空即返回true
     */
    public static boolean isEmpty(String... strs) {
        // Stops at the first blank: isEmpty("a", " ") is true; with no arguments it returns false.
        for (String str : strs) {
            if (isEmptyStr(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断两个字符串是否相同，两个都为null时也相同
     */
    public static boolean isEqual(String str1, String str2) {
        if (str1 == null) {
            return str2 == null;
        }
        return str1.equals(str2);
    }

    /**
     * 为空时返回空串
     */
    public static String isEmptyDefault(String str) {
        return isEmptyDefault(str, "");
    }

    /**
     * 为空时返回默认值
     */
    public static String isEmptyDefault(String str, String defaultStr) {
        // isEmptyDefault("  ", "-") gives "-"; text that is not blank comes back untrimmed.
        return isEmptyStr(str) ? defaultStr : str;
    }

    /**
     * 从Map中取字符串值，没有该键或值为null时返回空串
     */
    public static String getValueStr(Map map, String key) {
        if (map == null) {
            return "";
        }
        Object value = map.get(key);
        // Any value type is turned to text, e.g. an Integer 5 becomes "5".
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * 图片转Base64（JPEG，不换行）
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 100 drops any alpha channel; NO_WRAP keeps the result on one line with
        // no line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 手机号校验
     */
    public static boolean checkPhone(String phone) {
        // The number is trimmed before matching: " 12345678901 " passes, while "1234567890" (10
        // digits) fails.
        return !isEmptyStr(phone) && PHONE_PATTERN.matcher(phone.trim()).matches();
    }
}
