/*
 * setVideoPath opens a MediaMetadataRetriever and reads the duration into videoLength. Once the
 * view has a size, loadFrames splits the content width into slots and starts one SLFrameDecoder
 * per slot; each decoded bitmap lands in frames and triggers a redraw. The handles and the play
 * line are kept as fractions of the content width, which is the width less padding and a 12dp
 * handle strip on each side, and xOf turns a fraction into a pixel x. onTouchEvent moves the
 * handle nearest the finger and reports each move and the release to the listener, while audoPlay
 * moves the play line.
 */
package cn.syvefen.lib.sensetime.media.video.edit.clip.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.clip.SLBaseTimelineView;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.clip.SLFrameDecoder;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.clip.SLFrameDecoderUtils;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.clip.SLTimelineViewListener;

/**
 * The clip screen's timeline: a row of thumbnails of the video with a left and a right handle that
 * frame the part to keep (the rest is dimmed) and a line at the playing position. Handles report
 * their place as a fraction of the video (0..1); on release the released handle's time stamp (ms)
 * is reported through onDurationChanged as its seekTimeStamp (onSeek for the right handle).
 */
public class SLVideoTimelineView extends SLBaseTimelineView {
    /**
     * Which handle the current gesture is moving; NONE between gestures and when the press did not
     * start near a handle.
     */
    private static final int NONE = 0, LEFT = 1, RIGHT = 2;

    private final Paint framePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint handlePaint = new Paint();
    private final Paint progressPaint = new Paint();
    /**
     * Thumbnails by slot index, filled as decoders finish, so onDraw skips slots that have not
     * arrived yet.
     */
    private final SparseArray<Bitmap> frames = new SparseArray<>();
    private SLTimelineViewListener listener;
    private String videoPath;
    private int frameCount;
    /**
     * leftProgress, rightProgress and playProgress are fractions 0..1 that serve both as a share
     * of the video length and as a share of the content width.
     */
    private float leftProgress = 0f;
    private float rightProgress = 1f;
    private float playProgress = 0f;
    private int dragging = NONE;

    public SLVideoTimelineView(Context context) {
        super(context);
        init();
    }

