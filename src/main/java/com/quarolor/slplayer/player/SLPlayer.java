/*
 * Wraps a native media player library behind one process-wide object that hands out integer player
 * ids and routes each player command to native code. initSDK installs a preload strategy, forwards
 * link headers and registers the PlayerEvent bridge. distributePlayer then gets an id from native
 * code and creates the single SerialExecutor stored under key 0. State-changing calls such as
 * prepare, pause, seek, stop and release are queued on that executor in call order, while queries
 * such as getDuration and getStatus call native code directly on the caller's thread. Native
 * events come back through PlayerEvent, which finds the listener and the recorded URL for the id
 * and forwards them.
 */
package com.quarolor.slplayer.player;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.view.Surface;

import com.quarolor.slplayer.openGL.EglBase;
import com.quarolor.slplayer.openGL.EglBaseFactory;
import com.quarolor.slplayer.preload.DefaultSLPreloadStrategy;
import com.quarolor.slplayer.preload.PreloadManager;
import com.quarolor.slplayer.utils.OuterRenderCallback;
import com.quarolor.slplayer.utils.SerialExecutor;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton entry point to the native SLPlayer library.
 */
public class SLPlayer {

    // Callback for audio frames
    public interface AudioEvent {

        /**
         * bufferSize gives how many bytes of byteBuffer are meaningful for this frame, and ts
         * travels with it.
         */
        void onAudioFrame(int iPlayerIndx, ByteBuffer byteBuffer, int bufferSize, long ts);
    }

    /**
     * Creates the instance on first use; being static synchronized, two threads racing on the
     * first call still share one object.
     */
    public static synchronized SLPlayer getInstance() {
        if (instance == null) {
            instance = new SLPlayer();
        }
        return instance;
    }

    /**
     * Clears the static init flag first, so a later initSDK runs its full setup again. It then
     * queues native cleanup through cleanupSDKInternal and resets the scene to empty.
     */
    void releaseSDK() {
        isInit = false;
        cleanupSDKInternal();
        scene = "";
    }

    /**
     * Starts the native cache server rooted at dir, with the static downListener receiving its
     * callbacks. The preload task limit is fixed to 16 before setup, so only a setMaxPreDownTasks
     * call made afterwards changes it.
     */
    public void initVideoCache(String dir) {
        //Set the number of preloading tasks
        nativeSetMaxPreDownTasks(16);
        nativeServerSetup(dir, downListener);
    }

    public void unInitVideoCache() {
        nativeServerRelease();
    }

