/*
 * Wraps a TTVideoEngine behind a small player API, with static SDK setup and per-instance
 * playback. Static preInit stores the app identity and setupSDK builds on it: it starts Env with a
 * disk cache and license callbacks, starts analytics, stores the shared PreloadManager and enables
 * engine strategies. The static release tears these down. Each instance makes its own engine in
 * initEngine, and prepare then either adopts a pre-rendered engine that matches the URL's strategy
 * source or prepares its own. InnerPlayerInfo and InnerPlayerCallback are rebound to whichever
 * engine is current, so getters and IMediaPlayer listeners follow any swap.
 */
package com.quarolor.slplayer.player;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

import cn.daldedex.android.config.SConfiger;

import com.bytedance.applog.InitConfig;
import com.pandora.common.env.Env;
import com.pandora.ttlicense2.LicenseManager;
import com.quarolor.slplayer.extra.IMediaPlayer;
import com.quarolor.slplayer.extra.ScalingType;
import com.quarolor.slplayer.preload.DefaultPreloadStrategy;
import com.quarolor.slplayer.preload.PreloadManager;
import com.ss.ttvideoengine.SeekCompletionListener;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineCallback;
import com.ss.ttvideoengine.VideoEngineInfos;
import com.ss.ttvideoengine.VideoFormatInfo;
import com.ss.ttvideoengine.strategy.EngineStrategyListener;
import com.ss.ttvideoengine.strategy.source.StrategySource;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.pandora.common.env.config.Config;
import com.pandora.common.env.config.VodConfig;

public class SLTTPlayer {

    /**
     * The engine that currently drives playback. prepare replaces it when it adopts a pre-rendered
     * engine, and stop sets it to null, after which the null-guarded methods do nothing.
     */
    private TTVideoEngine ttVideoEngine;
    private InnerPlayerCallback innerCallback;
    private InnerPlayerInfo playerInfo;
    private boolean license;

    /**
     * Shared by all instances and assigned only in setupSDK. initEngine and prepare dereference it
     * without a check, so setupSDK must have stored it first.
     */
    private static PreloadManager preloadManager;
    private static SLTTAppLogConfig appLogConfig;
    /**
     * Derived from the URL in prepare, then used both to look up a pre-rendered engine and as the
     * source of an engine prepared here.
     */
    private StrategySource mStrategySource;

    static {
        // Registered once at class load, before any instance exists. Engines the strategy creates
        // for pre-rendering get the application context from Env and the same options as normal
        // engines through configEngine, so an adopted one matches one prepared in prepare.
        TTVideoEngine.setEngineStrategyListener(new EngineStrategyListener() {
            @Override
            public TTVideoEngine createPreRenderEngine(StrategySource strategySource) {
                TTVideoEngine ttVideoEngine = new TTVideoEngine(Env.getApplicationContext(), 0);
                ttVideoEngine.setStrategySource(strategySource);
                configEngine(ttVideoEngine);
                return ttVideoEngine;
            }
        });
    }

    /**
     * MD5 of the last prepared URL string, as computed by TTVideoEngine.computeMD5.
     */
    private String mStrategySourceKey = "";

    /**
     * Filled by preInit and read by setupSDK when it builds the Env and analytics configs, so
     * preInit must run first for those configs to carry the app's identity.
     */
    private static String APP_ID = "";
    private static String APP_NAME = "";
    private static String APP_CHANNEL = "";

    /**
     * Read from SConfiger in preInit. When true, option 199 is set even on the brand that
     * configEngine otherwise leaves out.
     */
    private static boolean TTPlayer_VIVO_REANDER = false;

    /**
     * Applied to every engine before it prepares, both in prepare and for pre-rendered engines.
     * The loop-count option comes from SConfiger with a default of 10: a value of 3 sets option 32
     * to 3, while 0 leaves option 32 unset.
     */
    private static void configEngine(TTVideoEngine ttVideoEngine) {
        ttVideoEngine.setIntOption(160, 1);
        ttVideoEngine.setIntOption(21, 1);
        int count = SConfiger.getInt("ttplayer_option_loop_count", 10);
        if (count != 0) {
            ttVideoEngine.setIntOption(32, count);
        }
        // Option 199 is skipped only when Build.BRAND matches the checked brand name, ignoring
        // case, and the flag is false. For example, "VIVO" with the flag false skips it, and any
        // other brand sets it.
        if (!"vivo".equalsIgnoreCase(Build.BRAND) || TTPlayer_VIVO_REANDER) {
            ttVideoEngine.setIntOption(199, 1);
        }
    }

