/** Stand-in for TUIKit (Tencent IM's UI kit, not served by the registry): only the members this app calls, as plain views over the IM SDK stand-in. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

/**
 * Message input: a text field, a "+" button that opens the "more" panel (the fragment given to
 * replaceMoreInput) below it, and a send button that sends the text into the chat.
 */
public class InputLayout extends LinearLayout {
    private final EditText textInput;
    private final FrameLayout moreContainer;
    private ChatLayout chatLayout;
    private BaseInputFragment moreFragment;
    private boolean moreAdded;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        textInput = new EditText(context);
        Button more = new Button(context);
        more.setText("+");
        Button send = new Button(context);
        send.setText("发送");
        bar.addView(textInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(more, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bar.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        moreContainer = new FrameLayout(context);
        moreContainer.setId(View.generateViewId());
        moreContainer.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(moreContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = textInput.getText().toString().trim();
                if (chatLayout != null && !TextUtils.isEmpty(text)) {
                    chatLayout.sendMessage(MessageInfoUtil.buildTextMessage(text), false);
                    textInput.setText("");
                }
            }
        });
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMore();
            }
        });
    }

    /**
     * The chat that the send button sends into.
     */
    public void setChatLayout(ChatLayout chatLayout) {
        this.chatLayout = chatLayout;
    }

    /**
     * Uses fragment as the "more" panel; it is added to the hosting activity when first opened.
     */
    public void replaceMoreInput(BaseInputFragment fragment) {
        moreFragment = fragment;
        moreAdded = false;
    }

    /**
     * Hides the keyboard and the "more" panel.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
        moreContainer.setVisibility(GONE);
    }

    private void toggleMore() {
        if (moreContainer.getVisibility() == VISIBLE) {
            moreContainer.setVisibility(GONE);
            return;
        }
        FragmentActivity activity = activity();
        if (moreFragment == null || activity == null) {
            return;
        }
        hideSoftInput();
        if (!moreAdded) {
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(moreContainer.getId(), moreFragment).commitAllowingStateLoss();
            moreAdded = true;
        }
        moreContainer.setVisibility(VISIBLE);
    }

    private FragmentActivity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof FragmentActivity ? (FragmentActivity) context : null;
    }
}
