/*
 * Keeps one BeautyParams object as the panel's whole state. Each control writes its value into
 * that object and then passes the same object to the params listener, with the key of what
 * changed, so the listener holds a live object that later changes keep mutating. Filter strengths
 * are remembered per filter in filterProgress, while the nine beauty levels live in params and one
 * seek bar edits whichever level the radio group has chosen. Both seek bars react only to user
 * drags, so the code can move them when the choice changes without reporting anything. The close
 * and done buttons only forward to the panel listener.
 */
package com.ixsadex.ugc.ui.video.videoeditor.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsadex.ugc.R;

import java.util.Arrays;
import java.util.List;

/**
 * The recorder's beauty panel with two tabs: filters (a list of filters and the strength of the
 * chosen one) and beauty (a choice of smoothing, whitening, ruddiness, big eyes, slim face, V face,
 * short face, slim nose, chin, and the level of the chosen one, 0 to 9). Each change goes to the
 * params listener with its key.
 */
public class BeautySettingPannel extends LinearLayout {

    public static final int KEY_BEAUTY = 1;
    public static final int KEY_WHITE = 2;
    public static final int KEY_FACE_SLIM = 3;
    public static final int KEY_BIG_EYE = 4;
    public static final int KEY_FILTER = 5;
    public static final int KEY_FILTER_MIX = 6;
    public static final int KEY_RUDDY = 10;
    public static final int KEY_NOSE = 11;
    public static final int KEY_CHIN = 12;
    public static final int KEY_FACE_V = 13;
    public static final int KEY_FACE_SHORT = 14;

    private static final List<String> FILTERS = Arrays.asList("原图", "标准", "樱红", "云裳", "纯真", "白兰", "元气", "超脱", "香氛");
    private static final int[] FILTER_COLORS = {0x00000000, 0x22FFFFFF, 0x33FF6680, 0x2299CCFF, 0x22FFE0C0, 0x22FFFFF0, 0x22FFB060, 0x2280A0FF, 0x22E0A0FF};
    /**
     * Maps radio group children to keys by position: the child at index i edits the level of
     * BEAUTY_KEYS[i], so index 0 is KEY_BEAUTY and index 2 is KEY_RUDDY, and the order of the
     * buttons in the group must match this array.
     */
    private static final int[] BEAUTY_KEYS = {KEY_BEAUTY, KEY_WHITE, KEY_RUDDY, KEY_BIG_EYE, KEY_FACE_SLIM, KEY_FACE_V, KEY_FACE_SHORT, KEY_NOSE, KEY_CHIN};

    private final BeautyParams params = new BeautyParams();
    /**
     * Strength of each filter, indexed like FILTERS, so switching filters brings back the strength
     * last set for each one; every entry starts at 5, filled in the constructor.
     */
    private final int[] filterProgress = new int[FILTERS.size()];
    private final View filterLayout;
    private final View beautyLayout;
    private final TextView filterTab;
    private final TextView beautyTab;
    private final SeekBar filterSeekBar;
    private final SeekBar beautySeekBar;
    private final RadioGroup beautyGroup;
    private final UGCFilterAdapter filterAdapter;
    /**
     * Key of the level the beauty seek bar edits now; it starts at KEY_BEAUTY until the radio
     * group reports a change.
     */
    private int beautyKey = KEY_BEAUTY;
    private IOnBeautyParamsChangeListener paramsChangeListener;
    private UGCBeautySettingPannelListenter pannelListenter;

    /**
     * Parameters handed to the listener. This panel writes filterIndex, mFilterBmp,
     * mFilterMixLevel and the nine level fields, never mBeautyStyle, mGreenFile or
     * mMotionTmplPath, and every int starts at 0.
     */
    public static class BeautyParams {
        public int mBeautyStyle;
        public int mBeautyLevel;
        public int mWhiteLevel;
        public int mRuddyLevel;
        public int mBigEyeLevel;
        public int mFaceSlimLevel;
        public Bitmap mFilterBmp;
        public int filterIndex;
        public String mGreenFile;
        public int mFilterMixLevel;
        public int mNoseScaleLevel;
        public int mChinSlimLevel;
        public int mFaceVLevel;
        public int mFaceShortLevel;
        public String mMotionTmplPath;
    }

    public BeautySettingPannel(Context context) {
        this(context, null);
    }

