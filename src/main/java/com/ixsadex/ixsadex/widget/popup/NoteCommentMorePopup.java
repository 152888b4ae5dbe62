/*
 * Shows a bottom sheet for a note comment, with a read-only content line and reply, report and
 * cancel buttons, sliding it up from the bottom while fading it in. setmContent fills the content
 * text through the view found once in the constructor. Each button dismisses the popup first.
 * Reply and report then call the registered listener, and cancel stops there.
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

public class NoteCommentMorePopup extends BasePopupWindow implements View.OnClickListener {
    public onClickMoreListenter listener;

    public TextView replyButton;
    public TextView reportButton;
    public TextView contentText;
    public TextView cancelButton;


    public NoteCommentMorePopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.ixsadex_popup_notecommentmore));

        setPopupGravity(Gravity.BOTTOM);

        contentText = findViewById(R.id.popup_notecommentmore_content);
        replyButton = findViewById(R.id.popup_notecommentmore_reply);
        replyButton.setOnClickListener(this);
        reportButton = findViewById(R.id.popup_notecommentmore_report);
        reportButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.popup_notecommentmore_cancel);
        cancelButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The content view has no click listener, so only the three buttons reach this switch.
        // dismiss runs before each listener call.
        switch (view.getId()) {
            case R.id.popup_notecommentmore_cancel:
                dismiss();
                break;
            case R.id.popup_notecommentmore_reply:
                dismiss();
                if (listener != null) {
                    listener.onClickReply();
                }
                break;
            case R.id.popup_notecommentmore_report:
                dismiss();
                if (listener != null) {
                    listener.onClickReport();
                }
                break;
        }
    }

    /**
     * Replaces any earlier listener. With null, reply and report only dismiss.
     */
    public void setOnClickMoreListenter(onClickMoreListenter listener) {
        this.listener = listener;
    }

    /**
     * Can be called before or after showing, because the text view is looked up once in the
     * constructor.
     */
    public void setmContent(String content) {
        this.contentText.setText(content);
    }

    @Override
    public Animator onCreateShowAnimator() {
        return AnimationHelper.asAnimator().withTranslation(TranslationConfig.FROM_BOTTOM).withAlpha(AlphaConfig.IN).toShow();
    }

    @Override
    public Animator onCreateDismissAnimator() {
        // Below HONEYCOMB no animator is returned. Otherwise the view moves down 250 px over 400
        // ms while fading to 40% opacity over 375 ms. An empty set is returned when there is no
        // display view.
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
        void onClickReply();

        void onClickReport();

    }

}
