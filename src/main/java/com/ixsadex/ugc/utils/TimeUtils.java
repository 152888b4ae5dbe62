/*
 * Formats a millisecond count as "mm:ss", or as "hh:mm:ss" once it reaches an hour.
 */
package com.ixsadex.ugc.utils;

/*
 * 时间工具类
 */
public class TimeUtils {

    public static String asTwoDigit(long digit) {
        String result = ((digit < 10) ? "0" : "") + String.valueOf(digit);
        return result;
    }

    public static String duration(long seconds) {
        // The input is divided by 1000, so it is milliseconds: 3723000 gives 1 h 2 min 3 s,
        // formatted as "01:02:03", and 125000 gives "02:05".
        long out_hour = seconds / 1000 / 3600;
        long out_minute = seconds / 1000 % 3600 / 60;
        long out_second = seconds / 1000 % 3600 % 60;

        String result;

        if (out_hour == 0) {
            result = asTwoDigit(out_minute) + ":" + asTwoDigit(out_second);
        } else {
            result = asTwoDigit(out_hour) + ":" + asTwoDigit(out_minute) + ":" + asTwoDigit(out_second);
        }

        return result;
    }

}
