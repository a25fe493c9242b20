/*
 * Hosts a video player inside a full-size child container and sends playback commands to a boot
 * object that is built when a data source is set. The constructor adds the container, selects the
 * SLNVideoPlayer backend and a render bound to the container, and registers a network-change
 * logger that release() removes. prepare() must be called with a controller before
 * setDatasource(). setDatasource() wires logic, controller and render into the player, builds
 * mSlnBoot and passes the address to the player. start, pause and resume do nothing until that
 * boot exists, and window visibility changes pause playback and later resume it.
 */
package com.quarolor.slplayer.slgift;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.syvefen.lib.utils.core.NetStateUtils;

import com.quarolor.slplayer.extra.RingNVideoPlayerController;
import com.quarolor.slplayer.player.SLPlayerKit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class SLNVideoView extends FrameLayout {

    private FrameLayout mContainer;
    private RingNVideoPlayerController mController;
    private SLVideoNPlayerBoot mSlnBoot;
    
    /**
     * Passed to each player that setPlayerTypeSupply(int) creates; its three callbacks do nothing
     * here.
     */
    AbsNWrapperPlayer.IVideoNPlayerSupply supply = new AbsNWrapperPlayer.IVideoNPlayerSupply() {
        @Override public void startCallBack() {

        }

        @Override public void handleComplete() {

        }

        @Override public void handleError(int errPos) {

        }
    };

    public static final int SUPPLY_TYPE_HUOSHAN = 0;
    public static final int SUPPLY_TYPE_SLPLAYER = 1;
    private int typeSupply;
    Uri mUrl;
    /**
     * Set only when a GONE visibility paused a playing player, so a later visible change resumes
     * only playback that this view itself paused.
     */
    private boolean autoPause;

    private SLNVideoLogic nVideoLogic;
    private SLVideoNPlayerBoot.NPlayerBuilder builder;
    private INPlayerBoot.INPlayerBootParamCallback paramCallback;
    public AbsNWrapperPlayer niceVideoPlayer;
    public SLNVideoPlayerRender mVideoRender;

    /**
     * Logs the old and new network states and returns null as its Unit result.
     */
    private Function2 netObserve = new Function2<Integer, Integer, Unit>() {
        @Override public Unit invoke(Integer integer, Integer integer2) {
            SLPlayerKit.getInstance().log("network change old state:"+integer+" new state:"+integer2);
            return null;
        }
    };

    public SLNVideoView(Context context) {
        this(context, null);
    }

    public SLNVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Field initializers have already run when the constructor calls this, so supply and
     * netObserve are set. The player is created before mVideoRender, which looks up mContainer
     * through its lambda.
     */
    private void init() {
        mContainer = new FrameLayout(getContext());
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(mContainer, params);
        setPlayerTypeSupply(SUPPLY_TYPE_SLPLAYER);
        mVideoRender = new SLNVideoPlayerRender(() -> mContainer);

        if (netObserve != null) {
            NetStateUtils.INSTANCE.registerNetTypeChangedObserver(netObserve);
        }
    }

    /**
     * Only SUPPLY_TYPE_HUOSHAN selects SLTTVideoPlayer; any other value, not just
     * SUPPLY_TYPE_SLPLAYER, selects SLNVideoPlayer.
     */
    private void setPlayerTypeSupply(int type, AbsNWrapperPlayer.IVideoNPlayerSupply supply) {
        typeSupply = type;
        if(typeSupply != SUPPLY_TYPE_HUOSHAN){
            niceVideoPlayer = new SLNVideoPlayer(getContext(), supply);
        }else{
            niceVideoPlayer = new SLTTVideoPlayer(supply);
        }
    }

    public void addParamValueCallback(INPlayerBoot.INPlayerBootParamCallback callback){
        this.paramCallback = callback;
    }

    public AbsNWrapperPlayer getPlayer() {
        return niceVideoPlayer;
    }

    public void muteMode(boolean mute) {
        if(niceVideoPlayer != null){
            niceVideoPlayer.muteMode(mute);
        }
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // When the window goes GONE, auto looping is switched off. A player that is still playing
        // is paused and autoPause is set, so that becoming visible again resumes it.
        if (visibility == View.GONE) {
            if (null != niceVideoPlayer) {
                niceVideoPlayer.setLoopingByAuto(false,true);
                if (niceVideoPlayer.getPlayerState(AbsNWrapperPlayer.STATE_PLAYING)) {
                    pause();
                    autoPause = true;
                }

                if (mController != null)
                    mController.cancelUpdateProgressTimer();
            }
        } else {
            if (niceVideoPlayer != null && !niceVideoPlayer.getPlayerState(AbsNWrapperPlayer.STATE_PLAYING)) {
                if (autoPause) {
                    resume();
                    autoPause = false;
                    if (mController != null)
                        mController.startUpdateProgressTimer();
                }
            }
        }
        if (niceVideoPlayer != null)
            niceVideoPlayer.updateViewVisibility(visibility);
    }

    public void pause() {
        if(mSlnBoot != null) {
            mSlnBoot.pause();
        }
    }

    /**
     * Must run before setDatasource, which reads builder and mController. The old controller is
     * removed first so that a second prepare() does not stack two controllers in the container;
     * each call also makes a new builder with media codec on.
     */
    public void prepare(RingNVideoPlayerController controller){
        builder = new SLVideoNPlayerBoot.NPlayerBuilder().useMediaCodec(true);
        mContainer.removeView(mController);
        mController = controller;

        mController.setNiceVideoPlayer(niceVideoPlayer);
        niceVideoPlayer.injectController(mController);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        mContainer.addView(mController, params);
    }

    public void release() {
        mUrl = null;
        if(mSlnBoot != null){
            mSlnBoot.release();
        }
        // Unregisters the observer added in init().
        if (netObserve != null) {
            NetStateUtils.INSTANCE.unRegisterNetTypeChangedObserver(netObserve);
        }
    }

    public void resume() {
        if(mSlnBoot != null) {
            mSlnBoot.resume();
        }
    }

    public void setDatasource(String url) {
        setDatasource(Uri.parse(url));
    }

    public void setDatasource(Uri uri) {
        // Returns early on null or on the URI already loaded, so setting the same address twice
        // does not rebuild the boot. release() clears mUrl so the same address can be loaded
        // again.
        if(uri == null|| (mUrl != null && mUrl.equals(uri))){
            return;
        }
        // A URI whose text is only blanks is ignored too, and mUrl keeps its previous value.
        if(TextUtils.isEmpty(uri.toString().trim())){
            return ;
        }
        mUrl = uri;

        // A single logic object is reused across data sources.
        if(nVideoLogic == null){
            nVideoLogic = new SLNVideoLogic();
        }
        niceVideoPlayer.injectLogic(nVideoLogic);

        // Re-attaching the controller here means a player replaced by setPlayerTypeSupply after
        // prepare() still gets the controller.
        mContainer.removeView(mController);
        mController.setNiceVideoPlayer(niceVideoPlayer);
        niceVideoPlayer.injectController(mController);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        mContainer.addView(mController, params);

        // A new boot is built for every accepted URI. The player gets the render before the
        // address, and the param callback is attached only if it was registered before this call.
        mSlnBoot = builder.nplayerRender(mVideoRender).nplayer(niceVideoPlayer).build(getContext());
        niceVideoPlayer.dataSource(uri.toString());

        if(paramCallback !=null){
            mSlnBoot.addParamInfoCallback(paramCallback);
        }
    }

    /**
     * Does nothing until setDatasource has built mSlnBoot.
     */
    public void start() {
        if(mSlnBoot != null) {
            mSlnBoot.start();
        }
    }

    /**
     * Replaces niceVideoPlayer with a new instance. The controller and boot wired earlier keep the
     * old player until the next setDatasource.
     */
    public void setPlayerTypeSupply(int type) {
        setPlayerTypeSupply(type, supply);
    }
}
