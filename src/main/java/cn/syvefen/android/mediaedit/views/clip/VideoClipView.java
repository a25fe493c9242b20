/*
 * Shows a video trim timeline: a range seek bar over a horizontally scrolling strip of thumbnails,
 * plus a position marker that steps across the selected range every 100 ms and loops. setVideoPath
 * must come before setVideoDuration, since thumbnails are requested only from an existing
 * controller, and the marker animation stays off until those thumbnails arrive. Seek bar drags,
 * strip scrolling and marker drags all rewrite the shared leftProgress, rightProgress and
 * scrollPos, in milliseconds. They convert between pixels and milliseconds with averagePxMs and
 * averageMsPx. Results leave through RangeChangedCallback as seek positions and range start and
 * end events.
 */
package cn.syvefen.android.mediaedit.views.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import logging.Logger2;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 视频裁剪时间轴View
 *
 */
public class VideoClipView extends ConstraintLayout {
    private static final long MIN_CUT_DURATION = 1000L;//剪切的最小时长
    private RangeSeekBar seekBar;
    private View seekBarLayout;
    private HorizontalScrollWithListenView previewScrollView;
    private RecyclerView thumbRecyclerView;
    private ImageView mIvPosition;
    private TextView mTvShootTip;

    /**
     * Selected range in video milliseconds: the seek bar's selection plus the scroll offset
     * scrollPos.
     */
    private long leftProgress;
    private long rightProgress;
    /**
     * Left margin of the position marker in pixels from the last drag; range changes reset it to 0
     * so the marker restarts at the left thumb.
     */
    private int lastLeft;

    private VideoClipController clipController;
    /**
     * Scroll offset of the thumbnail strip converted to milliseconds.
     */
    private long scrollPos = 0;
    /**
     * Pixels per millisecond and its inverse, set by setVideoDuration; for example 990 px over
     * 9900 ms gives 0.1 and 10.
     */
    private float averagePxMs;
    private float averageMsPx;
    private RangeSeekBar.Thumb currentThumb;
    /**
     * True while the marker is being dragged, which makes anim return without restarting the loop.
     */
    private boolean positionInMotion;
    private boolean thumbnailInitSuccess;
    /**
     * Pixel x of the left and right seek bar thumbs; 0 means not captured yet, and anim then reads
     * them from the seek bar.
     */
    private int originLeftMargin;
    private int originRightMargin;
    private SeekRunnable seekRunnable;
    private RangeChangedCallback rangeChangedCallback;

    /**
     * Every animation step is posted to this one handler, so stopAnim can clear them all with
     * removeCallbacksAndMessages(null).
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final WeakReference<Handler> handler = new WeakReference<>(mainHandler);

    private int mScaledTouchSlop;
    /**
     * Scroll x at the start of a scroll gesture, with 0 meaning no gesture is being tracked.
     */
    private int startL;

