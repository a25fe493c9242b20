/*
 * Wraps an SLGiftPlayer in a small state machine that an app drives through create, setContext,
 * setDataSource, setSurface, prepareAsync and start. prepareAsync only asks the SLMediaView to
 * build its texture view. The real preparation happens when that view reports a Surface: the
 * surface callback registers the seven player callbacks below, sets the data source and surface,
 * and calls the gift player's prepareAsync. Playback begins in innerStart, which needs the state
 * to be at least STATE_PREPARED and renderStart to be set by a render-start info event; if start
 * comes too early, that info event retries it. The callbacks update mCurrentState and forward
 * events to the registered SLMediaPlayerEventListener.
 */
package com.quarolor.slplayer.mediaplayer;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.quarolor.slplayer.extra.IMediaPlayer;
import com.quarolor.slplayer.extra.LogUtil;
import com.quarolor.slplayer.gift.SLGiftPlayer;
import com.quarolor.slplayer.player.PlayerState;
import com.quarolor.slplayer.player.SLPlayer;

import java.io.File;

public class SLMediaPlayer {
    public static final String TAG = "SLMediaPlayer";

    //当前播放器的正常状态
    public static final int STATE_IDLE = 0;        //初始状态
    public static final int STATE_PREPARING = 1;   //开始准备状态
    public static final int STATE_PREPARED = 2;    //准备状态
    public static final int STATE_PLAYING = 3;     //开始播放状态
    public static final int STATE_PAUSED = 4;      //暂停状态
    public static final int STATE_BUFFERING_PLAYING = 5; //正在播放同时缓存中
    public static final int STATE_BUFFERING_PAUSED = 6;  //BUFFERING暂停状态
    public static final int STATE_COMPLETED = 7;    //完成播放状态

    //当前播放器的错误状态
    public static final int STATE_ERROR = -1;


    /**
     * Static, so every instance reads the same value when it builds its SLGiftPlayer and when
     * prepareAsync runs.
     */
    private static boolean m_useMediaCodec = true; //默认使用硬解码

    /**
     * States are compared as numbers: every state from STATE_PREPARED (2) upward counts as
     * prepared, while STATE_IDLE, STATE_PREPARING and STATE_ERROR (-1) fall below it.
     */
    private int mCurrentState = STATE_IDLE;    //当前播放状态
    /**
     * Set by start and cleared by innerStart once playback really begins; the render-start info
     * event reads it to retry a start that came too early.
     */
    private boolean needPlay = false;           //是否需要播放，由START暂停决定
    /**
     * Set only by the render-start info event and reset by release; innerStart will not start
     * without it.
     */
    private boolean renderStart = false;       //是否开始渲染了

    /**
     * Kept so the surface callback can hand the URL to the gift player again when the Surface
     * arrives.
     */
    private String mUrl = "";

    private Context mContext = null;

    /**
     * Null after release; most public methods check it and do nothing when it is null.
     */
    private SLGiftPlayer giftPlayer = null;
    private SLMediaView slMediaView = null;
    private SLMediaPlayerEventListener playerEventListener = null;


