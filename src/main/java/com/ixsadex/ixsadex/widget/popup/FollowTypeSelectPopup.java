/*
 * Shows a bottom-gravity popup with a radio group of follow types and turns each checked button
 * into an integer type code for one registered listener. The constructor inflates the layout,
 * wires the group to this class and checks the "all" button. No listener can be registered before
 * the constructor returns, so that first check produces no callback. The animations used depend on
 * which show overload is called: the anchorless one installs center-scale animations, and the
 * anchored one recomputes slide animations from the gravity. Dismissal is passed to the listener
 * before the base class handles it.
 */
package com.ixsadex.ixsadex.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.ixsadex.ixsadex.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class FollowTypeSelectPopup extends BasePopupWindow implements RadioGroup.OnCheckedChangeListener {
    /**
     * The constructor also assigns this field with findViewById, so the popup works without a
     * binding pass. The generated binding class writes the same field.
     */
    @BindView(R.id.home_follow_radiogroup)
    public RadioGroup mRadioGroup;
    public onClickTypeListenter listener;

    public FollowTypeSelectPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.ixsadex_popup_followtypeselect));

        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.transparent);

        mRadioGroup = findViewById(R.id.home_follow_radiogroup);
        mRadioGroup.setOnCheckedChangeListener(this);
        mRadioGroup.check(R.id.home_follow_allbtn);


    }


    /**
     * Offsets are fractions of the parent size, so 1 means a full parent width or height. Every
     * animation built here runs for 500 ms.
     */
    public Animation createTranslateAnimate(float fromX, float toX, float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, fromX,
                Animation.RELATIVE_TO_PARENT, toX,
                Animation.RELATIVE_TO_PARENT, fromY,
                Animation.RELATIVE_TO_PARENT, toY);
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

        // In every branch fromX equals toX and fromY equals toY, so the popup slides in from the
        // same offset it slides out to. With the BOTTOM gravity set in the constructor, the
        // horizontal mask leaves 0 and the default branch gives X offsets of 0. The vertical mask
        // leaves 0x50, which matches BOTTOM and gives -1, so the content moves between one parent
        // height above its place and its resting position.
        setShowAnimation(createTranslateAnimate(fromX, 0, fromY, 0));
        setDismissAnimation(createTranslateAnimate(0, toX, 0, toY));


    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The type comes from the group's checked id rather than the checkedId argument. Any other
        // id, including the -1 a cleared group reports, produces no callback. The codes are all to
        // 0, brand to 4, topic to 5 and user to 3.
        if (listener != null){
            switch (group.getCheckedRadioButtonId()){
                case R.id.home_follow_allbtn:
                    listener.onClickType(0);
                    break;
                case R.id.home_follow_brandbtn:
                    listener.onClickType(4);
                    break;
                case R.id.home_follow_Topicbtn:
                    listener.onClickType(5);
                    break;
                case R.id.home_follow_userbtn:
                    listener.onClickType(3);
                    break;
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null silences both the type and the dismiss
     * callbacks.
     */
    public void setOnClickTypeListenter(onClickTypeListenter listener) {
        this.listener = listener;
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
    public void onDismiss() {
        // The listener is told before the base class runs its own dismiss handling.
        if (listener != null) {
            listener.onDismiss();
        }
        super.onDismiss();
    }

    @Override
    public void showPopupWindow() {
        // Overwrites any slide animations left by an earlier anchored show, so the anchorless show
        // always scales from the center.
        setShowAnimation(AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow());
        setDismissAnimation(AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss());
        super.showPopupWindow();
    }

    @Override
    public void showPopupWindow(View anchorView) {
        // Must run before the base call so that the slide animations for the current gravity are
        // in place when the popup appears.
        updateAnimationsForGravity();
        super.showPopupWindow(anchorView);
    }

    /**
     * onClickType receives the integer codes chosen in onCheckedChanged, and onDismiss is called
     * from this popup's onDismiss override.
     */
    public interface onClickTypeListenter {
        void onDismiss();

        void onClickType(int type);
    }

}
