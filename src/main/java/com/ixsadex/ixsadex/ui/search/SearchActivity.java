/*
 * Runs the search screen: it focuses the input with the keyboard up, loads history and hot keyword
 * tags from the server, and shows a list of per-category hint rows in place of the tag panel while
 * the input holds text. Typing, or tapping a history or hot tag (which sets the text), fires the
 * text watcher, which switches the two panels and asks for hints for the current text. The hint
 * callback rebuilds resultList and hands it to resultAdapter. Tapping a row puts the keyword at
 * the front of the history tags and routes to the result screen with the row's type. Back and the
 * close button first go from the hint list back to the tag panel, and leave the screen only when
 * the tag panel is already showing.
 */
package com.ixsadex.ixsadex.ui.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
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
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.search.HotSearchAdapter;
import com.ixsadex.ixsadex.adapter.search.SearchResultAdapter;
import com.ixsadex.ixsadex.entity.search.HotSearchEntity;
import com.ixsadex.ixsadex.entity.search.SearchResultHintEntity;
import com.ixsadex.ixsadex.entity.search.SearchResultListEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.search.ClearSearchApi;
import com.ixsadex.ixsadex.network.api.search.HotSearchApi;
import com.ixsadex.ixsadex.network.api.search.SearchHintApi;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.utils.NumUtil;
import com.ixsadex.baselib.widget.FlowLayout.FlowLayout;
import com.ixsadex.baselib.widget.FlowLayout.TagFlowLayout;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索Activity
 */
