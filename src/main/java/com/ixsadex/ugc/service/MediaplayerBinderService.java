/*
 * Runs as a bound service that plays one looping audio source through a single MediaPlayer.
 * onCreate configures the player and takes a Wi-Fi lock. Clients bind, get the service from the
 * binder, call setMusicdata and then call play. play requests audio focus and then either resumes
 * a paused player or resets it and prepares the new source asynchronously, and the prepared
 * listener starts playback. play, pause, playMusic and the prepared listener all share the paused
 * flag. The focus listener may release and null the player, and play then rebuilds it.
 */
package com.ixsadex.ugc.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.Nullable;

public class MediaplayerBinderService extends Service {
    /**
     * This is set to true by pause and by playMusic. play reads it to decide between resuming and
     * reloading musicData.
     */
    public boolean paused = false;
    public MediaPlayer mediaPlayer;
    public String musicData;
    public MediaplayerBinder binder = new MediaplayerBinder();
    public WifiManager.WifiLock wifiLock;//wifi锁
    public AudioManager audioManager;//音频管理器，用于（递）请求（放弃）音频焦点

    public class MediaplayerBinder extends Binder {
        /**
         * The return type is Service, so clients must cast it to reach play or pause.
         */
        public Service getService() {
            return MediaplayerBinderService.this;
        }
    }

    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setVolume(0.5f, 0.5f);
        mediaPlayer.setLooping(true);//循环
        mediaPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);//使CPU保持低功耗方面的运作在后台可以播放
        mediaPlayer.setScreenOnWhilePlaying(true);//不让手机屏幕黑屏
        // This releases a lock held from an earlier call before making a new one, because play can
        // run this setup again.
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
        wifiLock = ((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE))//播放网络文件，需要加上wifi锁，获取wifi锁
                .createWifiLock(WifiManager.WIFI_MODE_FULL, "wifilock");//第参数为wifi锁的类型，WIFI_MODE_FULL:手机锁屏后，wifi处于最大工作状态，省电效果不好
        wifiLock.acquire();//持有Wifi锁，使设备在睡眠模式下保持Wifi
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // This runs only after prepareAsync in play, so start is never called on a player
                // that is still preparing.
                mediaPlayer.start();
                paused = false;
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                // Reset leaves the player idle without a source. Returning false lets the
                // framework also call the completion listener, though none is set here.
                mediaPlayer.reset();//出错时重置播放器
                return false;
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initMediaPlayer();//初始化
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        //客户端调用unbindService()会调用 onUnbind()
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        //当新客户端调用bindService()绑定到此服务时，onRebind()被调用
        super.onRebind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
        stopSelf();//主动让服务结束
        abandonAudioFocus();//放弃音频焦点
    }

    public void setMusicdata(String musicData) {
        this.musicData = musicData;
    }

    public void play() {
        try {
            requestAudioFocus();//请求音频焦点
            if (mediaPlayer == null) {
                initMediaPlayer();
            }
            // A paused player resumes from where it stopped. Otherwise musicData is loaded again,
            // because reset drops any prepared source.
            if (paused) {
                mediaPlayer.start();
                paused = false;
            } else {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(musicData);
                mediaPlayer.prepareAsync();
                //异步准备，就绪后在onPrepared中开始播放
            }
        } catch (Exception e) {
            // Failures such as a missing or unreadable musicData are only logged. After a failure
            // the player stays reset, with no source.
            e.printStackTrace();
        }
    }

    public void pause() {
        // Does nothing without a live player; mediaPlayer is null after onDestroy or a focus loss.
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.pause();
        abandonAudioFocus();//放弃音频焦点
        paused = true;
    }

    public void stop() {
        // This does nothing unless the player is actually playing, so a paused player keeps its
        // prepared source.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            abandonAudioFocus();//放弃音频焦点
        }
    }

    public void playMusic() {
        if (mediaPlayer != null) {
            // This toggles between pause and resume without requesting or abandoning audio focus,
            // unlike play and pause.
            if (!paused) {
                mediaPlayer.pause();
                paused = true;
            } else {
                mediaPlayer.start();
                paused = false;
            }
        }
    }

    private void requestAudioFocus() {
        // A new focus request is built on every call. On API 26 and later it asks for transient
        // gain; below that it asks for lasting gain on the music stream.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // 兼容8.0或以上版本
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            // 请求音频焦点，AUDIOFOCUS_GAIN：请求长时间音频焦点，AUDIOFOCUS_GAIN_TRANSIENT：请求短暂的音频焦点
            AudioFocusRequest audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setOnAudioFocusChangeListener(audioFocusListener)
                    .build();
            audioFocusRequest.acceptsDelayedFocusGain();
            audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            // 获取音频焦点
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private void abandonAudioFocus() {
        try {
            // This is skipped when requestAudioFocus never ran, because audioManager is assigned
            // only there.
            if (audioManager != null && audioFocusListener != null) {
                audioManager.abandonAudioFocus(audioFocusListener);//释放音频焦点
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RequestSystem全局的音频声音被其他音频抢占
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                // If the player was released, it is recreated empty, with no data source, so
                // nothing plays until play runs. An existing player that is not playing gets
                // started. Volume returns to 1.0 in both cases, even though initMediaPlayer set it
                // to 0.5.
                case AudioManager.AUDIOFOCUS_GAIN: // 你已经获得了音频焦点。
                    // 播放时如果被其他音频抢占，然后重新获得了焦点，是否需要继续播放？
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    } else if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();//不在播放的话就继续播放
                    }
                    mediaPlayer.setVolume(1.0f, 1.0f);// 恢复音量
                    break;
                case AudioManager.AUDIOFOCUS_LOSS: // 长时间丢失焦点,当其他应用申请的焦点为AUDIOFOCUS_GAIN时,
                    // 会触发此回调事件,例如播放QQ音乐,网易云音乐等
                    // 通常需要暂停音乐播放,若没有暂停播放就会出现和其他音乐同时输出声音
                    // 当其他应用申请焦点之后又释放焦点会触发此回调
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();//释放
                    mediaPlayer = null;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // 短暂性丢失焦点,当其他应用申请AUDIOFOCUS_GAIN_TRANSIENT或AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK时
                    // 会触发此回调事件,例如播放短视频,拨打电话等.
                    // 通常需要暂停音乐播放
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // 短暂性丢失焦点并作降低音量处理,
                    // 通常需要降低音量,
                    if (mediaPlayer.isPlaying()) {
                        // Volume drops to 0.1 while playing, and the AUDIOFOCUS_GAIN branch raises
                        // it back.
                        mediaPlayer.setVolume(0.1f,0.1f);
                    }
                    break;
            }
        }
    };
}
