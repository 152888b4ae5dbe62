/*
 * Navigates to the SchemeAnalyzeActivity route through ARouter, checks the started intent targets
 * that class, and builds the activity from that intent to confirm it is already finishing once
 * setup ends.
 */
package com.ixsadex.ixsadex.ui.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.Waits;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchemeAnalyzeActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void itsRouteOpensItAndItClosesAtOnce() throws Exception {
        ARouter.getInstance().build("/IXSADEX/SchemeAnalyzeActivity").navigation();
        // nextStarted waits for the intent the route produced, so navigation need not finish
        // synchronously.
        Intent started = Waits.nextStarted();
        assertEquals(SchemeAnalyzeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(SchemeAnalyzeActivity.class, started).setup().get().isFinishing());
    }
}
