/*
 * Base fragment whose lifecycle callbacks drive subclass hooks in a fixed order. onAttach stores
 * the host as a BaseActivity, and onCreate calls initData before any view exists. onCreateView
 * inflates initLayoutRes, binds ButterKnife views, builds a StatusLayoutManager around the view
 * from setupStatusLayoutManager, then calls initView and onARouterInject. Clicks on the status
 * layout's custom, empty and error children go to the three onClickStatusLayout hooks, which do
 * nothing unless overridden.
 */
package com.ixsadex.baselib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixsadex.baselib.widget.statuslayout.OnStatusChildClickListener;
import com.ixsadex.baselib.widget.statuslayout.StatusLayoutManager;

public abstract class BaseFragment extends Fragment {

    /**
     * Replaced on each onCreateView; the default setupStatusLayoutManager returns it.
     */
    public View mRootView;
    public Unbinder mUnbinder;
    public BaseActivity mActivity;

    public StatusLayoutManager statusLayoutManager;

    /**
     * 获取状态栏高度
     **/
    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return this.getResources().getDimensionPixelSize(resourceId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host is not a BaseActivity, so this fragment
        // can only live in one.
        mActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before onCreateView, so it must not use mRootView or bound views.
        initData();
    }

    @LayoutRes
    public abstract int initLayoutRes();

    public abstract void initData();

    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(initLayoutRes(), container, false/*加载布局*/);
        mUnbinder = ButterKnife.bind(this, mRootView/*绑定控件执行者*/);
        // The previous manager was built from the previous view hierarchy, so it is dropped and
        // rebuilt for the new mRootView.
        statusLayoutManager = null;
        onStatusLayoutaManager();
        //初始化View
        initView();
        onARouterInject();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    public void onClickStatusLayoutCustomerChild(View view) {

    }

    public void onClickStatusLayoutEmptyChild(View view) {

    }

    public void onClickStatusLayoutErrorChild(View view) {

    }

    public void onRefresh(Object data) {

    }

    public void onStatusLayoutaManager() {
        View view = setupStatusLayoutManager();
        // A null view means no status layout, so a subclass can return null from
        // setupStatusLayoutManager to opt out.
        if (view == null) {
            return;
        }
        // Built once per view; onCreateView clears the previous manager before calling this.
        if (statusLayoutManager == null) {
            // setupStatusLayoutManager is called a second time here, so an override must return
            // the same view on each call.
            statusLayoutManager = new StatusLayoutManager.Builder(setupStatusLayoutManager())
                    .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                        @Override
                        public void onCustomerChildClick(View view) {
                            onClickStatusLayoutCustomerChild(view);
                        }

                        @Override
                        public void onEmptyChildClick(View view) {
                            onClickStatusLayoutEmptyChild(view);
                        }

                        @Override
                        public void onErrorChildClick(View view) {
                            onClickStatusLayoutErrorChild(view);
                        }
                    }).build();
        }
    }

    /**
     * The default target is the whole inflated root; LazyListFragment returns its refresh layout
     * instead.
     */
    public View setupStatusLayoutManager() {
        return mRootView;
    }

    /**
     * ARouter 注入
     */
    public  void onARouterInject(){

    }
}
