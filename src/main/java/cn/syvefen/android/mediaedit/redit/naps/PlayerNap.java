/*
 * Hosts a video player view inside the nap's container, loads the video path from the argument
 * bundle, and keeps playback inside a start/end range stored both as fractions of the total
 * duration and as milliseconds. initArg must run before initNap, because initVideo reads
 * originPath and startPercent. Player events go to the helper set with setPlayerNapHelper, and the
 * size callback returns early unless an activity was bound with bindSLImageEngine. Callers drive
 * and query playback through the operate and desc objects, which wrap one player instance and are
 * rebuilt on every initVideo.
 */
package cn.syvefen.android.mediaedit.redit.naps;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.utils.BitmapUtil;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.android.mediaedit.views.EditPlayerView;
import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.VideoThumbView;

import com.quarolor.slmediasdkandroid.shortVideo.player.MediaParam;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillMode;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillModeCustomItem;
import logging.Logger2;


/**
 * Description 播放器的播放、操作等
 */

public class PlayerNap extends AbsFuncNap{

    private EditPlayerView player;
    private IPlayerOperateInterface externalOperate;
    private IPlayerDescInterface externalDesc;
    private String originPath;
    private ImageView ivCache;
    private ViewGroup root;
    private Context context;
    /**
     * Size in pixels of the screen-fitted video area, filled in the size callback.
     */
    private int[] cRealSize = new int[2];
    /**
     * Raw width and height as the player reports them, before any rotation swap.
     */
    private int[] cSize = new int[2];
    private int rotation;
    private IPlayerNapHelper napHelper;
    /**
     * Zero until the player is prepared, so range maths that use it give zero or non-finite values
     * before then.
     */
    public long totalDuration;
    private Activity activity;
    /**
     * Range bounds as fractions from 0 to 1 of the total duration; initArg turns an end of 0 into
     * 1.
     */
    public float startPercent;
    public float endPercent;

    /**
     * Range bounds in milliseconds; an end of 0 means it is still unknown and is computed on the
     * next time tick.
     */
    private long start;
    private long end;


    public interface IPlayerNapHelper{
        void initVideo();
        void onVideoSizeChange(int width, int height, Bitmap cache);
        void onVideoCompletion();
        void onPlayerClick();
        void onVideoPrepared();
    }

    public void setPlayerNapHelper(IPlayerNapHelper napHelper) {
        this.napHelper = napHelper;
    }

    public void bindSLImageEngine(Activity activity) {
        this.activity = activity;
    }

    /**
     * Passes false to the inherited fade helper, the opposite of prepareCache's true, once the new
     * video is prepared.
     */
    private void hideIvCache() {
        viewFadeOutAndInAnim(ivCache, false);
    }





    /**
     * Looks up ivCache from the top of the view hierarchy, not from root, so the image may sit
     * outside this container.
     */
    @Override
    public void initNap(ViewGroup root, OperateView mOperateView) {
        this.root = root;
        ViewGroup rv = (ViewGroup) root.getRootView();
        context = rv.getContext();
        ivCache = rv.findViewById(R.id.ivCache);
        initVideo(0);
    }

