/*
 * Pins NumUtil's count formatting and digit check. With false, counts from 10000 up are divided by
 * 10000 and cut, not rounded, to one decimal. For example, 12345 becomes 1.2345 and shows as 1.2w,
 * and 19999 shows as 1.9w, not 2.0w. A whole result drops the decimal, so 10000 shows as 1w. With
 * true, the unit is k from 1000 up. String input is parsed first: empty or null gives 0, and text
 * that is not a number comes back unchanged.
 */
package com.ixsadex.baselib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumUtilTest {

    @Test
    public void countsOf10000AndMoreAreShownInWanWithOneDecimalCut() {
        assertEquals("0", NumUtil.formatNum(0, false));
        assertEquals("9999", NumUtil.formatNum(9999, false));
        assertEquals("1w", NumUtil.formatNum(10000, false));
        assertEquals("1.2w", NumUtil.formatNum(12345, false));
        assertEquals("1.9w", NumUtil.formatNum(19999, false));
        assertEquals("123.4w", NumUtil.formatNum(1234567, false));
        assertEquals("999", NumUtil.formatNum(999, true));
        assertEquals("1.2k", NumUtil.formatNum(1234, true));
    }

    @Test
    public void countsSentAsTextAreFormattedTheSame() {
        assertEquals("1.2w", NumUtil.formatNum("12345", false));
        assertEquals("88", NumUtil.formatNum("88", false));
        assertEquals("0", NumUtil.formatNum("", false));
        assertEquals("0", NumUtil.formatNum((String) null, false));
        assertEquals("abc", NumUtil.formatNum("abc", false));
    }

    @Test
    public void onlyDigitStringsAreNumeric() {
        assertTrue(NumUtil.isNumeric("12345"));
        assertFalse(NumUtil.isNumeric(""));
        assertFalse(NumUtil.isNumeric(null));
        assertFalse(NumUtil.isNumeric("12a"));
        // A sign or a decimal point makes the string non-numeric, so only plain digit strings
        // pass.
        assertFalse(NumUtil.isNumeric("-1"));
        assertFalse(NumUtil.isNumeric("1.5"));
    }
}
