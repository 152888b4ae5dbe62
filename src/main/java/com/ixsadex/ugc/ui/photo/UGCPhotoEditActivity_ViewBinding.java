/*
 * Binds the activity's views and clicks. The constructor looks up the views in a source view,
 * which is the window's decor view when none is given. It fills the four view fields and routes
 * clicks on five views to the single onViewClicked, which dispatches on the view id. It keeps each
 * clicked view so that unbind can detach its listener, and unbind clears every reference.
 */
package com.ixsadex.ugc.ui.photo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ugc.R;
import com.ixsadex.ugc.widget.TouchRecyclerView;

public class UGCPhotoEditActivity_ViewBinding implements Unbinder {

    public UGCPhotoEditActivity target;
    public View backView;
    public View nextView;
    public View filterView;
    public View tagView;
    public View stickersView;

    @UiThread
    public UGCPhotoEditActivity_ViewBinding(UGCPhotoEditActivity target) {
        // The whole window is the search root, so every id must exist somewhere in the activity's
        // layout, or findRequiredView fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UGCPhotoEditActivity_ViewBinding(final UGCPhotoEditActivity target, View source) {
        this.target = target;

        View view;
        // The back view is both a field and a click target, so it is looked up once and the same
        // view is used for both.
        target.mBack = Utils.castView(view = Utils.findRequiredView(source, R.id.ugc_edit_photo_back, "field 'mBack' and method 'onViewClicked'"), R.id.ugc_edit_photo_back, "field 'mBack'", TextView.class);
        backView = view;
        // Each view gets its own debouncing listener, but all of them call the same onViewClicked,
        // which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mNaviList = Utils.findRequiredViewAsType(source, R.id.ugc_edit_photo_navilist, "field 'mNaviList'", RecyclerView.class);
        target.mPhotoCount = Utils.findRequiredViewAsType(source, R.id.ugc_edit_photo_count, "field 'mPhotoCount'", TextView.class);
        target.mPhotoList = Utils.findRequiredViewAsType(source, R.id.ugc_edit_photo_photolist, "field 'mPhotoList'", TouchRecyclerView.class);

        // Next, filter, tag and stickers are not fields of the activity; they are kept here only
        // so their listeners can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.ugc_edit_photo_next, "method 'onViewClicked'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ugc_edit_photo_filter, "method 'onViewClicked'");
        filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ugc_edit_photo_tag, "method 'onViewClicked'");
        tagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ugc_edit_photo_stickers, "method 'onViewClicked'");
        stickersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UGCPhotoEditActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBack = null;
        target.mNaviList = null;
        target.mPhotoCount = null;
        target.mPhotoList = null;
        // Listeners are removed so the views no longer hold a callback into the activity after
        // unbinding.
        backView.setOnClickListener(null);
        backView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        filterView.setOnClickListener(null);
        filterView = null;
        tagView.setOnClickListener(null);
        tagView = null;
        stickersView.setOnClickListener(null);
        stickersView = null;
    }
}