    /**
     * Returns the native proxy address for url, or null when the native call throws;
     * strategyDownload forwards whatever this returns, null included.
     */
    public String getProxyUrl(String url) {
        try {
            String ret = null;
            ret = nativeGetProxyUrl(url);
            return ret;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * The body is empty, so calls have no effect; strategyDownload is the path that reaches the
     * native preloader.
     */
    @Deprecated
    public void preDownload(String url) {

    }

    /**
     * The original url is first rewritten by getProxyUrl, so the native pre-download fetches
     * through the cache proxy rather than directly.
     */
    public void strategyDownload(String url) {
        String proxyUrl = getProxyUrl(url);
        nativePreDownload(proxyUrl);
    }

    public void PrepareAndPlay(final Context context, final int playerId, final Uri url, final Surface surface, final PlayerOptions option) {
        //Keep the recently used playerIds; once more than 5 are held (or -1 is passed), stop and release the 3 oldest.
        if (playerId != -1) {
            if (!usePlayerId.contains(playerId)) {
                usePlayerId.addLast(playerId);
            }
        }
        // Worked example: holding ids 1 to 5, a call for id 6 makes the size 6, so ids 1, 2 and 3
        // are stopped and released, leaving 4, 5 and 6. Passing -1 evicts up to three ids without
        // adding -1 to the list.
        if (usePlayerId.size() > 5 || playerId == -1) {
            for (int i = 0; i < 3; i++) {
                try {
                    // When fewer than three ids remain, pollFirst returns null and the unboxing
                    // throws; the empty catch absorbs it, so the remaining passes do nothing. The
                    // stop and release calls are queued, so they run before this call's own
                    // prepare task.
                    int findId = usePlayerId.pollFirst();
                    SLPlayer.getInstance().stop(findId);
                    SLPlayer.getInstance().release(findId);
                } catch (Exception e) {
                }
            }
        }
        // The executor is read before the null-url check, so a null url still triggers the
        // eviction above but records and schedules nothing.
        SerialExecutor serialExecutor = mapSerialExecutor.get(0);
        if (url == null) {
            return;
        }
        // illegalOption and vivoSoft may change option before the queued task captures it. The log
        // prints true for a null option, otherwise the current MediaCodec flag.
        SLPlayerKit.getInstance().illegalOption(option);
        logOutput(playerId, "---illegalOption--prepare option:" + (null == option ? true : option.getMediaCodecUsable()));
        vivoSoft(option);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("url", url.toString());
        params.put("type", "video");
        // Recorded on the caller's thread before the task runs, so PlayerEvent callbacks for this
        // id can find the URL for tracking.
        playUrlMap.put(playerId, url.toString()); // Put the current playerId and url into the HashMap
        if (serialExecutor != null) {
            serialExecutor.doSchedule(() -> {
                // A content URI can't be handed to native code as a string, so a read-only
                // descriptor is opened and its integer fd is passed instead.
                if (ContentResolver.SCHEME_CONTENT.equals(url.getScheme())) {
                    ParcelFileDescriptor fd = null;
                    ContentResolver contentResolver = context.getContentResolver();
                    try {
                        fd = contentResolver.openFileDescriptor(url, "r");
                        Objects.requireNonNull(fd);
                        // A result of -4 makes the wrapper release the native player at once,
                        // inside the same queued task.
                        int ret = nativePrepareAndPlayUri(playerId, fd.getFd(), surface, option);
                        if (ret == -4) {
                            nativeRelease(playerId);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        // The Java descriptor is closed once nativePrepareAndPlayUri returns,
                        // whether or not it succeeded.
                        if (fd != null) {
                            try {
                                fd.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Every non-content scheme reaches native code as the URL string, with the
                    // same -4 handling as the descriptor branch.
                    int ret = nativePrepareAndPlay(playerId, url.toString(), surface, option);
                    if (ret == -4) {
                        nativeRelease(playerId);
                    }
                }
            });
        }
    }

    /**
     * Behaves like the string branch of PrepareAndPlay, without the recent-id eviction or content
     * URI handling. It calls nativePrepareAndPlay, not nativePrepare, and the url is recorded even
     * when no executor exists yet.
     */
    public void prepare(int playerId, String url, Surface surface, PlayerOptions option) {
        playUrlMap.put(playerId, url); // Put the current playerId and url into the HashMap
        SLPlayerKit.getInstance().illegalOption(option);
        logOutput(playerId, "-----prepare option:" + (null == option ? true : option.getMediaCodecUsable()));
        vivoSoft(option);
        SerialExecutor serialExecutor = mapSerialExecutor.get(0);
        if (serialExecutor != null) {
            serialExecutor.doSchedule(() -> {
                int ret = nativePrepareAndPlay(playerId, url, surface, option);
                if (ret == -4) {
                    nativeRelease(playerId);
                }
            });
        }
    }

    /**
     * Runs at once on the caller's thread instead of on the executor, so it can reach native code
     * before an earlier queued prepare or pause has run.
     */
    public void play(int playerId) {
        nativePlay(playerId);
    }

    /**
     * Queued behind earlier tasks; silently ignored until distributePlayer has created the
     * executor. pause, seekTo and setLoop follow the same pattern.
     */
    public void resume(int playerId) {
        SerialExecutor serialExecutor = mapSerialExecutor.get(0);
        if (serialExecutor != null) {
            serialExecutor.doSchedule(() -> nativeResume(playerId));
        }
    }

    public void pause(int playerId) {
        SerialExecutor serialExecutor = mapSerialExecutor.get(0);
        if (serialExecutor != null) {
            serialExecutor.doSchedule(() -> nativePause(playerId));
        }
    }

    public void seekTo(int playerId, int msec) {
        SerialExecutor serialExecutor = mapSerialExecutor.get(0);
        if (serialExecutor != null) {
            serialExecutor.doSchedule(() -> nativeSeekTo(playerId, msec));
        }
    }

    /**
     * The one-argument form passes true as the native flag; the overload below lets the caller
     * choose it.
     */
    public void seekToEx(int playerId, long msec) {
        SerialExecutor serialExecutor = mapSerialExecutor.get(0);
        if (serialExecutor != null) {
            serialExecutor.doSchedule(() -> nativeSeekToEx(playerId, msec, true));
        }
    }

    public void seekToEx(int playerId, long msec, boolean regular) {
        SerialExecutor serialExecutor = mapSerialExecutor.get(0);
        if (serialExecutor != null) {
            serialExecutor.doSchedule(() -> nativeSeekToEx(playerId, msec, regular));
        }
    }

    /**
     * Like play, applied directly rather than queued.
     */
    public void muteAudio(int playerId, boolean flag) {
        nativeMute(playerId, flag);
    }

    public void setLoop(int playerId, boolean loop) {
        SerialExecutor serialExecutor = mapSerialExecutor.get(0);
        if (serialExecutor != null) {
            serialExecutor.doSchedule(() -> nativeSetLoop(playerId, loop));
        }
    }

    public long getDuration(int playerId) {
        return nativeGetDuration(playerId);
    }

    /**
     * A direct native query, not ordered with queued seeks, so right after seekTo it can still
     * report the old position.
     */
    public long getCurrentPosition(int playerId) {
        return nativeGetCurrentPosition(playerId);
    }

    /**
     * Only queues nativeStop; the URL mapping and listener stay registered until release.
     */
    public void stop(int playerId) {
        SerialExecutor serialExecutor = mapSerialExecutor.get(0);
        if (serialExecutor != null) {
            serialExecutor.doSchedule(() -> nativeStop(playerId));
        }
    }

    /**
     * The native release is queued. Marking the shared executor inactive right away lets a later
     * cleanup schedule nativeCleanupSDK; distributePlayer sets it active again. currentPlayerId
     * records the last released id.
     */
    public void release(int playerId) {
        // The mapping is removed at once, so callbacks for this id that arrive before the queued
        // native release report a null url in tracking.
        playUrlMap.remove(playerId); // Delete the current playerId and url from the HashMap
        SerialExecutor serialExecutor = mapSerialExecutor.get(0);
        currentPlayerId = playerId;
        if (serialExecutor != null) {
            serialExecutor.doSchedule(() -> {
                nativeRelease(playerId);
            });
            serialExecutor.boActive = false;
        }
        // The preload manager is released on every player release, not only the last one.
        if (preloadManager != null) {
            preloadManager.release();
        }
    }

    /**
     * Gets a new id from native code synchronously. The first call creates the shared executor.
     * Later calls only flag it active again, which stops a following cleanupSDKInternal from
     * queuing nativeCleanupSDK.
     */
    public int distributePlayer(Context context) {
        int playerId = nativeDistribute();
        if (mapSerialExecutor.get(0) == null) {
            SerialExecutor serialExecutor = new SerialExecutor();
            mapSerialExecutor.put(0, serialExecutor);
        } else {
            mapSerialExecutor.get(0).boActive = true;
        }
        return playerId;
    }

    /**
     * Only non-negative ids do anything. The view is set up against the shared static EGL context
     * and then given to the callback from the most recent setOuterRender, whichever player that
     * served.
     */
    public void resetRenderView(int playerId, OutRender view) {
        if (view == null) {
            return;
        }
        if (playerId >= 0) {
            view.init(eglBase.getEglBaseContext(), null);
            if (callback != null) {
                callback.resetView(view);
            }
        }
    }

    /**
     * Only view[0] is used: extra views are ignored and an empty array returns early. The new
     * callback replaces the stored one, so resetRenderView talks to the last player set up here.
     */
    public void setOuterRender(int playerId, @Constant.PLAYER_TYPE int playerType, OutRender... view) {
        if (view.length < 1) {
            return;
        }
        view[0].init(eglBase.getEglBaseContext(), null);
        OuterRenderCallback outRenderCallback = new OuterRenderCallback(view[0], event, playerType);
        callback = outRenderCallback;
        nativeSetOuterRender(playerId, outRenderCallback);
    }

    /**
     * Queued like the other commands and ignored before the executor exists.
     */
    public void renderCurPic(int iPlayerIndx) {
        SerialExecutor serialExecutor = mapSerialExecutor.get(0);
        if (serialExecutor != null) {
            serialExecutor.doSchedule(() -> nativeRenderCurPic(iPlayerIndx));
        }
    }

    /**
     * Maps native codes 0 to 7 onto the enum in order. Any other code is also reported as Close,
     * so Close means either a closed player or an unknown code. For example, 5 gives Buffering and
     * 9 gives Close.
     */
    public PlayerState.SLPlayerState getStatus(int playerId) {
        int state = nativeGetStatus(playerId);
        if (state == 0) {
            return PlayerState.SLPlayerState.SLPlayerStateClose;
        } else if (state == 1) {
            return PlayerState.SLPlayerState.SLPlayerStateInit;
        } else if (state == 2) {
            return PlayerState.SLPlayerState.SLPlayerStateOpening;
        } else if (state == 3) {
            return PlayerState.SLPlayerState.SLPlayerStatePlaying;
        } else if (state == 4) {
            return PlayerState.SLPlayerState.SLPlayerStatePause;
        } else if (state == 5) {
            return PlayerState.SLPlayerState.SLPlayerStateBuffering;
        } else if (state == 6) {
            return PlayerState.SLPlayerState.SLPlayerStatePrepare;
        } else if (state == 7) {
            return PlayerState.SLPlayerState.SLPlayerStateComplete;
        } else {
            return PlayerState.SLPlayerState.SLPlayerStateClose;
        }
    }

    /**
     * One listener per id, and a second call replaces the first. PlayerEvent forwards only events
     * whose id has a listener here.
     */
    public void setPlayerListener(int playerId, SLPlayerEventListener listener) {
        listenerMap.put(playerId, listener);
    }

    /**
     * Queued, while getPlaySpeed below reads directly, so a read right after this call can return
     * the old speed.
     */
    public void setPlaySpeed(int playerId, float speed) {
        SerialExecutor serialExecutor = mapSerialExecutor.get(0);
        if (serialExecutor != null) {
            serialExecutor.doSchedule(() -> nativeSetPlaySpeed(playerId, speed));
        }
    }

    public float getPlaySpeed(int playerId) {
        return nativeGetPlaySpeed(playerId);
    }

    /**
     * Ignores b and forwards to initSDK, which does nothing while the SDK is already initialised.
     */
    @Deprecated
    public void SetupPlayerSdk(Context context, String b) {
        initSDK(context);
    }

    /**
     * The scene is set after init; a null scene is stored as an empty string.
     */
    @Deprecated
    public void SetupPlayerSdk(Context context, String b, String scene) {
        SetupPlayerSdk(context, b);
        if (scene != null) {
            this.scene = scene;
        } else {
            this.scene = "";
        }
    }

    @Deprecated
    public void setupSdk(Context context, String b) {
        initSDK(context);
    }

    /**
     * The lookup uses key 0, where the shared executor is stored. The
     * cleanup native call is queued only while the executor is inactive.
     */
    private void cleanupSDKInternal() {
        SerialExecutor serialExecutor = mapSerialExecutor.get(0);
        if (serialExecutor != null) {
            if (!serialExecutor.boActive) {
                serialExecutor.doSchedule(this::nativeCleanupSDK);
            }
            // Clearing is queued as well, so it happens after every task already waiting on the
            // executor.
            serialExecutor.doSchedule(() -> {
                listenerMap.clear();
            });
        }
    }

    /**
     * Replaces the limit of 16 set by initVideoCache; a value set before initVideoCache is
     * overwritten by that fixed 16.
     */
    public void setMaxPreDownTasks(int maxTasks) {
        nativeSetMaxPreDownTasks(maxTasks);
    }

    public void setPreDownDataSize(int size) {
        nativeSetPreDownDataSize(size);
    }

    /**
     * Releases only the given player; it does not run releaseSDK.
     */
    @Deprecated
    public void CleanupSDK(int playerId) {
        release(playerId);
    }

    /**
     * Releases id -1, which removes any URL recorded for -1, queues nativeRelease(-1) and releases
     * the preload manager.
     */
    @Deprecated
    public void CleanupSDK() {
        release(-1);
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    /**
     * Negative ids return without calling native code; results come back through event.
     */
    public void BlackDetect(int playerId, String tag, ResultEvent event) {
        if (playerId < 0) {
            return;
        }
        nativeBlackDetectWithFD(playerId, tag, event);
    }

    /**
     * An empty url returns early; tag becomes the second native argument.
     */
    public void BlackDetect(String url, String tag, ResultEvent event) {
        if (url.length() < 1) {
            return;
        }
        nativeBlackDetect(url, tag, event);
    }

    public String GetCrashInfo() {
        return getCrashInfo();
    }

    public void shutdownClient(String path) {
        nativeShutdownClient(path);
    }

    public void getPlayerStatistics(int playerId, PlayerStatistics playerStatistics) {
        nativeGetPlayerStatistics(playerId, playerStatistics);
    }

    /**
     * Emptying the map makes later lookups of key 0 return null, so every queued command becomes a
     * no-op afterwards.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        mapSerialExecutor.clear();
    }

    /**
     * Logs the combined key:value against the last released id, then passes key and value
     * separately to native code.
     */
    public void setHeader(String key, String value) {
        String header = key + ":" + value;
        logOutput(currentPlayerId, "----setHeader--header:" + header);
        nativeSetHeaderString(key, value);
    }

    /**
     * Each log line queries native status for playerId, so logging itself calls into the native
     * library.
     */
    public void logOutput(int playerId, String msg) {
        SLPlayerKit.getInstance().reportLog().onLog("---player id:" + playerId + "--player state:" + nativeGetStatus(playerId) + msg);
    }

    /**
     * Runs once per init cycle, guarded by the static isInit that releaseSDK clears. In the
     * support kit's headers, key ua sets the user agent, keys tk and av go through setHeader, and
     * other keys are ignored. Any exception while reading them is swallowed and setup goes on.
     */
    void initSDK(Context context) {
        if (!isInit) {
            // set preload strategy
            if (preloadManager == null) {
                preloadManager = PreloadManager.getInstance();
            }
            // A new default strategy is installed on every init, even when the manager already
            // existed.
            preloadManager.setPreloadStrategy(new DefaultSLPreloadStrategy());
            if (SLPlayerKit.getInstance().getSupportKit() != null) {
                try {
                    Map<String, String> userParams = SLPlayerKit.getInstance().getSupportKit().linkHeader();
                    if (userParams != null && userParams.size() > 0) {
                        for (Map.Entry<String, String> entry : userParams.entrySet()) {
                            if (ua.equals(entry.getKey())) {
                                logOutput(currentPlayerId, "----current--userAgent:" + entry.getValue());
                                nativeSetAgentString(entry.getValue());
                            } else if (tk.equals(entry.getKey()) || av.equals(entry.getKey())){
                                logOutput(currentPlayerId, "------setHeader-----header:" + entry.getValue());
                                setHeader(entry.getKey(), entry.getValue());
                            }
                        }

                    }
                } catch (Exception ex) {}
            }
            // isInit turns true only after native setup has returned.
            setupPlayerSdkInternal(context, null);
            isInit = true;
        }
    }

    /**
     * Synchronized on this object; b is null when called from initSDK, and the native int result
     * is ignored.
     */
    private synchronized void setupPlayerSdkInternal(Context context, String b) {
        nativeSetupPlayerSdk(context, b, event, SLPlayerKit.getInstance().reportLog());
    }

    // Hardware decoding is turned off on vivo devices running Android 11
    private void vivoSoft(PlayerOptions option) {
        // Brand and release are compared as whole strings, ignoring case, so other releases of the
        // same brand keep hardware decoding.
        if ("vivo".equalsIgnoreCase(Build.BRAND) && "11".equalsIgnoreCase(Build.VERSION.RELEASE)) {
            option.setMediaCodecUsable(false);
        }
    }

    private static final String ua = "ua";
    private static final String tk = "tk";
    private static final String av = "av";
    /**
     * Static, so it holds the init state for the whole process; releaseSDK resets it.
     */
    private static boolean isInit = false;
    private PreloadManager preloadManager;
    private final int singleListenerID = 0;    // 这是单列SDK的默认ID
    private int currentPlayerId = 0;
    private OuterRenderCallback callback = null;

    private final PlayerEvent event = new PlayerEvent();
    private final LoggerCallback logCB = new LoggerCallback();
    private final HashMap<Integer, SLPlayerEventListener> listenerMap = new HashMap<>();
    /**
     * Only key 0 is used; it holds the single executor that serialises native commands for all
     * players.
     */
    private final ConcurrentHashMap<Integer, SerialExecutor> mapSerialExecutor = new ConcurrentHashMap<>();
    /**
     * Created when the class loads; every render view is set up against this one EGL context.
     */
    private static final EglBase eglBase = EglBaseFactory.createDefault();
    private String scene = "";
    private static SLPlayer instance;
    private static int[] attrPlayerId = new int[]{-1, -1, -1};
    private final HashMap<Integer, String> playUrlMap = new HashMap<>();    //Cache playerId and URL

    /**
     * Recently used ids, oldest first, consumed by the eviction in PrepareAndPlay.
     */
    private static LinkedList<Integer> usePlayerId = new LinkedList<Integer>();

    /**
     * Receives the native cache server's callbacks once initVideoCache registers it.
     */
    private static class DownListener implements DownEvent {

        private final String TYPE_SAApmKit_MOOVATTAIL = "moovAtTail";

        @Override
        public void onCacheTime(int time, long cost) {
            if (time >= 1000) {
                long data_cost = cost / (time / 1000);
            }
        }

        @Override
        public void onMoov(String url) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("url", url.toString());
            params.put("type", "video");
        }
    }

    private static final DownListener downListener = new DownListener();

    private static class ResultListener implements ResultEvent {
        @Override
        public void onResult(int result, long ts) {
        }

        @Override
        public void onCapResult(int result, int cumulation) {
        }
    }

    private final ResultListener resultListener = new ResultListener();

    /**
     * Bridge handed to native setup. Each callback looks up the listener for the id and forwards
     * to it, dropping events for ids without one; buffer end, first display and first video or
     * audio also send tracking events.
     */
    private class PlayerEvent implements Event {

        int track_type;

        private final String TYPE_SAApmKit_HIGHBITRATE = "highBitrate";
        private final String TYPE_SAApmKit_TOTALPLAYTIME = "totalPlayTime";
        private final String TYPE_SAApmKit_BUFFERTIME = "bufferTime";
        private final String TYPE_SAApmKit_BUFFERCOUNT = "bufferCount";

        private final String TRACK_BUFFEREND = "ringeffectPlayer_bufferEnd";
        private final String TRACK_FIRSTVIDEOORAUDIO = "ringeffectPlayer_firstVideoOrAudio";
        private final String TRACK_FIRSTDISPLAY = "ringeffectPlayer_firstDisplay";
        private int bufferCount = 0;

        // Called when the buffer ends
        public void onBufferEnd(int playerID, int time) {
            String url = "url";
            if (playUrlMap.size() > 0) {
                if (playUrlMap.containsKey(playerID)) {
                    url = playUrlMap.get(playerID);
                }
            }

            // Tracking carries the time as cost, resourceType, the recorded URL (null once release
            // removed it) and a fixed type.
            if (listenerMap.get(playerID) != null) {
                final Map<String, Object> params = new HashMap<String, Object>();

                params.put("cost", time);
                params.put("resourceType", track_type);
                params.put("url", playUrlMap.get(playerID)); // url and the current playerID corresponding to the putPlayerIDAndUrl
                params.put("type", "RingEffectPlayer");

                SLPlayerKit.getInstance().track(TRACK_BUFFEREND, params);

                listenerMap.get(playerID).onBufferEnd(playerID, time);
            }

        }

        /**
         * Exceptions from tracking or the listener are swallowed here, unlike in the other
         * callbacks.
         */
        public void onFirstDisplay(int playerID, int time) {
            try {
                if (listenerMap.get(playerID) != null) {
                    final Map<String, Object> params = new HashMap<String, Object>

                            ();
                    params.put("cost", time);
                    params.put("resourceType", track_type);
                    params.put("url", playUrlMap.get(playerID)); // url and the current playerID corresponding to the putPlayerIDAndUrl
                    params.put("type", "RingEffectPlayer");

                    SLPlayerKit.getInstance().track(TRACK_FIRSTDISPLAY, params);

                    listenerMap.get(playerID).onFirstDisplay(playerID, time);
                }
            } catch (Exception e) {

            }
        }

        public void onOpenStart(int playerID) {
            if (listenerMap.get(playerID) != null) {
                listenerMap.get(playerID).onOpenStart(playerID);
            }
        }

        public void onOpenEnd(int playerID) {
            if (listenerMap.get(playerID) != null) {
                listenerMap.get(playerID).onOpenEnd(playerID);
            }
        }

        /**
         * Tracked like onBufferEnd; uiAVResult reaches the listener unchanged.
         */
        public void onFirstVideoOrAudio(int playerID, int time, int uiAVResult) {
            if (listenerMap.get(playerID) != null) {
                final Map<String, Object> params = new HashMap<String, Object>();
                params.put("cost", time);
                params.put("resourceType", track_type);
                params.put("url", playUrlMap.get(playerID)); // url and the current playerID corresponding to the putPlayerIDAndUrl
                params.put("type", "RingEffectPlayer");

                SLPlayerKit.getInstance().track(TRACK_FIRSTVIDEOORAUDIO, params);
                listenerMap.get(playerID).onFirstVideoOrAudio(playerID, time, uiAVResult);
            }
        }

        // Called when the player is prepared
        public void onPrepared(int playerID) {
            // bufferCount is one field for all players, so any player's prepare resets it.
            bufferCount = 0;
            if (listenerMap.get(playerID) != null) {
                listenerMap.get(playerID).onPrepared(playerID);
            }

        }

        public void onCompleted(int playerID) {
            if (listenerMap.get(playerID) != null) {
                listenerMap.get(playerID).onCompleted(playerID);
            }
        }

        public void onBufferStart(int playerID) {
            String url = "url";
            if (playUrlMap.size() > 0) {
                if (playUrlMap.containsKey(playerID)) {
                    url = playUrlMap.get(playerID);
                }
            }
            if (listenerMap.get(playerID) != null) {
                listenerMap.get(playerID).onBufferStart(playerID);
            }
        }

        public void onSeekCompleted(int playerID) {
            if (listenerMap.get(playerID) != null) {
                listenerMap.get(playerID).onSeekCompleted(playerID);
            }
        }

        public void onVideoSizeChange(int playerID, int width, int height, int vid) {
            if (listenerMap.get(playerID) != null) {
                listenerMap.get(playerID).onVideoSizeChange(playerID, width, height, vid);
            }
        }

        /**
         * Queues a stop for the failing player before telling the listener, so the stop runs later
         * on the executor.
         */
        public void onError(int playerID, int error, String msg) {
            stop(playerID);
            if (listenerMap.get(playerID) != null) {
                listenerMap.get(playerID).onError(playerID, error, msg);
            }
        }

        public void onStopped(int playerID) {
            String url = "url";
            if (playUrlMap.size() > 0) {
                if (playUrlMap.containsKey(playerID)) {
                    url = playUrlMap.get(playerID);

                    int duration = (int) getDuration(playerID);
                    int maxCurrent = (int) getCurrentPosition(playerID);
                }
            }
            if (listenerMap.get(playerID) != null) {
                listenerMap.get(playerID).onStopped(playerID);
            }
        }

        /**
         * Data notifications are accepted and ignored.
         */
        @Override
        public void onGetData(int playerID, int size) {

        }

        @Override
        public void onDecoderFPS(int playerID, int fps) {
            if (listenerMap.get(playerID) != null) {
                listenerMap.get(playerID).onDecoderFPS(playerID, fps);
            }
        }

        @Override
        public void onDisplayFPS(int playerID, int fps) {
            if (listenerMap.get(playerID) != null) {
                listenerMap.get(playerID).onDisplayFPS(playerID, fps);
            }
        }

        @Override
        public void onUnProcessedFile(int playerID, int reason, String path) {
        }
    }

    /**
     * Forwards native log lines to the host's log sink; tracking log calls are dropped.
     */
    private class LoggerCallback implements LogEvent {
        @Override
        public void onLog(String msg) {
            SLPlayerKit.getInstance().reportLog().onLog(msg);
        }

        @Override
        public void onDebugLog(String msg) {
            SLPlayerKit.getInstance().reportLog().onDebugLog(msg);
        }

        @Override
        public void onTrackingLog(String name, Map<String, Object> params) {

        }
    }

    /**
     * Native entry points from the library loaded in the static block below; each wrapper above
     * calls one directly or queues it on the shared executor.
     */
    private native long nativeGetCurrentPosition(int playerId);

    private native long nativeGetDuration(int playerId);

    private native void nativePlay(int playerId);

    private native void nativeResume(int playerId);

    private native void nativePause(int playerId);

    private native void nativeStop(int playerId);

    private native void nativeRelease(int playerId);

    private native void nativeServerSetup(String path, DownEvent downEvent);

    private native void nativeServerRelease();

    private native void nativeMute(int playerId, boolean flag);

    private native void nativeSeekTo(int playerId, int msec);

    private native void nativeSeekToEx(int playerId, long msec, boolean flag);

    private native int nativeGetStatus(int playerId);

    private native void nativeTakeCapture(int playerId, String path);

    private native void nativeSetTimeout(int playerId, int timeout);

    private native int nativeSetupPlayerSdk(Context context, String b, PlayerEvent event, LogEvent logEvent);

    private native int nativePrepareAndPlayUri(int playerId, int fd, Surface surface, PlayerOptions option);

    private native int nativePrepareAndPlay(int playerId, String szUrl, Surface surface, PlayerOptions option);

    private native int nativePrepareUri(int playerId, int fd, Surface surface, PlayerOptions option);

    private native int nativePrepare(int playerId, String szUrl, Surface surface, PlayerOptions option);

    private native void nativePreDownload(String url);

    private native void nativeSetLoop(int playerId, boolean flag);

    private native void nativeSetOuterRender(int playerId, OuterRenderCallback callback);

    private native void nativeSetAudioEnergy(int playerId, float energy);

    private native int nativeDistribute();

    private native void nativeCleanupSDK();

    private native void nativeSetPlaySpeed(int playerId, float speed);

    private native float nativeGetPlaySpeed(int playerId);

    private native void nativeSetMaxPreDownTasks(int maxTask);

    private native void nativeSetPreDownDataSize(int Size);

    private native void nativeRenderCurPic(int playerId);

    private native void nativeBlackDetectWithFD(int playerId, String path, ResultEvent resultEvent);

    private native void nativeBlackDetect(String path, String modelPath, ResultEvent resultEvent);

    private native String getCrashInfo();

    private native String nativeGetProxyUrl(String url);

    private native void nativeShutdownClient(String path);

    private native void nativeGetPlayerStatistics(int playerId, PlayerStatistics playerStatistics);

    private native void nativeSetHeaderString(String headerName, String headerValue);

    private native String getSDKVersion();

    private native void nativeSetAgentString(String userAgent);

    static {
        // Loads the library when the class is initialised, before any native method can run; if
        // the library is missing, class initialisation fails.
        System.loadLibrary("SLPlayer");
    }
}
