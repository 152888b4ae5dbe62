/*
 * Pins TimeUtils' time strings against the real clock. Times are built relative to now, and past
 * days use noon so that a run near midnight still falls on the intended day. The friendly span
 * goes from just now to minutes ago to yesterday with the time, then to the date. The note span
 * reads server-style text and adds a days-ago form within the week; text it cannot parse comes
 * back unchanged.
 */
package com.ixsadex.baselib.utils.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtilsTest {

    /**
     * Same pattern and default locale and zone that the tested methods read and write, so the
     * round trip through text loses only milliseconds.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Noon, daysAgo days before today.
     */
    private static long noonDaysAgo(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Test
    public void nowStringIsTheCurrentTimeToTheSecond() throws Exception {
        String now = TimeUtils.getNowString();
        assertTrue(now, now.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        // Five seconds of slack covers the time between the call and the check.
        assertTrue(now, Math.abs(FORMAT.parse(now).getTime() - System.currentTimeMillis()) < 5000);
    }

    @Test
    public void friendlySpanGoesFromJustNowToMinutesToYesterdayToTheDate() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtils.getFriendlyTimeSpanByNow(now - 10_000));
        // The extra second puts the time just past five minutes, and the output shows five, so
        // minutes are rounded down.
        assertEquals("5分钟前", TimeUtils.getFriendlyTimeSpanByNow(now - 5 * 60_000 - 1000));
        assertEquals("昨天 12:00", TimeUtils.getFriendlyTimeSpanByNow(noonDaysAgo(1)));
        // In Calendar.Builder, month 0 is January, so this is 2 January 2020, far enough back to
        // show only the date.
        assertEquals("2020-01-02", TimeUtils.getFriendlyTimeSpanByNow(new Calendar.Builder().setDate(2020, 0, 2).build().getTimeInMillis()));
    }

    @Test
    public void noteSpanReadsServerTimesAndCountsDaysWithinAWeek() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtils.getNoteTimeSpanByNowN(FORMAT.format(new Date(now - 30_000))));
        assertEquals("5分钟前", TimeUtils.getNoteTimeSpanByNowN(FORMAT.format(new Date(now - 5 * 60_000 - 1000))));
        assertEquals("昨天 12:00", TimeUtils.getNoteTimeSpanByNowN(FORMAT.format(new Date(noonDaysAgo(1)))));
        assertEquals("3天前", TimeUtils.getNoteTimeSpanByNowN(FORMAT.format(new Date(noonDaysAgo(3)))));
        // Three and six days ago both show the days-ago form, so it covers at least the whole span
        // from 3 to 6 days.
        assertEquals("6天前", TimeUtils.getNoteTimeSpanByNowN(FORMAT.format(new Date(noonDaysAgo(6)))));
        // A time from long ago shows only its date part.
        assertEquals("2020-01-02", TimeUtils.getNoteTimeSpanByNowN("2020-01-02 08:00:00"));
        assertEquals("不是时间", TimeUtils.getNoteTimeSpanByNowN("不是时间"));
    }
}
