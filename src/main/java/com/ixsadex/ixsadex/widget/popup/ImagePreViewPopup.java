/*
 * Shows a bottom sheet with edit, delete and cancel buttons over an image preview, sliding it up
 * from the bottom while fading it in. Every button dismisses the popup first. Edit and delete then
 * call the registered listener, while cancel only dismisses. An arbitrary tag object is kept
 * alongside for the caller to read back with getTag.
 */
package com.ixsadex.ixsadex.widget.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixsadex.ixsadex.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class ImagePreViewPopup extends BasePopupWindow implements View.OnClickListener {
    public onClickMoreListenter listener;

    public TextView editButton;
    public TextView deleteButton;
    public TextView cancelButton;
    /**
     * This class never reads the tag; it only holds what setTag stores until getTag returns it.
     */
    public Object tag;


    public ImagePreViewPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.ixsadex_popup_image_preview));

        setPopupGravity(Gravity.BOTTOM);

        editButton = findViewById(R.id.popup_imagepreview_edit);
        editButton.setOnClickListener(this);
        deleteButton = findViewById(R.id.popup_imagepreview_del);
        deleteButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.popup_imagepreview_cancel);
        cancelButton.setOnClickListener(this);

    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public void onClick(View view) {
        // dismiss runs before the listener call, so anything the listener does to the popup
        // happens after dismissal has started.
        switch (view.getId()) {
            case R.id.popup_imagepreview_cancel:
                dismiss();
                break;
            case R.id.popup_imagepreview_del:
                dismiss();
                if (listener != null) {
                    listener.onClickDel();
                }
                break;
            case R.id.popup_imagepreview_edit:
                dismiss();
                if (listener != null) {
                    listener.onClickEdit();
                }
                break;
        }
    }

    /**
     * Replaces any earlier listener. With null, the edit and delete buttons only dismiss.
     */
    public void setOnClickMoreListenter(onClickMoreListenter listener) {
        this.listener = listener;
    }

    @Override
    public Animator onCreateShowAnimator() {
        return AnimationHelper.asAnimator().withTranslation(TranslationConfig.FROM_BOTTOM).withAlpha(AlphaConfig.IN).toShow();
    }

    @Override
    public Animator onCreateDismissAnimator() {
        // Below HONEYCOMB no animator is returned. Otherwise the view moves down 250 px over 400
        // ms while fading from full to 40% opacity over 375 ms. If there is no display view yet,
        // an empty set is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            AnimatorSet set = new AnimatorSet();
            if (getDisplayAnimateView() != null) {
                ObjectAnimator mAnimator = ObjectAnimator.ofFloat(getDisplayAnimateView(), "translationY", 0, 250).setDuration(400);
                ObjectAnimator mFadeAnimator = ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", 1.0f, 0.40f).setDuration(375);
                set.playTogether(mAnimator, mFadeAnimator);
            }
            return set;
        }

        return null;
    }

    public interface onClickMoreListenter {
        void onClickEdit();

        void onClickDel();

    }

}