    public BeautySettingPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ugc_layout_beauty_pannel, this, true);
        // Filled before any listener is attached, so the first filter picked shows a strength of 5
        // rather than 0.
        Arrays.fill(filterProgress, 5);
        filterLayout = findViewById(R.id.beauty_pannel_filter_layout);
        beautyLayout = findViewById(R.id.beauty_pannel_beauty_layout);
        filterTab = findViewById(R.id.beauty_pannel_tab_filter);
        beautyTab = findViewById(R.id.beauty_pannel_tab_beauty);
        filterSeekBar = findViewById(R.id.beauty_pannel_filter_seekbar);
        beautySeekBar = findViewById(R.id.beauty_pannel_beauty_seekbar);
        beautyGroup = findViewById(R.id.beauty_pannel_beauty_group);

        RecyclerView filterList = findViewById(R.id.beauty_pannel_filter_recycler);
        filterList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new UGCFilterAdapter(FILTERS);
        filterAdapter.setEndBlank(true);
        filterList.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectFilter(position);
            }
        });

        filterTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectType(0);
            }
        });
        beautyTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectType(1);
            }
        });
        findViewById(R.id.beauty_pannel_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pannelListenter != null) {
                    pannelListenter.onClose();
                }
            }
        });
        findViewById(R.id.beauty_pannel_done).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pannelListenter != null) {
                    pannelListenter.onSelect();
                }
            }
        });
        // Changes not made by the user are ignored, so the setProgress in selectFilter reports no
        // KEY_FILTER_MIX change. A drag stores the strength for the current filter and in
        // mFilterMixLevel: with filter 2 chosen, dragging to 8 sets filterProgress[2] to 8, and
        // picking filter 2 again later moves the bar back to 8.
        filterSeekBar.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                filterProgress[params.filterIndex] = progress;
                params.mFilterMixLevel = progress;
                notifyChange(KEY_FILTER_MIX);
            }
        });
        beautyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The index is negative when the checked id matches no direct child of the group,
                // and then the key and the bar stay as they are. Otherwise the bar moves to the
                // stored level of the new key; that move is not from the user, so the level is
                // neither rewritten nor reported.
                int index = group.indexOfChild(group.findViewById(checkedId));
                if (index >= 0) {
                    beautyKey = BEAUTY_KEYS[index];
                    beautySeekBar.setProgress(getLevel(beautyKey));
                }
            }
        });
        // A user drag writes the level of the currently chosen key and reports that key.
        beautySeekBar.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                setLevel(beautyKey, progress);
                notifyChange(beautyKey);
            }
        });
        // Starts on the filters tab; no filter is selected or reported until the user picks one.
        onSelectType(0);
    }

    public void setBeautyParamsChangeListener(IOnBeautyParamsChangeListener listener) {
        paramsChangeListener = listener;
    }

    public void setUgcBeautySettingPannelListenter(UGCBeautySettingPannelListenter listener) {
        pannelListenter = listener;
    }

    /**
     * Strength (0 to 10) kept for the filter at this index.
     */
    public int getFilterProgress(int filterIndex) {
        // Any index outside FILTERS, negative ones included, gives 0.
        return filterIndex >= 0 && filterIndex < filterProgress.length ? filterProgress[filterIndex] : 0;
    }

    /**
     * Shows a tab: 0 filters, 1 beauty.
     */
    public void onSelectType(int type) {
        // Only 0 means filters; every other value shows the beauty tab. The active tab's label is
        // white and the other takes the second colour.
        boolean filter = type == 0;
        filterLayout.setVisibility(filter ? VISIBLE : GONE);
        beautyLayout.setVisibility(filter ? GONE : VISIBLE);
        filterTab.setTextColor(filter ? Color.WHITE : 0xFF889199);
        beautyTab.setTextColor(filter ? 0xFF889199 : Color.WHITE);
    }

    /**
     * Order matters: highlight the item, update params, move the bar to the stored strength
     * (ignored by the bar's listener), then report KEY_FILTER once, with params already updated.
     */
    private void selectFilter(int index) {
        filterAdapter.onSelectItem(index);
        params.filterIndex = index;
        params.mFilterBmp = filterBitmap(index);
        filterSeekBar.setProgress(filterProgress[index]);
        notifyChange(KEY_FILTER);
    }

    /**
     * The filter's colour table: none for the original, else a small bitmap of its tint.
     */
    private static Bitmap filterBitmap(int index) {
        // Index 0 gets no bitmap. Any other index gets a new 64 by 64 bitmap filled with its
        // FILTER_COLORS entry, so FILTER_COLORS needs an entry for each of FILTERS.
        if (index == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(FILTER_COLORS[index]);
        return bitmap;
    }

    /**
     * A key not listed falls to the default branch, so an unknown key reads the chin level;
     * setLevel does the same on writes.
     */
    private int getLevel(int key) {
        switch (key) {
            case KEY_BEAUTY:
                return params.mBeautyLevel;
            case KEY_WHITE:
                return params.mWhiteLevel;
            case KEY_RUDDY:
                return params.mRuddyLevel;
            case KEY_BIG_EYE:
                return params.mBigEyeLevel;
            case KEY_FACE_SLIM:
                return params.mFaceSlimLevel;
            case KEY_FACE_V:
                return params.mFaceVLevel;
            case KEY_FACE_SHORT:
                return params.mFaceShortLevel;
            case KEY_NOSE:
                return params.mNoseScaleLevel;
            default:
                return params.mChinSlimLevel;
        }
    }

    private void setLevel(int key, int level) {
        switch (key) {
            case KEY_BEAUTY:
                params.mBeautyLevel = level;
                break;
            case KEY_WHITE:
                params.mWhiteLevel = level;
                break;
            case KEY_RUDDY:
                params.mRuddyLevel = level;
                break;
            case KEY_BIG_EYE:
                params.mBigEyeLevel = level;
                break;
            case KEY_FACE_SLIM:
                params.mFaceSlimLevel = level;
                break;
            case KEY_FACE_V:
                params.mFaceVLevel = level;
                break;
            case KEY_FACE_SHORT:
                params.mFaceShortLevel = level;
                break;
            case KEY_NOSE:
                params.mNoseScaleLevel = level;
                break;
            default:
                params.mChinSlimLevel = level;
                break;
        }
    }

    /**
     * With no listener set, the change stays only in params.
     */
    private void notifyChange(int key) {
        if (paramsChangeListener != null) {
            paramsChangeListener.onBeautyParamsChange(params, key);
        }
    }

    /**
     * Leaves the touch start and stop callbacks empty, so the two bars above implement only
     * onProgressChanged.
     */
    private abstract static class SimpleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
