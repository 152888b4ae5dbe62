/*
 * Shows the filters in a horizontal list. Choosing one highlights it in the adapter and writes its
 * name into the screen's filter tip, and that is all this fragment does with the choice. Next
 * keeps the choice and leaves, close resets to the first entry and then leaves, and delete resets
 * without leaving; play state notices are ignored.
 */
package com.ixsadex.ugc.ui.video.videoeditor.filter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsadex.ugc.R;
import com.ixsadex.ugc.ui.video.videoeditor.common.base.UGCBaseEditFragment;
import com.ixsadex.ugc.ui.video.videoeditor.common.widget.UGCFilterAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * The filter tool of the video editor: a row of filters; the chosen one is named in the screen's
 * tip over the preview; undo goes back to the original.
 */
@Route(path = "/IXSADEX_UGC/UGCFilterFragment")
public class UGCFilterFragment extends UGCBaseEditFragment {

    private static final List<String> FILTERS = Arrays.asList("原图", "标准", "樱红", "云裳", "纯真", "白兰", "元气", "超脱", "香氛");

    private UGCFilterAdapter filterAdapter;

    @Override
    public int initLayoutRes() {
        return R.layout.ugc_fragment_video_filter;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The delete button carries the undo icon, since delete here resets to the first filter.
        onInitTitle("滤镜", R.mipmap.ugc_ic_videoedit_undo_normal);
        RecyclerView recycler = mRootView.findViewById(R.id.videoedit_filter_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new UGCFilterAdapter(FILTERS);
        recycler.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectFilter(position);
            }
        });
    }

    @Override
    public void loadData() {
    }

    private void selectFilter(int position) {
        filterAdapter.onSelectItem(position);
        // With no screen, or a tip view that is not a TextView, only the list highlight changes.
        if (getEffectActivity() != null && getEffectActivity().getFilterTipView() instanceof TextView) {
            TextView tip = (TextView) getEffectActivity().getFilterTipView();
            tip.setText(FILTERS.get(position));
            tip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNext() {
        clickBack();
    }

    @Override
    public void onClose() {
        // Reset before leaving, so the tip shows the first entry again.
        selectFilter(0);
        clickBack();
    }

    @Override
    public void onDel() {
        selectFilter(0);
    }

    @Override
    public void notifyStartPlay() {
    }

    @Override
    public void notifyPausePlay() {
    }

    @Override
    public void notifyResumePlay() {
    }
}
