/*
 * Shows the notes tied to one goods id in a two-column staggered grid, fetched page by page
 * through NoteByGoodsApi. initRecyclerView builds the adapter, shows the loading layout and
 * requests page 1. onLoadMoreRequested raises page and requests again. The callback then checks
 * page to decide whether the result replaces the list and picks the empty or success layout, or is
 * appended to it. Tapping a card opens the note detail; a child tap either toggles the like or
 * opens the author's page.
 */
package com.ixsadex.ixsadex.ui.goods;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsadex.baselib.base.BaseListActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.FeedAdapter;
import com.ixsadex.ixsadex.entity.home.FeedEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.goods.NoteByGoodsApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The notes that name the goods of the "goodsId" extra, as a two-column grid with load-more.
 */
@Route(name = "商品相关笔记", path = "/IXSADEX/NoteByGoodsActivty")
public class NoteByGoodsActivty extends BaseListActivity implements BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Filled from the intent in setContentLayout and sent as goods_id with every request made by
     * loadNotes.
     */
    @Autowired
    public String goodsId;

    public FeedAdapter adapter;
    /**
     * 1-based. It is raised before each load-more request and lowered again when that request
     * fails, so the next load-more asks for the same page. Example: page 2 fails, page drops back
     * to 1, and the next scroll asks for 2 again.
     */
    public int page = 1;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // No ARouter injector is generated for this class, so the route's extra is read here.
        goodsId = getIntent().getStringExtra("goodsId");
        return super.setContentLayout(savedInstanceState);
    }

    @Override
    public void showTitle(CommonTitleBar commonTitleBar) {
        super.showTitle(commonTitleBar);
        commonTitleBar.getCenterTextView().setText(R.string.ixsadex_goods_notes_title);
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        adapter = new FeedAdapter(new ArrayList<FeedEntity>());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // The loading layout stays until page 1's callback switches to the success, empty or error
        // layout.
        statusLayoutManager.showLoadingLayout();
        loadNotes();
    }

    private void loadNotes() {
        NoteByGoodsApi api = new NoteByGoodsApi();
        api.setGoods_id(goodsId);
        api.setPage(page);
        api.setBaseCallBack(new IxsaDexCallBack<List<FeedEntity>>() {
            @Override
            public void onSuccess(List<FeedEntity> notes) {
                // A null or empty page ends load-more. On page 1 the same case also shows the
                // empty layout below.
                if (notes == null || notes.isEmpty()) {
                    adapter.loadMoreEnd();
                }
                if (page == 1) {
                    adapter.setNewData(notes);
                    if (notes == null || notes.isEmpty()) {
                        statusLayoutManager.showEmptyLayout();
                    } else {
                        statusLayoutManager.showSuccessLayout();
                    }
                } else {
                    adapter.addData(notes);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Only a pending load-more has its footer reset, so completing the first page
                // leaves the footer alone.
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(String msg) {
                // A failed later page undoes the increment and lets the footer offer a retry. Only
                // a page-1 failure replaces the screen with the error layout.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                    return;
                }
                statusLayoutManager.showErrorLayout(msg);
            }
        }).ToHttp();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        loadNotes();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The note's id goes out as dynamic_id, the extra that the detail screen reads.
        FeedEntity note = (FeedEntity) adapter.getData().get(position);
        ARouter.getInstance().build("/IXSADEX/NoteDetails")
                .withInt("dynamic_id", note.getId())
                .navigation();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FeedEntity note = (FeedEntity) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.item_home_feed_like:
                // Uses the FeedAdapter field because the parameter is typed as the base adapter,
                // which has no like(). The requested state is the opposite of the note's current
                // flag.
                this.adapter.like(position, !note.isIs_like());
                break;
            case R.id.item_home_feed_userimage:
                ARouter.getInstance().build("/IXSADEX/UserPageActivity")
                        .withInt("id", note.getUser_id())
                        .navigation();
                break;
            default:
                break;
        }
    }
}
