/*
 * Hosts gift playback in a FrameLayout. prepare adds a full-size child container and builds an
 * SLGiftNPlayerBoot from the given player and an SLNPlayerRender that draws into that container.
 * setDatasource then passes the URL to the player and starts the boot. Measured sizes are pushed
 * to the boot on each measure pass, and the boot is released when the view leaves the window.
 */
package com.quarolor.slplayer.slgift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarolor.slplayer.player.SLPlayer;

/**
 * 类描述：SLN视频播放View
 */

public class SLNGiftView extends FrameLayout {


    //SLN播放引导器
    private SLGiftNPlayerBoot mSlnBoot;

    //播放器
    private AbsNPlayer mGiftPlayer;

    //当前窗口的宽
    private int windowWidth = 0;
    //当前窗口的高
    private int windowHeight = 0;

    public SLNGiftView(@NonNull Context context) {
        this(context, null);
    }

    public SLNGiftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs from both constructors, so every view instance calls SetupPlayerSdk with a null second
     * argument.
     */
    private void init(Context context) {
        //播放器初始化
        SLPlayer.getInstance().SetupPlayerSdk(context, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mSlnBoot != null) {
            mSlnBoot.release();
            mSlnBoot = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, getDefaultSize returns the spec's size for AT_MOST and EXACTLY and
        // 0 for UNSPECIFIED. The boot receives these sizes before super measures the children.
        windowWidth = getDefaultSize(0, widthMeasureSpec);
        windowHeight = getDefaultSize(0, heightMeasureSpec);
        if (mSlnBoot != null) {
            mSlnBoot.windowSize(windowWidth, windowHeight);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * 准备播放器给默认硬编模式
     *
     * @param giftPlayer 播放器
     */
    public void prepare(AbsNPlayer giftPlayer) {
        prepare(giftPlayer, true);
    }

    /**
     * 准备播放环境
     *
     * @param giftPlayer     播放器
     * @param useMediaCodec 是否使用硬编模式
     */
    public void prepare(AbsNPlayer giftPlayer, boolean useMediaCodec) {
        // Every call adds one more container, and the renderer's supplier always returns this one.
        // LayoutParams(-1, -1) means MATCH_PARENT in both directions.
        FrameLayout mSlnContainer = new FrameLayout(getContext());
        LayoutParams params = new LayoutParams(-1, -1, Gravity.CENTER);
        addView(mSlnContainer, params);
        mGiftPlayer = giftPlayer;
        mSlnBoot = new SLGiftNPlayerBoot.NPlayerBuilder()
                .useMediaCodec(useMediaCodec)
                .nplayerRender(new SLNPlayerRender(() -> mSlnContainer))
                .nplayer(giftPlayer)
                .build(getContext());
    }


    /**
     * 设置播放链接
     *
     * @param path 播放地址
     */
    public void setDatasource(String path) {
        // Does nothing until prepare has run, and nothing again after onDetachedFromWindow clears
        // the boot.
        if (mSlnBoot != null && mGiftPlayer != null) {
            mGiftPlayer.dataSource(path);
            mSlnBoot.start();
        }
    }
}
