package com.ixsadex.ugc.ui.video;

/**
 * What an edit fragment asks of the effect screen that hosts it: stop, play a range, cut, leave.
 */
public interface IUGCVideoEffectListenter {
    void onStopPlay();

    void onStartPlay(long startTime, long endTime);

    void onCutter(long startTime, long endTime);

    void onBack();
}
