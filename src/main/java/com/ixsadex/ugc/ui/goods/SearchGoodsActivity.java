/*
 * Lets the user search goods by typing into a box and pick one result to hand back. On start it
 * focuses the input, fetches search history and hot keywords for two tag panels, and fills the
 * result list with recommended goods. After that, each edit that leaves text in the box fires a
 * keyword search whose reply replaces the list. Both list-filling replies first check the box's
 * current text, so a late reply cannot overwrite the list shown for newer input. Tapping a history
 * or hot tag opens SearchGoodsResultActivity with that keyword, and tapping a goods item posts it
 * on the EventBus under "SEARCH_GOODS_RESULT" and closes this screen.
 */
package com.ixsadex.ugc.ui.goods;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.baselib.utils.ActivityManageUtils;
import com.ixsadex.baselib.widget.FlowLayout.FlowLayout;
import com.ixsadex.baselib.widget.FlowLayout.TagFlowLayout;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ugc.R;
import com.ixsadex.ugc.R2;
import com.ixsadex.ugc.adapter.SearchCommentAdapter;
import com.ixsadex.ugc.adapter.search.SearchGoodsResultAdapter;
import com.ixsadex.ugc.entity.GoodsEntity;
import com.ixsadex.ugc.entity.search.SearchHistoryEntity;
import com.ixsadex.ugc.network.UGCCallBack;
import com.ixsadex.ugc.network.api.goods.SearchPostGoodsApi;
import com.ixsadex.ugc.network.api.goods.SearchPostGoodsHistoryApi;
import com.ixsadex.ugc.network.api.goods.SearchProxyGoodsApi;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * UGC 搜索商品界面
 */
@Route(path = "/IXSADEX_UGC/SearchGoodsActivity", name = "搜索商品")
public class SearchGoodsActivity extends BaseActivity {
    @BindView(R2.id.searchgoods_input)
    public EditText mContent;
    @BindView(R2.id.searchgoods_recycler)
    public RecyclerView mRecycler;
    @BindView(R2.id.searchgoods_layout)
    public LinearLayout mSearchLayout;
    @BindView(R2.id.search_history_layout)
    public RelativeLayout mHistoryLayout;
    @BindView(R2.id.searchgoods_history_clear)
    public TextView mHistoryClear;
    @BindView(R2.id.searchgoods_history_tagflow)
    public TagFlowLayout mHistoryTagflow;
    @BindView(R2.id.searchgoods_hot_tagflow)
    public TagFlowLayout mHotTagflow;
    @BindView(R2.id.searchgoods_hot_layout)
    public LinearLayout mHotLayout;

