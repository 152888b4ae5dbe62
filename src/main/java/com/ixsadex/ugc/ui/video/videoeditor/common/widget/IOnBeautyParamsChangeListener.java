package com.ixsadex.ugc.ui.video.videoeditor.common.widget;

/**
 * Told of each change made in the beauty panel: the panel's parameters and which one changed
 * (BeautySettingPannel KEY_*).
 */
public interface IOnBeautyParamsChangeListener {
    void onBeautyParamsChange(BeautySettingPannel.BeautyParams params, int key);
}
