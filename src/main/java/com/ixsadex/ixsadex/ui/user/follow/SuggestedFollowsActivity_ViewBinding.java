/*
 * Binds SuggestedFollowsActivity's indicator and pager fields to views found by id, then clears
 * them on unbind. The one-argument constructor searches the activity window's decor view. After
 * the first unbind, target is null and a second call throws IllegalStateException.
 */
package com.ixsadex.ixsadex.ui.user.follow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SuggestedFollowsActivity_ViewBinding implements Unbinder {
    public SuggestedFollowsActivity target;

    @UiThread
    public SuggestedFollowsActivity_ViewBinding(SuggestedFollowsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuggestedFollowsActivity_ViewBinding(SuggestedFollowsActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or is not of the given type; the quoted field name appears
        // in that error.
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.suggestedfollow_magicindicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.suggestedfollow_viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuggestedFollowsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind fail on the check
        // above.
        this.target = null;

        target.mMagicIndicator = null;
        target.mViewPager = null;
    }
}
