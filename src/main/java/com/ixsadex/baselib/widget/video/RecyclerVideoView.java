/*
 * Video player view built on JzvdStd that keeps the top and bottom control containers hidden in
 * most UI states. It uses the image picker library's standard Jzvd layout. Most overrides only
 * delegate to the parent; a few add log lines. In the normal, playing, pause and complete states,
 * the parent's UI change runs first and the two containers are then set invisible. Preparing and
 * error states keep whatever the parent shows. Touch handling is delegated but always reports the
 * event as unconsumed.
 */
package com.ixsadex.baselib.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import cn.jzvd.JzvdStd;

import com.ypx.imagepicker.R;

public class RecyclerVideoView extends JzvdStd {


    public RecyclerVideoView(Context context) {
        super(context);
    }

    public RecyclerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain the views JzvdStd binds, including bottomContainer and
        // topContainer, which the overrides below hide.
        return R.layout.jz_layout_std;
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();

    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();

    }


    //各种UI改变
    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        // Hiding must follow the super call, because the parent's state change sets container
        // visibility itself and would otherwise override this.
        bottomContainer.setVisibility(INVISIBLE);
        topContainer.setVisibility(INVISIBLE);

    }

    @Override
    public void changeUiToPreparing() {
        // No hiding here, so the parent's own visibility for the preparing state stands.
        super.changeUiToPreparing();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        bottomContainer.setVisibility(INVISIBLE);
        topContainer.setVisibility(INVISIBLE);
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        bottomContainer.setVisibility(INVISIBLE);
        topContainer.setVisibility(INVISIBLE);
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        bottomContainer.setVisibility(INVISIBLE);
        topContainer.setVisibility(INVISIBLE);
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        bottomContainer.setVisibility(INVISIBLE);
        topContainer.setVisibility(INVISIBLE);
    }

    @Override
    public void changeUiToError() {
        // Error keeps the parent's container visibility, unlike the other end states.
        super.changeUiToError();
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        bottomContainer.setVisibility(INVISIBLE);
        topContainer.setVisibility(INVISIBLE);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The parent's return value is discarded; returning false tells the touch dispatcher this
        // listener did not consume the event, so the view's own touch handling still runs.
        super.onTouch(v, event);
       return false;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        // Logs a fixed message only; the seek bar's position is not included.
        Log.i(TAG, "Seek position ");
    }

    @Override
    public void gotoScreenNormal() {
        super.gotoScreenNormal();
        Log.i(TAG, "quit Fullscreen");

    }

    @Override
    public void gotoScreenFullscreen() {
        super.gotoScreenFullscreen();
        Log.i(TAG, "goto Fullscreen");

    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
    }

    @Override
    public void autoFullscreen(float x) {
        super.autoFullscreen(x);
        // Logged after the parent has handled the sensor-driven switch to full screen.
        Log.i(TAG, "auto Fullscreen");
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        // Logged after the parent has toggled the UI for a tap on an empty area.
        Log.i(TAG, "click blank");

    }

    @Override
    public void startVideo() {
        super.startVideo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