    /**
     * Sets up the player SDK with the app's external cache directory (the internal one when that
     * is unavailable) before the gift player is created.
     */
    private SLMediaPlayer(Context context, boolean useMediaCodec){
        if(giftPlayer == null){
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir == null) {
                cacheDir = context.getCacheDir();
            }
            SLPlayer.getInstance().SetupPlayerSdk(context,cacheDir.toString());

            giftPlayer = new SLGiftPlayer(m_useMediaCodec, context);
        }
    }

    /**
     * Each call builds a new instance, and the constructor runs SetupPlayerSdk again.
     */
    public static SLMediaPlayer create(Context context){
        SLMediaPlayer slMediaPlayer = new SLMediaPlayer(context, m_useMediaCodec);
        return slMediaPlayer;
    }

    //播放状态上报
    private final IMediaPlayer.OnPreparedListener mOnPrepareListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // The listener runs before mCurrentState is set here, so a start call made inside it
            // sees the state that was set earlier.
            if(playerEventListener != null){
                playerEventListener.onPrepared();
            }
            mCurrentState = STATE_PREPARED;
            LogUtil.d("onPrepared ——> STATE_PREPARED");
        }
    };

    //视频尺寸上报
    private final IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener =
            new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer,
                                       int width,
                                       int height,
                                       int sar_num,
                                       int sar_den,
                                       int nRotateAngle) {

            // The aspect and rotation arguments are dropped; only width and height reach the
            // listener.
            if(playerEventListener != null){
                playerEventListener.onVideoSizeChange(width, height);

            }

            LogUtil.d("onVideoSizeChanged ——> width："+width
                    +"， height："+height);
        }
    };

    //播放器播放完毕上报
    private final IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {

            if(playerEventListener != null){
                playerEventListener.onCompleted();
            }

            // STATE_COMPLETED (7) still passes the >= STATE_PREPARED check, so a later start calls
            // innerStart again.
            mCurrentState = STATE_COMPLETED;
            LogUtil.d("onCompletion ——> STATE_COMPLETED");
        }
    };

    //播放器错误上报
    private final IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // Only the extra code reaches the listener; the what code is dropped.
            if(playerEventListener != null){
                playerEventListener.onError(extra);
            }
            return true;
        }
    };

    //播放器各事件上报
    private final IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {

            switch (what) {
                case 10001: // video rotation degree
                    //视频旋转角度
                    LogUtil.d("视频旋转角度："+extra);
                    break;

                // renderStart is set for any extra value, but a deferred start is retried only
                // when extra equals 10001 and start has already set needPlay.
                case 3: // video rendering start
                    renderStart = true;
                    LogUtil.d("onInfo ——> MEDIA_INFO_VIDEO_RENDERING_START ---- needPlay = "+needPlay+" ,renderStart = "+renderStart);
                    if(10001 == extra ){
                        if(needPlay){
                            innerStart(STATE_PLAYING);
                            LogUtil.d("onInfo ——> STATE_PLAYING");
                        }
                    }
                    break;

                case 801: // not seekable
                    LogUtil.d("视频不能seekTo，为直播视频");
                    break;

                case 701: // buffering start
                {
                    // Only states after STATE_PREPARED change. PLAYING, BUFFERING_PLAYING and
                    // COMPLETED become STATE_BUFFERING_PLAYING, while both paused states stay as
                    // they are, so a paused player is never marked as playing.
                    if(mCurrentState > STATE_PREPARED){
                        if(mCurrentState == STATE_PAUSED || mCurrentState == STATE_BUFFERING_PAUSED ){
                            LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PAUSED");
                        }else{
                            mCurrentState = STATE_BUFFERING_PLAYING;
                            LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PLAYING");
                        }
                    }
                }
                break;

                case 702: // buffering end
                {
                    // Buffering end undoes buffering start: BUFFERING_PLAYING returns to PLAYING
                    // and BUFFERING_PAUSED returns to PAUSED. For example, PLAYING goes to
                    // BUFFERING_PLAYING on 701 and back to PLAYING on 702. Other states are left
                    // alone.
                    if(mCurrentState == STATE_BUFFERING_PLAYING){
                        mCurrentState = STATE_PLAYING;
                        LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PLAYING");


                    }
                    if(mCurrentState == STATE_BUFFERING_PAUSED){
                        mCurrentState = STATE_PAUSED;
                        LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PAUSED");
                    }
                }
                break;

                default:
                    LogUtil.d("onInfo ——> what："+what);
                    break;

            }
            return true;
        }
    };

    //播放器BUFFER事件上报
    private final IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener =
            new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        }
    };

    //播放器SEEK事件上报
    private final IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = seekDone -> {
        LogUtil.d("onSeekComplete");
    };

    /**
     * Starts the gift player only when both conditions hold; otherwise needPlay stays set so the
     * render-start event can retry. The state argument becomes the new mCurrentState, and both
     * callers pass STATE_PLAYING.
     */
    private void innerStart(int state){
        LogUtil.d("innerStart pre --- mCurrentState = "+mCurrentState+" ,renderStart = "+renderStart);
        if((mCurrentState >= STATE_PREPARED) && renderStart && true){
            LogUtil.d("innerStart");
            needPlay = false;
            giftPlayer.start();
            mCurrentState = state;
        }
    }

    public long getDuration(){
        if (giftPlayer != null) {
            return giftPlayer.getDuration();
        }
        return 0;
    }

    public String getDataSource() {
        return "";
    }

    /**
     * After release this reports SLPlayerStateClose instead of asking the gift player.
     */
    public PlayerState.SLPlayerState getStatus(){
        if(giftPlayer != null){
            return giftPlayer.getStatus();
        }
        return PlayerState.SLPlayerState.SLPlayerStateClose;
    }

    /**
     * The first branch turns PLAYING into PAUSED, so the second check cannot match in the same
     * call. PLAYING becomes PAUSED even when giftPlayer is null, but BUFFERING_PLAYING changes
     * only when there is a gift player to pause. Any other state is left unchanged.
     */
    public void pause(){
        if (STATE_PLAYING == mCurrentState){
            if (giftPlayer != null){
                giftPlayer.pause();
            }
            mCurrentState = STATE_PAUSED;
            LogUtil.d("STATE_PAUSED");
        }
        if(STATE_BUFFERING_PLAYING == mCurrentState){
            if (giftPlayer != null ){
                giftPlayer.pause();
                mCurrentState =STATE_BUFFERING_PAUSED;
                LogUtil.d("STATE_BUFFRING_PAUSE");
            }
        }
    }

    /**
     * setSurface must have stored a view first, since slMediaView is used here without a null
     * check. The view only builds its texture view; the gift player is prepared later, in
     * onSurfaceAvailableListener.
     */
    public void prepareAsync(){
        if (giftPlayer != null){
            slMediaView.prepareView(mUrl, m_useMediaCodec);
            mCurrentState = STATE_PREPARING;
            LogUtil.d("STATE_PREPARING");
        }
    }

    /**
     * Resets all three flags so a later start cannot proceed. CleanupSDK runs on every call, even
     * when the gift player is already gone.
     */
    public void release(){
        if (giftPlayer != null){
            giftPlayer.release();
            giftPlayer = null;
        }
        mCurrentState = STATE_IDLE;
        needPlay = false;
        renderStart = false;
        SLPlayer.getInstance().CleanupSDK();
    }

    /**
     * setDataSource and the surface callback both pass mContext to the gift player, so this should
     * be called first; mContext stays null until then.
     */
    public void setContext(Context context){
        mContext = context;
    }

    /**
     * The URL is stored even without a gift player. It is set again when the Surface arrives, so a
     * call made before prepareAsync reaches the gift player twice.
     */
    public void setDataSource(String url){
        mUrl = url;
        if (giftPlayer != null){
            giftPlayer.setDataSource(mContext, Uri.parse(url), null);
        }
    }

    public void setLooping(boolean loop){
        if (giftPlayer != null){
            giftPlayer.setLooping(loop);
        }
    }

    public void setPlayerListener(SLMediaPlayerEventListener listener){
        playerEventListener = listener;
    }

    /**
     * Runs when SLMediaView has a Surface. The callbacks are registered before prepareAsync so no
     * preparation event is missed, and the data source and surface are set before preparing.
     */
    private final IMediaPlayer.OnSurfaceAvailableListener onSurfaceAvailableListener =
            new IMediaPlayer.OnSurfaceAvailableListener() {
        @Override
        public void onOnSurfaceAvailable(IMediaPlayer mp, Surface surface) {
            if (giftPlayer != null){
                giftPlayer.setOnPreparedListener(mOnPrepareListener);
                giftPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
                giftPlayer.setOnCompletionListener(mOnCompletionListener);
                giftPlayer.setOnErrorListener(mOnErrorListener);
                giftPlayer.setOnInfoListener(mOnInfoListener);
                giftPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
                giftPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
                giftPlayer.setDataSource(mContext, Uri.parse(mUrl), null);
                giftPlayer.setSurface(surface);
                giftPlayer.prepareAsync();

                // Set at once, without waiting for onPrepared, so start can reach innerStart right
                // away; the gift player still starts only after renderStart is set.
                mCurrentState = STATE_PREPARED;

            }
        }
    };
    /**
     * When the view is null or the player has been released, slMediaView keeps its previous value.
     */
    public void setSurface(SLMediaView slMediaView) {
        if(slMediaView == null || giftPlayer == null){
            return;
        }
        this.slMediaView = slMediaView;
        slMediaView.setSurfaceAvailableListener((onSurfaceAvailableListener));
    }



    /**
     * needPlay is set even when the state check fails, so a later render-start event can still
     * begin playback; below STATE_PREPARED only a log line is written.
     */
    public void start(){
        needPlay = true;
        if (mCurrentState >= STATE_PREPARED){
            innerStart(STATE_PLAYING);
            LogUtil.d("STATE_PLAYING");
        }else {
            LogUtil.d("NiceVideoPlayer只有在mCurrentState >= STATE_PREPARED之后才能调用start方法.");
        }
    }
    /**
     * Only the gift player stops; mCurrentState, needPlay and renderStart keep their values, so
     * pause and start still see the old state.
     */
    public void stop(){
        if(giftPlayer != null){
            giftPlayer.stop();
        }
    }
}