    public static PreloadManager getPreloadManager() {
        return preloadManager;
    }

    /**
     * Must run before setupSDK, which reads the three identity fields stored here.
     */
    static void preInit(String appId, String appName, String channel) {
        SLPlayerKit.getInstance().log("---preInit appId status:" + appId + " appName status:" + appName + " appChannel status:" + channel);
        APP_ID = appId;
        APP_NAME = appName;
        APP_CHANNEL = channel;
        // Read here so the brand override is fixed before any engine is configured.
        TTPlayer_VIVO_REANDER = SConfiger.getBoolean("TTPlayer_VIVO_REANDER", false);
    }

    /**
     * Undoes the static setup: it releases the preload manager and analytics config only when they
     * were created, then clears all engine strategies.
     */
    public static void release() {
        if (preloadManager != null) {
            preloadManager.release();
        }

        if (appLogConfig != null) {
            appLogConfig.onClean();
        }

        TTVideoEngine.clearAllStrategy();
    }

    /**
     * Initializes the SDK once per process from the identity stored by preInit. License results go
     * to callBack, and the manager passed in becomes the shared one used by every instance.
     */
    static void setupSDK(Context context, PreloadManager preloadManager, String licensePath, String appName,
                         SLPlayerKit.IInnerCallBack callBack
    ) {
        try {
            SLPlayerKit.getInstance().log("---setupSDK preloadManager status:" + preloadManager + " licensePath status:" + licensePath);
            // The cache lives in a video_cache subfolder of the app's cache directory, which is
            // created when it is absent.
            File videoCacheDir = new File(context.getCacheDir(), "video_cache");
            if (!videoCacheDir.exists()) {
                videoCacheDir.mkdirs();
            }
            VodConfig.Builder cacheBuilder = new VodConfig.Builder(context);
            // The cache limit works out to 300 × 1024 × 1024 = 314,572,800 bytes.
            cacheBuilder.setCacheDirPath(videoCacheDir.getAbsolutePath())
                    .setMaxCacheSize(300 * 1024 * 1024);

            // License outcomes go to callBack. Load events call callLoadStatus and update events
            // call callUpdateStatus, with true on success and false on error. Retry notifications
            // report nothing.
            Env.init(new Config.Builder().setApplicationContext(context)
                    .setAppID(APP_ID)
                    .setAppName(APP_NAME)
                    .setAppVersion("1.36.2.7")
                    .setAppChannel(APP_CHANNEL)
                    .setLicenseUri(licensePath)
                    .openLog(true)
                    .setLicenseCallback(new LicenseManager.Callback() {
                        @Override
                        public void onLicenseLoadError(@NonNull String licensePath, @NonNull Exception e, boolean retryOrNot) {
                            callBack.callLoadStatus(licensePath, false);
                        }

                        @Override
                        public void onLicenseUpdateError(@NonNull String licensePath, @NonNull Exception e, boolean retryOrNot) {
                            callBack.callUpdateStatus(licensePath, false);
                        }

                        @Override
                        public void onLicenseLoadSuccess(@NonNull String licensePath, @NonNull String result) {
                            callBack.callLoadStatus(licensePath, true);
                        }

                        @Override
                        public void onLicenseUpdateSuccess(@NonNull String licensePath, @NonNull String result) {
                            callBack.callUpdateStatus(licensePath, true);
                        }

                        @Override
                        public void onLicenseUpdateRetry(@NonNull String licensePath) {

                        }

                        @Override
                        public void onLicenseLoadRetry(@NonNull String licensePath) {

                        }
                    })
                    .setVodConfig(cacheBuilder.build()).build());

            // Analytics starts after Env, with the same app ID and channel that preInit stored.
            appLogConfig = new SLTTAppLogConfig();
            InitConfig initConfig = new InitConfig(APP_ID, APP_CHANNEL);
            initConfig.setGaidEnabled(false);
            appLogConfig.initRangersApp(context, appName, initConfig);

            // Stored only after Env and analytics started without throwing. An exception before
            // this point leaves the shared field as it was.
            SLTTPlayer.preloadManager = preloadManager;

            // Strategies are enabled last, once the preload manager they work with is in place.
            TTVideoEngine.enableEngineStrategy(2, 0);
            TTVideoEngine.enableEngineStrategy(1, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (callBack != null) {
                callBack.callLoadStatus(licensePath, false);
            }
        }
    }


    public InnerPlayerCallback getPlayerCallback() {
        return innerCallback;
    }

    public InnerPlayerInfo getPlayerInfo() {
        return playerInfo;
    }

    /**
     * Applies display mode 0 for the given view to the current engine, so initEngine must have run
     * first.
     */
    public void initConfig(ScalingType fitByWidth, TextureView textureView) {
        ttVideoEngine.setDisplayMode(textureView, 0);
    }

    /**
     * Needs setupSDK to have stored the preload manager. Each call installs a new
     * DefaultPreloadStrategy on the shared manager and creates a fresh engine with wrappers bound
     * to it.
     */
    public void initEngine(Context context) {
        SLPlayerKit.getInstance().log("---initEngine preloadManager status:" + preloadManager);
        preloadManager.setPreloadStrategy(new DefaultPreloadStrategy());

        ttVideoEngine = new TTVideoEngine(context, 0);
        playerInfo = new InnerPlayerInfo(ttVideoEngine);
        innerCallback = new InnerPlayerCallback(ttVideoEngine);
    }

    public void loadRender(Surface surface) {
        if (ttVideoEngine != null) {
            ttVideoEngine.setSurface(surface);
        }
    }

    public void pause() {
        if (ttVideoEngine != null) {
            ttVideoEngine.pause();
        }
    }

    /**
     * Chooses between two paths. Adopting a pre-rendered engine notifies listeners immediately,
     * while the normal path configures and prepares the current engine and lets its callback
     * notify listeners later.
     */
    public void prepare(Uri uri) {
        mStrategySource = preloadManager.processTargetUrl(uri.toString());
        mStrategySourceKey = TTVideoEngine.computeMD5(uri.toString());
        // A pre-rendered engine is already prepared, so report the prepared state right away
        TTVideoEngine ttVideoEngine = TTVideoEngine.getPreRenderEngine(mStrategySource);
        if (ttVideoEngine != null) {
            TTVideoEngine oldEngine = this.ttVideoEngine;
            this.ttVideoEngine = ttVideoEngine;
            // The open-end, prepared and info 3/10001 notifications match what onPrepared sends.
            // They fire before the wrappers are rebound, using the listener fields that persist
            // across swaps.
            if (innerCallback.mOnOpenEndListener != null) {
                innerCallback.mOnOpenEndListener.onOpenEnd(null);
            }
            if (innerCallback.mOnPreparedListener != null) {
                innerCallback.mOnPreparedListener.onPrepared(null);
            }
            if (innerCallback.mOnInfoListener != null) {
                innerCallback.mOnInfoListener.onInfo(null, 3, 10001);
            }

            // Rebinding makes the getters and callbacks follow the adopted engine and gives it a
            // fresh callback with a reset completion counter, timer and cache info.
            this.playerInfo.updateEngine(ttVideoEngine);
            this.innerCallback.updateEngine(ttVideoEngine);
            // The previous engine (from initEngine or an earlier prepare) is not used any more.
            if (oldEngine != null && oldEngine != ttVideoEngine) {
                oldEngine.releaseAsync();
            }
        } else {
            // Rebinding even the same engine installs a new callback, which clears the completion
            // count, first-frame timer and cache-hit info left from the previous URL.
            this.playerInfo.updateEngine(this.ttVideoEngine);
            this.innerCallback.updateEngine(this.ttVideoEngine);

            this.ttVideoEngine.setStrategySource(mStrategySource);
            // Options are set after the source and before prepare, so the engine prepares with
            // them. Prepared listeners are then notified from the callback's onPrepared.
            configEngine(this.ttVideoEngine);
            this.ttVideoEngine.prepare();
        }

    }

    public void resume() {
        if (ttVideoEngine != null) {
            ttVideoEngine.start();
        }
    }

    /**
     * Forwards the engine's success flag to the listener when one is given.
     */
    public void seek(long position, IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener) {
        ttVideoEngine.seekTo((int) position, new SeekCompletionListener() {

            @Override
            public void onCompletion(boolean isSeekSuccess) {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(isSeekSuccess);
                }
            }
        });
    }

