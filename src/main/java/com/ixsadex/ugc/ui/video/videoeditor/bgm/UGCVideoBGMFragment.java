/*
 * Lets the user pick background music for the video being edited and set the music and
 * original-audio volumes. Each choice is written to three places: the live TXVideoEditer from
 * UGCVideoEditerWrapper, the DraftEditer singleton and the EffectEditer singleton. Tracks arrive
 * either from a tap in the horizontal list (onSelect) or from an EventBus message keyed ADD, which
 * is also added to the list. Closing or deleting clears the music in all three places. EventBus
 * registration spans onCreate to onDestroy.
 */
package com.ixsadex.ugc.ui.video.videoeditor.bgm;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.ugc.R;
import com.ixsadex.ugc.R2;
import com.ixsadex.ugc.ui.video.videoeditor.UGCVideoEditerWrapper;
import com.ixsadex.ugc.ui.video.videoeditor.bgm.music.MusicEntity;
import com.ixsadex.ugc.ui.video.videoeditor.bgm.view.BgmSelectAdapter;
import com.ixsadex.ugc.ui.video.videoeditor.common.base.UGCBaseEditFragment;
import com.ixsadex.ugc.ui.video.videoeditor.utils.DraftEditer;
import com.ixsadex.ugc.ui.video.videoeditor.utils.EffectEditer;
import com.tencent.ugc.TXVideoEditer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频配乐
 */
