/*
 * Connects AboutIxsadexActivity to its layout. The constructor finds the version label and three
 * clickable rows by id, storing the label on the activity and the rows in this object. Each row
 * gets a debouncing click listener that forwards the clicked view to onViewClicked, so the
 * activity's switch on view id sees the real row. unbind reverses this once and refuses a second
 * call.
 */
package com.ixsadex.ixsadex.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

public class AboutIxsadexActivity_ViewBinding implements Unbinder {
    public AboutIxsadexActivity target;

    public View updateVersionView;

    public View userAgreementView;

    public View privacyPolicyView;

    @UiThread
    public AboutIxsadexActivity_ViewBinding(AboutIxsadexActivity target) {
        // With no explicit root, views are searched from the window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutIxsadexActivity_ViewBinding(final AboutIxsadexActivity target, View source) {
        this.target = target;

        View view;
        // If the id is absent, the lookup fails and reports the description string, which names
        // the field or method that needed the view.
        target.Version = Utils.findRequiredViewAsType(source, R.id.about_ixsadex_version, "field 'Version'", TextView.class);
        view = Utils.findRequiredView(source, R.id.about_ixsadex_update_version, "method 'onViewClicked'");
        updateVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_ixsadex_user_agreement, "method 'onViewClicked'");
        userAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_ixsadex_user_privacy_policy, "method 'onViewClicked'");
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutIxsadexActivity target = this.target;
        // A null target means unbind already ran; the check makes a second call throw instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.Version = null;

        // Listeners are removed before the view fields are dropped, so the rows no longer hold
        // callbacks that reference the activity.
        updateVersionView.setOnClickListener(null);
        updateVersionView = null;
        userAgreementView.setOnClickListener(null);
        userAgreementView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
    }
}
