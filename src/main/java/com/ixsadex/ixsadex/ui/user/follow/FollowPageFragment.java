/*
 * Shows the follow list of one user as a sectioned list, loaded lazily and in pages. loadData and
 * each load-more request both go through loadFollowList, which sends type, userId and page. Page 1
 * builds an "interested" section and a "follow" section, each under a header row. Later pages
 * append only follow rows. The fields page, data and adapter are shared by the loader and the
 * click handlers. Row taps open a detail page, or the suggested list for a header row. Child
 * buttons toggle following or join a group chat. type and userId must be injected before the first
 * load.
 */
package com.ixsadex.ixsadex.ui.user.follow;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.user.UserFollowPageAdapter;
import com.ixsadex.ixsadex.entity.im.JoinImEntity;
import com.ixsadex.ixsadex.entity.user.UserFollowEntity;
import com.ixsadex.ixsadex.entity.user.UserFollowListEntity;
import com.ixsadex.ixsadex.entity.user.UserFollowSectionEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.page.JoinGroupImApi;
import com.ixsadex.ixsadex.network.api.user.UserFollowListApi;
import com.ixsadex.baselib.base.LazyListFragment;
import com.ixsadex.baselib.network.api.FollowApi;
import com.ixsadex.im.presentaion.IMCallBack;
import com.ixsadex.im.presentaion.presentaion.GroupManagerPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐的关注 页
 */
