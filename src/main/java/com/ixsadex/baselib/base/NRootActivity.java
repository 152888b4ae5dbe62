/*
 * Builds each screen from one base layout: a CommonTitleBar on top and a LinearLayout into which
 * the subclass layout from setContentLayout is inflated. onCreate runs a fixed sequence: window
 * flags, base layout, subclass content, ButterKnife binding, onInitData, status-layout manager,
 * onInitView and finally the title-bar listener. The StatusLayoutManager wraps the view from
 * setupStatusLayoutManager, which defaults to the content view, and passes child clicks to three
 * no-op hooks. Title-bar clicks go to onTitleBarAction.
 */
package com.ixsadex.baselib.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixsadex.baselib.R;
import com.ixsadex.baselib.widget.statuslayout.OnStatusChildClickListener;
import com.ixsadex.baselib.widget.statuslayout.StatusLayoutManager;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;

/**
 * 根 Activity：标题栏、内容布局与状态布局
 */
public abstract class NRootActivity extends AppCompatActivity {

    public View contentView;
    public StatusLayoutManager statusLayoutManager;
    public Unbinder unbinder;
    public CommonTitleBar mTitleBar;
    public LinearLayout mRootLaout;

    /**
     * Called from onCreate with the saved state; returns the layout resource for the screen's
     * content.
     */
    public abstract int setContentLayout(Bundle savedInstanceState);

    private View inflateLayout(@LayoutRes int res) {
        // With a null parent the layout root's own LayoutParams are not applied, which is why
        // onCreate adds the result with explicit MATCH_PARENT params.
        return LayoutInflater.from(this).inflate(res, null);
    }

    public void addMenu(View myTextDrawable) {
        // The title bar's right custom view must be a LinearLayout or the cast throws; views are
        // appended in call order.
        LinearLayout linearLayout = (LinearLayout) mTitleBar.getRightCustomView();
        linearLayout.addView(myTextDrawable);
    }

    public abstract void onInitView(Bundle savedInstanceState);

    public abstract void onInitData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, since window features must be requested
        // before any content is set.
        configureWindow();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_baselayout);
        mTitleBar = findViewById(R.id.base_layout_title);
        mRootLaout = findViewById(R.id.base_layout_rootlayout);
        contentView = inflateLayout(setContentLayout(savedInstanceState));
        mRootLaout.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Bound after the subclass content is in the hierarchy, so its annotated views can be
        // found.
        unbinder = ButterKnife.bind(this);
        // Runs before onInitView, so it cannot use fields that onInitView assigns, such as
        // BaseListActivity's mRecycler.
        onInitData();
        // Comes before onInitView, so BaseListActivity's mRefreshLayout is already set when its
        // onInitView runs.
        onStatusLayoutaManager();
        onInitView(savedInstanceState);
        showTitle(mTitleBar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    public void onStatusLayoutaManager() {
        // Built once per activity instance; later calls keep the existing manager.
        if (statusLayoutManager == null) {
            statusLayoutManager = new StatusLayoutManager.Builder(setupStatusLayoutManager())
                    .setDefaultEmptyClickViewVisible(false)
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

    public void onClickStatusLayoutCustomerChild(View view) {

    }

    public void onClickStatusLayoutEmptyChild(View view) {

    }

    public void onClickStatusLayoutErrorChild(View view) {

    }

    public void onTitleBarAction(View view, int action, String titleStr) {
        // Any other action value does nothing unless a subclass overrides this method.
        switch (action) {
            // action 为 2 时关闭当前页面
            case 2:
                finish();
                break;

        }
    }

    /**
     * The default target is the content view, which leaves the title bar outside the status
     * layout.
     */
    public View setupStatusLayoutManager() {
        return contentView;
    }

    public void showTitle(CommonTitleBar mTitleBar) {
        // Title-bar clicks are routed through onTitleBarAction, so subclasses handle them by
        // overriding that method.
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String titleStr) {
                onTitleBarAction(v, action, titleStr);
            }
        });
    }

    /**
     * 设置窗口特性：去掉窗口标题、设置透明状态栏
     */
    private void configureWindow() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        int sdkInt = Build.VERSION.SDK_INT;
        // From Lollipop the layout extends under a transparent status bar. setStatusBarColor takes
        // effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS
        // cleared, hence the clear first. KitKat only gets the translucent flag, and older
        // versions are left unchanged.
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
