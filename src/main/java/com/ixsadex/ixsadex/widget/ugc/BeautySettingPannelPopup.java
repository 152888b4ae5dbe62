/*
 * Shows a BeautySettingPannel in a popup anchored to the bottom of the screen. The popup registers
 * itself as the panel's listener, and it dismisses itself when the panel reports either close or
 * select. On show it slides up from the bottom while fading in. On dismiss it slides the display
 * view down 250 px and fades it to 0.4 alpha.
 */
package com.ixsadex.ixsadex.widget.ugc;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ugc.ui.video.videoeditor.common.widget.BeautySettingPannel;
import com.ixsadex.ugc.ui.video.videoeditor.common.widget.UGCBeautySettingPannelListenter;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 美颜美白 视图
 */
public class BeautySettingPannelPopup extends BasePopupWindow implements UGCBeautySettingPannelListenter {

    public BeautySettingPannel beautyPannel;

    /**
     * findViewById relies on setContentView having put the layout in place.
     */
    public BeautySettingPannelPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.ixsadex_popup_ugc_beauty_setting_pannel));
        setPopupGravity(Gravity.BOTTOM);

        // The cast assumes the view with this id in the popup layout is a BeautySettingPannel.
        beautyPannel = (BeautySettingPannel) findViewById(R.id.popup_ugc_beauty_setting_pannel);
        beautyPannel.setUgcBeautySettingPannelListenter(this);
    }

    public BeautySettingPannel getBeautySettingPannel() {
        return beautyPannel;
    }

    @Override
    public Animator onCreateShowAnimator() {
        return AnimationHelper.asAnimator().withTranslation(TranslationConfig.FROM_BOTTOM).withAlpha(AlphaConfig.IN).toShow();
    }

    @Override
    public Animator onCreateDismissAnimator() {
        // Returns null if the SDK check fails. If there is no display view yet, it returns an
        // AnimatorSet with no children.
        AnimatorSet dismissAnimator = null;
        if (Build.VERSION.SDK_INT >= 11) {
            dismissAnimator = new AnimatorSet();
            if (getDisplayAnimateView() != null) {
                // The two animators start together but last 400 and 375 ms, so the fade ends 25 ms
                // before the slide.
                dismissAnimator.playTogether(
                        ObjectAnimator.ofFloat(getDisplayAnimateView(), "translationY", 0f, 250f).setDuration(400),
                        ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", 1f, 0.4f).setDuration(375));
            }
        }
        return dismissAnimator;
    }

    /**
     * Both panel callbacks, onClose and onSelect, only dismiss the popup.
     */
    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public void onSelect() {
        dismiss();
    }
}
