/*
 * Shows the follow feed as a vertical list of notes loaded page by page from FollowFeedApi,
 * filtered by followType. The page counter and followType feed every request. Pull-to-refresh and
 * retries reset to page one, load-more advances one page, and an EventBus message that changes the
 * type reloads from the start with the loading layout. Tapping a row opens the note details.
 * Tapping inside a row opens the author's page, toggles a like, opens a comment input popup, or
 * starts a share that can send the note into an IM conversation and reports each completed share.
 * Like results patch the row in place, where the like count is kept as a decimal string.
 */
package com.ixsadex.ixsadex.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.home.FollowFeedAdapter;
import com.ixsadex.ixsadex.entity.home.FollwFeedEntity;
import com.ixsadex.ixsadex.entity.note.NoteCommentEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.feed.CancelLikeApi;
import com.ixsadex.ixsadex.network.api.feed.FollowFeedApi;
import com.ixsadex.ixsadex.network.api.feed.LikeApi;
import com.ixsadex.ixsadex.network.api.note.CommentNoteApi;
import com.ixsadex.ixsadex.network.api.note.NoteShareNumberApi;
import com.ixsadex.baselib.base.LazyFragment;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.baselib.utils.ShareUtil;
import com.ixsadex.baselib.widget.popup.InputBoxPopup;
import com.ixsadex.im.presentaion.message.CustomMessageEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "关注" 页面
 */