    public void start() {
        if (ttVideoEngine != null) {
            ttVideoEngine.start();
        }
    }

    /**
     * Releases the engine in the background and drops the reference, so later start, pause, resume
     * and loadRender calls are ignored.
     */
    public void stop() {
        if (ttVideoEngine != null) {
            ttVideoEngine.releaseAsync();
            ttVideoEngine = null;
        }
    }

    /**
     * Thin view that sends each call to whichever engine was last passed to updateEngine, which
     * prepare calls when it swaps engines.
     */
    public class InnerPlayerInfo {
        private TTVideoEngine mVideoEngine;

        public InnerPlayerInfo(TTVideoEngine videoEngine) {
            this.updateEngine(videoEngine);
        }

        private void updateEngine(TTVideoEngine videoEngine) {
            this.mVideoEngine = videoEngine;
        }

        public long getCacheProcess() {
            return mVideoEngine.getLoadedProgress();
        }

        public long getCurrentPosition() {
            return mVideoEngine.getCurrentPlaybackTime();
        }

        public long getDuration() {
            return mVideoEngine.getDuration();
        }

        public VideoFormatInfo getFormatInfo() {
            return this.mVideoEngine.getVideoFormatInfo();
        }

        public boolean getLoop() {
            return this.mVideoEngine.isLooping();
        }

