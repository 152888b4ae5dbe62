/*
 * Shows a user's header and three content tabs, in an own-page form or an other-user form.
 * initData fixes userId and isMe and builds the tab fragments from ARouter routes. initView sets
 * which header controls show and attaches the pager and indicator to those lists. loadData fetches
 * the header; on the own page it first checks the logged-in id and rebuilds the tabs if that id
 * has changed. titles, fragments and navigator are shared state that must stay aligned by index.
 * The click handlers and toggleFollow act on the last fetched user.
 */
package com.ixsadex.ixsadex.ui.page.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseFragmentAdpater;
import com.ixsadex.baselib.base.LazyFragment;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.network.api.FollowApi;
import com.ixsadex.baselib.utils.NumUtil;
import com.ixsadex.baselib.utils.ToastUtils;
import com.ixsadex.im.network.IMCallBack;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.CommonNavigatorApapter;
import com.ixsadex.ixsadex.entity.user.UserIndexEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.user.UserIndexApi;
import com.ixsadex.ixsadex.utils.ViewPagerUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's page: header (UserIndexApi), and tabs of notes, collections and goods. Without an "id"
 * argument it is the logged-in user's own page (the main screen's "me" tab): setting, drafts,
 * group pages, edit profile and wallet; another user's page offers back, follow and chat.
 */
@Route(path = "/IXSADEX/UserPageFragment")
public class UserPageFragment extends LazyFragment {

    @BindView(R.id.user_page_title)
    public RelativeLayout mTitleLayout;
    @BindView(R.id.user_page_back)
    public ImageView mBack;
    @BindView(R.id.user_page_name)
    public TextView mName;
    @BindView(R.id.ixsadex_layout_page_user_root)
    public CoordinatorLayout mRootLayout;
    @BindView(R.id.userpage_head_image)
    public ImageView mHeadImage;
    @BindView(R.id.userpage_head_praise)
    public TextView mHeadPraise;
    @BindView(R.id.userpage_head_fan)
    public TextView mHeadFan;
    @BindView(R.id.userpage_head_attention)
    public TextView mHeadAttention;
    @BindView(R.id.userpage_head_btnone)
    public TextView mHeadBtnone;
    @BindView(R.id.userpage_head_btntwo)
    public TextView mHeadBtntwo;
    @BindView(R.id.userpage_head_setting)
    public ImageView mSetting;
    @BindView(R.id.userpage_head_info)
    public TextView mHeadInfo;
    @BindView(R.id.userpage_head_signature)
    public TextView mHeadSignature;
    @BindView(R.id.userpage_magicindicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.userpage_viewpager)
    public ViewPager mViewPager;

    /**
     * The user whose page this is. On the own page it follows the logged-in id, and loadData
     * resets it when that id changes.
     */
    public int userId;
    /**
     * Set once in initData and never recomputed, so an own page stays an own page across log-outs
     * and log-ins. It decides which header controls show and whether loadData tracks login
     * changes.
     */
    public boolean isMe;
    /**
     * The last header that loaded, or null until the first successful load; the click handlers
     * check for null before they read it.
     */
    public UserIndexEntity user;

    /**
     * titles and fragments are parallel lists: one index is one tab. addTab adds to both lists or
     * to neither, so they keep the same length.
     */
    public List<String> titles;
    public List<Fragment> fragments;
    /**
     * Kept as a field so that reloadTabs can give it a new adapter and showUser can refresh its
     * labels.
     */
    public CommonNavigator navigator;

    @Override
    public int initLayoutRes() {
        return R.layout.ixsadex_fragment_user_page;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // With no "id" argument this is the own page and shows the logged-in user. An explicit id
        // equal to the logged-in id also counts as the own page through the next line. For
        // example, id 7 while logged in as 7 gives isMe true.
        userId = arguments != null && arguments.containsKey("id") ? arguments.getInt("id") : IxsaDexSPUtil.getUserId();
        isMe = userId == IxsaDexSPUtil.getUserId();
        // The tabs are built before any view exists, so initView can hand the filled lists
        // straight to the adapters.
        buildTabs();
    }