@Route(path = "/IXSADEX/FollowFeedFragment", name = "首页关注", extras = 20)
public class FollowFeedFragment extends LazyFragment
        implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener
        , BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.home_follow_recycler)
    public RecyclerView mRecycler;
    @BindView(R.id.home_follow_refresh)
    public SmartRefreshLayout mRefresh;

    public List<FollwFeedEntity> feedList;
    public FollowFeedAdapter adapter;
    /**
     * Page to request next, starting at 1; load-more adds one, refresh, retries and type changes
     * reset it to 1, and a failed later page steps it back.
     */
    public int page = 1;
    /**
     * Created on the first comment tap and reused afterwards.
     */
    public InputBoxPopup inputPopup;      //输入框
    public static final String SELECT_TYPE = "首页关注类型选择";   //首页关注类型选择
    /**
     * Sent with every feed request; it starts at 0 and changes only through the SELECT_TYPE event.
     */
    public int followType = 0;

    @Override
    public int initLayoutRes() {
        return R.layout.ixsadex_fragment_feed_home_follow;
    }

    @Override
    public void initData() {
        feedList = new ArrayList<>();
    }

    @Override
    public void initView() {
        mRefresh.setOnRefreshListener(this);

        adapter = new FollowFeedAdapter(feedList);
        // A single-column list, unlike the two-column grid of the discover feed.
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);

        adapter.setEnableLoadMore(true);
        // Passing mRecycler lets the adapter notice scrolling to the last row and call
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecycler);
    }

    @Override
    public void loadData() {
        // Unlike a pull-refresh, this path covers the list with the loading layout; onMainEvent
        // also calls it when the follow type changes.
        statusLayoutManager.showLoadingLayout();
        page = 1;
        loadFeed();
    }

    @Override
    public View setupStatusLayoutManager() {
        return mRefresh;
    }

    @Override
    public void onClickStatusLayoutEmptyChild(View view) {
        super.onClickStatusLayoutEmptyChild(view);
        statusLayoutManager.showLoadingLayout();
        page = 1;
        loadFeed();
    }

    @Override
    public void onClickStatusLayoutErrorChild(View view) {
        super.onClickStatusLayoutErrorChild(view);
        statusLayoutManager.showLoadingLayout();
        page = 1;
        loadFeed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使用订阅功能
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the bus drops its reference to the destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(EventBusMsg msg) {
        switch (msg.getMsg()) {
            case SELECT_TYPE:
                // The message object must be an Integer, or the cast throws; loadData then
                // restarts from page one with the new type.
                followType = (int) msg.getObject();
                loadData();
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadFeed();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so loadFeed asks for the next page; onFail undoes it when
        // that request fails.
        page++;
        loadFeed();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FollwFeedEntity feed = ((FollwFeedEntity) adapter.getData().get(position));
        switch (view.getId()) {
            // The name and the avatar lead to the same user page.
            case R.id.item_home_followfeed_username:
            case R.id.item_home_followfeed_userimage:
                //查看好友
                ARouter.getInstance()
                        .build("/IXSADEX/UserPageActivity")
                        .withInt("id", Integer.valueOf(feed.getNote().getUser_id()))
                        .withBoolean("login", true)
                        .navigation();
                break;
            case R.id.item_home_followfeed_like:
                // The note's current like flag picks the request; the row changes only after the
                // server answers.
                if (feed.getNote().isIs_like()){
                    cancelLike(feed.getNote().getId()
                            , feed.getNote().getDynamic_type()
                            , position);
                }else {
                    like(feed.getNote().getId(), feed.getNote().getDynamic_type(), position);
                }


                break;
            case R.id.item_home_followfeed_commint:
                // Opens the comment popup bound to this row's note.
                showCommentInput(feed);
                break;
            case R.id.item_home_followfeed_share:
                //分享
                ShareUtil.onShowShare(getActivity()
                        , "http://shop.example"
                        , "示例商城","http://shop.example/img/logo_cn.png"
                        , ""
                        , new ShareUtil.onItemClickListener() {
                            @Override
                            public void onClick() {

                                //点击分享自己平台
                                CustomMessageEntity sendmessage = new CustomMessageEntity();
                                // Type 2 and the feed item's note go into the JSON message handed
                                // to the IM share picker.
                                sendmessage.setType(CustomMessageEntity.MESSAGE_TYPE_NOTE);
                                sendmessage.setData(feed.getNote());
                                // Gson serialises the whole message, note included, into the
                                // string extra the share picker receives.
                                String str = new Gson().toJson(sendmessage);
                                ARouter.getInstance()
                                        .build("/IXSADEX_IM/SelectShareActivity")
                                        .withString("message", str)
                                        .withString("title", feed.getNote().getTitle())
                                        .navigation();
                            }
                        }
                        , new ShareUtil.onShareListener() {
                            @Override
                            public void onResult() {
                                //每次分享成功后调用接口
                                reportShare(feed.getNote().getId());
                            }
                        });
                break;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FollwFeedEntity feed = ((FollwFeedEntity) adapter.getData().get(position));
        ARouter.getInstance()
                .build("/IXSADEX/NoteDetails")
                .withInt("dynamic_id", feed.getNote().getId())
                .navigation();
    }

    /**
     * 刷新加载数据网络请求
     */
    private void loadFeed() {
        FollowFeedApi follow = new FollowFeedApi();
        // Captured now because page can change before the response arrives: a refresh issued while
        // page is 3 captures 1, so its result replaces the list even if a load-more moves page on
        // meanwhile.
        final int requestPage = page;
        follow.setPage(requestPage);
        follow.setFollow_type(followType);
        follow.setBaseCallBack(new IxsaDexCallBack<List<FollwFeedEntity>>() {
            @Override
            public void onSuccess(List<FollwFeedEntity> feedEntityList) {
                // An empty or null page marks load-more as ended, so the adapter stops asking for
                // more.
                if (feedEntityList == null || feedEntityList.size() <= 0) {
                    adapter.loadMoreEnd();
                }
                if (requestPage == 1) {
                    adapter.setNewData(feedEntityList);
                    // Only a first page can show the empty layout; an empty later page just ends
                    // load-more.
                    if (feedEntityList == null || feedEntityList.size() == 0) {
                        statusLayoutManager.showEmptyLayout();
                    }else {
                        statusLayoutManager.showSuccessLayout();
                    }
                } else {
                    adapter.addData(feedEntityList);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // A request may come from either a pull-refresh or a load-more, so both indicators
                // are settled, each only when it is active.
                if (mRefresh.isShown()) {
                    mRefresh.finishRefresh();
                }
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(String msg) {
                // A later page steps back and fails the load-more footer, which asks again on a
                // tap. A failed first page shows the server message in the error layout.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                    return;
                }
                statusLayoutManager.showErrorLayout(msg);
            }
        }).ToHttp();
    }



    /**
     * 点赞的网络请求
     */
    private void like(int id, int type, int position) {
        LikeApi like = new LikeApi();
        like.setObject_id(id);
        like.setType(type);
        like.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The position was captured at click time, so it is only used while it still
                // holds the same note.
                if (position >= adapter.getData().size() || adapter.getData().get(position).getNote().getId() != id) {
                    return;
                }
                adapter.getData().get(position).getNote().setIs_like(true);
                // like_num is a decimal string, so it is parsed, raised by one and stored back,
                // for example "12" becomes "13"; a non-numeric value makes parseInt throw
                // NumberFormatException.
                int like = Integer.parseInt(adapter.getData().get(position).getNote().getLike_num());
                adapter.getData().get(position).getNote().setLike_num(String.valueOf(like + 1));
                adapter.notifyItemChanged(position);
            }
        }).ToHttp();
    }

    /**
     * 取消点赞的网络请求
     */
    private void cancelLike(int id, int type, int position) {
        CancelLikeApi cancelLike = new CancelLikeApi();
        cancelLike.setObject_id(id);
        cancelLike.setType(type);
        cancelLike.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Same guard as in like: the click-time position is used only while it still holds
                // the same note.
                if (position >= adapter.getData().size() || adapter.getData().get(position).getNote().getId() != id) {
                    return;
                }
                adapter.getData().get(position).getNote().setIs_like(false);
                int like = Integer.parseInt(adapter.getData().get(position).getNote().getLike_num());
                // Parsed and lowered by one, for example "12" becomes "11", then redrawn through
                // notifyItemChanged.
                adapter.getData().get(position).getNote().setLike_num(String.valueOf(like - 1));
                adapter.notifyItemChanged(position);
            }
        }).ToHttp();
    }

    /**
     * 评论操作
     * @param commentContentId      评论的文本内容id
     * @param commentContent        评论内容
     * @param commentId             评论的id
     * @param replyId               回复的id
     */
    private void comment(int commentContentId, String commentContent, int commentId, int replyId) {
        // Sends one comment for the note given by commentContentId; showCommentInput passes 0 for
        // both commentId and replyId, and the returned entity changes nothing on screen.
        CommentNoteApi comment = new CommentNoteApi();
        comment.setComment_content_id(commentContentId);
        comment.setComment_content(commentContent);
        comment.setComment_id(commentId);
        comment.setReply_id(replyId);
        comment.setBaseCallBack(new IxsaDexCallBack<NoteCommentEntity>() {
            @Override
            public void onSuccess(NoteCommentEntity noteCommentEntity) {

            }
        }).ToHttp();
    }

    /**
     * 上报分享次数
     */
    private void reportShare(int noteId) {
        // Reports one share of the given note; success changes nothing on screen.
        NoteShareNumberApi shareNumber = new NoteShareNumberApi();
        shareNumber.setNode_id(noteId);
        shareNumber.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object o) {

            }
        }).ToHttp();
    }

    /**显示输入框弹窗
     */
    private void showCommentInput(FollwFeedEntity feed) {
        // The popup is built once and kept for later taps.
        if (inputPopup == null) {
            inputPopup = new InputBoxPopup(getContext());
        }
        // The listener is replaced on every call, so submitted text always goes to the note of the
        // row tapped last.
        inputPopup.setOnInputCompletedListenter(new InputBoxPopup.onInputCompletedListenter() {
            @Override
            public void onCompleted(String text) {
                if (feed != null) {
                    comment(feed.getNote().getId(), text, 0, 0);
                }
                // The popup is dismissed after each submission, whether or not a feed was given.
                inputPopup.dismiss();
            }
        });
        inputPopup.showPopupWindow();
    }
}