    public SLVideoTimelineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SLVideoTimelineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Semi-transparent black laid over the parts outside the kept range.
        dimPaint.setColor(0x99000000);
        handlePaint.setColor(Color.WHITE);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStrokeWidth(dp(2));
    }

    public void setListener(SLTimelineViewListener listener) {
        this.listener = listener;
    }

    /**
     * The previous retriever is released before a new one is made. If the file cannot be opened or
     * has no duration, videoLength is 0, which makes audoPlay and onTouchEvent ignore input.
     * Handle positions are not reset here.
     */
    public void setVideoPath(String path) {
        videoPath = path;
        frames.clear();
        try {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(path);
            String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            videoLength = duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            e.printStackTrace();
            videoLength = 0;
        }
        // Before the first layout getWidth is 0 and loadFrames would find no room, so it is posted
        // to run after layout.
        if (getWidth() > 0) {
            loadFrames();
        } else {
            post(this::loadFrames);
        }
    }

    private void loadFrames() {
        if (videoPath == null || mediaMetadataRetriever == null) return;
        int frameHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int contentWidth = contentWidth();
        // Returns without decoding while the view has no size or the padding leaves no room.
        if (frameHeight <= 0 || contentWidth <= 0) return;
        // Slots are about as wide as the strip is tall: 1000 px of content at 150 px height gives
        // ceil(6.67) = 7 slots of ceil(142.86) = 143 px, each standing for videoLength / 7 ms,
        // e.g. 2000 ms of a 14000 ms video.
        frameCount = Math.max(1, (int) Math.ceil(contentWidth / (float) frameHeight));
        int frameWidth = (int) Math.ceil(contentWidth / (float) frameCount);
        utils = new SLFrameDecoderUtils(frameWidth, frameHeight, videoLength / frameCount);
        for (int i = 0; i < frameCount; i++) {
            // Each slot gets its own decoder; a null bitmap is dropped, leaving that slot blank.
            new SLFrameDecoder(this, (bitmap, frameIndex) -> {
                if (bitmap != null) {
                    frames.put(frameIndex, bitmap);
                    invalidate();
                }
            }).execute(i);
        }
        // Reports the whole video, first to last slot, as the initial range, with videoLength as
        // the time stamp and the right-handle flag set.
        if (listener != null) {
            listener.onDurationChanged(0, frameCount - 1, videoLength, true);
        }
    }

    /** Moves the play line to currentPos (ms) of the video; rightPos is the right trim point (ms). */
    public void audoPlay(long currentPos, long rightPos) {
        if (videoLength <= 0) return;
        // Clamped to 0..1: 3000 ms of a 12000 ms video gives 0.25, and positions past the end pin
        // the line to the right end of the content.
        playProgress = Math.max(0f, Math.min(1f, currentPos / (float) videoLength));
        invalidate();
        if (listener != null) {
            listener.onPlayProgressChanged(playProgress);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the parent's width unless it is UNSPECIFIED, then the screen width; the height is
        // 56dp unless the parent gives an exact size.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : dp(56);
        setMeasuredDimension(width, height);
    }

    private int contentWidth() {
        // 12dp on each side holds a handle strip, which is drawn outside the kept range.
        return getWidth() - getPaddingLeft() - getPaddingRight() - 2 * dp(12);
    }

    private float xOf(float progress) {
        // Example: with no left padding, 12dp = 36 px and 1000 px of content, progress 0.5 maps to
        // 36 + 500 = 536 px.
        return getPaddingLeft() + dp(12) + contentWidth() * progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        float start = xOf(0f);
        if (utils != null) {
            for (int i = 0; i < frameCount; i++) {
                Bitmap frame = frames.get(i);
                if (frame != null && !frame.isRecycled()) {
                    canvas.drawBitmap(frame, start + i * utils.frameWidth, top, framePaint);
                }
            }
        }
        // Layers after the thumbnails: dimming outside the range, the two handle strips just
        // outside left and right, then 2dp top and bottom bars joining them.
        float left = xOf(leftProgress);
        float right = xOf(rightProgress);
        canvas.drawRect(start, top, left, bottom, dimPaint);
        canvas.drawRect(right, top, xOf(1f), bottom, dimPaint);
        canvas.drawRect(left - dp(12), top, left, bottom, handlePaint);
        canvas.drawRect(right, top, right + dp(12), bottom, handlePaint);
        canvas.drawRect(left, top, right, top + dp(2), handlePaint);
        canvas.drawRect(left, bottom - dp(2), right, bottom, handlePaint);
        float play = xOf(playProgress);
        // The play line is drawn only while it lies inside the kept range.
        if (play >= left && play <= right) {
            canvas.drawLine(play, top, play, bottom, progressPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with no video or no room lets the touches pass on to other views.
        if (videoLength <= 0 || contentWidth() <= 0) return false;
        // May fall outside 0..1 when the finger is past either end; ACTION_MOVE clamps it.
        float progress = (event.getX() - xOf(0f)) / contentWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(event.getX() - xOf(leftProgress));
                float toRight = Math.abs(event.getX() - xOf(rightProgress));
                // A down farther than 24dp from both handles is not consumed, so the rest of that
                // gesture does not reach this view.
                if (Math.min(toLeft, toRight) > dp(24)) return false;
                // On a tie, as when both handles sit together, the left handle is taken.
                dragging = toLeft <= toRight ? LEFT : RIGHT;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onDraggingStateChanged(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The two handles stay at least one second (or a tenth of a short video) apart.
                float gap = Math.min(0.1f, 1000f / videoLength);
                // Example: a 5000 ms video gives min(0.1, 0.2) = 0.1, a 500 ms gap; a 30000 ms
                // video gives 1/30, a 1000 ms gap.
                if (dragging == LEFT) {
                    // Left stays between 0 and rightProgress minus the gap; the listener gets the
                    // slot under the handle and its fraction.
                    leftProgress = Math.max(0f, Math.min(progress, rightProgress - gap));
                    if (listener != null) listener.onLeftProgressChanged(indexOf(leftProgress), leftProgress);
                } else if (dragging == RIGHT) {
                    rightProgress = Math.min(1f, Math.max(progress, leftProgress + gap));
                    if (listener != null) listener.onRightProgressChanged(indexOf(rightProgress), rightProgress);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reported only if a handle was moved in this gesture: releasing the right handle
                // at 0.75 of a 20000 ms video sends 15000 ms with the right flag set.
                if (dragging != NONE && listener != null) {
                    listener.onDurationChanged(indexOf(leftProgress), indexOf(rightProgress),
                            (long) ((dragging == RIGHT ? rightProgress : leftProgress) * videoLength), dragging == RIGHT);
                    listener.onDraggingStateChanged(false);
                }
                dragging = NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int indexOf(float progress) {
        // Slot under a fraction, capped at the last slot: with 7 slots, 0.5 gives 3 and 1.0 gives
        // 7, capped to 6; 0 before frames are loaded.
        return frameCount <= 0 ? 0 : Math.min(frameCount - 1, (int) (progress * frameCount));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the retriever when the view leaves the window; errors from release are ignored.
        if (mediaMetadataRetriever != null) {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
