/*
 * Pins CashierInputFilter, which judges each edit of an amount field by the text it would produce.
 * Accepted input comes back as it was typed, and rejected input comes back as an empty string. The
 * filter allows at most two decimals, no leading zero before another digit, no lone or repeated
 * point, and no amount above an optional maximum. The last test runs the filter inside a real
 * EditText.
 */
package com.ixsadex.baselib.utils.filter;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.text.SpannableString;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CashierInputFilterTest {

    /**
     * What the filter lets through when input is typed at the end of text; "" means rejected.
     */
    private static String type(CashierInputFilter filter, String text, String input) {
        // The arguments follow InputFilter: source and its range, then dest with the range being
        // replaced. Using text.length() twice means an insert at the end with nothing replaced.
        return filter.filter(input, 0, input.length(), new SpannableString(text), text.length(), text.length()).toString();
    }

    @Test
    public void acceptsOnlyAmountsWithAtMostTwoDecimals() {
        CashierInputFilter filter = new CashierInputFilter();
        assertEquals("5", type(filter, "", "5"));
        assertEquals("", type(filter, "", "."));
        assertEquals("", type(filter, "1", "a"));
        // A 0 followed by another digit would give 05, so it is rejected; 0. is allowed.
        assertEquals("", type(filter, "0", "5"));
        assertEquals(".", type(filter, "0", "."));
        assertEquals("", type(filter, "1.5", "."));
        assertEquals("5", type(filter, "1.2", "5"));
        // A third decimal would give 1.253, so it is rejected.
        assertEquals("", type(filter, "1.25", "3"));
        // Deleting passes through.
        assertEquals("", filter.filter("", 0, 0, new SpannableString("12"), 1, 2).toString());
    }

    @Test
    public void rejectsAmountsAboveTheMaximum() {
        CashierInputFilter filter = new CashierInputFilter(100);
        // 100 equals the maximum, so it passes; 999 and 100.5 are above it.
        assertEquals("0", type(filter, "10", "0"));
        assertEquals("", type(filter, "99", "9"));
        assertEquals("", type(filter, "100", ".5"));
        // 99. may end with a point, and the 1 makes 99.1, which is under 100.
        assertEquals("1", type(filter, "99.", "1"));
    }

    @Test
    public void rejectsPointsThatWouldLeaveNoNumber() {
        CashierInputFilter filter = new CashierInputFilter();
        // Typing two points, at the start or after a digit, never forms a number.
        assertEquals("", type(filter, "", ".."));
        assertEquals("", type(filter, "1", ".."));
    }

    @Test
    public void typingOverASelectionReplacesIt() {
        EditText amount = new EditText(RuntimeEnvironment.getApplication());
        amount.setFilters(new InputFilter[]{new CashierInputFilter(100)});
        amount.setText("99");
        amount.selectAll();
        // The filter receives the selected range as the part being replaced, so it judges 5 rather
        // than 995, which would be over 100.
        amount.getText().replace(amount.getSelectionStart(), amount.getSelectionEnd(), "5");
        assertEquals("5", amount.getText().toString());
    }
}