    private final HorizontalScrollWithListenView.OnScrollListener mOnScrollListener = new HorizontalScrollWithListenView.OnScrollListener() {


        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, HorizontalScrollWithListenView.ScrollType scrollState) {
            Logger2.d("VideoClipView::l=" + l + " ; t=" + t + " ; oldl=" + oldl + " ; oldt=" + oldt);
            // Captures the first position of the gesture so later events measure total travel
            // against the touch slop.
            if (startL == 0) {
                startL = l;
            }
            boolean isMove = Math.abs(l - startL) > mScaledTouchSlop;
            if (isMove) {
                // Recomputes the ms offset from scrollX; for example scrollX 200 at 10 ms per px
                // gives scrollPos 2000, and a selection of 0 to 5000 becomes 2000 to 7000.
                scrollPos = (long) (averageMsPx * previewScrollView.getScrollX());
                leftProgress = seekBar.getSelectedMinValue() + scrollPos;
                rightProgress = seekBar.getSelectedMaxValue() + scrollPos;
            }
            // When scrolling settles after a real move, playback jumps to the new range start and
            // the marker restarts from the left; startL is cleared either way for the next
            // gesture.
            if (HorizontalScrollWithListenView.ScrollType.IDLE.equals(scrollState)) {
                if (isMove) {
                    seekToPosition((int) leftProgress);
                    anim(0);
                }
                startL = 0;
            }
        }
    };
    private final View.OnTouchListener positionThumbOnTouchListener = new View.OnTouchListener() {
        int left, right;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Keeps the scroll view from taking over the marker drag; released again on up
                    // or cancel.
                    previewScrollView.requestDisallowInterceptTouchEvent(true);
                    // Drag bounds in marker margin pixels: from just right of the left thumb to
                    // the right thumb, both shifted by half the marker width so its center lines
                    // up.
                    left = originLeftMargin + seekBar.getThumbWidth() - mIvPosition.getWidth() / 2;
                    right = originRightMargin - mIvPosition.getWidth() / 2;
                    lastLeft = ((RelativeLayout.LayoutParams) mIvPosition.getLayoutParams()).leftMargin;
                    break;
                case MotionEvent.ACTION_MOVE:
                    positionInMotion = true;
                    stopAnim();
                    // Converts the finger's screen x to a margin inside seekBarLayout, assuming
                    // that layout is centered horizontally on the screen.
                    lastLeft = (int) (event.getRawX() - mIvPosition.getWidth() / 2 -
                            (ScreenUtils.getScreenWidth(getContext()) - seekBarLayout.getWidth()) / 2);
                    // Out-of-bounds moves clamp lastLeft to the bound and return without moving
                    // the marker, so the release uses the clamped value.
                    if (lastLeft <= left) {
                        lastLeft = left;
                        return true;
                    } else if (lastLeft > right) {
                        lastLeft = right;
                        return true;
                    }
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvPosition.getLayoutParams();
                    layoutParams.setMarginStart(lastLeft);
                    mIvPosition.setLayoutParams(layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    positionInMotion = false;
                    // Turns the marker pixel into a time: subtract the left edge's pixel position,
                    // convert to ms, then add leftProgress. Example: averagePxMs 0.1, leftProgress
                    // 2000, scrollPos 0, lastLeft 300 gives (300 - 200) * 10 = 1000, so position
                    // 3000.
                    float mProgress1 = (lastLeft - (leftProgress - scrollPos) * averagePxMs) * averageMsPx;
                    int position = (int) (leftProgress + mProgress1);
                    seekToPosition(position);
                    // Restarts the looping animation from where the marker was released.
                    anim(lastLeft);
                    previewScrollView.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    private final RangeSeekBar.OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {

        @Override
        public void onRangeSeekBarValuesChanged(
                RangeSeekBar bar,
                long minValue, long maxValue,
                int action,
                boolean isMin,
                RangeSeekBar.Thumb pressedThumb,
                float realRatio
        ) {
            // Any range change drops the dragged marker position so the animation restarts from
            // the left thumb.
            lastLeft = 0;
            leftProgress = minValue + scrollPos;
            rightProgress = maxValue + scrollPos;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Remembers the pressed thumb; resetClip does nothing until this has been set
                    // once.
                    currentThumb = pressedThumb;
                    if (rangeChangedCallback != null) {
                        rangeChangedCallback.onRangeChangeStart();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Only the released thumb's pixel x is refreshed; the other edge keeps its
                    // stored value.
                    if (pressedThumb == RangeSeekBar.Thumb.MIN) {
                        originLeftMargin = (int) seekBar.getLeftX();
                    } else {
                        originRightMargin = (int) seekBar.getRightX();
                    }
                    String.valueOf("rangeChanged left = " + leftProgress + ", right = " + rightProgress);
                    anim(lastLeft);
                    if (rangeChangedCallback != null) {
                        rangeChangedCallback.onRangeChangeEnd(leftProgress, rightProgress);
                    }
                    setShootTips(rightProgress - leftProgress);
                    break;
                default:
                    break;
            }
        }
    };
    private final VideoClipController.Callback callback = new VideoClipController.Callback() {
        @Override
        public void onGetVideoThumbnailSuccess(List<Bitmap> data) {
            // Set before anim(0) so the early return in anim no longer blocks the marker.
            thumbnailInitSuccess = true;
            anim(0);
            ClipThumbAdapter thumbAdapter = new ClipThumbAdapter(getContext(), R.layout.item_clip_thumb, data);
            thumbRecyclerView.setAdapter(thumbAdapter);
        }

        @Override
        public void onGetThumbnailFailed() {
        }
    };

    public VideoClipView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VideoClipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoClipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public VideoClipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Restarts the marker loop from leftMargin, or from the left thumb when leftMargin is 0 or
     * less; skipped until thumbnails exist or while the marker is dragged.
     */
    private void anim(int leftMargin) {
        if (!thumbnailInitSuccess) {
            return;
        }
        if (positionInMotion) {
            return;
        }
        // Clears any pending step first so an earlier loop stops before a new one is posted.
        stopAnim();
        if (handler.get() != null) {
            handler.get().post(() -> {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvPosition.getLayoutParams();
                // Reads thumb positions from the seek bar only when no range change has stored
                // them yet.
                if (originLeftMargin == 0) {
                    originLeftMargin = (int) seekBar.getLeftX();
                }
                if (originRightMargin == 0) {
                    originRightMargin = (int) seekBar.getRightX();
                }
                int start = originLeftMargin + seekBar.getThumbWidth() - mIvPosition.getWidth() / 2;
                // A one-element array so SeekRunnable can reset the starting margin to 0 when it
                // wraps.
                final int[] startLeft = {leftMargin <= 0 ? start : Math.max(start, leftMargin)};
                int end = originRightMargin - mIvPosition.getWidth() / 2;
                layoutParams.leftMargin = startLeft[0];
                float mDuringPx = end - start;
                float mDuringMs = rightProgress - leftProgress;
                // Pixels to move per 100 ms tick; for example 600 px over 6000 ms is 0.1 px per
                // ms, so 10 px per tick.
                float pxPerMs = mDuringPx / mDuringMs * 100;
                if (mIvPosition.getVisibility() == GONE) {
                    mIvPosition.setVisibility(VISIBLE);
                }
                if (handler.get() != null) {
                    handler.get().post(seekRunnable = new SeekRunnable(layoutParams, startLeft, end, start, pxPerMs));
                }
            });
        }

    }

    private void init(Context context) {
        View view = inflate(context, R.layout.layout_video_clip, this);
        // Distance a scroll must travel before the scroll listener treats it as a move.
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        previewScrollView = view.findViewById(R.id.hswlv_preview_scroll);
        previewScrollView.setOnScrollListener(mOnScrollListener);
        thumbRecyclerView = view.findViewById(R.id.liv_preview);
        thumbRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        thumbRecyclerView.requestDisallowInterceptTouchEvent(true);
        seekBarLayout = view.findViewById(R.id.id_seekBarLayout);
        seekBar = view.findViewById(R.id.rangeSeekBar);
        // Passes the one-second minimum clip length to the seek bar.
        seekBar.setMin_cut_time(MIN_CUT_DURATION);
        seekBar.setNotifyWhileDragging(true);
        seekBar.setOnRangeSeekBarChangeListener(mOnRangeSeekBarChangeListener);
        mIvPosition = view.findViewById(R.id.positionIcon);
        mIvPosition.setOnTouchListener(positionThumbOnTouchListener);
        mTvShootTip = view.findViewById(R.id.video_shoot_tip);
    }


    public RangeSeekBar getSeekBar() {
        return seekBar;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the marker once attached; this does nothing until thumbnails have loaded.
        anim(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes pending steps so the self-reposting SeekRunnable stops after detach.
        stopAnim();
        super.onDetachedFromWindow();
    }

    public void resetClip(float expandLeft, float expandRight, float scrollX, float scrollY) {
        if (currentThumb != null) {

            seekBar.resetRange(expandLeft, expandRight);

            // Replays ACTION_UP for both thumbs so both stored pixel edges are refreshed; this
            // also restarts the animation, reports the range end to the callback twice and updates
            // the label.
            mOnRangeSeekBarChangeListener.onRangeSeekBarValuesChanged(
                    seekBar, seekBar.getSelectedMinValue(), seekBar.getSelectedMaxValue(),
                    MotionEvent.ACTION_UP, false, RangeSeekBar.Thumb.MIN, 0f
            );

            mOnRangeSeekBarChangeListener.onRangeSeekBarValuesChanged(
                    seekBar, seekBar.getSelectedMinValue(), seekBar.getSelectedMaxValue(),
                    MotionEvent.ACTION_UP, false, RangeSeekBar.Thumb.MAX, 0f
            );
        }
    }

    public void setRangeChangedCallback(RangeChangedCallback rangeChangedCallback) {
        this.rangeChangedCallback = rangeChangedCallback;
    }


    public void setVideoDuration(long duration) {

        // Resets the selection to the whole video.
        rightProgress = duration;
        leftProgress = 0;

        setShootTips(duration);
        // Seek bar width is taken as the screen width minus 30dp; with 990 px and a 9900 ms video,
        // averagePxMs is 0.1 and averageMsPx is 10.
        float mSeekBarWidthPx = (ScreenUtils.getScreenWidth(getContext()) - Dp2pxUtils.dip2px(30.0f)) * 1.0f;
        averagePxMs = mSeekBarWidthPx / (rightProgress - leftProgress);
        averageMsPx = 1.0f / averagePxMs;
        // Thumbnails are requested only if setVideoPath already created the controller.
        if (clipController != null) {
            clipController.getThumbnail(duration, callback);
        }
    }

    /**
     * 设置视频路径并创建裁剪控制器
     *
     * @param videoPath 视频路径
     */
    public void setVideoPath(String videoPath) {
        // Only the first path creates a controller; later calls keep the first one.
        if (this.clipController == null) {
            this.clipController = new VideoClipController(getContext(), videoPath);
        }
    }

    /**
     * seek to
     */

    private void seekToPosition(int msec) {
        // Without a callback, seeks are dropped.
        if (rangeChangedCallback == null) return;
        String.valueOf("position = " + msec);
        rangeChangedCallback.onProgressChange(msec);
    }

    private void setShootTips(long duration) {
        // Converts ms to seconds with one decimal, rounded down, and drops the decimal for whole
        // values: 12340 gives 12.3, while 5000 gives 5.0, which shows as 5.
        BigDecimal b1 = new BigDecimal(String.valueOf(duration));
        BigDecimal b2 = new BigDecimal("1000");
        BigDecimal bigDecimal = b1.divide(b2, 1, RoundingMode.DOWN);
        int i = bigDecimal.intValue();
        float f = bigDecimal.floatValue();
        StringBuilder builder = new StringBuilder();
        builder.append("\u5df2\u9009\u53d6");
        if (i == f) {
            builder.append(i);
        } else {
            builder.append(f);
        }
        builder.append("s");
        mTvShootTip.setText(builder);
    }

    private void stopAnim() {
        // Removes every callback and message posted to mainHandler, including a running
        // SeekRunnable loop.
        if (handler.get() != null) {
            handler.get().removeCallbacksAndMessages(null);
        }
    }

    public interface RangeChangedCallback {

        void onProgressChange(long position);

        void onRangeChangeStart();

        void onRangeChangeEnd(long start, long end);
    }

    /**
     * One animation tick that moves the marker by v pixels and reposts itself every 100 ms until
     * stopAnim clears the handler.
     */
    private class SeekRunnable implements Runnable {

        RelativeLayout.LayoutParams params;
        int[] startLeft;
        int right;
        int left;
        float v;
        /**
         * Pixels moved since the loop started or last wrapped.
         */
        float totalV;

        public SeekRunnable(RelativeLayout.LayoutParams params, int[] startLeft, int right, int left, float v) {
            this.params = params;
            this.startLeft = startLeft;
            this.right = right;
            this.left = left;
            this.v = v;
        }

        @Override
        public void run() {
            // At the right edge the marker wraps to the left thumb, startLeft is zeroed so later
            // ticks count from left, and playback seeks back to the range start, so the preview
            // loops.
            if (params.leftMargin >= right) {
                totalV = 0;
                params.leftMargin = left;
                startLeft[0] = 0;
                seekToPosition((int) leftProgress);
            } else {
                totalV += v;
                // Position is the start margin plus the accumulated float movement, cast once, so
                // rounding does not pile up across ticks.
                params.leftMargin = (int) ((startLeft[0] == 0 ? left : startLeft[0]) + totalV);
            }
            mIvPosition.setLayoutParams(params);
            if (handler.get() != null) {
                handler.get().postDelayed(this, 100);
            }
        }
    }
}
