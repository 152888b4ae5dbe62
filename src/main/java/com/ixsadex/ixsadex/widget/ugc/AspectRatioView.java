/*
 * A two-label aspect ratio picker. The top label expands or collapses a panel, and the second
 * label swaps its text with the top one to choose the other ratio. The new ratio is found by
 * matching the top label's text against string resources. animateToRatio then resizes the preview
 * view inside the TXCloudVideoView and the companion view from setV, calling the listener when the
 * animation starts and ends. mode chooses the pair on offer: 16:9 and 1:1 when it is 0, otherwise
 * 1:1 and 4:3. setmVideoView must be called before any ratio is selected, including through
 * setMode.
 */
package com.ixsadex.ixsadex.widget.ugc;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.baselib.utils.LogUtils;
import com.ixsadex.baselib.utils.ScreenUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 画面比例 视图
 */
public class AspectRatioView extends LinearLayout implements View.OnClickListener {

    /**
     * Panel whose height is animated between 0 and expandedHeight.
     */
    public LinearLayout        expandLayout;
    public LinearLayout        rootLayout;
    public TextView            ratioTextView;
    public TextView            ratioOneTextView;
    public onSelectAspectRatioListenter selectListener;

    /**
     * Starts true, but the post in measureExpandHeight sets it false once the panel has been
     * measured, and the panel then collapses.
     */
    public boolean isExpanded      = true;

    /**
     * 是否显示切换比例 button
     */
    public boolean aspectSelectShow = true;

    /**
     * Total budget for an expand or collapse: half is a start delay and half is the run. For
     * example, 300 gives a 150 ms delay, then a 150 ms animation.
     */
    public long animationDuration = 300;
    /**
     * Stays 0 until the first layout has been measured; an animation started before then runs from
     * 0 to 0.
     */
    public int expandedHeight;
    /**
     * Companion view set through setV. Its layout params are cast to RelativeLayout.LayoutParams,
     * so it must sit inside a RelativeLayout.
     */
    public View animatedView;
    public TXCloudVideoView videoView;
    /**
     * 0 offers 16:9 and 1:1; any other value offers 1:1 and 4:3.
     */
    public int mode                        = 0;
    /**
     * Last ratio passed to animateToRatio. It defaults to 0, which equals RATIO_MODE_VIDEO_16_9,
     * and it decides whether the companion view is also translated.
     */
    public int currentRatio;

    public AspectRatioView(Context context) {
        this(context, null);
    }

