/*
 * Floating view that counts down ten seconds, showing the whole seconds left and passing each tick
 * and the end to a listener. onStart begins the timer and onCancel stops it, in which case
 * onFinish is not delivered.
 */
package com.ixsadex.ixsadex.ui.shop.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixsadex.ixsadex.R;
import com.ixsadex.baselib.widget.floatingview.FloatingMagnetView;

public class BrowseTasksView extends FloatingMagnetView {
    public TextView countdownText;

    public onTaskListener listener;

    public void onCancel(){
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    public BrowseTasksView(Context context ) {
        super(context);
        FrameLayout.inflate(context, R.layout.ixsadex_layout_browse_tasks,this);
        countdownText=(TextView) findViewById(R.id.browse_tasks_countdown);
    }

    public void onStart() {
        if(countDownTimer != null){
            countDownTimer.start();
        }
    }

    /**
     * A field initializer creates the timer, and it runs before the constructor body, so the timer
     * already exists when onStart or onCancel is called.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(10000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (listener != null) {
                listener.onTick(millisUntilFinished);
            }
            // Integer division drops the remainder; for example, 9980 ms left shows 9.
            countdownText.setText(String.valueOf(millisUntilFinished / 1000L));
        }

        @Override
        public void onFinish() {
            if (listener != null) {
                listener.onFinish();
            }
        }
    };

    public void setOnTaskListener(onTaskListener listener) {
        this.listener = listener;
    }

    public interface onTaskListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
