/*
 * Adapts an SLTTPlayer engine to the IMediaPlayer interface, so callers can drive it like a
 * standard media player. The constructor creates the engine and initializes it with the context.
 * setDataSource only stores a Uri, and prepareAsync passes that Uri to the engine, so a source
 * must be set before preparing. Position, duration, size, loop, mute and volume are read from or
 * written to the engine's player info object. Eight of the ten listeners are stored here and also
 * registered with the engine's callback object. Interface calls with no engine counterpart have
 * empty bodies.
 */
package com.quarolor.slplayer.extra;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import com.quarolor.slplayer.player.PlayerOptions;
import com.quarolor.slplayer.player.SLTTPlayer;

import java.util.Map;

public class RingTTWrapperPlayer implements IMediaPlayer {
    private static final String TAG="RingTTPlayer";
    /**
     * Engine that does the playback work; it is created and initialized once in the constructor
     * and never replaced.
     */
    private final SLTTPlayer ttplayer;
    /**
     * Source stored by either setDataSource overload and handed to the engine only when
     * prepareAsync runs; it stays null until one of them is called.
     */
    private Uri uri;

    public RingTTWrapperPlayer(Context context) {
        ttplayer=new SLTTPlayer();
        ttplayer.initEngine(context);
    }

    @Override
    public long getCurrentPosition() {
        return ttplayer.getPlayerInfo().getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return ttplayer.getPlayerInfo().getDuration();
    }

    @Override
    public int getVideoHeight() {
        return ttplayer.getPlayerInfo().getFormatInfo().height;
    }

    @Override
    public int getVideoSarDen() {
        // The sample aspect ratio is not taken from the engine; both of its parts report 0.
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return ttplayer.getPlayerInfo().getFormatInfo().width;
    }

    @Override
    public void initConfig(ScalingType scalingType, TextureView textureView) {
        //设置渲染控件
        ttplayer.initConfig(scalingType,textureView);
    }

    @Override
    public boolean isLooping() {
        return ttplayer.getPlayerInfo().getLoop();
    }

    @Override
    public boolean isPlayable() {
        return false;
    }

    @Override
    public boolean isPlaying() {
        return ttplayer.getPlayerInfo().isPlaying();
    }

    @Override
    public void mute(boolean isMute) {
        // Muting touches two things: the volume is forced to 0 or to full 1, and the mute flag in
        // player info is updated so that the flag and the volume agree.
        if (isMute) {
            setVolume(0, 0);
        } else {
            setVolume(1, 1);
        }
        ttplayer.getPlayerInfo().setMute(isMute);
    }

    @Override
    public void pause() throws IllegalStateException {
        if (ttplayer!=null){
            ttplayer.pause();
        }
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        // Uses the Uri captured by setDataSource; the engine receives null if no source was set
        // beforehand.
        ttplayer.prepare(uri);
    }

    @Override
    public void release() {
        // Releasing maps to stopping the engine only.
        stop();
    }

    @Override
    public void reset() {
    }

    @Override
    public void resume(boolean isResetVideoView) throws IllegalStateException {
        // The flag doubles as a mute switch: true resumes silent and false restores full volume,
        // matching start(boolean).
        ttplayer.resume();
        if (isResetVideoView){
            setVolume(0, 0);
        }else {
            setVolume(1, 1);
        }
        ttplayer.getPlayerInfo().setMute(isResetVideoView);
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        // The seek listener is passed with each call rather than registered with the engine, so
        // setOnSeekCompleteListener must run before seekTo for a seek to be reported; reassigning
        // the field later does not change the reference already passed.
        ttplayer.seek(msec,mOnSeekCompleteListener);
    }

