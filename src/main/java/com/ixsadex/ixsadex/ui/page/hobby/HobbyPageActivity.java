/*
 * Shows one hobby page for the id extra. onInitView wires the header buttons, builds two note
 * feeds for the id and requests the header. The header reply stores page, fills the header and
 * follow button, and starts the browse task. Every click goes through onViewClicked, which does
 * nothing until page is set. Follow flips page's flag after the server accepts, so the next tap
 * sends the new state. The other buttons join the page's group chat, show the fan and member
 * counts, or open the post screen for this page.
 */
package com.ixsadex.ixsadex.ui.page.hobby;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseFragmentAdpater;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.network.api.FollowApi;
import com.ixsadex.baselib.utils.NumUtil;
import com.ixsadex.im.network.IMCallBack;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.CommonNavigatorApapter;
import com.ixsadex.ixsadex.entity.page.hobby.PageHobbyEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.page.PageInfoApi;
import com.ixsadex.ixsadex.ui.fragment.DynamicFeedFragment;
import com.ixsadex.ixsadex.ui.page.PageGroupChat;
import com.ixsadex.ixsadex.ui.shop.task.base.BaseTaskActivity;
import com.ixsadex.ixsadex.ui.shop.task.base.TaskType;
import com.ixsadex.ixsadex.utils.ViewPagerUtils;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Hobby page for the "id" extra: header, follow, join the page's group chat, hot/new notes and
 * post to the page.
 */
@Route(name = "兴趣主页", path = "/IXSADEX/HobbyPageActivity")
public class HobbyPageActivity extends BaseTaskActivity {
    @Autowired
    public int id;

    public ImageView mHeadImage;
    public TextView mHeadPraise;
    public TextView mHeadInfo;
    public TextView mHeadSignature;
    public MagicIndicator mMagicIndicator;
    public ViewPager mViewPager;
    public TextView mBtnOne;
    public TextView mBtnTwo;

