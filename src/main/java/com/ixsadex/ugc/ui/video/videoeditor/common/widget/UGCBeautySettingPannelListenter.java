/*
 * Callbacks that the beauty settings panel fires when an item is selected or the panel is closed.
 */
package com.ixsadex.ugc.ui.video.videoeditor.common.widget;

/**
 * 美颜设置面板的回调
 */
public interface UGCBeautySettingPannelListenter {
    void onSelect();

    void onClose();
}