@Route(path = "/IXSADEX/Search", name = "搜索")
public class SearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * The input whose text drives the whole screen; each hint request and the keyword sent on a
     * row tap are read from it.
     */
    @BindView(R.id.search_input)
    public EditText mContent;
    @BindView(R.id.search_history_clear)
    public TextView mHistoryClear;
    /**
     * Panel holding the history and hot tags. Its visibility serves as the screen state: GONE
     * means the hint list is showing, which is what back and close test.
     */
    @BindView(R.id.search_historylayout)
    public LinearLayout mSearchLayout;
    /**
     * Hint list, made visible by the text watcher whenever the input is non-empty.
     */
    @BindView(R.id.search_recycler)
    public RecyclerView mSearchRecycler;

    @BindView(R.id.search_history_tagflow)
    public TagFlowLayout mHistoryTagflow;
    /**
     * Wraps the history tags. It is hidden when the server returns no history or after the clear
     * button, and shown again when a row tap adds a keyword.
     */
    @BindView(R.id.search_history_layout)
    public RelativeLayout mHistoryLayout;
    @BindView(R.id.search_hot_tagflow)
    public TagFlowLayout mHotTagflow;
    @BindView(R.id.search_hot_layout)
    public LinearLayout mHotLayout;
    /**
     * setHistory and setHotSearch replace these references with the server's lists. The adapters
     * receive the new lists through setNewData, and the hot tag listener indexes hotList, which is
     * the list last handed to hotAdapter.
     */
    public List<String> historyList;
    public List<String> hotList;
    public HotSearchAdapter historyAdapter, hotAdapter;

    /**
     * One list reused for hint rows; each hint response clears and refills it and passes it to
     * resultAdapter.
     */
    public List<SearchResultListEntity> resultList;
    public SearchResultAdapter resultAdapter;

    @Override
    public void onInitData() {
        // Empty lists let the adapters built over them in onInitView start with no items until the
        // network replies arrive.
        historyList = new ArrayList<>();
        hotList = new ArrayList<>();
        resultList = new ArrayList<>();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // Focuses the field and raises the keyboard so the user can type at once.
        showSoftInputFromWindow(mContent);
        historyAdapter = new HotSearchAdapter(this, historyList);
        mHistoryTagflow.setAdapter(historyAdapter);
        hotAdapter = new HotSearchAdapter(this, hotList);
        mHotTagflow.setAdapter(hotAdapter);
        // The request runs asynchronously, and its callback fills historyAdapter and hotAdapter,
        // which are created just above.
        loadHotSearch();
        mSearchRecycler.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new SearchResultAdapter(resultList);
        mSearchRecycler.setAdapter(resultAdapter);
        // Listeners are wired after resultAdapter exists, because the watcher calls
        // fetchSearchHint and its callback feeds resultAdapter.
        mContent.addTextChangedListener(textWatcher);
        mHotTagflow.setOnTagClickListener(hotClickListener);
        mHistoryTagflow.setOnTagClickListener(historyClickListener);
        resultAdapter.setOnItemClickListener(this);
    }

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_search;
    }

    /**
     * The close button steps back from the hint list to the tag panel and finishes only when the
     * tag panel already shows, the same as onBackPressed.
     */
    @OnClick({R.id.search_close, R.id.search_history_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_history_clear:
                // Sends the clear request and hides the history block at once, without waiting for
                // the reply, which is ignored.
                configureWindow();
                mHistoryLayout.setVisibility(View.GONE);
                break;
            case R.id.search_close:
                if (mSearchLayout.getVisibility() == View.GONE) {
                    mSearchRecycler.setVisibility(View.GONE);
                    mSearchLayout.setVisibility(View.VISIBLE);
                    // Clearing the text also fires the text watcher, whose empty branch sets these
                    // same visibilities.
                    mContent.setText("");
                    resultAdapter.getData().clear();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * 显示软键盘
     */
    public void showSoftInputFromWindow(EditText editText) {
        // Making the field focusable in touch mode lets requestFocus succeed, and the window flag
        // keeps the soft keyboard shown when the window has input focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        // Hides the shared title bar; this screen uses its own input and close views.
        titleBar.setStatusBarMode(1);
        titleBar.setTitleBarVisible(false);
    }

    /**
     * The position indexes the history tags as shown. Setting the text fires the watcher, so
     * tapping a tag loads hints for it at once.
     */
    public TagFlowLayout.OnTagClickListener historyClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            String historyEntity = historyAdapter.getItem(position);
            mContent.setText(historyEntity);
            mContent.setSelection(mContent.length());
            return false;
        }
    };

    /**
     * Works like the history listener but reads the tag text from hotList by position. Setting the
     * text triggers a hint request through the watcher.
     */
    public TagFlowLayout.OnTagClickListener hotClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            String historyEntity = getHotSearch().get(position);
            mContent.setText(historyEntity);
            mContent.setSelection(mContent.length());
            return false;
        }
    };

    /**
     * Only afterTextChanged acts. Null or empty text brings back the tag panel; any other text
     * shows the hint list and requests hints. Every edit fires it, including setText from a tag
     * tap or a reset, so each such edit sends a request.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(getTextByView(mContent))) {
                mSearchRecycler.setVisibility(View.GONE);
                mSearchLayout.setVisibility(View.VISIBLE);
            } else {
                mSearchRecycler.setVisibility(View.VISIBLE);
                mSearchLayout.setVisibility(View.GONE);
                fetchSearchHint();
            }
        }
    };

    private List<String> getHistory() {
        return historyList;
    }

    private List<String> getHotSearch() {
        return hotList;
    }

    /**
     * These two replace the field's list with the given one and return it; the old list is
     * dropped, not merged.
     */
    private List<String> setHistory(List<String> history) {
        historyList = history;
        return historyList;
    }

    private List<String> setHotSearch(List<String> hot) {
        hotList = hot;
        return hotList;
    }

    /**
     * History and hot tags come from a single request. Each group is shown only when its list is
     * non-empty; an empty list hides its block and leaves its adapter unchanged.
     */
    private void loadHotSearch() {
        HotSearchApi api = new HotSearchApi();
        api.setBaseCallBack(new IxsaDexCallBack<HotSearchEntity>() {
            @Override
            public void onSuccess(HotSearchEntity hotSearchEntity) {
                setHistory(hotSearchEntity.getHistory());
                setHotSearch(hotSearchEntity.getHot_search());
                if (getHistory().size() == 0) {
                    mHistoryLayout.setVisibility(View.GONE);
                } else {
                    historyAdapter.setNewData(getHistory());
                    mHistoryLayout.setVisibility(View.VISIBLE);
                }
                if (getHotSearch().size() == 0) {
                    mHotLayout.setVisibility(View.GONE);
                } else {
                    hotAdapter.setNewData(getHotSearch());
                    mHotLayout.setVisibility(View.VISIBLE);
                }
            }
        }).ToHttp();

    }

    /**
     * Posts ClearSearchApi with type 3 and ignores the reply; the caller hides the history block
     * itself.
     */
    private void configureWindow() {
        ClearSearchApi api = new ClearSearchApi();
        api.setType(3);
        api.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object o) {
            }
        }).ToHttp();
    }

    private List<SearchResultListEntity> getResults() {
        return resultList;
    }

    @Override
    public void onBackPressed() {
        // If the tag panel is hidden, back resets the text and rows and stays on the screen. Only
        // a press made while the tag panel is visible runs the default back handling.
        if (mSearchLayout.getVisibility() == View.GONE) {
            mSearchRecycler.setVisibility(View.GONE);
            mSearchLayout.setVisibility(View.VISIBLE);
            mContent.setText("");
            resultAdapter.getData().clear();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The keyword is captured when the request starts so the callback can compare it with the text
     * at reply time. For example, typing "ab" and then "abc" sends two requests; if the "ab" reply
     * arrives last, it no longer matches the input and is dropped.
     */
    private void fetchSearchHint() {
        final String keyword = getTextByView(mContent);
        SearchHintApi api = new SearchHintApi();
        api.setKeywords(keyword);
        api.setBaseCallBack(new IxsaDexCallBack<SearchResultHintEntity>() {
            @Override
            public void onSuccess(SearchResultHintEntity searchResultHintEntity) {
                if (!keyword.equals(getTextByView(mContent))) {
                    return;
                }
                // The list is rebuilt on each response for the current text; a reply for an
                // older keyword is dropped above. Rows are added only for counts above
                // zero, always in the order types 2 to 6. For example, a note count of 0 and a
                // goods count of 1200 give a single type-4 row.
                getResults().clear();
                if (searchResultHintEntity.getDynamic_num() > 0) {
                    getResults().add(new SearchResultListEntity(2,
                            keyword,
                            String.format(getResources().getString(R.string.ixsadex_search_note_count), NumUtil.formatNum(searchResultHintEntity.getDynamic_num(), false))));
                }
                if (searchResultHintEntity.getGrouppage_num() > 0) {
                    getResults().add(new SearchResultListEntity(3,
                            keyword,
                            String.format(getResources().getString(R.string.ixsadex_search_page_count), NumUtil.formatNum(searchResultHintEntity.getGrouppage_num(), false))));
                }
                if (searchResultHintEntity.getGoods_num() > 0) {
                    getResults().add(new SearchResultListEntity(4,
                            keyword,
                            String.format(getResources().getString(R.string.ixsadex_search_goods_count), NumUtil.formatNum(searchResultHintEntity.getGoods_num(), false))));
                }
                if (searchResultHintEntity.getUser_num() > 0) {
                    getResults().add(new SearchResultListEntity(5,
                            keyword,
                            String.format(getResources().getString(R.string.ixsadex_search_user_count), NumUtil.formatNum(searchResultHintEntity.getUser_num(), false))));
                }
                if (searchResultHintEntity.getTopic_num() > 0) {
                    getResults().add(new SearchResultListEntity(6,
                            keyword,
                            String.format(getResources().getString(R.string.ixsadex_search_topic_count), NumUtil.formatNum(searchResultHintEntity.getTopic_num(), false))));
                }
                resultAdapter.setNewData(getResults());
            }
        }).ToHttp();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The type comes from the tapped row and the keyword from the trimmed input. For example,
        // tapping the goods-count row while "phone" is typed routes with keywords "phone" and type
        // 4.
        SearchResultListEntity resultEntity = (SearchResultListEntity) adapter.getData().get(position);
        String content = mContent.getText().toString().trim();
        // Inserting at 0 puts the newest keyword first. The block is made visible even if a clear
        // or an empty history hid it.
        historyAdapter.addData(0, content);
        mHistoryLayout.setVisibility(View.VISIBLE);
        ARouter.getInstance()
                .build("/IXSADEX/SearchResultActivity")
                .withString("keywords", content)
                .withInt("type", resultEntity.getType())
                .navigation();
    }
}