    /**
     * Builds the notes, collections and goods tabs for the current userId.
     */
    private void buildTabs() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // navigation() returns whatever the route produces for this route. addTab keeps it only
        // when it is a Fragment, so a route that cannot be resolved drops its tab and does not
        // leave a null page.
        addTab(getString(R.string.ixsadex_user_page_note), ARouter.getInstance().build("/IXSADEX/DynamicFeed")
                .withInt("request_id", userId)
                .withInt("type", 1)
                .withInt("time", 1)
                .navigation());
        addTab(getString(R.string.ixsadex_user_page_collect), ARouter.getInstance().build("/IXSADEX/CollectListFragment")
                .withInt("request_id", userId)
                .navigation());
        addTab(getString(R.string.ixsadex_user_page_goods), ARouter.getInstance().build("/IXSADEX/GoodsListFragment")
                .withInt("request_id", userId)
                .navigation());
    }

    /**
     * Replaces the tabs with ones for the current userId.
     */
    private void reloadTabs() {
        // The pager's adapter is removed first, so the pager stops using the old fragments before
        // they are removed from the manager.
        mViewPager.setAdapter(null);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.remove(fragment);
        }
        // The removal is committed at once, so the old fragments are gone before the new adapter
        // adds the new ones to the same child manager. Allowing state loss lets this run even
        // after state has been saved.
        transaction.commitNowAllowingStateLoss();
        // buildTabs makes new title and fragment lists, so both adapters below must be created
        // again over them.
        buildTabs();
        mViewPager.setAdapter(new BaseFragmentAdpater(getChildFragmentManager(), fragments));
        navigator.setAdapter(new CommonNavigatorApapter(titles, mViewPager));
    }

    /**
     * A tab whose route gave no fragment is left out.
     */
    private void addTab(String title, Object fragment) {
        if (fragment instanceof Fragment) {
            titles.add(title);
            fragments.add((Fragment) fragment);
        }
    }

    @Override
    public void initView() {
        // The back arrow shows only on another user's page, and it closes the activity that hosts
        // this fragment.
        mBack.setVisibility(isMe ? View.GONE : View.VISIBLE);
        mBack.setOnClickListener(v -> getActivity().finish());
        // One visibility value is used for the setting, group-page and drafts entries, so all
        // three appear only on the own page.
        int mine = isMe ? View.VISIBLE : View.GONE;
        mSetting.setVisibility(mine);
        mRootView.findViewById(R.id.user_page_grouppage).setVisibility(mine);
        mRootView.findViewById(R.id.user_page_craft).setVisibility(mine);
        // These are the first labels. On another user's page, showUser later changes the first
        // button to the followed label when that applies.
        mHeadBtnone.setText(isMe ? R.string.ixsadex_user_page_edit : R.string.ixsadex_user_page_follow);
        mHeadBtntwo.setText(isMe ? R.string.ixsadex_user_page_wallet : R.string.ixsadex_user_page_chat);

        mViewPager.setAdapter(new BaseFragmentAdpater(getChildFragmentManager(), fragments));
        navigator = new CommonNavigator(getActivity());
        // Adjust mode makes the tabs share the indicator's width.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorApapter(titles, mViewPager));
        mMagicIndicator.setNavigator(navigator);
        ViewPagerUtils.bind(getActivity(), mMagicIndicator, mViewPager);
    }

    /**
     * The own page may have changed elsewhere (login, profile edits), so each visit reloads.
     */
    @Override
    public boolean isNeedReload() {
        return true;
    }

    @Override
    public View setupStatusLayoutManager() {
        return null;
    }

    @Override
    public void loadData() {
        // Example: the own page was built for user 5, then the user logged out and logged in as 9.
        // On the next visit 9 differs from 5, so userId becomes 9 and the tabs are rebuilt so that
        // their request_id values match. Another user's page skips this and keeps its id.
        if (isMe && userId != IxsaDexSPUtil.getUserId()) {
            userId = IxsaDexSPUtil.getUserId();
            reloadTabs();
        }
        UserIndexApi api = new UserIndexApi();
        api.setRequest_id(userId);
        api.setBaseCallBack(new IxsaDexCallBack<UserIndexEntity>() {
            @Override
            public void onSuccess(UserIndexEntity data) {
                // A null mName means the views are no longer bound when the reply comes back, so
                // the header is not touched.
                if (data != null && mName != null) {
                    showUser(data);
                }
            }
        }).ToHttp();
    }

    private void showUser(UserIndexEntity data) {
        // Kept for the wallet amount, the chat title, the praise tip and toggleFollow.
        user = data;
        mName.setText(data.getName());
        EasyGlide.loadCircleImage(getContext(), data.getImage_url(), mHeadImage);
        mHeadPraise.setText(NumUtil.formatNum(data.getLike_num(), false));
        mHeadFan.setText(NumUtil.formatNum(data.getFans_num(), false));
        mHeadAttention.setText(NumUtil.formatNum(data.getFollow_num(), false));
        mHeadInfo.setText(TextUtils.isEmpty(data.getArea()) ? "" : data.getArea());
        mHeadSignature.setText(TextUtils.isEmpty(data.getProfile()) ? getString(R.string.ixsadex_user_page_no_profile) : data.getProfile());
        // The own page keeps its edit label; only another user's page shows the follow state.
        if (!isMe) {
            mHeadBtnone.setText(data.isIs_follow() ? R.string.ixsadex_user_page_followed : R.string.ixsadex_user_page_follow);
        }

        // Tab titles carry the counts: notes, collections, goods.
        int[] counts = {data.getDynamic_num(), data.getCollect_num(), data.getAgent_goods_num()};
        String[] names = {getString(R.string.ixsadex_user_page_note), getString(R.string.ixsadex_user_page_collect), getString(R.string.ixsadex_user_page_goods)};
        // Titles are matched by name prefix, not by index, so a tab dropped in addTab does not
        // shift the counts onto the wrong tab. A title that already holds a count still starts
        // with its name, so each new count replaces the old one. For example, "note" becomes "note
        // 3", and a later load turns "note 3" into "note 5".
        for (int i = 0; i < titles.size(); i++) {
            for (int j = 0; j < names.length; j++) {
                if (titles.get(i).startsWith(names[j])) {
                    titles.set(i, names[j] + " " + counts[j]);
                }
            }
        }
        // Only the indicator labels are redrawn; the pager adapter and its fragments stay as they
        // are.
        navigator.notifyDataSetChanged();
    }

    @OnClick({R.id.userpage_head_image, R.id.userpage_head_btnone, R.id.userpage_head_btntwo, R.id.userpage_head_setting,
            R.id.userpage_head_attentionlayout, R.id.userpage_head_praiselayout, R.id.userpage_head_fanlayout,
            R.id.user_page_grouppage, R.id.user_page_craft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userpage_head_image:
                // The avatar opens profile editing only on the own page; on another user's page a
                // tap does nothing.
                if (isMe) {
                    ARouter.getInstance().build("/IXSADEX/UserInfo").navigation();
                }
                break;
            case R.id.userpage_head_btnone:
                // On the own page this button edits the profile. On another user's page it follows
                // or unfollows, but only after the header has loaded, because toggleFollow reads
                // user.
                if (isMe) {
                    ARouter.getInstance().build("/IXSADEX/UserInfo").navigation();
                } else if (user != null) {
                    toggleFollow();
                }
                break;
            case R.id.userpage_head_btntwo:
                if (isMe) {
                    // The wallet gets the balance from the last header, or "0" if the header has
                    // not loaded yet.
                    ARouter.getInstance().build("/IXSADEX/MyWalletActivity")
                            .withString("money", user == null ? "0" : user.getUser_money())
                            .withBoolean("login", true)
                            .navigation();
                } else {
                    // The chat gets the user id as a string, and the name when the header has
                    // loaded (an empty title before that).
                    ARouter.getInstance().build("/IXSADEX_IM/ChatActivity")
                            .withInt("type", 1)
                            .withString("id", String.valueOf(userId))
                            .withString("title", user == null ? "" : user.getName())
                            .withBoolean("login", true)
                            .navigation();
                }
                break;
            case R.id.userpage_head_setting:
                ARouter.getInstance().build("/IXSADEX/SettingActivity").navigation();
                break;
            case R.id.userpage_head_attentionlayout:
                ARouter.getInstance().build("/IXSADEX/UserFollow").withInt("userId", userId).navigation();
                break;
            case R.id.userpage_head_fanlayout:
                ARouter.getInstance().build("/IXSADEX/UserFans").withInt("userId", userId).navigation();
                break;
            case R.id.userpage_head_praiselayout:
                if (user != null) {
                    // The tip shows the like count of the last loaded header; before the first
                    // load the tap does nothing.
                    ToastUtils.showShort(String.format(getString(R.string.ixsadex_user_page_praise_tip), user.getLike_num()));
                }
                break;
            // This entry and the drafts entry below are visible only on the own page, as set in
            // initView.
            case R.id.user_page_grouppage:
                ARouter.getInstance().build("/IXSADEX/GroupPageManagementActivity").navigation();
                break;
            case R.id.user_page_craft:
                ARouter.getInstance().build("/IXSADEX/UGCDraftsActivity").navigation();
                break;
            default:
                break;
        }
    }

    /**
     * Follows or unfollows this user (type 3); a logged-out user is sent to log in first.
     */
    private void toggleFollow() {
        // A stored id of 0 is taken to mean logged out.
        if (IxsaDexSPUtil.getUserId() == 0) {
            ARouter.getInstance().build("/IXSADEX/login").navigation();
            return;
        }
        // The current follow state is read before the request and sent with it as it stands.
        // Example: is_follow true sends follow true, and on success the state becomes false and
        // the label changes to the follow text.
        final boolean follow = user.isIs_follow();
        FollowApi followApi = new FollowApi();
        followApi.setFollow_id(userId);
        followApi.setFollow(follow);
        followApi.setType(3);
        followApi.setBaseCallBack(new IMCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The local state and the label change only in onSuccess. It is the only callback
                // overridden here, so a failed request leaves both as they were.
                user.setIs_follow(!follow);
                mHeadBtnone.setText(!follow ? R.string.ixsadex_user_page_followed : R.string.ixsadex_user_page_follow);
            }
        }).ToHttp();
    }
}