    /**
     * These lists back the two tag panels. loadSearchHistory replaces them with the reply's lists,
     * and the tag click listeners index them by the tapped position, so each must stay the same
     * list its adapter was built from.
     */
    public List<String> historyList;
    public List<String> hotList;
    /**
     * Starts empty and is handed to resultAdapter in onInitView, so onInitData must have run
     * first. Later replies swap the adapter's data through setNewData rather than filling this
     * list.
     */
    public List<GoodsEntity> goodsList;
    public SearchCommentAdapter historyAdapter;
    public SearchCommentAdapter hotAdapter;
    public SearchGoodsResultAdapter resultAdapter;
    @Override
    public void onInitData() {
        historyList = new ArrayList<>();
        hotList = new ArrayList<>();
        goodsList = new ArrayList<>();
    }

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ugc_activity_search_goods;
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.setStatusBarMode(1);
        titleBar.setTitleBarVisible(false);
    }

    /**
     * 让输入框获取焦点并弹出软键盘
     */
    public void showSoftInputFromWindow(EditText editText) {
        // requestFocus does nothing on a view that cannot take focus, so the box is made focusable
        // in touch mode first; the window's soft-input mode is changed afterwards.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        getWindow().setSoftInputMode(5);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        showSoftInputFromWindow(mContent);
        mContent.addTextChangedListener(textWatcher);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before the two loads start because their callbacks call
        // setNewData on it.
        resultAdapter = new SearchGoodsResultAdapter(goodsList);
        mRecycler.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(itemClickListener);
        mHistoryTagflow.setOnTagClickListener(historyTagClickListener);
        mHotTagflow.setOnTagClickListener(hotTagClickListener);
        //加载搜索历史和热门搜索
        loadSearchHistory();
        //加载推荐商品
        loadRecommendedGoods();
    }
    @OnClick({R2.id.searchgoods_close, R2.id.searchgoods_history_clear})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.searchgoods_close) {
           // With an empty box the close button leaves the screen; otherwise it only clears the
           // box and the list, so a second tap is needed to exit. Setting the text to "" also
           // fires the watcher, which skips searching on empty text, and the recommended goods are
           // not reloaded.
           if (onViewTextEmpty(mContent)){
               finish();
           }else {
               mContent.setText("");
               resultAdapter.getData().clear();
               resultAdapter.notifyDataSetChanged();
           }
        } else if (id == R.id.searchgoods_history_clear) {
            // Only hides the history panel and sends no request; loadSearchHistory shows the panel
            // again whenever it gets a non-empty history list.
            mHistoryLayout.setVisibility(View.GONE);
        }
    }
    /**
     * 加载搜索历史和热门搜索
     */
    private void loadSearchHistory() {
        new SearchPostGoodsHistoryApi().setBaseCallBack(new UGCCallBack<SearchHistoryEntity>(){
            @Override
            public void onSuccess(SearchHistoryEntity searchHistoryEntity) {
                // Each panel is shown only when its list is non-empty. For example, a reply with
                // no history but three hot keywords shows just the hot panel.
                historyList = searchHistoryEntity.getHistory();
                hotList = searchHistoryEntity.getHot_search();
                if (historyList.size() == 0) {
                    mHistoryLayout.setVisibility(View.GONE);
                } else {
                    historyAdapter = new SearchCommentAdapter(SearchGoodsActivity.this, historyList);
                    mHistoryTagflow.setAdapter(historyAdapter);
                    mHistoryLayout.setVisibility(View.VISIBLE);
                }

                if (hotList.size() == 0) {
                    mHotLayout.setVisibility(View.GONE);
                } else {
                    hotAdapter = new SearchCommentAdapter(SearchGoodsActivity.this, hotList);
                    mHotTagflow.setAdapter(hotAdapter);
                    mHotLayout.setVisibility(View.VISIBLE);
                }
            }
        }).ToHttp();
    }
    /**
     * 搜索商品
     */
    private void searchGoods() {
        // The keyword is captured when the request is built and compared with the box when the
        // reply arrives. Typing "ab" sends one request for "a" and one for "ab"; if the "a" reply
        // arrives last, it is dropped because the box now reads "ab".
        final String keyword = getTextByView(mContent);
        SearchPostGoodsApi api = new SearchPostGoodsApi();
        api.setKeywords(keyword);
        api.setBaseCallBack(new UGCCallBack<List<GoodsEntity>>() {
            @Override
            public void onSuccess(List<GoodsEntity> goodsEntities) {
                if (!keyword.equals(getTextByView(mContent))) {
                    return;
                }
                //展示到列表上就可以
                resultAdapter.setNewData(goodsEntities);
            }
        }).ToHttp();
    }
    /**
     * 加载推荐商品
     */
    private void loadRecommendedGoods() {
        // Asks for the first page only; nothing here loads further pages.
        SearchProxyGoodsApi api = new SearchProxyGoodsApi();
        api.setPage(1);
        api.setBaseCallBack(new UGCCallBack<List<GoodsEntity>>() {
            @Override
            public void onSuccess(List<GoodsEntity> goodsList) {
                // Recommendations are shown only while the box is still empty, so they cannot
                // replace keyword results if the user started typing before this reply arrived.
                if (!onViewTextEmpty(mContent)) {
                    return;
                }
                resultAdapter.setNewData(goodsList);
            }
        }).ToHttp();
    }

    /**
     * 搜索框文字变化监听
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every edit, so each keystroke that leaves text in the box starts its own
            // search request. Clearing the box starts none and leaves the current list as it is.
            if (!TextUtils.isEmpty(getTextByView(mContent))) {
                searchGoods();
            }
        }
    };

    /**
     * 历史记录标签点击监听
     */
    public TagFlowLayout.OnTagClickListener historyTagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            // The position matches the adapter only because both were set from historyList in
            // loadSearchHistory. The keyword travels as the "keywords" extra that the result
            // screen's injector reads back.
            String keywords = historyList.get(position);
            ARouter.getInstance()
                    .build("/IXSADEX_UGC/SearchGoodsResultActivity")
                    .withString("keywords", keywords)
                    .navigation();
            return false;
        }
    };
    /**
     * 热门搜索标签点击监听
     */
    public TagFlowLayout.OnTagClickListener hotTagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            // Same flow as the history tags, but indexed into hotList.
            String keywords = hotList.get(position);
            ARouter.getInstance()
                    .build("/IXSADEX_UGC/SearchGoodsResultActivity")
                    .withString("keywords", keywords)
                    .navigation();
            return false;
        }
    };

    /**
     * 商品点击：发送选中的商品并关闭本界面
     */
    public BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The chosen item is posted under the same key SearchGoodsResultActivity uses, so a
            // subscriber handles a pick from either screen alike. The screen is then closed
            // through ActivityManageUtils rather than finish().
            GoodsEntity goodsEntity =  (GoodsEntity) adapter.getData().get(position);
            EventBus.getDefault().post(new EventBusMsg("SEARCH_GOODS_RESULT",goodsEntity));
            ActivityManageUtils.getInstance().finishActivity(SearchGoodsActivity.class);
        }
    };
}
