package com.ixsadex.ugc.ui.video.videoeditor.common.widget.videotimeline;

/**
 * Maps the timeline view to the video's time: shows the current time as the cursor and turns a
 * drag of the cursor into a seek.
 */
public class VideoProgressController {

    private final long durationMs;
    private VideoProgressView progressView;
    private VideoProgressSeekListener seekListener;
    private long currentTimeMs;

    public VideoProgressController(long durationMs) {
        this.durationMs = durationMs;
    }

    public void setVideoProgressView(VideoProgressView view) {
        progressView = view;
        view.setOnCursorDragListener(new VideoProgressView.OnCursorDragListener() {
            @Override
            public void onCursorDragged(float fraction, boolean finished) {
                currentTimeMs = (long) (fraction * durationMs);
                if (seekListener == null) {
                    return;
                }
                if (finished) {
                    seekListener.onVideoProgressSeekFinish(currentTimeMs);
                } else {
                    seekListener.onVideoProgressSeek(currentTimeMs);
                }
            }
        });
    }

    public void setVideoProgressSeekListener(VideoProgressSeekListener listener) {
        seekListener = listener;
    }

    /**
     * Width in px the whole duration is shown over.
     */
    public void setVideoProgressDisplayWidth(int width) {
        if (progressView != null) {
            progressView.setViewWidth(width);
        }
    }

    public void setCurrentTimeMs(long timeMs) {
        currentTimeMs = timeMs;
        if (progressView != null && durationMs > 0) {
            progressView.setCursor(timeMs / (float) durationMs);
        }
    }

    public long getCurrentTimeMs() {
        return currentTimeMs;
    }

    /**
     * A drag on the timeline: while it moves, and where it ends.
     */
    public interface VideoProgressSeekListener {
        void onVideoProgressSeek(long currentTimeMs);

        void onVideoProgressSeekFinish(long currentTimeMs);
    }
}
