/*
 * Shows a topic's page: a header filled by a topic-info request, a follow toggle, a share action,
 * and two feed fragments in a ViewPager with a tab indicator. The topic id comes from the intent
 * through ARouter injection and feeds both the fragment routes and the requests. onInitView builds
 * the fragments, then the pager, then starts the async request, whose success stores the entity in
 * topic. Until that happens, the like and FAB clicks do nothing because both check topic for null.
 */
package com.ixsadex.ixsadex.ui.page.topic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.CommonNavigatorApapter;
import com.ixsadex.ixsadex.entity.page.PageTopicEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.page.PageTopicInfoApi;
import com.ixsadex.ixsadex.utils.ViewPagerUtils;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.base.BaseFragment;
import com.ixsadex.baselib.base.BaseFragmentAdpater;
import com.ixsadex.baselib.network.api.FollowApi;
import com.ixsadex.baselib.utils.NumUtil;
import com.ixsadex.baselib.utils.ShareUtil;
import com.ixsadex.baselib.utils.Verifier;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.im.network.IMCallBack;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@Route(name = "话题主页", path = "/IXSADEX/TopicPageActivity")
public class TopicPageActivity extends BaseActivity {
    @Autowired
    public int id;

    @BindView(R.id.page_topic_title)
    public TextView mTitle;
    @BindView(R.id.page_topic_desc)
    public TextView mDesc;
    @BindView(R.id.page_topic_count)
    public TextView mCount;
    @BindView(R.id.page_topic_like)
    public TextView mLike;

    @BindView(R.id.page_topic_magicindicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.page_topic_viewpager)
    public ViewPager mViewPager;

    /**
     * fragments and tabTitles are matched by index, so tab 0 labels the fragment that
     * configureWindow adds first.
     */
    public List<Fragment> fragments;
    public List<String> tabTitles;
    public BaseFragmentAdpater adapter;

    /**
     * The last topic received from the server. It stays null until the request succeeds, and its
     * is_follow is kept in step with the follow button.
     */
    public PageTopicEntity topic;