    /**
     * Builds a new player on each call and puts it at child index 0 so it is drawn beneath the
     * other children. Exceptions are printed and swallowed, yet the helpers below are still
     * rebuilt, possibly around a null or an old player.
     */
    private void initVideo(int delayTime){
        try {
            if(napHelper != null){
                napHelper.initVideo();
            }
            player = new EditPlayerView(context);
            ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(-1, -1);
            root.addView(player,0,vlp);

            player.setOnClickListener(v -> {
                if(napHelper != null){
                    napHelper.onPlayerClick();
                }
            });
            // totalDuration is still zero on the first run, so start is 0 here and is computed
            // again when the player is prepared.
            start = (long) (totalDuration*startPercent);
            player.setDataSource(originPath);
            player.setMediaPlayerListener(new EditPlayerView.MainThreadMediaPlayerListener() {
                @Override
                public void onVideoSizeChangedMainThread(MediaParam mMediaParam) {
                    if(activity == null)return;
                    if(napHelper == null)return;
                    if (mMediaParam != null && mMediaParam.getVideoParam() != null) {
                        cSize[0]=mMediaParam.getVideoParam().getWidth();
                        cSize[1]=mMediaParam.getVideoParam().getHeight();
                        rotation = mMediaParam.getVideoParam().getRotation();

                        int w,h;
                        // A rotation of 90 or 270 swaps the sides so w and h follow the displayed
                        // orientation, e.g. 1920x1080 rotated 90 gives w=1080, h=1920.
                        if (mMediaParam.getVideoParam().getRotation()==90 || mMediaParam.getVideoParam().getRotation()==270) {
                            w=cSize[1];
                            h=cSize[0];
                        } else {
                            w=cSize[0];
                            h=cSize[1];
                        }
                        if (w<=0) {
                            w = ScreenUtils.getScreenWidth(activity);
                        }
                        if (h<=0) {
                            h = ScreenUtils.getScreenHeightWithoutNav(activity);
                        }
                        // Fits the video to the screen width, then caps the height. E.g. on a
                        // 1080x1800 screen a 720x1440 video gives TH=1080*1440/720=2160, which is
                        // above 1800, so TH=1800 and TW=1800*720/1440=900.
                        int TW=ScreenUtils.getScreenWidth(activity);
                        int TH=ScreenUtils.getScreenWidth(activity)*h/w;
                        if (TH>ScreenUtils.getScreenHeightWithoutNav(activity)) {
                            TH=ScreenUtils.getScreenHeightWithoutNav(activity);
                            TW= TH * w / h ;
                        }
                        // The transparent bitmap has the fitted size and is passed to the helper
                        // along with the oriented video size.
                        Bitmap mBitmap = BitmapUtil.createAlphaBitmap(TW,TH);
                        ivCache.getLayoutParams().height = TH;
                        ivCache.getLayoutParams().width = TW;
                        mBitmap.eraseColor(0);
                        cRealSize[0] = TW;
                        cRealSize[1] = TH;

                        if(napHelper != null){
                            napHelper.onVideoSizeChange(w,h,mBitmap);
                        }
                    }
                }

                @Override
                public void onVideoCompletionMainThread() {
                    // Looping is on, so seeking here makes each new pass start at the range start
                    // rather than at 0.
                    if(start != 0){
                        player.seekTo(start);
                    }
                    if(napHelper != null){
                        napHelper.onVideoCompletion();
                    }
                }

                @Override
                public void onVideoPreparedMainThread() {
                    if(player == null)return;
                    // The duration is known only from this point, so start is set again here and
                    // the cached frame overlay is faded out.
                    totalDuration = player.getDuration();
                    start = (long) (player.getDuration()*startPercent);
                    if(start != 0){
                        player.seekTo(start);
                    }
                    if(napHelper != null){
                        napHelper.onVideoPrepared();
                    }
                    hideIvCache();
                }

                @Override
                public void onVideoPlayTimeChanged(long currentPlayTimeMs) {
                    // Does nothing while no range is set. E.g. with a duration of 10000,
                    // startPercent 0.2 and endPercent 0.5, start=2000 and end=5000, so a tick at
                    // 5010 seeks back to 2000.
                    if((startPercent == 0 && endPercent == 0) || player == null)return;
                    if(start == 0 && startPercent != 0){
                        start = (long) (player.getDuration()*startPercent);
                    }
                    if(end == 0){
                        end = endPercent == 0 ? player.getDuration() : (long) (player.getDuration()*endPercent);
                    }
                    // loop back to the range start once playback passes the range end
                    if(currentPlayTimeMs > end){
                        player.seekTo(start);
                    }
                }

                @Override
                public void onErrorMainThread(String msg) {
                    // Rebuilds the player after a 500 ms delay.
                    Logger2.d("--------onErrorMainThread-------");
                    retryVideo();
                }

                @Override
                public void onVideoStoppedMainThread() {

                }
            });
            // The Handler binds to the looper of the calling thread, and looping is turned on
            // after delayTime ms.
            Handler handler = new Handler();
            handler.postDelayed(playRunnable,delayTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // New helpers are made for the new player, so references taken earlier still point at the
        // old player.
        externalOperate = new PlayerExternalOperateHelper(player);
        externalDesc = new PlayerExternalDescHelper(player);
    }

    /**
     * Returns early once innerRelease has cleared the player.
     */
    private Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            if(player == null)return;
            player.setLoop(true);
        }
    };

    /**
     * Forwards each call to the player captured at construction; after setVideo or retryVideo,
     * callers must fetch getPlayerOperate again.
     */
    public class PlayerExternalOperateHelper implements IPlayerOperateInterface {
        private EditPlayerView mPlayer;

        protected PlayerExternalOperateHelper(EditPlayerView player){
            mPlayer = player;
        }

        @Override
        public void pause() {
            mPlayer.pause();
        }

        @Override
        public void resume() {
            mPlayer.resume();
        }

        @Override
        public void applyFilter(final String effectName) {
            mPlayer.setEffectFilter(effectName);
        }

        @Override
        public void applyLookupFilter(final String lookupFilterName) {
            if (mPlayer!=null)
                mPlayer.setLookupFilter(lookupFilterName);
        }

        @Override
        public void destroyFilterRender() {
            mPlayer.destroyFilterRender();
        }

        @Override
        public void rangeChangeEnd(long start, long end) {
            // Stores the range both ways, e.g. a duration of 10000 with start 2000 and end 6000
            // gives 0.2 and 0.6.
            PlayerNap.this.startPercent = (float) start / totalDuration;
            PlayerNap.this.endPercent = (float) end / totalDuration;
            PlayerNap.this.start = start;
            PlayerNap.this.end = end;
        }

