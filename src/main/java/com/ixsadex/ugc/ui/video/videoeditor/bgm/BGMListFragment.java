/*
 * Shows a list of background music tracks, plays a tapped track through a bound media player
 * service, and posts a chosen track as a sticky event bus message. initData creates the lists and
 * reads the preselected tracks. loadData fetches the remote list only when arguments exist, marks
 * tracks whose path matches a preselected one as in use, and adds them to both allMusic and the
 * adapter. allMusic keeps the full set so onSearch can rebuild the shown rows by name or singer.
 * The service is bound in initView and unbound in onDestroy, and serviceBound keeps the bind from
 * being started twice.
 */
package com.ixsadex.ugc.ui.video.videoeditor.bgm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.LazyListFragment;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.ugc.network.UGCCallBack;
import com.ixsadex.ugc.network.api.post.QueryBGMandStickerApi;
import com.ixsadex.ugc.service.MediaplayerBinderService;
import com.ixsadex.ugc.ui.video.videoeditor.bgm.music.MusicEntity;
import com.ixsadex.ugc.ui.video.videoeditor.bgm.utils.ContentDataLoadTask;
import com.ixsadex.ugc.ui.video.videoeditor.bgm.view.BgmListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/IXSADEX_UGC/BGMListFragment", name = "BGM列表")
public class BGMListFragment extends LazyListFragment {

    public BgmListAdapter musicAdapter;
    public List<MusicEntity> allMusic;
    public MediaplayerBinderService playerService;
    /**
     * True once bindService reports success; it is reset only in onDestroy after unbinding.
     */
    public boolean serviceBound;

    /**
     * Tracks the caller has already chosen, used only to mark matching fetched tracks as in use;
     * ARouter injection sets it, and initData sets it again.
     */
    @Autowired
    public List<MusicEntity> mSelect;

    public List<MusicEntity> displayList;
    @Override
    public void initData() {
        allMusic = new ArrayList<>();
        displayList = new ArrayList<>();
        if (getArguments() != null) {
            // Replaces any injected value with the Serializable argument under the same key; the
            // result is null if that argument is absent.
            mSelect = (List<MusicEntity>) getArguments().getSerializable("mSelect");
        }
    }

    @Override
    public void onARouterInject() {
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        musicAdapter = new BgmListAdapter(displayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(musicAdapter);
        musicAdapter.setOnPalyListener(new BgmListAdapter.onPalyListener() {
            @Override
            public void onPlay(String musicPath) {
                // Before the service connects, a play request only starts binding and the track is
                // not played, so the user must tap again once connected.
                if(playerService != null) {
                    playerService.setMusicdata(musicPath);
                    playerService.play();

                } else {
                    bindPlayerService();
                }
            }

            @Override
            public void onPause() {
                if(playerService != null) {
                    playerService.pause();
                }
            }

            @Override
            public void onSelect(MusicEntity musicEntity) {
                // Posted sticky so a subscriber that registers after this post still receives the
                // chosen track.
                EventBus.getDefault().postSticky(new EventBusMsg("BGM_ADD_MUSIC", musicEntity));
            }
        });
    }

    public void onSearch(String titleSearch) {
        // The shown rows are cleared, the playing index is reset to -1 and playback is stopped
        // before refilling, so no row stays marked as playing.
        musicAdapter.getData().clear();
        musicAdapter.notifyDataSetChanged();
        musicAdapter.setPlaying(-1);
        if(playerService != null) {
            playerService.stop();
        }
        // String.contains is case sensitive, and empty search text matches every track, so
        // clearing the field brings back all of allMusic.
        for(MusicEntity data : allMusic) {
            if(data.getName().contains(titleSearch) || data.getSinger().contains(titleSearch)) {
                musicAdapter.addData(data);
            }
        }
    }

    public ContentDataLoadTask.OnContentDataLoadListener onContentDataLoadListener = new ContentDataLoadTask.OnContentDataLoadListener() {
        @Override
        public void onStartLoad() {

        }

        @Override
        public void onLoading(MusicEntity music) {
            // Both lists are updated together on the UI thread, keeping allMusic and the adapter
            // in step for later searches.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    allMusic.add(music);
                    musicAdapter.addData(music);
                }
            });
        }

        @Override
        public void onFinishLoad() {

        }
    };

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast expects the service's own binder type, which hands back the service
            // instance directly.
            MediaplayerBinderService.MediaplayerBinder mediaplayerbinder = (MediaplayerBinderService.MediaplayerBinder)service;
            playerService = (MediaplayerBinderService) mediaplayerbinder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // serviceBound stays true here, so later onPlay calls neither play nor rebind until
            // the service connects again.
            playerService = null;
        }
    };

    @Override
    public void initView() {
        super.initView();
        bindPlayerService();
    }

    private void requestBgmList() {
        QueryBGMandStickerApi bgmandStickerApi = new QueryBGMandStickerApi();
        bgmandStickerApi.setRequest_type(1);
        bgmandStickerApi.setBaseCallBack(new UGCCallBack<List<MusicEntity>>() {
            @Override
            public void onSuccess(List<MusicEntity> musicEntityList) {
                // Mark the tracks that are already selected
                if (mSelect != null && mSelect.size() > 0) {
                    // Each fetched track is compared by path with the preselected ones, and the
                    // break stops at the first match; with 20 fetched and 3 selected, at most 60
                    // comparisons run.
                    for (MusicEntity data : musicEntityList) {
                        for (MusicEntity select : mSelect) {
                            if (data.getPath().equals(select.getPath())) {
                                data.setUsing(true);
                                break;
                            }
                        }
                    }
                }
                // onSearch filters allMusic, so it holds these tracks too.
                allMusic.addAll(musicEntityList);
                musicAdapter.setNewData(musicEntityList);
            }
        }).ToHttp();
    }

    private void bindPlayerService() {
        // bindService's boolean result is stored, so a bind that failed to start can be tried
        // again on the next call.
        if(!serviceBound) {
            Intent intent = new Intent(getContext(), MediaplayerBinderService.class);
            serviceBound = getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void loadData() {
        // The picker's tabs come from the route, with arguments; LocalMusicActivity makes its own
        // list without them and fills it with the device's songs instead.
        if (getArguments() != null) {
            requestBgmList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback and unbinds only when a bind succeeded, then resets the flag so a
        // repeated call does nothing.
        if(serviceBound) {
            if (playerService != null) {
                playerService.stop();
            }
            getActivity().unbindService(serviceConnection);
            serviceBound = false;
        }
    }
}