        public boolean isPlaying() {
            return mVideoEngine.isShouldPlay();
        }

        public void setLoop(boolean loop) {
            this.mVideoEngine.setLooping(loop);
        }

        public void setMute(boolean mute) {
            mVideoEngine.setIsMute(mute);
        }

        /**
         * Sets int option 415 to 1 on every call before applying the two channel volumes.
         */
        public void setVolume(float leftVolume, float rightVolume) {
            this.mVideoEngine.setIntOption(415, 1);
            this.mVideoEngine.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * Keeps the IMediaPlayer listener fields, which survive engine swaps, while each engine's own
     * state lives in the anonymous callback that updateEngine installs.
     */
    public class InnerPlayerCallback {

        private TTVideoEngine mVideoEngine;


        public InnerPlayerCallback(TTVideoEngine videoEngine) {
            this.updateEngine(videoEngine);
        }

        /**
         * Clears the cached info, then installs a new callback and info listener on the given
         * engine. State from the previous engine's callback is never carried over.
         */
        private void updateEngine(TTVideoEngine videoEngine) {
            this.infos = null;
            videoEngine.setVideoEngineCallback(new VideoEngineCallback() {

                // Starts at -1 and rises on each completion, so it reaches 0 after the first
                // completion and 1 after the second. onRenderStart reports loopComplete as 1 only
                // once it is above 0.
                int complete = -1;
                private final String TRACK_BUFFEREND = "ringTTPlayer_bufferEnd";
                private final String TRACK_FIRSTVIDEOORAUDIO = "ringTTPlayer_firstVideoOrAudio";
                private final String TRACK_FIRSTDISPLAY = "ringeTTPlayer_firstDisplay";
                private final long err_source = -1094995529;
                private final long err_source_cache = -499894;
                private final String EXPERIMENT_ERROR_CLEAR_CACHE = "a";
                // Start time of the current prepare, or of adoption for a pre-rendered engine,
                // used for the first-frame cost
                long cost = System.currentTimeMillis();

                @Override
                public void onVideoStatusException(int status) {
                }

                @Override
                public void onPrepare(TTVideoEngine ttVideoEngine) {
                    // Restarts the first-frame timer whenever this engine begins preparing.
                    cost = System.currentTimeMillis();
                    if (mOnOpenStartListener != null) {
                        mOnOpenStartListener.onOpenStart(null);
                    }
                }

                @Override
                public void onPrepared(TTVideoEngine ttVideoEngine) {
                    if (mOnOpenEndListener != null) {
                        mOnOpenEndListener.onOpenEnd(null);
                    }
                    if (mOnPreparedListener != null) {
                        mOnPreparedListener.onPrepared(null);
                    }
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onInfo(null, 3, 10001);
                    }
                }

                @Override
                public void onError(com.ss.ttvideoengine.utils.Error error) {
                }

                @Override
                public void onCompletion(TTVideoEngine ttVideoEngine) {
                    complete++;
                    if (mCompletionListener != null) {
                        mCompletionListener.onCompletion(null);
                    }
                }

                @Override
                public void onBufferingUpdate(TTVideoEngine ttVideoEngine, int percent) {
                    if (mOnBufferingUpdateListener != null) {
                        mOnBufferingUpdateListener.onBufferingUpdate(null, percent);
                    }
                }

                @Override
                public void onBufferStart(int type, int reserved, int subType) {
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onInfo(null, 701, subType);
                    }
                }

                @Override
                public void onBufferEnd(int subType) {
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onInfo(null, 702, subType);
                    }
                }

                @Override
                public void onSARChanged(int sar_num, int sar_den) {
                }

                @Override
                public void onVideoSizeChanged(TTVideoEngine ttVideoEngine, int width, int height) {
                }

                @Override
                public void onPlaybackStateChanged(TTVideoEngine ttVideoEngine, int state) {
                }

                @Override
                public void onLoadStateChanged(TTVideoEngine ttVideoEngine, int state) {
                }

                @Override
                public void onReadyForDisplay(TTVideoEngine ttVideoEngine) {
                    try {
                        Map<String, Object> params = new HashMap<>();
                        params.put("cost", (System.currentTimeMillis() - cost));
                        params.put("url", ttVideoEngine.getDirectUrl());
                        params.put("type", "TTPlayer");
                        SLPlayerKit.getInstance().track(TRACK_FIRSTVIDEOORAUDIO, params);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onStreamChanged(TTVideoEngine ttVideoEngine, int type) {
                }

                @Override
                public void onRenderStart(TTVideoEngine ttVideoEngine) {
                    try {
                        Map<String, Object> params = new HashMap<>();
                        params.put("cost", (System.currentTimeMillis() - cost));
                        params.put("url", ttVideoEngine.getDirectUrl());
                        params.put("type", "TTPlayer");
                        // fromCache is added only when the info listener recorded a cache hit for
                        // this engine since the last updateEngine.
                        if (infos != null) {
                            params.put("cache", "fromCache");
                        }
                        params.put("loopComplete", complete > 0 ? 1 : 0);
                        SLPlayerKit.getInstance().track(TRACK_FIRSTDISPLAY, params);
                    } catch (Exception e) {
                    }
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onInfo(null, 10002, 0);
                    }
                }
            });
            // Remember the info when playback was served from the media data loader cache
            videoEngine.setVideoEngineInfoListener(infos -> {
                if (infos.getKey().equals("mdlhitcachesize") && infos.getUsingMDLHitCacheSize() > 0) {
                    this.infos = infos;
                }
            });
        }