    @Override
    public void setAudioStreamType(int type) {

    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IllegalArgumentException, SecurityException, IllegalStateException {
        // Context and headers are ignored; only the Uri is kept.
        this.uri=uri;
    }

    @Override
    public void setDataSource(String path) throws IllegalArgumentException, SecurityException, IllegalStateException {
        // A path or URL string becomes a Uri through Uri.parse; nothing is opened until
        // prepareAsync.
        this.uri=Uri.parse(path);
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {

    }

    @Override
    public void setLogEnabled(boolean enable) {

    }

    @Override
    public void setLooping(boolean isLooping) {
        ttplayer.getPlayerInfo().setLoop(isLooping);
    }

    @Override
    public void setLoopingByAuto(boolean looping, boolean setJustLooping) {
        // The second flag is ignored, so both arguments reduce to a plain loop setting.
        setLooping(looping);
    }

    /**
     * Each listener field keeps the last value set. Every setter overwrites its field, and all but
     * the seek and stopped setters also register the listener with the engine's callback object.
     */
    protected IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private IMediaPlayer.OnOpenStartListener mOnOpenStartListener;
    private IMediaPlayer.OnOpenEndListener mOnOpenEndListener;
    private IMediaPlayer.OnStoppedListener mOnStoppedListener;

    @Override
    public final void setOnBufferingUpdateListener(OnBufferingUpdateListener onBufferingUpdateListener) {
        mOnBufferingUpdateListener=onBufferingUpdateListener;
        ttplayer.getPlayerCallback().setBufferingUpdateListener(mOnBufferingUpdateListener);
    }

    @Override
    public final void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        mOnCompletionListener=onCompletionListener;
        ttplayer.getPlayerCallback().setCompletionListener(mOnCompletionListener);
    }

    @Override
    public final void setOnErrorListener(OnErrorListener onErrorListener) {
        mOnErrorListener=onErrorListener;
        ttplayer.getPlayerCallback().setErrorListener(mOnErrorListener);
    }

    @Override
    public final void setOnInfoListener(OnInfoListener onInfoListener) {
        mOnInfoListener=onInfoListener;
        ttplayer.getPlayerCallback().setInfoListener(mOnInfoListener);
    }

    @Override
    public void setOnOpenEndListener(OnOpenEndListener onOpenEndListener) {
        mOnOpenEndListener=onOpenEndListener;
        ttplayer.getPlayerCallback().setOpenEndListener(mOnOpenEndListener);
    }

    @Override
    public void setOnOpenStartListener(OnOpenStartListener onOpenStartListener) {
        mOnOpenStartListener=onOpenStartListener;
        ttplayer.getPlayerCallback().setOpenStartListener(mOnOpenStartListener);
    }

    @Override
    public final void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        mOnPreparedListener=onPreparedListener;
        ttplayer.getPlayerCallback().setPrepareListener(mOnPreparedListener);
    }

    @Override
    public final void setOnSeekCompleteListener(OnSeekCompleteListener onSeekCompleteListener) {
        // Only stored here; seekTo reads it when it starts a seek.
        mOnSeekCompleteListener=onSeekCompleteListener;
    }

    @Override
    public void setOnStoppedListener(OnStoppedListener onStoppedListener) {
        // Only stored; it is not registered with the engine.
        mOnStoppedListener=onStoppedListener;
    }

    @Override
    public final void setOnVideoSizeChangedListener(OnVideoSizeChangedListener onVideoSizeChangedListener) {
        mOnVideoSizeChangedListener=onVideoSizeChangedListener;
        ttplayer.getPlayerCallback().setVideoSizeChangedListener(mOnVideoSizeChangedListener);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {

    }

    @Override
    public void setSurface(Surface surface) {
        // The given Surface becomes the engine's render target.
        ttplayer.loadRender(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // Values go to the engine's player info unchanged; mute and resume use 0 for silent and 1
        // for full volume.
        ttplayer.getPlayerInfo().setVolume(leftVolume,rightVolume);
    }

    @Override
    public void setWakeMode(Context context, int mode) {

    }

    @Override
    public void start(boolean isResetVideoView) throws IllegalStateException {
        // Playback starts first, then mute(isResetVideoView) sets the volume and the mute flag;
        // for example, start(true) begins playback at volume 0 with mute recorded as true.
        start();
        mute(isResetVideoView);
    }

    @Override
    public void start() throws IllegalStateException {
        ttplayer.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        ttplayer.stop();
    }

    @Override
    public void updatePlayOption(PlayerOptions playerOptions) throws IllegalStateException {

    }
}
