/*
 * Pins Verifier's null handling. isNull matches null, the empty string and the exact lowercase
 * text null; it does not ignore case or trim spaces. existence turns a null boxed number into zero
 * of the same type and a null String into an empty string, and returns other values equal to what
 * it was given.
 */
package com.ixsadex.baselib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerifierTest {

    @Test
    public void emptyAndTheTextNullCountAsNull() {
        assertTrue(Verifier.isNull(null));
        assertTrue(Verifier.isNull(""));
        assertTrue(Verifier.isNull("null"));
        assertFalse(Verifier.isNull("NULL"));
        assertFalse(Verifier.isNull(" "));
        assertFalse(Verifier.isNull("0"));
    }

    @Test
    public void existenceReplacesNullWithZeroOrEmpty() {
        // The casts pick the overload for each boxed type, because a bare null would be ambiguous.
        assertEquals(Integer.valueOf(0), Verifier.existence((Integer) null));
        assertEquals(Long.valueOf(0L), Verifier.existence((Long) null));
        assertEquals(Float.valueOf(0f), Verifier.existence((Float) null));
        assertEquals(Double.valueOf(0d), Verifier.existence((Double) null));
        assertEquals("", Verifier.existence((String) null));
        assertEquals(Integer.valueOf(7), Verifier.existence(7));
        assertEquals("a", Verifier.existence("a"));
    }
}