    private void initViewPager(){
        // The adapter is given the fragments list itself, so configureWindow must fill that list
        // before this runs.
        adapter = new BaseFragmentAdpater(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        CommonNavigatorApapter commonNavigatorApapter = new CommonNavigatorApapter(tabTitles,mViewPager);
        commonNavigator.setAdapter(commonNavigatorApapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerUtils.bind(TopicPageActivity.this, mMagicIndicator, mViewPager);
    }

    private void requestTopicInfo() {
        PageTopicInfoApi api = new PageTopicInfoApi();
        api.setRequest_id(id);
        // Only success is handled. If the request fails, topic stays null and the header keeps its
        // layout defaults.
        api.setBaseCallBack(new IxsaDexCallBack<PageTopicEntity>() {
            @Override
            public void onSuccess(PageTopicEntity pageTopicEntity) {
                bindTopic(pageTopicEntity);
            }
        }).ToHttp();
    }
    @Override
    public void onInitData() {
        // Both lists must exist before onInitView, which adds fragments to one and hands the other
        // to the tab adapter.
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add("最热");
        tabTitles.add("最新");
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // Order matters: the fragments are created before the pager adapter is built from them.
        // The request comes last because its callback writes into the bound views.
        configureWindow();
        initViewPager();
        requestTopicInfo();
    }

    @Override
    public void onTitleBarAction(View v, int action, String data) {
        super.onTitleBarAction(v, action, data);
        // 4: right button (share)
        if(action == 4){
            ShareUtil.onShowShare(this, "http://shop.example", "示例商城", "http://shop.example/img/logo_cn.png","测试分享",new ShareUtil.onItemClickListener() {
                @Override
                public void onClick() {
                    ARouter.getInstance().build("/IXSADEX_IM/SelectShareActivity").withString("message", "").withString("title", "").navigation();
                }
            });

        }
    }

    @OnClick({R.id.page_topic_fab, R.id.page_topic_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.page_topic_like:
                if (null != topic) {
                    // Passes the current follow state; toggleFollow sends it and flips it on
                    // success.
                    toggleFollow(topic.isIs_follow());
                }
                break;
            case R.id.page_topic_fab:
                if (null != topic) {
                    // The post screen gets the entity's own id, not the id from the intent.
                    ARouter.getInstance().build("/IXSADEX/PostActivity")
                            .withBoolean("login", true)
                            .withInt("topicId", topic.getId())
                            .navigation();
                }
                break;
        }
    }

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // id is filled from the intent here. configureWindow and requestTopicInfo both read it, so
        // this must run before them.
        ARouter.getInstance().inject(this);
        return R.layout.ixsadex_activity_topic_page;
    }

    @Override
    public void showTitle(CommonTitleBar commonTitleBar) {
        super.showTitle(commonTitleBar);
        commonTitleBar.setStatusBarMode(1);
        // Puts the share icon on the title bar's right button, whose click is handled in
        // onTitleBarAction.
        commonTitleBar.getRightImageButton(this).setImageResource(R.mipmap.ic_share_black);
    }

    private void bindTopic(PageTopicEntity topic) {
        if (null != topic) {
            TopicPageActivity.this.topic = topic;

            mTitleBar.getCenterTextView().setText(topic.getName());

            mTitle.setText(topic.getName());
            // The description is hidden when Verifier.isNull finds no remark; its text is set
            // either way.
            mDesc.setVisibility(Verifier.isNull(topic.getRemark()) ? View.GONE : View.VISIBLE);
            mDesc.setText(topic.getRemark());
            // The join count is formatted by NumUtil.formatNum and placed into a format string
            // resource.
            mCount.setText(String.format(getResources().getString(R.string.ixsadex_page_topic_add_count), NumUtil.formatNum(topic.getJoin_num(), false)));

            updateFollowButton(topic.isIs_follow());
        }
    }

    private void updateFollowButton(boolean follow) {
        if (follow) {
            mLike.setText(getResources().getString(R.string.ixsadex_followed));

            mLike.setTextColor(getResources().getColor(R.color.ixsadex_color_home_note_detail_like_user_color));
            mLike.setBackground(getResources().getDrawable(R.drawable.ixsadex_shape_notedetail_like_user));
        } else {
            mLike.setText(getResources().getString(R.string.ixsadex_follow));

            mLike.setTextColor(getResources().getColor(R.color.ixsadex_color_home_note_detail_dislike_user_color));
            mLike.setBackground(getResources().getDrawable(R.drawable.ixsadex_shape_notedetail_dislike));
        }
    }

    private void configureWindow() {
        BaseFragment baseFragment = (BaseFragment) ARouter.getInstance().build("/IXSADEX/DynamicFeed")
                .withInt("request_id", id)
                .withInt("type",2)
                .withInt("hot",1)
                .navigation();
        fragments.add(baseFragment);

        // Same feed route and type as the first fragment, but it passes time=1 where the first
        // passes hot=1.
        BaseFragment baseFragment1 = (BaseFragment) ARouter.getInstance().build("/IXSADEX/DynamicFeed")
                .withInt("request_id",this.id)
                .withInt("type",2)
                .withInt("time",1)
                .navigation();
        fragments.add(baseFragment1);
    }

    private void toggleFollow(boolean follow) {
        // The flag sent is the state before the tap. For example, if is_follow is true,
        // follow=true is sent, and on success the entity stores false and the button shows the
        // unfollowed style. The follow target is the intent id.
        FollowApi followApi = new FollowApi();
        followApi.setFollow_id(id);//关注业务ID
        followApi.setFollow(follow);//关注还是取关
        followApi.setType(5); //关注业务类型

        followApi.setBaseCallBack(new IMCallBack(){
            // Only success changes state, so a failed request leaves both the entity and the
            // button as they were.
            @Override
            public void onSuccess(Object data) {
                topic.setIs_follow(!follow);
                updateFollowButton(!follow);
            }
        }).ToHttp();
    }
}
