/*
 * A FrameLayout that hosts a texture view inside an inner container and hands its drawing Surface
 * to whatever was registered through setSurfaceAvailableListener. prepareView creates the texture
 * view once and attaches it. When Android reports the SurfaceTexture as available, the view keeps
 * it, wraps it in a Surface and calls the listener, which is how SLMediaPlayer learns it can
 * prepare. The SurfaceTexture is kept across detach and reattach and is freed only in release.
 */
package com.quarolor.slplayer.mediaplayer;

import android.content.Context;
import java.io.File;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.quarolor.slplayer.extra.IMediaPlayer;
import com.quarolor.slplayer.extra.LogUtil;
import com.quarolor.slplayer.extra.RingVideoTextureView;
import com.quarolor.slplayer.player.SLPlayer;

public class SLMediaView extends FrameLayout implements TextureView.SurfaceTextureListener {


    private Context mContext = null;

    private RingVideoTextureView mTextureView;
    private FrameLayout mContainer;
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private IMediaPlayer.OnSurfaceAvailableListener onSurfaceAvailableListener = null;
    /**
     * Last value recorded by mOnBufferingUpdateListener; it stays 0 until that listener runs.
     */
    private int mBufferPercentage;

    public SLMediaView(Context context) {
        this(context, null);
    }

    /**
     * Each constructed view also sets up the player SDK, using the external cache directory or the
     * internal one when external storage is unavailable.
     */
    public SLMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        SLPlayer.getInstance().SetupPlayerSdk(
                context,cacheDir.toString());
        init();
    }

    private void init(){
        // The texture view lives in this inner container, which fills the layout and is centred.
        mContainer = new FrameLayout(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER
        );
        this.addView(mContainer, params);
    }

    public void prepareView(String url){
        prepareView(url, true);
    }

    /**
     * Creates the texture view on the first call and attaches it; the surface callback follows
     * once Android makes its SurfaceTexture available.
     */
    public void prepareView(String url, boolean isUseMediaCodec){
        initTextureView();
        addTextureView();
    }
    public void SetupPlayerSdk(Context context, String saveVideoPath) {
    }

    private void initTextureView(){
        // Created only once, so later prepareView calls reuse the same texture view and listener.
        if(mTextureView == null){
            mTextureView = new RingVideoTextureView(mContext);
            mTextureView.setOpaque();
            mTextureView.setSurfaceTextureListener(this);
        }
    }

    private void addTextureView() {
        // Removing the view first keeps it from being added twice, since a View can have only one
        // parent. It goes in at index 0, beneath any other child of the container.
        mContainer.removeView(mTextureView);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                Gravity.CENTER
        );
        mContainer.addView(mTextureView, 0, params);
    }

    private void initMediaPlayer(boolean useMediaCodec){
    }

    private void openMediaPlayer() {
        //让屏幕常亮
        mContainer.setKeepScreenOn(true);

        // The Surface is made once from the first SurfaceTexture and reused until release clears
        // it.
        if(mSurface == null){
            mSurface = new Surface(mSurfaceTexture);
        }
        if (onSurfaceAvailableListener != null) {
                // The player argument is null; the listener gets only the Surface.
                onSurfaceAvailableListener.onOnSurfaceAvailable(null, mSurface);
        }

        LogUtil.d("STATE_PREPARING");
    }

    private final IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener =
            new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            mBufferPercentage = percent;
        }
    };

    private final IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = seekDone -> {
    };

    private void innerStart(int state){
    }

    public void start(){
    }

    public void restart() {
    }

    public void pause() {
    }


    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return 0;
    }

    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    public void seekTo(long time) {
    }

    public void setLoop(boolean loop) {
    }

    public void stop() {
    }

    public void release() {
       mContainer.removeView(mTextureView);
       mContainer.setKeepScreenOn(false);

        // The Surface is released before the SurfaceTexture it was made from. Both fields are
        // nulled so the next available texture opens the player again.
        if(mSurface != null)
        {
            mSurface.release();
            mSurface = null;
        }

        if(mSurfaceTexture != null)
        {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        LogUtil.d("onSurfaceTextureAvailable");
        // The first texture is kept and opens the player. When the view is attached again and
        // Android supplies a new texture, the kept one is put back so the existing Surface stays
        // valid.
        if (mSurfaceTexture == null){
            mSurfaceTexture = surface;
            openMediaPlayer();
        }
        else{
            mTextureView.setSurfaceTexture(mSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells the TextureView not to release the SurfaceTexture, so it survives
        // for reuse above; release frees it.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public void setSurfaceAvailableListener(IMediaPlayer.OnSurfaceAvailableListener listener)
    {
        onSurfaceAvailableListener = listener;
    }
}
