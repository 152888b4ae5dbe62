/*
 * Binds SearchGoodsResultActivity's back, search and recycler views by id and routes back and
 * search clicks to onViewClicked. unbind clears the fields and both listeners and can be called
 * only once.
 */
package com.ixsadex.ixsadex.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;

public class SearchGoodsResultActivity_ViewBinding implements Unbinder {

    public SearchGoodsResultActivity target;
    /**
     * Kept so unbind can detach the listeners set in the constructor.
     */
    public View backView;
    public View searchView;

    @UiThread
    public SearchGoodsResultActivity_ViewBinding(SearchGoodsResultActivity target) {
        // The decor view is the root, so the content layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchGoodsResultActivity_ViewBinding(final SearchGoodsResultActivity target, View source) {
        this.target = target;

        View view1 = Utils.findRequiredView(source, R.id.search_goods_result_back, "field 'mResultBack' and method 'onViewClicked'");
        target.mResultBack = Utils.castView(view1, R.id.search_goods_result_back, "field 'mResultBack'", ImageView.class);
        backView = view1;
        // The debouncing wrapper keeps a quick double tap from running the handler twice, which
        // for the search view would open two search screens.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.search_goods_result_search, "field 'mResultSearch' and method 'onViewClicked'");
        target.mResultSearch = Utils.castView(view2, R.id.search_goods_result_search, "field 'mResultSearch'", TextView.class);
        searchView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mResultRecycler = Utils.findRequiredViewAsType(source, R.id.search_goods_result_recycler, "field 'mResultRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchGoodsResultActivity target = this.target;
        // A second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mResultBack = null;
        target.mResultSearch = null;
        target.mResultRecycler = null;

        // Removing the listeners keeps later clicks from reaching the released activity.
        backView.setOnClickListener(null);
        backView = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