@Route(path = "/IXSADEX/FollowPageFragment", name = "关注的群页")
public class FollowPageFragment extends LazyListFragment implements
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Next page to request. It only ever grows, by one for each load-more request, so page 1 is
     * the only request that builds the sections.
     */
    public int page = 1;

    public UserFollowPageAdapter adapter;
    /**
     * Holds header rows and entry rows together. initData must create it before initRecyclerView
     * wraps it in the adapter, and page 1 fills it and then hands it back to the adapter.
     */
    public List<UserFollowSectionEntity> data;

    /**
     * Used as type - 3, both to index the title arrays and as the "page" extra for the suggested
     * list, so type 3 selects index 0 and type 4 selects index 1.
     */
    @Autowired
    public int type;
    @Autowired
    public int userId;

    /**
     * Header titles for the two sections, indexed by type - 3.
     */
    public String[] interestedTitles, followTitles;

    @Override
    public void initData() {
        data = new ArrayList<>();
        interestedTitles = getResources().getStringArray(R.array.ixsadex_user_follow_interested_title);
        followTitles = getResources().getStringArray(R.array.ixsadex_user_follow_attention_title);
    }

    @Override
    public void initRecyclerView(RecyclerView mRecyclerView) {
        adapter = new UserFollowPageAdapter(data);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // Load-more calls onLoadMoreRequested once the list is scrolled to its end; loadMoreEnd in
        // the loader stops these calls.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this,mRecyclerView);
    }

    @Override
    public void loadData() {
        loadFollowList();
    }

    @Override
    public void onARouterInject() {
        // Runs the injector that fills type and userId from the arguments; loadFollowList sends
        // both values, so this must happen before the first load.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child buttons exist only on entry rows, so entity.t holds the followed item here.
        UserFollowSectionEntity entity = (UserFollowSectionEntity) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.item_suggestd_follow_page_follow:
                /**
                 * 切换关注状态
                 */
                toggleFollow(entity.t.getUser_id(), entity.t.isIs_follow(), position);
                break;
            case R.id.item_suggestd_follow_page_im:
                /**
                 * im
                 */
                joinGroupIm(entity.t.getId());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserFollowSectionEntity entity= (UserFollowSectionEntity) adapter.getData().get(position);
        // A header row marked as "more" opens the suggested list with page = type - 3, for example
        // page 1 when type is 4.
        if (entity.isMore()) {
            ARouter.getInstance().build("/IXSADEX/SuggestedFollowsActivity")
                    .withInt("page", type - 3)
                    .navigation();
        }else {
            // The item type is compared as a string. Only "6" and "4" lead anywhere; any other
            // type, or a header row without "more", does nothing.
            switch (entity.t.getType()) {
                case "6":
                    /**
                     * 喜好页面
                     */
                    ARouter.getInstance().build("/IXSADEX/HobbyPageActivity")
                            .withInt("id", entity.t.getId())
                            .navigation();
                    break;
                case "4":
                    /**
                     * 地区页
                     */
                    ARouter.getInstance().build("/IXSADEX/LocationPageActivity")
                            .withInt("id", entity.t.getId())
                            .navigation();
                    break;
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is raised before the request, so loadFollowList reads the new page number.
        page++;
        loadFollowList();
    }

    /**
     * 加入对应的群聊im，然后跳转进去
     * @param id
     */
    private void joinGroupIm(int id) {
        // Joining takes two steps: the server call below returns a group id and name for the
        // object, then the IM presenter applies to join that group. Only after both succeed is the
        // chat opened, with type 2, the group id and the group name.
        WaitDialog.show((AppCompatActivity) getActivity(), "");
        JoinGroupImApi joinGroupImApi = new JoinGroupImApi();
        joinGroupImApi.setObject_id(id);
        joinGroupImApi.setType(4);
        joinGroupImApi.setBaseCallBack(new IxsaDexCallBack<JoinImEntity>() {
            @Override
            public void onSuccess(JoinImEntity entity) {
                // Runs inside the server callback, so the join uses the group id from that
                // response.
                GroupManagerPresenter.applyJoinGroup(entity.getGroup_id(), "", new IMCallBack() {
                    @Override
                    public void onError(int code, String errMsg) {
                        TipDialog.show((AppCompatActivity) getActivity(), errMsg, TipDialog.TYPE.ERROR);
                    }

                    @Override
                    public void onSuccess() {
                        // Clears the dialog before the chat screen opens.
                        TipDialog.dismiss();
                        ARouter.getInstance().build("/IXSADEX_IM/ChatActivity")
                                .withInt("type", 2)
                                .withString("id", entity.getGroup_id())
                                .withString("title", entity.getGroup_name())
                                .navigation();
                    }
                });
            }

            @Override
            public void onFail(String errMsg) {
                TipDialog.show((AppCompatActivity) getActivity(), errMsg, TipDialog.TYPE.ERROR);
            }
        }).ToHttp();
    }

    /**
     * 感兴趣的关注列表
     */
    private void loadFollowList() {
        UserFollowListApi api = new UserFollowListApi();
        api.setType(type);
        api.setId(userId);
        api.setPage(page);
        api.setBaseCallBack(new IxsaDexCallBack<UserFollowListEntity>() {
            @Override
            public void onSuccess(UserFollowListEntity entity) {
                // Only page 1 builds header rows. Each section is added only when its list is
                // non-null and non-empty, so a missing section also leaves out its header.
                if (page == 1) {
                    if (entity.getInterested() != null && entity.getInterested().size() > 0) {
                        // The interested header title comes from interestedTitles[type - 3], so
                        // type must map to a valid index in that array.
                        data.add(new UserFollowSectionEntity(true, interestedTitles[type - 3], true));
                        for (UserFollowEntity userFollowEntity : entity.getInterested()) {
                            data.add(new UserFollowSectionEntity(userFollowEntity));
                        }
                    }

                    if (entity.getFollow() != null && entity.getFollow().size() > 0) {
                        // The follow header also carries how many follow entries this page
                        // returned.
                        data.add(new UserFollowSectionEntity(true, followTitles[type - 3], false, entity.getFollow().size()));
                        for (UserFollowEntity userFollowEntity : entity.getFollow()) {
                            data.add(new UserFollowSectionEntity(userFollowEntity));
                        }
                    }
                    adapter.setNewData(data);
                    // The empty layout shows only when both sections came back empty.
                    if (adapter.getData().size() == 0) {
                        statusLayoutManager.showEmptyLayout();
                    }
                }else if (entity.getFollow() != null) {
                    for (UserFollowEntity userFollowEntity : entity.getFollow()) {
                        adapter.addData(new UserFollowSectionEntity(userFollowEntity));
                    }
                }
                // A null or empty follow list ends paging. This also happens on page 1 when only
                // the interested section has rows.
                if (entity.getFollow() == null || entity.getFollow().size() == 0) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // loadMoreComplete runs only while a load-more is in progress, so the first load
                // leaves the footer alone.
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(String errMsg) {
                // Every failure shows the full-screen error layout, including a failure while
                // loading a later page.
                statusLayoutManager.showErrorLayout(errMsg);
            }
        }).ToHttp();
    }

    /**
     * 切换关注状态
     * @param userId
     * @param follow_status
     */
    private void toggleFollow(int userId, boolean follow_status, int position) {
        // Sends the row's current follow flag with type 7. The row is changed only on success, and
        // nothing is done on failure, so the button keeps its old state.
        FollowApi followApi = new FollowApi();
        followApi.setFollow_id(userId);
        followApi.setFollow(follow_status);
        followApi.setType(7);
        followApi.setBaseCallBack(new com.ixsadex.im.network.IMCallBack() {
            @Override
            public void onSuccess(Object result) {
                // Flips the local flag of the row at the position captured at click time, then
                // redraws only that row.
                adapter.getData().get(position).t.setIs_follow(!follow_status);
                adapter.notifyItemChanged(position);
            }
        }).ToHttp();
    }
}
