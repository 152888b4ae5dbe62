/*
 * Shows the saved post drafts as a list and lets the user delete a draft or reopen it for editing.
 * onInitData creates an empty list, and initRecyclerView wraps it in the adapter and then starts
 * the database query. The query result replaces the adapter data and picks the success, empty or
 * error layout. A row child click passes the tapped draft either to a confirm dialog, which
 * deletes it on a background thread, or to the edit path, which resets the shared UGCEditerWrapper
 * and routes to the preview screen with the draft's fields. Loading and deletion both change the
 * adapter's data list, and both do so on the main thread.
 */
package com.ixsadex.ixsadex.ui.post.drafts;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.post.DraftsAdapter;
import com.ixsadex.baselib.base.BaseListActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ugc.base.UGCEditerWrapper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc：The draft box
 */
@Route(path = "/IXSADEX/UGCDraftsActivity", name = "草稿箱")
public class UGCDraftsActivity extends BaseListActivity implements BaseQuickAdapter.OnItemChildClickListener{
    public static final String TAG = UGCDraftsActivity.class.getSimpleName();

    /**
     * Starts empty and only seeds the adapter; once the query delivers rows the adapter holds the
     * returned list, so later changes go through adapter.getData().
     */
    private List<PostPreviewDrafts> drafts;
    private DraftsAdapter adapter;


    @Override
    public void initRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Relies on onInitData having already run, so drafts is the empty list rather than null.
        adapter = new DraftsAdapter(drafts);
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(adapter);
        // Runs only after the adapter exists, because the query callback writes into it.
        configureWindow();

    }
    @Override
    public void onInitData() {
        super.onInitData();
        drafts = new ArrayList<>();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Read before the switch and held final so the dialog callback deletes the row that was
        // tapped, even if positions change while the dialog is open.
        final PostPreviewDrafts draft = (PostPreviewDrafts) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.item_drafts_del:
                MessageDialog.build(this)
                        .setTitle("删除")
                        .setMessage("确定删除此草稿？")
                        .setCancelButton("取消")
                        .setOkButton("确定", new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                deleteDraft(draft);
                                return false;
                            }
                        })
                        .show();
                break;
            case R.id.item_drafts_edit:
                // 编辑
                UGCEditerWrapper.getInstance().init("UGC_POST_MODE_DRAFTS","");
                UGCEditerWrapper.getInstance().clear();
                UGCEditerWrapper.getInstance().setEditPhoto((ArrayList) draft.images);
                ARouter.getInstance().
                        build("/IXSADEX/PostPreviewActivity")
                        .withString("PostPreviewActivity_type",draft.type)
                        .withSerializable("IMAGE", (Serializable) draft.images)
                        .withString("videoPath", draft.videoPath)
                        .withString("thumbPath", draft.coverPath)
                        .withSerializable("goods", (Serializable) draft.goods)
                        .withSerializable("topic", (Serializable) draft.topics)
                        .withSerializable("mentionUser", (Serializable) draft.mentionUser)
                        .withString("title",draft.title)
                        .withString("content",draft.content)
                        .withString("addres",draft.addres)
                        .navigation();
                break;
            default:
        }

    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText(getResources().getString(R.string.ixsadex_ugc_draft_box));
    }

    /**
     * 已进入页面就查询草稿箱
     */
    private void configureWindow(){
        // Loading shows first, and every path of the subscription replaces it with the success,
        // empty or error layout.
        statusLayoutManager.showLoadingLayout();
        // The query runs on the IO scheduler and its result arrives on the main thread, where the
        // adapter and layouts can be touched.
        DraftsDataBase.getDatabase(this).draftsDao().findAllDraftsById()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postPreviewDrafts -> {
                    // A null result and a zero-size list both count as no drafts; either one shows
                    // the empty layout and leaves the adapter's list as it was.
                    if (postPreviewDrafts != null && postPreviewDrafts.size() > 0) {
                        adapter.setNewData(postPreviewDrafts);
                        statusLayoutManager.showSuccessLayout();
                    } else {
                        statusLayoutManager.showEmptyLayout();
                    }
                }, throwable -> {
                    statusLayoutManager.showErrorLayout(throwable.getMessage());
                });
    }

    private void deleteDraft(PostPreviewDrafts draft) {
        Observable
                .create((ObservableEmitter<PostPreviewDrafts> emitter) -> {
                    DraftsDataBase.getDatabase(UGCDraftsActivity.this).draftsDao().deleteDrafts(draft);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PostPreviewDrafts>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PostPreviewDrafts drafts) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the row stays in the list, because onComplete is not reached.
                        TipDialog.show(UGCDraftsActivity.this, e.getMessage(), TipDialog.TYPE.ERROR);
                    }

                    @Override
                    public void onComplete() {
                        // Runs on the main thread after the delete, so the refresh and success tip
                        // follow only a completed delete. The row goes from the adapter's own list,
                        // which after loading is the one given to setNewData.
                        adapter.getData().remove(draft);
                        adapter.notifyDataSetChanged();
                        TipDialog.show(UGCDraftsActivity.this, "", TipDialog.TYPE.SUCCESS);
                    }
                });
    }
}
