/*
 * Abstract base for timeline views. Each constructor reads the screen density so that dp() can
 * turn dp sizes into pixels. The class also holds the retriever, the frame helper, the video
 * length and the round-frames flag that subclasses fill in, and SLFrameDecoder reads the retriever
 * and helper fields directly.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode.clip;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public abstract class SLBaseTimelineView extends View {
    private float density = 1;
    protected MediaMetadataRetriever mediaMetadataRetriever;
    protected SLFrameDecoderUtils utils;
    protected long videoLength;
    protected boolean isRoundFrames;

    public SLBaseTimelineView(Context context) {
        super(context);
        density = getContext().getResources().getDisplayMetrics().density;
    }

    public SLBaseTimelineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        density = getContext().getResources().getDisplayMetrics().density;
    }

    public SLBaseTimelineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Rounds up so a small non-zero size never becomes 0 px: at density 2.75, dp(1) gives
     * ceil(2.75) = 3 and dp(4) gives 11.
     */
    protected int dp(float value) {
        if (value == 0) {
            return 0;
        }
        return (int) Math.ceil(density * value);
    }

    public long getVideoDuration() {
        return videoLength;
    }

    public boolean isRoundFrames() {
        return isRoundFrames;
    }
}
