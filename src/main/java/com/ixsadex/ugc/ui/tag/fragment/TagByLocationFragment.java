/*
 * Lists nearby places that match the keyword as selectable tags, using the Baidu POI nearby
 * search. loadData and load-more both go through searchPoi. When no coordinates are stored,
 * searchPoi first locates the device through BaiduMapLocateUtil; otherwise it searches around them
 * with the current pageNum. Results arrive asynchronously in onGetPoiResult, which turns each
 * place into a TagEntity, puts a keyword tag at the top of the first page, and ends paging on the
 * last reported page. Tapping a row posts the tag on the EventBus as ADD_TAG and finishes both tag
 * search activities. The PoiSearch created in initRecyclerView is released in onDestroy.
 */
package com.ixsadex.ugc.ui.tag.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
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
import com.ixsadex.baselib.base.LazyListFragment;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.baselib.utils.ActivityManageUtils;
import com.ixsadex.baselib.utils.BaiduMapLocateUtil;
import com.ixsadex.ugc.adapter.post.SearchTagAdapter;
import com.ixsadex.ugc.entity.tag.TagEntity;
import com.ixsadex.ugc.ui.tag.TagSearchActivity;
import com.ixsadex.ugc.ui.tag.TagSearchByTypeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/IXSADEX_UGC/TagByLocationFragment", name = "搜索位置tag")
public class TagByLocationFragment extends LazyListFragment implements
        OnGetPoiSearchResultListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private SearchTagAdapter adapter;
    private List<TagEntity> tagList;
    /**
     * Created in initRecyclerView; searchPoi uses it, so the recycler setup must run before any
     * search.
     */
    private PoiSearch poiSearch = null;
    /**
     * Zero on either axis is treated as "not located yet" by searchPoi.
     */
    private double latitude;
    private double longitude;
    /**
     * Zero-based page index. Zero means the first page, which replaces the list; later values
     * append.
     */
    private int pageNum = 0;
    @Autowired
    public String keyword;

    @Override
    public void initData() {
        tagList = new ArrayList<>();
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        poiSearch = PoiSearch.newInstance();
        // Registers this fragment so searchNearby results come back to onGetPoiResult.
        poiSearch.setOnGetPoiSearchResultListener(this);
        adapter = new SearchTagAdapter(tagList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void loadData() {
        searchPoi();
    }

    private void searchPoi() {
        // With an empty or null keyword no search, location or result callback happens at all.
        if (TextUtils.isEmpty(keyword)) return;

        if (latitude == 0 || longitude == 0) {
            // Locate first; the search is run again once coordinates are known
            BaiduMapLocateUtil.locate(getActivity(), new BaiduMapLocateUtil.OnLocateCompletedListener() {
                @Override
                public void onLocateCompleted(double lat, double lng, BDLocation location) {
                    longitude = lng;
                    latitude = lat;
                    // Re-enters with the stored coordinates, so this time the nearby search itself
                    // is sent.
                    searchPoi();
                }
            });
            return;
        }

        LatLng latLng = new LatLng(latitude, longitude);
        // Searches for the keyword within 1000 metres of the located point, asking for the page
        // given by pageNum.
        PoiNearbySearchOption searchOption = new PoiNearbySearchOption().
                keyword(keyword)
                .location(latLng)
                .radius(1000)
                .pageNum(pageNum)
                .radiusLimit(false)
                .scope(1);
        poiSearch.searchNearby(searchOption);
    }


    @Override
    public void onARouterInject() {
        super.onARouterInject();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Ends the load-more spinner before the new rows are applied.
        if (adapter.isLoading()){
            adapter.loadMoreComplete();
        }
        if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
            List<TagEntity> list = new ArrayList<>();
            for (PoiInfo info : poiResult.getAllPoi()) {
                TagEntity tagEntity = new TagEntity();
                tagEntity.setName(info.getName());
                tagEntity.setRemark(info.getAddress());
                // Each place becomes a type 4 tag, with the place name as its name and the address
                // as its remark.
                tagEntity.setType(4);
                list.add(tagEntity);
            }
            if (pageNum == 0){
                //添加搜索关键字
                TagEntity tagEntity = new TagEntity();
                // The keyword tag has label id "0" and type 8 and is placed at index 0. For
                // example, 10 places on page 0 give 11 rows, with the keyword first.
                tagEntity.setLabel_id("0");
                tagEntity.setName(keyword);
                tagEntity.setType(8);
                list.add(0,tagEntity);
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            // Paging ends with the last of the reported pages.
            if (pageNum + 1 >= poiResult.getTotalPageNum()){
                // For example, with 3 total pages, the response for pageNum 2 gives 2 + 1 >= 3 and
                // stops further load-more calls.
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * The listener interface requires the detail and indoor callbacks; this fragment ignores them.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter passed to the callback, which shadows the field of the same name.
        TagEntity tagEntity = (TagEntity) adapter.getData().get(position);
        EventBus.getDefault().post(new EventBusMsg("ADD_TAG", tagEntity));
        // Both search screens are closed after posting, so the tag's receiver handles it on the
        // screen underneath.
        ActivityManageUtils.getInstance().finishActivity(TagSearchByTypeActivity.class);
        ActivityManageUtils.getInstance().finishActivity(TagSearchActivity.class);
    }

    @Override
    public void onDestroy() {
        // Guards against destruction before initRecyclerView created the search.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before searching, so the next result for this request is appended
        // rather than replacing the list.
        pageNum++;
        searchPoi();
    }
}
