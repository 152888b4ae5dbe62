package com.ixsadex.ugc.ui.video.videoeditor.common.base;

import com.ixsadex.baselib.base.LazyFragment;
import com.ixsadex.ugc.ui.video.IUGCVideoEffectListenter;

/**
 * One edit tool (cut, music, filter, sticker, bubble) shown in the effect screen: it answers the
 * screen's next, close and delete buttons and its play state, and reaches the screen through the
 * helpers here.
 */
public abstract class UGCBaseEditFragment extends LazyFragment {

    public IUGCVideoEffectListenter iugcVideoEffectListenter;

    public void setIugcVideoEffectListenter(IUGCVideoEffectListenter listener) {
        iugcVideoEffectListenter = listener;
    }

    public abstract void onNext();

    public abstract void onClose();

    public abstract void onDel();

    public abstract void notifyStartPlay();

    public abstract void notifyPausePlay();

    public abstract void notifyResumePlay();

    /**
     * The effect screen hosting this fragment, or null when it is not attached to one.
     */
    public UGCBaseVideoEffectActivity getEffectActivity() {
        return getActivity() instanceof UGCBaseVideoEffectActivity ? (UGCBaseVideoEffectActivity) getActivity() : null;
    }

    public void onInitTitle(String title, int resId) {
        if (getEffectActivity() != null) {
            getEffectActivity().setTitle(title, resId);
        }
    }

    public void restartPlay() {
        if (getEffectActivity() != null) {
            getEffectActivity().restartPlay();
        }
    }

    public void clickBack() {
        if (getEffectActivity() != null) {
            getEffectActivity().clickBack();
        }
    }
}
