/*
 * Runs the trimming mode: a VideoClipView docked at the bottom of the root view lets the user pick
 * a range, which is stored as fractions of the video duration. intoMode snapshots the range, and
 * quitMode without confirmation restores that snapshot. Range callbacks drive the player: pause
 * when a drag starts, seek while dragging, then seek, resume and report the range when it ends.
 * addVideoClip uses the context, root view and path, so it must follow initEditFunc and
 * initArgsFunc. Until it runs, clipView is null and the mode methods skip view work.
 */
package cn.syvefen.android.mediaedit.redit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.clip.VideoClipView;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;

public class ClipEditFunc extends AbsEditFuc<ClipEditFuncPresenter, OperateView> {

    protected VideoClipView clipView;
    private Context context;
    private ViewGroup rootView;
    private String originPath;

    /**
     * Selected range as fractions of the duration, from 0 to 1; updated when a drag ends.
     */
    public float startPercent;
    public float endPercent;

    /**
     * Range captured on entering the mode, used to undo unconfirmed changes.
     */
    protected float tempStartPercent;
    protected float tempEndPercent;


    @Override
    ClipEditFuncPresenter getPresenter() {
        return new ClipEditFuncPresenter();
    }

    @Override
    protected void initEditFunc(ViewGroup container, OperateView operateView) {
        context = container.getContext();
        // The clip view is attached to the window's root view rather than to the given container.
        rootView = (ViewGroup) container.getRootView();
    }

    @Override
    protected void destroyEditFunc() {

    }

    @Override
    protected void initArgsFunc(Bundle arguments) {
        originPath = arguments.getString("path");
        // These arguments are stored as fractions, defaulting to the whole video (0 to 1).
        startPercent = arguments.getFloat("startDuration", 0);
        endPercent = arguments.getFloat("endDuration", 1);

    }


    @Override
    public FuncName funName() {
        return FuncName.CropMode;
    }


    @Override
    protected void intoMode() {
        tempStartPercent = startPercent;
        tempEndPercent = endPercent;
        if (clipView != null)
            clipView.setVisibility(View.VISIBLE);

    }

    @Override
    protected void quitMode(boolean confirm) {
        if (clipView != null) {
            //未确认时恢复进入时的裁剪范围
            if (!confirm) {
                // Fractions become times for the view, e.g. 0.1 and 0.5 of a 10000 ms video gives
                // resetClip(0.1, 0.5, 1000, 5000).
                long duration = attachUnit.getPlayerDesc().getDuration();
                clipView.resetClip(tempStartPercent, tempEndPercent, tempStartPercent * duration, tempEndPercent * duration);
                startPercent = tempStartPercent;
                endPercent = tempEndPercent;
            }

            clipView.setVisibility(View.GONE);
        }
    }

    /**
     * Each prepared video resets the seek bar to span and select its full duration.
     */
    public void handleVideoPrepared() {
        if (clipView != null) {
            clipView.setVideoDuration(attachUnit.getPlayerDesc().getDuration());
            clipView.getSeekBar().setAbsoluteMinValuePrim(0);
            clipView.getSeekBar().setAbsoluteMaxValuePrim(attachUnit.getPlayerDesc().getDuration());
            clipView.getSeekBar().setSelectedMinValue(0);
            clipView.getSeekBar().setSelectedMaxValue(attachUnit.getPlayerDesc().getDuration());
        }
    }


    protected void addVideoClip(int margin) {
        clipView = new VideoClipView(context);
        clipView.setVisibility(View.GONE);
        // Fixed 120 dp height; margin is applied as the bottom margin in pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dp2pxUtils.dip2px(120));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = margin;
        rootView.addView(clipView, layoutParams);
        clipView.setRangeChangedCallback(rangeChangedCallback);
        clipView.setVideoPath(originPath);
    }


    private final VideoClipView.RangeChangedCallback rangeChangedCallback = new VideoClipView.RangeChangedCallback() {
        @Override
        public void onProgressChange(long progress) {
            if (attachUnit.getPlayerOperate() != null) {
                attachUnit.getPlayerOperate().seekTo(progress);
            }
        }

        @Override
        public void onRangeChangeEnd(long startDuration, long endDuration) {
            if (attachUnit.getPlayerOperate() != null) {
                attachUnit.getPlayerOperate().seekTo(startDuration);
                attachUnit.getPlayerOperate().resume();
                attachUnit.getPlayerOperate().rangeChangeEnd(startDuration, endDuration);
            }
            long duration = attachUnit.getPlayerDesc().getDuration();
            // Guards the division; e.g. 2000 to 6000 ms of an 8000 ms video gives 0.25 and 0.75.
            if (duration > 0) {
                startPercent = (float) startDuration / duration;
                endPercent = (float) endDuration / duration;
            }
        }

        @Override
        public void onRangeChangeStart() {
            // Playback pauses while the user drags so seeks from onProgressChange are not overrun.
            if (attachUnit.getPlayerOperate() != null) {
                attachUnit.getPlayerOperate().pause();
            }
        }
    };


}
