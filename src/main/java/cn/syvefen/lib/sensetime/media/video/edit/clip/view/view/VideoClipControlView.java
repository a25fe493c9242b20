/*
 * Wraps a preview image and a seek bar inflated from a layout, and forwards seek bar movement to
 * one registered Callback. Every progress change is passed on as it happens, and the final value
 * is passed again when the user lifts their finger. The host calls setCallback to receive events,
 * may push a preview frame with setPreviewImg, and can read the bar at any time with
 * getCurrentProgress.
 */
package cn.syvefen.lib.sensetime.media.video.edit.clip.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.storage.helper.FileHelper;

import com.bumptech.glide.Glide;
import logging.Logger2;


public class VideoClipControlView extends ConstraintLayout implements SeekBar.OnSeekBarChangeListener {

    private ImageView previewIv;
    private SeekBar ratioSeekBar;
    private Context context;
    private Callback callback;

    public VideoClipControlView(Context context) {
        super(context);
        init(context, null);
    }

    public VideoClipControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VideoClipControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * In the layout editor the inflation and listener wiring are skipped, so previewIv,
     * ratioSeekBar and context stay null there; attrs is accepted but not read.
     */
    private void init(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_view_st_video_clip_control, this, true);
        previewIv = this.findViewById(R.id.iv_preview);
        ratioSeekBar = this.findViewById(R.id.sb_ratio);
        ratioSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Reads straight from the seek bar, so it only works after init has inflated the layout
     * outside edit mode.
     */
    public int getCurrentProgress(){
        return ratioSeekBar.getProgress();
    }

    /**
     * Fires for user drags and for programmatic setProgress calls alike, since the fromUser flag b
     * is ignored.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        if (null != callback) {
            callback.onProgressChanged(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Reports the bar's value at release, letting the host act once per drag instead of on every
     * intermediate step.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (null != callback) {
            callback.onChoiceProgressStop(seekBar.getProgress());
        }
    }

    public interface Callback {
        void onProgressChanged(int progress);
        void onChoiceProgressStop(int progress);
    }

    /**
     * Replaces any earlier callback; passing null silences both events because each forwarder
     * null-checks it.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Empty paths are ignored; otherwise the path and whether the file exists are logged, and
     * Glide loads the file as a bitmap into previewIv using the context saved in init.
     */
    public void setPreviewImg(String imgFilePath){
        if(!EmptyUtils.textIsEmpty(imgFilePath)) {
            Logger2.d("startClipVideosetPreviewImg exists=" + FileHelper.isFileExists(CornerStone.getContext(),imgFilePath) + ",imgFilePath" + imgFilePath);
            Glide.with(context).asBitmap().load(imgFilePath).into(previewIv);
        }
    }
}