public class UGCVideoBGMFragment extends UGCBaseEditFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Key matched in onMainEvent; a message with this key must carry a MusicEntity as its object.
     */
    public static final String ADD = "BGM_ADD_MUSIC";
    /**
     * Singletons fetched in initData; every track and volume change is mirrored into both, beside
     * the live editor.
     */
    public DraftEditer draftEditer;
    public EffectEditer effectEditer;

    @BindView(R2.id.videoedit_bgm_recycler)
    public RecyclerView mRecycler;
    @BindView(R2.id.videoedit_bgm_original_seekbar)
    public SeekBar mOriginalSeekbar;
    @BindView(R2.id.videoedit_bgm_bgm_seekbar)
    public SeekBar mBgmSeekbar;

    public BgmSelectAdapter bgmAdapter;
    /**
     * Shared with bgmAdapter and sent whole to the selection route; initData seeds it with one
     * default-constructed entry, so it is not empty when the adapter is built.
     */
    public List<MusicEntity> musicList;
    public BgmSelectAdapter.onSelectBgmListener selectListener = new BgmSelectAdapter.onSelectBgmListener() {
        @Override
        public void onSelect(MusicEntity entity) {
            onBgmResult(entity.getPath(), entity.getName(), entity.getSize());
        }

        @Override
        public void onAdd() {
            // Nothing comes back from this call; tracks reach this fragment only through onSelect
            // or an ADD event.
            ARouter.getInstance().build("/IXSADEX_UGC/UGCBGMSelectActivity").withSerializable("list", (Serializable) musicList).navigation();
        }
    };
    /**
     * resetBgm sets these to empty strings, so the equals check in onBgmResult still lets any real
     * path through afterwards.
     */
    public String    bgmPath;
    public String    bgmName;
    public int       bgmDuration;

    /**
     * Undoes a selection in every place onBgmResult applied it, then restarts playback with no
     * music.
     */
    private void resetBgm() {
        draftEditer.setBgmPath(null);
        effectEditer.setBgmPath(null);
        bgmPath = "";
        bgmName = "";
        bgmDuration = 0;
        UGCVideoEditerWrapper.getInstance().getEditer().setBGM(null);
        bgmAdapter.clearMusic();
        restartPlay();
    }

    @Override
    public void initData() {
        draftEditer = DraftEditer.getInstance();
        effectEditer = EffectEditer.getInstance();
        musicList = new ArrayList<>();
        musicList.add(new MusicEntity());
    }

    @Override
    public int initLayoutRes() {
        return R.layout.ugc_fragment_videoedit_bgm;
    }

    @Override
    public void initView() {
         // musicList must already exist here, so initData has to run before initView.
         mRecycler.setLayoutManager(new LinearLayoutManager (
                UGCVideoBGMFragment.this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        bgmAdapter = new BgmSelectAdapter(musicList);
        mRecycler.setAdapter(bgmAdapter);
        onInitTitle("配乐",R.mipmap.ugc_ic_videoedit_undo_normal);


        bgmAdapter.setOnSelectBgmListener(selectListener);
        mOriginalSeekbar.setOnSeekBarChangeListener(this);
        mBgmSeekbar.setOnSeekBarChangeListener(this);
    }

    /**
     * A track is applied only if its path differs from the current one, so picking the same entry
     * again does not restart playback. It plays from 0 to bgmDuration, and both volumes are read
     * from the seek bars now: progress 80 and 50 give music volume 0.8 and video volume 0.5.
     */
    public void onBgmResult(String path, String name, long size) {
        if(path.equals(bgmPath)){
            return;
        }
        bgmPath = path;
        bgmName = name;
        bgmDuration = (int) size;
        TXVideoEditer editer = UGCVideoEditerWrapper.getInstance().getEditer();
        editer.setBGM(bgmPath);
        editer.setBGMStartTime(0, bgmDuration);
        editer.setBGMVolume(mBgmSeekbar.getProgress() / 100f);
        editer.setVideoVolume(mOriginalSeekbar.getProgress() / 100f);
        draftEditer.setBgmName(bgmName);
        draftEditer.setBgmPath(bgmPath);
        draftEditer.setBgmStartTime(0);
        draftEditer.setBgmEndTime(bgmDuration);
        draftEditer.setBgmPos(0);
        draftEditer.setBgmVolume(mBgmSeekbar.getProgress() / 100f);
        draftEditer.setVideoVolume(mOriginalSeekbar.getProgress() / 100f);
        draftEditer.setBgmDuration(bgmDuration);

        effectEditer.setBgmName(bgmName);
        effectEditer.setBgmPath(bgmPath);
        effectEditer.setBgmStartTime(0);
        effectEditer.setBgmEndTime(bgmDuration);
        effectEditer.setBgmPos(0);
        effectEditer.setBgmVolume(mBgmSeekbar.getProgress() / 100f);
        effectEditer.setVideoVolume(mOriginalSeekbar.getProgress() / 100f);
        effectEditer.setBgmDuration(bgmDuration);

        // Called after all three targets are updated, so playback restarts with the new settings.
        restartPlay();
    }

    @Override
    public void onClose() {
        // Closing discards the music before going back; onNext goes back and keeps it.
        resetBgm();
        clickBack();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void notifyPausePlay() {

    }

    @Override
    public void notifyResumePlay() {

    }

    @Override
    public void notifyStartPlay() {

    }

    @Override
    public void onDel() {
        resetBgm();
    }

    @Override
    public void onNext() {
        clickBack();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both seek bars share this listener, so the view id picks the target; fromUser is not
        // checked, so changes made in code are applied too.
        if (seekBar.getId() == R.id.videoedit_bgm_original_seekbar) {
            draftEditer.setVideoVolume(progress / 100f);
            effectEditer.setVideoVolume(progress / 100f);
            UGCVideoEditerWrapper.getInstance().getEditer().setVideoVolume(progress / 100f);
        } else if (seekBar.getId() == R.id.videoedit_bgm_bgm_seekbar) {
            draftEditer.setBgmVolume(progress / 100f);
            effectEditer.setBgmVolume(progress / 100f);
            UGCVideoEditerWrapper.getInstance().getEditer().setBGMVolume(progress / 100f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(EventBusMsg msg) {
        // Only ADD is handled; other keys are ignored. MAIN thread mode keeps the adapter update
        // on the UI thread.
        switch (msg.getMsg()) {
            case ADD:
                MusicEntity music = (MusicEntity) msg.getObject();
                bgmAdapter.addMusic(music);
                onBgmResult(music.getPath(), music.getName(), music.getSize());
                break;

        }
    }

}
