package com.ixsadex.ixsadex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.im.base.ImPushRegisterUtil;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.ui.home.HomeFragment;
import com.ixsadex.ixsadex.ui.page.user.UserPageFragment;
import com.ixsadex.ixsadex.ui.sort.SortFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页: bottom tabs home, sort, post, message and me. The post tab opens the post screen (login
 * needed) and me needs a logged-in user. Starts the IM and push set-up, and follows the
 * TO_MAIN_PAGE (tab) and TO_SORT_PAGE (page of the sort tab) events.
 */
@Route(path = "/IXSADEX/main", name = "主页", extras = 1)
public class MainActivity extends BaseActivity implements View.OnClickListener {

    public static final int TAB_HOME = 0;
    public static final int TAB_SORT = 1;
    public static final int TAB_MESSAGE = 2;
    public static final int TAB_ME = 3;

    /**
     * Tab views in tab order; the post button sits between sort and message.
     */
    public TextView[] tabViews;
    public Fragment[] fragments = new Fragment[4];
    public int currentTab = -1;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_main;
    }

    @Override
    public void showTitle(CommonTitleBar barView) {
        super.showTitle(barView);
        barView.setTitleBarVisible(false);
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        tabViews = new TextView[]{
                findViewById(R.id.main_tab_home),
                findViewById(R.id.main_tab_sort),
                findViewById(R.id.main_tab_message),
                findViewById(R.id.main_tab_me)};
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.main_tab_post).setOnClickListener(this);

        EventBus.getDefault().register(this);
        selectTab(TAB_HOME);

        // IM SDK, vendor push and the IM event listener; then the push token for IM.
        ImPushRegisterUtil.onPushRegister(getApplication());
        ImPushRegisterUtil.prepareThirdPushToken(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab_home:
                selectTab(TAB_HOME);
                break;
            case R.id.main_tab_sort:
                selectTab(TAB_SORT);
                break;
            case R.id.main_tab_post:
                ARouter.getInstance().build("/IXSADEX/PostActivity").withBoolean("login", true).navigation();
                break;
            case R.id.main_tab_message:
                selectTab(TAB_MESSAGE);
                break;
            case R.id.main_tab_me:
                // The own page needs a user; without one the login screen opens instead.
                if (IxsaDexSPUtil.getUserId() == 0) {
                    ARouter.getInstance().build("/IXSADEX/login").navigation();
                } else {
                    selectTab(TAB_ME);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the tab's fragment (made on first use) and hides the others.
     */
    public void selectTab(int tab) {
        if (tab < 0 || tab >= fragments.length || tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab < 0) {
            // Fragments restored by the manager are taken over; all but the chosen one are hidden.
            for (int i = 0; i < fragments.length; i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
                if (restored != null) {
                    fragments[i] = restored;
                    if (i != tab) {
                        transaction.hide(restored);
                    }
                }
            }
        }
        if (currentTab >= 0 && fragments[currentTab] != null) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[tab] == null) {
            fragments[tab] = createFragment(tab);
            transaction.add(R.id.main_container, fragments[tab], "main_tab_" + tab);
        } else {
            transaction.show(fragments[tab]);
        }
        // Now, so a TO_SORT_PAGE right after TO_MAIN_PAGE finds the sort page's views.
        transaction.commitNowAllowingStateLoss();
        currentTab = tab;
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == tab);
        }
    }

    private Fragment createFragment(int tab) {
        switch (tab) {
            case TAB_SORT:
                return new SortFragment();
            case TAB_MESSAGE:
                return (Fragment) ARouter.getInstance().build("/IXSADEX_IM/IMMessageFragment").navigation();
            case TAB_ME:
                return new UserPageFragment();
            case TAB_HOME:
            default:
                return new HomeFragment();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(EventBusMsg msg) {
        switch (msg.getMsg()) {
            case "TO_MAIN_PAGE":
                selectTab((int) msg.getObject());
                break;
            case "TO_SORT_PAGE":
                Fragment sort = fragments[TAB_SORT];
                if (sort != null && sort.getView() != null) {
                    ViewPager pager = sort.getView().findViewById(R.id.sort_viewpager);
                    pager.setCurrentItem((int) msg.getObject());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
