/*
 * Lets the user pick a tag for a new post, from server-supplied history and hot tags or by typing
 * a keyword. Each edit to the search box sends a keyword search and, once it replies, a nearby
 * place search at the device location. onGetPoiResult then merges both replies into one sectioned
 * list. Picking any entry returns it to the caller in an Intent extra named "entity" and finishes
 * the activity; picking history, hot or non-custom search entries also records the choice on the
 * server.
 */
package com.ixsadex.ugc.ui.tag;

import android.content.Intent;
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
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.utils.BaiduMapLocateUtil;
import com.ixsadex.baselib.widget.FlowLayout.FlowLayout;
import com.ixsadex.baselib.widget.FlowLayout.TagFlowLayout;
import com.ixsadex.baselib.widget.layout.ExpandLayout;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ugc.R;
import com.ixsadex.ugc.R2;
import com.ixsadex.ugc.adapter.post.SearchTagAdapter;
import com.ixsadex.ugc.adapter.post.TagSearchAdapter;
import com.ixsadex.ugc.entity.tag.SearchTagEntity;
import com.ixsadex.ugc.entity.tag.TagEntity;
import com.ixsadex.ugc.entity.tag.TagListEntity;
import com.ixsadex.ugc.network.UGCCallBack;
import com.ixsadex.ugc.network.api.tag.ClearTagSearchApi;
import com.ixsadex.ugc.network.api.tag.SaveTagSearchApi;
import com.ixsadex.ugc.network.api.tag.SearchTagApi;
import com.ixsadex.ugc.network.api.tag.TagHistoryListApi;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @DESC: 发布动态话题搜索
 */


@Route(path = "/IXSADEX_UGC/TagSearchActivity", name = "TAG搜索")
public class TagSearchActivity extends BaseActivity implements OnGetPoiSearchResultListener {


    /**
     * Search box; each change drives the switch between the search list and the history/hot panel,
     * and its text is the keyword for both searches.
     */
    @BindView(R2.id.tag_search_content)
    public EditText mContent;
    @BindView(R2.id.tag_search_recycler)
    public RecyclerView mSearchRecycler;
    @BindView(R2.id.tag_search_rlayout)
    public LinearLayout mSearchLayout;
    @BindView(R2.id.tag_search_taghistory_clear)
    public TextView mTaghistoryClear;
    @BindView(R2.id.tag_search_taghistory_tagflow)
    public TagFlowLayout mTaghistoryTagflow;
    @BindView(R2.id.tag_search_taghistory_layout)
    public RelativeLayout mTaghistoryLayout;
    @BindView(R2.id.tag_search_taghot_tagflow)
    public TagFlowLayout mTaghotTagflow;
    @BindView(R2.id.tag_search_taghot_more)
    public TextView mTaghotMore;
    @BindView(R2.id.tag_search_taghot_layout)
    public ExpandLayout mTaghotLayout;


    /**
     * Replaced wholesale by the server lists in configureWindow; the tag click listeners index it
     * by the clicked position, so it must stay in step with the adapter built from it.
     */
    public List<TagEntity> historyTags;
    public List<TagEntity> hotTags;
    public List<TagEntity> searchTags;

    public TagSearchAdapter historyAdapter;
    public TagSearchAdapter hotAdapter;

    public SearchTagAdapter searchAdapter;
    /**
     * Keyword reply held between the two searches: requestSearch stores it and onGetPoiResult
     * reads it when the place search answers.
     */
    public SearchTagEntity lastSearchResult;

