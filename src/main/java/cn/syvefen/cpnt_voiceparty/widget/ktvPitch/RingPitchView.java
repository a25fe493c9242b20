/*
 * Draws a scrolling karaoke pitch chart: reference note bars given by setStandardPitch, bars the
 * singer has hit, a vertical now-line with a gradient behind it, and a dot bitmap whose height
 * follows the sung pitch. dispatchDraw keeps its own song clock in mCurrentSongTime by adding the
 * wall-clock time since the last frame minus a correction, addTime. onAudioPositionChange derives
 * that correction from the player position. While not stopped, each frame requests the next one.
 * updatePitch turns a frequency into a note number, matches it against notes near the current
 * time, records hit segments and animates the dot. setStandardPitch must come first, because
 * onAudioPositionChange returns early on an empty note list and updatePitch needs a running clock.
 */
package cn.syvefen.cpnt_voiceparty.widget.ktvPitch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Property;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.ktv.KtvScoreNumImageView;
import cn.syvefen.cpnt_voiceparty.widget.lrc.bean.MusicPitch;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RingPitchView extends FrameLayout {

    /**
     * mMidX is the x of the now-line, where the current song time is drawn; mMidY is the y of the
     * pitch dot, recomputed on every draw.
     */
    private float mMidX, mMidY;
    /**
     * Pixels per millisecond of song time, set in onLayout so that the full window of
     * TIME_ELAPSED_ON_SCREEN + TIME_TO_PLAY_ON_SCREEN spans the view width.
     */
    private float mUnitWidth;

    /**
     * Local estimate of the song position in ms; it is advanced on each frame and nudged toward
     * mPlayerCurrentPosition.
     */
    private long mCurrentSongTime;
    /**
     * 预计每隔80ms有回调过来
     */
    public long ESTIMATED_CALL_INTERVAL = 80;

    /**
     * 时间误差偏移值
     */
    public long ESTIMATED_CALL_INTERVAL_OFFSET = ESTIMATED_CALL_INTERVAL / 2;

    private Paint mStandardPitchPaint;
    private Paint mScorePaint;
    /**
     * Set to the dot bitmap height; getPitchTop leaves this much room at the top and bottom, and
     * the bars are shifted down by it.
     */
    private int emptySpace = 0;
    private float mTimeLineWidth = Dp2pxUtils.dip2px(1);

    public static final float PITCH_TIME_THRESHOLD = 0.1f;
    /**
     * The visible window is 3550 ms ahead of now plus 1150 ms behind it, 4700 ms across the whole
     * width.
     */
    public static final long TIME_TO_PLAY_ON_SCREEN = 3550;
    public static final long TIME_ELAPSED_ON_SCREEN = 1150;

    /**
     * Thickness of a note bar, 4dp; the rounded corners use half of it.
     */
    private float mRectHeight;

    /**
     * Reference notes in the order given. The index scans and getCurrentMusicList's early return
     * rely on this list being ordered by beginTime.
     */
    private final List<MusicPitch> mMusicPitchList = new ArrayList<>();
    /**
     * Hit segments; addHitRectList keeps them ordered by beginTime and merges adjacent segments of
     * equal pitch.
     */
    private final List<MusicPitch> mHitRectList = new ArrayList<>();
    /**
     * Pitch the dot is drawn at; scrollAnimator animates it and the delayed task in updatePitch
     * resets it.
     */
    private float mCurrentMusicPitch = 0.f;
    /**
     * -1 marks the range as unset; setStandardPitch fills it from the notes with a 5-unit margin.
     */
    public float maxPitch = -1.f, minPitch = -1.f;

    /**
     * Song time at the left edge, always TIME_ELAPSED_ON_SCREEN less than mCurrentSongTime once
     * setCurrentSongProgress has run.
     */
    private long mStartTime = 0;

    /**
     * Runs the delayed task that returns the dot to minPitch; every matched updatePitch clears it
     * and posts a new one.
     */
    private Handler mHandler;
    private Paint mHitPitchPaint;

    private final int mStandardPitchColor = Color.parseColor("#4DFFFFFF");
    private final int mHitPitchColor = Color.parseColor("#B227AA");
    private final int mPitchIndicatorColor = Color.parseColor("#FFFFFF");
    private final int mVerticalLineColor = Color.parseColor("#FF6E239D");
    private final int mScoreTextColor = Color.parseColor("#FFFFFF");

    private Paint mTrianglePaint;
    private Paint mTimeLineBackgroundPaint;
    private final int mTimeLineBackgroundStartColor = Color.parseColor("#00000000");
    private final int mTimeLineBackgroundEndColor = Color.parseColor("#30E77DFF");

    private Paint mDotBitmapPaint;
    private float mTimeLineX = 0;
    private Paint mVerticalLinePaint;
    private ObjectAnimator scrollAnimator;
    private AnimatorSet translationAnimatorSet;
    private ObjectAnimator alphaAnimator;
    /**
     * Wall-clock time of the previous clock update, used to measure the time between frames.
     */
    private long mLastSetTime = 0;
    private long mPlayerCurrentPosition = 0;
    private KtvScoreNumImageView scoreImageView;

    /**
     * Milliseconds taken off each frame's clock advance: positive values slow the local clock,
     * negative ones speed it up. onAudioPositionChange computes it.
     */
    private long addTime = 0;

    /**
     * 播放器和本地计时器误差大于1.5s判定为停止
     */
    private boolean isStop = false;
    private PitchCallBack mCallBack;
    /**
     * Length in ms of the current particle burst, 400 to 600; 0 means no burst is running.
     */
    private long hitPitchShowTime;
    /**
     * Wall-clock time of the last spawned particle, used to space spawns.
     */
    private long hitPitchShowPreTime;
    private long hitPitchShowDelayTime;
    private Bitmap mDotBitmap;
    private long hitPitchShowStartTime;
    private int hitPitchImageWidth = Dp2pxUtils.dip2px(10);
    /**
     * Extra downward offset of the dot relative to a bar's top edge, computed once the bitmap is
     * loaded.
     */
    private float halfDot;
    private Random random = new Random();

    public RingPitchView(Context context) {
        this(context, null);
    }

    public RingPitchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingPitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SuppressLint("ResourceType")
    private void initView() {
        // The handler is bound to the looper of the constructing thread, so the 2-second reset
        // task runs there.
        mHandler = new Handler(Looper.myLooper());
        initAllPaints();
        // 时间线宽度
        mTimeLineWidth = getRawSize(0.5f);
        mRectHeight = Dp2pxUtils.dip2px(4);
        loadDotBitmap();
        if (mDotBitmap != null) {
            // Example: with a 20 px dot, an 8 px bar and 1dp = 2 px, halfDot = (20 - 8) / 2 + 2 =
            // 8.
            emptySpace = mDotBitmap.getHeight();
            halfDot = (emptySpace - mRectHeight) / 2 + Dp2pxUtils.dip2px(1);
        }
        Rect scoreRect = new Rect();
        mScorePaint.getTextBounds("+0", 0, "+0".length(), scoreRect);
        // The score image is a hidden child of fixed 10dp height; onLayout sets its x and addScore
        // animates it into view.
        scoreImageView = new KtvScoreNumImageView(getContext());
        scoreImageView.setVisibility(GONE);
        addView(scoreImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, Dp2pxUtils.dip2px(10)));
    }

    private void initAllPaints() {
        mStandardPitchPaint = new Paint();
        mStandardPitchPaint.setDither(true); // 获取跟清晰的图像采样
        mStandardPitchPaint.setAntiAlias(true); // 抗锯齿
        mStandardPitchPaint.setAlpha(1);
        mStandardPitchPaint.setColor(mStandardPitchColor);

        mHitPitchPaint = new Paint();
        mHitPitchPaint.setDither(true);
        mHitPitchPaint.setAntiAlias(true);
        mHitPitchPaint.setColor(mHitPitchColor);//Hit Pitch Color

        mVerticalLinePaint = new Paint();
        mVerticalLinePaint.setDither(true);
        mVerticalLinePaint.setAntiAlias(true);
        mVerticalLinePaint.setColor(mVerticalLineColor);

        mTrianglePaint = new Paint();
        mTrianglePaint.setDither(true); // 获取跟清晰的图像采样
        mTrianglePaint.setAntiAlias(true); // 抗锯齿
        mTrianglePaint.setColor(mPitchIndicatorColor);
        mTrianglePaint.setStyle(Paint.Style.FILL);

        mScorePaint = new Paint();
        mScorePaint.setDither(true); // 获取跟清晰的图像采样
        mScorePaint.setAntiAlias(true); // 抗锯齿
        mScorePaint.setTextSize(getRawSize(14f)); // 字体大小
        mScorePaint.setColor(mScoreTextColor);
        mDotBitmapPaint = new Paint();
    }

    /**
     * Converts a dp value to pixels with the display metrics, falling back to the system resources
     * when no context is available.
     */
    private float getRawSize(float size) {
        Context c = getContext();
        Resources r;
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, r.getDisplayMetrics());
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example: a 940 px wide view gives 940 / 4700 = 0.2 px per ms.
        mUnitWidth = getWidth() * 1.f / (TIME_TO_PLAY_ON_SCREEN + TIME_ELAPSED_ON_SCREEN);
        // Because mStartTime lies 1150 ms before the current time, the now-line sits at 1150/4700
        // of the width, 230 px for a 940 px view.
        mMidX = getWidth() * 1.f * 1150 / (3550 + 1150);
        // The gradient band runs from three quarters of mMidX up to the now-line.
        mTimeLineX = mMidX * 0.75f;
        mMidY = getPitchTop(0);

        scoreImageView.setX(mMidX + Dp2pxUtils.dip2px(5));
        // The paint is rebuilt on each layout because its gradient is tied to mTimeLineX and
        // mMidX; until the first layout it is null and drawBackground skips the band.
        mTimeLineBackgroundPaint = new Paint();
        mTimeLineBackgroundPaint.setDither(true);
        mTimeLineBackgroundPaint.setAntiAlias(true);
        mTimeLineBackgroundPaint.setShader(new LinearGradient(mTimeLineX, 0f, mMidX, 0f, mTimeLineBackgroundStartColor, mTimeLineBackgroundEndColor, Shader.TileMode.CLAMP));
    }

    /**
     * Recolors the bars, line, indicator and score text; the gradient band and the dot bitmap keep
     * their own colors.
     */
    public void setUIConfig(RingPitchViewUIConfig config) {
        mStandardPitchPaint.setColor(config.getStandardPitchColor());
        mHitPitchPaint.setColor(config.getHitPitchColor());
        mVerticalLinePaint.setColor(config.getVerticalLineColor());
        mTrianglePaint.setColor(config.getPitchIndicatorColor());
        mScorePaint.setColor(config.getScoreTextColor());
        postInvalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        //修改预估时间
        if (!isStop) {
            // The view stops when more than 1500 ms pass between frames or the local clock runs
            // more than 1500 ms ahead of the last player position, and the callback is told.
            long timeElapsed = System.currentTimeMillis() - mLastSetTime;
            mLastSetTime = System.currentTimeMillis();
            if (timeElapsed > 1500 || mCurrentSongTime - mPlayerCurrentPosition > 1500) {
                isStop = true;
                if (mCallBack != null) {
                    mCallBack.onStopStateUpdate(isStop);
                }
            } else {
                // The clock never moves backward. Example: 16 ms elapsed with addTime 5 advances
                // it by 11, with addTime 20 by 0, and with addTime -10 by 26.
                mCurrentSongTime = Math.max(mCurrentSongTime + timeElapsed - addTime, mCurrentSongTime);
            }
        }

        // Recomputes mStartTime from the updated clock so all bars in this frame share one time
        // base.
        setCurrentSongProgress(mCurrentSongTime);
        // Order matters: hit bars are painted over the reference bars, the dot over both, and then
        // the children (score image and particles) on top.
        drawBackground(canvas);
        drawRect(canvas);
        drawHitRect(canvas);
        drawPitchPoint(canvas);
        super.dispatchDraw(canvas);
        if (!isStop) {
            // This keeps a continuous redraw loop; once stopped, drawing only resumes after an
            // invalidate from outside, such as the reset branch of onAudioPositionChange.
            invalidateView();
        }
    }

    public void onAudioPositionChange(long position, boolean stop) {
        lastTime = System.currentTimeMillis();
        if (mMusicPitchList.isEmpty()) {
            return;
        }

        mPlayerCurrentPosition = position;
        // Positive means the local clock is ahead of the player, negative means it is behind.
        long betweenPosition = mCurrentSongTime - position;

        // Gaps under 150 ms are left uncorrected.
        if (Math.abs(betweenPosition) < 150L) {
            addTime = 0;
        } else if (betweenPosition > 150L) {
            // Example: local clock 200 ms ahead gives 200 / 18 = 11 ms less per frame; 1000 ms
            // ahead gives 26, capped at 16.
            addTime = Math.min(betweenPosition / (betweenPosition <= 300L ? 18 : 38), 16L);
        } else {
            // When the player is 5 seconds or more ahead, the clock jumps straight to the player
            // position instead of catching up gradually.
            if (mPlayerCurrentPosition - mCurrentSongTime >= 5000) {
                mLastSetTime = System.currentTimeMillis();
                mCurrentSongTime = mPlayerCurrentPosition;
            } else {
                // A negative addTime speeds the clock up. Integer division truncates, so -200
                // gives -11 and -1000 gives -1000 / 38 = -26. The negative side has no cap.
                addTime = betweenPosition >= -300L ? betweenPosition / 18 : betweenPosition / 38;
            }
        }

        // Runs on the first position after a reset, when the clock is 0, or when stopped and the
        // player has reached the local time. It adopts the caller's stop flag, clears the
        // correction and redraws to restart the frame loop.
        if (mCurrentSongTime == 0 || (isStop && position >= mCurrentSongTime)) {   //重置歌曲时用
            isStop = stop;
            addTime = 0;
            mCurrentSongTime = position;
            mLastSetTime = System.currentTimeMillis();
            if (mCallBack != null) {
                mCallBack.onStopStateUpdate(isStop);
            }
            invalidate();
        }
    }


    /**
     * invalidate is used on the main thread and postInvalidate from other threads.
     */
    private void invalidateView() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    private void drawRect(Canvas canvas) {
        if (mMusicPitchList.isEmpty() || mStandardPitchPaint == null) {
            return;
        }
        // The first index is the first note not yet finished at the left edge; the end index is
        // the first note not finished at the right edge. No note at the left edge means nothing is
        // visible.
        int startIndex = getCurrentMusicIndex(mMusicPitchList, mStartTime);
        int endIndex = getCurrentMusicIndex(mMusicPitchList, mStartTime + TIME_ELAPSED_ON_SCREEN + TIME_TO_PLAY_ON_SCREEN);
        if (startIndex == -1) {
            return;
        }
        if (endIndex == -1) {
            endIndex = mMusicPitchList.size() - 1;
        }
        // Passing endIndex + 1 also draws the next note after the one at the right edge when it
        // exists, and mergeMusicPitch clamps it to the last index.
        List<MusicPitch> musicPitches = mergeMusicPitch(mMusicPitchList, startIndex, endIndex + 1);

        for (MusicPitch mp : musicPitches) {
            // Example: mStartTime 10000, a note at 11000 lasting 500 ms and 0.2 px/ms give a bar
            // from x 200 to x 300.
            float startX = (mp.beginTime - mStartTime) * mUnitWidth;
            float endX = startX + mp.getDuration() * mUnitWidth;
            float top = getPitchTop(mp.getPitch()) + emptySpace;
            float bottom = top + mRectHeight;
            // Notes with negative duration are skipped.
            if (endX >= startX) {
                canvas.drawRoundRect(startX, top, endX, bottom, mRectHeight / 2, mRectHeight / 2, mStandardPitchPaint);
            }
        }
    }

    private void drawBackground(Canvas canvas) {
        // The now-line runs between the paddings at mMidX; the gradient band to its left spans
        // from the top to the bottom padding.
        canvas.drawLine(mMidX - mTimeLineWidth, getPaddingTop(), mMidX, getHeight() - getPaddingBottom(), mVerticalLinePaint);
        if (mTimeLineBackgroundPaint != null) {
            canvas.drawRect(mTimeLineX, 0, mMidX, getHeight() - getPaddingBottom(), mTimeLineBackgroundPaint);
        }
    }

    /**
     * Same windowing and geometry as drawRect, applied to the hit segments with the hit paint.
     */
    private void drawHitRect(Canvas canvas) {
        if (mHitRectList.isEmpty() || mHitPitchPaint == null) {
            return;
        }
        int start = getCurrentMusicIndex(mHitRectList, mStartTime);
        int end = getCurrentMusicIndex(mHitRectList, mStartTime + TIME_ELAPSED_ON_SCREEN + TIME_TO_PLAY_ON_SCREEN);
        if (start == -1) {
            return;
        }
        if (end == -1) {
            end = mHitRectList.size() - 1;
        }
        List<MusicPitch> musicPitches = mergeMusicPitch(mHitRectList, start, end + 1);
        for (MusicPitch mp : musicPitches) {
            float startX = (mp.beginTime - mStartTime) * mUnitWidth;
            float endX = startX + mp.getDuration() * mUnitWidth;
            float top = getPitchTop(mp.getPitch()) + emptySpace;
            float bottom = top + mRectHeight;
            if (endX >= startX) {
                canvas.drawRoundRect(startX, top, endX, bottom, mRectHeight / 2, mRectHeight / 2, mHitPitchPaint);
            }
        }
    }

    /**
     * 根据时间轴获取List对应的index
     * 没有找到时，返回-1
     *
     * @param pitchList pitch array
     * @param from      start time
     * @return index
     */
    private int getCurrentMusicIndex(List<MusicPitch> pitchList, long from) {
        // Linear scan: in a list ordered by time, this is the first note whose end (beginTime +
        // duration) is at or after the given time.
        int count = pitchList.size();
        for (int i = 0; i < count; i++) {
            MusicPitch mp = pitchList.get(i);
            if (from <= mp.beginTime + mp.duration) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 根据时间轴返回List在这一段范围内的所有index
     *
     * @param pitchList pitch array
     * @param from      start time
     * @param offset    interval
     * @return index list
     */
    private List<Integer> getCurrentMusicList(List<MusicPitch> pitchList, long from, long offset) {
        // Collects notes overlapping [from, from + offset]: a note ends at or after from and
        // starts at or before from + offset. With offset >= 0 the second half of the condition
        // below adds nothing to the first.
        int count = pitchList.size();
        List<Integer> indexList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            MusicPitch mp = pitchList.get(i);
            //如果时间轴在本范围之前，说明没有在本范围内的点，这时就返回if刚刚取到的数组
            if ((from + offset) < mp.beginTime) {
                return indexList;
            }
            if ((from <= (mp.beginTime + mp.duration)) || ((from + offset) <= (mp.beginTime + mp.duration))) {
                indexList.add(i);
            }
        }
        return indexList;
    }

    private List<MusicPitch> mergeMusicPitch(List<MusicPitch> pitchList, int start, int end) {
        // Returns new MusicPitch copies of indices start through end inclusive, with end clamped
        // to the last index and null entries skipped.
        List<MusicPitch> newList = new ArrayList<>();
        if (pitchList == null) {
            return newList;
        }
        int count = pitchList.size();
        if (end >= count) {
            end = count - 1;
        }
        for (int i = start; i < count; i++) {
            if (i > end) {
                break;
            }
            MusicPitch mp = pitchList.get(i);
            if (mp != null) {
                newList.add(new MusicPitch(mp.beginTime, mp.getDuration(), mp.getPitch()));
            }
        }
        return newList;
    }

    private void addHitRectList(MusicPitch mp) {
        if (mp == null) {
            return;
        }

        if (mHitRectList.size() == 0) {
            mHitRectList.add(mp);
        } else {
            // Looks for an existing segment whose span, with 1 ms slack, contains the new
            // segment's start.
            int index = binarySearch(mHitRectList, mp.beginTime);
            if (index == -1) {
                MusicPitch mpLast = mHitRectList.get(mHitRectList.size() - 1);
                // The new segment starts no later than 1 ms after the last one ends, so it goes
                // before the first segment that begins later. The scan leaves out the last
                // element, so if no such segment is found the new one is not added.
                if (mpLast.beginTime + mpLast.duration + 1 >= mp.beginTime) {
                    int count = mHitRectList.size();
                    for (int i = 0; i < count - 1; i++) {
                        if (mHitRectList.get(i).beginTime > mp.beginTime) {
                            mHitRectList.add(i, mp);
                            return;
                        }
                    }
                } else {
                    // It starts after everything recorded, so it is appended and the order is
                    // kept.
                    mHitRectList.add(mp);
                }
            } else {
                MusicPitch mpWillBeHide = mHitRectList.get(index);
                if (mpWillBeHide.getPitch() == mp.getPitch()) {
                    // Same pitch extends the found segment to the new end. Example: [1000, 200 ms]
                    // plus [1150, 80 ms] is found at 1150 <= 1201 and becomes 1230 - 1000 = 230
                    // ms.
                    mpWillBeHide.setDuration((mp.beginTime + mp.duration) - mpWillBeHide.beginTime);
                } else {
                    // A different pitch is inserted right after the segment it overlaps.
                    mHitRectList.add(index + 1, mp);
                }
            }
        }
    }

    /**
     * 二分查找，返回index
     *
     * @param pitchList pitch list
     * @param timePoint the time point needed to be checked!
     * @return The index time point in.
     */
    private static int binarySearch(List<MusicPitch> pitchList, long timePoint) {
        // The search needs segments ordered by time and not overlapping; each span counts as
        // [beginTime, beginTime + duration + 1].
        int start = 0;
        int end = pitchList.size() - 1;
        int mid;
        while (start <= end) {
            mid = (end + start) / 2;
            MusicPitch mp = pitchList.get(mid);
            if (timePoint > mp.beginTime + mp.duration + 1) {
                // beyond left time line, to find again
                start = mid + 1;
            } else if (timePoint >= mp.beginTime) {
                // hit...
                return mid;
            } else {    // timePoint < tl
                // beyond right time line, to find again
                end = mid - 1;
            }
        }
        return -1;
    }

    @SuppressLint("ObjectAnimatorBinding")
    public void updatePitch(float pitch) {
        // Pitch input is ignored until the song clock has started and while stopped.
        if (mCurrentSongTime <= 0 || isStop) {
            return;
        }
        float handlePitch;
        // Positive input is taken as a frequency and converted to a note number; zero or negative
        // input is passed through.
        if (pitch > 0) {
            handlePitch = getNewPitch(pitch);
        } else {
            handlePitch = pitch;
        }
        // Clamped to the chart range; anything at or below minPitch becomes 0 and is raised to
        // minPitch further down.
        if (handlePitch > maxPitch) {
            handlePitch = maxPitch;
        } else if (handlePitch <= minPitch) {
            handlePitch = 0;
        }
        // The match window is the last 120 ms, from mCurrentSongTime - 80 - 40 up to
        // mCurrentSongTime, the expected callback gap plus its tolerance.
        List<Integer> mList = getCurrentMusicList(mMusicPitchList,
                mCurrentSongTime - ESTIMATED_CALL_INTERVAL - ESTIMATED_CALL_INTERVAL_OFFSET,
                ESTIMATED_CALL_INTERVAL + ESTIMATED_CALL_INTERVAL_OFFSET);
        boolean isHit = false;
        if (!mList.isEmpty()) {
            for (Integer i : mList) {
                if (i >= 0) {
                    MusicPitch pitchTmp = mMusicPitchList.get(i);
                    if (pitchTmp == null) {
                        continue;
                    }

                    // A sung pitch within 1.6 of a reference note counts as a hit and snaps the
                    // dot to that note.
                    currentThreshold = 1.6f;
                    if (handlePitch <= pitchTmp.getPitch() + currentThreshold && handlePitch >= pitchTmp.getPitch() - currentThreshold) {
                        handlePitch = pitchTmp.getPitch();
                        // The hit segment is the part of the note inside the window. Example:
                        // clock 5000 and a note at 4950 lasting 400 ms give max(4950, 4880) = 4950
                        // to min(5350, 5000) = 5000, a 50 ms segment.
                        long beginTime = (int) Math.max(pitchTmp.beginTime, mCurrentSongTime - ESTIMATED_CALL_INTERVAL - ESTIMATED_CALL_INTERVAL_OFFSET);
                        long endTime = (int) Math.min(pitchTmp.beginTime + pitchTmp.getDuration(), mCurrentSongTime);
                        int duration = (int) (endTime - beginTime);
                        if (duration == 0) {
                            continue;
                        }
                        MusicPitch temp = new MusicPitch(beginTime, duration, pitchTmp.getPitch());
                        addHitRectList(temp);
                        isHit = true;
                        // Each hit restarts the particle burst with a random length of 400 to 600
                        // ms.
                        hitPitchShowTime = 400 + random.nextInt(201);
                        hitPitchShowStartTime = System.currentTimeMillis();
                    }
                }
            }
        }

        // The dot only moves when some reference note is near the current time; between notes it
        // keeps its place.
        if (!mList.isEmpty()) {
            mHandler.removeCallbacksAndMessages(null);
            if (handlePitch < minPitch) {
                handlePitch = minPitch;
            }
            float finalHandlePitch = handlePitch;
            // 2秒内音高未变化时，指示点回到最低位置
            mHandler.postDelayed(() -> {
                if (mCurrentMusicPitch == finalHandlePitch) {
                    mCurrentMusicPitch = minPitch;
                }
            }, 2000);
            if (scrollAnimator != null) {
                scrollAnimator.cancel();
            }
            // The property calls setMCurrentMusicPitch, which stores the value and
            // redraws.
            scrollAnimator = ObjectAnimator.ofFloat(this, new Property<RingPitchView, Float>(Float.class, "mCurrentMusicPitch") {
                @Override
                public Float get(RingPitchView view) {
                    return view.mCurrentMusicPitch;
                }

                @Override
                public void set(RingPitchView view, Float value) {
                    view.setMCurrentMusicPitch(value);
                }
            }, mCurrentMusicPitch, handlePitch);
            // Misses that jump more than 3.2 use the 500 ms slide; hits and small moves use 45 ms
            // so the dot tracks closely.
            scrollAnimator.setDuration(!isHit && Math.abs(handlePitch - mCurrentMusicPitch) > triangleMaxScrollDistance
                    ? TRIANGLE_SLOW_ANIM_TIME : TRIANGLE_ANIM_TIME);
            scrollAnimator.start();
        }
    }

    /**
     * 音符的顶部y轴位置
     * 不负责处理音波大小来改变值的大小
     *
     * @param pitch the pitch value
     * @return return the note's top Y position
     */
    private float getPitchTop(float pitch) {
        // Maps pitch linearly to y: maxPitch at 0 and minPitch at the full drawable height (view
        // height minus paddings minus twice emptySpace). Example: with min 50 and max 80, pitch 65
        // sits at half that height.
        float per = 0;
        if (pitch != 0 && maxPitch != 0 && minPitch != pitch) {
            per = (pitch - minPitch) / (maxPitch - minPitch);
            per = 1 - per;
            return per * (getHeight() - getPaddingTop() - getPaddingBottom() - emptySpace * 2);
        }
        // Fallback for pitch 0, pitch equal to minPitch, or maxPitch 0: pitch 0 or minPitch goes
        // to the bottom, and any other pitch to the top.
        if (pitch != minPitch && pitch != 0) {
            per = 0;
        } else {
            per = 1;
        }
        return per * (getHeight() - getPaddingTop() - getPaddingBottom() - emptySpace * 2);
    }

    private void setMCurrentMusicPitch(float pitch) {
        mCurrentMusicPitch = pitch;
        invalidateView();
    }

    /**
     * In note-number units; TRIANGLE_ANIM_TIME and TRIANGLE_SLOW_ANIM_TIME are animation lengths
     * in ms.
     */
    private float triangleMaxScrollDistance = 3.2f;
    public long TRIANGLE_ANIM_TIME = 45;
    public long TRIANGLE_SLOW_ANIM_TIME = 500;


    public void setStandardPitch(List<MusicPitch> pitchList) {
        // Clears all earlier notes, hits and timing before loading the new song.
        reset();
        mMusicPitchList.addAll(pitchList);
        if (!mMusicPitchList.isEmpty()) {
            for (MusicPitch mp : mMusicPitchList) {
                if (minPitch == -1f) {
                    maxPitch = minPitch = mp.getPitch();
                } else {
                    minPitch = Math.min(minPitch, mp.getPitch());
                    maxPitch = Math.max(maxPitch, mp.getPitch());
                }
            }
            // Example: pitches from 52 to 76 give a range of 47 to 81; minPitch is lowered only
            // while it stays above 5.
            maxPitch += 5f;
            if (minPitch > 5f) {
                minPitch -= 5f;
            }
            // The dot starts at the bottom of the chart.
            mCurrentMusicPitch = minPitch;
        }
        postInvalidate();
    }


    private void drawPitchPoint(Canvas canvas) {
        if (mDotBitmap != null) {
            // The dot's y is derived from the animated mCurrentMusicPitch on every frame; with no
            // bitmap loaded, nothing is drawn and no particles spawn.
            mMidY = getPitchTop(mCurrentMusicPitch) + emptySpace + halfDot;
            canvas.drawBitmap(mDotBitmap, mMidX - mDotBitmap.getWidth() / 2.0f, mMidY - (emptySpace / 2.0f), mDotBitmapPaint);
            if (hitPitchShowTime > 0) {
                drawHitPitchAnimation(mMidX - mDotBitmap.getWidth() / 2.0f, mMidY - (emptySpace / 2.0f));
            }
        }
    }

    /**
     * Wall-clock time of the latest position callback.
     */
    private long lastTime = 0;

    /**
     * Pitch tolerance for a hit, set in updatePitch.
     */
    private float currentThreshold = 0;

    private float getNewPitch(float freq) {
        // Standard note-number formula 12 * log2(f / 440) + 69: 440 Hz gives 69 and 880 Hz gives
        // 81.
        return (float) ((Math.log(freq) / Math.log(2) - Math.log(440) / Math.log(2)) * 12 + 69);
    }

    public void reset() {
        mMusicPitchList.clear();
        mHitRectList.clear();
        mCurrentMusicPitch = 0f;
        mStartTime = 0;
        mCurrentSongTime = 0;
        mPlayerCurrentPosition = 0;
        // Setting -1 marks the range unset, so the next setStandardPitch rebuilds it from scratch.
        minPitch = -1f;
        maxPitch = -1f;
        mLastSetTime = 0;
        hitPitchShowTime = 0;
        hitPitchShowPreTime = 0;
        hitPitchShowStartTime = 0;
        mMidY = getPitchTop(0);
        if (scoreImageView != null) {
            scoreImageView.setVisibility(GONE);
        }
        if (translationAnimatorSet != null && translationAnimatorSet.isRunning()) {
            translationAnimatorSet.cancel();
        }
        if (alphaAnimator != null && alphaAnimator.isRunning()) {
            alphaAnimator.cancel();
        }
        invalidateView();
    }

    /**
     * 启动开始画对应歌曲的某段时间
     *
     * @param startTime start time
     */
    @SuppressLint("ObjectAnimatorBinding")
    public void setCurrentSongProgress(long startTime) {
        // Also called on every frame by dispatchDraw, so a value set here becomes the base that
        // the next frame advances from.
        mStartTime = startTime - TIME_ELAPSED_ON_SCREEN;
        mCurrentSongTime = startTime;
    }

    /**
     * 添加本次得分
     *
     * @param pitchScore pitch score
     */
    public void addScore(int pitchScore) {
        // A zero score shows nothing.
        if (pitchScore == 0) {
            return;
        }
        if (translationAnimatorSet != null && alphaAnimator != null) {
            translationAnimatorSet.cancel();
            alphaAnimator.cancel();
        } else {
            // The first call builds the animators: a 200 ms slide up from the bottom with fade-in,
            // then a 400 ms fade-out after a 600 ms delay that hides the image at the end. Later
            // calls cancel both and replay the slide.
            translationAnimatorSet = new AnimatorSet();
            translationAnimatorSet.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    alphaAnimator.start();
                }

                @Override
                public void onAnimationStart(Animator animation, boolean isReverse) {
                    scoreImageView.setVisibility(VISIBLE);
                }
            });
            ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(scoreImageView, "translationY", getHeight(), Dp2pxUtils.dip2px(4));
            // This local fade-in is part of the slide set; the field of the same name set below
            // holds the fade-out.
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(scoreImageView, "alpha", 0f, 1f);
            translationAnimatorSet.playTogether(translationAnimator, alphaAnimator);
            translationAnimatorSet.setDuration(200);
            translationAnimatorSet.start();
            this.alphaAnimator = ObjectAnimator.ofFloat(scoreImageView, "alpha", 1f, 0f);
            this.alphaAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    scoreImageView.setVisibility(GONE);
                }
            });
            this.alphaAnimator.setStartDelay(600);
            this.alphaAnimator.setDuration(400);
        }
        scoreImageView.setNumber(pitchScore);
        translationAnimatorSet.start();
    }

    private void loadDotBitmap() {
        // If reading fails, mDotBitmap stays null and drawPitchPoint draws nothing.
        try (InputStream is = getResources().openRawResource(R.drawable.c_vp_ktv_pitch_arrow)) {
            mDotBitmap = BitmapFactory.decodeStream(is);
        } catch (IOException ignored) {
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow recycles the bitmap, so re-attaching loads it again; emptySpace and
        // halfDot keep the values from construction.
        if (mDotBitmap == null) {
            loadDotBitmap();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mDotBitmap != null && !mDotBitmap.isRecycled()) {
            mDotBitmap.recycle();
            mDotBitmap = null;
        }
    }

    /**
     * Only a true value stops the view; false is ignored, and the clock restarts through
     * onAudioPositionChange.
     */
    public void enableStop(boolean isStopp) {
        if (isStopp) {
            isStop = isStopp;
        }
    }

    public interface PitchCallBack {
        void onStopStateUpdate(boolean stop);
    }

    public void setPitchCallBack(PitchCallBack callback) {
        mCallBack = callback;
    }

    public long getPitchStartTime() {
        // Start time of the first reference note, or 0 before any notes are set.
        return mMusicPitchList.size() > 0 ? mMusicPitchList.get(0).beginTime : 0;
    }

    private void drawHitPitchAnimation(float startX, float midY) {
        // When the burst has run its length, its state is cleared and spawning ends until the next
        // hit.
        if ((System.currentTimeMillis() - hitPitchShowStartTime) > hitPitchShowTime) {
            hitPitchShowTime = 0;
            hitPitchShowPreTime = 0;
            hitPitchShowStartTime = 0;
            return;
        }
        // 偏移delay为了减少绘制频率
        if (System.currentTimeMillis() - hitPitchShowPreTime > 60 + random.nextInt(50)) {
            hitPitchShowPreTime = System.currentTimeMillis();
            ImageView imageView = new ImageView(getContext());
            // Each particle gets an alpha from 0.4 to 1.0 and a size from 50% to 100% of 10dp.
            imageView.setAlpha((4.0f + random.nextInt(7)) * 0.1f);
            int width = (int) ((5.0f + random.nextInt(6)) * 0.1f * hitPitchImageWidth);
            imageView.setY(midY);
            imageView.setImageResource(R.drawable.c_vp_icon_ktv_pitch_anim);
            addView(imageView, width, width);
            // Particles fly from just left of the dot toward half of mMidX, drifting vertically by
            // up to 39 px either way over 400 to 600 ms.
            ObjectAnimator translationAnimatorX = ObjectAnimator.ofFloat(imageView, "translationX", startX - width, mMidX / 2f);
            ObjectAnimator translationAnimatorY = ObjectAnimator.ofFloat(imageView, "translationY", midY, midY + random.nextInt(40) * (random.nextFloat() > 0.5 ? 1 : -1));
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translationAnimatorX, translationAnimatorY);
            animatorSet.setDuration(400 + random.nextInt(201));
            animatorSet.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Each particle view is removed once its flight ends, so child views do not
                    // pile up.
                    removeView(imageView);
                }
            });
            animatorSet.start();
        }
    }
}
