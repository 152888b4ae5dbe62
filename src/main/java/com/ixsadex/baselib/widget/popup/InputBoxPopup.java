/*
 * Shows a bottom-anchored input box whose send button passes the trimmed text to a listener and
 * then clears the field. A TextWatcher attached in the constructor turns the button on or off,
 * with a different text color for each state, as the text changes. Showing slides in from the
 * bottom with a fade-in, and dismissing slides down while partly fading out.
 */
package com.ixsadex.baselib.widget.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsadex.baselib.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class InputBoxPopup extends BasePopupWindow implements View.OnClickListener {

    public onInputCompletedListenter onInputCompletedListenter;

    public EditText inputEdit;
    public TextView sendButton;

    // Enables the send button only while the input holds non-blank text.
    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only input such as "   " trims to empty and disables the button. Until
            // the first edit, the button keeps whatever state the layout gives it.
            if (TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
                sendButton.setEnabled(false);

                sendButton.setTextColor(Color.parseColor("#ffc5d0d9"));
            } else {

                sendButton.setEnabled(true);
                sendButton.setTextColor(Color.parseColor("#ff3198ff"));
            }
        }
    };

    public interface onInputCompletedListenter {
        void onCompleted(String content);
    }

    public void setOnInputCompletedListenter(onInputCompletedListenter listenter) {
        this.onInputCompletedListenter = listenter;
    }


    public InputBoxPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_inputbox));
        inputEdit = (EditText) findViewById(R.id.popup_inputbox_et);
        sendButton = (TextView) findViewById(R.id.popup_inputbox_send);
        inputEdit.addTextChangedListener(inputWatcher);
        sendButton.setOnClickListener(this);
        setClipChildren(false);
        setAutoShowInputMethod(inputEdit, true);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        // No view id check is needed because only sendButton is registered here. With no listener
        // set, the text is neither sent nor cleared. Otherwise "  hi " is passed as "hi", and
        // setText("") then fires the watcher, which disables the button again.
        if (onInputCompletedListenter != null) {
            String msg = inputEdit.getText().toString().trim();
            onInputCompletedListenter.onCompleted(msg);
            inputEdit.setText("");
        }
    }

    @Override
    public Animator onCreateShowAnimator() {
        return AnimationHelper.asAnimator().withTranslation(TranslationConfig.FROM_BOTTOM).withAlpha(AlphaConfig.IN).toShow();
    }

    @Override
    public Animator onCreateDismissAnimator() {
        AnimatorSet set = null;
        // Below this API level null is returned, and with no display view the set is returned
        // empty. The view moves down 250 pixels over 400 ms while alpha drops from 1.0 to 0.4 over
        // 375 ms, so the fade ends first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            set = new AnimatorSet();
            if (getDisplayAnimateView() != null) {
                set.playTogether(ObjectAnimator.ofFloat(getDisplayAnimateView(), "translationY", 0f, 250).setDuration(400),
                  ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", 1.0f, 0.4f).setDuration(375)
                );
            }
        }
        return set;
    }
}
