/*
 * Adds text bubbles to the video through the host effect activity's bubble input popup and bubble
 * layer. The add button opens the popup, and each confirmed text becomes a bubble view on that
 * layer. `added` records the bubbles made during this visit so that close can undo them. Next
 * keeps them, and both close and next dismiss the popup before going back.
 */
package com.ixsadex.ugc.ui.video.videoeditor.bubble;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.ugc.R;
import com.ixsadex.ugc.ui.video.videoeditor.UGCVideoEditerWrapper;
import com.ixsadex.ugc.ui.video.videoeditor.bubble.ui.popwin.TCBubbleSettingView;
import com.ixsadex.ugc.ui.video.videoeditor.common.base.UGCBaseEditFragment;
import com.ixsadex.ugc.ui.video.videoeditor.common.widget.layer.TCLayerViewGroup;
import com.ixsadex.ugc.ui.video.videoeditor.paster.view.PasterOperationView;

import java.util.ArrayList;
import java.util.List;

/**
 * The text bubble tool of the video editor: a text typed in the bubble input is placed over the
 * preview for the whole video; delete removes the chosen bubble, undo removes those added here.
 */
@Route(path = "/IXSADEX_UGC/UGCVideoBubbleFragment")
public class UGCVideoBubbleFragment extends UGCBaseEditFragment {

    /**
     * Bubbles created in this visit and still on the layer. It is what `onClose` undoes.
     */
    private final List<PasterOperationView> added = new ArrayList<>();

    @Override
    public int initLayoutRes() {
        return R.layout.ugc_fragment_video_bubble;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The title bar's action icon is an undo icon, and tapping it leads to `onClose`.
        onInitTitle("文字", R.mipmap.ugc_ic_videoedit_undo_normal);
        mRootView.findViewById(R.id.videoedit_bubble_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBubbleInput();
            }
        });
    }

    @Override
    public void loadData() {
    }

    private void showBubbleInput() {
        // With no host activity there is no popup or layer to use, so the tap does nothing.
        if (getEffectActivity() == null) {
            return;
        }
        TCBubbleSettingView settingView = getEffectActivity().getBubblePopWin();
        // The listener is replaced on each open, so confirms from the shared popup reach this
        // fragment's `addBubble`.
        settingView.setOnBubbleConfirmListener(new TCBubbleSettingView.OnBubbleConfirmListener() {
            @Override
            public void onConfirm(String text) {
                addBubble(text);
            }
        });
        // Opens with empty text, so every bubble starts from a blank input.
        settingView.show("");
    }

    private void addBubble(String text) {
        PasterOperationView view = new PasterOperationView(getContext(), PasterOperationView.TYPE_CHILD_VIEW_BUBBLE);
        view.setText(text);
        // The bubble spans from 0 to the cut range's end. Before any cut range is set the wrapper
        // returns 0, giving a 0 to 0 range.
        view.setTimeRange(0, UGCVideoEditerWrapper.getInstance().getCutterEndTime());
        getEffectActivity().getTCBubbleViewGroup().addOperationView(view);
        added.add(view);
    }

    @Override
    public void onNext() {
        // Bubbles are kept. Only the popup is closed before going back.
        getEffectActivity().getBubblePopWin().dismiss();
        clickBack();
    }

    @Override
    public void onClose() {
        TCLayerViewGroup layer = getEffectActivity().getTCBubbleViewGroup();
        // Removes only this visit's bubbles. Bubbles already on the layer from earlier visits
        // stay.
        for (PasterOperationView view : added) {
            layer.removeOperationView(view);
        }
        added.clear();
        getEffectActivity().getBubblePopWin().dismiss();
        clickBack();
    }

    @Override
    public void onDel() {
        TCLayerViewGroup layer = getEffectActivity().getTCBubbleViewGroup();
        PasterOperationView selected = layer.getSelectedOperationView();
        if (selected != null) {
            layer.removeOperationView(selected);
            // Also drops it from `added`, so a later close does not try to remove it again. A
            // selected bubble from an earlier visit is removed from the layer only.
            added.remove(selected);
        }
    }

    /**
     * Bubbles do not follow playback, so the three play notifications do nothing.
     */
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