    public AspectRatioView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the parent attaches the layout's children directly to this
        // LinearLayout.
        View root = LayoutInflater.from(context).inflate(R.layout.ixsadex_view_ugc_aspect_ratio, this);
        bindViews(root);
    }

    private void bindViews(View root) {
        expandLayout = root.findViewById(R.id.ugc_aspect_ratio_expandview);
        rootLayout = root.findViewById(R.id.ugc_aspect_ratio_rootlayout);
        ratioTextView = root.findViewById(R.id.ugc_aspect_ratio_tv);
        // The starting labels are 16:9 and 4:3, a pair that fits neither mode until selectRatio or
        // setMode rewrites both labels.
        ratioTextView.setText(getResources().getString(R.string.ixsadex_ugc_video_record_aspect_ratio_16_9));
        ratioOneTextView = root.findViewById(R.id.ugc_aspect_ratio_one);
        ratioOneTextView.setText(getResources().getString(R.string.ixsadex_ugc_video_record_aspect_ratio_4_3));
        ratioTextView.setOnClickListener(this);
        ratioOneTextView.setOnClickListener(this);
        measureExpandHeight();
    }

    /**
     * Posting delays the read until the panel has been laid out, so getMeasuredHeight has a real
     * value. The guard stops a later run from replacing a height that is already stored.
     */
    private void measureExpandHeight() {
        expandLayout.post(new Runnable() {
            @Override
            public void run() {
                if (expandedHeight <= 0) {
                    expandedHeight = expandLayout.getMeasuredHeight();
                    // Passing false collapses the panel with a 10 ms budget, which is a 5 ms delay
                    // and a 5 ms run, so the panel is hidden almost at once.
                    initExpand(false);
                }
            }
        });
    }

    /**
     * Stores hasAnim as the expanded state. Only false starts a near-instant collapse; true just
     * marks the panel as expanded and does not animate.
     */
    public void initExpand(boolean hasAnim) {
        isExpanded = hasAnim;
        if (!isExpanded) {
            animateExpand(10);
        }
    }

    public void collapse() {
        isExpanded = false;
        animateExpand(animationDuration);
    }

    public void expand() {
        isExpanded = true;
        animateExpand(animationDuration);
    }

    /**
     * Animates the panel toward the state already written to isExpanded. It always starts from the
     * far end (expandedHeight or 0), not from the panel's current height.
     */
    private void animateExpand(long duration) {
        ValueAnimator animator;
        if (isExpanded) {
            animator = ValueAnimator.ofFloat(0, expandedHeight);
        } else {
            animator = ValueAnimator.ofFloat(expandedHeight, 0);
        }
        animator.setDuration(duration / 2);
        animator.setStartDelay(duration / 2);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float val = (float) valueAnimator.getAnimatedValue();
                setViewHeight(expandLayout, (int) val);
            }
        });
        animator.start();
    }

    /**
     * Writes the height into the view's existing layout params and requests a new layout, so the
     * view must already have layout params.
     */
    public static void setViewHeight(View view, int height) {
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    /**
     * Acts only on ratios that belong to the current mode; for example, RATIO_MODE_VIDEO_3_4 in
     * mode 0 does nothing. After a match, the top label shows the chosen ratio and the second
     * label shows the other ratio of the pair.
     */
    public void selectRatio(int whichRatio) {
        if (mode == 0) {
            if (whichRatio == RATIO_MODE_VIDEO_16_9) {
                // The 16:9 target height is the full screen height.
                animateToRatio(whichRatio, ScreenUtils.getScreenHeight());
                ratioTextView.setText(getResources().getString(R.string.ixsadex_ugc_video_record_aspect_ratio_16_9));
                ratioOneTextView.setText(getResources().getString(R.string.ixsadex_ugc_video_record_aspect_ratio_1_1));
            }else if (whichRatio == RATIO_MODE_VIDEO_1_1) {
                // The 1:1 target height equals the screen width.
                animateToRatio(whichRatio, ScreenUtils.getScreenWidth());
                ratioTextView.setText(getResources().getString(R.string.ixsadex_ugc_video_record_aspect_ratio_1_1));
                ratioOneTextView.setText(getResources().getString(R.string.ixsadex_ugc_video_record_aspect_ratio_16_9));
            }
        } else {
            if (whichRatio == RATIO_MODE_VIDEO_1_1) {
                animateToRatio(whichRatio, ScreenUtils.getScreenWidth());
                ratioTextView.setText(getResources().getString(R.string.ixsadex_ugc_video_record_aspect_ratio_1_1));
                ratioOneTextView.setText(getResources().getString(R.string.ixsadex_ugc_video_record_aspect_ratio_4_3));
            } else if (whichRatio == RATIO_MODE_VIDEO_3_4) {
                // The 4:3 portrait height is the width times 1.33, truncated. For example, a width
                // of 1080 gives 1436.
                animateToRatio(whichRatio, (int) (ScreenUtils.getScreenWidth() * 1.33));
                ratioTextView.setText(getResources().getString(R.string.ixsadex_ugc_video_record_aspect_ratio_4_3));
                ratioOneTextView.setText(getResources().getString(R.string.ixsadex_ugc_video_record_aspect_ratio_1_1));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Read before any swap, so the old top text can move into the second label.
        String text = ratioTextView.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ugc_aspect_ratio_tv:
                if (isExpanded) {
                    collapse();
                } else {
                    expand();
                }
                break;

            // The two labels trade text, and then the new top text decides the ratio.
            case R.id.ugc_aspect_ratio_one:
                String oneText = ratioOneTextView.getText().toString().trim();
                ratioTextView.setText(oneText);
                ratioOneTextView.setText(text);
                applyRatioFromText();
                break;
        }
    }


    /**
     * The ratio is applied only when a listener is set, but the panel collapses either way. A top
     * label that matches none of the three ratio strings changes nothing.
     */
    private void applyRatioFromText() {
        if (selectListener != null) {
            String ratioString = ratioTextView.getText().toString().trim();
            if (ratioString.equals(getResources().getString(R.string.ixsadex_ugc_video_record_aspect_ratio_16_9))) {
                selectRatio(RATIO_MODE_VIDEO_16_9);
            } else if (ratioString.equals(getResources().getString(R.string.ixsadex_ugc_video_record_aspect_ratio_4_3))) {
                selectRatio(RATIO_MODE_VIDEO_3_4);
            } else if (ratioString.equals(getResources().getString(R.string.ixsadex_ugc_video_record_aspect_ratio_1_1))) {
                selectRatio(RATIO_MODE_VIDEO_1_1);
            }
        }
        collapse();
    }


    /**
     * Stores the mode, then selects its default ratio: 16:9 for mode 0 and 1:1 otherwise.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 0) {
            selectRatio(RATIO_MODE_VIDEO_16_9);
        } else {
            selectRatio(RATIO_MODE_VIDEO_1_1);
        }
    }

    /**
     * 不同比例切换
     */
    private void animateToRatio(int whichRatio, int realHeight) {

        // Prefers the GL surface view and falls back to the plain video view. If neither exists it
        // returns early: nothing animates, the listener is not called and currentRatio keeps its
        // old value.
        View targetView = null;

        if (videoView.getGLSurfaceView() != null) {
            targetView = videoView.getGLSurfaceView();
        } else if (videoView.getVideoView() != null) {
            targetView = videoView.getVideoView();
        }

        if (targetView == null) {
            return;
        }
        // Runs from the target's current laid-out height to realHeight.
        ValueAnimator videoAnimator = ValueAnimator.ofInt(targetView.getHeight(), realHeight);
        final View finalTargetView = targetView;
        videoAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int layoutH = (int) animation.getAnimatedValue();
                LogUtils.d("valut == " + layoutH);
                ViewGroup.LayoutParams videoParams = finalTargetView.getLayoutParams();
                videoParams.height = layoutH;
                // Each frame clears the bounds and padding before the new params start another
                // layout.
                finalTargetView.setTop(0);
                finalTargetView.setLeft(0);
                finalTargetView.setBottom(0);
                finalTargetView.setRight(0);
                finalTargetView.setPadding(0,0,0,0);
                finalTargetView.setLayoutParams(videoParams);

                // The companion view's height follows the video height frame by frame.
                ViewGroup.LayoutParams surFaceParams = ((RelativeLayout.LayoutParams)animatedView.getLayoutParams());
                surFaceParams.height = layoutH;
                animatedView.setLayoutParams(surFaceParams);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // The set's 500 ms is applied to every child animator, so the height change and the slide
        // finish together.
        animatorSet.setDuration(500);
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                if (selectListener != null) {
                    selectListener.onSelectRatioStart(whichRatio);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (selectListener != null) {
                    selectListener.onSelectRatioEnd(whichRatio);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The companion view slides 200 px down when moving into 1:1 from another ratio, and back
        // up when moving out of 1:1. From 1:1 to 1:1, or between two other ratios, only the height
        // animates.
        if (whichRatio == RATIO_MODE_VIDEO_1_1) {
            if (currentRatio != RATIO_MODE_VIDEO_1_1) {
                ObjectAnimator preViewAnimator = ObjectAnimator.ofFloat(animatedView, "translationY", 0, 200);
                animatorSet.play(videoAnimator).with(preViewAnimator);
            } else {
                animatorSet.play(videoAnimator);
            }
        } else {
            if (currentRatio == RATIO_MODE_VIDEO_1_1) {
                ObjectAnimator preViewAnimator = ObjectAnimator.ofFloat(animatedView, "translationY", 200, 0);
                animatorSet.play(videoAnimator).with(preViewAnimator);
            } else {
                animatorSet.play(videoAnimator);
            }
        }
        animatorSet.start();
        // Recorded right after start, not at animation end, so a call made during an animation
        // compares against the new ratio.
        currentRatio = whichRatio;
    }

    /**
     * Reads and writes the layout-param size of a wrapped view. The getters return layout-param
     * values, which can be the MATCH_PARENT or WRAP_CONTENT constants instead of pixels.
     */
    public class LayoutSizeHelper {

        public View view;

        public LayoutSizeHelper(View view) {
            this.view = view;
        }

        public int getHeight() {
            return view.getLayoutParams().height;
        }

        public int getWidth() {
            return view.getLayoutParams().width;
        }

        public void setHeight(int height) {
            view.getLayoutParams().height = height;
            view.requestLayout();
        }

        public void setWidth(int width) {
            view.getLayoutParams().width = width;
            view.requestLayout();
        }
    }

    /**
     * Receives the ratio constant when the ratio animation starts and again when it ends.
     */
    public interface onSelectAspectRatioListenter {

        void onSelectRatioStart(int whichRatio);

        void onSelectRatioEnd(int whichRatio);
    }

    public void setOnSelectAspectRatioListenter(onSelectAspectRatioListenter selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Sets the view that follows the video height and slides when moving into or out of 1:1.
     */
    public void setV(View v) {
        this.animatedView = v;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }
    // 1:1
    private static final int RATIO_MODE_VIDEO_1_1   = 2;
    // 3:4
    private static final int RATIO_MODE_VIDEO_3_4   = 1;
    // 16:9
    private static final int RATIO_MODE_VIDEO_16_9  = 0;

    /**
     * Turning it off removes the top label's click listener and the background, so the panel can
     * no longer be toggled; the second label keeps its listener.
     */
    public void setmAspectSelectShow(boolean mAspectSelectShow) {
        this.aspectSelectShow = mAspectSelectShow;
        if (mAspectSelectShow) {
            ratioTextView.setOnClickListener(this);
            rootLayout.setBackgroundResource(R.drawable.ixsadex_shape_ugc_aspect_ratio_bg);
        } else {
            ratioTextView.setOnClickListener(null);
            rootLayout.setBackgroundResource(0);
        }
    }

    /**
     * Needed before any ratio is selected, because animateToRatio reads it without a null check.
     */
    public void setmVideoView(TXCloudVideoView mVideoView) {
        this.videoView = mVideoView;
    }
}
