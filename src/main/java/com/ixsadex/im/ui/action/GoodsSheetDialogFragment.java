/*
 * Shows a bottom sheet with the current user's goods in a two-column staggered grid and lets the
 * user check items to send. onCreateDialog inflates the layout and calls initViews, which wires
 * the adapter and loads the first page from QueryUserGoodsApi. onLoadMoreRequested moves pageIndex
 * forward for each further page, and onFail moves it back. Each checked item is kept in
 * selectedGoods, keyed by its adapter position, and the tip text shows how many there are. The
 * confirm button wraps each selected item in a proxy-type custom message and hands it to the
 * SendMessageListener supplied by the caller.
 */
package com.ixsadex.im.ui.action;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.utils.recycler.GridSpacingItemDecoration;
import com.ixsadex.im.R;
import com.ixsadex.im.adapter.action.SelectGoodsAdapter;
import com.ixsadex.im.entity.acion.GoodsEntity;
import com.ixsadex.im.network.IMCallBack;
import com.ixsadex.im.network.api.action.QueryUserGoodsApi;
import com.ixsadex.im.presentaion.message.CustomMessageEntity;
import com.ixsadex.im.presentaion.message.SendMesageUtil;
import com.ixsadex.im.presentaion.message.SendMessageListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GoodsSheetDialogFragment extends BottomSheetDialogFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,View.OnClickListener {


    /**
     * Found from the content view's parent in onCreateDialog; onStart uses it, so onCreateDialog
     * must have run first.
     */
    private BottomSheetBehavior  sheetBehavior ;
    /**
     * Keyed by adapter position, so checking the same position again overwrites one entry, and the
     * hint count always equals the map size.
     */
    private HashMap<Integer,GoodsEntity> selectedGoods = new HashMap<>();
    private RecyclerView recyclerView ;
    private TextView confirmButton ,tipView;
    private SelectGoodsAdapter adapter ;
    /**
     * Page number sent to the API, starting at 1; onSuccess treats page 1 as a replace and any
     * later page as an append.
     */
    private int pageIndex = 1 ;
    private List<GoodsEntity> goodsList ;
    private SendMessageListener sendMessageListener ;



    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog  bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView =  View.inflate(getContext(), R.layout.im_fragment_sheetdiaog_goods,null);
        initViews(contentView);
        bottomSheetDialog.setContentView(contentView);
        // The sheet container only becomes the content view's parent after setContentView, so this
        // lookup has to come after it.
        sheetBehavior  =  BottomSheetBehavior.from(((View)contentView.getParent()));
        return bottomSheetDialog;
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so loadGoods asks for the next page; onFail lowers it again
        // during a load-more, so a retry asks for the same page.
        pageIndex ++ ;
        loadGoods();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every time the fragment starts, the sheet goes back to the collapsed state.
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Must be set before the user confirms; onClick sends nothing while this is null.
     */
    public void setSendMessageListener(SendMessageListener sendMessageListener) {
        this.sendMessageListener = sendMessageListener;
    }

    private void initViews(View contentView){
        recyclerView = contentView.findViewById(R.id.sheetdiaolog_goods_recycler);
        confirmButton = contentView.findViewById(R.id.sheetdiaolog_goods_determine);
        confirmButton.setOnClickListener(this);
        tipView = contentView.findViewById(R.id.sheetdiaolog_goods_tip);
        goodsList = new ArrayList<>();
        adapter = new SelectGoodsAdapter(goodsList);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(15));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this,recyclerView);
        // The adapter reports each toggle with its position, and the map follows isCheck: checked
        // items are stored, unchecked ones removed. The hint is then formatted with the new count.
        adapter.setOnCheckStatUpdateListener(new SelectGoodsAdapter.onCheckStatUpdateListener() {
            @Override
            public void onCheck(int position,GoodsEntity goodsEntity) {
                if(goodsEntity.isCheck()){
                    selectedGoods.put(position,goodsEntity);
                }else {
                    selectedGoods.remove(position);
                }
                tipView.setText(String.format(getResources().getString(R.string.im_chat_action_sheetdialog_goods_hint),selectedGoods.size()));
            }
        });
        // The same fragment can be shown again, which runs this again, so clearing here stops an
        // old selection from carrying over.
        selectedGoods.clear();
        // Shows the counter before any item is checked, 0.
        tipView.setText(String.format(getResources().getString(R.string.im_chat_action_sheetdialog_goods_hint),selectedGoods.size()));
        // Restarts paging, so a reopened sheet loads from the first page.
        pageIndex = 1 ;
        loadGoods();
    }

    /**
     * Builds a new request on each call with the current pageIndex, the stored user id and type 1;
     * results arrive in the callback below.
     */
    private void loadGoods(){
        QueryUserGoodsApi api = new QueryUserGoodsApi();
        api.setPage(pageIndex);
        api.setRequest_id(IxsaDexSPUtil.getUserId());
        api.setType(1);
        api.setBaseCallBack(new IMCallBack<List<GoodsEntity>>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // isLoading is only true during a load-more, so a failed first-page load leaves
                // pageIndex at 1.
                if(adapter.isLoading()){
                    pageIndex -- ;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if(adapter.isLoading()){
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onSuccess(List<GoodsEntity> response) {
                // An empty or null first page shows the empty layout and hides the confirm button
                // and the tip.
                if(pageIndex == 1){
                    adapter.setNewData(response);
                    if(response==null || response.size()<=0){
                        adapter.setEmptyView(R.layout.im_layout_empty_action_goods,recyclerView);
                        confirmButton.setVisibility(View.INVISIBLE);
                        tipView.setVisibility(View.INVISIBLE);
                    }
                }else {
                    adapter.addData(response);
                }
                // An empty or null page ends load-more, so the adapter stops calling
                // onLoadMoreRequested.
                if(response==null || response.size()<=0){
                    adapter.setEmptyView(R.layout.im_layout_empty_action_goods,recyclerView);
                    adapter.loadMoreEnd();
                }
            }

        }).ToHttp();
    }

    @Override
    public void onClick(View v) {
        if(sendMessageListener != null){
            // Sends one message per selected item, in HashMap iteration order, which need not
            // match the order of the list.
            Iterator<Map.Entry<Integer, GoodsEntity>> iterator = selectedGoods.entrySet().iterator();
            while (iterator.hasNext()){
                GoodsEntity entity = iterator.next().getValue();
                CustomMessageEntity<GoodsEntity> message = new CustomMessageEntity<>();
                message.setType(CustomMessageEntity.MESSAGE_TYPE_PROXY);
                message.setData(entity);
                // The Gson JSON of the wrapper, with its type and goods data, becomes the custom
                // message payload.
                MessageInfo messageInfo  =  SendMesageUtil.buildCustomMessage(new Gson().toJson(message),"商品代理");
                sendMessageListener.sendMessage(messageInfo);
            }
        }
    }
}
