package com.ixsadex.baselib.utils.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times shown to the user: the current time, and how long ago a moment was.
 */
public class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtils() {
    }

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNowString() {
        return format(System.currentTimeMillis(), DEFAULT_PATTERN);
    }

    /**
     * "刚刚" within a minute, "N分钟前" within an hour, "今天 HH:mm" earlier today, "昨天 HH:mm"
     * yesterday, otherwise "yyyy-MM-dd" (also for future times).
     */
    public static String getFriendlyTimeSpanByNow(long millis) {
        long now = System.currentTimeMillis();
        long span = now - millis;
        if (span < 0) {
            return format(millis, "yyyy-MM-dd");
        }
        if (span < MINUTE) {
            return "刚刚";
        }
        if (span < HOUR) {
            return span / MINUTE + "分钟前";
        }
        long today = startOfDay(now);
        if (millis >= today) {
            return format(millis, "今天 HH:mm");
        }
        if (millis >= startOfDay(today - 1)) {
            return format(millis, "昨天 HH:mm");
        }
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * For comment times sent as "yyyy-MM-dd HH:mm:ss": "刚刚" within a minute, "N分钟前" within
     * an hour, "N小时前" earlier today, "昨天 HH:mm" yesterday, "N天前" within a week, then "MM-dd"
     * in this year and "yyyy-MM-dd" before. Text that is not such a time is returned unchanged.
     */
    public static String getNoteTimeSpanByNowN(String time) {
        Date date;
        try {
            date = new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(time);
        } catch (ParseException | NullPointerException e) {
            return time == null ? "" : time;
        }
        long millis = date.getTime();
        long now = System.currentTimeMillis();
        long span = now - millis;
        if (span < MINUTE) {
            return "刚刚";
        }
        if (span < HOUR) {
            return span / MINUTE + "分钟前";
        }
        long today = startOfDay(now);
        if (millis >= today) {
            return span / HOUR + "小时前";
        }
        if (millis >= startOfDay(today - 1)) {
            return format(millis, "昨天 HH:mm");
        }
        long days = Math.round((double) (today - startOfDay(millis)) / DAY);
        if (days < 7) {
            return days + "天前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(now);
        if (then.get(Calendar.YEAR) == current.get(Calendar.YEAR)) {
            return format(millis, "MM-dd");
        }
        return format(millis, "yyyy-MM-dd");
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
