/*
 * Shows a paged list of interest topics from QueryInterestTopicApi and lets the user open a topic
 * page or follow and unfollow a topic. The shared page field drives every request: loadData asks
 * for the current page (1 at first), onLoadMoreRequested raises it before asking, and onFail
 * lowers it again after a failed later page. Page 1 replaces the adapter data and later pages are
 * appended. After the server accepts a follow toggle, the row's flag is flipped in place.
 */
package com.ixsadex.ixsadex.ui.user.follow;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.user.follow.SuggestdFollowTopicAdapter;
import com.ixsadex.ixsadex.entity.user.follow.InterestTopicEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.user.follow.QueryInterestTopicApi;
import com.ixsadex.baselib.base.LazyListFragment;
import com.ixsadex.baselib.network.api.FollowApi;
import com.ixsadex.im.network.IMCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 感兴趣的话题
 */
@Route(path = "/IXSADEX/SuggestedFollowTopicFragment", name = "感兴趣的话题")
public class SuggestedFollowTopicFragment extends LazyListFragment implements BaseQuickAdapter.OnItemChildClickListener , BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * 1-based index of the last requested page; the callbacks read it when the reply arrives, not
     * when the request was sent.
     */
    public int page = 1;

    public List<InterestTopicEntity> topics;
    public SuggestdFollowTopicAdapter adapter;

    @Override
    public void initData() {
        // initRecyclerView builds the adapter on this list, so the list has to exist before that
        // call.
        topics = new ArrayList<>();
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setBackgroundColor(Color.parseColor("#F3F6FA"));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SuggestdFollowTopicAdapter(topics);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setEnableLoadMore(true);
        // Tying the listener to the RecyclerView lets the adapter call onLoadMoreRequested when
        // the list is scrolled near its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
    }


    @Override
    public void loadData() {
        queryTopics();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        InterestTopicEntity item = (InterestTopicEntity) adapter.getData().get(position);
        switch (view.getId()){
            case R.id.item_suggestd_follow_topic_btn:
                // Sends the row's current follow state; on success followTopic stores the inverse,
                // so the button toggles.
                followTopic(item.isIs_follow(),item.getId(),position);
                break;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        InterestTopicEntity item = (InterestTopicEntity) adapter.getData().get(position);
        // Opens the topic page, passing the topic id as the int extra "id".
        ARouter.getInstance().build("/IXSADEX/TopicPageActivity").withInt("id",item.getId()).navigation();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request, so the reply lands as the next page; onFail undoes this if
        // the request fails.
        page++;
        queryTopics();
    }

    private void queryTopics(){
        QueryInterestTopicApi api = new QueryInterestTopicApi();
        api.setPage(page);
        api.setBaseCallBack(new IxsaDexCallBack<List<InterestTopicEntity>>() {
            @Override
            public void onSuccess(List<InterestTopicEntity> interestTopicEntities) {
                // A null or empty reply ends load-more; on page 1 the empty layout is shown, and
                // on later pages the success layout keeps the rows already loaded.
                if (interestTopicEntities == null || interestTopicEntities.size() <= 0) {
                    adapter.loadMoreEnd();
                    if (page == 1) {
                        statusLayoutManager.showEmptyLayout();
                    }else {
                        statusLayoutManager.showSuccessLayout();
                    }
                }
                // Page 1 replaces the whole list; for example, after a load-more to page 3 that
                // returns 10 topics, addData grows the list by 10.
                if (page == 1) {
                    adapter.setNewData(interestTopicEntities);
                } else {
                    adapter.addData(interestTopicEntities);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Only a load-more request leaves the adapter in its loading state, so a
                // first-page reply skips this.
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                // For example, if page 3 fails, page drops back to 2, and the next load-more asks
                // for page 3 again.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                } else {
                    statusLayoutManager.showErrorLayout(error);
                }
            }
        }).ToHttp();
    }

    private void followTopic(boolean isFollow , int id , int position){
        FollowApi api = new FollowApi();
        // This fragment sends type 5 and the user fragment sends 3, with the same follow_id and
        // follow fields.
        api.setType(5);
        api.setFollow_id(id);
        api.setFollow(isFollow);
        api.setBaseCallBack(new IMCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The row is looked up by the position captured at click time, and only that row
                // is redrawn.
                InterestTopicEntity entity = adapter.getData().get(position);
                entity.setIs_follow(!isFollow);
                adapter.notifyItemChanged(position);
            }
        }).ToHttp();
    }
}