    /**
     * Kept index-aligned with tabTitles: index 0 is the hottest feed and index 1 the newest.
     */
    public List<Fragment> fragments;
    public List<String> tabTitles;
    /**
     * Null until the header has loaded; the buttons wait for it.
     */
    public PageHobbyEntity page;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // No ARouter injector is generated for this class, so the route's extra is read here.
        id = getIntent().getIntExtra("id", 0);
        return R.layout.ixsadex_activity_hobby_page;
    }

    @Override
    public void onInitData() {
        // Created here, before onInitView fills them.
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        // This order must match the order in which initViewPager adds the feeds, or tabs and pages
        // would be mislabeled.
        tabTitles.add("最热");
        tabTitles.add("最新");
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mHeadImage = findViewById(R.id.hobbypage_head_image);
        mHeadPraise = findViewById(R.id.hobbypage_head_praise);
        mHeadInfo = findViewById(R.id.hobbypage_head_info);
        mHeadSignature = findViewById(R.id.hobbypage_head_signature);
        mMagicIndicator = findViewById(R.id.hobbypage_magicindicator);
        mViewPager = findViewById(R.id.hobbypage_viewpager);
        mBtnOne = findViewById(R.id.hobbypage_head_btnone);
        mBtnTwo = findViewById(R.id.hobbypage_head_btntwo);
        // One listener serves all four views; onViewClicked branches on the view id.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        mBtnOne.setOnClickListener(click);
        mBtnTwo.setOnClickListener(click);
        findViewById(R.id.hobbypage_head_praiselayout).setOnClickListener(click);
        findViewById(R.id.hobbypage_fab).setOnClickListener(click);
        // The feeds are built from id alone, so they do not wait for the header reply.
        initViewPager();
        requestPage();
    }

    /**
     * The page's notes, hottest and newest (DynamicFeed type 3: a group page).
     */
    private void initViewPager() {
        fragments.add(createFeed("hot"));
        fragments.add(createFeed("time"));
        mViewPager.setAdapter(new BaseFragmentAdpater(getSupportFragmentManager(), fragments));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorApapter(tabTitles, mViewPager));
        mMagicIndicator.setNavigator(commonNavigator);
        // Called after the navigator is set, so the indicator and the pager follow each other's
        // position.
        ViewPagerUtils.bind(this, mMagicIndicator, mViewPager);
    }

    /**
     * The DynamicFeed fragment of this page in the given order ("hot" or "time").
     */
    private Fragment createFeed(String order) {
        Bundle arguments = new Bundle();
        arguments.putInt("request_id", id);
        arguments.putInt("type", 3);
        // Only the key that is passed gets 1; the other order key is absent from the bundle.
        arguments.putInt(order, 1);
        DynamicFeedFragment fragment = new DynamicFeedFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void requestPage() {
        PageInfoApi api = new PageInfoApi();
        api.setRequest_id(id);
        // Only success is handled. A failure leaves page null, so every header button stays inert
        // and no browse task starts.
        api.setType(6);
        api.setBaseCallBack(new IxsaDexCallBack<PageHobbyEntity>() {
            @Override
            public void onSuccess(PageHobbyEntity data) {
                // Stored before the views are filled, so clicks work as soon as the header shows.
                page = data;
                mTitleBar.getCenterTextView().setText(data.getName());
                EasyGlide.loadRoundCornerImage(HobbyPageActivity.this, data.getImage_url(), mHeadImage);
                mHeadPraise.setText(NumUtil.formatNum(data.getFans_num(), false));
                // The info string takes the formatted member count and then the parent name.
                mHeadInfo.setText(String.format(getResources().getString(R.string.ixsadex_page_info),
                        NumUtil.formatNum(data.getJoin_num(), false), data.getParent_name()));
                mHeadSignature.setText(data.getProfile());
                updateFollowButton(data.isIs_follow());
                // The browse task starts only after a successful header load; the id is passed as
                // a string.
                startBrowseTask(TaskType.PAGE, String.valueOf(id));
            }
        }).ToHttp();
    }

    public void onViewClicked(View view) {
        // The guard covers every branch, including chat and post, which do not read page.
        if (page == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.hobbypage_head_btnone:
                toggleFollow(page.isIs_follow());
                break;
            case R.id.hobbypage_head_btntwo:
                PageGroupChat.join(this, id);
                break;
            case R.id.hobbypage_head_praiselayout:
                // The dialog has the page name as title, a body with the fans count then the
                // member count, and a single button labeled "知道了".
                MessageDialog.show(this, page.getName(), String.format(getResources().getString(R.string.ixsadex_page_counts),
                        NumUtil.formatNum(page.getFans_num(), false), NumUtil.formatNum(page.getJoin_num(), false)), "知道了");
                break;
            case R.id.hobbypage_fab:
                // The post screen gets login set to true and this page's id as pageId.
                ARouter.getInstance().build("/IXSADEX/PostActivity")
                        .withBoolean("login", true)
                        .withInt("pageId", id)
                        .navigation();
                break;
            default:
                break;
        }
    }

    private void updateFollowButton(boolean follow) {
        mBtnOne.setText(getResources().getString(follow ? R.string.ixsadex_search_followed : R.string.ixsadex_search_follow));
        mBtnOne.setTextColor(getResources().getColor(follow
                ? R.color.ixsadex_color_home_note_detail_like_user_color : R.color.ixsadex_color_home_note_detail_dislike_user_color));
        mBtnOne.setBackground(getResources().getDrawable(follow
                ? R.drawable.ixsadex_shape_notedetail_like_user : R.drawable.ixsadex_shape_notedetail_dislike));
    }

    /**
     * follow is the current state; the page's flag flips once the server accepts.
     */
    private void toggleFollow(final boolean follow) {
        FollowApi followApi = new FollowApi();
        // The route's id is the follow target.
        followApi.setFollow_id(id);
        followApi.setFollow(follow);
        followApi.setType(7);
        followApi.setBaseCallBack(new IMCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Example: the page is not followed (false), so the request sends false. On
                // success the flag becomes true, the button shows the followed look, and the next
                // tap sends true.
                page.setIs_follow(!follow);
                updateFollowButton(!follow);
            }
        }).ToHttp();
    }
}
