/*
 * Shows a bottom sheet that lists the current user's notes in a two-column staggered grid, lets
 * the user tick several, and sends each ticked note as a custom chat message through a listener
 * set by the host. onCreateDialog builds the dialog once and calls initViews, which wires the
 * adapter and requests the first page. Later pages arrive through the adapter's load-more
 * callback, and both paths share the page counter. Tick changes flow from the adapter into
 * selectedNotes, which drives the count in the tip and is what the confirm button goes through.
 * When the first page is empty, an empty view with a post button replaces the grid and the confirm
 * and tip views are hidden.
 */
package com.ixsadex.im.ui.action;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.utils.recycler.GridSpacingItemDecoration;
import com.ixsadex.im.R;
import com.ixsadex.im.adapter.action.SelectNoteAdapter;
import com.ixsadex.im.entity.acion.NoteEntity;
import com.ixsadex.im.network.IMCallBack;
import com.ixsadex.im.network.api.action.QueryUserNoteApi;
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
import java.util.List;
import java.util.Map;

public class NoteSheetDialogFragment extends BottomSheetDialogFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    public BottomSheetBehavior behavior;
    public BottomSheetDialog dialog;
    public RecyclerView recyclerView;
    public SelectNoteAdapter adapter;
    public TextView determineView;//确定
    public TextView tipView;
    /**
     * Keyed by adapter position, so ticking the same position again overwrites its entry rather
     * than adding a second one; the map's size is the count shown in tipView.
     */
    public HashMap<Integer, NoteEntity> selectedNotes = new HashMap<>();//选中的帖子

    /**
     * Next page to request. It starts at 1 and loadNotes increments it after every successful
     * response, including an empty one; page 1 replaces the adapter's data and later pages append
     * to it.
     */
    public int page = 1;

    public List<NoteEntity> noteList;
    /**
     * Receives each built message on confirm; while it is null the confirm button does nothing.
     */
    public SendMessageListener sendListener;


    @Override
    public void onClick(View v) {

        // Sends one message per selected note in HashMap iteration order, which need not match the
        // order of ticking. Each note is wrapped in a CustomMessageEntity of the plant-grass type,
        // serialized with Gson and built into a custom MessageInfo before being handed to the
        // listener.
        if (v.getId() == R.id.sheetdiaolog_note_determine) {//发送帖子
            if (sendListener != null) {

                for (Map.Entry<Integer, NoteEntity> entry : selectedNotes.entrySet()) {
                    NoteEntity noteEntity = entry.getValue();
                    CustomMessageEntity customMessageEntity = new CustomMessageEntity();
                    customMessageEntity.setType(CustomMessageEntity.MESSAGE_TYPE_PLANTGRASS);
                    customMessageEntity.setData(noteEntity);
                    MessageInfo messageInfo = SendMesageUtil.buildCustomMessage(new Gson().toJson(customMessageEntity), "种草申请");

                    sendListener.sendMessage(messageInfo);
                }
            }
        } else if (v.getId() == R.id.empty_action_note_post) {
            // Reached only from the empty view's post button; opens the post screen through
            // ARouter with the login flag set to true.
            ARouter.getInstance().build("/IXSADEX/PostActivity")
                    .withBoolean("login", true)
                    .navigation();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog and its content are built once and kept, so later calls return the same
        // dialog and initViews with its first loadNotes runs only on the first call.
        if (dialog == null) {
            dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

            View contentView = View.inflate(getContext(), R.layout.im_fragment_sheetdiaog_note, null);
            initViews(contentView);

            dialog.setContentView(contentView);

            // The behaviour is taken from the content view's parent, which exists only after
            // setContentView, so this must follow that call; onStart relies on it being set.
            behavior = BottomSheetBehavior.from((View) contentView.getParent());
        }
        return dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        loadNotes();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Puts the sheet back into its collapsed state each time the fragment starts.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }


    public void setSendMessageListener(SendMessageListener listener) {
        this.sendListener = listener;
    }

    private void initViews(View contentView) {

        recyclerView = contentView.findViewById(R.id.sheetdiaolog_note_recycler);
        determineView = contentView.findViewById(R.id.sheetdiaolog_note_determine);
        determineView.setOnClickListener(this);
        tipView = contentView.findViewById(R.id.sheetdiaolog_note_tip);

        noteList = new ArrayList<>();
        adapter = new SelectNoteAdapter(noteList);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(15));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);

        // Keeps selectedNotes in step with the adapter's tick state and refreshes the count in the
        // tip. Example: ticking positions 0 and 3 shows a count of 2, then unticking 3 shows 1.
        adapter.setOnCheckStatUpdateListener(new SelectNoteAdapter.onCheckStatUpdateListener() {
            @Override
            public void onCheck(int position, NoteEntity noteEntity) {
                if (noteEntity.isCheck()) {
                    selectedNotes.put(position, noteEntity);
                } else {
                    selectedNotes.remove(position);
                }

                tipView.setText(String.format(getResources().getString(R.string.im_chat_action_sheetdialog_note_plantgrass_hint), selectedNotes.size()));
            }
        });
        // Shows a count of 0 before anything is loaded; the format string takes the selected count
        // as its only argument.
        tipView.setText(String.format(getResources().getString(R.string.im_chat_action_sheetdialog_note_plantgrass_hint), 0));
        // Requests page 1; since onCreateDialog builds the views once, this first request also
        // happens once.
        loadNotes();
    }

    /**
     * Inflated against the recycler as parent without attaching it; its post button sends clicks
     * back to onClick.
     */
    private View createEmptyView() {
        View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.im_layout_empty_action_note, recyclerView, false);
        emptyView.findViewById(R.id.empty_action_note_post).setOnClickListener(this);
        return emptyView;
    }

    /**
     * Requests the current user's notes of type 1 for the current page and routes the result into
     * the adapter.
     */
    private void loadNotes() {
        QueryUserNoteApi queryUserNoteApi = new QueryUserNoteApi();
        queryUserNoteApi.setType(1);
        queryUserNoteApi.setRequest_id(IxsaDexSPUtil.getUserId());
        queryUserNoteApi.setPage(page);
        queryUserNoteApi.setBaseCallBack(new IMCallBack<List<NoteEntity>>() {
            @Override
            public void onSuccess(List<NoteEntity> t) {

                // The first page replaces any data; a null or empty first page switches to the
                // empty view and hides the confirm button and count tip with INVISIBLE, so they
                // keep their space.
                if (page == 1) {
                    adapter.setNewData(t);
                    if (t == null || t.size() <= 0) {
                        adapter.setEmptyView(createEmptyView());
                        determineView.setVisibility(View.INVISIBLE);
                        tipView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    adapter.addData(t);
                }

                // Any null or empty page ends load-more so the adapter stops asking for pages; the
                // counter below still advances.
                if (t == null || t.size() <= 0) {

                    adapter.setEmptyView(createEmptyView());
                    adapter.loadMoreEnd();
                }
                page++;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Clears the adapter's loading state once a request completes, so a later scroll
                // can request again.
                if (adapter.isLoading())
                    adapter.loadMoreComplete();
            }
        }).ToHttp();
    }
}