        @Override
        public void stop() {
            mPlayer.stop();
        }

        @Override
        public void setVolume(float volume) {
            mPlayer.setVolume(volume);
        }

        @Override
        public void enableAudio(boolean play) {
            mPlayer.enableAudio(play);
        }

        @Override
        public void seekTo(long time) {
            // -1 means seek to the range start.
            if(time == -1){
                mPlayer.seekTo((long) (startPercent*totalDuration));
            }else{
                mPlayer.seekTo(time);
            }
        }

        @Override
        public void setFillMode(@NonNull FillMode fillMode) {
            mPlayer.setFillMode(fillMode);
        }

        @Override
        public void setFillModeCustomItem(FillModeCustomItem item) {
            mPlayer.setFillModeCustomItem(item);
        }

        @Override
        public void setVideo(String originPath, int delayTime) {
            // Same path is a no-op; otherwise the old player is stopped, detached and released
            // before a new one is built with the given delay.
            if(PlayerNap.this.originPath.equals(originPath))return;
            PlayerNap.this.originPath = originPath;
            PlayerNap.this.player.stop();
            if (PlayerNap.this.player.getParent() != null) {
                ((ViewGroup) PlayerNap.this.player.getParent()).removeView(PlayerNap.this.player);
            }
            PlayerNap.this.player.release();
            initVideo(delayTime);
        }

        @Override
        public void prepareCache() {
            // Shows a snapshot of the current frame over the player until the next prepared
            // callback fades it out.
            ivCache.setImageBitmap(player.getBitmap());
            viewFadeOutAndInAnim(ivCache,true);
        }

        @Override
        public void thumbProgressChange(VideoThumbView thumbView, float percent) {
            // Maps a percent inside the range to an absolute time: duration 10000, range 0.2 to
            // 0.6 and percent 0.5 give 2000+4000*0.5=4000 ms.
            long bbmRealDuration = (long) (endPercent*totalDuration - startPercent*totalDuration);

            if(player != null){
                long seekTo = (long) (startPercent*totalDuration + bbmRealDuration*percent);
                thumbView.setCurrentHighlightBitmap(totalDuration,seekTo);
                player.seekTo(seekTo);
            }
        }
    }

    /**
     * The size getters return the live arrays rather than copies, so callers see later updates and
     * any writes change this nap's state.
     */
    public class PlayerExternalDescHelper implements IPlayerDescInterface {
        private EditPlayerView mPlayer;

        protected PlayerExternalDescHelper(EditPlayerView player){
            mPlayer = player;
        }

        @Override
        public int[] getVideoSize() {
            return cSize;
        }

        @Override
        public int[] getViewSize() {
            return cRealSize;
        }

        @Override
        public int getRotation() {
            return rotation;
        }

        @Override
        public Bitmap getBitmap() {
            return mPlayer.getBitmap();
        }

        @Override
        public long getBbmRealDuration() {
            // Length of the range in ms, from the fractions and the prepared duration.
            return (long) (totalDuration*(endPercent - startPercent));
        }

        @Override
        public long getBbmTotalDuration() {
            return totalDuration;
        }

        @Override
        public long[] getBgmViewDuration() {
            // Returns the millisecond bounds; end may still be 0 before the first time tick.
            return new long[]{start,end};
        }

        @Override
        public long getDuration() {
            return mPlayer.getDuration();
        }

        @Override
        public float getCurrentPosition() {
            return mPlayer.getCurrentPosition();
        }

        @Override
        public GlFilter getFilterGroup() {
            return mPlayer.getFilterGroup();
        }
    }

    /**
     * Any failure is printed and swallowed, and then no new player is built.
     */
    public void retryVideo(){
        try {
            player.stop();
            ((ViewGroup) player.getParent()).removeView(player);
            player.release();
            initVideo(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases before detaching, then clears the field so later callbacks and the pending
     * playRunnable return early.
     */
    public void innerRelease(){
        if (player!=null) {
            player.release();
            if (player.getParent()!=null)
                ((ViewGroup)player.getParent()).removeView(player);
        }
        player = null;
    }

    /**
     * Clears the helpers as well, so getPlayerOperate and getPlayerDesc return null after this.
     */
    public void release() {
        externalOperate = null;
        externalDesc = null;
        activity = null;
        context = null;
        napHelper = null;
        innerRelease();
    }

    public IPlayerOperateInterface getPlayerOperate(){
        return externalOperate;
    }

    public IPlayerDescInterface getPlayerDesc(){
        return externalDesc;
    }

    @Override
    public void initArg(Bundle bundle) {
        // Missing keys default to 0 and 1; an end of 0 is also treated as 1, so the range always
        // ends at a nonzero fraction.
        originPath = bundle.getString("path");
        startPercent = bundle.getFloat("startDuration",0);
        endPercent = bundle.getFloat("endDuration",1);
        if(endPercent == 0) endPercent = 1f;
    }
}
