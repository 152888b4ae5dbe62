/*
 * Shows a bottom menu for a note detail screen in one of two modes chosen by setShow: three
 * actions (interest, watch and feedback) or a single delete action. Clicks go to the registered
 * listener without dismissing the popup, so the caller decides when it closes. The animation pair
 * depends on the show overload. The anchorless show installs center-scale animations, the anchored
 * one installs gravity-based slides, and each overwrites what the other set.
 */
package com.ixsadex.ixsadex.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.ixsadex.ixsadex.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class NoteDetailMenuPopup extends BasePopupWindow implements View.OnClickListener {
    public TextView interestButton;
    public TextView watchButton;
    public TextView feedbackButton;
    public TextView deleteButton;
    public onClickMenuListener listener;


    public NoteDetailMenuPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.ixsadex_popup_notedetail_menu));

        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.transparent);

        interestButton = findViewById(R.id.interest);
        watchButton = findViewById(R.id.watch);
        feedbackButton = findViewById(R.id.feedback);
        deleteButton = findViewById(R.id.del);
        interestButton.setOnClickListener(this);
        watchButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    /**
     * Returns this so the mode can be chained before a show call. true hides the three actions and
     * shows only delete, and false does the reverse. Hidden rows use GONE, not INVISIBLE, so they
     * take no space. Until this is called, the layout's own visibility applies.
     */
    public NoteDetailMenuPopup setShow(boolean is_del) {
        if (is_del) {
            interestButton.setVisibility(View.GONE);
            watchButton.setVisibility(View.GONE);
            feedbackButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            interestButton.setVisibility(View.VISIBLE);
            watchButton.setVisibility(View.VISIBLE);
            feedbackButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Offsets are fractions of the parent size, and every animation built here lasts 500 ms.
     */
    public Animation createTranslateAnimate(float fromX, float toX, float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, fromX,
                Animation.RELATIVE_TO_PARENT, toX,
                Animation.RELATIVE_TO_PARENT, fromY,
                Animation.RELATIVE_TO_PARENT, toY
        );
        animation.setDuration(500);
        return animation;
    }

    // Picks the translate offsets for show and dismiss from the popup gravity.
    private void updateAnimationsForGravity() {
        float fromX = 0, toX = 0, fromY = 0, toY = 0;
        int popupGravity = getPopupGravity();
        int horGravity = popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        switch (horGravity) {
            case Gravity.LEFT:
            case Gravity.START:
                fromX = toX = 1;
                break;
            case Gravity.RIGHT:
            case Gravity.END:
                fromX = toX = -1;
                break;
            default:
                fromX = toX = 0;
                break;

        }

        int vertGravity = popupGravity & Gravity.VERTICAL_GRAVITY_MASK;
        switch (vertGravity) {
            case Gravity.TOP:
                fromY = toY = 1f;
                break;
            case Gravity.CENTER_VERTICAL:
                fromY = toY = 0;
                break;
            case Gravity.BOTTOM:
                fromY = toY = -1f;
                break;
            default:
                fromY = toY = 0;
                break;
        }
        // Each axis uses the same offset for entry and exit. With the BOTTOM gravity from the
        // constructor, the horizontal bits are 0, giving X offsets of 0. The vertical value 0x50
        // matches BOTTOM and gives -1, so the menu enters from one parent height above and leaves
        // the same way.
        setShowAnimation(createTranslateAnimate(fromX, 0, fromY, 0));
        setDismissAnimation(createTranslateAnimate(0, toX, 0, toY));

    }

    /**
     * Replaces any earlier listener. With null, every click is ignored.
     */
    public void setOnClickMenuListener(onClickMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // None of these cases dismisses, so the menu stays up after a click until the caller
        // dismisses it.
        switch (view.getId()) {
            case R.id.del:
                if (listener != null) {
                    listener.onDel();
                }
                break;
            case R.id.interest:
                if (listener != null) {
                    listener.onClickInterest();
                }
                break;
            case R.id.watch:
                if (listener != null) {
                    listener.onClickWatch();
                }
                break;
            case R.id.feedback:
                if (listener != null) {
                    listener.onClickFeedback();
                }
                break;

        }

    }


    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();
    }


    @Override
    public void showPopupWindow() {
        // Overwrites any slide animations left by an anchored show, so the anchorless show always
        // scales from the center.
        setShowAnimation(AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow());
        setDismissAnimation(AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss());
        super.showPopupWindow();
    }

    @Override
    public void showPopupWindow(View anchorView) {
        // Runs before the base call so that the gravity-based slides are installed when the popup
        // appears.
        updateAnimationsForGravity();
        super.showPopupWindow(anchorView);
    }

    /**
     * Each method matches one button id in onClick. onDel can fire only while the delete row is
     * visible, as it is after setShow(true).
     */
    public interface onClickMenuListener {
        void onDel();

        void onClickInterest();

        void onClickWatch();

        void onClickFeedback();

    }

}
