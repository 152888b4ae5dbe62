/*
 * Video player view built on JzvdStd that keeps the base class's layout and behaviour. After each
 * change to the normal, playing, paused or complete UI state, it hides the top and bottom control
 * containers, so those states show no controls. The preparing and error states keep the base UI.
 * Several overrides only delegate or add a log line. The touch handler passes events to the base
 * class but always reports them as unconsumed.
 */
package com.ypx.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import cn.jzvd.JzvdStd;

import com.ypx.imagepicker.R;

public class SimpleVideoView extends JzvdStd {
    public SimpleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleVideoView(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        // The base class inflates this layout during init; the topContainer and bottomContainer
        // fields hidden below are looked up from it.
        return R.layout.jz_layout_std;
    }


    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        Log.i("JZVD", "click blank");
    }

    @Override
    public void gotoScreenFullscreen() {
        super.gotoScreenFullscreen();
        Log.i("JZVD", "goto Fullscreen");
    }

    @Override
    public void gotoScreenNormal() {
        super.gotoScreenNormal();
        Log.i("JZVD", "quit Fullscreen");
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        // Hiding runs after super because the base call sets these containers' visibility for the
        // new state; done first, it would be overwritten.
        bottomContainer.setVisibility(INVISIBLE);
        topContainer.setVisibility(INVISIBLE);
        //底部和顶部的容器都为隐藏状态
    }

    @Override
    public void changeUiToPreparing() {
        // No hiding here, so the base class's preparing UI stays as it is.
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
    public void changeUiToComplete() {
        super.changeUiToComplete();
        bottomContainer.setVisibility(INVISIBLE);
        topContainer.setVisibility(INVISIBLE);
    }

    @Override
    public void changeUiToError() {
        // Error state keeps whatever controls the base class shows.
        super.changeUiToError();
    }

    @Override
    public void autoFullscreen(float x) {
        super.autoFullscreen(x);
        Log.i("JZVD", "auto Fullscreen");

    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();

    }

    @Override
    public void onStateError() {
        super.onStateError();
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
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        // Only marks that a seek ended; the position itself is not logged.
        Log.i("JZVD", "Seek position ");
    }

    @Override
    public void startVideo() {
        super.startVideo();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The base result is discarded. Returning false tells Android the touch was not consumed,
        // so the view's own touch and click handling still runs.
        super.onTouch(v, event);
        return false;
    }
}