    /**
     * Zero in either coordinate is read as "location unknown" and makes searchNearbyPoi locate the
     * device first.
     */
    public double latitude;
    public double longitude;
    public PoiSearch poiSearch = null;
    /**
     * Raised on every tag search so that only the latest request may store its result.
     */
    private int searchSeq;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ugc_activity_tag_search;
    }

    @Override
    public void showTitle(CommonTitleBar mTitleBar) {
        super.showTitle(mTitleBar);
        mTitleBar.setStatusBarMode(1);
        mTitleBar.setTitleBarVisible(false);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // Starts the server load of history and hot tags while the remaining views are wired up.
        configureWindow();
        poiSearch = PoiSearch.newInstance();
        // The listener is registered here, before any searchNearby call, so every place result
        // reaches onGetPoiResult.
        poiSearch.setOnGetPoiSearchResultListener(this);
        mSearchRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchTagAdapter(searchTags);
        mSearchRecycler.setAdapter(searchAdapter);
        mContent.addTextChangedListener(contentWatcher);
        mTaghistoryTagflow.setOnTagClickListener(historyTagClickListener);
        mTaghotTagflow.setOnTagClickListener(hotTagClickListener);
        searchAdapter.setOnItemClickListener(searchItemClickListener);
    }

    @Override
    public void onInitData() {
        historyTags = new ArrayList<>();
        hotTags = new ArrayList<>();
        searchTags = new ArrayList<>();
    }

    @Override
    public void onBackPressed() {
        // The history/hot panel is GONE while results are shown, so back first returns to that
        // panel instead of closing the screen.
        if (mSearchLayout.getVisibility() == View.GONE) {
            mSearchRecycler.setVisibility(View.GONE);
            mSearchLayout.setVisibility(View.VISIBLE);
            // Emptying the text also fires contentWatcher, whose empty branch sets the same
            // visibility.
            mContent.setText("");
            searchAdapter.getData().clear();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (poiSearch != null) {
            // Releases the place search created in onInitView.
            poiSearch.destroy();
        }
        super.onDestroy();
    }

    @OnClick({R2.id.tag_search_close, R2.id.tag_search_taghot_more, R2.id.tag_search_taghistory_clear})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tag_search_close) {
            // Close acts in two steps: with text it only clears the search, with an empty box it
            // ends the activity.
            if (TextUtils.isEmpty(getTextByView(mContent))) {
                finish();
            } else {
                mContent.setText("");
                searchAdapter.getData().clear();
            }
        } else if (view.getId() == R.id.tag_search_taghot_more) {
            // The label is picked from the state before toggling, so an expanded panel gets the
            // "more" label as it collapses.
            mTaghotMore.setText(mTaghotLayout.isExpand() ? "更多热门标签" : "收起热门标签");
            mTaghotLayout.toggleExpand();
        } else if (view.getId() == R.id.tag_search_taghistory_clear) {
            // Local list and panel are cleared before the server call, so the screen does not wait
            // on the reply.
            historyTags.clear();
            mTaghistoryLayout.setVisibility(View.GONE);
            clearTagHistory();
        }
    }

    private void requestSearch() {
        String keywords = getTextByView(mContent);
        // Each call issues a new request, so replies can arrive out of order; only the reply to
        // the latest request is stored.
        final int seq = ++searchSeq;
        SearchTagApi searchTagApi = new SearchTagApi();
        searchTagApi.setKeywords(keywords);
        searchTagApi.setBaseCallBack(new UGCCallBack<SearchTagEntity>() {
            @Override
            public void onSuccess(SearchTagEntity data) {
                // A newer keystroke has raised searchSeq, e.g. typing "ca" then "cat" sends seq 1
                // and 2; if reply 1 arrives last it is dropped here.
                if (seq != searchSeq) {
                    return;
                }
                lastSearchResult = data;
                // The place search runs only after the keyword reply, so lastSearchResult is set
                // before onGetPoiResult merges it.
                searchNearbyPoi();
            }
        }).ToHttp();
    }

    private void searchNearbyPoi() {
        // 位置未知时先定位, 定位完成后再次搜索
        if (latitude == 0 || longitude == 0) {
            // Locating is asynchronous: the callback saves the coordinates and calls this method
            // again, which then takes the search path below.
            BaiduMapLocateUtil.locate(this, new BaiduMapLocateUtil.OnLocateCompletedListener() {
                @Override
                public void onLocateCompleted(double latitude, double longitude, BDLocation localResult) {
                    TagSearchActivity.this.latitude = latitude;
                    TagSearchActivity.this.longitude = longitude;
                    searchNearbyPoi();
                }
            });
            return;
        }
        LatLng point = new LatLng(latitude, longitude);
        // Uses the trimmed box text at the moment the place search starts, not the keyword sent by
        // requestSearch.
        String keyword = mContent.getText().toString().trim();
        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                .keyword(keyword)
                .location(point)
                .radius(1000)
                .pageNum(0)
                .radiusLimit(false)
                .scope(1);
        // The reply is delivered to onGetPoiResult through the listener set in onInitView.
        poiSearch.searchNearby(poiNearbySearchOption);
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Combines the stored keyword reply with this place reply into the list shown in
        // mSearchRecycler.
        populateSearchResults(lastSearchResult, poiResult);

    }

    /**
     * 从网络获取历史标签
     */
    private void configureWindow() {
        // Loads the user's tag history and the hot tags from the server and binds each to its flow
        // layout.
        TagHistoryListApi tagHistoryListApi = new TagHistoryListApi();
        tagHistoryListApi.setBaseCallBack(new UGCCallBack<TagListEntity>() {
            @Override
            public void onSuccess(TagListEntity data) {
                historyTags = data.getTags_history();
                hotTags = data.getHot_labels();
                // With no history the whole history section is hidden and no history adapter is
                // made; hot tags are bound either way.
                if (historyTags.size() == 0) {
                    mTaghistoryLayout.setVisibility(View.GONE);
                } else {
                    historyAdapter = new TagSearchAdapter(historyTags, TagSearchActivity.this);
                    mTaghistoryTagflow.setAdapter(historyAdapter);
                }
                hotAdapter = new TagSearchAdapter(hotTags, TagSearchActivity.this);
                mTaghotTagflow.setAdapter(hotAdapter);
            }
        }).ToHttp();
    }

    public TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Empty text shows the history/hot panel; any text shows the result list and sends a
            // new search for every edit.
            if (TextUtils.isEmpty(getTextByView(mContent))) {
                mSearchRecycler.setVisibility(View.GONE);
                mSearchLayout.setVisibility(View.VISIBLE);
            } else {
                mSearchRecycler.setVisibility(View.VISIBLE);
                mSearchLayout.setVisibility(View.GONE);
                requestSearch();
            }
        }
    };

    public TagFlowLayout.OnTagClickListener historyTagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            // Records the choice on the server, then hands the tag back to the caller and closes.
            TagEntity entity = historyTags.get(position);
            saveTagSearch(entity.getLabel_id(), entity.getItemType(), entity.getName());
            Intent intent = new Intent();
            intent.putExtra("entity", entity);
            setResult(RESULT_OK, intent);
            finish();
            return false;
        }
    };

    public TagFlowLayout.OnTagClickListener hotTagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            TagEntity entity = hotTags.get(position);
            saveTagSearch(entity.getLabel_id(), entity.getItemType(), entity.getName());
            Intent intent = new Intent();
            intent.putExtra("entity", entity);
            setResult(RESULT_OK, intent);
            finish();
            return false;
        }
    };

    public BaseQuickAdapter.OnItemClickListener searchItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // A row whose view type is -1 does not return a tag; it opens TagSearchByTypeActivity
            // with the typed text as "keyword".
            if (adapter.getItemViewType(position) != -1) {
                TagEntity entity = searchAdapter.getData().get(position);
                // Item type 8 is not recorded; populateSearchResults gives the free-text row type
                // 8.
                if (entity.getItemType() != 8) {
                    saveTagSearch(entity.getLabel_id(), entity.getItemType(), entity.getName());
                }
                Intent intent = new Intent();
                intent.putExtra("entity", entity);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                String content = getTextByView(mContent);
                ARouter.getInstance().build("/IXSADEX_UGC/TagSearchByTypeActivity")
                        .withString("keyword", content).navigation();
            }
        }
    };

    /**
     * Records a chosen tag on the server; the reply is ignored, so the activity may finish before
     * it arrives.
     */
    private void saveTagSearch(String label_id, int searchtype, String keywords) {
        SaveTagSearchApi saveTagSearchApi = new SaveTagSearchApi();
        saveTagSearchApi.setLabel_id(label_id);
        saveTagSearchApi.setSearch_type(searchtype);
        saveTagSearchApi.setKeywords(keywords);
        saveTagSearchApi.setBaseCallBack(new UGCCallBack() {
            @Override
            public void onSuccess(Object data) {
            }
        }).ToHttp();
    }

    /**
     * Asks the server to drop the stored history; the reply is ignored.
     */
    private void clearTagHistory() {
        ClearTagSearchApi clearTagSearchApi = new ClearTagSearchApi();
        clearTagSearchApi.setBaseCallBack(new UGCCallBack() {
            @Override
            public void onSuccess(Object data) {

            }
        }).ToHttp();
    }

    /**
     * Builds the result list: first a free-text row with the typed text, then brands, goods and
     * interests from the keyword reply, then nearby places. Each non-empty group gets a heading
     * entry built with -1 and its type number. For example 2 brands, no goods, 1 interest and 3
     * places give 1 + (1+2) + (1+1) + (1+3) = 10 rows.
     */
    private void populateSearchResults(SearchTagEntity searchResults, PoiResult poiResults) {
        searchTags.clear();
        TagEntity customTag = new TagEntity();
        customTag.setLabel_id("0");
        customTag.setName(getTextByView(mContent));
        customTag.setType(8);
        searchTags.add(customTag);

        if (searchResults.getSearch_brands().size() > 0) {
            searchTags.add(new TagEntity(5, "品牌", -1));
            for (TagEntity tag : searchResults.getSearch_brands()) {
                tag.setType(5);
                searchTags.add(tag);
            }
        }
        if (searchResults.getSearch_goods().size() > 0) {
            searchTags.add(new TagEntity(2, "商品", -1));
            for (TagEntity tag : searchResults.getSearch_goods()) {
                tag.setType(2);
                // Goods carry their id and title in other fields, so they are copied into label id
                // and name that the click handler reads.
                tag.setLabel_id(tag.getId());
                tag.setName(tag.getGoods_title());
                searchTags.add(tag);
            }
        }
        if (searchResults.getSearch_interests().size() > 0) {
            searchTags.add(new TagEntity(6, "兴趣", -1));
            for (TagEntity tag : searchResults.getSearch_interests()) {
                tag.setType(6);
                searchTags.add(tag);
            }
        }
        // The place reply's list is checked for null as well as size before a place section is
        // added.
        if (poiResults.getAllPoi() != null && poiResults.getAllPoi().size() > 0) {
            searchTags.add(new TagEntity(4, "地点", -1));
            for (PoiInfo entity : poiResults.getAllPoi()) {
                TagEntity tag2 = new TagEntity();
                tag2.setName(entity.getName());
                tag2.setRemark(entity.getAddress());
                tag2.setType(4);
                // Places have no server label, so they get "0" like the free-text row.
                tag2.setLabel_id("0");
                searchTags.add(tag2);
            }
        }
        searchAdapter.setNewData(searchTags);
    }


}