        /**
         * Written by the info listener when a cache hit is reported, and cleared in updateEngine.
         */
        VideoEngineInfos infos;

        /**
         * Each listener may be null, meaning that event is not forwarded. The callbacks read these
         * fields when events occur, so a listener set after prepare still receives later events.
         */
        private IMediaPlayer.OnPreparedListener mOnPreparedListener;
        private IMediaPlayer.OnCompletionListener mCompletionListener;
        private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
        private IMediaPlayer.OnErrorListener mOnErrorListener;
        private IMediaPlayer.OnInfoListener mOnInfoListener;
        private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
        private IMediaPlayer.OnOpenStartListener mOnOpenStartListener;
        private IMediaPlayer.OnOpenEndListener mOnOpenEndListener;

        /**
         * The setters only store the listener, and they can be called in any order relative to
         * prepare.
         */
        public void setBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
            this.mOnBufferingUpdateListener = listener;
        }

        public void setCompletionListener(IMediaPlayer.OnCompletionListener completionListener) {
            this.mCompletionListener = completionListener;
        }

        public void setErrorListener(IMediaPlayer.OnErrorListener listener) {
            this.mOnErrorListener = listener;
        }

        public void setInfoListener(IMediaPlayer.OnInfoListener listener) {
            this.mOnInfoListener = listener;
        }

        public void setOpenEndListener(IMediaPlayer.OnOpenEndListener listener) {
            this.mOnOpenEndListener = listener;
        }

        public void setOpenStartListener(IMediaPlayer.OnOpenStartListener listener) {
            this.mOnOpenStartListener = listener;
        }

        public void setPrepareListener(IMediaPlayer.OnPreparedListener listener) {
            this.mOnPreparedListener = listener;
        }

        public void setVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
            this.mOnVideoSizeChangedListener = listener;
        }
    }
}
