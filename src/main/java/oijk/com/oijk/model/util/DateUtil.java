/*
 * Date helpers built on Calendar and on SimpleDateFormat with the Chinese locale: a count of days
 * back by calendar day, two formatters to minute precision, and a parser that returns null when
 * the text does not match.
 */
package oijk.com.oijk.model.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtil {

    private static final String PATTERN_MINUTE = "yyyy-MM-dd HH:mm";

    /**
     * 时间选择回调，time为毫秒时间戳
     */
    public interface TimeChooseListen {
        void getChooseTiem(long time);
    }

    /**
     * 距今天数：按日历日计算，今天为0，昨天为1
     */
    public static int fromDay(Date date) {
        Calendar from = Calendar.getInstance();
        from.setTime(date);
        // Both sides are cut to midnight so that 23:59 yesterday and 00:01 today count one day
        // apart, not zero.
        clearTime(from);
        Calendar today = Calendar.getInstance();
        clearTime(today);
        long diff = today.getTimeInMillis() - from.getTimeInMillis();
        // A date two days ago at 18:00 becomes midnight of that day, a 48-hour difference, so the
        // result is 2; a future date gives a negative count.
        return (int) (diff / (24L * 60 * 60 * 1000));
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 毫秒时间戳格式化为 yyyy-MM-dd HH:mm
     */
    public static String currentTimstamp1(long time) {
        return format(time, PATTERN_MINUTE);
    }

    /**
     * 患者记录时间：毫秒时间戳格式化为 yyyy-MM-dd HH:mm
     */
    public static String currentTimstampToPatient(long time) {
        return format(time, PATTERN_MINUTE);
    }

    private static String format(long time, String pattern) {
        // Formats in the device's default time zone; Locale.CHINA only fixes the digits and names
        // used.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 字符串转日期，格式不符时返回null
     */
    public static Date strToDate(String str, String pattern) {
        try {
            // A null str throws NullPointerException, which is not caught; a mismatch gives null,
            // so callers must check the result.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
