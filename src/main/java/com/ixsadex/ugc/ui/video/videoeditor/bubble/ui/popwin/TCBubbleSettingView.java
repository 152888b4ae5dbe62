package com.ixsadex.ugc.ui.video.videoeditor.bubble.ui.popwin;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixsadex.ugc.R;

/**
 * The text input of the bubble tool, shown over the effect screen: the text of a new or chosen
 * bubble, confirmed to the listener (empty text is not taken).
 */
public class TCBubbleSettingView extends LinearLayout {

    private final EditText input;
    private OnBubbleConfirmListener confirmListener;

    public TCBubbleSettingView(Context context) {
        this(context, null);
    }

    public TCBubbleSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.ugc_layout_bubble_setting, this, true);
        input = findViewById(R.id.bubble_setting_input);
        findViewById(R.id.bubble_setting_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm(text);
                }
            }
        });
    }

    public void setOnBubbleConfirmListener(OnBubbleConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * Shows the input holding the given text.
     */
    public void show(String text) {
        input.setText(text);
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    /**
     * The text of the bubble, confirmed.
     */
    public interface OnBubbleConfirmListener {
        void onConfirm(String text);
    }
}
